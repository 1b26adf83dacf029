package com.syvivik.database.model;

public class TblCropData {
    private int cropId;
    private String cropName;

    public int getCropId() {
        return cropId;
    }

    public void setCropId(int cropId) {
        this.cropId = cropId;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    /** The crop's name: the crop picker's dropdown (AddCropDialog) shows each row by it. */
    @Override
    public String toString() {
        return cropName;
    }
}
