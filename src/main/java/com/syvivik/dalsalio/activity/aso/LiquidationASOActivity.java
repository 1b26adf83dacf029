/*
 * Shows liquidation brand rows read from a local database, lets the user filter them by brand
 * name, and submits them to a server. setValuesInView reads the city name, the half-month label
 * and the brand rows, then uses the stored data and status flags to decide whether rows are
 * editable and whether the save/cancel bar is visible. Saving re-reads rows from the database and
 * blocks submission while any brand's subsequent-month opening inventory is negative. After the
 * user confirms, rows are marked pending and the data flag is updated, then the data is uploaded
 * through Retrofit, or the screen closes with an offline toast. The liquidationAsoBrandLists field
 * is reloaded from the DAO at several points, so checks and uploads work on the database copy
 * rather than on what the adapter currently shows.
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
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationAsoBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationAsoDataDao;
import com.syvivik.edge.Gac;
import com.syvivik.dalsalio.Util;
import com.syvivik.dalsalio.adapter.LiquidationAsoDataAdapter;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationAsoBrandList;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationAsoDataRequestBody;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.UploadLiquidationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that both tv_cancel and tv_save are routed to the single
 * onClick switch below.
 */
public class LiquidationASOActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LiquidationASOActivity";
    private TextView tv_territory;
    private TextView tv_month;
    private TextView tv_status;
    private EditText et_search;
    private TextView tv_cancel;
    private TextView tv_save;
    private RecyclerView rv_liquidation_aso_data;
    private RelativeLayout rel_bottom;
    private Dialog loaderDialog;
    private TblLiquidationAsoDataDao tblLiquidationAsoDataDao;
    private TblLiquidationAsoBrandDataDao tblLiquidationAsoBrandDataDao;
    private LiquidationAsoDataAdapter liquidationDataAdapter;
    /**
     * liquidationAsoBrandLists holds the latest rows read from the DAO and is reassigned in
     * setValuesInView, onClick, filter and the confirm dialog; rejectedListOriginal receives a
     * copy of the rows only when the status flag is 2.
     */
    private List<LiquidationAsoBrandList> liquidationAsoBrandLists, rejectedListOriginal = new ArrayList<>();
    /**
     * Collects the rows that go into a submission, and becomes the list the adapter shows once
     * updateStatusInDb runs.
     */
    private List<LiquidationAsoBrandList> savedliquidationBrandLists = new ArrayList<>();
    /**
     * Both flags are handed to the adapter's constructor; isRejected becomes true only on the
     * rejected-status branch of setValuesInView.
     */
    private boolean isEditable = true, isRejected = false;
    private String cityName = "";
    /**
     * Read once from Util when the screen loads, then used both for the month label and as an
     * adapter argument.
     */
    private boolean isFirstHalf = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liquidation_a_s_o);
        getSupportActionBar().setTitle(R.string.Liquidation_aso_data);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        setValuesInView();
    }

    public void initViews() {
        tblLiquidationAsoDataDao = new TblLiquidationAsoDataDao();
        tblLiquidationAsoBrandDataDao = new TblLiquidationAsoBrandDataDao();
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty query goes through filter, which re-reads the database; clearing the
                // box restores the full list held in the field. Both branches need
                // liquidationDataAdapter, which is only created in setValuesInView.
                if (!editable.toString().isEmpty()) {
                    filter(editable.toString());
                } else {
                    liquidationDataAdapter.refreshList(liquidationAsoBrandLists);
                }
            }
        });
    }

    public void setValuesInView() {
        showLoadingDialog();
        // The label names the preceding half-month. For example, on the 10th it shows the previous
        // month plus the second-half text; on the 20th it shows the current month ("MMM-yy") plus
        // the first-half text.
        isFirstHalf = Util.isFirstHalfOfMonth();
        cityName = tblLiquidationAsoDataDao.fetchLiquidationCityName();
        tv_territory.setText(cityName);
        tv_month.setText(isFirstHalf ? (Util.getPrevMonth() + getResources().getString(R.string.second_half)) : (Util.getCurrMonthWithFormat("MMM-yy") + getResources().getString(R.string.first_half)));

        // The rows are read once here, and this same list object is given to the adapter below.
        liquidationAsoBrandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();

        // The loader is dismissed before the flag checks, because everything after this line only
        // configures views.
        dismissLoadingDialog();

        // When fetchDataFlag returns 1, the status flag selects the display: 2 shows "rejected" in
        // red and keeps the rows editable with the bottom bar, while 0 or 1 show "pending" or
        // "approved", lock editing through the DAO and hide the bar.
        if (tblLiquidationAsoDataDao.fetchDataFlag() == 1) {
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
                // These two reads use fresh DAO instances but ask for the same status flag as
                // tblLiquidationAsoDataDao. A flag other than 0 or 1 leaves the status text unset.
                if (new TblLiquidationAsoDataDao().fetchLiquidationStatusFlag() == 0) {
                    tv_status.setText(getResources().getString(R.string.liq_status) + " " + getString(R.string.pending_status));
                    tv_status.setTextColor(Color.parseColor("#7b7b7b"));
                }
                if (new TblLiquidationAsoDataDao().fetchLiquidationStatusFlag() == 1) {
                    tv_status.setText(getResources().getString(R.string.liq_status) + " " + getString(R.string.approve_status));
                    tv_status.setTextColor(Color.parseColor("#009C8A"));
                }
                isEditable = false;
                tblLiquidationAsoBrandDataDao.updateIsEditableStatus();
                rel_bottom.setVisibility(View.GONE);
            }
        } else {
            // Any other data flag hides the status line and leaves isEditable at its default of
            // true.
            tv_status.setVisibility(View.GONE);
        }

        liquidationDataAdapter = new LiquidationAsoDataAdapter(LiquidationASOActivity.this, liquidationAsoBrandLists, isEditable, isFirstHalf, isRejected);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LiquidationASOActivity.this);
        rv_liquidation_aso_data.setLayoutManager(layoutManager);
        rv_liquidation_aso_data.setAdapter(liquidationDataAdapter);
        // Setting the cache size to the row count keeps every row view alive off screen instead of
        // rebinding it as the list scrolls.
        rv_liquidation_aso_data.setItemViewCacheSize(liquidationAsoBrandLists.size());

        // An empty list hides the bottom bar even on the rejected branch, so there is nothing to
        // save or cancel.
        if (liquidationAsoBrandLists.size() == 0) {
            rel_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Each guard avoids an error: no dialog, a dialog already gone, or a finishing activity. The
     * finally block nulls the field so a second call does nothing and the next show builds a new
     * dialog.
     */
    private void dismissLoadingDialog() {
        try {
            if (loaderDialog != null && loaderDialog.isShowing() && !this.isFinishing()) {
                loaderDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loaderDialog = null;
        }
    }

    private void showLoadingDialog() {
        // Every call builds a new dialog and overwrites loaderDialog, so each show should be
        // matched by one dismissLoadingDialog.
        createLoader(getResources().getString(R.string.please_wait));
    }

    /**
     * Shows a non-cancelable loader dialog with the given message.
     */
    public void createLoader(String message) {
        loaderDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.setContentView(R.layout.loader_dialog);
        // Because the dialog cannot be cancelled, back presses cannot close it; only
        // dismissLoadingDialog removes it.
        loaderDialog.setCancelable(false);
        ((TextView) (loaderDialog.findViewById(R.id.dialog_msg))).setText(message);
        loaderDialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action-bar up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                CANCELAlert(getString(R.string.cancel_alert));
                break;
            case R.id.tv_save:
                // Data flag 0 is the first-submission path. The rows are reloaded and checked for
                // negatives; on a negative, showClosingInvNegativeErrorData dismisses the loader
                // itself, otherwise it is dismissed here before the confirmation asks to upload
                // with isRejected false.
                if (tblLiquidationAsoDataDao.fetchDataFlag() == 0) {
                    showLoadingDialog();
                    liquidationAsoBrandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();
                    if (isClosingInventoryNegative()) {
                        showClosingInvNegativeErrorData();
                        liquidationDataAdapter.refreshList(liquidationAsoBrandLists);
                    } else {
                        dismissLoadingDialog();
                        liquidationDataAdapter.refreshList(liquidationAsoBrandLists);
                        showOKCANCELAlert(LiquidationASOActivity.this, getString(R.string.liq_submit_alert), false);
                    }
                }

                // This is a separate check rather than an else, so one click runs both blocks if
                // the data flag is 0 and the status flag is 2. Status 2 confirms with isRejected
                // true.
                if (tblLiquidationAsoDataDao.fetchLiquidationStatusFlag() == 2) {
                    if (isClosingInventoryNegative()) {
                        showClosingInvNegativeErrorData();
                        liquidationDataAdapter.refreshList(tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList());
                    } else {
                        showOKCANCELAlert(LiquidationASOActivity.this, getString(R.string.liq_submit_alert), true);
                    }
                }
                break;
        }
    }

    /**
     * Reloads the field from the database and then matches case-insensitively, so "ur" matches
     * "Urea". Only the adapter gets the filtered subset; the field keeps the full list.
     */
    private void filter(String s) {
        liquidationAsoBrandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();
        List<LiquidationAsoBrandList> brandListFiltered = new ArrayList<>();
        for (LiquidationAsoBrandList brand : liquidationAsoBrandLists) {
            String text = brand.getBrandName().toLowerCase();
            if (text.contains(s.toLowerCase())) {
                brandListFiltered.add(brand);
            }
        }
        liquidationDataAdapter.refreshList(brandListFiltered);
    }

    /**
     * The isRejected parameter shadows the field and picks the upload path. "Yes" re-reads the
     * rows first, so the upload methods see the latest database values.
     */
    private void showOKCANCELAlert(final Context context, String message, final boolean isRejected) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", (dialogInterface, i) -> {
            liquidationAsoBrandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();
            if (isRejected) {
                uploadRejectedStatusData();
            } else
                uploadData();
            dialogInterface.cancel();
        });
        builder.setNegativeButton("No", (dialogInterface, i) -> dialogInterface.cancel());

        AlertDialog dialog = builder.create();
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * "Yes" writes the current field list back through updateData and then closes the screen; "No"
     * only closes the dialog.
     */
    private void CANCELAlert(String message) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", (dialogInterface, i) -> {
            showLoadingDialog();
            tblLiquidationAsoBrandDataDao.updateData(liquidationAsoBrandLists);
            dialogInterface.cancel();
            dismissLoadingDialog();
            finish();
        });
        builder.setNegativeButton("No", (dialogInterface, i) -> dialogInterface.cancel());

        AlertDialog dialog = builder.create();
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Stops at the first brand below zero. A value of exactly 0.0 counts as valid.
     */
    private boolean isClosingInventoryNegative() {
        boolean flag = false;
        List<LiquidationAsoBrandList> liquidationAsoBrandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();
        for (LiquidationAsoBrandList brand : liquidationAsoBrandLists) {
            if (brand.getSubsequentMonthOpeningInventory() < 0.0) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Collects every negative brand rather than only the first one; brands A and B produce "A , B"
     * in the alert. The loader is dismissed before the alert so both are never on screen together.
     */
    private void showClosingInvNegativeErrorData() {
        List<LiquidationAsoBrandList> liquidationAsoBrandLists = tblLiquidationAsoBrandDataDao.fetchLiquidationAsoBrandDataList();
        List<String> liquidationBrandNameList = new ArrayList<String>();
        for (LiquidationAsoBrandList brand : liquidationAsoBrandLists) {
            if (brand.getSubsequentMonthOpeningInventory() < 0.0) {
                liquidationBrandNameList.add(brand.getBrandName());
            }
        }
        String concatString = TextUtils.join(" , ", liquidationBrandNameList);
        dismissLoadingDialog();
        Util.showAlert(this, getString(R.string.closing_inv_cannot_be_negative_error_saving_time) + "\n" + getString(R.string.please_check_the_brands) + " " + concatString);
    }

    /**
     * On the rejected path every row is saved and marked pending, whatever its inventory value,
     * before the flag update and the upload.
     */
    private void uploadRejectedStatusData() {
        if (liquidationAsoBrandLists != null && liquidationAsoBrandLists.size() > 0) {
            savedliquidationBrandLists.addAll(liquidationAsoBrandLists);
        }

        for (int i = 0; i < savedliquidationBrandLists.size(); i++) {
            tblLiquidationAsoBrandDataDao.updateIsPendingStatus(savedliquidationBrandLists.get(i).getBrandId());
        }

        updateStatusInDb();

        if (CommonUtil.isNetworkAvailable(LiquidationASOActivity.this))
            callUploadDataApi(true);
        else {
            Toast.makeText(LiquidationASOActivity.this, R.string.no_internet_saved_outbox, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Only rows whose inventory is strictly above zero are submitted. For values 5.0, 0.0 and 2.5,
     * two rows are saved and marked pending. If no row qualifies, an alert is shown and neither
     * the data flag nor the screen changes.
     */
    private void uploadData() {
        if (liquidationAsoBrandLists != null && liquidationAsoBrandLists.size() > 0) {
            for (int i = 0; i < liquidationAsoBrandLists.size(); i++) {
                if (liquidationAsoBrandLists.get(i).getSubsequentMonthOpeningInventory() > 0d) {
                    savedliquidationBrandLists.add(liquidationAsoBrandLists.get(i));
                    tblLiquidationAsoBrandDataDao.updateIsPendingStatus(liquidationAsoBrandLists.get(i).getBrandId());
                }
            }
        }
        Gson gson = new Gson();
        String jsonInString = gson.toJson(getLiquidationReqBody());

        if (savedliquidationBrandLists != null && savedliquidationBrandLists.size() > 0) {
            // The status update runs before the network check, so the offline path also finishes
            // with the data flag already updated, which matches the outbox toast.
            updateStatusInDb();
            if (CommonUtil.isNetworkAvailable(LiquidationASOActivity.this))
                callUploadDataApi(false);
            else {
                Toast.makeText(LiquidationASOActivity.this, R.string.no_internet_saved_outbox, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Util.showAlert(this, getString(R.string.no_data_to_submit));
        }
    }

    /**
     * Updates the data flag through the DAO, locks the screen's own state, hides the bar and
     * narrows the list to the rows just submitted.
     */
    private void updateStatusInDb() {
        tblLiquidationAsoDataDao.updateDataFlag();
        isEditable = false;
        rel_bottom.setVisibility(View.GONE);
        liquidationDataAdapter.refreshList(savedliquidationBrandLists);
    }

    /*Service call for transfer data to server*/
    private void callUploadDataApi(boolean isRejected) {
        showLoadingDialog();
        Gac.getInstance().getApiClient().uploadLiquidationAsoData(getLiquidationReqBody()).enqueue(new Callback<UploadLiquidationResponse>() {
            @Override
            public void onResponse(Call<UploadLiquidationResponse> call, Response<UploadLiquidationResponse> response) {
                dismissLoadingDialog();
                // Only a non-null body clears the pending status for all rows and, for a rejected
                // resubmission, resets the liquidation flag to 0. A null body, for example on an
                // error response, shows the HTTP message and leaves the pending statuses as they
                // are.
                if (response.body() != null) {
                    Toast.makeText(LiquidationASOActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    tblLiquidationAsoBrandDataDao.updateAllIsPendingStatus();
                    if (isRejected)
                        tblLiquidationAsoDataDao.updateLiquidationFlag(0);
                    finish();
                } else {
                    Toast.makeText(LiquidationASOActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<UploadLiquidationResponse> call, Throwable t) {
                // A network failure also closes the screen and leaves the rows pending.
                dismissLoadingDialog();
                Toast.makeText(LiquidationASOActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private LiquidationAsoDataRequestBody getLiquidationReqBody() {
        return tblLiquidationAsoDataDao.fetchLiquidationData();
    }
}
