/*
 * Records a store id, a count and a date, and renders them as a JSON-like string. The constructor
 * starts storeId at -1; the count starts at 0 and the date at null.
 */
package com.syvivik.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UnsyncedDataDetail {

    private int storeIdCount;
    private long storeId;
    private Date date;

    public UnsyncedDataDetail() {
        storeId = -1;
    }

    public int getStoreIdCount() {
        return storeIdCount;
    }

    public void setStoreIdCount(int storeIdCount) {
        this.storeIdCount = storeIdCount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }


    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }


    /**
     * For example, count 3, store id 42 and a null date give {"storeIdCount":3, "storeId":42,
     * "date":null}. A non-null date is quoted as a two-digit day, the full US English month name
     * and a four-digit year, joined by hyphens.
     */
    public String toString() {
        return "{" +
                "\"storeIdCount\":" + +storeIdCount +
                ", \"storeId\":" + storeId +
                ", \"date\":" + (date == null ? "null" : "\"" + new SimpleDateFormat("dd-MMMM-yyyy", Locale.US).format(date) + "\"") +
                '}';
    }
}
