/*
 * Builds a store's local segment-wise sales table from product data and stored sales, then lists
 * the segments for the previous month. updateValueInDB checks a per-store updated flag. When it is
 * unset, products are grouped into IMFL, Beer and Country Liquor rows and merged with stored sales
 * by brand id. It then adds zero rows for products without sales, adds "Others" rows, and writes
 * everything to the table. The segment rows are then read back and shown. A tap opens
 * BrandSalesDataActivity for that segment, and onResume re-reads the table so totals edited there
 * appear on return.
 */
package com.cynovex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.syvivik.database.TblProduct;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.cynoVex.TblAllStoresSegmentWiseSalesDataDao;
import com.syvivik.database.dao.cynoVex.TblSegmentWiseSalesDataDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;
import com.cynovex.R;
import com.cynovex.Util;
import com.cynovex.adapter.OutletSalesDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class OutletSalesDataActivity extends AppCompatActivity implements OutletSalesDataAdapter.ClickEvents {

    private TextView tv_month;
    private RecyclerView rv_sales_data;
    /**
     * Merged brand rows collected during the rebuild and written to the table in one call.
     */
    private List<SegmentwiseSalesModel> segmentwiseSalesModelList = new ArrayList<>();
    private List<SegmentwiseSalesModel> brandsDataList = new ArrayList<>();
    private List<SegmentwiseSalesModel> othersList = new ArrayList<>();
    /**
     * Reused: first it holds product rows during the rebuild, then the segment rows on display.
     * onItemClick indexes it, so it must be the list the adapter shows.
     */
    private List<SegmentwiseSalesModel> segmentList = new ArrayList<>();
    private List<TblProduct> productList = new ArrayList<>();
    private SegmentwiseSalesModel segmentwiseSalesModel;
    private int store_id, isNewOthers = 0;
    private int[] staticSegmentIds;
    private OutletSalesDataAdapter outletSalesDataAdapter;
    private TblSegmentWiseSalesDataDao tblSegmentWiseSalesDataDao;
    private TblProductDao tblProductDao;
    /**
     * Every brand id found in the store's stored sales; decides which "Others" rows are missing.
     */
    private List<Integer> brandIds = new ArrayList<>();
    private Dialog loaderDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.installActivity(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outletsales_data);
        getSupportActionBar().setTitle(R.string.outletwise_sales);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The key is "Store_id" with a capital S; it defaults to 0 if absent.
        store_id = getIntent().getIntExtra("Store_id", 0);
        initViews();
        updateValueInDB();
    }

    private void updateValueInDB() {
        showLoadingDialog();
        tblSegmentWiseSalesDataDao = new TblSegmentWiseSalesDataDao();
        // When the flag is true the rebuild is skipped, so rows edited in BrandSalesDataActivity
        // are not overwritten.
        boolean flag = tblSegmentWiseSalesDataDao.getDbUpdatedStatus(store_id);
        if (!flag){
            tblProductDao = new TblProductDao();
            brandsDataList = new TblAllStoresSegmentWiseSalesDataDao().fetchSegmentData(store_id);
            // Product groups 3 to 6 all become IMFL rows with segment id -3456. Groups 235 and 236
            // become Beer and Country Liquor rows with their group number as segment id.
            productList.addAll(tblProductDao.fetchProductData(3));
            productList.addAll(tblProductDao.fetchProductData(4));
            productList.addAll(tblProductDao.fetchProductData(5));
            productList.addAll(tblProductDao.fetchProductData(6));
            for (int i = 0; i < productList.size(); i++) {
                segmentList.add(new SegmentwiseSalesModel(productList.get(i).getProductId(),store_id, CurrentUserDetails.getProjectId(), productList.get(i).getProductName(),"IMFL",-3456));
            }
            productList = new ArrayList<>();
            productList.addAll(tblProductDao.fetchProductData(235));
            for (int i = 0; i < productList.size(); i++) {
                segmentList.add(new SegmentwiseSalesModel(productList.get(i).getProductId(),store_id, CurrentUserDetails.getProjectId(), productList.get(i).getProductName(),"Beer",235));
            }
            productList = new ArrayList<>();
            productList.addAll(tblProductDao.fetchProductData(236));
            for (int i = 0; i < productList.size(); i++) {
                segmentList.add(new SegmentwiseSalesModel(productList.get(i).getProductId(),store_id, CurrentUserDetails.getProjectId(), productList.get(i).getProductName(),"Country Liquor",236));
            }
            if (segmentList != null && segmentList.size() > 0) {
                for (int j = 0; j < segmentList.size(); j++) {
                    // For each product row, every stored sales row with the same brand id yields a
                    // merged row. It carries the stored value and volume plus the product's name
                    // and segment. Duplicate brand ids in stored data therefore give duplicate
                    // rows. Work grows as products times sales rows.
                    for (int i = 0; i < brandsDataList.size(); i++) {
                        if (brandsDataList.get(i).getBrandId() == segmentList.get(j).getBrandId()) {
                            segmentwiseSalesModel = new SegmentwiseSalesModel(brandsDataList.get(i).getBrandId(), store_id, CurrentUserDetails.getProjectId(), brandsDataList.get(i).getSalesValue(), segmentList.get(j).getBrandName(), segmentList.get(j).getSegmentName(), segmentList.get(j).getSegmentId(), brandsDataList.get(i).getSalesVolume());
                            segmentwiseSalesModelList.add(segmentwiseSalesModel);
                        }
                    }
                }
                if (segmentwiseSalesModelList != null && segmentwiseSalesModelList.size() > 0) {
                    // Merged rows are new objects, so which product rows this removes depends on
                    // how SegmentwiseSalesModel.equals compares them.
                    segmentList.removeAll(segmentwiseSalesModelList);
                }

                // Product rows still in segmentList get value 0.0 and volume 0.0, so each such
                // product appears under its segment.
                for (int i = 0; i < segmentList.size(); i++) {
                    segmentwiseSalesModel = new SegmentwiseSalesModel(segmentList.get(i).getBrandId(), store_id, CurrentUserDetails.getProjectId(), 0.0, segmentList.get(i).getBrandName(), segmentList.get(i).getSegmentName(), segmentList.get(i).getSegmentId(), 0.0);
                    segmentwiseSalesModelList.add(segmentwiseSalesModel);
                }
            }
            // Stored ids -101, -102 and -103 become "Others" rows in Beer (235), IMFL (-3456) and
            // Country Liquor (236), keeping their stored value and volume.
            for (int i = 0; i < brandsDataList.size(); i++) {
                brandIds.add(brandsDataList.get(i).getBrandId());
                if (brandsDataList.get(i).getBrandId() == -101) {
                    segmentwiseSalesModel = new SegmentwiseSalesModel(brandsDataList.get(i).getBrandId(), store_id, CurrentUserDetails.getProjectId(), brandsDataList.get(i).getSalesValue(),"Others","Beer",235,brandsDataList.get(i).getSalesVolume());
                    segmentwiseSalesModelList.add(segmentwiseSalesModel);
                } else if (brandsDataList.get(i).getBrandId() == -102)

                {
                    segmentwiseSalesModel = new SegmentwiseSalesModel(brandsDataList.get(i).getBrandId(),store_id, CurrentUserDetails.getProjectId(), brandsDataList.get(i).getSalesValue(),"Others","IMFL",-3456, brandsDataList.get(i).getSalesVolume());
                    segmentwiseSalesModelList.add(segmentwiseSalesModel);
                } else if (brandsDataList.get(i).getBrandId() == -103)

                {
                    segmentwiseSalesModel = new SegmentwiseSalesModel(brandsDataList.get(i).getBrandId(),store_id, CurrentUserDetails.getProjectId(), brandsDataList.get(i).getSalesValue(),"Others","Country Liquor",236, brandsDataList.get(i).getSalesVolume());
                    segmentwiseSalesModelList.add(segmentwiseSalesModel);
                }
            }
            othersList = new ArrayList<>();
            // Each of the three "Others" ids missing from stored data gets a zero row, and
            // isNewOthers becomes 1 if any is added. Example: if stored data holds only -101, rows
            // for -102 and -103 are added and isNewOthers is 1.
            if (!brandIds.contains(-101)){
                segmentwiseSalesModel = new SegmentwiseSalesModel(-101,store_id, CurrentUserDetails.getProjectId(), 0.0,"Others","Beer",235, 0.0);
                othersList.add(segmentwiseSalesModel);
                isNewOthers = 1;
            }
            if (!brandIds.contains(-102)){
                segmentwiseSalesModel = new SegmentwiseSalesModel(-102,store_id, CurrentUserDetails.getProjectId(), 0.0,"Others","IMFL",-3456, 0.0);
                othersList.add(segmentwiseSalesModel);
                isNewOthers = 1;
            }
            if (!brandIds.contains(-103)){
                segmentwiseSalesModel = new SegmentwiseSalesModel(-103,store_id, CurrentUserDetails.getProjectId(), 0.0,"Others","Country Liquor",236, 0.0);
                othersList.add(segmentwiseSalesModel);
                isNewOthers = 1;
            }
            // The flag is saved for the store whether it is 0 or 1.
            new TblAllStoresSegmentWiseSalesDataDao().updateIsNewOthers(store_id,isNewOthers);
            if (othersList != null && othersList.size() > 0) {
                segmentwiseSalesModelList.addAll(othersList);
            }
            tblSegmentWiseSalesDataDao.updateData(segmentwiseSalesModelList,store_id);
        }
        // Runs on both branches, so the screen always shows what the table holds.
        fetchDataFromDb();
    }

    private void initViews() {
        tv_month = findViewById(R.id.tv_month);
        rv_sales_data = findViewById(R.id.rv_sales_data);
    }

    private void fetchDataFromDb() {
        segmentList = new ArrayList<>();
        // The empty list from the line above is replaced at once by the query result.
        segmentList  = tblSegmentWiseSalesDataDao.fetchSegmentData(store_id, CurrentUserDetails.getProjectId());
        dismissLoadingDialog();
        setValuesInView(segmentList);
    }

    private void setValuesInView(List<SegmentwiseSalesModel> segmentList) {
        // The header shows the previous month from Util, not the current one.
        tv_month.setText(getResources().getString(R.string.month) + " " + Util.getPrevMonth());
        // This activity is passed as the ClickEvents listener, so row taps arrive in onItemClick.
        outletSalesDataAdapter = new OutletSalesDataAdapter(this, this, segmentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_sales_data.setLayoutManager(linearLayoutManager);
        rv_sales_data.setAdapter(outletSalesDataAdapter);
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(this, BrandSalesDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isNewOthers", isNewOthers);
        bundle.putInt("store_id", store_id);
        bundle.putInt("segment_id", segmentList.get(pos).getSegmentId());
        bundle.putString("segment_name", segmentList.get(pos).getSegmentName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The field is nulled in finally, so a second call is a no-op and the next showLoadingDialog
     * creates a fresh dialog.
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

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Non-cancelable so Back cannot close it. On API 21 and above it uses the Material light alert
     * theme. The transparent background leaves only the loader layout visible.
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

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        segmentList = new ArrayList<>();
        segmentList  = tblSegmentWiseSalesDataDao.fetchSegmentData(store_id, CurrentUserDetails.getProjectId());
        dismissLoadingDialog();
        if(outletSalesDataAdapter!=null){
            outletSalesDataAdapter.refreshList(segmentList);
        }
    }
}
