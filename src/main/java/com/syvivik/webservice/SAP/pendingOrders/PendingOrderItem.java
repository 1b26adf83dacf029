/*
 * Mutable bean for one pending order line, holding the same String fields as MaterialResponse,
 * except that deliveries is a List of DeliveryModel so each line can carry its delivery records.
 * With only the implicit no-arg constructor and plain getters and setters, a reflection-based
 * mapper can fill it by field name, including building the nested DeliveryModel objects from an
 * array. No value is parsed or validated and no field is derived from another, so dates,
 * quantities and flags arrive and leave as the source's text.
 */
package com.syvivik.webservice.SAP.pendingOrders;

import java.util.List;

public class PendingOrderItem {

    /**
     * A String flag that is not derived from the delivery list, so it may disagree with the
     * deliveries actually present.
     */
    private String allDeliveryProcessed;
    private String cancelledBy;
    private String cancelledDate;
    private String createDate;
    /**
     * createDateStr is filled separately from createDate, so either can be null while the other is
     * set.
     */
    private String createDateStr;
    private String customerId;
    /**
     * customerIds is one String beside customerId; the two are never kept in step.
     */
    private String customerIds;
    private String deleted;
    /**
     * Has no initializer, so it stays null when the source omits it, which differs from an empty
     * list; check for null before iterating.
     */
    private List<DeliveryModel> deliveries;
    /**
     * deliveryQuantity is one String for the line while each DeliveryModel has its own deliveryQty
     * and cummQty; nothing here sums them or checks them against quantity.
     */
    private String deliveryQuantity;
    private String dispatchDate;
    /**
     * fromDate and toDate are Strings here, unlike the Long bounds in PendingOrdersRequest.
     */
    private String fromDate;
    private String id;
    private String idocNumber;
    private String materialArticle;
    private String materialDescription;
    private String pgiDate;
    private String orderId;
    private String poNumber;
    private String quantity;
    private String requestBy;
    /**
     * requestDate, salesOrderDate, dispatchDate and pgiDate are separate strings in no enforced
     * order, so a later one may be set while an earlier one is null.
     */
    private String requestDate;
    private String salesDocumentNumber;
    private String salesOrderDate;
    private String shipToCity;
    private String soldToCode;
    private String shipToCode;
    private String shipToAddress;
    /**
     * The four status fields are independent; changing status leaves statusId, statusKey and
     * statusValue as they were.
     */
    private String status;
    private String statusId;
    private String statusKey;
    private String statusValue;
    private String toDate;
    private String updateDate;
    private String updatedBy;
    /**
     * webOrderNumber and salesDocumentNumber carry the same names as the two values
     * MaterialRequest's constructor takes.
     */
    private String webOrderNumber;


    public String getShipToAddress() {
        return shipToAddress;
    }

    public void setShipToAddress(String shipToAddress) {
        this.shipToAddress = shipToAddress;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getPgiDate() {
        return pgiDate;
    }

    public void setPgiDate(String pgiDate) {
        this.pgiDate = pgiDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDispatchDate() {
        return dispatchDate;
    }

    public void setDispatchDate(String dispatchDate) {
        this.dispatchDate = dispatchDate;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getCancelledBy() {
        return cancelledBy;
    }

    public void setCancelledBy(String cancelledBy) {
        this.cancelledBy = cancelledBy;
    }

    public String getSalesDocumentNumber() {
        return salesDocumentNumber;
    }

    public void setSalesDocumentNumber(String salesDocumentNumber) {
        this.salesDocumentNumber = salesDocumentNumber;
    }

    public String getShipToCity() {
        return shipToCity;
    }

    public void setShipToCity(String shipToCity) {
        this.shipToCity = shipToCity;
    }

    public String getSoldToCode() {
        return soldToCode;
    }

    public void setSoldToCode(String soldToCode) {
        this.soldToCode = soldToCode;
    }

    public String getShipToCode() {
        return shipToCode;
    }

    public void setShipToCode(String shipToCode) {
        this.shipToCode = shipToCode;
    }

    public String getStatusKey() {
        return statusKey;
    }

    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public void setDeliveryQuantity(String deliveryQuantity) {
        this.deliveryQuantity = deliveryQuantity;
    }

    public String getRequestBy() {
        return requestBy;
    }

    public void setRequestBy(String requestBy) {
        this.requestBy = requestBy;
    }

    public String getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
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

    public String getCancelledDate() {
        return cancelledDate;
    }

    public void setCancelledDate(String cancelledDate) {
        this.cancelledDate = cancelledDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getWebOrderNumber() {
        return webOrderNumber;
    }

    public void setWebOrderNumber(String webOrderNumber) {
        this.webOrderNumber = webOrderNumber;
    }

    public String getMaterialDescription() {
        return materialDescription;
    }

    public void setMaterialDescription(String materialDescription) {
        this.materialDescription = materialDescription;
    }

    public String getMaterialArticle() {
        return materialArticle;
    }

    public void setMaterialArticle(String materialArticle) {
        this.materialArticle = materialArticle;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this item.
     */
    public List<DeliveryModel> getDeliveries() {
        return deliveries;
    }

    /**
     * Stores the given list by reference; later changes to the caller's list are seen here, and
     * null is accepted.
     */
    public void setDeliveries(List<DeliveryModel> deliveries) {
        this.deliveries = deliveries;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getSalesOrderDate() {
        return salesOrderDate;
    }

    public void setSalesOrderDate(String salesOrderDate) {
        this.salesOrderDate = salesOrderDate;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getAllDeliveryProcessed() {
        return allDeliveryProcessed;
    }

    /**
     * Stores the flag as given; adding or removing deliveries never updates it.
     */
    public void setAllDeliveryProcessed(String allDeliveryProcessed) {
        this.allDeliveryProcessed = allDeliveryProcessed;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    /**
     * Returns the status text as stored, with no lookup against statusKey or statusId.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
