/*
 * Shows one segment's brand-level sales rows for a store, lets the user filter them by brand name,
 * and on save writes the rows to the local table and then uploads them. onCreate reads the store
 * and segment ids from the intent, binds the views, and loads the rows from the DAO into the
 * adapter, in that order. uploadData persists first and then builds the request from the edited
 * rows that the DAO returns, so the local write must come before getReqBody. Every outcome of the
 * upload, whether offline, success, error or failure, ends by finishing the activity.
 */
package com.syvivik.cynovex.activity;

import android.app.Dialog;
import android.content.Context;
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

import com.syvivik.R;
import com.syvivik.database.dao.cynoVex.TblSegmentWiseSalesDataDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.cynovex.Util;
import com.syvivik.cynovex.adapter.BrandSalesDataAdapter;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;
import com.syvivik.webservice.apimodel.outletSalesData.UpdateMonthlySalesDataRequestBody;
import com.syvivik.webservice.apimodel.outletSalesData.UploadMonthlySalesResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandSalesDataActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_segment_name;
    private Dialog loaderDialog;
    private EditText et_search;
    private TextView tv_cancel, tv_save;
    private RecyclerView rv_brand_sales_list;
    private BrandSalesDataAdapter brandSalesDataAdapter;
    /**
     * Both stay 0 when the intent lacks the key, because Bundle.getInt returns 0 for missing
     * entries.
     */
    private int storeId = 0;
    private int isNewOthers = 0;
    private String segName = "";
    private int segId;

    /**
     * Full list loaded from the DAO; filtering sends subsets to the adapter but never replaces
     * this list, so saving always covers every row.
     */
    private List<SegmentwiseSalesModel> segmentwiseSalesModelList = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_sales_data);
        getSupportActionBar().setTitle(R.string.outletwise_sales);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getIntentValues();
        initViews();
        // Must come after getIntentValues (needs storeId and segId) and initViews (needs the bound
        // views).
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filter(editable.toString());
            }
        });
    }

    /**
     * Case-insensitive substring match on brand name against the full list; empty text matches
     * every row and restores the whole list.
     */
    private void filter(String text) {

        List<SegmentwiseSalesModel> filteredList = new ArrayList<>();
        for (SegmentwiseSalesModel item : segmentwiseSalesModelList) {
            if (item.getBrandName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        brandSalesDataAdapter.refreshList(filteredList);
    }

    private void getIntentValues() {

        Bundle bundle = getIntent().getExtras();
        // Read but not used elsewhere in this class.
        isNewOthers = bundle.getInt("isNewOthers");
        storeId = bundle.getInt("store_id");
        segName = bundle.getString("segment_name");
        segId = bundle.getInt("segment_id");
    }

    /**
     * Loads the rows for the current project, store and segment, then hands them to the view.
     */
    private void fetchValuesFromDb() {
        TblSegmentWiseSalesDataDao tblSegmentWiseSalesDataDao = new TblSegmentWiseSalesDataDao();
        segmentwiseSalesModelList = tblSegmentWiseSalesDataDao.fetchSegmentWiseBrandDataList(storeId,
                CurrentUserDetails.getProjectId(),segId);

        setValuesInView(segmentwiseSalesModelList);
    }

    private void setValuesInView(List<SegmentwiseSalesModel> segmentwiseSalesModelList) {

        tv_segment_name.setText("Segment: " + segName);
        brandSalesDataAdapter = new BrandSalesDataAdapter(this, segmentwiseSalesModelList);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        rv_brand_sales_list.setLayoutManager(linearLayout);
        rv_brand_sales_list.setAdapter(brandSalesDataAdapter);
        // Caches as many off-screen row views as there are rows, so scrolling keeps existing row
        // views instead of rebinding them.
        rv_brand_sales_list.setItemViewCacheSize(segmentwiseSalesModelList.size());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_save) {
            uploadData();
        }
    }

    private void uploadData() {

        TblSegmentWiseSalesDataDao tblSegmentWiseSalesDataDao = new TblSegmentWiseSalesDataDao();
        // Saves the in-memory rows locally before any network check, so edits survive the offline
        // path below.
        tblSegmentWiseSalesDataDao.updateDataForSegment(segmentwiseSalesModelList,storeId,segId);
        boolean isNetworkAvailable = CommonUtil.isNetworkAvailable(this);

        // Offline: the data stays only in the local table and the screen closes.
        if (!isNetworkAvailable) {
            Toast.makeText(this, R.string.no_internet_saved_outbox,
                    Toast.LENGTH_SHORT).show();
            finish();
        } else {
            showLoadingDialog();
            Call<UploadMonthlySalesResponse> call = Gac.getInstance().getApiClient().updateMonthlySalesData(
                    getReqBody()
            );
            call.enqueue(new Callback<UploadMonthlySalesResponse>() {
                @Override
                public void onResponse(Call<UploadMonthlySalesResponse> call,
                                       Response<UploadMonthlySalesResponse> response) {
                    dismissLoadingDialog();
                    // Success needs both a parsed body and HTTP 200; anything else goes to the
                    // error branch.
                    if (response.body() != null && response.code() == 200) {
                        Toast.makeText(BrandSalesDataActivity.this, response.body().getMessage(),
                                Toast.LENGTH_SHORT).show();
                        TblSegmentWiseSalesDataDao tblSegmentWiseSalesDataDao = new TblSegmentWiseSalesDataDao();
                        // Marks the store's rows for this project with status 2 after a successful
                        // upload; the segment id is not passed.
                        tblSegmentWiseSalesDataDao.updateIsPendingStatus(storeId,
                                CurrentUserDetails.getProjectId(), 2);
                        finish();

                    } else {
                        Toast.makeText(BrandSalesDataActivity.this, "Error uploading data.",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<UploadMonthlySalesResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(BrandSalesDataActivity.this, "" + t.toString(),
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * Year and month come from Util's previous-month string, so the upload always targets last
     * month; in January that is December of the prior year.
     */
    private UpdateMonthlySalesDataRequestBody getReqBody() {

        UpdateMonthlySalesDataRequestBody request = new UpdateMonthlySalesDataRequestBody();
        request.setUserId(CurrentUserDetails.getUserId());
        request.setUserName(CurrentUserDetails.getUserName());
        request.setProjectId(CurrentUserDetails.getProjectId());
        request.setStoreId(storeId);
        request.setSalesYear(Integer.parseInt(Util.getYear()));
        request.setSalesMonth(Integer.parseInt(Util.getPrevMonInNumber()));

        TblSegmentWiseSalesDataDao tblSegmentWiseSalesDataDao = new TblSegmentWiseSalesDataDao();

        // Only rows the DAO reports as edited are sent, which depends on updateDataForSegment
        // having run first.
        request.setSalesDataList(tblSegmentWiseSalesDataDao.fetchEditedBrandDataToUpload(
                storeId, CurrentUserDetails.getProjectId(),segId));

        return request;
    }

    private void dismissLoadingDialog() {
        try {
            // Skips dismiss when the activity is finishing, and the finally block clears the
            // reference in every case so a later show starts fresh.
            if (loaderDialog != null && loaderDialog.isShowing() && !isFinishing())
                loaderDialog.dismiss();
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
     * Builds a fresh untitled, non-cancelable dialog on a transparent background each time,
     * replacing any previous reference.
     */
    public void createLoader(String message) {
        loaderDialog = new Dialog(BrandSalesDataActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.setContentView(R.layout.loader_dialog);
        loaderDialog.setCancelable(false);
        TextView dialog_msg = (TextView) loaderDialog.findViewById(R.id.dialog_msg);
        dialog_msg.setText(message);
        loaderDialog.show();
    }
}
