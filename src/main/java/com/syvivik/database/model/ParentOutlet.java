package com.syvivik.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvivik.database.ParentDeviation;
import com.syvivik.database.TblParentStoreCustomAttribute;
import com.syvivik.model.StoreDetail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Outlet that groups child stores. It is Parcelable, and equality and hashing use parentOutletId
 * only. Some fields are not written to the parcel; see writeToParcel.
 */
public class ParentOutlet implements Parcelable {

    private List<Integer> storeList;

    /**
     * Null email, mobile, address and GPS become "", but name, code and client code stay null if
     * passed null. storeList keeps the caller's list reference.
     */
    public ParentOutlet(int parentOutletId, String parentOutletName, String parentOutletCode, String parentOutletClientCode, String parentOutletEmail, String parentOutletMobile, String parentOutletAddress, int parentOutletCityId, int parentOutletProjectId, String parentOutletGPS, int parentOutletStatus, List<Integer> storeList) {
        this.parentOutletId = parentOutletId;
        this.parentOutletName = parentOutletName;
        this.parentOutletCode = parentOutletCode;
        this.parentOutletClientCode = parentOutletClientCode;
        this.parentOutletEmail = parentOutletEmail==null?"":parentOutletEmail;
        this.parentOutletMobile = parentOutletMobile==null?"": parentOutletMobile;
        this.parentOutletAddress = parentOutletAddress==null?"":parentOutletAddress;
        this.parentOutletCityId = parentOutletCityId;
        this.parentOutletProjectId = parentOutletProjectId;
        this.parentOutletGPS = parentOutletGPS==null? "":parentOutletGPS;
        this.parentOutletStatus = parentOutletStatus;
        this.storeList=storeList;
    }

    /**
     * Leaves every other field at its default, so string getters return null.
     */
    public ParentOutlet(int parentOutletId) {
        this.parentOutletId = parentOutletId;
    }

    public ParentOutlet() {
    }

    public ParentOutlet(int id, String storeName) {
        this.parentOutletId = id;
        this.parentOutletName = storeName;
    }

    public List<Integer> getStoreList()
    {
        return storeList;
    }

    public void setStoreList(List<Integer> storeList)
    {
        this.storeList = storeList;
    }

    public int getParentOutletProjectId() {
        return parentOutletProjectId;
    }

    public void setParentOutletProjectId(int parentOutletProjectId) {
        this.parentOutletProjectId = parentOutletProjectId;
    }

    private int parentOutletId;
    private String parentOutletName;
    private String parentOutletCode;
    private String parentOutletClientCode;
    private String parentOutletEmail;
    private String parentOutletMobile;
    private String parentOutletAddress;
    private int parentOutletCityId;
    private int parentOutletProjectId;
    private String parentOutletGPS;
    private int parentOutletStatus;

    public int getParentOutletId() {
        return parentOutletId;
    }

    public void setParentOutletId(int parentOutletId) {
        this.parentOutletId = parentOutletId;
    }

    public String getParentOutletName() {
        return parentOutletName;
    }

    public void setParentOutletName(String parentOutletName) {
        this.parentOutletName = parentOutletName;
    }

    public String getParentOutletCode() {
        return parentOutletCode;
    }

    public void setParentOutletCode(String parentOutletCode) {
        this.parentOutletCode = parentOutletCode;
    }

    public String getParentOutletClientCode() {
        return parentOutletClientCode;
    }

    public void setParentOutletClientCode(String parentOutletClientCode) {
        this.parentOutletClientCode = parentOutletClientCode;
    }

    public String getParentOutletEmail() {
        return parentOutletEmail;
    }

    public void setParentOutletEmail(String parentOutletEmail) {
        this.parentOutletEmail = parentOutletEmail;
    }

    public String getParentOutletMobile() {
        return parentOutletMobile;
    }

    public void setParentOutletMobile(String parentOutletMobile) {
        this.parentOutletMobile = parentOutletMobile;
    }

    public String getParentOutletAddress() {
        return parentOutletAddress;
    }

