/*
 * Pairs an image name with an integer image type; getters and setters read and overwrite both
 * fields, and nothing here limits the type's range.
 */
package com.syvivik.webservice.apimodel.reports;

public class ImagesList {


    private String imagesName;

    private int imageType;

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImagesName() {
        return imagesName;
    }

    public void setImagesName(String imagesName) {
        this.imagesName = imagesName;
    }
}
