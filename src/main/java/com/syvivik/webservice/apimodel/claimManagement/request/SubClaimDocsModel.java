package com.syvivik.webservice.apimodel.claimManagement.request;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class SubClaimDocsModel implements Parcelable {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("policyId")
    private int policyId;
    @SerializedName("expenseId")
    private int expenseId;
    @SerializedName("docType")
    private int docType;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("encodedStringFile")
    private String encodedStringFile;
    @SerializedName("uploaded")
    private boolean uploaded;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public int getExpenseId() {
        return expenseId;
    }

    public void setExpenseId(int expenseId) {
        this.expenseId = expenseId;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getEncodedStringFile() {
        return encodedStringFile;
    }

    public void setEncodedStringFile(String encodedStringFile) {
        this.encodedStringFile = encodedStringFile;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    private transient boolean added;
    private transient Uri docUri;
    private transient Uri pdfUri;

    public SubClaimDocsModel() {
    }

    protected SubClaimDocsModel(Parcel in) {
        userId = in.readInt();
        userName = in.readString();
        projectId = in.readInt();
        policyId = in.readInt();
        expenseId = in.readInt();
        docType = in.readInt();
        date = in.readString();
        time = in.readString();
        fileName = in.readString();
        encodedStringFile = in.readString();
        uploaded = in.readInt() == 1;
        added = in.readInt() == 1;
        docUri = in.readParcelable(Uri.class.getClassLoader());
        pdfUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<SubClaimDocsModel> CREATOR = new Creator<SubClaimDocsModel>() {
        @Override
        public SubClaimDocsModel createFromParcel(Parcel in) {
            return new SubClaimDocsModel(in);
        }

        @Override
        public SubClaimDocsModel[] newArray(int size) {
            return new SubClaimDocsModel[size];
        }
    };

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public Uri getDocUri() {
        return docUri;
    }

    public void setDocUri(Uri docUri) {
        this.docUri = docUri;
    }

    public Uri getPdfUri() {
        return pdfUri;
    }

    public void setPdfUri(Uri pdfUri) {
        this.pdfUri = pdfUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(userName);
        dest.writeInt(projectId);
        dest.writeInt(policyId);
        dest.writeInt(expenseId);
        dest.writeInt(docType);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(fileName);
        dest.writeString(encodedStringFile);
        dest.writeInt(uploaded ? 1 : 0);
        dest.writeInt(added ? 1 : 0);
        dest.writeParcelable(docUri, flags);
        dest.writeParcelable(pdfUri, flags);
    }
}
