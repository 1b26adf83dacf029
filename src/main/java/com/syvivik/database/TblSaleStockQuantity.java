package com.syvivik.database;

public class TblSaleStockQuantity {
    private int id;
    private int quantity;
    private int skuId;
    private int tblSaleStockStatusId;

    public TblSaleStockQuantity() {
    }

    public TblSaleStockQuantity(int skuId, int quantity, int tblSaleStockStatusId) {
        this.skuId = skuId;
        this.quantity = quantity;
        this.tblSaleStockStatusId = tblSaleStockStatusId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getTblSaleStockStatusId() {
        return tblSaleStockStatusId;
    }

    public void setTblSaleStockStatusId(int tblSaleStockStatusId) {
        this.tblSaleStockStatusId = tblSaleStockStatusId;
    }
}
