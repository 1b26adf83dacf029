/*
 * Walks the user through the sell-in parent transaction models for one chosen parent or product,
 * one model per page, and saves them all at the end. onCreate reads the choice passed in the
 * launching intent, builds the views and two LiveData holders, and loads the models. The
 * current-model LiveData drives both the header totals and the product-row adapter. Next and back
 * move an index through parentModels and re-post the current model and its product list each time.
 * The last Next saves every model through the DAO and, on success, runs an outbound sync in the
 * background.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.ViewModel.SellInViewModel;
import com.syvivik.adapter.SellInProductRecyclerViewAdapter;
import com.syvivik.database.dao.SellInParentTransactionDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.model.SellInParentTransactionModel;
import com.syvivik.database.model.SellInProductTransactionModel;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.util.AppExecutors;

import java.util.List;

public class SellInActivity extends BaseActivity implements View.OnClickListener {

    private TextView activityName, parentName, storeName, targetCases, targetPo,
            agreedCases, agreedPo, finalAgreedPo;
    private ImageView backButton;
    private Button nextButton;
    private RecyclerView productRecyclerView;
    private Context mContext;
    private SellInProductRecyclerViewAdapter adapter;

    /**
     * Extras from the launching intent; selectedEntityType is compared with labels to choose how
     * models are loaded and whether the store line is shown.
     */
    private int selectedParentId;
    private String selectedParentName;
    private String selectedEntityType;
    /**
     * Project labels: index 0 is matched against selectedEntityType to pick the parent path, index
     * 1 to show the store line, and both serve as display prefixes.
     */
    private String [] labels;

    /**
     * Holds the model on screen and is shared with the adapter, so setting it is how each page
     * change reaches both the header and the product rows.
     */
    private MutableLiveData<SellInParentTransactionModel> currentParentTransactionModel;
    /**
     * Models in page order; navigation finds the current page with indexOf on this list, so the
     * LiveData must hold one of its elements.
     */
    private List<SellInParentTransactionModel> parentModels;

    /**
     * Product rows of the current model; its observer pushes each new list into the adapter.
     */
    private MutableLiveData<List<SellInProductTransactionModel>> productTransactionModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sell_in);

        mContext = this;

        if (getIntent() != null) {
            selectedEntityType = getIntent().getStringExtra("selectedEntityType");
            selectedParentId = getIntent().getIntExtra("selectedParentId",0);
            selectedParentName = getIntent().getStringExtra("selectedParentName");
        }

        // Order matters: views must exist before the toolbar wires them, and setUpRecyclerView
        // creates the LiveData holders that setUpViewModel observes and fills.
        initViews();

        setUpToolBar();

        setUpRecyclerView();

        setUpViewModel();
    }

    private void initViews(){
        activityName = findViewById(R.id.activity_name);
        nextButton = findViewById(R.id.next_button);
        backButton = findViewById(R.id.back_Button);
        parentName = findViewById(R.id.parent_name);
        storeName = findViewById(R.id.store_name);
        targetCases = findViewById(R.id.target_cases_quantity);
        targetPo = findViewById(R.id.target_payout_quantity);
        agreedCases = findViewById(R.id.agreed_cases_quantity);
        agreedPo = findViewById(R.id.agreed_po_quantity);
        finalAgreedPo = findViewById(R.id.final_agreed_po_quantity);
        productRecyclerView = findViewById(R.id.product_recycler_view);
    }

    private void setUpToolBar(){
        activityName.setText(mContext.getString(R.string.sell_in_activity_name));
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void setUpRecyclerView(){
        currentParentTransactionModel = new MutableLiveData<>();
        productTransactionModels = new MutableLiveData<>();
        adapter = new SellInProductRecyclerViewAdapter(mContext, currentParentTransactionModel);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        productRecyclerView.setAdapter(adapter);
    }

    private void setUpViewModel(){

        labels = new TblProjectsDao().fetchParentName(mContext,
                CurrentUserDetails.getProjectId());

        SellInViewModel sellInViewModel = new SellInViewModel(getApplication());

        // Each new product list replaces the adapter's data and redraws the whole list.
        productTransactionModels.observe((LifecycleOwner) mContext, sellInProductTransactionModels -> {
            adapter.setSellInProductTransactionModelList(sellInProductTransactionModels);
            adapter.notifyDataSetChanged();
        });

        // An entity type equal to the first label loads by parent id and name; any other value
        // loads by id alone through the product path.
        if(selectedEntityType.equals(labels[0])){
            parentModels = sellInViewModel.getSellInModelForParent(selectedParentId, selectedParentName);
        }else {
            parentModels = sellInViewModel.getSellInModelsForProduct(selectedParentId);
        }

        // Goes on when there is more than one model, or exactly one with at least one product row;
        // a null list, an empty list or a single model with no products shows a toast and closes
        // the screen.
        if(parentModels != null && ((parentModels.size() == 1 &&
                parentModels.get(0).getProductTransactionModelList().size() > 0) || parentModels.size() > 1)){
            currentParentTransactionModel.setValue(parentModels.get(0));
            // The value is already set, so this observer also runs once the activity becomes
            // active, filling the header for the first page; later page changes refill it.
            currentParentTransactionModel.observe((LifecycleOwner) mContext, sellInParentTransactionModel -> {
                setUpParentView();
            });

            if(currentParentTransactionModel.getValue() != null){
                productTransactionModels.setValue(currentParentTransactionModel.getValue().getProductTransactionModelList());
            }

            // With a single page the first Next press saves, so the button is labelled Save from
            // the start.
            if(parentModels.size() == 1){
                nextButton.setText(mContext.getString(R.string.save_caps));
            }
        }else {
            Toast.makeText(getApplicationContext(), R.string.no_data_present,
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void setUpParentView(){
        SellInParentTransactionModel currentModel = currentParentTransactionModel.getValue();
        if(currentModel!=null){

            parentName.setText(labels[0] +" : "+selectedParentName);
            // The store line applies only on the second label's path, where it shows the current
            // model's entity name; otherwise it is hidden.
            if(selectedEntityType.equals(labels[1]))
                storeName.setText(labels[1] +" : "+currentModel.getEntityName());
            else
                storeName.setVisibility(View.GONE);
            targetCases.setText(String.valueOf(currentModel.getTotalTargetVolume()));
            targetPo.setText(String.valueOf(currentModel.getTotalTargetPo()));
            agreedCases.setText(String.valueOf(currentModel.getTotalAgreedVolume()));
            agreedPo.setText(String.valueOf(currentModel.getTotalAgreedPo()));
            finalAgreedPo.setText(String.valueOf(currentModel.getTotalFinalAgreedPo()));
        }
    }

    /**
     * System back uses the same page stepping as the toolbar back button instead of closing at
     * once.
     */
    @Override
    public void onBackPressed() {
        backPressed();
    }

    // Steps back to the previous parent model, or closes the screen at the first one
    private void backPressed(){
        if(parentModels!=null && parentModels.size()>0 && currentParentTransactionModel!=null){
            int index = parentModels.indexOf(currentParentTransactionModel.getValue());
            // Any step back leaves at least one page ahead, so the label returns to Next.
            nextButton.setText(mContext.getString(R.string.next_caps));
            if(index==0)
                finish();
            else{
                // Both LiveData holders are re-posted so the header and product rows switch
                // together.
                currentParentTransactionModel.setValue(parentModels.get(index-1));
                if(currentParentTransactionModel.getValue() != null){
                    productTransactionModels.setValue(currentParentTransactionModel.getValue().getProductTransactionModelList());
                }
            }
        }else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_Button:
                backPressed();
                break;
            case R.id.next_button:
                if(parentModels!=null && parentModels.size()>0 && currentParentTransactionModel!=null){
                    int index = parentModels.indexOf(currentParentTransactionModel.getValue());
                    // Picks the label for the page being moved to: Save when that page is the
                    // last. With 3 models, index 0 gives 1 >= 2, false, so Next; index 1 gives 2
                    // >= 2, so Save; with one model, index 0 gives 1 >= 0, so Save.
                    if((index+1)>=(parentModels.size()-1)){
                        nextButton.setText(mContext.getString(R.string.save_caps));
                    }else {
                        nextButton.setText(mContext.getString(R.string.next_caps));
                    }
                    // Next on the last page saves instead of moving on.
                    if(index==(parentModels.size()-1))
                        saveTransactionData();
                    else{
                        currentParentTransactionModel.setValue(parentModels.get(index+1));
                        if(currentParentTransactionModel.getValue() != null){
                            productTransactionModels.setValue(currentParentTransactionModel.getValue().getProductTransactionModelList());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the whole list to the DAO in one call; a false result is reported as no product data
     * entered, and either result is shown in the same dialog.
     */
    private void saveTransactionData(){
        String message;
        if(parentModels!=null && parentModels.size()>0) {
            if(new SellInParentTransactionDao().insertUpdateDelete(parentModels, false))
                message = mContext.getString(R.string.data_save_success);
            else
                message = mContext.getString(R.string.please_enter_data_for_atleast_one_product);
            showSaveDialog(message);
        }
    }

    /**
     * One-button message dialog: the yes button is hidden and the no button acts as OK.
     */
    private void showSaveDialog(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialogWithShadowTheme);
        final View alertPopupView = View.inflate(mContext, R.layout.generic_confirmation_dialog, null);
        builder.setView(alertPopupView);
        final Dialog alertDialog = builder.create();
        TextView dialogTitle = alertPopupView.findViewById(R.id.dialog_title_1);
        Button yesButton = alertPopupView.findViewById(R.id.yes_button);
        Button noButton = alertPopupView.findViewById(R.id.no_button);
        dialogTitle.setText(message);
        dialogTitle.setTypeface(null, Typeface.NORMAL);
        yesButton.setVisibility(View.GONE);
        noButton.setText(mContext.getString(R.string.okay));
        noButton.setTypeface(null, Typeface.NORMAL);
        noButton.setOnClickListener(view -> {
            if(alertDialog.isShowing()){
                alertDialog.dismiss();
            }
            // The message text decides the outcome: only the success string closes the screen and
            // queues the outbound sell-in sync on the parallel executor, while the other message
            // leaves the user on the last page.
            if(message.equals(mContext.getString(R.string.data_save_success))){
                finish();
                AppExecutors.getInstance().getRunInParallel().execute(()->{
                    Sync.getInstance().syncOutboundSellIn(mContext);
                });
            }
        });
        // The window is sized to full width and centered after creation and before showing.
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        alertDialog.show();
    }
}
