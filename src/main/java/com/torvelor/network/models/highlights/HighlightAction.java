/*
 * Describes one call-to-action button of a highlight, with its label, icon, type string, color and
 * two integer codes. It copies itself through a Parcel so a Highlight can parcel its action list.
 * The int constants and the ActionType enum give the same eight action codes in two forms.
 */
package com.torvelor.network.models.highlights;

import android.os.Parcel;
import android.os.Parcelable;

public class HighlightAction implements Parcelable {

    public static final int ACTION_BUY = 0;
    public static final int ACTION_WATCH_TRAILER = 1;
    public static final int ACTION_WATCH_MOVIES = 2;
    public static final int ACTION_SEE_CINEMAS = 3;
    public static final int ACTION_BILLBOARD = 4;
    public static final int ACTION_JOIN = 5;
    public static final int ACTION_MORE = 6;
    public static final int ACTION_MY_ACCOUNT = 7;

    /**
     * Each enum constant wraps the int constant of the same name, so getId turns an ActionType
     * back into the plain code; for example, ACTION_SEE_CINEMAS gives 3.
     */
    public enum ActionType {
        ACTION_BUY(HighlightAction.ACTION_BUY),
        ACTION_WATCH_TRAILER(HighlightAction.ACTION_WATCH_TRAILER),
        ACTION_WATCH_MOVIES(HighlightAction.ACTION_WATCH_MOVIES),
        ACTION_SEE_CINEMAS(HighlightAction.ACTION_SEE_CINEMAS),
        ACTION_BILLBOARD(HighlightAction.ACTION_BILLBOARD),
        ACTION_JOIN(HighlightAction.ACTION_JOIN),
        ACTION_MORE(HighlightAction.ACTION_MORE),
        ACTION_MY_ACCOUNT(HighlightAction.ACTION_MY_ACCOUNT);

        private final int id;

        ActionType(int id) {
            this.id = id;
        }

        public int getId() { return id; }
    }

    /**
     * label, prefixIcon, type and color are stored as received and may be null.
     */
    private String label;
    private String prefixIcon;
    private String type;
    private String color;
    /**
     * Plain ints with no range check, so any value from JSON or a setter is kept as given.
     */
    private int typeToAccess;
    private int typeButton;

    /**
     * Writes four strings and then two ints; the parcel constructor must read them back in this
     * same order, or values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(prefixIcon);
        dest.writeString(type);
        dest.writeString(color);
        dest.writeInt(typeToAccess);
        dest.writeInt(typeButton);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only constructor declared, so there is no public way to build an instance with new;
     * fields are read in writeToParcel's order.
     */
    protected HighlightAction(Parcel in) {
        label = in.readString();
        prefixIcon = in.readString();
        type = in.readString();
        color = in.readString();
        typeToAccess = in.readInt();
        typeButton = in.readInt();
    }

    public static final Creator<HighlightAction> CREATOR = new Creator<HighlightAction>() {
        @Override
        public HighlightAction createFromParcel(Parcel in) {
            return new HighlightAction(in);
        }

        @Override
        public HighlightAction[] newArray(int size) {
            return new HighlightAction[size];
        }
    };

    public String getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public String getPrefixIcon() {
        return prefixIcon;
    }

    public String getType() {
        return type;
    }

    public int getTypeButton() {
        return typeButton;
    }

    public int getTypeToAccess() {
        return typeToAccess;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrefixIcon(String prefixIcon) {
        this.prefixIcon = prefixIcon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeButton(int typeButton) {
        this.typeButton = typeButton;
    }

    public void setTypeToAccess(int typeToAccess) {
        this.typeToAccess = typeToAccess;
    }

}
