package com.torvelor.network.models;

import android.os.Parcelable;

/**
 * One selectable entry of a list filter (city, date, format, genre, ...).
 */
public interface FilterData extends Parcelable {

    long getId();

    String getFilterItemName();

    String getFilterProvince();

    boolean isSelected();

    void setSelected(boolean selected);
}
