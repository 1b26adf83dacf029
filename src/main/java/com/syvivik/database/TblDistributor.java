package com.syvivik.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvivik.model.OptionDetails;

import java.util.ArrayList;
import java.util.List;

public class TblDistributor implements Parcelable, Comparable<TblDistributor> {
    private String address;
    private long cityId;
    private String cityName;
    private String clientDistCode;
    private int code;
    private int distributorId;
    private boolean expanded;
    private String gps;
    private int id;
    private String mobile;
    private String name;
    private String ownerName;
    private int projectId;
    private boolean searchExpanded;
    private int storeId;
    private String storeIdGroup;
    private int isActive;
    private transient List<OptionDetails> optionDetails = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getClientDistCode() {
        return clientDistCode;
    }

    public void setClientDistCode(String clientDistCode) {
        this.clientDistCode = clientDistCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(int distributorId) {
        this.distributorId = distributorId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public boolean isSearchExpanded() {
        return searchExpanded;
    }

    public void setSearchExpanded(boolean searchExpanded) {
        this.searchExpanded = searchExpanded;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreIdGroup() {
        return storeIdGroup;
    }

    public void setStoreIdGroup(String storeIdGroup) {
        this.storeIdGroup = storeIdGroup;
    }

    public int getIsActive() {
        return isActive;
    }

    public List<OptionDetails> getOptionDetails() {
        return optionDetails;
    }

    public TblDistributor() {
    }

    protected TblDistributor(Parcel in) {
        address = in.readString();
        cityId = in.readLong();
        cityName = in.readString();
        clientDistCode = in.readString();
        code = in.readInt();
        distributorId = in.readInt();
        expanded = in.readByte() != 0;
        gps = in.readString();
        id = in.readInt();
        mobile = in.readString();
        name = in.readString();
        ownerName = in.readString();
        projectId = in.readInt();
        searchExpanded = in.readByte() != 0;
        storeId = in.readInt();
        storeIdGroup = in.readString();
        isActive = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeLong(cityId);
        dest.writeString(cityName);
        dest.writeString(clientDistCode);
        dest.writeInt(code);
        dest.writeInt(distributorId);
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeString(gps);
        dest.writeInt(id);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(ownerName);
        dest.writeInt(projectId);
        dest.writeByte((byte) (searchExpanded ? 1 : 0));
        dest.writeInt(storeId);
        dest.writeString(storeIdGroup);
        dest.writeInt(isActive);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TblDistributor> CREATOR = new Creator<TblDistributor>() {
        @Override
        public TblDistributor createFromParcel(Parcel in) {
            return new TblDistributor(in);
        }

        @Override
        public TblDistributor[] newArray(int size) {
            return new TblDistributor[size];
        }
    };

    /** By name, ignoring case, as the name-ordered queries of TblDistributorDao. */
    @Override
    public int compareTo(TblDistributor o) {
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(o.name));
    }

    /** Same distributor; the distributor lists are merged and searched by it. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return distributorId == ((TblDistributor) o).distributorId;
    }

    @Override
    public int hashCode() {
        return distributorId;
    }
}
