/*
 * Carries one store master record as a mutable object. It holds server and client codes, name,
 * assigned store id, GPS and image path, and address with city, state and country names and ids.
 * It also holds channel, category and classification names and ids, contact details, GST number,
 * parent id, creation date, detected text, match percentage, cut-off time, a mobile-app flag and
 * an image list string. As a Parcelable it writes and reads all 36 fields in one fixed order so a
 * record survives a Parcel round trip. As a Comparable it sorts stores by name. The full
 * constructor fills 31 fields; the rest keep their defaults until a setter or the Parcel
 * constructor sets them.
 */
package com.syvivik.database;

import android.os.Parcel;
import android.os.Parcelable;

public class TblStores implements Comparable<TblStores>, Parcelable {
    /**
     * Not set by any regular constructor. It is 0 until setId or the Parcel constructor assigns
     * it.
     */
    private long Id;
    /**
     * A long, while ProjectId and StoreId are int. The Parcel methods use writeLong and readLong
     * for it accordingly.
     */
    private long UserId;
    private int ProjectId;
    private int StoreId;
    private String StoreCode;
    private String clientStoreCode;
    private String StoreName;
    private int assignedStoreId;
    private String storeGps;
    private String imagePath;
    private String storeAddress;
    private String city;
    private int cityId;
    /**
     * This class has no setter for this field, so only the Parcel constructor assigns it. Objects
     * built with the other constructors report 0.
     */
    private int isActive;
    private String storeChannel;
    private String storeCategory;
    private String storeClassification;
    private String mobileNo;
    private String state;
    private int stateId;
    private int storeCategoryId;
    private int storeChannelId;
    private int storeClassificationId;
    private String postalCode;
    private String ownerName;
    private String storeEmail;
    private int parentId;
    private String gstNumber;
    private String createdDate;
    private String country;
    private int countryId;
    private String detectedText;
    private float matchPercentage;
    /**
     * storeCutOffTime, fromMobileApp and storeImageList are absent from the full constructor. They
     * are filled only by their setters or the Parcel constructor.
     */
    private String storeCutOffTime;
    private int fromMobileApp;
    /**
     * A single String, not a collection; any list structure inside it is up to the code that sets
     * it.
     */
    private String storeImageList;

    /**
     * Assigns every field except Id, isActive, storeCutOffTime, fromMobileApp and storeImageList.
     * clientStoreCode comes before storeCode, and the category, channel and classification ids
     * come near the end, apart from their names. Because many neighbouring parameters are Strings
     * or ints, misordered arguments compile silently.
     */
    public TblStores(long userId, int projectId, int StoreId, String clientStoreCode,
                     String storeCode,
                     String storeName,
                     int assignedStoreId,
                     String storeGps,
                     String imagePath,
                     String storeAddress,
                     String city,
                     int cityId,
                     String state,
                     int stateId,
                     String country,
                     int countryId,
                     String storeChannel,
                     String storeCategory,
                     String storeClassification,
                     String mobileNo,
                     String ownerName,
                     String storeEmail,
                     String postalCode,
                     String gstNumber,
                     int parentId,
                     String createdDate,
                     int storeCategoryId,
                     int storeChannelId,
                     int storeClassificationId,
                     String detectedText,
                     float matchPercentage) {
        super();
        this.StoreId = StoreId;
        this.clientStoreCode = clientStoreCode;
        this.assignedStoreId = assignedStoreId;
        this.StoreCode = storeCode;
        this.UserId = userId;
        this.ProjectId = projectId;
        this.StoreName = storeName;
        this.storeGps = storeGps;
        this.imagePath = imagePath;
        this.storeAddress = storeAddress;
        this.city = city;
        this.cityId = cityId;
        this.state = state;
        this.stateId = stateId;
        this.country = country;
        this.countryId = countryId;
        this.storeChannel = storeChannel;
        this.storeCategory = storeCategory;
        this.storeClassification = storeClassification;
        this.mobileNo = mobileNo;
        this.ownerName = ownerName;
        this.storeEmail = storeEmail;
        this.postalCode = postalCode;
        this.gstNumber = gstNumber;
        this.parentId = parentId;
        this.createdDate = createdDate;
        this.storeCategoryId = storeCategoryId;
        this.storeChannelId = storeChannelId;
        this.storeClassificationId = storeClassificationId;
        this.detectedText = detectedText;
        this.matchPercentage = matchPercentage;
    }

    /**
     * Leaves every String null and every number 0. compareTo throws NullPointerException on such
     * an object until setStoreName gives it a name.
     */
    public TblStores() {

    }

    /**
     * Sets only StoreId and StoreName, which is enough for compareTo since sorting reads the name
     * alone. Everything else keeps its default.
     */
    public TblStores(int id, String name) {
        this.StoreId = id;
        this.StoreName = name;
    }

