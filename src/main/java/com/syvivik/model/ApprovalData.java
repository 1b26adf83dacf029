/*
 * Holds one approval record and its list of answered questions as a Parcelable, so the record can
 * travel between Android components in an Intent or Bundle. Values come in through the long
 * constructor or the setters and go out through the getters; getGavPotential rounds its stored
 * text on the way out. writeToParcel and the Parcel constructor must handle fields in the same
 * order, and the nested QuestionDetails follows the same rule for its own fields.
 */
package com.syvivik.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

public class ApprovalData implements Parcelable {

    private String plantName;

    private String dated;
    private String approverLevel;
    private int wqfQuoteId;
    private int isActive;
    private int approverId;
    private String approvalRemark;
    private int approvalStatus;
    private List<QuestionDetails> questionDetailsList;
    private String volume;
    private String transportationCost;
    private String serviceCharge;
    private String gavPotential;
    private String accountType;
    private String parentStoreName;
    private int storeId;
    private int createdBy;
    private String storeName;


    /**
     * The parameter order differs from the field order: approvalRemark comes third, and storeId
     * comes before the question list. Several neighbouring parameters share a type, so a
     * positional swap compiles without complaint.
     */
    public ApprovalData(String plantName, String dated, String approvalRemark, String approverLevel, int wqfQuoteId, int isActive, int approverId, int approvalStatus, int storeId, List<QuestionDetails> questionDetailsList, String volume, String transportationCost, String serviceCharge, String gavPotential, String accountType, String parentStoreName, int createdBy, String storeName) {
        this.plantName = plantName;
        this.dated = dated;
        this.approvalRemark = approvalRemark;
        this.approverLevel = approverLevel;
        this.wqfQuoteId = wqfQuoteId;
        this.isActive = isActive;
        this.approverId = approverId;
        this.approvalStatus = approvalStatus;
        this.storeId = storeId;
        this.questionDetailsList = questionDetailsList;
        this.volume = volume;
        this.transportationCost = transportationCost;
        this.serviceCharge = serviceCharge;
        this.gavPotential = gavPotential;
        this.accountType = accountType;
        this.parentStoreName = parentStoreName;
        this.createdBy = createdBy;
        this.storeName = storeName;
    }

