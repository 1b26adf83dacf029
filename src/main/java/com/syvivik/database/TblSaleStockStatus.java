/*
 * Records, for one store and product category, whether a sale or a no-sale was marked, along with
 * project, user, creation time and GPS text. The constructors form a chain: each shorter one fills
 * gps with "" and the flags with 0, then hands off, until the five-argument one adds project and
 * user from CurrentUserDetails and the current time from DateUtil.getCurrntDate. Those values are
 * captured once at construction and never refreshed. equals and hashCode ignore id and gps.
 */
package com.syvivik.database;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

public class TblSaleStockStatus {

    private long id;
    private int projectId;
    private int storeId;
    private int productCategoryId;
    private int userId;
    private long createdDate;
    private String gps;
    /**
     * The 1 and 0 values are a convention kept by the callers; the setters accept any int.
     */
    private int isSale;         //1 if is Sale, 0 if not is sale
    private int isNoSale;       //1 if is No Sale, 0 if not is no sale
    /**
     * Every public constructor passes 0 here, so only setIsStoreInMasterTable can make it anything
     * else.
     */
    private int isStoreInMasterTable;

    public TblSaleStockStatus() {
        super();
    }

    /**
     * For example, new TblSaleStockStatus(12, 4) gives store 12, category 4, gps "", isSale 0,
     * isNoSale 0 and isStoreInMasterTable 0, plus the current project, user and time.
     */
    public TblSaleStockStatus(int storeId, int productCategoryId) {
        this(storeId, productCategoryId, "");
    }

    /**
     * Private, so it can only be reached through the two-argument constructor.
     */
    private TblSaleStockStatus(int storeId, int productCategoryId, String gps) {
        this(storeId, productCategoryId, gps, 0);
    }

    public TblSaleStockStatus(int storeId, int productCategoryId, String gps, int isSale) {
        this(storeId, productCategoryId, gps, isSale, 0);
    }

    /**
     * Reads the current project, user and date at the moment of construction; an object built
     * before the current user changes keeps the old values.
     */
    public TblSaleStockStatus(int storeId, int productCategoryId, String gps, int isSale, int isNoSale) {
        this(CurrentUserDetails.getProjectId(), storeId, productCategoryId, CurrentUserDetails.getUserId(),
                DateUtil.getCurrntDate(), gps, isSale, isNoSale,0);
    }

    /**
     * Does not set id, so it stays 0 until setId is called.
     */
    private TblSaleStockStatus(int projectId, int storeId, int productCategoryId, int userId, long createdDate, String gps, int isSale, int isNoSale,int isStoreInMasterTable) {
        super();
        this.projectId = projectId;
        this.storeId = storeId;
        this.productCategoryId = productCategoryId;
        this.userId = userId;
        this.createdDate = createdDate;
        this.gps = gps;
        this.isSale = isSale;
        this.isNoSale = isNoSale;
        this.isStoreInMasterTable = isStoreInMasterTable;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public int getIsNoSale() {
        return isNoSale;
    }

    public void setIsNoSale(int isNoSale) {
        this.isNoSale = isNoSale;
    }

    public int getIsStoreInMasterTable() {
        return isStoreInMasterTable;
    }

    public void setIsStoreInMasterTable(int isStoreInMasterTable) {
        this.isStoreInMasterTable = isStoreInMasterTable;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit createdDate into 32 bits by XORing its high half into its low half
        // before mixing it in.
        result = prime * result + (int) (createdDate ^ (createdDate >>> 32));
        result = prime * result + isNoSale;
        result = prime * result + isSale;
        result = prime * result + isStoreInMasterTable;
        result = prime * result + productCategoryId;
        result = prime * result + projectId;
        result = prime * result + storeId;
        // Covers exactly the eight fields that equals compares, so equal objects always share a
        // hash code; because id and gps are left out, a saved row with an id still equals an
        // unsaved copy holding the same values.
        result = prime * result + userId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TblSaleStockStatus other = (TblSaleStockStatus) obj;
        // createdDate is compared exactly, so two records for the same store and category with
        // different creation times are not equal.
        if (createdDate != other.createdDate)
            return false;
        if (isNoSale != other.isNoSale)
            return false;
        if (isSale != other.isSale)
            return false;
        if (isStoreInMasterTable != other.isStoreInMasterTable)
            return false;
        if (productCategoryId != other.productCategoryId)
            return false;
        if (projectId != other.projectId)
            return false;
        if (storeId != other.storeId)
            return false;
        return userId == other.userId;
    }

    @Override
    public String toString() {
        return "TblSaleStockStatus [id=" + id + ", projectId=" + projectId + ", storeId=" + storeId
                + ", productCategoryId=" + productCategoryId + ", userId=" + userId + ", createdDate="
                + createdDate + ", gps=" + gps + ", isSale=" + isSale + ", isNoSale=" + isNoSale
                + ", isStoreInMasterTable=" + isStoreInMasterTable + "]";
    }

}
