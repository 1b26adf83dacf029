/*
 * Carries one brand's sales figures for a store and segment: per-row value and volume, totals, and
 * status, edit and upload markers. Equality and hashing use only brandId, so collections treat two
 * rows with the same brand as the same entry even when store, segment or figures differ. For
 * example, adding rows for brand 7 in two stores to a HashSet keeps only the first. Three
 * constructors cover an empty row with blank names, a row with sales figures, and a row with
 * identity fields only.
 */
package com.syvivik.webservice.apimodel.marketactivity;

public class SegmentwiseSalesModel  {
    private int brandId;
    private int storeId;
    private int projectId;
    private double salesValue;
    private String brandName;
    private String segmentName;
    private int segmentId;
    private double salesVolume;
    private int status ;
    private double totalSalesValue;
    private  double totalSalesVolume;
   /**
    * Set to 0 explicitly, which is also the int default, so every constructor leaves it at 0.
    */
   private  int isEdited=0;
   private int isValuedUploaded;

    public int getIsValuedUploaded() {
        return isValuedUploaded;
    }

    public void setIsValuedUploaded(int isValuedUploaded) {
        this.isValuedUploaded = isValuedUploaded;
    }

    /**
     * Returns brandId directly, to match equals, which also compares only brandId. If either
     * method starts using another field, the other must change with it, or hash-based collections
     * will misplace rows.
     */
    @Override
    public int hashCode() {
        return this.getBrandId();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Comparing with getClass rather than instanceof means a subclass instance never equals a
        // SegmentwiseSalesModel, even with the same brandId.
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        } else {
            SegmentwiseSalesModel that = (SegmentwiseSalesModel) obj;
            if(that.getBrandId() == this.getBrandId())
                return true;
            else
                return false;

        }
    }

    private int inNewOthers;

    public int getInNewOthers() {
        return inNewOthers;
    }

    public void setInNewOthers(int inNewOthers) {
        this.inNewOthers = inNewOthers;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsEdited() {
        return isEdited;
    }

    public void setIsEdited(int isEdited) {
        this.isEdited = isEdited;
    }

    /**
     * Blank brand and segment names let callers use them without a null check. The other
     * constructors store whatever names they are given, which may be null.
     */
    public SegmentwiseSalesModel() {
        brandName = "";
        segmentName = "";

    }
    public SegmentwiseSalesModel(int brandId, int storeId, int projectId, double salesValue, String brandName, String segmentName, int segmentId, double salesVolume) {
        this.brandId = brandId;
        this.storeId = storeId;
        this.projectId = projectId;
        this.salesValue = salesValue;
        this.brandName = brandName;
        this.segmentName = segmentName;
        this.segmentId = segmentId;
        this.salesVolume = salesVolume;
    }
    /**
     * Leaves salesValue and salesVolume at 0.0. Neither field-setting constructor sets totals,
     * status, isEdited, isValuedUploaded or inNewOthers.
     */
    public SegmentwiseSalesModel(int brandId, int storeId, int projectId, String brandName, String segmentName, int segmentId) {
        this.brandId = brandId;
        this.storeId = storeId;
        this.projectId = projectId;
        this.brandName = brandName;
        this.segmentName = segmentName;
        this.segmentId = segmentId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public double getSalesValue() {
        return salesValue;
    }

    public void setSalesValue(double salesValue) {
        this.salesValue = salesValue;
    }

    public double getTotalSalesValue() {
        return totalSalesValue;
    }

    public void setTotalSalesValue(double totalSalesValue) {
        this.totalSalesValue = totalSalesValue;
    }

    public double getTotalSalesVolume() {
        return totalSalesVolume;
    }

    public void setTotalSalesVolume(double totalSalesVolume) {
        this.totalSalesVolume = totalSalesVolume;
    }

    public double getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(double salesVolume) {
        this.salesVolume = salesVolume;
    }
}
