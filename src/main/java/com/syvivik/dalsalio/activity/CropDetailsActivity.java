/*
 * Lets the user split one brand's liquidation quantity across up to four crops, then stores the
 * split. onCreate binds the views, sets editability from stored flags and reads brandName and
 * brand_id from the intent. It then loads the brand's liquidation quantity and stored crop rows
 * into addedCropList, which backs CropDetailsAdapter. Adding, deleting and editing go through
 * AddCropDialog, the adapter's ClickEvents and EditCropQtyDialog; each changes addedCropList,
 * refreshes the adapter and the total, and sets isDataEdited. Cancel, back and up are blocked
 * while a non-empty list's total differs from the liquidation quantity, and Save rewrites the
 * brand's stored crop rows only when something changed.
 */
package com.syvivik.dalsalio.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandCropListDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationDataDao;
import com.syvivik.database.model.TblCropData;
import com.syvivik.dalsalio.AddCropDialog;
import com.syvivik.dalsalio.EditCropQtyDialog;
import com.syvivik.dalsalio.Util;
import com.syvivik.dalsalio.adapter.CropDetailsAdapter;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;

import java.util.ArrayList;
import java.util.List;

public class CropDetailsActivity extends AppCompatActivity
        implements View.OnClickListener, AddCropDialog.DialogListener,
        CropDetailsAdapter.ClickEvents, EditCropQtyDialog.EditDialogListener {

    private RelativeLayout rel_bottom;
    private TextView tv_brand_name;
    private TextView tv_liq_qty;
    private TextView tv_total_qty;
    private RecyclerView rv_crop;
    private TextView tv_cancel;
    private TextView tv_save;
    private AppCompatImageView iv_add_crop;

    /**
     * Working copy shown by the adapter and edited in memory; it reaches storage only through the
     * Save branch.
     */
    private ArrayList<LiquidationCropData> addedCropList = new ArrayList<>();

    private String brandName;
    /**
     * Target total for the brand. Add, Cancel, Save and back all compare the summed crop
     * quantities with it.
     */
    private int liquidationQty;
    private int brandId;
    private LiquidationCropData addedCrop;

    private CropDetailsAdapter cropDetailsAdapter;
    /**
     * Set by each add, delete and edit callback. Save writes rows only when it is true, and Cancel
     * and back ask for confirmation when it is true.
     */
    private boolean isDataEdited = false;
    /**
     * Passed to the adapter; when false, the bottom bar and the add button are also hidden.
     */
    private boolean isEditable = true;

    /**
     * Filled only when the status flag is 2, by a separate fetch of the stored rows. It is handed
     * to the adapter if the user discards changes.
     */
    private ArrayList<LiquidationCropData> rejectedCropList = new ArrayList<>();

    /**
     * The stored rows as loaded. The cancel confirmation reads whether this list is empty to set
     * the brand's flag.
     */
    private List<LiquidationCropData> liquidationCropDataList;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_details);
        getSupportActionBar().setTitle(R.string.crop_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters: the views must exist before setValuesInview writes to them, and brandId
        // must be read from the intent before the queries use it.
        initViews();
        getIntentValues();
        setValuesInview();
    }

    private void initViews() {
        rel_bottom = findViewById(R.id.rel_bottom);
        tv_brand_name = findViewById(R.id.tv_brand_name);
        tv_liq_qty = findViewById(R.id.tv_liq_qty);
        rv_crop = findViewById(R.id.rv_crop);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_save = findViewById(R.id.tv_save);
        tv_cancel.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_total_qty = findViewById(R.id.tv_total_qty);
        iv_add_crop = findViewById(R.id.iv_add_crop);
        iv_add_crop.setOnClickListener(this);

        // The screen turns read-only only when the data flag is 1 and the status flag is not 2; in
        // every other case isEditable keeps its default of true.
        if (new TblLiquidationDataDao().fetchDataFlag() == 1) {
            if (new TblLiquidationDataDao().fetchLiquidationStatusFlag() == 2) {
                isEditable = true;
            } else {
                isEditable = false;
                rel_bottom.setVisibility(View.GONE);
                iv_add_crop.setVisibility(View.GONE);
            }
        }
    }

    private void getIntentValues() {
        Bundle bundle = getIntent().getExtras();
        // The caller must supply both extras; getExtras returns null when the intent carries none.
        brandName = bundle.getString("brandName");
        brandId = bundle.getInt("brand_id");
    }

    private void setValuesInview() {
        tv_brand_name.setText(getResources().getString(R.string.brand_name) + " " + brandName);
        liquidationQty = new TblLiquidationBrandDataDao().getLiquidationQtyForTheBrand(brandId);
        tv_liq_qty.setText(getResources().getString(R.string.liq_qty) + " " + liquidationQty);
        liquidationCropDataList = new TblLiquidationBrandCropListDataDao().fetchCropList(brandId);
        if (new TblLiquidationDataDao().fetchLiquidationStatusFlag() == 2) {
            rejectedCropList.addAll(new TblLiquidationBrandCropListDataDao().fetchCropList(brandId));
        }

        addedCropList.clear();
        // addedCropList holds the same row objects as liquidationCropDataList, so an in-place
        // quantity edit shows through both lists.
        addedCropList.addAll(liquidationCropDataList);
        if (addedCropList != null)
            cropDetailsAdapter = new CropDetailsAdapter(this,
                    addedCropList,
                    this, isEditable);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_crop.setLayoutManager(layoutManager);
        rv_crop.setAdapter(cropDetailsAdapter);

        // The total starts as the sum of the stored quantities.
        tv_total_qty.setText("" + getTotalAddedCropQty(addedCropList));

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_crop:
                // Example: with four rows the first alert shows. With three rows that already sum
                // to the liquidation quantity, say 60 + 30 + 10 = 100, the second alert shows
                // instead of the dialog.
                if (cropDetailsAdapter.getItemCount() == 4) {
                    Util.showAlert(this, getString(R.string.max_crop_per_brand_alert));
                } else {
                    if (liquidationQty == getTotalAddedCropQty(addedCropList)) {
                        Util.showAlert(this, getString(R.string.totalqty_equal_liqqty));
                    } else {
                        openAddCropDialog();
                    }

                }
                break;

            case R.id.tv_cancel:
                // A read-only screen skips the total check and can always leave; an editable one
                // with rows must first balance.
                if (isEditable && addedCropList.size() > 0 && liquidationQty != getTotalAddedCropQty(addedCropList)) {
                    Util.showAlert(this, getString(R.string.totalqty_not_equal_liqqty));
                } else {
                    if (isDataEdited) {
                        showOKCANCELAlert(this,
                                getString(R.string.crop_details_canccel_alert) + "\n" +
                                        getString(R.string.are_you_sure));
                    } else {
                        // With no changes, leaving sets the brand's IsLiqAdded flag to 1 when no
                        // crops are listed and to 0 otherwise.
                        if (addedCropList.size() == 0) {
                            new TblLiquidationBrandDataDao().updateIsLiqAddedStatus(brandId, 1);
                        } else {
                            new TblLiquidationBrandDataDao().updateIsLiqAddedStatus(brandId, 0);
                        }

                        finish();
                    }
                }

                // Runs on every Cancel outcome, including after finish has been called.
                tv_total_qty.setText("" + getTotalAddedCropQty(addedCropList));
                break;

            case R.id.tv_save:
                // getItemCount comes from the adapter, which holds addedCropList after each
                // refresh.
                if (cropDetailsAdapter.getItemCount() == 0) {
                    Util.showAlert(this, getString(R.string.no_crop_added));
                } else {
                    if (addedCropList.size() > 0 &&
                            liquidationQty != getTotalAddedCropQty(addedCropList)) {
                        Util.showAlert(this, getString(R.string.totalqty_not_equal_liqqty));
                    } else {
                        if (isDataEdited) {
                            // The brand's stored rows are deleted before the working list is
                            // inserted, so the table ends up holding exactly addedCropList. The
                            // IsCropAdded flag follows whether that list is non-empty.
                            new TblLiquidationBrandCropListDataDao().deleteCropForABrand(brandId);
                            new TblLiquidationBrandCropListDataDao().insertCropLocal(addedCropList);
                            if (addedCropList.size() > 0) {
                                new TblLiquidationBrandDataDao().updateIsCropAddedStatus(brandId, 1);
                            } else {
                                new TblLiquidationBrandDataDao().updateIsCropAddedStatus(brandId, 0);
                            }
                        }
                        // Cleared before finish; an unchanged list finishes without touching
                        // storage.
                        isDataEdited = false;
                        finish();
                    }
                }
                break;
        }
    }

    private void openAddCropDialog() {

        AddCropDialog dialog = new AddCropDialog(this, this);
        dialog.show();
    }

    @Override
    public void onDialogSaveClick(TblCropData tblCropData, int quantity) {

        // Both brand id fields take brandId, and the new row goes to the end of the list.
        addedCrop = new LiquidationCropData();
        addedCrop.setBrandId(brandId);
        addedCrop.setLiquidationBrandId(brandId);
        addedCrop.setCropId(tblCropData.getCropId());
        addedCrop.setCropQty(quantity);
        addedCrop.setCropName(tblCropData.getCropName());
        addedCropList.add(addedCrop);
        cropDetailsAdapter.refreshList(addedCropList);
        isDataEdited = true;
        tv_total_qty.setText("" + getTotalAddedCropQty(addedCropList));
    }

    private void showOKCANCELAlert(Context context, String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton("Yes",
                (dialog, id) -> {
                    // Yes finishes the screen without writing crop rows. With status 2 the adapter
                    // is given the earlier snapshot. Otherwise the working list is cleared and the
                    // flag is set from the stored crop rows.
                    if (new TblLiquidationDataDao().fetchLiquidationStatusFlag() == 2) { //Rejected
                        cropDetailsAdapter.refreshList(rejectedCropList);
                        // With status 2, the flag is set to 1 only when the snapshot is empty;
                        // otherwise it is left as stored.
                        if (cropDetailsAdapter.getItemCount() == 0) {
                            new TblLiquidationBrandDataDao().updateIsLiqAddedStatus(brandId, 1);
                        }
                    } else {
                        // update flags here
                        new TblLiquidationBrandDataDao().updateIsLiqAddedStatus(brandId, liquidationCropDataList.isEmpty() ? 1 : 0);
                        addedCropList.clear();
                        if (addedCropList != null)
                            cropDetailsAdapter.refreshList(addedCropList);
                    }
                    dialog.cancel();
                    finish();
                });

        // No only closes the alert; the screen and its unsaved edits stay.
        alertDialogBuilder.setNegativeButton("No",
                (dialog, id) -> dialog.cancel());

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Sums getCropQty over the list; null or empty gives 0. Example: 10, 20 and 5 give 35.
     */
    private int getTotalAddedCropQty(List<LiquidationCropData> cropDataList) {
        int totalQty = 0;
        if (cropDataList != null && cropDataList.size() > 0) {
            for (int i = 0; i < cropDataList.size(); i++) {
                totalQty = totalQty + cropDataList.get(i).getCropQty();
            }
            return totalQty;
        }
        return totalQty;
    }

    @Override
    public void onDeleteClickConfirm(int position) {
        isDataEdited = true;
        if (addedCropList.size() > 0) {
            addedCropList.remove(position);
        }
        if (cropDetailsAdapter != null) {
            cropDetailsAdapter.refreshList(addedCropList);
        }
        tv_total_qty.setText("" + getTotalAddedCropQty(addedCropList));
    }

    @Override
    public void onEditClick(int position) {
        // The row object itself goes to the dialog, which only reads its name and quantity; the
        // change comes back through onEditQtyDialogSaveClick.
        openEditDialog(position, addedCropList.get(position));
    }

    private void openEditDialog(int pos, LiquidationCropData liquidationCropData) {
        EditCropQtyDialog dialog = new EditCropQtyDialog(this, this, pos, liquidationCropData);
        dialog.show();
    }

    @Override
    public void onEditQtyDialogSaveClick(int quantity, int pos) {
        isDataEdited = true;
        if (addedCropList.size() > 0) {
            // Sets the quantity on the shared row object in place rather than replacing it.
            addedCropList.get(pos).setCropQty(quantity);
        }
        if (cropDetailsAdapter != null) {
            cropDetailsAdapter.refreshList(addedCropList);
        }
        tv_total_qty.setText("" + getTotalAddedCropQty(addedCropList));
    }

    @Override
    public void onBackPressed() {
        // Example: a liquidation quantity of 100 with rows of 60 and 30 blocks leaving. An empty
        // list skips this check.
        if (addedCropList.size() > 0 && liquidationQty != getTotalAddedCropQty(addedCropList)) {
            Util.showAlert(this, getString(R.string.totalqty_not_equal_liqqty));
        } else {
            // Confirmation is asked only when rows remain; if every row was deleted, the screen
            // closes without saving or asking.
            if (isDataEdited && addedCropList.size() > 0) {
                showOKCANCELAlert(this, getString(R.string.crop_details_canccel_alert) + "\n" + getString(R.string.are_you_sure));
                return;
            }
            if (new TblLiquidationDataDao().fetchLiquidationStatusFlag() == 2) { // rejected
                // With status 2, the flag becomes 0 when the stored crop quantities for the brand
                // already add up to the liquidation quantity.
                if (liquidationQty == new TblLiquidationBrandCropListDataDao().getTotalCropQuantity(brandId))
                    new TblLiquidationBrandDataDao().updateIsLiqAddedStatus(brandId, 0);
            }
            super.onBackPressed();
        }
    }
}
