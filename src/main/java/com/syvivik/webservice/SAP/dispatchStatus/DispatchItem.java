/*
 * Holds one delivery row from a dispatch-status reply, with Gson mapping each upper-case JSON key
 * onto a String field through SerializedName, and lets that row travel between Android components
 * as a Parcelable. Gson fills the fields by reflection after parsing, and the getters and setters
 * read or replace them with no checks. The Parcel constructor and writeToParcel form a pair that
 * must list the twenty-five fields in one identical order, because a Parcel carries only values
 * and no names. CREATOR is the hook Android calls to rebuild an instance on the receiving side.
 */
package com.syvivik.webservice.SAP.dispatchStatus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, so dates, times and quantities arrive as text and any parsing or
 * arithmetic happens in the caller; a key missing from the JSON leaves its field null.
 */
public class DispatchItem implements Parcelable{

    /**
     * Expose matters only when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; without that setting the SerializedName key alone
     * decides the mapping.
     */
    @SerializedName("COMPANY_CODE")
    @Expose
    private String companyCode;
    @SerializedName("SAP_CODE")
    @Expose
    private String sapCode;
    @SerializedName("DELIVERY_NUMBER")
    @Expose
    private String deliveryNumber;
    /**
     * Issue date and time come as two separate strings and are stored unjoined, so a caller
     * wanting one moment must combine and parse them itself.
     */
    @SerializedName("GDS_ISSUE_DATE")
    @Expose
    private String gdsIssueDate;
    @SerializedName("GDS_ISSUE_TIME")
    @Expose
    private String gdsIssueTime;
    @SerializedName("PLANT_CODE")
    @Expose
    private String plantCode;
    @SerializedName("SHIP_TO_PARTY_CODE")
    @Expose
    private String shipToPartyCode;
    @SerializedName("SHIP_TO_PARTY_NAME")
    @Expose
    private String shipToPartyName;
    @SerializedName("SH_TO_PRT_CITY_CODE")
    @Expose
    private String shToPrtCityCode;
    /**
     * Kept as the sent text; nothing here converts it to a number, so a reader that sums
     * quantities has to parse it and handle null first.
     */
    @SerializedName("DELIVERED_QTY")
    @Expose
    private String deliveredQty;
    @SerializedName("PRODUCT_CODE")
    @Expose
    private String productCode;
    /**
     * The annotation key must match the incoming JSON key character for character, spelling
     * included, or Gson leaves this field null; the same holds for TRASNPORTER_CODE below.
     */
    @SerializedName("TRASNPORTER_NAME")
    @Expose
    private String transporterName;
    @SerializedName("VEHICLE_NO")
    @Expose
    private String vehicleNo;
    @SerializedName("SH_TO_PRT_CITY_DESC")
    @Expose
    private String shToPrtCityDesc;
    @SerializedName("REFERENCE_NO")
    @Expose
    private String referenceNo;
    @SerializedName("CHALLAN_NO")
    @Expose
    private String challanNo;
    @SerializedName("WEB_ORDER_NO")
    @Expose
    private String webOrderNo;
    @SerializedName("INCO_TERM")
    @Expose
    private String incoTerm;
    @SerializedName("PRODUCT_DESC")
    @Expose
    private String productDesc;
    @SerializedName("SH_TO_PRT_DST_CODE")
    @Expose
    private String shToPrtDstCode;
    @SerializedName("SH_TO_PRT_DST_DESC")
    @Expose
    private String shToPrtDstDesc;
    @SerializedName("STORAGE_LOC")
    @Expose
    private String storageLoc;
    @SerializedName("EXICSE_INVOICE_NO")
    @Expose
    private String exicseInvoiceNo;
    @SerializedName("PROFORMA_NO")
    @Expose
    private String proformaNo;
    @SerializedName("TRASNPORTER_CODE")
    @Expose
    private String transporterCode;



    /**
     * Reads values in exactly the order writeToParcel writes them; changing one side without the
     * mirror change on the other shifts every later field, e.g. if the sapCode read were removed,
     * the second string written, sapCode's value, would land in deliveryNumber. A null written on
     * one side comes back as null here.
     */
    protected DispatchItem(Parcel in) {
        companyCode = in.readString();
        sapCode = in.readString();
        deliveryNumber = in.readString();
        gdsIssueDate = in.readString();
        gdsIssueTime = in.readString();
        plantCode = in.readString();
        shipToPartyCode = in.readString();
        shipToPartyName = in.readString();
        shToPrtCityCode = in.readString();
        deliveredQty = in.readString();
        productCode = in.readString();
        transporterName = in.readString();
        vehicleNo = in.readString();
        shToPrtCityDesc = in.readString();
        referenceNo = in.readString();
        challanNo = in.readString();
        webOrderNo = in.readString();
        incoTerm = in.readString();
        productDesc = in.readString();
        shToPrtDstCode = in.readString();
        shToPrtDstDesc = in.readString();
        storageLoc = in.readString();
        exicseInvoiceNo = in.readString();
        proformaNo = in.readString();
        transporterCode = in.readString();
    }

