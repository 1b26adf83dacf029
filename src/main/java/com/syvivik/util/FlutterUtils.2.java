package com.syvivik.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;
import com.google.gson.Gson;
import com.syvivik.activity.BaseActivity;
import com.syvivik.activity.CompetitionSelectionActivity;
import com.syvivik.activity.NewOrderFulfillmentActivity;
import com.syvivik.activity.ProjectDocumentActivity;
import com.syvivik.activity.SalesReturnActivity;
import com.syvivik.activity.SecondarySaleActivity;
import com.syvivik.activity.SellInSaleActivity;
import com.syvivik.activity.kotlin.TelephonicOrder;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStock;
import com.syvivik.database.TblSummarySale;
import com.syvivik.database.dao.TblActiveInactiveDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.database.dao.TblSummarySaleDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.location.LocationTracking;
import com.syvivik.location.OnLocationListener;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.cynovex.activity.OutletSalesDataActivity;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import io.flutter.plugin.common.MethodChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Flutter bridge helpers for store activities, stock and summary sales, and store navigation.
 */
public class FlutterUtils extends BaseActivity {

    /**
     * Must be set before calling any private method that replies through it, and each of those
     * replies once.
     */
    public MethodChannel.Result _result;

    private LocationTracking locationTracking;

    private Intent intent;

    private TblProjects project;

    /**
     * Must be set before location updates or navigation, since both build objects from it.
     */
    public Context mContext;

    /**
     * The tracker is built once, and later calls only start it again. The GPS detection setting is
     * therefore read only on the first call.
     */
    private void requestLocationUpate() {
        if (locationTracking == null) {
            int detectGps = new TblUsersDao().fetchDetectGpsStatus();
            locationTracking = new LocationTracking(mContext);
            locationTracking.setListener(new OnLocationListener() {
                @Override
                public void onNewLocation(Location location) {
                    // The location is stored as latitude and longitude separated by one space.
                    // Saved summary sales read it from CurrentUserDetails.
                    String tempGpsLocation = location.getLatitude() + " "
                            + location.getLongitude();
                    CurrentUserDetails.setGpsLocation(tempGpsLocation);
                    CurrentUserDetails.setGpsAccuracy(location.getAccuracy());
                    Log.d("Location", "GPS: " + tempGpsLocation);
                }
            });
            locationTracking.setDetectGps(detectGps);
        }
        locationTracking.start();
    }

