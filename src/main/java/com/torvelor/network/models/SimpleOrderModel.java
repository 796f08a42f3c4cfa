/*
 * Plain holder for one order line: a string id, two descriptions, and two ints named cant and
 * price. Unlike the other models here it does not implement Parcelable, so it cannot be written to
 * a Parcel as it is.
 */
package com.torvelor.network.models;

public class SimpleOrderModel {
    String mId;
    String mDescription;
    String mDescriptionAlt;
    /**
     * With the no-arg constructor, the strings start null and both ints start at 0 until their
     * setters run.
     */
    int mCant;
    int mPrice;

    public SimpleOrderModel() {}

    public SimpleOrderModel(String id, String description, String descriptionAlt, int cant, int price) {

        mId = id;
        mDescription = description;
        mDescriptionAlt = descriptionAlt;
        mCant = cant;
        mPrice = price;
    }

    public int getCant() {
        return mCant;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDescriptionAlt() {
        return mDescriptionAlt;
    }

    public String getId() {
        return mId;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setCant(int cant) {
        mCant = cant;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDescriptionAlt(String descriptionAlt) {
        mDescriptionAlt = descriptionAlt;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

}
