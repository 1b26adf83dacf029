/*
 * Holds one SKU line of a secondary sale or sales return as loaded from the local database. It
 * pairs the fixed stored quantity with a current quantity that can change, and carries a
 * TransactionStatus marking the row's state. The table record, SKU, custom-field values, pricing
 * and order details are attached through setters after construction. The constructors leave the
 * status, record, SKU and custom-field references null.
 */
package com.syvivik.domain.service;

import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblSalesReturn;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblSku;

import java.util.List;

/**
 * Contains Secondary Sales/Sales Return product regarding data
 * @see TblSecondarySale
 * @see TblSalesReturn
 */
public class SecondarySaleTransaction {
	
	private final long localDbTxId; //local database _ID (PK)
	private final int serverDbTxId; //server database _ID
	private final int skuId;
	/**
	 * Quantity as read from the database; final, so it keeps that value while currentQuantityOfSku
	 * can be changed through its setter.
	 */
	private final int databaseQunatityOfSku;
	/**
	 * The four- and six-argument constructors leave this null; only the constructor taking a
	 * TransactionStatus sets it at construction.
	 */
	private TransactionStatus tStatus;
	private int currentQuantityOfSku;
	/**
	 * The secondary-sale loaders in TransactionFinder set this field and the sales-return loader
	 * sets salesReturn instead; the stock and summary loaders set neither.
	 */
	private TblSecondarySale secondarySale;
	private TblSalesReturn salesReturn;
	private TblSku sku;
	private List<TblDynamicFieldAttribute> dynamicFiledForSku;
	private String skuName;
	private double grossValue;
	/**
	 * Copied from the TblSecondarySale row by the secondary-sale loaders; stays 0 for other
	 * loaders.
	 */
	private int orderIndex;

	private int orderCode;
	
	private int orderStatus;
	
	private double price;
	
	private int priceType;
	
	/**
	 * NOT_MODIFIED is given to rows loaded as stored; UPDATE is given to stock rows whose sent
	 * flag is -1.
	 */
	public enum TransactionStatus {
		
		INSERT, UPDATE, DELETE, NOT_MODIFIED
		
	}
	
	public SecondarySaleTransaction(final long localDbTxId, final int serverDbTxId, 
			final int skuId, final int databaseQunatityOfSku, 
			final int orderCode , final int orderStatus){
		this.localDbTxId=localDbTxId;
		this.serverDbTxId=serverDbTxId;
		this.skuId=skuId;
		this.tStatus=null;
		this.secondarySale=null;
		this.salesReturn=null;
		this.databaseQunatityOfSku=databaseQunatityOfSku;
		this.sku=null;
		this.dynamicFiledForSku=null;
		this.orderCode =orderCode ;
		this.orderStatus=orderStatus;
	}

	/**
	 * This constructor leaves orderCode, orderStatus, currentQuantityOfSku, price, priceType,
	 * grossValue and orderIndex at 0, so callers must set any of them they need.
	 */
	public SecondarySaleTransaction(final long localDbTxId, final int serverDbTxId, 
			final int skuId, final int databaseQunatityOfSku ){
		this.localDbTxId=localDbTxId;
		this.serverDbTxId=serverDbTxId;
		this.skuId=skuId;
		this.tStatus=null;
		this.secondarySale=null;
		this.salesReturn=null;
		this.databaseQunatityOfSku=databaseQunatityOfSku;
		this.sku=null;
		this.dynamicFiledForSku=null;
	}
	
	public int getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(int orderCode) {
		this.orderCode = orderCode;
	}
	
	
	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	
	

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public TblSalesReturn getSalesReturn() {
		return salesReturn;
	}

	public void setSalesReturn(TblSalesReturn salesReturn) {
		this.salesReturn = salesReturn;
	}

	/**
	 * The int local id widens to the long field. The constructor delegates to the four-argument
	 * form and then sets the status, so the status is the only extra state.
	 */
	public SecondarySaleTransaction(final int localDbTxId, final int serverDbTxId, 
			final int skuId, final int databaseQunatityOfSku, 
			final TransactionStatus tStatus){
		this(localDbTxId,serverDbTxId,skuId, databaseQunatityOfSku);
		this.tStatus=tStatus;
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

	/**
	 * Not tied to databaseQunatityOfSku; the loaders start both at the same stored quantity.
	 */
	public void setCurrentQuantityOfSku(final int currentQuantityOfSku) {
		this.currentQuantityOfSku = currentQuantityOfSku;
	}

	public TransactionStatus getTransactionStatus() {
		return tStatus;
	}

	public void setTransactionStatus(final TransactionStatus tStatus) {
		this.tStatus = tStatus;
	}

	public TblSecondarySale getSecondarySale() {
		return secondarySale;
	}

	public void setSecondarySale(final TblSecondarySale secondarySale) {
		this.secondarySale = secondarySale;
	}

	public TblSku getSku() {
		return sku;
	}

	public void setSku(final TblSku sku) {
		this.sku = sku;
	}

	public List<TblDynamicFieldAttribute> getDynamicFiledForSku() {
		return dynamicFiledForSku;
	}

	public void setDynamicFiledForSku(
			final List<TblDynamicFieldAttribute> dynamicFiledForSku) {
		this.dynamicFiledForSku = dynamicFiledForSku;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public double getGrossValue() {
		return grossValue;
	}

	public void setGrossValue(double grossValue) {
		this.grossValue = grossValue;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}
}