    /**
     * Android requires this public static field named CREATOR to recreate the object from a
     * Parcel, for example when it is read back from an Intent extra or Bundle; it simply delegates
     * to the Parcel constructor.
     */
    public static final Creator<DispatchItem> CREATOR = new Creator<DispatchItem>() {
        @Override
        public DispatchItem createFromParcel(Parcel in) {
            return new DispatchItem(in);
        }

        @Override
        public DispatchItem[] newArray(int size) {
            return new DispatchItem[size];
        }
    };

    /**
     * Accessors below only read or replace one field each, with no validation; any of them may
     * return null when the reply lacked that key.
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

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public String getGdsIssueDate() {
        return gdsIssueDate;
    }

    public void setGdsIssueDate(String gdsIssueDate) {
        this.gdsIssueDate = gdsIssueDate;
    }

    public String getGdsIssueTime() {
        return gdsIssueTime;
    }

    public void setGdsIssueTime(String gdsIssueTime) {
        this.gdsIssueTime = gdsIssueTime;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public void setPlantCode(String plantCode) {
        this.plantCode = plantCode;
    }

    public String getShipToPartyCode() {
        return shipToPartyCode;
    }

    public void setShipToPartyCode(String shipToPartyCode) {
        this.shipToPartyCode = shipToPartyCode;
    }

    public String getShipToPartyName() {
        return shipToPartyName;
    }

    public void setShipToPartyName(String shipToPartyName) {
        this.shipToPartyName = shipToPartyName;
    }

    public String getShToPrtCityCode() {
        return shToPrtCityCode;
    }

    public void setShToPrtCityCode(String shToPrtCityCode) {
        this.shToPrtCityCode = shToPrtCityCode;
    }

    public String getDeliveredQty() {
        return deliveredQty;
    }

    public void setDeliveredQty(String deliveredQty) {
        this.deliveredQty = deliveredQty;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getTransporterName() {
        return transporterName;
    }

    public void setTransporterName(String transporterName) {
        this.transporterName = transporterName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getShToPrtCityDesc() {
        return shToPrtCityDesc;
    }

    public void setShToPrtCityDesc(String shToPrtCityDesc) {
        this.shToPrtCityDesc = shToPrtCityDesc;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getChallanNo() {
        return challanNo;
    }

    public void setChallanNo(String challanNo) {
        this.challanNo = challanNo;
    }

    public String getWebOrderNo() {
        return webOrderNo;
    }

    public void setWebOrderNo(String webOrderNo) {
        this.webOrderNo = webOrderNo;
    }

    public String getIncoTerm() {
        return incoTerm;
    }

    public void setIncoTerm(String incoTerm) {
        this.incoTerm = incoTerm;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getShToPrtDstCode() {
        return shToPrtDstCode;
    }

    public void setShToPrtDstCode(String shToPrtDstCode) {
        this.shToPrtDstCode = shToPrtDstCode;
    }

    public String getShToPrtDstDesc() {
        return shToPrtDstDesc;
    }

    public void setShToPrtDstDesc(String shToPrtDstDesc) {
        this.shToPrtDstDesc = shToPrtDstDesc;
    }

    public String getStorageLoc() {
        return storageLoc;
    }

    public void setStorageLoc(String storageLoc) {
        this.storageLoc = storageLoc;
    }

    public String getExicseInvoiceNo() {
        return exicseInvoiceNo;
    }

    public void setExicseInvoiceNo(String exicseInvoiceNo) {
        this.exicseInvoiceNo = exicseInvoiceNo;
    }

    public String getProformaNo() {
        return proformaNo;
    }

    public void setProformaNo(String proformaNo) {
        this.proformaNo = proformaNo;
    }

    public String getTransporterCode() {
        return transporterCode;
    }

    public void setTransporterCode(String transporterCode) {
        this.transporterCode = transporterCode;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyCode);
        dest.writeString(sapCode);
        dest.writeString(deliveryNumber);
        dest.writeString(gdsIssueDate);
        dest.writeString(gdsIssueTime);
        dest.writeString(plantCode);
        dest.writeString(shipToPartyCode);
        dest.writeString(shipToPartyName);
        dest.writeString(shToPrtCityCode);
        dest.writeString(deliveredQty);
        dest.writeString(productCode);
        dest.writeString(transporterName);
        dest.writeString(vehicleNo);
        dest.writeString(shToPrtCityDesc);
        dest.writeString(referenceNo);
        dest.writeString(challanNo);
        dest.writeString(webOrderNo);
        dest.writeString(incoTerm);
        dest.writeString(productDesc);
        dest.writeString(shToPrtDstCode);
        dest.writeString(shToPrtDstDesc);
        dest.writeString(storageLoc);
        dest.writeString(exicseInvoiceNo);
        dest.writeString(proformaNo);
        dest.writeString(transporterCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
