/*
 * Carries one sell-in transaction for an entity: its identity, a location string, timestamps and a
 * list of product transactions, on top of the fields inherited from BaseRequest. Fields marked
 * transient hold local bookkeeping that serializers honouring the modifier leave out; the rest
 * travel with the object. Equality rests only on entityId and entityName, so two transactions for
 * the same entity compare equal whatever their products, dates or transactionId.
 */
package com.syvivik.database.model;

import com.syvivik.webservice.apimodel.BaseRequest;

import java.util.List;

public class SellInParentTransactionModel extends BaseRequest {

    private int entityId;
    private String entityName;
    private int entityType;
    private String gps;
    private String createdOn;
    private String updatedOn;
    /**
     * Transient, like monthYear and the five totals below, so these values live only in memory and
     * are lost when the object is serialized and rebuilt by a serializer that skips transient
     * fields.
     */
    private transient int sentFlag;
    /**
     * Not initialised; it stays null until the setter is called.
     */
    private List<SellInProductTransactionModel> productTransactionModelList;
    private int transactionId;
    private transient  String monthYear;
    private String deviceName;
    private int appVersion;
    /**
     * The totals are plain holders; nothing in this class sums the product list into them, so
     * callers must set them.
     */
    private transient double totalTargetVolume;
    private transient double totalTargetPo;
    private transient double totalAgreedVolume;
    private transient double totalAgreedPo;
    private transient double totalFinalAgreedPo;

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }

    public List<SellInProductTransactionModel> getProductTransactionModelList() {
        return productTransactionModelList;
    }

    public void setProductTransactionModelList(List<SellInProductTransactionModel> productTransactionModelList) {
        this.productTransactionModelList = productTransactionModelList;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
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

    public double getTotalTargetVolume() {
        return totalTargetVolume;
    }

    public void setTotalTargetVolume(double totalTargetVolume) {
        this.totalTargetVolume = totalTargetVolume;
    }

    public double getTotalTargetPo() {
        return totalTargetPo;
    }

    public void setTotalTargetPo(double totalTargetPo) {
        this.totalTargetPo = totalTargetPo;
    }

    public double getTotalAgreedVolume() {
        return totalAgreedVolume;
    }

    public void setTotalAgreedVolume(double totalAgreedVolume) {
        this.totalAgreedVolume = totalAgreedVolume;
    }

    public double getTotalAgreedPo() {
        return totalAgreedPo;
    }

    public void setTotalAgreedPo(double totalAgreedPo) {
        this.totalAgreedPo = totalAgreedPo;
    }

    public double getTotalFinalAgreedPo() {
        return totalFinalAgreedPo;
    }

    public void setTotalFinalAgreedPo(double totalFinalAgreedPo) {
        this.totalFinalAgreedPo = totalFinalAgreedPo;
    }

    @Override
    public boolean equals(Object o) {
        // Identity check first; the getClass comparison then rejects other types and subclasses,
        // so a subclass instance never equals a plain instance.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SellInParentTransactionModel that = (SellInParentTransactionModel) o;
        // Ids are compared first, so a differing entityId returns false before entityName is read.
        // When the ids match, this object's entityName must be non-null, or the call throws
        // NullPointerException.
        return entityId == that.entityId && entityName.equals(that.entityName);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal objects hash alike. A null name
        // contributes 0, so entityId 5 with no name gives 155.
        return 31 * entityId + (entityName != null ? entityName.hashCode() : 0);
    }
}
