/*
 * Runs the per-unit sales screen for one store. The user picks a store, which is auto-selected
 * when only one is mapped. They can narrow a brand, category and product filter and then work
 * through a paged list of SKU rows. Each row has a quantity button that lists today's recorded
 * units and an Add button that opens a dialog with a serial-number field and configurable dynamic
 * fields. Values entered in a dialog collect in mCustomFieldsValue keyed by field id, are
 * validated, and are then written as a TblEachUnitSale row plus TblDynamicFieldDataStorage rows
 * before an async upload starts. Store-level header fields reuse the same dialog with SKU id -5,
 * and while a mandatory header field is unfilled the SKU list stays hidden. The list is rebuilt by
 * setting callOnPostResume and calling onPostResume, which runs createDesign once and clears the
 * flag.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.syvivik.R;
import com.syvivik.adapter.StoresCustomAdapter;
import com.syvivik.database.TblBrands;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblEachUnitSale;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblSKUTertiaryNormsDao;
import com.syvivik.database.TblSku;
import com.syvivik.database.TblStores;
import com.syvivik.database.dao.TblBrandsDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblEachUnitSaleDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DialogComponentValidator;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.util.ElementValidator;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.PriceVerification;
import com.syvivik.util.SearchSkus;
import com.syvivik.util.StoreValidateUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;
import com.syvivik.widget.CustomTypefaceSpan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EachUnitSaleActivity extends BaseActivity implements SearchView.OnQueryTextListener, DatePickerDialogHelper.IDatePickerInterface {

    /**
     * Seed for newIdPrefix and the initial currentViewId in createDesign; if no SKU row is
     * rendered, newIdPrefix falls back to this value.
     */
    private static final int idPrefix = R.font.roboto_medium_numbers;
    private static final int customFieldButtonIdPrefix = R.bool.abc_action_bar_embed_tabs;
    /**
     * Request code for AddStoreActivity; onActivityResult uses it to append the newly added store
     * to mStoresList.
     */
    private static final int ADD_STORE_REQUEST = 500;
    private Context mContext;
    private LinearLayout mParentLayoutOfDynamicComponent, mLlFocusedSku;
    private Dialog mDialog;
    private int mStoreId;
    private int mBrandId;
    private int mProductCategoryId;
    private int mProductId;
    private List<TblStores> mStoresList;
    private StoresCustomAdapter mStoresCustomAdapter;
    private TblEachUnitSaleDao mTblEachUnitSaleDao;
    private ImageView mImagePreview;
    /**
     * Values of the open dialog's fields keyed by view id (dynamic field id, or the serial field
     * id). Text watchers put non-empty text and remove the key on empty text, so mandatory checks
     * only test key presence. The map is replaced when a new item dialog opens and when header
     * values are loaded.
     */
    private Map<Integer, String> mCustomFieldsValue;
    private ProgressBar mProgressBar;
    private Button mBtnOutletHeaderField;
    private TextView mNoStore;
    /**
     * Field type codes compared against Integer.parseInt of
     * TblDynamicFieldAttribute.getFieldType() when building and validating dialog components; a
     * code not listed here produces no component.
     */
    private static final int MULTI_SELECT = 4;
    private static final int EDIT_TEXT = 1;
    private static final int EDIT_TEXT_NUMBER = 2;
    private static final int SINGLE_SELECT = 3;
    private static final int EDIT_TEXT_DECIMAL = 6;
    private static final int IMAGE_TYPE = 5;
    private static final int EMAIL = 8;
    private static final int DATE = 7;
    private TblProjects mProjObj;
    private final ImageUtil mImageUtil = new ImageUtil(this);
    /**
     * Options ticked in the multi-select dialog. getCheckedItemsArray seeds it from the current
     * selection, the checkbox callbacks add and remove entries, and it is cleared after OK or
     * Cancel so the next dialog starts fresh.
     */
    private final List<String> mSelectedOptions = new ArrayList<>();
    /**
     * Validators for the components of the dialog currently being built. It is cleared before each
     * dialog is built, and validate() runs every entry after the page-level validators.
     */
    private final List<DialogComponentValidator> mDynamicElementList = new ArrayList<>();
    /**
     * Ids of the dynamic fields in the most recently built dialog; the no-sale save adds them to
     * the skip list so that only the store selection is validated.
     */
    private final List<Integer> mDynamicFieldIdList = new ArrayList<>();
    private Menu mEachUnitMenu;
    /**
     * Image or PDF field id mapped to its button, so that camera and gallery results, which arrive
     * through onActivityResult, can relabel the button for curFieldId.
     */
    private final HashMap<Integer, Button> mImageFieldButton = new HashMap<>();
    private final String TAG = EachUnitSaleActivity.class.getSimpleName();
    private Button mLoadMoreBtn;
    /**
     * One-shot flag read by onPostResume. Callers set it and then call onPostResume directly to
     * force a single createDesign pass.
     */
    public boolean callOnPostResume = false;
    /**
     * SKUs currently shown: skuListByCategory narrowed by searchWord, or the same list when there
     * is no search word. Paging indexes into this list.
     */
    private List<TblSku> skuList = new ArrayList<>();
    /**
     * SKUs returned by the brand/category/product/store query before the search filter is applied.
     * The showSkuShown* methods read it to trim the filter lists.
     */
    private List<TblSku> skuListByCategory;

    /**
     * Text typed in the store dialog's search box; each keystroke narrows mStoresList with it.
     */
    private String searchText = "";

    /**
     * Search text from the action-bar SearchView. It filters skuList and bolds the matching part
     * of each SKU label.
     */
    private String searchWord = "";
    private SearchView searchView;

    private final static int CAMERA_REQUEST_IMAGE_CAPTURE = 200;

    /**
     * SKU id and price of the dialog being filled. createCustomFieldsUsingXML sets them,
     * getEachUnitObj reads them, and a successful save resets both to 0.
     */
    private int skuId = 0;
    private double skuPrice = 0;
    private ScrollView scroll;
    /**
     * Number of rows already rendered from skuList. Each createDesign pass renders up to 100 more
     * starting at this index.
     */
    private int skuShown = 0;
    /**
     * When true, the next createDesign appends the next page instead of rebuilding; the append
     * branch resets it to false.
     */
    private boolean loadMore = false;
    /**
     * Last view id assigned to a rendered row. The load-more branch adds each SKU id to it to
     * produce ids for the appended rows.
     */
    private int newIdPrefix = idPrefix;
    /**
     * Project price type passed to PriceVerification. A value of 1 makes the SKU details dialog
     * fall back to the SKU table's own price when no price params exist.
     */
    private int typePrice;
    private TextView emptyListMessage;
    private static final int REQUEST_CAMERA = 100;
    /**
     * Id of the field the user last acted on. Date picks, list picks, multi-select OK, and camera
     * or gallery results all write into mCustomFieldsValue under it, so it must be set before any
     * of those is launched.
     */
    private int curFieldId;
    private CheckBox mCheckBoxSales;
    private ArrayList<TblBrands> brandsList;
    private ArrayList<TblProductCategory> productCategoryList;
    private ArrayList<TblProduct> productList;
    private TblProjects projectslabels=null;
    private List<TblStores> listStores = null;
    private boolean projectContainsNorms;
    /**
     * Mapped-store filter received from the launching intent. It is passed to every store query
     * and forwarded to StoreImageCaptureActivity so that activity can return here with it.
     */
    private String mappedStores;
    /**
     * Option labels shown in chooser lists. The click handlers compare the picked text against
     * these strings, so each label is also the key that selects the action.
     */
    private String IMAGE_CAMERA = "Image From Camera";
    private String IMAGE_GALLERY = "Image / PDF From Gallery";
    private String ADD_NEW = "Add New";
    /**
     * Base name chosen just before the gallery picker opens; the returned image or PDF is copied
     * to a private file with this name, and the encoding step reads it back.
     */
    private String mImageFileName;
    private String VIEW_PDF = "View PDF";
    private String DOWNLOAD_PDF = "Download Pdf";

    private int REQUEST_IMAGE_PDF_GALLERY = 201;
    /**
     * The chooser dialog most recently shown, kept so the item click handler can dismiss it before
     * acting on the choice.
     */
    private AlertDialog alertDialog;

    /**
     * Sets up labels and DAOs, then either auto-selects down the store, brand, category and
     * product chain, or takes a store passed in the intent. A passed store outside the GPS
     * tolerance gets an alert whose OK closes the screen. Otherwise the SKU list is built, and it
     * is shown only when every mandatory header field already has a value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.each_unit_sale_activity);
        mContext = EachUnitSaleActivity.this;
        mLoadMoreBtn = this.findViewById(R.id.loadMore);
        mCheckBoxSales = findViewById(R.id.salesDoneToggleBtn);
        mTblEachUnitSaleDao = new TblEachUnitSaleDao(EachUnitSaleActivity.this);
        projectslabels = new TblProjects();
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        projectslabels = tblProjectsDao.fetchLabelsData(CurrentUserDetails.getProjectId());
        this.mCustomFieldsValue = new HashMap<>();
        this.mBtnOutletHeaderField = findViewById(R.id.addHeaderLevelFieldId);
        TextView brand = findViewById(R.id.brandTextLabel);
        TextView category = findViewById(R.id.categoryTextLabel);
        TextView product = findViewById(R.id.productTextLabel);
        brand.setText(projectslabels.getBrandsLabel());
        category.setText(projectslabels.getProductCategoryLabel());
        product.setText(projectslabels.getProductsLabel());
        // Cached once here because createSkuRow and setSkuDetailsOnView read it for every row and
        // every details dialog.
        typePrice = projectslabels.getPriceType();
        emptyListMessage = (TextView) findViewById(R.id.empty_list_message);

        scroll = (ScrollView) findViewById(R.id.scroll1);
        Gac application = (Gac) getApplication();
        Gac.sendGaData(application.getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
        mProjObj = new TblProjectsDao(EachUnitSaleActivity.this).fetchProjectByProjectId(CurrentUserDetails.getProjectId());
        if (getIntent() != null) {
            String selectedStoreName = getIntent().getStringExtra("SELECTED_STORE_NAME");
            int previouslySelectedStoreId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
            mappedStores = getIntent().getStringExtra("MAPPED_STORES");

            // A missing name or id 0 means no store was preselected, so the auto-selection cascade
            // starts from the store level.
            if (selectedStoreName == null || previouslySelectedStoreId == 0) {
                getSubcategoryOfSingleCategory(R.id.btn_select_store);

            } else {
                Button selectStoreBtn = findViewById(R.id.btn_select_store);
                selectStoreBtn.setText(selectedStoreName);

                mStoreId = previouslySelectedStoreId;
                boolean inTolerance = checkDistance(mStoreId);
                if (!inTolerance) {
                    UiUtil.showInfoAlert(EachUnitSaleActivity.this, R.string.errorStoreGpsLocationMsg, new YesListener());

                } else {

                    // Setting the flag and then calling onPostResume directly runs createDesign
                    // immediately; onPostResume clears the flag afterwards, so a later real resume
                    // does not rebuild again.
                    callOnPostResume = true;
                    onPostResume();
                    hideCheckBoxIfSalePresentForToday(mStoreId);
                    mBtnOutletHeaderField.setVisibility(View.VISIBLE);
                    // dynamicFieldMandatoryValidation returns true when a mandatory header field
                    // is still empty, so this branch runs only when all mandatory header fields
                    // are filled.
                    if (!dynamicFieldMandatoryValidation()) {
                        hideOrShowSaleDetails(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the save button's space in the layout
                        // while hiding it during normal SKU entry.
                        findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);
                        getSubcategoryOfSingleCategory(R.id.selectBrandBtn);

                    } else {
                        hideOrShowSaleDetails(View.GONE);

                    }

                }
            }


        } else {
            getSubcategoryOfSingleCategory(R.id.btn_select_store);

        }

    }

    /**
     * Decides which action-bar items appear. Add Store appears only when menu 14 is available to
     * the user and no store is chosen yet; isMenuPresent returns "NA" otherwise, and its returned
     * text becomes the title. The search item follows the SKU containers' visibility.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem addNewStoreItem = menu.findItem(R.id.action_add_store);
        TblMenusDao tblMenusDao = new TblMenusDao(this);
        String addstoreName = tblMenusDao.isMenuPresent(14, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        if (addstoreName.equalsIgnoreCase("NA") || mStoreId != 0) {
            addNewStoreItem.setVisible(false);
        } else {
            addNewStoreItem.setTitle(addstoreName);
            addNewStoreItem.setVisible(true);
        }

        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        // Collapsing the search view clears the query, which fires onQueryTextChange with an empty
        // string and rebuilds the unfiltered list.
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                searchView.setQuery("", false);
                return true;
            }
        });

        if (findViewById(R.id.skuListContainer).getVisibility() == View.VISIBLE && skuList.size() > 0) {
            searchItem.setVisible(true);
        } else {
            searchItem.setVisible(false);
        }
        // This check runs after the previous one and overwrites its result, so the search item
        // ends up visible only when the focused-SKU container is visible and skuList is non-empty.
        if (findViewById(R.id.ll_focused_sku).getVisibility() == View.VISIBLE && skuList.size() > 0) {
            searchItem.setVisible(true);
        } else {
            searchItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Keeps the menu so hideOrShowSaleDetails can re-run onPrepareOptionsMenu whenever the
     * containers change visibility.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.each_unit_sale_menu, menu);
        mEachUnitMenu = menu;
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Opens AddStoreActivity for a result; the added store is merged into the store list in
     * onActivityResult.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add_store) {
            Intent intent = new Intent(EachUnitSaleActivity.this, AddStoreActivity.class);
            startActivityForResult(intent, ADD_STORE_REQUEST);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checkbox handler for "no sale today". Checking it hides the SKU area and header button and
     * shows the save button, which calls saveNoSale. Unchecking it restores the same state as
     * choosing a store: it rebuilds the list and shows it only when all mandatory header fields
     * are filled.
     */
    public void onSalesDoneClicked(View view) {

        boolean checked = ((CheckBox) view).isChecked();

        if (checked) {

            mBtnOutletHeaderField.setVisibility(View.GONE);
            hideOrShowSaleDetails(View.GONE);
            findViewById(R.id.saveBtn).setVisibility(View.VISIBLE);

        } else {

            findViewById(R.id.saveBtn).setVisibility(View.GONE);
            mBtnOutletHeaderField.setVisibility(View.VISIBLE);
            callOnPostResume = true;
            onPostResume();
            if (!dynamicFieldMandatoryValidation()) {
                hideOrShowSaleDetails(View.VISIBLE);
                findViewById(R.id.saveBtn).setVisibility(View.GONE);

            } else {
                hideOrShowSaleDetails(View.GONE);

            }
        }
        // Drops validators left over from a closed dialog so the next validate() call, such as in
        // the no-sale save, does not check components that are no longer shown.
        mDynamicElementList.clear();

    }

    /**
     * Shows or hides the four SKU-area containers together. When showing them, the load-more
     * button appears only if fewer rows are rendered than skuList holds; for example, 250 SKUs
     * with 100 rendered rows shows the button. The action-bar menu is then refreshed so the search
     * item follows.
     */
    private void hideOrShowSaleDetails(int visibility) {
        findViewById(R.id.ll_focused_sku).setVisibility(visibility);
        findViewById(R.id.skuListContainer).setVisibility(visibility);
        findViewById(R.id.labelLayout).setVisibility(visibility);
        findViewById(R.id.testLayout).setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            Log.e(TAG, "Child Count- " + mParentLayoutOfDynamicComponent.getChildCount());
            Log.e(TAG, "Sku List Size- " + skuList.size());
            // Rows in both containers are counted because focused SKUs go to mLlFocusedSku while
            // the others go to mParentLayoutOfDynamicComponent.
            if (mParentLayoutOfDynamicComponent != null && ((mParentLayoutOfDynamicComponent.getChildCount() + mLlFocusedSku.getChildCount()) < skuList.size())) {
                mLoadMoreBtn.setVisibility(View.VISIBLE);
            } else {
                mLoadMoreBtn.setVisibility(View.GONE);
            }
        } else {
            mLoadMoreBtn.setVisibility(View.GONE);
        }
        if (mEachUnitMenu != null) {
            onPrepareOptionsMenu(mEachUnitMenu);
        }
    }

    /**
     * Click handler for the store and filter buttons. The brand, product and category lists are
     * loaded on first use and trimmed to entries that occur in skuListByCategory, so createDesign
     * must have run first. Categories and products are then narrowed by the current brand and
     * category before the choice dialog opens.
     */
    public void doShowOptionsList(View view) {
        switch (view.getId()) {
            case R.id.btn_select_store:
                createSelectStoreDialog();
                break;
            case R.id.selectBrandBtn:
                if (brandsList == null) {
                    brandsList = new TblBrandsDao(this).fetchBrandListDataWithAllOption(CurrentUserDetails.getProjectId());
                    showSkuShownBrand();
                }
                UiUtil.createNewDialogL(EachUnitSaleActivity.this, getString(R.string.brand_HeaderText), brandsList, new ListItemClickListener(R.id.selectBrandBtn));
                break;
            case R.id.selectProductBtn:
                if (productList == null) {
                    productList = new TblProductDao(this).fetchProductListWithAllData(0, 0);
                    showSkuShownProduct();
                }
                UiUtil.createNewDialogLp(EachUnitSaleActivity.this, getString(R.string.product_HeaderText), filterProductList(), new ListItemClickListener(R.id.selectProductBtn));
                break;
            case R.id.selectProductCatBtn:

                if (productCategoryList == null) {
                    productCategoryList = new TblProductCategoryDao(this).fetchProductCategoryByBrandWithAllData(CurrentUserDetails.getProjectId(), 0);
                    showSkuShownProductCategory();
                }
                UiUtil.createNewDialogLc(EachUnitSaleActivity.this, getString(R.string.productCategory_HeaderText), filterProductCategoryList(), new ListItemClickListener(R.id.selectProductCatBtn));
                break;

            default:
                break;
        }

    }

    /**
     * Switches createDesign into append mode for the next page of up to 100 rows.
     */
    public void loadMoreSku(View v) {
        loadMore = true;
        callOnPostResume = true;
        onPostResume();
    }

    /**
     * The cases deliberately have no break, so clearing a level also clears every level below it.
     * Store clears brand, category and product; brand clears category and product; category clears
     * product. Button labels revert to their prompts in the same way.
     */
    private void resetViewsText(int id) {

        switch (id) {
            case R.id.btn_select_store:
                mStoreId = 0;
                mBrandId = 0;
                mProductCategoryId = 0;
                mProductId = 0;
                UiUtil.setViewText(findViewById(R.id.selectBrandBtn), getString(R.string.brandText));
                UiUtil.setViewText(findViewById(R.id.selectProductCatBtn), getString(R.string.categoryText));
                UiUtil.setViewText(findViewById(R.id.selectProductBtn), getString(R.string.productText));
            case R.id.selectBrandBtn:
                mBrandId = 0;
                mProductCategoryId = 0;
                mProductId = 0;
                UiUtil.setViewText(findViewById(R.id.selectProductCatBtn), R.string.categoryText);
                UiUtil.setViewText(findViewById(R.id.selectProductBtn), getString(R.string.productText));
            case R.id.selectProductCatBtn:
                mProductCategoryId = 0;
                mProductId = 0;
                UiUtil.setViewText(findViewById(R.id.selectProductBtn), getString(R.string.productText));
            case R.id.selectProductBtn:
                mProductId = 0;

                break;

            default:

        }

    }

    /**
     * The save button is visible only while the no-sale checkbox is checked, so this call takes
     * the no-sale branch, which needs no dialog and no ids.
     */
    public void saveNoSale(View v) {
        saveEachUnitSaleDetails(null, 0, 0, null);
    }

    /**
     * Returns true when the open dialog may close. When the no-sale checkbox is checked, it
     * records a single no-sale row for the store and finishes the activity. Otherwise it validates
     * the page, the dialog components and the serial number, then delegates to saveSale. The SKU
     * id and price are reset after success so the next dialog starts clean.
     */
    private boolean saveEachUnitSaleDetails(Dialog dialog, int eachUnitId, long pkValOnServer, DynamicFieldTypeForScreen dynamicFieldType) {
        if (mCheckBoxSales.isChecked()) {

            // Brand, category and product buttons, the serial field and every dynamic field id are
            // skipped, so only the store selection is validated for a no-sale save.
            List<Integer> inputEditTextIds = new ArrayList<Integer>() {
                {
                    add(R.id.selectBrandBtn);
                    add(R.id.selectProductCatBtn);
                    add(R.id.selectProductBtn);
                    add(R.id.serialNoText);
                }
            };
            List<Integer> skipValidationList = new ArrayList<>(getDynamicFieldIdList());
            skipValidationList.addAll(inputEditTextIds);
            boolean isValidationSuccessful = validate(skipValidationList.toArray(new Integer[0]));

            if (isValidationSuccessful && new StoreValidateUtil(mStoreId, this).validateGpsLocation(CurrentUserDetails.getGpsLocation())) {

                // With no dialog and a null type, getEachUnitObj takes its item branch, so it also
                // deletes the store's header row; the sale flag is then overridden to no-sale.
                TblEachUnitSale eachUnitSale = getEachUnitObj(null, dynamicFieldType);
                eachUnitSale.setSaleForToday(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY);
                TblEachUnitSaleDao tblEachUnitSaleDao = new TblEachUnitSaleDao();

                List<TblEachUnitSale> tblEachUnitSales = tblEachUnitSaleDao.fetchImeiForToday(-1, mStoreId);

                // If today's rows for the store, fetched with -1 as the SKU argument, are exactly
                // one no-sale row, nothing is written and the screen just closes.
                if (tblEachUnitSales.size() == 1 && tblEachUnitSales.get(0).getSaleForToday().equals(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY)) {

                    finish();

                } else {
                    // Otherwise today's rows for the store are removed first, so the single
                    // no-sale row replaces any earlier sale entries before upload starts.
                    new TblEachUnitSaleDao(this).deleteTodaysSaleForStore(eachUnitSale);
                    eachUnitSale.setSerialNumber("");
                    eachUnitSale.setIsStockSale(0);
                    new TblEachUnitSaleDao(this).insertMasterLocal(eachUnitSale);
                    testNetworkConnectionAndUploadEachUnitSale();

                    finish();

                }
            }


        } else {

            boolean isValidationSuccessful = validate();

            if (!isValidationSuccessful) {
                return false;

            } else {
                boolean serialNumberValidationSuccess;

                // Header dialogs never add a serial field, so this lookup returns null for them
                // and the serial checks are skipped.
                EditText serialNumberEt = dialog.findViewById(R.id.serialNoText);
                if (serialNumberEt != null) {

                    String serialNumber = serialNumberEt.getText().toString();

                    if (mProjObj.isManadatoryProductCode()) {
                        // Trimmed length must lie inclusively within the project's bounds. For
                        // example, with min 15 and max 15, "12345" fails and the dialog stays
                        // open.
                        if ((serialNumber.trim().length() < mProjObj.getMinLengthSerialNumber()) || (serialNumber.trim().length() > mProjObj.getMaxLengthSerialNumber())) {
                            serialNumberValidationSuccess = false;
                            UiUtil.showAlert(dialog.getContext(), getString(R.string.validation_error), "Please enter IMEI number of " + mProjObj.getMinLengthSerialNumber() + " to " + mProjObj.getMaxLengthSerialNumber() + " characters.");

                            return false;

                        } else {
                            serialNumberValidationSuccess = true;

                        }
                    } else {
                        serialNumberValidationSuccess = true;

                    }

                    // Serial data type 2 allows only ASCII letters and digits; "AB12" passes,
                    // while "AB-12" fails because the pattern finds the hyphen.
                    if (serialNumberValidationSuccess && mProjObj.getSerialNumDataType() == 2) {
                        Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
                        Matcher matcher = pattern.matcher(serialNumber);
                        boolean numFound = matcher.find();
                        if (numFound) {
                            UiUtil.showAlert(dialog.getContext(), getString(R.string.validation_error), (getString(R.string.invalid_imei_number)));
                            return false;

                        }

                    }
                }

                boolean isSaved = saveSale(dialog, eachUnitId, pkValOnServer, dynamicFieldType);
                if (!isSaved) {
                    return false;
                }

            }

        }

        skuId = 0;
        skuPrice = 0;
        return true;
    }

    /**
     * Checks GPS again, builds the record, and inserts it unless the DAO reports a conflict, in
     * which case an alert is shown and the method still returns true. Mandatory dynamic fields are
     * checked before insert. Dynamic values are stored under the new row's id, taken from
     * getHighestId right after insert, or under eachUnitId when editing. Item saves start an
     * upload and a list refresh; header saves reveal the SKU area.
     */
    private boolean saveSale(Dialog dialog, int eachUnitId, long pkValOnServer, DynamicFieldTypeForScreen dynamicFieldType) {
        StoreValidateUtil storeValidateUtil = new StoreValidateUtil(mStoreId, this);
        boolean validatedLocation = storeValidateUtil.validateGpsLocation(CurrentUserDetails.getGpsLocation());
        if (!validatedLocation) {
            return false;
        }

        TblEachUnitSaleDao tblEachUnitSaleDao = new TblEachUnitSaleDao(this);
        TblEachUnitSale eachUnitSale = getEachUnitObj(dialog, dynamicFieldType);
        eachUnitSale.setId(eachUnitId);
        eachUnitSale.setPkValOnServer(pkValOnServer);

        boolean isRecordExist = tblEachUnitSaleDao.isRecordExist(eachUnitSale);
        if (!isRecordExist) {
            UiUtil.showAlert(
                    EachUnitSaleActivity.this,
                    getResources().getString(R.string.alertHeader_text),
                    getResources().getString(R.string.alert_saleAlreadyExist)
            );
        } else {
            // Header and item dialogs draw their mandatory fields from different attribute lists,
            // so the check must use the list that matches the dialog type.
            boolean isMandatoryFieldEmpty = isMandatoryFieldEmpty(dynamicFieldType == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM ? getDynamicFields() : getDynamicFieldsForHeader());
            if (isMandatoryFieldEmpty) {
                return false;
            }

            tblEachUnitSaleDao.insertMasterLocal(eachUnitSale);
            // getHighestId must run after insertMasterLocal so that it returns the row just
            // written; swapping these two steps would attach the values to the previous record.
            if (eachUnitId == 0) {
                saveDynamicFieldData(tblEachUnitSaleDao.getHighestId(), dialog, dynamicFieldType);
            } else {
                saveDynamicFieldData(eachUnitId, dialog, dynamicFieldType);
            }

            if (dynamicFieldType == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM) {
                testNetworkConnectionAndUploadEachUnitSale();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(R.string.alert_eachUnitSaveSuccess);
                alertDialogBuilder.setTitle(R.string.alertHeader_text);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton(
                        getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dlg, int which) {
                                dlg.cancel();
                                dlg.dismiss();
                                // ProductList shows a short progress dialog and then rebuilds the
                                // list so the quantity buttons reflect the new sale.
                                new ProductList(getString(R.string.refreshing_product_list)).execute();
                            }
                        }
                );
                alertDialogBuilder.create().show();
            } else {
                hideOrShowSaleDetails(View.VISIBLE);
            }

        }

        return true;
    }

    /**
     * Wraps the sync upload in AsyncUploadDataUtil, which runs it as an async task; the Uploadable
     * callback always reports success.
     */
    private void testNetworkConnectionAndUploadEachUnitSale() {
        new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncUploadEachUnitSaleRequest(EachUnitSaleActivity.this);
                return true;
            }
        }).execute("");
    }

    /**
     * Builds a record stamped with the current date, time, GPS, project, user and store. Header
     * records get SKU id -5, an empty serial, and sent flag 0 when a sale already exists today or
     * -1 otherwise. Item records take the dialog serial and the cached SKU id and price. They also
     * update the store's header flag when a dialog type is given, or delete the header row when
     * the type is null, as in the no-sale path.
     */
    private TblEachUnitSale getEachUnitObj(Dialog dialog, DynamicFieldTypeForScreen dynamicFieldType) {
        String serialNumber = null;
        if (dialog != null && dynamicFieldType == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM) {
            serialNumber = ((EditText) dialog.findViewById(R.id.serialNoText)).getText().toString().trim();

        }

        TblEachUnitSale eachUnitSale = new TblEachUnitSale();
        eachUnitSale.setCreatedDate(DateUtil.getCurrntDate());
        eachUnitSale.setTransDateTime(DateUtil.getCurrentDateWithTime());
        eachUnitSale.setGpsLocation(CurrentUserDetails.getGpsLocation());
        eachUnitSale.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        eachUnitSale.setProjectId(CurrentUserDetails.getProjectId());
        if (dynamicFieldType == DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER) {
            eachUnitSale.setSerialNumber("");
            eachUnitSale.setSkuId(-5);
            if (mTblEachUnitSaleDao.isTodaySaleExist(mStoreId)) {
                eachUnitSale.setSentFlag(0);

            } else {
                eachUnitSale.setSentFlag(-1);

            }

        } else {
            eachUnitSale.setSerialNumber(serialNumber);
            eachUnitSale.setSkuId(skuId);
            eachUnitSale.setPrice(skuPrice);
            eachUnitSale.setPriceType(projectslabels.getPriceType());
            eachUnitSale.setSentFlag(0);
            if (dynamicFieldType != null) {
                mTblEachUnitSaleDao.updateHeaderFlag(mStoreId);
            } else {
                mTblEachUnitSaleDao.deleteHeader(mStoreId);
            }

        }
        eachUnitSale.setIsStockSale(0);
        eachUnitSale.setStoreId(mStoreId);
        eachUnitSale.setUserId(CurrentUserDetails.getUserId());
        eachUnitSale.setSaleForToday(TblEachUnitSale.Sales.SALES_DONE);
        return eachUnitSale;
    }

    /**
     * Reports the first mandatory field missing from mCustomFieldsValue, with a toast that uses
     * its label without stars. Presence of the key is enough because empty text is never kept in
     * the map.
     */
    private boolean isMandatoryFieldEmpty(List<TblDynamicFieldAttribute> tblDynamicFieldAttributes) {
        for (TblDynamicFieldAttribute fieldsAttr : tblDynamicFieldAttributes) {
            if (fieldsAttr.getMandatary() == 1) {
                if (!mCustomFieldsValue.containsKey(fieldsAttr.getFieldId())) {
                    Gac.getInstance().showMessage(fieldsAttr.getFieldLabel().replace("*", "") + " cannot be empty");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces, rather than appends, the stored dynamic values for one sale and type. Earlier rows
     * are deleted, then one row is inserted for each field of the matching list that has a value
     * in mCustomFieldsValue. Fields without a value are left unstored.
     */
    private void saveDynamicFieldData(int eachUnitId, Dialog dialog, DynamicFieldTypeForScreen dynamicFieldType) {
        List<TblDynamicFieldAttribute> dynamicFields = dynamicFieldType == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM ? getDynamicFields() : getDynamicFieldsForHeader();
        TblDynamicFieldDataStorageDao dynamicFieldDataStorageDao = new TblDynamicFieldDataStorageDao(EachUnitSaleActivity.this);
        dynamicFieldDataStorageDao.deletePreviousData(eachUnitId, dynamicFieldType.getFieldTypeValue());
        for (TblDynamicFieldAttribute field : dynamicFields) {
            if (mCustomFieldsValue.containsKey(field.getFieldId())) {
                String fieldValue = mCustomFieldsValue.get(field.getFieldId());
                TblDynamicFieldDataStorage dynamicFieldDataStorage = new TblDynamicFieldDataStorage();
                dynamicFieldDataStorage.setCreatedDate(DateUtil.getCurrentDateWithTime());
                dynamicFieldDataStorage.setFieldId(field.getFieldId());
                dynamicFieldDataStorage.setFieldLabel(field.getFieldLabel());
                dynamicFieldDataStorage.setFieldValue(fieldValue);
                dynamicFieldDataStorage.setProjectId(CurrentUserDetails.getProjectId());
                dynamicFieldDataStorage.setSentFlag(0);
                dynamicFieldDataStorage.setSaleId(eachUnitId);
                dynamicFieldDataStorage.setType(dynamicFieldType.getFieldTypeValue());
                dynamicFieldDataStorageDao.insertMasterLocal(dynamicFieldDataStorage);

            }
        }

    }

    /**
     * Linear search by field id; returns null when no attribute matches.
     */
    private TblDynamicFieldAttribute findById(int fieldId, List<TblDynamicFieldAttribute> fields) {
        for (TblDynamicFieldAttribute attr : fields) {
            if (attr.getFieldId() == fieldId) {
                return attr;
            }
        }
        return null;

    }

    /**
     * Drops validators whose ids are listed, then runs the page validators and the dialog
     * validators in order, stopping at the first failure in each loop. Removal uses a probe built
     * with zero message ids, so it depends on ElementValidator equality matching on the element
     * id.
     */
    private boolean validate(Integer... skipValidationByIds) {
        List<ElementValidator> validateableElementList = getValidatableElementList();
        for (int eleId : skipValidationByIds) {
            validateableElementList.remove(new ElementValidator(this, eleId, 0, 0));
        }
        boolean validateSuccessful = true;

        for (ElementValidator elementValidator : validateableElementList) {
            // A true return from ElementValidator.validate() means the element failed, which is
            // why the loop sets failure and stops on true.
            boolean currentValidationFailed = elementValidator.validate();
            if (currentValidationFailed) {
                validateSuccessful = false;
                break;
            }
        }

        for (DialogComponentValidator elementValidator : mDynamicElementList) {
            boolean currentValidationFailed = elementValidator.validate();
            if (currentValidationFailed) {
                validateSuccessful = false;
                break;
            }
        }

        return validateSuccessful;
    }

    /**
     * Built fresh on each call, so removals made by validate() never carry over to later calls.
     */
    private List<ElementValidator> getValidatableElementList() {
        List<ElementValidator> validateableElementList = new ArrayList<>();
        validateableElementList.add(
                new ElementValidator(
                        this,
                        R.id.btn_select_store,
                        R.string.selectStoreOption,
                        R.string.pleaseSelectStore_text
                )
        );
        validateableElementList.add(
                new ElementValidator(
                        this,
                        R.id.selectBrandBtn,
                        R.string.selectBrandOption,
                        R.string.pleaseSelectBrand_text
                )
        );
        validateableElementList.add(
                new ElementValidator(
                        this,
                        R.id.selectProductCatBtn,
                        R.string.selectProductCatOption,
                        R.string.pleaseSelectProductCat_text
                )
        );
        validateableElementList.add(
                new ElementValidator(
                        this,
                        R.id.selectProductBtn,
                        R.string.selectProductOption,
                        R.string.pleaseSelectProduct_text
                )
        );

        return validateableElementList;

    }

    /**
     * Starts a ZXing scan for the listed formats on camera 0; the scanned text comes back through
     * onActivityResult into the dialog's serial field.
     */
    private void scanSerialNumber() {
        final IntentIntegrator integrator = new IntentIntegrator(EachUnitSaleActivity.this);
        ArrayList<String> barcodeFormats = new ArrayList<String>();
        barcodeFormats.add("QR_CODE");
        barcodeFormats.add("CODE_128");
        barcodeFormats.add("CODE_39");
        barcodeFormats.add("EAN_13");
        barcodeFormats.add("UPC_A");
        integrator.setDesiredBarcodeFormats(barcodeFormats);
        integrator.setPrompt(this.getString(R.string.scan_a_barcode));
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }

    /**
     * Handles four kinds of results. An added store is merged into the list, and a barcode result
     * fills the serial field. A camera capture or a gallery pick, image or PDF, is encoded into
     * mCustomFieldsValue for curFieldId. The camera and gallery checks sit outside the first if,
     * so they run even after the ZXing branch has looked at the same result.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_STORE_REQUEST) {
                if (resultCode == RESULT_OK && data != null) {
                    int addedStoreId = data.getIntExtra("ADDED_STORE_ID", 0);
                    ArrayList<Integer> applicableMenus = data.getIntegerArrayListExtra("APPLICABLE_MENUS");
                    // The new store joins the list only when its applicable menus include 2. An
                    // unloaded list is fetched whole; a loaded list gets just the new store
                    // appended.
                    if (applicableMenus.contains(2)) {
                        if (mStoresList == null) {
                            mStoresList = new TblStoresDao(EachUnitSaleActivity.this).fetchAllListDataStores(CurrentUserDetails.getProjectId(), mappedStores);
                        } else {
                            TblStoresDao tblStoresDao = new TblStoresDao(EachUnitSaleActivity.this);
                            TblStores storeObj = tblStoresDao.getStoreDetails(addedStoreId);
                            mStoresList.add(storeObj);
                        }
                    }

                }

            } else {

                // Every other successful result is offered to the ZXing parser first; for a
                // request code that is not its own it yields null, and the result goes to super.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

                //retrieve scan result
                if (result != null) {
                    //we have a result
                    String serialNumber = result.getContents();

                    if (serialNumber == null) {
                        Toast.makeText(EachUnitSaleActivity.this, getString(R.string.cancelled), Toast.LENGTH_LONG).show();
                    } else {
                        Toast toast = Toast.makeText(EachUnitSaleActivity.this, "Scanned : " + serialNumber, Toast.LENGTH_LONG);
                        toast.show();
                        // The scan fills the serial field of the dialog currently held in mDialog;
                        // if no dialog has been opened yet, the toast still shows.
                        if (mDialog != null) {
                            EditText editText = mDialog.findViewById(R.id.serialNoText);
                            editText.setText(result.getContents());
                        }
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        if (requestCode == REQUEST_CAMERA || requestCode == CAMERA_REQUEST_IMAGE_CAPTURE) {

            if (resultCode == RESULT_OK) {

                // The captured image is loaded into mImagePreview on a separate thread.
                // changeImageFieldValue then re-encodes the file the capture activity wrote and
                // relabels the field's button.
                this.mImageUtil.processImage();
                Thread imageLoadThread = this.mImageUtil.getImageProgressThread(mImagePreview, null);
                imageLoadThread.start();
                Toast.makeText(getApplicationContext(), getString(R.string.image_captured), Toast.LENGTH_LONG).show();
                try {
                    changeImageFieldValue();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG).show();
            }

        }
        if (requestCode == REQUEST_IMAGE_PDF_GALLERY && data != null) {
            if (resultCode == RESULT_OK) {
                Uri selectedFileUri = data.getData();
                ContentResolver contentResolver = this.getContentResolver();
                // The MIME type reported by the content resolver decides the handling: image types
                // are copied into EUS_Images as .jpg and PDF into EUS_Documents as .pdf. Any other
                // type is ignored without a message.
                String fileType = contentResolver.getType(selectedFileUri);
                try {
                    if (fileType.startsWith("image")) {
                        ContextWrapper contextWrapper = new ContextWrapper(Gac.getInstance().getApplicationContext());
                        File path = contextWrapper.getDir("EUS_Images", Context.MODE_PRIVATE);
                        File file = new File(path, mImageFileName + ".jpg");
                        copyInputStreamToFile(contentResolver.openInputStream(selectedFileUri), file);
                        this.mImageUtil.processImage();
                        Thread imageLoadThread = this.mImageUtil.getImageProgressThread(mImagePreview, file);
                        imageLoadThread.start();
                        updateImageFieldValue();

                    } else if (fileType.startsWith("application/pdf")) {
                        ContextWrapper contextWrapper = new ContextWrapper(Gac.getInstance().getApplicationContext());
                        File pdfDirectory = contextWrapper.getDir("EUS_Documents", Context.MODE_PRIVATE);
                        File file = new File(pdfDirectory, mImageFileName + ".pdf");
                        copyInputStreamToFile(contentResolver.openInputStream(selectedFileUri), file);
                        updatePdfFieldValue();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to attach the selected file", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Re-encodes the copied gallery image as JPEG at quality 80 and stores it as a data URL. The
     * 23-character "data:image/jpeg;base64," prefix is what setImageFromBitmapEncodedString strips
     * and what the button click checks for "data:image".
     */
    private void updateImageFieldValue() throws IOException {
        ContextWrapper contextWrapper = new ContextWrapper(Gac.getInstance().getApplicationContext());
        File path = contextWrapper.getDir("EUS_Images", Context.MODE_PRIVATE);
        File file = new File(path, mImageFileName + ".jpg");
        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] imageInByte = byteArrayOutputStream.toByteArray();
        mImageFieldButton.get(curFieldId).setText(getString(R.string.view_image));

        mImageFieldButton.get(curFieldId).setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        String dataUrl = "data:image/jpeg;base64," + Base64.encodeToString(imageInByte, Base64.DEFAULT);
        mCustomFieldsValue.put(curFieldId, dataUrl);
        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
    }

    /**
     * Stores the copied PDF as a data URL whose prefix "data:doc/pdf;base64," is exactly 20
     * characters long; addOrViewDownloadPdf cuts substring(20) to recover the Base64 text.
     */
    private void updatePdfFieldValue() throws IOException {

        ContextWrapper contextWrapper = new ContextWrapper(Gac.getInstance().getApplicationContext());
        File pdfDirectory = contextWrapper.getDir("EUS_Documents", Context.MODE_PRIVATE);
        File file = new File(pdfDirectory, mImageFileName + ".pdf");
        byte[] pdfInByte = readBytesFromFile(file);
        String base64String = Base64.encodeToString(pdfInByte, Base64.DEFAULT);
        mImageFieldButton.get(curFieldId).setText(R.string.view_pdf);
        mImageFieldButton.get(curFieldId).setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        String dataUrl = "data:doc/pdf;base64," + base64String;
        mCustomFieldsValue.put(curFieldId, dataUrl);

    }

    /**
     * Reads the whole file into memory in 1 KB chunks until read returns -1.
     */
    private byte[] readBytesFromFile(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        inputStream.close();
        return bytes;
    }

    /**
     * Copies in 1 KB chunks until read returns zero or less. Errors are only printed, so the
     * caller continues with whatever was written before the failure.
     */
    private void copyInputStreamToFile(InputStream inputStream, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close both streams even if copying failed.
            try {
                if (out != null) {
                    out.close();
                }

                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Auto-selection cascade. At each level, a list with exactly one entry is selected and
     * labeled, and the method recurses into the next level through nextCategory. A level whose
     * parent id is still 0 does nothing, which stops the chain. For example, with two stores
     * mStoreId stays 0, so the brand step is skipped and nothing further is chosen.
     */
    private void getSubcategoryOfSingleCategory(int selectedCategory) {

        int nextCategory = 0;
        switch (selectedCategory) {

            case R.id.btn_select_store:
                if (mStoresList == null) {
                    mStoresList = new TblStoresDao(EachUnitSaleActivity.this).fetchAllListDataStores(CurrentUserDetails.getProjectId(), mappedStores);
                }

                if (mStoresList.size() == 1) {
                    // A store without its required image and location data is sent to the capture
                    // screen, which gets the store id and name so it can reopen this screen for
                    // that store; nothing else is set up here.
                    boolean storeImageTaken = new StoreValidateUtil(mStoresList.get(0).getStoreId(), this).validateStoreImageAndLocation();
                    if (!storeImageTaken) {
                        callStoreImageCaptureActivity(String.valueOf(mStoresList.get(0).getStoreId()), String.valueOf(mStoresList.get(0).getStoreName()));
                        callOnPostResume = true;
                        onPostResume();
                        return;
                    }
                    mStoreId = Integer.parseInt(getIdAndSetElementText(mStoresList));

                    boolean inTolerance = checkDistance(mStoreId);

                    // The alert is shown but setup continues below; the alert's OK closes the
                    // screen through YesListener.
                    if (!inTolerance) {
                        UiUtil.showInfoAlert(EachUnitSaleActivity.this, R.string.errorStoreGpsLocationMsg, new YesListener(), false);

                    }

                    TblEachUnitSaleDao tblEachUnitSaleDao = new TblEachUnitSaleDao();
                    List<TblEachUnitSale> tblEachUnitSales = tblEachUnitSaleDao.fetchImeiForToday(-1, mStoreId);
                    // Exactly one no-sale row for today restores the no-sale state: the checkbox
                    // is ticked, only the save button is shown, and the SKU area and header button
                    // are hidden.
                    if (tblEachUnitSales.size() == 1 && tblEachUnitSales.get(0).getSaleForToday().equals(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY)) {
                        mCheckBoxSales.setVisibility(View.VISIBLE);
                        mCheckBoxSales.setChecked(true);
                        findViewById(R.id.saveBtn).setVisibility(View.VISIBLE);
                        hideOrShowSaleDetails(View.GONE);
                        mBtnOutletHeaderField.setVisibility(View.GONE);

                    } else {
                        findViewById(R.id.saveBtn).setVisibility(View.GONE);
                        hideCheckBoxIfSalePresentForToday(mStoreId);
                        mBtnOutletHeaderField.setVisibility(View.VISIBLE);
                        callOnPostResume = true;
                        onPostResume();
                        if (!dynamicFieldMandatoryValidation()) {
                            if (findViewById(R.id.skuListContainer).getVisibility() != View.VISIBLE
                                    || findViewById(R.id.ll_focused_sku).getVisibility() != View.VISIBLE) {
                                // If either SKU container is still not visible, createDesign runs
                                // once more 500 ms later, in addition to the pass just triggered
                                // through onPostResume.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        createDesign();
                                    }
                                }, 500);
                            }

                            hideOrShowSaleDetails(View.VISIBLE);
                            findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);

                        } else {
                            hideOrShowSaleDetails(View.GONE);

                        }
                    }
                }

                // Set even when the store list did not have exactly one entry; the brand case then
                // stops on its own because mStoreId is still 0.
                nextCategory = R.id.selectBrandBtn;
                break;

            case R.id.selectBrandBtn:
                if (mStoreId != 0) {
                    if (brandsList == null) {
                        brandsList = new TblBrandsDao(this).fetchBrandListDataWithAllOption(CurrentUserDetails.getProjectId());
                    }
                    mBrandId = Integer.parseInt(getIdAndSetElementTextBrandWithoutCursor(brandsList));
                    nextCategory = R.id.selectProductCatBtn;
                }
                break;

            case R.id.selectProductBtn:
                if (mProductCategoryId != 0) {
                    if (productList == null) {
                        productList = new TblProductDao(this).fetchProductListWithAllData(0, 0);
                    }
                    ArrayList<TblProduct> tblProducts = filterProductList();
                    mProductId = Integer.parseInt(getIdAndSetElementTextProductWithoutCursor(tblProducts));
                }
                break;

            case R.id.selectProductCatBtn:
                if (mBrandId != 0) {
                    if (productCategoryList == null) {
                        productCategoryList = new TblProductCategoryDao(this).fetchProductCategoryByBrandWithAllData(CurrentUserDetails.getProjectId(), 0);
                    }
                    ArrayList<TblProductCategory> tblProductCategories = filterProductCategoryList();
                    mProductCategoryId = Integer.parseInt(getIdAndSetElementTextCategoryWithoutCursor(tblProductCategories));
                    nextCategory = R.id.selectProductBtn;
                }
                break;
            default:
                break;


        }
        if (nextCategory != 0) {
            getSubcategoryOfSingleCategory(nextCategory);

        }


    }

    /**
     * Once any sale exists for the store today, the no-sale option disappears; otherwise it is
     * shown unchecked.
     */
    private void hideCheckBoxIfSalePresentForToday(int storeId) {

        if (mTblEachUnitSaleDao.isTodaySaleExist(storeId)) {
            mCheckBoxSales.setVisibility(View.GONE);
        } else {
            mCheckBoxSales.setVisibility(View.VISIBLE);
            mCheckBoxSales.setChecked(false);

        }

    }

    private void addValidationForNewElement(DialogComponentValidator dialogComponentValidator) {
        mDynamicElementList.add(dialogComponentValidator);

    }

    private List<TblDynamicFieldAttribute> getDynamicFields() {

        TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(EachUnitSaleActivity.this);
        return tblDynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM);

    }

    private List<Integer> getDynamicFieldIdList() {
        return mDynamicFieldIdList;

    }

    private void addToDynamicFieldIdList(int id) {
        mDynamicFieldIdList.add(id);

    }

    /**
     * Single-select options are split on a bare comma with no trimming, so "A, B" gives "A" and "
     * B". An empty or null option text opens nothing. The pick is written by
     * DynamicElementClickListener under curFieldId.
     */
    private void createStringArrayList(View view, String value) {
        if (value == null || "".equalsIgnoreCase(value.trim())) {
            return;
        }
        String textOptions[] = value.split(",");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.list_adapter,
                R.id.listitemtext,
                textOptions
        );
        Dialog dialog = new Dialog(EachUnitSaleActivity.this);
        dialog.setTitle(R.string.alertHeader_text);
        dialog.setContentView(R.layout.select_dialog);
        ListView listView = dialog.findViewById(R.id.listViewDialog);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DynamicElementClickListener(view, dialog));
        dialog.show();

    }

    /**
     * Renders SKU rows in pages of 100. A normal pass re-queries by the current filters and store,
     * applies the search word, clears both containers and renders the first page. A load-more pass
     * appends the next page. For example, with 250 SKUs the first pass shows rows 0 to 99, load
     * more shows 100 to 199, and a further load shows 200 to 249 and hides the button.
     */
    private void createDesign() {

        // Without a store there is nothing to query, so the containers keep whatever they showed
        // before.
        if (mStoreId == 0) {
            return;
        }

        if (!loadMore) {
            skuShown = 0;
            skuListByCategory = new TblSkuDao(this).searchSkuByFilter(mBrandId, mProductCategoryId, mProductId, mStoreId);

            new TblSKUTertiaryNormsDao().fetchNormsList(mStoreId, CurrentUserDetails.getProjectId());
            projectContainsNorms = new TblSKUTertiaryNormsDao().checkProjectContainsNorms(CurrentUserDetails.getProjectId());
            if (!searchWord.equals("")) {
                // With a search active, the scroll view is moved down so the filtered rows are in
                // view.
                scroll.scrollTo(0, scroll.getBottom());
                skuList = SearchSkus.searchSkusByWord(skuListByCategory, searchWord);
                if (skuList.size() == 0) {
                    emptyListMessage.setVisibility(View.VISIBLE);
                } else {
                    emptyListMessage.setVisibility(View.GONE);
                }
            } else {
                skuList = skuListByCategory;
                emptyListMessage.setVisibility(View.GONE);
            }


            mParentLayoutOfDynamicComponent = getDynamicComponentHolderView();
            mLlFocusedSku = getFocusedSkuComponentHolderView();


            int upTo;
            int currentViewId = idPrefix;

            // 100 rows or fewer fit in one page, so load-more is hidden; larger lists stop at
            // index 100.
            if (skuList.size() <= 100) {
                upTo = skuList.size();
                mLoadMoreBtn.setVisibility(View.GONE);


            } else {
                upTo = 100;
                mLoadMoreBtn.setVisibility(View.VISIBLE);

            }


            for (int i = skuShown; i < upTo; i++) {
                TblSku sku = skuList.get(i);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                );
                int right = getResources().getDimensionPixelSize(R.dimen.sku_row_right_margin);
                int left = getResources().getDimensionPixelSize(R.dimen.sku_row_left_margin);
                int top = 5;
                int bottom = 0;
                params.setMargins(left, top, right, bottom);


                LinearLayout skuRow = createSkuRow(sku);
                // Row ids are the SKU id plus a fixed constant, and the last id assigned becomes
                // newIdPrefix for the next page.
                skuRow.setId(sku.getSkuId() + 2131296256);

                currentViewId = sku.getSkuId() + 2131296256;

                // Focused SKUs go into a separate highlighted container that becomes visible on
                // its first focused row; all other SKUs get margins in the main container.
                if (sku.getFocusedSku() == 0) {
                    mParentLayoutOfDynamicComponent.addView(skuRow, params);

                } else {
                    mLlFocusedSku.setBackgroundResource(R.drawable.new_line);
                    mLlFocusedSku.setVisibility(View.VISIBLE);
                    mLlFocusedSku.addView(skuRow);
                }
            }
            skuShown = upTo;
            newIdPrefix = currentViewId;
        } else {
            int currentViewId = newIdPrefix;

            int upTo;
            // The end index is skuList.size() when the remaining rows fit within 100; otherwise it
            // is 100 past skuShown, and the button stays visible for a further page.
            if (skuShown <= skuList.size() && skuList.size() <= (skuShown + 100)) {
                upTo = skuList.size();
                mLoadMoreBtn.setVisibility(View.GONE);

            } else {
                upTo = (skuShown + 100);
                mLoadMoreBtn.setVisibility(View.VISIBLE);

            }
            for (int i = skuShown; i < upTo; i++) {
                TblSku sku = skuList.get(i);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                );
                int right = getResources().getDimensionPixelSize(R.dimen.sku_row_right_margin);
                int left = getResources().getDimensionPixelSize(R.dimen.sku_row_left_margin);
                int top = 5;
                int bottom = 0;
                params.setMargins(left, top, right, bottom);


                LinearLayout skuRow = createSkuRow(sku);
                // Appended rows are numbered from the last id of the previous page plus the SKU
                // id, rather than from the fixed constant used for the first page.
                skuRow.setId(newIdPrefix + sku.getSkuId());

                if (sku.getFocusedSku() == 0) {
                    mParentLayoutOfDynamicComponent.addView(skuRow, params);

                } else {
                    mLlFocusedSku.setBackgroundResource(R.drawable.new_line);
                    mLlFocusedSku.setVisibility(View.VISIBLE);
                    mLlFocusedSku.addView(skuRow);
                }

                currentViewId = (newIdPrefix + sku.getSkuId());

            }
            skuShown = upTo;
            loadMore = false;
            newIdPrefix = currentViewId;
        }


    }

    /**
     * Also refreshes mLlFocusedSku, but clears only the main container; the focused container is
     * cleared by getFocusedSkuComponentHolderView.
     */
    private LinearLayout getDynamicComponentHolderView() {
        mParentLayoutOfDynamicComponent = findViewById(R.id.skuListContainer);
        mLlFocusedSku = findViewById(R.id.ll_focused_sku);
        mParentLayoutOfDynamicComponent.removeAllViews();

        return mParentLayoutOfDynamicComponent;
    }

    private LinearLayout getFocusedSkuComponentHolderView() {


        mLlFocusedSku = findViewById(R.id.ll_focused_sku);
        mLlFocusedSku.removeAllViews();

        return mLlFocusedSku;
    }

    /**
     * Resolves the row price and builds one row from a label, a quantity button and an Add button.
     * The price is 0 when neither the SKU table nor the price table reports prices. Price type 1
     * takes the SKU table price. Any other type goes through PriceVerification with the SKU's
     * price params, and the price falls back to 0 when the params are empty or no price results.
     */
    private LinearLayout createSkuRow(final TblSku sku) {

        double skuPriceVal = 0;
        if (!new TblSkuDao(EachUnitSaleActivity.this).checkPrice() && !new TblPricesDao(EachUnitSaleActivity.this).checkPrice()) {
            skuPriceVal = 0;
        } else {
            if (projectslabels.getPriceType() == 1) {
                skuPriceVal = new TblSkuDao().getSkuPriceBySkuId(sku.getSkuId(), CurrentUserDetails.getProjectId(), 0);
            } else {
                String params = new TblPricesDao().fetchParamsPrices(sku.getSkuId());

                String price = null;
                if (!params.equals("")) {
                    price = PriceVerification.getCorrectPrice(typePrice, mStoreId, params, null, sku.getSkuId(), null);
                }
                if (price != null) {
                    skuPriceVal = Double.parseDouble(price);
                } else {
                    skuPriceVal = 0;
                }

            }
        }
        final double priceVal = skuPriceVal;

        LinearLayout skuMainLayout = createSingleSkuMainLayout();
        LinearLayout skuRow = createSingleSkuRow();

        Button skuLabel = createSkuLabel(sku.getSkuId(), sku.getSkuName());

        Button quantityField = createQuantityLink(sku.getSkuId(), priceVal, sku.getQuantSale(), sku.getSkuName());
        Button customFieldButton = createCustomFieldButton(sku.getSkuId(), priceVal, sku.getSkuName());
        customFieldButton.setVisibility(View.VISIBLE);
        skuRow.addView(skuLabel);
        skuRow.addView(quantityField);
        skuRow.addView(customFieldButton);

        skuMainLayout.addView(skuRow);

        return skuMainLayout;

    }

    /**
     * Add button for one SKU. On click it clears mCustomFieldsValue and opens an empty item dialog
     * with id 0, so the save inserts a new record. The dialog opens only when the store validator
     * does not report a failure.
     */
    private Button createCustomFieldButton(final int skuId, final double priceVal, final String products) {
        Button customFieldButton = new Button(this);
        customFieldButton.setText(R.string.add);
        customFieldButton.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                .250f
        ));
        customFieldButton.setId(2131034112 + skuId);
        customFieldButton.setSingleLine();
        customFieldButton.setFocusable(true);
        customFieldButton.setEllipsize(TextUtils.TruncateAt.END);
        final ElementValidator storeValidate = new ElementValidator(
                this,
                R.id.btn_select_store,
                R.string.selectStoreOption,
                R.string.pleaseSelectStore_text
        );
        customFieldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!storeValidate.validate()) {
                    mCustomFieldsValue = new HashMap<>();
                    createCustomFieldsUsingXML(skuId, priceVal, products, null, null, 0, 0, DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM);
                }
            }
        });
        return customFieldButton;
    }

    /**
     * Read-only view of an uploaded record. The serial value and stored dynamic values are shown
     * as text, and the OK button is hidden, so nothing can be saved from it.
     */
    private void createUneditableCustomFieldsUsingXML(
            int skuId, String products, Map<Integer, String> customFieldValueMap, String serialNumber
    ) {
        mDialog = new Dialog(this);

        mDialog.setContentView(R.layout.custom);

        mDialog.setTitle(products);

        LinearLayout mCustomFieldContainer = mDialog.findViewById(R.id.customFieldContainer);
        mDynamicElementList.clear();

        createNewEditTextOnDialog(
                mDialog,
                R.id.serialNoText,
                mCustomFieldContainer,
                mProjObj.getProductLabel(),
                mProjObj.isManadatoryProductCode(),
                mProjObj.getSerialNumDataType() == 1,
                serialNumber,
                false,
                mProjObj.getSerialNumDataType() == 6, 0, 0, 0);

        createDynamicComponentsForDialog(mCustomFieldContainer, mDialog, customFieldValueMap, false, DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM);

        Button btnOk = mDialog.findViewById(R.id.btn_ok);
        btnOk.setVisibility(View.GONE);

        mDialog.show();

    }

    /**
     * Builds the editable dialog for an item, or for the header when skuId is -5; the header
     * dialog has no serial or scan controls. The SKU id and price are cached on the activity
     * before OK can be pressed, because getEachUnitObj reads them. OK runs the message-based
     * checks and then the full save, and closes the dialog only when both succeed.
     */
    private void createCustomFieldsUsingXML(
            int skuId, double skuPrice, String products, Map<Integer, String> customFieldValueMap, String serialNumber,
            int eachUnitId, long pkValOnServer, DynamicFieldTypeForScreen dynamicFieldType
    ) {
        mDialog = new Dialog(this);

        mDialog.setContentView(R.layout.custom);

        // A null or empty title, as for the header dialog, falls back to the generic other-details
        // title.
        if (products != null && !products.equalsIgnoreCase("") && products.length() >= 1) {
            mDialog.setTitle(products);

        } else {
            mDialog.setTitle(R.string.other_details);

        }

        LinearLayout mCustomFieldContainer = mDialog.findViewById(R.id.customFieldContainer);
        mDynamicElementList.clear();
        if (skuId != -5) {
            createNewEditTextOnDialog(
                    mDialog,
                    R.id.serialNoText,
                    mCustomFieldContainer,
                    mProjObj.getProductLabel(),
                    mProjObj.isManadatoryProductCode(),
                    mProjObj.getSerialNumDataType() == 1,
                    serialNumber,
                    true,
                    mProjObj.getSerialNumDataType() == 6, 0, 0, 0);
            createScanButtonOnDialog(mCustomFieldContainer);

        }
        if (skuId != -5) {
            createDynamicComponentsForDialog(mCustomFieldContainer, mDialog, customFieldValueMap, true, DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM);
        } else {
            createDynamicComponentsForDialog(mCustomFieldContainer, mDialog, customFieldValueMap, true, DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER);

        }

        Button btnOk = mDialog.findViewById(R.id.btn_ok);
        this.skuId = skuId;
        this.skuPrice = skuPrice;
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter button labels are captured before saving and written back after a
                // successful save.
                Button brandBtn = findViewById(R.id.selectBrandBtn);
                String brand = brandBtn.getText().toString();
                Button categoryBtn = findViewById(R.id.selectProductCatBtn);
                String category = categoryBtn.getText().toString();
                Button productBtn = findViewById(R.id.selectProductBtn);
                String prod = productBtn.getText().toString();
                boolean validatedFields = validateDynamicCustomFields(dynamicFieldType);
                if (validatedFields) {
                    boolean saveSuccessful = saveEachUnitSaleDetails(mDialog, eachUnitId, pkValOnServer, dynamicFieldType);
                    if (saveSuccessful) {
                        Button brand_Btn = findViewById(R.id.selectBrandBtn);
                        brand_Btn.setText(brand);
                        Button category_Btn = findViewById(R.id.selectProductCatBtn);
                        category_Btn.setText(category);
                        Button product_Btn = findViewById(R.id.selectProductBtn);
                        product_Btn.setText(prod);
                        mDialog.dismiss();
                    }
                }

            }
        });

        mDialog.show();
    }

    /**
     * Checks the values in mCustomFieldsValue against the matching field list and stops at the
     * first problem with a toast. A missing mandatory value gets a photo prompt for image fields
     * and a generic prompt otherwise. Number fields compare text length, not value, with their
     * bounds: with min 10 and max 10, "98765" fails. Email values must match the platform's email
     * pattern.
     */
    private boolean validateDynamicCustomFields(DynamicFieldTypeForScreen dynamicFieldType) {
        List<TblDynamicFieldAttribute> dynamicFields = dynamicFieldType == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM ? getDynamicFields() : getDynamicFieldsForHeader();

        for (TblDynamicFieldAttribute field : dynamicFields) {
            int fieldType = Integer.parseInt(field.getFieldType());
            if (field.getMandatary() == 1 && !mCustomFieldsValue.containsKey(field.getFieldId())) {
                if (fieldType == IMAGE_TYPE) {
                    Gac.getInstance().showMessage("Please Click photo for " + field.getFieldLabel().replace("*", ""));

                } else {
                    Gac.getInstance().showMessage("Please Enter a valid  " + field.getFieldLabel().replace("*", ""));

                }
                return false;
            } else if (mCustomFieldsValue.containsKey(field.getFieldId())) {

                // Decimal bounds are checked only when at least one bound is positive, and the
                // value is compared inclusively against both. Text that is not a number is
                // rejected with the same message.
                if (fieldType == EDIT_TEXT_DECIMAL && (field.getMinNumber() > 0 || field.getMaxNumber() > 0)) {
                    Double val;
                    try {
                        val = Double.parseDouble(mCustomFieldsValue.get(field.getFieldId()));
                    } catch (NumberFormatException e) {
                        Gac.getInstance().showMessage("Please Enter a valid " + field.getFieldLabel() + " between " + field.getMinNumber() + " And " + field.getMaxNumber());
                        return false;
                    }

                    if (val < field.getMinNumber() || val > field.getMaxNumber()) {
                        Gac.getInstance().showMessage("Please Enter a valid " + field.getFieldLabel() + " between " + field.getMinNumber() + " And " + field.getMaxNumber());

                        return false;
                    }
                } else if (fieldType == EDIT_TEXT_NUMBER && (field.getMinNumber() > 0 || field.getMaxNumber() > 0)) {
                    String val = mCustomFieldsValue.get(field.getFieldId());

                    if (val.length() < field.getMinNumber() || val.length() > field.getMaxNumber()) {
                        Gac.getInstance().showMessage("Please Enter valid " + field.getFieldLabel() + " digits between " + field.getMinNumber() + " And " + field.getMaxNumber());

                        return false;
                    }
                } else if (fieldType == EMAIL) {
                        String val = mCustomFieldsValue.get(field.getFieldId());
                        if(!(Patterns.EMAIL_ADDRESS.matcher(val).matches())) {
                            Gac.getInstance().showMessage("Please Enter a valid  " + field.getFieldLabel().replace("*", ""));
                            return false;
                        }

                }
            }
        }
        return true;

    }

    /**
     * Adds a Scan button below the serial field that starts the barcode scanner.
     */
    private void createScanButtonOnDialog(LinearLayout mCustomFieldContainer) {
        Button scanBtn = new Button(this);
        scanBtn.setText(getString(R.string.scan));
        addChildViewToParentLayout(scanBtn, mCustomFieldContainer);
        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanSerialNumber();
            }
        });

    }

    /**
     * Adds one component per field of the chosen list, prefilled from customFieldValueMap. Every
     * field id is recorded, including ids whose type code matches no case and so gets no view.
     * That list is what the no-sale path skips during validation.
     */
    private void createDynamicComponentsForDialog(
            LinearLayout mCustomFieldContainer, Dialog mDialog, Map<Integer, String> customFieldValueMap,
            boolean isEditable, DynamicFieldTypeForScreen dynamicFieldType
    ) {
        this.mDynamicFieldIdList.clear();

        List<TblDynamicFieldAttribute> dynamicFields = dynamicFieldType == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM ? getDynamicFields() : getDynamicFieldsForHeader();

        for (TblDynamicFieldAttribute field : dynamicFields) {
            int fieldType = Integer.parseInt(field.getFieldType());

            String existingValue = customFieldValueMap != null ? customFieldValueMap.get(field.getFieldId()) : null;

            switch (fieldType) {
                case EDIT_TEXT:
                    createNewEditTextOnDialog(
                            mDialog,
                            field.getFieldId(),
                            mCustomFieldContainer,
                            field.getFieldLabel(),
                            field.getMandatary() == 1,
                            false,
                            existingValue,
                            isEditable, false, fieldType, field.getMinNumber(), field.getMaxNumber());
                    break;
                case EDIT_TEXT_NUMBER:
                    createNewEditTextOnDialog(
                            mDialog,
                            field.getFieldId(),
                            mCustomFieldContainer,
                            field.getFieldLabel(),
                            field.getMandatary() == 1,
                            true,
                            existingValue,
                            isEditable, false, fieldType, field.getMinNumber(), field.getMaxNumber());
                    break;
                case SINGLE_SELECT:
                    createNewButtonOnDialog(mDialog, field, mCustomFieldContainer, existingValue, isEditable);
                    break;
                case MULTI_SELECT:
                    createNewMultiSelectButtonOnDialog(mDialog, field, mCustomFieldContainer, existingValue, isEditable);
                    break;
                case IMAGE_TYPE:
                    createNewImageButtonOnDialog(mDialog, field, mCustomFieldContainer, existingValue, isEditable);
                    break;
                case EDIT_TEXT_DECIMAL:
                    createNewEditTextOnDialog(
                            mDialog,
                            field.getFieldId(),
                            mCustomFieldContainer,
                            field.getFieldLabel(),
                            field.getMandatary() == 1,
                            false,
                            existingValue,
                            isEditable, true, fieldType, field.getMinNumber(), field.getMaxNumber());
                    break;
                case DATE:
                    createNewDateOnDialog(mDialog, field, mCustomFieldContainer, existingValue, isEditable);
                    break;
                case EMAIL:
                    createNewEditTextOnDialog(
                            mDialog,
                            field.getFieldId(),
                            mCustomFieldContainer,
                            field.getFieldLabel(),
                            field.getMandatary() == 1,
                            false,
                            existingValue,
                            isEditable, false, fieldType, field.getMinNumber(), field.getMaxNumber());
                    break;
            }

            addToDynamicFieldIdList(field.getFieldId());

        }

    }

    /**
     * Date fields are buttons whose text starts as the label, with a star when mandatory, and is
     * replaced by an existing value. Only editable dialogs attach the picker listener, and its
     * result arrives in onSetDate.
     */
    private void createNewDateOnDialog(
            final Dialog mDialog, final TblDynamicFieldAttribute field, LinearLayout mCustomFieldContainer,
            String textExistingValue, boolean isEditable
    ) {

        Button dobButton = new Button(this);

        if(field.getMandatary() == 1) {
            dobButton.setText(getString(R.string.mandatory_star, field.getFieldLabel()));
        } else {
            dobButton.setText(field.getFieldLabel());
        }
        dobButton.setId(field.getFieldId());
        addChildViewToParentLayout(dobButton, mCustomFieldContainer);
        addValidationForNewElement(
                new DialogComponentValidator(mDialog,
                        field.getFieldId(),
                        field.getFieldLabel() + " *",
                        "Please enter a valid " + field.getFieldLabel(),
                        field.getMandatary() == 1)
        );
        if (isEditable) dobButton.setOnClickListener(dateDialogPickerListener);
        if (textExistingValue != null && textExistingValue.length() > 0) {
            dobButton.setText(textExistingValue);
        }

    }

    /**
     * Image or PDF field. The button label reflects any existing value: a remote PDF link, an
     * embedded PDF, or an image. On click, a value chosen in this dialog takes priority, then the
     * stored value, and with neither the user picks a source. When browsing is allowed (flag 1) a
     * gallery or camera chooser opens; otherwise the camera opens directly.
     */
    private void createNewImageButtonOnDialog(
            final Dialog mDialog, final TblDynamicFieldAttribute field, LinearLayout mCustomFieldContainer,
            final String textExistingValue, boolean isEditable
    ) {

        // Replaced on each image field, so the Glide listener in setImageFromBitmapEncodedString
        // hides the progress bar of the most recently built image field.
        mProgressBar = new ProgressBar(this);
        final Button imageChooseButton = new Button(this);

        imageChooseButton.setText(field.getFieldLabel());
        if(field.getMandatary() == 1) {
            imageChooseButton.setText(getString(R.string.mandatory_star, field.getFieldLabel()));
        }
        else {
            imageChooseButton.setText(field.getFieldLabel());

        }
        imageChooseButton.setId(field.getFieldId());
        mImageFieldButton.put(field.getFieldId(), imageChooseButton);
        addChildViewToParentLayout(imageChooseButton, mCustomFieldContainer);


        if (textExistingValue != null && textExistingValue.length() > 0) {
            if (textExistingValue.contains("https://") && textExistingValue.contains(".pdf")) {
                UiUtil.setViewText(imageChooseButton, (getString(R.string.download) + " pdf"));

            } else if (textExistingValue.contains("data:doc")) {
                UiUtil.setViewText(imageChooseButton, getString(R.string.view_pdf));
            } else {
                UiUtil.setViewText(imageChooseButton, getString(R.string.view_image));
            }

            imageChooseButton.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            field.setFieldValue(textExistingValue);
        }

        addValidationForNewElement(new DialogComponentValidator(mDialog, field.getFieldId(), field.getFieldLabel() + " *", getString(R.string.please_click_photo), field.getMandatary() == 1));
        imageChooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curFieldId = field.getFieldId();
                if (mCustomFieldsValue.get(curFieldId) != null && mCustomFieldsValue.get(curFieldId).length() > 0) {
                    if (mCustomFieldsValue.get(curFieldId).contains("data:doc") || (mCustomFieldsValue.get(curFieldId).contains("https://") && mCustomFieldsValue.get(curFieldId).contains(".pdf"))) {

                        showOptionsForViewPdf(mCustomFieldsValue.get(curFieldId));

                    } else if (mCustomFieldsValue.get(curFieldId).contains("data:image") || mCustomFieldsValue.get(curFieldId).contains("https://") && mCustomFieldsValue.get(curFieldId).contains(".jpg")) {
                        createImagePreviewDialogue(mCustomFieldsValue.get(curFieldId), field).show();
                    }
                } else if (textExistingValue != null && textExistingValue.length() > 0) {
                    if ((textExistingValue.contains("https://") && textExistingValue.contains(".jpg")) || textExistingValue.contains("data:image")) {
                        createImagePreviewDialogue(textExistingValue, field).show();
                    } else {
                        showOptionsForViewPdf(textExistingValue);
                    }
                } else {

                    if (field.getAllowBrowsing() == 1) {
                        showOptionsForImages();
                    } else {
                        imageFromCameraIntent();
                    }
                }

            }
        });

    }

    /**
     * A remote PDF link offers Download and Add New, and an embedded PDF offers View and Add New.
     * The chosen text is handed to addOrViewDownloadPdf.
     */
    private void showOptionsForViewPdf(String fieldValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Action");
        ListView listView = new ListView(this);
        String[] array;
        if (fieldValue.contains("https://") && (fieldValue.contains(".pdf"))) {

            array = new String[]{DOWNLOAD_PDF, ADD_NEW};
        } else {
            array = new String[]{VIEW_PDF, ADD_NEW};
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, array);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedOption = (String) listView.getItemAtPosition(position);
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                addOrViewDownloadPdf(selectedOption, fieldValue);
            }
        });
        builder.setView(listView);

        alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * Add New reopens the source chooser. View decodes the Base64 text after the 20-character
     * "data:doc/pdf;base64," prefix into a temporary file and opens it. Download passes the URL to
     * the download manager.
     */
    private void addOrViewDownloadPdf(String selectedOption, String fieldValue) {
        if (selectedOption.equals(ADD_NEW)) {

            showOptionsForImages();
        } else if (selectedOption.equals(VIEW_PDF)) {
            File file = convertBase64ToPdf(fieldValue.substring(20));

            openAndViewPdfFile(file);

        } else if (selectedOption.equals(DOWNLOAD_PDF)) {
            downloadPdfFile(fieldValue);

        }
    }

    private void showOptionsForImages() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_upload_type));
        ListView listView = new ListView(this);
        String[] array = new String[]{IMAGE_GALLERY, IMAGE_CAMERA};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, array);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedOption = (String) listView.getItemAtPosition(position);
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                launchUploadIntent(selectedOption);
            }
        });
        builder.setView(listView);

        alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Each source first checks its permission; if the check returns false, no picker or camera
     * opens from this call.
     */
    private void launchUploadIntent(String selectedOption) {
        if (selectedOption.equals(IMAGE_GALLERY)) {
            boolean permissionGranted = checkIfReadImagePermissionsFromExternalMemoryGrantedForImageUpload();
            if (permissionGranted) {
                imageFromGalleryIntent();

            }

        } else if (selectedOption.equals(IMAGE_CAMERA)) {
            boolean grantCameraPermission = checkIfCameraPermissionsGranted();
            if (grantCameraPermission) {
                imageFromCameraIntent();
            }
        }
    }

    /**
     * File name built from store, project and user ids, each after "000", plus the current
     * date-time string. For example, store 12, project 3 and user 45 give "EUS00012P0003U00045"
     * followed by the time stamp. The picker accepts any type but asks for images and PDFs.
     */
    private void imageFromGalleryIntent() {
        mImageFileName = "EUS" + "000" + mStoreId + "P" + "000" + CurrentUserDetails.getProjectId() + "U" + "000" + CurrentUserDetails.getUserId() + (DateUtil.getCurrentDateWithTime());
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        String[] extraMimeTypes = {"image/*", "application/pdf"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
        startActivityForResult(intent, REQUEST_IMAGE_PDF_GALLERY);
    }

    /**
     * Multi-select button showing either the existing selection or the label. Its validator is
     * built without the mandatory flag, unlike the other field types. The dialog is opened with no
     * existing value, so the ticked boxes are derived from the button's current text.
     */
    private void createNewMultiSelectButtonOnDialog(
            final Dialog mDialog, final TblDynamicFieldAttribute field, LinearLayout mCustomFieldContainer,
            final String textExistingValue, boolean isEditable
    ) {

        final Button multiSelectButton = new Button(this);

        if (textExistingValue != null && textExistingValue.length() > 0) {
            multiSelectButton.setText(textExistingValue);
        } else if(field.getMandatary() == 1){
            multiSelectButton.setText(getString(R.string.mandatory_star, field.getFieldLabel()));
        }else {
            multiSelectButton.setText(field.getFieldLabel());

        }
        multiSelectButton.setId(field.getFieldId());

        addChildViewToParentLayout(multiSelectButton, mCustomFieldContainer);

        addValidationForNewElement(new DialogComponentValidator(mDialog, field.getFieldId(), field.getFieldLabel() + " *", "Please enter a valid " + field.getFieldLabel()));
        if (isEditable) {
            multiSelectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curFieldId = field.getFieldId();
                    mShowDropDownSelectDialog(multiSelectButton, field, null);
                }
            });
        }
    }

    /**
     * Options come from the attribute's value split on ", ", and an empty option text opens
     * nothing. Ticked boxes come from the existing value when one is given, otherwise from the
     * button text. Toggling edits mSelectedOptions, OK writes the selection, and Cancel discards
     * it.
     */
    private void mShowDropDownSelectDialog(Button button, TblDynamicFieldAttribute field, String textExistingValue) {

        if (field.getFieldValue() == null || "".equalsIgnoreCase(field.getFieldValue().trim())) {
            return;
        }

        boolean[] checkedItems = textExistingValue != null && textExistingValue.length() > 0 ? getCheckedItemsArray(field.getFieldValue(), textExistingValue) : getCheckedItemsArray(field.getFieldValue(), button.getText().toString());
        final CharSequence[] optionList = getOptionListItem(field.getFieldValue());

        AlertDialog alertDialog = new AlertDialog.Builder(EachUnitSaleActivity.this)
                .setMultiChoiceItems(optionList, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            mSelectedOptions.add(optionList[which].toString());
                        } else {
                            mSelectedOptions.remove(optionList[which].toString());
                        }

                    }
                }).setTitle(R.string.alertHeader_text)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        displaySelectedOptionIdsText(field, button);

                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedOptions.clear();
                    }
                }).create();
        alertDialog.show();
    }


    /**
     * With nothing selected, the button returns to its label and the previous map value stays in
     * place. Otherwise the joined selection becomes both the button text and the value for
     * curFieldId.
     */
    private void displaySelectedOptionIdsText(TblDynamicFieldAttribute currentAttribute, Button elementText) {
        if (mSelectedOptions.size() == 0) {
            if(currentAttribute.getMandatary() == 1) {
                elementText.setText(getString(R.string.mandatory_star, currentAttribute.getFieldLabel()));
            }
            else {
                elementText.setText(currentAttribute.getFieldLabel());

            }
            mSelectedOptions.clear();
            return;
        }
        String displayText = getDisplayText();

        elementText.setText(displayText);
        mCustomFieldsValue.put(curFieldId, displayText);
        mSelectedOptions.clear();

    }

    /**
     * Joins the selection with ", " and cuts the trailing two characters, so ["Red", "Blue"] gives
     * "Red, Blue". Callers reach it only with at least one selected option.
     */
    private String getDisplayText() {
        StringBuilder displayText = new StringBuilder("");

        for (String text : mSelectedOptions) {
            displayText.append(text).append(", ");
        }
        return displayText.toString().substring(0, displayText.toString().length() - 2);
    }

    /**
     * Resets mSelectedOptions and reseeds it with options already present in text, so toggles in
     * the dialog work relative to the current selection. For example, options "Red, Green, Blue"
     * with text "Blue, Red" give [true, false, true] and a selection of Red and Blue. A label as
     * text matches nothing.
     */
    private boolean[] getCheckedItemsArray(String fieldValue, String text) {
        mSelectedOptions.clear();
        List<String> textList = new ArrayList<>();
        String[] arr = fieldValue.split(", ");
        boolean[] checkedItems = new boolean[arr.length];

        if (text != null) {
            while (text.contains(", ")) {
                int index = text.indexOf(", ");
                String str = text.substring(0, index);
                textList.add(str);
                text = text.substring(index + 2, text.length());
            }
            textList.add(text);

            for (int i = 0; i < arr.length; i++) {
                boolean containFlag = textList.contains(arr[i]);
                checkedItems[i] = containFlag;

                if (checkedItems[i]) {
                    mSelectedOptions.add(arr[i]);
                }
            }
            return checkedItems;
        }
        return checkedItems;
    }

    private CharSequence[] getOptionListItem(String optionsText) {
        String[] options = optionsText.split(", ");
        int arraySize = options.length;
        CharSequence[] optionList = new CharSequence[arraySize];

        System.arraycopy(options, 0, optionList, 0, arraySize);
        return optionList;
    }

    /**
     * Single-select button. A mandatory field has " *" appended to the attribute's own label,
     * which the validator message strips again. Tapping the button records curFieldId and opens
     * the option list.
     */
    private void createNewButtonOnDialog(final Dialog dialog, final TblDynamicFieldAttribute field, LinearLayout mCustomFieldContainer, final String textExistingValue, boolean isEditable) {
        final Button button = new Button(this);
        if(field.getMandatary() == 1) {
            field.setFieldLabel(field.getFieldLabel() + " *");
        }
        if (textExistingValue != null && textExistingValue.length() > 0) {
            button.setText(textExistingValue);
        } else {
            button.setText(field.getFieldLabel());
        }
        button.setId(field.getFieldId());
        addChildViewToParentLayout(button, mCustomFieldContainer);
        addValidationForNewElement(new DialogComponentValidator(dialog, field.getFieldId(), field.getFieldLabel(), "Please enter a valid " + field.getFieldLabel().replace(" *", ""), field.getMandatary() == 1));
        if (isEditable) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curFieldId = field.getFieldId();
                    createStringArrayList(v, field.getFieldValue());
                }
            });
        }
    }

    /**
     * Adds a full-width child with a 5-pixel top margin; all dialog components go through here, so
     * they stack with uniform spacing.
     */
    private void addChildViewToParentLayout(View childView, LinearLayout parentLayout) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        int bottom = 0;
        int top = 5;
        int right = 0;
        int left = 0;
        params.setMargins(left, top, right, bottom);
        parentLayout.addView(
                childView,
                params
        );


    }

    /**
     * A true isMandatory adds the star to the label.
     */
    private void createNewEditTextOnDialog(
            Dialog dialog, int id, LinearLayout mCustomFieldContainer, String textLabel, boolean isMandatory,
            boolean numberOnly, String textExistingValue, boolean isEditable, boolean isDecimal, final int fieldType, final double minNum, final double maxNum
    ) {
        // Editable fields become a label at weight 0.3 beside an input at weight 0.6, wired to
        // mCustomFieldsValue and given a validator carrying the type and numeric bounds. Read-only
        // fields become a label, always starred when non-empty, beside a plain text view.
        if (isEditable) {
            LinearLayout horizontalLayout = new LinearLayout(this);

            TextView label = new TextView(this);
            if (isMandatory) {
                if (textLabel.length() > 0) {
                    label.setText(getString(R.string.mandatory_star, textLabel));
                } else {
                    label.setText(textLabel);
                }
            } else {
                label.setText(textLabel);

            }
            final TextView editText;
            if (!isEditable) {
                editText = new TextView(this);
            } else {
                editText = new EditText(this);

            }
            editText.setId(id);
            editText.setSingleLine(Boolean.TRUE);
            if (textExistingValue != null && textExistingValue.length() > 0) {
                editText.setText(textExistingValue);
            } else {
                editText.setText("");
            }
            label.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                    0,
                    LayoutParams.MATCH_PARENT,
                    0.300f
            );
            LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                    0,
                    LayoutParams.MATCH_PARENT,
                    .600f
            );
            label.setLayoutParams(
                    textViewParams
            );
            editText.setLayoutParams(
                    editTextParams
            );
            ((EditText) editText).setGravity(Gravity.BOTTOM);
            if (fieldType == EDIT_TEXT) {

                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else if (fieldType == EMAIL) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            // Later setInputType calls replace earlier ones, so number-only or decimal input
            // overrides the text and email variants; the serial field uses these flags for data
            // types 1 and 6.
            if (numberOnly) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (isDecimal) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }

            final TextView mEditTextView = editText;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // The key is the view's own id, so the serial field's text also lands in the
                    // map under R.id.serialNoText; saveDynamicFieldData ignores it because it only
                    // stores ids from the field list.
                    curFieldId = mEditTextView.getId();
                    if (text.length() > 0) {
                        mCustomFieldsValue.put(curFieldId, s.toString());
                    } else if (text.length() == 0) {
                        mCustomFieldsValue.remove(curFieldId);
                    }

                }
            });

            horizontalLayout.addView(label);
            horizontalLayout.addView(editText);

            addChildViewToParentLayout(horizontalLayout, mCustomFieldContainer);

            String invalidInputWarning = "Please enter a valid " + textLabel;
            // For number fields the warning ends with "between ", which is handed to
            // DialogComponentValidator together with minNum and maxNum.
            if (fieldType == EDIT_TEXT_NUMBER) {
                invalidInputWarning = "Please enter " + textLabel + " digits between ";
            }
            addValidationForNewElement(new DialogComponentValidator(dialog, id, "", invalidInputWarning, String.valueOf(fieldType), minNum, maxNum, isMandatory));

        } else {

            LinearLayout horizontalLayout = new LinearLayout(this);
            horizontalLayout.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView label = new TextView(this);
            if (textLabel.length() > 0) {
                label.setText(getString(R.string.mandatory_star, textLabel));
            } else {
                label.setText(textLabel);
            }
            label.setPadding(0, 0, 5, 0);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                    0,
                    LayoutParams.MATCH_PARENT,
                    0.300f
            );
            label.setLayoutParams(
                    textViewParams
            );
            TextView valueView = new TextView(this);

            valueView.setId(id);

            valueView.setText(textExistingValue);
            LinearLayout.LayoutParams valueViewParams = new LinearLayout.LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT,
                    0.700f
            );
            valueView.setLayoutParams(
                    valueViewParams
            );

            horizontalLayout.addView(label);
            horizontalLayout.addView(valueView);

            addChildViewToParentLayout(horizontalLayout, mCustomFieldContainer);
        }
    }

    /**
     * Shows today's unit count for the SKU; tapping it lists the individual records in
     * showSalesDetails.
     */
    private Button createQuantityLink(final int skuId, final double priceVal, int quantSale, final String products) {
        Button quantityButton = new Button(this);
        quantityButton.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                .160f
        ));
        quantityButton.setSingleLine();

        quantityButton.setText(String.valueOf(quantSale));
        quantityButton.setClickable(true);
        quantityButton.setTextColor(Color.BLUE);

        quantityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSalesDetails(skuId, priceVal, products);
            }
        });
        return quantityButton;
    }

    /**
     * Horizontal row with weight sum 1, so its children share width by their layout weights.
     */
    private LinearLayout createSingleSkuRow() {
        LinearLayout skuRow = new LinearLayout(this);
        skuRow.setOrientation(LinearLayout.HORIZONTAL);
        skuRow.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        skuRow.setWeightSum(1.0000f);
        skuRow.setPadding(0, 0, 0, 0);
        return skuRow;
    }

    private LinearLayout createSingleSkuMainLayout() {
        LinearLayout singleSkuLayout = new LinearLayout(this);
        singleSkuLayout.setOrientation(LinearLayout.VERTICAL);
        singleSkuLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        return singleSkuLayout;
    }

    /**
     * SKU name button. With a search active, the first case-insensitive match is bolded; for
     * example, "Galaxy Phone" searched with "phone" bolds characters 7 to 11. A click disables the
     * button until the details dialog's OK, which is the only way to close that non-cancelable
     * dialog.
     */
    private Button createSkuLabel(final int skuId, String products) {
        Button skuLabelButton = new Button(this);
        skuLabelButton.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
                .600f
        ));
        if (!searchWord.equals("")) {

            int startIdx = products.toLowerCase().indexOf(searchWord.toLowerCase());
            SpannableString textWithSpan = new SpannableString(products);
            if (startIdx != -1) {
                textWithSpan.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), startIdx,
                        startIdx + (searchWord.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            skuLabelButton.setText(textWithSpan);
        } else {
            skuLabelButton.setText(products);
        }
        skuLabelButton.setSingleLine(false);
        skuLabelButton.setEllipsize(TextUtils.TruncateAt.END);
        skuLabelButton.setClickable(true);
        skuLabelButton.setBackgroundColor(Color.TRANSPARENT);
        skuLabelButton.setTextSize(13.0f);
        skuLabelButton.setPadding(0, 0, 0, 0);
        skuLabelButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        skuLabelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                showSkuDetails(skuId, v);
            }
        });
        return skuLabelButton;
    }

    /**
     * Fills the SKU details dialog with project labels and the SKU's stored details. The price row
     * is shown only when either price source reports prices.
     */
    private void showSkuDetails(int skuId, final View v) {
        final Dialog skuInfoDialog = new Dialog(EachUnitSaleActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        skuInfoDialog.setContentView(R.layout.sku_details);
        skuInfoDialog.setCancelable(false);

        if (projectslabels == null) {
            TblProjectsDao tblProjectsDao = new TblProjectsDao();
            projectslabels = tblProjectsDao.fetchLabelsData(CurrentUserDetails.getProjectId());
        }

        skuInfoDialog.setTitle(projectslabels.getSkusLabel());
        setTextOnView(projectslabels.getBrandsLabel(), skuInfoDialog.findViewById(R.id.tv_sku_brand_label));
        setTextOnView(projectslabels.getProductCategoryLabel(), skuInfoDialog.findViewById(R.id.tv_sku_product_category_label));
        setTextOnView(projectslabels.getProductsLabel(), skuInfoDialog.findViewById(R.id.ll_sku_product_label));
        setTextOnView(projectslabels.getSkusLabel(), skuInfoDialog.findViewById(R.id.tv_sku_name_label));
        TblSkuDao tblSkuDao = new TblSkuDao(EachUnitSaleActivity.this);
        Map<String, String> skuDetailsMap = tblSkuDao.getSkuDetailsBySkuId(skuId);
        setSkuDetailsOnView(skuInfoDialog, skuDetailsMap, skuId);

        if (new TblSkuDao(EachUnitSaleActivity.this).checkPrice() || (new TblPricesDao(EachUnitSaleActivity.this).checkPrice())) {
            skuInfoDialog.findViewById(R.id.ll_sku_price).setVisibility(View.VISIBLE);

        } else {
            skuInfoDialog.findViewById(R.id.ll_sku_price).setVisibility(View.GONE);

        }


        Button okButton = skuInfoDialog.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skuInfoDialog.dismiss();
                v.setClickable(true);
            }
        });
        skuInfoDialog.show();
    }

    /**
     * Lists today's records for one SKU at this store, or a no-sale note when there are none.
     * Uploaded records (sent flag 1) are red and open read-only. Others open in the editable
     * dialog with their own id and server key, so saving edits that record instead of adding one.
     */
    private void showSalesDetails(final int skuId, final double priceVal, final String products) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom);
        dialog.setTitle(products);
        dialog.findViewById(R.id.btn_ok).setVisibility(View.GONE);
        List<TblEachUnitSale> imei = new TblEachUnitSaleDao(EachUnitSaleActivity.this).fetchImeiForToday(skuId, mStoreId);
        LinearLayout customFieldContainer = dialog.findViewById(R.id.customFieldContainer);
        if (imei.size() == 0) {

            Button noSaleLabel = new Button(this);
            noSaleLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.000f));
            noSaleLabel.setText(R.string.no_sale_this_sku_today);
            noSaleLabel.setBackgroundColor(Color.TRANSPARENT);
            noSaleLabel.setGravity(Gravity.START);

            addChildViewToParentLayout(noSaleLabel, customFieldContainer);
        }
        for (final TblEachUnitSale t : imei) {
            Button button = new Button(this);
            button.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, .500f));
            button.setText(t.getSerialNumber());
            button.setId((int) t.getId());
            button.setGravity(Gravity.START);
            if (t.getSentFlag() == 1) {
                button.setTextColor(Color.RED);
            }
            addChildViewToParentLayout(button, customFieldContainer);
            final Map<Integer, String> dynamicFieldMap = new TblDynamicFieldDataStorageDao(this).getDynamicFieldListByEachUnitId(t.getId(), DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM.getFieldTypeValue(), CurrentUserDetails.getProjectId());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (t.getSentFlag() == 1) {
                        createUneditableCustomFieldsUsingXML(skuId, products, dynamicFieldMap, t.getSerialNumber());
                        Toast.makeText(getApplicationContext(), R.string.sale_record_already_uploaded, Toast.LENGTH_LONG).show();
                    } else {
                        createCustomFieldsUsingXML(skuId, priceVal, products, dynamicFieldMap, t.getSerialNumber(), (int) t.getId(), t.getPkValOnServer(), DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM);

                    }

                }
            });
        }

        dialog.show();
    }

    /**
     * Price shown in the details dialog: PriceVerification when the SKU has price params, else the
     * SKU table price for price type 1, else "0". The description and classification rows are
     * revealed only when those values are non-empty.
     */
    private void setSkuDetailsOnView(Dialog dialog, Map<String, String> skuDetailsMap, int skuId) {
        String price = "";
        String param = new TblPricesDao().fetchParamsPrices(skuId);
        if (!param.equals("")) {
            price = PriceVerification.getCorrectPrice(typePrice, mStoreId, param, skuDetailsMap.get("SKU_PRICE"), skuId, null);
        } else {
            if (typePrice == 1) {
                price = skuDetailsMap.get("SKU_PRICE");
            } else {
                price = "0";
            }

        }


        setTextOnView(skuDetailsMap.get("SKU_NAME"), dialog.findViewById(R.id.tv_sku_name));
        if (skuDetailsMap.get("SKU_DESC") != null && !skuDetailsMap.get("SKU_DESC").equals("")) {
            dialog.findViewById(R.id.ll_sku_description).setVisibility(View.VISIBLE);

        }
        setTextOnView(skuDetailsMap.get("SKU_DESC"), dialog.findViewById(R.id.tv_sku_description));
        setTextOnView(skuDetailsMap.get("BRAND_NAME"), dialog.findViewById(R.id.tv_sku_brand));
        setTextOnView(skuDetailsMap.get("PRODUCT_CATEGORY_NAME"), dialog.findViewById(R.id.tv_sku_product_category));
        setTextOnView(skuDetailsMap.get("PRODUCT_NAME"), dialog.findViewById(R.id.tv_sku_product));
        if (skuDetailsMap.get("SKU_CLASSIFICATION_NAME") != null && !skuDetailsMap.get("SKU_CLASSIFICATION_NAME").equals("")) {
            dialog.findViewById(R.id.ll_sku_classification).setVisibility(View.VISIBLE);

        }
        setTextOnView(skuDetailsMap.get("SKU_CLASSIFICATION_NAME"), dialog.findViewById(R.id.tv_sku_classification));
        setTextOnView(price, dialog.findViewById(R.id.tv_sku_price));

    }

    /**
     * Skips null text and views that are not TextViews, so missing map entries leave the layout's
     * default text.
     */
    private void setTextOnView(String text, View view) {
        if (text != null && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * Decides whether the user is close enough to the store. The role tolerance is checked first;
     * when it is 0 or GPS detection is off, the project tolerance applies, provided it is non-zero
     * and detection is on. The helper's distance is multiplied by 1000 and compared in metres: a
     * result of 0.25 becomes 250, which is out of tolerance against 200. A negative distance
     * always counts as in tolerance.
     */
    private boolean checkDistance(int storeId) {
        int toleranceValue = CommonUtil.getToleranceValueBasedOnRole(4, CurrentUserDetails.getProjectId());

        boolean inTolerance;
        if (toleranceValue == 0 || new TblUsersDao().fetchDetectGpsStatus() == 0) {
            inTolerance = true;
            if (new TblProjectsDao().fetchToleranceValue() != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {

                PlannedStoreListHelper helper = new PlannedStoreListHelper();
                String latLng = new TblStoresDao().storeGps(storeId);
                float dist = helper.calculateStoreDistance(latLng);

                if (dist < 0) {
                    inTolerance = true;
                } else {
                    float distanceInMeter = dist * 1000;
                    if (distanceInMeter > (new TblProjectsDao().fetchToleranceValue())) {
                        inTolerance = false;

                    }
                }
            }

        } else {
            PlannedStoreListHelper helper = new PlannedStoreListHelper();
            String latLng = new TblStoresDao().storeGps(storeId);

            float dist = helper.calculateStoreDistance(latLng);

            if (dist < 0) {
                inTolerance = true;
            } else {
                float distanceInMeter = dist * 1000;
                if (distanceInMeter > toleranceValue) {
                    inTolerance = false;
                } else {
                    inTolerance = true;
                }
            }

        }
        return inTolerance;
    }

    /**
     * Every keystroke rebuilds from page one with the new search word, because loadMore is false
     * at this point.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchWord = newText;
        callOnPostResume = true;
        onPostResume();

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    /**
     * Loads today's header record, stored with SKU id -5, together with its saved values, and
     * makes those values the current mCustomFieldsValue so the mandatory checks see them. The
     * header dialog then opens with that record's id and server key. With no header yet, the ids
     * stay 0 and saving inserts one.
     */
    public void showHeaderLevelFields(View view) {
        List<TblEachUnitSale> headerItem = new TblEachUnitSaleDao(this).fetchImeiForToday(-5, mStoreId);
        mCustomFieldsValue.clear();
        Map<Integer, String> dynamicFieldDataStorages = new HashMap<>();
        int eachUnitId = 0;
        long pkValOnServer = 0;
        if (headerItem != null && headerItem.size() > 0) {
            dynamicFieldDataStorages = new TblDynamicFieldDataStorageDao(this).getDynamicFieldListByEachUnitId(headerItem.get(0).getId(), DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER.getFieldTypeValue(), CurrentUserDetails.getProjectId());
            eachUnitId = (int) headerItem.get(0).getId();
            pkValOnServer = (int) headerItem.get(0).getPkValOnServer();
            mCustomFieldsValue = dynamicFieldDataStorages;
        }
        createCustomFieldsUsingXML(-5, 0, "", dynamicFieldDataStorages, null, eachUnitId, pkValOnServer, DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER);

    }

    private List<TblDynamicFieldAttribute> getDynamicFieldsForHeader() {
        TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(EachUnitSaleActivity.this);
        return tblDynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER);
    }

    /**
     * Preview dialog for an image field. It also updates mImagePreview, which a later capture's
     * loader thread draws into. The Add New button reopens the source choice for the same field.
     */
    private AlertDialog createImagePreviewDialogue(String imageValue, final TblDynamicFieldAttribute field) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.image));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageDialog = inflater.inflate(R.layout.image_dialog, null, false);
        mImagePreview = imageDialog.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = imageDialog.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        setImageFromBitmapEncodedString(imageValue, mImagePreview);
        builder.setView(imageDialog);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok_label), null);
        builder.setNegativeButton(getString(R.string.add_new), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (field.getAllowBrowsing() == 1) {
                    showOptionsForImages();
                } else {
                    imageFromCameraIntent();
                }
            }
        });
        return builder.create();
    }

    /**
     * A JPEG data URL is decoded after its 23-character prefix, and decode errors are only
     * printed. Any other non-null value is treated as an image URL for Glide, and only when the
     * network is available. Both listener methods return false, so Glide still applies the result
     * or error to the view.
     */
    private void setImageFromBitmapEncodedString(String imageValue, ImageView imagePreviewView) {
        if (imageValue != null && imageValue.contains("data:image/jpeg;base64,")) {
            String encodedImage = imageValue.substring(23);
            try {
                byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imagePreviewView.setImageBitmap(decodedByte);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imagePreviewView.setVisibility(View.VISIBLE);
        } else if (imageValue != null && Gac.getInstance().isNetworkAvailable()) {
            Glide.with(mContext)
                    .load(imageValue)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mProgressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imagePreviewView);
        }
    }

    /**
     * Queues a system download over mobile or Wi-Fi with a completion notification. The saved name
     * is "Pdf documents File" plus everything from the URL's last dot, so ".../report.pdf" saves
     * as "Pdf documents File.pdf".
     */
    private void downloadPdfFile(String fieldValue) {
        DownloadManager downloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fieldValue));

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setTitle(getString(R.string.download_data));
        request.setDescription(getString(R.string.downloading_file));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Pdf documents File"
                + fieldValue.substring(fieldValue.lastIndexOf(".")));

        downloadManager.enqueue(request);
    }

    /**
     * Always writes to the same file in internal storage, so each view overwrites the previous
     * PDF; write errors are printed and the file is still returned.
     */
    private File convertBase64ToPdf(String fieldValue) {
        byte[] pdfBytes = Base64.decode(fieldValue, Base64.DEFAULT);
        File tempFile = new File(this.getFilesDir(), "temp_pdf" + "_file.pdf");
        try {
            FileOutputStream fos = new FileOutputStream(tempFile);
            fos.write(pdfBytes);
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile;
    }

    /**
     * The authority is the package name plus ".a.provider" and must match a FileProvider declared
     * for the app. The read grant lets the external viewer open the private file.
     */
    private void openAndViewPdfFile(File file) {
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".a.provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.resolveActivity(getApplicationContext().getPackageManager());
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "No App found to open this file", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The result comes back as CAMERA_REQUEST_IMAGE_CAPTURE, and changeImageFieldValue then reads
     * the image from the private Images/media.jpg file.
     */
    private void imageFromCameraIntent() {
        boolean grantCameraPermission = checkIfCameraPermissionsGranted();
        if (grantCameraPermission) {
            Intent intent = new Intent(this, TakePhotoActivity.class);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.mImageUtil.getTempFile());
            startActivityForResult(intent, CAMERA_REQUEST_IMAGE_CAPTURE);

        }
    }

    /**
     * Same encoding as updateImageFieldValue, but the source is the fixed camera output file
     * instead of the gallery copy.
     */
    private void changeImageFieldValue() throws IOException {

        ContextWrapper contextWrapper = new ContextWrapper(Gac.getInstance().getApplicationContext());
        File directory = contextWrapper.getDir("Images", Context.MODE_PRIVATE);
        File file = new File(directory, "media.jpg");
        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);

        byte[] imageInByte = byteArrayOutputStream.toByteArray();

        mImageFieldButton.get(curFieldId).setText(getString(R.string.view_image));
        mImageFieldButton.get(curFieldId).setTextColor(ContextCompat.getColor(mContext, R.color.blue));


        String dataUrl = "data:image/jpeg;base64," + Base64.encodeToString(imageInByte, Base64.DEFAULT);

        mCustomFieldsValue.put(curFieldId, dataUrl);

        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
    }


    /**
     * Store picker: a search box, a list backed by StoresCustomAdapter over mStoresList, and a
     * no-store message that shows when nothing matches. Picks go to ListItemClickListener with the
     * store button id.
     */
    private void createSelectStoreDialog() {

        if (mStoresList == null) {
            mStoresList = new TblStoresDao(EachUnitSaleActivity.this).fetchAllListDataStores(
                    CurrentUserDetails.getProjectId(), mappedStores);
        }

        mDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        mDialog.setTitle(getString(R.string.outlets));

        searchText = "";

        ListView list = new ListView(this);
        final EditText eSearchText = new EditText(this);
        mNoStore = new TextView(this);
        mNoStore.setText(getResources().getString(R.string.no_store_present));
        mNoStore.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mNoStore.setTextSize(20);

        eSearchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                1
        );

        eSearchText.setHint(getString(R.string.enter_to_search));
        LinearLayout lLayout = new LinearLayout(this);
        lLayout.setOrientation(LinearLayout.VERTICAL);
        lLayout.setLayoutParams(lp);
        lLayout.setPadding(16, 0, 16, 0); //left,top,right,bottom
        lLayout.addView(eSearchText);
        lLayout.addView(list);
        lLayout.addView(mNoStore);
        addTextChangeListener(eSearchText);
        if (searchText != null && searchText.length() > 0) {
            eSearchText.setText(searchText);

        }
        mDialog.setContentView(lLayout);
        if (mStoresList.size() > 0) {
            mNoStore.setVisibility(View.GONE);
        } else {
            mNoStore.setVisibility(View.VISIBLE);
        }

        mStoresCustomAdapter = new StoresCustomAdapter(mStoresList, getApplicationContext());

        list.setAdapter(mStoresCustomAdapter);
        list.setOnItemClickListener(new ListItemClickListener(R.id.btn_select_store));
        mDialog.show();

    }

    /**
     * Refilters on every change and pushes both the term and the results into the adapter. The
     * search icon is removed once typing starts.
     */
    private void addTextChangeListener(final EditText searchEditTxet) {
        searchEditTxet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString().trim();
                searchEditTxet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                listStores = loadFilteredStoreList(searchText);

                mStoresCustomAdapter.setSearchText(searchText);
                mStoresCustomAdapter.setDataSet(listStores);

                mStoresCustomAdapter.notifyDataSetChanged();
                if (listStores.size() > 0) {
                    mNoStore.setVisibility(View.GONE);
                } else {
                    mNoStore.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Case-insensitive substring match on store names; empty text returns mStoresList itself
     * rather than a copy.
     */
    private List<TblStores> loadFilteredStoreList(String searchText) {
        if (!searchText.equals("")) {

            List<TblStores> tempStoreList = new ArrayList<>();
            for (TblStores store : mStoresList) {
                if ((store.getStoreName().toLowerCase().contains(searchText.toLowerCase()))) {
                    tempStoreList.add(store);
                }
            }
            return tempStoreList;
        } else {

            return mStoresList;
        }

    }

    /**
     * Passes the store and this activity's name so the capture screen can return here with the
     * store preselected.
     */
    private void callStoreImageCaptureActivity(String selectedStoreId, String selectedStoreName) {
        Intent intent = new Intent(EachUnitSaleActivity.this, StoreImageCaptureActivity.class);
        intent.putExtra("SELECTED_STORE_ID", Integer.parseInt(selectedStoreId));
        intent.putExtra("SELECTED_STORE_NAME", selectedStoreName);
        intent.putExtra("MAPPED_STORES", mappedStores);
        intent.putExtra("TARGET_ACTIVITY_NAME", EachUnitSaleActivity.class.getCanonicalName());
        startActivity(intent);
    }

    /**
     * The getIdAndSetElementText* helpers return the only entry's id and label its button when the
     * list has exactly one entry; otherwise they return "0", which leaves that level unselected
     * and stops the cascade.
     */
    private String getIdAndSetElementText(List<TblStores> list) {
        String id;
        if (list.size() == 1) {
            id = String.valueOf(list.get(0).getStoreId());
            String selectedItemText = list.get(0).getStoreName();
            Button elementText;

            if (findViewById(R.id.btn_select_store) instanceof Button) {
                elementText = findViewById(R.id.btn_select_store);
                elementText.setText(selectedItemText);
            }
        } else {
            id = "0";

        }

        return id;
    }

    private String getIdAndSetElementTextBrandWithoutCursor(ArrayList<TblBrands> list) {
        String id;
        if (list.size() == 1) {
            id = list.get(0).getBrandId() + "";
            String selectedItemText = list.get(0).getBrandName();

            Button mButton;

            if (findViewById(R.id.selectBrandBtn) instanceof Button) {
                mButton = (Button) findViewById(R.id.selectBrandBtn);
                mButton.setText(selectedItemText);
            }
        } else {
            id = "0";

        }

        return id;
    }

    private String getIdAndSetElementTextCategoryWithoutCursor(ArrayList<TblProductCategory> list) {
        String id;
        if (list.size() == 1) {
            id = list.get(0).getProductCategoryId() + "";
            String selectedItemText = list.get(0).getProductCategoryName();
            Button mButton;

            if (findViewById(R.id.selectProductCatBtn) instanceof Button) {
                mButton = (Button) findViewById(R.id.selectProductCatBtn);
                mButton.setText(selectedItemText);
            }
        } else {
            id = "0";

        }

        return id;
    }

    private String getIdAndSetElementTextProductWithoutCursor(ArrayList<TblProduct> list) {
        String id;
        if (list.size() == 1) {
            id = list.get(0).getProductId() + "";
            String selectedItemText = list.get(0).getProductName();
            Button mButton;

            if (findViewById(R.id.selectProductBtn) instanceof Button) {
                mButton = (Button) findViewById(R.id.selectProductBtn);
                mButton.setText(selectedItemText);
            }
        } else {
            id = "0";

        }

        return id;
    }

    /**
     * Brand id 0 means no brand filter; otherwise only categories of the chosen brand are
     * returned, in a new list.
     */
    private ArrayList<TblProductCategory> filterProductCategoryList() {
        if (mBrandId == 0) {
            return productCategoryList;
        } else {
            ArrayList<TblProductCategory> tempProductCatList = new ArrayList<>();
            for (TblProductCategory prodCat : productCategoryList) {
                if (prodCat.getBrandId() == mBrandId) {
                    tempProductCatList.add(prodCat);
                }
            }
            return tempProductCatList;
        }
    }

    /**
     * With no brand and no category chosen, the full list is returned. A chosen category keeps
     * only its products. A brand alone keeps products of any category that belongs to that brand.
     */
    private ArrayList<TblProduct> filterProductList() {
        if (mBrandId == 0 && mProductCategoryId == 0) {
            return productList;
        } else {
            ArrayList<TblProduct> tempProdList = new ArrayList<>();
            if (mProductCategoryId == 0) {
                ArrayList<TblProductCategory> tempProductCatList = filterProductCategoryList();
                for (TblProductCategory prodCat : tempProductCatList) {
                    for (TblProduct product : productList) {
                        if (product.getProductCategoryId() == prodCat.getProductCategoryId()) {
                            tempProdList.add(product);
                        }
                    }
                }
            } else {
                for (TblProduct product : productList) {
                    if (product.getProductCategoryId() == mProductCategoryId) {
                        tempProdList.add(product);
                    }

                }
            }
            return tempProdList;
        }
    }

    /**
     * Formats the picked date as the day and month padded to two digits and the year to four,
     * joined by hyphens, and stores it under curFieldId. Nothing is stored when the open dialog
     * has no view with that field id.
     */
    @Override
    public void onSetDate(int fieldId, int year, int month, int day) {
        Button dobValue = mDialog.findViewById(fieldId);
        DecimalFormat decimalF = new DecimalFormat("00");
        String dateMonth = decimalF.format(month);
        decimalF = new DecimalFormat("00");
        String dayOfMonth = decimalF.format(day);
        decimalF = new DecimalFormat("0000");
        String date = dayOfMonth + "-" + dateMonth + "-" +
                decimalF.format(year);
        if (dobValue != null) {
            dobValue.setText(date);
            this.mCustomFieldsValue.put(curFieldId, date);
        }

    }

    /**
     * Records the tapped date field in curFieldId and opens the picker. A positive date type from
     * the attribute table is passed to the helper; otherwise the default picker is used.
     */
    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button button = (Button) v;
            curFieldId = button.getId();
            TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(EachUnitSaleActivity.this);
            int dateType = tblDynamicFieldAttributeDao.fetchDateType(curFieldId);
            if (dateType > 0) {
                new DatePickerDialogHelper(EachUnitSaleActivity.this, null, null, (TextView) v
                        , 0, dateType).showDatePickerDialog(EachUnitSaleActivity.this, null);
            } else {
                new DatePickerDialogHelper(EachUnitSaleActivity.this, null, null, (TextView) v)
                        .showDatePickerDialog(EachUnitSaleActivity.this, null);
            }
        }
    };

    /**
     * Returns true when at least one mandatory header field has no stored value in today's header
     * record, or when no header record exists. As a side effect it hides the header button when
     * the project has no header fields.
     */
    private boolean dynamicFieldMandatoryValidation() {
        List<TblDynamicFieldAttribute> mDynamicFieldElementsList = getDynamicFieldsForHeader();
        if (mDynamicFieldElementsList.isEmpty()) {
            mBtnOutletHeaderField.setVisibility(View.GONE);
        } else {
            List<TblEachUnitSale> headerItem = new TblEachUnitSaleDao(this).fetchImeiForToday(-5, mStoreId);
            for (TblDynamicFieldAttribute attrb : mDynamicFieldElementsList) {
                String fieldValue = "";
                if (headerItem.size() > 0) {
                    fieldValue = new TblDynamicFieldDataStorageDao(mContext).getDynamicFieldHeaderByEachUnitId(attrb.getFieldId(), DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER.getFieldTypeValue(), headerItem.get(0).getId(), CurrentUserDetails.getProjectId());
                }
                if (attrb.getMandatary() == 1 &&( fieldValue.equalsIgnoreCase(""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Leaving the screen with Back deletes header rows for every store.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TblEachUnitSaleDao unitSaleDao = new TblEachUnitSaleDao(mContext);
        unitSaleDao.deleteHeaderForAllStores();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs createDesign once per raised flag; many handlers call this method directly to force a
     * rebuild.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (callOnPostResume) {
            createDesign();
            callOnPostResume = false;
        }
    }

    /**
     * Keeps the first entry plus every brand that occurs among the SKUs in skuListByCategory. The
     * contains and indexOf calls rely on equality between the SKU's brand object and the list
     * entries. The product and category variants below follow the same pattern.
     */
    private void showSkuShownBrand() {
        ArrayList<TblBrands> tempBrandList = new ArrayList<>();
        tempBrandList.add(brandsList.get(0));
        for (TblSku sku : skuListByCategory) {
            if (brandsList.contains(sku.getBrand()) && !tempBrandList.contains(sku.getBrand())) {
                tempBrandList.add(brandsList.get(brandsList.indexOf(sku.getBrand())));
            }
        }
        brandsList.clear();
        brandsList = tempBrandList;
    }

    private void showSkuShownProductCategory() {
        ArrayList<TblProductCategory> tempProductCatList = new ArrayList<>();
        tempProductCatList.add(productCategoryList.get(0));
        for (TblSku sku : skuListByCategory) {
            if (productCategoryList.contains(sku.getProductCategory()) && !tempProductCatList.contains(sku.getProductCategory())) {
                tempProductCatList.add(productCategoryList.get(productCategoryList.indexOf(sku.getProductCategory())));
            }
        }
        productCategoryList.clear();
        productCategoryList = tempProductCatList;
    }

    private void showSkuShownProduct() {
        ArrayList<TblProduct> tempProdList = new ArrayList<>();
        tempProdList.add(productList.get(0));
        for (TblSku sku : skuListByCategory) {
            if (productList.contains(sku.getProduct()) && !tempProdList.contains(sku.getProduct())) {
                tempProdList.add(productList.get(productList.indexOf(sku.getProduct())));
            }
        }
        productList.clear();
        productList = tempProdList;
    }

    /**
     * Handles picks from the store dialog and the filter dialogs. It resets the lower levels,
     * closes the store dialog, and runs the store checks: image capture, GPS tolerance, and
     * no-sale state. It then labels the button, sets the chosen id, cascades auto-selection to
     * lower levels and rebuilds the list.
     */
    private class ListItemClickListener implements AdapterView.OnItemClickListener {

        private final int mViewId;

        ListItemClickListener(int viewId) {
            this.mViewId = viewId;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            resetViewsText(mViewId);

            // Each list row carries its id and text in two views; the id is parsed as an int
            // below.
            String selectedItemid = ((TextView) view.findViewById(R.id.listitemid)).getText().toString();
            String selectedItemText = ((TextView) view.findViewById(R.id.listitemtext))
                    .getText().toString();


            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }


            if (mViewId == R.id.btn_select_store) {

                StoreValidateUtil validateUtil = new StoreValidateUtil(Integer.parseInt(selectedItemid), EachUnitSaleActivity.this);
                boolean storeImageTaken = validateUtil.validateStoreImageAndLocation();

                if (!storeImageTaken) {
                    callStoreImageCaptureActivity(selectedItemid, selectedItemText);

                    // Returning here leaves the store button unlabeled and mStoreId unchanged
                    // while the capture screen opens.
                    return;
                }
                mStoreId = Integer.parseInt(selectedItemid);
                boolean inTolerance = checkDistance(mStoreId);


                if (!inTolerance) {
                    UiUtil.showInfoAlert(EachUnitSaleActivity.this, R.string.errorStoreGpsLocationMsg, new YesListener());
                } else {

                    TblEachUnitSaleDao tblEachUnitSaleDao = new TblEachUnitSaleDao();
                    List<TblEachUnitSale> tblEachUnitSales = tblEachUnitSaleDao.fetchImeiForToday(-1, mStoreId);
                    if (tblEachUnitSales.size() == 1 && tblEachUnitSales.get(0).getSaleForToday().equals(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY)) {
                        mCheckBoxSales.setVisibility(View.VISIBLE);
                        mCheckBoxSales.setChecked(true);
                        findViewById(R.id.saveBtn).setVisibility(View.VISIBLE);
                        hideOrShowSaleDetails(View.GONE);
                        mBtnOutletHeaderField.setVisibility(View.GONE);

                    } else {
                        findViewById(R.id.saveBtn).setVisibility(View.GONE);
                        hideCheckBoxIfSalePresentForToday(mStoreId);
                        mBtnOutletHeaderField.setVisibility(View.VISIBLE);
                        callOnPostResume = true;
                        onPostResume();
                        if (!dynamicFieldMandatoryValidation()) {
                            // When the main container is still not visible, the list is built once
                            // more directly before being shown.
                            if (findViewById(R.id.skuListContainer).getVisibility() != View.VISIBLE) {
                                createDesign();
                            }
                            hideOrShowSaleDetails(View.VISIBLE);
                            findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);

                        } else {
                            hideOrShowSaleDetails(View.GONE);
                        }
                    }


                }


            }
            if (findViewById(mViewId) instanceof Button) {
                Button mButton = findViewById(mViewId);
                mButton.setText(selectedItemText);
            }
            if (mViewId == R.id.selectBrandBtn) {

                mBrandId = Integer.parseInt(selectedItemid);
                getSubcategoryOfSingleCategory(R.id.selectProductCatBtn);
                callOnPostResume = true;
                onPostResume();
            } else if (mViewId == R.id.selectProductCatBtn) {

                mProductCategoryId = Integer.parseInt(selectedItemid);
                getSubcategoryOfSingleCategory(R.id.selectProductBtn);
                callOnPostResume = true;
                onPostResume();

            } else if (mViewId == R.id.selectProductBtn) {

                mProductId = Integer.parseInt(selectedItemid);
                callOnPostResume = true;
                onPostResume();

            }

            // Closes the filter dialog created through UiUtil; the store dialog was closed earlier
            // through mDialog.
            UiUtil.closeDialog();

        }


    }

    /**
     * Writes a picked single-select option onto its button and into mCustomFieldsValue under
     * curFieldId, then closes the option list.
     */
    private class DynamicElementClickListener implements AdapterView.OnItemClickListener {
        private final View view;
        private final Dialog dialog;

        DynamicElementClickListener(View view, Dialog dialog) {
            this.view = view;
            this.dialog = dialog;

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String stringValue = ((TextView) view.findViewById(R.id.listitemtext))
                    .getText().toString();

            if (this.view instanceof Button) {
                Button mButton = (Button) this.view;
                mButton.setText(stringValue);
                mCustomFieldsValue.put(curFieldId, stringValue);
            }

            this.dialog.dismiss();
        }


    }
    /**
     * Shows a non-cancelable progress dialog for about one second on a background thread, then
     * refreshes the no-sale checkbox and rebuilds the SKU list on the main thread.
     */
    private class ProductList extends AsyncTask<String, Integer, Integer> {

        final String msg;

        ProgressDialog pd = null;

        ProductList(String msg) {
            this.msg = msg;
        }

        @Override
        protected Integer doInBackground(String... params) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return 1;
        }

        @Override
        protected void onPreExecute() {

            // creating and showing the progress dialog
            pd = ProgressDialog.show(EachUnitSaleActivity.this, msg,
                    getString(R.string.please_wait), true, false);
            UiUtil.closeDialog();

        }

        @Override
        protected void onPostExecute(Integer result) {

            hideCheckBoxIfSalePresentForToday(mStoreId);
            callOnPostResume = true;
            onPostResume();
            // The progress dialog is dismissed only if the activity is not finishing.
            if (!isFinishing()) {
                pd.dismiss();
            }

        }
    }
    /**
     * OK handler for the GPS tolerance alerts; it closes the screen.
     */
    private class YesListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    }
}
