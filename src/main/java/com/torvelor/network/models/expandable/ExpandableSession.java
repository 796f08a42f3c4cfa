/*
 * Models one cinema as a group of an expandable list: the library base class keeps the cinema name
 * as the group title and the child rows, and this subclass adds the cinema id and address.
 */
package com.torvelor.network.models.expandable;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;

public class ExpandableSession extends ExpandableGroup<ExpandableSessionChild> {
    private String cinemaId;
    private String adress;

    public ExpandableSession(String adress, String cinemaName, ArrayList<ExpandableSessionChild> childs, String cinemaId) {
        super(cinemaName, childs);
        this.cinemaId = cinemaId;
        this.adress = adress;
    }

    public String getAdress() {
        return adress;
    }

    public String getCinemaId() {
        return cinemaId;
    }
}
