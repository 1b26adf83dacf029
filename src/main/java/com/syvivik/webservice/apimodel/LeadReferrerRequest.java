/*
 * Describes the JSON body of a lead referrer request. Gson maps each field to the key named in its
 * @SerializedName, so a Java field can be renamed without changing the output, but editing an
 * annotation string changes the JSON. The top-level object carries app, device, location and
 * project data plus a list of CustomAttributeValue entries, each wrapping a list of AttributeValue
 * names, giving nested JSON such as {"attributeId":7,"value":[{"name":"Red"}]}. All three classes
 * implement Serializable, so the object can also go through Java serialization as long as the list
 * implementations and any entries of the untyped list are serializable too.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LeadReferrerRequest implements Serializable {

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("deviceInfo")
    private String deviceInfo;

    @SerializedName("gps")
    private String gps;

    /**
     * Stored as an int rather than a boolean, so it is written as a number; the class applies no
     * range check to the value callers choose.
     */
    @SerializedName("isActive")
    private int isActive;

    @SerializedName("projectId")
    private int projectId;

    @SerializedName("moduleType")
    private int moduleType;

    /**
     * Boxed, unlike projectId and moduleType, so a request can carry no plan at all (null) instead
     * of the int default 0.
     */
    @SerializedName("planId")
    private Integer planId;

    @SerializedName("customAttributeValues")
    private List<CustomAttributeValue> customAttributeValues;

    /**
     * The element type is Object, so entries of any kind may be placed here; nothing in these
     * classes inspects or converts them.
     */
    @SerializedName("previousProductFormActivityMappings")
    private List<Object> previousProductFormActivityMappings;

    @SerializedName("transTimeZone")
    private String transTimeZone;

    /**
     * Not covered by the ten-argument constructor; it stays null unless setCreatedByEmail is
     * called after construction.
     */
    @SerializedName("createdByEmail")
    private String createdByEmail;

    public LeadReferrerRequest() {
    }

    /**
     * Assigns every argument directly, including both list references, so later changes the caller
     * makes to those lists are seen by this request.
     */
    public LeadReferrerRequest(String appVersion, String deviceInfo, String gps, int isActive,
                              int projectId, int moduleType, Integer planId,
                              List<CustomAttributeValue> customAttributeValues,
                              List<Object> previousProductFormActivityMappings,
                              String transTimeZone) {
        this.appVersion = appVersion;
        this.deviceInfo = deviceInfo;
        this.gps = gps;
        this.isActive = isActive;
        this.projectId = projectId;
        this.moduleType = moduleType;
        this.planId = planId;
        this.customAttributeValues = customAttributeValues;
        this.previousProductFormActivityMappings = previousProductFormActivityMappings;
        this.transTimeZone = transTimeZone;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding entries through it changes the
     * request.
     */
    public List<CustomAttributeValue> getCustomAttributeValues() {
        return customAttributeValues;
    }

    public void setCustomAttributeValues(List<CustomAttributeValue> customAttributeValues) {
        this.customAttributeValues = customAttributeValues;
    }

    public List<Object> getPreviousProductFormActivityMappings() {
        return previousProductFormActivityMappings;
    }

    public void setPreviousProductFormActivityMappings(List<Object> previousProductFormActivityMappings) {
        this.previousProductFormActivityMappings = previousProductFormActivityMappings;
    }

    public String getTransTimeZone() {
        return transTimeZone;
    }

    public void setTransTimeZone(String transTimeZone) {
        this.transTimeZone = transTimeZone;
    }

    public String getCreatedByEmail() {
        return createdByEmail;
    }

    public void setCreatedByEmail(String createdByEmail) {
        this.createdByEmail = createdByEmail;
    }

    public static class CustomAttributeValue implements Serializable {

        @SerializedName("attributeId")
        private int attributeId;

        /**
         * Boxed so it can be null when the attribute has no parent link; attributeId is a plain
         * int and defaults to 0 when unset.
         */
        @SerializedName("parentLinkedDatalistAttribId")
        private Integer parentLinkedDatalistAttribId;

        /**
         * Despite the singular key this holds a list, so one attribute can carry several values:
         * two AttributeValue entries named "Red" and "Blue" yield
         * "value":[{"name":"Red"},{"name":"Blue"}].
         */
        @SerializedName("value")
        private List<AttributeValue> value;

        public CustomAttributeValue() {
        }

        public CustomAttributeValue(int attributeId, Integer parentLinkedDatalistAttribId,
                                   List<AttributeValue> value) {
            this.attributeId = attributeId;
            this.parentLinkedDatalistAttribId = parentLinkedDatalistAttribId;
            this.value = value;
        }

        public int getAttributeId() {
            return attributeId;
        }

        public void setAttributeId(int attributeId) {
            this.attributeId = attributeId;
        }

        public Integer getParentLinkedDatalistAttribId() {
            return parentLinkedDatalistAttribId;
        }

        public void setParentLinkedDatalistAttribId(Integer parentLinkedDatalistAttribId) {
            this.parentLinkedDatalistAttribId = parentLinkedDatalistAttribId;
        }

        public List<AttributeValue> getValue() {
            return value;
        }

        public void setValue(List<AttributeValue> value) {
            this.value = value;
        }
    }

    /**
     * Wraps a single string under the key "name" and is the element type of CustomAttributeValue's
     * value list.
     */
    public static class AttributeValue implements Serializable {

        @SerializedName("name")
        private String name;

        public AttributeValue() {
        }

        public AttributeValue(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
