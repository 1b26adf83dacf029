/*
 * Maps each store activity status to a display label, a numeric code and a color resource id from
 * R for the row background.
 */
package com.syvivik.model;

import com.syvivik.R;

public enum StoreActivityStatus {

INCOMPLETED("Incomplete",0, R.color.amber),
    COMPLETED(" Complete ",1,R.color.synced_background_color_),
    /**
     * The labels carry their surrounding spaces as written, and getName returns them unchanged.
     */
    PENDING("  Pending ",-1,R.color.grey);

private String name;
private int value;
private int color;


StoreActivityStatus(String name, int value){
        this.name = name;
        this.value = value;
        }

StoreActivityStatus(String name, int value, int color){
        this.name = name;
        this.value = value;
        this.color = color;
        }
/**
 * Scans the constants linearly for a matching code, so 1 gives COMPLETED and an unknown code such
 * as 5 gives null.
 */
public static StoreActivityStatus getStoreActivityStatus(int value) {
        for(StoreActivityStatus at : values())
        if(at.value == value)
        return at;
        return null;
        }

public String getName() {
        return this.name;
        }

public int getValue() {
        return this.value;
        }

    public int getBackgroundColor() {
        return color;
    }
}