    /**
     * Leaves every string and the list null and every int 0, to be filled through the setters.
     */
    public ApprovalData() {
    }


    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getPlantName() {
        return this.plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getDated() {
        return this.dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public String getApproverLevel() {
        return this.approverLevel;
    }

    public void setApproverLevel(String approverLevel) {
        this.approverLevel = approverLevel;
    }

    public int getWqfQuoteId() {
        return this.wqfQuoteId;
    }

    public void setWqfQuoteId(int wqfQuoteId) {
        this.wqfQuoteId = wqfQuoteId;
    }

    public int getIsActive() {
        return this.isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getApproverId() {
        return this.approverId;
    }

    public void setApproverId(int approverId) {
        this.approverId = approverId;
    }

    public String getApprovalRemark() {
        return this.approvalRemark;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public List<QuestionDetails> getQuestionDetailsList() {
        return this.questionDetailsList;
    }

    public void setQuestionDetailsList(List<QuestionDetails> questionDetailsList) {
        this.questionDetailsList = questionDetailsList;
    }

    public String getVolume() {
        return this.volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getTransportationCost() {
        return this.transportationCost;
    }

    public void setTransportationCost(String transportationCost) {
    
        this.transportationCost = transportationCost;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getParentStoreName() {
        return this.parentStoreName;
    }

    public void setParentStoreName(String parentStoreName) {
        this.parentStoreName = parentStoreName;
    }


    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * Rounds a numeric value to the nearest whole number and returns it as text: "1234.5" gives
     * Math.round 1235, returned as "1235", and "12.4" gives "12". Null, empty, "-" and "_" are
     * returned unchanged. Any other non-numeric text makes Double.valueOf throw
     * NumberFormatException. The stored field is not changed, so writeToParcel sends the raw text.
     */
    public String getGavPotential() {
        if (gavPotential != null && !gavPotential.isEmpty() &&
                !gavPotential.equals("-") && !gavPotential.equals("_")) {
            return String.valueOf(Math.round(Double.valueOf(gavPotential)));
        }
        return gavPotential;
    }

    public void setGavPotential(String gavPotential) {
        this.gavPotential = gavPotential;
    }


    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }



    /**
     * Android uses this to rebuild single instances and arrays from a Parcel, and it looks the
     * field up by the name CREATOR.
     */
    public static final Creator<ApprovalData> CREATOR = new Creator<ApprovalData>() {
        @Override
        public ApprovalData createFromParcel(Parcel source) {
            return new ApprovalData(source);
        }

        @Override
        public ApprovalData[] newArray(int size) {
            return new ApprovalData[size];
        }
    };

    /**
     * Reads follow the exact order of writeToParcel. Here createdBy and storeName come before
     * accountType and parentStoreName, unlike the constructor; changing the order in only one of
     * the two methods shifts every later field.
     */
    protected ApprovalData(Parcel in) {
        this.plantName = in.readString();
        this.dated = in.readString();
        this.approvalRemark = in.readString();
        this.approverLevel = in.readString();
        this.wqfQuoteId = in.readInt();
        this.isActive = in.readInt();
        this.approverId = in.readInt();
        this.approvalStatus = in.readInt();
        this.storeId = in.readInt();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        this.questionDetailsList = in.createTypedArrayList(QuestionDetails.CREATOR);
        this.volume = in.readString();
        this.transportationCost = in.readString();
        this.serviceCharge = in.readString();
        this.gavPotential = in.readString();
        this.createdBy = in.readInt();
        this.storeName = in.readString();
        this.accountType = in.readString();
        this.parentStoreName = in.readString();
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.plantName);
        dest.writeString(this.dated);
        dest.writeString(this.approvalRemark);
        dest.writeString(this.approverLevel);
        dest.writeInt(this.wqfQuoteId);
        dest.writeInt(this.isActive);
        dest.writeInt(this.approverId);
        dest.writeInt(this.approvalStatus);
        dest.writeInt(this.storeId);
        dest.writeTypedList(this.questionDetailsList);
        dest.writeString(this.volume);
        dest.writeString(this.transportationCost);
        dest.writeString(this.serviceCharge);
        dest.writeString(this.gavPotential);
        dest.writeInt(this.createdBy);
        dest.writeString(this.storeName);
        dest.writeString(this.accountType);
        dest.writeString(this.parentStoreName);
    }

    /**
     * One answered question within an approval, written inside the parent parcel through
     * writeTypedList.
     */
    public static class QuestionDetails implements Parcelable {

        private int questionId;
        private String userResponse;
        private String questionLabel;
        private String tabType;
        private int sequenceId;
        private int categoryId;
        private String lastApprovedPrice;
        private int mandatoryFlag;
        private int questionType;


        public QuestionDetails() {

        }

        /**
         * Sets only the response and sequenceId. Because equality uses sequenceId alone, such an
         * object works as a lookup key: list.indexOf(new QuestionDetails(null, 5)) finds the entry
         * whose sequenceId is 5.
         */
        public QuestionDetails(String userResponse, int sequenceId) {
            this.userResponse = userResponse;
            this.sequenceId = sequenceId;
        }

        public QuestionDetails(int questionId, String userResponse, String questionLabel, String tabType, int sequenceId, int categoryId, String lastApprovedPrice, int mandatoryFlag, int questionType) {
            this.questionId = questionId;
            this.userResponse = userResponse;
            this.questionLabel = questionLabel;
            this.tabType = tabType;
            this.sequenceId = sequenceId;
            this.categoryId = categoryId;
            this.lastApprovedPrice = lastApprovedPrice;
            this.mandatoryFlag = mandatoryFlag;
            this.questionType = questionType;
        }


        public static final Creator<QuestionDetails> CREATOR = new Creator<QuestionDetails>() {
            @Override
            public QuestionDetails createFromParcel(Parcel source) {
                return new QuestionDetails(source);
            }

            @Override
            public QuestionDetails[] newArray(int size) {
                return new QuestionDetails[size];
            }
        };

        /**
         * These reads mirror writeToParcel field for field, ints and strings interleaved.
         */
        protected QuestionDetails(Parcel in) {
            this.questionId = in.readInt();
            this.userResponse = in.readString();
            this.questionLabel = in.readString();
            this.tabType = in.readString();
            this.sequenceId = in.readInt();
            this.categoryId = in.readInt();
            this.lastApprovedPrice = in.readString();
            this.mandatoryFlag = in.readInt();
            this.questionType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.questionId);
            dest.writeString(this.userResponse);
            dest.writeString(this.questionLabel);
            dest.writeString(this.tabType);
            dest.writeInt(this.sequenceId);
            dest.writeInt(this.categoryId);
            dest.writeString(this.lastApprovedPrice);
            dest.writeInt(this.mandatoryFlag);
            dest.writeInt(this.questionType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two questions with different ids or answers but the same sequenceId are equal, so a
         * HashSet keeps only one of them. The getClass test means a subclass instance never equals
         * a plain QuestionDetails.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            QuestionDetails that = (QuestionDetails) o;
            return sequenceId == that.sequenceId;
        }

        /**
         * Hashes sequenceId alone, matching equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(sequenceId);
        }

        public int getQuestionId() {
            return this.questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getUserResponse() {
            return this.userResponse;
        }

        public void setUserResponse(String userResponse) {
            this.userResponse = userResponse;
        }

        public String getQuestionLabel() {
            return this.questionLabel;
        }

        public void setQuestionLabel(String questionLabel) {
            this.questionLabel = questionLabel;
        }

        public String getTabType() {
            return this.tabType;
        }

        public void setTabType(String tabType) {
            this.tabType = tabType;
        }

        public int getSequenceId() {
            return this.sequenceId;
        }

        public void setSequenceId(int sequenceId) {
            this.sequenceId = sequenceId;
        }

        public int getCategoryId() {
            return this.categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getLastApprovedPrice() {
            return this.lastApprovedPrice;
        }

        public void setLastApprovedPrice(String lastApprovedPrice) {
            this.lastApprovedPrice = lastApprovedPrice;
        }

        public int getMandatoryFlag() {
            return this.mandatoryFlag;
        }

        public void setMandatoryFlag(int mandatoryFlag) {
            this.mandatoryFlag = mandatoryFlag;
        }

        public int getQuestionType() {
            return this.questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        /**
         * Lists every field, with questionId printed last.
         */
        @NonNull
        @Override
        public String toString() {
            return "QuestionDetails{" +
                    "userResponse='" + userResponse + '\'' +
                    ", questionLabel='" + questionLabel + '\'' +
                    ", tabType='" + tabType + '\'' +
                    ", sequenceId=" + sequenceId +
                    ", categoryId=" + categoryId +
                    ", lastApprovedPrice=" + lastApprovedPrice +
                    ", mandatoryFlag=" + mandatoryFlag +
                    ", questionType=" + questionType +
                    ", questionId=" + questionId +
                    '}';
        }
    }
}
