/*
 * Describes one store in a user's plan and moves it between Android components as a Parcelable. It
 * holds the store's ids, codes, contact and address text, classification names and ids, display
 * flags, option details and custom attributes. writeToParcel and the Parcel constructor must keep
 * the same field order, since the parcel carries no field names. mgbIndicator is held and shown in
 * toString but is not parcelled, so a copy rebuilt through CREATOR has it at 0. Equality and
 * hashing look only at storeId, so list and set lookups treat entries with the same storeId as one
 * store.
 */
package com.syvivik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvivik.database.TblStoreCustomAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StoreDetail implements Parcelable {

    /**
     * Android finds this field by name to rebuild instances. createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<StoreDetail> CREATOR = new Parcelable.Creator<StoreDetail>() {
        @Override
        public StoreDetail createFromParcel(Parcel source) {
            return new StoreDetail(source);
        }

        @Override
        public StoreDetail[] newArray(int size) {
            return new StoreDetail[size];
        }
    };
    /**
     * Local row id, kept as a long and parcelled with writeLong. It plays no part in equals, which
     * compares storeId alone.
     */
    private long id;
    /**
     * planId, projectId, storeId and userStoreAssignId are ints parcelled with writeInt, while id,
     * userId and planDate are longs. The read and write calls must keep matching each field's
     * width.
     */
    private int planId;
    private int projectId;
    private long userId;
    private int storeId;
    private int userStoreAssignId;
    private long planDate;
    private String storeCode;
    private String clientStoreCode;
    private String storeName;
    private String gstNumber;
    private String storeGps;
    private String assignedUserName;
    private String assignedUserEmail;
    private String imagePath;
    private String storeEmail;
    private float storeDistance;
    private String campaignIndicator;
    /**
     * Booleans like this one travel as a single byte, 1 for true and 0 for false, and any non-zero
     * byte reads back as true.
     */
    private boolean visited;
    private String storeAddress;
    private String city;
    private String storeChannel;
    private String storeCategory;
    private String storeClassification;
    private String mobileNo;
    /**
     * stateId, storeCategoryId, storeChannelId and storeClassificationId are stored separately
     * from the text fields state, storeCategory, storeChannel and storeClassification. No code
     * here keeps each id and its text in step.
     */
    private int stateId;
    private int storeCategoryId;
    private int storeChannelId;
    private int storeClassificationId;
    private int parentId;
    private int campaignColorRequired;
    /**
     * campaignColorRequired and activityColorRequired are plain ints parcelled with writeInt, not
     * booleans.
     */
    private int activityColorRequired;
    private boolean isCompleted;
    /**
     * May be null when set or unparcelled. getOptionDetails replaces a null with an empty list on
     * first read, but writeToParcel and toString use the field directly.
     */
    private List<OptionDetails> optionDetails;
    /**
     * Parcelled as a typed list through TblStoreCustomAttributes.CREATOR. It has no null-to-empty
     * getter, so callers may receive null.
     */
    private List<TblStoreCustomAttributes> customAttributes;
    private String ownerName;
    private String createdDate;
    private int cityId;
    private int countryId;
    private String pinCode;
    private String state;
    private String country;
    private int isActive;
    private int fromMobileApp;
    /**
     * Neither written to nor read from the parcel, so a copy rebuilt through CREATOR has it at 0.
     */
    private int mgbIndicator;
    /**
     * Unlike mgbIndicator, this flag is parcelled, as a byte written between fromMobileApp and
     * assignedUserId.
     */
    private boolean isExpanded;
    private int assignedUserId;

    /**
     * A single string, parcelled with writeString right after assignedUserId.
     */
    private String storeImageList;

    /**
     * Parcelled last on both sides. A new field is simplest to add after it in writeToParcel and
     * in the Parcel constructor together.
     */
    private boolean isSearchExpanded;

    /**
     * Reads in exactly the writeToParcel order. One extra or missing read shifts every later
     * value: a skipped readInt for stateId, for example, would put storeCategoryId's value into
     * stateId and so on down the list.
     */
    protected StoreDetail(Parcel in) {
        this.id = in.readLong();
        this.planId = in.readInt();
        this.projectId = in.readInt();
        this.userId = in.readLong();
        this.storeId = in.readInt();
        this.userStoreAssignId = in.readInt();
        this.planDate = in.readLong();
        this.storeCode = in.readString();
        this.clientStoreCode = in.readString();
        this.storeName = in.readString();
        this.gstNumber = in.readString();
        this.storeGps = in.readString();
        this.assignedUserName = in.readString();
        this.assignedUserEmail = in.readString();
        this.imagePath = in.readString();
        this.storeEmail = in.readString();
        this.storeDistance = in.readFloat();
        this.campaignIndicator = in.readString();
        // writeToParcel stores the flag as byte 1 or 0, and comparing with 0 turns it back into a
        // boolean.
        this.visited = in.readByte() != 0;
        this.storeAddress = in.readString();
        this.city = in.readString();
        this.storeChannel = in.readString();
        this.storeCategory = in.readString();
        this.storeClassification = in.readString();
        this.mobileNo = in.readString();
        // The seven int reads from stateId to activityColorRequired follow mobileNo, mirroring the
        // seven writes in writeToParcel.
        this.stateId = in.readInt();
        this.storeCategoryId = in.readInt();
        this.storeChannelId = in.readInt();
        this.storeClassificationId = in.readInt();
        this.parentId = in.readInt();
        this.campaignColorRequired = in.readInt();
        this.activityColorRequired = in.readInt();
        this.isCompleted = in.readByte() != 0;
        // createTypedArrayList rebuilds each element with OptionDetails.CREATOR and returns null
        // when a null list was written, so the field can come back null.
        this.optionDetails = in.createTypedArrayList(OptionDetails.CREATOR);
        // Uses TblStoreCustomAttributes.CREATOR for each element. It must be read right after
        // optionDetails because the two lists were written in that order.
        this.customAttributes = in.createTypedArrayList(TblStoreCustomAttributes.CREATOR);
        this.ownerName = in.readString();
        this.createdDate = in.readString();
        this.cityId = in.readInt();
        this.countryId = in.readInt();
        this.pinCode = in.readString();
        this.state = in.readString();
        this.country = in.readString();
        this.isActive = in.readInt();
        this.fromMobileApp = in.readInt();
        // Read after fromMobileApp and before assignedUserId. mgbIndicator has no slot between
        // them.
        this.isExpanded = in.readByte() != 0;
        this.assignedUserId = in.readInt();
        this.storeImageList = in.readString();
        this.isSearchExpanded = in.readByte() != 0;
    }

    /**
     * Leaves numbers at 0, booleans false and references null. optionDetails becomes an empty list
     * only when its getter is first called.
     */
    public StoreDetail() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.planId);
        dest.writeInt(this.projectId);
        dest.writeLong(this.userId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.userStoreAssignId);
        dest.writeLong(this.planDate);
        dest.writeString(this.storeCode);
        dest.writeString(this.clientStoreCode);
        dest.writeString(this.storeName);
        dest.writeString(this.gstNumber);
        dest.writeString(this.storeGps);
        dest.writeString(this.assignedUserName);
        dest.writeString(this.assignedUserEmail);
        dest.writeString(this.imagePath);
        dest.writeString(this.storeEmail);
        dest.writeFloat(this.storeDistance);
        dest.writeString(this.campaignIndicator);
        // Written as byte 1 for true and 0 for false, matching the readByte() != 0 check in the
        // constructor.
        dest.writeByte((byte) (this.visited ? 1 : 0));
        dest.writeString(this.storeAddress);
        dest.writeString(this.city);
        dest.writeString(this.storeChannel);
        dest.writeString(this.storeCategory);
        dest.writeString(this.storeClassification);
        dest.writeString(this.mobileNo);
        dest.writeInt(this.stateId);
        dest.writeInt(this.storeCategoryId);
        dest.writeInt(this.storeChannelId);
        dest.writeInt(this.storeClassificationId);
        dest.writeInt(this.parentId);
        dest.writeInt(this.campaignColorRequired);
        dest.writeInt(this.activityColorRequired);
        dest.writeByte((byte) (this.isCompleted ? 1 : 0));
        // writeTypedList writes the size and then each element through its own writeToParcel. A
        // null list is written as a marker that reads back as null, not as an empty list.
        dest.writeTypedList(this.optionDetails);
        dest.writeTypedList(this.customAttributes);
        dest.writeString(this.ownerName);
        dest.writeString(this.createdDate);
        dest.writeInt(this.cityId);
        dest.writeInt(this.countryId);
        dest.writeString(this.pinCode);
        dest.writeString(this.state);
        dest.writeString(this.country);
        // isActive and fromMobileApp are ints, not booleans, so they go out with writeInt rather
        // than as bytes.
        dest.writeInt(this.isActive);
        dest.writeInt(this.fromMobileApp);
        dest.writeByte((byte) (this.isExpanded ? 1 : 0));
        dest.writeInt(this.assignedUserId);
        dest.writeString(this.storeImageList);
        dest.writeByte((byte) (this.isSearchExpanded ? 1 : 0));
    }

    public String getAssignedUserName() {
        return assignedUserName;
    }

    public void setAssignedUserName(String assignedUserName) {
        this.assignedUserName = assignedUserName;
    }

    public String getAssignedUserEmail() {
        return assignedUserEmail;
    }

    public void setAssignedUserEmail(String assignedUserEmail) {
        this.assignedUserEmail = assignedUserEmail;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }


    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public List<TblStoreCustomAttributes> getCustomAttributes() {
        return customAttributes;
    }

    public void setCustomAttributes(List<TblStoreCustomAttributes> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getStoreChannel() {
        return storeChannel;
    }

    public void setStoreChannel(String storeChannel) {
        this.storeChannel = storeChannel;
    }

    public String getStoreCategory() {
        return storeCategory;
    }

    public void setStoreCategory(String storeCategory) {
        this.storeCategory = storeCategory;
    }

    public String getStoreClassification() {
        return storeClassification;
    }

    public void setStoreClassification(String storeClassification) {
        this.storeClassification = storeClassification;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public long getPlanDate() {
        return planDate;
    }

    public void setPlanDate(long planDate) {
        this.planDate = planDate;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreGps() {
        return storeGps;
    }

    public void setStoreGps(String storeGps) {
        this.storeGps = storeGps;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public float getStoreDistance() {
        return storeDistance;
    }

    public void setStoreDistance(float storeDistance) {
        this.storeDistance = storeDistance;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public int getUserStoreAssignId() {
        return userStoreAssignId;
    }

    public void setUserStoreAssignId(int userStoreAssignId) {
        this.userStoreAssignId = userStoreAssignId;
    }

    public String getCampaignIndicator() {
        return campaignIndicator;
    }

    public void setCampaignIndicator(String campaignIndicator) {
        this.campaignIndicator = campaignIndicator;
    }

    public String getClientStoreCode() {
        return clientStoreCode;
    }

    public void setClientStoreCode(String clientStoreCode) {
        this.clientStoreCode = clientStoreCode;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public int getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(int storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    public int getStoreChannelId() {
        return storeChannelId;
    }

    public void setStoreChannelId(int storeChannelId) {
        this.storeChannelId = storeChannelId;
    }

    public int getStoreClassificationId() {
        return storeClassificationId;
    }

    public void setStoreClassificationId(int storeClassificationId) {
        this.storeClassificationId = storeClassificationId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCampaignColorRequired() {
        return campaignColorRequired;
    }

    public void setCampaignColorRequired(int campaignColorRequired) {
        this.campaignColorRequired = campaignColorRequired;
    }

    public int getActivityColorRequired() {
        return activityColorRequired;
    }

    public void setActivityColorRequired(int activityColorRequired) {
        this.activityColorRequired = activityColorRequired;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * The setter name drops the "is" prefix the field carries. The isCompleted getter reads the
     * same field.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    /**
     * Never returns null: a null field is replaced by a new empty ArrayList that is stored, so
     * items added to the returned list stay on this object.
     */
    public List<OptionDetails> getOptionDetails() {
        if (optionDetails == null) optionDetails = new ArrayList<>();
        return optionDetails;
    }

    public void setOptionDetails(List<OptionDetails> optionDetails) {
        this.optionDetails = optionDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStoreEmail() {
        return storeEmail;
    }

    public void setStoreEmail(String storeEmail) {
        this.storeEmail = storeEmail;
    }

    /**
     * Two StoreDetail objects are equal when their storeId values match, whatever their other
     * fields hold. For example, an entry with id 5 and storeId 42 equals one with id 9 and storeId
     * 42. The getClass check means instances of different classes, subclasses included, are never
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoreDetail that = (StoreDetail) o;
        return storeId == that.storeId;
    }

    @Override
    public int hashCode() {
        // Hashes storeId only, so equal objects get equal hash codes as HashMap and HashSet
        // require. Changing storeId after adding the object to such a set leaves it filed under
        // the old hash.
        return Objects.hash(storeId);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * An int returned as stored. No range of values is enforced here.
     */
    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public int getFromMobileApp() {
        return fromMobileApp;
    }

    public void setFromMobileApp(int fromMobileApp) {
        this.fromMobileApp = fromMobileApp;
    }

    public int getMgbIndicator() {
        return mgbIndicator;
    }

    public void setMgbIndicator(int mgbIndicator) {
        this.mgbIndicator = mgbIndicator;
    }

    public int getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(int assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public String getStoreImageList() {
        return storeImageList;
    }

    public void setStoreImageList(String storeImageList) {
        this.storeImageList = storeImageList;
    }

    public boolean isSearchExpanded() {
        return isSearchExpanded;
    }

    public void setSearchExpanded(boolean searchExpanded) {
        isSearchExpanded = searchExpanded;
    }

    @Override
    public String toString() {
        // Builds a JSON-shaped string by plain concatenation. Numbers and booleans go in bare and
        // text fields go inside double quotes, so a null text field appears as "null" in quotes.
        // The two lists are inserted through their own toString, also quoted.
        return "{" +
                "\"id\":" + id +
                ", \"planId\":" + planId +
                ", \"projectId\":" + projectId +
                ", \"userId\":" + userId +
                ", \"storeId\":" + storeId +
                ", \"userStoreAssignId\":" + userStoreAssignId +
                ", \"planDate\":" + planDate +
                ", \"storeCode\":\"" + storeCode + "\"" +
                ", \"clientStoreCode\":\"" + clientStoreCode + "\"" +
                ", \"storeName\":\"" + storeName + "\"" +
                ", \"gstNumber\":\"" + gstNumber + "\"" +
                ", \"storeGps\":\"" + storeGps + "\"" +
                ", \"assignedUserName\":\"" + assignedUserName + "\"" +
                ", \"assignedUserEmail\":\"" + assignedUserEmail + "\"" +
                ", \"imagePath\":\"" + imagePath + "\"" +
                ", \"storeEmail\":\"" + storeEmail + "\"" +
                ", \"storeDistance\":" + storeDistance +
                ", \"campaignIndicator\":\"" + campaignIndicator + "\"" +
                ", \"visited\":" + visited +
                ", \"storeAddress\":\"" + storeAddress + "\"" +
                ", \"city\":\"" + city + "\"" +
                ", \"storeChannel\":\"" + storeChannel + "\"" +
                ", \"storeCategory\":\"" + storeCategory + "\"" +
                ", \"storeClassification\":\"" + storeClassification + "\"" +
                ", \"mobileNo\":\"" + mobileNo + "\"" +
                ", \"stateId\":" + stateId +
                ", \"storeCategoryId\":" + storeCategoryId +
                ", \"storeChannelId\":" + storeChannelId +
                ", \"storeClassificationId\":" + storeClassificationId +
                ", \"parentId\":" + parentId +
                ", \"campaignColorRequired\":" + campaignColorRequired +
                ", \"activityColorRequired\":" + activityColorRequired +
                ", \"isCompleted\":" + isCompleted +
                ", \"optionDetails\":\"" + optionDetails + "\"" +
                ", \"customAttributes\":\"" + customAttributes + "\"" +
                ", \"ownerName\":\"" + ownerName + "\"" +
                ", \"createdDate\":\"" + createdDate + "\"" +
                ", \"cityId\":" + cityId +
                ", \"countryId\":" + countryId +
                ", \"pinCode\":\"" + pinCode + "\"" +
                ", \"state\":\"" + state + "\"" +
                ", \"country\":\"" + country + "\"" +
                ", \"isActive\":" + isActive +
                ", \"isExpanded\":" + isExpanded +
                ", \"fromMobileApp\":" + fromMobileApp +
                ", \"mgbIndicator\":" + mgbIndicator +
                ", \"assignedUserId\":" + assignedUserId +
                ", \"storeImageList\":\"" + storeImageList + "\"" +
                ", \"isSearchExpanded\":" + isSearchExpanded +
                '}';
    }
}
