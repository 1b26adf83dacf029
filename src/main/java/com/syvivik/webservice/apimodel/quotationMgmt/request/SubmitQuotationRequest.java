package com.syvivik.webservice.apimodel.quotationMgmt.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SubmitQuotationRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("projectId")
    private String projectId;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("gpsLocation")
    private String gpsLocation;
    @SerializedName("gpsAccuracy")
    private String gpsAccuracy;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("region")
    private String region;
    @SerializedName("periodOfSuppy")
    private String periodOfSuppy;
    @SerializedName("paymentTerms")
    private String paymentTerms;
    @SerializedName("validity")
    private String validity;
    @SerializedName("quotationProduct")
    private List<QuotationProductRequest> quotationProduct;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setGpsAccuracy(String gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPeriodOfSuppy() {
        return periodOfSuppy;
    }

    public void setPeriodOfSuppy(String periodOfSuppy) {
        this.periodOfSuppy = periodOfSuppy;
    }

    public String getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public List<QuotationProductRequest> getQuotationProduct() {
        return quotationProduct;
    }

    public void setQuotationProduct(List<QuotationProductRequest> quotationProduct) {
        this.quotationProduct = quotationProduct;
    }
}
