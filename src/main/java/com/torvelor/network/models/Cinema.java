/*
 * Holds a cinema's formats as CinemaTypeFilter entries and its showings as CinemaFunction entries,
 * and parcels them in that order. When a list is empty, getCinemaTypes fills it with six formats
 * carrying drawable resources, and getAvailableFunctions fills it with five functions built from
 * random numbers. Filling happens on first read. An object parceled before those getters run
 * therefore carries empty lists, and the receiving copy fills its own, whose random values may
 * differ from the sender's.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.chile.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Both lists start empty, not null, unless a constructor or setter passes null. The list getters
 * below fill in defaults only when a list is empty, so calling them changes this object's state.
 */
public class Cinema implements Parcelable {
    private ArrayList<CinemaTypeFilter> mCinemaFormats = new ArrayList<>();
    private ArrayList<CinemaFunction> mAvailableFunctions = new ArrayList<>();

    public Cinema() {
    }

    /**
     * Stores the given lists as they are; if either is null, the matching getter throws
     * NullPointerException at isEmpty.
     */
    public Cinema(ArrayList<CinemaTypeFilter> cinemaFormats, ArrayList<CinemaFunction> availableFunctions) {
        mCinemaFormats = cinemaFormats;
        mAvailableFunctions = availableFunctions;
    }

    protected Cinema(Parcel in) {
        mCinemaFormats = in.createTypedArrayList(CinemaTypeFilter.CREATOR);
        mAvailableFunctions = in.createTypedArrayList(CinemaFunction.CREATOR);
    }

    /**
     * Builds a date of 30 July 2017 at a random hour from 0 to 22 with minute 0. Seconds and
     * milliseconds keep the current time's values, because the Calendar starts at now and they are
     * not reset.
     */
    private Date getRandomDate(){
        Calendar calendar = Calendar.getInstance();
        // month is 0-based, so 6 = july
        calendar.set(Calendar.YEAR, 2017);
        calendar.set(Calendar.MONTH, Calendar.JULY);
        calendar.set(Calendar.DAY_OF_MONTH, 30);
        calendar.set(Calendar.HOUR_OF_DAY, new Random().nextInt(23));
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTime();
    }

    /**
     * Fills an empty list with five CinemaFunction entries. Each has a date from getRandomDate, a
     * second argument from 30 to 49, and a third argument from 0 to 29, 0 to 2 or 0 to 1. Once
     * filled, the list is no longer empty, so later calls return the same entries.
     */
    public ArrayList<CinemaFunction> getAvailableFunctions() {
        Random random = new Random();
        if(mAvailableFunctions.isEmpty()){
            // nextInt(20)+30 lies in 30 to 49; for example, a draw of 7 gives 37.
            mAvailableFunctions.add(new CinemaFunction(getRandomDate(), ((random.nextInt(20))+30), random.nextInt(30)));
            mAvailableFunctions.add(new CinemaFunction(getRandomDate(), ((random.nextInt(20))+30), random.nextInt(3)));
            mAvailableFunctions.add(new CinemaFunction(getRandomDate(), ((random.nextInt(20))+30), random.nextInt(30)));
            mAvailableFunctions.add(new CinemaFunction(getRandomDate(), ((random.nextInt(20))+30), random.nextInt(2)));
            mAvailableFunctions.add(new CinemaFunction(getRandomDate(), ((random.nextInt(20))+30), random.nextInt(30)));
        }
        return mAvailableFunctions;
    }

    /**
     * Joins the names with ", " and cuts the last two characters, giving "3D, 2D, Xtreme Laser".
     * An empty list is read as three local defaults without being filled, so the cut never runs
     * on an empty string.
     */
    public String getCinemaFormatsAsString(){
        // Uses a local reference, so the three defaults never enter mCinemaFormats.
        ArrayList<CinemaTypeFilter> formats = mCinemaFormats;
        if(formats.isEmpty()){
            formats = new ArrayList<>();
            formats.add(new CinemaTypeFilter(1, "3D"));
            formats.add(new CinemaTypeFilter(2, "2D"));
            formats.add(new CinemaTypeFilter(3, "Xtreme Laser"));
        }
        // Trace: with "3D" and "2D", the loop builds "3D, 2D, ", and the substring drops the
        // trailing ", " to give "3D, 2D".
        String result = "";
        for(int i=0; i<formats.size(); i++){
            result += formats.get(i).getFilterItemName()+", ";
        }
        return result.substring(0, result.length()-2);
    }

    /**
     * Fills an empty list with six formats carrying icons. getCinemaFormatsAsString does not
     * fill the list, so calling it first does not change what this returns.
     */
    public ArrayList<CinemaTypeFilter> getCinemaTypes(){
        if(mCinemaFormats.isEmpty()){
            // The 3D and 2D formats get only an icon; the four Xtreme and Prime formats also get a
            // large image.
            CinemaTypeFilter type3D = new CinemaTypeFilter(1, "3D");
            type3D.setIconId(R.drawable.ic_3d);
            CinemaTypeFilter type2D = new CinemaTypeFilter(2, "2D");
            type2D.setIconId(R.drawable.ic_2d);
            CinemaTypeFilter typeXtremeLaser = new CinemaTypeFilter(3, "Xtreme Laser");
            typeXtremeLaser.setIconId(R.drawable.ic_xtreme_laser);
            typeXtremeLaser.setLargeImageId(R.drawable.ic_xtreme_laser_big);
            CinemaTypeFilter typeXtreme = new CinemaTypeFilter(4, "Xtreme");
            typeXtreme.setIconId(R.drawable.ic_xtreme);
            typeXtreme.setLargeImageId(R.drawable.ic_xtreme_big);
            CinemaTypeFilter typeXtremeSound = new CinemaTypeFilter(5, "Xtreme Sound");
            typeXtremeSound.setIconId(R.drawable.ic_xtreme_sound);
            typeXtremeSound.setLargeImageId(R.drawable.ic_xtreme_sound_big);
            CinemaTypeFilter typeTorvelorPrime = new CinemaTypeFilter(6, "TorveLor Prime");
            typeTorvelorPrime.setIconId(R.drawable.ic_torvelor_prime);
            typeTorvelorPrime.setLargeImageId(R.drawable.ic_torvelor_prime_big);
            // Added in id order 1 to 6, so each entry's list index is its id minus one.
            mCinemaFormats.add(type3D);
            mCinemaFormats.add(type2D);
            mCinemaFormats.add(typeXtremeLaser);
            mCinemaFormats.add(typeXtreme);
            mCinemaFormats.add(typeXtremeSound);
            mCinemaFormats.add(typeTorvelorPrime);
        }
        return mCinemaFormats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the lists as they are now; if the getters have not filled them yet, empty lists
        // go into the parcel.
        dest.writeTypedList(mCinemaFormats);
        dest.writeTypedList(mAvailableFunctions);
    }

    public static final Creator<Cinema> CREATOR = new Creator<Cinema>() {
        @Override
        public Cinema createFromParcel(Parcel in) {
            return new Cinema(in);
        }

        @Override
        public Cinema[] newArray(int size) {
            return new Cinema[size];
        }
    };

    /**
     * Replaces the list reference; passing a non-empty list stops getAvailableFunctions from
     * adding random entries.
     */
    public void setAvailableFunctions(ArrayList<CinemaFunction> mAvailableFunctions) {
        this.mAvailableFunctions = mAvailableFunctions;
    }

    public void setCinemaFormats(ArrayList<CinemaTypeFilter> mCinemaFormats) {
        this.mCinemaFormats = mCinemaFormats;
    }
}
