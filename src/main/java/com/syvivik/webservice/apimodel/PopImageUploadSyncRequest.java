/*
 * Bundles the values for one image upload into private fields set once by the constructor. The
 * class has no accessors, so the values leave the object only through reflection.
 */
package com.syvivik.webservice.apimodel;

public class PopImageUploadSyncRequest {
    private int markForDelete;
    private String userName;
    private String imageFile;
    private float gpsAccuracy;
    private String gpsLocation;
    private int userId;
    private int projectId;
    private int popId;
    private int storeId;
    private int imageId;
    private String date;
    private String imageDate;

    /**
     * Arguments must follow this order, which differs from the field declarations; imageDate is
     * the only long.
     */
    public PopImageUploadSyncRequest(String userName, int userId, int projectId, int popId, int storeId, long imageDate, String gpsLocation, float gpsAccuracy, String imageFile, int imageId, int markForDelete, String date) {
        this.userName = userName;
        this.userId = userId;
        this.projectId = projectId;
        this.popId = popId;
        this.storeId = storeId;
        // The long argument is stored as its decimal text, so 12345 becomes "12345".
        this.imageDate = String.valueOf(imageDate);
        this.gpsLocation = gpsLocation;
        this.gpsAccuracy = gpsAccuracy;
        this.imageFile = imageFile;
        this.imageId = imageId;
        this.markForDelete = markForDelete;
        this.date = date;
    }
}
