/*
 * Mutable holder pairing a field id with an image string; fieldId starts at 0 and the string at
 * null until they are set.
 */
package com.syvivik.util;

public class SaveImageData {
    private String restoreImageValue;
    private int fieldId;

    public String getRestoreImageValue() {
        return this.restoreImageValue;
    }

    public void setRestoreImageValue(String restoreImageValue) {
        this.restoreImageValue = restoreImageValue;
    }

    public int getFieldId() {
        return this.fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }
}
