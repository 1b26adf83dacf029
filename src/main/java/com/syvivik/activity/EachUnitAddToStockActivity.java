/*
 * Records stock units for one store, each unit usually identified by a serial number that is typed
 * or scanned. The user picks a store and optional brand, category and product filters, and the
 * matching SKUs are drawn as rows with a quantity link and an Add button. Add opens a dialog
 * holding the serial field and the project's dynamic fields; OK validates it, writes a
 * TblEachUnitStock row plus one TblDynamicFieldDataStorage row per filled field, and starts a
 * background upload. A header-level record (skuId -5) holds store-wide fields, and a no-data
 * checkbox instead saves a single no-sales record with a reason. Dialog widgets and save code
 * share the customFieldsValue map keyed by field id, curFieldId tells late picker and camera
 * results which field they belong to, and handlers rebuild the list by setting callOnPostResume
 * and calling onPostResume directly.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.syvivik.R;
import com.syvivik.database.TblBrands;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblEachUnitSale;
import com.syvivik.database.TblEachUnitStock;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.TblBrandsDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblEachUnitStockDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblReasonDao;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The search box reports text changes through onQueryTextChange, which filters the SKU rows, and
 * the date picker helper reports picked dates through onSetDate, which writes into the field that
 * opened it.
 */
public class EachUnitAddToStockActivity extends BaseActivity implements SearchView.OnQueryTextListener, DatePickerDialogHelper.IDatePickerInterface {
    private static final int BARCODE_SCAN_REQUEST_CODE = 0;
    private final static String TITLE_DEMO = "Demo";
    /**
     * Codes for a dynamic field's type after TblDynamicFieldAttribute.getFieldType is parsed to an
     * int; createDynamicComponentsForDialog switches on them to choose the widget, and the
     * edit-text builder uses them again to set the keyboard type and the validator kind.
     */
    private final static int SINGLE_SELECT = 3;
    private final static int MULTI_SELECT = 4;
    private static final int DATE = 7;
    private static final int EMAIL = 8;
    private final static int EDIT_TEXT_NUMBER = 2;
    private final static int EDIT_TEXT = 1;
    private final static int EDIT_TEXT_DECIMAL = 6;
    private final static int IMAGE_TYPE = 5;
    /**
     * Category passed to TblReasonDao when fetching the no-sales reason list and when looking up
     * the text of a saved reason.
     */
    private static final int REASON_TYPE = 5;
    /**
     * Request code for TakePhotoActivity; onActivityResult also treats request code 100 as a
     * camera result.
     */
    private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;
    /**
     * Base added to a SKU id to give each first-page row its view id, so the row for SKU 42 gets
     * idPrefix + 42.
     */
    private static final int idPrefix = R.font.roboto_medium_numbers;
    /**
     * Base added to a SKU id to give that row's Add button its view id.
     */
    private static final int customFieldButtonIdPrefix = R.bool.abc_action_bar_embed_tabs;
    /**
     * Price type from the project labels; setSkuDetailsOnView shows the stored SKU price for type
     * 1 and "0" for any other type when the SKU has no price parameters.
     */
    private int typePrice;
    /**
     * Working list for the multi-select picker: getCheckedItemsArray seeds it with the options
     * already chosen, checkbox clicks add and remove entries, and OK or Cancel clears it again.
     */
    private final List<String> selectedOptions = new ArrayList<>();
    /**
     * Image field buttons keyed by field id, so changeImageFieldValue can relabel the right button
     * for curFieldId once the camera returns.
     */
    private final HashMap<Integer, Button> imageFieldButton = new HashMap<>();
    /**
     * Built during field initialisation with this activity; supplies the temp file handed to the
     * camera and processes the captured picture.
     */
    private final ImageUtil imageUtil = new ImageUtil(this);
    /**
     * Preview view of the most recently opened image dialog; the thread started after a capture
     * draws the new picture into it.
     */
    private ImageView imagePreview;
    private String storeName;
    private TextView brandTextLabel;
    private TextView categoryTextLabel;
    private TextView productTextLabel;
    private CheckBox noSalesCheckBox;
    /**
     * Current search text; when non-empty it filters the SKU list in createDesign and bolds the
     * match in each SKU label.
     */
    private String searchWord = "";
    /**
     * Store filter string from the launching intent, passed to every store query and forwarded to
     * the screens this one opens.
     */
    private String mappedStores;
    /**
     * Selected store; 0 means none yet, and createDesign draws nothing while it is 0.
     */
    private int storeId = 0;
    private ScrollView scroll;
    /**
     * Filter ids, where 0 means no filter ("All"); resetViewsText zeroes them from the level
     * chosen downwards.
     */
    private int brandId = 0;
    private int productCategoryId = 0;
    private int productId = 0, skuId = 0, reasonId = 0;
    /**
     * Per-SKU holders keyed by SKU id, each created once by addNewScreenComponentsIntoMap.
     */
    private Map<Integer, ScreenComponentHolder> screenComponentMap = new HashMap<>();
    /**
     * Validators for the widgets of the dialog currently built; cleared at the start of each
     * dialog build and checked by validate after the fixed filter buttons.
     */
    private List<DialogComponentValidator> dynamicElementList = new ArrayList<>();
    /**
     * Ids of the dynamic fields built for the last dialog; the no-sales save adds them to the list
     * of elements it skips during validation.
     */
    private List<Integer> dynamicFieldIdList = new ArrayList<>();
    private LinearLayout parentLayoutOfDynamicComponent;
    /**
     * Latest custom-field dialog; onSetDate, the barcode result and the OK handler look up views
     * in it, so they always act on the dialog opened last.
     */
    private Dialog dialog;
    /**
     * Full filtered and searched SKU list that createDesign pages through, 100 rows at a time.
     */
    private List<TblSku> skuListByCategory = null;
    private List<TblSku> skuListByCategorysearch = null;
    /**
     * Count of rows of skuListByCategory already added to the screen; the next page starts at this
     * index.
     */
    private int skuShown = 0;
    /**
     * View id of the last row added; load-more rows add it to their SKU id to form their own ids.
     */
    private int newIdPrefix = R.font.roboto_medium_numbers;
    /**
     * True only between loadMoreSku and the next createDesign, which appends a page instead of
     * rebuilding and then clears it.
     */
    private boolean loadMore = false;
    private TextView emptyListMessage;
    private Button loadMoreButton;
    private MenuItem itemSearch;
    private SearchView searchView;
    private Button btnOutletHeaderField;
    /**
     * projObj holds the serial-number rules (mandatory flag, minimum and maximum length, data
     * type); projectslabels holds the captions and price type.
     */
    private TblProjects projObj, projectslabels = null;
    /**
     * Price parameter string for the SKU last opened in the details dialog; an empty value selects
     * the fallback price rule.
     */
    private String params = "";
    /**
     * Gate for onPostResume: callers set it and call onPostResume so createDesign runs once, after
     * which it is cleared.
     */
    private boolean callOnPostResume = false;
    /**
     * Values entered in the open dialog keyed by field id; saveDynamicFieldData stores a row only
     * for ids present here, and text fields remove their entry when emptied.
     */
    private Map<Integer, String> customFieldsValue = null;
    private TblEachUnitStockDao tblEachUnitStockDao;
    private ProgressBar progressBar;
    /**
     * Id of the field being edited, set on click before a picker or the camera opens so its later
     * result is stored under the right key.
     */
    private int curFieldId;

    /**
     * Builds the screen from the current project's labels and the launching intent. With a store
     * passed in, it restores a saved no-sales state or draws the SKU list, gated by the mandatory
     * header fields; without one it tries to fill each selector that has a single choice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because the store branches below query today's records through it.
        tblEachUnitStockDao = new TblEachUnitStockDao(this);
        setContentView(R.layout.each_unit_sale_activity_new);

        // A project id of 0 means no project is selected, so the screen is closed.
        if (CurrentUserDetails.getProjectId() == 0)
            finish();

        projectslabels = new TblProjects();
        // These labels supply the brand, category and product captions and the price type read
        // just below.
        projectslabels = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
        typePrice = projectslabels.getPriceType();
        customFieldsValue = new HashMap<>();

        btnOutletHeaderField = findViewById(R.id.addHeaderLevelFieldId);
        brandTextLabel = (TextView) findViewById(R.id.brandTextLabel);
        categoryTextLabel = (TextView) findViewById(R.id.categoryTextLabel);
        productTextLabel = (TextView) findViewById(R.id.productTextLabel);
        brandTextLabel.setText(projectslabels.getBrandsLabel());
        categoryTextLabel.setText(projectslabels.getProductCategoryLabel());
        productTextLabel.setText(projectslabels.getProductsLabel());
        emptyListMessage = (TextView) findViewById(R.id.empty_list_message);
        scroll = (ScrollView) findViewById(R.id.scroll1);
        loadMoreButton = (Button) findViewById(R.id.loadMore);
        noSalesCheckBox = (CheckBox) findViewById(R.id.salesDoneToggleBtn);
        noSalesCheckBox.setText(getResources().getString(R.string.no_data_reported));

        Gac application = (Gac) getApplication();
        // Reports this screen's class name to the app's analytics tracker.
        Gac.sendGaData(application.getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
        projObj = new TblProjectsDao(this).fetchProjectByProjectId(CurrentUserDetails.getProjectId());
        if (getIntent() != null) {
            storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
            int selectedStoreId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
            mappedStores = getIntent().getStringExtra("MAPPED_STORES");

            // A store counts as preselected only when both its name and a non-zero id are present.
            if (storeName != null && selectedStoreId != 0) {
                Button storeButton = (Button) findViewById(R.id.selectStoreBtn);
                storeButton.setText(storeName);
                storeId = selectedStoreId;
                // When today's records for the store are exactly one row flagged
                // NO_SALES_FOR_TODAY, no-sales was already saved, so the screen restores that
                // state: checkbox ticked, SKU sections and header button hidden, and the reason
                // button showing the saved reason.
                List<TblEachUnitStock> tblEachUnitStocks = tblEachUnitStockDao.fetchImeiForToday(0, storeId, false);
                if (tblEachUnitStocks.size() == 1 && tblEachUnitStocks.get(0).getSaleForToday().equals(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY)) {
                    noSalesCheckBox.setVisibility(View.VISIBLE);
                    noSalesCheckBox.setChecked(true);
                    hideOrShowSaleDetails(View.GONE);
                    btnOutletHeaderField.setVisibility(View.GONE);
                    Button reasonButton = findViewById(R.id.select_reason_button);
                    reasonButton.setVisibility(View.VISIBLE);
                    reasonId = tblEachUnitStocks.get(0).getReasonId();
                    TblReasonDao tblReasonDao = new TblReasonDao();
                    String reason = tblReasonDao.fetchNoOrderReason(reasonId, REASON_TYPE);
                    // A missing reason or the placeholder "--Select Reason--" is shown as the
                    // generic no-reason text.
                    if (reason ==null || reason.equals("--Select Reason--")) {
                        reasonButton.setText(getString(R.string.no_reason));
                    } else {
                        reasonButton.setText(reason);
                    }
                } else {
                    // Otherwise the checkbox shows only if no stock was recorded today, the store
                    // button keeps its enabled look but ignores taps, and the list is built
                    // straight away through onPostResume.
                    noSalesCheckBox.setVisibility(View.VISIBLE);
                    hideCheckBoxIfSalePresentForToday(storeId);
                    storeButton.setEnabled(true);
                    storeButton.setClickable(false);
                    callOnPostResume = true;
                    onPostResume();
                    btnOutletHeaderField.setVisibility(View.VISIBLE);
                    // While a mandatory header field is unfilled the SKU sections stay hidden, so
                    // the header dialog must be saved first; otherwise the list shows with the
                    // no-sales save button hidden and the brand chain is auto-filled.
                    if (!dynamicFieldMandatoryValidation()) {
                        hideOrShowSaleDetails(View.VISIBLE);
                        findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);
                        getSubcategoryOfSingleCategory(R.id.selectBrandBtn);
                    }else {
                        hideOrShowSaleDetails(View.GONE);
                    }

                }
            } else {
                // No preselected store: a store list of one is selected automatically, and the
                // chain continues from it.
                getSubcategoryOfSingleCategory(R.id.selectStoreBtn);
            }
        } else {
            getSubcategoryOfSingleCategory(R.id.selectStoreBtn);
        }
    }

    /**
     * Date picker callback. Day and month are zero-padded to two digits and the year to four,
     * joined as day-month-year with dashes, so day 5 becomes "05".
     */
    @Override
    public void onSetDate(int id, int year, int monthOfYear, int dayOfMonth) {
        // The id is looked up in the latest custom-field dialog; if no view there has that id,
        // neither the text nor the stored value changes.
        Button button = dialog.findViewById(id);
        String formattedMonth = new DecimalFormat("00").format(monthOfYear);
        String formattedDay = new DecimalFormat("00").format(dayOfMonth);
        String formattedYear = new DecimalFormat("0000").format(year);
        String text = formattedDay + "-" + formattedMonth + "-" + formattedYear;
        if (button != null) {
            button.setText(text);
            // curFieldId was set by dateDialogPickerListener when the date button was tapped.
            customFieldsValue.put(curFieldId, text);
        }
    }

