/*
 * Holds one cinema's details (location, contact data, formats, services, loyalty code) together
 * with its show dates and a per-date session map, and passes them between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR calls that constructor. getDateInfo uses getDateShort to turn a show date into a
 * label relative to today. isPreferredComplex checks loyaltyCode against the stored favourites
 * list when a user is signed in.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import app.prefs.AppPreferences;

import app.util.DateFormats;

import com.torvelor.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MoviesCinemaObject implements Parcelable {

    ArrayList<String> dates;
    /**
     * writeToParcel never writes this map, so an instance rebuilt from a Parcel has it null.
     */
    HashMap<String, ListSessionsCacheInfo> dateSession;

    private String id;
    private String address;
    private String city;
    private String description;
    private String emailAddress;
    private ArrayList<String> formats;
    private ArrayList<FormatsRateInfo> formatsRate;
    private String formattedCinemaName;
    private String latitude;
    private String longitude;
    private String name;
    private String phoneNumber;
    private String img;
    private ArrayList<ServiceCinemaInfo> services;
    private int showroomQuantity;
    /**
     * The class's one constructor replaces this empty default with the parceled value, which can
     * be null.
     */
    private String loyaltyCode = "";


    /**
     * Reads with the same calls and in the same order as writeToParcel. Reordering one side
     * without the other shifts every later field. dateSession is not read.
     */
    protected MoviesCinemaObject(Parcel in) {
        dates = in.createStringArrayList();
        id = in.readString();
        address = in.readString();
        city = in.readString();
        description = in.readString();
        emailAddress = in.readString();
        formats = in.createStringArrayList();
        formatsRate = in.createTypedArrayList(FormatsRateInfo.CREATOR);
        formattedCinemaName = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        name = in.readString();
        phoneNumber = in.readString();
        img = in.readString();
        services = in.createTypedArrayList(ServiceCinemaInfo.CREATOR);
        showroomQuantity = in.readInt();
        loyaltyCode = in.readString();
    }

    public String getAddress() {
        return address;
    }

    /**
     * Capitalises each space-separated word, so "CINE CENTRO" becomes "Cine Centro", then trims
     * the space the loop leaves after the last word. A doubled space gives an empty word, and
     * substring(0, 1) on it throws. A null name also throws. Both cases fall back to getName()
     * unchanged.
     */
    public String getCapitalizedName()
    {
        try {
            String name = "";
            String[] firstSeparator = getName().split(" ");

            for (String word : firstSeparator) {
                name += word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase() + " ";
            }

            name = name.substring(0, name.lastIndexOf(" "));
            return name;
        } catch (Exception e){
            return getName();
        }
    }

    public String getCity() {
        return city;
    }

    /**
     * Labels a show date relative to the device's current day. It returns "Hoy" if the yyyy-MM-dd
     * part equals today, "Mañana" if it equals tomorrow, and otherwise the DateFormats day-month
     * form. The comparison is on strings in the default time zone. If parsing fails, the argument
     * is returned as passed, including any time part.
     */
    public String getDateInfo(String date)
    {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String dateHoy = sdf.format(c.getTime());

        if (dateHoy.equalsIgnoreCase(getDateShort(date)))
        {
            date = "Hoy";
        } else {

            // Moves the same Calendar forward one day, so today's string has to be built before
            // this call.
            c.add(Calendar.DAY_OF_YEAR, 1);
            String mannana = sdf.format(c.getTime());

            if (mannana.equalsIgnoreCase(getDateShort(date))) {
                date = "Mañana" ;
            }else{

                try {

                    Date d = sdf.parse(getDateShort(date));

                    String str_date2 = DateFormats.getDayMonthFormat().format(d);

                    date = str_date2;

                } catch (Exception ex){
                    // unparseable date: keep the original value
                }
            }
        }

        return date;
    }

    public HashMap<String, ListSessionsCacheInfo> getDateSession() {
        return dateSession;
    }

    /**
     * Cuts everything from the first T, so "yyyy-MM-ddTHH:mm:ss" yields "yyyy-MM-dd". Input
     * without a T is returned as is, and a null argument throws NullPointerException.
     */
    public String getDateShort(String date)
    {
        if (date.contains("T"))
        {
            return date.substring(0, date.indexOf("T"));
        } else {
            return date;
        }
    }

    public ArrayList<String> getDates() {
        return dates;
    }

    public String getDescription() {
        return description;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public ArrayList<String> getFormats() {
        return formats;
    }

    public ArrayList<FormatsRateInfo> getFormatsRate() {
        return formatsRate;
    }

    public String getFormattedCinemaName() {
        return formattedCinemaName;
    }

    public String getID() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLoyaltyCode() {
        return loyaltyCode;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ArrayList<ServiceCinemaInfo> getServices() {
        return services;
    }

    public int getShowroomQuantity() {
        return showroomQuantity;
    }

    /**
     * True only when a current user exists and the favourites list contains loyaltyCode. Any
     * exception from these lookups, such as contains on a null list, gives false.
     */
    public boolean isPreferredComplex()
    {
        try {
            return BaseApplication.getInstance().getCurrentUser() != null &&
                    AppPreferences.getFavoriteList().contains(loyaltyCode);
        } catch (Exception e){

            return false;
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDates(ArrayList<String> dates) {
        this.dates = dates;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFormats(ArrayList<String> formats) {
        this.formats = formats;
    }

    public void setFormatsRate(ArrayList<FormatsRateInfo> formatsRate) {
        this.formatsRate = formatsRate;
    }

    public void setFormattedCinemaName(String formattedCinemaName) {
        this.formattedCinemaName = formattedCinemaName;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLoyaltyCode(String loyaltyCode) {
        this.loyaltyCode = loyaltyCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setServices(ArrayList<ServiceCinemaInfo> services) {
        this.services = services;
    }

    public void setShowroomQuantity(int showroomQuantity) {
        this.showroomQuantity = showroomQuantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(dates);
        dest.writeString(id);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(description);
        dest.writeString(emailAddress);
        dest.writeStringList(formats);
        dest.writeTypedList(formatsRate);
        dest.writeString(formattedCinemaName);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(name);
        dest.writeString(phoneNumber);
        dest.writeString(img);
        dest.writeTypedList(services);
        dest.writeInt(showroomQuantity);
        dest.writeString(loyaltyCode);
    }



    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<MoviesCinemaObject> CREATOR = new Creator<MoviesCinemaObject>() {
        @Override
        public MoviesCinemaObject createFromParcel(Parcel in) {
            return new MoviesCinemaObject(in);
        }

        @Override
        public MoviesCinemaObject[] newArray(int size) {
            return new MoviesCinemaObject[size];
        }
    };
}