    public void setParentOutletAddress(String parentOutletAddress) {
        this.parentOutletAddress = parentOutletAddress;
    }

    public int getParentOutletCityId() {
        return parentOutletCityId;
    }

    public void setParentOutletCityId(int parentOutletCityId) {
        this.parentOutletCityId = parentOutletCityId;
    }

    public String getParentOutletGPS() {
        return parentOutletGPS;
    }

    public void setParentOutletGPS(String parentOutletGPS) {
        this.parentOutletGPS = parentOutletGPS;
    }

    public int getParentOutletStatus() {
        return parentOutletStatus;
    }

    public void setParentOutletStatus(int parentOutletStatus) {
        this.parentOutletStatus = parentOutletStatus;
    }

    private List<StoreDetail> plannedList;
    private List<StoreDetail> unplannedList;
    private Set<Integer> completedPlannedStores;
    private Set<Integer> completedUnplannedStores;
    private Set<Integer> incompletePlannedStores;
    private Set<Integer> incompleteUnPlannedStores;

    /**
     * These lazy getters create an empty collection on first call and return the stored instance.
     * Callers that add to the result change this outlet's state. The two incomplete sets have no
     * setters, so this is the only way to fill them.
     */
    public Set<Integer> getIncompleteUnplannedStores()
    {
        if (incompleteUnPlannedStores==null)
            incompleteUnPlannedStores = new HashSet<>();
        return incompleteUnPlannedStores;
    }

    public Set<Integer> getIncompletePlannedStores()
    {
        if (incompletePlannedStores==null)
            incompletePlannedStores = new HashSet<>();
        return incompletePlannedStores;
    }

    public List<StoreDetail> getPlannedList() {
        if (plannedList == null)
            plannedList = new ArrayList<>();
        return plannedList;
    }

    public void setPlannedList(List<StoreDetail> plannedList) {
        this.plannedList = plannedList;
    }

    public List<StoreDetail> getUnplannedList() {
        if (unplannedList == null)
            unplannedList = new ArrayList<>();
        return unplannedList;
    }

    public void setUnplannedList(List<StoreDetail> unplannedList) {
        this.unplannedList = unplannedList;
    }

    public Set<Integer> getCompletedPlannedStores() {
        if (completedPlannedStores == null)
            completedPlannedStores = new HashSet<>();
        return completedPlannedStores;
    }

    public void setCompletedPlannedStores(Set<Integer> completedPlannedStores) {
        this.completedPlannedStores = completedPlannedStores;
    }

    public Set<Integer> getCompletedUnplannedStores() {
        if (completedUnplannedStores == null)
            completedUnplannedStores = new HashSet<>();
        return completedUnplannedStores;
    }

    public void setCompletedUnplannedStores(Set<Integer> completedUnplannedStores) {
        this.completedUnplannedStores = completedUnplannedStores;
    }


