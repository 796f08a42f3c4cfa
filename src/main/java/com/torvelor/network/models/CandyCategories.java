/*
 * A titled, expandable group of CandyItemModelGroup children for the expandable RecyclerView
 * library. ExpandableGroup stores the title and items and does the parceling, so this class only
 * forwards both constructors.
 */
package com.torvelor.network.models;

import android.os.Parcel;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class CandyCategories extends ExpandableGroup<CandyItemModelGroup> {

    protected CandyCategories(Parcel in) {
        super(in);
    }

    public CandyCategories(String title, List<CandyItemModelGroup> items) {
        super(title, items);
    }
}
