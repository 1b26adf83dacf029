package com.syvivik.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one score parameter, its name, the user's score and the top score, and can be passed in an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: name, user score, then top score. In any other order the values land in the wrong fields.
 */
public class LBParameter implements Parcelable {

    private String paramName;
    private Long userScore;
    private Long topScore;

    public LBParameter() {
    }

    public LBParameter(String paramName, Long userScore, Long topScore) {
        this.paramName = paramName;
        this.userScore = userScore;
        this.topScore = topScore;
    }

    protected LBParameter(Parcel in) {
        paramName = in.readString();
        // readValue matches writeValue, which records each value's type, so a null score comes
        // back as null.
        userScore = (Long) in.readValue(Long.class.getClassLoader());
        topScore = (Long) in.readValue(Long.class.getClassLoader());
    }


    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public Long getuserScore() {
        return userScore;
    }

    public void setuserScore(Long userScore) {
        this.userScore = userScore;
    }
    public Long gettopScore() {
        return topScore;
    }

    public void settopScore(Long topScore) {
        this.topScore = topScore;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paramName);
        dest.writeValue(userScore);
        dest.writeValue(topScore);
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<LBParameter> CREATOR = new Creator<LBParameter>() {
        @Override
        public LBParameter createFromParcel(Parcel in) {
            return new LBParameter(in);
        }

        @Override
        public LBParameter[] newArray(int size) {
            return new LBParameter[size];
        }
    };
}
