/*
 * Plain holder for a SKU name and two int counts, with no constructor or JSON annotations, so an
 * instance starts with a null name and zero counts until the setters run.
 */
package com.syvivik.webservice.apimodel;

public class MSGToDistributor3 {
    private String skuName;
    private int zeroStock;
    private int stockDiff;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getZeroStock() {
        return zeroStock;
    }

    public void setZeroStock(int zeroStock) {
        this.zeroStock = zeroStock;
    }

    public int getStockDiff() {
        return stockDiff;
    }

    public void setStockDiff(int stockDiff) {
        this.stockDiff = stockDiff;
    }
}
