package com.syvivik.database;

public class TblPrimarySalePrice {
    private double distributorPrice;
    private int distributorId;
    private String fromDate;
    private int primaryId;
    private int projectId;
    private int skuId;
    private int status;
    private String toDate;

    public TblPrimarySalePrice() {
    }

    public TblPrimarySalePrice(int primaryId, int status, int distributorId, int skuId, double distributorPrice, int projectId, String fromDate, String toDate) {
        this.primaryId = primaryId;
        this.status = status;
        this.distributorId = distributorId;
        this.skuId = skuId;
        this.distributorPrice = distributorPrice;
        this.projectId = projectId;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public double getDistributorPrice() {
        return distributorPrice;
    }

    public void setDistributorPrice(double distributorPrice) {
        this.distributorPrice = distributorPrice;
    }

    public int getDistributorId() {
        return distributorId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public int getPrimaryId() {
        return primaryId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getStatus() {
        return status;
    }

    public String getToDate() {
        return toDate;
    }
}