    /**
     * Only parentOutletId is compared, so outlets with the same id but different store lists or
     * progress sets are equal. hashCode returns that id directly, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ParentOutlet that = (ParentOutlet) o;
        return parentOutletId == that.parentOutletId;

    }

    @Override
    public int hashCode() {
        return parentOutletId;
    }

    private float distance;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    private boolean startWorking;

    public boolean isStartWorking() {
        return startWorking;
    }

    public void setStartWorking(boolean startWorking) {
        this.startWorking = startWorking;
    }

    private ParentDeviation parentDeviation;

    public ParentDeviation getParentDeviation() {
        return parentDeviation;
    }

    public void setParentDeviation(ParentDeviation parentDeviation) {
        this.parentDeviation = parentDeviation;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order must match the read order in ParentOutlet(Parcel) field for field;
     * reordering either side shifts every later value. storeList, the four completed and
     * incomplete sets, parentDeviation and customAttributes are not written, so they are null
     * after a parcel round trip. The lazy getters then return empty collections.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.parentOutletId);
        dest.writeString(this.parentOutletName);
        dest.writeString(this.parentOutletCode);
        dest.writeString(this.parentOutletClientCode);
        dest.writeString(this.parentOutletEmail);
        dest.writeString(this.parentOutletMobile);
        dest.writeString(this.parentOutletAddress);
        dest.writeInt(this.parentOutletCityId);
        dest.writeInt(this.parentOutletProjectId);
        dest.writeString(this.parentOutletGPS);
        dest.writeInt(this.parentOutletStatus);
        // A null list is written as a -1 marker, and createTypedArrayList then reads it back as
        // null.
        dest.writeTypedList(this.plannedList);
        dest.writeTypedList(this.unplannedList);
        dest.writeFloat(this.distance);
        // The boolean is written as one byte (1 or 0) and read back as "not 0".
        dest.writeByte(this.startWorking ? (byte) 1 : (byte) 0);
    }

    /**
     * Used only by CREATOR. StoreDetail.CREATOR must read exactly what StoreDetail writes.
     */
    protected ParentOutlet(Parcel in)
    {
        this.parentOutletId = in.readInt();
        this.parentOutletName = in.readString();
        this.parentOutletCode = in.readString();
        this.parentOutletClientCode = in.readString();
        this.parentOutletEmail = in.readString();
        this.parentOutletMobile = in.readString();
        this.parentOutletAddress = in.readString();
        this.parentOutletCityId = in.readInt();
        this.parentOutletProjectId = in.readInt();
        this.parentOutletGPS = in.readString();
        this.parentOutletStatus = in.readInt();
        this.plannedList = in.createTypedArrayList(StoreDetail.CREATOR);
        this.unplannedList = in.createTypedArrayList(StoreDetail.CREATOR);
        this.distance = in.readFloat();
        this.startWorking = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ParentOutlet> CREATOR = new Parcelable.Creator<ParentOutlet>()
    {
        @Override
        public ParentOutlet createFromParcel(Parcel source)
        {
            return new ParentOutlet(source);
        }

        @Override
        public ParentOutlet[] newArray(int size)
        {
            return new ParentOutlet[size];
        }
    };

    private List<TblParentStoreCustomAttribute> customAttributes;

    public List<TblParentStoreCustomAttribute> getCustomAttributes()
    {
        return customAttributes;
    }

    public void setCustomAttributes(List<TblParentStoreCustomAttribute> customAttributes)
    {
        this.customAttributes = customAttributes;
    }
    @Override
    public String toString() {
        // customAttributes prints "[]" when null. Every other null collection prints as null,
        // inside quotes for most of them.
        return "{"
                + "\"parentOutletId\":" + parentOutletId
                + ", \"parentOutletName\":\"" + parentOutletName
                + "\", \"parentOutletCode\":\"" + parentOutletCode
                + "\", \"parentOutletClientCode\":\"" + parentOutletClientCode
                + "\", \"parentOutletEmail\":\"" + parentOutletEmail
                + "\", \"parentOutletMobile\":\"" + parentOutletMobile
                + "\", \"parentOutletAddress\":\"" + parentOutletAddress
                + "\", \"parentOutletCityId\":" + parentOutletCityId
                + ", \"parentOutletProjectId\":" + parentOutletProjectId
                + ", \"parentOutletGPS\":\"" + parentOutletGPS
                + "\", \"parentOutletStatus\":" + parentOutletStatus
                + ", \"storeList\":\"" + storeList
                + "\", \"plannedList\":\"" + plannedList
                + "\", \"unplannedList\":\"" + unplannedList
                + "\", \"completedPlannedStores\":\"" + completedPlannedStores
                + "\", \"completedUnplannedStores\":\"" + completedUnplannedStores
                + "\", \"incompletePlannedStores\":\"" + incompletePlannedStores
                + "\", \"incompleteUnPlannedStores\":\"" + incompleteUnPlannedStores
                + "\", \"distance\":" + distance
                + ", \"startWorking\":" + startWorking
                + ", \"parentDeviation\":\"" + parentDeviation
                + "\", \"customAttributes\":" + (customAttributes != null? customAttributes.toString():"[]") +

                "}";
    }


}
