package com.syvivik.webservice.apimodel.claimManagement.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.syvivik.webservice.apimodel.claimManagement.ExpenseHeadModel;
import java.util.ArrayList;
import java.util.List;

public class ViewPolicyResponseModel implements Parcelable {
    @SerializedName("policyId")
    private int policyId;
    @SerializedName("policyName")
    private String policyName;
    @SerializedName("approverName")
    private String approverName;
    @SerializedName("expenseHeadsList")
    private List<ExpenseHeadModel> expenseHeadsList;
    @SerializedName("allowPreviuosMonthSubmission")
    private int allowPreviuosMonthSubmission;
    @SerializedName("numberOfPreviuosMonthAllowed")
    private int numberOfPreviuosMonthAllowed;
    @SerializedName("monthlyCutOffDateForCurrentMonth")
    private int monthlyCutOffDateForCurrentMonth;
    @SerializedName("allowMultipleClaimsForMonth")
    private int allowMultipleClaimsForMonth;
    @SerializedName("allowEditClaimsInPendingStatus")
    private int allowEditClaimsInPendingStatus;
    @SerializedName("enableAttendanceStatus")
    private int enableAttendanceStatus;
    @SerializedName("enableSubOrdinateField")
    private int enableSubOrdinateField;
    @SerializedName("showDirectReportees")
    private int showDirectReportees;
    @SerializedName("kmAllowed")
    private double kmAllowed;
    @SerializedName("distanceTravelledByExpenseMonth")
    private List<DistanceTravelledByExpenseMonthModel> distanceTravelledByExpenseMonth;
    @SerializedName("claimAppliedMonthList")
    private List<ClaimAppliedMonthModel> claimAppliedMonthList;

    public int getPolicyId() {
        return policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public List<ExpenseHeadModel> getExpenseHeadsList() {
        return expenseHeadsList;
    }

    public void setExpenseHeadsList(List<ExpenseHeadModel> expenseHeadsList) {
        this.expenseHeadsList = expenseHeadsList;
    }

    public int getAllowPreviuosMonthSubmission() {
        return allowPreviuosMonthSubmission;
    }

    public int getNumberOfPreviuosMonthAllowed() {
        return numberOfPreviuosMonthAllowed;
    }

    public int getMonthlyCutOffDateForCurrentMonth() {
        return monthlyCutOffDateForCurrentMonth;
    }

    public int getAllowMultipleClaimsForMonth() {
        return allowMultipleClaimsForMonth;
    }

    public int getAllowEditClaimsInPendingStatus() {
        return allowEditClaimsInPendingStatus;
    }

    public int getEnableAttendanceStatus() {
        return enableAttendanceStatus;
    }

    public int getEnableSubOrdinateField() {
        return enableSubOrdinateField;
    }

    public int getShowDirectReportees() {
        return showDirectReportees;
    }

    public double getKmAllowed() {
        return kmAllowed;
    }

    public List<DistanceTravelledByExpenseMonthModel> getDistanceTravelledByExpenseMonth() {
        return distanceTravelledByExpenseMonth;
    }

    public ViewPolicyResponseModel() {
    }

    protected ViewPolicyResponseModel(Parcel in) {
        policyId = in.readInt();
        policyName = in.readString();
        approverName = in.readString();
        expenseHeadsList = in.createTypedArrayList(ExpenseHeadModel.CREATOR);
        allowPreviuosMonthSubmission = in.readInt();
        numberOfPreviuosMonthAllowed = in.readInt();
        monthlyCutOffDateForCurrentMonth = in.readInt();
        allowMultipleClaimsForMonth = in.readInt();
        allowEditClaimsInPendingStatus = in.readInt();
        enableAttendanceStatus = in.readInt();
        enableSubOrdinateField = in.readInt();
        showDirectReportees = in.readInt();
        kmAllowed = in.readDouble();
        distanceTravelledByExpenseMonth = in.createTypedArrayList(DistanceTravelledByExpenseMonthModel.CREATOR);
        claimAppliedMonthList = in.createTypedArrayList(ClaimAppliedMonthModel.CREATOR);
    }

    public static final Creator<ViewPolicyResponseModel> CREATOR = new Creator<ViewPolicyResponseModel>() {
        @Override
        public ViewPolicyResponseModel createFromParcel(Parcel in) {
            return new ViewPolicyResponseModel(in);
        }

        @Override
        public ViewPolicyResponseModel[] newArray(int size) {
            return new ViewPolicyResponseModel[size];
        }
    };

    /** True when a claim was already applied for the given month (same text as monthAndYear). */
    public boolean isContainMonth(String month) {
        if (claimAppliedMonthList != null && month != null) {
            for (ClaimAppliedMonthModel model : claimAppliedMonthList) {
                if (month.equalsIgnoreCase(model.getMonthAndYear()) && model.getClaimsAppliedCount() > 0) return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(policyId);
        dest.writeString(policyName);
        dest.writeString(approverName);
        dest.writeTypedList(expenseHeadsList);
        dest.writeInt(allowPreviuosMonthSubmission);
        dest.writeInt(numberOfPreviuosMonthAllowed);
        dest.writeInt(monthlyCutOffDateForCurrentMonth);
        dest.writeInt(allowMultipleClaimsForMonth);
        dest.writeInt(allowEditClaimsInPendingStatus);
        dest.writeInt(enableAttendanceStatus);
        dest.writeInt(enableSubOrdinateField);
        dest.writeInt(showDirectReportees);
        dest.writeDouble(kmAllowed);
        dest.writeTypedList(distanceTravelledByExpenseMonth);
        dest.writeTypedList(claimAppliedMonthList);
    }
}