    /**
     * Returns true when some mandatory header field has no saved value, which callers use to keep
     * the SKU sections hidden. It returns false when there are no header fields (the header button
     * is then hidden) or when every mandatory one has a value. Without a header record for today
     * every saved value is "", so any mandatory field makes it true.
     */
    private boolean dynamicFieldMandatoryValidation() {

        if (getDynamicFieldsForHeader().isEmpty()) {
            btnOutletHeaderField.setVisibility(View.GONE);
        } else {

            // The first argument -5 selects today's header-level record for this store.
            List<TblEachUnitStock> tblEachUnitStocks = new TblEachUnitStockDao(this).fetchImeiForToday(-5, storeId, false);

            for (TblDynamicFieldAttribute temp : getDynamicFieldsForHeader()) {
                String savedValue;
                if (tblEachUnitStocks.size() > 0) {
                     // Only the first header record is consulted, and values are matched by field
                     // id under the each-unit header screen type.
                     savedValue = new TblDynamicFieldDataStorageDao(this).getDynamicFieldHeaderByEachUnitId(temp.getFieldId(),
                            DynamicFieldTypeForScreen.EACH_UNIT_STOCK_HEADER.getFieldTypeValue(),
                            tblEachUnitStocks.get(0).getId(), CurrentUserDetails.getProjectId());
                } else {
                    savedValue = "";
                }
                if (temp.getMandatary() == 1) {
                    if (savedValue.equalsIgnoreCase("")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Runs a fresh query on every call, so callers that loop over the result while calling it
     * again get separate lists.
     */
    private List<TblDynamicFieldAttribute> getDynamicFieldsForHeader() {
        TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(this);
        return tblDynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.STOCK_HEADER);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the list only when callOnPostResume is set; a resume from the system with the flag
     * clear does nothing extra.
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
     * Handler for the no-data checkbox. Ticking hides the header button and SKU sections and shows
     * the save button, plus the reason button when reasons exist. Unticking restores the sections,
     * rebuilds the list and reapplies the mandatory header gating.
     */
    public void onSalesDoneClicked(View view) {
        if (((CheckBox) view).isChecked()) {


            TblReasonDao tblReasonDao = new TblReasonDao(this);
            ArrayList<TblReason> reasonList = tblReasonDao.fetchReasonList(REASON_TYPE);

            btnOutletHeaderField.setVisibility(View.GONE);
            hideOrShowSaleDetails(View.GONE);
            findViewById(R.id.saveBtn).setVisibility(View.VISIBLE);
            if (reasonList.size() > 0) {
                findViewById(R.id.select_reason_button).setVisibility(View.VISIBLE);
            }
        } else {
            hideOrShowSaleDetails(View.VISIBLE);
            findViewById(R.id.saveBtn).setVisibility(View.GONE);
            findViewById(R.id.select_reason_button).setVisibility(View.GONE);
            btnOutletHeaderField.setVisibility(View.VISIBLE);
            callOnPostResume = true;
            onPostResume();
            if (!dynamicFieldMandatoryValidation()) {
                hideOrShowSaleDetails(View.VISIBLE);
                findViewById(R.id.saveBtn).setVisibility(View.GONE);
            } else {
                hideOrShowSaleDetails(View.GONE);
            }

        }
        // Clears the last dialog's validators so they cannot fail the next validate call, which
        // always walks this list.
        dynamicElementList.clear();

    }

    /**
     * Toggles the SKU list, label row, filter row and load-more button together.
     */
    private void hideOrShowSaleDetails(int visibilty) {
        findViewById(R.id.skuListContainer).setVisibility(visibilty);
        findViewById(R.id.labelLayout).setVisibility(visibilty);
        findViewById(R.id.testLayout).setVisibility(visibilty);
        loadMoreButton.setVisibility(visibilty);
    }

    /**
     * Opens the reason list; the chosen row's id becomes reasonId through ListItemClickListener.
     */
    public void doShowReasonList(View view) {

        TblReasonDao tblReasonDao = new TblReasonDao(this);
        ArrayList<TblReason> reasonList = tblReasonDao.fetchReasonList(REASON_TYPE);

        UiUtil.createNewDialogReason(this, getResources().getString(R.string.select_reason_dialog)
                , reasonList, new ListItemClickListener(R.id.select_reason_button));
    }

    /**
     * Opens the picker for whichever filter button was tapped. Only the store listener gets a
     * stock DAO, since only its branch reads one; the category list is narrowed by brandId and the
     * product list by category and brand.
     */
    public void doShowOptionsList(View view) {
        switch (view.getId()) {
            case R.id.selectStoreBtn:
                TblEachUnitStockDao stockDao = new TblEachUnitStockDao(this);
                UiUtil.createDialog(this, R.string.store_HeaderText, new TblStoresDao(this)
                        .fetchAllStoreListCursor(CurrentUserDetails.getProjectId(), mappedStores),
                        new ListItemClickListener(R.id.selectStoreBtn, stockDao));
                break;

            case R.id.selectBrandBtn:
                ArrayList<TblBrands> brandsCursor = new ArrayList<>();
                TblBrandsDao brandsDao = new TblBrandsDao(this);
                brandsCursor = brandsDao.fetchOwnBrandListDataWithAllOption(
                        CurrentUserDetails.getProjectId());
                UiUtil.createNewDialogL(this, getString(R.string.brand_HeaderText), brandsCursor,
                        new ListItemClickListener(R.id.selectBrandBtn));
                break;

            case R.id.selectProductCatBtn:
                ArrayList<TblProductCategory> categoryCursor = new ArrayList<>();
                TblProductCategoryDao productCategoryDao = new TblProductCategoryDao(this);
                categoryCursor = productCategoryDao.fetchProductCategoryByBrandWithAllOptionData(
                        CurrentUserDetails.getProjectId(), brandId);
                UiUtil.createNewDialogLc(this, getString(R.string.productCategory_HeaderText),
                        categoryCursor, new ListItemClickListener(R.id.selectProductCatBtn));
                break;

            case R.id.selectProductBtn:
                ArrayList<TblProduct> productCursor = new ArrayList<>();

                TblProductDao productDao = new TblProductDao(this);
                productCursor = productDao.fetchProductListCursorWithAllOptionData(productCategoryId, brandId);
                UiUtil.createNewDialogLp(this, getString(R.string.product_HeaderText), productCursor,
                        new ListItemClickListener(R.id.selectProductBtn));
                break;
        }

    }

    /**
     * Cases fall through: choosing a brand resets brand, category, product and SKU, choosing a
     * category resets category, product and SKU, and choosing a product resets product and SKU.
     * Captions of the lower levels go back to "All".
     */
    private void resetViewsText(int viewId) {
        switch (viewId) {
            case R.id.selectBrandBtn:
                brandId = 0;
                View categoryView = findViewById(R.id.selectProductCatBtn);
                UiUtil.setViewText(categoryView, "All");
            case R.id.selectProductCatBtn:
                productCategoryId = 0;
                View productButton = findViewById(R.id.selectProductBtn);
                UiUtil.setViewText(productButton, "All");

            case R.id.selectProductBtn:
                productId = 0;
                skuId = 0;
                break;
        }
    }

    /**
     * Saves whatever the open dialog describes and returns true when it may be dismissed. With
     * no-sales ticked only the store button must validate before saveNoStock runs. Otherwise every
     * filter button and dialog field is validated, the serial number is checked, and the GPS
     * position is checked before saveStock; skuId is reset to 0 after either save.
     */
    public boolean saveEachUnitStockDetails(View view, Dialog dialog, int id, long serverId, DynamicFieldTypeForScreen type) {
        String IMEI;
        if (noSalesCheckBox.isChecked()) {
            // Filter buttons and the serial field are removed from validation, together with the
            // dynamic field ids added just below.
            List<Integer> skipIds = new ArrayList<Integer>() {{
                add(R.id.selectBrandBtn);
                add(R.id.selectProductCatBtn);
                add(R.id.selectProductBtn);
                add(R.id.serialNoText);
            }};
            ArrayList<Integer> list = new ArrayList<>(getDynamicFieldIdList());
            list.addAll(skipIds);
            if (validate(list.toArray(new Integer[0]))) {
                saveNoStock();
            }
        } else if (validate()) {
            // The header dialog has no serial field, so this lookup gives null and the serial
            // checks are skipped.
            EditText serialNoText = (EditText) dialog.findViewById(R.id.serialNoText);
            if (serialNoText != null) {
                IMEI = serialNoText.getText().toString();
                // When the project makes the code mandatory, the trimmed length must fall within
                // the minimum and maximum inclusive; with both set to 15, a 14-character entry is
                // rejected.
                if (projObj.isManadatoryProductCode() && (IMEI.trim().length() < projObj.getMinLengthSerialNumber() ||
                        IMEI.trim().length() > projObj.getMaxLengthSerialNumber())) {
                    UiUtil.showAlert(dialog.getContext(), getString(R.string.validation_error), "Please enter IMEI number of " +
                            projObj.getMinLengthSerialNumber() + " to " + projObj.getMaxLengthSerialNumber() + " characters.");
                    return false;
                } else {
                    // The same serial number cannot be added twice for one store.
                    if (tblEachUnitStockDao.isImeiAdded(storeId, IMEI.trim())) {
                        UiUtil.showAlert(dialog.getContext(), getString(R.string.validation_error), "Entered IMEI number already exist.");
                        return false;
                    }
                }
                // Data type 2 allows only ASCII letters and digits. The untrimmed text is tested,
                // so any space or symbol counts as an invalid character.
                if (projObj.getSerialNumDataType() == 2) {
                    Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
                    if (pattern.matcher(IMEI).find()) {
                        UiUtil.showAlert(dialog.getContext(), getString(R.string.validation_error), getString(R.string.invalid_imei_number));
                        return false;
                    }
                }
            }
            // The device's GPS position is checked against the store before anything is written.
            if (!new StoreValidateUtil(storeId, this).validateGpsLocation(CurrentUserDetails.getGpsLocation())) {
                return false;
            }
            saveStock(dialog, id, serverId, type);
        } else {
            return false;
        }
        skuId = 0;
        return true;
    }

    /**
     * Writes one stock record and its dynamic field values. The record is inserted only when
     * isRecordExist returns true; otherwise the sent flag of the stored match selects one of three
     * alerts. Item saves upload and show a success alert, and header saves reveal the SKU
     * sections.
     */
    private void saveStock(Dialog dialog, int id, long serverId, DynamicFieldTypeForScreen type) {
        StoreValidateUtil validate = new StoreValidateUtil(storeId, this);
        if (!validate.validateGpsLocation(CurrentUserDetails.getGpsLocation())) {
            return;
        }
        TblEachUnitStockDao tblEachUnitStockDao = new TblEachUnitStockDao(this);
        TblEachUnitStock stock = getEachUnitObj(dialog, type);
        stock.setId(id);
        if (tblEachUnitStockDao.isRecordExist(stock)) {
            // Today's no-sales data for the store is deleted before the insert, so a later stock
            // entry replaces an earlier no-sales choice.
            tblEachUnitStockDao.deleteNoSalesData(0, storeId, false);
            tblEachUnitStockDao.insertMasterLocal(stock);
            // Id 0 marks a new record, whose field values attach to the highest id after the
            // insert; an edit reuses the id passed in.
            if (id == 0) {
                saveDynamicFieldData(tblEachUnitStockDao.getHighestId(), dialog, type);
            } else {
                saveDynamicFieldData(id, dialog, type);
            }
            // Only item records trigger an upload and the success alert; a header save instead
            // opens the SKU sections and hides the no-sales checkbox.
            if (DynamicFieldTypeForScreen.STOCK_ITEM == type) {
                testNetworkConnectionAndUploadEachUnitStock();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.alert_eachUnitStockSaveSuccess);
                builder.setTitle(R.string.alertHeader_text);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.alert_dialog_ok_label, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        dialog.dismiss();
                        // Clearing the values lets the next dialog start empty, and the rebuild
                        // refreshes the quantities shown on each row.
                        customFieldsValue.clear();
                        callOnPostResume = true;
                        onPostResume();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                hideOrShowSaleDetails(View.VISIBLE);
                noSalesCheckBox.setVisibility(View.GONE);
            }

        } else {
            // the sent flag of the existing record decides which message is shown
            int sentFlag = tblEachUnitStockDao.sentFlag(stock);
            // Flag values outside the listed cases fall to the default already-exists message.
            switch (sentFlag) {
                case -5:
                case 5:
                case 8:
                case 10:
                    UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.stock_already_present));
                    break;
                case 4:
                case -4:
                case 7:
                    UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.stock_invalid_server));
                    break;
                default:
                    UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.stock_already_exist));
                    break;
            }
        }


    }

    /**
     * Uploads pending stock in the background: AsyncUploadDataUtil calls back into the Uploadable,
     * which asks Sync to send outbound each-unit stock for this screen.
     */
    private void testNetworkConnectionAndUploadEachUnitStock() {
        AsyncUploadDataUtil asyncUploadDataUtil = new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundEachUnitStock(EachUnitAddToStockActivity.this);
                return true;
            }
        }, 1);
        asyncUploadDataUtil.execute("");
    }

    /**
     * Builds an unsaved record for the current store, user, project and time. The serial number
     * comes from the dialog only for item saves; header saves use "" and no-sales saves (null
     * dialog and type) leave it null. A reason is attached only while no-sales is ticked, and the
     * sale flag starts as SALES_DONE.
     */
    private TblEachUnitStock getEachUnitObj(Dialog dialog, DynamicFieldTypeForScreen type) {
        String serialNumber;
        if (dialog == null || type != DynamicFieldTypeForScreen.STOCK_ITEM) {
            serialNumber = null;
        } else {
            serialNumber = ((EditText) dialog.findViewById(R.id.serialNoText)).getText().toString().trim();
        }
        TblEachUnitStock tblEachUnitStock = new TblEachUnitStock();
        tblEachUnitStock.setCreatedDate(DateUtil.getCurrntDate());
        tblEachUnitStock.setSaleTransDateTime(DateUtil.getCurrentDateWithTime());
        tblEachUnitStock.setGpsLocation(CurrentUserDetails.getGpsLocation());
        tblEachUnitStock.setProjectId(CurrentUserDetails.getProjectId());
        tblEachUnitStock.setSaleStatus(0);
        if (type == DynamicFieldTypeForScreen.STOCK_HEADER) {
            serialNumber = "";
            tblEachUnitStock.setSkuId(-5);
        }
        tblEachUnitStock.setSerialNumber(serialNumber);
        tblEachUnitStock.setSentFlag(0);
        int reasonId = 0;
        if (noSalesCheckBox.isChecked()) {
            reasonId = this.reasonId;
        }
        tblEachUnitStock.setReasonId(reasonId);
        // The final skuId comes from this.skuId and overrides the -5 set just above, except for a
        // no-sales record (null type), which gets 0. For the header dialog this is still -5,
        // because createCustomFieldsUsingXML stores the skuId it was opened with.
        int skuId = type == null ? 0 : this.skuId;
        tblEachUnitStock.setSkuId(skuId);
        tblEachUnitStock.setStoreId(storeId);
        tblEachUnitStock.setUserId(CurrentUserDetails.getUserId());
        tblEachUnitStock.setSaleForToday(TblEachUnitSale.Sales.SALES_DONE);
        return tblEachUnitStock;
    }


    /**
     * Replaces the stored dynamic values for one record: all rows for the record id and screen
     * type are deleted, then one row is inserted per field that has an entry in customFieldsValue.
     * A field with no entry ends up with no stored row.
     */
    private void saveDynamicFieldData(int foreignKeyId, Dialog dialog, DynamicFieldTypeForScreen type) {

        List<TblDynamicFieldAttribute> dynamicFields;
        if (type == DynamicFieldTypeForScreen.STOCK_ITEM) {
            dynamicFields = getDynamicFields();
        } else {
            dynamicFields = getDynamicFieldsForHeader();
        }

        TblDynamicFieldDataStorage tblDynamicFieldDataStorage;
        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao = new TblDynamicFieldDataStorageDao(this);
        DynamicFieldTypeForScreen screenType;


        if (type == DynamicFieldTypeForScreen.STOCK_HEADER) {
            screenType = DynamicFieldTypeForScreen.EACH_UNIT_STOCK_HEADER;
        } else {
            screenType = DynamicFieldTypeForScreen.EACH_UNIT_STOCK_ITEM;
        }
        // Header values and item values are stored under different screen types, so deleting one
        // kind leaves the other untouched.
        tblDynamicFieldDataStorageDao.deletePreviousData(foreignKeyId, screenType.getFieldTypeValue());

        String fieldValue;
        for (TblDynamicFieldAttribute temp : dynamicFields) {
            int fieldId = temp.getFieldId();
            if (customFieldsValue.containsKey(fieldId)) {
                fieldValue = customFieldsValue.get(fieldId);
                tblDynamicFieldDataStorage = new TblDynamicFieldDataStorage();
                tblDynamicFieldDataStorage.setCreatedDate(DateUtil.getCurrentDateWithTime());
                tblDynamicFieldDataStorage.setFieldId(temp.getFieldId());
                tblDynamicFieldDataStorage.setFieldLabel(temp.getFieldLabel());
                tblDynamicFieldDataStorage.setFieldValue(fieldValue);
                tblDynamicFieldDataStorage.setProjectId(CurrentUserDetails.getProjectId());
                tblDynamicFieldDataStorage.setSentFlag(0);
                tblDynamicFieldDataStorage.setSaleId(foreignKeyId);
                if (type == DynamicFieldTypeForScreen.STOCK_HEADER) {
                    screenType = DynamicFieldTypeForScreen.EACH_UNIT_STOCK_HEADER;
                } else {
                    screenType = DynamicFieldTypeForScreen.EACH_UNIT_STOCK_ITEM;
                }
                tblDynamicFieldDataStorage.setType(screenType.getFieldTypeValue());
                tblDynamicFieldDataStorageDao.insertMasterLocal(tblDynamicFieldDataStorage);
            }
        }


    }

    private TblDynamicFieldAttribute findById(int id, List<TblDynamicFieldAttribute> allList) {
        for (TblDynamicFieldAttribute temp : allList) {
            if (temp.getFieldId() == id) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Handler for the no-sales save button.
     */
    public void saveNoSale(View view) {
        saveNoStock();
    }

    /**
     * Saves a no-sales record for today and closes the screen. A reason is required only when
     * reasons exist for this category, and the GPS check must pass. Today's stock for the store is
     * deleted before the insert, so the store keeps just this record; any exception shows a toast
     * and the screen stays open.
     */
    private void saveNoStock() {
        StoreValidateUtil validate = new StoreValidateUtil(storeId, this);
        if (reasonId == 0 && new TblReasonDao().fetchReasonList(REASON_TYPE).size() > 0) {
            Toast.makeText(this, "Please select reason", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!validate.validateGpsLocation(CurrentUserDetails.getGpsLocation())) {
            return;
        }

        try {
            // Null dialog and type give a record with skuId 0 and no serial number.
            TblEachUnitStock tblEachUnitStock = getEachUnitObj(null, null);
            tblEachUnitStock.setSaleForToday(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY);
            tblEachUnitStockDao.deleteTodaysStockForStore(tblEachUnitStock);
            tblEachUnitStock.setSerialNumber("");
            tblEachUnitStockDao.insertMasterLocal(tblEachUnitStock);
            testNetworkConnectionAndUploadEachUnitStock();
            finish();
        } catch (Exception e) {
            Toast.makeText(this, "Failed to save no stock data", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns true only when every remaining filter button and every dialog validator passes. Each
     * skip id is removed by handing List.remove a new ElementValidator with that id and zero
     * texts, which removes the first element equal to it. A validator reports failure by returning
     * true; the fixed loop stops at the first failure, but the dialog validators still run and a
     * failure there returns false at once.
     */
    private boolean validate(Integer... skipIds) {
        List<ElementValidator> list = getValidatableElementList();
        for (Integer skipId : skipIds) {
            list.remove(new ElementValidator(this, skipId, 0, 0));
        }
        boolean valid = true;
        for (ElementValidator validator : list) {
            if (validator.validate()) {
                valid = false;
                break;
            }
        }


        for (DialogComponentValidator temp : dynamicElementList) {

            Log.d("TAG123", "validate");
            if (temp.validate()) {
                return false;
            }
        }
        return valid;
    }

    /**
     * One validator per filter button, pairing its unselected caption with the message shown when
     * it is still unselected.
     */
    private List<ElementValidator> getValidatableElementList() {
        List<ElementValidator> list = new ArrayList<>();
        list.add(new ElementValidator(this, R.id.selectStoreBtn, R.string.selectStoreOption
                , R.string.pleaseSelectStore_text));
        list.add(new ElementValidator(this, R.id.selectBrandBtn, R.string.selectBrandOption
                , R.string.pleaseSelectBrand_text));
        list.add(new ElementValidator(this, R.id.selectProductCatBtn, R.string.selectProductCatOption
                , R.string.pleaseSelectProductCat_text));
        list.add(new ElementValidator(this, R.id.selectProductBtn, R.string.selectProductOption
                , R.string.pleaseSelectProduct_text));

        return list;
    }

    /**
     * Starts a ZXing scan limited to five formats with beep and a saved barcode image; the result
     * returns through onActivityResult.
     */
    public void scanSerialNumber(View view) {
        final IntentIntegrator integrator = new IntentIntegrator(this);
        ArrayList<String> list = new ArrayList<>();
        list.add("QR_CODE");
        list.add("CODE_128");
        list.add("CODE_39");
        list.add("EAN_13");
        list.add("UPC_A");
        integrator.setDesiredBarcodeFormats(list);
        integrator.setPrompt(getString(R.string.scan_a_barcode));
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.setOrientationLocked(false);
        integrator.initiateScan();

    }

    /**
     * Two independent checks run on each result. A successful result is first offered to ZXing,
     * and a parsed scan fills the serial field of the latest dialog. Camera request codes then
     * process the picture, start the preview thread and store the encoded image for curFieldId.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                if (result.getContents() == null) {
                    Toast.makeText(this, getString(R.string.cancelled), Toast.LENGTH_LONG).show();
                } else {
                    String contents = result.getContents();
                    Toast.makeText(this, "Scanned : " + contents, Toast.LENGTH_LONG).show();
                    if (dialog != null) {
                        EditText editText = dialog.findViewById(R.id.serialNoText);
                        editText.setText(contents);
                    }

                }
            } else {
                // ZXing returns null for results that are not a scan, such as the camera's, and
                // those go on to the base class.
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
        if (requestCode == 100 || requestCode == CAMERA_REQUEST_IMAGE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                imageUtil.processImage();
                imageUtil.getImageProgressThread(imagePreview, null).start();
                Toast.makeText(getApplicationContext(), getString(R.string.image_captured), Toast.LENGTH_LONG).show();
                changeImageFieldValue();
            } else {
                Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fills the selector chain automatically when a level has only one choice. Each level whose
     * query returns exactly one row takes that row's id and caption, then the next level is tried;
     * store goes on to brand, brand to category only with a store set, category to product only
     * with a brand set. With one store and two brands the store fills, brandId becomes 0 and the
     * chain stops at category.
     */
    private void getSubcategoryOfSingleCategory(int currentViewId) {
        String id;
        int nextViewId = 0;
        switch (currentViewId) {
            case R.id.selectStoreBtn:
                TblStoresDao storesDao = new TblStoresDao(this);
                Cursor cursor = storesDao.fetchAllStoreListCursor(
                        CurrentUserDetails.getProjectId(), mappedStores);
                id = getIdAndSetElementText(cursor, R.id.selectStoreBtn);
                // "0" comes back when the store list does not have exactly one row, leaving the
                // store unselected.
                storeId = Integer.parseInt(id);
                nextViewId = 0;

                if (storeId != 0) {
                    hideCheckBoxIfSalePresentForToday(storeId);
                    // Same restore-or-build logic as in onCreate, applied to the store just chosen
                    // automatically.
                    List<TblEachUnitStock> tblEachUnitStocks = tblEachUnitStockDao.fetchImeiForToday(0, storeId, false);
                    if (tblEachUnitStocks.size() == 1 && tblEachUnitStocks.get(0).getSaleForToday().equals(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY)) {
                        noSalesCheckBox.setChecked(true);
                        hideOrShowSaleDetails(View.GONE);
                        btnOutletHeaderField.setVisibility(View.GONE);
                        Button reasonButton = findViewById(R.id.select_reason_button);
                        reasonButton.setVisibility(View.VISIBLE);
                        reasonId = tblEachUnitStocks.get(0).getReasonId();
                        TblReasonDao tblReasonDao = new TblReasonDao();
                        String reason = tblReasonDao.fetchNoOrderReason(reasonId, REASON_TYPE);
                        if (reason ==null || reason.equals("--Select Reason--")) {
                            reasonButton.setText(getString(R.string.no_reason));
                        } else {
                            reasonButton.setText(reason);
                        }
                    } else {
                        btnOutletHeaderField.setVisibility(View.VISIBLE);
                        callOnPostResume = true;
                        onPostResume();
                        if (!dynamicFieldMandatoryValidation()) {
                            // A direct createDesign runs only when the list container is not
                            // already visible.
                            if(findViewById(R.id.skuListContainer).getVisibility()!= View.VISIBLE) {
                                createDesign();
                            }
                            hideOrShowSaleDetails(View.VISIBLE);
                            findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);
                        }else {
                            hideOrShowSaleDetails(View.GONE);
                        }
                    }
                }
                nextViewId = R.id.selectBrandBtn;
                break;

            case R.id.selectBrandBtn:
                if (storeId != 0) {
                    nextViewId = R.id.selectProductCatBtn;
                    TblBrandsDao brandsDao = new TblBrandsDao(this);
                    Cursor brandCursor = brandsDao
                            .fetchBrandListCursor(CurrentUserDetails.getProjectId());
                    id = getIdAndSetElementText(brandCursor, R.id.selectBrandBtn);
                    brandId = Integer.parseInt(id);
                } else {
                    nextViewId = 0;
                }
                break;

            case R.id.selectProductCatBtn:
                if (brandId != 0) {
                    nextViewId = R.id.selectProductBtn;
                    TblProductCategoryDao productCategoryDao = new TblProductCategoryDao(this);
                    Cursor categoryCursor = productCategoryDao.fetchProductCategoryByBrand(
                            CurrentUserDetails.getProjectId(), brandId);
                    id = getIdAndSetElementText(categoryCursor, R.id.selectProductCatBtn);
                    productCategoryId = Integer.parseInt(id);

                } else {
                    nextViewId = 0;

                }
                break;

            case R.id.selectProductBtn:
                if (productCategoryId != 0) {
                    TblProductDao productDao = new TblProductDao(this);
                    Cursor productCursor = productDao.fetchProductListCursor(productCategoryId, 0);
                    id = getIdAndSetElementText(productCursor, R.id.selectProductBtn);
                    productId = Integer.parseInt(id);
                }
                break;

        }
        if (nextViewId != 0) {
            getSubcategoryOfSingleCategory(nextViewId);
        }
    }

    /**
     * Reads the "id" and "display_text" columns when the cursor holds exactly one row and puts the
     * text on the button; any other count gives "0". The cursor is closed in both cases, so
     * callers must not reuse it.
     */
    private String getIdAndSetElementText(Cursor cursor, int viewId) {
        String id;
        if (cursor.getCount() == 1) {
            int idColum = cursor.getColumnIndexOrThrow("id");
            id = cursor.getString(idColum);
            int columnTxt = cursor.getColumnIndexOrThrow("display_text");
            String text = cursor.getString(columnTxt);
            Button element = (Button) findViewById(viewId);
            element.setText(text);
        } else {
            id = "0";
        }
        cursor.close();
        return id;
    }

    private void addValidationForNewElement(DialogComponentValidator toAdd) {
        dynamicElementList.add(toAdd);
    }

    private List<TblDynamicFieldAttribute> getDynamicFields() {
        TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(this);
        return tblDynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.STOCK_ITEM);
    }

    private List<Integer> getDynamicFieldIdList() {
        return dynamicFieldIdList;
    }

    private void addToDynamicFieldIdList(int id) {
        dynamicFieldIdList.add(id);
    }

    private void resetDynamicFieldIdList() {

        dynamicFieldIdList = new ArrayList<>();
    }

    private void refreshScreen() {

        onCreate(null);
    }

    /**
     * Opens a single-choice list for a dynamic field. Options are split on plain commas, unlike
     * the ", " separator of the multi-select picker; a null or blank option string opens nothing,
     * and a pick is handled by DynamicElementClickListener.
     */
    private void createStringArrayList(View button, String list) {

        if (list != null && !"".equalsIgnoreCase(list.trim())) {
            String[] options = list.split(",");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    R.layout.list_adapter, R.id.listitemtext, options);
            Dialog dialog = new Dialog(this);
            dialog.setTitle(R.string.alertHeader_text);
            dialog.setContentView(R.layout.select_dialog);
            ListView listView = (ListView) dialog.findViewById(R.id.listViewDialog);
            listView.setAdapter(dataAdapter);
            listView.setOnItemClickListener(new DynamicElementClickListener(button, dialog));
            dialog.show();
        }
    }

    /**
     * Draws the SKU rows for the current store and filters. Without loadMore it reloads the list,
     * applies the search word, clears the container and adds the first page; with loadMore it
     * appends the next page to the rows already shown. Example for 250 SKUs: rows 0–99 first, then
     * 100–199 with the button still visible, then 200–249 with it hidden.
     */
    private void createDesign() {
        if (storeId == 0) {
            return;
        }
        if (itemSearch != null)
            itemSearch.setVisible(true);
        int pageSize = 100;
        if (!loadMore) {
            skuShown = 0;
            // The list always comes from the database with the current brand, category, product
            // and store filters.
            skuListByCategory = new TblSkuDao(this).searchSkuByFilterInStock(brandId, productCategoryId,
                    productId, storeId);

            if (!searchWord.equals("")) {
                // Searching scrolls down to the list so the filtered rows are in view.
                scroll.scrollTo(0, scroll.getBottom());
                skuListByCategory = SearchSkus.searchSkusByWord(skuListByCategory, searchWord);

                if (skuListByCategory.size() == 0)
                    emptyListMessage.setVisibility(View.VISIBLE);
                else
                    emptyListMessage.setVisibility(View.GONE);
            } else
                emptyListMessage.setVisibility(View.GONE);

            parentLayoutOfDynamicComponent = getDynamicComponentHolderView();
            int showTill = 0;
            // Pages hold 100 rows. For example, 150 SKUs show rows 0–99 with the load-more button
            // visible, and 60 SKUs show all of them with the button hidden.
            if (skuListByCategory.size() <= pageSize) {
                showTill = skuListByCategory.size();
                loadMoreButton.setVisibility(View.GONE);
            } else {
                showTill = pageSize;
                loadMoreButton.setVisibility(View.VISIBLE);
            }
            // The row id for SKU s is idPrefix + s, and the last one is kept in newIdPrefix for
            // the next page.
            int previousId = idPrefix;
            for (int i = skuShown; i < showTill; i++) {
                TblSku sku = skuListByCategory.get(i);
                LinearLayout.LayoutParams params = createLayoutParamForSkuRow(previousId);
                LinearLayout skuRow = createSkuRow(sku.getSkuId(), sku.getSkuName(), sku.getQuantSale());
                skuRow.setId(sku.getSkuId() + idPrefix);
                parentLayoutOfDynamicComponent.addView(skuRow, params);
                previousId = sku.getSkuId() + idPrefix;
            }
            skuShown = showTill;
            newIdPrefix = previousId;
        } else {
            int showTill;
            int previousId;
            // Load-more ids are newIdPrefix + SKU id; with idPrefix P and last SKU 7, the next row
            // for SKU 9 gets P + 7 + 9.
            previousId = newIdPrefix;
            if (skuShown <= skuListByCategory.size() &&
                    skuListByCategory.size() <= (skuShown + pageSize)) {
                showTill = skuListByCategory.size();
                previousId = newIdPrefix;
                loadMoreButton.setVisibility(View.GONE);
            } else {
                showTill = skuShown + pageSize;
                loadMoreButton.setVisibility(View.VISIBLE);
            }
            for (int i = skuShown; i < showTill; i++) {
                TblSku sku = skuListByCategory.get(i);
                LinearLayout.LayoutParams params = createLayoutParamForSkuRow(previousId);
                LinearLayout skuRow = createSkuRow(sku.getSkuId(), sku.getSkuName(), sku.getQuantSale());
                skuRow.setId(newIdPrefix + sku.getSkuId());
                previousId = newIdPrefix + sku.getSkuId();
                parentLayoutOfDynamicComponent.addView(skuRow, params);
            }
            skuShown = showTill;
            loadMore = false;
            newIdPrefix = previousId;
        }


    }


    /**
     * Clears every row so a rebuild starts from an empty container.
     */
    private LinearLayout getDynamicComponentHolderView() {
        LinearLayout skuListContainer = (LinearLayout) findViewById(R.id.skuListContainer);
        skuListContainer.removeAllViews();
        return skuListContainer;
    }

    /**
     * Handler for the load-more button; the flag makes createDesign append instead of rebuilding.
     */
    public void loadMoreSku(View view) {
        loadMore = true;
        callOnPostResume = true;
        onPostResume();
    }

    /**
     * Full-width rows with dimension-based side margins and a 5 px top margin.
     */
    private LinearLayout.LayoutParams createLayoutParamForSkuRow(int previousId) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        int px = getResources().getDimensionPixelSize(R.dimen.sku_row_right_margin);

        params.setMargins(getResources().getDimensionPixelSize(R.dimen.sku_row_left_margin),
                5,
                px,
                0);
        return params;
    }

    private void addNewScreenComponentsIntoMap(TblSku sku) {
        if (!screenComponentMap.containsKey(sku.getSkuId())) {
            ScreenComponentHolder holder = new ScreenComponentHolder();
            holder.setSku(sku);
            screenComponentMap.put(sku.getSkuId(), holder);
        }
    }

    /**
     * Wraps a horizontal row of label (weight 0.6), quantity link (0.16) and Add button (0.25)
     * inside a vertical layout.
     */
    private LinearLayout createSkuRow(int skuId, String skuName, int quantity) {
        LinearLayout parentLayout =  createSingleSkuMainLayout();
        LinearLayout singleSkuMainLayout = createSingleSkuRow();
        Button skuLabel = createSkuLabel(skuId, skuName);
        Button quantityLink = createQuantityLink(skuId, quantity, skuName);
        Button customFieldButton = createCustomFieldButton(skuId, quantityLink, skuName);
        customFieldButton.setVisibility(View.VISIBLE);
        singleSkuMainLayout.addView(skuLabel);
        singleSkuMainLayout.addView(quantityLink);
        singleSkuMainLayout.addView(customFieldButton);
        parentLayout.addView(singleSkuMainLayout);
        return parentLayout;
    }

    /**
     * The Add button's id is customFieldButtonIdPrefix + skuId. A tap opens an empty item dialog
     * for the SKU only when a store is selected; the store validator returns true while none is
     * chosen.
     */
    private Button createCustomFieldButton(int skuId, Button quantityLink, String skuName) {
        Button customButton = new Button(this);
        customButton.setText(R.string.add);
        customButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.25f));
        int id = customFieldButtonIdPrefix + skuId;
        customButton.setId(id);
        customButton.setSingleLine();
        customButton.setFocusable(true);
        customButton.setEllipsize(TextUtils.TruncateAt.END);
        ElementValidator storeValidate = new ElementValidator(this, R.id.selectStoreBtn, R.string.selectStoreOption
                , R.string.pleaseSelectStore_text);
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!storeValidate.validate()) {
                    customFieldsValue.clear();
                    createCustomFieldsUsingXML(view, skuId, skuName, null, null, 0, 0, DynamicFieldTypeForScreen.STOCK_ITEM);
                }
            }
        });
        return customButton;
    }

    /**
     * Builds and shows the custom-field dialog, stored in this.dialog. Validators are cleared
     * first, the serial field and scan button appear for every SKU except the header's -5, and the
     * dynamic fields follow with initial values from the map passed in. skuId is copied to the
     * activity field because getEachUnitObj reads it there at save time.
     */
    private void createCustomFieldsUsingXML(View button, int skuId, String skuName, Map<Integer, String> customFieldsValue,
                                            String IMEI, int id, long serverId, DynamicFieldTypeForScreen type) {
        dialog = new Dialog(this);

        dialog.setContentView(R.layout.custom);
        dialog.setTitle(skuName);

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.customFieldContainer);
        dynamicElementList.clear();

        // -5 marks the header-level record, which has no serial number
        if (skuId != -5) {
            createNewEditTextOnDialog(dialog, R.id.serialNoText, linearLayout, projObj.getProductLabel()
                    , projObj.isManadatoryProductCode(), projObj.getSerialNumDataType() == 1, skuId, IMEI);
            createScanButtonOnDialog(dialog, linearLayout);
        }
        createDynamicComponentsForDialog(linearLayout, dialog, customFieldsValue, true, type);
        Button okButton = dialog.findViewById(R.id.btn_ok);
        this.skuId = skuId;
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The three filter captions are read before saving and written back after a
                // successful save, so the captions afterwards match those seen when OK was
                // pressed.
                String selectBrandButtonText =
                        ((Button)findViewById(R.id.selectBrandBtn)).getText().toString();
                String selectProductCatButtonText =
                        ((Button)findViewById(R.id.selectProductCatBtn)).getText().toString();
                String selectProductButtonText =
                        ((Button)findViewById(R.id.selectProductBtn)).getText().toString();
                // Saves through this.dialog, the dialog opened last; on success the dialog is
                // closed, otherwise it stays open with the user's input.
                if(saveEachUnitStockDetails(view, EachUnitAddToStockActivity.this.dialog, id, serverId, type)) {
                    ((Button)findViewById(R.id.selectBrandBtn)).setText(selectBrandButtonText);
                    ((Button)findViewById(R.id.selectProductCatBtn)).setText(selectProductCatButtonText);
                    ((Button)findViewById(R.id.selectProductBtn)).setText(selectProductButtonText);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds one widget per dynamic field of the item or header type, in the order the DAO returns
     * them, and records each field id. Field types are parsed with Integer.parseInt, so a
     * non-numeric type throws NumberFormatException; an unknown code builds no widget but its id
     * is still recorded.
     */
    private void createDynamicComponentsForDialog(LinearLayout linearLayout, Dialog dialog
            , Map<Integer, String> customFieldsValue, boolean editAble, DynamicFieldTypeForScreen type) {
        dynamicFieldIdList.clear();
        List<TblDynamicFieldAttribute> tblDynamicFieldAttributes;
        if (type == DynamicFieldTypeForScreen.STOCK_ITEM) {
            tblDynamicFieldAttributes = getDynamicFields();
        } else {
            tblDynamicFieldAttributes = getDynamicFieldsForHeader();
        }

        for (TblDynamicFieldAttribute temp : tblDynamicFieldAttributes) {
            int fieldType = Integer.parseInt(temp.getFieldType());
            // Initial value for the field, or null when no map was given or the map has no entry
            // for this id.
            String fieldValebyIdFromList = customFieldsValue != null ? customFieldsValue.get(temp.getFieldId()) : null;
            switch (fieldType) {
                case EDIT_TEXT_DECIMAL:
                    createNewEditTextOnDialogCustom(dialog, temp.getFieldId(), linearLayout,
                            temp.getFieldLabel(), temp.getMandatary() == 1, false,
                            fieldValebyIdFromList, editAble, true, EDIT_TEXT_DECIMAL,temp.getMinNumber(),temp.getMaxNumber());
                    break;
                case EDIT_TEXT_NUMBER:
                    createNewEditTextOnDialogCustom(dialog, temp.getFieldId(), linearLayout,
                            temp.getFieldLabel(), temp.getMandatary() == 1, true,
                            fieldValebyIdFromList, editAble, false, EDIT_TEXT_NUMBER,temp.getMinNumber(),temp.getMaxNumber());
                    break;
                case EDIT_TEXT:
                    createNewEditTextOnDialogCustom(dialog, temp.getFieldId(), linearLayout, temp.getFieldLabel(),
                            temp.getMandatary() == 1, false,
                            fieldValebyIdFromList, editAble, false, EDIT_TEXT,temp.getMinNumber(),temp.getMaxNumber());
                    break;
                case SINGLE_SELECT:
                    createNewButtonOnDialog(dialog, temp, linearLayout, fieldValebyIdFromList, editAble);
                    break;
                case MULTI_SELECT:
                    createNewMultiSelectButtonOnDialog(dialog, temp, linearLayout, fieldValebyIdFromList, editAble);
                    break;
                case IMAGE_TYPE:
                    createNewImageButtonOnDialog(dialog, temp, linearLayout, fieldValebyIdFromList, editAble);
                    break;
                case DATE:
                    createNewDateOnDialog(dialog, temp, linearLayout, fieldValebyIdFromList, editAble);
                    break;
                case EMAIL:
                    createNewEditTextOnDialogCustom(dialog, temp.getFieldId(), linearLayout,
                            temp.getFieldLabel(), temp.getMandatary() == 1, false,
                            fieldValebyIdFromList, editAble, false, EMAIL,temp.getMinNumber(),temp.getMaxNumber());

                    break;
            }
            addToDynamicFieldIdList(temp.getFieldId());
        }
    }

    /**
     * Date fields are buttons whose caption is the label, with a star when mandatory, until a
     * value exists. The picker opens only in editable dialogs, and the chosen date arrives through
     * onSetDate.
     */
    private void createNewDateOnDialog(Dialog dialog, TblDynamicFieldAttribute temp, LinearLayout linearLayout, String fieldValebyIdFromList, boolean editAble) {
        Button newButton = new Button(this);
        if (temp.getMandatary() == 1) {
            newButton.setText(getString(R.string.mandatory_star, temp.getFieldLabel()));
        } else {
            newButton.setText(temp.getFieldLabel());
        }
        newButton.setId(temp.getFieldId());
        addChildViewToParentLayout(newButton, linearLayout);
        addValidationForNewElement(new DialogComponentValidator(dialog, temp.getFieldId(), temp.getFieldLabel() + " *"
                , "Please enter a valid " + temp.getFieldLabel(), temp.getMandatary() == 1));
        if (editAble) {
            newButton.setOnClickListener(dateDialogPickerListener);
        }
        if (fieldValebyIdFromList != null && fieldValebyIdFromList.length() > 0) {
            newButton.setText(fieldValebyIdFromList);
        }
    }

    /**
     * Remembers the tapped field in curFieldId, then opens the date picker; a positive date type
     * from the attribute DAO is passed to the helper, otherwise its default constructor is used.
     */
    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Button btn = (Button) v;
            curFieldId = btn.getId();
            TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(EachUnitAddToStockActivity.this);
            int dateType = tblDynamicFieldAttributeDao.fetchDateType(curFieldId);
            if (dateType > 0) {
                new DatePickerDialogHelper(EachUnitAddToStockActivity.this, null, null, (TextView) v, 0, dateType).showDatePickerDialog(EachUnitAddToStockActivity.this, null);

            } else {
                new DatePickerDialogHelper(EachUnitAddToStockActivity.this, null, null, (TextView) v).showDatePickerDialog(EachUnitAddToStockActivity.this, null);
            }
        }
    };

    /**
     * Adds a button under the serial field that starts a barcode scan.
     */
    private void createScanButtonOnDialog(Dialog dialog, LinearLayout linearLayout) {
        Button button = new Button(this);
        button.setText(R.string.scan);
        addChildViewToParentLayout(button, linearLayout);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanSerialNumber(v);
            }
        });
    }

    /**
     * Splits options on ", " for the multi-select dialog, so "Red, Blue" gives two items while
     * "Red,Blue" stays one.
     */
    private CharSequence[] getOptionListItem(String textValues) {
        String[] arrayValues = textValues.split(", ");
        CharSequence[] textSeq = new CharSequence[arrayValues.length];
        System.arraycopy(arrayValues, 0, textSeq, 0, arrayValues.length);
        return textSeq;
    }

    /**
     * Adds a child at full width with a 5 px top margin.
     */
    private void addChildViewToParentLayout(View elementToAdd, LinearLayout parent) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 5, 0, 0);
        parent.addView(elementToAdd, params);
    }

    /**
     * Builds the serial field: a caption (weight 0.4) and an EditText (weight 0.6) preset to the
     * given value, with signed decimal number input when onlyNumber is set. A validator is added
     * only when mandatory. No text watcher is attached, so the save code reads this field straight
     * from the dialog.
     */
    private void createNewEditTextOnDialog(Dialog dialog, int viewId, LinearLayout linearLayout, String viewText
            , boolean mandatary, boolean onlyNumber, int skId, String value) {
        LinearLayout ll = new LinearLayout(this);
        TextView textView = new TextView(this);
        String mandatarySymbol = "";
        textView.setText(viewText);
        textView.setPadding(0, 0, 0, 0);
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.4f));
        textView.setGravity(Gravity.BOTTOM);
        EditText editText = new EditText(this);
        editText.setId(viewId);
        editText.setSingleLine(true);
        editText.setText(value);
        editText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f));
        if (onlyNumber) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }


        ll.addView(textView);
        ll.addView(editText);
        addChildViewToParentLayout(ll, linearLayout);
        if (mandatary) {
            String errorTxt = "";
            errorTxt = "Please enter a valid " + viewText;
            addValidationForNewElement(new DialogComponentValidator(dialog, viewId, mandatarySymbol, errorTxt));
        }
    }

    /**
     * Builds a labelled text field for a dynamic value. Editable fields get an input type chosen
     * from the attribute, with number and decimal overriding text, and a watcher that keeps
     * customFieldsValue in step. Read-only fields show the value in a plain TextView with no
     * validator.
     */
    private void createNewEditTextOnDialogCustom(Dialog dialog, int viewId, LinearLayout linearLayout, String viewText
            , boolean mandatary, boolean onlyNumber, String value, boolean editAble, boolean decimal, int attribute,double min,double max) {
        if (editAble) {
            LinearLayout ll = new LinearLayout(this);
            TextView textView = new TextView(this);
            String mandatarySymbol = "";
            if (mandatary) {
                if (viewText.length() > 0) {
                    textView.setText(getString(R.string.mandatory_star, viewText));
                } else {
                    textView.setText(viewText);
                }
            } else {
                textView.setText(viewText);
            }

            TextView editText = null;
            if (!editAble) {
                editText = new TextView(this);
            } else {
                editText = new EditText(this);
            }

            editText.setId(viewId);

            editText.setSingleLine(true);
            if (value != null && value.length() > 0) {
                editText.setText(value);
            } else {
                editText.setText("");
            }

            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            editText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.6f));
            ((EditText)editText).setGravity(Gravity.BOTTOM);
            // Plain text fields use the visible-password variation, and email fields use the email
            // variation.
            if (attribute == EDIT_TEXT) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else if (attribute == EMAIL) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            if (onlyNumber) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (decimal) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            TextView mEditTextView = editText;

            editText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // The watcher stores under the field's own view id, so typing also moves
                    // curFieldId to this field, and an emptied field loses its entry.
                    curFieldId = mEditTextView.getId();
                    if (text.length() > 0) {
                        customFieldsValue.put(curFieldId, s.toString());
                    } else {
                        customFieldsValue.remove(curFieldId);
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            ll.addView(textView);
            ll.addView(editText);
            addChildViewToParentLayout(ll, linearLayout);
            String errorText;
            // Number fields get a "digits between" prefix. The validator receives min and max for
            // the range check.
            if (attribute == EDIT_TEXT_NUMBER) {
                errorText = "Please enter " + viewText + " digits between ";
            } else {
                errorText = "Please enter a valid " + viewText;
            }

            // The validator receives the attribute code as text, the numeric range and the
            // mandatory flag.
            addValidationForNewElement(new DialogComponentValidator(dialog, viewId, mandatarySymbol,
                    errorText, String.valueOf(attribute),min,max,mandatary));
        } else {

            // The read-only label adds the star whenever the label is non-empty, whether or not
            // the field is mandatory.
            LinearLayout linearTemp = new LinearLayout(this);
            linearTemp.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            linearTemp.setOrientation(LinearLayout.HORIZONTAL);
            TextView textView = new TextView(this);
            if (viewText.length() > 0) {
                textView.setText(getString(R.string.mandatory_star, viewText));
            } else {
                textView.setText(viewText);
            }
            textView.setPadding(0, 0, 5, 0);
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            TextView editText = null;
            editText = new TextView(this);
            editText.setId(viewId);
            editText.setText(value);
            editText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f));
            linearTemp.addView(textView);
            linearTemp.addView(editText);
            addChildViewToParentLayout(linearTemp, linearLayout);
        }

    }

    /**
     * Single-select fields are buttons showing either the saved value or the label. A mandatory
     * label gets " *" appended on the attribute object itself, and the validator message strips it
     * again. A tap records curFieldId and opens the option list.
     */
    private void createNewButtonOnDialog(Dialog dialog, TblDynamicFieldAttribute temp, LinearLayout linearLayout, String fieldValebyIdFromList, boolean editAble) {
        Button newButton = new Button(this);
        if (temp.getMandatary() == 1) {
            temp.setFieldLabel(temp.getFieldLabel() + " *");
        }
        if (fieldValebyIdFromList != null && fieldValebyIdFromList.length() > 0) {
            newButton.setText(fieldValebyIdFromList);
        } else {
            newButton.setText(temp.getFieldLabel());
        }
        newButton.setId(temp.getFieldId());
        addChildViewToParentLayout(newButton, linearLayout);
        addValidationForNewElement(new DialogComponentValidator(dialog, temp.getFieldId(), temp.getFieldLabel(), "Please enter a valid " + temp.getFieldLabel().replace(" *", ""), temp.getMandatary() == 1));
        if (editAble) {
            newButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curFieldId = temp.getFieldId();
                    createStringArrayList(v, temp.getOptionValues());
                }
            });
        }
    }

    /**
     * Image fields are buttons that show a preview when a picture exists and open the camera
     * otherwise. A saved image relabels the button as view-image in blue and is copied into both
     * the attribute and customFieldsValue, so saving again keeps it without a retake. The tap
     * listener is attached whether or not the dialog is editable.
     */
    private void createNewImageButtonOnDialog(Dialog dialog, TblDynamicFieldAttribute temp, LinearLayout linearLayout
            , String fieldValebyIdFromList, boolean editable) {

        progressBar = new ProgressBar(this);
        Button newTextBox = new Button(this);
        newTextBox.setText(temp.getFieldLabel());
        Button newButton = new Button(this);
        if (temp.getMandatary() == 1) {
            newButton.setText(getString(R.string.mandatory_star, temp.getFieldLabel()));
        } else {
            newButton.setText(temp.getFieldLabel());
        }
        newButton.setId(temp.getFieldId());
        imageFieldButton.put(temp.getFieldId(), newButton);
        addChildViewToParentLayout(newButton, linearLayout);

        if (fieldValebyIdFromList != null && fieldValebyIdFromList.length() > 0) {
            UiUtil.setViewText(newButton,getString(R.string.view_image));
            newButton.setTextColor(ContextCompat.getColor(this, R.color.blue));
            temp.setFieldValue(fieldValebyIdFromList);
            customFieldsValue.put(temp.getFieldId(), fieldValebyIdFromList);
        }
        addValidationForNewElement(new DialogComponentValidator(dialog, temp.getFieldId(), temp.getFieldLabel() + " *"
                , getString(R.string.please_click_photo), temp.getMandatary() == 1));

        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curFieldId = temp.getFieldId();
                doTakePhoto(temp, temp.getFieldValue());
            }
        });
    }

    /**
     * Preview precedence: a freshly captured value in customFieldsValue, then the value saved in
     * the database; with neither, the camera opens.
     */
    private void doTakePhoto(TblDynamicFieldAttribute temp, String databaseValue) {

        if (databaseValue != null && databaseValue.length() > 0) {
            if (customFieldsValue.get(temp.getFieldId()) != null && customFieldsValue.get(temp.getFieldId()).length() > 0) {
                createImagePreviewDialogue(customFieldsValue.get(temp.getFieldId())).show();
            } else {
                createImagePreviewDialogue(databaseValue).show();
            }
        } else if (customFieldsValue.get(temp.getFieldId()) != null && customFieldsValue.get(temp.getFieldId()).length() > 0) {
            createImagePreviewDialogue(customFieldsValue.get(temp.getFieldId())).show();
        } else {
            imageFromCameraIntent();
        }

    }

    /**
     * Builds the preview dialog and points imagePreview at its image view, so a retake started
     * from its new-image button draws into this preview.
     */
    @NonNull
    private AlertDialog createImagePreviewDialogue(String encodedImage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.image));
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View parent = inflater.inflate(R.layout.image_dialog, null, false);
        imagePreview = parent.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = parent.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        setImageFromBitmapEncodedString(encodedImage, imagePreview);
        builder.setView(parent);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok_label), null);
        builder.setNegativeButton(getString(R.string.new_image), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                imageFromCameraIntent();
            }
        });
        return builder.create();
    }

    /**
     * Values containing the JPEG data-URI prefix are decoded locally after their first 22
     * characters are cut off; a decode error is printed and the view is still made visible. Any
     * other non-null value is handed to Glide only while the network is available.
     */
    private void setImageFromBitmapEncodedString(String encodedImage, ImageView imageView) {

        if (encodedImage != null && encodedImage.contains("data:image/jpeg;base64,")) {
            String pureBase64Encoded = encodedImage.substring(22, encodedImage.length());
            byte[] decodedString = new byte[0];
            try {
                decodedString = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imageView.setImageBitmap(decodedByte);
            } catch (Exception e) {
                e.printStackTrace();
            }

            imageView.setVisibility(View.VISIBLE);
        } else if (encodedImage != null && Gac.getInstance().isNetworkAvailable()) {
            Glide.with(this)
                    .load(encodedImage)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // These callbacks hide the activity's progressBar field, the one last
                            // created by createNewImageButtonOnDialog, not the dialog's own bar.
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(EachUnitAddToStockActivity.this, R.string.network_connection_error_message,
                                    Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(imageView);
        }
    }

    /**
     * Starts TakePhotoActivity only when camera permission is granted, passing the temp file as
     * the output extra.
     */
    private void imageFromCameraIntent() {
        if (checkIfCameraPermissionsGranted()) {
            Intent intent = new Intent(EachUnitAddToStockActivity.this, TakePhotoActivity.class);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUtil.getTempFile());
            startActivityForResult(intent, CAMERA_REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * Reads media.jpg from the app's private "Images" directory, recompresses it as JPEG at
     * quality 80, and stores it Base64-encoded behind a data-URI prefix under curFieldId. The
     * field's button is relabelled as view-image in blue.
     */
    private void changeImageFieldValue() {

        File imgFile = null;
        imgFile = new File(Gac.getInstance().getApplicationContext().getDir("Images", Context.MODE_PRIVATE), "media.jpg");
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.toString());
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        imageFieldButton.get(curFieldId).setText(getString(R.string.view_image));
        imageFieldButton.get(curFieldId).setTextColor(ContextCompat.getColor(this, R.color.blue));
        String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        customFieldsValue.put(curFieldId, "data:image/jpeg;base64," + encodedImage);
    }

    /**
     * Multi-select fields are buttons whose caption doubles as the stored selection. A tap records
     * curFieldId and opens the picker with no text, so the checked boxes come from the button's
     * caption.
     */
    private void createNewMultiSelectButtonOnDialog(Dialog dialog, TblDynamicFieldAttribute temp, LinearLayout linearLayout
            , String textExistingValue, boolean editAble) {
        Button newButton = new Button(this);
        // textExistingValue sets the initial button text. Each open matches the checked items
        // against the current button text.
        if (textExistingValue != null && textExistingValue.length() > 0) {
            newButton.setText(textExistingValue);
        } else {
            if (temp.getMandatary() == 1) {
                newButton.setText(getString(R.string.mandatory_star, temp.getFieldLabel()));
            } else {
                newButton.setText(temp.getFieldLabel());
            }
        }
        newButton.setId(temp.getFieldId());
        addChildViewToParentLayout(newButton, linearLayout);
        addValidationForNewElement(new DialogComponentValidator(dialog, temp.getFieldId(), temp.getFieldLabel() + " *", "Please enter a valid " + temp.getFieldLabel(), temp.getMandatary() == 1));
        if (editAble) {
            newButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    curFieldId = temp.getFieldId();
                    mShowDropDownSelectDialog(newButton, temp, null);
                }
            });
        }
    }

    /**
     * Opens a multi-choice dialog over the field's ", "-separated options, or nothing when they
     * are blank. Boxes already checked are also seeded into selectedOptions, so OK without changes
     * keeps them. Each opening also appends one more validator for this field, bound to the
     * activity's current dialog.
     */
    private void mShowDropDownSelectDialog(Button button, TblDynamicFieldAttribute temp, String textToDisplay) {
        if (temp.getOptionValues() != null && !"".equalsIgnoreCase(temp.getOptionValues().trim())) {
            selectedOptions.clear();
            boolean[] checkedItems;
            if (textToDisplay != null && textToDisplay.length() > 0) {
                checkedItems = getCheckedItemsArray(temp.getOptionValues(), textToDisplay);
            } else {
                checkedItems = getCheckedItemsArray(temp.getOptionValues(), button.getText().toString());
            }
            final CharSequence[] textSeq = getOptionListItem(temp.getOptionValues());
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMultiChoiceItems(textSeq, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            if (isChecked) {
                                //If the user checked the item, add it to the selected items
                                selectedOptions.add(textSeq[which].toString());
                            } else if (selectedOptions.contains(textSeq[which].toString())) {
                                //Else, if the item is already in the array, remove it
                                selectedOptions.remove(textSeq[which].toString());
                            }
                        }
                    });
            addValidationForNewElement(new DialogComponentValidator(dialog, temp.getFieldId(), temp.getFieldLabel() + " *", "Please enter a valid " + temp.getFieldLabel(), temp.getMandatary() == 1));
            builder.setTitle(R.string.alertHeader_text)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            displaySelectedOptionIdsText(temp, button);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedOptions.clear();
                        }
                    }).create().show();
        }
    }

    /**
     * With nothing selected the button shows its label again and any stored value is left as it
     * was; otherwise the joined selection becomes both the caption and the stored value.
     */
    private void displaySelectedOptionIdsText(TblDynamicFieldAttribute temp, Button button) {

        if (selectedOptions.size() == 0) {
            if (temp.getMandatary() == 1) {
                button.setText(getString(R.string.mandatory_star, temp.getFieldLabel()));
            } else {
                button.setText(temp.getFieldLabel());
            }
        } else {
            String text = getDisplayText();
            button.setText(text);
            customFieldsValue.put(curFieldId, text);
        }
        selectedOptions.clear();
    }

    /**
     * Joins the selection with ", " in click order and drops the last separator, so ["B", "A"]
     * gives "B, A". The caller calls it only with at least one item, because an empty list would
     * make the substring end negative.
     */
    private String getDisplayText() {

        StringBuilder builder = new StringBuilder();

        for (String text : selectedOptions) {
            builder.append(text);
            builder.append(", ");
        }
        return (builder.toString().substring(0, builder.toString().length() - 2));
    }

    /**
     * Shows the SKU's quantity in blue; a tap lists its in-stock serial numbers.
     */
    private Button createQuantityLink(int skuId, int quantity, String skuName) {
        Button quantityLink = new Button(this);
        quantityLink.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                0.16f));
        quantityLink.setSingleLine();
        quantityLink.setText(String.valueOf(quantity));
        quantityLink.setClickable(true);
        quantityLink.setTextColor(Color.BLUE);
        quantityLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStockDetails(skuId, skuName);

            }
        });
        return quantityLink;
    }

    private LinearLayout createSingleSkuRow() {
        LinearLayout singleSkuRow = new LinearLayout(this);
        singleSkuRow.setOrientation(LinearLayout.HORIZONTAL);
        singleSkuRow.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        singleSkuRow.setWeightSum(1f);
        singleSkuRow.setPadding(0, 0, 0, 0);
        return singleSkuRow;
    }

    private LinearLayout createSingleSkuMainLayout() {
        LinearLayout singleSkuRow = new LinearLayout(this);
        singleSkuRow.setOrientation(LinearLayout.VERTICAL);
        singleSkuRow.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return singleSkuRow;
    }

    /**
     * While searching, the first case-insensitive match in the name is bolded; with name "Phone X"
     * and search "x" the character at index 6 is bolded. A tap opens the SKU details dialog.
     */
    private Button createSkuLabel(int skuId, String skuName) {
        Button skuLabel = new Button(this);
        skuLabel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                0.6f));
        if (!searchWord.equals("")) {
            int startIndex = skuName.toLowerCase().indexOf(searchWord.toLowerCase());

            Spannable textToSpan = new SpannableString(skuName);
            if (startIndex != -1)
                textToSpan.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), startIndex,
                        (startIndex + searchWord.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            skuLabel.setText(textToSpan);
        } else
            skuLabel.setText(skuName);

        skuLabel.setSingleLine(false);
        skuLabel.setEllipsize(TextUtils.TruncateAt.END);
        skuLabel.setClickable(true);
        skuLabel.setBackgroundColor(Color.TRANSPARENT);
        skuLabel.setTextSize(13);
        skuLabel.setPadding(0, 10, 0, 0);
        skuLabel.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        skuLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                showSkuDetails(skuId, button);
            }
        });
        return skuLabel;
    }

    /**
     * Shows SKU details in a non-cancelable dialog that only OK closes. Labels are loaded again if
     * missing, and the price row shows when either the SKU DAO or the price DAO reports prices.
     */
    private void showSkuDetails(int skuId, View button) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.setContentView(R.layout.sku_details);
        dialog.setCancelable(false);

        if (projectslabels == null) {
            projectslabels = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
        }
        dialog.setTitle(projectslabels.getSkusLabel());
        setTextOnView(projectslabels.getBrandsLabel(), dialog.findViewById(R.id.tv_sku_brand_label));
        setTextOnView(projectslabels.getProductCategoryLabel(), dialog.findViewById(R.id.tv_sku_product_category_label));
        setTextOnView(projectslabels.getProductsLabel(), dialog.findViewById(R.id.ll_sku_product_label));
        setTextOnView(projectslabels.getSkusLabel(), dialog.findViewById(R.id.tv_sku_name_label));
        setSkuDetailsOnView(dialog, new TblSkuDao(this).getSkuDetailsBySkuId(skuId), skuId);
        TblSkuDao tblSkuDao = new TblSkuDao(this);
        boolean hasPrice = tblSkuDao.checkPrice();

        TblPricesDao tblPricesDao = new TblPricesDao(this);
        hasPrice = hasPrice || tblPricesDao.checkPrice();

        if (hasPrice) {
            dialog.findViewById(R.id.ll_sku_price).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.ll_sku_price).setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                button.setClickable(true);
            }
        });
        dialog.show();


    }

    /**
     * Lists the SKU's in-stock serial numbers for this store as checkable rows, or a message when
     * there are none. The title icon deletes the checked rows after confirmation and then uploads;
     * it is wired only when the list is non-empty.
     */
    private void showStockDetails(int skuId, String skuName) {
        AlertDialog alertDialog = new AlertDialog.Builder(EachUnitAddToStockActivity.this).create();

        View contentView;
        View customTitleView = getLayoutInflater().inflate(R.layout.stock_dialog_custom_title_view, null);
        TextView title = customTitleView.findViewById(R.id.title);
        title.setText(skuName);


        List<TblEachUnitStock> imeiArray = tblEachUnitStockDao.fetchInStockImeis(skuId, storeId, false);
        if (imeiArray.size() == 0) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The density is cast to int before multiplying, so a density of 2.75 gives 2 × 16 =
            // 32 px of padding.
            int mm16InPx = (int) getResources().getDisplayMetrics().density * 16;
            textView.setPadding(mm16InPx, mm16InPx, mm16InPx, mm16InPx);
            textView.setText(R.string.no_stock_available_sku);
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setGravity(Gravity.LEFT);
            contentView = textView;
            alertDialog.setView(contentView);
        } else {
            final List<String> imeis = new ArrayList<>();
            for (TblEachUnitStock data : imeiArray) {
                imeis.add(data.getSerialNumber());
            }
            final ListView imeiListView = new ListView(this);
            contentView = imeiListView;
            imeiListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            imeiListView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_checked, imeis));
            alertDialog.setView(contentView);

            customTitleView.findViewById(R.id.title_action_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // The list dialog closes first; with nothing checked the tap just closes it.
                    if (imeiListView.getCheckedItemCount() > 0) {
                        new AlertDialog.Builder(EachUnitAddToStockActivity.this)
                                .setMessage(R.string.delete_serial_number_stock)
                                .setNegativeButton(R.string.dialog_negative_text, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton(R.string.alert_dialog_ok_label, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteImeiFromStock(imeis, imeiListView.getCheckedItemPositions());
                                        testNetworkConnectionAndUploadEachUnitStock();
                                    }
                                })
                                .create().show();
                    }
                }
            });
        }
        alertDialog.setCustomTitle(customTitleView);
        alertDialog.show();


    }

    private void createUneditableCustomFieldsUsingXML(View button, int skuId, String skuName
            , Map<Integer, String> customFieldsValue,
                                                      String IMEI, int id, long serverId) {
        dialog = new Dialog(this);

        dialog.setContentView(R.layout.custom);
        dialog.setTitle(skuName);

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.customFieldContainer);
        dynamicElementList.clear();
        createNewEditTextOnDialog(dialog, R.id.serialNoText, linearLayout, projObj.getProductLabel()
                , projObj.isManadatoryProductCode(), projObj.getSerialNumDataType() == 1, skuId, IMEI);
        createDynamicComponentsForDialog(linearLayout, dialog, customFieldsValue, false, DynamicFieldTypeForScreen.STOCK_ITEM);
        Button okButton = dialog.findViewById(R.id.btn_ok);
        okButton.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Turns checked positions into serial numbers (positions match imeiList because the adapter
     * was built from it in order), marks them deleted and rebuilds the list.
     */
    private void deleteImeiFromStock(List<String> imeiList, SparseBooleanArray checkedItemPositions) {
        List<String> imeis = new ArrayList<>();
        for (int i = 0; i < imeiList.size(); i++) {
            if (checkedItemPositions.get(i, false)) {
                imeis.add(imeiList.get(i));
            }
        }
        tblEachUnitStockDao.markAsDeleteImeis(imeis);
        callOnPostResume = true;
        onPostResume();
    }

    /**
     * Fills the details dialog from the SKU map. Description and classification rows are only made
     * visible here, never hidden. The price comes from PriceVerification when the SKU has price
     * parameters; without them, price type 1 shows the stored SKU price and any other type shows
     * "0".
     */
    private void setSkuDetailsOnView(Dialog dialog, Map<String, String> skuDetails, int skuId) {
        setTextOnView(skuDetails.get("SKU_NAME"), dialog.findViewById(R.id.tv_sku_name));
        if (skuDetails.get("SKU_DESC") != null && !skuDetails.get("SKU_DESC").equals("")) {
            dialog.findViewById(R.id.ll_sku_description).setVisibility(View.VISIBLE);
        }
        setTextOnView(skuDetails.get("SKU_DESC"), dialog.findViewById(R.id.tv_sku_description));
        setTextOnView(skuDetails.get("BRAND_NAME"), dialog.findViewById(R.id.tv_sku_brand));
        setTextOnView(skuDetails.get("PRODUCT_CATEGORY_NAME")
                , dialog.findViewById(R.id.tv_sku_product_category));
        setTextOnView(skuDetails.get("PRODUCT_NAME"), dialog.findViewById(R.id.tv_sku_product));
        if (skuDetails.get("SKU_CLASSIFICATION_NAME") != null &&
                !skuDetails.get("SKU_CLASSIFICATION_NAME").equals("")) {
            dialog.findViewById(R.id.ll_sku_classification).setVisibility(View.VISIBLE);
        }
        setTextOnView(skuDetails.get("SKU_CLASSIFICATION_NAME")
                , dialog.findViewById(R.id.tv_sku_classification));

        String price;

        params = new TblPricesDao().fetchParamsPrices(skuId);

        if (!params.equals("")) {
            price = PriceVerification.getCorrectPrice(typePrice, storeId, params, skuDetails.get("SKU_PRICE"), skuId, null);
        }
        else {
            if (typePrice == 1) {
                price = skuDetails.get("SKU_PRICE");
            } else {
                price = "0";
            }
        }
        setTextOnView(skuDetails.get("SKU_NAME"), dialog.findViewById(R.id.tv_sku_name));
        if (skuDetails.get("SKU_DESC") != null && !skuDetails.get("SKU_DESC").equals("")) {
            dialog.findViewById(R.id.ll_sku_description).setVisibility(View.VISIBLE);
        }
        setTextOnView(skuDetails.get("SKU_DESC"), dialog.findViewById(R.id.tv_sku_description));
        setTextOnView(skuDetails.get("BRAND_NAME"), dialog.findViewById(R.id.tv_sku_brand));
        setTextOnView(skuDetails.get("PRODUCT_CATEGORY_NAME")
                , dialog.findViewById(R.id.tv_sku_product_category));
        setTextOnView(skuDetails.get("PRODUCT_NAME"), dialog.findViewById(R.id.tv_sku_product));
        if (skuDetails.get("SKU_CLASSIFICATION_NAME") != null &&
                !skuDetails.get("SKU_CLASSIFICATION_NAME").equals("")) {
            dialog.findViewById(R.id.ll_sku_classification).setVisibility(View.VISIBLE);
        }
        setTextOnView(skuDetails.get("SKU_CLASSIFICATION_NAME")
                , dialog.findViewById(R.id.tv_sku_classification));
        dialog.findViewById(R.id.tv_sku_price_label).setVisibility(View.VISIBLE);
        setTextOnView(price, dialog.findViewById(R.id.tv_sku_price));
    }

    /**
     * Ignores null text and views that are not TextViews, so missing map keys leave the layout's
     * default text.
     */
    private void setTextOnView(String text, View view) {
        if (text != null && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private void addCustomFieldsIntoMap(int skuId) {
        ScreenComponentHolder holder = screenComponentMap.get(skuId);
        if (holder != null && holder.getDynamicFiledForSku() == null) {
            holder.setDynamicFiledForSku(getDynamicFields());
        }
    }

    private void addColor(Button button) {
        Drawable background = button.getBackground();
        background.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.dim_green),
                PorterDuff.Mode.SRC_ATOP));
        button.setBackground(background);
    }

    /**
     * Marks each ", "-separated option as checked when it appears among the ", "-separated parts
     * of storeValue, and adds checked options to selectedOptions. Options "A, B, C" with stored
     * "C, A" give [true, false, true]. A null storeValue gives all false, and a caption such as
     * the field label checks nothing unless it equals an option.
     */
    private boolean[] getCheckedItemsArray(String displayTexts, String storeValue) {

        String[] arrayText;
        boolean[] selectedItemsIndex;
        List<String> storeList = new ArrayList<>();

        arrayText = displayTexts.split(", ");

        selectedItemsIndex = new boolean[arrayText.length];
        if (storeValue != null) {
            while (storeValue.contains(", ")) {
                int index = storeValue.indexOf(", ");
                storeList.add(storeValue.substring(0, index));
                storeValue = storeValue.substring(index + 2, storeValue.length());
            }
            storeList.add(storeValue);

            for (int i = 0; i < arrayText.length; i++) {
                selectedItemsIndex[i] = storeList.contains(arrayText[i]);
                if (selectedItemsIndex[i]) {
                    selectedOptions.add(arrayText[i]);
                }
            }
            return selectedItemsIndex;
        } else {
            return selectedItemsIndex;
        }
    }


    /**
     * The search item stays hidden until a store is chosen. Collapsing it clears the query, which
     * through onQueryTextChange resets the search and rebuilds the full list.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_each_unit_add_to_stock, menu);
        itemSearch = menu.findItem(R.id.action_search);
        if (storeId == 0)
            itemSearch.setVisible(false);
        searchView = (SearchView) itemSearch.getActionView();
        searchView.setOnQueryTextListener(this);
        itemSearch.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                searchView.setQuery("", false);
                return true;
            }
        });
        return true;

    }

    /**
     * Opens the sales screen for the same store, clearing activities above it, and carries the
     * store id, name and filter string.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.go_to_sales) {
            Intent sales = new Intent(this, EachUnitSaleFromStockActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            sales.putExtra("SELECTED_STORE_ID", storeId);
            sales.putExtra("SELECTED_STORE_NAME", storeName);
            sales.putExtra("MAPPED_STORES", mappedStores);
            startActivity(sales);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The no-sales checkbox is offered only when the store has no stock recorded today, and it is
     * unticked when shown.
     */
    private void hideCheckBoxIfSalePresentForToday(int storeId) {
        if (tblEachUnitStockDao.isTodayStockExist(storeId)) {
            noSalesCheckBox.setVisibility(View.GONE);
        } else {
            noSalesCheckBox.setVisibility(View.VISIBLE);
            noSalesCheckBox.setChecked(false);
        }
    }

    /**
     * Opens the header dialog for today's header record of this store. When one exists its stored
     * values replace customFieldsValue, so edits start from them, and its id is passed so the save
     * reuses the same record id; otherwise id 0 creates a new header record.
     */
    public void showHeaderLevelFields(View view) {
        List<TblEachUnitStock> tblEachUnitStocks = new TblEachUnitStockDao(this).fetchImeiForToday(-5, storeId, false);
        customFieldsValue.clear();
        int id = 0;
        if (tblEachUnitStocks != null && tblEachUnitStocks.size() > 0) {
            customFieldsValue = new TblDynamicFieldDataStorageDao(this).getDynamicFieldListByEachUnitId(tblEachUnitStocks.get(0).getId(),
                    DynamicFieldTypeForScreen.EACH_UNIT_STOCK_HEADER.getFieldTypeValue(), CurrentUserDetails.getProjectId());
            id = (int) tblEachUnitStocks.get(0).getId();
        }
        createCustomFieldsUsingXML(view, -5, "", customFieldsValue, null, id, 0, DynamicFieldTypeForScreen.STOCK_HEADER);
    }

    /**
     * Submitting does nothing extra, since the list already follows each text change.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return true;
    }

    /**
     * Each change in the search text rebuilds the list from its first page with the new word.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchWord = newText;
        callOnPostResume = true;
        onPostResume();
        return true;
    }

    private class ScreenComponentHolder {
        private TblSecondarySale secondarySale = null;
        private TblSku sku = null;
        private List<TblDynamicFieldAttribute> dynamicFiledForSku = null;

        public List<TblDynamicFieldAttribute> getDynamicFiledForSku() {
            return dynamicFiledForSku;
        }

        public void setDynamicFiledForSku(List<TblDynamicFieldAttribute> dynamicFiledForSku) {
            this.dynamicFiledForSku = dynamicFiledForSku;
        }

        public TblSecondarySale getSecondarySale() {
            return secondarySale;
        }

        public void setSecondarySale(TblSecondarySale secondarySale) {
            this.secondarySale = secondarySale;
        }

        public TblSku getSku() {
            return sku;
        }

        public void setSku(TblSku sku) {
            this.sku = sku;
        }
    }

    /**
     * Puts the tapped option's text on the field button and stores it under curFieldId, then
     * closes the option list.
     */
    private class DynamicElementClickListener implements AdapterView.OnItemClickListener {

        private View view;
        private Dialog dialog;

        public DynamicElementClickListener(View view, Dialog dialog) {
            this.view = view;
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            TextView textView = (TextView) view.findViewById(R.id.listitemtext);
            String text = textView.getText().toString();
            if (this.view instanceof Button) {
                ((Button) this.view).setText(text);
                customFieldsValue.put(curFieldId, text);
            }
            dialog.dismiss();
        }
    }

    /**
     * Handles picks from the store, brand, category, product and reason lists. Lower filters are
     * reset first, then the row's id and caption are read. A store without a valid image and
     * location goes to StoreImageCaptureActivity; a store too far away gets an alert that closes
     * the screen. Otherwise the pick sets its id, fills the next level where it has one choice,
     * and rebuilds the list.
     */
    private class ListItemClickListener implements AdapterView.OnItemClickListener {
        private TblEachUnitStockDao stockDao;
        private int viewId;

        public ListItemClickListener(int viewId, TblEachUnitStockDao stockDao) {
            this.viewId = viewId;
            this.stockDao = stockDao;
        }

        public ListItemClickListener(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
            resetViewsText(viewId);
            TextView idtv = (TextView) view.findViewById(R.id.listitemid);
            String id = idtv.getText().toString();
            TextView texttv = (TextView) view.findViewById(R.id.listitemtext);
            String text = texttv.getText().toString();

            if (viewId == R.id.selectStoreBtn) {
                Button reasonButton= (findViewById(R.id.select_reason_button));
                // The capture screen receives this activity's class name as its target, and the
                // early return leaves the store button unchanged.
                if (!new StoreValidateUtil(Integer.parseInt(id), EachUnitAddToStockActivity.this).validateStoreImageAndLocation()) {
                    Intent i = new Intent(EachUnitAddToStockActivity.this, StoreImageCaptureActivity.class);
                    i.putExtra("SELECTED_STORE_ID", Integer.parseInt(id));
                    i.putExtra("SELECTED_STORE_NAME", text);
                    i.putExtra("TARGET_ACTIVITY_NAME", EachUnitAddToStockActivity.class.getCanonicalName());
                    i.putExtra("MAPPED_STORES", mappedStores);
                    startActivity(i);
                    UiUtil.closeDialog();
                    findViewById(R.id.testLayout).setVisibility(View.VISIBLE);
                    findViewById(R.id.labelLayout).setVisibility(View.VISIBLE);
                    callOnPostResume = true;
                    onPostResume();
                    return;
                } else {
                    storeId = Integer.parseInt(id);
                    storeName = text;
                    // On a failed distance check the alert's button finishes this screen; the
                    // store caption is still set further down.
                    if (!checkDistance(storeId)) {
                        UiUtil.showInfoAlert(EachUnitAddToStockActivity.this,
                                R.string.errorStoreGpsLocationMsg, new YesListener(), false);
                    } else {
                        // stockDao is set only by the two-argument constructor, which the store
                        // list uses. Only this store branch reads it.
                        List<TblEachUnitStock> tblEachUnitStocks = stockDao.fetchImeiForToday(0, storeId, false);
                        if (tblEachUnitStocks.size() == 1 && tblEachUnitStocks.get(0).getSaleForToday().equals(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY)) {
                            noSalesCheckBox.setVisibility(View.VISIBLE);
                            noSalesCheckBox.setChecked(true);
                            hideOrShowSaleDetails(View.GONE);
                            btnOutletHeaderField.setVisibility(View.GONE);
                            reasonButton.setVisibility(View.VISIBLE);
                            reasonId = tblEachUnitStocks.get(0).getReasonId();
                            TblReasonDao tblReasonDao = new TblReasonDao();
                            String reason = tblReasonDao.fetchNoOrderReason(reasonId, REASON_TYPE);
                            if (reason ==null || reason.equals("--Select Reason--")) {
                                reasonButton.setText(getString(R.string.no_reason));
                            } else {
                                reasonButton.setText(reason);
                            }
                        } else {
                            hideCheckBoxIfSalePresentForToday(storeId);
                            reasonButton.setVisibility(View.GONE);
                            findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);
                            btnOutletHeaderField.setVisibility(View.VISIBLE);
                            callOnPostResume = true;
                            onPostResume();
                            if (!dynamicFieldMandatoryValidation()) {
                                if(findViewById(R.id.skuListContainer).getVisibility()!= View.VISIBLE) {
                                   createDesign();
                                }
                                hideOrShowSaleDetails(View.VISIBLE);
                                findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);
                            }else {
                                hideOrShowSaleDetails(View.GONE);
                            }
                        }
                    }
                }
            }
            // Every list, the reason list included, writes the picked caption onto its own button.
            View view1 = findViewById(viewId);
            if (view1 instanceof Button) {
                ((Button) findViewById(viewId)).setText(text);
            }

            // A new brand auto-fills the category when only one exists, then the list is rebuilt.
            if (viewId == R.id.selectBrandBtn) {
                brandId = Integer.parseInt(id);
                getSubcategoryOfSingleCategory(R.id.selectProductCatBtn);
                callOnPostResume = true;
                onPostResume();
            }
            if (viewId == R.id.selectProductCatBtn) {
                productCategoryId = Integer.parseInt(id);
                getSubcategoryOfSingleCategory(R.id.selectProductBtn);
                callOnPostResume = true;
                onPostResume();
            }

            if (viewId == R.id.selectProductBtn) {
                productId = Integer.parseInt(id);
                callOnPostResume = true;
                onPostResume();
            }
            if (viewId == R.id.select_reason_button) {
                reasonId = Integer.parseInt(id);
            }

            UiUtil.closeDialog();
        }


    }

    /**
     * Returns false only when GPS detection is on, the tolerance is non-zero and the store is
     * farther than the tolerance. The role-based tolerance is tried first, and the project
     * tolerance is used when it is 0. The distance is multiplied by 1000 to get metres, so 0.35
     * becomes 350 m and fails against a 300 m tolerance; a negative distance always passes.
     */
    private boolean checkDistance(int storeId) {
        int allowed_distance = CommonUtil.getToleranceValueBasedOnRole(7, CurrentUserDetails.getProjectId());
        if (allowed_distance != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {
            float distance = new PlannedStoreListHelper().
                    calculateStoreDistance(new TblStoresDao().storeGps(storeId));
            if (distance < 0) {
                return true;
            } else {
                // If the store location is more than allowed distance, return false;
                float distanceInMetres = (distance * 1000);
                if (distanceInMetres > allowed_distance) {
                    return false;
                }
            }
            return true;
        } else {
            float distance = 0;
            int allowedDistance = new TblProjectsDao().fetchToleranceValue();
            if (allowedDistance != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {
                distance = new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
            } else {
                return true;
            }
            if (distance >= 0) {
                float distance_in_mtrs = (distance * 1000);
                if (distance_in_mtrs <= allowedDistance) {
                    return true;
                } else
                    return false;
            } else
                return true;
        }

    }


    /**
     * Closes the screen when the out-of-range alert is confirmed.
     */
    private class YesListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    }
}
