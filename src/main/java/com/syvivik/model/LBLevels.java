package com.syvivik.model;

/**
 * Describes one level with an id, a sequence number, a geo level id and name, a default flag and a
 * row count. All of these are set through the full constructor or the setters.
 */
public class LBLevels {

    private int levelId;
    private int levelSequence;
    private int geoLevelId;
    private String geoLevelName;
    /**
     * An int rather than a boolean, so values other than 0 and 1 can be stored.
     */
    private int isDefault;
    private int noOfRows;

    public LBLevels() {
    }

    public LBLevels(int levelId, int levelSequence, int geoLevelId, String geoLevelName, int isDefault, int noOfRows) {
        this.levelId = levelId;
        this.levelSequence = levelSequence;
        this.geoLevelId = geoLevelId;
        this.geoLevelName = geoLevelName;
        this.isDefault = isDefault;
        this.noOfRows = noOfRows;
    }

    /**
     * Exposes levelId under the name getId, and setId writes the same field.
     */
    public int getId() {
        return levelId;
    }

    public void setId(int levelId) {
        this.levelId = levelId;
    }

    public int getLevelSequence() {
        return levelSequence;
    }

    public void setLevelSequence(int levelSequence) {
        this.levelSequence = levelSequence;
    }

    public int getGeoLevelId() {
        return geoLevelId;
    }

    public void setGeoLevelId(int geoLevelId) {
        this.geoLevelId = geoLevelId;
    }

    public String getGeoLevelName() {
        return geoLevelName;
    }

    public void setGeoLevelName(String geoLevelName) {
        this.geoLevelName = geoLevelName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * The accessor names keep the lowercase n of noOfRows.
     */
    public int getnoOfRows() {
        return noOfRows;
    }

    public void setnoOfRows(int noOfRows) {
        this.noOfRows = noOfRows;
    }
}
