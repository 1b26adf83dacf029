/*
 * Shows the brand-level sales rows of one segment for one store, lets the user filter them by
 * brand name, and saves them. onCreate reads the store, segment id and segment name from the
 * launching intent, loads matching rows from the local segment-wise sales table and binds them to
 * a RecyclerView. Save writes the whole loaded list back to that table first. If the network is
 * reachable, it then re-reads rows from the table and posts them with user, project, store, year
 * and previous month. Every save outcome closes the screen.
 */
package com.cynovex.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.syvivik.database.dao.cynoVex.TblSegmentWiseSalesDataDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;
import com.syvivik.webservice.apimodel.outletSalesData.UpdateMonthlySalesDataRequestBody;
import com.syvivik.webservice.apimodel.outletSalesData.UploadMonthlySalesResponse;
import com.cynovex.R;
import com.cynovex.Util;
import com.cynovex.adapter.BrandSalesDataAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BrandSalesDataActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText et_search;
    private TextView tv_cancel, tv_save, tv_segment_name;
    private RecyclerView rv_brand_sales_list;
    /**
     * Filled from intent extras; storeId and segId key every table read, write and the upload
     * request.
     */
    private int storeId = 0, isNewOthers = 0, segId;
    private Dialog loaderDialog;
    private String segName = "";
    /**
     * Full rows loaded from the table. filter only hands a subset to the adapter and never
     * replaces this list, so clearing the search restores every row and save writes rows hidden by
     * the search too.
     */
    private List<SegmentwiseSalesModel> list = new ArrayList<>();
    private BrandSalesDataAdapter brandSalesDataAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // SplitCompat.installActivity must follow super.attachBaseContext so this activity can
        // reach code and resources from Play on-demand modules.
        SplitCompat.installActivity(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_sales_data);
        getSupportActionBar().setTitle(R.string.outletwise_sales);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Order matters: fetchValuesFromDb needs storeId and segId from the intent, and
        // setValuesInView needs the views that initViews looks up.
        getIntentValues();
        initViews();
        fetchValuesFromDb();
    }

    private void initViews() {
        tv_segment_name = findViewById(R.id.tv_segment_name);
        et_search = findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_save = findViewById(R.id.tv_save);
        tv_cancel.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        rv_brand_sales_list = findViewById(R.id.rv_brand_sales_list);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the filter is rebuilt from the full list on each
                // keystroke.
                filter(s.toString());
            }

        });
    }

    /**
     * Case-insensitive substring match on brand name; an empty string matches every row. For
     * example, "ro" keeps "Royal" and "Hero".
     */
    private void filter(String text) {
        List<SegmentwiseSalesModel> temp = new ArrayList<>();
        for (SegmentwiseSalesModel dataObj : list) {
            if (dataObj.getBrandName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(dataObj);
            }
        }
        brandSalesDataAdapter.refreshList(temp);
    }

    /**
     * Keys must match those put by OutletSalesDataActivity.onItemClick; a missing int key yields
     * 0.
     */
    private void getIntentValues() {
        Bundle bundle = getIntent().getExtras();
        isNewOthers = bundle.getInt("isNewOthers");
        storeId = bundle.getInt("store_id");
        segName = bundle.getString("segment_name");
        segId = bundle.getInt("segment_id");
    }

    private void fetchValuesFromDb() {
        // Rows are selected by store, current project and segment.
        list = new TblSegmentWiseSalesDataDao().fetchSegmentWiseBrandDataList(storeId, CurrentUserDetails.getProjectId(), segId);
        setValuesInView(list);
    }

    private void setValuesInView(List<SegmentwiseSalesModel> list) {
        tv_segment_name.setText("Segment: " + segName);
        brandSalesDataAdapter = new BrandSalesDataAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_brand_sales_list.setLayoutManager(linearLayoutManager);
        rv_brand_sales_list.setAdapter(brandSalesDataAdapter);
        // A cache as large as the list keeps every row's view instead of rebinding it when
        // scrolled back.
        rv_brand_sales_list.setItemViewCacheSize(list.size());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves exactly like Back.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_save) {
            uploadData();
        }
    }

    private void uploadData() {
        // The local write comes before the network check, so edits stay in the table even offline;
        // the offline toast relies on this.
        new TblSegmentWiseSalesDataDao().updateDataForSegment(list, storeId, segId);
        if (CommonUtil.isNetworkAvailable(this)) {
            showLoadingDialog();
            Gac.getInstance().getRestClient().getApiService().updateMonthlySalesData(getReqBody(), new Callback<UploadMonthlySalesResponse>() {
                @Override
                public void success(UploadMonthlySalesResponse res, Response response) {
                    dismissLoadingDialog();
                    // Only HTTP 200 sets pending status 2. The update is keyed by store and
                    // project, not by segment.
                    if (response.getStatus() == 200) {
                        Toast.makeText(BrandSalesDataActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        new TblSegmentWiseSalesDataDao().updateIsPendingStatus(storeId, CurrentUserDetails.getProjectId(), 2);
                        finish();
                    } else {
                        Toast.makeText(BrandSalesDataActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    dismissLoadingDialog();
                    // On failure the error's string form is shown and the screen closes; the local
                    // write from above remains.
                    Toast.makeText(BrandSalesDataActivity.this, "" + retrofitError, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            Toast.makeText(this, R.string.no_internet_saved_outbox, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Year and month come back from Util as strings and are parsed, so a non-numeric value throws
     * NumberFormatException. The sales list is read after uploadData's local write, so it reflects
     * the values just saved.
     */
    private UpdateMonthlySalesDataRequestBody getReqBody() {
        UpdateMonthlySalesDataRequestBody reqBody = new UpdateMonthlySalesDataRequestBody();
        reqBody.setUserId(CurrentUserDetails.getUserId());
        reqBody.setUserName(CurrentUserDetails.getUserName());
        reqBody.setProjectId(CurrentUserDetails.getProjectId());
        reqBody.setStoreId(storeId);
        reqBody.setSalesYear(Integer.parseInt(Util.getYear()));
        reqBody.setSalesMonth(Integer.parseInt(Util.getPrevMonInNumber()));
        reqBody.setSalesDataList(new TblSegmentWiseSalesDataDao().fetchEditedBrandDataToUpload(storeId, CurrentUserDetails.getProjectId(), segId));
        return reqBody;
    }

    /**
     * The field is nulled in finally whether or not dismiss ran or threw, so a repeat call does
     * nothing. The isFinishing check skips dismissing on a closing window.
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
        createLoader(getResources().getString(com.syvivik.R.string.please_wait));
    }

    /**
     * On API 21 and above the Material light alert theme is used. The dialog is not cancelable, so
     * Back cannot close it while the request runs. The transparent window background leaves only
     * the loader layout visible.
     */
    public void createLoader(String msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loaderDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            loaderDialog = new Dialog(this);
        }
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.setContentView(com.syvivik.R.layout.loader_dialog);
        loaderDialog.setCancelable(false);
        TextView title = loaderDialog.findViewById(com.syvivik.R.id.dialog_msg);
        title.setText(msg);
        loaderDialog.show();
    }
}
