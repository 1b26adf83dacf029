/*
 * Describes one expense line of a claim, read and written by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. Marshalling is symmetric: writeToParcel
 * emits the fields in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence. CREATOR is the entry point Android uses to rebuild an instance. The transient fields
 * are left out under Gson's default settings but still travel through the Parcel, so they survive
 * a hand-off between screens without ever reaching the JSON.
 */
package com.syvivik.webservice.apimodel.claimManagement.request;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubClaimRequestModel implements Parcelable {
  /**
   * This field has no SerializedName annotation. In the Parcel it is the last value written and
   * the last one read.
   */
  private String associatedUserNames;
  @SerializedName("id")
  private long id;
  @SerializedName("fkExpenseId")
  private Integer fkExpenseId;
  @SerializedName("expenseName")
  private String expenseName;
  @SerializedName("expenseDate")
  private String expenseDate;
  @SerializedName("expenseDescription")
  private String expenseDescription;
  @SerializedName("requestedAmount")
  private float requestedAmount;
  @SerializedName("approvedAmount")
  private float approvedAmount;
  @SerializedName("distanceTravelled")
  private float distanceTravelled;
  /**
   * The list starts as null, not empty, so callers must check for null before iterating. A null
   * list also survives the Parcel as null, because writeTypedList records a length of -1 and
   * createTypedArrayList turns that back into null.
   */
  @SerializedName("subClaimDocsList")
  private List<SubClaimDocsModel> subClaimDocsList = null;
  @SerializedName("referenceForSupporting")
  private String referenceForSupporting;
  @SerializedName("startLocation")
  private String startLocation;
  @SerializedName("endLocation")
  private String endLocation;
  @SerializedName("startKm")
  private int startKm;
  @SerializedName("endKm")
  private int endKm;

  /**
   * These transient fields are skipped by Gson's default settings, yet they are still parcelled,
   * so the values persist within the app.
   */
  private transient int expenseType;
  private transient List<Uri> uriList = new ArrayList<>();

  /**
   * The index stays -1 until setIndex is called, and whatever value it holds is carried through
   * the Parcel.
   */
  private transient int index = -1;

  public SubClaimRequestModel() {
  }

  /**
   * Reads must follow writeToParcel exactly. Adding, dropping or reordering one field on only one
   * side shifts every later read and yields a corrupted object rather than an error.
   */
  protected SubClaimRequestModel(Parcel in) {
    id = in.readLong();
    // A leading flag byte separates null from a real id. A 0 means null and nothing follows. A 1
    // is followed by the int, so an id of 42 arrives as byte 1 and then int 42.
    if (in.readByte() == 0) {
      fkExpenseId = null;
    } else {
      fkExpenseId = in.readInt();
    }
    expenseName = in.readString();
    expenseDate = in.readString();
    expenseDescription = in.readString();
    requestedAmount = in.readFloat();
    approvedAmount = in.readFloat();
    distanceTravelled = in.readFloat();
    // SubClaimDocsModel.CREATOR rebuilds each document entry. If a null list was written, this
    // gives back null.
    subClaimDocsList = in.createTypedArrayList(SubClaimDocsModel.CREATOR);
    referenceForSupporting = in.readString();
    startLocation = in.readString();
    endLocation = in.readString();
    startKm = in.readInt();
    endKm = in.readInt();
    // The Parcel produces a new list here, which replaces the empty default. A uriList that was
    // set to null before writing comes back as null.
    uriList = in.createTypedArrayList(Uri.CREATOR);
    index = in.readInt();
    expenseType = in.readInt();
    associatedUserNames = in.readString();
  }

  /**
   * Android finds this static CREATOR by name when it unparcels the object. newArray only
   * allocates an array of nulls.
   */
  public static final Creator<SubClaimRequestModel> CREATOR = new Creator<SubClaimRequestModel>() {
    @Override
    public SubClaimRequestModel createFromParcel(Parcel in) {
      return new SubClaimRequestModel(in);
    }

    @Override
    public SubClaimRequestModel[] newArray(int size) {
      return new SubClaimRequestModel[size];
    }
  };

  public String getAssociatedUserNames() {
    return associatedUserNames;
  }

  public void setAssociatedUserNames(String associatedUserNames) {
    this.associatedUserNames = associatedUserNames;
  }

  public String getReferenceForSupporting() {
    return referenceForSupporting;
  }

  public void setReferenceForSupporting(String referenceForSupporting) {
    this.referenceForSupporting = referenceForSupporting;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public Integer getFkExpenseId() {
    return fkExpenseId;
  }

  public void setFkExpenseId(Integer fkExpenseId) {
    this.fkExpenseId = fkExpenseId;
  }

  public String getExpenseName() {
    return expenseName;
  }

  public void setExpenseName(String expenseName) {
    this.expenseName = expenseName;
  }

  public String getExpenseDate() {
    return expenseDate;
  }

  public void setExpenseDate(String expenseDate) {
    this.expenseDate = expenseDate;
  }

  public String getExpenseDescription() {
    return expenseDescription;
  }

  public void setExpenseDescription(String expenseDescription) {
    this.expenseDescription = expenseDescription;
  }

  public float getRequestedAmount() {
    return requestedAmount;
  }

  public void setRequestedAmount(float requestedAmount) {
    this.requestedAmount = requestedAmount;
  }

  public float getApprovedAmount() {
    return approvedAmount;
  }

  public void setApprovedAmount(float approvedAmount) {
    this.approvedAmount = approvedAmount;
  }

  /**
   * This returns the stored list itself, not a copy, so changes the caller makes show up in this
   * object.
   */
  public List<SubClaimDocsModel> getSubClaimDocsList() {
    return subClaimDocsList;
  }

  public void setSubClaimDocsList(List<SubClaimDocsModel> subClaimDocsList) {
    this.subClaimDocsList = subClaimDocsList;
  }

  public float getDistanceTravelled() {
    return distanceTravelled;
  }

  public void setDistanceTravelled(float distanceTravelled) {
    this.distanceTravelled = distanceTravelled;
  }

  public int getExpenseType() {
    return expenseType;
  }

  public void setExpenseType(int expenseType) {
    this.expenseType = expenseType;
  }

  public String getStartLocation() {
    return startLocation;
  }

  public void setStartLocation(String startLocation) {
    this.startLocation = startLocation;
  }

  public String getEndLocation() {
    return endLocation;
  }

  public void setEndLocation(String endLocation) {
    this.endLocation = endLocation;
  }

  public int getStartKm() {
    return startKm;
  }

  public void setStartKm(int startKm) {
    this.startKm = startKm;
  }

  public int getEndKm() {
    return endKm;
  }

  public void setEndKm(int endKm) {
    this.endKm = endKm;
  }

  /**
   * Like the docs list, this hands out the live list, so adding to it changes this object's
   * contents.
   */
  public List<Uri> getUriList() {
    return uriList;
  }

  public void setUriList(List<Uri> uriList) {
    this.uriList = uriList;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  /**
   * Zero reports that no special objects, such as file descriptors, are marshalled.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    // The flag byte keeps a null id from being written as an int, which would fail on unboxing.
    if (fkExpenseId == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(fkExpenseId);
    }
    dest.writeString(expenseName);
    dest.writeString(expenseDate);
    dest.writeString(expenseDescription);
    dest.writeFloat(requestedAmount);
    dest.writeFloat(approvedAmount);
    dest.writeFloat(distanceTravelled);
    dest.writeTypedList(subClaimDocsList);
    dest.writeString(referenceForSupporting);
    dest.writeString(startLocation);
    dest.writeString(endLocation);
    dest.writeInt(startKm);
    dest.writeInt(endKm);
    // Uri implements Parcelable, so writeTypedList can store each element directly, and the Parcel
    // constructor reads them back with Uri.CREATOR.
    dest.writeTypedList(uriList);
    dest.writeInt(index);
    dest.writeInt(expenseType);
    dest.writeString(associatedUserNames);
  }
}
