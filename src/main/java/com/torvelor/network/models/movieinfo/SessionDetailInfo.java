/*
 * Represents one screening: an id that Gson serialises as "cinemaId", a session id, the formats
 * and languages offered, and a showtime string of the form yyyy-MM-ddTHH:mm:ss followed by a
 * colon-separated zone offset. getDate and getTime slice that string, and the date-label,
 * formatted-time and epoch-millisecond helpers build on those slices. equals and hashCode depend
 * only on the id, compared ignoring case. The object travels between Android components as a
 * Parcelable.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.DateFormats;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionDetailInfo implements Parcelable {

    private List<String> formats;
    /**
     * Gson maps the JSON key cinemaId onto this field.
     */
    @Expose
    @SerializedName("cinemaId")
    private String id;
    private List<String> languages;
    private String sessionId;
    private String showtime;

    /**
     * Reads in the order writeToParcel writes: formats, id, languages, sessionId, showtime.
     */
    protected SessionDetailInfo(Parcel in) {
        formats = in.createStringArrayList();
        id = in.readString();
        languages = in.createStringArrayList();
        sessionId = in.readString();
        showtime = in.readString();
    }

    public SessionDetailInfo() {
    }

    public SessionDetailInfo(List<String> formats, String id, List<String> languages, String sessionId, String showtime) {
        this.formats = formats;
        this.id = id;
        this.languages = languages;
        this.sessionId = sessionId;
        this.showtime = showtime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(formats);
        dest.writeString(id);
        dest.writeStringList(languages);
        dest.writeString(sessionId);
        dest.writeString(showtime);
    }

    @Override
    public boolean equals(Object sd) {
        if (!(sd instanceof SessionDetailInfo))
            return false;
        String otherId = ((SessionDetailInfo) sd).id;
        return id == null ? otherId == null : id.equalsIgnoreCase(otherId);
    }

    /**
     * Returns the id up to its first hyphen, so "12-345" gives "12". A null id, or one without a
     * hyphen, is returned unchanged.
     */
    public String getCinemaId()
    {
        if (getId() != null && getId().contains("-"))
            return getId().substring(0, getId().indexOf("-"));
        else
            return getId();
    }

    /**
     * Prefixes "Hoy, " or "Mañana, " to the DateFormats long date for today and tomorrow, and
     * returns the long date alone for other days. A parse failure in any branch returns getDate().
     */
    public String getCompleteDateInfo()
    {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String dateHoy = sdf.format(c.getTime());

        if (dateHoy.equalsIgnoreCase(getDate()))
        {
            try {
                Date d = sdf.parse(getDate());

                String str_date2 = DateFormats.getLongDateFormat().format(d);

                return "Hoy, " + str_date2;
            } catch (Exception ex){
                return getDate();
            }
        } else {

            c.add(Calendar.DAY_OF_YEAR, 1);
            String mannana = sdf.format(c.getTime());

            if (mannana.equalsIgnoreCase(getDate())) {
                try {
                    Date d = sdf.parse(getDate());

                    String str_date2 = DateFormats.getLongDateFormat().format(d);

                    return "Mañana, " + str_date2;
                } catch (Exception ex){
                    return getDate();
                }
            }else{

                try {

                    Date d = sdf.parse(getDate());

                    String str_date2 = DateFormats.getLongDateFormat().format(d);

                    return str_date2;

                } catch (Exception ex){
                    // unparseable date: fall back to the raw date below
                }
            }
        }

        return getDate();
    }

    /**
     * Returns the text of showtime before the first T. A showtime without a T is returned whole,
     * and a null showtime throws.
     */
    public String getDate()
    {
        if (getShowtime().contains("T"))
            return getShowtime().substring(0, getShowtime().indexOf("T"));
        else
            return getShowtime();
    }

    /**
     * Returns "Hoy", "Mañana" or the DateFormats day-month form, comparing yyyy-MM-dd strings in
     * the default time zone. If parsing fails it returns getDate().
     */
    public String getDateInfo()
    {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String dateHoy = sdf.format(c.getTime());

        if (dateHoy.equalsIgnoreCase(getDate()))
        {
            return "Hoy";
        } else {

            c.add(Calendar.DAY_OF_YEAR, 1);
            String mannana = sdf.format(c.getTime());

            if (mannana.equalsIgnoreCase(getDate())) {
                return "Mañana" ;
            }else{

                try {

                    Date d = sdf.parse(getDate());

                    String str_date2 = DateFormats.getDayMonthFormat().format(d);

                    return str_date2;

                } catch (Exception ex){
                    // unparseable date: fall back to the raw date below
                }
            }
        }

        return getDate();
    }

    public List<String> getFormats()
    {
        return formats;
    }

    /**
     * Joins formats, then languages, with ", " and cuts off the final separator, so [2D] and [ESP]
     * give "2D, ESP". At least one entry is needed: with both lists empty, lastIndexOf returns -1
     * and substring throws.
     */
    public String getFormatsAndLanguages()
    {
        String formatsAndLanguages = "";

        for (String type : formats)
            formatsAndLanguages += type + ", ";

        for (String language : languages)
            formatsAndLanguages += language + ", ";

        formatsAndLanguages = formatsAndLanguages.substring(0, formatsAndLanguages.lastIndexOf(", "));

        return formatsAndLanguages;
    }

    /**
     * Converts the 24-hour HH:mm:ss from getTime into h:mm a, so 19:30:00 becomes 7:30 with the
     * locale's PM marker. If parsing fails, the getTime() value is returned unconverted.
     */
    public String getFormattedTime()
    {
        SimpleDateFormat outFormat = new SimpleDateFormat("h:mm a");
        SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm:ss");

        try {
            Date date = inFormat.parse(getTime());
            String formattedTime = outFormat.format(date);

            return formattedTime;
        } catch (Exception e)
        {
            return getTime();
        }
    }

    public String getId()
    {
        return id;
    }

    public List<String> getLanguages()
    {
        return languages;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getShowtime() {
        return showtime;
    }

    /**
     * Takes the text after the T up to the last hyphen. For a showtime ending in a negative offset
     * such as -05:00, that is the HH:mm:ss part. Without a T, the whole showtime is returned.
     */
    public String getTime()
    {
        if (getShowtime().contains("T"))
            return getShowtime().substring(getShowtime().indexOf("T") + 1, getShowtime().lastIndexOf("-"));
        else
            return getShowtime();
    }

    /**
     * Parses the whole showtime to epoch milliseconds, so a time part of 19:30:00-05:00 is read as
     * 19:30:00-0500. Returns 0 if showtime is null or does not match the pattern.
     */
    public long getTimeMillis()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        try {
            // drop the colon of the zone offset so that "Z" can parse it
            StringBuilder strCurTime = new StringBuilder(getShowtime());
            strCurTime.deleteCharAt(strCurTime.lastIndexOf(":"));
            Date date = sdf.parse(strCurTime.toString());
            return date.getTime();
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Checks in one direction only: true when every format and language of s also appears in this
     * session's lists. Extra entries here are ignored, so [2D, 3D] checked against s with [2D] is
     * true, and the reverse is false.
     */
    public boolean hasSameFormatsAndLanguages(SessionDetailInfo s)
    {
        for (String tempFormat : s.getFormats())
        {
            if (!formats.contains(tempFormat))
                return false;
        }

        for (String tempLanguage : s.getLanguages())
        {
            if (!languages.contains(tempLanguage))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (id != null)
            for (int i = 0; i < id.length(); i++)
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(id.charAt(i)));
        return h;
    }

    public void setFormats(List<String> formats)
    {
        this.formats = formats;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLanguages(List<String> languages)
    {
        this.languages = languages;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    /**
     * Android's unparceling factory, which delegates to the Parcel constructor.
     */
    public static final Creator<SessionDetailInfo> CREATOR = new Creator<SessionDetailInfo>() {
        @Override
        public SessionDetailInfo createFromParcel(Parcel in) {
            return new SessionDetailInfo(in);
        }

        @Override
        public SessionDetailInfo[] newArray(int size) {
            return new SessionDetailInfo[size];
        }
    };
}
