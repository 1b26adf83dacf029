/*
 * Rebuilds in-memory transaction maps from local database rows for secondary sales, sales returns,
 * stock, summary sales and primary sales. Each public loader reads rows through a DAO and wraps
 * every row in a transaction object whose stored and current quantities both start at the row
 * quantity. It attaches the row's custom fields through a private mapper, adds the transaction to
 * the caller's helper keyed by SKU id, and returns that same helper. The private mappers turn each
 * DAO's custom-field rows into TblDynamicFieldAttribute objects, choosing the header field type
 * when the SKU id is -5. All members are static behind a private constructor.
 */
package com.syvivik.domain.service;

import android.content.Context;

import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblDynamicFieldSalesReturn;
import com.syvivik.database.TblPrimaryDynamic;
import com.syvivik.database.TblPrimarySale;
import com.syvivik.database.TblSalesReturn;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblStock;
import com.syvivik.database.TblSummarySale;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblDynamicFieldSalesReturnDao;
import com.syvivik.database.dao.TblLastStockDao;
import com.syvivik.database.dao.TblPrimaryDynamicDao;
import com.syvivik.database.dao.TblPrimarySaleDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSalesReturnDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.database.dao.TblSummarySaleDao;
import com.syvivik.domain.service.primary.PrimarySaleTransaction;
import com.syvivik.domain.service.primary.PrimarySaleTransactionHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DynamicFieldTypeForScreen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransactionFinder {
	
	private static final String TAG="TransactionFinder";

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private TransactionFinder(){
		
	}
	
	/**
	 * Adds one NOT_MODIFIED transaction per secondary-sale row that the DAO returns for the user,
	 * retailer and project. Each transaction is linked to its row and custom fields, and its
	 * server id is set to 0. Entries already in the helper under other SKU ids are kept.
	 */
	public static SecondarySaleTransactionHelper getOldSecondarySaleFromLocalDb(
			final Context context, 
			final SecondarySaleTransactionHelper instance,
			final int userId,final int retailerId,final int projectId){
		final TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao;
		// One DAO is created per call and reused for every row's custom-field lookup.
		tblDynamicFieldDataStorageDao=new TblDynamicFieldDataStorageDao(context);
		
		final TblSecondarySaleDao tblSecondarySaleDao;
		tblSecondarySaleDao=new TblSecondarySaleDao(context);
		
		final List<TblSecondarySale> secondaySales;
		secondaySales=tblSecondarySaleDao.fetchAllCurrentDateTransactions(userId, retailerId, projectId);
		final Iterator<TblSecondarySale> sIterator;
		sIterator=secondaySales.iterator();
		TblSecondarySale tblSecondarySale;
		SecondarySaleTransaction transaction;
		
		while(sIterator.hasNext()){
			tblSecondarySale=sIterator.next();
			// getQuantity is unboxed with intValue for the stored baseline, so a null quantity
			// throws NullPointerException here; orderCode and orderStatus come straight from the
			// row.
			transaction=new SecondarySaleTransaction(
					tblSecondarySale.getId(), 0, tblSecondarySale.getSkuId(),tblSecondarySale.getQuantity().intValue(), tblSecondarySale.getOrderCode(), tblSecondarySale.getOrderStatus());
			transaction.setTransactionStatus(SecondarySaleTransaction.TransactionStatus.NOT_MODIFIED);
			transaction.setSecondarySale(tblSecondarySale);
			transaction.setCurrentQuantityOfSku(tblSecondarySale.getQuantity());
			transaction.setOrderIndex(tblSecondarySale.getOrderIndex());
			
			transaction.setDynamicFiledForSku(TransactionFinder.getCustomFields(tblDynamicFieldDataStorageDao, tblSecondarySale));
			// The helper is keyed by SKU id, so for row A (SKU 7, quantity 2) followed by row B
			// (SKU 7, quantity 5) the helper ends holding B's transaction with quantity 5.
			instance.add(tblSecondarySale.getSkuId(), transaction);
			
			instance.add(tblSecondarySale.getSkuId(), transaction);
		}//while
		return instance;
	}
	
	
	/**
	 * Works like getOldSecondarySaleFromLocalDb, but the DAO query also filters by orderCode, so
	 * only that order's rows are added; every other step is the same.
	 */
	public static SecondarySaleTransactionHelper getOldSecondarySaleFromLocalDbByOrderId(
			final Context context, 
			final SecondarySaleTransactionHelper instance,
			final int userId,final int retailerId,final int projectId,final int orderCode){
		final TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao;
		tblDynamicFieldDataStorageDao=new TblDynamicFieldDataStorageDao(context);
		
		final TblSecondarySaleDao tblSecondarySaleDao;
		tblSecondarySaleDao=new TblSecondarySaleDao(context);
		
		final List<TblSecondarySale> secondaySales;
		secondaySales=tblSecondarySaleDao.fetchAllCurrentDateTransactions(userId, retailerId, projectId, orderCode);
		final Iterator<TblSecondarySale> sIterator;
		sIterator=secondaySales.iterator();
		TblSecondarySale tblSecondarySale;
		SecondarySaleTransaction transaction;
		
		while(sIterator.hasNext()){
			tblSecondarySale=sIterator.next();
			// The six-argument constructor carries the row's orderCode and orderStatus into the
			// transaction; orderIndex is copied separately below.
			transaction=new SecondarySaleTransaction(
					tblSecondarySale.getId(), 0, tblSecondarySale.getSkuId(),tblSecondarySale.getQuantity().intValue(),tblSecondarySale.getOrderCode(),tblSecondarySale.getOrderStatus());
			transaction.setTransactionStatus(SecondarySaleTransaction.TransactionStatus.NOT_MODIFIED);
			transaction.setSecondarySale(tblSecondarySale);
			transaction.setCurrentQuantityOfSku(tblSecondarySale.getQuantity());
			transaction.setOrderIndex(tblSecondarySale.getOrderIndex());
			
			transaction.setDynamicFiledForSku(TransactionFinder.getCustomFields(tblDynamicFieldDataStorageDao, tblSecondarySale));
			instance.add(tblSecondarySale.getSkuId(), transaction);
			
			instance.add(tblSecondarySale.getSkuId(), transaction);
		}//while
		return instance;
	}
	
	
	/**
	 * Turns the stored custom-field values of one secondary-sale row into attribute objects
	 * holding field id, label, value and storage id. SKU id -5 selects SECONDARY_SALE_HEADER, and
	 * any other SKU id selects SECONDARY_SALE. The third query argument is fixed at 0 and the
	 * project comes from CurrentUserDetails. An empty query result gives an empty list.
	 */
	private static List<TblDynamicFieldAttribute> getCustomFields(
			final TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao,
			final TblSecondarySale tblSecondarySale){
		
		final List<TblDynamicFieldDataStorage> dDynamicFieldDataStorage;
		if(tblSecondarySale.getSkuId()==-5){
			dDynamicFieldDataStorage=tblDynamicFieldDataStorageDao
					.getCustomFieldsByIdForSecondarySale(
							tblSecondarySale.getId(),
							DynamicFieldTypeForScreen.SECONDARY_SALE_HEADER.getFieldTypeValue(),0,CurrentUserDetails.getProjectId());
		}else{
			dDynamicFieldDataStorage=tblDynamicFieldDataStorageDao
					.getCustomFieldsByIdForSecondarySale(
							tblSecondarySale.getId(),
							DynamicFieldTypeForScreen.SECONDARY_SALE.getFieldTypeValue(),0,CurrentUserDetails.getProjectId());
		}
		
		// Sized to the query result, because each stored field becomes exactly one attribute.
		final List<TblDynamicFieldAttribute> tblDynamicFieldAttributesForSecondarySale=
				new ArrayList<TblDynamicFieldAttribute>(dDynamicFieldDataStorage.size()); 
		
		final Iterator<TblDynamicFieldDataStorage> cfIterator;
		cfIterator=dDynamicFieldDataStorage.iterator();
		TblDynamicFieldDataStorage customField;
		TblDynamicFieldAttribute dynamicFieldAttribute;
		while(cfIterator.hasNext()){
			customField=cfIterator.next();
			dynamicFieldAttribute=new TblDynamicFieldAttribute();
			dynamicFieldAttribute.setFieldId(customField.getFieldId());
			dynamicFieldAttribute.setFieldLabel(customField.getFieldLabel());
			dynamicFieldAttribute.setFieldValue(customField.getFieldValue());
			// The attribute id is the storage row's id; the field definition id is carried
			// separately in fieldId.
			dynamicFieldAttribute.setId(customField.getId());
			tblDynamicFieldAttributesForSecondarySale.add(dynamicFieldAttribute);
		}
		return tblDynamicFieldAttributesForSecondarySale;
	}
	
	
	
	
	
	/**
	 * Adds one NOT_MODIFIED transaction per sales-return row that the DAO returns for the user and
	 * retailer; the DAO call takes no project argument. Each transaction is linked through
	 * setSalesReturn rather than setSecondarySale.
	 */
	public static SecondarySaleTransactionHelper getOldSaleReturnFromLocalDb(
			final Context context, 
			final SecondarySaleTransactionHelper instance,
			final int userId,final int retailerId){
		final TblDynamicFieldSalesReturnDao tblDynamicFieldSalesReturnDao;
		tblDynamicFieldSalesReturnDao=new TblDynamicFieldSalesReturnDao(context);
		
		final TblSalesReturnDao tblSalesReturnDao;
		tblSalesReturnDao=new TblSalesReturnDao(context);
		
		final List<TblSalesReturn> salesReturns;
		salesReturns=tblSalesReturnDao.fetchAllCurrentDateTransactions(userId, retailerId);
		
		final Iterator<TblSalesReturn> sIterator;
		sIterator=salesReturns.iterator();
		
		TblSalesReturn tsr;
		SecondarySaleTransaction transaction;
		
		while(sIterator.hasNext()){
			tsr=sIterator.next();
			transaction=new SecondarySaleTransaction(
					tsr.getId(), 0, tsr.getSkuId(),tsr.getQuantity());
			transaction.setTransactionStatus(SecondarySaleTransaction.TransactionStatus.NOT_MODIFIED);
			transaction.setSalesReturn(tsr);
			transaction.setCurrentQuantityOfSku(tsr.getQuantity());
			transaction.setDynamicFiledForSku(TransactionFinder.getCustomFieldsSalesReturn(tblDynamicFieldSalesReturnDao, tsr));
			instance.add(tsr.getSkuId(), transaction);
			
			instance.add(tsr.getSkuId(), transaction);
		}//while
		
		return instance;
	}
	
	/**
	 * Looks up sales-return custom fields by the return row id alone, with no header or item
	 * split. The label comes from getFieldName and the attribute id from get_id, unlike the
	 * secondary-sale mapper.
	 */
	private static List<TblDynamicFieldAttribute> getCustomFieldsSalesReturn(
			final TblDynamicFieldSalesReturnDao tblDynamicFieldSalesReturnDao,
			final TblSalesReturn tsr){
		
		final List<TblDynamicFieldSalesReturn> dDynamicFieldDataStorage;
		dDynamicFieldDataStorage=tblDynamicFieldSalesReturnDao.getCustomFieldsBySalesReturn(tsr.getId());
		
		final List<TblDynamicFieldAttribute> tblDynamicFieldAttributesForSecondarySale=
				new ArrayList<TblDynamicFieldAttribute>(dDynamicFieldDataStorage.size()); 
		
		final Iterator<TblDynamicFieldSalesReturn> cfIterator;
		cfIterator=dDynamicFieldDataStorage.iterator();
		TblDynamicFieldSalesReturn customField;
		TblDynamicFieldAttribute dynamicFieldAttribute;
		while(cfIterator.hasNext()){
			customField=cfIterator.next();
			dynamicFieldAttribute=new TblDynamicFieldAttribute();
			dynamicFieldAttribute.setFieldId(customField.getFieldId());
			dynamicFieldAttribute.setFieldLabel(customField.getFieldName());
			dynamicFieldAttribute.setFieldValue(customField.getFieldValue());
			dynamicFieldAttribute.setId(customField.get_id());
			tblDynamicFieldAttributesForSecondarySale.add(dynamicFieldAttribute);
		}
		return tblDynamicFieldAttributesForSecondarySale;
	}
	
	/**
	 * Returns the DAO's no-order secondary-sale rows for the user and retailer as they are,
	 * without wrapping them in transactions or adding them to a helper.
	 */
	public static List<TblSecondarySale> getNoOrderSecondrySaleFromLocalDb(
			final Context context, 
			final int userId,final int retailerId){
		
		final TblSecondarySaleDao tblSecondarySaleDao;
		tblSecondarySaleDao=new TblSecondarySaleDao(context);
		
		return tblSecondarySaleDao.fetchAllCurrentDateNoOrderTransactions(userId, retailerId);
	}
	
	
	
	
	/**
	 * Adds stock rows for the user and stockDate to the helper. When the project flag is set,
	 * last-stock rows are appended after them in the same list. For an SKU present in both, the
	 * last-stock row is added later and replaces the stockDate row in the helper. No table record
	 * is linked to these transactions.
	 */
	public static SecondarySaleTransactionHelper getOldStockFromLocalDb(
			final TblStockDao tblStockDao, 
			final SecondarySaleTransactionHelper instance,
			final int userId,final String stockDate){
		final TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao;
		// The DAOs in this method use no-argument constructors, since this loader receives no
		// Context.
		tblDynamicFieldDataStorageDao=new TblDynamicFieldDataStorageDao();
		
		List<TblStock> stocks=tblStockDao.fetchAllCurrentDateTransactions(userId, stockDate);
		
		final TblProjectsDao tblProjectsDao=new TblProjectsDao();
		boolean projectLastStockFlag=tblProjectsDao.fetchShowLastStock();
		
		if(projectLastStockFlag){
			// addAll changes the list the DAO returned, so that list must be modifiable or
			// UnsupportedOperationException is thrown.
			stocks.addAll(new TblLastStockDao().fetchAllDateTransactions(userId));
		}
		
		final Iterator<TblStock> sIterator;
		sIterator=stocks.iterator();
		TblStock stock;
		SecondarySaleTransaction transaction;
		while(sIterator.hasNext()){
			stock=sIterator.next();
			transaction=new SecondarySaleTransaction(
					stock.getId(), 0, stock.getSkuId(),stock.getQuantity());
			
			// Example: a row with sent flag -1 becomes UPDATE; a row with flag 0 or 1 becomes
			// NOT_MODIFIED.
			if(stock.getSentFlag()==-1){
				transaction.setTransactionStatus(SecondarySaleTransaction.TransactionStatus.UPDATE);
			}else{
				transaction.setTransactionStatus(SecondarySaleTransaction.TransactionStatus.NOT_MODIFIED);
			}
			
			
			transaction.setCurrentQuantityOfSku(stock.getQuantity());
		
			transaction.setDynamicFiledForSku(TransactionFinder.getStockCustomFields(tblDynamicFieldDataStorageDao, stock));
			// One add per row; a later row with the same SKU id overwrites the earlier one.
			instance.add(stock.getSkuId(), transaction);
		}//while
		return instance;
	}
	
	/**
	 * Like the secondary-sale mapper, except that the query also passes the row's last-stock
	 * value. SKU id -5 selects STOCK_HEADER and any other SKU id selects STOCK_ITEM.
	 */
	private static List<TblDynamicFieldAttribute> getStockCustomFields(
			final TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao,
			final TblStock stock){
		
		List<TblDynamicFieldDataStorage> dDynamicFieldDataStorage;
		if(stock.getSkuId()==-5){
			dDynamicFieldDataStorage=tblDynamicFieldDataStorageDao
					.getCustomFields(
							stock.getId(),
							DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue(),
							stock.getLastStock(),CurrentUserDetails.getProjectId());
		}else{
			dDynamicFieldDataStorage=tblDynamicFieldDataStorageDao
					.getCustomFields(
							stock.getId(),
							DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue(),
							stock.getLastStock(),CurrentUserDetails.getProjectId());
		}
		
		final List<TblDynamicFieldAttribute> tblDynamicFieldAttributesForStock=
				new ArrayList<TblDynamicFieldAttribute>(); 
		
		// Stored values are copied one to one when any exist. Otherwise the field definition list
		// for the same screen type is returned, so the result is empty only when both queries
		// return nothing.
		if(dDynamicFieldDataStorage.size()>0){
			
			final Iterator<TblDynamicFieldDataStorage> cfIterator;
			cfIterator=dDynamicFieldDataStorage.iterator();
			TblDynamicFieldDataStorage customField;
			TblDynamicFieldAttribute dynamicFieldAttribute;
			while(cfIterator.hasNext()){
				customField=cfIterator.next();
				dynamicFieldAttribute=new TblDynamicFieldAttribute();
				dynamicFieldAttribute.setFieldId(customField.getFieldId());
				dynamicFieldAttribute.setFieldLabel(customField.getFieldLabel());
				dynamicFieldAttribute.setFieldValue(customField.getFieldValue());
				dynamicFieldAttribute.setId(customField.getId());
				tblDynamicFieldAttributesForStock.add(dynamicFieldAttribute);
			}
		}else{
			// The fallback again chooses the screen type by SKU id: -5 loads STOCK_HEADER
			// definitions and any other SKU id loads STOCK_ITEM.
			if(stock.getSkuId()==-5){
				TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao=new TblDynamicFieldAttributeDao();
				tblDynamicFieldAttributesForStock.addAll(tblDynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.STOCK_HEADER));
			}else{
				TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao=new TblDynamicFieldAttributeDao();
				tblDynamicFieldAttributesForStock.addAll(tblDynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.STOCK_ITEM));
			}
		}
		
		return tblDynamicFieldAttributesForStock;
	}
	
	
	/**
	 * Adds one NOT_MODIFIED transaction per summary-sale row that the DAO returns, passing its
	 * arguments in the order date, userId, date2. No table record is linked, and orderCode and
	 * orderStatus stay 0.
	 */
	public static SecondarySaleTransactionHelper getOldSummarySalesFromLocalDb(
			final Context context,
			final TblSummarySaleDao tblSummarySaleDao, 
			final SecondarySaleTransactionHelper instance,
			final int userId,final String date,final String date2){
		
		final TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao;
		tblDynamicFieldDataStorageDao=new TblDynamicFieldDataStorageDao(context);
		
		// The DAO receives the date arguments around userId, so swapping date and date2 changes
		// the query.
		List<TblSummarySale> tblSummarySaleList=tblSummarySaleDao.fetchAllCurrentDateTransactions(date, userId, date2);
		
		final Iterator<TblSummarySale> sIterator;
		sIterator=tblSummarySaleList.iterator();
		TblSummarySale summarySale;
		SecondarySaleTransaction transaction;
		while(sIterator.hasNext()){
			summarySale=sIterator.next();
			transaction=new SecondarySaleTransaction(
					summarySale.getId(), 0, summarySale.getSkuId(),summarySale.getQuantity());
			transaction.setTransactionStatus(SecondarySaleTransaction.TransactionStatus.NOT_MODIFIED);
			transaction.setCurrentQuantityOfSku(summarySale.getQuantity());
		
			transaction.setDynamicFiledForSku(TransactionFinder.getSummarySaleCustomFields(tblDynamicFieldDataStorageDao, summarySale));
			instance.add(summarySale.getSkuId(), transaction);
			// Same SKU-id key as the add above, so the helper still holds one entry for this SKU.
			instance.add(summarySale.getSkuId(), transaction);
		}//while
		return instance;
	}
	
	
	
	/**
	 * Chooses SUMMARY_SALE_HEADER for SKU id -5 and SUMMARY_SALE otherwise. Besides id, label and
	 * value, it also copies each stored field's mandatory flag and minimum and maximum numbers.
	 */
	private static List<TblDynamicFieldAttribute> getSummarySaleCustomFields(
			final TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao,
			final TblSummarySale tblSummarySale){
		
		final List<TblDynamicFieldDataStorage> dDynamicFieldDataStorage;
		if(tblSummarySale.getSkuId()==-5){
			dDynamicFieldDataStorage=tblDynamicFieldDataStorageDao
					.getCustomFields(
							tblSummarySale.getId(),
							DynamicFieldTypeForScreen.SUMMARY_SALE_HEADER.getFieldTypeValue(),
							0,
							CurrentUserDetails.getProjectId());
		}else{
			dDynamicFieldDataStorage=tblDynamicFieldDataStorageDao
					.getCustomFields(
							tblSummarySale.getId(),
							DynamicFieldTypeForScreen.SUMMARY_SALE.getFieldTypeValue(),
							0,
							CurrentUserDetails.getProjectId());
		}
		
		final List<TblDynamicFieldAttribute> tblDynamicFieldAttributesForSecondarySale=
				new ArrayList<TblDynamicFieldAttribute>(dDynamicFieldDataStorage.size()); 
		
		final Iterator<TblDynamicFieldDataStorage> cfIterator;
		cfIterator=dDynamicFieldDataStorage.iterator();
		TblDynamicFieldDataStorage customField;
		TblDynamicFieldAttribute dynamicFieldAttribute;
		while(cfIterator.hasNext()){
			customField=cfIterator.next();
			dynamicFieldAttribute=new TblDynamicFieldAttribute();
			dynamicFieldAttribute.setFieldId(customField.getFieldId());
			dynamicFieldAttribute.setFieldLabel(customField.getFieldLabel());
			dynamicFieldAttribute.setFieldValue(customField.getFieldValue());
			dynamicFieldAttribute.setMandatary(customField.getIsMandatory());
			dynamicFieldAttribute.setMinNumber(customField.getMinNumber());
			dynamicFieldAttribute.setMaxNumber(customField.getMaxNumber());
			dynamicFieldAttribute.setId(customField.getId());
			tblDynamicFieldAttributesForSecondarySale.add(dynamicFieldAttribute);
		}
		return tblDynamicFieldAttributesForSecondarySale;
	}
	
	
	/**
	 * Builds PrimarySaleTransaction objects into a PrimarySaleTransactionHelper from primary-sale
	 * rows. The DAO query takes only distributorId. Each row becomes a NOT_MODIFIED transaction
	 * linked to its row and custom fields, with server id 0.
	 */
	public static PrimarySaleTransactionHelper getOldPrimarySaleFromLocalDb(
			final Context context, 
			final PrimarySaleTransactionHelper instance,
			final int userId,final int distributorId){
		final TblPrimaryDynamicDao tblPrimaryDynamicDao;
		tblPrimaryDynamicDao=new TblPrimaryDynamicDao(context);
		
		final TblPrimarySaleDao tblPrimarySaleDao;
		tblPrimarySaleDao=new TblPrimarySaleDao(context);
		
		final List<TblPrimarySale> primarySales;
		primarySales=tblPrimarySaleDao.fetchAllCurrentDateTransactions(distributorId);
		final Iterator<TblPrimarySale> sIterator;
		sIterator=primarySales.iterator();
		TblPrimarySale tblPrimarySale;
		PrimarySaleTransaction transaction;
		
		while(sIterator.hasNext()){
			tblPrimarySale=sIterator.next();
			// intValue unboxes the row quantity, so a null quantity throws NullPointerException
			// here.
			transaction=new PrimarySaleTransaction(
					tblPrimarySale.getId(), 0, tblPrimarySale.getSkuId(),tblPrimarySale.getQuantity().intValue());
			transaction.setTransactionStatus(PrimarySaleTransaction.TransactionStatus.NOT_MODIFIED);
			transaction.setPrimarySale(tblPrimarySale);
			transaction.setCurrentQuantityOfSku(tblPrimarySale.getQuantity());
		
			transaction.setDynamicFiledForSku(TransactionFinder.getPrimaryCustomFields(tblPrimaryDynamicDao, tblPrimarySale));
			instance.add(tblPrimarySale.getSkuId(), transaction);
			
			instance.add(tblPrimarySale.getSkuId(), transaction);
		}//while
		return instance;
	}
	
	
	/**
	 * Reads primary-sale custom fields through TblPrimaryDynamicDao. SKU id -5 selects
	 * PRIMARY_SALE_HEADER and any other SKU id selects PRIMARY_SALE, with 0 and the current
	 * project passed as in the secondary-sale mapper.
	 */
	private static List<TblDynamicFieldAttribute> getPrimaryCustomFields(
			final TblPrimaryDynamicDao tblPrimaryDynamicDao,
			final TblPrimarySale tblPrimarySale){
		
		final List<TblPrimaryDynamic> dDynamicFieldDataStorage;
		if(tblPrimarySale.getSkuId()==-5){
			dDynamicFieldDataStorage=tblPrimaryDynamicDao
					.getCustomFieldsBySecondarySale(
							tblPrimarySale.getId(),
							DynamicFieldTypeForScreen.PRIMARY_SALE_HEADER.getFieldTypeValue(),0,CurrentUserDetails.getProjectId());
		}else{
			dDynamicFieldDataStorage=tblPrimaryDynamicDao
					.getCustomFieldsBySecondarySale(
							tblPrimarySale.getId(),
							DynamicFieldTypeForScreen.PRIMARY_SALE.getFieldTypeValue(),0,CurrentUserDetails.getProjectId());
		}
		
		// Sized to the query result; an empty result gives an empty list.
		final List<TblDynamicFieldAttribute> tblDynamicFieldAttributesForSecondarySale=
				new ArrayList<TblDynamicFieldAttribute>(dDynamicFieldDataStorage.size()); 
		
		final Iterator<TblPrimaryDynamic> cfIterator;
		cfIterator=dDynamicFieldDataStorage.iterator();
		TblPrimaryDynamic customField;
		TblDynamicFieldAttribute dynamicFieldAttribute;
		while(cfIterator.hasNext()){
			customField=cfIterator.next();
			dynamicFieldAttribute=new TblDynamicFieldAttribute();
			dynamicFieldAttribute.setFieldId(customField.getFieldId());
			dynamicFieldAttribute.setFieldLabel(customField.getFieldLabel());
			dynamicFieldAttribute.setFieldValue(customField.getFieldValue());
			dynamicFieldAttribute.setId(customField.getId());
			tblDynamicFieldAttributesForSecondarySale.add(dynamicFieldAttribute);
		}
		return tblDynamicFieldAttributesForSecondarySale;
	}
	
	
	/**
	 * Returns the DAO's no-order primary-sale rows as they are; the query takes only
	 * distributorId.
	 */
	public static List<TblPrimarySale> getNoOrderPrimarySaleFromLocalDb(
			final Context context, 
			final int userId,final int distributorId){
		
		final TblPrimarySaleDao tblPrimarySaleDao;
		tblPrimarySaleDao=new TblPrimarySaleDao(context);
		
		return tblPrimarySaleDao.fetchAllCurrentDateNoOrderTransactions(distributorId);
	}
}
