/*
 * Tracks one SKU line of a primary sale, with its local and server transaction ids. It keeps the
 * quantity loaded from the database apart from the quantity currently entered, and has a status
 * slot for how the line should be persisted. The sale record, SKU record, SKU name and dynamic
 * field attributes are attached through setters after construction.
 */
package com.syvivik.domain.service.primary;

import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblPrimarySale;
import com.syvivik.database.TblSku;

import java.util.List;

public class PrimarySaleTransaction {

    public enum TransactionStatus {
        INSERT, UPDATE, DELETE, NOT_MODIFIED
    }

    private final long localDbTxId;
    private final int serverDbTxId;
    private final int skuId;
    /**
     * Set once at construction and never changed, so it stays the baseline to compare the edited
     * quantity against.
     */
    private final int databaseQunatityOfSku;
    /**
     * Starts at 0 until setCurrentQuantityOfSku is called; it is not copied from the database
     * quantity.
     */
    private int currentQuantityOfSku;
    /**
     * Stays null when the four-argument constructor is used, until setTransactionStatus is called.
     */
    private TransactionStatus transactionStatus = null;
    private TblPrimarySale primarySale = null;
    private TblSku sku = null;
    private List<TblDynamicFieldAttribute> dynamicFiledForSku = null;
    private String skuName;


    public PrimarySaleTransaction(long localDbTxId, int serverDbTxId, int skuId, int databaseQunatityOfSku) {
        super();
        this.localDbTxId = localDbTxId;
        this.serverDbTxId = serverDbTxId;
        this.skuId = skuId;
        this.databaseQunatityOfSku = databaseQunatityOfSku;
    }


    /**
     * Delegates to the four-argument constructor, then sets the status; the int local id is
     * widened to the long field.
     */
    public PrimarySaleTransaction(int localDbTxId, int serverDbTxId, int skuId, int databaseQunatityOfSku, TransactionStatus transactionStatus) {
        this(localDbTxId, serverDbTxId, skuId, databaseQunatityOfSku);
        this.transactionStatus = transactionStatus;
    }

    public long getLocalDbTxId() {
        return localDbTxId;
    }

    public int getServerDbTxId() {
        return serverDbTxId;
    }

    public int getSkuId() {
        return skuId;
    }


    public int getDatabaseQunatityOfSku() {
        return databaseQunatityOfSku;
    }


    public int getCurrentQuantityOfSku() {
        return currentQuantityOfSku;
    }


    public void setCurrentQuantityOfSku(int currentQuantityOfSku) {
        this.currentQuantityOfSku = currentQuantityOfSku;
    }


    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }


    public void setTransactionStatus(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public TblPrimarySale getPrimarySale() {
        return primarySale;
    }


    public void setPrimarySale(TblPrimarySale primarySale) {
        this.primarySale = primarySale;
    }

    public TblSku getSku() {
        return sku;
    }


    public void setSku(TblSku sku) {
        this.sku = sku;
    }


    public List<TblDynamicFieldAttribute> getDynamicFiledForSku() {
        return dynamicFiledForSku;
    }


    public void setDynamicFiledForSku(List<TblDynamicFieldAttribute> dynamicFiledForSku) {
        this.dynamicFiledForSku = dynamicFiledForSku;
    }


    public String getSkuName() {
        return skuName;
    }


    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
