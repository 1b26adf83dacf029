/*
 * Shows the monthly liquidation brand rows from the local DAOs in a RecyclerView, lets the user
 * search them by brand name, and submits them with a Retrofit upload call. setValuesInView uses
 * the stored data flag and status flag to decide whether rows stay editable and whether the
 * save/cancel bar is shown, then builds the adapter with those settings. Save re-reads the rows
 * from the database and blocks submission while any row's subsequent-month opening inventory is
 * below zero. Otherwise it asks for confirmation, marks rows pending, sets the data flag and
 * uploads. showLoadingDialog replaces the shared loaderDialog field with a new dialog, and
 * dismissLoadingDialog sets the field back to null. Without a network the marked data stays in the
 * database and the screen closes, and the screen also closes after any upload response or failure.
 */
package com.syvivik.dalsalio.activity.aso;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationMonthlyAsoBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationMonthlyAsoDataDao;
import com.syvivik.edge.Gac;
import com.syvivik.dalsalio.Util;
import com.syvivik.dalsalio.adapter.LiquidationMonthlyAsoDataAdapter;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationMonthlyAsoBrandList;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationMonthlyAsoDataRequestBody;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.UploadLiquidationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding the brand rows, their adapter and the flags that the adapter and upload paths
 * read; it handles clicks on the cancel and save views itself.
 */
public class LiquidationMonthlyASOActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LiquidationMonthlyASOActivity";
    private TextView tv_territory, tv_month, tv_cancel, tv_save, tv_status;
    private RelativeLayout rel_bottom;
    private LiquidationMonthlyAsoDataAdapter liquidationDataAdapter;
    /**
     * Rows currently backing the screen; reassigned from fetchLiquidationAsoBrandDataList at load,
     * on save, in filter and when a submit is confirmed.
     */
    private List<LiquidationMonthlyAsoBrandList> liquidationAsoBrandLists;
    /**
     * Snapshot of the loaded rows, filled only when the stored status is rejected.
     */
    private List<LiquidationMonthlyAsoBrandList> rejectedListOriginal = new ArrayList<>();
    private RecyclerView rv_liquidation_aso_data;
    /**
     * Rows collected for submission: uploadData adds only rows with positive subsequent-month
     * opening inventory, uploadRejectedStatusData adds every reloaded row, and updateStatusInDb
     * hands this list to the adapter.
     */
    private List<LiquidationMonthlyAsoBrandList> savedliquidationBrandLists = new ArrayList<>();
    private TblLiquidationMonthlyAsoDataDao tblLiquidationAsoDataDao;
    private TblLiquidationMonthlyAsoBrandDataDao tblLiquidationAsoBrandDataDao;
    private Dialog loaderDialog;
    /**
     * Passed to the adapter at construction; it becomes false when the stored data is flagged as
     * submitted with a status other than rejected, and again in updateStatusInDb.
     */
    private boolean isEditable = true;
    /**
     * Set true only when the stored status is rejected; the adapter receives it at construction.
     */
    private boolean isRejected = false;
    private EditText et_search;
    private String cityName = "";
    /**
     * Taken from Util.isFirstHalfOfMonth once per load and passed to the adapter.
     */
    private boolean isFirstHalf = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * initViews must run before setValuesInView, because the latter uses the DAO fields and views
     * that initViews assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liquidation_a_s_o);
        getSupportActionBar().setTitle(R.string.Monthly_Liquidation_aso_data);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        setValuesInView();

    }

    public void initViews() {
        tblLiquidationAsoDataDao = new TblLiquidationMonthlyAsoDataDao();
        tblLiquidationAsoBrandDataDao = new TblLiquidationMonthlyAsoBrandDataDao();
        tv_territory = findViewById(R.id.tv_territory);
        tv_month = findViewById(R.id.tv_month);
        tv_status = findViewById(R.id.tv_status);
        et_search = findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_save = findViewById(R.id.tv_save);
        rv_liquidation_aso_data = findViewById(R.id.rv_liquidation_aso_data);
        rel_bottom = findViewById(R.id.rel_bottom);
        tv_cancel.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // A non-empty query filters by brand name after each edit, and clearing the box
            // restores liquidationAsoBrandLists; the adapter exists by then because onCreate
            // builds it right after initViews.
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    filter(s.toString());
                } else {
                    liquidationDataAdapter.refreshList(liquidationAsoBrandLists);
                }
            }
        });
    }

    /**
     * Loads territory, month and rows, then decides editability and which status text and bottom
     * bar to show before creating the adapter.
     */
    public void setValuesInView() {
        showLoadingDialog();

        isFirstHalf = Util.isFirstHalfOfMonth();

        cityName = tblLiquidationAsoDataDao.fetchLiquidationCityName();


        tv_territory.setText(cityName);
        tv_month.setText(Util.getCurrentMonth());

        liquidationAsoBrandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();

        dismissLoadingDialog();

        // Data flag 1 is treated as already submitted; any other value hides the status line and
        // keeps the default editable, non-rejected settings.
        if (tblLiquidationAsoDataDao.fetchDataFlag() == 1) {
            // status flag 2 means the submitted data was rejected and may be edited again
            if (tblLiquidationAsoDataDao.fetchLiquidationStatusFlag() == 2) {
                isEditable = true;
                rel_bottom.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(getResources().getString(R.string.liq_status) + " " + getString(R.string.rejected_status));
                tv_status.setTextColor(Color.parseColor("#f00a08"));
                rejectedListOriginal.addAll(liquidationAsoBrandLists);
                isRejected = true;
            } else {
                tv_status.setVisibility(View.VISIBLE);
                // Status 0 shows pending and status 1 shows approved; any other non-rejected value
                // leaves the status text as laid out but still locks the rows and hides the bar.
                if (new TblLiquidationMonthlyAsoDataDao().fetchLiquidationStatusFlag() == 0) {
                    tv_status.setText(getResources().getString(R.string.liq_status) + " " + getString(R.string.pending_status));
                    tv_status.setTextColor(Color.parseColor("#7b7b7b"));
                }
                if (new TblLiquidationMonthlyAsoDataDao().fetchLiquidationStatusFlag() == 1) {
                    tv_status.setText(getResources().getString(R.string.liq_status) + " " + getString(R.string.approve_status));
                    tv_status.setTextColor(Color.parseColor("#009C8A"));
                }
                isEditable = false;
                tblLiquidationAsoBrandDataDao.updateIsEditableStatus();
                rel_bottom.setVisibility(View.GONE);

            }

        } else {
            tv_status.setVisibility(View.GONE);
        }


        // The adapter is built only after isEditable and isRejected are final for this load, since
        // it receives them as constructor arguments.
        liquidationDataAdapter = new LiquidationMonthlyAsoDataAdapter(this, liquidationAsoBrandLists, isEditable, isFirstHalf, isRejected);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_liquidation_aso_data.setLayoutManager(layoutManager);
        rv_liquidation_aso_data.setAdapter(liquidationDataAdapter);
        // Lets RecyclerView keep one off-screen view per row instead of rebinding recycled ones
        // while scrolling; with no rows the cache size is zero.
        rv_liquidation_aso_data.setItemViewCacheSize(liquidationAsoBrandLists.size());
        // An empty list hides the save/cancel bar even when the rejected status would have shown
        // it.
        if (liquidationAsoBrandLists.size() == 0) {
            rel_bottom.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing when no loader is showing, skips dismiss while the activity is finishing, and
     * clears the field in finally so the next showLoadingDialog starts from a new dialog.
     */
    private void dismissLoadingDialog() {
        try {
            if (loaderDialog != null && loaderDialog.isShowing()) {
                if (!this.isFinishing()) {
                    loaderDialog.dismiss();
                }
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
     * Builds and shows a non-cancelable, untitled dialog with a transparent window background and
     * the given message text.
     */
    public void createLoader(String msg) {
        loaderDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.setContentView(R.layout.loader_dialog);
        loaderDialog.setCancelable(false);
        ((TextView) loaderDialog.findViewById(R.id.dialog_msg)).setText(msg);
        loaderDialog.show();
    }

    /**
     * The toolbar's up arrow behaves the same as the back button.
     */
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

            case R.id.tv_save:
                // Data flag 0 is a first submission: rows are re-read from the database before the
                // negative check, and the adapter is refreshed with that read on both branches.
                if (tblLiquidationAsoDataDao.fetchDataFlag() == 0) {
                    showLoadingDialog();

                    liquidationAsoBrandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();
                    if (isClosingInventoryNegative()) {
                        // showClosingInvNegativeErrorData dismisses the loader shown just above
                        // before its alert appears.
                        showClosingInvNegativeErrorData();
                        liquidationDataAdapter.refreshList(liquidationAsoBrandLists);
                    } else {
                        dismissLoadingDialog();
                        liquidationDataAdapter.refreshList(liquidationAsoBrandLists);
                        showOKCANCELAlert(LiquidationMonthlyASOActivity.this, getString(R.string.liq_submit_alert), false);
                    }
                }
                // Status 2 is a rejected resubmission, confirmed with isRejectedStatus true;
                // unlike the first-submission path, no loader is shown before the check.
                if (tblLiquidationAsoDataDao.fetchLiquidationStatusFlag() == 2) {
                    if (isClosingInventoryNegative()) {
                        showClosingInvNegativeErrorData();
                        liquidationDataAdapter.refreshList(tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList());
                    } else {
                        showOKCANCELAlert(LiquidationMonthlyASOActivity.this, getString(R.string.liq_submit_alert), true);
                    }
                }
                break;
        }
    }

    /**
     * Case-insensitive substring match on brand name over a fresh database read; for example the
     * query "UR" lowercases to "ur" and matches a brand "Urea". It also replaces
     * liquidationAsoBrandLists with that read, so clearing the search later shows the same fresh
     * rows.
     */
    private void filter(String text) {
        liquidationAsoBrandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();
        List<LiquidationMonthlyAsoBrandList> filterdNames = new ArrayList<>();
        for (LiquidationMonthlyAsoBrandList s : liquidationAsoBrandLists) {
            if (s.getBrandName().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            }
        }
        liquidationDataAdapter.refreshList(filterdNames);


    }

    /**
     * Yes reloads the rows from the database and dispatches on isRejectedStatus to the
     * resubmission or first-submission upload; No only closes the dialog.
     */
    private void showOKCANCELAlert(final Context ctx, String msg, boolean isRejectedStatus) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Yes",
                (dialog, id) -> {
                    // Reloading here makes the upload step work from the persisted rows rather
                    // than an earlier in-memory or filtered list.
                    liquidationAsoBrandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();
                    if (isRejectedStatus) {
                        uploadRejectedStatusData();
                    } else {
                        uploadData();
                    }


                    dialog.cancel();
                });
        alertDialog.setNegativeButton("No",
                (dialog, id) -> dialog.cancel());

        AlertDialog dlg = alertDialog.create();
        if (!dlg.isShowing()) {
            dlg.show();
        }
    }

    /**
     * Yes writes liquidationAsoBrandLists back through updateData and closes the screen, with the
     * loader shown and dismissed around that synchronous write.
     */
    private void CANCELAlert(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Yes",
                (dialog, id) -> {
                    showLoadingDialog();
                    tblLiquidationAsoBrandDataDao.updateData(liquidationAsoBrandLists);

                    dialog.cancel();
                    dismissLoadingDialog();
                    finish();
                });
        alertDialog.setNegativeButton("No",
                (dialog, id) -> dialog.cancel());

        AlertDialog dlg = alertDialog.create();
        if (!dlg.isShowing()) {
            dlg.show();
        }
    }

    /**
     * Returns true at the first row whose subsequent-month opening inventory is below zero; zero
     * counts as valid, and an empty list returns false.
     */
    private boolean isClosingInventoryNegative() {
        List<LiquidationMonthlyAsoBrandList> brandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();
        for (LiquidationMonthlyAsoBrandList liquidationAsoBrandList : brandLists) {
            if (liquidationAsoBrandList.getSubsequentMonthOpeningInventory() < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the names of every negative row and joins them with " , ", so brands A and B give
     * "A , B", then dismisses the loader and shows one alert listing them.
     */
    private void showClosingInvNegativeErrorData() {
        List<LiquidationMonthlyAsoBrandList> brandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();
        List<String> brandnamelist = new ArrayList<>();
        for (LiquidationMonthlyAsoBrandList liquidationAsoBrandList : brandLists) {
            if (liquidationAsoBrandList.getSubsequentMonthOpeningInventory() < 0) {
                brandnamelist.add(liquidationAsoBrandList.getBrandName());
            }
        }
        String brandName = TextUtils.join(" , ", brandnamelist);
        dismissLoadingDialog();
        Util.showAlert(this, getString(R.string.closing_inv_cannot_be_negative_error_saving_time) + "\n" + getString(R.string.please_check_the_brands) + " " + brandName);
    }

    /**
     * Marks every reloaded row pending and sets the data flag, then uploads with ifModified true;
     * without a network it shows the outbox toast and closes.
     */
    private void uploadRejectedStatusData() {

        if (liquidationAsoBrandLists != null && liquidationAsoBrandLists.size() > 0) {
            savedliquidationBrandLists.addAll(liquidationAsoBrandLists);
        }

        for (int i = 0; i < savedliquidationBrandLists.size(); i++) {
            tblLiquidationAsoBrandDataDao.updateIsPendingStatus(savedliquidationBrandLists.get(i).getBrandId());
        }
        updateStatusInDb();


        if (CommonUtil.isNetworkAvailable(LiquidationMonthlyASOActivity.this)) {

            callUploadDataApi(true);
        } else {
            Toast.makeText(LiquidationMonthlyASOActivity.this, R.string.no_internet_saved_outbox, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Only rows whose subsequent-month opening inventory is greater than zero are kept and marked
     * pending, so inventories 5, 0 and 3 give two saved rows. If no row qualifies, no flag changes
     * and an alert is shown instead.
     */
    private void uploadData() {

        if (liquidationAsoBrandLists != null && liquidationAsoBrandLists.size() > 0) {
            for (int i = 0; i < liquidationAsoBrandLists.size(); i++) {
                if (liquidationAsoBrandLists.get(i).getSubsequentMonthOpeningInventory() > 0) {
                    savedliquidationBrandLists.add(liquidationAsoBrandLists.get(i));
                    tblLiquidationAsoBrandDataDao.updateIsPendingStatus(liquidationAsoBrandLists.get(i).getBrandId());
                }
            }
        }

        new Gson().toJson(getLiquidationReqBody());

        if (savedliquidationBrandLists != null && savedliquidationBrandLists.size() > 0) {
            updateStatusInDb();
            if (CommonUtil.isNetworkAvailable(LiquidationMonthlyASOActivity.this)) {

                callUploadDataApi(false);
            } else {
                Toast.makeText(LiquidationMonthlyASOActivity.this, R.string.no_internet_saved_outbox, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Util.showAlert(LiquidationMonthlyASOActivity.this, getString(R.string.no_data_to_submit));
        }
    }

    /**
     * Runs before the network check, so the data flag is set, the bar hidden and the list narrowed
     * to the saved rows even when the upload is deferred.
     */
    private void updateStatusInDb() {
        tblLiquidationAsoDataDao.updateDataFlag();
        isEditable = false;
        rel_bottom.setVisibility(View.GONE);
        liquidationDataAdapter.refreshList(savedliquidationBrandLists);
    }

    /**
     * The request body is read from fetchLiquidationData when the call is made, not built from the
     * in-memory lists, and every outcome dismisses the loader and finishes the activity.
     */
    private void callUploadDataApi(boolean ifModified) {
        showLoadingDialog();
        Call<UploadLiquidationResponse> call = Gac.getInstance().getApiClient().uploadLiquidationMonthlyAsoData(getLiquidationReqBody());
        call.enqueue(new Callback<UploadLiquidationResponse>() {
            @Override
            public void onResponse(Call<UploadLiquidationResponse> call, Response<UploadLiquidationResponse> response) {
                dismissLoadingDialog();
                // A non-null body counts as success: the server message is shown,
                // updateAllIsPendingStatus runs, and for a rejected resubmission
                // updateLiquidationFlag(0) is also called.
                if (response.body() != null) {

                    Toast.makeText(LiquidationMonthlyASOActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    tblLiquidationAsoBrandDataDao.updateAllIsPendingStatus();
                    if (ifModified) {
                        tblLiquidationAsoDataDao.updateLiquidationFlag(0);
                    }
                    finish();
                } else {

                    // A null body, as Retrofit gives for a non-2xx status, shows the HTTP status
                    // message and skips the pending and flag updates.
                    Toast.makeText(LiquidationMonthlyASOActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onFailure(Call<UploadLiquidationResponse> call, Throwable t) {
                dismissLoadingDialog();
                Toast.makeText(LiquidationMonthlyASOActivity.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
                finish();
            }
        });


    }

    /**
     * Request body comes straight from the data DAO's fetchLiquidationData.
     */
    private LiquidationMonthlyAsoDataRequestBody getLiquidationReqBody() {
        return tblLiquidationAsoDataDao.fetchLiquidationData();

    }
}
