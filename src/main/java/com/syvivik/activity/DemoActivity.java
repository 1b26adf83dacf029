package com.syvivik.activity;

import android.app.Activity;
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
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvivik.R;
import com.syvivik.database.TblBrands;
import com.syvivik.database.TblDemo;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.TblBrandsDao;
import com.syvivik.database.dao.TblDemoDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DialogComponentValidator;
import com.syvivik.util.DynamicComponentUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.util.ElementValidator;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.ModuleIdentifierForTransaction;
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

/**
 * Acts as the SearchView listener for the list filter and as the callback target of
 * DatePickerDialogHelper, which reports picked dates through onSetDate.
 */
public class DemoActivity extends BaseActivity implements SearchView.OnQueryTextListener, DatePickerDialogHelper.IDatePickerInterface {

	private static final String TAG = DemoActivity.class.getSimpleName();
	/**
	 * Request code passed to startActivityForResult for the photo screen; onActivityResult handles
	 * this code and also 100 in the same way.
	 */
	private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;
	/**
	 * Base value for the ids of the per-row add buttons: each button's id is this value plus the
	 * SKU id.
	 */
	private static final int customFieldButtonIdPrefix = R.bool.abc_action_bar_embed_tabs;
	/**
	 * Base value for SKU row ids in the first page of createDesign: a row's id is its SKU id plus
	 * this value.
	 */
	private static final int idPrefix = R.font.roboto_medium_numbers;
	/**
	 * Field type codes as parsed from getFieldType(). The "8" in createNewEditTextOnDialog stands
	 * for EMAIL.
	 */
	private static final int EDIT_TEXT=1;
	private static final int EDIT_TEXT_NUMBER=2;
	private static final int SINGLE_SELECT=3;
	private static final int MULTI_SELECT=4;
	private static final int IMAGE_TYPE=5;
	private static final int EDIT_TEXT_DECIMAL=6;
	private static final int DATE=7;
	private static final int EMAIL=8;

	/**
	 * Created with this activity; it supplies the temp file passed to the photo screen and
	 * processes the captured image in onActivityResult.
	 */
	private final ImageUtil imageUtil = new ImageUtil(this);

	private Context mContext;

	private TextView emptyListMessage;

	private Button loadMoreButton;

	private Dialog dialog;
	private ArrayList<TblBrands> brandsList;
	private ArrayList<TblProduct> productList;
	private ArrayList<TblProductCategory> productCategoryList;
	private LinearLayout parentLayoutOfDynamicComponent;
	private LinearLayout llFocusedSku;
	private ScrollView scroll;

