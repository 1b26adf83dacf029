/*
 * Shows the current month's per-brand liquidation figures for the user's territory, checks them on
 * save, and submits them through a Retrofit upload. All data goes through local DAO tables, not
 * through fields. Each check re-reads the brand table, and each error helper writes flags back to
 * it. On open, setValuesInView recomputes next month's opening inventory for every brand. It then
 * chooses between editable mode and read-only mode from the stored data and status flags. Saving
 * writes the chosen brands back, marks them pending and flags the submission before uploading.
 * Every upload outcome, and the offline path, ends by finishing the screen.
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
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandCropListDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationDataDao;
import com.syvivik.edge.Gac;
import com.syvivik.dalsalio.Util;
import com.syvivik.dalsalio.adapter.LiquidationDataAdapter;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationBrandList;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationDataRequestBody;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.UploadLiquidationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its own save and cancel buttons and as the adapter's row-click
 * callback. The validation methods share the nonCropAddedList field as scratch space, and they
 * rebuild it before use.
 */
public class LiquidationActivity extends AppCompatActivity implements View.OnClickListener, LiquidationDataAdapter.ClickEvents {

    private static final String TAG = LiquidationActivity.class.getSimpleName();
    private RecyclerView rv_liquidation_data;
    private TextView tv_territory, tv_month, tv_save, tv_cancel, tv_status;
    private EditText et_search;
    private Dialog loaderDialog;
    private RelativeLayout rel_bottom;
    /**
     * Read once when the adapter is built in setValuesInView, so a later change does not alter
     * rows already shown.
     */
    private boolean isEditable = true;
    /**
     * Only savedliquidationBrandLists starts as an empty list. The other two stay null until they
     * are loaded from the brand table or rebuilt by a check. savedliquidationBrandLists collects
     * the brands a submission writes back and marks pending.
     */
    private List<LiquidationBrandList> liquidationBrandLists, nonCropAddedList, savedliquidationBrandLists = new ArrayList<>();
    /**
     * Snapshots taken only in the rejected-status case (status flag 2). CANCELAlert writes them
     * back so that changes made in this session can be undone.
     */
    private List<LiquidationBrandList> rejectedListOriginal = new ArrayList<>();
    private List<LiquidationCropData> rejectedCropListOriginal = new ArrayList<>();
    private LiquidationDataAdapter liquidationDataAdapter;
    private TblLiquidationDataDao tblLiquidationDataDao;
    private TblLiquidationBrandDataDao tblLiquidationBrandDataDao;
    private TblLiquidationBrandCropListDataDao tblLiquidationBrandCropListDataDao;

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
        // initViews creates the DAOs and finds the views that setValuesInView uses, so it must run
        // first.
        initViews();
        setValuesInView();
    }

    private void initViews() {
        tblLiquidationDataDao = new TblLiquidationDataDao();
        tblLiquidationBrandDataDao = new TblLiquidationBrandDataDao();
        tblLiquidationBrandCropListDataDao = new TblLiquidationBrandCropListDataDao();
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
                // Empty text reloads the full brand list from the database.
                if (!s.toString().isEmpty()) {
                    filter(s.toString());
                } else {
                    liquidationBrandLists = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
                    liquidationDataAdapter.refreshList(liquidationBrandLists);
                }

            }
        });
    }

    private void setValuesInView() {
        showLoadingDialog();
        // The territory label comes from column 0 of the row the city cursor is on. The cursor is
        // closed right after that one read.
        TblStoresDao tblStoresDao = new TblStoresDao();
        Cursor cursor = tblStoresDao.fetchCityList();
        String territory = cursor.getString(0);
        cursor.close();
        tv_territory.setText(getResources().getString(R.string.territory) + " " + territory);
        tv_month.setText(getResources().getString(R.string.month) + " " + Util.getCurrentMonth());
        liquidationBrandLists = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        // For every brand, the next month's opening inventory is derived from its opening
        // inventory, YTM sales and liquidation quantity, then stored against its brandId. The
        // helper returns text, which is parsed to an int before the update.
        for (int i = 0; i < liquidationBrandLists.size(); i++) {
           int nextMonthOpenInv =Integer.parseInt(Util.getOpeningInventoryValueForNextMonthInitially(liquidationBrandLists.get(i).getOpeningInventory(), liquidationBrandLists.get(i).getYtmSalesQty(), liquidationBrandLists.get(i).getLiquidationQty()));
            tblLiquidationBrandDataDao.updateNextMonthOpeningInvQty(liquidationBrandLists.get(i).getBrandId(),nextMonthOpenInv);
        }
        dismissLoadingDialog();
        // A data flag of 1 takes the already-submitted branch. The first-time checks in onClick
        // run only when the flag is 0.
        if (tblLiquidationDataDao.fetchDataFlag() == 1) {
            // Status 2 keeps the screen editable, with the save/cancel bar shown. It also
            // snapshots every brand and the crop rows of each brand for a possible cancel.
            if (tblLiquidationDataDao.fetchLiquidationStatusFlag() == 2) {
                isEditable = true;
                rel_bottom.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
                rejectedListOriginal.addAll(liquidationBrandLists);
                for (int i = 0; i < rejectedListOriginal.size(); i++) {
                    rejectedCropListOriginal.addAll(tblLiquidationBrandCropListDataDao.fetchCropList(rejectedListOriginal.get(i).getBrandId()));
                }

            } else {
                tv_status.setVisibility(View.VISIBLE);
                // Status 0 shows the pending text and 1 shows the approved text. Any other non-2
                // value leaves the status view with whatever text the layout gives it.
                if (new TblLiquidationDataDao().fetchLiquidationStatusFlag() == 0) {
                    tv_status.setText(getResources().getString(R.string.liq_status) + " " + getString(R.string.pending_status));
                }
                if (new TblLiquidationDataDao().fetchLiquidationStatusFlag() == 1) {
                    tv_status.setText(getResources().getString(R.string.liq_status) + " " + getString(R.string.approve_status));
                }
                // Read-only mode: editing is turned off in the table and every brand is flagged as
                // crop-added. The bottom bar is hidden, so save and cancel cannot be reached.
                isEditable = false;
                tblLiquidationBrandDataDao.updateIsEditableStatus();
                tblLiquidationBrandDataDao.updateAllIsCropAddedStatus(1);
                rel_bottom.setVisibility(View.GONE);
            }

        } else {
            tv_status.setVisibility(View.GONE);
        }
        // The activity is passed both as the context and as the ClickEvents receiver that gets
        // itemClick.
        liquidationDataAdapter = new LiquidationDataAdapter(LiquidationActivity.this, LiquidationActivity.this, liquidationBrandLists, isEditable);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_liquidation_data.setLayoutManager(linearLayoutManager);
        rv_liquidation_data.setAdapter(liquidationDataAdapter);
        // The view cache is sized to the brand count, so with 40 brands all 40 row views stay
        // cached instead of being rebound while scrolling.
        rv_liquidation_data.setItemViewCacheSize(liquidationBrandLists.size());

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Save runs two separate if blocks, not an if/else. The first handles a first submission
        // (data flag 0), the second a resubmission after rejection (status flag 2).
        switch (view.getId()) {
            case R.id.tv_cancel:
                CANCELAlert(getString(R.string.cancel_alert));
                break;
            case R.id.tv_save:
                // First-submission checks run in this order: crops added for each nonzero
                // quantity, no negative next-month inventory, quantity equal to the crop total,
                // then the same crop test on the in-memory list. Each error helper dismisses the
                // loader itself.
                if (tblLiquidationDataDao.fetchDataFlag() == 0) {
                    showLoadingDialog();
                    if (!checkIfLiqDataAdded()) {
                        showErrorData();
                        // Refreshing from the table shows the isLiqAdded flags that showErrorData
                        // has just written.
                        liquidationDataAdapter.refreshList(tblLiquidationBrandDataDao.fetchLiquidationBrandDataList());
                    } else {
                        if (!isNoOpeningInventoryNegative()) {
                            showOPenInvNegativeErrorData();
                            liquidationDataAdapter.refreshList(tblLiquidationBrandDataDao.fetchLiquidationBrandDataList());
                        } else {
                            if (!hasLiqQtyCropTotalMismatch()) {
                                if (checkIfAllCropDataEntered()) {
                                    dismissLoadingDialog();
                                    liquidationDataAdapter.refreshList(tblLiquidationBrandDataDao.fetchLiquidationBrandDataList());
                                    showOKCANCELAlert(LiquidationActivity.this, getString(R.string.liq_submit_alert), false);
                                } else {
                                    showErrorData();
                                    liquidationDataAdapter.refreshList(tblLiquidationBrandDataDao.fetchLiquidationBrandDataList());
                                }
                            } else {
                                showMismatchData();
                            }
                        }
                    }
                }
                // Resubmission checks the quantity-versus-crop total first, then negative
                // inventory, then crops missing on brands marked as liquidation-added. Only after
                // those does it ask whether anything changed at all.
                if (tblLiquidationDataDao.fetchLiquidationStatusFlag() == 2) {
                    showLoadingDialog();
                    if (!hasLiqQtyCropTotalMismatch()) {
                        if (!isNoOpeningInventoryNegative()) {
                            showOPenInvNegativeErrorData();
                            liquidationDataAdapter.refreshList(tblLiquidationBrandDataDao.fetchLiquidationBrandDataList());
                        } else {
                            dismissLoadingDialog();
                            if (!isCropDataMissingForRejectedCase()) {
                                if (!isDataUnmodified()) {
                                    // Submission happens only when some brand has a
                                    // change.
                                    showOKCANCELAlert(LiquidationActivity.this, getString(R.string.liq_submit_alert), true);
                                } else {
                                    Util.showAlert(this, getString(R.string.modify_data_to_save));
                                }

                            } else {
                                Util.showAlert(this, getString(R.string.enter_crop_details_with_liqqty));
                            }
                        }
                    } else {
                        showMismatchData();
                    }


                }
                break;
        }
    }

    /**
     * Compares each brand's liquidation quantity with the sum of its crop quantities from the crop
     * table. For example, quantity 50 with crops of 20 and 25 (total 45) is a mismatch. Returns
     * true when at least one brand differs.
     */
    private boolean hasLiqQtyCropTotalMismatch() {
        boolean isMismatch = false;
        nonCropAddedList = new ArrayList<>();
        List<LiquidationBrandList> liquidationList = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        for (int i = 0; i < liquidationList.size(); i++) {
            if (liquidationList.get(i).getLiquidationQty() != tblLiquidationBrandCropListDataDao.getTotalCropQuantity(liquidationList.get(i).getBrandId())) {
                nonCropAddedList.add(liquidationList.get(i));
            }
        }
        if (nonCropAddedList.size() != 0) {
            isMismatch = true;
        }


        return isMismatch;
    }

    /**
     * Repeats the mismatch test only to collect brand names, joined with a bare comma. The loader
     * is dismissed before the alert appears.
     */
    private void showMismatchData() {
        List<LiquidationBrandList> dataToSave = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        List<String> brandName = new ArrayList<>();
        for (int i = 0; i < dataToSave.size(); i++) {
            if (dataToSave.get(i).getLiquidationQty() != tblLiquidationBrandCropListDataDao.getTotalCropQuantity(dataToSave.get(i).getBrandId())) {
                brandName.add(dataToSave.get(i).getBrandName());
            }
        }
        String brandNames = TextUtils.join(",", brandName);
        dismissLoadingDialog();
        Util.showAlert(LiquidationActivity.this, getString(R.string.liqqty_crop_total_mismatch) + " " + brandNames);

    }

    /**
     * Lists each brand whose next-month opening inventory is below zero, one alert line joined by
     * " , ".
     */
    private void showOPenInvNegativeErrorData() {
        List<LiquidationBrandList> dataToSave = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        List<String> brandName = new ArrayList<>();
        for (int i = 0; i < dataToSave.size(); i++) {
            if (dataToSave.get(i).getSubsequentMonthOpeningInventory() < 0)
                brandName.add(dataToSave.get(i).getBrandName());

        }
        String brandNames = TextUtils.join(" , ", brandName);
        dismissLoadingDialog();
        Util.showAlert(LiquidationActivity.this, getString(R.string.closing_inv_cannot_be_negative_error_saving_time) + "\n" + brandNames);
    }

    /**
     * Lists brands that have a nonzero liquidation quantity but no crops added, under the add-crop
     * message.
     */
    private void showErrorData() {
        List<LiquidationBrandList> dataToSave = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        List<String> brandName = new ArrayList<>();
        for (int i = 0; i < dataToSave.size(); i++) {
            // Besides collecting names for the alert, this marks each listed brand as
            // liquidation-added in the database. isCropDataMissingForRejectedCase later
            // reads that flag.
            if (dataToSave.get(i).getLiquidationQty() != 0 && dataToSave.get(i).getIsCropAdded() == 0) {
                brandName.add(dataToSave.get(i).getBrandName());
                tblLiquidationBrandDataDao.updateIsLiqAddedStatus(dataToSave.get(i).getBrandId(), 1);
            }
        }
        String brandNames = TextUtils.join(" , ", brandName);
        dismissLoadingDialog();
        Util.showAlert(LiquidationActivity.this, getString(R.string.add_crop_for_brand) + "\n" + brandNames);
    }

    /**
     * Flags each brand with a nonzero liquidation quantity as liquidation-added. Brands with
     * quantity 0 keep their current flag.
     */
    private void changeIsLiqAddedStatus(List<LiquidationBrandList> dataToSubmit) {

        for (int i = 0; i < dataToSubmit.size(); i++) {
            if (dataToSubmit.get(i).getLiquidationQty() != 0) {
                tblLiquidationBrandDataDao.updateIsLiqAddedStatus(dataToSubmit.get(i).getBrandId(), 1);

            }
        }
    }

    /**
     * Returns true when no brand's next-month opening inventory is negative, which includes an
     * empty table. Values 10, 0 and -5 give false.
     */
    private boolean isNoOpeningInventoryNegative() {
        boolean noneNegative = false;
        List<LiquidationBrandList> negativeData = new ArrayList<>();
        List<LiquidationBrandList> liquidationList = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        for (int i = 0; i < liquidationList.size(); i++) {
            if (liquidationList.get(i).getSubsequentMonthOpeningInventory() < 0)
                negativeData.add(liquidationList.get(i));
        }
        if (negativeData.size() != 0)
            noneNegative = false;
        else
            noneNegative = true;


        return noneNegative;
    }

    /**
     * Returns true when every brand with a nonzero liquidation quantity has crops added. Brands
     * with quantity 0 are ignored, so a table of only zero quantities passes.
     */
    private boolean checkIfLiqDataAdded() {
        boolean isEmpty = true;
        nonCropAddedList = new ArrayList<>();
        List<LiquidationBrandList> liquidationList = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        for (int i = 0; i < liquidationList.size(); i++) {
            if (liquidationList.get(i).getLiquidationQty() != 0 && liquidationList.get(i).getIsCropAdded() == 0) {
                nonCropAddedList.add(liquidationList.get(i));
            }
        }
        if (nonCropAddedList.size() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }


        return isEmpty;
    }

    /**
     * Same test as checkIfLiqDataAdded, but it reads the in-memory liquidationBrandLists rather
     * than the table. The result therefore reflects the list as it was last loaded by onResume,
     * filter or a cleared search.
     */
    private boolean checkIfAllCropDataEntered() {
        boolean isCropPresent = false;
        if (liquidationBrandLists != null && liquidationBrandLists.size() > 0) {
            nonCropAddedList=new ArrayList<>();
        }
        for (int i = 0; i < liquidationBrandLists.size(); i++) {
            if (liquidationBrandLists.get(i).getLiquidationQty() != 0 && liquidationBrandLists.get(i).getIsCropAdded() == 0) {
                nonCropAddedList.add(liquidationBrandLists.get(i));
            }
        }
        if (nonCropAddedList.size() != 0) {
            isCropPresent = false;
        } else {
            isCropPresent = true;
        }

        return isCropPresent;
    }

    /**
     * Returns true when any brand in the in-memory list is marked liquidation-added but has no
     * crops. Those marks are set by showErrorData.
     */
    private boolean isCropDataMissingForRejectedCase() {
        boolean isCropMissing = false;
        if (liquidationBrandLists != null && liquidationBrandLists.size() > 0) {
            nonCropAddedList=new ArrayList<>();
        }
        for (int i = 0; i < liquidationBrandLists.size(); i++) {
            if (liquidationBrandLists.get(i).getIsLiqAdded() == 1 && liquidationBrandLists.get(i).getIsCropAdded() == 0) {
                nonCropAddedList.add(liquidationBrandLists.get(i));
            }
        }
        if (nonCropAddedList.size() > 0) {
            isCropMissing = true;
        } else {
            isCropMissing = false;
        }

        return isCropMissing;
    }

    /**
     * Reloads liquidationBrandLists from the table as a side effect, and uploadRejectedStatusData
     * then submits that fresh list. A brand counts as changed when crops were added, when its
     * open-inventory-editable value is -1000 with a positive opening inventory, or when
     * current-month liquidation was added. Returns true only when no brand matches.
     */
    private boolean isDataUnmodified() {
        boolean isUnmodified = false;
        liquidationBrandLists = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        if (liquidationBrandLists != null && liquidationBrandLists.size() > 0) {
            nonCropAddedList = new ArrayList<>();
        }
        for (int i = 0; i < liquidationBrandLists.size(); i++) {
            // A brand matching more than one condition is added more than once, which is harmless
            // because only whether the list is empty is tested.
            if (liquidationBrandLists.get(i).getIsCropAdded() == 1) {
                nonCropAddedList.add(liquidationBrandLists.get(i));
            }
            if (liquidationBrandLists.get(i).getIsOpenInvEditable() == -1000 && liquidationBrandLists.get(i).getOpeningInventory() > 0) {
                nonCropAddedList.add(liquidationBrandLists.get(i));
            }
            if(liquidationBrandLists.get(i).getIsLiquidationForCurrentMonthAdded()==1){
                nonCropAddedList.add(liquidationBrandLists.get(i));
            }

        }
        if (nonCropAddedList.size() == 0) {
            isUnmodified = true;
        } else {
            isUnmodified = false;
        }

        return isUnmodified;
    }

    @Override
    public void itemClick(int position) {
        // The brand is read from the adapter's own list, which may be filtered, so the clicked
        // position maps to the row actually shown.
        Intent cropDataActivity = new Intent(this, CropDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("brand_id", liquidationDataAdapter.getList().get(position).getBrandId());
        bundle.putString("brandName", liquidationDataAdapter.getList().get(position).getBrandName());
        // Clearing the box reloads the full list, so it comes after the brand is read. The full
        // list also comes back through onResume when the crop screen closes.
        et_search.setText("");
        cropDataActivity.putExtras(bundle);
        startActivity(cropDataActivity);
    }

    // method to filter the brands by the text in the EditText and pass the result to the RecyclerView adapter
    private void filter(String text) {
        // Always reloads the full table first, so each keystroke filters all brands and not the
        // previous result. Matching is a case-insensitive substring test: the text "plus" matches
        // a name containing "PLUS".
        liquidationBrandLists = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        //new list to filter search result
        List<LiquidationBrandList> filteredList = new ArrayList<>();

        // looping through the original list
        for (LiquidationBrandList item : liquidationBrandLists) {

            // if the search text is found in lowercase
            if (item.getBrandName().toLowerCase().contains(text.toLowerCase())) {
                // adding the element to filtered list
                filteredList.add(item);
            }
        }

        //calling refreshList method of adapter class and passing the filtered data to it
        liquidationDataAdapter.refreshList(filteredList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the crop screen brings back the crop totals and flags it saved. The null
        // guard covers a resume with no adapter built.
        liquidationBrandLists = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        if (liquidationDataAdapter != null) {
            liquidationDataAdapter.refreshList(liquidationBrandLists);
        }

    }

    /**
     * A confirmation step used by both save paths. Yes sends a rejected resubmission to
     * uploadRejectedStatusData and a first submission to uploadData.
     */
    private void showOKCANCELAlert(Context context, String message, boolean rejectedCase) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton
                ("Yes",
                        (dialog, id) -> {
                            if (rejectedCase) {
                                uploadRejectedStatusData();
                            } else {
                                uploadData();
                            }

                            dialog.cancel();
                        })
                .setNegativeButton("No",
                        (dialog, id) -> dialog.cancel());

        AlertDialog alertDialog = builder.create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * On Yes, writes the in-memory brand list back and clears the crop-added, liquidation-added
     * and current-month flags for all brands. Outside the rejected state it also zeroes every
     * quantity and deletes the local crop rows. In the rejected state it instead restores the
     * snapshot rows taken in setValuesInView. The screen is then closed.
     */
    private void CANCELAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton
                ("Yes",
                        (dialog, id) -> {
                            showLoadingDialog();
                            tblLiquidationBrandDataDao.updateData(liquidationBrandLists);
                            tblLiquidationBrandDataDao.resetAllIsCropAddedStatus();
                            tblLiquidationBrandDataDao.updateAllIsLiqAddedStatus();
                            tblLiquidationBrandDataDao.updateAllIsLiquidationForCurrentMonthAddedStatus();
                            if (tblLiquidationDataDao.fetchLiquidationStatusFlag() != 2) {
                                tblLiquidationBrandDataDao.updateAllLiquidationQty(0);
                                tblLiquidationBrandCropListDataDao.deleteBrandCropDataLocal();
                            } else {
                                tblLiquidationBrandDataDao.updateData(rejectedListOriginal);
                                tblLiquidationBrandCropListDataDao.updateCropData(rejectedCropListOriginal);
                            }
                            dialog.cancel();
                            dismissLoadingDialog();
                            finish();


                        })
                .setNegativeButton("No",
                        (dialog, id) -> dialog.cancel());

        AlertDialog alertDialog = builder.create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Submits every loaded brand, which isDataUnmodified has just reloaded from the table.
     * Offline, the rows stay written and pending from updateStatusInDb, and the screen closes
     * after the outbox toast.
     */
    private void uploadRejectedStatusData() {
        if (liquidationBrandLists != null && liquidationBrandLists.size() > 0) {
            savedliquidationBrandLists.addAll(liquidationBrandLists);
        }
        updateStatusInDb();
        if (CommonUtil.isNetworkAvailable(LiquidationActivity.this)) {
            callUploadDataApi(true);
        } else {
            Toast.makeText(LiquidationActivity.this, R.string.no_internet_saved_outbox, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Picks brands that either have crops added or have a positive next-month opening inventory,
     * and marks each one pending. A brand with no crops and a next-month inventory of 0 is left
     * out. If nothing is picked, nothing is flagged and only an alert is shown.
     */
    private void uploadData() {
        liquidationBrandLists = tblLiquidationBrandDataDao.fetchLiquidationBrandDataList();
        if (liquidationBrandLists != null && liquidationBrandLists.size() > 0) {
            for (int i = 0; i < liquidationBrandLists.size(); i++) {
                if (liquidationBrandLists.get(i).getIsCropAdded() == 1) {
                    savedliquidationBrandLists.add(liquidationBrandLists.get(i));
                    tblLiquidationBrandDataDao.updateIsPendingStatus(liquidationBrandLists.get(i).getBrandId());
                } else {
                    if (liquidationBrandLists.get(i).getSubsequentMonthOpeningInventory() > 0) {
                        savedliquidationBrandLists.add(liquidationBrandLists.get(i));
                        tblLiquidationBrandDataDao.updateIsPendingStatus(liquidationBrandLists.get(i).getBrandId());
                    }

                }

            }

        }
        if (savedliquidationBrandLists != null && savedliquidationBrandLists.size() > 0) {
            updateStatusInDb();
            if (CommonUtil.isNetworkAvailable(LiquidationActivity.this)) {
                callUploadDataApi(false);
            } else {
                Toast.makeText(LiquidationActivity.this, R.string.no_internet_saved_outbox, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Util.showAlert(LiquidationActivity.this, getString(R.string.no_data_to_submit));
        }
    }

    /**
     * For saved brands whose opening inventory reads as "-1000" and that have crops added, sets
     * the previous-month opening inventory to 0.
     */
    private void updatePrevMonthOpeningInv(List<LiquidationBrandList> listToPost) {
        for (int i = 0; i < listToPost.size(); i++) {
            if (String.valueOf(listToPost.get(i).getOpeningInventory()).equalsIgnoreCase("-1000") && listToPost.get(i).getIsCropAdded() == 1) {
                tblLiquidationBrandDataDao.updatePrevOpeningInvQty(listToPost.get(i).getBrandId(), 0);

            }

        }

    }

    /**
     * Marks the submission in the liquidation table, locks the screen and writes the saved brands
     * back as pending. The adapter then shows only those brands. Both upload paths call this
     * before callUploadDataApi, which reads its request body from these tables.
     */
    private void updateStatusInDb() {
        new TblLiquidationDataDao().updateDataFlag();
        isEditable = false;
        rel_bottom.setVisibility(View.GONE);
        tblLiquidationBrandDataDao.updateData(savedliquidationBrandLists);
        updatePrevMonthOpeningInv(savedliquidationBrandLists);
        for (int i = 0; i < savedliquidationBrandLists.size(); i++) {
            tblLiquidationBrandDataDao.updateIsPendingStatus(savedliquidationBrandLists.get(i).getBrandId());

        }

        liquidationDataAdapter.refreshList(savedliquidationBrandLists);
    }

    /**
     * The request is asynchronous. Success needs both a body and HTTP 200. It clears the pending
     * flag on all brands and, for a resubmission (isEdited), resets the liquidation status flag to
     * 0. Any other code or a network failure shows a toast and leaves the rows pending.
     */
    private void callUploadDataApi(boolean isEdited) {
        showLoadingDialog();
        getLiquidationReqBody();
        Gac.getInstance().getApiClient().uploadLiquidationData(getLiquidationReqBody()).enqueue(new Callback<UploadLiquidationResponse>() {
            @Override
            public void onResponse(Call<UploadLiquidationResponse> call, Response<UploadLiquidationResponse> response) {
                dismissLoadingDialog();
                if (response.body() != null && response.code() == 200) {
                    Toast.makeText(LiquidationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    tblLiquidationBrandDataDao.updateAllIsPendingStatus();
                    if (isEdited) {
                        tblLiquidationDataDao.updateLiquidationFlag(0);
                    }

                    finish();
                } else {
                    Toast.makeText(LiquidationActivity.this, "Error uploading data", Toast.LENGTH_SHORT).show();
                    finish();

                }
            }

            @Override
            public void onFailure(Call<UploadLiquidationResponse> call, Throwable t) {
                dismissLoadingDialog();
                Toast.makeText(LiquidationActivity.this, "Error uploading data", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Combines the header row from the liquidation table with the brand rows returned by
     * fetchListToUpload.
     */
    private LiquidationDataRequestBody getLiquidationReqBody() {
        LiquidationDataRequestBody liquidationDataRequestBody = tblLiquidationDataDao.fetchLiquidationData();
        liquidationDataRequestBody.setLiquidationBrandList(tblLiquidationBrandDataDao.fetchListToUpload());
        return liquidationDataRequestBody;
    }

    /**
     * The dismiss is skipped while the activity is finishing, and errors are only printed. The
     * field is cleared in finally either way, so the next showLoadingDialog builds a new dialog.
     */
    private void dismissLoadingDialog() {
        try {
            if (loaderDialog != null && loaderDialog.isShowing() && !isFinishing()) {
                loaderDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loaderDialog = null;
        }
    }

    private void showLoadingDialog() {
        createLoader(getResources().getString(R.string.please_wait));
    }

    /**
     * Each call builds and shows a new dialog and stores it in loaderDialog. It cannot be
     * cancelled, so it stays until dismissLoadingDialog runs. The window background is made
     * transparent so only the loader layout shows.
     */
    public void createLoader(String message) {
        loaderDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.setContentView(R.layout.loader_dialog);
        loaderDialog.setCancelable(false);
        TextView textView = loaderDialog.findViewById(R.id.dialog_msg);
        textView.setText(message);
        loaderDialog.show();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
