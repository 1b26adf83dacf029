/*
 * Drives the stock-entry screen: per-SKU stock quantities for one store assignment on one sales
 * date, built on the inherited StockSummaryActivity screen and its per-key transaction cache.
 * onCreate reads the date and store from the intent and hides all entry controls until the store
 * passes the distance check. initializeScreenComponents then loads stored stock into the cache and
 * builds the layout. saveData either stores a single no-stock row (SKU id -5 plus a reason) or
 * saves the edited quantities, checks them against availability norms, commits the unsaved rows
 * and uploads them in the background.
 */
package com.syvivik.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblSku;
import com.syvivik.database.TblStock;
import com.syvivik.database.dao.TblAvailabilityNormsDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblReasonDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.domain.service.SecondarySaleKey;
import com.syvivik.domain.service.SecondarySaleTransaction;
import com.syvivik.domain.service.SecondarySaleTransactionHelper;
import com.syvivik.domain.service.TransactionFinder;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.StoreValidateUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StockActivity extends StockSummaryActivity{
	 
	/**
	 * Sales date text, parsed in several places with the pattern dd-MMM-yyyy; when the intent
	 * carries none it is built from the current date.
	 */
	private String salesDate;
	/**
	 * SKU id to norm quantity, loaded on the first restoreOldData call; saveData reads it
	 * directly, so restoreOldData must have run first.
	 */
	private HashMap<Integer, Integer> norms;
 
	private TextView tvSalesDate;
	/**
	 * Project setting read in onCreate; when true, updateExistRecord writes updates and
	 * markTransactionToDelete marks the whole row per SKU instead of marking by local id.
	 */
	private boolean lastStock=false;
	/**
	 * Holds the last row built by getStockObject.
	 */
	private TblStock stock = null;
	private int selectedStoreId;
	/**
	 * Used when the user accepts the norm shortfall alert: commits the rows saveSales left unsaved
	 * for this store assignment, then shows success and uploads.
	 */
	private OnClickListener okClickListener = new OnClickListener() {          
		public void onClick(DialogInterface arg0, int arg1) {
			stockDao.updateUnsavedData(userStoreAssignId); 
			showSuccessMessageAndMoveBack(R.string.stockDetailsUpdated_Text); 
			testNetworkConnectionAndUploadStock();

		}
	};
	private String TAG = "StockActivity";
	private TblStockDao stockDao= new TblStockDao(StockActivity.this);
	/**
	 * Used when the user rejects the shortfall alert: drops the cached transactions for the
	 * current key and rebuilds the screen, so the cache is reloaded from the local database;
	 * updateUnsavedData is not called on this path.
	 */
	private OnClickListener cancelClickListener = new OnClickListener() {          
		public void onClick(DialogInterface arg0, int arg1) {
			arg0.dismiss();
			transactions.remove(getKey());
			initializeScreenComponents(null);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		if(getIntent() != null){
			salesDate = getIntent().getStringExtra("sales_date");
			selectedStoreId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
			timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
			
			// With no date in the intent, today's formatted date is trimmed and its spaces become
			// hyphens, matching the dd-MMM-yyyy pattern used by the later parsing.
			if (null == salesDate) { 
				salesDate = DateUtil.getFormateStringDate(DateUtil.getCurrntDate()); 
				salesDate = salesDate.trim();
				salesDate = salesDate.replace(" ", "-");
		   }
		}
		
		tvSalesDate = (TextView) findViewById(R.id.summary_sale_date);
		
		if ((salesDate != null) && (!salesDate.equals("")) ) {
	         tvSalesDate.setText("Sales Date : " + salesDate);
	     }
		
		// All entry controls start hidden and are shown again below only when a store is set and
		// within range.
		tvSalesDate.setVisibility(View.GONE);
		findViewById(R.id.salesDoneToggleBtn).setVisibility(View.GONE);
		findViewById(R.id.labelLayout).setVisibility(View.GONE);
		findViewById(R.id.testLayout).setVisibility(View.GONE);
		findViewById(R.id.loadMore).setVisibility(View.GONE);
		
		TblProjectsDao projectDao= new TblProjectsDao();
		// Read once here; it decides how existing rows are updated and deleted.
		lastStock=projectDao.fetchShowLastStock();
		
		Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER),getClass().getCanonicalName());	
		// A storeId of 0 leaves every control hidden; a store that is too far away gets an info
		// alert and the screen is never initialized.
		if(storeId!=0)
		{	if(!checkDistance(storeId)){
				UiUtil.showInfoAlert(this,"You are too far away from the actual "+ projectNew.getOutletLabel() +" location",new StoreSelectionActivity.YesListener());
			}
			else{
				findViewById(R.id.salesDoneToggleBtn).setVisibility(View.VISIBLE);
				findViewById(R.id.labelLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.testLayout).setVisibility(View.VISIBLE);
				tvSalesDate.setVisibility(View.VISIBLE);
				initializeScreenComponents(null); 
			}
		}
	}
 
	@Override
	protected StoreValidateUtil createNewStoreValidator(String storeId) {
		return new StoreValidateUtil(Integer.parseInt(storeId),this);
	}

	@Override
	protected void callStoreImageCaptureActivity(String storeId, String storeName, String userAsignStoreId) {
		Intent intent = new Intent(this, StoreImageCaptureActivity.class);
		intent.putExtra("SELECTED_STORE_ID", Integer.parseInt(storeId));
		intent.putExtra("SELECTED_STORE_NAME", storeName);
		intent.putExtra("USER_ASSIGN_STORE_ID",Integer.parseInt(userAsignStoreId) );
		intent.putExtra("TARGET_ACTIVITY_NAME", StockActivity.class.getCanonicalName());
		startActivity(intent);
	}
	
	@Override
	protected List<TblDynamicFieldAttribute> getDynamicFields() {
		return new TblDynamicFieldAttributeDao(this).getDynamicFieldList(DynamicFieldTypeForScreen.STOCK_ITEM);
	}
	
	@Override
	protected List<TblDynamicFieldAttribute> getDynamicFieldsForHeader() {
		return new TblDynamicFieldAttributeDao(this).getDynamicFieldList(DynamicFieldTypeForScreen.STOCK_HEADER);
	}

	/**
	 * Sets the flag and calls onPostResume directly so createDesign runs right after the cache is
	 * prepared; later system resumes skip it because the flag is cleared.
	 */
	@Override
	void initializeScreenComponents(String spinnerText) {
		initializeTransactionHelper(spinnerText);
		callOnPostResume=true;
		onPostResume();
	}

	/**
	 * Builds the layout only when initializeScreenComponents requested it, and only once per
	 * request.
	 */
	protected void onPostResume() {
		super.onPostResume();
		if(callOnPostResume) 
		{
			super.createDesign();
			callOnPostResume=false;
		}
	}

	/**
	 * Converts salesDate from dd-MMM-yyyy text to a yyyyMMdd number (for example 7 Jan of a year Y
	 * becomes Y*10000+107); on any parse failure it falls back to DateUtil.getCurrntDate.
	 */
	@Override
	void initializeTransactionHelper(String spinnerText) {
		
		SecondarySaleKey key = getKey();
		long date;
		try
		{
			SimpleDateFormat sf2 = new SimpleDateFormat("dd-MMM-yyyy");
			SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
			String sdate = sf.format(sf2.parse(salesDate));			
			date=Long.parseLong(sdate);
		}
		catch(Exception e)
		{	
			e.printStackTrace();
		    date = DateUtil.getCurrntDate();
		}
		// First visit for this key: the cache is filled from stock already stored for this store
		// assignment and sales date, and when a store is set a transaction with SKU id -5 is
		// added.
		if(!transactions.containsKey(key))
        {
			
			transactions.put(key, SecondarySaleTransactionHelper.createInstance());
			SecondarySaleTransactionHelper todayStock =TransactionFinder.getOldStockFromLocalDb(new TblStockDao(StockActivity.this), transactions.get(key),userStoreAssignId,salesDate);
			transactions.put(key, todayStock); 
		    if(storeId!= 0){	
				addTransactionIntoHelper(-5, 1, "");
			
		    }
        }
		
		// The no-stock state is consulted only when the cache is empty or holds just the -5 entry;
		// once real SKU entries exist the checkbox is hidden and details stay visible.
		if((transactions.get(getKey()).size() == 0) || (transactions.get(getKey()).size() == 1 && transactions.get(getKey()).get(-5)!=null)){
			
			TblStock stock=stockDao.fetchNoStockTransactionOfToday(userStoreAssignId,date);
			
			if(stock != null)
			{
				TblReasonDao reasonDao = new TblReasonDao();
				CheckBox noStockDoneStatus = (CheckBox)findViewById(R.id.salesDoneToggleBtn);
				noStockDoneStatus.setChecked(true);
				Button selectReasonButton = (Button) findViewById(R.id.select_reason_button);
				hideOrShowSaleDetails(View.GONE);
				 reasonId=stock.getReasonId();
			     String reason = reasonDao.fetchNoOrderReason(stock.getReasonId(),5);
			     // A missing reason or the placeholder text shows the no_reason string instead.
			     if(reason == null || reason.equals("--Select Reason--"))
	             {
			       selectReasonButton.setText(getString(R.string.no_reason)); 
	             }
			     else
	             {
			       selectReasonButton.setText(reason); 
	              }
			}else{
				CheckBox noStockDoneStatus = (CheckBox)findViewById(R.id.salesDoneToggleBtn);
				noStockDoneStatus.setChecked(false);
				hideOrShowSaleDetails(View.VISIBLE);
			 }
		}else{
				
			((CheckBox)findViewById(R.id.salesDoneToggleBtn)).setVisibility(View.GONE);
		    hideOrShowSaleDetails(View.VISIBLE);
		}
	}
	
	@Override
	protected void restoreOldData() {
		super.restoreOldData();
		// Norms are fetched once and reused on later calls.
		if(norms==null){
			TblAvailabilityNormsDao availabilityNormsDao = new TblAvailabilityNormsDao();
			norms=availabilityNormsDao.fetchNormSkuIds(storeId,userStoreAssignId,lastStock);
		}
		// Each cached quantity is written into the view whose id is the SKU id, then coloured
		// against its norm: with norm 10, quantity 0 gives Red, 4 gives Yellow and 10 leaves the
		// colour unchanged; a norm of 0 with quantity 0 gets no colour.
		if(transactions.get(getKey())!=null){
			List<Integer> transactionWiseQunatity = new ArrayList<Integer>();
			for (SecondarySaleTransaction transaction : transactions.get(getKey()).getAll()) {
				transactionWiseQunatity.add(transaction.getSkuId());
				UiUtil.setViewText(findViewById(transaction.getSkuId()), String.valueOf(transaction.getCurrentQuantityOfSku()));
				if(norms.containsKey(transaction.getSkuId())){
					if(transaction.getCurrentQuantityOfSku() == 0 && norms.get(Integer.valueOf(transaction.getSkuId()))!=0)
						UiUtil.setViewColor(findViewById(transaction.getSkuId()),"Red");
					else if(transaction.getCurrentQuantityOfSku() < norms.get(transaction.getSkuId()))
						UiUtil.setViewColor(findViewById(transaction.getSkuId()),"Yellow");
				}
			}
			// Only when more than one transaction is cached, every listed SKU that has a norm but
			// no transaction is coloured Red.
			if(transactions.get(getKey()).getAll().size() > 1){
			for (TblSku sku : skuList) {
				if(!transactionWiseQunatity.contains(sku.getSkuId()) && norms.containsKey(sku.getSkuId()))
					UiUtil.setViewColor(findViewById(sku.getSkuId()),"Red");
			}
			}
		}
	}
	
	@Override
	public void saveData() {
		
		// No-stock path: needs a chosen reason (reasonId 0 means none), writes the -5 row, uploads
		// and records the green tick, skipping every norm check.
		if(noSalesCheckBox.isChecked()){
			if(reasonId==0){				
				UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.please_select_a_valid_reason));	
				return;
			}
			saveNoSales();
			showSuccessMessageAndMoveBack(R.string.stockDetailsUpdated_Text);	
			testNetworkConnectionAndUploadStock();
			saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.STOCK.getFieldTypeValue());
			return;
		}		
		// Quantities are saved only after the inherited checks and the GPS check pass.
		if(super.validateTransactions()){
			if(!new StoreValidateUtil(storeId,this).validateGpsLocation(CurrentUserDetails.getGpsLocation()))
				return;
			// Counts shortfalls against norms: with norms A=5, B=3, C=2 and entries A=0, B=1, A
			// counts as zero stock, B as low stock and the missing C as zero stock, giving Zero 2
			// and Low 1.
			List<Integer> transactionWiseQunatity = new ArrayList<Integer>();
			int lowQtySku=0, zeroQtySku=0;
			for (SecondarySaleTransaction transaction : transactions.get(getKey()).getAll()) {				
					if(norms.containsKey(transaction.getSkuId())){
						if(transaction.getCurrentQuantityOfSku() == 0 && norms.get(Integer.valueOf(transaction.getSkuId()))!=0)
							zeroQtySku++;
						else if(transaction.getCurrentQuantityOfSku() < norms.get(transaction.getSkuId()))
							lowQtySku++;
						transactionWiseQunatity.add(transaction.getSkuId());
					}
			}
			for (int key : norms.keySet()) {
				if(!transactionWiseQunatity.contains(key))
					zeroQtySku++;
			}
			
			// Rows are saved before the alert is shown; only the OK listener or the no-shortfall
			// branch calls updateUnsavedData.
			super.saveSales();
			if((zeroQtySku >0 || lowQtySku>0)){
				UiUtil.showAlert(this, "You have not entered stock for all products as per norm. Details given below:\n  Zero Stock:"+zeroQtySku+"\n Low Stock: "+lowQtySku+"\n\n Click Ok to Save & Continue or Click Cancel to go back and enter again.", okClickListener, cancelClickListener);
			}else{
				stockDao.updateUnsavedData(userStoreAssignId); 
				showSuccessMessageAndMoveBack(R.string.stockDetailsUpdated_Text); 
				testNetworkConnectionAndUploadStock();
			}
		}
	}

 /**
  * Records time spent for the stock module on the selected store, then runs the outbound stock
  * sync in an AsyncUploadDataUtil task; sendLocalDataOnServer returns true whatever the sync does.
  */
 private void testNetworkConnectionAndUploadStock(){
	 processTimeSpentOnStore(ModuleIdentifierForTransaction.STOCK.getFieldTypeValue(), selectedStoreId);
		new AsyncUploadDataUtil(this ,new Uploadable() {
			@Override
			public boolean sendLocalDataOnServer() {
				Sync.getInstance().syncOutboundStockNew(StockActivity.this);
					return true;
			}
		}).execute(new String[]{""});
	}
	
	/**
	 * Maps a cached transaction to a stock row dated from salesDate, with sent flag -1
	 * (saveNoSales uses 0), and keeps it in the stock field.
	 */
	private TblStock getStockObject(SecondarySaleTransaction secondarySaleTransaction){		
		TblStock stock = new TblStock();
		stock.setCreatedDate(DateUtil.getDateFromString(salesDate));
		stock.setGpsLocation(CurrentUserDetails.getGpsLocation());
		stock.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
		stock.setProjectId(CurrentUserDetails.getProjectId());
		stock.setQuantity(secondarySaleTransaction.getCurrentQuantityOfSku());
		stock.setSentFlag(-1);
		stock.setSkuId(secondarySaleTransaction.getSkuId());
		stock.setStoreId(userStoreAssignId);
		stock.setUserId(CurrentUserDetails.getUserId());
		stock.setPlanId(CurrentUserDetails.getPlanId());
		stock.setTransDateTime(DateUtil.getCurrentDateWithTime());	
		this.stock = stock;
		return stock;
	}
	
	@Override
	protected void insertNewRecord(TblSecondarySaleDao secondarySaleDao, TblDynamicFieldDataStorageDao tblDynamicFieldDataDao,SecondarySaleTransaction secondarySaleTransaction) {
	
		// Same yyyyMMdd conversion and fallback as in initializeTransactionHelper.
		long date;
		try
		{
			SimpleDateFormat sf2 = new SimpleDateFormat("dd-MMM-yyyy");
			SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
			String sdate = sf.format(sf2.parse(salesDate));			
			date=Long.parseLong(sdate);
		}
		catch(Exception e)
		{	
			e.printStackTrace();
		    date = DateUtil.getCurrntDate();
		}
		
		TblStock stock = stockDao.fetchNoStockTransactionOfToday(
				userStoreAssignId,date);
		// A stored no-stock row for this date leads to deleteRecordNoReason for the store
		// assignment before the quantity row is inserted.
		if (stock != null) {
			stockDao.deleteRecordNoReason(userStoreAssignId);
		}
		stockDao.insertMasterLocal(getStockObject(secondarySaleTransaction));
		// Dynamic fields are attached to stockDao.getHighestId(), which relies on the row inserted
		// just above having the highest id; the -5 entry stores header fields, all others item
		// fields.
		if( null != secondarySaleTransaction.getDynamicFiledForSku() && secondarySaleTransaction.getDynamicFiledForSku().size() > 0){
			if(secondarySaleTransaction.getSkuId() == -5 )
				super.saveDynamicFieldDetails(stockDao.getHighestId(), tblDynamicFieldDataDao, secondarySaleTransaction.getDynamicFiledForSku(), DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue());
			else
				super.saveDynamicFieldDetails(stockDao.getHighestId(), tblDynamicFieldDataDao, secondarySaleTransaction.getDynamicFiledForSku(), DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue());	
		}
		saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.STOCK.getFieldTypeValue());
		PlannedStoreListHelper.updateStoreVisitStatus(StockActivity.this, storeId);
	}

	/**
	 * Always writes the edited quantity back to the row with the transaction's local id and
	 * refreshes the store visit status.
	 */
	@Override
	protected void updateRecord(TblSecondarySaleDao secondarySaleDao,TblDynamicFieldDataStorageDao tblDynamicFieldDataDao,SecondarySaleTransaction secondarySaleTransaction) {
			TblStock stock=getStockObject(secondarySaleTransaction);
			stock.setId(secondarySaleTransaction.getLocalDbTxId());
			stockDao.updateTransaction(stock, secondarySaleTransaction, secondarySaleTransaction.getTransactionStatus());
			PlannedStoreListHelper.updateStoreVisitStatus(StockActivity.this, storeId);
	}
	
	@Override
	protected void updateExistRecord(TblSecondarySaleDao secondarySaleDao,TblDynamicFieldDataStorageDao tblDynamicFieldDataDao,SecondarySaleTransaction secondarySaleTransaction) {			
		TblStock stock=getStockObject(secondarySaleTransaction);
		stock.setId(secondarySaleTransaction.getLocalDbTxId());
		// Rows that already exist are written back only when the last-stock setting is on;
		// otherwise nothing is stored.
		if(lastStock)
		{	
			stockDao.updateTransaction(stock, secondarySaleTransaction, secondarySaleTransaction.getTransactionStatus());		
			PlannedStoreListHelper.updateStoreVisitStatus(StockActivity.this, storeId);			
		}
	}

	@Override
	protected void markTransactionToDelete(int transactionIndex) {
		SecondarySaleTransactionHelper transactionHelper = transactions.get(getKey());
		SecondarySaleTransaction secondarySaleTransaction= transactionHelper.get(transactionIndex);
		try {
			// With last stock on, the full row is marked per SKU; otherwise only the local id is
			// marked. A NullPointerException is printed and the cache entry is still removed.
			if(lastStock)
			{

				TblStock stock=getStockObject(secondarySaleTransaction);
				stock.setId(secondarySaleTransaction.getLocalDbTxId());
				stockDao.markSkuDelete(stock);	
			}
			else
			stockDao.markForDelete(secondarySaleTransaction.getLocalDbTxId());
		}
		catch (NullPointerException  e) {
			e.printStackTrace();
		}
		transactionHelper.remove(transactionIndex);
	}

	@Override
	protected List<TblSku> getSkuListFromLocalDatabase() {
		// SKU list is filtered by the own-brand flag and the current store.
		TblSkuDao tblSkuDao = new TblSkuDao(this);
		return tblSkuDao.searchSkuByFilter(SHOW_ONLY_OWN_BRAND_SKU, storeId, 0);
	}

	@Override
	protected void showOneSkuAlert() {
		UiUtil.showAlert(StockActivity.this, getResources().getString(R.string.alertHeader_text), "Please enter data for at least one "+ project.getSkusLabel());
	}
	
	/** method for getting back pressed **/
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {

		// Back key: any INSERT entry for a real SKU, or any UPDATE entry, counts as unsaved.
		// Choosing yes deletes this store assignment's unsaved rows and its header row for no data
		// before finishing; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean unSyncedData = false;
			SecondarySaleTransactionHelper transactionHelper=transactions.get(getKey());
			if(transactionHelper!=null){
			 for (SecondarySaleTransaction salesPersonSaleTransaction : transactionHelper.getAll()) {
					 switch (salesPersonSaleTransaction.getTransactionStatus()) {
					case INSERT:
						if(salesPersonSaleTransaction.getSkuId()!=-5 || unSyncedData)
						unSyncedData = true;
					break;
					case UPDATE:
						unSyncedData = true;
					break;
					}
				}
			}
			if (unSyncedData) {
				
				UiUtil.showAlert(StockActivity.this, getString(R.string.you_have_some_unsaved_data_for_this_transaction_do_you_still_want_to_exit_this_transaction_without_saving), getString(R.string.option_yes), getString(R.string.no), new OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						stockDao.deleteUnsavedDate(userStoreAssignId);
						stockDao.deleteHeaderForNoData(userStoreAssignId);
						dialog.dismiss();
						StockActivity.this.finish();
					}
				}, new OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {						
					dialog.dismiss();
					}
				});
			} else {
				StockActivity.this.finish();
			}
		}
		return false;
	}

	/**
	 * Builds the no-stock row: SKU id -5, no quantity, done status 1, the chosen reason and sent
	 * flag 0.
	 */
	void saveNoSales()
	{
		TblStock stock = new TblStock();
		stock.setCreatedDate(DateUtil.getDateFromString(salesDate));
		stock.setGpsLocation(CurrentUserDetails.getGpsLocation());
		stock.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
		stock.setProjectId(CurrentUserDetails.getProjectId());
		stock.setSentFlag(0);
		stock.setMarkForDelete(0);
		stock.setStoreId(userStoreAssignId);
		stock.setUserId(CurrentUserDetails.getUserId());
		stock.setTransDateTime(DateUtil.getCurrentDateWithTime());
		stock.setSkuId(-5);
		stock.setPlanId(CurrentUserDetails.getPlanId());
		stock.setNoStockDoneStatus(1);
		stock.setReasonId(reasonId);
		stockDao.insertMasterLocal(stock);
	}
	
	/**
	 * Ignores its parameter and uses the salesDate field. An existing stock row for the date hides
	 * the checkbox; otherwise a stored no-stock row checks it and hides details, header fields and
	 * load-more.
	 */
	@Override
		public void showOrHideNoSalesForTodayCheckBox(String salesDate) {
		long date;
		TblStockDao tblStockDao = new TblStockDao();
		try
		{
			SimpleDateFormat sf2 = new SimpleDateFormat("dd-MMM-yyyy");
			SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
			String sdate = sf.format(sf2.parse(this.salesDate));			
			date=Long.parseLong(sdate);
		}
		catch(Exception e)
		{	
			e.printStackTrace();
		    date = DateUtil.getCurrntDate();
		}
		
		if(tblStockDao.isTodayStockExist(userStoreAssignId,date)){
			noSalesCheckBox.setChecked(false);
			noSalesCheckBox.setVisibility(View.GONE);
			hideOrShowSaleDetails(View.VISIBLE);
		}else{
			noSalesCheckBox.setVisibility(View.VISIBLE);
			TblStock stock = tblStockDao.fetchNoStockTransactionOfToday(userStoreAssignId,date);
			
			if(stock != null){
				noSalesCheckBox.setChecked(true);
				hideOrShowSaleDetails(View.GONE);
				findViewById(R.id.addHeaderLevelFieldId).setVisibility(View.GONE);
				findViewById(R.id.loadMore).setVisibility(View.GONE);
			}else{
				noSalesCheckBox.setChecked(false);
				hideOrShowSaleDetails(View.VISIBLE);
			}
		}
	}

	
	/**
	 * Message resource shown when the user confirms removing a quantity.
	 */
	@Override
	protected int getDeleteConfirmationMessage() {
		return R.string.stock_removeQty_msg;
	}
}
