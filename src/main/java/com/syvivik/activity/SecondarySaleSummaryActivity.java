/*
 * Shows the secondary sale orders stored locally for one store. The user can open one of them, or
 * start a new one, in SecondarySaleActivity. Store and menu details, an origin flag and a store
 * attribute list arrive as intent extras in onCreate, are kept in fields, and are forwarded
 * unchanged on both the add-menu path and the row-tap path. The two paths differ only in their
 * flags: IS_NEW_ORDER for a new order, and SHOW_EXISTING_ORDER with the row's SELECTED_ORDER_CODE
 * for an existing one.
 */
package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.SecSaleSumAdapter;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.SecSaleSummaryItems;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements SecSaleSumAdapter.ItemClick so that the adapter reports a tapped order through
 * onItemClick.
 */
public class SecondarySaleSummaryActivity extends AppCompatActivity implements SecSaleSumAdapter.ItemClick {

    /**
     * Read from the launching intent in onCreate and passed on as extras, except distributorName,
     * which only goes to the adapter.
     */
    private String title, storeName, distributorName;
    private int selectedStoreId, selectedAssignStoreId;
    private boolean isFromTl = false;
    List<TblStoreCustomAttributes> storeCustomAttributesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_sale_summary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        title = getIntent().getStringExtra("MENU_NAME");
        storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
        // A missing store id reads as 0, which the check below treats as no store selected.
        selectedStoreId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        selectedAssignStoreId = getIntent().getIntExtra("SELECTED_USER_STORE_ASSIGN_ID", 0);
        distributorName = getIntent().getStringExtra("DISTRIBUTOR_DYNAMIC_LABEL");
        isFromTl = getIntent().getBooleanExtra("FROM_TL_ACTIVITY", false);
        // May be null when the extra is absent. It is put back on both outgoing intents, and the
        // cast to ArrayList matches the type getParcelableArrayListExtra returns.
        storeCustomAttributesList =getIntent().getParcelableArrayListExtra("UNPLANNED_STORE_LIST_DETAILS");
        // With no store id this returns before the RecyclerView gets an adapter, so nothing is
        // listed. The add menu still builds a new-order intent carrying store id 0.
        if (selectedStoreId == 0) {
            return;
        }

        List<SecSaleSummaryItems> secSaleSumItems = new TblSecondarySaleDao().fetchOrderSummaryByOrderId(CurrentUserDetails.getProjectId(),
                CurrentUserDetails.getUserId(), selectedStoreId);
        // A null DAO result becomes an empty list, so the adapter always receives a list.
        if (secSaleSumItems == null) {
            secSaleSumItems = new LinkedList<>();
        }
        SecSaleSumAdapter secSaleSumAdapter = new SecSaleSumAdapter(secSaleSumItems, this,distributorName);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.act_sec_sale_summary_rv);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(secSaleSumAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add menu is shown whether or not a store was selected.
        getMenuInflater().inflate(R.menu.menu_add, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // We need to check if any menu items have been selected and do actions.
        if (item.getItemId() == R.id.menu_action_add) {
            // A new order carries IS_NEW_ORDER and no order code.
            Intent intent = new Intent(SecondarySaleSummaryActivity.this, SecondarySaleActivity.class);
            intent.putExtra("MENU_NAME", title);
            intent.putExtra("SELECTED_STORE_NAME", storeName);
            intent.putExtra("SELECTED_STORE_ID", selectedStoreId);
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", selectedAssignStoreId);
            intent.putExtra("IS_NEW_ORDER", true);
            intent.putExtra("FROM_TL_ACTIVITY",isFromTl);
            intent.putParcelableArrayListExtra("UNPLANNED_STORE_LIST_DETAILS", (ArrayList<? extends Parcelable>) storeCustomAttributesList);
            startActivity(intent);
        } else if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back key.
            onBackPressed();
        }
        // Returning true marks every item as handled, including ones not matched above.
        return true;
    }

    @Override
    public void onItemClick(SecSaleSummaryItems secSaleSummaryItems) {
        // Opens an existing order with SHOW_EXISTING_ORDER and the tapped row's order code, plus
        // the same store and menu extras as the add path.
        Intent intent = new Intent(SecondarySaleSummaryActivity.this, SecondarySaleActivity.class);
        intent.putExtra("SHOW_EXISTING_ORDER", true);
        intent.putExtra("MENU_NAME", title);
        intent.putExtra("SELECTED_STORE_NAME", storeName);
        intent.putExtra("SELECTED_STORE_ID", selectedStoreId);
        intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", selectedAssignStoreId);
        intent.putExtra("SELECTED_ORDER_CODE", secSaleSummaryItems.getOrderCode());
        intent.putExtra("FROM_TL_ACTIVITY",isFromTl);
        intent.putParcelableArrayListExtra("UNPLANNED_STORE_LIST_DETAILS", (ArrayList<? extends Parcelable>) storeCustomAttributesList);
        startActivity(intent);
    }
}
