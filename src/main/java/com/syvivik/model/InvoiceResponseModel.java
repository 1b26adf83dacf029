/*
 * Carries one invoice and payment entry. It holds the amounts, cheque details, and the user,
 * project, store and distributor ids. It also holds timestamps, a GPS reading, the device name,
 * the app version, and flags for selection, online state and sending. Every field has a getter and
 * setter except totalAmount, which is reached only through its public field. Several fields are
 * public as well as having accessors, so direct writes and setters change the same value.
 */
package com.syvivik.model;

public class InvoiceResponseModel  {

    /**
     * Public, so a direct field write skips setAmount; the other public fields work the same way.
     */
    public double amount;
    public double outstandingAmount;
    public double amountReceived;
    /**
     * Has no getter or setter, so code reads and writes it only as a field.
     */
    public double totalAmount;
    /**
     * Read through isSelected and changed through setSelected; defaults to false.
     */
    private boolean isSelected;
    private int isOnlineFlag;
    /**
     * Cheque date and number default to 0 when no cheque is recorded.
     */
    private long chequeDate;
    private long chequeNumber;
    private int userId;
    private int projectId;
    private int storeId;
    private int distributorId;
    private long createdDate;
    /**
     * The name is capitalised; getDate and setDate use it, and reflection-based mapping would see
     * the key Date.
     */
    private long Date;
    public long invoiceId;
    public long invoiceNumber;
    public long transactionTimestamp;
    private String deviceName;
    private int appVersion;

    public long getChequeNumber() {
        return chequeNumber;
    }

    public void setChequeNumber(long chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public long getChequeDate() {
        return chequeDate;
    }

    public void setChequeDate(long chequeDate) {
        this.chequeDate = chequeDate;
    }

    public int getIsOnlineFlag() {
        return isOnlineFlag;
    }

    public void setIsOnlineFlag(int isOnlineFlag) {
        this.isOnlineFlag = isOnlineFlag;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getOutstandingAmount() {
        return outstandingAmount;
    }

    public void setOutstandingAmount(double outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public double getAmountReceived() {
        return amountReceived;
    }
    public void setAmountReceived(double amountReceived) {
        this.amountReceived = amountReceived;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(int distributorId) {
        this.distributorId = distributorId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getDate() {
        return Date;
    }

    public void setDate(long date) {
        Date = date;
    }

    private String gpsLocation;
    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    /**
     * Defaults to 0, so an accuracy that was never set cannot be told apart from a reading of 0.
     */
    private float gpsAccuracy;
    private int sentFlag;
    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }


    public long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public long getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(long invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public long getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(long transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }
    /**
     * Stored as an int code, and this class gives its values no meaning.
     */
    private int modeOfPayment;

    public int getModeOfPayment() {
        return modeOfPayment;
    }

    public void setModeOfPayment(int modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }
    private long planId;

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }
}
