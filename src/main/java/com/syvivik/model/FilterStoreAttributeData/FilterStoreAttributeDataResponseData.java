package com.syvivik.model.FilterStoreAttributeData;

/**
 * Holds one attribute value together with the attribute it belongs to: the value's id and text,
 * and the attribute's id and name. The only constructor needs all four, so an instance never
 * starts empty, though every field can later be changed through its setter.
 */
public class FilterStoreAttributeDataResponseData {


    private int valueId ;
    private String value ;
    private int userAttId ;

    public FilterStoreAttributeDataResponseData(int valueId, String value, int userAttId, String userAttributeName) {
        this.valueId = valueId;
        this.value = value;
        this.userAttId = userAttId;
        this.userAttributeName = userAttributeName;
    }

    /**
     * Declared after the constructor yet still assigned by it, since the order of declarations in
     * a class body does not limit where a constructor may use a field.
     */
    private String userAttributeName ;


    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getUserAttId() {
        return userAttId;
    }

    public void setUserAttId(int userAttId) {
        this.userAttId = userAttId;
    }

    public String getUserAttributeName() {
        return userAttributeName;
    }

    public void setUserAttributeName(String userAttributeName) {
        this.userAttributeName = userAttributeName;
    }
}
