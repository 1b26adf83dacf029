/*
 * Plain mutable bean for one delivery record, with every value held as an unparsed String, dates,
 * weights and quantities included. It has only the implicit no-arg constructor plus getters and
 * setters, so reflection-based mappers can create it and fill fields by name; PendingOrderItem
 * keeps a list of these as its deliveries. Nothing validates or converts the values, so format
 * checks and arithmetic fall to callers.
 */
package com.syvivik.webservice.SAP.pendingOrders;

public class DeliveryModel {
    private String createDate;
    private String deliveryNumber;
    private String deliveryDocDate;
    private String id;
    private String idocNumber;
    /**
     * deleted is a String rather than a boolean, so whatever marker the source sends is kept
     * verbatim.
     */
    private String deleted;
    private String pgi;
    /**
     * Named salesDocNumber here, whereas PendingOrderItem and MaterialRequest use
     * salesDocumentNumber, so a name-based mapper will not fill both from one key.
     */
    private String salesDocNumber;
    private String shipToCode;
    private String soldToCode;
    private String transporterName;
    private String transporterNo;
    private String truckNo;
    /**
     * weightIn and weightOut are separate strings; no difference between them is computed here.
     */
    private String weightIn;
    private String weightOut;
    private String dispatchStatus;
    /**
     * cummQty and deliveryQty are kept apart and never reconciled; parse both before comparing,
     * since string order differs from numeric order, e.g. "9" sorts after "10".
     */
    private String cummQty;
    private String pod;
    private String deliveryQty;
    /**
     * updateDate and createDate are independent strings; neither setter touches the other.
     */
    private String    updateDate;

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getDeliveryQty() {
        return deliveryQty;
    }

    public void setDeliveryQty(String deliveryQty) {
        this.deliveryQty = deliveryQty;
    }

    public String getPod() {
        return pod;
    }

    public void setPod(String pod) {
        this.pod = pod;
    }

    public String getCummQty() {
        return cummQty;
    }

    public void setCummQty(String cummQty) {
        this.cummQty = cummQty;
    }

    public String getDispatchStatus() {
        return dispatchStatus;
    }

    public void setDispatchStatus(String dispatchStatus) {
        this.dispatchStatus = dispatchStatus;
    }

    public String getWeightOut() {
        return weightOut;
    }

    public void setWeightOut(String weightOut) {
        this.weightOut = weightOut;
    }

    public String getSalesDocNumber() {
        return salesDocNumber;
    }

    public void setSalesDocNumber(String salesDocNumber) {
        this.salesDocNumber = salesDocNumber;
    }

    public String getTransporterName() {
        return transporterName;
    }

    public void setTransporterName(String transporterName) {
        this.transporterName = transporterName;
    }

    public String getPgi() {
        return pgi;
    }

    public void setPgi(String pgi) {
        this.pgi = pgi;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getShipToCode() {
        return shipToCode;
    }

    public void setShipToCode(String shipToCode) {
        this.shipToCode = shipToCode;
    }

    public String getSoldToCode() {
        return soldToCode;
    }

    public void setSoldToCode(String soldToCode) {
        this.soldToCode = soldToCode;
    }

    public String getTransporterNo() {
        return transporterNo;
    }

    public void setTransporterNo(String transporterNo) {
        this.transporterNo = transporterNo;
    }

    public String getWeightIn() {
        return weightIn;
    }

    public void setWeightIn(String weightIn) {
        this.weightIn = weightIn;
    }

    public String getDeliveryDocDate() {
        return deliveryDocDate;
    }

    public void setDeliveryDocDate(String deliveryDocDate) {
        this.deliveryDocDate = deliveryDocDate;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdocNumber() {
        return idocNumber;
    }

    public void setIdocNumber(String idocNumber) {
        this.idocNumber = idocNumber;
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Setters store whatever is passed, null included, and the matching getter returns that same
     * reference.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