    /**
     * Reads all 36 values in exactly the order writeToParcel writes them. The read method must
     * match the write method for each field (long for Id and UserId, float for matchPercentage,
     * int or String otherwise), or every later field is misread.
     */
    protected TblStores(Parcel in) {
        Id = in.readLong();
        UserId = in.readLong();
        ProjectId = in.readInt();
        StoreId = in.readInt();
        StoreCode = in.readString();
        clientStoreCode = in.readString();
        StoreName = in.readString();
        assignedStoreId = in.readInt();
        storeGps = in.readString();
        imagePath = in.readString();
        storeAddress = in.readString();
        city = in.readString();
        cityId = in.readInt();
        isActive = in.readInt();
        storeChannel = in.readString();
        storeCategory = in.readString();
        storeClassification = in.readString();
        mobileNo = in.readString();
        state = in.readString();
        stateId = in.readInt();
        storeCategoryId = in.readInt();
        storeChannelId = in.readInt();
        storeClassificationId = in.readInt();
        postalCode = in.readString();
        ownerName = in.readString();
        storeEmail = in.readString();
        parentId = in.readInt();
        gstNumber = in.readString();
        createdDate = in.readString();
        country = in.readString();
        countryId = in.readInt();
        detectedText = in.readString();
        matchPercentage = in.readFloat();
        storeCutOffTime = in.readString();
        fromMobileApp = in.readInt();
        storeImageList = in.readString();
    }

    /**
     * Android's Parcelable contract needs this to rebuild TblStores objects. newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<TblStores> CREATOR = new Creator<TblStores>() {
        @Override
        public TblStores createFromParcel(Parcel in) {
            return new TblStores(in);
        }

        @Override
        public TblStores[] newArray(int size) {
            return new TblStores[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout. A new field must be written here and read in the Parcel
        // constructor at the same position.
        dest.writeLong(Id);
        dest.writeLong(UserId);
        dest.writeInt(ProjectId);
        dest.writeInt(StoreId);
        dest.writeString(StoreCode);
        dest.writeString(clientStoreCode);
        dest.writeString(StoreName);
        dest.writeInt(assignedStoreId);
        dest.writeString(storeGps);
        dest.writeString(imagePath);
        dest.writeString(storeAddress);
        dest.writeString(city);
        dest.writeInt(cityId);
        dest.writeInt(isActive);
        dest.writeString(storeChannel);
        dest.writeString(storeCategory);
        dest.writeString(storeClassification);
        dest.writeString(mobileNo);
        dest.writeString(state);
        dest.writeInt(stateId);
        dest.writeInt(storeCategoryId);
        dest.writeInt(storeChannelId);
        dest.writeInt(storeClassificationId);
        dest.writeString(postalCode);
        dest.writeString(ownerName);
        dest.writeString(storeEmail);
        dest.writeInt(parentId);
        dest.writeString(gstNumber);
        dest.writeString(createdDate);
        dest.writeString(country);
        dest.writeInt(countryId);
        dest.writeString(detectedText);
        dest.writeFloat(matchPercentage);
        dest.writeString(storeCutOffTime);
        dest.writeInt(fromMobileApp);
        dest.writeString(storeImageList);
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int ProjectId) {
        this.ProjectId = ProjectId;
    }

    public int getStoreId() {
        return StoreId;
    }

    public void setStoreId(int StoreId) {
        this.StoreId = StoreId;
    }

    public String getStoreCode() {
        return StoreCode;
    }

    public void setStoreCode(String StoreCode) {
        this.StoreCode = StoreCode;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

    public String getClientStoreCode() {
        return clientStoreCode;
    }

    public void setClientStoreCode(String clientStoreCode) {
        this.clientStoreCode = clientStoreCode;
    }

    public int getAssignedStoreId() {
        return assignedStoreId;
    }

    public void setAssignedStoreId(int assignedStoreId) {
        this.assignedStoreId = assignedStoreId;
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

    /**
     * Has no matching setter; the value comes only from a Parcel or stays 0.
     */
    public int getIsActive() {
        return isActive;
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

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getStoreEmail() {
        return storeEmail;
    }

    public void setStoreEmail(String storeEmail) {
        this.storeEmail = storeEmail;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * Kept as a String here, not as a long timestamp like the dates in TblStoreImage.
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public int compareTo(TblStores another) {
        // Orders stores by StoreName with String.compareTo, which compares UTF-16 code units and
        // is case-sensitive, so "Zeta Mart" sorts before "alpha store". A null name on either side
        // throws NullPointerException. The class does not override equals, so two stores with the
        // same name compare as 0 yet stay unequal. A TreeSet or TreeMap would keep only one of
        // them.
        return StoreName.compareTo(another.StoreName);
    }

    public String getDetectedText() {
        return detectedText;
    }

    public void setDetectedText(String detectedText) {
        this.detectedText = detectedText;
    }

    public float getMatchPercentage() {
        return matchPercentage;
    }

    public void setMatchPercentage(float matchPercentage) {
        // Stored as a float and written with writeFloat, so it keeps float precision through a
        // Parcel.
        this.matchPercentage = matchPercentage;
    }

    public String getStoreCutOffTime() {
        return storeCutOffTime;
    }

    public void setStoreCutOffTime(String storeCutOffTime) {
        this.storeCutOffTime = storeCutOffTime;
    }

    public int getFromMobileApp() {
        return fromMobileApp;
    }

    public void setFromMobileApp(int fromMobileApp) {
        // An int flag; the class itself sets it only from this setter or a Parcel.
        this.fromMobileApp = fromMobileApp;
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

    public String getStoreImageList() {
        return storeImageList;
    }

    public void setStoreImageList(String storeImageList) {
        // Assigns the whole string as given; the class does not parse or split it.
        this.storeImageList = storeImageList;
    }
}
