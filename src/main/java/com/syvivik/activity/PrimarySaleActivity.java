package com.syvivik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.syvivik.R;
import com.syvivik.adapter.DistributorCustomAdapter;
import com.syvivik.adapter.OrderSummaryAdapter;
import com.syvivik.database.TblBrands;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblPrimaryDynamic;
import com.syvivik.database.TblPrimarySale;
import com.syvivik.database.TblPrimarySalePrice;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblSku;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TblAvailabilityNormsDao;
import com.syvivik.database.dao.TblBrandsDao;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblPrimaryDynamicDao;
import com.syvivik.database.dao.TblPrimarySaleDao;
import com.syvivik.database.dao.TblPrimarySalePriceDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblUserDistributorDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.domain.service.TransactionFinder;
import com.syvivik.domain.service.primary.PrimarySaleKey;
import com.syvivik.domain.service.primary.PrimarySaleTransaction;
import com.syvivik.domain.service.primary.PrimarySaleTransactionHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.model.OrderSummaryModel;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DialogComponentValidator;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.util.ElementValidator;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.SearchSkus;
import com.syvivik.util.StoreValidateUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;
import com.syvivik.widget.CustomTypefaceSpan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen for reporting primary sales against a distributor. Shows a searchable, filterable list of SKUs with
 * quantity boxes and optional dynamic fields per SKU and at header level. Entered transactions are kept per
 * (store, distributor) key, saved to the local database and then uploaded; an order summary and optionally a PDF
 * of the order are shown on save.
 */
public class PrimarySaleActivity extends BaseActivity implements SearchView.OnQueryTextListener, DatePickerDialogHelper.IDatePickerInterface {

	private static final String TAG = PrimarySaleActivity.class.getSimpleName();
	/**
	 * A resource id used here only as an integer: it is the starting value of rowStart in
	 * createDesign and of newIdPrefix, which createDesign then moves forward to the last row id it
	 * creates.
	 */
	private static final int idPrefix = R.font.roboto_medium_numbers;
	/**
	 * Offset added to a sku id to form the view id of that sku's Add button, while the quantity
	 * box uses the bare sku id. restoreOldData, removeTransactionFromHelper and
	 * markTransactionToDelete find the button again with findViewById(skuId +
	 * customFieldButtonIdPrefix).
	 */
	private static final int customFieldButtonIdPrefix = R.bool.abc_action_bar_embed_tabs;
    /**
     * Field type codes compared with the parsed TblDynamicFieldAttribute field type in
     * createDynamicComponentsForDialog. IMAGE_TYPE is also compared with fetchFieldType in
     * storeCustomFieldsData and restoreCustomFieldData.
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
     * Request code for TakePhotoActivity. onActivityResult handles request code 100 in the same
     * branch as this one.
     */
    private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;

    /**
     * The image-field button of the dialog built most recently. changeImageFieldValue, the
     * preview's Delete action and restoreCustomFieldData write to this reference, so when a dialog
     * holds several image fields only the last one built is updated.
     */
    private Button imageButton;
    private TextView brandTextLabel;
    private TextView categoryTextLabel;
    private TextView productTextLabel;
    /**
     * A single cell reference reused for every cell that createPDF builds, each time replaced by a
     * new PdfPCell before it is added to a table.
     */
    private PdfPCell cell;
    private ProgressBar progressBar;

    /**
     * Output PDF set by createPDF; its finally block checks that this file exists before trying to
     * open it in a viewer.
     */
    private File file;
    private Button loadMoreButton;
    private TextView emptyListMessage;
    /**
     * Progress dialog shown by the "save and view" path while the upload runs; createPDF dismisses
     * it in both its finally block and its outer catch.
     */
    private ProgressDialog progressDialog;

    private ImageView imagePreview;
    /**
     * Built with this activity at field initialisation; supplies the camera temp file and
     * processes the captured image in onActivityResult.
     */
    private final ImageUtil imageUtil = new ImageUtil(this);
    /**
     * Distributor picker from doShowDistributorList, kept in a field so
     * ListItemClickListenerWitoutCursor can dismiss it once a distributor is chosen.
     */
    private Dialog dialog;
	/**
	 * Dialog holding the date field built most recently; onSetDate looks up the date button inside
	 * it by field id.
	 */
	private Dialog myDialog;
    private ListView listViewTemp;
    private DistributorCustomAdapter dispAdapter;
    private TextView noDistributer;

    private TblProjects projectslabels;
    private Context mContext;
    /**
     * Price type read from the project labels in onCreate.
     */
    private int typePrice ;

    /**
     * Validators of the dynamic fields shown in the currently open dialog.
     */
	private final List<DialogComponentValidator> dynamicElementList = new ArrayList<DialogComponentValidator>();

	/**
	 * Entered transactions, keyed by PrimarySaleKey(storeId, distributerId) from getKeys. Each
	 * helper holds one PrimarySaleTransaction per sku id, plus the header entry under -5. Almost
	 * every method fetches with getKeys(), so changing storeId or distributerId switches to
	 * another helper, which initalizeTransactionHelper must have created first.
	 */
	private Map<PrimarySaleKey, PrimarySaleTransactionHelper> transactions = new HashMap<PrimarySaleKey, PrimarySaleTransactionHelper>();
	/**
	 * Changed only when a store is chosen from the selectStoreBtn list; it is part of the
	 * transaction key and is passed to the SKU, no-sale and norm queries.
	 */
	private int storeId = 0;
	private int brandId = 0;
	private int productCategoryId = 0;
	private int productId = 0;
	/**
	 * 0 means no distributor is chosen yet; hideOrShowSaleDetails, initalizeScreenComponents and
	 * initalizeTransactionHelper branch on it being greater than 0.
	 */
	private int distributerId = 0;
	/**
	 * GPS string of the chosen distributor, passed to checkDistance on selection and again before
	 * "save and view".
	 */
	private String distributerGps = "";
	private int userStoreAssignId = 0;
    /**
     * Unfiltered SKUs for the current brand, category, product and store, loaded from the local
     * database on each full rebuild in createDesign.
     */
    private List<TblSku> skuListByCategory = null;

    // image field state
    private String imageButtonLabel = "";
    /**
     * Data URI ("data:image/jpeg;base64," followed by the encoded bytes) of a photo taken in the
     * open dialog and not yet stored, or empty. storeCustomFieldsData prefers it over the field's
     * stored value.
     */
    private String image = "";

    private CheckBox noSalesCheckBox;

    /**
     * Distributors currently shown in the picker; filterDistributorList replaces it with a
     * narrowed copy on each keystroke.
     */
    private ArrayList<TblDistributor> listDistributor= null;
    /**
     * Full distributor list that listDistributor is filtered from, and the list searched by
     * distributor id when a distributor is selected.
     */
    private ArrayList<TblDistributor> distributors= null;
	
	/**
	 * Set to true by the preview's Delete button. It makes storeCustomFieldsData store an empty
	 * image value instead of a null, and a null means the stored value is kept.
	 */
	private boolean isDeleted = false;
	/**
	 * Query from the action bar SearchView; createDesign filters by it and createSkuLabel bolds it
	 * in SKU names.
	 */
	private String searchWord = "";

	private String params = "";
	private MenuItem itemSearch;
	private SearchView searchView;
	/**
	 * Checked by validateTransactions when "no sales" is ticked; a value of 0 blocks saving with a
	 * "select a valid reason" alert.
	 */
	private int reasonId = 0;
	private LinearLayout parentLayoutOfDynamicComponent;
	private LinearLayout llFocusedSku;
	/**
	 * Count of skuList entries already rendered, which is also the index where the next "load
	 * more" page starts.
	 */
	private int skuShown = 0;
	/**
	 * Set to true when a brand, category or product is chosen, and back to false after
	 * createDesign renders a first page.
	 */
	private boolean filterSelected = true;
	private List<TblSku> skuList = new ArrayList<TblSku>();
	/**
	 * When true, createDesign appends the next page of rows instead of clearing and rebuilding;
	 * createDesign resets it after appending.
	 */
	private boolean loadMore = false;
	/**
	 * View id of the last SKU row created, used as the previous-view id for the first row of the
	 * next appended page.
	 */
	private int newIdPrefix = idPrefix;

    /**
     * Search text of the distributor picker, reset each time the picker opens and when a
     * distributor is picked.
     */
    private String searchText = "";
    private boolean storeDistributerMapping = false;

    /**
     * Working list of multi-select choices while a multi-choice dialog is open. It is cleared when
     * the dialog opens, after OK writes the button text and on Cancel.
     */
    private List<String> selectedOptions = new ArrayList<String>();

    /**
     * Order lines built by savePrimarySales, read by the summary dialog's adapter and by
     * createPDF.
     */
    private List<OrderSummaryModel> arlOrderSummary = new ArrayList<>();
    /**
     * Project flag read in openDialog; the value 1 hides the "save and view" (PDF) option.
     */
    private int hidePrimaryOrderPdfFlag = 1;
    /**
     * Passed to AsyncUploadDataUtil; the "save and view" path sets it to true before starting the
     * upload.
     */
    private boolean buttonType = false;

    /**
     * Initializes the user interface and takes the distributor from the intent, or the user's distributors if none
     * was passed. If exactly one distributor is available it is preselected and its saved transactions are used to
     * populate the UI.
     *
     * @param savedInstanceState
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_primary_sale);
		mContext = this;
        // The title is "Report " followed by the result of isMenuPresent for menu id 34.
        // validateTransactions compares getTitle() with "Report Available Stock", so this text
        // changes validation.
        setTitle("Report "+new TblMenusDao().isMenuPresent(34,CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId()));
		loadMoreButton = (Button) findViewById(R.id.loadMore);
        noSalesCheckBox =  findViewById(R.id.salesDoneToggleBtn);
        projectslabels = new TblProjects();
        // Project-specific labels for brand, category, product, SKU and outlet. They are used for
        // screen captions, dialog titles, alerts and the PDF, and they replace the TblProjects
        // created on the line before.
        projectslabels = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());

        brandTextLabel = findViewById(R.id.brandTextLabel);
        categoryTextLabel = findViewById(R.id.categoryTextLabel);
        productTextLabel = findViewById(R.id.productTextLabel);

        emptyListMessage = (TextView) findViewById(R.id.empty_list_message);

        // Price type is read from the same project label record as the captions below.
        typePrice = projectslabels.getPriceType();
        brandTextLabel.setText(projectslabels.getBrandsLabel());
        categoryTextLabel.setText(projectslabels.getProductCategoryLabel());
        productTextLabel.setText(projectslabels.getProductsLabel());

        // Send default tracking(GA) for the app.
        Gac.sendGaData(((Gac) getApplication())
                .getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
        Intent intent = getIntent();
        // Everything below, including building the SKU list, runs only when the activity has an
        // intent.
        if (getIntent() != null) {
            /*
             * A distributor may be passed in the intent; otherwise all distributors of the user are offered.
             */
            TblDistributor distributor = intent.getParcelableExtra("Distributor_Name");
            listDistributor = new ArrayList<>();
            if(distributor != null){
                listDistributor.add(distributor);
            }else {
                listDistributor = new TblUserDistributorDao(this).fetchDistributorList();
                if(listDistributor.size() == 0){
                    listDistributor = new TblDistributorDao(this).fetchDist();
                }
            }
            // A full copy is kept so the picker search can narrow listDistributor and still match
            // against the complete list.
            distributors = new ArrayList<>();
            distributors.addAll(listDistributor);

