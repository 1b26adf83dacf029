/*
 * Runs a per-store product expiry screen. The store comes from the launching intent; brand,
 * category and product pickers plus a search box narrow the SKU list read from the local database.
 * Each SKU row collects expiry entries through dialog fragments, which report back through
 * onFragmentSetData or onSaveProductExpiry into two maps keyed by SKU id: mapProductExpires holds
 * what is still unsaved, and mapList backs the row adapter and also holds today's stored
 * transactions. Saving from the menu first passes a GPS distance check. It then either writes a
 * no-data marker or inserts and updates the pending entries, calls saveDetailsForGreenTick, and on
 * confirmation uploads through Sync. storeId must be set from the intent before createDesign runs,
 * because every SKU query and save uses it.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblBrands;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.TblProductExpire;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.TblBrandsDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProductExpireDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.fragment.ProductExpiryByMonthDialogFragment;
import com.syvivik.fragment.StockExpireDialogFragment;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.LinearLayoutManager;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.SearchSkus;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements both fragment callbacks and the button click handler itself, so the row dialogs and
 * the filter buttons all reach the same fields through this instance.
 */
public class ProductExpiryActivity
        extends BaseActivity
        implements StockExpireDialogFragment.OnFragmentInteractionListener,
        View.OnClickListener, ProductExpiryByMonthDialogFragment.ClickEventCallbacks {


    public static final String TAG = ProductExpiryActivity.class.getSimpleName();
    /**
     * Ids of the current store and filter selections. A value of 0 means nothing is chosen, and 0
     * is passed as such to searchSkuByFilter.
     */
    private int storeId = 0;
    private int brandId = 0;
    private int productId = 0;
    private int productCategoryId = 0;

    private EditText etSearch;
    private ImageView ivClearSearchText;
    private Button btnProductCategory;
    private Button btnProduct;
    private View llBrandHeader;
    private View llBrandLevel;
    private Context mContext;
    private RecyclerView rvSkus;
    private Button btnBrand;
    private RelativeLayout llMain;
    private TextView emptyListMessage;

    /**
     * Holds entries reported by the row dialogs that are not yet saved, keyed by SKU id. Saving
     * from the menu writes this map and then clears it, and back navigation checks it for unsaved
     * work.
     */
    private HashMap<Integer, ArrayList<TblProductExpire>> mapProductExpires = new HashMap();
    /**
     * Per-SKU entry lists handed to the row adapter. It keeps entries across filter and search
     * changes, so rows still show earlier edits after a rebuild. It starts empty so that the first
     * createDesign can seed it with today's stored transactions.
     */
    private HashMap<Integer, ArrayList<TblProductExpire>> mapList = new HashMap();

    private TblProjects project;
    private ProductExpirySkuRowRecycleAdapter skuRowRecycleAdapter;
    /**
     * True when the database already holds a check for this store today. In that case a checked
     * no-data box saves nothing new.
     */
    private boolean isTodayChecked = false;
    /**
     * Set once anything is written to the local table, and nothing here resets it. It decides
     * whether the green tick is recorded, which save message appears, and whether OK closes the
     * screen.
     */
    private boolean insertedNewData = false;
    /**
     * Set to true in getThereIsNew and never cleared in this class.
     */
    private boolean thereIsNew = false;
    private String searchWord = "";
    /**
     * Count of SKUs in the latest list; createDesign overwrites it with the list size on every
     * run.
     */
    private int skuEnd = 0;
    private SearchView searchView;
    /**
     * tblSkusGlobal is the filtered and searched query result, and newTblSkus is the copy handed
     * to the adapter; createDesign refills both.
     */
    private List<TblSku> tblSkusGlobal = new ArrayList();
    private List<TblSku> newTblSkus = new ArrayList();
    private CheckBox cbNoDataToReport;
    /**
     * Set by the text watcher so that the next createDesign knows it was triggered by a search
     * edit; createDesign clears it at the end.
     */
    private boolean onTextChangedFlag = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_expiry);
        this.mContext = this;
        this.cbNoDataToReport = findViewById(R.id.salesDoneToggleBtn);
        this.llBrandHeader = findViewById(R.id.labelLayout);
        this.llBrandLevel = findViewById(R.id.testLayout);
        this.rvSkus = findViewById(R.id.skuList);
        this.btnBrand =  findViewById(R.id.selectBrandBtn);
        this.btnProductCategory =  findViewById(R.id.selectProductCatBtn);
        this.btnProduct = findViewById(R.id.selectProductBtn);
        this.etSearch =  findViewById(R.id.search_bar_text);
        this.ivClearSearchText =  findViewById(R.id.clear_search_text);
        this.btnBrand.setOnClickListener(this);
        this.btnProductCategory.setOnClickListener(this);
        this.btnProduct.setOnClickListener(this);
        this.ivClearSearchText.setOnClickListener(this);

        // The project settings read here decide the expiry entry mode, the manufacture-month
        // handling on insert, and the outlet label used in the distance warning.
        this.project = new TblProjectsDao(this).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());

        this.emptyListMessage = findViewById(R.id.empty_list_message);
        this.llMain = findViewById(R.id.eachUnitSaleMainLayout);
        this.etSearch.addTextChangedListener(this.textWatcher);

        // Checking the box hides the brand header, the filter row and the SKU list; unchecking it
        // shows them again.
        this.cbNoDataToReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                turnLayoutVisibleOrGone(llBrandHeader,llBrandLevel,rvSkus,isChecked);
            }
        });
        // Must run before createDesign so that storeId is set for the SKU query and for loading
        // today's transactions.
        getIntentValues();
        // Any failure while building the list is only printed, which leaves the screen without
        // rows rather than closing it.
        try {
            createDesign();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If entries exist for today, the no-data option is hidden. If only a no-data check
        // exists, the box starts checked, and because the listener is already attached this also
        // hides the lists.
        boolean todayProductExist = new TblProductExpireDao(this).isTodayProductExist(storeId);
        isTodayChecked = new TblProductExpireDao(this).isTodayProductChecked(storeId);
        if (todayProductExist) {
            this.cbNoDataToReport.setVisibility(View.GONE);
        }
        if ((this.isTodayChecked) && (!todayProductExist)) {
            this.cbNoDataToReport.setChecked(true);
        }
    }

    /**
     * Reads the title, the store and the time-spent flag from the launching intent. The store is
     * applied only when both its name and a non-zero id are present, so a missing id leaves
     * storeId at 0.
     */
    private void getIntentValues() {
        if (getIntent() != null) {
            String titleName = getIntent().getStringExtra("MENU_NAME");

            if ((titleName != null) && (titleName.length() > 0)) {
                setTitle(titleName);
            }

            String storeVal = getIntent().getStringExtra("SELECTED_STORE_NAME");
            Integer storeIdVal = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
            timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
            if ((storeVal != null) && (storeIdVal != 0)) {
                Button btn = findViewById(R.id.selectStoreBtn);
                btn.setText(storeVal);
                storeId = storeIdVal;
            }

        }
        // With a store selected, the filter and list views are made visible.
        if (storeId != 0) {
            turnLayoutVisibleOrGone(llBrandHeader, llBrandLevel, rvSkus, false);
        }
    }

    /**
     * Shows the three views when isChecked is false and sets them to GONE when it is true. A null
     * Boolean would throw on unboxing.
     */
    private void turnLayoutVisibleOrGone(View llBrandHeader, View llBrandLevel, RecyclerView rvSkus, Boolean isChecked) {
        if (!isChecked) {
            llBrandHeader.setVisibility(View.VISIBLE);
            llBrandLevel.setVisibility(View.VISIBLE);
            rvSkus.setVisibility(View.VISIBLE);
        } else {
            llBrandHeader.setVisibility(View.GONE);
            llBrandLevel.setVisibility(View.GONE);
            rvSkus.setVisibility(View.GONE);
        }
    }

    /**
     * Offers the project's own brands, with the all option the DAO adds, in a picker whose row
     * clicks go to a listener bound to the brand button.
     */
    private void onBrandClick() {
        TblBrandsDao brandsDao = new TblBrandsDao(this);
        ArrayList<TblBrands> tblBrandsArrayList = brandsDao.fetchOwnBrandListDataWithAllOption(CurrentUserDetails.getProjectId());
        UiUtil.createNewDialogL(this, getString(R.string.brand_HeaderText), tblBrandsArrayList, new ListItemClickListenerWithoutCursor(R.id.selectBrandBtn));
    }

    private void onProductCategoryClick() {
        TblProductCategoryDao productCategoryDao = new TblProductCategoryDao(this);
        // Categories offered are limited to the current brandId, which may be 0.
        ArrayList<TblProductCategory> tblProductCategoryArrayList = productCategoryDao.fetchProductCategoryByBrandWithAllOptionData(CurrentUserDetails.getProjectId(), brandId);
        UiUtil.createNewDialogLc(this, getString(R.string.productCategory_HeaderText), tblProductCategoryArrayList, new ListItemClickListenerWithoutCursor(R.id.selectProductCatBtn));
    }

    private void onProductClick() {
        TblProductDao productDao = new TblProductDao(this);
        // Products offered are limited to the current category and brand ids.
        ArrayList<TblProduct> tblProductArrayList = productDao.fetchProductListCursorWithAllOptionData(productCategoryId, brandId);
        UiUtil.createNewDialogLp(this, getString(R.string.product_HeaderText), tblProductArrayList, new ListItemClickListenerWithoutCursor(R.id.selectProductBtn));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_primary_sale, menu);
        // The primary sale menu is reused, but its search action is hidden; searching goes through
        // etSearch instead.
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the save action does work here. Out of range, nothing is saved. With the no-data box
     * checked, a marker is written unless today is already checked. Otherwise all pending entries
     * are saved and the pending map is cleared.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            this.etSearch.clearFocus();
            if (!checkDistance(storeId)) {
                UiUtil.showInfoAlert(this, "You are too far away from the actual " + project.getOutletLabel() + " location.", new StoreSelectionActivity.YesListener());
            } else if (this.cbNoDataToReport.isChecked()) {
                if (!this.isTodayChecked) {
                    saveNoProductToBeReportedToday();
                }
            } else {
                saveProductExpiryData(this.mapProductExpires);
                this.mapProductExpires.clear();
            }
            // insertedNewData also stays true from earlier saves, so the green tick call can
            // repeat on later saves in the same visit.
            if (this.insertedNewData) {
                saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.PRODUCT_EXPIRY.getFieldTypeValue());
            }
            // The confirmation dialog appears only within range; out of range, the info alert
            // above is the only feedback.
            if(checkDistance(storeId)) {
                showAlertSave();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the list reported for one SKU in both maps under the SKU id of its first entry,
     * replacing any earlier list for that SKU, then redraws the row at position. An empty list
     * throws on get(0); that exception is swallowed and the row is still refreshed.
     */
    public void onFragmentSetData(ArrayList<TblProductExpire> tblProductExpires, int position) {
        try {
            this.mapProductExpires.put(tblProductExpires.get(0).getSkuId(), tblProductExpires);
            this.mapList.put(tblProductExpires.get(0).getSkuId(), tblProductExpires);
        } catch (Exception e) {
            e.getMessage();
        }
        // Throws NullPointerException if the list has no adapter yet.
        Objects.requireNonNull(this.rvSkus.getAdapter()).notifyItemChanged(position);
    }

    /**
     * Auto-selects levels that have exactly one option and cascades downward. Each level runs only
     * if the level above is set, and nextViewId makes the method recurse to the next level.
     * Example: with a store set and a single brand of id 7, brandId becomes 7 and the category
     * level runs. If that brand has two categories, the helper returns "0" and productCategoryId
     * becomes 0, so the product level then does nothing.
     */
    private void getSubcategoryOfSingleCategory(int viewId) {
        int nextViewId = 0;
        String id;
        switch (viewId) {

            case R.id.selectBrandBtn:
                if (storeId != 0) {
                    // Overwrites brandId, which becomes 0 when the list does not hold exactly one
                    // brand.
                    id = getIdAndSetElementTextBrandWithoutCursor(new TblBrandsDao(this).fetchBrandListData(CurrentUserDetails.getProjectId()));
                    brandId = Integer.parseInt(id);
                    nextViewId = R.id.selectProductCatBtn;
                }
                break;
            case R.id.selectProductCatBtn:
                if (brandId != 0) {
                    id = getIdAndSetElementTextCategoryWitoutCursor(new TblProductCategoryDao(this).fetchProductCategoryByBrandData(CurrentUserDetails.getProjectId(), brandId));
                    productCategoryId = Integer.parseInt(id);
                    nextViewId = R.id.selectProductBtn;
                }
                break;
            case R.id.selectProductBtn:
                if (productCategoryId != 0) {
                    id = getIdAndSetElementTextProductWithoutCursor(new TblProductDao(this).fetchProductListCursorData(productCategoryId, 0));
                    productId = Integer.parseInt(id);
                }
                break;
        }
        if (nextViewId != 0) {
            getSubcategoryOfSingleCategory(nextViewId);
        }
    }

    /**
     * Returns the id of the only category as text and writes its name on the category button. Any
     * other list size, including empty, returns "0" and leaves the button unchanged; the caller's
     * parseInt turns that into 0.
     */
    private String getIdAndSetElementTextCategoryWitoutCursor(ArrayList<TblProductCategory> tblProductCategoryArrayList) {
        String id = "0";
        if (tblProductCategoryArrayList.size() == 1) {
            id = tblProductCategoryArrayList.get(0).getProductCategoryId() + "";
            String name = tblProductCategoryArrayList.get(0).getProductCategoryName();
            if (findViewById(R.id.selectProductCatBtn) instanceof Button) {
                ((Button) findViewById(R.id.selectProductCatBtn)).setText(name);
            }
        }
        return id;
    }

    /**
     * Follows the same single-item rule as the category helper, applied to brands and the brand
     * button.
     */
    private String getIdAndSetElementTextBrandWithoutCursor(ArrayList<TblBrands> tblBrandsArrayList) {
        String id = "0";
        if (tblBrandsArrayList.size() == 1) {
            id = tblBrandsArrayList.get(0).getBrandId() + "";
            String name = tblBrandsArrayList.get(0).getBrandName();
            if (findViewById(R.id.selectBrandBtn) instanceof Button) {
                ((Button) findViewById(R.id.selectBrandBtn)).setText(name);
            }
        }
        return id;
    }

    /**
     * Follows the same single-item rule as the category helper, applied to products and the
     * product button.
     */
    private String getIdAndSetElementTextProductWithoutCursor(ArrayList<TblProduct> tblProductArrayList) {
        String id = "0";
        if (tblProductArrayList.size() == 1) {
            id = tblProductArrayList.get(0).getProductId() + "";
            String name = tblProductArrayList.get(0).getProductName();
            if (findViewById(R.id.selectProductBtn) instanceof Button) {
                ((Button) findViewById(R.id.selectProductBtn)).setText(name);
            }
        }
        return id;
    }

    /**
     * Queries SKUs for the current store and filters, then narrows them by searchWord. While a
     * search word is set, llMain is hidden and emptyListMessage shows only when nothing matches;
     * with no search word, both return to their normal state.
     */
    private List<TblSku> getSkuListFromLocalDatabase() {
        List<TblSku> tblSkuArrayList = new TblSkuDao(this).searchSkuByFilter(brandId, productCategoryId, productId, true, storeId);

        if (!this.searchWord.equals("")) {
            llMain.setVisibility(View.GONE);
            tblSkuArrayList = SearchSkus.searchSkusByWord(tblSkuArrayList, this.searchWord);
            if (tblSkuArrayList.size() == 0) {
                emptyListMessage.setVisibility(View.VISIBLE);
            } else {
                emptyListMessage.setVisibility(View.GONE);
            }
        } else {
            emptyListMessage.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        }

        return tblSkuArrayList;
    }

    /**
     * Rebuilds the SKU list and creates a new adapter over it on every filter or search change.
     * SKUs already in mapList keep their entry lists and new ones get an empty list, so edits
     * survive a rebuild. mapList is never pruned, so it can also hold SKUs that are no longer
     * shown.
     */
    private void createDesign() {
        if (this.onTextChangedFlag) {
            this.skuEnd = 0;
        }
        tblSkusGlobal = getSkuListFromLocalDatabase();

        // Today's stored transactions are loaded only when mapList starts empty, in practice on
        // the first run. After any run that lists at least one SKU the map is non-empty, and later
        // runs skip this database read.
        boolean isMapListEmpty = false;
        if (this.mapList.size() == 0) {
            isMapListEmpty = true;
        }

        skuEnd = tblSkusGlobal.size();
        List<TblProductExpire> tranasctionlist;
        newTblSkus.clear();

        for (int i = 0; i < skuEnd; i++) {
            if (mapList.containsKey(tblSkusGlobal.get(i).getSkuId())) {
                mapList.put(tblSkusGlobal.get(i).getSkuId(), mapList.get(tblSkusGlobal.get(i).getSkuId()));
            } else {
                mapList.put(tblSkusGlobal.get(i).getSkuId(), new ArrayList<>());
            }
            newTblSkus.add(tblSkusGlobal.get(i));
        }

        if (isMapListEmpty) {
            tranasctionlist = new TblProductExpireDao(mContext).fetchAllCurrentDateTransactions(storeId);

            // Each stored transaction is appended to its SKU's list, and the list is created when
            // the SKU is absent or mapped to null. An SKU with three records today therefore ends
            // up with a three-entry list.
            for (TblProductExpire ob : tranasctionlist) {

                if (mapList.containsKey(ob.getSkuId())) {
                    if (mapList.get(ob.getSkuId()) == null) {
                        ArrayList l = new ArrayList();
                        l.add(ob);
                        mapList.put(ob.getSkuId(), l);
                    } else {
                        ArrayList l = mapList.get(ob.getSkuId());
                        l.add(ob);
                        mapList.put(ob.getSkuId(), l);
                    }
                } else {
                    ArrayList l = new ArrayList();
                    l.add(ob);
                    mapList.put(ob.getSkuId(), l);
                }
            }
        }


        try {
            // The cast holds because newTblSkus is created as an ArrayList and never reassigned.
            skuRowRecycleAdapter = new ProductExpirySkuRowRecycleAdapter(this, this, storeId, this.searchWord, (ArrayList<TblSku>) newTblSkus, this.mapList);
            rvSkus.setLayoutManager(new LinearLayoutManager(this.mContext));
            rvSkus.setAdapter(skuRowRecycleAdapter);
            rvSkus.setHasFixedSize(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.onTextChangedFlag = false;
    }

    /**
     * Writes every pending entry that passes the project's validation, updating rows that already
     * have an id and inserting the rest with the current user, project, plan, store and GPS
     * context. When expiryTypes is 1, an entry needs a non-zero quantity and a non-empty expiry
     * month. Otherwise it needs a non-zero expiry date and either a non-zero quantity or a zero
     * quantity with canBeZero set to 1. Entries that fail these checks are skipped silently.
     */
    private void saveProductExpiryData(HashMap<Integer, ArrayList<TblProductExpire>> mapProductExpires) {
        for (Iterator iterator = mapProductExpires.keySet().iterator(); iterator.hasNext(); ) {
            int key = ((Integer) iterator.next());

            for (TblProductExpire obj : mapProductExpires.get(key)) {

                if (project.getExpiryTypes() == 1) {
                    if ((obj.getQuantity() != 0 && obj.getExpiryMonth() != null && !obj.getExpiryMonth().isEmpty())) {
                        // A non-zero id means the row already exists locally, so only sentFlag
                        // (reset to 0) and createdDate are refreshed before the update.
                        if (obj.getId() != 0) {
                            obj.setSentFlag(0);
                            obj.setCreatedDate(DateUtil.getCurrentDateWithTime());
                            new TblProductExpireDao(mContext).updateCurrentDateTransaction(obj);
                            insertedNewData = true;
                        } else {
                            obj.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
                            obj.setGpsLocation(CurrentUserDetails.getGpsLocation());
                            obj.setProjectId(CurrentUserDetails.getProjectId());
                            obj.setStoreId(storeId);
                            Log.e(TAG, "saveProductExpiryData-" + obj.getTransDateTime());
                            obj.setCreatedDate(DateUtil.getCurrentDateWithTime());
                            obj.setMarkForDelete(0);
                            obj.setPlanId(CurrentUserDetails.getPlanId());
                            obj.setNoProductToReport(0);
                            obj.setUserId(CurrentUserDetails.getUserId());

                            new TblProductExpireDao(mContext).insertMasterLocal(obj, project.getManufactureMonthRequired());
                            insertedNewData = true;
                        }
                    }
                } else {
                    if ((obj.getQuantity() != 0 && obj.getProductExpireDate() != 0) || (obj.getQuantity() == 0 && obj.getCanBeZero() == 1 && obj.getProductExpireDate() != 0)) {

                        if (obj.getId() != 0) {
                            // The expiry date arrives as epoch milliseconds and is formatted in
                            // the device time zone to yyyyMMdd, then parsed back. The stored long
                            // therefore holds eight decimal digits instead of milliseconds, and
                            // the month fields are blanked for this mode.
                            String dateResult = formatDate(obj.getProductExpireDate());
                            obj.setProductExpireDate(Long.parseLong(dateResult));
                            obj.setSentFlag(0);
                            obj.setCreatedDate(DateUtil.getCurrentDateWithTime());
                            obj.setExpiryMonth("");
                            obj.setManufacturinngMonth("");
                            new TblProductExpireDao(mContext).updateCurrentDateTransaction(obj);
                            insertedNewData = true;
                        } else {
                            obj.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
                            obj.setGpsLocation(CurrentUserDetails.getGpsLocation());
                            obj.setProjectId(CurrentUserDetails.getProjectId());
                            obj.setStoreId(storeId);
                            Log.e(TAG, "saveProductExpiryData-" + obj.getTransDateTime());
                            obj.setCreatedDate(DateUtil.getCurrentDateWithTime());
                            String dateResult = formatDate(obj.getProductExpireDate());
                            obj.setMarkForDelete(0);
                            obj.setProductExpireDate(Long.parseLong(dateResult));
                            obj.setPlanId(CurrentUserDetails.getPlanId());
                            obj.setNoProductToReport(0);
                            obj.setUserId(CurrentUserDetails.getUserId());
                            obj.setExpiryMonth("");
                            obj.setManufacturinngMonth("");
                            new TblProductExpireDao(mContext).insertMasterLocal(obj, project.getManufactureMonthRequired());
                            insertedNewData = true;
                        }
                    }
                }

            }
        }
        // insertedNewData may already be true from an earlier save, so this deletion can also run
        // when this call wrote nothing.
        if (this.insertedNewData) {
            String d = "" + DateUtil.getCurrentDateWithTime();
            new TblProductExpireDao(mContext).deleteNoExpiryTransactions(
                    storeId, CurrentUserDetails.getProjectId(), d);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with a message that depends on insertedNewData.
     * Pressing OK starts the upload either way, but closes the screen only after something was
     * saved; otherwise the user stays here to enter data.
     */
    private void showAlertSave() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        alertDialog.setTitle(getString(R.string.product_expiry_alert));
        alertDialog.setCancelable(false);

        if (!checkDistance(storeId)) {
            UiUtil.showInfoAlert(this, "You are too far away from the actual " + project.getOutletLabel() + " location.", new StoreSelectionActivity.YesListener());
        } else if (this.insertedNewData) {
            alertDialog.setMessage(getResources().getString(R.string.saved_product_expiry));
        } else {
            alertDialog.setMessage(getString(R.string.please_enter_product_expire_data_for_atleast_one_sku));
        }
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                testNetworkConnectionAndUploadProductExpiryData();
                dialog.dismiss();
                if (insertedNewData) {
                    finish();
                }
            }

        });
        alertDialog.show();
    }

    /**
     * Decides whether the device is close enough to the store to save. A non-zero role tolerance
     * with GPS detection on takes priority. Otherwise the project tolerance is used, and the check
     * passes outright when that tolerance is 0 or detection is off. A negative distance from
     * calculateStoreDistance also passes. The distance is multiplied by 1000 before comparison and
     * equality passes: 0.25 becomes 250, which passes a tolerance of 250 or 300 but fails one of
     * 200.
     */
    private boolean checkDistance(int storeId) {
        float tolerance = 0;

        float pointToPoint = 0;
        int storePlanToleranceValue = CommonUtil.getToleranceValueBasedOnRole(2, CurrentUserDetails.getProjectId());

        if (storePlanToleranceValue != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {
            pointToPoint = new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
            if (pointToPoint < 0) {
                return true;
            } else {
                tolerance = storePlanToleranceValue;
                pointToPoint *= 1000;

                if (!(pointToPoint > tolerance)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            if ((new TblProjectsDao().fetchToleranceValue() == 0) || (new TblUsersDao().fetchDetectGpsStatus() == 0)) {
                return true;
            } else {
                pointToPoint = new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
                if (pointToPoint < 0) {
                    return true;
                } else {
                    tolerance = new TblProjectsDao().fetchToleranceValue();
                    pointToPoint *= 1000;

                    if (!(pointToPoint > tolerance)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
    }


    /**
     * Records time spent on the store for this module, then hands the outbound product expiry sync
     * to AsyncUploadDataUtil. The Uploadable returns true whatever the sync outcome.
     */
    private void testNetworkConnectionAndUploadProductExpiryData() {
        processTimeSpentOnStore(ModuleIdentifierForTransaction.PRODUCT_EXPIRY.getFieldTypeValue(), storeId);
        new AsyncUploadDataUtil(this, new Uploadable() {
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundProductExpiry(ProductExpiryActivity.this);
                return true;
            }
        }).execute("");
    }

    /**
     * Stores one marker row for today with noProductToReport set to 1, zero quantity and expiry
     * date, and empty month fields, then records the green tick. The caller skips this call when
     * isTodayChecked is already true.
     */
    private void saveNoProductToBeReportedToday() {
        TblProductExpire obj = new TblProductExpire();

        obj.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        obj.setGpsLocation(CurrentUserDetails.getGpsLocation());
        obj.setProjectId(CurrentUserDetails.getProjectId());
        obj.setStoreId(storeId);
        obj.setTransDateTime(DateUtil.getCurrentDateWithTime());
        obj.setCreatedDate(DateUtil.getCurrentDateWithTime());
        obj.setMarkForDelete(0);
        obj.setProductExpireDate(0L);
        obj.setQuantity(0);
        obj.setPlanId(CurrentUserDetails.getPlanId());
        obj.setNoProductToReport(1);
        obj.setUserId(CurrentUserDetails.getUserId());
        obj.setExpiryMonth("");
        obj.setManufacturinngMonth("");

        new TblProductExpireDao(mContext).insertMasterLocal(obj, project.getManufactureMonthRequired());
        this.insertedNewData = true;
        saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.PRODUCT_EXPIRY.getFieldTypeValue());
    }

    /**
     * Converts epoch milliseconds to yyyyMMdd text in the default time zone. Locale.US keeps the
     * digits ASCII, so the caller's Long.parseLong can read them.
     */
    private String formatDate(long mills) {

        String dateResult = "";

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mills);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        dateResult = sdf.format(cal.getTime());

        return dateResult;
    }

    /**
     * Sets thereIsNew when any entry in the map has isnew or saved equal to 1. It never clears the
     * flag, so one positive result lasts for the life of the activity.
     */
    private void getThereIsNew(HashMap<Integer, ArrayList<TblProductExpire>> map) {
        for (int key : map.keySet()) {
            for (TblProductExpire obj : map.get(key)) {
                if (obj.getIsnew() == 1) {
                    this.thereIsNew = true;
                }
                if (obj.getSaved() == 1) {
                    this.thereIsNew = true;
                }
            }
        }
    }

    /**
     * Asks for confirmation before leaving when pending entries are flagged new or saved. The
     * negative button does nothing, which keeps the user on this screen.
     */
    public void onBackPressed() {
        getThereIsNew(this.mapProductExpires);
        if (this.thereIsNew) {
            UiUtil.showAlert(this, getString(R.string.do_you_want_to_go_back_all_changes_will_be_descarded), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every edit rebuilds the list through createDesign with the new text as searchWord. The clear
     * icon is visible only while there is text.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (!s.toString().isEmpty()) {
                ivClearSearchText.setVisibility(View.VISIBLE);
            } else {
                ivClearSearchText.setVisibility(View.INVISIBLE);
            }
            searchWord = s.toString();
            onTextChangedFlag = true;
            createDesign();
        }
    };

    /**
     * Opens the matching picker for the three filter buttons. The clear icon empties the field,
     * which fires the text watcher and rebuilds the list without a search word.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectBrandBtn:
                onBrandClick();
                break;
            case R.id.selectProductCatBtn:
                onProductCategoryClick();
                break;
            case R.id.selectProductBtn:
                onProductClick();
                break;
            case R.id.clear_search_text:
                etSearch.setText("");
                break;
        }
    }

    /**
     * Handles a row click in a picker for the button whose id it was built with. The row view
     * carries id, text and status strings in three TextViews, and the id or status is parsed with
     * Integer.parseInt, so a non-numeric value would throw.
     */
    private class ListItemClickListenerWithoutCursor implements AdapterView.OnItemClickListener {
        private int viewId;

        ListItemClickListenerWithoutCursor(int viewId) {
            this.viewId = viewId;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Resetting first clears this level and the levels below it, so choosing a new brand
            // drops the old category and product before the cascade runs.
            resetViewsText(this.viewId);
            String itemId = ((TextView) view.findViewById(R.id.listitemid)).getText().toString();
            String itemText = ((TextView) view.findViewById(R.id.listitemtext)).getText().toString();
            String itemStatus = ((TextView) view.findViewById(R.id.listitemstatus)).getText().toString();
            View v = findViewById(viewId);

            // For the store picker, the store id comes from the status field rather than the id
            // field, and brands are then auto-selected.
            if (viewId == R.id.selectStoreBtn) {
                storeId = Integer.parseInt(itemStatus);
                getSubcategoryOfSingleCategory(R.id.selectBrandBtn);
            }


            if (v instanceof Button) {
                ((Button) findViewById(this.viewId)).setText(itemText);
            }

            // Each choice stores its id, lets lower levels that have a single option fill
            // themselves in, and rebuilds the list; errors during the rebuild are swallowed.
            if (viewId == R.id.selectBrandBtn) {
                brandId = Integer.parseInt(itemId);
                getSubcategoryOfSingleCategory(R.id.selectProductCatBtn);
                try {
                    ProductExpiryActivity.this.skuEnd = 0;
                    ProductExpiryActivity.this.createDesign();
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            if (viewId == R.id.selectProductCatBtn) {
                productCategoryId = Integer.parseInt(itemId);
                getSubcategoryOfSingleCategory(R.id.selectProductBtn);
                try {
                    ProductExpiryActivity.this.skuEnd = 0;
                    ProductExpiryActivity.this.createDesign();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            if (viewId == R.id.selectProductBtn) {
                productId = Integer.parseInt(itemId);
                try {
                    ProductExpiryActivity.this.skuEnd = 0;
                    ProductExpiryActivity.this.createDesign();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            // Closes the picker dialog after the choice has been applied.
            UiUtil.closeDialog();
        }

        // Falls through on purpose: resetting a level also resets every level below it.
        private void resetViewsText(int viewId) {
            // A store button id matches no case, so picking a store resets no filter.
            switch (viewId) {
                case R.id.selectBrandBtn:
                    brandId = 0;
                    btnBrand.setText(getString(R.string.brandText));
                case R.id.selectProductCatBtn:
                    productCategoryId = 0;
                    btnProductCategory.setText(getString(R.string.categoryText));
                case R.id.selectProductBtn:
                    productId = 0;
                    btnProduct.setText(getString(R.string.productText));
            }
        }
    }

    /**
     * Stores the list like onFragmentSetData, with the same empty-list and adapter behaviour, and
     * also hides the no-data checkbox once any entry is pending.
     */
    public void onSaveProductExpiry(ArrayList<TblProductExpire> tblProductExpires, int position) {
        try {
            this.mapProductExpires.put(tblProductExpires.get(0).getSkuId(), tblProductExpires);
            this.mapList.put(tblProductExpires.get(0).getSkuId(), tblProductExpires);

            if (this.mapProductExpires.size() > 0) {
                cbNoDataToReport.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.getMessage();
        }
        Objects.requireNonNull(this.rvSkus.getAdapter()).notifyItemChanged(position);
    }
}
