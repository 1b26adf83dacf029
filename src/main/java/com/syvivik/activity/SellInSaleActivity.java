/*
 * Lets the user enter tie-up and month-to-date achievement figures for each SKU of one store in
 * the current month, shows their totals, saves the changed rows locally and then starts an upload.
 * The row list and two maps keyed by sell-in-sale id are filled by TblSellInSaleDao.fetchDataList.
 * The same instances are handed to SellInSaleAdapter, so whatever it records in them is what
 * saving and back-navigation read. Saving rejects any DELETE entry, then writes INSERT and UPDATE
 * entries, raises the stored tie-up count when a tie-up is new or changed, and returns a
 * completion code to the caller.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.SellInSaleAdapter;
import com.syvivik.database.dao.TblSellInSaleDao;
import com.syvivik.database.dao.TblSellInSaleTransactionDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.sellinsale.SellInSaleModel;
import com.syvivik.model.sellinsale.SellInSaleTransactionModel;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellInSaleActivity extends BaseActivity {
    /**
     * Status codes kept in transactionStatusMap for each sell-in-sale id. Only INSERT and UPDATE
     * entries are saved or count as unsaved, and a DELETE entry blocks saving.
     */
    private final int NOT_MODIFIED = 0;
    private final int UPDATE = 1;
    private final int INSERT = 2;
    private final int DELETE = 3;

    private TextView textOutletName, textTarget, textTieUp, textMTDAchievement, textSave;
    private RecyclerView recyclerViewSkuList;

    private SellInSaleAdapter sellInSaleAdapter;

    private List<SellInSaleModel> sellInSalesList;
    /**
     * Edited row for each sell-in-sale id, paired by key with its status in transactionStatusMap.
     */
    private Map<Integer, SellInSaleModel> transactions;
    private Map<Integer, Integer> transactionStatusMap;

    private int storeId;

    private Context mContext;
    /**
     * The first seven characters of the current date string. It is the month key for loading and
     * saving, and updateTitle splits it on '-'.
     */
    private String curYearMonth;

    /**
     * Also resets the list and adapter to null so prepareData loads fresh data. It sets storeId to
     * 0, which is why onCreate reads the store extra only after this call.
     */
    private void findViews() {
        textOutletName = (TextView) findViewById(R.id.text_outlet_name);
        textTarget = (TextView) findViewById(R.id.text_target);
        textTieUp = (TextView) findViewById(R.id.text_tie_up);
        textMTDAchievement = (TextView) findViewById(R.id.text_mtd_achievement);
        recyclerViewSkuList = (RecyclerView) findViewById(R.id.recycler_view_sku_list);
        textSave = (TextView) findViewById(R.id.text_save);

        sellInSalesList = null;
        sellInSaleAdapter = null;

        transactions = new HashMap<>();
        transactionStatusMap = new HashMap<>();
        storeId = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_in_sale);
        mContext = this;
        findViews();
        // Must be set before updateTitle and prepareData, which both read it.
        curYearMonth = DateUtil.getCurrentDateString().substring(0, 7);
        Intent intent = getIntent();
        String outletName = intent.getStringExtra("SELECTED_STORE_NAME");
        storeId = intent.getIntExtra("SELECTED_STORE_ID", 0);
        timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
        textOutletName.setText(outletName);
        updateTitle();
        prepareData();
        textSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceedToSave();
            }
        });
    }

    /**
     * Only INSERT and UPDATE entries are written. returnVal starts at 1, so having nothing to save
     * counts as success. A negative insert result stops the loop, and the method returns true only
     * when the last value written is positive.
     */
    private boolean saveSellInSalesData() {
        long returnVal = 1;
        for (Integer key : transactions.keySet()) {
            if (transactionStatusMap.get(key) == INSERT || transactionStatusMap.get(key) == UPDATE) {
                SellInSaleTransactionModel model = new SellInSaleTransactionModel(null, transactions.get(key).getSellInSaleId(),
                        CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), transactions.get(key).getTieUp(),
                        transactions.get(key).getMtdAchievement(), curYearMonth, 0, storeId);

                // A new entry raises the stored tie-up count whenever it carries a tie-up. An
                // updated entry does so only when isTieUpCountToBeIncremented reports a new or
                // changed tie-up, and in both cases the record is flagged with incrementTieUp = 1.
                if(transactionStatusMap.get(key) == INSERT) {
                    if (transactions.get(key).getTieUp() != null) {
                        model.setIncrementTieUp(1);
                        TblSellInSaleDao tblSellInSaleDao = new TblSellInSaleDao();
                        tblSellInSaleDao.incrementTieUpCount(transactions.get(key).getSellInSaleId(), CurrentUserDetails.getProjectId(), curYearMonth, storeId);
                    }
                }
                else {
                    if (isTieUpCountToBeIncremented(key)) {
                        model.setIncrementTieUp(1);
                        TblSellInSaleDao tblSellInSaleDao = new TblSellInSaleDao();
                        tblSellInSaleDao.incrementTieUpCount(transactions.get(key).getSellInSaleId(), CurrentUserDetails.getProjectId(), curYearMonth, storeId);
                    }
                }
                TblSellInSaleTransactionDao transactionDao = new TblSellInSaleTransactionDao();

                returnVal = transactionDao.insertUploadSingleRecord(model, curYearMonth, 0);
                if (returnVal < 0) {
                    break;
                }
            }
        }
        return returnVal > 0;
    }

    /**
     * Finds the row by binary search on sellInSaleId, so sellInSalesList must be sorted by
     * ascending id, or a present row can be missed. For ids 3, 7 and 9 with key 7, low 0 and high
     * 2 give mid 1, a hit. The method returns true when the entry's tie-up differs from the row's,
     * or when the row had none and the entry has one. An id not found gives false.
     */
    private boolean isTieUpCountToBeIncremented(int key) {
        //Searching for sellInsale with sellInSaleId = key
        boolean isTieUpCountIncremented = false;
        int high = sellInSalesList.size() - 1;
        int low = 0;
        int indexOfSellInSale = -1;
        while (low <= high) {
            int mid = (low + high) / 2;
            if (sellInSalesList.get(mid).getSellInSaleId() == key) {
                indexOfSellInSale = mid;
                break;
            } else {
                if (sellInSalesList.get(mid).getSellInSaleId() > key) {
                    high = mid - 1;
                } else {
                    low = mid + 1;
                }
            }
        }
        if (indexOfSellInSale != -1) {
            if (sellInSalesList.get(indexOfSellInSale).getTieUp() != null) {
                if (!transactions.get(key).getTieUp().equals(sellInSalesList.get(indexOfSellInSale).getTieUp())) {
                    isTieUpCountIncremented = true;
                }
            } else {
                if (transactions.get(key).getTieUp() != null) {
                    isTieUpCountIncremented = true;
                }
            }

        }
        return isTieUpCountIncremented;
    }

    @Override
    public void onBackPressed() {
        // Entries marked DELETE alone do not trigger the prompt.
        boolean anyDataNotSaved = false;
        for (Integer key : transactions.keySet()) {
            if (transactionStatusMap.get(key) == INSERT || transactionStatusMap.get(key) == UPDATE) {
                anyDataNotSaved = true;
            }
        }
        if (anyDataNotSaved) {
            showDataNotSavedAlert();
        } else {
            finish();
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. OK closes the activity and drops the
     * edits, and Cancel keeps the user on the screen.
     */
    private void showDataNotSavedAlert() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        alertDialog.setMessage("Data will get deleted on going back");
        alertDialog.setTitle("Alert");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
        alertDialog.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.create().show();
    }

    /**
     * The alert names the first DELETE entry met in HashMap iteration order, which is unspecified.
     */
    private boolean validateTransactionsData() {
        for (Integer key : transactions.keySet()) {
            if (transactionStatusMap.get(key) == DELETE) {
                UiUtil.showAlert(mContext, "Alert", "Once filled,  Data cannot be blank(Deleted). Please enter valid data for " + transactions.get(key).getSkuName());
                return false;
            }
        }
        return true;
    }

    /**
     * Requires curYearMonth to be a four-digit year, '-', and a two-digit month. For example,
     * month "05" becomes "May'" followed by the last two digits of the year. An unrecognised month
     * leaves the name empty.
     */
    private void updateTitle() {
        String[] splitString = curYearMonth.split("-");
        String month;
        switch (splitString[1]) {
            case "01":
                month = "Jan'";
                break;
            case "02":
                month = "Feb'";
                break;
            case "03":
                month = "Mar'";
                break;
            case "04":
                month = "Apr'";
                break;
            case "05":
                month = "May'";
                break;
            case "06":
                month = "Jun'";
                break;
            case "07":
                month = "Jul'";
                break;
            case "08":
                month = "Aug'";
                break;
            case "09":
                month = "Sep'";
                break;
            case "10":
                month = "Oct'";
                break;
            case "11":
                month = "Nov'";
                break;
            case "12":
                month = "Dec'";
                break;
            default:
                month = "";
                break;
        }
        getSupportActionBar().setTitle("Sell In Sales - " + month + splitString[0].substring(2, 4));
    }

    /**
     * The list is fetched only while it is null, and the DAO receives the two maps to fill during
     * that fetch.
     */
    private void prepareData() {
        if (sellInSalesList == null) {
            TblSellInSaleDao tblSellInSaleDao = new TblSellInSaleDao();
            sellInSalesList = tblSellInSaleDao.fetchDataList(curYearMonth, CurrentUserDetails.getProjectId(), transactionStatusMap, transactions, storeId);
        }
        initializeAdapter();
        updateTotalCounts();
    }

    private void initializeAdapter() {
        if (sellInSaleAdapter == null) {
            sellInSaleAdapter = new SellInSaleAdapter(sellInSalesList, mContext, transactionStatusMap, transactions);
            recyclerViewSkuList.setHasFixedSize(true);
            recyclerViewSkuList.setAdapter(sellInSaleAdapter);
            recyclerViewSkuList.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    /**
     * The target is parsed for every row, so it must be a non-null numeric string, while null
     * tie-up and MTD values are skipped. Targets of 1.5 and 2.25 display as 3.750.
     */
    private void updateTotalCounts() {
        float totalTarget = 0, totalTieUp = 0, totalMTDAchievement = 0;
        for (SellInSaleModel model : sellInSalesList) {
            totalTarget += Float.parseFloat(model.getTargetUploaded());
            if (model.getTieUp() != null) {
                totalTieUp += Float.parseFloat(model.getTieUp());
            }
            if (model.getMtdAchievement() != null) {
                totalMTDAchievement += Float.parseFloat(model.getMtdAchievement());
            }
        }
        textTarget.setText(String.format("%.3f", totalTarget));
        textTieUp.setText(String.format("%.3f", totalTieUp));
        textMTDAchievement.setText(String.format("%.3f", totalMTDAchievement));
    }

    /**
     * Runs in this order: validate, save locally, show the alert whose OK button finishes the
     * activity, start the upload, then set the result. The result is set before the user can
     * dismiss the alert.
     */
    private void proceedToSave() {
        if (validateTransactionsData()) {
            if (saveSellInSalesData()) {
                showSuccessMessageAndMoveBack(getString(R.string.secondarySalesUpdated_Text));
                testNetworkConnectionAndUploadSellInSale();
                TblSellInSaleDao tblSellInSaleDao = new TblSellInSaleDao();
                // Reloaded without the maps, so the check sees the stored values rather than the
                // in-memory edits.
                List<SellInSaleModel> sellInSaleList = tblSellInSaleDao.fetchDataList(curYearMonth, CurrentUserDetails.getProjectId(), null, null, storeId);
                boolean anyEntry = false;
                int filledCount = 0, completionStatus = 0;
                for (SellInSaleModel model : sellInSaleList) {
                    if (model.getTieUp() != null || model.getMtdAchievement() != null) {
                        anyEntry = true;
                    }
                    if (model.getTieUp() != null && model.getMtdAchievement() != null) {
                        filledCount++;
                    }
                }
                // The code is 0 when no row has any value, 2 when something is entered, and 1 when
                // every row has both values. With three rows, two fully filled and one empty,
                // filledCount is 2 rather than 3, which gives 2.
                if (anyEntry) {
                    completionStatus = 2;
                    if (filledCount != 0) {
                        if (filledCount == sellInSaleList.size()) {
                            completionStatus = 1;
                        } else {
                            if (filledCount >= sellInSaleList.size()) {
                                completionStatus = filledCount;
                            }
                        }
                    }
                }
                Intent data = new Intent();
                data.putExtra("SELL_IN_SALE_COMP_VAL", completionStatus);
                setResult(RESULT_OK, data);
            } else {
                // The failure message closes the activity on OK without setting a result.
                showSuccessMessageAndMoveBack("There was an error while updating the data");
            }
        }
    }

    private void showSuccessMessageAndMoveBack(String message) {
        UiUtil.showAlertCancelableFalse(SellInSaleActivity.this, getResources().getString(R.string.alertHeader_text), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
    }
    private void testNetworkConnectionAndUploadSellInSale() {
        // 82 is the process code for sell in sale
        processTimeSpentOnStore(82, storeId);
        // The Uploadable passed here returns true without sending anything itself.
        new AsyncUploadDataUtil(SellInSaleActivity.this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                return true;
            }
        }).execute();
    }

}