            // With exactly one distributor it is selected at once and its name is written on the
            // selectDistributer button. If checkDistance fails, an alert is shown whose OK closes
            // the screen through YesListener.
            if (listDistributor.size() == 1) {
                distributerId = Integer.parseInt(getIdAndSetElementTextWitoutCursor(listDistributor,R.id.selectDistributer));
                distributerGps = listDistributor.get(0).getGps();
                if(!checkDistance(distributerGps)){
                    UiUtil.showInfoAlert(this, "You are too far away from the actual distributor location", new PrimarySaleActivity.YesListener());
                }
            }
            // Runs after distributerId is set because the transaction key includes it; the
            // brand/category/product auto-fill then starts from the brand level, which does
            // nothing while storeId is 0.
            initalizeScreenComponents();
            getSubcategoryOfSingleCategory(R.id.selectBrandBtn);
        }
	}

    /**
     * Inserts menu items to Action Bar.
     */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_primary_sale, menu);

		// The search action is shown here only when one distributor was preselected;
		// initalizeScreenComponents makes it visible later if a distributor is picked after the
		// menu exists.
		itemSearch = menu.findItem(R.id.action_search);
		itemSearch.setVisible(false);
		if(listDistributor.size() == 1) {
			itemSearch.setVisible(true);
		}

		searchView = (SearchView) itemSearch.getActionView();
		searchView.setOnQueryTextListener(this);
		// Collapsing the search action clears the query, which resets the SKU filter through
		// onQueryTextChange.
		itemSearch.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem menuItem) {
				// Return true here to allow the search action view to expand.
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem menuItem) {
				searchView.setQuery("", false);
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

    /**
     * This method gets called when a menu item is selected in Action Bar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the save item is handled here; every item is still passed on to the superclass.
            case R.id.action_save:
                savePrimarySales();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

	/**
	 * Handler of the "no sales" checkbox. Ticking it hides the SKU panels and header-field button,
	 * and unticking shows them again. Clearing dynamicElementList drops the validators of any
	 * earlier extra-field dialog.
	 */
	public void onSalesDoneClicked(View view) {
		boolean checked = ((CheckBox)view).isChecked();
        if (checked) {
			hideOrShowSaleDetails(View.GONE);
        } else {
			hideOrShowSaleDetails(View.VISIBLE);
        }
        dynamicElementList.clear();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * The visibility argument applies to the SKU panels only when a distributor is chosen; without
	 * one the label and test layouts are hidden whatever is passed. The header-field button is
	 * shown only when header-level dynamic fields exist.
	 */
	private void hideOrShowSaleDetails(int visibility) {

		if (distributerId > 0) {
			findViewById(R.id.skuListContainer).setVisibility(visibility);
			findViewById(R.id.ll_focused_sku).setVisibility(visibility);
			findViewById(R.id.labelLayout).setVisibility(visibility);
			findViewById(R.id.testLayout).setVisibility(visibility);
			if(getDynamicFieldsForHeader().size() > 0){
				findViewById(R.id.addHeaderLevelFieldId).setVisibility(visibility);
			}else{
				findViewById(R.id.addHeaderLevelFieldId).setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.labelLayout).setVisibility(View.GONE);
			findViewById(R.id.testLayout).setVisibility(View.GONE);
		}

		// The save button is only ever switched to visible here, and only when it was hidden and
		// details are being shown.
		View saveButton = findViewById(R.id.saveBtn);
		if (saveButton != null && saveButton.getVisibility() == View.GONE && visibility == View.VISIBLE) {
			saveButton.setVisibility(View.VISIBLE);
		}
	}

	public void doShowOptionsList(View view) {
		createOptionsList(view);
	}

	/**
	 * Opens the extra-field dialog for the header-level pseudo sku -5 using the
	 * PRIMARY_SALE_HEADER field set; the -5 entry is created by initalizeTransactionHelper once a
	 * distributor is chosen.
	 */
	public void showHeaderLevelFields(View view) {
		String title = getString(R.string.sku_name);
		int id = -5;
		createCustomFieldsUsingXML(view, id, DynamicFieldTypeForScreen.PRIMARY_SALE_HEADER, title);
	}

    /**
     * Loads distributors if the full list was never set, using the same user-then-all fallback as
     * onCreate. listDistributor is then rebuilt from the full list so the filter of an earlier
     * search does not carry over.
     */
    public void doShowDistributorList(View view) {
        if(distributors == null) {
            distributors = new ArrayList<>();
            distributors = new TblUserDistributorDao(this).fetchDistributorList();
            if(distributors.size() == 0) {
                distributors = new TblDistributorDao(this).fetchDist();
            }
            storeDistributerMapping = false;
        }
        listDistributor = new ArrayList<>();
        listDistributor.addAll(distributors);
        // The dialog is kept in a field so the list click listener can dismiss it after a
        // choice.
        dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.setTitle(R.string.distributorHeaderText);
        // The search text is reset each time the picker opens, so filtering starts from the full
        // list.
        searchText = "";

        listViewTemp = new ListView(this);
        EditText editText = new EditText(this);
        noDistributer = new TextView(this);
        noDistributer.setText(mContext.getResources().getString(R.string.no_distributor_present));
        // set the text at center
        noDistributer.setGravity(Gravity.CENTER);
        noDistributer.setTextSize(20);
        // The search icon stays until the first keystroke; addTextChangeListener removes it.
        editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        editText.setHint(getResources().getString(R.string.enter_to_search));
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setLayoutParams(params);
        linearLayout.setPadding(16, 0, 16, 0);

        linearLayout.addView(editText);
        linearLayout.addView(listViewTemp);
        linearLayout.addView(noDistributer);

        addTextChangeListener(editText);
        if(searchText != null && searchText.length() >  0){
            editText.setText(searchText);
        }
        dialog.setContentView(linearLayout);
        // The "no distributor" message is shown only when the list to display is empty.
        if(listDistributor.size() > 0){ // check for list view is empty
            noDistributer.setVisibility(View.GONE);
        }else{
            noDistributer.setVisibility(View.VISIBLE);
        }

        dispAdapter = new DistributorCustomAdapter(listDistributor, getApplicationContext());
        listViewTemp.setAdapter(dispAdapter);
        // The click listener receives the list as it is at this moment and handles the choice for
        // the selectDistributer button.
        listViewTemp.setOnItemClickListener(new ListItemClickListenerWitoutCursor(R.id.selectDistributer, listDistributor));
        dialog.show();
    }

    /**
     * On each keystroke the trimmed text filters the distributor list. A new adapter carrying the
     * search text is then set and the empty message is toggled, so the list is rebuilt on every
     * change.
     */
    private void addTextChangeListener(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                searchText = s.toString().trim();

                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                filterDistributorList(searchText);
                dispAdapter = new DistributorCustomAdapter(listDistributor, getApplicationContext());
                dispAdapter.setSearchText(searchText);
                dispAdapter.setDataSet(listDistributor);
                listViewTemp.setAdapter(dispAdapter);
                dispAdapter.notifyDataSetChanged();
                if(listDistributor.size() > 0){
                    noDistributer.setVisibility(View.GONE);
                }else{
                    noDistributer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * Case-insensitive substring match on distributor name over the full list; for example "ab"
     * matches "Abc Traders" and "Kabir Stores". An empty string matches every distributor, and the
     * full list itself is never changed.
     */
    private void filterDistributorList(String s) {

        listDistributor = new ArrayList<>();
        for (TblDistributor dist: distributors) {
            if (dist.getName().toLowerCase().contains(s.toLowerCase())) {
                listDistributor.add(dist);
            }
        }
    }

    /**
     * Opens the picker for brand, category or product. Categories are fetched for the current
     * brandId and products for the current category and brand. The choice is handled by
     * ListItemClickListenerWitoutCursor with the same view id.
     */
    private void createOptionsList(View view) {
		ArrayList<TblBrands> brands;
		ArrayList<TblProductCategory> arlBrands;
		ArrayList<TblProduct> arrayList;
		switch (view.getId()) {
		case R.id.selectProductCatBtn:
			arlBrands = new TblProductCategoryDao(this).fetchProductCategoryByBrandWithAllOptionData(CurrentUserDetails.getProjectId(), brandId);
			UiUtil.createNewDialogLc(this, getString(R.string.productCategory_HeaderText), arlBrands,
					new ListItemClickListenerWitoutCursor(R.id.selectProductCatBtn));
			break;
		case R.id.selectProductBtn:
            arrayList = new TblProductDao(this).fetchProductListCursorWithAllOptionData(productCategoryId, brandId);
			UiUtil.createNewDialogLp(this, getString(R.string.product_HeaderText), arrayList,
					new ListItemClickListenerWitoutCursor(R.id.selectProductBtn));
			break;
		case R.id.selectBrandBtn:
            brands = new TblBrandsDao(this).fetchOwnBrandListDataWithAllOption(CurrentUserDetails.getProjectId()) ;
			UiUtil.createNewDialogL(this, getString(R.string.brand_HeaderText), brands,
					new ListItemClickListenerWitoutCursor(R.id.selectBrandBtn));
			break;
		}
	}

	/**
	 * Switches createDesign to append mode, so the next page of up to 100 rows is added after the
	 * rows already shown.
	 */
	public void loadMoreSku(View view) {
		loadMore = true;
		createDesign();
	}

	/**
	 * Instantiates an object of store validation.
	 * 
	 * @param storeId
	 *            Store id
	 * @return {@link StoreValidateUtil}
	 */
	private StoreValidateUtil createNewStoreValidator(String storeId) {
        // Throws NumberFormatException if the id text is not numeric.
        return new StoreValidateUtil(Integer.parseInt(storeId), this);
	}

	/**
	 * Starts an activity for store image capturing.
	 * 
	 * @param storeId
	 *            Store id
	 * @param storeName
	 *            Store name
	 * @param statusId
	 *            Store status id
	 */
	private void callStoreImageCaptureActivity(String storeId, String storeName, String statusId) {
		// Opens the store image capture screen with the store id parsed as an int and this class's
		// canonical name as TARGET_ACTIVITY_NAME.
		Intent intent = new Intent(this, StoreImageCaptureActivity.class);
		int selectedStoreId = Integer.parseInt(storeId);
		intent.putExtra("SELECTED_STORE_ID", selectedStoreId);
		intent.putExtra("SELECTED_STORE_NAME", storeName);
		intent.putExtra("TARGET_ACTIVITY_NAME", PrimarySaleActivity.class.getCanonicalName());
		startActivity(intent);
	}

	/**
	 * Initializes screen components.
	 */
	private void initalizeScreenComponents() {
		// The helper for the current key must exist first, because restoreOldData and the checks
		// below read it through transactions.get(getKeys()).
		initalizeTransactionHelper();


		// With a distributor chosen, the SKU rows are built (createDesign also restores saved
		// quantities). Without one, only saved data is restored.
		if (distributerId > 0) {
			onPostResume();
			createDesign();
			// Show filter with distributor selected
			if(itemSearch != null) {
				itemSearch.setVisible(true);
			}
		}else {
			restoreOldData();
		}
		// True when the helper holds entries other than just the header -5 entry. For example,
		// size 1 holding only -5 takes the else branch, while size 1 holding a sku, or any size of
		// 2 or more, restores. Restoring re-applies saved quantities and Add-button tints.
		if (transactions.get(getKeys()).size() != 0 && (transactions.get(getKeys()).size() != 1
				|| transactions.get(getKeys()).get(-5)==null)) {
			/*
			 * Previously entered sku entries are available.
			 */
			hideOrShowSaleDetails(View.VISIBLE);
			restoreOldData();
		}else {
			// No sku entries; check whether a no-sale was already saved
			List<TblPrimarySale> primarySales = TransactionFinder.getNoOrderPrimarySaleFromLocalDb(this,
					storeId, distributerId);
			if (primarySales.size() > 0) {
				((CheckBox)findViewById(R.id.salesDoneToggleBtn)).setChecked(Boolean.TRUE);
				hideOrShowSaleDetails(View.GONE);
			} else {
				((CheckBox)findViewById(R.id.salesDoneToggleBtn)).setChecked(Boolean.FALSE);
				hideOrShowSaleDetails(View.VISIBLE);
			}
		}
	}

    /**
     * Resets values of brand, product category and product.
     *
     * @param viewId
     *            View id
     */
	private void resetViewsText(int viewId) {
		// Deliberate fall-through: choosing a brand clears brand, category and product, choosing a
		// category clears category and product, and choosing a product clears only the product.
		// The dependent buttons get their default prompt text back.
		switch (viewId) {
		case R.id.selectBrandBtn:
			brandId = 0;
			UiUtil.setViewText(findViewById(R.id.selectProductCatBtn), R.string.categoryText);
			// intentional cascade
		case R.id.selectProductCatBtn:
			productCategoryId = 0;
			UiUtil.setViewText(findViewById(R.id.selectProductBtn), R.string.productText);
			// intentional cascade
		case R.id.selectProductBtn:
			productId = 0;
			break;
		}
	}

    /**
     * Sets data to single brand, product category and product if fetched list has only one item.
     *
     * @param viewId
     *            View id
     */
	private void getSubcategoryOfSingleCategory(int viewId) {
		// Walks brand, then category, then product, recursing one level at a time. At each level
		// the child list is fetched only when the parent id is set, and getIdAndSet...WitoutCursor
		// returns the id of the only item, or "0" when the list does not hold exactly one. For
		// example, one brand and three categories give brandId set and productCategoryId 0, and
		// the product level then stops. The brand level runs only when storeId is not 0.
		ArrayList<TblProduct> products;
		ArrayList<TblProductCategory> productCategories;
		switch (viewId) {

		case R.id.selectBrandBtn:
			if (storeId != 0) {
				ArrayList<TblBrands> brands = new TblBrandsDao(this).fetchBrandListData(CurrentUserDetails.getProjectId());
				brandId = Integer.parseInt(getIdAndSetElementTextBrandWitoutCursor(brands, R.id.selectBrandBtn));
				viewId = R.id.selectProductCatBtn;
			} else {
				viewId = 0;
			}
			break;
		case R.id.selectProductCatBtn:
			if (brandId != 0) {
				productCategories = new TblProductCategoryDao(this).fetchProductCategoryByBrandData(CurrentUserDetails.getProjectId(),
						brandId);
				productCategoryId = Integer.parseInt(getIdAndSetElementTextCategoryWitoutCursor(productCategories, R.id.selectProductCatBtn));
				viewId = R.id.selectProductBtn;
			} else {
				viewId = 0;
			}
			break;
		case R.id.selectProductBtn:
			if (productCategoryId != 0) {
				products = new TblProductDao(this).fetchProductListCursorData(productCategoryId, 0);
				productId = Integer.parseInt(getIdAndSetElementTextProductWitoutCursor(products, R.id.selectProductBtn));
			}
			viewId = 0;
			break;
		default:
			viewId = 0;
		}

		if (viewId != 0) {
			getSubcategoryOfSingleCategory(viewId);
		}
	}

	/**
	 * Validates gps of no sale details and then calls a method to submit.
	 */
	private void saveNoSales() {
        // Nothing is written unless the user's GPS location passes the store's location check.
        StoreValidateUtil storeValidateUtil = new StoreValidateUtil(storeId, this);
        if (storeValidateUtil.validateGpsLocation(CurrentUserDetails.getGpsLocation())) {
			saveNoSaleDetails();
        }
	}

	/**
	 * Saves no sale details to db.
	 */
	private void saveNoSaleDetails() {
		// Writes one no-sale row: noSaleStatus 1, quantity 0, sku id -5, distributor id 0 and sent
		// flag 0, so the sync picks it up.
		TblPrimarySaleDao primarySaleDao = new TblPrimarySaleDao(this);
		TblPrimarySale noSale = new TblPrimarySale();
		transactions.get(getKeys()).get(-5);
		noSale.setUserId(CurrentUserDetails.getUserId());
		noSale.setProjectId(CurrentUserDetails.getProjectId());
		noSale.setDistributorId(0);
		noSale.setNoSaleStatus(1);
		noSale.setQuantity(0);
		noSale.setSentFlag(0);
		noSale.setGpsLocation(CurrentUserDetails.getGpsLocation());
		noSale.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
		noSale.setCreatedDate(DateUtil.getCurrentDateWithTime());
		noSale.setSkuId(-5);
		primarySaleDao.saveNoSaleDetails(noSale);

		// Marks the store as visited before telling the user.
		PlannedStoreListHelper.updateStoreVisitStatus(this, storeId);

		/* Before moving back, show user the success information. */
		showSuccessMessageAndMoveBack(R.string.secondarySalesUpdated_Text);
		// The success alert does not block, so the upload starts right away while the alert waits
		// for OK, which closes the screen.
		testNetworkConnectionAndUploadPrimarySale();
	}

	/**
	 * Saves no sale details if "no sales" is checked, otherwise builds the order summary of the entered
	 * quantities and shows it for confirmation.
	 */
	private void savePrimarySales() {
		// Two paths: "no sales" ticked needs only a non-zero reason, while sales need a chosen
		// distributor plus valid transactions and a passed GPS check before the summary is shown.
		boolean value = ((CheckBox)findViewById(R.id.salesDoneToggleBtn)).isChecked();
		if (value && validateTransactions()) {
			saveNoSales();
			// Records the green-tick details for this distributor with menu id 34, the same id
			// used for the title lookup in onCreate.
			saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), distributerId, 0, 34);
		} else if (!value && validate() && validateTransactions()){

			/* Validate store location before saving sales. */
			StoreValidateUtil storeValidateUtil = new StoreValidateUtil(storeId, this);
			if (storeValidateUtil.validateGpsLocation(CurrentUserDetails.getGpsLocation())) {
                // The summary is rebuilt on every save tap, so lines from an earlier tap are not
                // repeated.
                if(arlOrderSummary.size() > 0){
                    arlOrderSummary.clear();
                }
                for (PrimarySaleTransaction primarySaleTransaction: transactions.get(getKeys()).getAll()) {
                    OrderSummaryModel orderSummaryModel = new OrderSummaryModel();

                    // The header pseudo transaction -5 carries no quantity line and is left out of
                    // the summary.
                    if(primarySaleTransaction.getSkuId() !=-5 ){
                        String skuName = new TblSkuDao().fetchSKUName(primarySaleTransaction.getSkuId(), CurrentUserDetails.getProjectId());
                        orderSummaryModel.setSkuName(skuName);
                       // Price is looked up per distributor and sku; a missing price record gives
                       // 0.
                       TblPrimarySalePrice salePrice = new TblPrimarySalePriceDao().getPrimarySalePrice(distributerId, primarySaleTransaction.getSkuId(), CurrentUserDetails.getProjectId());
                       double skuPrice = salePrice != null ? salePrice.getDistributorPrice() : 0;
                        orderSummaryModel.setSkuPrice(skuPrice);
                        orderSummaryModel.setQuantity(primarySaleTransaction.getCurrentQuantityOfSku());
                        // Line total is price times quantity, rounded half-up to 2 decimals; for
                        // example 12.345 × 3 = 37.035, which becomes 37.04.
                        double total = BigDecimal.valueOf(orderSummaryModel.getSkuPrice())
                                .multiply(new BigDecimal(primarySaleTransaction.getCurrentQuantityOfSku()))
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();
                        orderSummaryModel.setTotalPrice(total);
                        arlOrderSummary.add(orderSummaryModel);
                    }

                }
                // The summary dialog opens only when at least one SKU line was built.
                if(arlOrderSummary.size() > 0) {
                    openDialog();
                }
			}
		}
	}

	/**
	 * Shows a success message and closes the screen when it is acknowledged.
	 * 
	 * @param messageId
	 *            Message id
	 */
	private void showSuccessMessageAndMoveBack(int messageId) {
		// Non-cancelable alert whose OK closes the alert and finishes the activity.
		showAlert(this, getResources().getString(R.string.alertHeader_text),
				getResources().getString(messageId), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();
					}
				});
	}

	/**
	 * Shows a non-cancelable alert with a positive button.
	 * 
	 * @param context
	 *            Application context
	 * @param header
	 *            Header
	 * @param message
	 *            Message
	 * @param positiveBtnEventHandler
	 *            Positive button click listener
	 */
	private void showAlert(Context context, String header, String message,
			DialogInterface.OnClickListener positiveBtnEventHandler) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setTitle(header);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(R.string.ok, positiveBtnEventHandler);
		alertDialogBuilder.create().show();
	}

	/**
	 * Uploads primary sales details to server.
	 */
	private void testNetworkConnectionAndUploadPrimarySale() {
        // Wraps the outbound primary sale sync in an Uploadable that reports success once the sync
        // call returns, and passes buttonType to the upload utility.
        AsyncUploadDataUtil asyncUploadUtil = new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundPrimarySale(PrimarySaleActivity.this);
                return true;
            }
        },buttonType);

		asyncUploadUtil.execute("");
	}

	/**
	 * Removes records which are marked for delete from server and local db.
	 */
	private void testNetworkConnectionAndUploadDeletePrimarySale() {
		// Same as the upload above, but runs the sync of rows marked for delete, without the
		// buttonType argument.
		AsyncUploadDataUtil asyncUploadUtil = new AsyncUploadDataUtil(this, new Uploadable() {
			@Override
			public boolean sendLocalDataOnServer() {
				Sync.getInstance().syncOutboundDeletePrimarySale(PrimarySaleActivity.this);
				return true;
			}
		});

		asyncUploadUtil.execute();
	}

	/**
	 * Saves primary sale dynamic field details to local db.
	 * @param id
	 *            Primary sale id
	 * @param dao
	 *            {@link TblPrimaryDynamicDao}
	 * @param dynamicFiledForSku
	 *            List of {@link TblDynamicFieldAttribute}
	 * @param type
	 *            Dynamic field screen type
	 */
	private void saveDynamicFieldDetails(int id, TblPrimaryDynamicDao dao,
			List<TblDynamicFieldAttribute> dynamicFiledForSku, int type) {
		// One TblPrimaryDynamic row per field attribute, linked to the sale row through primaryId
		// and marked unsent. The type value tells header fields from SKU fields.
		for (TblDynamicFieldAttribute tblDynamicFieldAttribute : dynamicFiledForSku) {
			TblPrimaryDynamic tblPrimarySaleDynamic = new TblPrimaryDynamic();
			tblPrimarySaleDynamic.setCreatedDate(DateUtil.getCurrentDateWithTime());
			tblPrimarySaleDynamic.setFieldId(tblDynamicFieldAttribute.getFieldId());
			tblPrimarySaleDynamic.setFieldLabel(tblDynamicFieldAttribute.getFieldLabel());
			tblPrimarySaleDynamic.setFieldValue(tblDynamicFieldAttribute.getFieldValue());
			tblPrimarySaleDynamic.setProjectId(CurrentUserDetails.getProjectId());
			tblPrimarySaleDynamic.setPrimaryId(id);
			tblPrimarySaleDynamic.setSentFlag(0);
			tblPrimarySaleDynamic.setType(type);

			dao.insertMasterLocal(tblPrimarySaleDynamic);
		}
	}

	/**
	 * Updates primary sale dynamic field details in local db, inserting fields that were not stored yet.
	 * @param id
	 *            Primary sale id
	 * @param dao
	 *            {@link TblPrimaryDynamicDao}
	 * @param dynamicFiledForSku
	 *            List of {@link TblDynamicFieldAttribute}
	 * @param type
	 *            Dynamic field screen type
	 */
	private void updateDynamicFieldDetails(long id, TblPrimaryDynamicDao dao,
			List<TblDynamicFieldAttribute> dynamicFiledForSku, int type) {
		// An attribute id of 0 means the field was never stored, so it is inserted with its field
		// id and label; any other id updates that stored row.
		for (TblDynamicFieldAttribute tblDynamicFieldAttribute : dynamicFiledForSku) {
			TblPrimaryDynamic tblPrimarySaleDynamic = new TblPrimaryDynamic();
			tblPrimarySaleDynamic.setCreatedDate(DateUtil.getCurrentDateWithTime());
			tblPrimarySaleDynamic.setFieldValue(tblDynamicFieldAttribute.getFieldValue());
			tblPrimarySaleDynamic.setId(tblDynamicFieldAttribute.getId());
			tblPrimarySaleDynamic.setProjectId(CurrentUserDetails.getProjectId());
			tblPrimarySaleDynamic.setSentFlag(0);
			tblPrimarySaleDynamic.setType(type);
			tblPrimarySaleDynamic.setPrimaryId((int)id);

			if(tblPrimarySaleDynamic.getId() == 0){
				tblPrimarySaleDynamic.setFieldId(tblDynamicFieldAttribute.getFieldId());
				tblPrimarySaleDynamic.setFieldLabel(tblDynamicFieldAttribute.getFieldLabel());
				tblPrimarySaleDynamic.setProjectId(CurrentUserDetails.getProjectId());
				dao.insertMasterLocal(tblPrimarySaleDynamic);
			}else{
				dao.updateCurrentDateRecored(tblPrimarySaleDynamic);
			}

		}
	}

	/**
	 * Validates screen components. If any one fails validation then returns false else true.
	 * 
	 * @see ElementValidator
	 */
	private boolean validate(Integer... ignoredIds) {
		List<ElementValidator> elements = getValidatableElementList();
		for (Integer id : ignoredIds) {
            // Removing an ignored id works only if ElementValidator equality matches this new
            // instance against the listed one.
            elements.remove(new ElementValidator(this, id, 0, 0));
		}
		for (ElementValidator elementValidator : elements) {
			// A validator returning true marks a failed check, so the first failure ends
			// validation with false.
			if (elementValidator.validate()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Fetches a list of ElementValidator objects that needs to be validated.
	 * 
	 * @return List of {@link ElementValidator}
	 * @see ElementValidator
	 */
	private List<ElementValidator> getValidatableElementList() {
		List<ElementValidator> elements = new ArrayList<ElementValidator>();
		// Only the distributor selection is validated here: the button must no longer show the
		// "select distributor" text.
		elements.add(new ElementValidator(this, R.id.selectDistributer, R.string.selectDistrbuterOption,
				R.string.pleaseSelectDistributer_text));
		return elements;
	}

	/**
	 * Creates views for each sku in their respective panels, 100 at a time.
	 */
	private void createDesign() {
		LinearLayout relativeLayout = null;
		// Full rebuild: reload from the database, apply the search word, clear both containers and
		// render the first page. The else branch appends the next page after skuShown.
		if (!loadMore) {
			skuShown = 0;
            skuListByCategory = getSkuListFromLocalDatabase();

			int rowStart = idPrefix;

			// filter by search word only while the search item is visible and a word is entered
			if (itemSearch != null && itemSearch.isVisible() && !searchWord.equals("")) {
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

			// Both containers are cleared here, which is why only the full-rebuild path calls
			// these holders.
			parentLayoutOfDynamicComponent = getDynamicComponentHolderView();
			llFocusedSku = getFocusedSkuComponentHolderView();
			// Pages hold 100 rows. For example, 250 SKUs render rows 0 to 99 here with "load more"
			// visible. Appending then renders 100 to 199, and the next append renders 200 to 249
			// and hides the button.
			int end = 100;
			if (skuList.size() <= 100) {
				end = skuList.size();
				loadMoreButton.setVisibility(View.GONE);
			} else {
				loadMoreButton.setVisibility(View.VISIBLE);
			}

			for (int skuNo=skuShown; skuNo< end; skuNo++) {
				TblSku sku = skuList.get(skuNo);

				LinearLayout.LayoutParams params = createLayoutParamForSkuRow(rowStart);
				relativeLayout = createSkuRow(sku);
                // Row ids offset the sku id by a constant so they differ from the quantity box
                // ids, which are the bare sku ids.
                relativeLayout.setId(sku.getSkuId()+2131296256);
				
				// Focused SKUs go into the separate highlighted panel, added without the row
				// margins; all others go into the main list.
				if(sku.getFocusedSku()==0) {
					parentLayoutOfDynamicComponent.addView(relativeLayout, params);
				}else {
					llFocusedSku.setBackgroundResource(R.drawable.new_line);
					llFocusedSku.setVisibility(View.VISIBLE);
					llFocusedSku.addView(relativeLayout);
				}
				rowStart = sku.getSkuId()+2131296256;
			}
			
			// Saving the end index lets "load more" continue from here, and newIdPrefix keeps the
			// last row id for the next page.
			skuShown = end;
			filterSelected = false;
			newIdPrefix = rowStart;
		} else {
			int prevViewId;
			prevViewId = newIdPrefix;
			int end;

			// The last page ends at the list size and hides "load more"; any other page ends 100
			// rows later.
			if (skuShown <= skuList.size() && skuList.size() <= (skuShown + 100)) {
				end = skuList.size();
				loadMoreButton.setVisibility(View.GONE);
			} else {
				end = skuShown + 100;
				loadMoreButton.setVisibility(View.VISIBLE);
			}
			for (int skuNo=skuShown; skuNo< end; skuNo++) {
				TblSku sku = skuList.get(skuNo);

				LinearLayout.LayoutParams params = createLayoutParamForSkuRow(prevViewId);

				relativeLayout = createSkuRow(sku);
				// Appended rows get ids of newIdPrefix plus sku id, a different scheme from the
				// first page; quantity boxes still use the bare sku id.
				relativeLayout.setId(newIdPrefix + sku.getSkuId());
				
				if(sku.getFocusedSku()==0) {
					parentLayoutOfDynamicComponent.addView(relativeLayout, params);
				}else {
					llFocusedSku.setBackgroundResource(R.drawable.new_line);
					llFocusedSku.setVisibility(View.VISIBLE);
					llFocusedSku.addView(relativeLayout);
				}
				prevViewId = newIdPrefix + sku.getSkuId();
			}
			skuShown = end;
			loadMore = false;
			newIdPrefix = prevViewId;
		}
		// Saved quantities can only go into boxes that exist now, so restoring runs after every
		// page is built.
		restoreOldData();
	}

	/**
	 * Fetches the skus matching the selected brand, product category and product.
	 * 
	 * @return Sku list
	 */
	private List<TblSku> getSkuListFromLocalDatabase() {
		// Filters by the selected brand, category and product ids and by storeId.
		return new TblSkuDao(this).searchSkuByFilter(brandId, productCategoryId, productId, true, storeId);
	}

	/**
	 * Creates {@link android.widget.LinearLayout.LayoutParams} for each sku row and adds margin.
	 * 
	 * @param prevViewId
	 *            View id of previous view
	 * @return {@link android.widget.LinearLayout.LayoutParams}
	 */
	private LinearLayout.LayoutParams createLayoutParamForSkuRow(int prevViewId) {
		// Full-width rows with margins from dimension resources and a 5 px top gap; the
		// previous-view id is not used in these params.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int rightMargin = getResources().getDimensionPixelSize(R.dimen.sku_row_right_margin);
		int leftMargin = getResources().getDimensionPixelSize(R.dimen.sku_row_left_margin);
		int topMargin = 5;
		int bottomMargin = 0;
		params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		return params;
	}

	/**
	 * To generate dynamic elements on sales page.
	 */
	private LinearLayout getDynamicComponentHolderView() {
        // Also refreshes the llFocusedSku reference before clearing the main SKU container.
        LinearLayout linearLayout = ((LinearLayout) findViewById(R.id.skuListContainer));
        llFocusedSku = ((LinearLayout) findViewById(R.id.ll_focused_sku));
        linearLayout.removeAllViews();
		return linearLayout;
	}

	/**
	 * To generate focused skus on sales page.
	 */
	private LinearLayout getFocusedSkuComponentHolderView() {
        LinearLayout linearLayout = ((LinearLayout) findViewById(R.id.ll_focused_sku));
        linearLayout.removeAllViews();
		return linearLayout;
	}

	/**
	 * Creates each SKU row.
	 * 
	 * @param sku
	 *            {@link TblSku}
	 * @return {@link android.widget.LinearLayout}
	 */
	private LinearLayout createSkuRow(TblSku sku) {
		// The label, quantity box and Add button share one horizontal row. Weights are 0.6 / 0.2 /
		// 0.2 when SKU-level extra fields exist. Otherwise the button is hidden and label and box
		// take 0.75 / 0.25.
		LinearLayout relativeLayout = createSingleSkuMainLayout();
		LinearLayout singleSkuRow = createSingleSkuRow();
		Button skuLabel = createSkuLabel(sku.getSkuId(), sku.getSkuName());
		EditText inputBox = createQuantityInputBox(sku.getSkuId());
		Button customFieldButton = createCustomFieldButton(sku.getSkuId(), sku.getSkuName(), inputBox);
		if(getDynamicFields().size() > 0) {
			customFieldButton.setVisibility(View.VISIBLE);
		} else{
			customFieldButton.setVisibility(View.GONE);
			skuLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, ((float) 0.75)));
			inputBox.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, ((float) 0.25)));
		}
		singleSkuRow.addView(skuLabel);
		singleSkuRow.addView(inputBox);
		singleSkuRow.addView(customFieldButton);
		relativeLayout.addView(singleSkuRow);
		return relativeLayout;
	}

	private LinearLayout createSingleSkuMainLayout() {
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return linearLayout;
	}

	private LinearLayout createSingleSkuRow() {
		LinearLayout relativeLayout = new LinearLayout(this);
		relativeLayout.setOrientation(LinearLayout.HORIZONTAL);
		relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		relativeLayout.setWeightSum(1);
		relativeLayout.setPadding(0,0,0,0);
		return relativeLayout;
	}

	private Button createCustomFieldButton(final int skuId, final String skuName, EditText inputBox) {
		// The Add button opens the SKU's extra-field dialog. Its id is skuId +
		// customFieldButtonIdPrefix, and the listeners attached below link it to this row's
		// quantity box.
		final Button customFieldButton = new Button(this);
		customFieldButton.setText(R.string.add);
        customFieldButton.setTextSize(13);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, ((float) 0.2));
		customFieldButton.setLayoutParams(params);
		customFieldButton.setId(skuId + customFieldButtonIdPrefix);
		// Enabled once a quantity is entered for the sku.
		customFieldButton.setEnabled(false);
		customFieldButton.setSingleLine();
		customFieldButton.setFocusable(true);
		customFieldButton.setEllipsize(TextUtils.TruncateAt.END);

		customFieldButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog opens only when a helper exists for the current key; the transaction
				// for this sku exists because the button is enabled only after a quantity is
				// typed.
				if (transactions.get(getKeys()) != null) {
					createCustomFieldsUsingXML(v, skuId, DynamicFieldTypeForScreen.PRIMARY_SALE, skuName);
				}
			}
		});

		// We have listener which helps to add/remove sku from PrimarySalesHelper.
		addFocuLostListener(inputBox, customFieldButton, skuName);

		// Added and attached text watcher to quantity box
		addTextChangeListener(inputBox, customFieldButton, skuId, skuName);
		return customFieldButton;
	}

	/**
	 * The box id is the bare sku id; restoreOldData, the focus listener and NoListner find it or
	 * read it by that id.
	 */
	private EditText createQuantityInputBox(int skuId) {
		EditText inputBox = new EditText(this);
		if(getDynamicFields().size() > 0){
			inputBox.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, ((float) 0.2)));
		}else{
			inputBox.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, ((float) 0.25)));
		}
		inputBox.setSingleLine();
		inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);

        inputBox.setTextSize(13);
        inputBox.setGravity(Gravity.CENTER);
        inputBox.setHint(R.string.quantity_text);
		inputBox.setId(skuId);
        inputBox.setBackgroundResource(R.drawable.edit_text_border);
		// The nine-digit limit keeps Integer.parseInt in the text watcher within int range: the
		// largest value, 999,999,999, is below 2,147,483,647.
		inputBox.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
		return inputBox;
	}

	private Button createSkuLabel(final int skuId, String skuName) {
		Button button = new Button(this);
		if(getDynamicFields().size() > 0) {
			button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, ((float) 0.6)));
		}else{
			button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, ((float) 0.75)));
		}
		// Added the highlighted text option
		if (!searchWord.equals("")) {
			String lowerSkuName = skuName.toLowerCase();
			int start = lowerSkuName.indexOf(searchWord.toLowerCase());
			int end = start + searchWord.length();
			SpannableString spannableString = new SpannableString(skuName);
			if(start != -1) {
				spannableString.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			button.setText(spannableString);
		} else {
			button.setText(skuName);
		}
		button.setSingleLine(false);
		button.setEllipsize(TextUtils.TruncateAt.END);
		button.setClickable(true);
        button.setTextSize(13);
		// Set this to remove default padding
		button.setPadding(0, 10, 0, 10);
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label stays unclickable until the details dialog's OK restores it, so
				// repeated taps do not stack dialogs.
				v.setClickable(false);
				showSkuDetails(skuId, v);
			}
		});
		return button;
	}

	/**
	 * Removes the sku's transaction when its quantity box loses focus while empty.
	 * 
	 * @param inputBox
	 * @param customFieldButton
	 * @param skuName
	 */
	private void addFocuLostListener(EditText inputBox, final Button customFieldButton, String skuName) {
		// Leaving an empty box removes the sku's transaction. A new entry is dropped silently,
		// while a stored one asks for delete confirmation.
		inputBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					EditText editText = (EditText) v;
					String skuQty = editText.getText().toString().trim();
					if (skuQty.isEmpty()) {
						removeTransactionFromHelper(v.getId());
					}
				}

			}
		});
	}

	/**
	 * Tints the button background dim green to show its extra fields are filled; a null button, as
	 * for rows not rendered, is skipped.
	 */
	private void addColor(Button button) {
		if (button != null) {
			Drawable normalDrawable = button.getBackground();
			int color = ContextCompat.getColor(mContext, R.color.dim_green);
			normalDrawable.setColorFilter(new
					PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
			button.setBackground(normalDrawable);
		}
	}
	/**
	 * Clears the tint. There is no null check here, so callers must pass a view that exists.
	 */
	private void removeColor(View button) {
		Drawable normalDrawable = button.getBackground();
		button.invalidateDrawable(normalDrawable);
		normalDrawable.clearColorFilter();
	}
	private void addDynamicFieldListener(EditText inputBox, final int skuId) {
		inputBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					EditText view = (EditText) v;
					view.getText().toString().trim().isEmpty();
				}

			}
		});
	}

	private void addChildViewToParentLayout(View view, int previousViewId, LinearLayout parentLayout) {
		int width = RelativeLayout.LayoutParams.MATCH_PARENT;
		int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		RelativeLayout.LayoutParams params;
		params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.BELOW, previousViewId);
		parentLayout.addView(view, params);
	}

	private void addValidationForNewElement(DialogComponentValidator dynamicElement) {
		dynamicElementList.add(dynamicElement);
	}

	private void createStringArrayList(View view, String optionValues) {
		// Single-select options are split on a bare comma; for example "Red,Blue" gives two
		// entries. Null or blank option text opens no dialog.
		if (optionValues != null && !"".equalsIgnoreCase(optionValues.trim())) {
            String[] split = optionValues.split(",");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_adapter, R.id.listitemtext,
					split);
			final Dialog dialog = new Dialog(this);
			dialog.setTitle(R.string.alertHeader_text);
			dialog.setContentView(R.layout.select_dialog);

			ListView listView = (ListView) dialog.findViewById(R.id.listViewDialog);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new DynamicElementClickListener(view, dialog));
			dialog.show();
		}
	}

	/**
	 * Shows a dialog with the dynamic fields of the given screen type, built from the custom xml layout.
	 * 
	 * @param view
	 * @param skuId
	 * @param dynamicFieldTypeForScreen
	 */
	private void createCustomFieldsUsingXML(View view, int skuId, DynamicFieldTypeForScreen dynamicFieldTypeForScreen, String title) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom);
		dialog.setTitle(R.string.other_details);
		LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.customFieldContainer);
		// Validators from any earlier dialog are dropped so OK checks only this dialog's fields.
		dynamicElementList.clear();

		/*
		 * We first create dynamic components and then add validation for each one of them and then
		 * check for validation before saving data to transaction.
		 */
		createDynamicComponentsForDialog(linearLayout, dialog, skuId, dynamicFieldTypeForScreen);
		Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				for (DialogComponentValidator element : dynamicElementList) {
					// The first failing validator (it returns true) keeps the dialog open without
					// storing anything.
					if (element.validate()) {
						return;
					}
				}
				storeCustomFieldsData(skuId, dialog);
				// Only SKU dialogs tint their Add button; the header dialog (-5) is opened from
				// the header-field button.
				if(skuId != -5) {
					addColor((Button) view);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * This creates fields from database and adds them to list of dynamic elements which will be used to validate the
	 * fields.
	 * 
     * @param dialog
     * @param skuId
     */
	private void createDynamicComponentsForDialog(LinearLayout linearLayout, Dialog dialog, final int skuId, DynamicFieldTypeForScreen dynamicFieldTypeForScreen) {
		// PRIMARY_SALE gets the SKU-level field set and any other screen type gets the header set.
		// The stored field type text is parsed to a code, and codes with no case here are skipped.
		List<TblDynamicFieldAttribute> fieldAttributes = dynamicFieldTypeForScreen == DynamicFieldTypeForScreen.PRIMARY_SALE ? getDynamicFields() : getDynamicFieldsForHeader();
		for (TblDynamicFieldAttribute field : fieldAttributes) {
			int fieldType = Integer.parseInt(field.getFieldType());
			switch (fieldType) {
			case EDIT_TEXT:
				createNewEditTextOnDialog(dialog, field, linearLayout, false, skuId, false);
				break;
			case EDIT_TEXT_NUMBER:
				createNewEditTextOnDialog(dialog, field, linearLayout, true, skuId,false);
				break;
			case EDIT_TEXT_DECIMAL:
				createNewEditTextOnDialog(dialog, field, linearLayout, false, skuId,true);
				break;
			// Email fields are built as plain text boxes, the same as EDIT_TEXT.
			case EMAIL:
				createNewEditTextOnDialog(dialog, field, linearLayout, false, skuId, false);
				break;
			case DATE:
				createNewDateOnDialog(dialog, field, linearLayout, skuId, dynamicFieldTypeForScreen);
				break;
			case SINGLE_SELECT:
				createNewButtonOnDialog(dialog, field, linearLayout, skuId);
				break;
			case MULTI_SELECT:
				createNewMultiSelectButtonOnDialog(dialog, field, linearLayout, skuId);
				break;
			case IMAGE_TYPE:
				// A capture or delete held from an earlier dialog is dropped so it cannot be saved
				// into this one.
				image = "";
				isDeleted = false;
				createNewImageButtonOnDialog(dialog,field,linearLayout,skuId);
				break;
			}
		}
	}

	private void createNewDateOnDialog(Dialog dialog, TblDynamicFieldAttribute field,
									   LinearLayout linearLayout, final int skuId, DynamicFieldTypeForScreen dynamicFieldTypeForScreen) {

		// Date field: a button whose id is the field id, marked with " *" when mandatory, with a
		// validator added only for mandatory fields.
		LinearLayout linearLayout1 = new LinearLayout(mContext);
		Button dateSelectButton = new Button(mContext);
		dateSelectButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, ((float) 1)));
		if(field.getMandatary() == 1){
			dateSelectButton.setText(field.getFieldLabel()+" *");
		}else{
			dateSelectButton.setText(field.getFieldLabel());
		}
		dateSelectButton.setId(field.getFieldId());
		linearLayout1.addView(dateSelectButton);

		addChildViewToParentLayout(linearLayout1, linearLayout);

		// Set validation for the field
		if (field.getMandatary() == 1) {
			DialogComponentValidator validator;
			validator = new DialogComponentValidator(dialog, field.getFieldId(), field.getFieldLabel()+" *",
					"Please enter a valid " + field.getFieldLabel(), field.getMandatary() == 1);
			addValidationForNewElement(validator);
		}

		// Kept so onSetDate can find this button in the dialog once a date is picked.
		myDialog = dialog;
		// Details Editing
		dateSelectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The field's date type is parsed to an int and handed to the picker together with
				// the tapped button and the screen type value.
				int  dateType = Integer.parseInt(field.getDateType());
				DatePickerDialogHelper datePickerDialog = new DatePickerDialogHelper(mContext, null, null, (TextView) v, dynamicFieldTypeForScreen.getFieldTypeValue(), dateType);
				datePickerDialog.showDatePickerDialog((Activity) mContext, null);
			}
		});

		restoreCustomFieldData(skuId, dateSelectButton);
	}

	private void createNewImageButtonOnDialog(Dialog dialog, TblDynamicFieldAttribute field, LinearLayout linearLayout, int skuId) {
		// Replaces the activity-wide progress bar and image button references with this field's
		// widgets; the preview and capture code later act on these references.
		progressBar = new ProgressBar(this);
		imageButton = new Button(this);
		if(field.getMandatary() == 1){
			imageButton.setText(field.getFieldLabel()+" *");
		}else{
			imageButton.setText(field.getFieldLabel());
		}
		imageButtonLabel = field.getFieldLabel();
		imageButton.setId(field.getFieldId());
		addChildViewToParentLayout(imageButton, linearLayout);

		// The transaction for this sku must already exist in the helper; a missing one would fail
		// on the next line.
		PrimarySaleTransaction primarySaleTransaction = transactions.get(getKeys()).get(skuId);
		if (primarySaleTransaction.getDynamicFiledForSku() != null) {
			for (TblDynamicFieldAttribute tblDynamicFieldAttribute : primarySaleTransaction.getDynamicFiledForSku()) {
				// A stored image turns the label into "view image" in blue, and the value is
				// copied into the field so doTakePhoto previews it. This happens only when
				// changeColorOfButton accepts the transaction.
				if (imageButton.getId() == tblDynamicFieldAttribute.getFieldId() && changeColorOfButton(primarySaleTransaction, getDynamicFields()
						.size())) {
					if (tblDynamicFieldAttribute.getFieldValue() != null && tblDynamicFieldAttribute.getFieldValue().length() > 0) {
						UiUtil.setViewText(imageButton, getString(R.string.view_image));
						imageButton.setTextColor(getResources().getColor(R.color.blue));
						field.setFieldValue(tblDynamicFieldAttribute.getFieldValue());
					}
				}
			}
		}

		// Set validation for the field
		if (field.getMandatary() == 1) {
			DialogComponentValidator validator;
			validator = new DialogComponentValidator(dialog, field.getFieldId(), field.getFieldLabel()+" *",
					getString(R.string.please_click_photo), field.getMandatary() == 1);
			addValidationForNewElement(validator);
		}

		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The field's current value is read at click time, so a value copied in above is
				// used.
				doTakePhoto(imageButton, field, field.getFieldValue());
			}
		});

		restoreCustomFieldData(skuId, imageButton);

	}


	private void doTakePhoto(Button imageButton, TblDynamicFieldAttribute field, String imageForField) {

		// Preview order: a photo taken in this dialog first, then the stored value; with neither,
		// the camera opens.
		if(imageForField != null && imageForField.length() > 0) {
			if(image != null && image.length() > 0){
				createImagePreviewDialogue(image).show();
			}else{
				createImagePreviewDialogue(imageForField).show();
			}
		}else {
			if(image != null && image.length() > 0){
				createImagePreviewDialogue(image).show();
			}else{
				imageFromCameraIntent();
			}
		}
	}

	private AlertDialog createImagePreviewDialogue(final String image) {

		// Image preview with three actions: OK closes it, "new image" opens the camera again, and
		// Delete resets the button label and sets isDeleted so saving clears the field.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.image));

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.image_dialog, null);

		imagePreview = (ImageView) customView.findViewById(R.id.preview_image_view);
		ProgressBar progressBar = (ProgressBar) customView.findViewById(R.id.progress_bar);
		progressBar.setVisibility(View.GONE);
		setImageFromBitmapEncodedString(image, imagePreview);

		builder.setView(customView);

		//Handel actions
		builder.setCancelable(true);
		builder.setNegativeButton(getString(R.string.alert_dialog_ok_label), null);
		builder.setNeutralButton(getString(R.string.new_image), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				imageFromCameraIntent();
			}
		});
		builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				imageButton.setText(imageButtonLabel);
				imageButton.setTextColor(getResources().getColor(R.color.color_black));
				PrimarySaleActivity.this.image = "";
				isDeleted = true;
			}
		});

		return builder.create();
	}

	private void setImageFromBitmapEncodedString(String imageBitmap, ImageView ivBasicImage) {

		// Data URIs are decoded from the base64 text after the prefix, and decode errors are
		// printed. Any other non-null value is loaded with Glide only when the network is
		// available; offline the preview stays empty.
		if(imageBitmap != null && imageBitmap.contains("data:image/jpeg;base64,")){
			String encodedImage = imageBitmap.substring("data:image/jpeg;base64,".length(),imageBitmap.length());
			try {
				byte[] imageAsBytes = Base64.decode(encodedImage, Base64.DEFAULT);
				ivBasicImage.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));

			}catch (Exception e){
				e.printStackTrace();
			}
			ivBasicImage.setVisibility(View.VISIBLE);
		}else{
			if (imageBitmap != null) {
				if (Gac.getInstance().isNetworkAvailable()) {
					Glide.with(this).load(imageBitmap).listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							// These callbacks hide the activity's progressBar field, not the local
							// bar in the preview layout, which is already hidden.
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast
									.LENGTH_SHORT).show();
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							progressBar.setVisibility(View.GONE);
							return false;
						}
					}).into(ivBasicImage);

				}

			}
		}
	}



	private void imageFromCameraIntent() {
		// The camera screen opens only when camera permission is granted, and it gets the temp
		// file from imageUtil as EXTRA_OUTPUT.
		if(checkIfCameraPermissionsGranted()) {
			Intent intent = new Intent(this, TakePhotoActivity.class);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUtil.getTempFile());
			startActivityForResult(intent, CAMERA_REQUEST_IMAGE_CAPTURE);
		}
	}



	@Override
	protected  void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// Handling image capture
		switch (requestCode) {
			// Request codes 100 and 200 are handled alike. A successful capture is processed,
			// previewed and then encoded into the image field; any other result only shows a
			// toast.
			case 100:
			case CAMERA_REQUEST_IMAGE_CAPTURE:
				if (resultCode == Activity.RESULT_OK) {
					imageUtil.processImage();
					imageUtil.getImageProgressThread(imagePreview, null).start();
					Toast.makeText(getApplicationContext(), getString(R.string.image_captured), Toast.LENGTH_LONG).show();
					changeImageFieldValue();
				} else {
					Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	private void changeImageFieldValue() {

		// Expects processImage to have left a decodable media.jpg in the private "Images"
		// directory. It is recompressed as JPEG at quality 80 and base64-encoded with the DEFAULT
		// flags, which insert line breaks.
		File f = new File(Gac.getInstance().getApplicationContext().getDir("Images", Context.MODE_PRIVATE), "media.jpg");
		String path = f.toString();
		final Bitmap myBitmap = BitmapFactory.decodeFile(path);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		myBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

		byte[] array = baos.toByteArray();


		imageButton.setText(mContext.getResources().getString(R.string.view_image));
		imageButton.setTextColor(getResources().getColor(R.color.blue));
		image = "data:image/jpeg;base64," + Base64.encodeToString(array, Base64.DEFAULT);
		// A new capture cancels an earlier Delete in the same dialog.
		isDeleted = false;

	}

	private void createNewMultiSelectButtonOnDialog(Dialog dialog, TblDynamicFieldAttribute field, LinearLayout linearLayout,
													final int skuId) {
		final Button button = new Button(this);
		if(field.getMandatary() == 1){
			button.setText(field.getFieldLabel()+" *");
		}else{
			button.setText(field.getFieldLabel());
		}
		button.setId(field.getFieldId());
		addChildViewToParentLayout(button, linearLayout);

		// A stored multi-select value is shown on the button only when changeColorOfButton accepts
		// the transaction; the value must not be null here.
		PrimarySaleTransaction primarySaleTransaction = transactions.get(getKeys()).get(skuId);
		if (primarySaleTransaction.getDynamicFiledForSku() != null) {
			for (TblDynamicFieldAttribute tblDynamicFieldAttribute : primarySaleTransaction.getDynamicFiledForSku()) {
				if (button.getId() == tblDynamicFieldAttribute.getFieldId()
						&& changeColorOfButton(primarySaleTransaction, getDynamicFields().size())) {
					if (tblDynamicFieldAttribute.getFieldValue().length() > 0) {
						UiUtil.setViewText(button, tblDynamicFieldAttribute.getFieldValue());
					}
				}
			}
		}

		// Set validation for the field
		if (field.getMandatary() == 1) {
			DialogComponentValidator validator;
			validator = new DialogComponentValidator(dialog, field.getFieldId(), field.getFieldLabel()+" *",
					"Please enter a valid " + field.getFieldLabel(), field.getMandatary() == 1);
			addValidationForNewElement(validator);
		}

		// Details Editing
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button's current text is passed as the value, so the dialog preselects what
				// the button shows.
				mShowDropDownSelectDialog(button, field, button.getText().toString());
			}
		});

		restoreCustomFieldData(skuId, button);
	}

	private void mShowDropDownSelectDialog(final Button button, final TblDynamicFieldAttribute field, final String fieldValue) {

		// Options are split on ", " (comma and space), unlike single-select. getCheckedItemsArray
		// re-adds the current choices to selectedOptions, so pressing OK without changes keeps
		// them.
		if (field.getOptionValues() != null && !"".equalsIgnoreCase(field.getOptionValues().trim())) {
			selectedOptions.clear();
			boolean[] checkedItems = fieldValue !=null && fieldValue.length() > 0? getCheckedItemsArray(field.getOptionValues(),fieldValue): getCheckedItemsArray(field.getOptionValues(),button.getText().toString());
			final CharSequence[] checkItems = getOptionListItem(field.getOptionValues());

			new AlertDialog.Builder(this).setMultiChoiceItems(checkItems, checkedItems,new DialogInterface.OnMultiChoiceClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					if (isChecked) {
						selectedOptions.add(checkItems[which].toString());
					} else {
						selectedOptions.remove(checkItems[which].toString());
					}
				}
			}).setTitle(R.string.alertHeader_text).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					displaySelectedOptionIdsText(field, button);
				}
			}).setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
						selectedOptions.clear();
				}
			}).create().show();

		}
	}

	private void displaySelectedOptionIdsText(TblDynamicFieldAttribute field, Button button) {
		// With nothing chosen, the plain label is restored without " *"; storeCustomFieldsData
		// then stores "" because the text equals the label.
		if(selectedOptions.size() == 0){
			button.setText(field.getFieldLabel());
		}else{
			String fieldValue = getDisplayText();
			button.setText(fieldValue);
		}
		selectedOptions.clear();
	}

	private String getDisplayText() {

		// Joins the choices with ", " and cuts the trailing two characters; for example [Red,
		// Blue] gives "Red, Blue, ", then "Red, Blue". The caller only calls it with at least one
		// choice.
		StringBuilder optionValues = new StringBuilder();
		for (String stringValue : selectedOptions) {
			optionValues.append(stringValue).append(", ");
		}

		StringBuilder newOptionValues = new StringBuilder(optionValues.toString());
	return newOptionValues.toString().substring(0, newOptionValues.toString().length() - 2);
	}

	private boolean[] getCheckedItemsArray(String optionValues, String fieldValue) {
		List<String> currentValues = new ArrayList<String>();
        // For example, options "Red, Green, Blue" with value "Red, Blue" split the value into
        // [Red, Blue]. That gives checked flags [true, false, true], and Red and Blue are added to
        // selectedOptions. A value equal to the button label matches nothing.
        String[] split = optionValues.split(", ");
		boolean[] checkedItems = new boolean[split.length];
		if (fieldValue != null) {

			while (fieldValue.contains(", ")) {
				int indexOfCommaandSpace = fieldValue.indexOf(", ");

				currentValues.add(fieldValue.substring(0, indexOfCommaandSpace));
				fieldValue = fieldValue.substring(indexOfCommaandSpace + 2, fieldValue.length());

			}
			currentValues.add(fieldValue);

			for (int i = 0; i < split.length; i++) {
				checkedItems[i] = currentValues.contains(split[i]);
				if (checkedItems[i]) {
					selectedOptions.add(split[i]);
				}

			}
		}
		return checkedItems;
	}

	private CharSequence[] getOptionListItem(String optionValues) {

        String[] split = optionValues.split(", ");
        CharSequence[] newOptionValues = new CharSequence[split.length];
		System.arraycopy(split, 0, newOptionValues, 0, split.length);
		return newOptionValues;
	}

	/**
     * @return List of {@link TblDynamicFieldAttribute}
     */
	private List<TblDynamicFieldAttribute> getDynamicFields() {
		// Queried from the database on every call; createSkuRow, restoreOldData and validation
		// each call it again.
		TblDynamicFieldAttributeDao tblPrimarySaleDynamicDao = new TblDynamicFieldAttributeDao(this);
		return tblPrimarySaleDynamicDao.getDynamicFieldList(DynamicFieldTypeForScreen.PRIMARY_SALE);
	}

	/**
	 * @return List of {@link TblDynamicFieldAttribute}
	 */
	private List<TblDynamicFieldAttribute> getDynamicFieldsForHeader() {
		TblDynamicFieldAttributeDao tblPrimarySaleDynamicDao = new TblDynamicFieldAttributeDao(this);
		return tblPrimarySaleDynamicDao.getDynamicFieldList(DynamicFieldTypeForScreen.PRIMARY_SALE_HEADER);
	}

	/**
	 * Creates an EditText field on dialog.
	 *
     * @param dialog
	 *            Dialog
	 * @param field
	 *            {@link TblDynamicFieldAttribute}
	 * @param linearLayout
	 *            {@link LinearLayout}
     */
	private void createNewEditTextOnDialog(Dialog dialog, TblDynamicFieldAttribute field, LinearLayout linearLayout,
			boolean isNumericField, final int skuId, boolean isDecimalField) {

		// Label takes 40% and input 60% of the row. The decimal type replaces the number type and
		// allows a sign and a decimal point.
		LinearLayout linearLayout1 = new LinearLayout(this);
		TextView textView = new TextView(this);
		if(field.getMandatary() == 1){
			textView.setText(field.getFieldLabel()+" *");
		}else{
			textView.setText(field.getFieldLabel());
		}
		textView.setPadding(0,0,0,0);
		textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, ((float) 0.4)));
		textView.setGravity(Gravity.CENTER);
		EditText editText = new EditText(this);
		editText.setId(field.getFieldId());

		editText.setSingleLine(Boolean.TRUE);
		editText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, ((float) 0.6)));
		editText.setGravity(Gravity.BOTTOM);
		if (isNumericField) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		if (isDecimalField){
			editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
		linearLayout1.addView(textView);
		linearLayout1.addView(editText);

		addChildViewToParentLayout(linearLayout1, linearLayout);

		// Set validation for the field
		DialogComponentValidator validator;
		// Unlike the other field kinds, text fields always get a validator, carrying field type,
		// min and max; whether the field is required is passed as the last argument.
		validator = new DialogComponentValidator(dialog, field.getFieldId(), "",
				"Please enter a valid " + field.getFieldLabel(), field.getFieldType(), field.getMinNumber(),
				field.getMaxNumber(), field.getMandatary() == 1);
		addValidationForNewElement(validator);

		restoreCustomFieldData(skuId, editText);
	}

	/**
	 * Creates a button in dialog along with its click listener to trigger a selection list.
	 * 
	 * @param dialog
	 *            {@link Dialog}
	 * @param field
	 *            {@link TblDynamicFieldAttribute}
	 * @param linearLayout
	 *            {@link LinearLayout}
	 * @param skuId
	 *            Sku id
	 */
	private void createNewButtonOnDialog(Dialog dialog, TblDynamicFieldAttribute field, LinearLayout linearLayout,
										 final int skuId) {
		// Single-select field: tapping the button opens the option list, and
		// DynamicElementClickListener writes the chosen option onto the button.
		Button button = new Button(this);
		button.setId(field.getFieldId());
		if(field.getMandatary() == 1){
			button.setText(field.getFieldLabel()+" *");
		}else{
			button.setText(field.getFieldLabel());
		}
		addChildViewToParentLayout(button, linearLayout);

		// Set validation for the field
		if (field.getMandatary() == 1) {
			DialogComponentValidator validator;
			validator = new DialogComponentValidator(dialog, field.getFieldId(), field.getFieldLabel()+" *",
					"Please enter a valid " + field.getFieldLabel(), field.getMandatary() == 1);
			addValidationForNewElement(validator);
		}

		// Details Editing
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createStringArrayList(v, field.getOptionValues());
			}
		});

		restoreCustomFieldData(skuId, button);
	}

    /**
     * Adds child views to parent layout.
     */
	private void addChildViewToParentLayout(View view, LinearLayout parentLayout) {
		// Full-width child with a 5 px top margin.
		int width = LinearLayout.LayoutParams.MATCH_PARENT;
		int height = LinearLayout.LayoutParams.WRAP_CONTENT;
		LinearLayout.LayoutParams params;
		params = new LinearLayout.LayoutParams(width, height);
		int topMarginInPixels = 5;
		int leftMarginInPixels = 0;
		int rightMarginInpixels = 0;
		int bottomMarginInPixels = 0;
		params.setMargins(leftMarginInPixels, topMarginInPixels, rightMarginInpixels, bottomMarginInPixels);
		parentLayout.addView(view, params);
	}

	/**
	 * Adds a text change listener to the quantity box which adds or updates the sku in
	 * {@link PrimarySaleTransactionHelper} when a quantity is entered and removes it when the box is emptied.
	 * <p>
	 * Also enables or disables the associated custom field button.
	 * 
	 * @param inputBox
	 *            {@link EditText}
	 * @param custonFieldButton
	 *            {@link Button}
	 * @param skuId
	 * @param skuName
	 */

	private void addTextChangeListener(EditText inputBox, final Button custonFieldButton, final int skuId, final String skuName) {

		// onTextChanged and afterTextChanged both add the same quantity, so one edit calls
		// addTransactionIntoHelper twice. The second call is what turns a stored transaction into
		// UPDATE, as traced in addTransactionIntoHelper.
		inputBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
				try {
					String skuQty = charSequence.toString().trim();
					if (skuQty.length() > 0) {
                        addTransactionIntoHelper(skuId, Integer.parseInt(skuQty), skuName);
						custonFieldButton.setEnabled(true);
					} else if (skuQty.length() == 0) {
						if (custonFieldButton.getVisibility() == View.VISIBLE) {
							removeTransactionFromHelper(skuId);
							custonFieldButton.setEnabled(false);
						} else {
							removeTransactionFromHelper(skuId);
						}
					}
				}catch (NullPointerException e){
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String skuQty = editable.toString().trim();
				if (skuQty.length() > 0) {
					addTransactionIntoHelper(skuId, Integer.parseInt(skuQty), skuName);
					custonFieldButton.setEnabled(true);
				}
			}
		});
	}

	/**
	 * Sets values from local database and shows sku details in a dialog.
	 * 
	 * @param skuId
	 *            Sku id
	 */
	private void showSkuDetails(final int skuId, final View v) {
        // Shows labels from the project record, the availability norm row only when a norm exists
        // for this sku and store, and the price row only when checkPrice is true.
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
		dialog.setContentView(R.layout.sku_details);
		if(projectslabels == null){
			projectslabels = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
		}
		dialog.setTitle(projectslabels.getSkusLabel());
		setTextOnView(projectslabels.getBrandsLabel(), dialog.findViewById(R.id.tv_sku_brand_label));
		setTextOnView(projectslabels.getProductCategoryLabel(), dialog.findViewById(R.id.tv_sku_product_category_label));
		setTextOnView(projectslabels.getProductsLabel(), dialog.findViewById(R.id.ll_sku_product_label));
		setTextOnView(projectslabels.getSkusLabel(), dialog.findViewById(R.id.tv_sku_name_label));

		if(new TblAvailabilityNormsDao().isSKUPresent(skuId,storeId,CurrentUserDetails.getProjectId())){
			dialog.findViewById(R.id.ll_available_norm).setVisibility(View.VISIBLE);
			setTextOnView(getResources().getString(R.string.availability_norms), dialog.findViewById(R.id.tv_available_norm_label));
			setTextOnView(String.valueOf(new TblAvailabilityNormsDao().fetchNormValue(skuId, storeId, CurrentUserDetails.getProjectId())), dialog.findViewById(R.id.tv_available_norm));
		}


		TblSkuDao tblSkuDao = new TblSkuDao(this);
		Map<String, String> skuDetails = tblSkuDao.getSkuDetailsBySkuId(skuId, CurrentUserDetails.getProjectId(), distributerId);
		setSkuDetailsOnView(dialog, skuDetails, skuId, distributerId);

		if(new TblPrimarySalePriceDao().checkPrice()){
			dialog.findViewById(R.id.ll_sku_price).setVisibility(View.VISIBLE);
		}else{
			dialog.findViewById(R.id.ll_sku_price).setVisibility(View.GONE);
		}

		Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Restores clicking on the SKU label that opened this dialog.
				dialog.dismiss();
				v.setClickable(true);
			}
		});
		dialog.show();
	}

	private void setSkuDetailsOnView(Dialog dialog, Map<String, String> skuDetails, int skuId, int distributerId) {
		TblPrimarySalePrice primarySalePrice = new TblPrimarySalePriceDao().getPrimarySalePrice(distributerId, skuId, CurrentUserDetails.getProjectId());
		// The price shows "0" when there is no price record or the price is 0.
		String skuPrice = primarySalePrice != null && primarySalePrice.getDistributorPrice()!= 0 ? String.valueOf(primarySalePrice.getDistributorPrice()) : "0" ;
		setTextOnView(skuDetails.get("SKU_NAME"), dialog.findViewById(R.id.tv_sku_name));
		/* Sku description */
		if (skuDetails.get("SKU_DESC") != null && !skuDetails.get("SKU_DESC").equals("")) {
			dialog.findViewById(R.id.ll_sku_description).setVisibility(View.VISIBLE);
		}
		setTextOnView(skuDetails.get("SKU_DESC"), dialog.findViewById(R.id.tv_sku_description));
		/* Brand */
		setTextOnView(skuDetails.get("BRAND_NAME"), dialog.findViewById(R.id.tv_sku_brand));
		/* Product category */
		setTextOnView(skuDetails.get("PRODUCT_CATEGORY_NAME"), dialog.findViewById(R.id.tv_sku_product_category));
		/* Product */
		setTextOnView(skuDetails.get("PRODUCT_NAME"), dialog.findViewById(R.id.tv_sku_product));

		/* Sku Classification */
		if (skuDetails.get("SKU_CLASSIFICATION_NAME") != null && !skuDetails.get("SKU_CLASSIFICATION_NAME").equals("")) {
			dialog.findViewById(R.id.ll_sku_classification).setVisibility(View.VISIBLE);
		}
		setTextOnView(skuDetails.get("SKU_CLASSIFICATION_NAME"), dialog.findViewById(R.id.tv_sku_classification));
		/* SKU price */

		dialog.findViewById(R.id.tv_sku_price_label).setVisibility(View.VISIBLE);
		setTextOnView(skuPrice, dialog.findViewById(R.id.tv_sku_price));
		/* Distributor stock */
		setTextOnView(skuDetails.get("STOCK_QTY"), dialog.findViewById(R.id.tv_sku_distributor_stock));
	}

	private void setTextOnView(String string, View view) {
		// Null text or a view that is not a TextView is skipped, leaving the layout's default
		// text.
		if (string != null && view instanceof TextView) {
			((TextView) view).setText(string);
		}
	}

	/**
	 * Creates the transaction helper for the current key if missing, fills it with old data from local db and, when
	 * a distributor is selected, adds the header-level transaction with sku id -5.
	 */
	private void initalizeTransactionHelper() {
		PrimarySaleKey primarySaleKey = getKeys();
		// Runs only the first time a key is seen, so re-selecting the same store and distributor
		// keeps unsaved edits. Sales saved earlier for this store and distributor are loaded from
		// the local database into the new helper.
		if (!transactions.containsKey(primarySaleKey)) {
			transactions.put(primarySaleKey, PrimarySaleTransactionHelper.createInstance());
			PrimarySaleTransactionHelper primarySaleTransactionHelper = TransactionFinder
					.getOldPrimarySaleFromLocalDb(this, transactions.get(primarySaleKey), storeId, distributerId);
			transactions.put(primarySaleKey, primarySaleTransactionHelper);

			// The header pseudo transaction (-5, quantity 1) is added only once a distributor is
			// chosen.
			if (distributerId > 0) {
				addTransactionIntoHelper(-5, 1, "");
			}
		}
	}

	/**
	 * Adds the sku to the transaction helper if it does not exist yet, or else just updates its quantity.
	 * 
	 * @param skuId
	 */
	private void addTransactionIntoHelper(int skuId, int qty, String skuName) {
		PrimarySaleTransactionHelper primarySaleTransactionHelper = transactions.get(getKeys());
		if (primarySaleTransactionHelper!=null) {
			PrimarySaleTransaction primarySaleTransaction = primarySaleTransactionHelper.get(skuId);
			// A new entry starts as INSERT with a fresh copy of the field list: header fields for
			// -5, SKU fields otherwise.
			if (primarySaleTransaction == null) {
				primarySaleTransaction = new PrimarySaleTransaction(0, 0, skuId, 0);
				primarySaleTransaction.setTransactionStatus(PrimarySaleTransaction.TransactionStatus.INSERT);
				if(skuId==-5){ // header-level pseudo transaction
					primarySaleTransaction.setDynamicFiledForSku(getDynamicFieldsForHeader());
				}else {
					primarySaleTransaction.setDynamicFiledForSku(getDynamicFields());
				}
				primarySaleTransaction.setSkuName(skuName);
			}

			// The comparison runs before the new quantity is set. For example, with stored 5 and
			// current 5, typing 7 keeps NOT_MODIFIED on the first call and then sets 7. The
			// watcher's second call sees 5 ≠ 7 and marks it UPDATE.
			if (primarySaleTransaction.getTransactionStatus() == PrimarySaleTransaction.TransactionStatus.NOT_MODIFIED) {
				if (primarySaleTransaction.getDatabaseQunatityOfSku() != primarySaleTransaction.getCurrentQuantityOfSku()) {
					primarySaleTransaction.setTransactionStatus(PrimarySaleTransaction.TransactionStatus.UPDATE);
				} else {
					primarySaleTransaction.setTransactionStatus(PrimarySaleTransaction.TransactionStatus.NOT_MODIFIED);
				}
			}

			primarySaleTransaction.setCurrentQuantityOfSku(qty);
			primarySaleTransactionHelper.add(skuId, primarySaleTransaction);
		}
	}

	/**
	 * Removes a new sku from the transaction helper, or asks for confirmation before deleting a sku that is already
	 * stored in local db.
	 * 
	 * @param skuId
	 */
	private void removeTransactionFromHelper(int skuId) {
		PrimarySaleTransactionHelper primarySaleTransactionHelper = transactions.get(getKeys());
		if (primarySaleTransactionHelper!=null && primarySaleTransactionHelper.get(skuId)!=null) {
			// A new entry is just dropped and its button tint cleared. A stored one asks first:
			// Yes marks it for delete, and No puts the stored quantity back in the box.
			if (primarySaleTransactionHelper.get(skuId).getTransactionStatus() == PrimarySaleTransaction.TransactionStatus.INSERT) {
				primarySaleTransactionHelper.remove(skuId);
				removeColor(findViewById(skuId + customFieldButtonIdPrefix));
			} else if (primarySaleTransactionHelper.get(skuId).getTransactionStatus() == PrimarySaleTransaction.TransactionStatus.NOT_MODIFIED
					|| primarySaleTransactionHelper.get(skuId).getTransactionStatus() == PrimarySaleTransaction.TransactionStatus.UPDATE) {
				// The message differs when SKU-level extra fields exist, since deleting also drops
				// their values.
				UiUtil.showConfirm(this, getDynamicFields().size() > 0 ? getDeleteConfirmationMessage() : R.string.delete_transaction,
                        new YesListner(skuId), new NoListner(skuId, primarySaleTransactionHelper.get(skuId).getDatabaseQunatityOfSku()));
			}
		}
	}

	/**
	 * Marks the transaction to delete in local db and removes it from the helper, so that UI does not show it and when
	 * online it will delete it from server.
	 * 
	 * @param skuId
	 */
	private void markTransactionToDelete(int skuId) {
		PrimarySaleTransactionHelper primarySaleTransactionHelper = transactions.get(getKeys());
		TblPrimarySaleDao storeDistributorSalesDao = new TblPrimarySaleDao(this);
		PrimarySaleTransaction primarySaleTransaction = primarySaleTransactionHelper.get(skuId);
        try{
            // Marks the local row by its local id; a NullPointerException here is printed and the
            // steps below still run.
            storeDistributorSalesDao.markForDelete(primarySaleTransaction.getLocalDbTxId());
        }catch(NullPointerException e){
            e.printStackTrace();
        }

		// Removed from the helper so the UI stops showing it. The Add button is untinted and
		// disabled, and the delete sync starts at once.
		primarySaleTransactionHelper.remove(skuId);
		View customFieldButton = findViewById(skuId + customFieldButtonIdPrefix);
		removeColor(customFieldButton);
		customFieldButton.setEnabled(false);
		testNetworkConnectionAndUploadDeletePrimarySale();
	}

	/**
	 * Copies the values entered in the dynamic field dialog into the sku's transaction, marking an unchanged
	 * transaction as updated when a value differs.
	 * 
	 * @param skuId
	 *            Sku id
	 * @param dialog
	 *            {@link Dialog}
	 */
	private void storeCustomFieldsData(int skuId, Dialog dialog) {
		PrimarySaleTransactionHelper primarySaleTransactionHelper = transactions.get(getKeys());
		PrimarySaleTransaction primarySaleTransaction = primarySaleTransactionHelper.get(skuId);
		List<TblDynamicFieldAttribute> savedDetails = primarySaleTransaction.getDynamicFiledForSku();
		String value;

		// Each stored attribute is read back from the dialog view whose id is its field id.
		for (TblDynamicFieldAttribute tblDynamicFieldAttribute : savedDetails) {
			View fieldView = dialog.findViewById(tblDynamicFieldAttribute.getFieldId());
			// EditText and Button both extend TextView, so EditText is checked first, Button
			// second and plain TextView last.
			if (fieldView instanceof EditText) {
				value = ((EditText) fieldView).getText().toString().trim();
			} else if (fieldView instanceof Button) {
				TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao();
				int fieldType = tblDynamicFieldAttributeDao.fetchFieldType(tblDynamicFieldAttribute.getFieldId());
				// Image value: a new photo wins, then "" after Delete. Otherwise null keeps the
				// stored value.
				if (fieldType == IMAGE_TYPE) {

					if(image != null && image.length() > 0) {
						value = image;
					} else {
						if (isDeleted) {
							value = "";
						} else {
							value = null;
						}
					}
				} else {
					value = ((Button) fieldView).getText().toString().trim();
					// A button still showing its plain label means nothing was chosen, so it is
					// stored as "".
					if (value.equalsIgnoreCase(tblDynamicFieldAttribute.getFieldLabel())) {
						value = "";
					}

				}
			} else if (fieldView instanceof TextView) {
				value = ((TextView)fieldView).getText().toString().trim();
			} else {
				value = null;
			}

			// Null leaves the stored value untouched. The comparison ignores case, so a case-only
			// change does not turn NOT_MODIFIED into UPDATE, and the stored value must not be
			// null.
			if (value != null) {
				if (!tblDynamicFieldAttribute.getFieldValue().equalsIgnoreCase(value)) {
					if (primarySaleTransaction.getTransactionStatus() == PrimarySaleTransaction.TransactionStatus.NOT_MODIFIED) {
						primarySaleTransaction.setTransactionStatus(PrimarySaleTransaction.TransactionStatus.UPDATE);
					}
				}
				tblDynamicFieldAttribute.setFieldValue(value);
			}
		}
		primarySaleTransaction.setDynamicFiledForSku(savedDetails);
		primarySaleTransactionHelper.add(skuId, primarySaleTransaction);
		transactions.put(getKeys(), primarySaleTransactionHelper);
	}

	private PrimarySaleKey getKeys() {

		// A new key object on every call, so map lookups depend on PrimarySaleKey equality over
		// store and distributor ids.
		return new PrimarySaleKey(storeId, distributerId);
	}

	/**
	 * Restores custom field values if user has done any previous changes.
	 * 
	 * @param skuId
	 *            Sku id
	 * @param button
	 *            Custom field view
	 */
	private void restoreCustomFieldData(int skuId, View button) {

		PrimarySaleTransactionHelper primarySaleTransactionHelper = transactions.get(getKeys());
		// The transaction for this sku must exist; every dialog builder that calls this reads the
		// same entry.
		PrimarySaleTransaction primarySaleTransaction = primarySaleTransactionHelper.get(skuId);

		if (primarySaleTransaction.getDynamicFiledForSku() != null) {
			for (TblDynamicFieldAttribute tblDynamicFieldAttribute : primarySaleTransaction.getDynamicFiledForSku()) {
				if (button.getId() == tblDynamicFieldAttribute.getFieldId()) {
					TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao();
					int fieldType = tblDynamicFieldAttributeDao.fetchFieldType(tblDynamicFieldAttribute.getFieldId());
					// Image fields only relabel the activity's image button; the value itself
					// stays in the attribute.
					if (fieldType == IMAGE_TYPE) {
						if (tblDynamicFieldAttribute.getFieldValue() != null && tblDynamicFieldAttribute.getFieldValue().length() > 0) {
							UiUtil.setViewText(imageButton, getString(R.string.view_image));
							imageButton.setTextColor(getResources().getColor(R.color.blue));
						}
					} else if (!(button instanceof EditText) && (tblDynamicFieldAttribute.getFieldValue().split(",").length)>1){
						continue;
					}else if(tblDynamicFieldAttribute.getFieldValue().length() > 0){
						UiUtil.setViewText(button, tblDynamicFieldAttribute.getFieldValue());
					}
				}

			}
		}

	}

	/**
	 * This shows data to user based on last saved / entered quantities.
	 */
	private void restoreOldData() {
		// The field lists are read once here for the whole restore loop.
		List<TblDynamicFieldAttribute> dynamicFields = getDynamicFields();
		List<TblDynamicFieldAttribute> dynamicFieldsHeader = getDynamicFieldsForHeader();
		int numberOfDynamic = dynamicFields.size();
		int headerFields = dynamicFieldsHeader.size();
		PrimarySaleKey primarySaleKey = getKeys();
		if(transactions.get(primarySaleKey)!=null) {
			for (PrimarySaleTransaction primarySaleTransaction : transactions.get(primarySaleKey)
					.getAll()) {
				View quantityBox = findViewById(primarySaleTransaction.getSkuId());
				// Setting the text fires the box's TextWatcher, which adds the transaction again
				// with the same quantity. The -5 entry has no box, so only its text step is
				// reached before it is skipped.
				UiUtil.setViewText(quantityBox, String.valueOf(primarySaleTransaction.getCurrentQuantityOfSku()));

				if (primarySaleTransaction.getSkuId() == -5) {
					continue;
				}
				// Buttons of rows not rendered come back null, and addColor skips them.
				if (changeColorOfButton(primarySaleTransaction, numberOfDynamic)) {
					Button customField = (Button) findViewById(primarySaleTransaction.getSkuId()
							+ customFieldButtonIdPrefix);
					addColor(customField);
				}
			}
		}

	}

	private boolean changeColorOfButton(PrimarySaleTransaction primarySaleTransaction, int numberOfDynamic) {
		// True unless a new (INSERT) transaction has extra fields and a mandatory one is empty;
		// for example, 3 mandatory with 2 filled gives false. Stored transactions and SKUs without
		// extra fields always count as complete.
		if (primarySaleTransaction.getTransactionStatus() == PrimarySaleTransaction.TransactionStatus.INSERT
				&& numberOfDynamic > 0) {
			int mandatoryFields = 0;
			int savedData = 0;
			for (TblDynamicFieldAttribute dynamicField : primarySaleTransaction.getDynamicFiledForSku()) {
				if (dynamicField.getMandatary() == 1) {
					mandatoryFields += 1;
					if (!dynamicField.getFieldValue().isEmpty()) {
						savedData += 1;
					}
				}
			}
			if (mandatoryFields != savedData) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Before moving data to server, do some validation.
	 * 
	 * @return Boolean
	 */
	private boolean validateTransactions() {
		// A missing helper fails validation with no alert.
		if (transactions.get(getKeys()) == null) {
			return false;
		}

		boolean value = ((CheckBox)findViewById(R.id.salesDoneToggleBtn)).isChecked();
		// With "no sales" ticked, only the reason matters.
		if (value) {
			if (reasonId == 0) {
				UiUtil.showAlert(this, getString(R.string.alertHeader_text),
						getString(R.string.please_select_a_valid_reason));
				return false;
			}else {
				return true;
			}
		}
		// && binds tighter than ||: the check fails on an empty helper, or on one whose single
		// entry is the header -5. For example, [-5] fails and [-5, 12] passes.
		if (transactions.get(getKeys()).getAll().size() == 0 || transactions.get(getKeys()).getAll().size() == 1
				&& transactions.get(getKeys()).getAll().get(0).getSkuId()== -5) {
			showOneSkuAlert();
			return false;
		}

		int numberOfDynamic = getDynamicFields().size();

		for (PrimarySaleTransaction primarySaleTransaction : transactions.get(getKeys()).getAll()) {
			// Only new or changed entries are checked; unchanged stored entries are skipped.
			if (primarySaleTransaction.getTransactionStatus() == PrimarySaleTransaction.TransactionStatus.INSERT
					|| primarySaleTransaction.getTransactionStatus() == PrimarySaleTransaction.TransactionStatus.UPDATE) {
				/* first field validation */
				if (primarySaleTransaction.getCurrentQuantityOfSku() < 0) {
					// Negative quantities are rejected unless the screen title is "Report
					// Available Stock".
					if(!getTitle().equals("Report Available Stock")) {
							UiUtil.showAlert(PrimarySaleActivity.this, getString(R.string.alert), "Please fill valid quantity for the " + projectslabels.getSkusLabel() + " " + primarySaleTransaction.getSkuName());
							return false;
					}
				}

				if (primarySaleTransaction.getDynamicFiledForSku() == null
						|| primarySaleTransaction.getDynamicFiledForSku().size() <= 0) {
					continue;
				}

				for (TblDynamicFieldAttribute tblDynamicFieldAttribute : primarySaleTransaction.getDynamicFiledForSku()) {
					// A mandatory field that is empty or still holds its plain label fails. The
					// header entry has an empty sku name, so it gets the generic message.
					if (tblDynamicFieldAttribute.getMandatary() == 1
							&& (tblDynamicFieldAttribute.getFieldValue().isEmpty() || tblDynamicFieldAttribute
									.getFieldValue().equals(tblDynamicFieldAttribute.getFieldLabel()))) {
						if(primarySaleTransaction.getSkuName().isEmpty()){
							UiUtil.showAlert(PrimarySaleActivity.this, getString(R.string.alertHeader_text),
								 getString(R.string.mandatory_additional_information));
						}else {
							UiUtil.showAlert(PrimarySaleActivity.this, getString(R.string.alertHeader_text),
									"Please enter mandatory additional information details for the " + projectslabels.getSkusLabel() + " " + primarySaleTransaction.getSkuName());
						}
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Shows alert to allow user to save at least one sku's quantity.
	 */
	private void showOneSkuAlert() {
		UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text),
				"Please enter data for at least one " + projectslabels.getSkusLabel());
	}

	/**
	 * Deletes saved no-order transactions of the store and then inserts or updates each transaction according to its
	 * status.
	 */
	private void saveSales() {
		TblPrimarySaleDao storeDistributorSalesDao = new TblPrimarySaleDao(this);
		TblPrimaryDynamicDao storeDistributorSalesDaoDynamicDao = new TblPrimaryDynamicDao(this);
		// Earlier no-order records of this store are deleted first so they are not kept alongside
		// sales.
		storeDistributorSalesDao.deleteNoOrderTransactions(storeId);
		for (PrimarySaleTransaction primarySaleTransaction : transactions.get(getKeys()).getAll()) {
			// Rows are written by status: INSERT creates rows, UPDATE rewrites them by local id,
			// and NOT_MODIFIED is left as stored.
			switch (primarySaleTransaction.getTransactionStatus()) {
			case NOT_MODIFIED:
				break;
			case INSERT:
				insertNewRecored(storeDistributorSalesDao, storeDistributorSalesDaoDynamicDao,
						primarySaleTransaction);
				break;
			case UPDATE:
				updateExistingRecord(storeDistributorSalesDao, storeDistributorSalesDaoDynamicDao,
						primarySaleTransaction);
				break;
			}
		}
	}

	/**
	 * Update the existing transaction related to a sale.
	 * 
	 * @param tblPrimarySaleDao
	 *            {@link TblPrimarySaleDao}
	 * @param tblPrimarySaleDynamicDao
	 *            {@link TblPrimaryDynamicDao}
	 * @param primarySaleTransaction
	 *            {@link PrimarySaleTransaction}
	 */
	private void updateExistingRecord(TblPrimarySaleDao tblPrimarySaleDao,
									  TblPrimaryDynamicDao tblPrimarySaleDynamicDao, PrimarySaleTransaction primarySaleTransaction) {
		// The stored row is rewritten by its local id with the current quantity, GPS and time. Its
		// extra fields are then updated as header or SKU type depending on whether the sku id is
		// -5.
		TblPrimarySale tblPrimarySale = new TblPrimarySale(primarySaleTransaction.getSkuId(),
				primarySaleTransaction.getCurrentQuantityOfSku(), CurrentUserDetails.getGpsLocation(),
				CurrentUserDetails.getGpsAccuracy());
		tblPrimarySale.setGpsLocation(CurrentUserDetails.getGpsLocation());
		tblPrimarySale.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
		tblPrimarySale.setDistributorId(distributerId);
		tblPrimarySale.setId(primarySaleTransaction.getLocalDbTxId());
		tblPrimarySale.setProjectId(CurrentUserDetails.getProjectId());
		tblPrimarySale.setUserId(CurrentUserDetails.getUserId());
		tblPrimarySale.setCreatedDate(DateUtil.getCurrentDateWithTime());
		tblPrimarySaleDao.updateCurrentDateTransaction(tblPrimarySale);
		if (primarySaleTransaction.getDynamicFiledForSku() != null && primarySaleTransaction.getDynamicFiledForSku().size() > 0) {
			if (primarySaleTransaction.getSkuId() == -5) {
				updateDynamicFieldDetails(primarySaleTransaction.getLocalDbTxId(), tblPrimarySaleDynamicDao,
						primarySaleTransaction.getDynamicFiledForSku(),
						DynamicFieldTypeForScreen.PRIMARY_SALE_HEADER.getFieldTypeValue());
			} else {
				updateDynamicFieldDetails(primarySaleTransaction.getLocalDbTxId(), tblPrimarySaleDynamicDao,
						primarySaleTransaction.getDynamicFiledForSku(),
						DynamicFieldTypeForScreen.PRIMARY_SALE.getFieldTypeValue());
			}
		}
	}

	/**
	 * Inserts new entry of sales quantity.
	 * 
	 * @param tblPrimarySaleDao
	 *            {@link TblPrimarySaleDao}
	 * @param tblPrimarySaleDynamicDao
	 *            {@link TblPrimaryDynamicDao}
	 * @param primarySaleTransaction
	 *            {@link PrimarySaleTransaction}
	 */
	private void insertNewRecored(TblPrimarySaleDao tblPrimarySaleDao,
			TblPrimaryDynamicDao tblPrimarySaleDynamicDao, PrimarySaleTransaction primarySaleTransaction) {
		// Price is stored as 0.0 with the project's price type flag.
		TblPrimarySale tblPrimarySale = new TblPrimarySale(primarySaleTransaction.getSkuId(),
				primarySaleTransaction.getCurrentQuantityOfSku(), CurrentUserDetails.getGpsLocation(),
				CurrentUserDetails.getGpsAccuracy());
		tblPrimarySale.setGpsLocation(CurrentUserDetails.getGpsLocation());
		tblPrimarySale.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
		tblPrimarySale.setDistributorId(distributerId);
		tblPrimarySale.setProjectId(CurrentUserDetails.getProjectId());
		tblPrimarySale.setUserId(CurrentUserDetails.getUserId());
		tblPrimarySale.setCreatedDate(DateUtil.getCurrentDateWithTime());
		tblPrimarySale.setPrice(0.0);
		tblPrimarySale.setPriceType(projectslabels.getPrimaryPriceTypeFlag());
		tblPrimarySaleDao.insertMasterLocal(tblPrimarySale);
		// Extra fields are linked through getHighestId, so they rely on it returning the id of the
		// row just inserted. Header fields go through saveDynamicFieldDetails and SKU fields
		// through insertUpdate.
		if (primarySaleTransaction.getDynamicFiledForSku() != null && primarySaleTransaction.getDynamicFiledForSku().size() > 0) {
			if (primarySaleTransaction.getSkuId() == -5) {
				saveDynamicFieldDetails((int)tblPrimarySaleDao.getHighestId(), tblPrimarySaleDynamicDao,
						primarySaleTransaction.getDynamicFiledForSku(),
						DynamicFieldTypeForScreen.PRIMARY_SALE_HEADER.getFieldTypeValue());
			} else {
				tblPrimarySaleDynamicDao.insertUpdate(primarySaleTransaction, tblPrimarySaleDao.getHighestId(),
						DynamicFieldTypeForScreen.PRIMARY_SALE, CurrentUserDetails.getProjectId());
			}
		}
		/* Save the details needed. */
		saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), distributerId, 0, 34);
		PlannedStoreListHelper.updateStoreVisitStatus(this, storeId);
	}

	/**
	 * Closes the screen.
	 */
	private class YesListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}
	}

	/**
	 * Yes on the delete confirmation: marks the stored transaction for delete and starts the
	 * delete sync.
	 */
	private class YesListner implements DialogInterface.OnClickListener {

		private final int skuId;

		public YesListner(int skuId) {
			this.skuId = skuId;

		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			markTransactionToDelete(skuId);
		}
	}

	/**
	 * No on the delete confirmation: puts the stored quantity back in the box. This fires its
	 * TextWatcher again, so the transaction keeps that quantity.
	 */
	private class NoListner implements DialogInterface.OnClickListener {

		private final int skuid;

		private final int qty;

		public NoListner(int skuid, int qty) {
			this.skuid = skuid;
			this.qty = qty;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			UiUtil.setViewText(findViewById(skuid), String.valueOf(qty));
		}
	}

	/**
	 * Whenever user selects values from a options list, this will set selected values to its respective view and
	 * update the store, distributor, brand, category or product selection.
	 * 
	 * @see DynamicElementClickListener
	 */
	private class ListItemClickListenerWitoutCursor implements AdapterView.OnItemClickListener {

		/**
		 * Reads id, name and last-visit text from the hidden TextViews listitemid, listitemtext
		 * and listitemstatus of the tapped row, so every list layout used with it needs all three.
		 * Dependent selections are reset before the new value is applied.
		 */
		private int viewId;
		private ArrayList<TblDistributor> list;

		public ListItemClickListenerWitoutCursor(int viewId, ArrayList<TblDistributor> list) {
			this.viewId = viewId;
			this.list = list;
		}

		public ListItemClickListenerWitoutCursor(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			resetViewsText(viewId);
			TextView listitemid = (TextView) view.findViewById(R.id.listitemid);
			String currentId = listitemid.getText().toString();
			TextView listitemtext = (TextView) view.findViewById(R.id.listitemtext);
			String currentName = listitemtext.getText().toString();
			TextView listitemstatus = (TextView) view.findViewById(R.id.listitemstatus);
			String lastVisit = listitemstatus.getText().toString();

			View targetView = findViewById(viewId);
			// Store choice: a store failing the image/location check is sent to image capture and
			// nothing else changes. Otherwise storeId is set, the single distributor (if exactly
			// one) is taken, and the screen and brand chain are rebuilt.
			if(viewId == R.id.selectStoreBtn) {
				userStoreAssignId = Integer.parseInt(currentId);
				StoreValidateUtil storeValidateUtil = createNewStoreValidator(currentId);
				if (!storeValidateUtil.validateStoreImageAndLocation()) {
					callStoreImageCaptureActivity(lastVisit, currentName, currentId);
					UiUtil.closeDialog();
					return;
				}
				storeId = Integer.parseInt(currentId);
				// Fetch Distributer
				if (storeId != 0) {
					list = new TblUserDistributorDao(PrimarySaleActivity.this).fetchDistributorList();
					if(list.size() == 0){
						list = new TblDistributorDao(PrimarySaleActivity.this).fetchDist();
					}

					distributerId = Integer.parseInt(getIdAndSetElementTextWitoutCursor(list, R.id.selectDistributer));
					initalizeScreenComponents();
				}
				getSubcategoryOfSingleCategory(R.id.selectBrandBtn);
			}
			// The chosen name replaces the prompt on the tapped button.
			if (targetView instanceof Button) {
				((Button) findViewById(viewId)).setText(currentName);
			}
			if (viewId == R.id.selectDistributer) {
				distributerId = Integer.parseInt(currentId);
				TblDistributor tblDistributor = new TblDistributor();
				tblDistributor.setDistributorId(distributerId);
				// Finds the GPS by indexOf with a TblDistributor holding only the id, which relies
				// on TblDistributor equality over distributor id; an id not in distributors gives
				// -1 and get throws.
				distributerGps = distributors.get(distributors.indexOf(tblDistributor)).getGps();
				if(!checkDistance(distributerGps)){
					UiUtil.showInfoAlert(PrimarySaleActivity.this, "You are too far away from the actual distributor location", new PrimarySaleActivity.YesListener());
				}
                searchText = "";
                // This closes the distributor dialog opened by doShowDistributorList, not
                // the generic list dialog closed at the end of this method.
                dialog.dismiss();
				// Runs after distributerId changes, so a helper for the new key is created or
				// reused before the rows are rebuilt.
				initalizeScreenComponents();
				findViewById(R.id.labelLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.testLayout).setVisibility(View.VISIBLE);
			}
			// Brand, category and product choices set their id, auto-fill single-item children
			// below them and rebuild the SKU list from the database.
			if (viewId == R.id.selectBrandBtn) {
				brandId = Integer.parseInt(currentId);
				getSubcategoryOfSingleCategory(R.id.selectProductCatBtn);
				filterSelected = true;
				createDesign();
			}
			if (viewId == R.id.selectProductCatBtn) {
				productCategoryId = Integer.parseInt(currentId);
				// Create subcategory if single entry is found
				getSubcategoryOfSingleCategory(R.id.selectProductBtn);
				filterSelected = true;
				createDesign();
			}
			if (viewId == R.id.selectProductBtn) {
				productId = Integer.parseInt(currentId);
				filterSelected = true;
				createDesign();
			}
			// Closes the option list dialog opened through UiUtil.
			UiUtil.closeDialog();
		}
	}

	/**
	 * Based on item selected from list view, this shows respective value in its parent view which was clicked to show
	 * the options list.
	 * 
	 * @see ListItemClickListenerWitoutCursor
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
			// Writes the chosen option onto the single-select button that opened the list, then
			// closes that list's own dialog.
			TextView listitemtext = (TextView) view.findViewById(R.id.listitemtext);
			String currentName = listitemtext.getText().toString();

			View targetView = this.view;
			if (targetView instanceof Button) {
                ((Button) this.view).setText(currentName);
			}
			dialog.dismiss();
		}

	}

	@Override
	public boolean onQueryTextSubmit(String query) {

		// Submit is consumed without action, because filtering already runs on each change.
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Every keystroke reloads from the database and rebuilds the first page, since loadMore is
		// false here.
		searchWord = newText;
		createDesign();
		return true;
	}

	/**
	 * If the list holds exactly one distributor, shows its name on the given button and returns its id.
	 *
	 * @param distributorList
	 *            Distributor list
	 * @param id
	 *            Id of the view whose text should be set
	 * @return Distributor id, or "0" if the list does not hold exactly one item
	 */
	private String getIdAndSetElementTextWitoutCursor(ArrayList<TblDistributor> distributorList, int id) {
		String currentId = "0";
		// Callers parse the result with Integer.parseInt, so "0" gives id 0, meaning nothing
		// selected.
		if (distributorList.size() == 1) {
			currentId = distributorList.get(0).getDistributorId() + "";
			String itemName = distributorList.get(0).getName();
			if (findViewById(id) instanceof Button) {
				((Button) findViewById(id)).setText(itemName);
			}
		}
		return currentId;
	}

	/**
	 * Same single-item rule as above for products: the name is written on the button and the id
	 * returned, or "0".
	 */
	private  String getIdAndSetElementTextProductWitoutCursor(ArrayList<TblProduct> productList, int id) {
		String currentId = "0";
		if (productList.size() == 1) {
			currentId = productList.get(0).getProductId() + "";
			String itemName = productList.get(0).getProductName();
			if (findViewById(id) instanceof Button) {
				((Button) findViewById(id)).setText(itemName);
			}
		}
		return currentId;
	}

	/**
	 * Same single-item rule for brands.
	 */
	private  String getIdAndSetElementTextBrandWitoutCursor(ArrayList<TblBrands> brandList, int id) {
		String currentId = "0";
		if (brandList.size() == 1) {
			currentId = brandList.get(0).getBrandId() + "";
			String itemName = brandList.get(0).getBrandName();
			if (findViewById(id) instanceof Button) {
				((Button) findViewById(id)).setText(itemName);
			}
		}
		return currentId;
	}

	/**
	 * Same single-item rule for categories.
	 */
	private  String getIdAndSetElementTextCategoryWitoutCursor(ArrayList<TblProductCategory> categoryList, int id) {
		String currentId = "0";
		if (categoryList.size() == 1) {
			currentId = categoryList.get(0).getProductCategoryId() + "";
			String itemName = categoryList.get(0).getProductCategoryName();
			if (findViewById(id) instanceof Button) {
				((Button) findViewById(id)).setText(itemName);
			}
		}
		return currentId;
	}

	@Override
	public void onSetDate(int fieldId, int year, int month, int day) {

		// Formats day and month as two digits and the year as four, joined with dashes as
		// day-month-year. The month is used as received, and the button is looked up in myDialog.
		DecimalFormat decimalFormat = new DecimalFormat("00");
		String fieldValue = decimalFormat.format(month);
		fieldValue = decimalFormat.format(day) + "-" + fieldValue + "-" + new DecimalFormat("0000").format(year);
		Button button = (Button) myDialog.findViewById(fieldId);
		if (button != null) {
			button.setText(fieldValue);
		}
	}

	private int getDeleteConfirmationMessage() {
		// Message used when SKU-level extra fields exist.
		return R.string.delete_primary_sale;
	}

	private boolean checkDistance(String distributerPoint) {
		// The role-based tolerance (lookup argument 6) is tried first, then the project tolerance;
		// either applies only when GPS detection is on, and with neither the check passes. A
		// negative distance passes. Otherwise distance × 1000 is compared with the tolerance; for
		// example 0.35 × 1000 = 350 against 200 fails.
		int distributerTolerance = CommonUtil.getToleranceValueBasedOnRole(6, CurrentUserDetails.getProjectId());
		if( distributerTolerance!=0 && new TblUsersDao().fetchDetectGpsStatus()!=0){
			PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
			float distance = plannedStoreListHelper.calculateStoreDistance(distributerPoint);
			if(distance<0){
				return true;
			}
			if(distance*1000>distributerTolerance){
				return false;
			}else {
				return true;
			}
		}else if(new TblProjectsDao().fetchToleranceValue() != 0 && new TblUsersDao().fetchDetectGpsStatus()!=0){
			PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
			float distance = plannedStoreListHelper.calculateStoreDistance(distributerPoint);
			if(distance<0){
				return true;
			}
			if(distance*1000>new TblProjectsDao().fetchToleranceValue()){
				return false;
			}else {
				return true;
			}
		}else {
			return true;
		}
	}

	private void openDialog() {
		TblPrimarySaleDao primarySale = new TblPrimarySaleDao();
		TblPrimarySale primarySales = new TblPrimarySale();
		Dialog dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.dialog_order_fulfilment, null);
		dialog.setContentView(customView);
		dialog.setTitle("Order Summary");
		dialog.setCancelable(false);
		TextView tvTotalLinesSold = (TextView) dialog.findViewById(R.id.tv_total_lines_sold);
		TextView tvTotalQuantity = (TextView) dialog.findViewById(R.id.tv_total_quantity);
		TextView tvTotalValue = (TextView) dialog.findViewById(R.id.tv_total_value);
		TextView ivSave = (TextView) dialog.findViewById(R.id.iv_save);
		TextView ivCancel = (TextView) dialog.findViewById(R.id.iv_cancel);
		TextView saveAndViewTxt = (TextView) dialog.findViewById(R.id.text_save_and_view);

		RecyclerView rlOrderedQuantity = (RecyclerView) dialog.findViewById(R.id.rl_ordered_quantity);
		rlOrderedQuantity.setLayoutManager(new LinearLayoutManager(mContext));
		// The adapter gets the same price flag used for the price row in the SKU details dialog.
		boolean showTotalValue = new TblPrimarySalePriceDao().checkPrice();
		OrderSummaryAdapter orderSummaryAdapter = new OrderSummaryAdapter(mContext, arlOrderSummary, showTotalValue);
		rlOrderedQuantity.setAdapter(orderSummaryAdapter);
		TblProjectsDao projectsDao =new TblProjectsDao();
		tvTotalLinesSold.setVisibility(View.VISIBLE);
		tvTotalValue.setVisibility(View.VISIBLE);
		tvTotalQuantity.setVisibility(View.VISIBLE);

		hidePrimaryOrderPdfFlag = projectsDao.getHidePrimaryOrderPdfFlag(CurrentUserDetails.getProjectId());
		// A flag of 1 hides "save and view", so only plain save and cancel remain.
		if(hidePrimaryOrderPdfFlag == 1){
			saveAndViewTxt.setVisibility(View.GONE);
		}else{
			saveAndViewTxt.setVisibility(View.VISIBLE);
		}

		tvTotalLinesSold.setText("Total Lines Sold (TLS): "+ arlOrderSummary.size());
		tvTotalLinesSold.setGravity(Gravity.LEFT);
		tvTotalQuantity.setText(String.format(Locale.getDefault(), "Total Quantity              : "+ orderSummaryAdapter.totalQuantity()));
		tvTotalQuantity.setGravity(Gravity.LEFT);
		// Total value is shown with two decimals, taken from the adapter's sum.
		tvTotalValue.setText(String.format(Locale.getDefault(), "Total Value                   : %.2f", orderSummaryAdapter.totalValue()));
		tvTotalValue.setGravity(Gravity.LEFT);

		saveAndViewTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Distance is checked again before saving; when too far, the alert closes the
				// screen and nothing is saved.
				if(!checkDistance(distributerGps)) {
					UiUtil.showInfoAlert(PrimarySaleActivity.this, "You are too far away from the actual distributor location", new PrimarySaleActivity.YesListener());
				} else {
					saveSales();
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					// Online, the upload starts behind a progress dialog with buttonType set.
					// Offline, the PDF is written at once without an order code and success is
					// shown.
					if (Gac.getInstance().isNetworkAvailable()) {
						progressDialog = ProgressDialog.show(PrimarySaleActivity.this, null, "Fetching", false, false);
						buttonType = true;
						testNetworkConnectionAndUploadPrimarySale();
					} else {
						createPdfFile(false);
						showSuccessMessageAndMoveBack(R.string.secondarySalesUpdated_Text);
					}
				}
			}
		});

		// The dialog is shown once; the second isShowing check below prevents showing it twice.
		if (!dialog.isShowing()){
			dialog.show();
		}

		ivSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Plain save: write rows, close the summary, show success and start the upload,
				// without any PDF.
				saveSales();
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				showSuccessMessageAndMoveBack(R.string.secondarySalesUpdated_Text);
				testNetworkConnectionAndUploadPrimarySale();
			}
		});

		ivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel saves nothing; the summary lines stay until the next save tap rebuilds
				// them.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

			}
		});
		if (!dialog.isShowing()){
			dialog.show();
		}

	}

	public void createPdfFile(boolean isOrderCodeAvailable) {
		// Document and file errors are printed and not passed on to the caller.
		try{
			createPDF(isOrderCodeAvailable);
		}catch (FileNotFoundException e){
			e.printStackTrace();
		}catch (DocumentException e){
			e.printStackTrace();
		}

	}

	public void createPDF(boolean isOrderCodeAvailable) throws FileNotFoundException, DocumentException {
		int orderCode= 0;
		TblPrimarySaleDao tblPrimarySaleDao = new TblPrimarySaleDao();
		Log.d("tag45", "Val:" + orderCode);
		Log.d("tag45", "Val1:" + CurrentUserDetails.getProjectId());
		Log.d("tag45", "Val2:" + storeId);
		Log.d("tag45", "Val3:" + distributerId);
		// The order code is fetched only when the caller has one available. The query uses the
		// current date string with six zeros appended, parsed as a long, and 0 prints as "Not
		// Available".
		if (isOrderCodeAvailable){
			long date = Long.parseLong(DateUtil.getCurrntDate()+"000000");
			orderCode = tblPrimarySaleDao.getOrderCode(CurrentUserDetails.getProjectId(),distributerId,date);
			Log.d("tag45", "Val:" + orderCode);
		}

		TblDistributorDao tblDistributorDao = new TblDistributorDao();
		TblUsers tblUsers = new TblUsersDao().getUser(CurrentUserDetails.getUserId());
		TblDistributor tblDistributor = tblDistributorDao.fetchDistributorDetail(distributerId);
		String outletCodeValue = projectslabels.getOutletLabel()+" Code : ";
		String outletName = projectslabels.getOutletLabel()+" : ";
		String userName = tblUsers.getFirstName()+" "+tblUsers.getLastName();
		String outletCode =  tblDistributor.getClientDistCode();
		String distributorName = tblDistributor.getName();
		String distributorAddress = tblDistributor.getAddress();
		String city = tblDistributor.getCityName();
		String address = distributorAddress != null ? distributorAddress : "";
		tblDistributor.getName();
		String owner = tblDistributor.getOwnerName();
		// Missing owner and mobile print as empty text instead of "null".
		owner = owner == null? "":owner;
		String number = tblDistributor.getMobile();
		number = number == null? "":number;

		String orderCodeValue = orderCode == 0 ? "Not Available" : String.valueOf(orderCode);

		Document document = new Document(PageSize.A4);
		Font valueFont = new Font(Font.FontFamily.HELVETICA, 20);
		Font headerFont = new Font(Font.FontFamily.HELVETICA, 15);

		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			Date dateObj = Calendar.getInstance().getTime();
			String dateFile = formatter.format(dateObj);
			String outletFileCode = String.valueOf(tblDistributor.getCode());
			String userId = String.valueOf(CurrentUserDetails.getUserId());
			// File name is userId_distributorCode_yyyyMMdd.pdf, for example "17_4051_" followed by
			// the date. It is written to the public Documents directory, so the same user,
			// distributor and day write to the same file.
			String item = userId+"_"+outletFileCode+"_"+dateFile;
			item = item + ".pdf";
			file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), item);
			PdfWriter.getInstance(document, new FileOutputStream(file));
			document.open();
			try {
				// Two-column header block of ten borderless cells; the last cell is blank to fill
				// the grid.
				PdfPTable upTable = new PdfPTable(2);
				upTable.setWidthPercentage(100);
				upTable.setWidths(new float[]{50f, 50f});
				cell = new PdfPCell(new Phrase("Order Code : "+orderCodeValue, valueFont));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPadding(10);
				cell.setBorder(0);
				upTable.addCell(cell);

				cell = new PdfPCell(new Phrase("SE : "+ userName, valueFont));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPadding(10);
				cell.setBorder(0);
				upTable.addCell(cell);

				cell = new PdfPCell(new Phrase(outletCodeValue + outletCode, valueFont));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPadding(10);
				cell.setBorder(0);
				upTable.addCell(cell);

				cell = new PdfPCell(new Phrase(outletName + distributorName, valueFont));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPadding(10);
				cell.setBorder(0);
				upTable.addCell(cell);

				cell = new PdfPCell(new Phrase("City : "+city, valueFont));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPadding(10);
				cell.setBorder(0);
				upTable.addCell(cell);

				cell = new PdfPCell(new Phrase("Address : "+address, valueFont));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPadding(10);
				cell.setBorder(0);
				upTable.addCell(cell);

				cell = new PdfPCell(new Phrase("Contact Person : "+owner, valueFont));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPadding(10);
				cell.setBorder(0);
				upTable.addCell(cell);

				cell = new PdfPCell(new Phrase("Number : "+number, valueFont));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPadding(10);
				cell.setBorder(0);
				upTable.addCell(cell);


				SimpleDateFormat sdf = new SimpleDateFormat("d-MMM-yy hh:mm:ss");
				Date date = Calendar.getInstance().getTime();
				String dateString = sdf.format(date);
				cell = new PdfPCell(new Phrase("Order Date: " + dateString, valueFont));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPadding(10);
				cell.setBorder(0);
				upTable.addCell(cell);

				cell = new PdfPCell(new Phrase(" ", valueFont));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPadding(10);
				cell.setBorder(0);
				upTable.addCell(cell);

				document.add(upTable);

				String dashedLine = "";
				// One dash per 3 points of two thirds of the page width minus 9; for A4's
				// 595-point width, 595 × 2 / 3 − 9 ≈ 387.7, giving 130 dashes.
				for(int dotno = 0;dotno < document.getPageSize().getWidth() * 2 / 3 - 9; dotno=dotno+3){
					dashedLine = dashedLine+"-";
				}
				document.add( new Paragraph( dashedLine) );

				boolean rate = false;
				// Any line with a price above 0 selects the four-column table with line totals;
				// otherwise a two-column quantity-only table is used.
				if (arlOrderSummary.size() > 0){
					for(OrderSummaryModel orderSummaryModel: arlOrderSummary){
						if (orderSummaryModel != null && orderSummaryModel.getSkuPrice() > 0) {
							rate = true;
							break;
						}
					}
				}
				if (!rate){
					// without product price table sample
					PdfPTable productTableValue = new PdfPTable(2);
					productTableValue.setWidthPercentage(100);
					productTableValue.setSpacingBefore(20f);
					productTableValue.setSpacingAfter(20f);
					productTableValue.setWidths(new float[]{50f, 50f});
					int totalOrderQty = 0;
					cell = new PdfPCell();
					cell.setColspan(2);
					cell = new PdfPCell(new Phrase(projectslabels.getSkusLabel(), headerFont));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPadding(10);
					productTableValue.addCell(cell);
					cell = new PdfPCell(new Phrase("Qty", headerFont));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPadding(10);
					productTableValue.addCell(cell);
					cell = new PdfPCell();
					cell.setColspan(2);
					for (OrderSummaryModel orderSummaryModel: arlOrderSummary){
						if (orderSummaryModel != null) {
							// The quantity total adds up the lines of the non-null summary rows
							// only.
							totalOrderQty += orderSummaryModel.getQuantity();
							cell = new PdfPCell(new Phrase(orderSummaryModel.getSkuName(), headerFont));
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							cell.setPadding(10);
							productTableValue.addCell(cell);

							cell = new PdfPCell(new Phrase(orderSummaryModel.getQuantity() + "", headerFont));
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							cell.setPadding(10);
							productTableValue.addCell(cell);
						}
					}
					document.add(productTableValue);
					document.add( new Paragraph( dashedLine) );

					PdfPTable totalOrderValueTable = new PdfPTable(2);
					totalOrderValueTable.setWidthPercentage(100);
					totalOrderValueTable.setSpacingBefore(20f);
					totalOrderValueTable.setSpacingAfter(20f);
					totalOrderValueTable.setWidths(new float[]{50f, 50f});
					cell = new PdfPCell(new Phrase(""));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setPadding(10);
					cell.setBorder(0);
					totalOrderValueTable.addCell(cell);

					cell = new PdfPCell(new Phrase("Total order qty : " + totalOrderQty, valueFont));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(0);
					cell.setPadding(10);
					totalOrderValueTable.addCell(cell);
					document.add(totalOrderValueTable);
				}else {
					// with product price table sample
					PdfPTable productTableValue = new PdfPTable(4);
					productTableValue.setWidthPercentage(100);
					productTableValue.setSpacingBefore(20f);
					productTableValue.setSpacingAfter(20f);
					productTableValue.setWidths(new float[]{25f, 25f, 25f, 25f});
					int totalOrderQty = 0;
					double totalOrderValue = 0;
					cell = new PdfPCell();
					cell.setColspan(4);
					cell = new PdfPCell(new Phrase(projectslabels.getSkusLabel(), headerFont));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPadding(10);
					productTableValue.addCell(cell);
					cell = new PdfPCell(new Phrase("Qty", headerFont));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPadding(10);
					productTableValue.addCell(cell);
					cell = new PdfPCell(new Phrase("Price", headerFont));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPadding(10);
					productTableValue.addCell(cell);
					cell = new PdfPCell(new Phrase("Total", headerFont));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPadding(10);
					productTableValue.addCell(cell);
					cell = new PdfPCell();
					cell.setColspan(4);
					for (OrderSummaryModel orderSummaryModel: arlOrderSummary){
						if (orderSummaryModel != null) {
							totalOrderQty += orderSummaryModel.getQuantity();
							// Value total sums the already rounded line totals from
							// savePrimarySales.
							totalOrderValue += orderSummaryModel.getTotalPrice();
							cell = new PdfPCell(new Phrase(orderSummaryModel.getSkuName(), headerFont));
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							cell.setPadding(10);
							productTableValue.addCell(cell);

							cell = new PdfPCell(new Phrase(orderSummaryModel.getQuantity() + "", headerFont));
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							cell.setPadding(10);
							productTableValue.addCell(cell);

							cell = new PdfPCell(new Phrase(orderSummaryModel.getSkuPrice() + "", headerFont));
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							cell.setPadding(10);
							productTableValue.addCell(cell);

							cell = new PdfPCell(new Phrase(orderSummaryModel.getTotalPrice() + "", headerFont));
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							cell.setPadding(10);
							productTableValue.addCell(cell);
						}
					}
					document.add(productTableValue);

					document.add( new Paragraph( dashedLine) );

					PdfPTable totalOrderValueTable = new PdfPTable(2);
					totalOrderValueTable.setWidthPercentage(100);
					totalOrderValueTable.setSpacingBefore(20f);
					totalOrderValueTable.setSpacingAfter(20f);
					totalOrderValueTable.setWidths(new float[]{50f, 50f});
					if (rate) {
						cell = new PdfPCell(new Phrase(""));
						cell.setHorizontalAlignment(Element.ALIGN_LEFT);
						cell.setPadding(10);
						cell.setBorder(0);
						totalOrderValueTable.addCell(cell);

						cell = new PdfPCell(new Phrase("Total order qty : " + totalOrderQty, valueFont));
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						cell.setBorder(0);
						cell.setPadding(10);
						totalOrderValueTable.addCell(cell);

						cell = new PdfPCell(new Phrase(""));
						cell.setHorizontalAlignment(Element.ALIGN_LEFT);
						cell.setPadding(10);
						cell.setBorder(0);
						totalOrderValueTable.addCell(cell);

						cell = new PdfPCell(new Phrase("Total Order value : "+ totalOrderValue, valueFont));
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						cell.setBorder(0);
						cell.setPadding(10);
						totalOrderValueTable.addCell(cell);
					} else {
						cell = new PdfPCell(new Phrase(""));
						cell.setHorizontalAlignment(Element.ALIGN_LEFT);
						cell.setPadding(10);
						cell.setBorder(0);
						totalOrderValueTable.addCell(cell);

						cell = new PdfPCell(new Phrase("Total order qty : " + totalOrderQty, valueFont));
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						cell.setBorder(0);
						cell.setPadding(10);
						totalOrderValueTable.addCell(cell);
					}
					document.add(totalOrderValueTable);

				}
			} catch (DocumentException e) {
				Log.e("PDFCreator", "DocumentException:" + e);
			} finally {
				// Always close the document, try to show it and finish the flow.
				document.close();
				if(file.exists()){
					Uri uri=Uri.fromFile(file);
					Intent intent=new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".b.provider", file),"application/pdf");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					try {
						startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
				// Only the order-code path ends the flow here; the offline caller shows its own
				// success message.
				if (isOrderCodeAvailable){
					if (progressDialog !=null && progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					showSuccessMessageAndMoveBack(R.string.secondarySalesUpdated_Text);
				}
			}
		} catch (Exception e) {
			// Any other failure, such as the file not opening, still dismisses the progress dialog
			// and, on the order-code path, shows success and closes the screen.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (isOrderCodeAvailable) {
				showSuccessMessageAndMoveBack(R.string.secondarySalesUpdated_Text);
			}
			e.printStackTrace();
		}
	}
}
