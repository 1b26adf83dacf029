/*
 * Shows the locally stored liquidation rows for each brand in a filterable list. From there the
 * user can open crop details for a brand, validate the entries and submit them. On creation it
 * recalculates each brand's next-month opening inventory. It then reads the header's data flag and
 * status flag to decide whether the rows stay editable; under status 2 it keeps a snapshot of the
 * brand and crop rows so cancel can restore them. Save runs one validation chain for a first
 * submission (data flag 0) and a different chain for status 2. A passing chain asks for
 * confirmation, marks the rows in the database and posts them through Retrofit, or finishes with a
 * toast when offline. The brand list field and the scratch list nonCropAddedList are shared state
 * that the check methods and the refresh paths reload or replace.
 */
package com.syvivik.dalsalio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblIOneTimeLiquidationDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblOneTimeLiquidationBrandCropListDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblOneTimeLiquidationBrandDataDao;
import com.syvivik.edge.Gac;
import com.syvivik.dalsalio.Util;
import com.syvivik.dalsalio.adapter.OneTimeLiquidationDataAdapter;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationBrandList;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationBrandRequestBody;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationDataRequestBody;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.UploadLiquidationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the save and cancel labels and receives row taps from the adapter
 * through ClickEvents.
 */
public class OneTimeLiquidationActivity extends AppCompatActivity implements View.OnClickListener, OneTimeLiquidationDataAdapter.ClickEvents {

    private static final String TAG = "OneTimeLiquidationActivity";

    private TextView tv_territory, tv_month, tv_status;
    private EditText et_search;
    private TextView tv_cancel, tv_save;
    private RecyclerView rv_liquidation_data;
    private RelativeLayout rel_bottom;
    /**
     * Data access for the liquidation header, the per-brand rows and the per-brand crop rows; all
     * three are created in initViews before setValuesInView uses them.
     */
    private TblIOneTimeLiquidationDataDao tblIOneTimeLiquidationDataDao;
    private TblOneTimeLiquidationBrandDataDao tblOneTimeLiquidationBrandDataDao;
    private TblOneTimeLiquidationBrandCropListDataDao tblOneTimeLiquidationBrandCropListDataDao;
    private OneTimeLiquidationDataAdapter liquidationDataAdapter;
    private Dialog loaderDialog;

    /**
     * Reloaded from the brand table in onResume, filter, isDataUnmodified and uploadData, so it
     * reflects the most recent of those calls; itemClick indexes it by adapter position.
     */
    private List<LiquidationBrandList> liquidationBrandLists;
    /**
     * Scratch list that several checks recreate and fill; their results depend only on whether it
     * ends up empty, and showMismatchData and showErrorData rebuild their own name lists rather
     * than reading it.
     */
    private List<LiquidationBrandList> nonCropAddedList;

    /**
     * Handed to the adapter only when it is built in setValuesInView; it is false when the header
     * says the data was submitted and is not under status 2.
     */
    private boolean isEditable = true;

    /**
     * Filled by uploadData or uploadRejectedStatusData and then consumed by updateStatusInDb,
     * which writes these rows back, marks them pending and shows only them in the list.
     */
    private List<LiquidationBrandList> savedliquidationBrandLists = new ArrayList<>();

