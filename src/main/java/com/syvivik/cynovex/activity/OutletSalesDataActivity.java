/*
 * Shows one store's sales grouped by segment and opens a brand-level screen for a tapped segment.
 * On create, updateValueInDB may first build and save the store's rows. It skips this when the
 * segment-wise sales DAO reports the store as already updated. The build makes one row per product
 * of the IMFL, Beer and Country Liquor segments, fills in sales value and volume from the
 * all-stores data where brand ids match, adds zeroed rows for the rest and adds Others rows, then
 * saves the list through updateData. fetchDataFromDb reads the store's rows back and binds them to
 * the RecyclerView through OutletSalesDataAdapter, and onResume reloads the same rows. A
 * non-cancellable loader dialog covers each database read.
 */
package com.syvivik.cynovex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblProduct;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.cynoVex.TblAllStoresSegmentWiseSalesDataDao;
import com.syvivik.database.dao.cynoVex.TblSegmentWiseSalesDataDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.cynovex.Util;
import com.syvivik.cynovex.adapter.OutletSalesDataAdapter;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;

import java.util.ArrayList;
import java.util.List;

public class OutletSalesDataActivity extends AppCompatActivity implements OutletSalesDataAdapter.ClickEvents {

    private TextView tv_month;
    private RecyclerView rv_sales_data;
    /**
     * Rows saved by the build: brands matched to stored sales figures first, then zeroed rows for
     * unmatched products, then the Others rows.
     */
    private List<SegmentwiseSalesModel> segmentwiseSalesModelList = new ArrayList<>();
    /**
     * Sales rows already stored for this store in the all-stores table; their brand ids decide
     * which products get real figures.
     */
    private List<SegmentwiseSalesModel> brandsDataList = new ArrayList<>();
    private List<SegmentwiseSalesModel> othersList = new ArrayList<>();
    /**
     * During the build, one placeholder row per product with its segment; after fetchDataFromDb,
     * the rows read back from the database, which the list shows and onItemClick indexes by
     * position.
     */
    private List<SegmentwiseSalesModel> segmentList = new ArrayList<>();
    private List<TblProduct> productList = new ArrayList<>();
    private int[] staticSegmentIds;
    private SegmentwiseSalesModel segmentwiseSalesModel;
    private TblSegmentWiseSalesDataDao tblSegmentWiseSalesDataDao;
    private OutletSalesDataAdapter outletSalesDataAdapter;
    private int store_id;
    private TblProductDao tblProductDao;
    /**
     * Set to 1 when at least one Others row is created here instead of found in the stored data;
     * saved through updateIsNewOthers and passed to the brand screen.
     */
    private int isNewOthers = 0;
    /**
     * Brand ids seen in brandsDataList, used to find which Others rows are missing.
     */
    private List<Integer> brandIds = new ArrayList<>();
    private Dialog loaderDialog;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outletsales_data);
        getSupportActionBar().setTitle(R.string.outletwise_sales);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Falls back to 0 when the launching intent carries no Store_id extra.
        store_id = getIntent().getIntExtra("Store_id", 0);

        // Views must be found before updateValueInDB, because it ends in fetchDataFromDb, which
        // writes to tv_month and rv_sales_data.
        initViews();
        updateValueInDB();


    }

    /**
     * Builds and saves the store's rows at most once, then loads them for display. When
     * getDbUpdatedStatus returns true, only fetchDataFromDb runs. All database work runs on the
     * calling thread while the loader is shown.
     */
    private void updateValueInDB() {
        showLoadingDialog();
        tblSegmentWiseSalesDataDao = new TblSegmentWiseSalesDataDao();
        boolean isSalesDataUpdated = tblSegmentWiseSalesDataDao.getDbUpdatedStatus(store_id);

        if (!isSalesDataUpdated) {
            tblProductDao = new TblProductDao();
            TblAllStoresSegmentWiseSalesDataDao brandsOfOthersDao = new TblAllStoresSegmentWiseSalesDataDao();
            brandsDataList = brandsOfOthersDao.fetchSegmentData(store_id);

            // Products fetched for ids 3, 4, 5 and 6 all become IMFL rows with segment id -3456.
            productList.addAll(tblProductDao.fetchProductData(3));
            productList.addAll(tblProductDao.fetchProductData(4));
            productList.addAll(tblProductDao.fetchProductData(5));
            productList.addAll(tblProductDao.fetchProductData(6));

            for (int i = 0; i < productList.size(); i++) {
                segmentList.add(new SegmentwiseSalesModel(productList.get(i).getProductId(), store_id,
                        CurrentUserDetails.getProjectId(), productList.get(i).getProductName(), "IMFL", -3456));
            }

            // productList is replaced, not cleared, so the Beer loop sees only the products
            // fetched for 235, which also serves as Beer's segment id.
            productList = new ArrayList<>();
            productList.addAll(tblProductDao.fetchProductData(235));

            for (int i = 0; i < productList.size(); i++) {
                segmentList.add(new SegmentwiseSalesModel(productList.get(i).getProductId(), store_id,
                        CurrentUserDetails.getProjectId(), productList.get(i).getProductName(), "Beer", 235));
            }

            productList = new ArrayList<>();
            productList.addAll(tblProductDao.fetchProductData(236));
            for (int i = 0; i < productList.size(); i++) {
                segmentList.add(new SegmentwiseSalesModel(productList.get(i).getProductId(), store_id,
                        CurrentUserDetails.getProjectId(), productList.get(i).getProductName(), "Country Liquor", 236));

            }

            if (segmentList != null && segmentList.size() > 0) {

                // Nested match on brand id. Each stored row whose brand matches a product yields a
                // row with the stored value and volume and the product's name and segment. For
                // example, a Beer product with brand id 17 and a stored row for brand 17 with
                // value 500 become a Beer row with value 500. A brand matched by two stored rows
                // yields two rows.
                for (int i = 0; i < segmentList.size(); i++) {
                    for (int j = 0; j < brandsDataList.size(); j++) {
                        if (brandsDataList.get(j).getBrandId() == segmentList.get(i).getBrandId()) {
                            segmentwiseSalesModel = new SegmentwiseSalesModel(brandsDataList.get(j).getBrandId(), store_id,
                                    CurrentUserDetails.getProjectId(), brandsDataList.get(j).getSalesValue(), segmentList.get(i).getBrandName(),
                                    segmentList.get(i).getSegmentName(), segmentList.get(i).getSegmentId(), brandsDataList.get(j).getSalesVolume());

                            segmentwiseSalesModelList.add(segmentwiseSalesModel);
                        }
                    }
                }

                // removeAll compares through SegmentwiseSalesModel.equals; whatever stays in
                // segmentList gets a zero-value, zero-volume row in the loop below.
                if (segmentwiseSalesModelList != null && segmentwiseSalesModelList.size() > 0)
                    segmentList.removeAll(segmentwiseSalesModelList);

                for (int i = 0; i < segmentList.size(); i++) {
                    segmentwiseSalesModel = new SegmentwiseSalesModel(segmentList.get(i).getBrandId(), store_id,
                            CurrentUserDetails.getProjectId(), 0, segmentList.get(i).getBrandName(),
                            segmentList.get(i).getSegmentName(), segmentList.get(i).getSegmentId(), 0);
                    segmentwiseSalesModelList.add(segmentwiseSalesModel);
                }

            }

            // Brand ids -101, -102 and -103 are the "Others" brands of Beer, IMFL and Country Liquor
            for (int i = 0; i < brandsDataList.size(); i++) {
                // Every stored brand id is recorded, matched to a product or not, for the Others
                // checks below.
                brandIds.add(brandsDataList.get(i).getBrandId());
                // Stored Others rows keep their value and volume but get a fixed name, segment
                // name and segment id chosen by brand id.
                if (brandsDataList.get(i).getBrandId() == -101) {
                    segmentwiseSalesModel = new SegmentwiseSalesModel(brandsDataList.get(i).getBrandId(), store_id,
                            CurrentUserDetails.getProjectId(), brandsDataList.get(i).getSalesValue(), "Others",
                            "Beer", 235, brandsDataList.get(i).getSalesVolume());
                    segmentwiseSalesModelList.add(segmentwiseSalesModel);

                } else if (brandsDataList.get(i).getBrandId() == -102) {
                    segmentwiseSalesModel = new SegmentwiseSalesModel(brandsDataList.get(i).getBrandId(), store_id,
                            CurrentUserDetails.getProjectId(), brandsDataList.get(i).getSalesValue(), "Others",
                            "IMFL", -3456, brandsDataList.get(i).getSalesVolume());
                    segmentwiseSalesModelList.add(segmentwiseSalesModel);

                } else if (brandsDataList.get(i).getBrandId() == -103) {
                    segmentwiseSalesModel = new SegmentwiseSalesModel(brandsDataList.get(i).getBrandId(), store_id,
                            CurrentUserDetails.getProjectId(), brandsDataList.get(i).getSalesValue(), "Others",
                            "Country Liquor", 236, brandsDataList.get(i).getSalesVolume());
                    segmentwiseSalesModelList.add(segmentwiseSalesModel);
                }
            }


            // Missing Others rows are collected apart, with zero value and volume, and appended
            // after the stored ones. As a result, each of the three segments ends with at least
            // one Others row.
            othersList = new ArrayList<>();

            if (!brandIds.contains(-101)){
                segmentwiseSalesModel = new SegmentwiseSalesModel(-101, store_id,
                        CurrentUserDetails.getProjectId(), 0, "Others",
                        "Beer", 235, 0);
                othersList.add(segmentwiseSalesModel);
                isNewOthers = 1;
            }

            if (!brandIds.contains(-102)){
                segmentwiseSalesModel = new SegmentwiseSalesModel(-102, store_id,
                        CurrentUserDetails.getProjectId(), 0, "Others",
                        "IMFL", -3456, 0);
                othersList.add(segmentwiseSalesModel);
                isNewOthers = 1;
            }

            if (!brandIds.contains(-103)){
                segmentwiseSalesModel = new SegmentwiseSalesModel(-103, store_id,
                        CurrentUserDetails.getProjectId(), 0, "Others",
                        "Country Liquor", 236, 0);
                othersList.add(segmentwiseSalesModel);
                isNewOthers = 1;
            }

             // Written even when the flag stays 0, so the stored flag matches this build.
             brandsOfOthersDao.updateIsNewOthers(store_id, isNewOthers);

            if (othersList != null && othersList.size() > 0)
                segmentwiseSalesModelList.addAll(othersList);


            // The whole list is saved in one call; on later visits getDbUpdatedStatus decides
            // whether the build runs again.
            tblSegmentWiseSalesDataDao.updateData(segmentwiseSalesModelList, store_id);
        }

        fetchDataFromDb();
    }

    private void initViews() {
        tv_month = findViewById(R.id.tv_month);
        rv_sales_data = findViewById(R.id.rv_sales_data);
    }

    /**
     * Replaces segmentList with the database rows for this store and project, so onItemClick
     * positions match the rows the adapter shows.
     */
    private void fetchDataFromDb() {
        segmentList = new ArrayList<>();
        segmentList = tblSegmentWiseSalesDataDao.fetchSegmentData(store_id, CurrentUserDetails.getProjectId());

        // The loader is dismissed before the views are bound.
        dismissLoadingDialog();
        setValuesInView(segmentList);
    }

    private void setValuesInView(List<SegmentwiseSalesModel> segmentwiseSalesModelList) {
        // The heading is the month string followed by Util.getPrevMonth().
        tv_month.setText(getResources().getString(R.string.month) + " " + Util.getPrevMonth());
        // The activity serves as both context and ClickEvents callback; a new adapter and layout
        // manager are set each time this runs.
        outletSalesDataAdapter = new OutletSalesDataAdapter(this, this, segmentwiseSalesModelList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_sales_data.setLayoutManager(mLayoutManager);
        rv_sales_data.setAdapter(outletSalesDataAdapter);
    }

    /**
     * Opens BrandSalesDataActivity for the tapped segment. It passes the store, the segment id and
     * the name from segmentList at that position, plus isNewOthers. When the build was skipped,
     * isNewOthers is still 0.
     */
    @Override
    public void onItemClick(int position) {
        Intent i = new Intent(this, BrandSalesDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isNewOthers", isNewOthers);
        bundle.putInt("store_id", store_id);
        bundle.putInt("segment_id", segmentList.get(position).getSegmentId());
        bundle.putString("segment_name", segmentList.get(position).getSegmentName());
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Dismisses only while the dialog is showing and the activity is not finishing, and prints any
     * exception. The field is cleared in every case, so the next showLoadingDialog starts with a
     * new dialog.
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

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Each call creates and shows a new transparent, title-less, non-cancellable dialog with the
     * message and overwrites the previous loaderDialog reference, so every show must be paired
     * with dismissLoadingDialog.
     */
    public void createLoader(String msg) {
        loaderDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);

        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        loaderDialog.setContentView(R.layout.loader_dialog);
        loaderDialog.setCancelable(false);

        TextView dialogMsg = loaderDialog.findViewById(R.id.dialog_msg);

        dialogMsg.setText(msg);

        loaderDialog.show();
    }

    /**
     * Runs after onCreate, so tblSegmentWiseSalesDataDao is already set. It reloads the rows on
     * every resume, including the first one right after onCreate's own fetch, so the list follows
     * the database on return from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        segmentList = new ArrayList<>();
        segmentList = tblSegmentWiseSalesDataDao.fetchSegmentData(store_id, CurrentUserDetails.getProjectId());

        dismissLoadingDialog();

        if (outletSalesDataAdapter != null) {
            // segmentList is replaced as well, keeping onItemClick positions aligned with the
            // refreshed list.
            outletSalesDataAdapter.refreshList(segmentList);
        }
    }
}
