/*
 * Describes one market activity as Gson reads it from the web service's JSON. Gson fills the
 * private fields by name, or by the @SerializedName key where the JSON name differs from the
 * field. The same object can travel between Android components as a Parcelable: the Parcel
 * constructor reads back, in the same order, exactly the values that writeToParcel wrote. Only
 * part of the state crosses a Parcel. The store and distributor id strings, all mapped id strings,
 * refImgUrlList, actQrList, completedOn and showLastSubmission are not written, so a copy rebuilt
 * from a Parcel has them null or 0. toString still renders every field as JSON-like text.
 */
package com.syvivik.webservice.apimodel.marketactivity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketActivityModel implements Parcelable {
    private long activityId;
    private String activityCode;
    private String activityName;
    private int activityStatus;
    private int storeMapFlag;
    private int distributorMapFlag;
    /**
     * Gson fills this from the JSON key storeIdsList and keeps it as one raw String without
     * splitting it into ids; it is not written to a Parcel, so it is null after a round trip.
     */
    @SerializedName("storeIdsList")
    private String storeIds;
    /**
     * Read from distIdsList; like storeIds, it stays a raw String and is left out of
     * writeToParcel.
     */
    @SerializedName("distIdsList")
    private String distributorIds;
    private long questionnairId;
    private long projectId;
    private String roleGroup;
    private int activityType;
    private String activityStartDate;
    private String activityEndDate;
    private int onceADayActivity;
    /**
     * Exposed through getOnceALifeTime and setOnceALifeTime, whose names drop the Activity suffix
     * of the field.
     */
    private int onceALifeTimeActivity;
    /**
     * Gson reads this from allowEditing, while the accessors keep the field's name as
     * getIsEditable and setIsEditable.
     */
    @SerializedName("allowEditing")
    private int isEditable;
    /**
     * Read from allowEditingDay and exposed as getEditableDays and setEditableDays.
     */
    @SerializedName("allowEditingDay")
    private int editableDays;
    private int colorRequired;
    private int optionalActivity;
    private int activitySequence;
    private String activityDoneStores;
    private int mandatory;
    private int singlePageActivity;
    private int removeDoneStores;

    /**
     * Like the other mapped id strings, this is filled only by Gson or a setter and is never
     * written to or read from a Parcel.
     */
    private String mappedCountryIds;
    private String mappedClassificationIds;
    /**
     * Accessed as getRefImageUrlList and setRefImageUrlList, whose names spell out Image while the
     * field and JSON key use Img.
     */
    private String refImgUrlList;
    private long poDetailsId;

    /**
     * This is the only list-valued field; its elements are ActQrListItem objects, and the outer
     * toString prints them through each item's own toString.
     */
    @SerializedName("actQrList")
    private List<ActQrListItem> actQrList;

    @SerializedName("showScoreFlag")
    private  int showScoreFlag;
    @SerializedName("editableOptionValue")
    private int editableOptionValue;

    public int getGroupInOneTab() {
        return groupInOneTab;
    }

    public void setGroupInOneTab(int groupInOneTab) {
        this.groupInOneTab = groupInOneTab;
    }

    @SerializedName("followUpActivityCode")
    private String followUpActivityCode;
    /**
     * transient makes Gson skip this field both when reading and when writing JSON, so it holds a
     * value only after setCompletedOn; it is also absent from the Parcel, although toString prints
     * it.
     */
    private transient String completedOn;
    /**
     * Exposed as getShowLastSubmissionDate and setShowLastSubmissionDate; since it is not
     * parceled, a rebuilt copy reads 0.
     */
    private int showLastSubmission;
    @SerializedName("openActivityOnFlag")
    private int openActivityOnFlag;
    private String btnLabelForApp;
    /**
     * Declared after its accessors, which Java allows; it is the last value written to and read
     * from a Parcel.
     */
    private int groupInOneTab;

    /**
     * Non-static inner class holding one QR entry. Its own int activityId shadows the outer long
     * activityId, so every activityId inside this class, toString included, refers to the item's
     * field.
     */
    public class ActQrListItem{

        /**
         * Gives the text the outer toString embeds for each list element. For example, activityId
         * 5 and qrCode A1 give ActQrListItem{"activityId":5, "qrCode":"A1"}, and a null qrCode
         * prints as "null" inside the quotes.
         */
        @Override
        public String toString() {
            return "ActQrListItem{" +
                    "\"activityId\":" + activityId +
                    ", \"qrCode\":\"" + qrCode + '"' +
                    '}';
        }

        @SerializedName("qrCode")
        private String qrCode;

        @SerializedName("activityId")
        private int activityId;

        public int getActivityId(){
            return this.activityId;
        }
        public void setActivityId(int activityId){
            this.activityId = activityId;
        }

        public String getQrCode(){
            return this.qrCode;
        }
        public void setQrCode(String qrCode){
            this.qrCode = qrCode;
        }
    }

    public long getPoDetailsId() {
        return poDetailsId;
    }

    public void setPoDetailsId(long poDetailsId) {
        this.poDetailsId = poDetailsId;
    }

    /**
     * Leaves every field at 0 or null so the object can be filled through setters or by Gson,
     * which uses a no-argument constructor when one exists.
     */
    public MarketActivityModel(){

    }

    public String getActivityDoneStores() {
        return activityDoneStores;
    }

    public void setActivityDoneStores(String activityDoneStores) {
        this.activityDoneStores = activityDoneStores;
    }

    public int getActivitySequence() {
        return activitySequence;
    }

    public void setActivitySequence(int activitySequence) {
        this.activitySequence = activitySequence;
    }

    public int getColorRequired() {
        return colorRequired;
    }

    public void setColorRequired(int colorRequired) {
        this.colorRequired = colorRequired;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getStoreMapFlag() {
        return storeMapFlag;
    }

    public void setStoreMapFlag(int storeMapFlag) {
        this.storeMapFlag = storeMapFlag;
    }

    public int getDistributorMapFlag() {
        return distributorMapFlag;
    }

    public void setDistributorMapFlag(int distributorMapFlag) {
        this.distributorMapFlag = distributorMapFlag;
    }

    public String getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(String storeIds) {
        this.storeIds = storeIds;
    }

    public String getDistributorIds() {
        return distributorIds;
    }

    public void setDistributorIds(String distributorIds) {
        this.distributorIds = distributorIds;
    }

    public long getQuestionnairId() {
        return questionnairId;
    }

    public void setQuestionnairId(long questionnairId) {
        this.questionnairId = questionnairId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getRoleGroup() {
        return roleGroup;
    }

    public void setRoleGroup(String roleGroup) {
        this.roleGroup = roleGroup;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityStartDate() {
        return activityStartDate;
    }

    public void setActivityStartDate(String activityStartDate) {
        this.activityStartDate = activityStartDate;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public void setActivityEndDate(String activityEndDate) {
        this.activityEndDate = activityEndDate;
    }

    public int getOnceADayActivity() {
        return onceADayActivity;
    }

    public void setOnceADayActivity(int onceADayActivity) {
        this.onceADayActivity = onceADayActivity;
    }

    public int getOnceALifeTime() {
        return onceALifeTimeActivity;
    }

    public void setOnceALifeTime(int onceALifeTimeActivity) {
        this.onceALifeTimeActivity = onceALifeTimeActivity;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public int getEditableDays() {
        return editableDays;
    }

    public void setEditableDays(int editableDays) {
        this.editableDays = editableDays;
    }

    public int getOptionalActivity() {
        return optionalActivity;
    }

    public void setOptionalActivity(int optionalActivity) {
        this.optionalActivity = optionalActivity;
    }

    public int getMandatory() {
        return mandatory;
    }

    public void setMandatory(int mandatory) {
        this.mandatory = mandatory;
    }

    public int getSinglePageActivity() {
        return singlePageActivity;
    }

    public void setSinglePageActivity(int singlePageActivity) {
        this.singlePageActivity = singlePageActivity;
    }

    public int getRemoveDoneStores() {
        return removeDoneStores;
    }

    public void setRemoveDoneStores(int removeDoneStores) {
        this.removeDoneStores = removeDoneStores;
    }

    public int getEditableOptionValue() {
        return editableOptionValue;
    }
    public void setEditableOptionValue(int editableOptionValue) {
        this.editableOptionValue = editableOptionValue;
    }

    public String getFollowUpActivityCode() {
        return followUpActivityCode;
    }

    public void setFollowUpActivityCode(String followUpActivityCode) {
        this.followUpActivityCode = followUpActivityCode;
    }

    public String getBtnLabelForApp() {
        return btnLabelForApp;
    }

    public void setBtnLabelForApp(String btnLabelForApp) {
        this.btnLabelForApp = btnLabelForApp;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must match the write
     * at the same position and of the same type (long, String or int). Adding, removing or
     * reordering a step here without the same change there shifts every later value into the wrong
     * field. Fields with no read here keep their defaults.
     */
    protected MarketActivityModel(Parcel in) {
        activityId = in.readLong();
        activityCode = in.readString();
        activityName = in.readString();
        activityStatus = in.readInt();
        storeMapFlag = in.readInt();
        distributorMapFlag = in.readInt();
        questionnairId = in.readLong();
        projectId = in.readLong();
        roleGroup = in.readString();
        activityType = in.readInt();
        activityStartDate = in.readString();
        activityEndDate = in.readString();
        onceADayActivity = in.readInt();
        onceALifeTimeActivity = in.readInt();
        isEditable = in.readInt();
        editableDays = in.readInt();
        colorRequired = in.readInt();
        optionalActivity = in.readInt();
        activitySequence = in.readInt();
        activityDoneStores = in.readString();
        mandatory = in.readInt();
        singlePageActivity = in.readInt();
        removeDoneStores = in.readInt();
        poDetailsId = in.readLong();
        showScoreFlag = in.readInt();
        editableOptionValue = in.readInt();
        followUpActivityCode = in.readString();
        openActivityOnFlag = in.readInt();
        btnLabelForApp = in.readString();
        groupInOneTab = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray allocates an array of the requested size filled with nulls.
     */
    public static final Creator<MarketActivityModel> CREATOR = new Creator<MarketActivityModel>() {
        @Override
        public MarketActivityModel createFromParcel(Parcel in) {
            return new MarketActivityModel(in);
        }

        @Override
        public MarketActivityModel[] newArray(int size) {
            return new MarketActivityModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no parceled field holds a file descriptor.
        return 0;
    }

    /**
     * Writes 30 values in a fixed order that the Parcel constructor mirrors, and ignores flags.
     * Null Strings are accepted by writeString and come back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(activityId);
        dest.writeString(activityCode);
        dest.writeString(activityName);
        dest.writeInt(activityStatus);
        dest.writeInt(storeMapFlag);
        dest.writeInt(distributorMapFlag);
        dest.writeLong(questionnairId);
        dest.writeLong(projectId);
        dest.writeString(roleGroup);
        dest.writeInt(activityType);
        dest.writeString(activityStartDate);
        dest.writeString(activityEndDate);
        dest.writeInt(onceADayActivity);
        dest.writeInt(onceALifeTimeActivity);
        dest.writeInt(isEditable);
        dest.writeInt(editableDays);
        dest.writeInt(colorRequired);
        dest.writeInt(optionalActivity);
        dest.writeInt(activitySequence);
        dest.writeString(activityDoneStores);
        dest.writeInt(mandatory);
        dest.writeInt(singlePageActivity);
        dest.writeInt(removeDoneStores);
        dest.writeLong(poDetailsId);
        dest.writeInt(showScoreFlag);
        dest.writeInt(editableOptionValue);
        dest.writeString(followUpActivityCode);
        // The this prefix on these two lines changes nothing; they are still the 28th and 29th
        // values and must stay in that slot.
        dest.writeInt(this.openActivityOnFlag);
        dest.writeString(this.btnLabelForApp);
        dest.writeInt(groupInOneTab);
    }

    /**
     * mappedCityIds, mappedStateIds, mappedChannelIds and mappedCategoryIds are declared next to
     * their accessors. Gson still fills them by field name, and none takes part in the Parcel.
     */
    private String mappedCityIds;

    public String getMappedCityIds() {
        return mappedCityIds;
    }

    public void setMappedCityIds(String mappedCityIds) {
        this.mappedCityIds = mappedCityIds;
    }

    private String mappedStateIds;

    public String getMappedStateIds() {
        return mappedStateIds;
    }

    public void setMappedStateIds(String mappedStateIds) {
        this.mappedStateIds = mappedStateIds;
    }

    public String getMappedCountryIds() {
        return mappedCountryIds;
    }

    public void setMappedCountryIds(String mappedCountryIds) {
        this.mappedCountryIds = mappedCountryIds;
    }

    private String mappedChannelIds;

    public String getMappedChannelIds() {
        return mappedChannelIds;
    }

    public void setMappedChannelIds(String mappedChannelIds) {
        this.mappedChannelIds = mappedChannelIds;
    }

    private String mappedCategoryIds;

    public String getMappedCategoryIds() {
        return mappedCategoryIds;
    }

    public void setMappedCategoryIds(String mappedCategoryIds) {
        this.mappedCategoryIds = mappedCategoryIds;
    }

    public String getMappedClassificationIds() {
        return mappedClassificationIds;
    }

    public void setMappedClassificationIds(String mappedClassificationIds) {
        this.mappedClassificationIds = mappedClassificationIds;
    }

    public String getCompletedOn() {
        return completedOn;
    }

    public void setCompletedOn(String completedOn) {
        this.completedOn = completedOn;
    }

    public String getRefImageUrlList() {
        return refImgUrlList;
    }

    public void setRefImageUrlList(String refImgUrlList) {
        this.refImgUrlList = refImgUrlList;
    }

    /**
     * Returns the list reference held in the field itself, so callers see and share the same list
     * object.
     */
    public List<ActQrListItem> getActQrList() { return actQrList;
    }

    public void setActQrList(List<ActQrListItem> actQrList) { this.actQrList = actQrList;
    }

    public int getShowScoreFlag() {
        return showScoreFlag;
    }
    public void setShowScoreFlag(int showScoreFlag) {
        this.showScoreFlag = showScoreFlag;
    }

    /**
     * The accessor names add Date, but the field read and written is showLastSubmission.
     */
    public int getShowLastSubmissionDate() {
        return showLastSubmission;
    }

    public void setShowLastSubmissionDate(int showLastSubmissionDate) {
        this.showLastSubmission = showLastSubmissionDate;
    }

    public int getOpenActivityOnFlag() {
        return openActivityOnFlag;
    }

    public void setOpenActivityOnFlag(int openActivityOnFlag) {
        this.openActivityOnFlag = openActivityOnFlag;
    }

    @Override
    public String toString() {
        return "MarketActivityModel{" +
                "\"activityId\":" + activityId +
                ", \"activityCode\":\"" + activityCode + '"' +
                ", \"activityName\":\"" + activityName + '"' +
                ", \"activityStatus\":" + activityStatus +
                ", \"storeMapFlag\":" + storeMapFlag +
                ", \"distributorMapFlag\":" + distributorMapFlag +
                ", \"storeIds\":\"" + storeIds + '"' +
                ", \"distributorIds\":\"" + distributorIds + '"' +
                ", \"questionnairId\":" + questionnairId +
                ", \"projectId\":" + projectId +
                ", \"roleGroup\":\"" + roleGroup + '"' +
                ", \"activityType\":" + activityType +
                ", \"activityStartDate\":\"" + activityStartDate + '"' +
                ", \"activityEndDate\":\"" + activityEndDate + '"' +
                ", \"onceADayActivity\":" + onceADayActivity +
                ", \"onceALifeTimeActivity\":" + onceALifeTimeActivity +
                ", \"isEditable\":" + isEditable +
                ", \"editableDays\":" + editableDays +
                ", \"colorRequired\":" + colorRequired +
                ", \"optionalActivity\":" + optionalActivity +
                ", \"activitySequence\":" + activitySequence +
                ", \"activityDoneStores\":\"" + activityDoneStores + '"' +
                ", \"mandatory\":" + mandatory +
                ", \"singlePageActivity\":" + singlePageActivity +
                ", \"removeDoneStores\":" + removeDoneStores +
                ", \"mappedCityIds\":\"" + mappedCityIds + '"' +
                ", \"mappedStateIds\":\"" + mappedStateIds + '"' +
                ", \"mappedCountryIds\":\"" + mappedCountryIds + '"' +
                ", \"mappedChannelIds\":\"" + mappedChannelIds + '"' +
                ", \"mappedCategoryIds\":\"" + mappedCategoryIds + '"' +
                ", \"mappedClassificationIds\":\"" + mappedClassificationIds + '"' +
                ", \"refImgUrlList\":\"" + refImgUrlList + '"' +
                ", \"completedOn\":\"" + completedOn + '"' +
                ", \"poDetailsId\":" + poDetailsId +
                ", \"actQrList\":" + actQrList +
                ", \"editableOptionValue\":" + editableOptionValue +
                ", \"followUpActivityCode\":\"" + followUpActivityCode + '"' +
                ", \"showLastSubmission\":" + showLastSubmission +
                ", \"showScoreFlag\":" + showScoreFlag +
                ", \"openActivityOnFlag\":" + openActivityOnFlag +
                ", \"btnLabelForApp\":\"" + btnLabelForApp + '"' +
                ", \"groupInOneTab\":" + groupInOneTab +
                '}';
    }
}
