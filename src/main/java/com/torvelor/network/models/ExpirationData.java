/*
 * Holds one date string with a selected flag for a pick list, with no parceling or filter
 * interface.
 */
package com.torvelor.network.models;

public class ExpirationData {

    private String mDate;
    private boolean mIsSelected;

    public ExpirationData(String date, boolean isSelected) {
        mDate = date;
        mIsSelected = isSelected;
    }

    public String getDate() {
        return mDate;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
