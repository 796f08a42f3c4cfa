/*
 * Holds one show date as a string plus its session strings, and turns the date into a short
 * display label: a day word for today or tomorrow, otherwise a day-and-month text.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.DateFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateSession implements Parcelable {
    String date;
    ArrayList<String> sessions;

    public DateSession(){}


    protected DateSession(Parcel in) {
        date = in.readString();
        sessions = in.createStringArrayList();
    }

    public DateSession(String date, ArrayList<String> sessions){
        this.date = date;
        this.sessions = sessions;
    }

    public static final Creator<DateSession> CREATOR = new Creator<DateSession>() {
        @Override
        public DateSession createFromParcel(Parcel in) {
            return new DateSession(in);
        }

        @Override
        public DateSession[] newArray(int size) {
            return new DateSession[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeStringList(sessions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    /**
     * Keeps only the part before the first T, so a value shaped like yyyy-MM-ddTHH:mm becomes
     * yyyy-MM-dd; a value without T is returned unchanged. date must be non-null.
     */
    public String getDateShort() {
        if (date.contains("T"))
            return date.substring(0, date.indexOf("T"));
        else
            return date;
    }

    /**
     * Compares against today and tomorrow on the device clock and time zone, formatted the same
     * yyyy-MM-dd way, so the check is plain string equality.
     */
    public String getDateInfo(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Calendar actual = Calendar.getInstance();
        String today = formatter.format(actual.getTime());

        if (today.equalsIgnoreCase(this.getDateShort())) return "Hoy";
        // Adding one to DAY_OF_YEAR also rolls over month and year ends, since Calendar normalizes
        // the field.
        actual.add(Calendar.DAY_OF_YEAR, 1);
        String tomorrow = formatter.format(actual.getTime());
        if (tomorrow.equalsIgnoreCase(this.getDateShort())) return "Mañana";
        try{
            Date date = formatter.parse(this.getDateShort());
            return DateFormats.getDayMonthFormat().format(date);
        }catch (Exception e){
            return getDate();
        }
    }

    public ArrayList<String> getSessions() {
        return sessions;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSessions(ArrayList<String> sessions) {
        this.sessions = sessions;
    }
}
