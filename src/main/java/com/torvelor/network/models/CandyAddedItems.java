/*
 * A plain holder for a candy entry's id, desc, cant and price. Unlike most of the models here, it
 * has no parcel support.
 */
package com.torvelor.network.models;

public class CandyAddedItems {

    String id;
    String desc;
    int cant;
    int price;

    public CandyAddedItems(){

    }

    /**
     * Parameters come in the order id, cant, desc, price, which differs from the field order. Two
     * ints and two strings can be swapped at a call site without a compile error.
     */
    public CandyAddedItems(String _id, int _cant, String _desc, int _price){
        this.id = _id;
        this.cant = _cant;
        this.desc = _desc;
        this.price = _price;
    }

    public int getCant() {
        return cant;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public void setCant(int cant) {
        this.cant = cant;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
