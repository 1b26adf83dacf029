package com.syvivik.model;

/**
 * Pairs raw image bytes with a GPS string; the constructor takes the bytes first.
 */
public class ImageDetail {
    private String imageGps;
    /**
     * Kept by reference, so the getter returns the caller's own array and changes to it show
     * through.
     */
    private byte[] imageData;

    public ImageDetail(byte[] imageData, String imageGps) {
        this.imageData = imageData;
        this.imageGps = imageGps;
    }

    public String getImageGps() {
        return imageGps;
    }

    public void setImageGps(String imageGps) {
        this.imageGps = imageGps;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }
}
