/*
 * Pairs a Calendar with a selected flag, so a list of dates can mark which one is chosen. The
 * Calendar is stored by reference, so changing it elsewhere, for example with add, changes the
 * date this object reports.
 */
package com.torvelor.network.models;

import java.util.Calendar;

public class CinemaDate {
    private Calendar calendar;
    private boolean isSelected;

    /**
     * Starts unselected.
     */
    public CinemaDate(Calendar calendar) {
        this.calendar = calendar;
        isSelected = false;
    }

    public CinemaDate(Calendar date, boolean selected) {
        this.calendar = date;
        isSelected = selected;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCalendar(Calendar date) {
        this.calendar = date;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