    private StoreActivityUiModel prepareOnceAlifetimeActivityData(StoreActivityUiModel storeActivityModel, int LAST_RUN_STORE_ACT_ID, String storeName, int lastEditedStoreActId, int activityIdFromKey) {

        // Both answer lists must be read before the delete calls below, because they read the same
        // store activity and row id that is then removed; reading them afterwards would leave
        // nothing to copy.
        List<CompleteActivity> list = new TblCompleteActivityDao().fetchActveCompleteActivity(storeActivityModel.getStoreActivityId(), storeActivityModel.getLocalRowId());
        List<CompleteActivity> completeActivityListRepetitive
                = new TblRepetitiveActivityDao().fetchRepetitiveActivityData(storeActivityModel.getStoreActivityId(), storeActivityModel.getLocalRowId());

        //Deleting old activity
        new TblStoreActivityDao().deleteData(storeActivityModel.getStoreActivityId(), storeActivityModel.getLocalRowId());
        new TblCompleteActivityDao().deleteData(storeActivityModel.getStoreActivityId(), storeActivityModel.getLocalRowId());
        new TblRepetitiveActivityDao().deleteData(storeActivityModel.getStoreActivityId(), storeActivityModel.getLocalRowId());

        StoreActivityUiModel newStoreActivityModel = new StoreActivityUiModel();
        // The replacement starts with status -1 and points back to the old activity through edited
        // id, submitted id and parent id.
        newStoreActivityModel.setStoreActivityStatus(-1);
        newStoreActivityModel.setActivityId(activityIdFromKey);
        newStoreActivityModel.setStoreName(storeName);
        newStoreActivityModel.setStoreId(storeActivityModel.getStoreId());
        newStoreActivityModel.setSubmittedStoreActId(LAST_RUN_STORE_ACT_ID);
        newStoreActivityModel.setParentId(lastEditedStoreActId);
        // This goes through the string form to get an Integer, so a value outside int range throws
        // NumberFormatException.
        newStoreActivityModel.setEditedStoreActivityId(Integer.valueOf(String.valueOf(storeActivityModel.getStoreActivityId())));
        // The new activity is created before any answer is copied, since every copy below is built
        // from newStoreActivityModel.
        TblStoreActivityDao.createStoreActivity(newStoreActivityModel);
        CompleteActivity completeActivity1;
        for (CompleteActivity activity : list) {
            // Only rows that belong to the old store activity id are copied.
            if (activity.getStoreActivityId() == (storeActivityModel.getStoreActivityId())) {
                // Rows with a tabular parent are copied with the tabular builder and keep no
                // separate remarks or matrix choice.
                if (activity.getTabularParentId() > 0) {
                    completeActivity1 = createCompleteActivityObjectToSaveAnswerForTabular(newStoreActivityModel, activity);
                    new TblCompleteActivityDao().insertRow(completeActivity1, 0);
                } else {
                    completeActivity1 = createCompleteActivityObjectToSaveAnswer(newStoreActivityModel, activity);
                    // Remarks take precedence, and a matrix choice is copied only when remarks are
                    // null or empty.
                    if (activity.getRemarks() != null && activity.getRemarks().length() > 0) {
                        completeActivity1.setRemarks(activity.getRemarks());
                    } else if (activity.getMatrixChoiceId() != null
                            && activity.getMatrixChoiceId().length() > 0) {
                        completeActivity1.setMatrixChoiceId(activity.getMatrixChoiceId());
                    }
                    new TblCompleteActivityDao().insertRow(completeActivity1, 0);
                }

            }
        }
        // Repetitive rows always use the tabular builder and also carry over the answer set, the
        // question type and the repetitive parent. They are re-linked to the new activity's local
        // row id.
        for (CompleteActivity completeActivity : completeActivityListRepetitive) {
            if (completeActivity.getStoreActivityId() == (storeActivityModel.getStoreActivityId())) {
                //prepare data for editing
                completeActivity1 = createCompleteActivityObjectToSaveAnswerForTabular(newStoreActivityModel, completeActivity);
                if (completeActivity.getRemarks() != null && completeActivity.getRemarks().length() > 0) {
                    completeActivity1.setRemarks(completeActivity.getRemarks());
                } else if (completeActivity.getMatrixChoiceId() != null
                        && completeActivity.getMatrixChoiceId().length() > 0) {
                    completeActivity1.setMatrixChoiceId(completeActivity.getMatrixChoiceId());
                }

                completeActivity1.setAnswerSet(completeActivity.getAnswerSet());
                completeActivity1.setQuestionType(completeActivity.getQuestionType());
                completeActivity1.setRepetitiveParentId(completeActivity.getRepetitiveParentId());
                completeActivity1.setLocalStoreActivityId(newStoreActivityModel.getLocalRowId());
                new TblRepetitiveActivityDao().insertRow(completeActivity1, 0);
            }
        }
        // The old activity and its answers are already deleted at this point, so callers must
        // continue with the returned model.
        return newStoreActivityModel;

    }

