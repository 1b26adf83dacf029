/*
 * Holds one captured POP image record: user, project, store and POP ids, GPS location and
 * accuracy, integer flags, file and image references, and two separate date fields. It has no
 * validation, a copy constructor that takes every field, and a hand-built JSON-style toString.
 */
package com.syvivik.database;

public class MultiplePopImageModel {
    private int id;
    private int userId;
    private int projectId;
    private int popId;
    private int storeId;
    /**
     * Kept as a long and separate from the String date field; it is read and written through
     * getImageDate and setImageDate.
     */
    private long popImageDate;
    private String gpsLocation;
    private float gpsAccuracy;
    private int sentFlag;
    private String imageFile;
    private int imageId;
    private int markForDelete;
    private int fkStoreImageId;
    private String date;
    private String fileName;

    public MultiplePopImageModel() {
    }

    /**
     * Copies every field through the source's getters; String fields share references, which is
     * harmless because String is immutable. A null source throws NullPointerException.
     */
    public MultiplePopImageModel(MultiplePopImageModel multiplePopImageModel) {
        this.id = multiplePopImageModel.getId();
        this.userId = multiplePopImageModel.getUserId();
        this.projectId = multiplePopImageModel.getProjectId();
        this.popId = multiplePopImageModel.getPopId();
        this.storeId = multiplePopImageModel.getStoreId();
        this.popImageDate = multiplePopImageModel.getImageDate();
        this.gpsLocation = multiplePopImageModel.getGpsLocation();
        this.gpsAccuracy = multiplePopImageModel.getGpsAccuracy();
        this.sentFlag = multiplePopImageModel.getSentFlag();
        this.imageFile = multiplePopImageModel.getImageFile();
        this.imageId = multiplePopImageModel.getImageId();
        this.markForDelete = multiplePopImageModel.getMarkForDelete();
        this.fkStoreImageId = multiplePopImageModel.getFkStoreImageId();
        this.date = multiplePopImageModel.getDate();
        this.fileName = multiplePopImageModel.getFileName();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(int markForDelete) {
        this.markForDelete = markForDelete;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getPopId() {
        return popId;
    }

    public void setPopId(int popId) {
        this.popId = popId;
    }

    /**
     * Accessor names leave out the "pop" prefix of the field popImageDate.
     */
    public long getImageDate() {
        return popImageDate;
    }

    public void setImageDate(long popImageDate) {
        this.popImageDate = popImageDate;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public int getFkStoreImageId() {
        return fkStoreImageId;
    }

    public void setFkStoreImageId(int fkStoreImageId) {
        this.fkStoreImageId = fkStoreImageId;
    }

    /**
     * Numbers are written bare, while gpsLocation, gpsAccuracy, imageFile and date are wrapped in
     * quotes without escaping, so a null field appears as the quoted text null. For example, id 5
     * and accuracy 3.5 give { "id":5, …, "gpsAccuracy":"3.5", … }. fileName is not included.
     */
    @Override
    public String toString() {
        return "{ " +
                "\"id\":" + Integer.toString(id) +
                ", \"userId\":" + Integer.toString(userId) +
                ", \"projectId\":" + Integer.toString(projectId) +
                ", \"popId\":" + Integer.toString(popId) +
                ", \"storeId\":" + Integer.toString(storeId) +
                ", \"popImageDate\":" + Long.toString(popImageDate) +
                ", \"gpsLocation\":\"" + gpsLocation + "\"" +
                ", \"gpsAccuracy\":\"" + Float.toString(gpsAccuracy) + "\"" +
                ", \"sentFlag\":" + Integer.toString(sentFlag) +
                ", \"imageFile\":\"" + imageFile + "\"" +
                ", \"imageId\":" + Integer.toString(imageId) +
                ", \"markForDelete\":" + Integer.toString(markForDelete) +
                ", \"fkStoreImageId\":" + Integer.toString(fkStoreImageId) +
                ", \"date\":\"" + date + "\"" +
                '}';
    }
}
