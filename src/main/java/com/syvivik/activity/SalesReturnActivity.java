package com.syvivik.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syvivik.R;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblSalesReturn;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblSalesReturnDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.databinding.ActivitySalesReturnBinding;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ModuleIdentifierForTransaction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sales return of one store (extras SELECTED_STORE_ID, SELECTED_STORE_NAME,
 * TIME_SPENT_ON_STORE_ENABLED): the user picks the distributor the goods go back to and enters a
 * quantity per SKU. Today's entries for the store and distributor are shown again and updated.
 */
public class SalesReturnActivity extends BaseActivity {

    private ActivitySalesReturnBinding binding;
    private int storeId;
    private TblDistributor distributor;
    private List<TblSku> skuList;
    private final Map<Integer, EditText> quantityFields = new HashMap<>();
    private final Map<Integer, TblSalesReturn> todayEntries = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySalesReturnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
        setTitle(getIntent().getStringExtra("SELECTED_STORE_NAME"));
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        for (View v : new View[]{binding.selectStoreBtn, binding.selectBrandBtn, binding.selectProductBtn, binding.selectProductCatBtn,
                binding.selectReasonButton, binding.addHeaderLevelFieldId, binding.loadMore, binding.labelLayout})
            v.setVisibility(View.GONE);
        skuList = new TblSkuDao(this).fetchAllSkuByProjectId(CurrentUserDetails.getProjectId());
        binding.selectDistributer.setOnClickListener(v -> SecondarySaleActivity.showDistributorDialog(this, storeId, R.string.no_data_available, this::selectDistributor));
        List<TblDistributor> distributors = new TblDistributorDao().fetchDistributors(storeId);
        if (distributors.size() == 1) selectDistributor(distributors.get(0));
        else showSkuList();
    }

    private void selectDistributor(TblDistributor selected) {
        distributor = selected;
        binding.selectDistributer.setText(selected.getName());
        todayEntries.clear();
        for (TblSalesReturn entry : new TblSalesReturnDao().fetchAllCurrentDateTransactions(storeId, selected.getDistributorId()))
            todayEntries.put(entry.getSkuId(), entry);
        showSkuList();
    }

    /** One row per SKU: its name and a quantity field, filled with today's saved quantity. */
    private void showSkuList() {
        SecondarySaleActivity.showSkuRows(this, binding.skuListContainer, binding.emptyListMessage, skuList, distributor != null, quantityFields, skuId -> {
            TblSalesReturn saved = todayEntries.get(skuId);
            return saved == null ? null : saved.getQuantity();
        });
    }

    /** Saves today's quantities (changed rows only; a cleared row is marked for delete) and uploads them. */
    private void saveData() {
        if (distributor == null) {
            Toast.makeText(this, R.string.please_select_distributor, Toast.LENGTH_SHORT).show();
            return;
        }
        TblSalesReturnDao dao = new TblSalesReturnDao();
        int saved = 0;
        for (Map.Entry<Integer, EditText> field : quantityFields.entrySet()) {
            String text = field.getValue().getText().toString().trim();
            int quantity = text.isEmpty() ? 0 : Integer.parseInt(text);
            TblSalesReturn entry = todayEntries.get(field.getKey());
            if (entry == null && quantity == 0 || entry != null && entry.getQuantity() == quantity) continue;
            if (entry == null) {
                entry = new TblSalesReturn(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), CurrentUserDetails.getGpsLocation(),
                        CurrentUserDetails.getGpsAccuracy(), 0, storeId, field.getKey(), distributor.getDistributorId(), DateUtil.getCurrentDateWithTime(), quantity);
                entry.setPlanId(CurrentUserDetails.getPlanId());
                entry.setTickDate(DateUtil.getCurrntDate());
                dao.insertRecords(entry);
            } else {
                entry.setQuantity(quantity);
                entry.setSentFlag(0);
                entry.setMarkForDelete(quantity == 0 ? 1 : 0);
                dao.updateCurrentDateTransaction(entry);
            }
            saved++;
        }
        if (saved == 0) {
            Toast.makeText(this, R.string.no_data_to_submit, Toast.LENGTH_SHORT).show();
            return;
        }
        saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.SALES_RETURN.getFieldTypeValue());
        if (timeSpentOnStoreEnabled) processTimeSpentOnStore(ModuleIdentifierForTransaction.SALES_RETURN.getFieldTypeValue(), storeId);
        if (Gac.getInstance().isNetworkAvailable()) Sync.getInstance().syncOutboundSalesReturn(this);
        Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Asked by CustomFieldUtils before it offers a photo field. */
    public boolean checkCameraPermission() {
        return checkIfCameraPermissionsGranted();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveData();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
