/*
 * Records, for one store, which serial-numbered stock units were sold today, or that there was no
 * sale, together with project-defined extra fields. The store, brand, category and product buttons
 * narrow the SKU list, and a level with only one option is picked automatically. Each filter
 * change sets callOnPostResume and calls onPostResume, so createDesign rebuilds the rows 100 at a
 * time. A row's sale button lists the in-stock serials; picking one opens a dialog whose fields
 * write into the shared customFieldsValue map under curFieldId, and its done button validates,
 * stores the sale and its values locally, updates the stock unit's sale status and starts an
 * upload. Header fields are saved as their own record with SKU id -5, and the no-sale checkbox
 * swaps the list for a reason picker and saves a no-sale record instead.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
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

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.syvivik.R;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblEachUnitSale;
import com.syvivik.database.TblEachUnitStock;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.TblAvailabilityNormsDao;
import com.syvivik.database.dao.TblBrandsDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblEachUnitSaleDao;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class EachUnitSaleFromStockActivity extends BaseActivity implements SearchView.OnQueryTextListener, DatePickerDialogHelper.IDatePickerInterface {

    /**
     * Type codes for dynamic fields. createDynamicComponentsForDialog parses each field's
     * fieldType string to an int and switches on these codes. A code outside the handled set gets
     * no view, but its field id is still added to dynamicFieldIdList.
     */
    private static final int EDIT_TEXT = 1;
    private static final int EDIT_TEXT_NUMBER = 2;
    private static final int SINGLE_SELECT = 3;
    private static final int MULTI_SELECT = 4;
    private static final int IMAGE_TYPE = 5;
    private static final int EDIT_TEXT_DECIMAL = 6;
    private static final int DATE = 7;
    private static final int EMAIL = 8;
    /**
     * Reason type passed to every TblReasonDao call in this class, both to list the no-sale
     * reasons and to turn a stored reason id back into its text.
     */
    private static final int REASON_TYPE = 10;
    /**
     * Request code for TakePhotoActivity. onActivityResult treats this code, and also 100, as a
     * camera result and encodes the captured picture into the image field named by curFieldId.
     */
    private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;
    // Base ids for the dynamically created custom field buttons and SKU rows
    private static final int customFieldButtonIdPrefix = 0x7F050000;
    /**
     * On a fresh build a SKU row's view id is this base plus its SKU id, so SKU 42 gives idPrefix
     * + 42. Rows added by load-more build on newIdPrefix instead, and the sale button uses
     * customFieldButtonIdPrefix + SKU id the same way.
     */
    private static final int idPrefix = 0x7F090000;
    /**
     * Scratch list for the multi-select picker. It is filled with the pre-ticked options, changed
     * as boxes toggle, joined into the button text on OK, and cleared afterwards or on cancel.
     */
    private final List<String> selectedOptions = new ArrayList<>();
    /**
     * Image field buttons keyed by field id, so the camera result can relabel the button that
     * belongs to curFieldId.
     */
    private final HashMap<Integer, Button> imageFieldButton = new HashMap<>();
    private final ImageUtil imageUtil = new ImageUtil(this);
    /**
     * Shared click handler for date fields. It stores the tapped button's id in curFieldId, which
     * is the key onSetDate later writes the date under. It then opens the picker with the field's
     * configured date type when that type is positive, and the plain picker otherwise.
     */
    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        public void onClick(View v) {
            Button btn = (Button) v;
            curFieldId = btn.getId();
            TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(EachUnitSaleFromStockActivity.this);
            int dateType = tblDynamicFieldAttributeDao.fetchDateType(curFieldId);

            if (dateType > 0) {
                DatePickerDialogHelper pickerObj = new DatePickerDialogHelper(EachUnitSaleFromStockActivity.this, null, null, (TextView) v, 0, dateType);
                pickerObj.showDatePickerDialog(EachUnitSaleFromStockActivity.this, null);
            } else {
                DatePickerDialogHelper pickerObj = new DatePickerDialogHelper(EachUnitSaleFromStockActivity.this, null, null, (TextView) v);
                pickerObj.showDatePickerDialog(EachUnitSaleFromStockActivity.this, null);
            }
        }
    };
    private Button btnOutletHeaderField;
    /**
     * Price parameters last fetched by setSkuDetailsOnView. An empty string sends pricing down the
     * plain SKU-price path.
     */
    private String params = "";
    private String storeName;
    /**
     * Current search text. A non-empty value filters the SKU list in createDesign and bolds the
     * first match in each SKU label.
     */
    private String searchWord = "";
    private MenuItem itemSearch;
    private ScrollView scroll;
    private ImageView imagePreview;
    private CheckBox noSalesCheckBox;
    /**
     * Project labels used by the SKU details dialog; showSkuDetails fetches them again if this is
     * null.
     */
    private TblProjects projectslabels = null;
    /**
     * Set by loadMoreSku so that the next createDesign appends the following page instead of
     * rebuilding the list. createDesign clears it after appending.
     */
    private boolean loadMore = false;

    private TextView emptyListMessage;
    private ProgressBar progressBar;
    /**
     * Project price type. setSkuDetailsOnView shows the raw SKU price without price parameters
     * only when this is 1.
     */
    private int typePrice;
    /**
     * Selected store; 0 means none. While it is 0, brand auto-selection, list building and the
     * search menu item all stay off.
     */
    private int storeId = 0;
    /**
     * Filter ids for the SKU query. The value 0 goes with the "All" text that resetViewsText puts
     * on a button when a higher level changes.
     */
    private int brandId = 0;
    private int productCategoryId = 0;
    private int productId = 0;
    /**
     * SKU of the sale dialog currently open. createCustomFieldsUsingXML sets it, getEachUnitObj
     * reads it, and it is reset to 0 when saveEachUnitSaleDetails reaches its end.
     */
    private int skuId = 0;
    /**
     * Chosen no-sale reason. It is set from the reason picker or restored from today's stored
     * no-sale record, and it is stored only while the no-sale box is ticked.
     */
    private int reasonId = 0;


    private SearchView searchView;

    private Button loadMoreButton;
    /**
     * Per-SKU holders keyed by SKU id. createSkuRow and createNewButtonOnDialog read them for a
     * sold quantity and stored field values.
     */
    private Map<Integer, ScreenComponentHolder> screenComponentMap = new HashMap<>();

    /**
     * The sale or header dialog built last. onSetDate, the scan result and the select-field
     * validators all look fields up in it, so they work only while the matching dialog is the most
     * recent one.
     */
    private Dialog dialog;
    /**
     * Validators for the current dialog's fields. validate checks them after the screen buttons,
     * so the list is cleared whenever a new dialog is built or the no-sale box toggles.
     */
    private List<DialogComponentValidator> dynamicElementList = new ArrayList<>();
    /**
     * Ids of the current dialog's dynamic fields. The no-sale path excludes them from validation.
     */
    private List<Integer> dynamicFieldIdList = new ArrayList<>();
    /**
     * Full filtered SKU list, kept between createDesign calls so that load-more can page through
     * it.
     */
    private List<TblSku> skuListByCategory = null;
    /**
     * Row container. A fresh build empties it and load-more only appends to it, so a fresh build
     * has to run before the first load-more.
     */
    private LinearLayout parentLayoutOfDynamicComponent;
    private TextView brandTextLabel;
    private TextView categoryTextLabel;
    private TextView productTextLabel;
    private TblEachUnitSaleDao tblEachUnitSaleDao;
    /**
     * Number of rows drawn so far, which is also the start index of the next page.
     */
    private int skuShown = 0;
    /**
     * Id base that load-more continues from. A fresh build resets it to idPrefix, and each
     * appended page leaves it at its last row id.
     */
    private int newIdPrefix = idPrefix;
    /**
     * Gate for createDesign inside onPostResume. Callers set it and call onPostResume themselves
     * to rebuild once. It is cleared after the rebuild, so a later system resume leaves the list
     * alone.
     */
    private boolean callOnPostResume = false;
    private Cursor labelsCursor;
    /**
     * Values entered in the open dialog, keyed by dynamic field id. Text watchers, pickers and the
     * camera result write here, and the save path reads it both for the mandatory check and for
     * storage.
     */
    private Map<Integer, String> customFieldsValue = null;
    /**
     * Id of the dynamic field touched last. Each field sets it before it opens a picker or the
     * camera, so that the later result lands under the right key.
     */
    private int curFieldId;
    /**
     * Store restriction taken from the intent. It is passed to store queries and to the activities
     * started from here.
     */
    private String mappedStores;
    /**
     * Project settings for the serial row: its label, mandatory flag, length range and data type.
     */
    private TblProjects projObj;

    @Override
    protected void onDestroy() {
        // Pairs with the fetchLabels call in onCreate; no other method in the class closes this
        // cursor.
        labelsCursor.close();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.each_unit_sale_activity_new);
        // The no-sale checkbox. Its state decides the save path in saveEachUnitSaleDetails and
        // whether getEachUnitObj keeps the reason.
        noSalesCheckBox = (CheckBox) findViewById(R.id.salesDoneToggleBtn);
        this.btnOutletHeaderField = (Button) findViewById(R.id.addHeaderLevelFieldId);
        tblEachUnitSaleDao = new TblEachUnitSaleDao(this);
        // This label cursor stays open until the activity is destroyed; the option dialogs read
        // their titles from it later.
        labelsCursor = new TblProjectsDao().fetchLabels(CurrentUserDetails.getProjectId());
        brandTextLabel = (TextView) findViewById(R.id.brandTextLabel);
        categoryTextLabel = (TextView) findViewById(R.id.categoryTextLabel);
        productTextLabel = (TextView) findViewById(R.id.productTextLabel);


        // Filter captions are read from the label cursor's current row as fetchLabels returned it.
        brandTextLabel.setText(labelsCursor.getString(labelsCursor.getColumnIndexOrThrow("brands_label")));
        categoryTextLabel.setText(labelsCursor.getString(labelsCursor.getColumnIndexOrThrow("product_category_label")));
        productTextLabel.setText(labelsCursor.getString(labelsCursor.getColumnIndexOrThrow("products_label")));
        projectslabels = new TblProjects();
        projectslabels = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
        typePrice = projectslabels.getPriceType();
        emptyListMessage = (TextView) findViewById(R.id.empty_list_message);
        scroll = (ScrollView) findViewById(R.id.scroll1);
        loadMoreButton = (Button) findViewById(R.id.loadMore);
        customFieldsValue = new HashMap<>();


        // Reports the screen to the app tracker under the class name.
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
        projObj = new TblProjectsDao(this).fetchProjectByProjectId(CurrentUserDetails.getProjectId());
        noSalesCheckBox.setText(getResources().getString(R.string.no_data_reported));
        // Restores the store only when the intent carries both a store name and a non-zero id.
        // Without them the store is picked automatically, and only if the store list has a single
        // entry.
        if (getIntent() != null) {
            storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
            // This local shadows the storeId field and is copied into it only once both extras are
            // present.
            int storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
            mappedStores = getIntent().getStringExtra("MAPPED_STORES");
            if (storeName != null && storeId != 0) {

                Button selectStoreBtn = (Button) findViewById(R.id.selectStoreBtn);
                selectStoreBtn.setText(storeName);
                this.storeId = storeId;
                List<TblEachUnitSale> checkList = tblEachUnitSaleDao.fetchImeiForToday(-1, storeId);
                // Today's records for the store are fetched with SKU id -1. A single record marked
                // as a no-sale puts the screen in no-sale mode: the box is ticked, the list and
                // header button are hidden, and the stored reason is shown. The no-reason text is
                // shown instead when the lookup gives null or the placeholder option.
                if (checkList.size() == 1 && checkList.get(0).getSaleForToday().equals(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY)) {
                    noSalesCheckBox.setVisibility(View.VISIBLE);
                    noSalesCheckBox.setChecked(true);
                    hideOrShowSaleDetails(View.GONE);
                    btnOutletHeaderField.setVisibility(View.GONE);
                    Button reasonBtn = (Button) findViewById(R.id.select_reason_button);
                    reasonBtn.setVisibility(View.VISIBLE);
                    this.reasonId = checkList.get(0).getReasonId();
                    String reasonOption = new TblReasonDao().fetchNoOrderReason(reasonId, REASON_TYPE);
                    if (null != reasonOption && !reasonOption.equals("--Select Reason--")) {
                        reasonBtn.setText(reasonOption);
                    } else {
                        reasonBtn.setText(getString(R.string.no_reason));
                    }
                } else {
                    selectStoreBtn.setEnabled(true);
                    noSalesCheckBox.setVisibility(View.VISIBLE);
                    selectStoreBtn.setClickable(false);
                    // When the store is out of range, confirming the alert finishes the activity
                    // through YesListener. When it is in range, the list is built and then hidden
                    // again while a mandatory header field still has no saved value.
                    if (!checkDistance(storeId)) {
                        UiUtil.showInfoAlert(this, R.string.errorStoreGpsLocationMsg, new YesListener(), false);
                    } else {
                        callOnPostResume = true;
                        onPostResume();
                        btnOutletHeaderField.setVisibility(View.VISIBLE);
                        if (dynamicFieldMandatoryValidation()) {
                            hideOrShowSaleDetails(View.GONE);
                        } else {
                            hideOrShowSaleDetails(View.VISIBLE);
                            findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);
                            getSubcategoryOfSingleCategory(R.id.selectBrandBtn);
                        }
                    }

                }
                // Auto-selects the brand, and then the category and product down the chain, at
                // each level where only one option exists.
                getSubcategoryOfSingleCategory(R.id.selectBrandBtn);
            } else {
                getSubcategoryOfSingleCategory(R.id.selectStoreBtn);
            }
        } else {
            getSubcategoryOfSingleCategory(R.id.selectStoreBtn);
        }
    }

    @Override
    public void onSetDate(int id, int year, int monthOfYear, int dayOfMonth) {
        Button btn = (Button) dialog.findViewById(id);
        String month = new DecimalFormat("00").format(monthOfYear);
        String date = new DecimalFormat("00").format(dayOfMonth) + "-" + month + "-" + new DecimalFormat("0000").format(year);
        if (null != btn) {
            btn.setText(date);
            customFieldsValue.put(curFieldId, date);
        }
    }

    /**
     * Returns true when some mandatory header field has no saved value on today's header record,
     * fetched with SKU id -5, the id header records are saved with. With no header record yet,
     * every mandatory header field counts as empty. With no header fields at all, it hides the
     * header button and returns false.
     */
    private boolean dynamicFieldMandatoryValidation() {

        if (getDynamicFieldsForHeader().isEmpty()) {
            btnOutletHeaderField.setVisibility(View.GONE);
        } else {
            TblEachUnitSaleDao tblEachUnitSaleDao = new TblEachUnitSaleDao(this);
            List<TblEachUnitSale> saleTableList = tblEachUnitSaleDao.fetchImeiForToday(-5, storeId);
            for (TblDynamicFieldAttribute fields : getDynamicFieldsForHeader()) {
                TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao = new TblDynamicFieldDataStorageDao(this);
                String headerValue = saleTableList.size() > 0 ? tblDynamicFieldDataStorageDao.getDynamicFieldHeaderByEachUnitId(fields.getFieldId(), DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER.getFieldTypeValue(), saleTableList.get(0).getId(), CurrentUserDetails.getProjectId()) : "";
                if (fields.getMandatary() == 1 && headerValue.equalsIgnoreCase("")) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<TblDynamicFieldAttribute> getDynamicFieldsForHeader() {
        return new TblDynamicFieldAttributeDao(this).getDynamicFieldList(DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER);
    }

    /**
     * Opens the header dialog prefilled from today's header record. Passing that record's local
     * and server keys makes the save overwrite it. With no record both keys stay 0 and the save
     * inserts a new one. SKU id -5 keeps the serial row out of the dialog.
     */
    public void showHeaderLevelFields(View v) {
        //Fetch data for the currently visible sales for loggedInUser.
        TblEachUnitSaleDao tblEachUnitSaleDao = new TblEachUnitSaleDao(this);
        List<TblEachUnitSale> saleTableList = tblEachUnitSaleDao.fetchImeiForToday(-5, storeId);
        customFieldsValue.clear();

        int localPkOfTableEachUnitSale = 0;
        int pkOnServer = 0;

        if (saleTableList != null && saleTableList.size() > 0) {
            //Fetch data for header stored custom fields Key Value pair in Map
            TblDynamicFieldDataStorageDao dynamicFieldDao = new TblDynamicFieldDataStorageDao(this);
            // Replaces the shared map with the stored values, so editing starts from them and
            // fields the user leaves untouched are saved again.
            customFieldsValue = dynamicFieldDao.getDynamicFieldListByEachUnitId(saleTableList.get(0).getId(), DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER.getFieldTypeValue(), CurrentUserDetails.getProjectId());
            localPkOfTableEachUnitSale = (int) saleTableList.get(0).getId();
            pkOnServer = (int) saleTableList.get(0).getPkValOnServer();
        }
        createCustomFieldsUsingXML(-5, "", customFieldsValue, null, localPkOfTableEachUnitSale, pkOnServer, true, DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (callOnPostResume) {
            createDesign();
            callOnPostResume = false;
        }
    }

    /**
     * Ticking switches to no-sale mode: the list and header button are hidden, the save button is
     * shown, and the reason button appears only if reasons exist. Unticking restores the list and
     * rebuilds it, then hides it again while a mandatory header field is unfilled.
     */
    public void onSalesDoneClicked(View view) {

        if (((CheckBox) view).isChecked()) {

            TblReasonDao tblReasonDao = new TblReasonDao(this);
            ArrayList<TblReason> reasons = tblReasonDao.fetchReasonList(REASON_TYPE);
            btnOutletHeaderField.setVisibility(View.GONE);
            hideOrShowSaleDetails(View.GONE);
            findViewById(R.id.saveBtn).setVisibility(View.VISIBLE);
            if (reasons.size() > 0)
                findViewById(R.id.select_reason_button).setVisibility(View.VISIBLE);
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
        // Drops the validators of any earlier dialog, so validate on the save paths checks only
        // current fields.
        dynamicElementList.clear();
    }

    /**
     * Shows or hides the list container, the caption row, the filter row and the load-more button
     * together.
     */
    private void hideOrShowSaleDetails(int visibility) {
        findViewById(R.id.skuListContainer).setVisibility(visibility);
        findViewById(R.id.labelLayout).setVisibility(visibility);
        findViewById(R.id.testLayout).setVisibility(visibility);
        loadMoreButton.setVisibility(visibility);
    }

    /**
     * Opens the reason picker, whose choice sets reasonId through ListItemClickListener. With no
     * reasons configured it only shows a toast.
     */
    public void doShowReasonList(View v) {
        TblReasonDao tblReasonDao = new TblReasonDao(this);
        ArrayList<TblReason> reasonList = tblReasonDao.fetchReasonList(REASON_TYPE);
        if (reasonList.size() > 0) {
            UiUtil.createNewDialogReason(this, getResources().getString(R.string.select_reason_dialog), reasonList, new ListItemClickListener(R.id.select_reason_button, null));
        } else {
            Toast.makeText(this, "No Reason found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the picker for the tapped filter. The brand list waits for a store. Category and
     * product lists use the current brandId and productCategoryId, which may still be 0. The store
     * list is limited by mappedStores.
     */
    public void doShowOptionsList(View v) {

        switch (v.getId()) {
            case R.id.selectBrandBtn:
                if (storeId != 0) {
                    TblBrandsDao tblBrandsDao = new TblBrandsDao(this);
                    Cursor result = tblBrandsDao.fetchBrandListCursorWithAllOption(CurrentUserDetails.getProjectId());
                    UiUtil.createDialogL(this, labelsCursor.getString(labelsCursor.getColumnIndexOrThrow("brands_label")), result, new ListItemClickListener(R.id.selectBrandBtn, null));
                }
                break;
            case R.id.selectProductCatBtn:
                TblProductCategoryDao productCategoryDao = new TblProductCategoryDao(this);
                Cursor categoryCursor = productCategoryDao.fetchProductCategoryByBrandWithAllOption(CurrentUserDetails.getProjectId(), brandId);
                UiUtil.createDialogL(this, labelsCursor.getString(labelsCursor.getColumnIndexOrThrow("product_category_label")), categoryCursor, new ListItemClickListener(R.id.selectProductCatBtn, null));
                break;

            case R.id.selectProductBtn:
                TblProductDao tblProductDao = new TblProductDao(this);
                Cursor result = tblProductDao.fetchProductListCursorWithAllOption(productCategoryId, 0);
                UiUtil.createDialogL(this, labelsCursor.getString(labelsCursor.getColumnIndexOrThrow("products_label")), result, new ListItemClickListener(R.id.selectProductBtn, null));
                break;

            case R.id.selectStoreBtn:
                TblStoresDao storesDao = new TblStoresDao(this);
                Cursor storeCursor = storesDao.fetchAllStoreListCursor(CurrentUserDetails.getProjectId(), mappedStores);
                TblEachUnitSaleDao tblEachUnitSaleDao = new TblEachUnitSaleDao(this);
                UiUtil.createDialog(this, R.string.store_HeaderText, storeCursor, new ListItemClickListener(R.id.selectStoreBtn, tblEachUnitSaleDao));
                break;
            default:
                break;
        }

    }

    /**
     * Each case runs on into the next. A brand change clears brandId and the category text, then
     * productCategoryId and the product text, then productId and skuId; a category change starts
     * one level lower. Other ids change nothing. ListItemClickListener calls this before it stores
     * the new id, so the new choice survives.
     */
    private void resetViewsText(int id) {
        switch (id) {
            case R.id.selectBrandBtn:
                brandId = 0;
                UiUtil.setViewText(findViewById(R.id.selectProductCatBtn), "All");

            case R.id.selectProductCatBtn:
                productCategoryId = 0;
                UiUtil.setViewText(findViewById(R.id.selectProductBtn), "All");
            case R.id.selectProductBtn:
                productId = 0;
                skuId = 0;
                break;
            default:
                break;
        }

    }

    public void saveNoSale(View v) {
        saveEachUnitSaleDetails(v, null, 0, 0L, DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM);
    }

    /**
     * No-sale mode validates only the store button, because the filters, the serial and the dialog
     * field ids are excluded, and then saves a no-sale record; true is returned whatever happens.
     * Sale mode returns false, which keeps the dialog open, when validation, a serial check or
     * saveSale fails.
     */
    private boolean saveEachUnitSaleDetails(View v, Dialog dialog, int localPk, long serverPk, DynamicFieldTypeForScreen screen) {
        if (noSalesCheckBox.isChecked()) {

            ArrayList<Integer> excludeList = new ArrayList<Integer>() {{
                add(R.id.selectBrandBtn);
                add(R.id.selectProductCatBtn);
                add(R.id.selectProductBtn);
                add(R.id.serialNoText);
            }};

            // The field ids of the dialog built last are excluded along with the fixed views.
            List<Integer> finalExcludeList = new ArrayList<>(getDynamicFieldIdList());
            finalExcludeList.addAll(excludeList);
            if (validate(finalExcludeList.toArray(new Integer[0]))) {
                saveNoSale();
            }
        } else {
            if (!validate()) {
                return false;
            }
            // Header dialogs have no serial row, so the length and character checks apply only to
            // item sales.
            TextView serialNoText = (TextView) dialog.findViewById(R.id.serialNoText);
            if (serialNoText != null) {
                String imeiWithoutTrim = serialNoText.getText().toString();
                // Only when the project makes the code mandatory. Length is counted on the trimmed
                // text, with both limits inclusive: with min 15 and max 15, a 14-character entry
                // brings up the alert.
                if (projObj.isManadatoryProductCode()
                        && (imeiWithoutTrim.trim().length() < projObj.getMinLengthSerialNumber()
                        || imeiWithoutTrim.trim().length() > projObj.getMaxLengthSerialNumber())) {
                    UiUtil.showAlert(dialog.getContext(),
                            getString(R.string.validation_error),
                            "Please enter IMEI number of " + projObj.getMinLengthSerialNumber()
                                    + " to " + projObj.getMaxLengthSerialNumber() + " characters.");
                    return false;
                }
                // For data type 2, any character outside ASCII letters and digits is rejected.
                // This test runs on the untrimmed text, so a trailing space fails here even though
                // the length check ignored it.
                if (projObj.getSerialNumDataType() == 2) {
                    Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                    boolean hasSplChars = p.matcher(imeiWithoutTrim).find();
                    if (hasSplChars) {
                        UiUtil.showAlert(dialog.getContext(),
                                getString(R.string.validation_error),
                                getString(R.string.invalid_imei_number));
                        return false;
                    }
                }
            }
            if (!saveSale(dialog, localPk, serverPk, screen)) {
                return false;
            }
        }
        // Clears the dialog's SKU on every path that reaches this point.
        skuId = 0;
        return true;
    }


    /**
     * Returns false only when a mandatory dynamic field is missing. A failed GPS check and the
     * already-exists branch still return true, so the caller closes the dialog. The keys come from
     * the caller: 0 and 0 insert a new record, and a stored pair rewrites that record.
     */
    private boolean saveSale(Dialog dialog, int localPk, long serverPk, DynamicFieldTypeForScreen screen) {

        StoreValidateUtil storeValidator = new StoreValidateUtil(storeId, this);

        if (storeValidator.validateGpsLocation(CurrentUserDetails.getGpsLocation())) {

            TblEachUnitSaleDao tblEachUnitSaleDao = new TblEachUnitSaleDao(this);
            TblEachUnitSale eachUnitObj = getEachUnitObj(dialog, screen);
            eachUnitObj.setId(localPk);
            eachUnitObj.setPkValOnServer(serverPk);
            // Saving goes ahead only when isRecordExist returns true; otherwise the already-exists
            // alert is shown and nothing is written.
            if (tblEachUnitSaleDao.isRecordExist(eachUnitObj)) {

                if (isMandatoryFieldEmpty(screen == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM ? getDynamicFields() : getDynamicFieldsForHeader())) {
                    // The mandatory set of data has not been provided - Do not go any further
                    return false;
                }
                // Save data to local
                tblEachUnitSaleDao.insertMasterLocal(eachUnitObj);

                // A new record gets no id back from the insert, so the highest id after the insert
                // is used as the key for its dynamic field rows. This relies on the insert
                // producing the highest id.
                if (localPk == 0) {
                    int id = tblEachUnitSaleDao.getHighestId();
                    saveDynamicFieldData(id, dialog, screen);
                } else {
                    saveDynamicFieldData(localPk, dialog, screen);
                }
                if (screen == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM) {
                    // Updates the sale status of the stock unit with this serial, starts an
                    // upload, and shows a success alert whose OK runs ProductList to refresh the
                    // screen.
                    new TblEachUnitStockDao().updateSaleStatus(eachUnitObj.getSerialNumber(), 1);
                    testNetworkConnectionAndUploadEachUnitSale();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.alert_eachUnitSaveSuccess);
                    builder.setTitle(R.string.alertHeader_text);
                    builder.setCancelable(true);
                    builder.setPositiveButton(R.string.alert_dialog_ok_label, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            dialog.dismiss();
                            new ProductList(getString(R.string.refreshing_product_list)).execute();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    // A saved header makes the SKU list usable and removes the no-sale option.
                    hideOrShowSaleDetails(View.VISIBLE);
                    noSalesCheckBox.setVisibility(View.GONE);
                }
            } else {
                String dialogueContent = getResources().getString(R.string.alert_saleAlreadyExist);
                String dialogTitle = getResources().getString(R.string.alertHeader_text);
                UiUtil.showAlert(this, dialogTitle, dialogueContent);
            }
        }
        return true;
    }

    /**
     * Hands the each-unit sale upload to AsyncUploadDataUtil as an Uploadable that always reports
     * success after starting the sync request.
     */
    private void testNetworkConnectionAndUploadEachUnitSale() {
        new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncUploadEachUnitSaleRequest(EachUnitSaleFromStockActivity.this);
                return true;
            }
        }).execute("");
    }

    /**
     * Builds an unsent stock-sale record from the screen state. Header records get an empty serial
     * and SKU id -5. Item records take the trimmed serial from the dialog, or null when there is
     * no dialog, and the current skuId. The sale marker starts as SALES_DONE, which saveNoSale
     * overwrites.
     */
    private TblEachUnitSale getEachUnitObj(Dialog dialog, DynamicFieldTypeForScreen screen) {
        String imei = null;
        if (dialog != null) {
            if (screen == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM) {
                imei = ((TextView) dialog.findViewById(R.id.serialNoText))
                        .getText().toString().trim();
            }
        }
        TblEachUnitSale eachUnitObj = new TblEachUnitSale();
        eachUnitObj.setCreatedDate(DateUtil.getCurrntDate());
        eachUnitObj.setTransDateTime(DateUtil.getCurrentDateWithTime());
        eachUnitObj.setGpsLocation(CurrentUserDetails.getGpsLocation());
        eachUnitObj.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        eachUnitObj.setProjectId(CurrentUserDetails.getProjectId());
        eachUnitObj.setSentFlag(0);
        eachUnitObj.setIsStockSale(1);

        if (screen == DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER) {
            eachUnitObj.setSerialNumber("");
            eachUnitObj.setSkuId(-5);
        } else {
            eachUnitObj.setSerialNumber(imei);
            eachUnitObj.setSkuId(skuId);
        }
        // The reason is kept only in no-sale mode; sale records always carry 0.
        eachUnitObj.setReasonId(noSalesCheckBox.isChecked() ? reasonId : 0);

        //Fetch the store id defined by the store button click.
        eachUnitObj.setStoreId(storeId);
        eachUnitObj.setUserId(CurrentUserDetails.getUserId());
        eachUnitObj.setSaleForToday(TblEachUnitSale.Sales.SALES_DONE);
        return eachUnitObj;
    }

    /**
     * Stops at the first mandatory field that has no key in customFieldsValue and shows its label
     * without the star. Only the key is checked, and text fields remove their key when emptied, so
     * an emptied text field counts as missing.
     */
    private boolean isMandatoryFieldEmpty(List<TblDynamicFieldAttribute> dynamicFieldAttributes) {
        boolean error = false;
        for (TblDynamicFieldAttribute field : dynamicFieldAttributes) {
            if (field.getMandatary() == 1) {
                if (!customFieldsValue.containsKey(field.getFieldId())) {
                    Gac
                            .getInstance()
                            .showMessage(
                                    field.getFieldLabel().replace("*", "") + " cannot be empty");
                    error = true;
                    break;
                }
            }
        }
        return error;
    }

    /**
     * Replaces the stored values of one record. The old rows of this screen type are deleted
     * first, then one row is inserted per non-empty value. A value equal to the field's label is
     * skipped, so a select button still showing its label stores nothing.
     */
    private void saveDynamicFieldData(int saleTableId, Dialog dialog, DynamicFieldTypeForScreen screen) {

        List<TblDynamicFieldAttribute> dynamicFieldAttributes;

        if (screen == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM) {
            dynamicFieldAttributes = getDynamicFields();
        } else {
            dynamicFieldAttributes = getDynamicFieldsForHeader();
        }
        TblDynamicFieldDataStorage obj;
        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao = new TblDynamicFieldDataStorageDao(this);

        tblDynamicFieldDataStorageDao.deletePreviousData(saleTableId, (screen == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM) ? DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM.getFieldTypeValue() : DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER.getFieldTypeValue());

        for (TblDynamicFieldAttribute fields : dynamicFieldAttributes) {

            TblDynamicFieldAttribute curObj = findById(fields.getFieldId(), dynamicFieldAttributes);

            if (customFieldsValue.containsKey(fields.getFieldId())) {

                String valueObj = customFieldsValue.get(fields.getFieldId());
                if (!valueObj.isEmpty() && !curObj.getFieldLabel().trim().equals(valueObj.trim())) {
                    obj = new TblDynamicFieldDataStorage();
                    obj.setCreatedDate(DateUtil.getCurrentDateWithTime());
                    obj.setFieldId(fields.getFieldId());
                    obj.setFieldLabel(fields.getFieldLabel());
                    obj.setFieldValue(valueObj);
                    obj.setProjectId(CurrentUserDetails.getProjectId());
                    obj.setSentFlag(0);
                    obj.setSaleId(saleTableId);
                    obj.setType((screen == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM) ? DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM.getFieldTypeValue() : DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER.getFieldTypeValue());
                    tblDynamicFieldDataStorageDao.insertMasterLocal(obj);
                }
            }
        }
    }

    /**
     * Linear search by field id; returns null when no attribute matches.
     */
    private TblDynamicFieldAttribute findById(int iD, List<TblDynamicFieldAttribute> fieldAttributes) {

        Iterator<TblDynamicFieldAttribute> iterator = fieldAttributes.iterator();
        while (iterator.hasNext()) {
            TblDynamicFieldAttribute attObj = iterator.next();
            if (attObj.getFieldId() == iD) {
                return attObj;
            }
        }
        return null;
    }

    /**
     * A reason is required only when the reason list is not empty. After the GPS check, today's
     * sale for the store is deleted and replaced by one no-sale record with an empty serial. An
     * upload is then started and the screen closes.
     */
    private void saveNoSale() {
        StoreValidateUtil storeValidator = new StoreValidateUtil(storeId, this);
        if (reasonId == 0 && new TblReasonDao().fetchReasonList(REASON_TYPE).size() > 0) {
            Toast.makeText(this, "Please select reason", Toast.LENGTH_SHORT).show();
        } else {
            if (storeValidator.validateGpsLocation(CurrentUserDetails.getGpsLocation())) {
                TblEachUnitSale eachUnitObj = getEachUnitObj(null, null);
                eachUnitObj.setSaleForToday(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY);
                new TblEachUnitSaleDao(this).deleteTodaysSaleForStore(eachUnitObj);
                eachUnitObj.setSerialNumber("");
                eachUnitObj.setIsStockSale(1);
                new TblEachUnitSaleDao(this).insertMasterLocal(eachUnitObj);
                testNetworkConnectionAndUploadEachUnitSale();
                finish();
            }
        }
    }

    /**
     * Each excluded id is removed by building a probe validator that carries only that view id, so
     * the exclusion depends on ElementValidator equality. A validator whose validate returns true
     * counts as failing. The screen buttons are checked first, then the dialog validators, and
     * each list stops at its first failure.
     */
    private boolean validate(Integer... params) {
        boolean result = true;
        List<ElementValidator> validatableElementList = getValidatableElementList();
        //exclude some elements from validation defined by function calling parameters
        for (int param : params) validatableElementList.remove(new ElementValidator(this, param, 0, 0));
        for (ElementValidator validator : validatableElementList) {
            if (validator.validate()) {
                result = false;
                break;
            }
        }
        for (DialogComponentValidator field : dynamicElementList) {
            if (field.validate()) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * The four screen buttons checked on every save, each paired with its placeholder text and its
     * error message.
     */
    private List<ElementValidator> getValidatableElementList() {

        List<ElementValidator> ret = new ArrayList<>();
        ret.add(new ElementValidator(this, R.id.selectStoreBtn, R.string.selectStoreOption, R.string.pleaseSelectStore_text));
        ret.add(new ElementValidator(this, R.id.selectBrandBtn, R.string.selectBrandOption, R.string.pleaseSelectBrand_text));
        ret.add(new ElementValidator(this, R.id.selectProductCatBtn, R.string.selectProductCatOption, R.string.pleaseSelectProductCat_text));
        ret.add(new ElementValidator(this, R.id.selectProductBtn, R.string.selectProductOption, R.string.pleaseSelectProduct_text));

        return ret;
    }

    /**
     * Starts a ZXing scan for five barcode formats on camera 0, with the beep on and orientation
     * unlocked. The scanned text comes back through onActivityResult.
     */
    public void scanSerialNumber(View v) {
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        List<String> codes = new ArrayList<>();
        codes.add("QR_CODE");
        codes.add("CODE_128");
        codes.add("CODE_39");
        codes.add("EAN_13");
        codes.add("UPC_A");

        scanIntegrator.setDesiredBarcodeFormats(codes);
        scanIntegrator.setPrompt(getString(R.string.scan_a_barcode));
        scanIntegrator.setCameraId(0);
        scanIntegrator.setBeepEnabled(true);
        scanIntegrator.setBarcodeImageEnabled(true);
        scanIntegrator.setOrientationLocked(false);
        scanIntegrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Scanner results: null contents mean the scan was cancelled, otherwise the text is put
        // into the open dialog's serial field. parseActivityResult gives null for other request
        // codes, and those go to the superclass.
        if (resultCode == RESULT_OK) {
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanningResult != null) {
                String scanContent = scanningResult.getContents();
                if (scanContent == null) {
                    Toast.makeText(this, getString(R.string.cancelled), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Scanned : " + scanContent, Toast.LENGTH_LONG).show();
                    if (null != dialog) {
                        EditText serialNoText = (EditText) dialog.findViewById(R.id.serialNoText);
                        serialNoText.setText(scanContent);
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }

        // Camera results, checked after the scanner block and independent of it. The picture is
        // processed, previewed in imagePreview, and encoded into the current image field by
        // changeImageFieldValue. Any other result code only shows a toast.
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

    // Recursively selects the next filter level when the current level has exactly one option
    private void getSubcategoryOfSingleCategory(int nextIdentifier) {
        // Example with one store and two brands: the store is selected and checked, the brand
        // cursor has two rows so brandId stays 0, and the category step then stops because brandId
        // is 0. A level with several options is left for the user to pick.
        int finalId;
        String id;
        switch (nextIdentifier) {
            case R.id.selectStoreBtn:
                TblStoresDao storesDao = new TblStoresDao(this);
                Cursor storeCursor = storesDao.fetchAllStoreListCursor(CurrentUserDetails.getProjectId(), mappedStores);
                id = getIdAndSetElementText(storeCursor, R.id.selectStoreBtn);
                storeId = Integer.parseInt(id);
                if (storeId != 0) {
                    boolean inTolerance = checkDistance(storeId);
                    if (!inTolerance) {
                        UiUtil.showInfoAlert(this, R.string.errorStoreGpsLocationMsg, new YesListener(), false);
                    }

                    // Same no-sale or list setup as onCreate, applied to a store picked
                    // automatically.
                    hideCheckBoxIfSalePresentForToday(storeId);
                    List<TblEachUnitSale> checkList = new TblEachUnitSaleDao(this).fetchImeiForToday(-1, storeId);
                    if (checkList.size() == 1 && checkList.get(0).getSaleForToday().equals(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY)) {
                        noSalesCheckBox.setChecked(true);
                        hideOrShowSaleDetails(View.GONE);
                        btnOutletHeaderField.setVisibility(View.GONE);
                        Button reasonBtn = (Button) findViewById(R.id.select_reason_button);
                        reasonBtn.setVisibility(View.VISIBLE);
                        this.reasonId = checkList.get(0).getReasonId();
                        String reasonOption = new TblReasonDao().fetchNoOrderReason(reasonId, REASON_TYPE);
                        if (null != reasonOption && !reasonOption.equals("--Select Reason--")) {
                            reasonBtn.setText(reasonOption);
                        } else {
                            reasonBtn.setText(getString(R.string.no_reason));
                        }
                    } else {

                        btnOutletHeaderField.setVisibility(View.VISIBLE);

                        callOnPostResume = true;
                        onPostResume();

                        if (dynamicFieldMandatoryValidation()) {
                            hideOrShowSaleDetails(View.GONE);
                        } else {
                            // Builds the rows directly when the container is hidden, and then
                            // shows it.
                            if (findViewById(R.id.skuListContainer).getVisibility() != View.VISIBLE) {
                                createDesign();
                            }
                            hideOrShowSaleDetails(View.VISIBLE);
                            findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);
                        }

                    }
                }
                // The brand step always follows the store step, and it does nothing without a
                // store.
                finalId = R.id.selectBrandBtn;
                break;
            case R.id.selectBrandBtn:
                if (storeId != 0) {
                    TblBrandsDao brandsDao = new TblBrandsDao(this);
                    Cursor result = brandsDao.fetchBrandListCursor(CurrentUserDetails.getProjectId());
                    int viewId = R.id.selectBrandBtn;
                    id = getIdAndSetElementText(result, viewId);
                    brandId = Integer.parseInt(id);
                    finalId = R.id.selectProductCatBtn;
                } else
                    finalId = 0;
                break;
            case R.id.selectProductCatBtn:
                if (brandId != 0) {
                    TblProductCategoryDao productCategoryDao = new TblProductCategoryDao(this);
                    Cursor categoryCursor = productCategoryDao.fetchProductCategoryByBrand(CurrentUserDetails.getProjectId(), brandId);
                    int viewId = R.id.selectProductCatBtn;
                    id = getIdAndSetElementText(categoryCursor, viewId);
                    productCategoryId = Integer.parseInt(id);
                    finalId = R.id.selectProductBtn;
                } else
                    finalId = 0;
                break;
            case R.id.selectProductBtn:
                if (productCategoryId != 0) {
                    TblProductDao tblProductDao = new TblProductDao(this);
                    Cursor result = tblProductDao.fetchProductListCursor(productCategoryId, 0);
                    int viewId = R.id.selectProductBtn;
                    id = getIdAndSetElementText(result, viewId);
                    productId = Integer.parseInt(id);
                }
                // Product is the last level, so the chain ends here.
                finalId = 0;
                break;
            default:
                finalId = 0;
        }
        if (finalId != 0)
            getSubcategoryOfSingleCategory(finalId);
    }

    /**
     * Returns the id of the single row and shows its text on the button. With zero or several rows
     * it returns "0" and leaves the button unchanged. The cursor is closed in both cases, so
     * callers must not use it afterwards.
     */
    private String getIdAndSetElementText(Cursor cursor, int viewId) {
        String id = "0";
        if (cursor.getCount() == 1) {
            int idColumn = cursor.getColumnIndexOrThrow("id");
            id = cursor.getString(idColumn);
            int displayTextColumn = cursor.getColumnIndexOrThrow("display_text");
            String displayText = cursor.getString(displayTextColumn);
            Button element = (Button) findViewById(viewId);
            element.setText(displayText);
        }
        cursor.close();
        return id;
    }

    private void addValidationForNewElement(DialogComponentValidator newElementValidation) {
        dynamicElementList.add(newElementValidation);
    }

    /**
     * Fetch list of dynamic fields that need to be shown with the current sale
     *
     * @return List of dynamic fields
     */
    private List<TblDynamicFieldAttribute> getDynamicFields() {
        return new TblDynamicFieldAttributeDao(this).getDynamicFieldList(DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM);
    }

    private List<Integer> getDynamicFieldIdList() {
        return dynamicFieldIdList;
    }

    private void addToDynamicFieldIdList(int id) {
        this.dynamicFieldIdList.add(id);
    }

    /**
     * Opens a single-select list built by splitting the option string on bare commas without
     * trimming, so "A, B" gives "A" and " B". A null or blank string opens nothing. The chosen
     * item reaches the tapped button and customFieldsValue through DynamicElementClickListener.
     */
    private void createStringArrayList(View containerView, String optionsString) {
        if (optionsString == null || "".equalsIgnoreCase(optionsString.trim())) return;
        String[] optionsArray = optionsString.split(",");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.list_adapter, R.id.listitemtext, optionsArray);
        Dialog optionsDialog = new Dialog(this);
        optionsDialog.setTitle(R.string.alertHeader_text);
        optionsDialog.setContentView(R.layout.select_dialog);
        ListView listView = (ListView) optionsDialog.findViewById(R.id.listViewDialog);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new DynamicElementClickListener(containerView, optionsDialog));
        optionsDialog.show();
    }

    /*
     * Builds the SKU rows for the selected filters, 100 at a time
     */
    private void createDesign() {
        // The search item stays hidden until a store is set.
        if (itemSearch != null && storeId != 0)
            itemSearch.setVisible(true);

        if (storeId != 0) {
            // Fresh build: fetches the filtered list again, applies the search word, empties the
            // container and draws the first 100 rows. With 250 SKUs it draws rows 0 to 99 and
            // leaves load-more visible.
            if (!loadMore) {
                final int displayCount = 100;
                skuShown = 0;
                newIdPrefix = idPrefix;
                TblSkuDao tblSkuObj = new TblSkuDao(this);
                skuListByCategory = tblSkuObj.searchSkuByFilter(brandId, productCategoryId, productId, storeId);
                if (!searchWord.equals("")) {
                    // Scrolls the view and shows the empty message when the search word matches no
                    // SKU.
                    scroll.scrollTo(0, scroll.getBottom());
                    skuListByCategory = SearchSkus.searchSkusByWord(skuListByCategory, searchWord);
                    if (skuListByCategory.size() == 0)
                        emptyListMessage.setVisibility(View.VISIBLE);
                    else
                        emptyListMessage.setVisibility(View.GONE);
                } else {
                    emptyListMessage.setVisibility(View.GONE);
                }
                parentLayoutOfDynamicComponent = getDynamicComponentHolderView();

                int endIndex = skuListByCategory.size() > displayCount ? displayCount : skuListByCategory.size();
                if (skuListByCategory.size() <= displayCount) {
                    endIndex = skuListByCategory.size();
                    loadMoreButton.setVisibility(View.GONE);
                } else {
                    loadMoreButton.setVisibility(View.VISIBLE);
                }
                LinearLayout.LayoutParams lp;
                for (int skuIterateCounter = skuShown; skuIterateCounter < endIndex; skuIterateCounter++) {
                    TblSku currentSku = skuListByCategory.get(skuIterateCounter);
                    lp = createLayoutParamForSkuRow(newIdPrefix);
                    LinearLayout sku_row = createSkuRow(currentSku.getSkuId(), currentSku.getSkuName(), currentSku.getQuantSale());
                    // Rows drawn on a fresh build take idPrefix plus the SKU id.
                    sku_row.setId(idPrefix + currentSku.getSkuId());
                    newIdPrefix = idPrefix + currentSku.getSkuId();
                    parentLayoutOfDynamicComponent.addView(sku_row, lp);
                }
                skuShown = endIndex;
            } else {
                // Load-more: in the 250-SKU example the next call draws rows 100 to 199 and keeps
                // the button, and the call after draws rows 200 to 249 and hides the button
                // because 250 lies within 200 to 300.
                int lastRowId = newIdPrefix;
                int displayCount = 100;
                int endIndex;
                if (skuShown <= skuListByCategory.size() && skuListByCategory.size() <= skuShown + displayCount) {
                    endIndex = skuListByCategory.size();
                    loadMoreButton.setVisibility(View.GONE);
                } else {
                    endIndex = skuShown + displayCount;
                    loadMoreButton.setVisibility(View.VISIBLE);
                }
                LinearLayout.LayoutParams lp;
                for (int skuIterateCounter = skuShown; skuIterateCounter < endIndex; skuIterateCounter++) {
                    TblSku currentSku = skuListByCategory.get(skuIterateCounter);
                    lp = createLayoutParamForSkuRow(lastRowId);
                    LinearLayout sku_row = createSkuRow(currentSku.getSkuId(), currentSku.getSkuName(), currentSku.getQuantSale());
                    // Appended rows take their id from the id of the page's previous base plus the
                    // SKU id, so ids keep growing from page to page.
                    sku_row.setId(newIdPrefix + currentSku.getSkuId());
                    lastRowId = newIdPrefix + currentSku.getSkuId();
                    parentLayoutOfDynamicComponent.addView(sku_row, lp);
                }
                skuShown = endIndex;
                loadMore = false;
                newIdPrefix = lastRowId;
            }
        }
    }

    /**
     * Empties the row container before it is returned for a fresh build.
     */
    private LinearLayout getDynamicComponentHolderView() {
        LinearLayout holderView = (LinearLayout) findViewById(R.id.skuListContainer);
        holderView.removeAllViews();
        return holderView;
    }

    /**
     * Full-width rows with side margins from dimension resources and a 5-pixel top gap.
     */
    private LinearLayout.LayoutParams createLayoutParamForSkuRow(int previousId) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.sku_row_left_margin);
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.sku_row_right_margin);
        lp.setMargins(leftMargin, 5, rightMargin, 0);
        return lp;
    }

    /**
     * A row holds the SKU label, the quantity link and the sale button, weighted 0.6, 0.16 and
     * 0.25. A holder in screenComponentMap with a positive sold quantity tints the sale button for
     * text fields that carry a value.
     */
    private LinearLayout createSkuRow(int skuId, String skuName, int quant) {
        LinearLayout singleSkuMainLayout = createSingleSkuMainLayout();
        LinearLayout singleSkuRow = createSingleSkuRow();
        Button skuIdAndNameButton = createSkuLabel(skuId, skuName);
        Button quantityLink = createQuantityLink(skuId, quant, skuName);
        Button customFieldButton = createCustomFieldButton(skuId, quantityLink, skuName);
        customFieldButton.setVisibility(View.VISIBLE);
        ScreenComponentHolder screenComponentHolder;
        if (screenComponentMap.containsKey(skuId)) {
            screenComponentHolder = screenComponentMap.get(skuId);
            List<TblDynamicFieldAttribute> dynamicFiledForSku = screenComponentHolder.getDynamicFiledForSku();
            TblSecondarySale secondarySaleObj = screenComponentHolder.getSecondarySale();
            if (dynamicFiledForSku != null && secondarySaleObj != null && secondarySaleObj.getQuantity() != null && secondarySaleObj.getQuantity() > 0) {
                for (TblDynamicFieldAttribute obj : dynamicFiledForSku) {
                    TblDynamicFieldAttribute matchedObj;
                    int fieldTypeValue = Integer.parseInt(obj.getFieldType());
                    switch (fieldTypeValue) {
                        case EDIT_TEXT:
                        case EDIT_TEXT_NUMBER:
                            if (obj.getFieldValue() != null && !obj.getFieldValue().isEmpty())
                                addColor(customFieldButton);
                            break;
                        case SINGLE_SELECT:
                        case MULTI_SELECT:
                            matchedObj = obj;
                            if (matchedObj.getFieldLabel().equalsIgnoreCase(matchedObj.getFieldLabel()))
                                continue;
                            addColor(customFieldButton);
                    }
                }
            }
            if (screenComponentHolder.getSecondarySale() != null && screenComponentHolder.getSecondarySale().getQuantity() != null && screenComponentHolder.getSecondarySale().getQuantity() > 0 && customFieldButton.getVisibility() == View.VISIBLE)
                customFieldButton.setEnabled(true);
        }
        singleSkuRow.addView(skuIdAndNameButton);
        singleSkuRow.addView(quantityLink);
        singleSkuRow.addView(customFieldButton);
        singleSkuMainLayout.addView(singleSkuRow);
        return singleSkuMainLayout;
    }

    /**
     * A tap needs a selected store. It clears customFieldsValue and lists the SKU's in-stock
     * serials for the store. Picking one opens an item dialog with that serial read-only and no
     * prefilled fields; with no stock only a toast appears.
     */
    private Button createCustomFieldButton(final int skuId, final Button quantityLink, final String skuName) {
        Button skuCustomFields = new Button(this);
        skuCustomFields.setText(R.string.title_activity_ipad_sale);
        skuCustomFields.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.25f));
        skuCustomFields.setId(customFieldButtonIdPrefix + skuId);
        skuCustomFields.setSingleLine();
        skuCustomFields.setFocusable(true);
        skuCustomFields.setEllipsize(TextUtils.TruncateAt.END);
        final ElementValidator storeValidate = new ElementValidator(this, R.id.selectStoreBtn, R.string.selectStoreOption, R.string.pleaseSelectStore_text);
        skuCustomFields.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (storeValidate.validate()) {
                    return;
                }
                customFieldsValue.clear();
                TblEachUnitStockDao tblEachUnitStockDao = new TblEachUnitStockDao(EachUnitSaleFromStockActivity.this);
                List<TblEachUnitStock> allInStockImeis = tblEachUnitStockDao.fetchInStockImeis(skuId, storeId, true);
                final List<String> imeis = getImeis(allInStockImeis);
                if (imeis.size() > 0) {
                    final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            createCustomFieldsUsingXML(skuId, skuName, null, imeis.get(position), 0, 0, true, DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM);
                        }
                    };
                    AlertDialog alertDialog = getDialogContainingImeiList(itemClickListener, imeis, skuName);
                    alertDialog.show();
                } else {
                    Toast.makeText(EachUnitSaleFromStockActivity.this, R.string.no_stock_available_for_sale, Toast.LENGTH_LONG).show();
                }
            }
        });
        return skuCustomFields;
    }

    /**
     * Collects the serial numbers in stock order, which becomes the list order in the picker.
     */
    private List<String> getImeis(List<TblEachUnitStock> allInStockImeis) {
        List<String> imeis = new ArrayList<>();
        for (TblEachUnitStock stock : allInStockImeis) {
            imeis.add(stock.getSerialNumber());
        }
        return imeis;
    }

    /**
     * Dismisses the serial list before passing on the pick, so the sale dialog opens on its own.
     */
    private AlertDialog getDialogContainingImeiList(final AdapterView.OnItemClickListener itemClickListener, final List<String> imeis, String skuName) {
        final ListView imeiListView = new ListView(this);
        imeiListView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, imeis));

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(skuName).setView(imeiListView);
        final AlertDialog alertDialog = builder.create();
        imeiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (alertDialog.isShowing())
                    alertDialog.dismiss();
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });
        return alertDialog;
    }

    /**
     * Builds a sale dialog and keeps it in the dialog field for the date, scan and select
     * callbacks. The customFieldsValue parameter only prefills the views; entered values go to the
     * field of the same name. SKU id -5 leaves out the serial row. It also sets skuId, which the
     * save reads.
     */
    private void createCustomFieldsUsingXML(
            final int skuId, final String skuName, final Map<Integer, String> customFieldsValue,
            String serialNumber, int salesTablePrimaryKey, long serverPrimaryKey, final boolean editable, final DynamicFieldTypeForScreen customFlag) {

        dialog = new Dialog(EachUnitSaleFromStockActivity.this);
        dialog.setContentView(R.layout.custom);
        dialog.setTitle(skuName);

        LinearLayout fieldsContainer = (LinearLayout) dialog.findViewById(R.id.customFieldContainer);
        dynamicElementList.clear();
        if (skuId != -5) {

            createNewEditTextOnDialog(dialog, R.id.serialNoText, fieldsContainer, projObj.getProductLabel(), projObj.isManadatoryProductCode(),
                    projObj.getSerialNumDataType() == 1, skuId, serialNumber, editable, projObj.getSerialNumDataType() == 6);

        }
        createDynamicComponentsForDialog(fieldsContainer, dialog, skuId, customFieldsValue, editable, customFlag);

        Button done_button = (Button) dialog.findViewById(R.id.btn_ok);
        this.skuId = skuId;
        done_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // The filter captions are captured before the save and set back after a successful
                // one, just before the dialog closes. A failed save returns early and keeps the
                // dialog open.
                String tempBrandBtn = ((Button) findViewById(R.id.selectBrandBtn)).getText().toString();
                String tempProductCatBtn = ((Button) findViewById(R.id.selectProductCatBtn)).getText().toString();
                String tempProductBtn = ((Button) findViewById(R.id.selectProductBtn)).getText().toString();

                if (!EachUnitSaleFromStockActivity.this.saveEachUnitSaleDetails(view, dialog, salesTablePrimaryKey, serverPrimaryKey, customFlag)) {
                    return;
                }
                ((Button) findViewById(R.id.selectBrandBtn)).setText(tempBrandBtn);
                ((Button) findViewById(R.id.selectProductCatBtn)).setText(tempProductCatBtn);
                ((Button) findViewById(R.id.selectProductBtn)).setText(tempProductBtn);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Clears and refills dynamicFieldIdList and appends a validator per built field. fieldType
     * must be an integer string, or the parse throws.
     */
    private void createDynamicComponentsForDialog(LinearLayout container, Dialog dialog, int skuId, Map<Integer, String> customFieldsValue, boolean editable, DynamicFieldTypeForScreen objectType) {
        dynamicFieldIdList.clear();

        List<TblDynamicFieldAttribute> tblDynamicFields = (objectType == DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM) ? getDynamicFields() : getDynamicFieldsForHeader();

        for (TblDynamicFieldAttribute dynamicField : tblDynamicFields) {
            int dynamicFieldType = Integer.parseInt(dynamicField.getFieldType());
            String textExisitingValue = (customFieldsValue != null) ? customFieldsValue.get(dynamicField.getFieldId()) : null;
            switch (dynamicFieldType) {
                case EDIT_TEXT:
                    createNewEditTextOnDialogCustom(dialog, dynamicField.getFieldId(), container, dynamicField.getFieldLabel(), dynamicField.getMandatary() == 1, false, textExisitingValue, editable, false, dynamicFieldType, dynamicField.getMinNumber(), dynamicField.getMaxNumber());
                    break;
                case EDIT_TEXT_NUMBER:
                    createNewEditTextOnDialogCustom(dialog, dynamicField.getFieldId(), container, dynamicField.getFieldLabel(), dynamicField.getMandatary() == 1, true, textExisitingValue, editable, false, dynamicFieldType, dynamicField.getMinNumber(), dynamicField.getMaxNumber());
                    break;
                case SINGLE_SELECT:
                    createNewButtonOnDialog(dialog, dynamicField, container, skuId, textExisitingValue, editable);
                    break;
                case MULTI_SELECT:
                    createNewMultiSelectButtonOnDialog(dialog, dynamicField, container, textExisitingValue, editable);
                    break;
                case IMAGE_TYPE:
                    createNewImageButtonOnDialog(dialog, dynamicField, container, textExisitingValue, editable);
                    break;
                case EDIT_TEXT_DECIMAL:
                    createNewEditTextOnDialogCustom(dialog, dynamicField.getFieldId(), container, dynamicField.getFieldLabel(), dynamicField.getMandatary() == 1, false, textExisitingValue, editable, true, dynamicFieldType, dynamicField.getMinNumber(), dynamicField.getMaxNumber());
                    break;
                case DATE:
                    createNewDateOnDialog(dialog, dynamicField, container, textExisitingValue, editable);
                    break;
                case EMAIL:
                    createNewEditTextOnDialogCustom(dialog, dynamicField.getFieldId(), container, dynamicField.getFieldLabel(), dynamicField.getMandatary() == 1, false, textExisitingValue, editable, false, dynamicFieldType, dynamicField.getMinNumber(), dynamicField.getMaxNumber());
                    break;
            }
            addToDynamicFieldIdList(dynamicField.getFieldId());
        }
    }

    /**
     * The date button shows the label, with a star when mandatory, until a stored value replaces
     * it. The picker is attached only when the dialog is editable.
     */
    private void createNewDateOnDialog(Dialog dialog, TblDynamicFieldAttribute dynamicField, LinearLayout container, String textExisitingValue, boolean editable) {

        Button date = new Button(EachUnitSaleFromStockActivity.this);
        if (dynamicField.getMandatary() == 1) {
            date.setText(getString(R.string.mandatory_star, dynamicField.getFieldLabel()));
        } else {
            date.setText(dynamicField.getFieldLabel());
        }
        date.setId(dynamicField.getFieldId());
        addChildViewToParentLayout(date, container);
        DialogComponentValidator valid = new DialogComponentValidator(dialog, dynamicField.getFieldId(), dynamicField.getFieldLabel() + " *", "Please enter a valid " + dynamicField.getFieldLabel(), dynamicField.getMandatary() == 1);
        addValidationForNewElement(valid);
        if (editable)
            date.setOnClickListener(dateDialogPickerListener);
        if (textExisitingValue != null && textExisitingValue.length() > 0) {
            date.setText(textExisitingValue);
        }
    }

    /**
     * It replaces the progressBar field that the Glide callbacks hide. An existing image value
     * turns the button into a view link and is copied to the attribute and to customFieldsValue,
     * so an untouched image is saved again. A tap sets curFieldId and then previews or captures.
     */
    private void createNewImageButtonOnDialog(Dialog dialog, final TblDynamicFieldAttribute dynamicField, LinearLayout container, String textExistingValue, boolean editable) {

        progressBar = new ProgressBar(this);
        new Button(this).setText(dynamicField.getFieldLabel());
        final Button imageButtonView = new Button(this);
        if (dynamicField.getMandatary() == 1) {
            imageButtonView.setText(getString(R.string.mandatory_star, dynamicField.getFieldLabel()));
        } else {
            imageButtonView.setText(dynamicField.getFieldLabel());
        }
        imageButtonView.setId(dynamicField.getFieldId());
        imageFieldButton.put(dynamicField.getFieldId(), imageButtonView);
        addChildViewToParentLayout(imageButtonView, container);

        if (textExistingValue != null && textExistingValue.length() > 0) {
            UiUtil.setViewText(imageButtonView, getString(R.string.view_image));
            imageButtonView.setTextColor(ContextCompat.getColor(this, R.color.blue));
            dynamicField.setFieldValue(textExistingValue);
            customFieldsValue.put(dynamicField.getFieldId(), textExistingValue);
        }
        DialogComponentValidator valid = new DialogComponentValidator(dialog, dynamicField.getFieldId(), dynamicField.getFieldLabel() + " *", getString(R.string.please_click_photo), dynamicField.getMandatary() == 1);
        addValidationForNewElement(valid);
        imageButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                curFieldId = dynamicField.getFieldId();
                doTakePhoto(dynamicField, dynamicField.getFieldValue());
            }
        });
    }

    /**
     * Prefers an image captured in this dialog over the stored one; with neither, it opens the
     * camera.
     */
    private void doTakePhoto(TblDynamicFieldAttribute dynamicField, String textExisitingValue) {
        if (textExisitingValue != null && textExisitingValue.length() > 0) {
            if (customFieldsValue.get(dynamicField.getFieldId()) != null && customFieldsValue.get(dynamicField.getFieldId()).length() > 0) {
                createImagePreviewDialogue(customFieldsValue.get(dynamicField.getFieldId())).show();

            } else {
                createImagePreviewDialogue(textExisitingValue).show();
            }

        } else if (customFieldsValue.get(dynamicField.getFieldId()) != null && customFieldsValue.get(dynamicField.getFieldId()).length() > 0) {
            createImagePreviewDialogue(customFieldsValue.get(dynamicField.getFieldId())).show();
        } else {
            imageFromCameraIntent();
        }
    }

    /**
     * Sets imagePreview, which the camera result also draws into. The negative button starts a new
     * capture, while OK only closes the dialog.
     */
    private AlertDialog createImagePreviewDialogue(String textExisitingValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EachUnitSaleFromStockActivity.this);
        builder.setTitle(getString(R.string.image));
        LayoutInflater inflater = (LayoutInflater) EachUnitSaleFromStockActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.image_dialog, null, false);
        imagePreview = (ImageView) layout.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        setImageFromBitmapEncodedString(textExisitingValue, imagePreview);
        builder.setView(layout);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok_label), null);
        builder.setNegativeButton(getString(R.string.new_image), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                imageFromCameraIntent();
            }
        });
        return builder.create();
    }

    /**
     * A value containing the data-URI prefix is decoded from index 22 onward into a bitmap. Decode
     * errors are printed and the view is shown anyway. Any other non-null value is loaded by Glide
     * as a URL, but only while the network is available, and a failed load shows a connection
     * toast.
     */
    private void setImageFromBitmapEncodedString(String textExisitingValue, ImageView imageView) {
        String prefix = "data:image/jpeg;base64,";
        if (textExisitingValue != null && textExisitingValue.contains(prefix)) {

            String imageDataString = textExisitingValue.substring(22, textExisitingValue.length());

            try {
                byte[] encodeByte = Base64.decode(imageDataString, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                imageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageView.setVisibility(View.VISIBLE);
        } else if (textExisitingValue != null) {
            if (Gac.getInstance().isNetworkAvailable()) {
                Glide.with(this)
                        .load(textExisitingValue)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(EachUnitSaleFromStockActivity.this, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }
    }

    /**
     * Starts TakePhotoActivity only after the camera permission check passes, with the temp file
     * from imageUtil as its output target.
     */
    private void imageFromCameraIntent() {
        if (checkIfCameraPermissionsGranted()) {
            Intent takePictureIntent = new Intent(this, TakePhotoActivity.class);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUtil.getTempFile());
            startActivityForResult(takePictureIntent, CAMERA_REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * Reads media.jpg from the app's private Images directory, recompresses it as JPEG at quality
     * 80 and stores it as a base64 data URI under curFieldId. curFieldId must still name the image
     * field that opened the camera.
     */
    private void changeImageFieldValue() {
        Bitmap thumbnail = BitmapFactory.decodeFile(new File(Gac.getInstance().getApplicationContext().getDir("Images",
                Context.MODE_PRIVATE), "media.jpg").toString());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        byte[] byteArray = stream.toByteArray();
        imageFieldButton.get(curFieldId).setText(getString(R.string.view_image));
        imageFieldButton.get(curFieldId).setTextColor(ContextCompat.getColor(EachUnitSaleFromStockActivity.this, R.color.blue));
        customFieldsValue.put(curFieldId, "data:image/jpeg;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT));
    }

    /**
     * The button shows the saved selection or the label. The picker is opened without an explicit
     * value, so its ticks come from the button text.
     */
    private void createNewMultiSelectButtonOnDialog(Dialog dialog, final TblDynamicFieldAttribute dynamicField, LinearLayout container, final String textExisitingValue, boolean editable) {
        final Button button = new Button(this);
        if (textExisitingValue != null && textExisitingValue.length() > 0) {
            button.setText(textExisitingValue);
        } else {
            if (dynamicField.getMandatary() == 1) {
                button.setText(getString(R.string.mandatory_star, dynamicField.getFieldLabel()));
            } else {
                button.setText(dynamicField.getFieldLabel());
            }
        }
        button.setId(dynamicField.getFieldId());
        addChildViewToParentLayout(button, container);

        DialogComponentValidator valid = new DialogComponentValidator(dialog, dynamicField.getFieldId(), dynamicField.getFieldLabel() + " *", "Please enter a valid " + dynamicField.getFieldLabel(), dynamicField.getMandatary() == 1);
        addValidationForNewElement(valid);
        if (editable)
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    curFieldId = dynamicField.getFieldId();
                    mShowDropDownSelectDialog(button, dynamicField, null);
                }

            });
    }

    /**
     * Nothing opens when the field has no options. The ticks come from the given value, otherwise
     * from the button text.
     */
    private void mShowDropDownSelectDialog(final Button button, final TblDynamicFieldAttribute dynamicField, String textExisitingValue) {
        if (dynamicField.getFieldValue() == null || "".equalsIgnoreCase(dynamicField.getFieldValue().trim())) {
            return;
        }
        boolean[] checkedItems;
        // selectedOptions starts from the pre-ticked options, so pressing OK without changes keeps
        // them. Each opening also adds another validator for this field.
        selectedOptions.clear();
        if (textExisitingValue != null && textExisitingValue.length() > 0) {
            checkedItems = getCheckedItemsArray(dynamicField.getFieldValue(), textExisitingValue);
        } else {
            checkedItems = getCheckedItemsArray(dynamicField.getFieldValue(), button.getText().toString());
        }
        final CharSequence[] optionList = getOptionListItem(dynamicField.getFieldValue());


        DialogComponentValidator validator;
        validator = new DialogComponentValidator(dialog, dynamicField.getFieldId(), dynamicField.getFieldLabel() + " *", "Please enter a valid " + dynamicField.getFieldLabel(), dynamicField.getMandatary() == 1);
        addValidationForNewElement(validator);
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(optionList, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            selectedOptions.add(optionList[which].toString());
                        } else {
                            selectedOptions.remove(optionList[which].toString());
                        }
                    }
                })
                .setTitle(R.string.alertHeader_text)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK turns the ticked options into button text; cancel only clears the
                        // scratch list.
                        displaySelectedOptionIdsText(dynamicField, button);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedOptions.clear();
                    }
                }).create().show();

    }


    /**
     * With nothing ticked the label comes back, but the earlier value for the field stays in
     * customFieldsValue. Otherwise the joined text is shown and stored.
     */
    private void displaySelectedOptionIdsText(TblDynamicFieldAttribute dynamicField, Button button) {
        if (selectedOptions.size() == 0) {
            if (dynamicField.getMandatary() == 1) {
                button.setText(getString(R.string.mandatory_star, dynamicField.getFieldLabel()));
            } else {
                button.setText(dynamicField.getFieldLabel());
            }
        } else {
            String displayText = getDisplayText();
            button.setText(displayText);
            customFieldsValue.put(curFieldId, displayText);
        }
        selectedOptions.clear();
    }


    /**
     * Example: options "Red, Blue, Green" and current text "Blue, Green" give false, true, true,
     * and add Blue and Green to selectedOptions. Text that is only the label matches nothing, so
     * every box starts unticked.
     */
    private boolean[] getCheckedItemsArray(String fieldValue, String textExisitingValue) {

        List<String> partsList = new ArrayList<>();
        String[] optionsArray = fieldValue.split(", ");
        boolean[] checkedItems = new boolean[optionsArray.length];

        if (textExisitingValue != null) {
            while (textExisitingValue.contains(", ")) {
                int endIndex = textExisitingValue.indexOf(", ");
                partsList.add(textExisitingValue.substring(0, endIndex));
                textExisitingValue = textExisitingValue.substring(endIndex + 2, textExisitingValue.length());
            }
            partsList.add(textExisitingValue);
            for (int i = 0; i < optionsArray.length; i++) {
                checkedItems[i] = partsList.contains(optionsArray[i]);
                if (checkedItems[i]) selectedOptions.add(optionsArray[i]);
            }
        }
        return checkedItems;
    }

    /**
     * Splits on comma plus space, the same separator getCheckedItemsArray uses, so the labels line
     * up with the checked array.
     */
    private CharSequence[] getOptionListItem(String fieldValue) {
        String[] stringArray = fieldValue.split(", ");
        CharSequence[] charSequenceArray = new CharSequence[stringArray.length];
        System.arraycopy(stringArray, 0, charSequenceArray, 0, stringArray.length);
        return charSequenceArray;
    }


    /**
     * Joins with ", " and cuts the final separator. It needs at least one option, which
     * displaySelectedOptionIdsText makes sure of.
     */
    private String getDisplayText() {
        StringBuilder buffer = new StringBuilder();

        for (String option : selectedOptions) {
            buffer.append(option).append(", ");
        }
        return buffer.toString().substring(0, buffer.toString().length() - 2);
    }

    /**
     * Mandatory fields show the value or the label with " *" appended. The validator is built on
     * the dialog field, which is the same dialog the caller has just assigned.
     */
    private void createNewButtonOnDialog(Dialog dialog, final TblDynamicFieldAttribute dynamicField, LinearLayout container, int skuId, String textExisitingValue, boolean editable) {
        final Button button = new Button(this);
        if (dynamicField.getMandatary() == 1) {
            button.setText((textExisitingValue != null) ? textExisitingValue + " *" : dynamicField.getFieldLabel() + " *");
        } else {
            button.setText((textExisitingValue != null) ? textExisitingValue : dynamicField.getFieldLabel());
        }
        button.setId(dynamicField.getFieldId());
        addChildViewToParentLayout(button, container);

        DialogComponentValidator valid;
        valid = new DialogComponentValidator(this.dialog, dynamicField.getFieldId(), dynamicField.getFieldLabel() + " *", "Please enter a valid " + dynamicField.getFieldLabel(), dynamicField.getMandatary() == 1);
        addValidationForNewElement(valid);
        if (editable)
            button.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    curFieldId = dynamicField.getFieldId();
                    createStringArrayList(view, dynamicField.getFieldValue());
                }
            });
        // When a holder exists, it fills the holder's field list on first use and shows a stored
        // option that matches the field's value.
        ScreenComponentHolder screenComponentHolder;
        if (screenComponentMap.containsKey(skuId)) {
            screenComponentHolder = screenComponentMap.get(skuId);
            if (screenComponentHolder.getDynamicFiledForSku() == null || screenComponentHolder.getDynamicFiledForSku().size() == 0) {
                screenComponentHolder.setDynamicFiledForSku(getDynamicFields());
            }
            List<TblDynamicFieldAttribute> dynamicFiledForSku = screenComponentHolder.getDynamicFiledForSku();
            for (TblDynamicFieldAttribute field : dynamicFiledForSku) {
                if (dynamicField.getFieldId() == field.getFieldId() && field.getFieldValue() != null && !field.getFieldValue().isEmpty()) {
                    String[] fieldArray = field.getFieldValue().split(",");
                    for (String option : fieldArray) {
                        if (option.equalsIgnoreCase(field.getFieldValue())) {
                            button.setText(option);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a full-width child with a 5-pixel top gap, the spacing every dialog row uses.
     */
    private void addChildViewToParentLayout(View newElement, LinearLayout parent) {

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, 5, 0, 0);
        parent.addView(newElement, layoutParam);
    }

    /**
     * Serial row: an editable EditText only for a new entry with no serial, otherwise a read-only
     * TextView. Data type 1 makes it numeric and data type 6 decimal. A validator is added only
     * when the code is mandatory.
     */
    private void createNewEditTextOnDialog(Dialog dialog, int id, LinearLayout container, String hint, boolean mandatory, boolean numberType, int skuId, String serialNumber, boolean editable, boolean decimalType) {
        LinearLayout ll = new LinearLayout(this);
        TextView labelField = new TextView(this);
        if (mandatory) {
            labelField.setText(hint + " *");
        } else {
            labelField.setText(hint);
        }
        labelField.setPadding(0, 0, 0, 0);
        labelField.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.4f));
        labelField.setGravity(Gravity.BOTTOM);
        final TextView dataField;
        if (editable && serialNumber == null) {
            dataField = new EditText(this);
        } else {
            dataField = new TextView(this);
        }
        dataField.setId(id);
        dataField.setSingleLine(Boolean.TRUE);
        dataField.setText(serialNumber);
        dataField.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f));
        if (numberType) dataField.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (decimalType) dataField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        ll.addView(labelField);
        ll.addView(dataField);
        addChildViewToParentLayout(ll, container);
        if (mandatory) {
            addValidationForNewElement(new DialogComponentValidator(dialog, id, "", "Please enter a valid " + hint));
        }
    }

    /**
     * Editable rows get a starred label when mandatory and non-empty, and an EditText whose input
     * type follows the field type, with the numeric flags applied last. The watcher is attached
     * after the initial text is set, so a prefilled value reaches customFieldsValue only once it
     * is edited. Read-only rows get a label starred whenever it is non-empty, and no validator.
     */
    private void createNewEditTextOnDialogCustom(Dialog dialog, final int id, LinearLayout container, final String hint, boolean mandatory, boolean numberType, final String textExisitingValue, boolean editable, boolean decimalType, int fieldType, double minNumber, double maxNumber) {

        if (editable) {
            LinearLayout ll = new LinearLayout(this);
            TextView labelField = new TextView(this);
            if (mandatory) {
                if (hint.length() > 0) {
                    labelField.setText(getString(R.string.mandatory_star, hint));
                } else {
                    labelField.setText(hint);
                }
            } else {
                labelField.setText(hint);
            }
            final TextView mEditTextView;
            if (!editable) {
                mEditTextView = new TextView(this);
            } else {
                mEditTextView = new EditText(this);
            }
            mEditTextView.setId(id);
            mEditTextView.setSingleLine(Boolean.TRUE);
            if (textExisitingValue != null && textExisitingValue.length() > 0) {
                mEditTextView.setText(textExisitingValue);
            } else {
                mEditTextView.setText("");
            }
            labelField.setGravity(Gravity.CENTER);
            labelField.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.4f));
            mEditTextView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.6f));
            EditText dynamicEditView = (EditText) mEditTextView;
            dynamicEditView.setGravity(Gravity.BOTTOM);
            if (fieldType == EDIT_TEXT) {
                mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else if (fieldType == EMAIL) {
                mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            if (numberType) mEditTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (decimalType)
                mEditTextView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            // Keeps customFieldsValue in step with the text: an empty field removes its key, which
            // isMandatoryFieldEmpty treats as missing.
            mEditTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    String text = editable.toString();
                    curFieldId = mEditTextView.getId();

                    if (!(text.length() > 0)) {
                        customFieldsValue.remove(curFieldId);
                    } else {
                        customFieldsValue.put(curFieldId, editable.toString());
                    }
                }
            });
            ll.addView(labelField);
            ll.addView(mEditTextView);
            addChildViewToParentLayout(ll, container);
            // Number fields get a range message; the validator also receives the type, the minimum
            // and the maximum.
            String message = (fieldType == EDIT_TEXT_NUMBER) ? "Please enter " + hint + " digits between " : "Please enter a valid " + hint;
            addValidationForNewElement(new DialogComponentValidator(dialog, id, "", message, String.valueOf(fieldType), minNumber, maxNumber, mandatory));
        } else {
            final TextView mEditTextView;
            LinearLayout ll = new LinearLayout(this);
            ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.setOrientation(LinearLayout.HORIZONTAL);
            TextView labelField = new TextView(this);
            if (hint.length() > 0) {
                labelField.setText(getString(R.string.mandatory_star, hint));
            } else
                labelField.setText(hint);
            labelField.setPadding(0, 0, 5, 0);
            labelField.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));

            mEditTextView = new TextView(this);
            mEditTextView.setId(id);
            mEditTextView.setText(textExisitingValue);
            mEditTextView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f));

            ll.addView(labelField);
            ll.addView(mEditTextView);
            addChildViewToParentLayout(ll, container);
        }
    }

    /**
     * Shows today's sold count for the SKU in blue; a tap lists those sales.
     */
    private Button createQuantityLink(final int skuId, int quant, final String skuName) {
        Button quantityLink = new Button(this);
        quantityLink.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.16f));
        quantityLink.setSingleLine();
        quantityLink.setText(String.valueOf(quant));
        quantityLink.setClickable(true);
        quantityLink.setTextColor(Color.BLUE);
        quantityLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showSalesDetails(skuId, skuName);
            }
        });
        return quantityLink;
    }

    private LinearLayout createSingleSkuRow() {
        LinearLayout singleSkuRow = new LinearLayout(this);
        singleSkuRow.setOrientation(LinearLayout.HORIZONTAL);
        singleSkuRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        singleSkuRow.setWeightSum(1.0f);
        singleSkuRow.setPadding(0, 0, 0, 0);
        return singleSkuRow;
    }

    private LinearLayout createSingleSkuMainLayout() {
        LinearLayout singleSkuMainLayout = new LinearLayout(this);
        singleSkuMainLayout.setOrientation(LinearLayout.VERTICAL);
        singleSkuMainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return singleSkuMainLayout;
    }

    /**
     * Bolds the first case-insensitive match of the search word: "Alpha Max" with "max" bolds
     * characters 6 to 9. A tap disables the label until the details dialog's OK enables it again,
     * so the dialog cannot be opened twice.
     */
    private Button createSkuLabel(final int skuId, final String skuName) {
        Button skuIdAndNameButton = new Button(this);
        skuIdAndNameButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.6f));
        if (!searchWord.equals("")) {
            int start = skuName.toLowerCase().indexOf(searchWord.toLowerCase());
            SpannableString styledLabel = new SpannableString(skuName);
            if (start != -1)
                styledLabel.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), start, start + searchWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            skuIdAndNameButton.setText(styledLabel);
        } else
            skuIdAndNameButton.setText(skuName);
        skuIdAndNameButton.setSingleLine(false);
        skuIdAndNameButton.setEllipsize(TextUtils.TruncateAt.END);
        skuIdAndNameButton.setClickable(true);
        skuIdAndNameButton.setBackgroundColor(Color.TRANSPARENT);
        skuIdAndNameButton.setTextSize(13f);
        skuIdAndNameButton.setPadding(0, 10, 0, 0);
        skuIdAndNameButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        skuIdAndNameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.setClickable(false);
                showSkuDetails(skuId, v);
            }

        });
        return skuIdAndNameButton;
    }

    /**
     * Shows SKU details with the project's labels, the availability norm when one is set for this
     * store, and the price row when either price source reports prices.
     */
    private void showSkuDetails(int skuId, final View buttonView) {
        final Dialog skuDetailsDialog = new Dialog(EachUnitSaleFromStockActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        skuDetailsDialog.setContentView(R.layout.sku_details);
        if (projectslabels == null)
            projectslabels = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
        skuDetailsDialog.setTitle(projectslabels.getSkusLabel());
        setTextOnView(projectslabels.getBrandsLabel(), skuDetailsDialog.findViewById(R.id.tv_sku_brand_label));
        setTextOnView(projectslabels.getProductCategoryLabel(), skuDetailsDialog.findViewById(R.id.tv_sku_product_category_label));
        setTextOnView(projectslabels.getProductsLabel(), skuDetailsDialog.findViewById(R.id.ll_sku_product_label));
        setTextOnView(projectslabels.getSkusLabel(), skuDetailsDialog.findViewById(R.id.tv_sku_name_label));

        if (new TblAvailabilityNormsDao().isSKUPresent(skuId, storeId, CurrentUserDetails.getProjectId())) {
            skuDetailsDialog.findViewById(R.id.ll_available_norm).setVisibility(View.VISIBLE);
            setTextOnView(getResources().getString(R.string.availability_norms), skuDetailsDialog.findViewById(R.id.tv_available_norm_label));
            setTextOnView(String.valueOf(new TblAvailabilityNormsDao().fetchNormValue(skuId, storeId, CurrentUserDetails.getProjectId())), skuDetailsDialog.findViewById(R.id.tv_available_norm));

        }
        Map<String, String> skuDetailsMap = new TblSkuDao(this).getSkuDetailsBySkuId(skuId, CurrentUserDetails.getProjectId(), 0);

        setSkuDetailsOnView(skuDetailsDialog, skuDetailsMap, skuId);

        if (new TblSkuDao(this).checkPrice() || new TblPricesDao(this).checkPrice()) {
            skuDetailsDialog.findViewById(R.id.ll_sku_price).setVisibility(View.VISIBLE);
        } else {
            skuDetailsDialog.findViewById(R.id.ll_sku_price).setVisibility(View.GONE);
        }

        Button okButton = (Button) skuDetailsDialog.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                skuDetailsDialog.dismiss();
                buttonView.setClickable(true);
            }
        });
        skuDetailsDialog.show();
    }

    /**
     * Lists today's sales of this SKU at the store. Sent records show in red and open read-only
     * with a toast. The others reopen the item dialog with their stored values and keys, so saving
     * rewrites them.
     */
    private void showSalesDetails(final int skuId, final String skuName) {
        final Dialog salesDetailsDialog = new Dialog(this);
        salesDetailsDialog.setContentView(R.layout.custom);
        salesDetailsDialog.setTitle(skuName);
        salesDetailsDialog.findViewById(R.id.btn_ok).setVisibility(View.GONE);
        TblEachUnitSaleDao tblEachUnitSaleDao = new TblEachUnitSaleDao(this);
        List<TblEachUnitSale> saleTableList = tblEachUnitSaleDao.fetchImeiForToday(skuId, storeId);

        final LinearLayout fieldsContainer = (LinearLayout) salesDetailsDialog.findViewById(R.id.customFieldContainer);
        if (saleTableList.size() == 0) {
            Button noSaleLabel = new Button(this);
            noSaleLabel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            noSaleLabel.setText((R.string.no_sale_this_sku_today));
            noSaleLabel.setBackgroundColor(Color.TRANSPARENT);
            noSaleLabel.setGravity(Gravity.LEFT);
            addChildViewToParentLayout(noSaleLabel, fieldsContainer);
        }
        for (final TblEachUnitSale saleObj : saleTableList) {
            Button serialButton = new Button(this);
            serialButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
            serialButton.setText(saleObj.getSerialNumber());
            serialButton.setId((int) saleObj.getId());
            serialButton.setGravity(Gravity.LEFT);
            if (saleObj.getSentFlag() == 1) {
                serialButton.setTextColor(Color.RED);
            }
            addChildViewToParentLayout(serialButton, fieldsContainer);

            TblDynamicFieldDataStorageDao dynamicFieldDao = new TblDynamicFieldDataStorageDao(this);
            final Map<Integer, String> customFieldsValue = dynamicFieldDao.getDynamicFieldListByEachUnitId(saleObj.getId(), DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM.getFieldTypeValue(), CurrentUserDetails.getProjectId());
            serialButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    salesDetailsDialog.dismiss();
                    if (saleObj.getSentFlag() == 1) {
                        createUneditableCustomFieldsUsingXML(view, skuId, skuName, customFieldsValue, saleObj.getSerialNumber(), (int) saleObj.getId(), saleObj.getPkValOnServer());
                        Toast.makeText(getApplicationContext(), R.string.sale_record_already_uploaded, Toast.LENGTH_LONG).show();
                    } else {
                        createCustomFieldsUsingXML(skuId, skuName, customFieldsValue, saleObj.getSerialNumber(), (int) saleObj.getId(), saleObj.getPkValOnServer(), true, DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM);
                    }
                }
            });
        }
        salesDetailsDialog.show();
    }

    /**
     * Appends the next page through the same flag-and-onPostResume route used for every rebuild.
     */
    public void loadMoreSku(View view) {
        loadMore = true;
        callOnPostResume = true;
        onPostResume();
    }

    /**
     * Read-only copy of the sale dialog with the done button hidden. Image buttons keep their
     * click handler, so stored images can still be previewed.
     */
    private void createUneditableCustomFieldsUsingXML(View v,
                                                      final int skuId, final String skuName,
                                                      final Map<Integer, String> customFieldsValue,
                                                      String serialNumber, int salesTablePrimaryKey,
                                                      long serverPrimaryKey) {
        dialog = new Dialog(EachUnitSaleFromStockActivity.this);
        dialog.setContentView(R.layout.custom);
        dialog.setTitle(skuName);

        LinearLayout fieldsContainer = (LinearLayout) dialog.findViewById(R.id.customFieldContainer);
        dynamicElementList.clear();

        createNewEditTextOnDialog(dialog, R.id.serialNoText, fieldsContainer, projObj.getProductLabel(), projObj.isManadatoryProductCode(),
                projObj.getSerialNumDataType() == 1, skuId, serialNumber, false, projObj.getSerialNumDataType() == 6);

        createDynamicComponentsForDialog(fieldsContainer, dialog, skuId, customFieldsValue, false, DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM);

        Button done_button = (Button) dialog.findViewById(R.id.btn_ok);
        done_button.setVisibility(View.GONE);

        dialog.show();
    }

    /**
     * With stored price parameters, PriceVerification decides the price. Without them, price type
     * 1 shows the SKU price and any other type shows 0.
     */
    private void setSkuDetailsOnView(Dialog dialog, Map<String, String> skuDetailsMap, int skuId) {

        TblPricesDao tblPricesDaoObj = new TblPricesDao();
        params = tblPricesDaoObj.fetchParamsPrices(skuId);
        String priceString;
        if (!params.equals("")) {
            priceString = PriceVerification.getCorrectPrice(typePrice, storeId, params, skuDetailsMap.get("SKU_PRICE"), skuId, null);
        } else {
            priceString = (typePrice == 1) ? skuDetailsMap.get("SKU_PRICE") : "0";
        }

        setTextOnView(skuDetailsMap.get("SKU_NAME"), dialog.findViewById(R.id.tv_sku_name));
        if (skuDetailsMap.get("SKU_DESC") != null && !skuDetailsMap.get("SKU_DESC").equals(""))
            dialog.findViewById(R.id.ll_sku_description).setVisibility(View.VISIBLE);
        setTextOnView(skuDetailsMap.get("SKU_DESC"), dialog.findViewById(R.id.tv_sku_description));
        setTextOnView(skuDetailsMap.get("BRAND_NAME"), dialog.findViewById(R.id.tv_sku_brand));
        setTextOnView(skuDetailsMap.get("PRODUCT_CATEGORY_NAME"), dialog.findViewById(R.id.tv_sku_product_category));
        setTextOnView(skuDetailsMap.get("PRODUCT_NAME"), dialog.findViewById(R.id.tv_sku_product));
        if (skuDetailsMap.get("SKU_CLASSIFICATION_NAME") != null && !skuDetailsMap.get("SKU_CLASSIFICATION_NAME").equals(""))
            dialog.findViewById(R.id.ll_sku_classification).setVisibility(View.VISIBLE);
        setTextOnView(skuDetailsMap.get("SKU_CLASSIFICATION_NAME"), dialog.findViewById(R.id.tv_sku_classification));

        dialog.findViewById(R.id.tv_sku_price_label).setVisibility(View.VISIBLE);
        setTextOnView(priceString, dialog.findViewById(R.id.tv_sku_price));
    }

    /**
     * A null text leaves the view as it was, and views that are not TextViews are ignored.
     */
    private void setTextOnView(String text, View view) {
        if (text == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * Handles every picker list on this screen. A store pick first needs a captured store image
     * and location; if they are missing, StoreImageCaptureActivity is started with the store and
     * this activity as target, and the method returns without selecting the store. A valid store
     * is then range-checked.
     */
    private class ListItemClickListener implements AdapterView.OnItemClickListener {

        private int viewId;
        private TblEachUnitSaleDao saleDao;

        public ListItemClickListener(int id, TblEachUnitSaleDao saleDao) {

            this.viewId = id;
            this.saleDao = saleDao;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            resetViewsText(viewId);
            String selectedItemId = ((TextView) view.findViewById(R.id.listitemid)).getText().toString();
            String selectedItemVal = ((TextView) view.findViewById(R.id.listitemtext)).getText().toString();
            if (viewId == R.id.selectStoreBtn) {
                int currentStoreId = Integer.parseInt(selectedItemId);
                StoreValidateUtil storeValidator = new StoreValidateUtil(currentStoreId, EachUnitSaleFromStockActivity.this);
                if (!storeValidator.validateStoreImageAndLocation()) {
                    Intent i = new Intent(EachUnitSaleFromStockActivity.this, StoreImageCaptureActivity.class);
                    i.putExtra("SELECTED_STORE_ID", Integer.parseInt(selectedItemId));
                    i.putExtra("SELECTED_STORE_NAME", selectedItemVal);
                    i.putExtra("TARGET_ACTIVITY_NAME", EachUnitSaleFromStockActivity.class.getCanonicalName());
                    i.putExtra("MAPPED_STORES", mappedStores);
                    startActivity(i);
                    // Closes the picker and rebuilds with the previous store while the capture
                    // screen is open.
                    UiUtil.closeDialog();
                    findViewById(R.id.testLayout).setVisibility(View.VISIBLE);
                    findViewById(R.id.labelLayout).setVisibility(View.VISIBLE);
                    callOnPostResume = true;
                    onPostResume();
                    return;
                }
                storeName = selectedItemVal;
                storeId = Integer.parseInt(selectedItemId);
                Button reasonBtn = (Button) findViewById(R.id.select_reason_button);

                // Check the distance of the selected store from the current location
                boolean inTolerance = checkDistance(storeId);
                if (!inTolerance) {
                    UiUtil.showInfoAlert(EachUnitSaleFromStockActivity.this, R.string.errorStoreGpsLocationMsg, new YesListener(), false);
                } else {
                    // Only the store list passes a saleDao, and it is read only inside this store
                    // branch.
                    List<TblEachUnitSale> checkList = saleDao.fetchImeiForToday(-1, storeId);
                    if (checkList.size() == 1 && checkList.get(0).getSaleForToday().equals(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY)) {
                        noSalesCheckBox.setVisibility(View.VISIBLE);
                        noSalesCheckBox.setChecked(true);
                        hideOrShowSaleDetails(View.GONE);
                        btnOutletHeaderField.setVisibility(View.GONE);
                        reasonBtn.setVisibility(View.VISIBLE);
                        EachUnitSaleFromStockActivity.this.reasonId = checkList.get(0).getReasonId();
                        String reasonOption = new TblReasonDao().fetchNoOrderReason(reasonId, REASON_TYPE);
                        if (null != reasonOption && !reasonOption.equals("--Select Reason--")) {
                            reasonBtn.setText(reasonOption);
                        } else {
                            reasonBtn.setText(getString(R.string.no_reason));
                        }
                    } else {
                        reasonBtn.setVisibility(View.GONE);
                        hideCheckBoxIfSalePresentForToday(storeId);
                        findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);
                        btnOutletHeaderField.setVisibility(View.VISIBLE);

                        callOnPostResume = true;
                        onPostResume();
                        if (dynamicFieldMandatoryValidation()) {
                            hideOrShowSaleDetails(View.GONE);
                        } else {
                            if (findViewById(R.id.skuListContainer).getVisibility() != View.VISIBLE) {

                                createDesign();
                            }
                            hideOrShowSaleDetails(View.VISIBLE);
                            findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // The tapped button shows the chosen text. Brand and category picks then auto-select
            // single options below them and rebuild the list, and a product pick only rebuilds.
            if (findViewById(viewId) instanceof Button) {
                ((Button) findViewById(viewId)).setText(selectedItemVal);
            }

            if (viewId == R.id.selectBrandBtn) {
                brandId = Integer.parseInt(selectedItemId);
                getSubcategoryOfSingleCategory(R.id.selectProductCatBtn);
                callOnPostResume = true;
                onPostResume();
            }
            if (viewId == R.id.selectProductCatBtn) {
                productCategoryId = Integer.parseInt(selectedItemId);
                getSubcategoryOfSingleCategory(R.id.selectProductBtn);
                callOnPostResume = true;
                onPostResume();
            }
            if (viewId == R.id.selectProductBtn) {
                productId = Integer.parseInt(selectedItemId);
                callOnPostResume = true;
                onPostResume();
            }
            if (viewId == R.id.select_reason_button) {
                reasonId = Integer.parseInt(selectedItemId);
            }
            UiUtil.closeDialog();
        }
    }

    /**
     * Closes the screen when an out-of-range alert is confirmed.
     */
    private class YesListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    }

    /**
     * Writes the chosen option to the tapped button and to customFieldsValue under curFieldId,
     * which the button click set before the list opened.
     */
    private class DynamicElementClickListener implements AdapterView.OnItemClickListener {
        private View view;
        private Dialog dialog;

        public DynamicElementClickListener(View containerView, Dialog optionsDialog) {
            this.view = containerView;
            this.dialog = optionsDialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            String selectedItemVal = ((TextView) itemView.findViewById(R.id.listitemtext)).getText().toString();
            if (view instanceof Button) {
                ((Button) view).setText(selectedItemVal);
                customFieldsValue.put(curFieldId, selectedItemVal);
            }
            dialog.dismiss();
        }
    }

    /**
     * Per-SKU bundle of a sold quantity record, the SKU and its field values, read while rows and
     * select buttons are built.
     */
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

        public TblSku getSku() {
            return sku;
        }

        public void setSku(TblSku sku) {
            this.sku = sku;
        }

    }

    /**
     * Tints the button's background dim green over its current drawable.
     */
    private void addColor(Button button) {
        Drawable background = button.getBackground();
        background.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.dim_green), PorterDuff.Mode.SRC_ATOP));
        button.setBackground(background);
    }

    /**
     * The search item stays hidden until a store is chosen. Collapsing it clears the query, which
     * through onQueryTextChange rebuilds the unfiltered list.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_each_unit_sale_from_stock, menu);
        itemSearch = menu.findItem(R.id.action_search);
        if (storeId == 0)
            itemSearch.setVisible(false);
        searchView = (SearchView) itemSearch.getActionView();
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(itemSearch, new MenuItemCompat.OnActionExpandListener() {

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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.update_stock) {
            // Opens the add-to-stock screen for the same store and store restriction, clearing any
            // activities above it.
            Intent intent = new Intent(EachUnitSaleFromStockActivity.this, EachUnitAddToStockActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("SELECTED_STORE_ID", storeId);
            intent.putExtra("SELECTED_STORE_NAME", storeName);
            intent.putExtra("MAPPED_STORES", mappedStores);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Any sale today hides the no-sale box; otherwise the box is shown unticked.
     */
    private void hideCheckBoxIfSalePresentForToday(int storeId) {
        boolean status = tblEachUnitSaleDao.isTodaySaleExist(storeId);
        if (status)
            noSalesCheckBox.setVisibility(View.GONE);
        else {
            noSalesCheckBox.setVisibility(View.VISIBLE);
            noSalesCheckBox.setChecked(false);
        }

    }

    /**
     * Each text change rebuilds the list from scratch, which resets paging to the first 100 rows.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        this.searchWord = newText;
        callOnPostResume = true;
        onPostResume();
        return true;
    }

    /**
     * Returns true when in range or when no check applies. The role-based tolerance is used first
     * when non-zero and GPS detection is on: distance times 1000 must not exceed it, and a
     * negative distance passes. Otherwise the project tolerance applies the same way, and a
     * distance of 0 also passes. Example: 0.25 against 200 gives 250, so the store is out of
     * range.
     */
    private boolean checkDistance(int storeId) {
        int toleranceValue = CommonUtil.getToleranceValueBasedOnRole(7, CurrentUserDetails.getProjectId());
        if (toleranceValue != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {
            TblStoresDao storeDao = new TblStoresDao();
            float distance = new PlannedStoreListHelper().calculateStoreDistance(storeDao.storeGps(storeId));
            if (distance < 0) return true; //if store distance is not measurable
            return !((distance * 1000) > toleranceValue);
        } else {
            if (new TblProjectsDao().fetchToleranceValue() != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {
                TblStoresDao storeDao = new TblStoresDao();
                float distance = new PlannedStoreListHelper().calculateStoreDistance(storeDao.storeGps(storeId));
                return distance <= 0 || !((distance * 1000) > new TblProjectsDao().fetchToleranceValue());
            } else return true;
        }
    }

    /**
     * Submitting adds nothing, because every text change already filters the list.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return true;
    }

    /**
     * Shows a progress dialog and calls UiUtil.closeDialog, then waits 500 ms off the main thread.
     * Afterwards it refreshes the no-sale box and rebuilds the list, dismissing the progress
     * dialog unless the activity is finishing.
     */
    private class ProductList extends AsyncTask<String, Integer, Integer> {

        private ProgressDialog pd = null;
        private String msg = null;

        public ProductList(String msg) {
            this.msg = msg;
        }

        @Override
        protected Integer doInBackground(String... args) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }
            return 1;
        }

        @Override
        protected void onPreExecute() {
            this.pd = ProgressDialog.show(EachUnitSaleFromStockActivity.this, msg,
                    EachUnitSaleFromStockActivity.this.getString(R.string.please_wait), true, false);
            UiUtil.closeDialog();
        }

        @Override
        protected void onPostExecute(Integer result) {
            hideCheckBoxIfSalePresentForToday(storeId);
            callOnPostResume = true;
            onPostResume();
            if (!isFinishing())
                pd.dismiss();
        }
    }
}
