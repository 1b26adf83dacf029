/*
 * Shows one brand's liquidation quantity split across crops and lets the user add, edit or delete
 * crop rows before saving them locally. onCreate reads the liquidation flags to decide whether
 * editing is allowed, takes the brand from the intent extras, then loads the stored crop rows into
 * addedCropList, which backs the adapter. Dialog and adapter callbacks change only that in-memory
 * list and set isDataEdited. Crop rows are rewritten only on save, while cancel, back and the
 * discard dialog set the brand's liquidation-added flag and close. Save, back and an editable
 * cancel refuse to close a non-empty list whose crop total differs from the brand's liquidation
 * quantity.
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
import com.syvivik.database.dao.parijatLiquidationSection.TblIOneTimeLiquidationDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblOneTimeLiquidationBrandCropListDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblOneTimeLiquidationBrandDataDao;
import com.syvivik.database.model.TblCropData;
import com.syvivik.dalsalio.AddCropDialog;
import com.syvivik.dalsalio.EditCropQtyDialog;
import com.syvivik.dalsalio.Util;
import com.syvivik.dalsalio.adapter.OneTimeCropDetailsAdapter;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;

import java.util.ArrayList;
import java.util.List;

public class OneTimeCropDetailsActivity extends AppCompatActivity implements View.OnClickListener, AddCropDialog.DialogListener, OneTimeCropDetailsAdapter.ClickEvents,EditCropQtyDialog.EditDialogListener {

    private String brandName;
    private TextView tv_brand_name;
    private TextView tv_liq_qty;
    private RecyclerView rv_crop;
    private TextView tv_cancel;
    private TextView tv_save;
    private AppCompatImageView iv_add_crop;
    /**
     * Crop rows as stored for this brand when the screen loaded; the discard path reads whether it
     * is empty.
     */
    private List<LiquidationCropData> liquidationCropDataList;
    private LiquidationCropData addedCrop;
    /**
     * Target quantity for the brand; the sum of crop quantities in addedCropList must match it
     * before saving or leaving with rows.
     */
    private int liquidationQty;
    /**
     * Working list shown by the adapter; every add, edit and delete changes it, and save writes it
     * to the crop table as a whole.
     */
    private ArrayList<LiquidationCropData> addedCropList=new ArrayList<>();
    private TextView tv_total_qty;
    private RelativeLayout rel_bottom;
    private int brandId;
    /**
     * Set by add, edit and delete and cleared only on save; decides whether cancel and back ask to
     * discard and whether save rewrites rows.
     */
    private boolean isDataEdited=false;
    /**
     * Becomes false when the data flag is 1 and the status is not 2; it is passed to the adapter
     * and gates the cancel checks.
     */
    private boolean isEditable=true;
    /**
     * Filled only when the status is 2, by a second fetch of this brand's rows; the discard path
     * shows this list.
     */
    private ArrayList<LiquidationCropData> rejectedCropList=new ArrayList<>();

    private TblIOneTimeLiquidationDataDao tblIOneTimeLiquidationDataDao;
    private TblOneTimeLiquidationBrandDataDao tblOneTimeLiquidationBrandDataDao;
    private TblOneTimeLiquidationBrandCropListDataDao tblOneTimeLiquidationBrandCropListDataDao;
    private OneTimeCropDetailsAdapter cropDetailsAdapter;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * The order matters: initViews creates the DAOs and sets isEditable, and getIntentValues sets
     * brandId, before setValuesInview queries by brandId and builds the adapter with isEditable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_details);
        getSupportActionBar().setTitle(R.string.crop_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        getIntentValues();
        setValuesInview();
    }

    private void initViews() {
        tblIOneTimeLiquidationDataDao=new TblIOneTimeLiquidationDataDao();
        tblOneTimeLiquidationBrandDataDao=new TblOneTimeLiquidationBrandDataDao();
        tblOneTimeLiquidationBrandCropListDataDao=new TblOneTimeLiquidationBrandCropListDataDao();
        rel_bottom=findViewById(R.id.rel_bottom);
        tv_brand_name=findViewById(R.id.tv_brand_name);
        tv_liq_qty=findViewById(R.id.tv_liq_qty);
        rv_crop=findViewById(R.id.rv_crop);
        tv_cancel=findViewById(R.id.tv_cancel);
        tv_save=findViewById(R.id.tv_save);
        tv_cancel.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_total_qty=findViewById(R.id.tv_total_qty);
        iv_add_crop=findViewById(R.id.iv_add_crop);
        iv_add_crop.setOnClickListener(this);
        // With data flag 1, status 2 keeps editing on and any other status locks the screen by
        // hiding the bottom bar and add button; any data flag other than 1 leaves isEditable at
        // its default of true.
        int dataFlag=tblIOneTimeLiquidationDataDao.fetchDataFlag();
        if(dataFlag==1){
            int status=tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag();
            if(status==2){
                isEditable=true;
            }else{
                isEditable=false;
                rel_bottom.setVisibility(View.GONE);
                iv_add_crop.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The extras bundle is read without a null check; a missing brand_id gives 0 through
     * Bundle.getInt's default.
     */
    private void getIntentValues() {
        Bundle bundle=getIntent().getExtras();
        brandName=bundle.getString("brandName");
        brandId=bundle.getInt("brand_id");
    }

    private void setValuesInview() {
        tv_brand_name.setText(getResources().getString(R.string.brand_name)+" "+brandName);

        liquidationQty=tblOneTimeLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandId);
        tv_liq_qty.setText(getResources().getString(R.string.liq_qty)+" "+liquidationQty);

        //brandwise liquidation crop list creation
        liquidationCropDataList=tblOneTimeLiquidationBrandCropListDataDao.fetchCropList(brandId);
        // Status 2 also keeps a separate copy of the brand's rows, which a discard later puts back
        // in the adapter.
        int status=tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag();
        if(status==2) {
            rejectedCropList.addAll(tblOneTimeLiquidationBrandCropListDataDao.fetchCropList(brandId));
        }
        // addedCropList is a separate ArrayList, but it holds the same LiquidationCropData objects
        // as liquidationCropDataList, so a quantity edit changes both.
        addedCropList.clear();
        addedCropList.addAll(liquidationCropDataList);
        if(addedCropList !=null){
            cropDetailsAdapter =new OneTimeCropDetailsAdapter(this, addedCropList,this,isEditable);
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rv_crop.setLayoutManager(layoutManager);
        rv_crop.setAdapter(cropDetailsAdapter);

        // Shows the running sum, for example rows of 30 and 20 give 50.
        tv_total_qty.setText(""+getTotalAddedCropQty(addedCropList));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Every branch either shows an alert and stays, asks to discard, or writes a flag and
     * finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // On an editable screen with rows, a mismatched total blocks closing. For example,
                // a target of 100 with rows of 60 and 30 shows the alert, and edits with a
                // matching total ask to discard.
                if(isEditable) {
                    if (addedCropList.size() > 0) {
                        if (liquidationQty != getTotalAddedCropQty(addedCropList)) {
                            Util.showAlert(this, getString(R.string.totalqty_not_equal_liqqty));
                        } else {
                            if (isDataEdited) {//dataedited
                                String msg = getString(R.string.crop_details_canccel_alert) + "\n" + getString(R.string.are_you_sure);
                                showOKCANCELAlert(this, msg);
                            } else {
                                // update liquidation added status on cancel click
                                if(addedCropList.size()==0){
                                    tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandId, 1);
                                }else {
                                    tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandId, 0);
                                }
                                finish();
                            }
                        }
                    } else {

                        if (isDataEdited) {//dataedited
                            String msg = getString(R.string.crop_details_canccel_alert) + "\n" + getString(R.string.are_you_sure);
                            showOKCANCELAlert(this, msg);
                        } else {
                            // update liquidation added status on cancel click
                            if(addedCropList.size()==0){
                                tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandId, 1);
                            }else {
                                tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandId, 0);
                            }
                            finish();
                        }
                    }
                }else{
                    // A locked screen skips the total check and only asks to discard when
                    // something was edited.
                    if(isDataEdited){
                        showOKCANCELAlert(this,getString(R.string.crop_details_canccel_alert)+"\n"+getString(R.string.are_you_sure));
                    }else{
                        if(addedCropList.size()==0) {
                            tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandId, 1);
                        }else {
                            tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandId, 0);
                        }
                        finish();
                    }
                }
                // Refreshes the total after whichever branch ran; when finish was called, the
                // screen closes after this handler returns.
                tv_total_qty.setText(""+getTotalAddedCropQty(addedCropList));
                break;


            case R.id.tv_save:
                // Save needs at least one row in the adapter. After that, a total that differs
                // from the target shows an alert and keeps the screen open.
                if(cropDetailsAdapter.getItemCount()==0){
                    Util.showAlert(this,getString(R.string.no_crop_added));
                }else {
                    if (addedCropList.size() > 0 && liquidationQty != getTotalAddedCropQty(addedCropList)) {
                        Util.showAlert(this, getString(R.string.totalqty_not_equal_liqqty));
                    }else {
                        // Without edits, save closes without writing anything; with edits, it
                        // replaces the stored rows and sets the crop-added flag from whether any
                        // rows remain.
                        if (isDataEdited) {
                            // Deleting first keeps the rows loaded at start from being stored
                            // twice when the whole working list is inserted again.
                            tblOneTimeLiquidationBrandCropListDataDao.deleteCropForABrand(brandId);//deletePrevious data
                            tblOneTimeLiquidationBrandCropListDataDao.insertCropLocal(addedCropList);

                            if (addedCropList.size() > 0) {
                                tblOneTimeLiquidationBrandDataDao.updateIsCropAddedStatus(brandId, 1);
                            } else {
                                tblOneTimeLiquidationBrandDataDao.updateIsCropAddedStatus(brandId, 0);
                            }
                        }
                        isDataEdited = false;
                        finish();
                    }
                }
                break;


            case R.id.iv_add_crop:
                // Adding stops at exactly four rows. It is also refused when the total already
                // meets the target, for example rows of 70 and 30 against a target of 100.
                if (cropDetailsAdapter.getItemCount() == 4) {
                    Util.showAlert(this,getString(R.string.max_crop_per_brand_alert));
                }else {
                if (liquidationQty == getTotalAddedCropQty(addedCropList)) {
                    Util.showAlert(this, getString(R.string.totalqty_equal_liqqty));
                } else {
                        openAddCropDialog();
                    }
                }

                break;
        }

    }

    private void openAddCropDialog() {
        AddCropDialog addCropDialog=new AddCropDialog(this,this);
        addCropDialog.show();
    }

    /**
     * Builds a new row that uses brandId as both the brand and liquidation brand id, appends it to
     * the working list, and refreshes the adapter and total; nothing is stored until save.
     */
    @Override
    public void onDialogSaveClick(TblCropData tblCropData,int cropQuantity) {
        addedCrop=new LiquidationCropData();
        addedCrop.setBrandId(brandId);
        addedCrop.setLiquidationBrandId(brandId);
        addedCrop.setCropId(tblCropData.getCropId());
        addedCrop.setCropQty(cropQuantity);
        addedCrop.setCropName(tblCropData.getCropName());
        addedCropList.add(addedCrop);
        cropDetailsAdapter.refreshList(addedCropList);
        isDataEdited=true;
        tv_total_qty.setText(""+getTotalAddedCropQty(addedCropList));
    }


    /**
     * Handles Yes on the discard question and closes without writing any crop rows, so unsaved
     * edits are dropped. In status 2, the adapter shows the rejected list, and the liq-added flag
     * is set to 1 only if that list is empty. Otherwise, the flag is set from the stored crop rows
     * and the in-memory list is cleared.
     */
    private void showOKCANCELAlert(Context context, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(
                "Yes",
                (dialog, which) -> {

                    // Reads the status from the database again when Yes is clicked, rather than
                    // using the value from load time.
                    int status=tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag();
                    if(status==2) {

                        cropDetailsAdapter.refreshList(rejectedCropList);
                        if(cropDetailsAdapter.getItemCount()==0) {
                            //update is_liqadded=1
                            tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandId, 1);
                        }
                    }else {
                        //update is_liqadded from the stored crop rows
                        tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandId, liquidationCropDataList.isEmpty() ? 1 : 0);
                        // The working list is emptied before the adapter refresh, so the closing
                        // screen shows no rows and none of the unsaved edits reach the database.
                        addedCropList.clear();
                        if (addedCropList != null) {
                            cropDetailsAdapter.refreshList(addedCropList);
                        }
                    }
                    dialog.cancel();
                    finish();
                });
        alertDialog.setNegativeButton(
                "No",
                (dialog, which) -> dialog.cancel());
        AlertDialog alert = alertDialog.create();
        alert.show();

    }

    /**
     * Returns 0 for a null or empty list; otherwise it adds each row's quantity as an int, for
     * example 25, 40 and 35 give 100.
     */
    private int getTotalAddedCropQty(List<LiquidationCropData> list){
        int qty = 0;
        if(list!=null && list.size()>0){
            for (int i=0; i<list.size();i++){
                qty=qty+list.get(i).getCropQty();
            }
        }
        return qty;
    }

    /**
     * Removes the row at the adapter's position from the working list and refreshes the list and
     * total. It marks the data as edited even when the list was already empty and nothing was
     * removed.
     */
    @Override
    public void onDeleteClickConfirm(int position) {
        isDataEdited=true;
        if(addedCropList.size()>0){
            addedCropList.remove(position);
        }
        if(cropDetailsAdapter!=null) {
            cropDetailsAdapter.refreshList(addedCropList);
        }
        tv_total_qty.setText(""+getTotalAddedCropQty(addedCropList));
    }

    /**
     * The adapter was built on addedCropList, so its positions index this list directly.
     */
    @Override
    public void onEditClick(int position) {
        openEditDialog(position,addedCropList.get(position));
    }

    private void openEditDialog(final int position, LiquidationCropData liquidationCropData){
        EditCropQtyDialog editCropQtyDialog=new EditCropQtyDialog(this,this,position,liquidationCropData);
        editCropQtyDialog.show();
    }

    /**
     * Changes the quantity on the row object at that position, then redraws the list and total;
     * the empty-list guard skips the update but still sets the edited flag.
     */
    @Override
    public void onEditQtyDialogSaveClick(int cropQty, int position) {
        isDataEdited=true;
        if(addedCropList.size()>0) {
            addedCropList.get(position).setCropQty(cropQty);
        }
        if(cropDetailsAdapter!=null) {
            cropDetailsAdapter.refreshList(addedCropList);
        }
        tv_total_qty.setText(""+getTotalAddedCropQty(addedCropList));
    }
    /**
     * With rows present, a mismatched total keeps the screen open. Edits open the discard question
     * and return early, so the screen stays until Yes calls finish.
     */
    @Override
    public void onBackPressed() {
        if(addedCropList.size()>0){
            if(liquidationQty!=getTotalAddedCropQty(addedCropList)) {
                Util.showAlert(this, getString(R.string.totalqty_not_equal_liqqty));
            }else {
                if (isDataEdited) {
                    showOKCANCELAlert(this, getString(R.string.crop_details_canccel_alert) + "\n" + getString(R.string.are_you_sure));
                    return;
                }
                // In status 2, when the stored crop total for the brand equals the target, for
                // example 100 against 100, the liquidation-added flag is set to 0; otherwise it is
                // left as it is.
                int status = tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag();
                if(status==2){
                    int reliqAddedQty=tblOneTimeLiquidationBrandCropListDataDao.getTotalCropQuantity(brandId);
                    if(liquidationQty==reliqAddedQty){
                        tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandId, 0);
                    }
                }
                super.onBackPressed();
            }
        }else{
            // An empty working list skips the total check and closes after the same status-2 flag
            // update.
            int status = tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag();
            if(status==2){
                int reliqAddedQty=tblOneTimeLiquidationBrandCropListDataDao.getTotalCropQuantity(brandId);
                if(liquidationQty==reliqAddedQty){
                    tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandId, 0);
                }
            }
            super.onBackPressed();
        }

    }
}