    //VARIABLE TO HOLD THE ORIGINAL  REJECTED STATUS LIQ DATA [EVEN BEFORE MODIFICATION]
    private List<LiquidationBrandList> rejectedListOriginal = new ArrayList<>();
    /**
     * Crop rows collected brand by brand for every brand in rejectedListOriginal; CANCELAlert
     * writes them back with updateCropData when the status is 2.
     */
    private List<LiquidationCropData> rejectedCropListOriginal = new ArrayList<>();


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liquidation_screen);
        getSupportActionBar().setTitle(R.string.Liquidation_data);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initViews must run first because setValuesInView uses the views and DAOs it assigns.
        initViews();
        setValuesInView();
    }

    private void initViews() {
        tblIOneTimeLiquidationDataDao = new TblIOneTimeLiquidationDataDao();
        tblOneTimeLiquidationBrandDataDao = new TblOneTimeLiquidationBrandDataDao();
        tblOneTimeLiquidationBrandCropListDataDao = new TblOneTimeLiquidationBrandCropListDataDao();

        tv_territory = findViewById(R.id.tv_territory);
        tv_month = findViewById(R.id.tv_month);
        tv_status = findViewById(R.id.tv_status);
        et_search = findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_save = findViewById(R.id.tv_save);
        tv_cancel.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        rv_liquidation_data = findViewById(R.id.rv_liquidation_data);
        rel_bottom = findViewById(R.id.rel_bottom);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-queries the brand table; clearing the box passes an empty string,
                // which every brand name contains, so the full list returns.
                filter(s.toString());
            }
        });

    }

    private void setValuesInView() {
        showLoadingDialog();

        // getString(0) reads the first column at the cursor's current position without moving it,
        // so fetchCityList must return a cursor already placed on a row.
        Cursor cursor = new TblStoresDao().fetchCityList();
        String cityName = cursor.getString(0);
        cursor.close();

        tv_territory.setText(getResources().getString(R.string.territory) + " " + cityName);

        // The period text is appended directly to the resource string with no separator.
        tv_month.setText(getResources().getString(R.string.period) + "Apr-20 to Mar-21");


        liquidationBrandLists = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();

        //calculating initially the openinginv for next month based on opeinginv,liqqty and salesqty of current month
        for (int i = 0; i < liquidationBrandLists.size(); i++) {
            // Runs for every brand on each creation, overwriting the stored next-month value; the
            // Util result is text and Integer.parseInt throws if it is not a plain integer.
            tblOneTimeLiquidationBrandDataDao.updateNextMonthOpeningInvQty(liquidationBrandLists.get(i).getBrandId()
                    , Integer.parseInt(Util.getOpeningInventoryValueForNextMonthInitially(liquidationBrandLists.get(i).getOpeningInventory()
                            , liquidationBrandLists.get(i).getYtmSalesQty(), liquidationBrandLists.get(i).getLiquidationQty())));
        }

        dismissLoadingDialog();
        //check flag in liquidation header table - for date flag
        //if 1, means data is added and hence click event should be disabled
        if (tblIOneTimeLiquidationDataDao.fetchDataFlag() == 1) {
            //REJECTED CASE
            if (tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag() == 2) {
                // Status 2 leaves the rows editable and the bottom bar visible, unlike the
                // submitted states.
                isEditable = true;
                rel_bottom.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
                //backup of rejected list, needed to check if data modified
                rejectedListOriginal.addAll(liquidationBrandLists);
                for (int i = 0; i < rejectedListOriginal.size(); i++) {
                    rejectedCropListOriginal.addAll(tblOneTimeLiquidationBrandCropListDataDao.fetchCropList(rejectedListOriginal.get(i).getBrandId()));
                }
            } else {
                // Only statuses 0 and 1 set a status text; any other value leaves the text view as
                // the layout defines it while still locking editing.
                tv_status.setVisibility(View.VISIBLE);
                if (tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag() == 0) {
                    tv_status.setText(getResources().getString(R.string.liq_status) + " " + getString(R.string.pending_status));
                }
                if (tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag() == 1) {
                    tv_status.setText(getResources().getString(R.string.liq_status) + " " + getString(R.string.approve_status));
                }
                isEditable = false;
                tblOneTimeLiquidationBrandDataDao.updateIsEditableStatus();

                //right now  it is approved/pending
                //no use of isCropAdded so marking as new
                tblOneTimeLiquidationBrandDataDao.updateAllIsCropAddedStatus(1);
                rel_bottom.setVisibility(View.GONE);
            }

        } else {
            // No submission yet, so isEditable keeps its initial true.
            tv_status.setVisibility(View.GONE);
        }

        liquidationDataAdapter = new OneTimeLiquidationDataAdapter(this, this, liquidationBrandLists, isEditable);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_liquidation_data.setLayoutManager(layoutManager);
        rv_liquidation_data.setAdapter(liquidationDataAdapter);
        // Caching as many views as there are rows keeps rows that scroll off screen from being
        // rebound.
        rv_liquidation_data.setItemViewCacheSize(liquidationBrandLists.size());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                CANCELAlert(getString(R.string.cancel_alert));
                break;
            // The data-flag check and the status-2 check below are separate ifs, not an else
            // chain, so both conditions are tested on every save.
            case R.id.tv_save:

                // data not yet submitted
                if (tblIOneTimeLiquidationDataDao.fetchDataFlag() == 0) {
                    showLoadingDialog();
                    if (!checkIfLiqDataAdded()) {
                        // showErrorData also writes isLiqAdded 1 for each listed brand, so the
                        // list is refreshed from the table afterwards to show that change.
                        showErrorData();
                        liquidationDataAdapter.refreshList(tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList());
                        //checks both liqstatus and cropqty
                    } else if (!isNoOpeningInventoryNegative()) {
                        //checks if current month opening inv for next month is negative
                        showOPenInvNegativeErrorData();
                        liquidationDataAdapter.refreshList(tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList());
                    } else if (checkIfAllCropDataEntered()) {
                        dismissLoadingDialog();
                        liquidationDataAdapter.refreshList(tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList());
                        showOKCANCELAlert(OneTimeLiquidationActivity.this, getString(R.string.liq_submit_alert), false);
                    } else {
                        showErrorData();
                        liquidationDataAdapter.refreshList(tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList());
                    }
                }
                // 2 -> YES (REJECTION CASE)
                if (tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag() == 2) {
                    showLoadingDialog();
                    // if crop qty total!= liqstatus/liuqidation qty value show dialog
                    if (hasLiqQtyCropTotalMismatch()) {
                        showMismatchData();
                    } else {
                        dismissLoadingDialog();
                        if (isDataUnmodified()) {
                            Util.showAlert(OneTimeLiquidationActivity.this, getString(R.string.modify_data_to_save));
                        } else if (!isNoOpeningInventoryNegative()) {
                            //checks if current month opening inv for next month is negative
                            showOPenInvNegativeErrorData();
                            // showOPenInvNegativeErrorData dismisses the loader again, which is
                            // harmless because dismissLoadingDialog already set loaderDialog to
                            // null.
                            liquidationDataAdapter.refreshList(tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList());
                        } else if (isCropDataMissingForRejectedCase()) {
                            Util.showAlert(OneTimeLiquidationActivity.this, getString(R.string.enter_crop_details_with_liqqty));
                        } else {
                            showOKCANCELAlert(OneTimeLiquidationActivity.this, getString(R.string.liq_submit_alert), true);
                        }

                    }
                }

                break;
        }
    }

    //returns true if any brand's liquidation qty differs from its total crop qty
    private boolean hasLiqQtyCropTotalMismatch() {
        // Always reassigns nonCropAddedList; when this returns false on the status-2 path, the
        // list is left empty for the checks that follow.
        nonCropAddedList = new ArrayList<>();
        List<LiquidationBrandList> liqList = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        for (int i = 0; i < liqList.size(); i++) {
            // Example: liquidation quantity 50 with crop rows totalling 20 + 30 = 50 passes; a
            // total of 40 adds the brand and makes the method return true.
            if (liqList.get(i).getLiquidationQty() != tblOneTimeLiquidationBrandCropListDataDao.getTotalCropQuantity(liqList.get(i).getBrandId())) {
                nonCropAddedList.add(liqList.get(i));
            }
        }

        return nonCropAddedList.size() == 0 ? false : true;
    }

    private void showMismatchData() {
        // Repeats the comparison from hasLiqQtyCropTotalMismatch against a fresh read instead of
        // reusing nonCropAddedList, then joins the brand names with a bare comma.
        List<LiquidationBrandList> liqList = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        List<String> brandNameList = new ArrayList<>();
        for (int i = 0; i < liqList.size(); i++) {
            if (liqList.get(i).getLiquidationQty() != tblOneTimeLiquidationBrandCropListDataDao.getTotalCropQuantity(liqList.get(i).getBrandId())) {
                brandNameList.add(liqList.get(i).getBrandName());
            }
        }

        String brandNameString = TextUtils.join(",", brandNameList);
        dismissLoadingDialog();
//        show Dialog with missing list
        Util.showAlert(OneTimeLiquidationActivity.this, getString(R.string.liqqty_crop_total_mismatch)+ " " + brandNameString);
    }

    /**
     * Uses the same below-zero test as isNoOpeningInventoryNegative and closes the loader
     * the caller opened.
     */
    private void showOPenInvNegativeErrorData() {
        List<LiquidationBrandList> liqList = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        List<String> brandNameList = new ArrayList<>();
        for (int i = 0; i < liqList.size(); i++) {
            if (liqList.get(i).getSubsequentMonthOpeningInventory() < 0) {
                brandNameList.add(liqList.get(i).getBrandName());
            }
        }

        // Names are joined with " , " and placed on a new line after the message.
        String brandNameString = TextUtils.join(" , ", brandNameList);
        dismissLoadingDialog();
//        show Dialog with missing list
        Util.showAlert(OneTimeLiquidationActivity.this, getString(R.string.opening_inv_cannot_be_negative_error_saving_time)+"\n" + brandNameString);
    }

    private void showErrorData() {
        List<LiquidationBrandList> liqList = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        List<String> brandNameList = new ArrayList<>();
        for (int i = 0; i < liqList.size(); i++) {
            // Same test as checkIfLiqDataAdded: brand A with quantity 10 and isCropAdded 0 is
            // listed and flagged, while brand B with quantity 0 is skipped.
            if (liqList.get(i).getLiquidationQty() != 0 && liqList.get(i).getIsCropAdded() == 0) {
                brandNameList.add(liqList.get(i).getBrandName());
                // isLiqAdded 1 is the flag isCropDataMissingForRejectedCase later tests together
                // with isCropAdded 0.
                tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(liqList.get(i).getBrandId(), 1);
            }
        }
        String brandNameString = TextUtils.join(" , ", brandNameList);
        dismissLoadingDialog();
//        show Dialog with missing list
        Util.showAlert(OneTimeLiquidationActivity.this, getString(R.string.add_crop_for_brand)+"\n" + brandNameString);

    }

    //change isliqadded status to 1 where liqty !=0  else let it be 0
    private void changeIsLiqAddedStatus(List<LiquidationBrandList> liqList) {
        for (int i = 0; i < liqList.size(); i++) {
            if (liqList.get(i).getLiquidationQty() != 0) {
                tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(liqList.get(i).getBrandId(), 1);
            }
        }
    }

    //to check whether liqty is added or not ..if added liqty then iscripadded should be 1 also
    //This validation only if crop is not added along with liqty
    private boolean checkIfLiqDataAdded() {
        // Reads fresh rows from the brand table rather than the field; a true result means the
        // check passed, the opposite sense from hasLiqQtyCropTotalMismatch.
        nonCropAddedList = new ArrayList<>();
        List<LiquidationBrandList> liqList = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        for (int i = 0; i < liqList.size(); i++) {
            //when liqty is entered but crop details are not added
            if (liqList.get(i).getLiquidationQty() != 0 && liqList.get(i).getIsCropAdded() == 0) {

                nonCropAddedList.add(liqList.get(i));
            }

        }

        return nonCropAddedList.size() == 0 ? true : false;
    }

    /**
     * Returns true when no brand's next-month opening inventory is below zero; zero itself passes,
     * while -5 would make it return false, so callers negate the result to detect the error.
     */
    private boolean isNoOpeningInventoryNegative() {
        List<LiquidationBrandList> openingInventoryNegative = new ArrayList<>();
        List<LiquidationBrandList> liqList = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        for (int i = 0; i < liqList.size(); i++) {
            //when  opening inv is negative
            if (liqList.get(i).getSubsequentMonthOpeningInventory() < 0) {
                openingInventoryNegative.add(liqList.get(i));
            }
        }

        return openingInventoryNegative.size() == 0 ? true : false;
    }

    private boolean checkIfAllCropDataEntered() {
        // The list is recreated only when brands exist; on the save path checkIfLiqDataAdded has
        // already assigned it, so it is never null here.
        if (liquidationBrandLists != null && liquidationBrandLists.size() > 0) {
            nonCropAddedList = new ArrayList<>();
        }
        boolean checkIfAllCropEntered = false;
        // Unlike checkIfLiqDataAdded, this pass tests the in-memory field, which was last loaded
        // by onResume or filter.
        for (int i = 0; i < liquidationBrandLists.size(); i++) {
            //when liqty is entered but crop details are not added
            if (liquidationBrandLists.get(i).getLiquidationQty() != 0 && liquidationBrandLists.get(i).getIsCropAdded() == 0) {

                nonCropAddedList.add(liquidationBrandLists.get(i));
            }

        }
        checkIfAllCropEntered = nonCropAddedList.size() == 0;
        return checkIfAllCropEntered;
    }

    /**
     * Returns true when at least one brand has isLiqAdded 1 but no crop added, so true stops the
     * save. On the save path it runs after isDataUnmodified, which has just reloaded
     * liquidationBrandLists from the database.
     */
    private boolean isCropDataMissingForRejectedCase() {
        if (liquidationBrandLists != null && liquidationBrandLists.size() > 0) {
            nonCropAddedList = new ArrayList<>();
        }
        boolean cropNotEnteredForModified = false;
        for (int i = 0; i < liquidationBrandLists.size(); i++) {
            //when liqty is entered but crop details are not added for REJECTED & MODIFIED STATUS
            if (liquidationBrandLists.get(i).getIsLiqAdded() == 1 && liquidationBrandLists.get(i).getIsCropAdded() == 0) {

                nonCropAddedList.add(liquidationBrandLists.get(i));
            }

        }
        // isCropAdded is cleared by CANCELAlert through resetAllIsCropAddedStatus, and isLiqAdded
        // is cleared there through updateAllIsLiqAddedStatus.
        cropNotEnteredForModified = nonCropAddedList.size() > 0;
        return cropNotEnteredForModified;
    }

    /**
     * A brand counts as modified if it has crops added, if isOpenInvEditable is -1000 while
     * opening inventory is positive, or if opening inventory differs from isOpenInvEditable; a
     * brand can be added more than once because only emptiness matters. Example: opening 120
     * against 120 with no crops is unchanged, while opening 130 against 120 is modified.
     */
    private boolean isDataUnmodified() {
        //returns true when no brand has been modified

        liquidationBrandLists = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        // With an empty brand list the list keeps what hasLiqQtyCropTotalMismatch left, which is
        // empty on this path, so the method returns true.
        if (liquidationBrandLists != null && liquidationBrandLists.size() > 0) {
            nonCropAddedList = new ArrayList<>();
        }
        for (int i = 0; i < liquidationBrandLists.size(); i++) {
            if (liquidationBrandLists.get(i).getIsCropAdded() == 1) {
                nonCropAddedList.add(liquidationBrandLists.get(i));
            }
            //if iseditable value is -1000 and also if openinginv has some value
            if (liquidationBrandLists.get(i).getIsOpenInvEditable() == -1000 && liquidationBrandLists.get(i).getOpeningInventory() > 0) {
                nonCropAddedList.add(liquidationBrandLists.get(i));
            }
            if (liquidationBrandLists.get(i).getOpeningInventory() != liquidationBrandLists.get(i).getIsOpenInvEditable()) {
                nonCropAddedList.add(liquidationBrandLists.get(i));
            }
        }

        return nonCropAddedList.size() == 0 ? true : false;
    }

    @Override
    public void itemClick(int position) {
        // The crop screen receives the brand's id and name; onResume reloads the rows when it
        // returns, so changes made there appear in the list.
        Intent i = new Intent(OneTimeLiquidationActivity.this, OneTimeCropDetailsActivity.class);
        Bundle b = new Bundle();
        b.putInt("brand_id", liquidationBrandLists.get(position).getBrandId());
        b.putString("brandName", liquidationBrandLists.get(position).getBrandName());
        i.putExtras(b);
        startActivity(i);
    }

    private void filter(String text) {
        liquidationBrandLists = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        List<LiquidationBrandList> filterList = new ArrayList<>();
        for (LiquidationBrandList liquidationBrandList : liquidationBrandLists) {
            // Case-insensitive substring match: typing "ab" keeps a brand named "Abc".
            if (liquidationBrandList.getBrandName().toLowerCase().contains(text.toLowerCase())) {
                filterList.add(liquidationBrandList);
            }
        }
        // The field now holds every brand, while the adapter receives only the matches.
        liquidationDataAdapter.refreshList(filterList);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads after returning from crop details; the null check covers a resume before
        // setValuesInView has created the adapter.
        liquidationBrandLists = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        if (liquidationDataAdapter != null) {
            liquidationDataAdapter.refreshList(liquidationBrandLists);
        }

    }

    private void showOKCANCELAlert(Context context, String msg, boolean isRejected) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(true);

        alertDialog.setPositiveButton("Yes",
                (dialog, which) -> {
                    // The upload starts before the dialog is cancelled; both upload paths end by
                    // finishing the activity unless uploadData finds nothing to submit.
                    if (isRejected) {
                        uploadRejectedStatusData();
                    } else {
                        uploadData();
                    }
                    dialog.cancel();

                });

        alertDialog.setNegativeButton("No",
                (dialog, which) -> dialog.cancel());

        AlertDialog dialog = alertDialog.create();

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void CANCELAlert(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(true);

        alertDialog.setPositiveButton("Yes",
                (dialog, which) -> {

                    // Writes the current rows back and clears both added-flags before the
                    // status-specific step, so the snapshot restore under status 2 is the last
                    // write to those rows.
                    showLoadingDialog();
                    tblOneTimeLiquidationBrandDataDao.updateData(liquidationBrandLists);
                    tblOneTimeLiquidationBrandDataDao.resetAllIsCropAddedStatus();

                    //update isliqadded status to zero for the entries in liquidation brand table
                    tblOneTimeLiquidationBrandDataDao.updateAllIsLiqAddedStatus();

                    //if liquidation status is rejected -> no need to erase data
                    if (tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag() != 2) {
                        //update liquidation qty to 0 for the entries ip liquidation brand table
                        tblOneTimeLiquidationBrandDataDao.updateAllLiquidationQty(0);

                        //delete data from local crop table
                        tblOneTimeLiquidationBrandCropListDataDao.deleteBrandCropDataLocal();
                    } else {
                        //erase data to original value for REJECTED STATUS DATA RECEIVED
                        tblOneTimeLiquidationBrandDataDao.updateData(rejectedListOriginal);
                        tblOneTimeLiquidationBrandCropListDataDao.updateCropData(rejectedCropListOriginal);
                    }
                    dialog.cancel();
                    // Dismisses before finish because dismissLoadingDialog skips dismissal once
                    // the activity is finishing.
                    dismissLoadingDialog();
                    finish();

                });

        alertDialog.setNegativeButton("No",
                (dialog, which) -> dialog.cancel());

        AlertDialog dialog = alertDialog.create();

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    //add all brands into savedliquidationBrandLists and upload them

    private void uploadRejectedStatusData() {
        // Takes every brand, regardless of its crop flags, from the list isDataUnmodified just
        // reloaded.
        if (liquidationBrandLists != null && liquidationBrandLists.size() > 0) {
            savedliquidationBrandLists.addAll(liquidationBrandLists);
        }

        // Rows are written and marked before the network check, so the offline branch only shows a
        // toast and finishes.
        updateStatusInDb();
        //API hit
        if (CommonUtil.isNetworkAvailable(this)) {
            callUploadDataApi(true);
        } else {
            Toast.makeText(this, R.string.no_internet_saved_outbox, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void uploadData() {
        // Example: a brand with no crops and next-month inventory 0 is skipped, while next-month
        // inventory 15 includes it even without crops.
        liquidationBrandLists = tblOneTimeLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        if (liquidationBrandLists != null && liquidationBrandLists.size() > 0) {

            for (int i = 0; i < liquidationBrandLists.size(); i++) {
                if (liquidationBrandLists.get(i).getIsCropAdded() == 1) {
                    savedliquidationBrandLists.add(liquidationBrandLists.get(i));
                    // updateStatusInDb calls updateIsPendingStatus again for these same brands.
                    tblOneTimeLiquidationBrandDataDao.updateIsPendingStatus(liquidationBrandLists.get(i).getBrandId());
                } else if (liquidationBrandLists.get(i).getSubsequentMonthOpeningInventory() > 0) {
                    //if opening inv is greater than 0 then also save data irrespective of crop details added/not
                    savedliquidationBrandLists.add(liquidationBrandLists.get(i));
                    tblOneTimeLiquidationBrandDataDao.updateIsPendingStatus(liquidationBrandLists.get(i).getBrandId());
                }
            }
        }

        if (savedliquidationBrandLists != null && savedliquidationBrandLists.size() > 0) {
            updateStatusInDb();
            if (CommonUtil.isNetworkAvailable(this)) {
                callUploadDataApi(false);
            } else {
                Toast.makeText(this, R.string.no_internet_saved_outbox, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // When no brand qualifies nothing is written and the data flag stays unset, so the
            // user can save again.
            Util.showAlert(OneTimeLiquidationActivity.this, getString(R.string.no_data_to_submit));
        }

    }

    // sets the previous opening inv qty to 0 for brands with opening inv -1000 that have crops added
    private void updatePrevMonthOpeningInv(List<LiquidationBrandList> savedliquidationBrandLists) {
        // Called from updateStatusInDb after updateData, so the zero written here is not
        // overwritten by that bulk write.
        for (int i = 0; i < savedliquidationBrandLists.size(); i++) {
            if (String.valueOf(savedliquidationBrandLists.get(i).getOpeningInventory()).equalsIgnoreCase("-1000") && savedliquidationBrandLists.get(i).getIsCropAdded() == 1)
                tblOneTimeLiquidationBrandDataDao.updatePrevOpeningInvQty(savedliquidationBrandLists.get(i).getBrandId(), 0);
        }
    }

    private void updateStatusInDb() {
        // Setting the data flag makes later saves skip the first-submission chain and makes
        // setValuesInView treat the data as submitted on the next launch.
        tblIOneTimeLiquidationDataDao.updateDataFlag();

        isEditable = false;
        rel_bottom.setVisibility(View.GONE);
        tblOneTimeLiquidationBrandDataDao.updateData(savedliquidationBrandLists);
        updatePrevMonthOpeningInv(savedliquidationBrandLists);
        //update isPending status of the saved brands
        for (int i = 0; i < savedliquidationBrandLists.size(); i++) {
            tblOneTimeLiquidationBrandDataDao.updateIsPendingStatus(savedliquidationBrandLists.get(i).getBrandId());
        }

        // The list now shows only the saved brands, not the full brand table.
        liquidationDataAdapter.refreshList(savedliquidationBrandLists);
    }

    private void callUploadDataApi(boolean isRejectedStatus) {
        showLoadingDialog();
        // The request body is built when the call is made, so it reads rows that updateStatusInDb
        // has already written.
        Call<UploadLiquidationResponse> uploadLiquidationResponseCall = Gac.getInstance().getApiClient().uploadLiquidationData(getLiquidationReqBody());
        uploadLiquidationResponseCall.enqueue(new Callback<UploadLiquidationResponse>() {
            @Override
            public void onResponse(Call<UploadLiquidationResponse> call, Response<UploadLiquidationResponse> response) {
                dismissLoadingDialog();
                // Success needs both a body and HTTP 200; it clears the pending status of every
                // brand and, for status 2, sets the status flag to 0, which setValuesInView shows
                // as pending.
                if (response.body() != null && response.code() == 200) {
                    Toast.makeText(OneTimeLiquidationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    tblOneTimeLiquidationBrandDataDao.updateAllIsPendingStatus();
                    //if rejected case -> then change the status to 0-> if data send to backend successfully
                    if (isRejectedStatus) {
                        tblIOneTimeLiquidationDataDao.updateLiquidationFlag(0);
                    }
                    finish();
                } else {
                    // Any other response leaves the pending flags as updateStatusInDb set them and
                    // still closes the screen.
                    Toast.makeText(OneTimeLiquidationActivity.this, "Error uploading data", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onFailure(Call<UploadLiquidationResponse> call, Throwable t) {
                dismissLoadingDialog();
                Toast.makeText(OneTimeLiquidationActivity.this, "Error uploading data", Toast.LENGTH_SHORT).show();
                finish();

            }
        });
    }

    private LiquidationDataRequestBody getLiquidationReqBody() {
        // Combines the header request from the header table with the brand entries
        // fetchListToUpload returns.
        LiquidationDataRequestBody liquidationDataRequestBody = tblIOneTimeLiquidationDataDao.fetchLiquidationData();
        List<LiquidationBrandRequestBody> liquidationBrandList = tblOneTimeLiquidationBrandDataDao.fetchListToUpload();
        liquidationDataRequestBody.setLiquidationBrandList(liquidationBrandList);
        return liquidationDataRequestBody;
    }

    @Override
    public void onBackPressed() {
        // Back leaves without the table reset that CANCELAlert performs.
        super.onBackPressed();
    }

    /**
     * Each call builds a new dialog and overwrites loaderDialog, so dismissLoadingDialog reaches
     * only the most recent one; callers pair each show with one dismiss.
     */
    private void showLoadingDialog() {
        String message = getResources().getString(R.string.please_wait);
        createLoader(message);
    }

    public void createLoader(String message) {

        loaderDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);

        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        loaderDialog.setContentView(R.layout.loader_dialog);

        // Not cancelable, so the user cannot dismiss the loader by tapping outside it or pressing
        // back while it shows.
        loaderDialog.setCancelable(false);

        TextView dialog_msg = loaderDialog.findViewById(R.id.dialog_msg);

        dialog_msg.setText(message);

        loaderDialog.show();

    }

    private void dismissLoadingDialog() {
        try {
            // Dismisses only a dialog that is showing while the activity is not finishing; the
            // finally block clears the reference, so a second call does nothing.
            if (loaderDialog != null && loaderDialog.isShowing() && !isFinishing()) {
                loaderDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loaderDialog = null;
        }
    }
}
