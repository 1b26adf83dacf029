package com.syvivik.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syvivik.R;
import com.syvivik.activity.kotlin.CustomFieldUtils;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.TblBrandsDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblReasonDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.domain.service.SecondarySaleKey;
import com.syvivik.domain.service.SecondarySaleTransaction;
import com.syvivik.domain.service.SecondarySaleTransaction.TransactionStatus;
import com.syvivik.domain.service.SecondarySaleTransactionHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.model.OrderSummaryModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.PriceVerification;
import com.syvivik.util.StoreValidateUtil;
import com.syvivik.util.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the stock and summary sale screens (layout stock_summary_activity): one quantity box per
 * SKU of the store (view id = SKU id, focused SKUs on top, 100 rows a page), brand / category /
 * product filters, optional item and header custom fields, and a "no sales" check box with a
 * reason. Entries are kept per store in {@link #transactions} (SKU -5 carries the header fields);
 * the subclass loads them, writes each one (insert / update / rewrite of an untouched row) and
 * uploads. Extras: SELECTED_STORE_ID, SELECTED_USER_STORE_ASSIGN_ID; without a store the user
 * picks one with the store button.
 */
public abstract class StockSummaryActivity extends BaseActivity {

    protected static final boolean SHOW_ONLY_OWN_BRAND_SKU = true;
    private static final int PAGE_SIZE = 100;
    private static final int REASON_TYPE = 5;

    protected final Map<SecondarySaleKey, SecondarySaleTransactionHelper> transactions = new HashMap<>();
    protected int storeId;
    protected int userStoreAssignId;
    protected int brandId, productCategoryId, productId;
    protected int reasonId;
    protected int typePrice;
    protected boolean callOnPostResume;
    protected TblProjects project, projectNew;
    protected CheckBox noSalesCheckBox;
    protected List<TblSku> skuList = new ArrayList<>();
    protected List<OrderSummaryModel> arlOrderSummary = new ArrayList<>();
    protected Map<String, String> skuDetailMaps = new HashMap<>();

    private final Map<Integer, Button> customFieldButtons = new HashMap<>();
    private int skuShown;
    private boolean restoring;

    /** Closes the "too far away" alert; the sale controls stay hidden. */
    public static class YesListener extends StoreSelectionActivity.YesListener {
    }

    // ---- what each screen supplies ----

    abstract void initializeScreenComponents(String date);

    abstract void initializeTransactionHelper(String date);

    abstract void saveNoSales();

    public abstract void saveData();

    public abstract void showOrHideNoSalesForTodayCheckBox(String salesDate);

    protected abstract StoreValidateUtil createNewStoreValidator(String storeId);

    protected abstract void callStoreImageCaptureActivity(String storeId, String storeName, String userAssignStoreId);

    protected abstract List<TblDynamicFieldAttribute> getDynamicFields();

    protected abstract List<TblDynamicFieldAttribute> getDynamicFieldsForHeader();

    protected abstract List<TblSku> getSkuListFromLocalDatabase();

    protected abstract void showOneSkuAlert();

    protected abstract void insertNewRecord(TblSecondarySaleDao secondarySaleDao, TblDynamicFieldDataStorageDao dynamicDao, SecondarySaleTransaction transaction);

    protected abstract void updateRecord(TblSecondarySaleDao secondarySaleDao, TblDynamicFieldDataStorageDao dynamicDao, SecondarySaleTransaction transaction);

    /** Called for each SKU id whose stored quantity the user removed and confirmed. */
    protected abstract void markTransactionToDelete(int skuId);

    /** A row loaded unchanged from the local database; left as it is unless the screen rewrites it. */
    protected void updateExistRecord(TblSecondarySaleDao secondarySaleDao, TblDynamicFieldDataStorageDao dynamicDao, SecondarySaleTransaction transaction) {
    }

    protected int getDeleteConfirmationMessage() {
        return R.string.delete_transaction;
    }

    // ---- screen ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_summary_activity);
        if (getIntent().getStringExtra("MENU_NAME") != null) setTitle(getIntent().getStringExtra("MENU_NAME"));
        storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        userStoreAssignId = getIntent().getIntExtra("SELECTED_USER_STORE_ASSIGN_ID", 0);
        if (storeId != 0 && userStoreAssignId == 0) {
            StoreDetail detail = new TblStoresDao().fetchStoreDetail(storeId);
            if (detail != null) userStoreAssignId = detail.getUserStoreAssignId();
        }
        TblProjectsDao projectsDao = new TblProjectsDao();
        projectNew = projectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        project = projectsDao.fetchLabelsData(CurrentUserDetails.getProjectId());
        if (project == null) project = new TblProjects();
        if (projectNew == null) projectNew = project;
        project.setHideOrderPdf(projectNew.getHideOrderPdf());
        typePrice = project.getPriceType();
        UiUtil.setViewText(findViewById(R.id.brandTextLabel), project.getBrandsLabel());
        UiUtil.setViewText(findViewById(R.id.categoryTextLabel), project.getProductCategoryLabel());
        UiUtil.setViewText(findViewById(R.id.productTextLabel), project.getProductsLabel());
        UiUtil.setViewText(findViewById(R.id.selectBrandBtn), R.string.brandText);
        UiUtil.setViewText(findViewById(R.id.selectProductCatBtn), R.string.categoryText);
        UiUtil.setViewText(findViewById(R.id.selectProductBtn), R.string.productText);
        UiUtil.setViewText(findViewById(R.id.selectStoreBtn), R.string.selectStoreOption);
        UiUtil.setViewText(findViewById(R.id.select_reason_button), R.string.select_reason_dialog);
        UiUtil.setViewText(findViewById(R.id.addHeaderLevelFieldId), R.string.other_details);
        UiUtil.setViewText(findViewById(R.id.loadMore), "Load more");
        findViewById(R.id.selectStoreBtn).setVisibility(storeId == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.select_reason_button).setVisibility(View.GONE);
        findViewById(R.id.addHeaderLevelFieldId).setVisibility(View.GONE);
        findViewById(R.id.empty_list_message).setVisibility(View.GONE);

        noSalesCheckBox = findViewById(R.id.salesDoneToggleBtn);
        noSalesCheckBox.setText("No sales for today");
        noSalesCheckBox.setOnClickListener(v -> hideOrShowSaleDetails(noSalesCheckBox.isChecked() ? View.GONE : View.VISIBLE));
        findViewById(R.id.selectStoreBtn).setOnClickListener(v -> UiUtil.createDialog(this, R.string.store_HeaderText,
                new TblStoresDao(this).fetchAllStoreListCursor(CurrentUserDetails.getProjectId(), null), new ListItemClickListener(R.id.selectStoreBtn)));
        findViewById(R.id.selectBrandBtn).setOnClickListener(v -> UiUtil.createNewDialogL(this, getString(R.string.brand_HeaderText),
                new TblBrandsDao(this).fetchBrandListDataWithAllOption(CurrentUserDetails.getProjectId()), new ListItemClickListener(R.id.selectBrandBtn)));
        findViewById(R.id.selectProductCatBtn).setOnClickListener(v -> UiUtil.createNewDialogLc(this, getString(R.string.productCategory_HeaderText),
                new TblProductCategoryDao(this).fetchProductCategoryByBrandWithAllOptionData(CurrentUserDetails.getProjectId(), brandId),
                new ListItemClickListener(R.id.selectProductCatBtn)));
        findViewById(R.id.selectProductBtn).setOnClickListener(v -> UiUtil.createNewDialogLp(this, getString(R.string.product_HeaderText),
                new TblProductDao(this).fetchProductListCursorWithAllOptionData(productCategoryId, brandId), new ListItemClickListener(R.id.selectProductBtn)));
        findViewById(R.id.select_reason_button).setOnClickListener(v -> UiUtil.createNewDialogReason(this, getString(R.string.select_reason_dialog),
                new TblReasonDao(this).fetchReasonList(REASON_TYPE), new ListItemClickListener(R.id.select_reason_button)));
        findViewById(R.id.addHeaderLevelFieldId).setOnClickListener(v -> openCustomFields(v, -5, getDynamicFieldsForHeader()));
        findViewById(R.id.loadMore).setOnClickListener(v -> {
            addRows();
            restoreOldData();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            if (storeId == 0) UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.please_select_store));
            else saveData();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected SecondarySaleKey getKey() {
        return new SecondarySaleKey(storeId, 0);
    }

    /** Rebuilds the SKU rows (first page) from the local database and the chosen filters. */
    protected void createDesign() {
        List<TblSku> all = getSkuListFromLocalDatabase();
        skuList = new ArrayList<>();
        for (TblSku sku : all) {
            if (brandId != 0 && (sku.getBrand() == null || sku.getBrand().getBrandId() != brandId)) continue;
            if (productCategoryId != 0 && (sku.getProductCategory() == null || sku.getProductCategory().getProductCategoryId() != productCategoryId)) continue;
            if (productId != 0 && (sku.getProduct() == null || sku.getProduct().getProductId() != productId)) continue;
            skuList.add(sku);
        }
        ((LinearLayout) findViewById(R.id.skuListContainer)).removeAllViews();
        ((LinearLayout) findViewById(R.id.ll_focused_sku)).removeAllViews();
        customFieldButtons.clear();
        skuShown = 0;
        findViewById(R.id.empty_list_message).setVisibility(skuList.isEmpty() ? View.VISIBLE : View.GONE);
        addRows();
        hideOrShowSaleDetails(noSalesCheckBox.isChecked() ? View.GONE : View.VISIBLE);
        restoreOldData();
        if (noSalesCheckBox.getVisibility() != View.INVISIBLE) showOrHideNoSalesForTodayCheckBox(null);
    }

    private void addRows() {
        LinearLayout container = findViewById(R.id.skuListContainer);
        LinearLayout focused = findViewById(R.id.ll_focused_sku);
        boolean customFields = !getDynamicFields().isEmpty();
        int end = Math.min(skuList.size(), skuShown + PAGE_SIZE);
        for (; skuShown < end; skuShown++) {
            TblSku sku = skuList.get(skuShown);
            (sku.getFocusedSku() == 0 ? container : focused).addView(createSkuRow(sku, customFields));
        }
        focused.setVisibility(focused.getChildCount() > 0 ? container.getVisibility() : View.GONE);
        findViewById(R.id.loadMore).setVisibility(skuShown < skuList.size() ? View.VISIBLE : View.GONE);
    }

    private View createSkuRow(final TblSku sku, boolean customFields) {
        int pad = getResources().getDimensionPixelSize(R.dimen.sku_row_left_margin);
        LinearLayout row = new LinearLayout(this);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView name = new TextView(this);
        name.setText(sku.getSkuName());
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f));
        final EditText quantity = new EditText(this);
        quantity.setId(sku.getSkuId());
        quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantity.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (restoring) return;
                String text = s.toString().trim();
                if (text.isEmpty()) removeTransactionFromHelper(sku.getSkuId(), quantity);
                else {
                    try {
                        addTransactionIntoHelper(sku.getSkuId(), Integer.parseInt(text), sku.getSkuName());
                    } catch (NumberFormatException e) {
                        quantity.setError("Invalid quantity");
                    }
                }
            }
        });
        row.addView(quantity, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (customFields) {
            final Button button = new Button(this);
            button.setText("+");
            button.setOnClickListener(v -> {
                String text = quantity.getText().toString().trim();
                if (text.isEmpty() || transactions.get(getKey()) == null || transactions.get(getKey()).get(sku.getSkuId()) == null)
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), "Please enter the quantity first");
                else openCustomFields(button, sku.getSkuId(), getDynamicFields());
            });
            row.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            customFieldButtons.put(sku.getSkuId(), button);
        }
        return row;
    }

    /** Opens the custom fields of the SKU (-5: the header fields) on its transaction. */
    private void openCustomFields(View button, int skuId, List<TblDynamicFieldAttribute> fields) {
        if (fields.isEmpty() || transactions.get(getKey()) == null) return;
        if (transactions.get(getKey()).get(skuId) == null) addTransactionIntoHelper(skuId, 1, "");
        new CustomFieldUtils(this).getDataSet(fields.get(0).getCustomFieldFlag(), button, skuId, null, transactions, 2, storeId, 0, true, false);
    }

    /** Shows or hides the SKU part; the reason button shows when it is hidden (no sales). */
    protected void hideOrShowSaleDetails(int visibility) {
        findViewById(R.id.skuListContainer).setVisibility(visibility);
        LinearLayout focused = findViewById(R.id.ll_focused_sku);
        focused.setVisibility(focused.getChildCount() > 0 ? visibility : View.GONE);
        findViewById(R.id.addHeaderLevelFieldId).setVisibility(getDynamicFieldsForHeader().isEmpty() ? View.GONE : visibility);
        if (visibility != View.VISIBLE) findViewById(R.id.loadMore).setVisibility(View.GONE);
        else findViewById(R.id.loadMore).setVisibility(skuShown < skuList.size() ? View.VISIBLE : View.GONE);
        findViewById(R.id.select_reason_button).setVisibility(visibility == View.VISIBLE || new TblReasonDao(this).fetchReasonList(REASON_TYPE).isEmpty() ? View.GONE : View.VISIBLE);
    }

    // ---- entries ----

    /** Adds the SKU to this store's entries, or sets its quantity; a stored row that changes becomes UPDATE. */
    protected void addTransactionIntoHelper(int skuId, int quantity, String skuName) {
        SecondarySaleTransactionHelper helper = transactions.get(getKey());
        if (helper == null) return;
        SecondarySaleTransaction transaction = helper.get(skuId);
        if (transaction == null) {
            transaction = new SecondarySaleTransaction(0, 0, skuId, 0);
            transaction.setTransactionStatus(TransactionStatus.INSERT);
            transaction.setDynamicFiledForSku(skuId == -5 ? getDynamicFieldsForHeader() : getDynamicFields());
            transaction.setSkuName(skuName);
            if (skuId != -5) {
                getDetailsData(skuId);
                transaction.setPrice(Double.parseDouble(skuDetailMaps.get("PRICE")));
                transaction.setPriceType(typePrice);
            }
        }
        transaction.setCurrentQuantityOfSku(quantity);
        if (transaction.getTransactionStatus() == TransactionStatus.NOT_MODIFIED && transaction.getDatabaseQunatityOfSku() != quantity)
            transaction.setTransactionStatus(TransactionStatus.UPDATE);
        helper.add(skuId, transaction);
    }

    /** An unsaved entry is dropped; a stored one is deleted after the user confirms, else its stored quantity comes back. */
    private void removeTransactionFromHelper(final int skuId, final EditText quantity) {
        final SecondarySaleTransactionHelper helper = transactions.get(getKey());
        if (helper == null || helper.get(skuId) == null) return;
        final SecondarySaleTransaction transaction = helper.get(skuId);
        if (transaction.getTransactionStatus() == TransactionStatus.INSERT) {
            helper.remove(skuId);
            return;
        }
        UiUtil.showConfirm(this, getDeleteConfirmationMessage(), (dialog, which) -> {
            markTransactionToDelete(skuId);
            Button button = customFieldButtons.get(skuId);
            if (button != null) button.getBackground().clearColorFilter();
        }, (dialog, which) -> quantity.setText(String.valueOf(transaction.getDatabaseQunatityOfSku())));
    }

    /** Puts the entered quantities back into the rows (after each rebuild) and marks SKUs with custom values. */
    protected void restoreOldData() {
        SecondarySaleTransactionHelper helper = transactions.get(getKey());
        if (helper == null) return;
        restoring = true;
        for (SecondarySaleTransaction transaction : helper.getAll()) {
            UiUtil.setViewText(findViewById(transaction.getSkuId()), String.valueOf(transaction.getCurrentQuantityOfSku()));
            Button button = customFieldButtons.get(transaction.getSkuId());
            if (button != null && transaction.getDynamicFiledForSku() != null)
                for (TblDynamicFieldAttribute field : transaction.getDynamicFiledForSku())
                    if (field.getFieldValue() != null && !field.getFieldValue().isEmpty()) {
                        button.getBackground().setColorFilter(getResources().getColor(R.color.dim_green), android.graphics.PorterDuff.Mode.SRC_ATOP);
                        break;
                    }
        }
        restoring = false;
    }

    /** True when there is something valid to save (or "no sales" is checked). */
    protected boolean validateTransactions() {
        SecondarySaleTransactionHelper helper = transactions.get(getKey());
        if (helper == null) return false;
        if (noSalesCheckBox.isChecked()) return true;
        List<SecondarySaleTransaction> all = helper.getAll();
        if (all.isEmpty() || all.size() == 1 && all.get(0).getSkuId() == -5) {
            showOneSkuAlert();
            return false;
        }
        for (SecondarySaleTransaction transaction : all) {
            if (transaction.getTransactionStatus() != TransactionStatus.INSERT && transaction.getTransactionStatus() != TransactionStatus.UPDATE)
                continue;
            if (transaction.getCurrentQuantityOfSku() < 0) {
                UiUtil.showAlert(this, getString(R.string.alert), "Please fill valid quantity for the " + project.getSkusLabel() + " " + transaction.getSkuName());
                return false;
            }
            if (transaction.getDynamicFiledForSku() == null) continue;
            for (TblDynamicFieldAttribute field : transaction.getDynamicFiledForSku()) {
                if (field.getMandatary() == 1 && (field.getFieldValue() == null || field.getFieldValue().isEmpty() || field.getFieldValue().equals(field.getFieldLabel()))) {
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), transaction.getSkuId() == -5 || transaction.getSkuName() == null || transaction.getSkuName().isEmpty()
                            ? getString(R.string.mandatory_additional_information)
                            : "Please enter mandatory additional information details for the " + project.getSkusLabel() + " " + transaction.getSkuName());
                    return false;
                }
            }
        }
        return true;
    }

    /** Writes every entry of the store through the screen's insert / update / rewrite. */
    protected void saveSales() {
        SecondarySaleTransactionHelper helper = transactions.get(getKey());
        if (helper == null) return;
        TblSecondarySaleDao secondarySaleDao = new TblSecondarySaleDao(this);
        TblDynamicFieldDataStorageDao dynamicDao = new TblDynamicFieldDataStorageDao(this);
        for (SecondarySaleTransaction transaction : helper.getAll()) {
            if (transaction.getTransactionStatus() == TransactionStatus.INSERT) insertNewRecord(secondarySaleDao, dynamicDao, transaction);
            else if (transaction.getTransactionStatus() == TransactionStatus.UPDATE) updateRecord(secondarySaleDao, dynamicDao, transaction);
            else if (transaction.getTransactionStatus() == TransactionStatus.NOT_MODIFIED) updateExistRecord(secondarySaleDao, dynamicDao, transaction);
        }
    }

    protected void saveDynamicFieldDetails(long id, TblDynamicFieldDataStorageDao dao, List<TblDynamicFieldAttribute> fields, int type) {
        for (TblDynamicFieldAttribute field : fields) dao.insertMasterLocal(dynamicRow(id, field, type));
    }

    /** Updates the stored values; a field without a stored row is inserted. */
    protected void updateDynamicFieldDetails(long id, TblDynamicFieldDataStorageDao dao, List<TblDynamicFieldAttribute> fields, int type) {
        for (TblDynamicFieldAttribute field : fields) {
            TblDynamicFieldDataStorage row = dynamicRow(id, field, type);
            if (field.getId() == 0) dao.insertMasterLocal(row);
            else {
                row.setId(field.getId());
                dao.updateCurrentDateRecored(row);
            }
        }
    }

    private static TblDynamicFieldDataStorage dynamicRow(long id, TblDynamicFieldAttribute field, int type) {
        TblDynamicFieldDataStorage row = new TblDynamicFieldDataStorage();
        row.setCreatedDate(DateUtil.getCurrentDateWithTime());
        row.setFieldId(field.getFieldId());
        row.setFieldLabel(field.getFieldLabel());
        row.setFieldValue(field.getFieldValue());
        row.setProjectId(CurrentUserDetails.getProjectId());
        row.setSaleId((int) id);
        row.setSentFlag(0);
        row.setType(type);
        return row;
    }

    /** Fills skuDetailMaps with the SKU's details and its PRICE for this store and price type. */
    protected void getDetailsData(int skuId) {
        skuDetailMaps = new HashMap<>(new TblSkuDao(this).getSkuDetailsBySkuId(skuId));
        String params = new TblPricesDao(this).fetchParamsPrices(skuId);
        String price = !params.equals("") ? PriceVerification.getCorrectPrice(typePrice, storeId, params, skuDetailMaps.get("SKU_PRICE"), skuId, null)
                : typePrice == 1 ? skuDetailMaps.get("SKU_PRICE") : "0";
        try {
            Double.parseDouble(price);
        } catch (RuntimeException e) {
            price = "0";
        }
        skuDetailMaps.put("PRICE", price);
    }

    protected void showSuccessMessageAndMoveBack(int messageId) {
        new AlertDialog.Builder(this).setTitle(R.string.alertHeader_text).setMessage(messageId).setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.cancel();
                    finish();
                }).show();
    }

    /** False when GPS detection is on and the device is farther from the store than the tolerance. */
    protected boolean checkDistance(int storeId) {
        int allowed = CommonUtil.getToleranceValueBasedOnRole(7, CurrentUserDetails.getProjectId());
        if (allowed == 0) allowed = new TblProjectsDao().fetchToleranceValue();
        if (allowed == 0 || new TblUsersDao().fetchDetectGpsStatus() == 0) return true;
        float distance = new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
        return distance < 0 || distance * 1000 <= allowed;
    }

    /** Store picked in the screen: as if it had come in the intent. */
    private void storeSelected(int id, String name) {
        StoreDetail detail = new TblStoresDao().fetchStoreDetail(id);
        int assignId = detail == null ? 0 : detail.getUserStoreAssignId();
        if (!createNewStoreValidator(String.valueOf(id)).validateStoreImageAndLocation()) {
            callStoreImageCaptureActivity(String.valueOf(id), name, String.valueOf(assignId));
            return;
        }
        storeId = id;
        userStoreAssignId = assignId;
        UiUtil.setViewText(findViewById(R.id.selectStoreBtn), name);
        if (!checkDistance(storeId)) {
            UiUtil.showInfoAlert(this, R.string.errorStoreGpsLocationMsg, new YesListener());
            return;
        }
        for (int viewId : new int[]{R.id.salesDoneToggleBtn, R.id.labelLayout, R.id.testLayout, R.id.summary_sale_date})
            findViewById(viewId).setVisibility(View.VISIBLE);
        initializeScreenComponents(null);
    }

    private class ListItemClickListener implements AdapterView.OnItemClickListener {
        private final int viewId;

        ListItemClickListener(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            UiUtil.closeDialog();
            int id = Integer.parseInt(((TextView) view.findViewById(R.id.listitemid)).getText().toString());
            String text = ((TextView) view.findViewById(R.id.listitemtext)).getText().toString();
            if (viewId == R.id.selectStoreBtn) {
                storeSelected(id, text);
                return;
            }
            UiUtil.setViewText(findViewById(viewId), text);
            if (viewId == R.id.select_reason_button) {
                reasonId = id;
                return;
            }
            if (viewId == R.id.selectBrandBtn) {
                brandId = id;
                productCategoryId = 0;
                UiUtil.setViewText(findViewById(R.id.selectProductCatBtn), R.string.categoryText);
            }
            if (viewId != R.id.selectProductBtn) {
                if (viewId == R.id.selectProductCatBtn) productCategoryId = id;
                productId = 0;
                UiUtil.setViewText(findViewById(R.id.selectProductBtn), R.string.productText);
            } else productId = id;
            if (storeId != 0 && transactions.get(getKey()) != null) createDesign();
        }
    }
}
