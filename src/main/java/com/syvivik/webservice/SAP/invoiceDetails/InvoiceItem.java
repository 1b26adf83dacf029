/*
 * Holds one invoice row from an invoice-details reply, with Gson copying each upper-case JSON key
 * into the String field named by its SerializedName. Callers read the row through plain getters,
 * and the setters replace single fields and check nothing. Unlike DispatchItem it does not
 * implement Parcelable, so it cannot be written into a Parcel as it stands.
 */
package com.syvivik.webservice.SAP.invoiceDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Fields carry no Expose, so they are filled only by a Gson instance that does not exclude
 * unexposed fields; a missing key leaves its field null.
 */
public class InvoiceItem {

    @SerializedName("COMPANY_CODE")
    private String companyCode;
    @SerializedName("SAP_CODE")
    private String sapCode;
    @SerializedName("INVOICE_NO")
    private String invoiceNo;
    /**
     * The date is kept as the sent string with no format check or parsing.
     */
    @SerializedName("INVOICE_DATE")
    private String invoiceDate;
    /**
     * Gross value, net price and tax are text as received; nothing here checks that they add up or
     * converts them, so arithmetic needs parsing and a null check in the caller.
     */
    @SerializedName("GROSS_VALUE")
    private String grossValue;
    @SerializedName("NET_PRICE")
    private String netPrice;
    @SerializedName("TAX")
    private String tax;
    @SerializedName("SHIP_TO_REGION")
    private String shipToRegion;
    @SerializedName("SH_TO_STATE")
    private String shToState;
    @SerializedName("SH_TO_DST_CODE")
    private String shToDstCode;
    @SerializedName("SH_TO_DST_DESC")
    private String shToDstDesc;
    /**
     * Key is SHIP_TO_PRTY_CODE, not the SHIP_TO_PARTY_CODE used by DispatchItem; each annotation
     * has to match its own reply exactly or the field stays null.
     */
    @SerializedName("SHIP_TO_PRTY_CODE")
    private String shipToPrtyCode;
    @SerializedName("SHIP_TO_PARTY_NAME")
    private String shipToPartyName;
    @SerializedName("SH_TO_CITY")
    private String shToCity;
    @SerializedName("SH_TO_CITY_DESC")
    private String shToCityDesc;
    @SerializedName("SUPPLYING_PLANT_CODE")
    private String supplyingPlantCode;
    @SerializedName("SUPPLYING_PLANT_NAME")
    private String supplyingPlantName;
    @SerializedName("STORAGE_LOC")
    private String storageLoc;
    @SerializedName("PRODUCT_CODE")
    private String productCode;
    @SerializedName("PRODUCT_DESC")
    private String productDesc;
    @SerializedName("INVOICE_TYPE")
    private String invoiceType;
    /**
     * Likewise PROFORM_NO here against PROFORMA_NO in DispatchItem; the two classes are mapped
     * independently.
     */
    @SerializedName("PROFORM_NO")
    private String proformNo;
    @SerializedName("DELIVERY_NO")
    private String deliveryNo;
    @SerializedName("INCO_TERM")
    private String incoTerm;
    /**
     * Quantity is a String, so sorting or summing rows needs parsing first: compared as strings,
     * "10" sorts before "9".
     */
    @SerializedName("PRODUCT_QTY")
    private String productQty;

    /**
     * Getters and setters from here on return or store one field each with no validation.
     */
    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getGrossValue() {
        return grossValue;
    }

    public void setGrossValue(String grossValue) {
        this.grossValue = grossValue;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getShipToRegion() {
        return shipToRegion;
    }

    public void setShipToRegion(String shipToRegion) {
        this.shipToRegion = shipToRegion;
    }

    public String getShToState() {
        return shToState;
    }

    public void setShToState(String shToState) {
        this.shToState = shToState;
    }

    public String getShToDstCode() {
        return shToDstCode;
    }

    public void setShToDstCode(String shToDstCode) {
        this.shToDstCode = shToDstCode;
    }

    public String getShToDstDesc() {
        return shToDstDesc;
    }

    public void setShToDstDesc(String shToDstDesc) {
        this.shToDstDesc = shToDstDesc;
    }

    public String getShipToPrtyCode() {
        return shipToPrtyCode;
    }

    public void setShipToPrtyCode(String shipToPrtyCode) {
        this.shipToPrtyCode = shipToPrtyCode;
    }

    public String getShipToPartyName() {
        return shipToPartyName;
    }

    public void setShipToPartyName(String shipToPartyName) {
        this.shipToPartyName = shipToPartyName;
    }

    public String getShToCity() {
        return shToCity;
    }

    public void setShToCity(String shToCity) {
        this.shToCity = shToCity;
    }

    public String getShToCityDesc() {
        return shToCityDesc;
    }

    public void setShToCityDesc(String shToCityDesc) {
        this.shToCityDesc = shToCityDesc;
    }

    public String getSupplyingPlantCode() {
        return supplyingPlantCode;
    }

    public void setSupplyingPlantCode(String supplyingPlantCode) {
        this.supplyingPlantCode = supplyingPlantCode;
    }

    public String getSupplyingPlantName() {
        return supplyingPlantName;
    }

    public void setSupplyingPlantName(String supplyingPlantName) {
        this.supplyingPlantName = supplyingPlantName;
    }

    public String getStorageLoc() {
        return storageLoc;
    }

    public void setStorageLoc(String storageLoc) {
        this.storageLoc = storageLoc;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getProformNo() {
        return proformNo;
    }

    public void setProformNo(String proformNo) {
        this.proformNo = proformNo;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getIncoTerm() {
        return incoTerm;
    }

    public void setIncoTerm(String incoTerm) {
        this.incoTerm = incoTerm;
    }

    public String getProductQty() {
        return productQty;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }
}
