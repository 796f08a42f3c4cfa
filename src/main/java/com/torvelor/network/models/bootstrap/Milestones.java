/*
 * Holds a categoria string and a cantidadDeVisitas count and parcels them as a string followed by
 * an int. BootStrapData carries a list of these.
 */
package com.torvelor.network.models.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

public class Milestones implements Parcelable {

    private String categoria;
    private int cantidadDeVisitas;

    public Milestones() {
    }

    public int getCantidadDeVisitas() {
        return cantidadDeVisitas;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCantidadDeVisitas(int cantidadDeVisitas) {
        this.cantidadDeVisitas = cantidadDeVisitas;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }


    /*
        PARCELABLE SECTION
     */

    protected Milestones(Parcel in){
        categoria   = in.readString();
        // The int is read after the string, matching writeToParcel. A count that was never set
        // reads back as 0.
        cantidadDeVisitas   = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoria);
        dest.writeInt(cantidadDeVisitas);
    }

    public static final Parcelable.Creator<Milestones> CREATOR = new Parcelable.Creator<Milestones>() {

        @Override
        public Milestones createFromParcel(Parcel source) {
            return new Milestones(source);
        }

        @Override
        public Milestones[] newArray(int size) {
            return new Milestones[size];
        }
    };
}