	private List<TblDynamicFieldAttribute> dynamicFieldsForDemo;
	private List<TblDynamicFieldAttribute> dynamicHeaderFieldsForDemo;
	/**
	 * Field ids of the dialog being built, in definition order; cleared at the start of each
	 * build, and saveDynamicFieldData walks it to read each field's view.
	 */
	private final List<Integer> dynamicFieldIdList = new ArrayList<Integer>();
	/**
	 * Field attributes added on each dialog build; saveDynamicFieldData looks each id up here
	 * through findById, which returns the first attribute with that id.
	 */
	private final List<TblDynamicFieldAttribute> dynamicElements = new ArrayList<TblDynamicFieldAttribute>();
	/**
	 * One listener is shared by every date button; it binds a new DatePickerDialogHelper to the
	 * clicked view, and the chosen date comes back through onSetDate.
	 */
	private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(DemoActivity.this, null, null,(TextView)view);
			datePickerDialogHelper.showDatePickerDialog(DemoActivity.this, null);
		}
	};

	private ProgressBar progressBar;
	private ImageView imagePreview;
	/**
	 * Field id to image string: either a "data:image/jpeg;base64," string from a new capture or
	 * the saved value loaded for an edit; at save time this string replaces the button caption.
	 */
	private HashMap<Integer, String> imageFieldList=new HashMap<>();
	/**
	 * Field id to its photo button, so the camera result can relabel the right button.
	 */
	private HashMap<Integer, Button> imageFieldButton=new HashMap<>();
	/**
	 * Id of the image field whose button was last tapped; changeImageFieldValue uses it to decide
	 * which entry the new photo belongs to.
	 */
	private int selectedImageField=0;
	/**
	 * Zero means no store is chosen yet; createDesign builds nothing and the cascade stops at
	 * brand while it is zero.
	 */
	private int storeId = 0;
	/**
	 * Empty means no search filter; createDesign and createSkuLabel both compare against the empty
	 * string.
	 */
	private String searchWord = "";
	private SearchView searchView;
	private MenuItem itemSearch;
	private DynamicComponentUtil dynamicComponentUtil = null;
	/**
	 * Working selection of the open multi-select dialog; getCheckedItemsArray seeds it, checkbox
	 * clicks change it, and both OK and Cancel clear it.
	 */
	private List<String> selectedOptions = new ArrayList<String>();
	/**
	 * Validators for the fields of the open entry dialog; validate checks them after the fixed
	 * filter buttons, and createDialogScreenForAdd clears them before each build.
	 */
	private List<DialogComponentValidator> dynamicElementList = new ArrayList<DialogComponentValidator>();
	/**
	 * Full filtered SKU list from the last fresh load; the load-more branch of createDesign pages
	 * through it.
	 */
	private List<TblSku> skuListByCategory = null;
	/**
	 * Number of rows already added from skuListByCategory, which is also the index of the next SKU
	 * to show.
	 */
	private int skuShown = 0;
	/**
	 * Id given to the last row added; the load-more branch adds it to each SKU id to form new row
	 * ids.
	 */
	private int newIdPrefix = R.font.roboto_medium_numbers;
	/**
	 * When true, createDesign appends the next page instead of rebuilding; it is reset after the
	 * append.
	 */
	private boolean loadMore = false;
	private TblProjects projectsLabels = null;
	/**
	 * These three ids follow the cascade; zero means nothing is chosen at that level, and the
	 * filter helpers then skip that level.
	 */
	private int brandId = 0;
	private int productCategoryId = 0;
	private int productId = 0;
	private int selectedSkuId = 0;

	/**
	 * Registers a field validator for the open dialog; validate runs these after the fixed checks.
	 */
	private void addValidationForNewElement(DialogComponentValidator validationElement) {
		dynamicElementList.add(validationElement);			
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.demo_activity_new);

		mContext = this;
		projectsLabels = new TblProjects();
		// Label texts and price type for the current project; the screen's headings and typePrice
		// come from this object.
		projectsLabels = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());

		TextView brandTextLabel = (TextView)findViewById(R.id.brandTextLabel);
		TextView categoryTextLabel = (TextView)findViewById(R.id.categoryTextLabel);
		TextView productTextLabel = (TextView)findViewById(R.id.productTextLabel);
		brandTextLabel.setText(projectsLabels.getBrandsLabel());
		categoryTextLabel.setText(projectsLabels.getProductCategoryLabel());
		productTextLabel.setText(projectsLabels.getProductsLabel());

		typePrice = projectsLabels.getPriceType();
		emptyListMessage = (TextView)findViewById(R.id.empty_list_message);
		scroll = (ScrollView)findViewById(R.id.scroll1);
		loadMoreButton = (Button) findViewById(R.id.loadMore);
		// Reports this screen's class name to the app's analytics tracker.
		Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
		dynamicComponentUtil = new DynamicComponentUtil(DemoActivity.this);
		//get saved dynamic fields for demo item
		TblDynamicFieldAttributeDao dynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(DemoActivity.this);
		// Item-level field definitions; whether this list is empty decides if an add button opens
		// a dialog or saves at once.
		dynamicFieldsForDemo = dynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.DEMO_ITEM);

		//get saved dynamic fields for demo header
		dynamicHeaderFieldsForDemo = dynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.DEMO_HEADER);
		// The header-fields button appears only when the project defines header-level fields.
		if(dynamicHeaderFieldsForDemo.size()>0){
			findViewById(R.id.addHeaderLevelFieldId).setVisibility(View.VISIBLE);
		}

		// These are the same extras ListItemClickListener passes to StoreImageCaptureActivity,
		// together with this class name as the target.
		if (getIntent() != null) {
			String selectedStoreName = getIntent().getStringExtra(
					"SELECTED_STORE_NAME");
			int selectedStoreId = getIntent().getIntExtra(
					"SELECTED_STORE_ID", 0);		
			// A store given by the intent is fixed: its button shows the name but cannot be
			// clicked, and auto-selection starts at the brand level.
			if(selectedStoreName!=null && selectedStoreId!=0) {
				storeId=selectedStoreId;
				Button selectStoreBtn = (Button) findViewById(R.id.selectStoreBtn);
				selectStoreBtn.setText(selectedStoreName);
				selectStoreBtn.setEnabled(true);
				selectStoreBtn.setClickable(false);
				getSubcategoryOfSingleCategory(R.id.selectBrandBtn);
			} else {
				// Without a usable store extra, the cascade starts at the store level and picks
				// the store only if exactly one unplanned store exists.
				getSubcategoryOfSingleCategory(R.id.selectStoreBtn);
			}
		} else {
			getSubcategoryOfSingleCategory(R.id.selectStoreBtn);
		}
		// storeId is set here either by the intent or by the auto-selection, and only then are the
		// list areas shown and the first load started.
		if(storeId != 0){
			findViewById(R.id.testLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.labelLayout).setVisibility(View.VISIBLE);
			String msg = getString(R.string.fetching_product_details);
			new ProductList(msg).execute();
		}
	}

	/**
	 * Opens the pick list for the tapped filter button. Brand, category and product lists are
	 * fetched once and cached, then narrowed to the current brand or category. The store list is
	 * queried on every tap.
	 */
	public void doShowOptionsList(View sender) {
		switch (sender.getId()) {			
		case R.id.selectStoreBtn:
			UiUtil.createDialog(this, R.string.store_HeaderText, new TblStoresDao(this).fetchUnplannedStoreListCursor(CurrentUserDetails.getProjectId()),new ListItemClickListener(R.id.selectStoreBtn));
			break;
		case R.id.selectBrandBtn:
			if (brandsList==null) {
				brandsList = new TblBrandsDao(this).fetchBrandListDataWithAllOption(CurrentUserDetails.getProjectId());
			}
			UiUtil.createNewDialogL(this, getString(R.string.brand_HeaderText), brandsList,new ListItemClickListener(R.id.selectBrandBtn));
			break;
		case R.id.selectProductCatBtn:
			if (productCategoryList==null) {
				productCategoryList = new TblProductCategoryDao(this).fetchProductCategoryByBrandWithAllData( CurrentUserDetails.getProjectId(),0);
			}
			UiUtil.createNewDialogLc(this, getString(R.string.productCategory_HeaderText), filterProductCategoryList(),new ListItemClickListener(R.id.selectProductCatBtn));
			break;	
		case R.id.selectProductBtn:
			if (productList == null ) {
				productList = new TblProductDao(this).fetchProductListWithAllData(0, 0);
			}
			UiUtil.createNewDialogLp(this, getString(R.string.product_HeaderText), filterProductList(), new ListItemClickListener(R.id.selectProductBtn));
			break;			

		}
	}

	/**
	 * Fills in a level and the levels below it whenever a level offers exactly one choice. Each
	 * case sets its id through a helper that returns "0" unless there is one option, then moves on
	 * to the next level. Brand, category and product are tried only when the level above has a
	 * non-zero id. For example, with one store, one brand and three categories, storeId and
	 * brandId are set, productCategoryId stays 0, and the product step is skipped.
	 */
	private void getSubcategoryOfSingleCategory(int viewId) {
		int nextView = 0;		
		switch (viewId) {
		case R.id.selectStoreBtn:
			Cursor storeCursor = new TblStoresDao(this).fetchUnplannedStoreListCursor(CurrentUserDetails.getProjectId());
			// A store count other than one yields "0", so storeId becomes 0 and the brand step
			// then does nothing.
			storeId = Integer.parseInt(getIdAndSetElementText(storeCursor));
			storeCursor.close();
			nextView = R.id.selectBrandBtn;
			break;
		case R.id.selectBrandBtn:
			if (storeId != 0) {
				if (brandsList==null) {
					brandsList = new TblBrandsDao(this).fetchBrandListDataWithAllOption(CurrentUserDetails.getProjectId());
				}
				brandId = Integer.parseInt(getIdAndSetElementTextBrandWithoutCursor(brandsList));
				nextView = R.id.selectProductCatBtn;
			}
			break;
		case R.id.selectProductCatBtn:
			if (brandId != 0) {
				if (productCategoryList==null) {
					productCategoryList = new TblProductCategoryDao(this).fetchProductCategoryByBrandWithAllData( CurrentUserDetails.getProjectId(),0);
				}
				productCategoryId = Integer.parseInt(getIdAndSetElementTextCategoryWithoutCursor(filterProductCategoryList()));
				nextView = R.id.selectProductBtn;
			}
			break;
		case R.id.selectProductBtn:
			if(productCategoryId != 0){
				if (productList == null ) {
					productList = new TblProductDao(this).fetchProductListWithAllData(0, 0);
				}
				productId = Integer.parseInt(getIdAndSetElementTextProductWithoutCursor(filterProductList()));
			}
			break;
		}

		if (nextView!=0){
			getSubcategoryOfSingleCategory(nextView);
		}
	}

	/**
	 * Returns the id of the only row and shows its display_text on the store button; with zero or
	 * several rows it returns "0" and leaves the button as it is.
	 */
	private String getIdAndSetElementText(Cursor cursor){
		String idStr = "0";
		if(cursor.getCount()==1){
			idStr=cursor.getString(cursor.getColumnIndexOrThrow("id"));
			String display_text = cursor.getString(cursor.getColumnIndexOrThrow("display_text"));			
			Button b = (Button) findViewById(R.id.selectStoreBtn);
			b.setText(display_text);
		}	
		return idStr;
	}

	/**
	 * The missing breaks are relied on: choosing a brand clears brand, category and product;
	 * choosing a category clears category and product; choosing a product clears only the product.
	 * Any other id, such as the store button, changes nothing here.
	 */
	private void resetViewsText(int viewId){
		switch (viewId) {									
		case R.id.selectBrandBtn:
			brandId = 0;
			productCategoryId = 0;
			productId = 0;
			UiUtil.setViewText(findViewById(R.id.selectProductCatBtn), R.string.categoryText);
			UiUtil.setViewText(findViewById(R.id.selectProductBtn), getString(R.string.productText));
		case R.id.selectProductCatBtn:
			productCategoryId = 0;
			productId = 0;
			UiUtil.setViewText(findViewById(R.id.selectProductBtn), getString(R.string.productText));
		case R.id.selectProductBtn:
			productId = 0;
			break;			
		}
	}

	/**
	 * Header values are kept on a TblDemo row fetched with the SKU value -5, the same value this
	 * method passes as skuId. If such a row exists for today, the dialog opens prefilled and saves
	 * over that row's id. Otherwise it opens empty with id 0, so saving inserts a new row.
	 */
	public void showHeaderLevelFields(View view){
		TblDemoDao tblDemoDao=new TblDemoDao(this);
		List<TblDemo> demoForTheDayList=tblDemoDao.fetchDemoForToday(-5, storeId);
		if(demoForTheDayList.size()>0)
		{
			Map<Integer, String> dynamicFieldListByEachUnitId = new TblDynamicFieldDataStorageDao(this).
					getDynamicFieldListByEachUnitId(demoForTheDayList.get(0).getId(),
							DynamicFieldTypeForScreen.DEMO_HEADER.getFieldTypeValue(),CurrentUserDetails.getProjectId());
			TblStoresDao tblStoresDao = new TblStoresDao();
			String storeName = tblStoresDao.fetchStoreDetail(storeId).getStoreName();
			createDialogScreenForAdd(-5, storeName, dynamicFieldListByEachUnitId,(int) demoForTheDayList.get(0).getId(),true);
		}
		else{
			TblStoresDao tblStoresDao = new TblStoresDao();
			String storeName = tblStoresDao.fetchStoreDetail(storeId).getStoreName();
			createDialogScreenForAdd(-5, storeName, null, 0,true);
		}
	}

	/**
	 * Nothing is saved and the dialog stays open when validation fails. After saving, the store's
	 * visit status is updated and the dialog, if any, is closed.
	 */
	private void saveDemoDetails(Dialog dialog, int pk_val, boolean isHeaderLevelFields) {
		if(this.validate()){
			this.saveDemo(dialog, pk_val, isHeaderLevelFields);
			PlannedStoreListHelper.updateStoreVisitStatus(this, storeId);
			if (null != dialog) {
				dialog.dismiss();
			}			
		}
	}

	/**
	 * All writing depends on the GPS check for this store. A positive pk_val updates that row and
	 * replaces its field values; otherwise a new row is inserted and its id is taken from
	 * getHighestId. An upload is started after either path. Only item entries show the
	 * confirmation, and its OK reloads the list so the per-SKU counts refresh.
	 */
	private void saveDemo(Dialog dialog, int pk_val, boolean isHeaderLevelFields) {
		StoreValidateUtil svu = new StoreValidateUtil(storeId, DemoActivity.this);
		if(svu.validateGpsLocation(CurrentUserDetails.getGpsLocation())){
			TblDemoDao tbldemodao = new TblDemoDao(DemoActivity.this);
			if(pk_val>0)
			{
				// Update logic
				tbldemodao.updateUploadedLocal(pk_val,0,0L);
				saveDynamicFieldData(pk_val,dialog,isHeaderLevelFields);
			}
			else
			{
				// Save logic
				TblDemo td = getDemoObject();
				tbldemodao.insertMasterLocal(td);
				int id=tbldemodao.getHighestId();
				saveDynamicFieldData(id,dialog,isHeaderLevelFields);
			}
			testNetworkConnectionAndUploadDemo();

			if(!isHeaderLevelFields)
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setMessage(R.string.demoDetailsUpdated_Text);
				alert.setTitle(R.string.alertHeader_text);
				alert.setCancelable(true);
				alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						String msg = getString(R.string.refreshing_product_list);
						new ProductList(msg).execute();
					}
				});
				AlertDialog alertDialog = alert.create();
				alertDialog.show();
			}
		}	
	}

	/**
	 * Builds a new demo row from the current user, plan, store and selectedSkuId, with a price of
	 * zero, a sent flag of 0 and the project's price type.
	 */
	private TblDemo getDemoObject()
	{
		TblDemo td = new TblDemo();
		td.setCreatedDate(DateUtil.getCurrntDate());
		td.setTransDateTime(DateUtil.getCurrentDateWithTime());
		td.setGpsLocation(CurrentUserDetails.getGpsLocation());
		td.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
		td.setProjectId(CurrentUserDetails.getProjectId());
		td.setSentFlag(0);
		td.setSkuId(selectedSkuId);
		td.setStoreId(storeId);
		td.setUserId(CurrentUserDetails.getUserId());
		td.setPlanId(CurrentUserDetails.getPlanId());
		td.setPrice(0.0d);
		td.setPriceType(projectsLabels.getPriceType());
		return td;
	}

	/**
	 * Deletes the stored values for this row and type first, so an edit replaces old values
	 * instead of adding to them. It then stores one value per field id from the last dialog build.
	 * With no dialog every value is empty. An image field stores its string from imageFieldList in
	 * place of the button caption.
	 */
	private void saveDynamicFieldData(int pk_val, Dialog dialog, boolean isHeaderLevelField)
	{
		//delete older data in storage table if any 
		int type = isHeaderLevelField ? DynamicFieldTypeForScreen.DEMO_HEADER.getFieldTypeValue() 
				: DynamicFieldTypeForScreen.DEMO_ITEM.getFieldTypeValue();
		TblDynamicFieldDataStorageDao dynamicFieldDataStorageDao = new TblDynamicFieldDataStorageDao(DemoActivity.this);
		dynamicFieldDataStorageDao.deletePreviousData(pk_val, type);

		String fieldValue;
		for (int dynamicFieldId : getDynamicFieldIdList()) {
			TblDynamicFieldAttribute dynamicFieldAttribute = findById(dynamicFieldId, getDynamicElement());
			fieldValue = "";
			if (dialog != null) {
				fieldValue = ((TextView) dialog.findViewById(dynamicFieldId)).getText().toString();
				// The button only shows a caption, so the captured or loaded image string from
				// imageFieldList is stored instead of the button text.
				if (Integer.parseInt(dynamicFieldAttribute.getFieldType()) == IMAGE_TYPE && imageFieldList.get(dynamicFieldAttribute.getFieldId()) != null && imageFieldList.get(dynamicFieldAttribute.getFieldId()).length() > 0) {
					fieldValue = imageFieldList.get(dynamicFieldAttribute.getFieldId());
				}

			}
			//save dynamic field data
			TblDynamicFieldDataStorage dynamicFieldDataStorage = new TblDynamicFieldDataStorage();
			dynamicFieldDataStorage.setCreatedDate(DateUtil.getCurrentDateWithTime());
			dynamicFieldDataStorage.setFieldId(dynamicFieldId);
			dynamicFieldDataStorage.setFieldLabel(dynamicFieldAttribute.getFieldLabel());
			// A value equal to the field label counts as empty. For example, a select button
			// labelled "Color" that was never tapped still reads "Color", so "" is stored.
			if(fieldValue.isEmpty() || dynamicFieldAttribute.getFieldLabel().trim().equals(fieldValue.trim())) {
				fieldValue = "";
			}
			dynamicFieldDataStorage.setFieldValue(fieldValue);
			dynamicFieldDataStorage.setProjectId(CurrentUserDetails.getProjectId());
			dynamicFieldDataStorage.setSentFlag(0);
			type = isHeaderLevelField ? DynamicFieldTypeForScreen.DEMO_HEADER.getFieldTypeValue()
					: DynamicFieldTypeForScreen.DEMO_ITEM.getFieldTypeValue();
			dynamicFieldDataStorage.setType(type);
			dynamicFieldDataStorage.setSaleId(pk_val);
			dynamicFieldDataStorageDao.insertMasterLocal(dynamicFieldDataStorage);
			//save green tick details for this store
			saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0,
					ModuleIdentifierForTransaction.DEMO_ACTIVITY.getFieldTypeValue());
		}
	}

	private List<Integer> getDynamicFieldIdList() {
		return dynamicFieldIdList;
	}

	private void addToDynamicFieldIdList(int id) {
		this.dynamicFieldIdList.add(id);		
	}

	private List<TblDynamicFieldAttribute> getDynamicElement() {
		return dynamicElements;
	}

	private void setDynamicElement(TblDynamicFieldAttribute dynamicElement) {
		this.dynamicElements.add(dynamicElement);		
	}

	/**
	 * Method to check network availability and upload the demo data
	 * to server.
	 */
	private void testNetworkConnectionAndUploadDemo() {
		// The upload body runs the outbound demo sync with this activity as context and always
		// reports success; AsyncUploadDataUtil decides when it runs.
		Uploadable uploadable = new Uploadable() {
			@Override
			public boolean sendLocalDataOnServer() {
				Sync.getInstance().syncOutboundDemo(DemoActivity.this);
				return true;
			}
		};
		AsyncUploadDataUtil asyncUploadDataUtil = new AsyncUploadDataUtil(DemoActivity.this, uploadable);
		asyncUploadDataUtil.execute("");
	}

	/**
	 * This method will validate User input and
	 * return true if all mandatory user inputs are filled correctly else return
	 * false. It will first validate user inputs from UI components and
	 * then validate the dynamic generated components.
	 *
	 * @return true if all inputs are valid
	 */
	private boolean validate(final Integer... ignoredIds) {
		boolean validationFailed = false;
		List<ElementValidator> validateElementList = getValidatableElementList();
		List<ElementValidator> dynamicValidatableElements = dynamicComponentUtil.getDynamicValidatableElements();
		// Adds the validatable elements tracked by DynamicComponentUtil to the fixed list of
		// filter buttons.
		validateElementList.addAll(dynamicValidatableElements);
		for (int ignoredId : ignoredIds) {
			validateElementList.remove(new ElementValidator(DemoActivity.this, ignoredId, 0, 0));
		}		
		for (ElementValidator validationElement : validateElementList) {
			if(validationElement.validate()){
				validationFailed = true;
				break;
			}
		}
		
		for(DialogComponentValidator validationElement: dynamicElementList) {
			if (validationElement.validate()) {
				validationFailed = true;
				break;
			}
	    }
		
		return !validationFailed;
	}

	/**
	 * Gets all the elements which are used for user input. Only UI elements which
	 * are having data input are included in the values from this.
	 * @return list of validatable elements
	 */
	private List<ElementValidator> getValidatableElementList() {

		// A new list on each call, so validate can add to it and remove from it without affecting
		// later calls.
		List<ElementValidator> validateElementList = new ArrayList<>();
		validateElementList.add(new ElementValidator(this, R.id.selectStoreBtn, R.string.selectStoreOption, R.string.pleaseSelectStore_text));
		validateElementList.add(new ElementValidator(this, R.id.selectBrandBtn, R.string.selectBrandOption, R.string.pleaseSelectBrand_text));
		validateElementList.add(new ElementValidator(this, R.id.selectProductCatBtn, R.string.selectProductCatOption, R.string.pleaseSelectProductCat_text));
		validateElementList.add(new ElementValidator(this, R.id.selectProductBtn, R.string.selectProductOption, R.string.pleaseSelectProduct_text));

		return validateElementList;
	}
    /**
     * Project price type from onCreate; setSkuDetailsOnView reads it, and the value 1 there means
     * the raw SKU price is shown when the SKU has no price parameters.
     */
    private int typePrice;
	/**
	 * Builds the SKU list in two modes. A fresh load queries SKUs for the current filters, applies
	 * the search word, clears both containers and adds up to 100 rows. Load more appends the next
	 * 100 rows from skuListByCategory. For example, with 250 SKUs the first call shows rows 0-99,
	 * the next shows 100-199, and the last shows 200-249 and hides the load-more button. Nothing
	 * happens while storeId is 0.
	 */
	private void createDesign() {
		if(storeId != 0){
			if(itemSearch != null)
				itemSearch.setVisible(true);
			List<TblSku> list;
			int i;
			int NUM_ITEMS_PAGE = 100;
			if(!loadMore){
				skuShown = 0;
				TblSkuDao tblSkuDao = new TblSkuDao(this);
				list = tblSkuDao.searchSkuByFilterForDemo(brandId, productCategoryId, productId,storeId);

				if (!searchWord.equals("")) {   
					scroll.scrollTo(0, scroll.getBottom());
					// The search word narrows the filtered list further, and the empty-list
					// message appears only when a search leaves nothing.
					list = SearchSkus.searchSkusByWord(list, searchWord);
					if(list.size() == 0){
						emptyListMessage.setVisibility(View.VISIBLE);
					}
					else{
						emptyListMessage.setVisibility(View.GONE);
					}
				}
				else{
					emptyListMessage.setVisibility(View.GONE);
				}
				// kept for the following "load more" pages
				skuListByCategory = list;

				parentLayoutOfDynamicComponent = getDynamicComponentHolderView();
				llFocusedSku = getFocusedSkuComponentHolderView();
				LinearLayout.LayoutParams ll_Params = null;

				int listSize;
				// NUM_ITEMS_PAGE caps the first page; the load-more button is shown only when more
				// rows remain.
				if (list.size()>NUM_ITEMS_PAGE) {
					listSize=NUM_ITEMS_PAGE;
					loadMoreButton.setVisibility(View.VISIBLE);
				} else {
					listSize=list.size();
					loadMoreButton.setVisibility(View.GONE);
				}
				i = skuShown;
				int id = idPrefix;
				while (i< listSize) {
					TblSku singleSku = list.get(i);
					ll_Params = createLayoutParamForSkuRow();
					LinearLayout skuRow = createSkuRow(singleSku);
					skuRow.setId(singleSku.getSkuId() + idPrefix);
					id = singleSku.getSkuId() + idPrefix;
					// SKUs flagged as focused go into the separate highlighted container above the
					// main list instead of the main container.
					if(singleSku.getFocusedSku() == 0){
						parentLayoutOfDynamicComponent.addView(skuRow, ll_Params);
					}
					else{
						llFocusedSku.setBackgroundResource(R.drawable.new_line);
						llFocusedSku.setVisibility(View.VISIBLE);
						llFocusedSku.addView(skuRow);
					}
					i++;
				}
				skuShown = i;
				// Stores the last row id, for example skuId 40 plus idPrefix; the next page then
				// gives SKU 41 the id 81 plus idPrefix.
				newIdPrefix = id;
			}
			else{
				int id = newIdPrefix;
				int listSize;
				// The remaining SKUs fit in this page when the list size is at most skuShown plus
				// 100, so the page ends at the list size; otherwise it ends 100 rows further on.
				if(skuShown <= skuListByCategory.size() && skuListByCategory.size() <= (skuShown + NUM_ITEMS_PAGE)){
					listSize = skuListByCategory.size();
					loadMoreButton.setVisibility(View.GONE);
				}
				else
				{
					listSize = skuShown + NUM_ITEMS_PAGE;
					loadMoreButton.setVisibility(View.VISIBLE);
				}
				i = skuShown;
				while(i < listSize){
					TblSku sku = skuListByCategory.get(i);
					LinearLayout.LayoutParams ll_Params = createLayoutParamForSkuRow();
					LinearLayout skuRow = createSkuRow(sku);
					skuRow.setId(newIdPrefix + sku.getSkuId());
					id = newIdPrefix + sku.getSkuId();
					if(sku.getFocusedSku() == 0){
						parentLayoutOfDynamicComponent.addView(skuRow, ll_Params);
					}
					else{
						llFocusedSku.setBackgroundResource(R.drawable.new_line);
						llFocusedSku.setVisibility(View.VISIBLE);
						llFocusedSku.addView(skuRow);
					}
					i++;
				}
				skuShown = i;
				// Restores fresh-load mode, so the next filter change or search rebuilds from the
				// database.
				loadMore = false;
				newIdPrefix = id;
			}
		}
	}
	/**
	 * Load-more button handler; it switches createDesign to append mode for one call.
	 */
	public void loadMoreSku(View view){
		loadMore = true;
		createDesign();
	}
	private LinearLayout.LayoutParams createLayoutParamForSkuRow()
	{
		// Full-width rows with left and right margins from dimension resources and a 5-pixel top
		// margin.
		LinearLayout.LayoutParams ll_Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		int right = getResources().getDimensionPixelSize(R.dimen.sku_row_right_margin);
		int left = getResources().getDimensionPixelSize(R.dimen.sku_row_left_margin);
		ll_Params.setMargins(left, 5 ,right, 0);
		return ll_Params;
	}
	/**
	 * Clears the main SKU container for a fresh load and also refreshes the focused-SKU container
	 * reference.
	 */
	private LinearLayout getDynamicComponentHolderView() {
		LinearLayout llSkuContainer = (LinearLayout) findViewById(R.id.skuListContainer);
		llFocusedSku = (LinearLayout) findViewById(R.id.ll_focused_sku);
		llSkuContainer.removeAllViews();
		return llSkuContainer;
	}
	/**
	 * Clears the focused-SKU container so rows from the previous load do not stay.
	 */
	private LinearLayout getFocusedSkuComponentHolderView(){
		LinearLayout llFocusedSku = (LinearLayout) findViewById(R.id.ll_focused_sku);
		llFocusedSku.removeAllViews();
		return llFocusedSku;
	}
	/**
	 * Each SKU gets one horizontal row in a vertical wrapper: the name button, today's entry count
	 * and the add button, with widths set by their weights.
	 */
	private LinearLayout createSkuRow(TblSku singleSku)
	{
		LinearLayout skuMainLayout = createSingleSkuMainLayout();
		LinearLayout skuRow = createSingleSkuRow();
		Button tvSkuName = createSkuLabel(singleSku.getSkuId(), singleSku.getSkuName());
		Button btnSkuQuantity = createQuantityLink(singleSku.getSkuId(), singleSku.getQuantSale(),singleSku.getSkuName());
		Button customButtonField = createCustomFieldButton(singleSku.getSkuId(),singleSku.getSkuName());
		customButtonField.setVisibility(View.VISIBLE);
		skuRow.addView(tvSkuName);
		skuRow.addView(btnSkuQuantity);
		skuRow.addView(customButtonField);

		skuMainLayout.addView(skuRow);		
		return skuMainLayout;
	}
	/**
	 * The add button works only when the store button passes validation, since a false result from
	 * validate means valid. With item fields defined it opens the entry dialog. Without them it
	 * records this SKU and saves straight away, with no dialog and id 0.
	 */
	private Button createCustomFieldButton(final int skuId,final String skuName) {
		Button customButtonField = new Button(this);
		customButtonField.setText(R.string.add);
		customButtonField.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.25f));
		customButtonField.setId(customFieldButtonIdPrefix	+ skuId);
		customButtonField.setSingleLine();
		customButtonField.setFocusable(true);
		customButtonField.setEllipsize(TextUtils.TruncateAt.END);
		
		//a store has to be selected before adding
		ElementValidator validator = new ElementValidator(this, R.id.selectStoreBtn, R.string.selectStoreOption, R.string.pleaseSelectStore_text);
		// Decided once when the row is built, from the item field definitions loaded in onCreate.
		final boolean openDialogOnClick = (dynamicFieldsForDemo.size() > 0);

		customButtonField.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				if(!validator.validate()){
					if (openDialogOnClick) {
						createDialogScreenForAdd(skuId,skuName,null, 0,false);
					} else {
						selectedSkuId = skuId;
						saveDemoDetails(null, 0, false);
					}
				}
			}
		});

		return customButtonField;
	}

	/**
	 * Builds the entry dialog and keeps it in the dialog field, where onSetDate looks up date
	 * buttons. A pkVal of 0 inserts a new row and a positive pkVal updates that row. Prefilled
	 * values come from the given map, keyed by field id.
	 */
	private void createDialogScreenForAdd(int skuId, final String skuName, final Map<Integer, String> dynamicFieldListByEachUnitId, final int pkVal, final boolean isHeaderLevelFields) {

		dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom);
		dialog.setTitle(skuName);		

		LinearLayout customFieldContainer = (LinearLayout)dialog.findViewById(R.id.customFieldContainer);
		// Validators from an earlier dialog would refer to that dialog's views, so the list is
		// emptied before this build adds its own.
		dynamicElementList.clear(); //need to think about it for edit savescreen	

		createDynamicComponentsForDialog(dialog,customFieldContainer, dynamicFieldListByEachUnitId,isHeaderLevelFields);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		// Set before the dialog opens so getDemoObject writes this SKU on save.
		selectedSkuId = skuId;
		btn_ok.setOnClickListener(new View.OnClickListener() {

			/**
			 * Upon hitting ok button, data validation will be performed and
			 * it will be stored into local db and sync to the server side.
			 */
			@Override
			public void onClick(View v) {
				saveDemoDetails(dialog, pkVal, isHeaderLevelFields);				
			}

		});
		dialog.show();
	}

	/**
	 * Creates one input per field definition, choosing the input kind from the parsed type code.
	 * It uses header or item definitions as asked, and resets the field id list and image map that
	 * saving will read. Each field's saved value, or null for a new entry, is looked up by field
	 * id.
	 */
	private void createDynamicComponentsForDialog(final Dialog dialog, LinearLayout parentLayoutOfDynamicComponent, Map<Integer, String> dynamicFieldListByEachUnitId, boolean isHeaderLevelFields) {
		dynamicFieldIdList.clear();
		List<TblDynamicFieldAttribute> dynamicFieldsForDemo = isHeaderLevelFields ? dynamicHeaderFieldsForDemo: this.dynamicFieldsForDemo;
		imageFieldList.clear();
		for (final TblDynamicFieldAttribute dynamicField:dynamicFieldsForDemo) {
			int dynamicFieldType = Integer.parseInt(dynamicField.getFieldType());
			final String fieldValue= dynamicFieldListByEachUnitId!=null? dynamicFieldListByEachUnitId.get(dynamicField.getFieldId()):null;
			switch (dynamicFieldType) {
			case EDIT_TEXT:
				createNewEditTextOnDialog(dialog, dynamicField, parentLayoutOfDynamicComponent,false,fieldValue,false);
				break;
			case EDIT_TEXT_NUMBER:
				createNewEditTextOnDialog(dialog,dynamicField, parentLayoutOfDynamicComponent,true,fieldValue,false);
				break;
			case EDIT_TEXT_DECIMAL:
				createNewEditTextOnDialog(dialog,dynamicField, parentLayoutOfDynamicComponent,false,fieldValue,true);
				break;
			case SINGLE_SELECT:
				createNewButtonOnDialog(dialog,dynamicField, parentLayoutOfDynamicComponent,fieldValue);
				break;
			case MULTI_SELECT:				
				createNewMultiSelectButtonOnDialog(dialog,dynamicField, parentLayoutOfDynamicComponent,fieldValue);
				break;
			case IMAGE_TYPE:				
				createNewImageButtonOnDialog(dialog,dynamicField, parentLayoutOfDynamicComponent,fieldValue);
				break;
			case DATE:
				createNewDateOnDialog(dialog,dynamicField, parentLayoutOfDynamicComponent,fieldValue,true);
				break;
			// Built like plain text; createNewEditTextOnDialog checks the "8" type code to switch
			// to an email keyboard.
			case EMAIL:
				createNewEditTextOnDialog(dialog,dynamicField, parentLayoutOfDynamicComponent,false,fieldValue,false);
				break;
			}
			//adding to set of ids of dynamic fields
			addToDynamicFieldIdList(dynamicField.getFieldId());
			setDynamicElement(dynamicField);
		}	
	}

	/**
	 * The date button shows its label, starred when mandatory, until a saved value or a picked
	 * date replaces the text. Only mandatory dates get a validator, and the caller in this file
	 * passes true, so a tap opens the picker.
	 */
	private void createNewDateOnDialog(Dialog dialog,final TblDynamicFieldAttribute dynamicElement, LinearLayout parentLayoutOfDynamicComponent, String fieldValue,boolean isEditableField) {
		Button btnNewDate = new Button(this);
		if(dynamicElement.getMandatary() == 1){
			btnNewDate.setText(getString(R.string.mandatory_star,dynamicElement.getFieldLabel()));
		}else{
			btnNewDate.setText(dynamicElement.getFieldLabel());
		}
		btnNewDate.setId(dynamicElement.getFieldId());
		addChildViewToParentLayout(btnNewDate, parentLayoutOfDynamicComponent);		

		if(dynamicElement.getMandatary() == 1){
			DialogComponentValidator validator = new DialogComponentValidator(dialog, dynamicElement.getFieldId(),  dynamicElement.getFieldLabel()+" *","Please enter a valid "+dynamicElement.getFieldLabel());
			addValidationForNewElement(validator);
		}		
		if (isEditableField) {
			btnNewDate.setOnClickListener(dateDialogPickerListener);
		}
		if(fieldValue!=null && fieldValue.length()>0) {
			btnNewDate.setText(fieldValue);
		}
	}

	/**
	 * The multi-select button shows the saved selection, else its label, starred when mandatory. A
	 * tap opens the choice dialog with a null value, so the currently shown text decides which
	 * boxes start checked.
	 */
	private void createNewMultiSelectButtonOnDialog(Dialog dialog, final TblDynamicFieldAttribute dynamicElement, LinearLayout parentLayoutOfDynamicComponent, final String fieldValue) {
		Button btnNewButton = new Button(this);
		if(fieldValue!=null && fieldValue.length()>0) {
			btnNewButton.setText(fieldValue);
		} else if(dynamicElement.getMandatary() == 1){
			btnNewButton.setText(getString(R.string.mandatory_star,dynamicElement.getFieldLabel()));
		}
		else{
			btnNewButton.setText(dynamicElement.getFieldLabel());
		}
		btnNewButton.setId(dynamicElement.getFieldId());
		addChildViewToParentLayout(btnNewButton, parentLayoutOfDynamicComponent);

		//adding validation to dynamic component 
		if(dynamicElement.getMandatary() == 1){
			DialogComponentValidator validator = new DialogComponentValidator(dialog, dynamicElement.getFieldId(),  dynamicElement.getFieldLabel()+" *","Please enter a valid "+dynamicElement.getFieldLabel());
			addValidationForNewElement(validator);
		}

		btnNewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mShowDropDownSelectDialog(btnNewButton, dynamicElement, null);
			}
		});			
	}	

	/**
	 * Options come from the field definition as a ", "-separated string, and no dialog opens when
	 * it is empty. The current selection is rebuilt before showing, so OK with no changes keeps
	 * it. For example, options "Red, Green, Blue" with button text "Green" start as false, true,
	 * false with selectedOptions holding "Green".
	 */
	private void mShowDropDownSelectDialog(final Button button, final TblDynamicFieldAttribute filedAttributes, String fieldValue) {

		if (filedAttributes.getFieldValue() != null && !"".equalsIgnoreCase(filedAttributes.getFieldValue().trim())) {
			boolean[] checkedItems;
			selectedOptions.clear();
			if( fieldValue != null && fieldValue.length() > 0) {
				checkedItems = getCheckedItemsArray(filedAttributes.getFieldValue(), fieldValue);
			}
			else
				checkedItems = getCheckedItemsArray(filedAttributes.getFieldValue(), button.getText().toString());
			final CharSequence[] optionList = getOptionListItem(filedAttributes.getFieldValue());
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMultiChoiceItems(optionList, checkedItems,
					new DialogInterface.OnMultiChoiceClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which, boolean isChecked) {
							if (isChecked) {
								// Items are added in click order after the seeded ones, and that
								// order becomes the order shown on the button.
								selectedOptions.add(optionList[which].toString());
							} else {
								selectedOptions.remove(optionList[which].toString());
							}
						}
					}).setTitle(R.string.alertHeader_text)
					.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							displaySelectedOptionIdsText(filedAttributes, button);
						}
					}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							selectedOptions.clear();
						}
					}).create().show();
		}	
	}

	/**
	 * With nothing chosen the button goes back to its label, starred when mandatory; otherwise it
	 * shows the joined choices. The working list is then cleared for the next dialog.
	 */
	private void displaySelectedOptionIdsText(final TblDynamicFieldAttribute filedAttributes,
			final Button button) {
		if (selectedOptions.size() == 0) {
			if(filedAttributes.getMandatary() == 1){
				button.setText(getString(R.string.mandatory_star,filedAttributes.getFieldLabel()));
			}else{
				button.setText(filedAttributes.getFieldLabel());
			}
		} else {
			String displayText = getDisplayText();
			button.setText(displayText);
		}
		selectedOptions.clear();
	}

	/**
	 * Joins the choices with ", " and cuts the trailing separator, so "Red" and "Blue" give "Red,
	 * Blue". The list must not be empty, or substring gets a negative end; the caller in this file
	 * handles the empty case itself.
	 */
	private String getDisplayText() {
		StringBuilder builder = new StringBuilder();
		for (String option : selectedOptions) {
			builder.append(option);
			builder.append(", ");
		}
		return builder.toString().substring(0, builder.toString().length() - 2);
	}

	/**
	 * Splits both the option string and the shown text on ", " and checks each option whose text
	 * matches a shown item exactly. Each checked option is also added to selectedOptions. Text
	 * that matches no option, such as an unchanged label, leaves every box unchecked.
	 */
	private boolean[] getCheckedItemsArray(String optionList, String checkedList) {

		List<String> checkedItemlistToCheck = new ArrayList<String>();
		String[] individualItemArr = optionList.split(", ");

		boolean[] checkedItems = new boolean[individualItemArr.length];

		if (checkedList != null) {			

			while (checkedList.contains(", ")){
				int commaIndex = checkedList.indexOf(", ");

				checkedItemlistToCheck.add(checkedList.substring(0, commaIndex));
				checkedList = checkedList.substring(commaIndex + 2, checkedList.length());
			}			
			checkedItemlistToCheck.add(checkedList);
			for (int i = 0; i < individualItemArr.length; i++) {
				checkedItems[i] = checkedItemlistToCheck.contains(individualItemArr[i]);
				if (checkedItems[i]) {
					selectedOptions.add(individualItemArr[i]);
				}
			}
		}
		return checkedItems;
	}

	/**
	 * Copies the split options into a CharSequence array, as AlertDialog's multi-choice list
	 * needs.
	 */
	private CharSequence[] getOptionListItem(String optionList) {
		String[] individualItemArr = optionList.split(", ");
		CharSequence[] items = new CharSequence[individualItemArr.length];
		System.arraycopy(individualItemArr, 0, items, 0, individualItemArr.length);
		return items;
	}

	/**
	 * A single-select button shows the saved value or its label. A tap opens a list of the
	 * definition's options, and the picked option becomes the button text that saving reads.
	 */
	private void createNewButtonOnDialog(final Dialog dialog, final TblDynamicFieldAttribute dynamicElement, LinearLayout parentLayoutOfDynamicComponent,String fieldValue) {
		Button btnNewButton = new Button(this);
		if(fieldValue!=null && fieldValue.length()>0) {
			btnNewButton.setText(fieldValue);
		} else if(dynamicElement.getMandatary() == 1){
			btnNewButton.setText(getString(R.string.mandatory_star,dynamicElement.getFieldLabel()));
		}
		else{
			btnNewButton.setText(dynamicElement.getFieldLabel());
		}
		btnNewButton.setId(dynamicElement.getFieldId());
		addChildViewToParentLayout(btnNewButton, parentLayoutOfDynamicComponent);

		//adding validation to dynamic component 
		if(dynamicElement.getMandatary() == 1){
			DialogComponentValidator validator = new DialogComponentValidator(dialog, dynamicElement.getFieldId(),  dynamicElement.getFieldLabel(), "Please enter a valid "+dynamicElement.getFieldLabel().replace(" *",""));
			addValidationForNewElement(validator);
		}
		btnNewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {						
				createStringArrayList(v, dynamicElement.getFieldValue());
			}
		});
	}

	/**
	 * Splits the options on commas and shows them in a list dialog. An empty or blank option
	 * string opens nothing.
	 */
	private void createStringArrayList(View v, String fieldValue) {
		if (fieldValue != null && !"".equalsIgnoreCase(fieldValue.trim())) {
			String[] stringList = fieldValue.split(",");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_adapter, R.id.listitemtext, stringList);
			
			Dialog dialog = new Dialog(this);
			dialog.setTitle(R.string.alertHeader_text);
			dialog.setContentView(R.layout.select_dialog);
			ListView ls = (ListView)dialog.findViewById(R.id.listViewDialog);
			ls.setAdapter(adapter);
			DynamicElementClickListener listItemClickListener = new DynamicElementClickListener(v, dialog);
			ls.setOnItemClickListener(listItemClickListener);
						
			dialog.show();
		}
	}

	/**
	 * Holds the button that opened the list and the list dialog; a picked row's text is copied
	 * onto the button and the list dialog is closed.
	 */
	private class DynamicElementClickListener implements AdapterView.OnItemClickListener {
		private View view;
		private Dialog dialog;
		DynamicElementClickListener(View v, Dialog dialog) {
			this.view = v;
			this.dialog = dialog;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view1,
				int position, long id) {
			String value = ((TextView) view1.findViewById(R.id.listitemtext)).getText().toString();
			View button = this.view;
			if (button instanceof Button) {
				((Button)button).setText(value);
			}
			this.dialog.dismiss();
		}		
	}

	/**
	 * Puts a label and an input side by side and adds a validator for every text field, mandatory
	 * or not. The validator gets the type code, the minimum and maximum numbers and the mandatory
	 * flag, so it can check more than emptiness. Later setInputType calls replace earlier ones, so
	 * decimal overrides number and the "8" code sets an email keyboard.
	 */
	private void createNewEditTextOnDialog(Dialog dialog,final TblDynamicFieldAttribute dynamicElement, LinearLayout parentLayoutOfDynamicComponent, boolean isNumberInputType, String fieldValue,boolean decimalField) {
		LinearLayout containerLayout = new LinearLayout(this);

		TextView tvEditTextLabel = new TextView(this);
		if(dynamicElement.getMandatary() == 1){
			// An empty label gets no star even when the field is mandatory.
			if(dynamicElement.getFieldLabel().length() > 0)
				tvEditTextLabel.setText(getString(R.string.mandatory_star,dynamicElement.getFieldLabel()));
			else
				tvEditTextLabel.setText(dynamicElement.getFieldLabel());
		}else{
			tvEditTextLabel.setText(dynamicElement.getFieldLabel());
		}
		tvEditTextLabel.setPadding(0, 0, 0, 0);

		EditText tvEditTextView= new EditText(this);
		tvEditTextView.setId(dynamicElement.getFieldId());
		tvEditTextView.setSingleLine(true);

		tvEditTextView.setText(fieldValue);
		tvEditTextView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
		if (isNumberInputType) {
			tvEditTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		if(decimalField) {
			tvEditTextView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
		}
		if(dynamicElement.getFieldType().equalsIgnoreCase("8")) {
			tvEditTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}
		containerLayout.addView(tvEditTextLabel);
		containerLayout.addView(tvEditTextView);

		addChildViewToParentLayout(containerLayout, parentLayoutOfDynamicComponent);

		//adding validation to dynamic component 
		DialogComponentValidator validator = new DialogComponentValidator(dialog, dynamicElement.getFieldId(), 
				"", "Please enter a valid "+dynamicElement.getFieldLabel(), dynamicElement.getFieldType(), dynamicElement.getMinNumber(), dynamicElement.getMaxNumber(), dynamicElement.getMandatary() == 1 ? true : false);
		addValidationForNewElement(validator);
	}	

	/**
	 * Shows the SKU's sale quantity as a blue number; a tap lists today's entries for the SKU.
	 */
	private Button createQuantityLink(final int skuId, int skuQuantity, final String skuName)
	{
		Button btnSkuQuantity = new Button(this);
		btnSkuQuantity.setLayoutParams(new LayoutParams(0,LayoutParams.WRAP_CONTENT, 0.16f));
		btnSkuQuantity.setSingleLine();
		btnSkuQuantity.setText(String.valueOf(skuQuantity));
		btnSkuQuantity.setClickable(true);
		btnSkuQuantity.setTextColor(Color.BLUE);
		btnSkuQuantity.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				showSalesDetails(skuId, skuName);
			}
		});
		return btnSkuQuantity;
	}

	/**
	 * Reuses the entry dialog layout with its OK button hidden to list today's entries for this
	 * SKU at this store, numbered from 1. Each entry button takes its row id as view id and
	 * fetches that row's item values. Tapping an entry closes this list and reopens the entry
	 * dialog prefilled for an update, but only when item fields are defined.
	 */
	private void showSalesDetails(final int skuId, final String skuName) {

		// Uses the custom dialog to list today's demo entries of the sku.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom);				
		dialog.setTitle(skuName);
		Button btnokay = (Button) dialog.findViewById(R.id.btn_ok);
		btnokay.setVisibility(View.GONE);
		TblDemoDao dbHelper = new TblDemoDao(this);

		List<TblDemo> demoList = dbHelper.fetchDemoForToday(skuId, storeId);
		LinearLayout customFieldContainer = (LinearLayout)dialog.findViewById(R.id.customFieldContainer);

		if(demoList.size() == 0){
			Button nodemoEntry = new Button(this);
			nodemoEntry.setLayoutParams(new LayoutParams(0,LayoutParams.WRAP_CONTENT, 1.00f));
			nodemoEntry.setText(R.string.for_demo_for_this_sku_today);
			nodemoEntry.setBackgroundColor(Color.TRANSPARENT);
			nodemoEntry.setGravity(Gravity.START);
			addChildViewToParentLayout(nodemoEntry, customFieldContainer);
		}
		int size = dynamicFieldsForDemo.size();
		// Computed once for the whole list from the item field definitions loaded in onCreate.
		boolean openDialogOnClick = size > 0 ? true : false;
		int count = 1;
		for (final TblDemo demo : demoList) {

			Button demoEntry = new Button(this);
			demoEntry.setLayoutParams(new LayoutParams(0,LayoutParams.WRAP_CONTENT, 0.50f));
			demoEntry.setText(getString(R.string.demo_entry)+count);			
			demoEntry.setId((int) demo.getId());					
			demoEntry.setGravity(Gravity.START);			
			addChildViewToParentLayout(demoEntry, customFieldContainer);
			count = count + 1;			

			final Map<Integer, String> dynamicFields = new TblDynamicFieldDataStorageDao(this).getDynamicFieldListByEachUnitId(demo.getId(),DynamicFieldTypeForScreen.DEMO_ITEM.getFieldTypeValue(), CurrentUserDetails.getProjectId());

			demoEntry.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {				
					if (openDialogOnClick) {
						dialog.dismiss();
						createDialogScreenForAdd(skuId,skuName,dynamicFields, (int) demo.getId(),false);
					}
				}
			});		
		}
		dialog.show();
	}

	private void addChildViewToParentLayout(View childLayout,
			LinearLayout parentLayoutOfDynamicComponent) {
		// Every dialog child gets full width and a 5-pixel top margin.
		LayoutParams ll_Params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		ll_Params.setMargins(0, 5, 0, 0);
		parentLayoutOfDynamicComponent.addView(childLayout, ll_Params);	

	}

	/**
	 * Vertical wrapper that holds a single SKU row.
	 */
	private LinearLayout createSingleSkuMainLayout() {
		LinearLayout skuMainLayout = new LinearLayout(this);
		skuMainLayout.setOrientation(LinearLayout.VERTICAL);
		skuMainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		return skuMainLayout;
	}

	/**
	 * A weight sum of 1 makes the child buttons share the row width by their weights.
	 */
	private LinearLayout createSingleSkuRow() {
		LinearLayout skuRow = new LinearLayout(this);
		skuRow.setOrientation(LinearLayout.HORIZONTAL);
		skuRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		skuRow.setWeightSum(1);
		skuRow.setPadding(0,0,0,0);
		return skuRow;
	}

	/**
	 * With a search word, the first case-insensitive match in the name is shown bold. For "Blue
	 * Shirt" and the word "shi", the match starts at 5 and the span covers 5 to 8.
	 */
	private Button createSkuLabel(final int skuId, final String skuName) {	
		Button tvSkuName = new Button(this);					
		tvSkuName.setLayoutParams(new LayoutParams(0,LayoutParams.MATCH_PARENT, 0.60f));
		if(!searchWord.equals("")){
			int indexOf = skuName.toLowerCase().indexOf(searchWord.toLowerCase());
			Spannable spanRange = new SpannableString(skuName);		
			if(indexOf != -1){
				spanRange.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), indexOf, indexOf + searchWord.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}			
			tvSkuName.setText(spanRange);
		}
		else{
			tvSkuName.setText(skuName);
		}
		tvSkuName.setSingleLine(false);
		tvSkuName.setClickable(true);
		tvSkuName.setBackgroundColor(Color.TRANSPARENT);
		tvSkuName.setTextSize(13);
		tvSkuName.setPadding(0, 5, 0, 5);
		tvSkuName.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);					
		tvSkuName.setOnClickListener(new View.OnClickListener() {	

			
			@Override
			public void onClick(View v) {
				// The name stays unclickable until the details dialog's OK turns it back on, so
				// repeated taps cannot stack details dialogs.
				v.setClickable(false);
				showSkuDetails(skuId, v);
			}
		});	
		return tvSkuName;
	}

	/**
	 * Shows the SKU details dialog with the project's own labels, loading them again if they are
	 * null. The price row appears when either the SKU table or the prices table reports prices.
	 */
	private void showSkuDetails(int skuId, final View buttonView) {
		final Dialog dialog = new Dialog(DemoActivity.this);
		dialog.setContentView(R.layout.sku_details);
		if(projectsLabels == null)
		{
			TblProjectsDao tblProjectsDao = new TblProjectsDao();
			projectsLabels = tblProjectsDao.fetchLabelsData(CurrentUserDetails.getProjectId());
		}
		dialog.setTitle(projectsLabels.getSkusLabel());
		setTextOnView(projectsLabels.getBrandsLabel(), dialog.findViewById(R.id.tv_sku_brand_label));
		setTextOnView(projectsLabels.getProductCategoryLabel(), dialog.findViewById(R.id.tv_sku_product_category_label));
		setTextOnView(projectsLabels.getProductsLabel(), dialog.findViewById(R.id.ll_sku_product_label));
		setTextOnView(projectsLabels.getSkusLabel(), dialog.findViewById(R.id.tv_sku_name_label));
		TblSkuDao skuDao = new TblSkuDao(DemoActivity.this);
		Map<String, String> skuDetails = skuDao.getSkuDetailsBySkuId(skuId);
		setSkuDetailsOnView(dialog, skuDetails, skuId);

		if(new TblSkuDao(this).checkPrice() || new TblPricesDao(this).checkPrice()){
			dialog.findViewById(R.id.ll_sku_price).setVisibility(View.VISIBLE);
		}
		else{
			dialog.findViewById(R.id.ll_sku_price).setVisibility(View.GONE);
		}

		Button buttonOk=(Button) dialog.findViewById(R.id.btn_ok);
		buttonOk.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				buttonView.setClickable(true);
			}
		});
		dialog.show();
	}

	/**
	 * The price depends on the SKU. With price parameters it comes from PriceVerification using
	 * the project price type and store. Without them, a price type of 1 shows the SKU_PRICE value
	 * and any other type shows "0". The description and classification rows become visible only
	 * when those values are non-empty.
	 */
	private void setSkuDetailsOnView(Dialog dialog,
									 Map<String, String> skuDetails,int skuId) {
		TblPricesDao tblPricesDaos= new TblPricesDao();
		String priceType = tblPricesDaos.fetchParamsPrices(skuId);
		String price;
		if(!priceType.equals("")){
			price = PriceVerification.getCorrectPrice(typePrice, storeId, priceType, skuDetails.get("SKU_PRICE"), skuId,null);
		}
		else{
			if(typePrice == 1){
				price = skuDetails.get("SKU_PRICE");
			}
			else {
				price = "0";
			}
		}

		setTextOnView(skuDetails.get("SKU_NAME"), dialog.findViewById(R.id.tv_sku_name));

		if(skuDetails.get("SKU_DESC")!=null && !skuDetails.get("SKU_DESC").equals("")){
			dialog.findViewById(R.id.ll_sku_description).setVisibility(View.VISIBLE);
		}

		setTextOnView(skuDetails.get("SKU_DESC"), dialog.findViewById(R.id.tv_sku_description));
		setTextOnView(skuDetails.get("BRAND_NAME"), dialog.findViewById(R.id.tv_sku_brand));
		setTextOnView(skuDetails.get("PRODUCT_CATEGORY_NAME"), dialog.findViewById(R.id.tv_sku_product_category));
		setTextOnView(skuDetails.get("PRODUCT_NAME"), dialog.findViewById(R.id.tv_sku_product));

		if(skuDetails.get("SKU_CLASSIFICATION_NAME")!=null && !skuDetails.get("SKU_CLASSIFICATION_NAME").equals("")){
			dialog.findViewById(R.id.ll_sku_classification).setVisibility(View.VISIBLE);
		}

		setTextOnView(skuDetails.get("SKU_CLASSIFICATION_NAME"), dialog.findViewById(R.id.tv_sku_classification));
		setTextOnView(price, dialog.findViewById(R.id.tv_sku_price));
	}

	/**
	 * A null text, or a view that is not a TextView, leaves the view as it is.
	 */
	private void setTextOnView(String text, View view){
		if(text!=null)
		{
			if(view instanceof TextView)
				((TextView)view).setText(text);
		}

	}

	/**
	 * Linear search returning the first attribute with the id, or null when none matches.
	 */
	private TblDynamicFieldAttribute findById(int fieldId, List<TblDynamicFieldAttribute> list) {
		for (TblDynamicFieldAttribute option : list) {
			if (option.getFieldId() == fieldId) {
				return option;
			}
		}
		return null;
	}

	/**
	 * Every change to the query rebuilds the list from the database with the new word.
	 */
	@Override
	public boolean onQueryTextChange(String word) {
		searchWord = word;
		createDesign();
		return true;
	}
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submitting adds nothing, because each keystroke already filters the list.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search_demo, menu);
		itemSearch = menu.findItem(R.id.action_search);
		searchView = (SearchView) itemSearch.getActionView();
		searchView.setOnQueryTextListener(this);
		itemSearch.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Clearing the query on collapse fires onQueryTextChange with an empty word, which
				// reloads the unfiltered list.
				searchView.setQuery("", false);
				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Adds a photo button for an image field. A saved value relabels the button to "view image" in
	 * blue and places the value in imageFieldList, so preview and save can use it. A tap records
	 * this field as the target of the next photo, then previews or captures.
	 */
	private void createNewImageButtonOnDialog(Dialog dialog, final TblDynamicFieldAttribute dynamicElement,LinearLayout parentLayoutOfDynamicComponent, final String fieldValue) {
		progressBar = new ProgressBar(this);
		Button capturePhotoLabel = new Button(this);
		capturePhotoLabel.setText(dynamicElement.getFieldLabel());

		Button capturePhotoButton = new  Button(this);
		if(dynamicElement.getMandatary() == 1){
			capturePhotoButton.setText(getString(R.string.mandatory_star,dynamicElement.getFieldLabel()));
		}else{
			capturePhotoButton.setText(dynamicElement.getFieldLabel());
		}
		capturePhotoButton.setId(dynamicElement.getFieldId());
		imageFieldButton.put(dynamicElement.getFieldId(), capturePhotoButton);
		addChildViewToParentLayout(capturePhotoButton, parentLayoutOfDynamicComponent);
		if( fieldValue != null && fieldValue.length() > 0) {
			UiUtil.setViewText(capturePhotoButton,getString(R.string.view_image));
			capturePhotoButton.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
			if(imageFieldList.containsKey(dynamicElement.getFieldId()))
				imageFieldList.remove(dynamicElement.getFieldId());

			imageFieldList.put(dynamicElement.getFieldId(),fieldValue);

		}

		//adding validation for image field
		if(dynamicElement.getMandatary() == 1){
			DialogComponentValidator validator = new DialogComponentValidator(dialog, dynamicElement.getFieldId(),  dynamicElement.getFieldLabel()+" *",getString(R.string.please_click_photo));
			addValidationForNewElement(validator);
		}

		capturePhotoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImageField = dynamicElement.getFieldId();				
				doTakePhoto(dynamicElement,dynamicElement.getFieldValue());                         
			}	           
		}); 
	}

	/**
	 * Prefers the image held in imageFieldList, then the given value, and opens the camera only
	 * when neither holds an image.
	 */
	private void doTakePhoto(TblDynamicFieldAttribute dynamicElement, String fieldValue) {
		if(fieldValue!=null && fieldValue.length()>0) {
			if(imageFieldList.get(dynamicElement.getFieldId())!=null && imageFieldList.get(dynamicElement.getFieldId()).length()>0) {
				createImagePreviewDialogue(imageFieldList.get(dynamicElement.getFieldId())).show();
			}else{
				createImagePreviewDialogue(fieldValue).show();
			}
		} else if(imageFieldList.get(dynamicElement.getFieldId())!=null && imageFieldList.get(dynamicElement.getFieldId()).length()>0){
			createImagePreviewDialogue(imageFieldList.get(dynamicElement.getFieldId())).show();
		} 
		else {
			imageFromCameraIntent();
		}
	}

	/**
	 * The preview's OK just closes it, and its second button closes it and opens the camera for a
	 * replacement. imagePreview keeps the preview's ImageView for the progress thread started in
	 * onActivityResult.
	 */
	private AlertDialog createImagePreviewDialogue(String fieldValue) {
		AlertDialog.Builder imagePreviewDialogBuilder = new AlertDialog.Builder(this);
		imagePreviewDialogBuilder.setTitle(getString(R.string.image));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogLayout = inflater.inflate(R.layout.image_dialog, null, false);
		imagePreview = (ImageView)dialogLayout.findViewById(R.id.preview_image_view);
		((ProgressBar)dialogLayout.findViewById(R.id.progress_bar)).setVisibility(View.GONE);
		setImageFromBitmapEncodedString(fieldValue, imagePreview);

		imagePreviewDialogBuilder.setView(dialogLayout);
		imagePreviewDialogBuilder.setCancelable(true);
		imagePreviewDialogBuilder.setPositiveButton(getString(R.string.alert_dialog_ok_label), null);
		imagePreviewDialogBuilder.setNegativeButton(getString(R.string.new_image),new Dialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				imageFromCameraIntent();
			}
		});
		return imagePreviewDialogBuilder.create();
	}

	/**
	 * Strings containing the data prefix, as written by changeImageFieldValue, are decoded from
	 * base64 on the device. Decoding errors are printed and the view is still shown. Any other
	 * non-null string is handed to Glide, but only while the network is available. Glide's
	 * callbacks hide progressBar, and a failed load shows a network error toast.
	 */
	private void setImageFromBitmapEncodedString(String bitmapEncodedString, ImageView imageView) {

		byte[] decodedString=null;
		Bitmap decodedImage=null;

		if(bitmapEncodedString != null && bitmapEncodedString.contains("data:image/jpeg;base64,")) {
			bitmapEncodedString=bitmapEncodedString.substring(22, bitmapEncodedString.length());
			try {				
				decodedString = Base64.decode(bitmapEncodedString,Base64.DEFAULT);
				decodedImage = BitmapFactory.decodeByteArray(decodedString,0,decodedString.length);
				imageView.setImageBitmap(decodedImage);
			}catch(Exception e){
				e.printStackTrace();
			}
			imageView.setVisibility(View.VISIBLE);
		}else if(bitmapEncodedString != null){
			if(Gac.getInstance().isNetworkAvailable()) {
				Glide.with(this).load(bitmapEncodedString)
						.addListener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								progressBar.setVisibility(View.GONE);
								Toast.makeText(getApplicationContext(), R.string.network_connection_error_message,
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
	}

	/**
	 * Starts the photo screen only after the camera permission check passes, passing ImageUtil's
	 * temp file as the output extra.
	 */
	private void imageFromCameraIntent() {
		if(checkIfCameraPermissionsGranted()){
			Intent intent = new Intent(this, TakePhotoActivity.class);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUtil.getTempFile());
			startActivityForResult(intent, CAMERA_REQUEST_IMAGE_CAPTURE);
		}
	}

	/**
	 * Reads media.jpg from the app's private Images directory and re-encodes it as JPEG at quality
	 * 80 in base64. It stores the string with the data prefix for selectedImageField and relabels
	 * that field's button.
	 */
	private void changeImageFieldValue() {

		Bitmap bmpPhoto = null;
		bmpPhoto = BitmapFactory.decodeFile((new File(Gac.getInstance().getApplicationContext().
				getDir("Images", Context.MODE_PRIVATE), "media.jpg")).toString());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmpPhoto.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		byte[] byte_arr = baos.toByteArray();
		String strImage = "";
		strImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
		imageFieldButton.get(selectedImageField).setText(getString(R.string.view_image));
		imageFieldButton.get(selectedImageField).setTextColor(ContextCompat.getColor(mContext, R.color.blue));
		imageFieldList.put(selectedImageField, "data:image/jpeg;base64,"+strImage);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request codes 200 and 100 are handled alike. A successful result processes the image,
		// starts the preview progress thread and updates the field. Any other result only shows a
		// not-captured toast.
		switch (requestCode) {
		case CAMERA_REQUEST_IMAGE_CAPTURE:
		case 100:
			if (resultCode == Activity.RESULT_OK) {
				imageUtil.processImage();
				imageUtil.getImageProgressThread(imagePreview, null).start();			
				Toast.makeText(getApplicationContext(), getString(R.string.image_captured),Toast.LENGTH_LONG).show();
				changeImageFieldValue();
			} else
				Toast.makeText(getApplicationContext(),R.string.image_not_captured, Toast.LENGTH_LONG).show();
			break;
		}		
	}

	/**
	 * Finds the date button by id in the current entry dialog and writes day, month and year as
	 * two-, two- and four-digit numbers joined by hyphens, so day 7 becomes "07". If the dialog
	 * has no view with that id, nothing changes.
	 */
	@Override
	public void onSetDate(int viewId, int year, int monthOfYear, int dayOfMonth) {
		Button elementView=(Button) dialog.findViewById(viewId);	

		DecimalFormat decimalFormat = new DecimalFormat("00");
		String mm = decimalFormat.format(monthOfYear);
		String day = decimalFormat.format(dayOfMonth);

		String dateElementValue=day+"-"+mm+"-"+new DecimalFormat("0000").format(year);
		if (elementView != null) {
			elementView.setText(dateElementValue);
		}
	}

	/**
	 * One listener per filter button. A pick clears the lower selections, reads the id and text
	 * from the picked row, updates that level, auto-fills single-choice levels below it and
	 * reloads the SKU list.
	 */
	private class ListItemClickListener implements AdapterView.OnItemClickListener {
		private int viewId;

		ListItemClickListener(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			resetViewsText(viewId);
			String id_text = ((TextView) view.findViewById(R.id.listitemid))
					.getText().toString();
			String display_text = ((TextView) view.findViewById(R.id.listitemtext))
					.getText().toString();
			View button = DemoActivity.this.findViewById(viewId);
			if(viewId == R.id.selectStoreBtn) {
				int selectedStoreId = Integer.parseInt(id_text);
				// A store that fails the image and location check is not selected. Instead the
				// capture screen opens with the store's id and name and this class as the target,
				// and the pick list is closed.
				boolean validateStoreImageAndLocation = new StoreValidateUtil(selectedStoreId, DemoActivity.this)
						.validateStoreImageAndLocation();
				if (!validateStoreImageAndLocation) {
					Intent storeImageIntent = new Intent(DemoActivity.this, StoreImageCaptureActivity.class);
					storeImageIntent.putExtra("SELECTED_STORE_ID", Integer.parseInt(id_text));
					storeImageIntent.putExtra("SELECTED_STORE_NAME", display_text);
					storeImageIntent.putExtra("TARGET_ACTIVITY_NAME", DemoActivity.class.getCanonicalName());
					startActivity(storeImageIntent);
					UiUtil.closeDialog();
					return;
				} else {
					storeId = Integer.parseInt(id_text);
					getSubcategoryOfSingleCategory(R.id.selectBrandBtn);
					findViewById(R.id.testLayout).setVisibility(View.VISIBLE);
					findViewById(R.id.labelLayout).setVisibility(View.VISIBLE);
					String msg = getString(R.string.fetching_product_details);
					new ProductList(msg).execute();
				}
			}
			if (button instanceof Button) {
				((Button)DemoActivity.this.findViewById(viewId)).setText(display_text);
			}
			String msg;
			if(viewId == R.id.selectBrandBtn){
				brandId = Integer.parseInt(id_text);	
				getSubcategoryOfSingleCategory(R.id.selectProductCatBtn);
				msg = getString(R.string.fetching_product_details);
				new ProductList(msg).execute();
			}
			if(viewId == R.id.selectProductCatBtn){
				productCategoryId = Integer.parseInt(id_text);
				getSubcategoryOfSingleCategory(R.id.selectProductBtn);
				msg = getString(R.string.fetching_product_details);
				new ProductList(msg).execute();
			}
			if(viewId == R.id.selectProductBtn){
				productId = Integer.parseInt(id_text);
				msg = getString(R.string.fetching_product_details);
				new ProductList(msg).execute();
			}
			UiUtil.closeDialog();
		}
	}

	/**
	 * With no brand chosen, the whole cached list is returned as is; otherwise a new list holds
	 * only the categories of that brand.
	 */
	private ArrayList<TblProductCategory> filterProductCategoryList() {
		if (brandId == 0) {
			return productCategoryList;
		}

		ArrayList<TblProductCategory> children = new ArrayList<TblProductCategory>();
		for (TblProductCategory child : productCategoryList) {
			if (child.getBrandId() == brandId) {
				children.add(child);
			}
		}
		return children;
	}

	/**
	 * With neither brand nor category chosen, all products are returned. With only a brand, the
	 * result holds the products of that brand's categories, grouped in category order. With a
	 * category, it holds only that category's products.
	 */
	private ArrayList<TblProduct> filterProductList() {
		if (brandId == 0 &&  productCategoryId == 0) {
			return productList;
		}

		ArrayList<TblProduct> children = new ArrayList<TblProduct>();

		if (productCategoryId == 0) {
			//filter by brand
			ArrayList<TblProductCategory> filteredCategoryList = filterProductCategoryList();
			for (TblProductCategory productCategory:filteredCategoryList)
			{
				for (TblProduct product : productList) {
					if (product.getProductCategoryId() == productCategory.getProductCategoryId()) {
						children.add(product);
					}
				}
			}

		}
		else
		{		
			for (TblProduct child : productList) {
				if (child.getProductCategoryId() == productCategoryId) {
					children.add(child);
				}
			}
		}
		return children;
	}

	/**
	 * Same single-choice rule as the store version: returns "0" unless exactly one brand exists,
	 * and otherwise shows that brand on its button.
	 */
	private String getIdAndSetElementTextBrandWithoutCursor(ArrayList<TblBrands> brandsList){
		String idStr = "0";
		if(brandsList.size()==1){
			idStr=brandsList.get(0).getBrandId()+""; 
			String display_text = brandsList.get(0).getBrandName();
			if (findViewById(R.id.selectBrandBtn) instanceof Button)
				((Button)findViewById(R.id.selectBrandBtn)).setText(display_text);
		}
		return idStr;
	}
	/**
	 * Returns the only category's id and shows its name, or "0" when there are zero or several.
	 */
	private String getIdAndSetElementTextCategoryWithoutCursor(ArrayList<TblProductCategory> categoryList){
		String idStr = "0";
		if(categoryList.size()==1){
			idStr=categoryList.get(0).getProductCategoryId()+""; 
			String display_text = categoryList.get(0).getProductCategoryName();
			if (findViewById(R.id.selectProductCatBtn) instanceof Button)
				((Button)findViewById(R.id.selectProductCatBtn)).setText(display_text);
		}
		return idStr;
	}
	/**
	 * Returns the only product's id and shows its name, or "0" when there are zero or several.
	 */
	private String getIdAndSetElementTextProductWithoutCursor(ArrayList<TblProduct> productList){
		String idStr = "0";
		if(productList.size()==1){
			idStr=productList.get(0).getProductId()+""; 
			String display_text = productList.get(0).getProductName();
			if (findViewById(R.id.selectProductBtn) instanceof Button)
				((Button)findViewById(R.id.selectProductBtn)).setText(display_text);
		}
		return idStr;
	}
	/**
	 * Shows a progress dialog that cannot be cancelled, waits one second in the background, then
	 * runs createDesign on the UI thread. The list itself is built in onPostExecute, not in the
	 * background. onPreExecute also closes any pick list UiUtil has open.
	 */
	private class ProductList extends AsyncTask<String, Integer, Integer>{
		private ProgressDialog pd = null;
		private String msg;

		ProductList(String msg){
			this.msg = msg;
		}
		@Override
		protected Integer doInBackground(String... arg0) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return 1;			
		}
		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(DemoActivity.this, msg, getString(R.string.please_wait), true, false);
			UiUtil.closeDialog();
		}
		@Override
		protected void onPostExecute(Integer result) {
			createDesign();
			pd.dismiss();
		}
	}
}
