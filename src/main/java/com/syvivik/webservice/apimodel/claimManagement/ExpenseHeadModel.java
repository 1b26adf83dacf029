/*
 * Describes one expense head: Gson reads it from JSON, and Android passes it between components as
 * a Parcelable. Several fields use Java names that differ from their JSON keys, such as
 * expenseHeadId for expenseId and policyAmount for expAmount. writeToParcel and the Parcel
 * constructor handle all 14 fields in the same order, and both must change together. The boolean
 * is carried as an int, and the slab list is carried as a Parcel list.
 */
package com.syvivik.webservice.apimodel.claimManagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExpenseHeadModel implements Parcelable {

    /**
     * JSON keys go through SerializedName, so renaming a Java field does not change the JSON key
     * it maps to.
     */
    @SerializedName("expenseHeadId")
    private int expenseId;

    @SerializedName("expenseHeadName")
    private String expenseName;

    @SerializedName("description")
    private String expDescription;

    @SerializedName("policyType")
    private int expType;

    @SerializedName("policyAmount")
    private float expAmount;

    /**
     * A primitive boolean, so a missing key gives false; it is written to the Parcel as the int 1
     * or 0.
     */
    @SerializedName("supportingFlag")
    private boolean supportingFlag;

    @SerializedName("refNumberForSupportingFlag")
    private int refNumberForSupportingFlag;

    @SerializedName("descriptionFlag")
    private int descriptionFlag;

    @SerializedName("limitCheck")
    private int limitCheck;

    @SerializedName("limitAmount")
    private float limitAmount;

    @SerializedName("amount")
    private float amount;

    @SerializedName("allowForAttandanceStatus")
    private int allowForAttandanceStatus;

    /**
     * A null list written with writeList comes back from readList as an empty list, not null,
     * because readList adds nothing when the stored count is -1.
     */
    @SerializedName("distanceSlabList")
    private List<DistanceSlabModel> distanceSlabList;

    @SerializedName("selectSubOrdinate")
    private int selectSubOrdinate;


    /**
     * Reads values in the same order writeToParcel writes them; a mismatch would shift every later
     * value onto the wrong field.
     */
    protected ExpenseHeadModel(Parcel in) {
        expenseId = in.readInt();
        expenseName = in.readString();
        expDescription = in.readString();
        expType = in.readInt();
        expAmount = in.readFloat();
        // Only the int 1 becomes true, and any other value becomes false, which matches the 1/0
        // written on the write side.
        supportingFlag = in.readInt() == 1;
        refNumberForSupportingFlag = in.readInt();
        descriptionFlag = in.readInt();
        limitCheck = in.readInt();
        limitAmount = in.readFloat();
        amount = in.readFloat();
        allowForAttandanceStatus = in.readInt();
        // readList fills a list that already exists instead of returning one, so the list is
        // created first. This class's class loader is passed so that the element class can be
        // loaded.
        distanceSlabList = new ArrayList<>();
        in.readList(distanceSlabList, getClass().getClassLoader());
        selectSubOrdinate = in.readInt();

    }

    /**
     * Android finds this static field by name when it rebuilds objects from a Parcel, and it
     * delegates to the protected constructor.
     */
    public static final Creator<ExpenseHeadModel> CREATOR = new Creator<ExpenseHeadModel>() {
        @Override
        public ExpenseHeadModel createFromParcel(Parcel in) {
            return new ExpenseHeadModel(in);
        }

        @Override
        public ExpenseHeadModel[] newArray(int size) {
            return new ExpenseHeadModel[size];
        }
    };

    public int getExpenseId() {
        return expenseId;
    }

    public void setExpenseId(int expenseId) {
        this.expenseId = expenseId;
    }

    public String getExpenseName() {
        return expenseName;
    }

    public void setExpenseName(String expenseName) {
        this.expenseName = expenseName;
    }

    public String getExpDescription() {
        return expDescription;
    }

    public void setExpDescription(String expDescription) {
        this.expDescription = expDescription;
    }

    public int getExpType() {
        return expType;
    }

    public void setExpType(int expType) {
        this.expType = expType;
    }

    public float getExpAmount() {
        return expAmount;
    }

    public void setExpAmount(float expAmount) {
        this.expAmount = expAmount;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getSupportingFlag() {
        return supportingFlag;
    }

    /**
     * The Boolean is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setSupportingFlag(Boolean supportingFlag) {
        this.supportingFlag = supportingFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(expenseId);
        dest.writeString(expenseName);
        dest.writeString(expDescription);
        dest.writeInt(expType);
        dest.writeFloat(expAmount);
        dest.writeInt(supportingFlag == true ? 1 : 0);
        dest.writeInt(refNumberForSupportingFlag);
        dest.writeInt(descriptionFlag);
        dest.writeInt(limitCheck);
        dest.writeFloat(limitAmount);
        dest.writeFloat(amount);
        dest.writeInt(allowForAttandanceStatus);
        // writeList writes the list size followed by each element, and selectSubOrdinate follows
        // it as the final int.
        dest.writeList(distanceSlabList);
        dest.writeInt(selectSubOrdinate);

    }

    public List<DistanceSlabModel> getDistanceSlabList() {
        return distanceSlabList;
    }

    public void setDistanceSlabList(List<DistanceSlabModel> distanceSlabList) {
        this.distanceSlabList = distanceSlabList;
    }

    public int getRefNumberForSupportingFlag() {
        return refNumberForSupportingFlag;
    }

    public void setRefNumberForSupportingFlag(int refNumberForSupportingFlag) {
        this.refNumberForSupportingFlag = refNumberForSupportingFlag;
    }

    public int getDescriptionFlag() {
        return descriptionFlag;
    }

    public void setDescriptionFlag(int descriptionFlag) {
        this.descriptionFlag = descriptionFlag;
    }

    public int getLimitCheck() {
        return limitCheck;
    }

    public void setLimitCheck(int limitCheck) {
        this.limitCheck = limitCheck;
    }

    public float getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(float limitAmount) {
        this.limitAmount = limitAmount;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getAllowForAttandanceStatus() {
        return allowForAttandanceStatus;
    }

    public void setAllowForAttandanceStatus(int allowForAttandanceStatus) {
        this.allowForAttandanceStatus = allowForAttandanceStatus;
    }

    public int getSelectSubOrdinate() {
        return selectSubOrdinate;
    }

    public void setSelectSubOrdinate(int selectSubOrdinate) {
        this.selectSubOrdinate = selectSubOrdinate;
    }
}
