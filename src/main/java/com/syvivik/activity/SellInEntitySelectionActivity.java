/*
 * Lets the user pick one parent outlet from a searchable list and a mode, then opens
 * SellInActivity with that choice. setData loads the project labels, project details and outlet
 * list and hands the list to the adapter. A text watcher re-filters that list on every edit, and
 * the two toggle buttons set selectedEntityType from their own text. Proceeding checks whether a
 * transaction already exists for the outlet and allows it only in the same mode; otherwise a
 * dialog names the mode already used.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvivik.R;
import com.syvivik.adapter.ParentListAdapterForSellInModule;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.ParentOutletDao;
import com.syvivik.database.dao.SellInParentTransactionDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class SellInEntitySelectionActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private EditText searchStores;
    private Button btnProduct,btnParent;
    @BindView(R.id.elv_parent)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_list_message)
    TextView emptyMessageTextView;
    /**
     * parentOutlets is the full list loaded once; filteredList is what the adapter was last given
     * after a search.
     */
    private List<ParentOutlet> parentOutlets,filteredList;
    /**
     * Set through setSelectedParentOutlet; filtering never clears it, so a choice stays in force
     * even when a search hides it.
     */
    private ParentOutlet selectedParentOutlet;
    private String selectedEntityType;
    ParentListAdapterForSellInModule parentAdapter;
    /**
     * Starts empty so the full list is shown until the user types.
     */
    private String searchText="";
    private String[] labels;
    private TblProjects projects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_in_entity_selection);
        mContext = this;
        initToolbar();
        findViews();
        // setData runs before the watcher is added, so the adapter and list exist before any
        // filtering can run.
        setData();
        searchStores.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, including deleting back to empty, which restores the full
                // list.
                searchText = s.toString();
                loadStoresAccordingToFilter();
            }
        });
    }

    private void initToolbar(){
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    private void findViews(){
        searchStores = findViewById(R.id.search_stores);
        btnProduct = findViewById(R.id.btn_syndicate);
        btnParent = findViewById(R.id.btn_outlet);
        recyclerView = findViewById(R.id.elv_parent);
        // The mode is the literal "Outlet" until a toggle is pressed; after that it is the pressed
        // button's text.
        selectedEntityType = "Outlet";
        btnProduct.setBackgroundResource(R.drawable.half_curved_box);
        btnParent.setBackgroundResource(R.drawable.half_curved_box_2_blue);
        btnParent.setTextColor(Color.WHITE);
        findViewById(R.id.proceed_button).setOnClickListener(this);
        btnProduct.setOnClickListener(this);
        btnParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.proceed_button){
            goToSellInActivity();
        }else if(v.getId() == R.id.btn_syndicate){
            btnProduct.setBackgroundResource(R.drawable.half_curved_box_blue);
            btnParent.setBackgroundResource(R.drawable.half_curved_box2);
            btnProduct.setTextColor(Color.WHITE);
            btnParent.setTextColor(Color.BLACK);
            // The mode becomes the button's displayed text, which is later compared with labels
            // here and in SellInActivity.
            selectedEntityType =btnProduct.getText().toString();
        }else if(v.getId() == R.id.btn_outlet){
            btnProduct.setBackgroundResource(R.drawable.half_curved_box);
            btnParent.setBackgroundResource(R.drawable.half_curved_box_2_blue);
            btnParent.setTextColor(Color.WHITE);
            btnProduct.setTextColor(Color.BLACK);
            selectedEntityType = btnParent.getText().toString();
        }
    }

    public void setData(){
        labels = new TblProjectsDao().fetchParentName(mContext,
                CurrentUserDetails.getProjectId());
        // Project details go to the adapter alongside the outlet list.
        projects  = new TblProjectsDao(SellInEntitySelectionActivity.this).
                fetchProjectDetails(CurrentUserDetails.getProjectId());
        parentOutlets = new ParentOutletDao().fetchParentOutletList(CurrentUserDetails.getProjectId());
        filteredList = parentOutlets;
        parentAdapter = new ParentListAdapterForSellInModule(mContext,filteredList, projects);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(parentAdapter);
    }

    /**
     * Records the chosen outlet and redraws the list so the adapter can mark it.
     */
    public void setSelectedParentOutlet(ParentOutlet selectedParentOutlet) {
        this.selectedParentOutlet = selectedParentOutlet;
        parentAdapter.setSelectedParentOutlet(selectedParentOutlet);
        parentAdapter.notifyDataSetChanged();
    }

    private void goToSellInActivity(){
        if(selectedParentOutlet == null){
            Toast.makeText(mContext,mContext.getString(R.string.please_select)+" "+labels[0],Toast.LENGTH_SHORT).show();
        }else{
            // The result is read as -1 for no transaction yet, 0 for one done in the first label's
            // mode and 1 for the second label's mode.
            int transactionAlreadyDone = new SellInParentTransactionDao().
                    transactionAlreadyDone(selectedParentOutlet.getParentOutletId());
            // Proceed only if no transaction exists or it was done for the same entity type
            if(transactionAlreadyDone == -1 ||
                    (transactionAlreadyDone == 0 && selectedEntityType.equals(labels[0])) ||
                    (transactionAlreadyDone == 1 && selectedEntityType.equals(labels[1]))){
                // SellInActivity reads these three extras by the same keys.
                Intent sellInIntent = new Intent(SellInEntitySelectionActivity.this,
                        SellInActivity.class);
                sellInIntent.putExtra("selectedParentId",selectedParentOutlet.getParentOutletId());
                sellInIntent.putExtra("selectedParentName",selectedParentOutlet.getParentOutletName());
                sellInIntent.putExtra("selectedEntityType",selectedEntityType);
                startActivity(sellInIntent);
            }else {
                // Any other combination, such as 0 while the second label's mode is selected, is
                // blocked with a message.
                showTransactionAlreadyDoneDialog(transactionAlreadyDone);
            }
        }
    }

    private void showTransactionAlreadyDoneDialog(int doneEntityType) {
        // Any value other than 0 names the second label.
        String message = doneEntityType == 0? mContext.getString(R.string.transaction_completed_at)
                +" "+labels[0]: mContext.getString(R.string.transaction_completed_at)
                +" "+labels[1];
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
        // OK only closes the dialog; the user stays here to choose again.
        noButton.setOnClickListener(view -> {
            if(alertDialog.isShowing()){
                alertDialog.dismiss();
            }
        });
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    public void loadStoresAccordingToFilter() {
            loadFilteredStoreList(searchText);
    }

    /**
     * Case-insensitive substring match on the outlet name, so typing "re 1" keeps "Store 12"; an
     * empty query restores the full original list rather than the last filtered one.
     */
    private void loadFilteredStoreList(String searchText) {
            if (!searchText.equals("")) {
                List<ParentOutlet> searchResultsList = new ArrayList<>();
                for (ParentOutlet outlet : parentOutlets) {
                    if (outlet.getParentOutletName().toLowerCase().contains(searchText.toLowerCase())) {
                        searchResultsList.add(outlet);
                    }
                }
                // A new list is built for each search, so parentOutlets itself is never changed.
                filteredList = new ArrayList<>();
                filteredList = searchResultsList;
                // The adapter is also given the query text along with the filtered list.
                parentAdapter.setSearchText(searchText != null ? searchText : "");
                parentAdapter.setParentOutletList(filteredList);
                parentAdapter.setSearchText(searchText);
                parentAdapter.notifyDataSetChanged();
            } else {
                parentAdapter.setParentOutletList(parentOutlets);
                parentAdapter.setSearchText(searchText);
                parentAdapter.notifyDataSetChanged();
            }

    }
}