    /**
     * Only menu ids 82, 80, 53, 10, 31 and 33 open a screen, and any other id does nothing.
     */
    private void navToStoresModules(StoreDetail storeDetails, OptionDetails menuDetails, boolean mBooleanTimeSpentOnStoreEnabled) {
        // run for Sell In Sale (order form) activity
        if (menuDetails.getId() == 82L) {
            Intent intent = new Intent(mContext, SellInSaleActivity.class);
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", mBooleanTimeSpentOnStoreEnabled);
            // FLAG_ACTIVITY_NEW_TASK is needed when startActivity is called from a Context that is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        // run for sale data activity
        else if (menuDetails.getId() == 80L) {
            Intent intent = new Intent(mContext, OutletSalesDataActivity.class);
            intent.putExtra("Store_id", storeDetails.getStoreId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        else if (menuDetails.getId() == 53L) {
            Intent intent = new Intent(mContext, ProjectDocumentActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeDetails.getUserStoreAssignId());
            intent.putExtra("MENU_NAME", menuDetails.getName());
            // ACTIVITY_ID here is taken from the store detail's id, not the menu id.
            intent.putExtra("ACTIVITY_ID", Integer.valueOf(String.valueOf(storeDetails.getId())));
            intent.putExtra("TARGET_ACTIVITY_NAME", "market_visit_activity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        else if (menuDetails.getId() == 10L) {
            Intent intent = new Intent(mContext, SecondarySaleActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeDetails.getUserStoreAssignId());
            intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", mBooleanTimeSpentOnStoreEnabled);
            intent.putExtra("storeMobileNumber", storeDetails.getMobileNo());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        else if (menuDetails.getId() == 31L) {
            Intent intent = new Intent(mContext, NewOrderFulfillmentActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeDetails.getUserStoreAssignId());
            intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", mBooleanTimeSpentOnStoreEnabled);
            intent.putExtra("storeMobileNumber", storeDetails.getMobileNo());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        else if (menuDetails.getId() == 33L) {
            Intent intent = new Intent(mContext, SalesReturnActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeDetails.getUserStoreAssignId());
            intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", mBooleanTimeSpentOnStoreEnabled);
            intent.putExtra("storeMobileNumber", storeDetails.getMobileNo());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    private void fetchOldStocksSales(int projectId) {
        List<TblStock> tblStockList = new TblStockDao().fetchAllDateTransactions(projectId);
        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao=new TblDynamicFieldDataStorageDao();

     for(int i=0;i<tblStockList.size();i++){
         // Each stock row gets its custom fields attached before serialization, so the Flutter
         // side receives them nested in one JSON string.
         List<TblDynamicFieldDataStorage> customFields = getStockCustomFields(tblDynamicFieldDataStorageDao,tblStockList.get(i));
         tblStockList.get(i).setCustomFieldList(customFields);

     }
           Log.d("Kiran Debug","Stock Old Data: "+ new Gson().toJson(tblStockList));
        _result.success(new Gson().toJson(tblStockList));
    }

    private void markTransactionToDelete(long id) {
        // The row is flagged rather than removed. The reply goes through AsyncTaskUtil on _result,
        // not from this method.
        new TblSummarySaleDao().markForDelete(id);
        new AsyncTaskUtil(_result,4).execute();
    }

    private void sendSubmissionStatus(int noOfMonths, int storeId) {
        Log.d("Kiran Debug","noOfMonth: "+noOfMonths+" and storeId :"+storeId);
        List<Boolean> statusList = new ArrayList();
        List<String> monthList = new ArrayList();
        // Month abbreviations come from the device's default locale, so the strings queried below
        // vary with that locale.
        SimpleDateFormat month_name = new SimpleDateFormat("MMM-yy");
        Calendar calendar = Calendar.getInstance();

        // When noOfMonths is zero or negative, no month is queried and the reply is an empty JSON
        // array.
        for(int i=0;i<noOfMonths;i++){
            monthList.add(month_name.format(calendar.getTime()));
            calendar.add(Calendar.MONTH,-1);
        }
        // The loop collects the current month first and then steps back, so reversing puts the
        // oldest month first; statusList then follows that same oldest-to-newest order.
        Collections.reverse(monthList);
        Log.d("Kiran Debug","MonthsList: "+monthList.toString());
        for(String month:monthList){
            // The lookup uses the month with an apostrophe in place of the hyphen, so a formatted
            // value of the form MMM-yy is queried as MMM'yy.
            boolean status=new TblSummarySaleDao().isSaleSubmittedForMonth(month.replace("-","'"),storeId);
            statusList.add(status);

        }
        Log.d("Kiran Debug" , "StatusList"+statusList.toString());
        _result.success(new Gson().toJson(statusList));

    }

    private void saveSummarySales(List<SummarySaleData> summarySaleData, int detailId) {
        int saleId;
        TblSummarySaleDao tblSummarySaleDao = new TblSummarySaleDao();
        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao=new TblDynamicFieldDataStorageDao();

        for (SummarySaleData summarySaleItem : summarySaleData) {
            Log.d("Kiran Debug","SummarySaleData projectId:"+summarySaleItem.getProjectId());
            TblSummarySale summarySale = new TblSummarySale();
            summarySale.setSalesMonth(summarySaleItem.getSalesMonth());
            summarySale.setNoSaleStatus(0);
            // GPS values are whatever the last location update stored in CurrentUserDetails.
            summarySale.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
            summarySale.setGpsLocation(CurrentUserDetails.getGpsLocation());
            summarySale.setCreatedDate(DateUtil.getCurrntDate());
            summarySale.setPrice(summarySaleItem.getPrice());
            summarySale.setQuantity(summarySaleItem.getQuantity());
            summarySale.setPriceType(summarySaleItem.getPriceType());
            summarySale.setMarkForDelete(0);
            summarySale.setUserId(CurrentUserDetails.getUserId());
            summarySale.setProjectId(summarySaleItem.getProjectId());
            summarySale.setTransDateTime(DateUtil.getCurrentDateWithTime());
            summarySale.setSentFlag(0);
            summarySale.setSkuId(summarySaleItem.getSkuId());
            summarySale.setStoreId(summarySaleItem.getStoreId());
            tblSummarySaleDao.insertMasterLocal(summarySale);
            // The id of the row just inserted is read back by store, project, SKU and sales month,
            // and custom fields are linked to that id.
            saleId=tblSummarySaleDao.getSaleId(summarySaleItem.getStoreId(),summarySaleItem.getProjectId(),summarySaleItem.getSkuId(),summarySaleItem.getSalesMonth());
            // SKU id -5 marks the header row
            if(summarySaleItem.getSkuId()==-5)
            tblDynamicFieldDataStorageDao.insertDynamicCustomField
                    (summarySaleItem.getCustomFields(),saleId,
                            DynamicFieldTypeForScreen.SUMMARY_SALE_HEADER.getFieldTypeValue(),
                            summarySaleItem.getProjectId(),DateUtil.getCurrntDate(), 0);

            else
                tblDynamicFieldDataStorageDao.insertDynamicCustomField
                        (summarySaleItem.getCustomFields(),saleId,
                                DynamicFieldTypeForScreen.SUMMARY_SALE.getFieldTypeValue(),
                                summarySaleItem.getProjectId(),DateUtil.getCurrntDate(), 0);
            // This runs once per item, all with the same detailId.
            saveDetailsForGreenTick(summarySaleItem.getProjectId(), detailId, 0,ModuleIdentifierForTransaction.SUMMARY_SALE.getFieldTypeValue());

        }
        // The reply is sent once, after every item is saved, and an empty list still replies true.
        _result.success(true);
    }

    private void fetchOldSummarySales(int selectedStore_Id, String salesDate, String selectedSalesMonth) {
        Log.d("Kiran Debug","StoreId: "+ selectedStore_Id+" , salesDate:"+salesDate+" ,selectedSalesmonth: "+selectedSalesMonth );
        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao=new TblDynamicFieldDataStorageDao();

        TblSummarySaleDao tblSummarySaleDao = new TblSummarySaleDao();
        List<TblSummarySale> tblSummarySaleList = tblSummarySaleDao.fetchAllCurrentDateTransactions(salesDate, selectedStore_Id, selectedSalesMonth);
        List<SummarySaleData> summarySaleDataList = new ArrayList<>();
        List<TblDynamicFieldDataStorage> customFields;
        for (TblSummarySale tblSummarySale : tblSummarySaleList) {
            SummarySaleData summarySaleData = new SummarySaleData();
            // The month and store come from the request arguments, not from the stored row, and
            // price is not returned.
            summarySaleData.setSalesMonth(selectedSalesMonth);
            summarySaleData.setStoreId(selectedStore_Id);
            summarySaleData.setSkuId(tblSummarySale.getSkuId());
            summarySaleData.setQuantity(tblSummarySale.getQuantity());

            customFields=getSummarySaleCustomFields(tblDynamicFieldDataStorageDao,tblSummarySale);
            Log.d("Kiran Debug","FetchOldData: "+customFields.toString());

            summarySaleData.setCustomFields(customFields);

            summarySaleDataList.add(summarySaleData);
        }
        _result.success(new Gson().toJson(summarySaleDataList));
    }

    /**
     * The price is 0.0 when neither SKU nor price table has prices, when no parameter prices
     * exist, or when verification yields null. Auto-populated SKUs (isAutoPopulate 1) take the SKU
     * table price for the current project.
     */
    private static double getSkuPrice(int isAutoPopulate, int grnApplicable, int skuId) {
        double _returnValue = 0.0;
        String price = null;
        if (new TblSkuDao().checkPrice() || new TblPricesDao().checkPrice()) {
            if (isAutoPopulate == 1) {
                _returnValue = new TblSkuDao().getSkuPriceBySkuId(skuId, CurrentUserDetails.getProjectId(), 0);
            } else {
                String paramsPrices = new TblPricesDao().fetchParamsPrices(skuId);
                if (!paramsPrices.equals("")) {
                    price = PriceVerification.getCorrectPrice(isAutoPopulate, grnApplicable, paramsPrices, null, skuId, null);
                }
                if (price != null) {
                    // A non-numeric price string throws NumberFormatException here.
                    _returnValue = Double.valueOf(price);
                }
            }

        }
        return _returnValue;

    }



    private static List<TblDynamicFieldDataStorage> getSummarySaleCustomFields(TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao, TblSummarySale tblSummarySale) {
        // SKU id -5 marks the summary sale header row
        if(tblSummarySale.getSkuId()==-5){
            return tblDynamicFieldDataStorageDao.getCustomFields(tblSummarySale.getId(),
                    DynamicFieldTypeForScreen.SUMMARY_SALE_HEADER.getFieldTypeValue(),0,CurrentUserDetails.getProjectId());
        }
        else{
            return tblDynamicFieldDataStorageDao.getCustomFields(tblSummarySale.getId(),
                    DynamicFieldTypeForScreen.SUMMARY_SALE.getFieldTypeValue(),0, CurrentUserDetails.getProjectId());

        }

    }
    private static List<TblDynamicFieldDataStorage> getStockCustomFields(TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao, TblStock tblStockList) {
        // SKU id -5 marks the stock header row
        if(tblStockList.getSkuId()==-5){
            return tblDynamicFieldDataStorageDao.getCustomFields(tblStockList.getId(),
                    DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue(),0,CurrentUserDetails.getProjectId());
        }
        else{
         return tblDynamicFieldDataStorageDao.getCustomFields(tblStockList.getId(),
                 DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue(),0, CurrentUserDetails.getProjectId());

        }

    }
    private void fetProjectStatus() {
        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
            HashMap<?, ?> dashBoardMapObj = tblActiveInactiveDao.fetchProjectActiveStatus();

            // HashMap.toString produces {key=value, ...}, and that text is embedded as-is under
            // fetProjectStatus.
            _result.success("{\"fetProjectStatus\":" + dashBoardMapObj.toString() + "}");

    }

    public void filterCompleted(OptionDetails menuDetails, StoreDetail storeDetails, MethodChannel.Result result) {
        boolean isCompleted = false;
        // For type 0 only id 36 is checked, through secondary sale data for the store's plan, and
        // every other type-0 id reports false. Type 1 checks whether the store activity is done,
        // and any other type reports false.
        if (menuDetails.getType() == 0) {
            switch (String.valueOf(menuDetails.getId())) {

                case "36":
                    int isSecondarySaleEnabled = new TblSecondarySaleDao().previousSecDataPresent(CurrentUserDetails.getProjectId(), storeDetails.getStoreId(), storeDetails.getPlanId(), 1);
                    if (isSecondarySaleEnabled > 0) {
                        isCompleted = true;
                    }
                    break;

                default:
                    break;

            }
        } else if (menuDetails.getType() == 1) {
            isCompleted = new TblStoreActivityDao().isActivityDone(CurrentUserDetails.getProjectId(), storeDetails.getStoreId(), menuDetails.getId());

        }
        // Exactly one reply is sent on every path.
        result.success(isCompleted);
    }

    private void nonMarketFosOptionClick(StoreDetail storeDetails,OptionDetails optionDetails,int currentClickedPosition,String menuName,MethodChannel.Result result) {
        Class go_to_next_page = null;
        // Project settings are read again on each click.
        project = new TblProjectsDao(this).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());

        if (optionDetails != null) {
            // In modes 2 and 3, a non-mandatory option is blocked until every mandatory option in
            // the store's list is completed. Otherwise only options before the clicked position
            // are checked, and currentClickedPosition must not exceed the list size.
            if ((project.getMandatoryMenuFirst() == 2 || project.getMandatoryMenuFirst() == 3)
                    && optionDetails.getMandatory() == 0) {
                for (OptionDetails details : storeDetails.getOptionDetails()) {
                    if (details.getMandatory() == 1) {
                        if (!details.isCompleted()) {
                            Toast.makeText(this, "Please complete " + details.getName() + " First.", Toast.LENGTH_SHORT).show();
                            // The reply is true even when navigation is blocked, so the toast is
                            // the only sign of it.
                            result.success(true);
                            return;
                        }
                    }

                }
            } else {
                for (int j = 0; j < currentClickedPosition; j++) {
                    // Id 100 gets the same mandatory check but asks the user to view rather than
                    // complete.
                    if (storeDetails.getOptionDetails().get(j).getId() != 100) {
                        if (storeDetails.getOptionDetails().get(j).getMandatory() == 1 &&
                                !storeDetails.getOptionDetails().get(j).isCompleted()) {
                            Toast.makeText(this, "Please complete " + storeDetails.getOptionDetails().get(j).getName() + " First.", Toast.LENGTH_SHORT).show();
                            result.success(true);
                            return;
                        }

                    }else if (storeDetails.getOptionDetails().get(j).getId() == 100) {
                        if (storeDetails.getOptionDetails().get(j).getMandatory() == 1 &&
                                !storeDetails.getOptionDetails().get(j).isCompleted()) {
                            Toast.makeText(this, "Please view " + storeDetails.getOptionDetails().get(j).getName() + " First.", Toast.LENGTH_SHORT).show();
                            result.success(true);
                            return;
                        }
                    }
                }
            }
            // For type 0 only ids 100 and 36 have a target, and type 1 always opens competition
            // selection. Any other option falls through and replies true without navigating.
            if (optionDetails.getType() == 0) {
                switch (String.valueOf(optionDetails.getId())) {
                    case "100":
                        go_to_next_page = ProjectDocumentActivity.class;
                        break;
                    case "36":
                        go_to_next_page = TelephonicOrder.class;
                        break;
                    default:
                        break;
                }
            }else if(optionDetails.getType()==1){
                go_to_next_page=CompetitionSelectionActivity.class;
            }
        }
        if (go_to_next_page != null) {
            Intent intent = new Intent(mContext, go_to_next_page);
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeDetails.getUserStoreAssignId());
            intent.putExtra("TARGET_ACTIVITY_NAME", "non_market_visit_activity");
            if (menuName != null && menuName.length() > 0) {
                intent.putExtra("MENU_NAME", menuName);
            } else if (optionDetails != null && optionDetails.getId() == 4L) {
                intent.putExtra("MENU_NAME", optionDetails.getName());
            }
            if (optionDetails != null) {
                intent.putExtra("ACTIVITY_ID", Integer.valueOf(String.valueOf(optionDetails.getId())));
            } else {
                intent.putExtra("ACTIVITY_ID", 0);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        result.success(true);
    }
}
