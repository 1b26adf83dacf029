package com.syvivik.database;

public class TblDistributorStockQty {
    private int distributorId;
    private int projectId;
    private int skuId;
    private int status;
    private int stockQuantity;

    public int getDistributorId() {
        return distributorId;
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

    public int getStockQuantity() {
        return stockQuantity;
    }
}
