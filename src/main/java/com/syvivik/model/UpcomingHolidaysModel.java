/*
 * Holds a holiday name and a date string, orders holidays by their parsed dates with earlier dates
 * first, and passes between Android components as a Parcelable. compareTo builds a new dd-MM-yyyy
 * parser on every call. writeToParcel and the Parcel constructor must handle name and date in the
 * same order.
 */
package com.syvivik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpcomingHolidaysModel implements Comparable<UpcomingHolidaysModel>, Parcelable {
    private String holidayName;
    private String holidayDate;

    public UpcomingHolidaysModel(String holidayName, String holidayDate) {
        this.holidayName = holidayName;
        this.holidayDate = holidayDate;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public String getHolidayDate() {
        return holidayDate;
    }

    public void setHolidayDate(String holidayDate) {
        this.holidayDate = holidayDate;
    }

    /**
     * date1 is the other holiday's date and date2 is this one's. If the other date is earlier, 1
     * is returned and this sorts after it, so sorting puts earlier holidays first.
     */
    @Override
    public int compareTo(UpcomingHolidaysModel o) {
        SimpleDateFormat dtf = new SimpleDateFormat("dd-MM-yyyy");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = dtf.parse(o.getHolidayDate());
            date2 = dtf.parse(this.getHolidayDate());
        } catch (ParseException e) {
            // If either string fails to parse, the stack trace is printed and the method falls
            // through to return 0, so that pair counts as equal.
            e.printStackTrace();
        }

        if (date1 != null && date2 != null) {
            if (date1.before(date2)) {
                return 1;
            } else if (date1.after(date2)) {
                return -1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    public static final Creator<UpcomingHolidaysModel> CREATOR = new Creator<UpcomingHolidaysModel>() {
        @Override
        public UpcomingHolidaysModel createFromParcel(Parcel in) {
            return new UpcomingHolidaysModel(in);
        }

        @Override
        public UpcomingHolidaysModel[] newArray(int size) {
            return new UpcomingHolidaysModel[size];
        }
    };

    /**
     * Reads name then date, the same order that writeToParcel writes them; reordering either side
     * swaps the two fields.
     */
    protected UpcomingHolidaysModel(Parcel in) {
        holidayName = in.readString();
        holidayDate = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(holidayName);

        dest.writeString(holidayDate);
    }
}
