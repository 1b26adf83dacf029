/*
 * Runs a form that creates a new store. It loads project settings and master lists from local
 * DAOs, builds channel, category and classification pickers, and adds one row per custom
 * attribute. It fills city, state and country from a GPS reverse lookup or from a
 * country→state→city picker. Selections live in fields, and the generated views are found again
 * through fixed numeric id offsets, so list order and layout order must match. On save, addStore
 * runs the form, GPS and duplicate checks, then an optional OTP or mobile/product server check and
 * an optional image text-match step. It then sends the store online, or writes it to local tables
 * when offline.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;
import com.syvivik.adapter.DuplicateStoresAdapter;
import com.syvivik.adapter.GenericSingleSelectAdapter;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStores;
import com.syvivik.database.dao.CategoryDao;
import com.syvivik.database.dao.ChannelDao;
import com.syvivik.database.dao.CityDao;
import com.syvivik.database.dao.ClassificationDao;
import com.syvivik.database.dao.CountryDao;
import com.syvivik.database.dao.CustomAttributeDao;
import com.syvivik.database.dao.CustomAttributeRelationDao;
import com.syvivik.database.dao.ParentOutletDao;
import com.syvivik.database.dao.StateDao;
import com.syvivik.database.dao.StoreHierarchyDao;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoreCustomAttributesDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUserDistributorDao;
import com.syvivik.database.dao.TblUserHierarchyDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.model.CountryStateCity;
import com.syvivik.model.FilterStoreAttributeData.FilterStoreAttributeDataRequest;
import com.syvivik.model.FilterStoreAttributeData.FilterStoreAttributeDataResponseData;
import com.syvivik.model.FilterStoreAttributeData.FilterStoreAttributeResponseModel;
import com.syvivik.model.StoreHierarchyModel;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.model.StoreMasterAttributes.CustomAttributes;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.SoundexUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.firebaseML.FirebaseMLUtil;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.ChangesInAddStoreRequest;
import com.syvivik.webservice.apimodel.ChangesInAddStoreResponse;
import com.syvivik.webservice.apimodel.CommonResponse;
import com.syvivik.webservice.apimodel.addstore.AddStoreRequest;
import com.syvivik.webservice.apimodel.addstore.AddStoreResponse;
import com.syvivik.webservice.apimodel.addstore.OTPRequest;
import com.syvivik.webservice.apimodel.addstore.ParentOutletBelowHierarchyModel;
import com.syvivik.webservice.apimodel.addstore.ParentOutletBelowHierarchyRequest;
import com.syvivik.webservice.apimodel.citycreation.CreateCityAndGetProjectConfigListRequest;
import com.syvivik.webservice.apimodel.citycreation.CreateCityAndGetProjectConfigListResponse;
import com.syvivik.widget.DividerItemDecorator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit's enqueue delivers its callbacks on the Android main thread, so the callbacks in this
 * class read and write fields and views directly. Several of them check isFinishing() before
 * touching dialogs so that a closing form is left alone.
 */
public class AddStoreActivity extends BaseActivity {

    private static final String TAG = "AddStoreActivity";
    /**
     * Static handle to the live form. onCreate sets it and onDestroy clears it, so getInstance
     * returns null when no form is open and callers must allow for that.
     */
    private static AddStoreActivity instance = null;
    /**
     * Matched case-insensitively against getUserAttributeName() of the filter-data entries to find
     * the primary and secondary product rows.
     */
    private static final String PRIMARY_PRODUCT_STRING = "Primary Product";
    private static final String SECONDARY_PRODUCT_STRING = "Secondary Product";
    /**
     * A custom attribute counts as the product code when its trimmed, uppercased name equals one
     * of these. For example " Product code" becomes "PRODUCT CODE" and matches.
     */
    private static final List<String> PRODUCT_CODE_ATTRIBUTES = new ArrayList<>(Arrays.asList("PRODUCT_CODE", "PRODUCT CODE"));
    /**
     * Project configuration loaded early in onCreate. Nearly every method reads its flags, so it
     * must be set before any of them run.
     */
    private TblProjects project;

    /**
     * Request code for the photo screen started in imageFromCameraIntent. onActivityResult does
     * not compare it, so any OK result is treated as a captured photo.
     */
    private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;
    /**
     * Id of the chosen city. It is filled by the GPS reverse lookup or the city picker, and after
     * an online save a value of 0 is replaced by the city id in the server response.
     */
    private int cityId;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.edit_address)
    ImageView editAddress;
    @BindView(R.id.pin_code)
    EditText pinCode;
    @BindView(R.id.text_req_otp)
    TextView textReqOTP;
    @BindView(R.id.btn_validate)
    TextView btnValidateOTP;
    @BindView(R.id.mobile_no)
    EditText mobileNo;
    @BindView(R.id.text_validation_result)
    TextView otpValidationResult;
    @BindView(R.id.text_validation_successful)
    TextView textValidationSuccess;
    @BindView(R.id.rl_otp_validation)
    RelativeLayout rlOTPValidation;
    @BindView(R.id.edit_text_enter_otp)
    EditText etEnterOTP;
    @BindView(R.id.attribute_layout)
    LinearLayout attributeLayout;
    @BindView(R.id.custom_attribute_layout)
    LinearLayout customAttributeLayout;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_email)
    TextView storeEmail;
    @BindView(R.id.owner_name)
    TextView ownerName;
    @BindView(R.id.gst_number)
    EditText etGstNumber;
    @BindView(R.id.add_store)
    Button addStoreBtn;
    @BindView(R.id.store_image)
    Button storeImageButton;
    @BindView(R.id.store_detail_form)
    LinearLayout llStoreDetailForm;
    @BindView(R.id.select_distributorButton)
    TextView distributor;
    @BindView(R.id.distributorButton)
    TextView distributorText;
    @BindView(R.id.select_assignToButton)
    TextView assignTo;
    @BindView(R.id.assignToButton)
    TextView assignToText;

    @BindView(R.id.select_parentOutletButton)
    TextView parentOutletButton;

    @BindView(R.id.parentOutletText)
    TextView parentOutletText;

    /**
     * Keyed by the attribute object itself, not its id, so selections survive the reordering in
     * setDataListToStoreParameter. For free-text, number, email and date attributes the value is a
     * new Custom whose name holds the typed text or date.
     */
    private final HashMap<StoreMasterAttributes.CustomAttributes, StoreMasterAttributes.Custom> selectedCustomAttributes = new HashMap<>();
    /**
     * Filled by addCustomAttributesSequentially with each root attribute followed by its
     * descendants, then topped up with the rest. It then replaces customAttributesList.
     */
    private final List<StoreMasterAttributes.CustomAttributes> customAttributesListSequence = new ArrayList<>();
    /**
     * Ids of parent attributes that are missing from the fetched list, plus all their descendants.
     * These get no row on the form.
     */
    private final List<Integer> removeCustomAttributes = new ArrayList<>();
    /**
     * After setup, an attribute's index here equals the index of its row in customAttributeLayout.
     * getCustomAttributeIndex and getChildAt depend on this.
     */
    private List<StoreMasterAttributes.CustomAttributes> customAttributesList;
    /**
     * These hold the views of the most recently inflated row only. Code that needs a specific row
     * finds its views again through the numeric id scheme.
     */
    private TextView customEditError;
    private TextView attributeEditError;
    private EditText etAttributeAnyVal;
    private TextInputLayout textInputLayout;
    /**
     * The open picker dialog. attributeSelected dismisses through this field, so every picker is
     * stored here before it is shown.
     */
    private Dialog dialog;
    private Button selectButton;
    private Context context;
    /**
     * Non-null once a city is known. isSelectCity treats that as a finished address section.
     */
    private String selectedCity;
    private ParentOutlet selectedParentOutlet;
    private String cityName;
    private String stateName;
    private String countryName;
    /**
     * Progress dialog shared by the location lookups and the online save. Each show replaces the
     * reference, and each callback dismisses whatever the field holds at that moment.
     */
    private ProgressDialog pd;
    private AutoCompleteTextView country;
    private AutoCompleteTextView state;
    private AutoCompleteTextView city;
    private View snackBarView;
    /**
     * Current mandatory selections. Null means not chosen yet; handleHierarchyValues also resets
     * them to null when a parent change leaves more than one choice.
     */
    private StoreMasterAttributes.Channel selectedStoreChannel;
    private StoreMasterAttributes.Category selectedStoreCategory;
    private StoreMasterAttributes.Classification selectedStoreClassification;
    private List<CountryStateCity.Country> countryList;
    private List<CountryStateCity.State> stateList;
    private List<CountryStateCity.City> cityList;
    private int stateId;
    /**
     * True when the project 1022 filter data returned entries and its primary product matched an
     * option. Together with mEnabledAttributeList it narrows the product code picker.
     */
    private boolean autoSelectionDataAvailable;
    private int countryId;
    private List<StoreMasterAttributes.Category> categoryList;
    private List<StoreMasterAttributes.Classification> classificationList;
    private List<StoreMasterAttributes.Channel> channelList;
    private FirebaseMLUtil firebaseMLUtil;
    private String storeImage;
    private Dialog loadingDialog;
    /**
     * Set to true only by a matching validateOtp. Any edit to the mobile number and any new OTP
     * request reset it.
     */
    private boolean mobileNumberValidated;
    /**
     * OTP returned by the server in OTP mode 1 and compared with the typed digits. It is reset to
     * 0 before each request.
     */
    private int validOTP;
    /**
     * Ids of attributes that are children of another attribute. Their rows start hidden until a
     * parent option reveals them.
     */
    private List<Integer> customChildAttributes = new ArrayList<>();
    /**
     * Parent attribute id to child attribute ids. It drives ordering, cascading resets and showing
     * or hiding rows.
     */
    private Map<Integer, List<Integer>> mappedChildAttributes = new HashMap<>();
    /**
     * Distributors ticked in the multi-choice dialog, rebuilt from selectedOptionIds by
     * getDisplayText. Their ids are joined into the request and the rows are linked to the new
     * store after saving.
     */
    private List<TblDistributor> selectedDistributors = new ArrayList<>();
    private List<TblDistributor> distributorList;
    /**
     * Adapter of the open picker. The search box filters by reading its master list, so it must
     * belong to the dialog being searched.
     */
    private GenericSingleSelectAdapter ctListAdapter;
    private TextInputLayout editAddressError;
    private TextInputLayout tilStoreName;
    private TextInputLayout tilStoreEmail;
    private TextInputLayout tilStoreAddress;
    private TextView distributorError;
    private TextInputLayout mobileNoError;
    private TextInputLayout tilOwnerName;
    private TextInputLayout postalCodeError;
    /**
     * Dialog type codes for createDialog and attributeSelected. The other codes are 3, 4 and 5 for
     * channel, category and classification (level plus 2) and 6 for one custom attribute.
     */
    private final int ASSIGN_STORE_TO_USER_TYPE = 9;
    private final int ASSIGN_STORE_TO_PARENT_OUTLET_TYPE = 11;
    private List<String> userList;
    /**
     * Parent outlets offered in the picker: local rows first, with rows from the server merged in
     * later.
     */
    private List<ParentOutlet> parentOutletList = new ArrayList<>();
    /**
     * Parent outlet id, where 0 means none. It comes from the PARENT_ID extra or the parent
     * picker, filters the master lists and custom attributes, and goes into the save request.
     */
    private int parentId;
    private boolean isNewParent;
    private List<ParentOutletBelowHierarchyModel> parentOutletBelowHierarchyList = new ArrayList<>();
    /**
     * Ids of the option before and after a custom pick. allChildAttributePerformance compares the
     * old id with the new one to decide whether child attributes must be reset.
     */
    private int previousSelectedOption;
    private int currentSelectedOption;
    /**
     * When non-null and auto-selection is on, it is passed to the product code picker's adapter
     * along with the full option list. It holds the primary option and, if found, the secondary
     * one.
     */
    private List<StoreMasterAttributes.Custom> mEnabledAttributeList;
    /**
     * Closes the form through onBackPressed. It is the OK handler of the success alerts and of the
     * alert for missing mandatory GPS.
     */
    private final DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> AddStoreActivity.this.onBackPressed();
    private int dependentChildAttributeId;

    /**
     * Index into customAttributesList of the attribute whose picker or field is active.
     * attributeSelected case 6 reads it, so it must be set before the dialog opens.
     */
    private int selectedCustomAttribute;
    /**
     * Indexes into the full country, state and city lists. The picker's select button compares
     * these entries' names with the typed text, and the offline save reads ids through them.
     */
    private int countryPosition = 0;
    private int statePosition = 0;
    private int cityPosition = 0;
    /**
     * attributeSequence maps display slots to levels (1 channel, 2 category, 3 classification).
     * attributeHierarchy maps a child level to its parent level and stays null when no sequence is
     * configured.
     */
    private HashMap<Integer, Integer> attributeSequence;
    private HashMap<Integer, Integer> attributeHierarchy;
    private ImageUtil imageUtil;
    private ProgressDialog progressDialog;
    /**
     * Lowercase name tokens. Each project check at the end of the class needs both a fixed project
     * id and a lowercased project name containing one of these.
     */
    private final String KEYSIGHT_PROJECT = "keysight";
    private final String WALMART_PROJECT = "walmart";
    private final String FLIPKART_PROJECT = "flipkart";
    private final String SUGAR_PROJECT = "sugar";
    private final String BGSS_PROJECT = "bgss";
    private final String KENSTAR = "kenstar";
    private final String PETRONAS = "petronas";

    /**
     * Index of the product code attribute in the reordered list, found while rows are built.
     * populateAutoSelectionDataForBGSS uses it.
     */
    private int productCodeAttributeIndex = -1;
    /**
     * True while a digit limit applies, the mobile number is optional and the typed number is
     * shorter than the limit. Validation then reports the number as the wrong length.
     */
    private boolean isTyping = false;
    /**
     * Set when the user taps edit address. After that, leaving other fields flags the address if
     * no city was chosen.
     */
    private boolean isAddressEditing = false;
    private StoreMasterAttributes.CustomAttributes val = null;
    /**
     * selectedUser starts as the logged-in user's name and changes through the assign-to picker.
     * selectedUserId is resolved from it in getAddStoreRequest and reused when the local store row
     * is written.
     */
    private List<String> selectedUsers = new ArrayList<>();
    private String selectedUser = "";
    private String loggedInUser = "";
    private int selectedUserId = 0;
    public static AddStoreActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Sends a screen-view hit for this class name through the app tracker.
        super.onCreate(savedInstanceState);
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The layout must be inflated before ButterKnife.bind, because binding looks up the
        // annotated views in it.
        setContentView(R.layout.activity_add_store);
        // Published before any work that may call getInstance from elsewhere.
        instance = this;
        // Resets the stored added-outlet id to 0; a successful online save stores the new store id
        // there.
        SharedPreferenceUtil.getInstance().setAddOutlet(0);
        // The name of menu 14 for this user and project becomes the screen title unless the
        // role-specific relabel below applies.
        final String currentMenuName = new TblMenusDao(this)
                .isMenuPresent(14,
                        CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        ButterKnife.bind(this);
        // PARENT_ID defaults to 0 (no parent) and IS_NEW_PARENT to false. Both affect filtering
        // and the project 444 channel choice in initializeValues.
        if (getIntent() != null) {
            parentId = getIntent().getIntExtra("PARENT_ID", 0);
            isNewParent = getIntent().getBooleanExtra("IS_NEW_PARENT", false);
        }
        // An optional store name and address from the caller prefill the form.
        if (getIntent() != null && getIntent().getStringExtra("storeName") != null) {
            storeName.setText(getIntent().getStringExtra("storeName"));
        }

        if (getIntent() != null && getIntent().getStringExtra("storeAddress") != null) {
            storeAddress.setText(getIntent().getStringExtra("storeAddress"));
        }
        this.mobileNumberValidated = false;
        this.context = this;
        // Loaded before checkHardcodingforAOSmith and every later config check, all of which read
        // project.
        this.project = new TblProjectsDao(this).projectDetailForAddStore(CurrentUserDetails.getProjectId());
        // For one project id and role id pair this also relabels the outlet as Customer, which
        // changes later hints and messages.
        if (checkHardcodingforAOSmith()) {
            setTitle("Add New Customer");
        } else {
            setTitle(currentMenuName);
        }

        // The logged-in user's name is shown in assign-to and used as the default assignee, so
        // getAddStoreRequest falls back to the current user id.
        loggedInUser = new TblUsersDao().fetchLoggedInUserName(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName());
        assignTo.setText(loggedInUser);
        selectedUser = loggedInUser;

        /*This method will fill list with all related user*/

        userList = new TblUserHierarchyDao()
                .getUserNames((project.getOutletAssignToUser()), project.getDirectReporteesFlag(), CurrentUserDetails.getProjectId(), loggedInUser);

        // With parent outlets enabled, a given parentId is preselected and locked. Otherwise, when
        // online, more outlets are fetched and merged into the local list.
        if (project.getShowParentOutlet() == 1) {
            parentOutletText.setVisibility(View.VISIBLE);
            parentOutletButton.setVisibility(View.VISIBLE);
            ParentOutletDao parentOutletDao = new ParentOutletDao();
            parentOutletList = parentOutletDao.fetchParentOutletList(CurrentUserDetails.getProjectId());
            parentOutletText.setText(project.getParentOutletLabel());
            if (parentId != 0) {
                selectedParentOutlet = new ParentOutletDao().getParentById(parentId);
                parentOutletButton.setText(selectedParentOutlet.getParentOutletName());
                parentOutletButton.setEnabled(false);
            } else {
                if (Gac.getInstance().isNetworkAvailable()) {
                    showLoadingDialog();
                    getParentOutletsBelowHierarchy();
                }
            }
        }

        // Sorted case-insensitively first, then the logged-in user is inserted at index 0 so that
        // name always heads the list.
        Collections.sort(userList, String.CASE_INSENSITIVE_ORDER);
        userList.add(0, loggedInUser);

        // Shows or hides the distributor row depending on config and on whether any distributors
        // exist.
        distributorConfigCheck();

        snackBarView = findViewById(R.id.snackbarPosition);
        imageUtil = new ImageUtil(this);
        this.firebaseMLUtil = new FirebaseMLUtil(this);
        // The request-OTP link stays hidden until the mobile watcher sees 10 characters with OTP
        // mode 1.
        textReqOTP.setVisibility(View.GONE);
        textReqOTP.setOnClickListener(v -> otpRequestAndValidate());

        // Watcher type 1 shows the validate button once exactly 4 digits are typed.
        etEnterOTP.addTextChangedListener(getTextWatcher(1, null));
        btnValidateOTP.setOnClickListener(v -> validateOtp());

        tilStoreName = findViewById(R.id.til_store_name);
        tilStoreEmail = findViewById(R.id.til_store_email);
        tilStoreAddress = findViewById(R.id.til_store_address);
        editAddressError = findViewById(R.id.edit_address_error);
        mobileNoError = findViewById(R.id.mobile_no_error);
        postalCodeError = findViewById(R.id.postal_error);
        distributorError = findViewById(R.id.distributor_error);
        textInputLayout = findViewById(R.id.text_input_layout);
        tilOwnerName = findViewById(R.id.owner_name_layout);

        // Each focus listener shows "Please enter value" when its field loses focus while empty.
        // Once address editing has started without a city, it also flags the address.
        storeName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!v.isFocused() && storeName.getText().length() == 0)
                tilStoreName.setError("Please enter value");
            else
                tilStoreName.setError(null);

            if (!isSelectCity() && isAddressEditing) {
                editAddressError.setError("Please select value");
            }
        });

        // An asterisk on the hint marks the mobile number as mandatory; the same flag is enforced
        // in isValidateFormData.
        if (project.getMobileNoMandatoryInApp() == 1) {
            mobileNoError.setHint(getResources().getString(R.string.mobile_number) + "*");
        } else {
            mobileNoError.setHint(getResources().getString(R.string.mobile_number));
        }


        mobileNo.setOnFocusChangeListener((v, hasFocus) -> {
            if (!v.isFocused() && mobileNo.getText().length() == 0 && project.getMobileNoMandatoryInApp() == 1)
                mobileNoError.setError("Please enter value");
            else
                mobileNoError.setError(null);

            if (!isSelectCity() && isAddressEditing) {
                editAddressError.setError("Please select value");
            }
        });
        storeEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!v.isFocused() && storeEmail.getText().length() == 0)
                tilStoreEmail.setError("Please enter value");
            else
                tilStoreEmail.setError(null);

            if (!isSelectCity() && isAddressEditing) {
                editAddressError.setError("Please select value");
            }
        });
        storeAddress.setOnFocusChangeListener((v, hasFocus) -> {
            if (!v.isFocused() && storeAddress.getText().length() == 0)
                tilStoreAddress.setError("Please enter value");
            else
                tilStoreAddress.setError(null);

            if (!isSelectCity() && isAddressEditing) {
                editAddressError.setError("Please select value");
            }
        });
        pinCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (!v.isFocused() && pinCode.getText().length() == 0)
                postalCodeError.setError("Please enter value");
            else
                postalCodeError.setError(null);

            if (!isSelectCity() && isAddressEditing) {
                editAddressError.setError("Please select value");
            }
        });
        etGstNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (!v.isFocused() && etGstNumber.getText().length() == 0)
                textInputLayout.setError("Please enter value");
            else
                textInputLayout.setError(null);

            if (!isSelectCity() && isAddressEditing) {
                editAddressError.setError("Please select value");
            }
        });

        // The GST field is visible only when mandatory, and its hint changes with the flag.
        if (project.getGstMandatoryFlag() == 1) {
            etGstNumber.setVisibility(View.VISIBLE);
            textInputLayout.setHint(getString(R.string.gst_number));
        } else {
            etGstNumber.setVisibility(View.GONE);
            textInputLayout.setHint(getString(R.string.gst_no_));
        }

        // A geocode flag of 0 means the city is looked up from GPS; otherwise the address fields
        // stay empty until the user taps edit.
        if (project.getDisableGeocodeAPI() == 0)
            locationConfigCheck();

        // Fetched before either branch below, because callForFilterData searches this raw list for
        // the product code attribute.
        customAttributesList = new CustomAttributeDao().fetchCustomAttributeList(CurrentUserDetails.getProjectId(), parentId, 0);

        // Project 1022 builds the form only after the filter-data request returns (see
        // callForFilterData); every other project builds it at once.
        if (isBGSSProject()) {
            tilOwnerName.setVisibility(View.GONE);
            callForFilterData();
        } else {
            setDataListToStoreParameter();
        }
        // Watcher type 2 handles the digit limit, resets OTP state and shows the request-OTP link.
        mobileNo.addTextChangedListener(getTextWatcher(2, null));
        modificationBasedOnStoreFrontImageFlag();

        // Assign-to is shown only when assigning is allowed and the assigned-from flag is not 1.
        if (project.getAllowUserToAssignOutlet() != 1 || (project.getAllowUserToAssignOutlet() == 1 && project.getOutletAssignedFromed() == 1)) {
            assignToText.setVisibility(View.GONE);
            assignTo.setVisibility(View.GONE);
        }

        if (project.getProjectId() == 1022 && project.getProjectName().toLowerCase().contains(BGSS_PROJECT)) {
            tilOwnerName.setVisibility(View.GONE);
        }
    }

    /**
     * A store-front image flag of 2 hides the image button, and isValidateFormData then skips the
     * image check.
     */
    private void modificationBasedOnStoreFrontImageFlag() {
        if (project.getStoreFrontImageFlag() == 2)
            storeImageButton.setVisibility(View.GONE);
    }

    /**
     * Reads a single channel row by id for the current project. The role-specific channel list and
     * the project 444 auto-choice use it.
     */
    private StoreMasterAttributes.Channel getChannelById(int id) {
        ChannelDao dao = new ChannelDao();
        return dao.fetchChannel(id, CurrentUserDetails.getProjectId());
    }

    /**
     * Tags distributors when the project flag is 1. It tries the user's own distributors first and
     * falls back to all distributors; if both are empty it hides the row, so validation never asks
     * for one.
     */
    private void distributorConfigCheck() {
        if (project.getTagDistributorAddStore() == 1) {
            distributor.setVisibility(View.VISIBLE);
            distributorText.setVisibility(View.VISIBLE);
            distributorList = new TblUserDistributorDao().fetchDistributorList();
            if (distributorList.size() == 0) {
                distributorList = new TblDistributorDao().fetchDistributorList();
            }
            if (distributorList.size() == 0) {
                distributor.setVisibility(View.GONE);
                distributorText.setVisibility(View.GONE);
            }
        } else {
            distributor.setVisibility(View.GONE);
            distributorText.setVisibility(View.GONE);
        }

    }

    /**
     * When the user's GPS detection flag is 1, it picks a location in this order: the storeLatLng
     * extra, then the current GPS, then null. Online with a location it does a reverse lookup.
     * With no location and GPS mandatory it alerts and leaves. Otherwise the manual picker opens.
     */
    private void locationConfigCheck() {
        if (new TblUsersDao(this).getUser().getDetectGPS() == 1) {
            String currentLocation = isStoreLocAvailable() ? getIntent().getStringExtra("storeLatLng")
                    : CurrentUserDetails.getGpsLocation();
            // An invalid extra falls back to the device GPS. If that is also invalid, the location
            // becomes null.
            if (!validateGps(currentLocation)) {
                currentLocation = CurrentUserDetails.getGpsLocation();
                if (!validateGps(currentLocation)) {
                    currentLocation = null;
                }
            }
            if (currentLocation != null && Gac.getInstance().isNetworkAvailable()) {
                pd = ProgressDialog.show(this, getString(R.string.sending_location),
                        getString(R.string.please_wait), true, false);
                // Spaces become commas for the request, for example "12.5 77.25" becomes
                // "12.5,77.25".
                makeCreateCityAndGetProjectConfigListRequest(currentLocation.replace(" ", ","));
            } else if (currentLocation == null && project.getAddStoreGpsMand() == 1) {
                UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text),
                        getResources().getString(R.string.gps_not_found), onClickListener);
            } else {
                setCountryListAdapter();
            }
        } else {
            setCountryListAdapter();
        }
    }

    /*
     * This will validate entered otp with otp coming from server
     * */
    private void validateOtp() {
        if (Integer.parseInt(etEnterOTP.getText().toString()) == validOTP) {
            btnValidateOTP.setVisibility(View.GONE);
            mobileNumberValidated = true;
            textValidationSuccess.setVisibility(View.VISIBLE);
            textReqOTP.setVisibility(View.GONE);
            rlOTPValidation.setVisibility(View.GONE);
        } else {
            etEnterOTP.setText("");
            otpValidationResult.setText(String.format("%s", "Validation Failed"));
            otpValidationResult.setTextColor(Color.parseColor("#FF0000"));
            btnValidateOTP.setVisibility(View.GONE);
            otpValidationResult.setVisibility(View.VISIBLE);
            textValidationSuccess.setVisibility(View.GONE);
            textReqOTP.setVisibility(View.VISIBLE);
            mobileNumberValidated = false;
            Toast.makeText(context, "Please Enter Valid OTP", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The server call has two uses. In OTP mode 1 it returns the OTP to be typed. In mode 2 it
     * acts as a duplicate-mobile check during save: status 200 continues to proceed, and 401 means
     * the number already exists. Failure paths make the save button clickable again.
     */
    private void otpRequestAndValidate() {
        final OTPRequest otpRequest = new OTPRequest();
        otpRequest.setUserId(CurrentUserDetails.getUserId());
        otpRequest.setProjectId(CurrentUserDetails.getProjectId());
        otpRequest.setuName(CurrentUserDetails.getUserName());
        otpRequest.setMobileNo(mobileNo.getText().toString().trim());
        // Earlier OTP state is cleared, so a stale value can never validate a newly entered
        // number.
        this.validOTP = 0;
        this.mobileNumberValidated = false;
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            Gac.getInstance().getApiClient().validateOTP(otpRequest).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(final Call<AbstractBaseResponse<Integer>> call, final Response<AbstractBaseResponse<Integer>> response) {
                    dismissLoadingDialog();
                    if (response.body() != null) {
                        // Only status 200 counts as success. Any other code shows the server's
                        // message, except 401 in mode 2, which gets the existing-number error.
                        if (response.body().getStatusCode() == 200) {
                            if (project.getOtpValidationForAddStore() == 1) {
                                validOTP = response.body().getResponseData();
                                rlOTPValidation.setVisibility(View.VISIBLE);
                                etEnterOTP.setText("");
                                otpValidationResult.setVisibility(View.GONE);
                                btnValidateOTP.setVisibility(View.GONE);
                                textReqOTP.setVisibility(View.GONE);
                            } else if (project.getOtpValidationForAddStore() == 2) {
                                mobileNoError.clearFocus();
                                mobileNoError.setError(null);
                                // Stays unclickable while proceedAddStore runs; the later save
                                // paths re-enable it when they fail.
                                addStoreBtn.setClickable(false);
                                proceedAddStore();
                            }
                        } else if (response.body().getStatusCode() == 401 && project.getOtpValidationForAddStore() == 2) {
                            mobileNoError.requestFocus();
                            mobileNoError.setError(getString(R.string.msg_existing_mob_num));
                            addStoreBtn.setClickable(true);
                            Toast.makeText(context, R.string.msg_existing_mob_num, Toast.LENGTH_SHORT).show();
                        } else {
                            addStoreBtn.setClickable(true);
                            Toast.makeText(context, response.body().getStatusMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dismissLoadingDialog();
                        addStoreBtn.setClickable(true);
                        Toast.makeText(AddStoreActivity.this, "Retrofit Error Occurred",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(final Call<AbstractBaseResponse<Integer>> call, final Throwable t) {
                    dismissLoadingDialog();
                    addStoreBtn.setClickable(true);
                    Toast.makeText(AddStoreActivity.this, "Retrofit Error Occurred",
                            Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Offline in mode 2, the save cannot be checked, so the button is re-enabled and the
            // user is told to go online.
            if (project.getOtpValidationForAddStore() == 2) {
                addStoreBtn.setClickable(true);
                Toast.makeText(this, getString(R.string.msg_go_online_to_save), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Replaces any earlier reference, so a later dismissLoadingDialog closes only the newest
     * progress dialog.
     */
    private void showLoadingDialog() {
        progressDialog = ProgressDialog.show(context, null, getString(R.string.fetching), false, false);
    }

    /**
     * Catching every Exception also absorbs the NullPointerException of a second call, because the
     * finally block has already set the field to null.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Marks the address as being edited and reopens the country picker. From then on, leaving
     * other fields without a city shows the address error.
     */
    @OnClick(R.id.edit_address)
    void editAddress(View view) {
        isAddressEditing = true;
        setCountryListAdapter();
    }

    /**
     * True only when the caller passed a non-empty storeLatLng extra. That location then wins over
     * device GPS, and the store image is not required.
     */
    private boolean isStoreLocAvailable() {
        return getIntent() != null && getIntent().getStringExtra("storeLatLng") != null
                && !getIntent().getStringExtra("storeLatLng").isEmpty();
    }

    private void setAddressAndPinCode(String addressText, String postalCode) {
        address.setText(addressText);
        pinCode.setText(postalCode);
    }

    /**
     * Sends the "lat,lng" string to the server, which returns the matching city, state, country
     * and pin code with their ids.
     */
    private void makeCreateCityAndGetProjectConfigListRequest(String gpsPos) {
        CreateCityAndGetProjectConfigListRequest request = new CreateCityAndGetProjectConfigListRequest(CurrentUserDetails.getUserName(),
                gpsPos, CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), 0, 0);
        Gac.getInstance().getApiClient().createCityAndGetProjectConfigList(request).enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
            @Override
            public void onResponse(final Call<CreateCityAndGetProjectConfigListResponse> call, final Response<CreateCityAndGetProjectConfigListResponse> response) {

                // Skips all UI work if the form is already closing.
                if (!isFinishing()) {
                    pd.dismiss();
                    CreateCityAndGetProjectConfigListResponse result = response.body();
                    if (result != null) {
                        if (result.isSuccess()) {
                            llStoreDetailForm.setVisibility(View.VISIBLE);
                            // The address line is "city,state,country", for example
                            // "CityA,StateB,CountryC"; the server's pin code fills the postal
                            // field.
                            setAddressAndPinCode(result.getCity() + "," + result.getState() + "," + result.getCountry(), result.getPinCode());
                            selectedCity = result.getCity();
                            cityName = result.getCity();
                            stateName = result.getState();
                            countryName = result.getCountry();
                            // Ids come straight from the server here; the pickers are never
                            // opened, so the list and position fields stay unset.
                            cityId = result.getCityId();
                            stateId = result.getStateId();
                            countryId = result.getCountryId();
                        } else {
                            Gac.getInstance().log("Retrofit Error while fetching city from gps:" + result.getMessage());
                            Gac.getInstance().showSnackBarMessage(getString(R.string.error), snackBarView);
                            // An unsuccessful lookup falls back to manual selection. A null body
                            // only dismisses the progress dialog.
                            setCountryListAdapter();
                        }
                    }
                }
            }

            @Override
            public void onFailure(final Call<CreateCityAndGetProjectConfigListResponse> call, final Throwable t) {
                if (!isFinishing()) {
                    pd.dismiss();
                    Gac.getInstance().log("Retrofit Error while fetching city from gps:" + t.getMessage());
                    Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                    setCountryListAdapter();
                }
            }
        });
    }

    /**
     * Builds the country/state/city picker dialog and stores the three text views in fields.
     * setCountryToAdapter and the state and city adapters use them, so this must run before any of
     * them.
     */
    private void selectLocationDialog() {
        dialog = new Dialog(this);
        dialog.setTitle((CharSequence) findViewById(R.id.layout_heading));
        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.location_select_dialog, null);
        country = v.findViewById(R.id.autoCompleteCountry);
        state = v.findViewById(R.id.autoCompleteState);
        city = v.findViewById(R.id.autoCompleteCity);
        selectButton = v.findViewById(R.id.select_button);
        selectButton.setEnabled(false);
        // Accepts only when all three typed texts equal the names at the stored positions;
        // otherwise it shows one alert per mismatched level and disables the button again.
        selectButton.setOnClickListener(v1 -> {
            if (countryList != null && countryList.size() > 0 && countryList.get(countryPosition).getName().equals(country.getText().toString())) {
                if (stateList != null && stateList.size() > 0 && stateList.get(statePosition).getName().equals(state.getText().toString())) {
                    if (cityList != null && cityList.size() > 0 && cityList.get(cityPosition).getName().equals(city.getText().toString())) {
                        llStoreDetailForm.setVisibility(View.VISIBLE);
                        setAddressAndPinCode(city.getText().toString() + "," + state.getText().toString() + "," + country.getText().toString(), "");
                        dialog.dismiss();
                        return;
                    }
                }
            }
            selectButton.setEnabled(false);
            if (countryList == null || countryList.size() <= 0 || !countryList.get(countryPosition).getName().equals(country.getText().toString())) {
                UiUtil.showAlert(AddStoreActivity.this,
                        getResources().getString(R.string.alertHeader_text),
                        getString(R.string.invalid_country),
                        null);
            }
            if (stateList == null || stateList.size() <= 0 || !stateList.get(statePosition).getName().equals(state.getText().toString())) {
                UiUtil.showAlert(AddStoreActivity.this,
                        getResources().getString(R.string.alertHeader_text),
                        getString(R.string.invalid_state),
                        null);
            }
            if (cityList == null || cityList.size() <= 0 || !cityList.get(cityPosition).getName().equals(city.getText().toString())) {
                UiUtil.showAlert(AddStoreActivity.this,
                        getResources().getString(R.string.alertHeader_text),
                        getString(R.string.invalid_city),
                        null);
            }
        });
        // Back inside the picker cancels the whole form with RESULT_CANCELED, since the form
        // cannot go on without a location.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                setResult(RESULT_CANCELED);
                finish();
            }
            return false;
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * Online, the country list comes from the server with countryId; offline, it comes from
     * CountryDao. The dialog opens only when the list is non-empty, and it is created before the
     * adapter is attached.
     */
    private void setCountryListAdapter() {
        if (Gac.getInstance().isNetworkAvailable()) {
            pd = ProgressDialog.show(context, getString(R.string.fetching_country),
                    context.getString(R.string.please_wait), true, false);
            // Replaced with a fresh list before the call, so the callback fills a new list rather
            // than adding to an earlier one.
            countryList = new ArrayList<>();
            Gac.getInstance().getApiClient().getCountryList(new CreateCityAndGetProjectConfigListRequest(CurrentUserDetails.getUserName(),
                    "", CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), 0, countryId))
                    .enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
                        @Override
                        public void onResponse(final Call<CreateCityAndGetProjectConfigListResponse> call, final Response<CreateCityAndGetProjectConfigListResponse> response) {
                            pd.dismiss();
                            CreateCityAndGetProjectConfigListResponse result = response.body();
                            if (result != null) {
                                if (result.isSuccess()) {
                                    if (result.getCountryList() != null && result.getCountryList().size() > 0) {
                                        countryList.addAll(result.getCountryList());
                                    }
                                    if (countryList != null && countryList.size() > 0) {
                                        selectLocationDialog();
                                        setCountryToAdapter();
                                    }
                                } else {
                                    Gac.getInstance().log("Error while fetching Country from gps:-" + result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(final Call<CreateCityAndGetProjectConfigListResponse> call, final Throwable t) {
                            pd.dismiss();
                            Gac.getInstance().log("Retrofit Error while fetching Country from gps:-" + t.getMessage());
                            Toast.makeText(context, R.string.network_connection_error_message,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            CountryDao dao = new CountryDao(this);
            countryList = dao.fetchCountryList(CurrentUserDetails.getProjectId());
            if (countryList != null && countryList.size() > 0) {
                selectLocationDialog();
                setCountryToAdapter();
            }
        }
    }

    /**
     * With exactly one country, it is chosen at once and its states are loaded. Otherwise states
     * load when the user picks a country.
     */
    private void setCountryToAdapter() {
        ArrayAdapter<CountryStateCity.Country> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, countryList);
        country.setAdapter(adapter);
        country.setThreshold(1);
        country.requestFocus();
        if (countryList.size() == 1) {
            country.setText(countryList.get(0).getName());
            countryId = countryList.get(0).getId();
            countryName = countryList.get(0).getName();
            state.setText("");
            city.setText("");
            countryPosition = 0;
            setStateListAdapter(countryList.get(0).getId());
        }
        country.setOnItemClickListener((parent, view, position, id) -> {
            state.setText("");
            city.setText("");
            // Dropdown positions refer to the adapter's filtered list, so the picked item is
            // mapped back to its index in the full list with indexOf.
            countryPosition = countryList.indexOf(adapter.getItem(position));
            countryId = countryList.get(countryPosition).getId();
            countryName = countryList.get(countryPosition).getName();
            setStateListAdapter(countryList.get(countryPosition).getId());
        });
    }

    /**
     * Same online/offline split as the country list, keyed by the chosen country id; a non-empty
     * result is attached to the state field.
     */
    private void setStateListAdapter(int countryId) {
        if (Gac.getInstance().isNetworkAvailable()) {
            pd = ProgressDialog.show(context, getString(R.string.fetching_state),
                    context.getString(R.string.please_wait), true, false);
            stateList = new ArrayList<>();
            Gac.getInstance().getApiClient().getStateList(new CreateCityAndGetProjectConfigListRequest(CurrentUserDetails.getUserName(), "",
                    CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), 0, countryId))
                    .enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
                        @Override
                        public void onResponse(final Call<CreateCityAndGetProjectConfigListResponse> call, final Response<CreateCityAndGetProjectConfigListResponse> response) {
                            pd.dismiss();
                            CreateCityAndGetProjectConfigListResponse result = response.body();
                            if (result != null) {
                                if (result.isSuccess()) {
                                    if (result.getStateList() != null && result.getStateList().size() > 0) {
                                        stateList.addAll(result.getStateList());
                                    }
                                    if (stateList != null && stateList.size() > 0) {
                                        setStateToAdapter();
                                    }
                                } else {
                                    Gac.getInstance().log("Retrofit Error while fetching city from gps:" + result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(final Call<CreateCityAndGetProjectConfigListResponse> call, final Throwable t) {
                            pd.dismiss();
                            Gac.getInstance().log("Retrofit Error while fetching city from gps:" + t.getMessage());
                            Toast.makeText(context, R.string.network_connection_error_message,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            StateDao dao = new StateDao(this);
            stateList = dao.fetchStateList(countryId, CurrentUserDetails.getProjectId());
            if (stateList != null && stateList.size() > 0) {
                setStateToAdapter();
            }
        }
    }

    private void setStateToAdapter() {
        ArrayAdapter<CountryStateCity.State> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, stateList);
        state.setAdapter(adapter);
        state.setThreshold(1);
        state.requestFocus();
        // Picking a state clears the city text and loads that state's cities.
        state.setOnItemClickListener((parent, view, position, id) -> {
            city.setText("");
            statePosition = stateList.indexOf(adapter.getItem(position));
            stateName = stateList.get(statePosition).getName();
            stateId = stateList.get(statePosition).getId();
            setCityListAdapter(stateList.get(statePosition).getId());
        });
    }

    /**
     * Online results come from the server; offline results come from CityDao plus an extra entry
     * with id -1 named by city_not_found, so the user can still finish the picker.
     */
    private void setCityListAdapter(int stateId) {
        if (Gac.getInstance().isNetworkAvailable()) {
            pd = ProgressDialog.show(context, getString(R.string.fetching_city),
                    context.getString(R.string.please_wait), true, false);
            cityList = new ArrayList<>();
            Gac.getInstance().getApiClient().getCityList(new CreateCityAndGetProjectConfigListRequest(CurrentUserDetails.getUserName(), "",
                    CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), stateId, 0))
                    .enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
                        @Override
                        public void onResponse(final Call<CreateCityAndGetProjectConfigListResponse> call, final Response<CreateCityAndGetProjectConfigListResponse> response) {
                            pd.dismiss();
                            CreateCityAndGetProjectConfigListResponse result = response.body();
                            if (result != null) {
                                if (result.isSuccess()) {
                                    if (result.getCityList() != null && result.getCityList().size() > 0) {
                                        cityList.addAll(result.getCityList());
                                    }
                                    if (cityList != null && cityList.size() > 0) {
                                        setCityToAdapter();
                                    }
                                } else {
                                    Gac.getInstance().log("Retrofit Error while fetching city from gps:" + result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(final Call<CreateCityAndGetProjectConfigListResponse> call, final Throwable t) {
                            pd.dismiss();
                            Gac.getInstance().log("Retrofit Error while fetching city from gps:" + t.getMessage());
                            Toast.makeText(context, R.string.network_connection_error_message,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            CityDao dao = new CityDao(this);
            cityList = dao.fetchCityList(stateId, CurrentUserDetails.getProjectId());
            cityList.add(new CountryStateCity.City(-1, getString(R.string.city_not_found), 0, 0));
            setCityToAdapter();
        }

        // Touching the city field opens its dropdown without typing; returning false lets normal
        // touch handling go on.
        city.setOnTouchListener((v, event) -> {
            city.showDropDown();
            return false;
        });
    }

    /**
     * Picking a city stores its name and id, enables the select button and clears the pin code,
     * since a manually chosen city has no known postal code.
     */
    private void setCityToAdapter() {
        ArrayAdapter<CountryStateCity.City> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, cityList);
        city.setAdapter(adapter);
        city.setThreshold(1);
        city.requestFocus();
        city.setOnItemClickListener((parent, view, position, id) -> {
            cityPosition = cityList.indexOf(adapter.getItem(position));
            selectedCity = cityList.get(cityPosition).getName();
            cityName = cityList.get(cityPosition).getName();
            cityId = cityList.get(cityPosition).getId();
            selectButton.setEnabled(true);
            pinCode.setText("");
            editAddressError.setError(null);
        });
    }

    /**
     * For project 1139 whose name contains the checked text and role 3646, the outlet label
     * becomes "Customer" and true is returned. onCreate and setDataListToStoreParameter both call
     * it, and the relabel gives the same result each time.
     */
    private boolean checkHardcodingforAOSmith() {
        int roleid = StoreSelectionActivity.userRoleId;
        if (project.getProjectName().contains("AO Smith") && project.getProjectId() == 1139 && roleid == 3646) {
            project.setOutletLabel("Customer");
            return true;
        }
        return false;
    }

    /**
     * Sets project-specific hints, loads the three master lists filtered by parentId, orders the
     * custom attributes, then builds the mandatory and custom rows and auto-fills single choices.
     * Rows must exist before initializeValues looks them up by id.
     */
    private void setDataListToStoreParameter() {
        tilStoreName.setHint(String.format("%s Name*", project.getOutletLabel()));

        if (isKeySightProject()) {
            tilStoreAddress.setHint("Address");
            tilStoreEmail.setHint("Email*");
        } else {
            tilStoreAddress.setHint("Address*");
            tilStoreEmail.setHint("Email");
        }
        if (showMobileNumberHint()) {
            mobileNo.setHint("Mobile Number*");
        }
        if (showPostalCodeHint()) {
            pinCode.setHint("Postal Code*");
        }
        // With a caller-supplied location the image button is hidden, and validation clears
        // storeImage instead of requiring it.
        if (isStoreLocAvailable()) {
            storeImageButton.setVisibility(View.GONE);
        } else {
            storeImageButton.setVisibility(View.VISIBLE);
        }
        storeImageButton.setText(String.format("Click %s Image", project.getOutletLabel()));
        addStoreBtn.setText(getString(R.string.save));
        categoryList = new CategoryDao(this)
                .fetchCategoryList(CurrentUserDetails.getProjectId(), parentId, project.getParentCategory());
        classificationList = new ClassificationDao(this)
                .fetchClassificationList(CurrentUserDetails.getProjectId(), parentId, project.getParentClassification());
        channelList = new ChannelDao(this)
                .fetchChannelList(CurrentUserDetails.getProjectId(), parentId, project.getParentChannel());
        mappedChildAttributes = new CustomAttributeRelationDao().parentChildRelation(CurrentUserDetails.getProjectId());


        // Fills customAttributesListSequence with parents followed by their descendants and
        // records the ids to drop.
        addCustomAttributesSequentially();
        // Attributes in no hierarchy are appended after the ordered ones, skipping any already
        // placed and any marked for removal.
        for (StoreMasterAttributes.CustomAttributes attributes : customAttributesList) {
            if (customAttributesListSequence.indexOf(attributes) == -1 && !removeCustomAttributes.contains(attributes.getId())) {
                customAttributesListSequence.add(attributes);
            }

        }
        // Only the dropped ids' own entries are removed from the parent→child map; their ids may
        // still appear as children inside other entries.
        for (Integer i : removeCustomAttributes) {
            if (mappedChildAttributes.containsKey(i)) {
                mappedChildAttributes.remove(i);
            }
        }

        // The original list is cleared before the field is pointed at the ordered list. In the
        // reverse order the clear would empty the ordered list.
        customAttributesList.clear();
        customAttributesList = customAttributesListSequence;
        createMandatoryAttributeLayout();
        if (customAttributesList.size() > 0) {
            createCustomAttributeLayout();
        }
        // The role-specific case narrows channels to id 2497 and hides owner, email and postal
        // code. It runs after the rows are built, so initializeValues sees the one-item list and
        // auto-selects it.
        if (checkHardcodingforAOSmith()) {
            List<StoreMasterAttributes.Channel> list = new ArrayList<>();
            list.add(getChannelById(2497));
            channelList = list;
            tilOwnerName.setVisibility(View.GONE);
            tilStoreEmail.setVisibility(View.GONE);
            postalCodeError.setVisibility(View.GONE);
            storeImageButton.setText(String.format("Click %s Place Image", project.getOutletLabel()));
        }
        initializeValues();
    }

    /**
     * Project 1022 only. The server's attribute data pre-selects the product code. The form is
     * built afterwards on every path (success, failure, offline), and the progress dialog is shown
     * before the network check so every branch dismisses it.
     */
    private void callForFilterData() {
        final ProgressDialog pDialog = ProgressDialog.show(context, null, getString(R.string.fetching), false, false);
        if (Gac.getInstance().isNetworkAvailable()) {
            Gac.getInstance().getApiClient().getFilteredStoreAttributeData(new FilterStoreAttributeDataRequest(
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId()))
                    .enqueue(new Callback<FilterStoreAttributeResponseModel>() {
                        @Override
                        public void onResponse(@NonNull Call<FilterStoreAttributeResponseModel> call, @NonNull Response<FilterStoreAttributeResponseModel> response) {
                            if (response.body() != null) {
                                // Status 200 and 201 are both accepted; any other code skips
                                // auto-selection but still builds the form.
                                if (new ArrayList<>(Arrays.asList(200, 201)).contains(response.body().getStatusCode())) {
                                    List<FilterStoreAttributeDataResponseData> listOfFilterData = response.body().getResponseData();
                                    AddStoreActivity.this.autoSelectionDataAvailable = listOfFilterData.size() > 0;
                                    if (customAttributesList.size() > 0) {
                                        // This index refers to the raw DAO order, because ordering
                                        // has not happened yet. The selection is keyed by the
                                        // attribute object, so it survives the later reordering.
                                        int productCodeIndex = getProductCodeAttributeIndex();
                                        CustomAttributes val = customAttributesList.get(productCodeIndex);
                                        int primaryProductPosition = getPrimaryCustomAttributePosition(val, listOfFilterData);
                                        if (primaryProductPosition >= 0) {
                                            StoreMasterAttributes.Custom selectedValue = val.getValueList().get(primaryProductPosition);
                                            selectedCustomAttributes.put(val, selectedValue);
                                        }
                                        int secondaryProductPosition = getSecondaryProductPosition(listOfFilterData);
                                        // Auto-selection stays on only when the data was non-empty
                                        // and the primary product matched an option. The enabled
                                        // list then holds that option and, if found, the secondary
                                        // option.
                                        if (autoSelectionDataAvailable && primaryProductPosition >= 0) {
                                            mEnabledAttributeList = new ArrayList<>();
                                            mEnabledAttributeList.add(selectedCustomAttributes.get(val));
                                            if (secondaryProductPosition >= 0) {
                                                String secondaryValue = listOfFilterData.get(secondaryProductPosition).getValue().trim();
                                                StoreMasterAttributes.Custom secondarySelectedValue = getSecondaryCustomData(val, secondaryValue);
                                                if (secondarySelectedValue != null) {
                                                    mEnabledAttributeList.add(secondarySelectedValue);
                                                }
                                            }
                                        } else {
                                            // Without a primary match the picker is not
                                            // restricted.
                                            autoSelectionDataAvailable = false;
                                            mEnabledAttributeList = null;
                                        }

                                    }
                                }
                            }
                            setDataListToStoreParameter();
                            pDialog.dismiss();
                        }

                        @Override
                        public void onFailure(@NonNull Call<FilterStoreAttributeResponseModel> call, @NonNull Throwable t) {
                            pDialog.dismiss();
                            setDataListToStoreParameter();
                            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            pDialog.dismiss();
            setDataListToStoreParameter();
            Toast.makeText(context, "No Internet!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Finds the option whose name equals the primary product entry's value, ignoring case. For
     * example, value "pump" against options ["Fan", "Pump"] gives 1. It returns -1 when no primary
     * entry exists or nothing matches.
     */
    private int getPrimaryCustomAttributePosition(CustomAttributes val, List<FilterStoreAttributeDataResponseData> listOfFilterData) {
        List<StoreMasterAttributes.Custom> valueList = val.getValueList();
        int primaryProductPosition = getPrimaryProductPosition(listOfFilterData);
        if (primaryProductPosition != -1) {
            for (int i = 0; i < valueList.size(); i++) {
                if (valueList.get(i).getName().equalsIgnoreCase(listOfFilterData.get(primaryProductPosition).getValue())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first entry whose attribute name equals PRIMARY_PRODUCT_STRING,
     * ignoring case, or -1.
     */
    private int getPrimaryProductPosition(List<FilterStoreAttributeDataResponseData> listOfFilterData) {
        for (int i = 0; i < listOfFilterData.size(); i++) {
            if (listOfFilterData.get(i).getUserAttributeName().equalsIgnoreCase(PRIMARY_PRODUCT_STRING)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search for SECONDARY_PRODUCT_STRING, returning -1 when absent.
     */
    private int getSecondaryProductPosition(List<FilterStoreAttributeDataResponseData> listOfFilterData) {
        for (int i = 0; i < listOfFilterData.size(); i++) {
            if (listOfFilterData.get(i).getUserAttributeName().equalsIgnoreCase(SECONDARY_PRODUCT_STRING)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares the already-trimmed secondary value with each trimmed option name, ignoring case.
     * It returns the option object itself, or null.
     */
    private StoreMasterAttributes.Custom getSecondaryCustomData(CustomAttributes val, String secondaryValue) {
        List<StoreMasterAttributes.Custom> valueList = val.getValueList();
        for (int i = 0; i < valueList.size(); i++) {
            if (secondaryValue.equalsIgnoreCase(valueList.get(i).getName().trim())) {
                return valueList.get(i);
            }
        }
        return null;
    }


    /**
     * Returns the first product code attribute's index in the current customAttributesList, or -1
     * when there is none.
     */
    private int getProductCodeAttributeIndex() {
        for (int i = 0; i < customAttributesList.size(); i++) {
            if (isAttributeOfProductCode(customAttributesList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private boolean isAttributeOfProductCode(CustomAttributes attribute) {
        return PRODUCT_CODE_ATTRIBUTES.contains(attribute.getName().trim().toUpperCase());
    }

    /**
     * Visits each root of the parent→child map: a key that appears in no child list. It appends
     * the root and, depth-first, its descendants. For example, map {5:[7], 7:[9]} with list [A3,
     * A5, A7, A9] gives [A5, A7, A9], and A3 is appended later. HashMap iteration sets the order
     * of the roots.
     */
    private void addCustomAttributesSequentially() {
        boolean isFind;
        int count;
        outer:
        for (Map.Entry<Integer, List<Integer>> entry : mappedChildAttributes.entrySet()) {
            for (List<Integer> value : mappedChildAttributes.values()) {
                // A key that is someone's child is not a root; it is placed when its own parent is
                // processed.
                if (value.contains(entry.getKey())) {
                    continue outer;
                }
            }
            // count tracks the scan position, so reaching the last element without a match means
            // the root is absent.
            count = 0;
            isFind = false;
            for (StoreMasterAttributes.CustomAttributes attributes : customAttributesList) {
                count++;
                if (attributes.getId() == entry.getKey()) {
                    // The root is added, then each direct child in map order, each followed at
                    // once by its own subtree.
                    customAttributesListSequence.add(attributes);
                    for (Integer id : Objects.requireNonNull(mappedChildAttributes.get(entry.getKey()))) {
                        for (StoreMasterAttributes.CustomAttributes childAttribute : customAttributesList) {
                            if (childAttribute.getId() == id) {
                                customAttributesListSequence.add(childAttribute);
                                addSubChildren(id);
                                break;
                            }
                        }
                    }
                    isFind = true;
                }
                // the parent attribute is not in the list, so it and all its children are dropped
                if (count == customAttributesList.size() && !isFind) {
                    // The missing root and its whole subtree are marked so the top-up loop in
                    // setDataListToStoreParameter skips them.
                    if (!removeCustomAttributes.contains(entry.getKey())) {
                        removeCustomAttributes.add(entry.getKey());
                    }
                    for (Integer id : Objects.requireNonNull(mappedChildAttributes.get(entry.getKey()))) {
                        if (!removeCustomAttributes.contains(id)) {
                            removeCustomAttributes.add(id);
                        }
                        removeSubChildren(id);
                    }
                }
            }
        }
    }

    /**
     * Recursive depth-first append. A child id with no fetched attribute adds nothing itself, but
     * its own children are still searched.
     */
    private void addSubChildren(Integer id) {
        if (mappedChildAttributes.get(id) != null) {
            for (Integer childId : Objects.requireNonNull(mappedChildAttributes.get(id))) {
                for (StoreMasterAttributes.CustomAttributes attributes : customAttributesList) {
                    if (attributes.getId() == childId) {
                        customAttributesListSequence.add(attributes);
                        break;
                    }
                }
                addSubChildren(childId);
            }
        }
    }

    /**
     * Recursively marks every descendant of id for removal, without adding an id twice.
     */
    private void removeSubChildren(Integer id) {
        if (mappedChildAttributes.get(id) != null) {
            for (Integer childId : Objects.requireNonNull(mappedChildAttributes.get(id))) {
                if (!removeCustomAttributes.contains(childId)) {
                    removeCustomAttributes.add(childId);
                }
                removeSubChildren(childId);
            }
        }
    }

    /**
     * Without a configured sequence, the three rows are built in fixed order and no hierarchy
     * applies. Otherwise rows follow the sequence, and the child→parent level map decides which
     * pickers start disabled.
     */
    private void createMandatoryAttributeLayout() {
        attributeSequence = new StoreHierarchyDao().fetchAttributeSequence(CurrentUserDetails.getProjectId());
        if (attributeSequence == null) {
            attributeHierarchy = null;
            createAttributeLayout(project.getChannelLabel(), 1);
            createAttributeLayout(project.getCategoryLabel(), 2);
            createAttributeLayout(project.getClassificationLabel(), 3);
        } else {
            attributeHierarchy = new StoreHierarchyDao(this).fetchAttributeHierarchy(CurrentUserDetails.getProjectId());
            // The sequence value (1, 2 or 3) chooses both the label and the position, so view ids
            // stay tied to the level whatever slot it is displayed in.
            for (Integer sequenceKey : attributeSequence.keySet()) {
                if (attributeSequence.get(sequenceKey) != null) {
                    switch (attributeSequence.get(sequenceKey)) {
                        case 1:                            //channel
                            createAttributeLayout(project.getChannelLabel(), attributeSequence.get(sequenceKey));
                            break;

                        case 2:                            //category
                            createAttributeLayout(project.getCategoryLabel(), attributeSequence.get(sequenceKey));
                            break;

                        case 3:                            //classification
                            createAttributeLayout(project.getClassificationLabel(), attributeSequence.get(sequenceKey));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Inflates one mandatory attribute row. The value view opens a picker, and the free-text field
     * is hidden because these levels are always chosen from a list.
     */
    private void createAttributeLayout(String attributeName, int position) {
        View storeMandatoryAttributes = getLayoutInflater().inflate(R.layout.custom_attribute_layout, attributeLayout, false);
        attributeLayout.addView(storeMandatoryAttributes);
        TextView attributeNameView = storeMandatoryAttributes.findViewById(R.id.store_custom_attributes);
        TextView attributeValueView = storeMandatoryAttributes.findViewById(R.id.select_store_custom_attributes);
        etAttributeAnyVal = storeMandatoryAttributes.findViewById(R.id.et_allow_any_custom_attribute);
        attributeEditError = storeMandatoryAttributes.findViewById(R.id.custom_edit_error);

        attributeNameView.setText(String.format("%s*", attributeName));
        attributeValueView.setVisibility(View.VISIBLE);
        etAttributeAnyVal.setVisibility(View.GONE);
        // Ids are fixed offsets plus the level. For category (2) that gives name 200002, value
        // 20000002 and error 2000000002; initializeValues, attributeSelected and validation find
        // the views through these ids.
        attributeNameView.setId(200000 + position);
        attributeValueView.setId(20000000 + position);
        attributeEditError.setId(2000000000 + position);
        attributeValueView.setOnClickListener(v -> {
            // Level plus 2 gives the dialog type (3 channel, 4 category, 5 classification);
            // createMandatoryAttributeAdapter subtracts 2 again.
            dialog = createDialog(position + 2, 0);
            dialog.show();
        });
        // An empty hierarchy disables all three pickers. Otherwise only child levels (keys of the
        // map) start disabled, until handleHierarchyValues enables them after a parent choice.
        if (attributeHierarchy != null) {
            if (attributeHierarchy.size() == 0) {
                attributeValueView.setEnabled(false);
            } else if (attributeHierarchy.keySet().contains(position)) {
                attributeValueView.setEnabled(false);
            }
        }

        // For project 1022 the rows are hidden but still built, because validation and
        // initializeValues look them up by id.
        if (isBGSSProject()) {
            storeMandatoryAttributes.setVisibility(View.GONE);
        }

    }

    /**
     * Auto-selects any master list with exactly one entry, locks its picker and cascades to
     * dependent levels. It then does the same for single-option list attributes, and finally
     * applies the project 444 channel rule.
     */
    private void initializeValues() {
        if (channelList.size() == 1) {
            // A disabled view here is a child level still waiting for its parent, so it is not
            // auto-filled.
            TextView textView = attributeLayout.findViewById(20000001);
            if (textView.isEnabled()) {
                selectedStoreChannel = channelList.get(0);
                textView.setText(selectedStoreChannel.getName());
                textView.setEnabled(false);
                handleHierarchyValues(1, selectedStoreChannel.getId());
            }
        }
        if (categoryList.size() == 1) {
            TextView textView = attributeLayout.findViewById(20000002);
            if (textView.isEnabled()) {
                selectedStoreCategory = categoryList.get(0);
                textView.setText(selectedStoreCategory.getName());
                textView.setEnabled(false);
                handleHierarchyValues(2, selectedStoreCategory.getId());
            }
        }
        if (classificationList.size() == 1) {
            TextView textView = attributeLayout.findViewById(20000003);
            if (textView.isEnabled()) {
                selectedStoreClassification = classificationList.get(0);
                textView.setText(selectedStoreClassification.getName());
                textView.setEnabled(false);
                handleHierarchyValues(3, selectedStoreClassification.getId());
            }
        }


        for (StoreMasterAttributes.CustomAttributes val : customAttributesList) {
            // Only list-type attributes (value type 0) with one option are auto-picked. Their
            // value view has id 10000000 plus the attribute id, and child attributes are refreshed
            // for the picked option.
            if (val.getValueList().size() == 1) {
                if (val.getValueType() == 0) {
                    selectedCustomAttributes.put(val, val.getValueList().get(0));
                    TextView selectedValue;
                    selectedValue = customAttributeLayout.findViewById((val.getId() + 10000000));
                    selectedValue.setText(selectedCustomAttributes.get(val).getName());
                    selectedValue.setEnabled(false);
                    if (mappedChildAttributes.containsKey(val.getId())) {
                        allChildAttributePerformance(val.getId(), selectedCustomAttributes.get(val).getId());
                    }
                }
            }
        }
        // For project 444 whose name contains the checked text, the channel is fixed: id 1 for a
        // new top-level parent, id 2 otherwise. It returns early if the row or channel is missing.
        if (CurrentUserDetails.getProjectId() == 444 && project.getProjectName().contains("Geocycle")) {
            TextView text = (TextView) attributeLayout.findViewById(20000001);
            if (text == null) {
                return;
            }
            StoreMasterAttributes.Channel channel;
            Log.e(TAG, "initializeValues: " + parentId);
            if (parentId == 0 && isNewParent) {
                channel = getChannelById(1);
            } else {
                channel = getChannelById(2);
            }
            if (channel == null || channel.getId() == 0 || channel.getName() == null) {
                return;
            }
            selectedStoreChannel = channel;
            text.setText(selectedStoreChannel.getName());
            text.setEnabled(false);
            handleHierarchyValues(1, selectedStoreChannel.getId());
        }
    }

    /**
     * For every level whose parent level is parentLevel, it filters that level by the chosen
     * parent id. One match is auto-selected, locked, and cascades further. Otherwise the level is
     * cleared, its own children are reset with id 0, and it is disabled when the parent itself has
     * nothing chosen. Example: hierarchy {2:1, 3:2} with channel 10 filters categories by channel
     * 10, and one category 20 then filters classifications by 20.
     */
    private void handleHierarchyValues(int parentLevel, int parentId) {
        if (attributeHierarchy != null && attributeHierarchy.size() > 0) {
            for (Integer childLevel : attributeHierarchy.keySet()) {
                if (attributeHierarchy.get(childLevel) == parentLevel) {
                    switch (childLevel) {
                        case 1:     //channel
                            List<StoreMasterAttributes.Channel> channelListFilter = getFilteredChannelList(childLevel, parentLevel, parentId);
                            TextView channelText = attributeLayout.findViewById(20000001);
                            // Enabled first so that a parent change unlocks a level that an
                            // earlier single match had locked.
                            channelText.setEnabled(true);
                            if (channelListFilter.size() == 1) {
                                if (channelText.isEnabled()) {
                                    selectedStoreChannel = channelListFilter.get(0);
                                    channelText.setText(selectedStoreChannel.getName());
                                    channelText.setEnabled(false);
                                    handleHierarchyValues(1, selectedStoreChannel.getId());
                                }
                            } else {
                                selectedStoreChannel = null;
                                channelText.setText(R.string.please_select);
                                // Passing 0 makes each descendant level show "please select" and,
                                // because parentId is 0, become disabled.
                                handleHierarchyValues(1, 0);
                                if (parentId == 0) {
                                    channelText.setEnabled(false);
                                }
                            }
                            break;

                        case 2:      //category
                            List<StoreMasterAttributes.Category> categoryListFilter = getFilteredCategoryList(childLevel, parentLevel, parentId);
                            TextView categoryText = attributeLayout.findViewById(20000002);
                            categoryText.setEnabled(true);
                            if (categoryListFilter.size() == 1) {
                                if (categoryText.isEnabled()) {
                                    selectedStoreCategory = categoryListFilter.get(0);
                                    categoryText.setText(selectedStoreCategory.getName());
                                    categoryText.setEnabled(false);
                                    handleHierarchyValues(2, selectedStoreCategory.getId());
                                }
                            } else {
                                selectedStoreCategory = null;
                                categoryText.setText(R.string.please_select);
                                handleHierarchyValues(2, 0);
                                if (parentId == 0) {
                                    categoryText.setEnabled(false);
                                }
                            }
                            break;

                        case 3:      //classification
                            List<StoreMasterAttributes.Classification> classificationListFilter = getFilteredClassificationList(childLevel, parentLevel, parentId);
                            TextView classificationText = attributeLayout.findViewById(20000003);
                            classificationText.setEnabled(true);
                            if (classificationListFilter.size() == 1) {
                                if (classificationText.isEnabled()) {
                                    selectedStoreClassification = classificationListFilter.get(0);
                                    classificationText.setText(selectedStoreClassification.getName());
                                    classificationText.setEnabled(false);
                                    handleHierarchyValues(3, selectedStoreClassification.getId());
                                }
                            } else {
                                selectedStoreClassification = null;
                                classificationText.setText(R.string.please_select);
                                handleHierarchyValues(3, 0);
                                if (parentId == 0) {
                                    classificationText.setEnabled(false);
                                }
                            }
                            break;
                    }
                }

            }
        }
    }

    /**
     * Keeps the master entries that have a hierarchy row for this parent. contains relies on
     * StoreHierarchyModel equality, and the result keeps the master list's order.
     */
    private List<StoreMasterAttributes.Classification> getFilteredClassificationList(int childLevel, int parentLevel, int parentId) {
        List<StoreHierarchyModel> storeHierarchyModelList = new StoreHierarchyDao()
                .fetchStoreHierarchyList(CurrentUserDetails.getProjectId(), parentLevel, parentId, childLevel);
        List<StoreMasterAttributes.Classification> filterList = new ArrayList<>();
        for (StoreMasterAttributes.Classification classification : classificationList) {
            StoreHierarchyModel model = new StoreHierarchyModel(parentLevel, CurrentUserDetails.getProjectId(), parentId, childLevel, classification.getId());
            if (storeHierarchyModelList.contains(model)) {
                filterList.add(classification);
            }
        }
        return filterList;
    }

    /**
     * Same filter for categories: one model is built per candidate and checked against the fetched
     * rows.
     */
    private List<StoreMasterAttributes.Category> getFilteredCategoryList(int childLevel, int parentLevel, int parentId) {
        List<StoreHierarchyModel> storeHierarchyModelList = new StoreHierarchyDao()
                .fetchStoreHierarchyList(CurrentUserDetails.getProjectId(), parentLevel, parentId, childLevel);
        List<StoreMasterAttributes.Category> filterList = new ArrayList<>();
        for (StoreMasterAttributes.Category category : categoryList) {
            StoreHierarchyModel model = new StoreHierarchyModel(parentLevel, CurrentUserDetails.getProjectId(), parentId, childLevel, category.getId());
            if (storeHierarchyModelList.contains(model)) {
                filterList.add(category);
            }
        }
        return filterList;
    }

    /**
     * Same filter for channels, keeping only the channels linked to the given parent.
     */
    private List<StoreMasterAttributes.Channel> getFilteredChannelList(int childLevel, int parentLevel, int parentId) {
        List<StoreHierarchyModel> storeHierarchyModelList = new StoreHierarchyDao()
                .fetchStoreHierarchyList(CurrentUserDetails.getProjectId(), parentLevel, parentId, childLevel);
        List<StoreMasterAttributes.Channel> filterList = new ArrayList<>();
        for (StoreMasterAttributes.Channel channel : channelList) {
            StoreHierarchyModel model = new StoreHierarchyModel(parentLevel, CurrentUserDetails.getProjectId(), parentId, childLevel, channel.getId());
            if (storeHierarchyModelList.contains(model)) {
                filterList.add(channel);
            }
        }
        return filterList;
    }

    /**
     * Adds one row per attribute in list order, which keeps list index equal to row index. Value
     * types: 0 list picker, 4 date picker, 1 number, 2 text, 3 email; other types get a plain
     * field.
     */
    private void createCustomAttributeLayout() {
        // Ids of attributes that have a parent. Their rows start hidden.
        customChildAttributes = new CustomAttributeRelationDao().fetchChildAttributes(CurrentUserDetails.getProjectId());
        for (StoreMasterAttributes.CustomAttributes val : customAttributesList) {
            View v = getLayoutInflater().inflate(R.layout.custom_attribute_layout, customAttributeLayout, false);
            customAttributeLayout.addView(v);
            TextView attributeNameView = v.findViewById(R.id.store_custom_attributes);
            TextView attributeValueView = v.findViewById(R.id.select_store_custom_attributes);
            EditText attributeEditText = v.findViewById(R.id.et_allow_any_custom_attribute);
            customEditError = v.findViewById(R.id.custom_edit_error);
            if (val.getMandatoryDuringAddStore() == 1) {
                attributeNameView.setText(String.format("%s*", val.getName()));
            } else {
                attributeNameView.setText(val.getName());
            }
            if (val.getValueType() == 0) {
                attributeValueView.setVisibility(View.VISIBLE);
                attributeEditText.setVisibility(View.GONE);
            } else if (val.getValueType() == 4) {
                attributeValueView.setVisibility(View.VISIBLE);
                attributeEditText.setVisibility(View.GONE);
                // Removing the drawables marks the date row as a tap target rather than a
                // dropdown.
                attributeValueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                attributeValueView.setVisibility(View.GONE);
                attributeEditText.setVisibility(View.VISIBLE);
                switch (val.getValueType()) {
                    case 1:
                        attributeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case 2:
                        attributeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case 3:
                        attributeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;
                    default:
                        break;
                }
            }
            if (customChildAttributes.contains(val.getId())) {
                v.setVisibility(View.GONE);
            }
            // Ids are attribute id plus fixed offsets. For attribute 42 these are name 100042,
            // value 10000042, edit text 1000042 and error 1000000042.
            attributeNameView.setId(100000 + val.getId());
            attributeValueView.setId(10000000 + val.getId());
            attributeEditText.setId(1000000 + val.getId());
            customEditError.setId(1000000000 + val.getId());
            attributeEditText.addTextChangedListener(getTextWatcher(3, val));
            // Per-row flag readable from both the pick and cancel callbacks. Cancelling shows the
            // error only if no date was ever picked for this row.
            AtomicBoolean dateSelected = new AtomicBoolean(false);
            if (val.getValueType() == 4) {
                attributeValueView.setOnClickListener(v1 -> {
                    //To show current date in the datepicker
                    Calendar mcurrentDate = Calendar.getInstance();
                    // Selectable dates run from 100 years before today to one year after.
                    Calendar minDate = Calendar.getInstance();
                    minDate.add(Calendar.YEAR, -100);
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.add(Calendar.YEAR, 1);
                    DatePickerDialog mDatePicker = new DatePickerDialog(context, (datepicker, selectedyear, selectedmonth, selectedday) -> {
                        // DatePicker months are zero-based, hence +1. Values are zero-padded into
                        // dd-MM-yyyy, so month index 0 and day 5 become "05-01-" followed by the
                        // year.
                        String monthOfYear = new DecimalFormat("00").format(selectedmonth + 1);
                        String dayOfMonth = new DecimalFormat("00").format(selectedday);
                        String paddedYear = new DecimalFormat("0000").format(selectedyear);
                        String date = dayOfMonth + "-" + monthOfYear + "-" + paddedYear;
                        attributeValueView.setText(date);
                        dateSelected.set(true);
                        selectedCustomAttribute = customAttributesList.indexOf(val);
                        // The date is stored as a copy of the first option with its name replaced,
                        // so a date attribute needs at least one option in its value list.
                        StoreMasterAttributes.Custom selectedValue = customAttributesList.get(selectedCustomAttribute).getValueList().get(0);
                        selectedValue = new StoreMasterAttributes.Custom(selectedValue.getId(), date, selectedValue.getProjectId(), selectedValue.getActive());
                        selectedCustomAttributes.put(customAttributesList.get(selectedCustomAttribute), selectedValue);
                        TextView textError = customAttributeLayout.findViewById(1000000000 + customAttributesList.get(selectedCustomAttribute).getId());
                        if (textError.getVisibility() == View.VISIBLE) {
                            textError.setVisibility(View.GONE);
                        }
                    }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH),
                            mcurrentDate.get(Calendar.DAY_OF_MONTH));
                    mDatePicker.setOnCancelListener(dialog -> {
                        selectedCustomAttribute = customAttributesList.indexOf(val);
                        TextView textError = customAttributeLayout.findViewById(1000000000 + customAttributesList.get(selectedCustomAttribute).getId());
                        if (!dateSelected.get()) {
                            textError.setVisibility(View.VISIBLE);
                        }
                    });
                    mDatePicker.getDatePicker().setMinDate(minDate.getTime().getTime());
                    mDatePicker.getDatePicker().setMaxDate(maxDate.getTime().getTime());
                    mDatePicker.show();
                    if (!isSelectCity() && isAddressEditing) {
                        editAddressError.setError("Please select value");
                    }
                });
            } else {
                // For list attributes the picker looks up the index again on each tap, so it stays
                // correct if the list was reordered.
                selectedCustomAttribute = customAttributesList.indexOf(val);
                attributeValueView.setOnClickListener(v1 -> {
                    selectedCustomAttribute = customAttributesList.indexOf(val);
                    dialog = createDialog(6, selectedCustomAttribute);
                    dialog.show();
                    if (!isSelectCity() && isAddressEditing) {
                        editAddressError.setError(getString(R.string.please_select_value));
                    }
                });
            }

            // Leaving an empty mandatory text field shows its error; list and date types are
            // excluded because they have no text field.
            attributeEditText.setOnFocusChangeListener((v1, hasFocus) -> {
                TextView textError = customAttributeLayout.findViewById(1000000000 + val.getId());
                if (!v1.isFocused() && val.getMandatoryDuringAddStore() == 1 && attributeEditText.getText().length() == 0 &&
                        val.getValueType() != 0 && val.getValueType() != 4) {
                    textError.setText(getString(R.string.please_select_value));
                    textError.setVisibility(View.VISIBLE);
                } else
                    textError.setVisibility(View.GONE);
                if (!isSelectCity() && isAddressEditing) {
                    editAddressError.setError(getString(R.string.please_select_value));
                }
            });
            if (isAttributeOfProductCode(val)) {
                productCodeAttributeIndex = customAttributesList.indexOf(val);
            }
        }
        // Project 1022 pre-fills the product code from the earlier filter data now that its row
        // exists.
        if (isBGSSProject()) {
            populateAutoSelectionDataForBGSS();
        }
    }

    /**
     * Shows the auto-selected product code in its row, clears its error and refreshes its child
     * attributes. The previous option id is recorded first so allChildAttributePerformance can
     * tell whether the choice changed.
     */
    private void populateAutoSelectionDataForBGSS() {
        if (autoSelectionDataAvailable) {
            if (selectedCustomAttributes.containsKey(customAttributesList.get(productCodeAttributeIndex))) {
                previousSelectedOption = selectedCustomAttributes.get(customAttributesList.get(productCodeAttributeIndex)).getId();
            }
            TextView selectedUserOptionTextView = customAttributeLayout.findViewById((customAttributesList.get(productCodeAttributeIndex).getId() + 10000000));
            selectedUserOptionTextView.setText(selectedCustomAttributes.get(customAttributesList.get(productCodeAttributeIndex)).getName());
            TextView customEditTextForError = customAttributeLayout.findViewById(1000000000 + (customAttributesList.get(productCodeAttributeIndex).getId()));
            if (customEditTextForError.getVisibility() == View.VISIBLE) {
                customEditTextForError.setVisibility(View.GONE);
            }
            currentSelectedOption = selectedCustomAttributes.get(customAttributesList.get(productCodeAttributeIndex)).getId();
            if (mappedChildAttributes.containsKey(customAttributesList.get(productCodeAttributeIndex).getId())) {
                allChildAttributePerformance(customAttributesList.get(productCodeAttributeIndex).getId(), currentSelectedOption);
            }
        }
    }

    /**
     * One factory for three watchers: type 1 for the OTP field, type 2 for the mobile number, type
     * 3 for a custom attribute's text field (which needs attributes).
     */
    private TextWatcher getTextWatcher(int type, StoreMasterAttributes.CustomAttributes attributes) {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cleared on every edit and set again below only under the mobile digit-limit
                // rule.
                isTyping = false;
                if (type == 1) {
                    otpValidationResult.setVisibility(View.GONE);
                    // The validate button appears only at exactly 4 characters and only while the
                    // number is not yet validated.
                    if (s.length() == 4 && !mobileNumberValidated) {
                        btnValidateOTP.setVisibility(View.VISIBLE);
                    } else {
                        btnValidateOTP.setVisibility(View.GONE);
                    }
                }
                if (type == 2) {
                    if (project.getDigitAllowedForMobile() == 1) {
                        // With the digit limit on, a length filter caps input at the maximum. If
                        // the number is optional and shorter, for example 7 of 10 digits, isTyping
                        // becomes true and validation reports the length.
                        mobileNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(project.getMaxDigitAllowedForMobile())});
                        if (project.getMobileNoMandatoryInApp() == 0 && mobileNo.getText().toString().length() < project.getMaxDigitAllowedForMobile()) {
                            isTyping = true;
                        }
                    }
                    // The length test holds for any text, so every edit clears the mobile error.
                    if (mobileNo.getText().toString().length() >= 0) {
                        mobileNoError.setError(null);
                    }

                    // Any change to the number hides the success text and OTP panel and drops
                    // earlier validation.
                    textValidationSuccess.setVisibility(View.GONE);
                    rlOTPValidation.setVisibility(View.GONE);
                    mobileNumberValidated = false;
                    if (project.getOtpValidationForAddStore() == 1) {
                        // In OTP mode 1 the request link shows only at exactly 10 characters.
                        if (s.length() == 10) {
                            textReqOTP.setVisibility(View.VISIBLE);
                        } else {
                            textReqOTP.setVisibility(View.GONE);
                        }
                    }
                }
                // Hides the row's error as soon as its field (id + 1000000) has text.
                if (attributes != null) {
                    if ((((EditText) customAttributeLayout.findViewById((attributes.getId() + 1000000))).getText().toString().length() > 0)
                            && (((TextView) customAttributeLayout.findViewById((attributes.getId() + 1000000000))).getVisibility() == View.VISIBLE)) {
                        ((TextView) customAttributeLayout.findViewById((attributes.getId() + 1000000000))).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores typed text as a copy of the attribute's first option with the text as its
                // name. Clearing the field stores an empty name, which the mandatory check treats
                // as missing.
                if (type == 3) {
                    if (s.length() > 0) {
                        selectedCustomAttribute = customAttributesList.indexOf(attributes);
                        StoreMasterAttributes.Custom selectedValue = customAttributesList.get(selectedCustomAttribute).getValueList().get(0);
                        selectedValue = new StoreMasterAttributes.Custom(selectedValue.getId(), s.toString(), selectedValue.getProjectId(), selectedValue.getActive());
                        selectedCustomAttributes.put(customAttributesList.get(selectedCustomAttribute), selectedValue);
                    } else {
                        selectedCustomAttribute = customAttributesList.indexOf(attributes);
                        StoreMasterAttributes.Custom selectedValue = customAttributesList.get(selectedCustomAttribute).getValueList().get(0);
                        selectedValue = new StoreMasterAttributes.Custom(selectedValue.getId(), "", selectedValue.getProjectId(), selectedValue.getActive());
                        selectedCustomAttributes.put(customAttributesList.get(selectedCustomAttribute), selectedValue);
                    }

                }
                // An empty mobile field is never reported as too short.
                if (mobileNo.getText().toString().length() == 0)
                    isTyping = false;
            }
        };
    }

    /**
     * Builds a full-screen right-aligned list picker with a search box. The type chooses which
     * list backs the adapter, and the OK and back buttons update errors and selections.
     */
    private Dialog createDialog(int type, int customChildAttributeId) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        EditText editText = dialog.findViewById(R.id.et_search);
        // editText is non-null, so each keystroke filters the adapter list by the dialog type.
        editText.addTextChangedListener(getTextWatcher(null, editText, type));
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_dialog);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        switch (type) {
            case 3:
                // With a hierarchy, mandatory levels offer only the entries allowed under the
                // chosen parent.
                if (attributeHierarchy != null) {
                    createMandatoryAttributeAdapter(type);
                } else {
                    ctListAdapter = new GenericSingleSelectAdapter<>(this, channelList, selectedStoreChannel, type);
                }
                break;
            case 4:
                if (attributeHierarchy != null) {
                    createMandatoryAttributeAdapter(type);
                } else {
                    ctListAdapter = new GenericSingleSelectAdapter<>(this, categoryList, selectedStoreCategory, type);
                }
                break;
            case 5:
                if (attributeHierarchy != null) {
                    createMandatoryAttributeAdapter(type);
                } else {
                    ctListAdapter = new GenericSingleSelectAdapter<>(this, classificationList, selectedStoreClassification, type);
                }
                break;
            case 6:

                // The product code picker is narrowed to mEnabledAttributeList only when
                // auto-selection data exists.
                if (isAttributeOfProductCode(customAttributesList.get(customChildAttributeId))) {
                    if (autoSelectionDataAvailable && mEnabledAttributeList != null) {
                        ctListAdapter = new GenericSingleSelectAdapter<>(this, customAttributesList.get(customChildAttributeId).getValueList()
                                , selectedCustomAttributes.get(customAttributesList.get(customChildAttributeId)), type, mEnabledAttributeList);
                    } else {
                        ctListAdapter = new GenericSingleSelectAdapter<>(this, customAttributesList.get(customChildAttributeId).getValueList()
                                , selectedCustomAttributes.get(customAttributesList.get(customChildAttributeId)), type);
                    }
                } else {
                    ctListAdapter = new GenericSingleSelectAdapter<>(this, customAttributesList.get(customChildAttributeId).getValueList()
                            , selectedCustomAttributes.get(customAttributesList.get(customChildAttributeId)), type);
                }


                break;

            case ASSIGN_STORE_TO_USER_TYPE:
                ctListAdapter = new GenericSingleSelectAdapter<>(this, userList
                        , selectedUser, type);
                break;

            case ASSIGN_STORE_TO_PARENT_OUTLET_TYPE:
                // Parent outlets are sorted in place, case-insensitively by name, before display.
                Collections.sort(parentOutletList, (o1, o2) -> o1.getParentOutletName().compareToIgnoreCase(o2.getParentOutletName()));
                ctListAdapter = new GenericSingleSelectAdapter<>(this, parentOutletList
                        , selectedParentOutlet, type);
                break;
        }

        recyclerView.setAdapter(ctListAdapter);
        TextView textBack = dialog.findViewById(R.id.cancel_action);
        TextView textOk = dialog.findViewById(R.id.ok_action);
        textBack.setOnClickListener(v1 -> {
            TextView selectedValueText;
            // type - -1999999998 equals type + 1999999998, which gives the error view ids
            // 2000000001, 2000000002 and 2000000003 for types 3, 4 and 5. It is dereferenced only
            // for those three types.
            selectedValueText = attributeLayout.findViewById(type - -1999999998);
            TextView textError;
            // Closing a mandatory custom picker with nothing selected shows that row's error.
            if (type == 6) {
                textError = customAttributeLayout.findViewById(1000000000 + (customAttributesList.get(customChildAttributeId).getId()));
                if ((customAttributesList.get(customChildAttributeId).getMandatoryDuringAddStore() == 1) && (selectedCustomAttributes.get(customAttributesList.get(customChildAttributeId)) == null) && type == 6) {
                    textError.setVisibility(View.VISIBLE);
                }
            }
            if ((selectedStoreChannel == null && type == 3) || (selectedStoreCategory == null && type == 4) || (selectedStoreClassification == null && type == 5)) {
                selectedValueText.setVisibility(View.VISIBLE);
            }

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!isSelectCity() && isAddressEditing) {
                editAddressError.setError("Please select value");
            }

        });
        textOk.setOnClickListener(v1 -> {
            // The selection is applied first, so the null checks below see the updated state.
            attributeSelected(type, (GenericSingleSelectAdapter) recyclerView.getAdapter());
            TextView selectedValueText;
            selectedValueText = attributeLayout.findViewById(type - -1999999998);

            if (type == ASSIGN_STORE_TO_USER_TYPE) {
                // The user picker stores the chosen name, and the button text changes only for a
                // non-empty name.
                selectedUser = ((String) ((GenericSingleSelectAdapter) recyclerView.getAdapter()).getSelected());
                displaySelectedUserOptionIdsText(selectedUser);
            }
            TextView textError;
            if (type == 6) {
                textError = customAttributeLayout.findViewById(1000000000 + (customAttributesList.get(customChildAttributeId).getId()));
                if ((customAttributesList.get(customChildAttributeId).getMandatoryDuringAddStore() == 1) && (selectedCustomAttributes.get(customAttributesList.get(customChildAttributeId)) == null) && type == 6) {
                    textError.setVisibility(View.VISIBLE);
                }
            }

            if (selectedStoreChannel == null && type == 3) {
                selectedValueText.setVisibility(View.VISIBLE);
            }
            if (selectedStoreCategory == null && type == 4) {
                selectedValueText.setVisibility(View.VISIBLE);
            }
            if (selectedStoreClassification == null && type == 5) {
                selectedValueText.setVisibility(View.VISIBLE);
            }

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!isSelectCity() && isAddressEditing) {
                editAddressError.setError("Please select value");
            }
        });
        return dialog;
    }

    /**
     * Maps the dialog type back to a level (type minus 2). If that level has a parent level, it
     * offers only entries linked to the parent's current selection, which must already be chosen.
     * A level with no parent gets its full list.
     */
    private void createMandatoryAttributeAdapter(int type) {
        int cType = type - 2;
        if (attributeHierarchy != null) {
            boolean flag = false;
            for (Integer childLevel : attributeHierarchy.keySet()) {
                if (childLevel == cType) {
                    flag = true;
                    int parentLevel = attributeHierarchy.get(childLevel);
                    int parentId = 0;
                    if (parentLevel == 1) {
                        parentId = selectedStoreChannel.getId();
                    }
                    if (parentLevel == 2) {
                        parentId = selectedStoreCategory.getId();
                    }
                    if (parentLevel == 3) {
                        parentId = selectedStoreClassification.getId();
                    }

                    switch (childLevel) {
                        case 1:     //channel
                            List<StoreMasterAttributes.Channel> channelListFilter = getFilteredChannelList(childLevel, parentLevel, parentId);
                            ctListAdapter = new GenericSingleSelectAdapter<>(this, channelListFilter, selectedStoreChannel, type);
                            break;

                        case 2:      //category
                            List<StoreMasterAttributes.Category> categoryListFilter = getFilteredCategoryList(childLevel, parentLevel, parentId);
                            ctListAdapter = new GenericSingleSelectAdapter<>(this, categoryListFilter, selectedStoreCategory, type);
                            break;

                        case 3:      //classification
                            List<StoreMasterAttributes.Classification> classificationListFilter = getFilteredClassificationList(childLevel, parentLevel, parentId);
                            ctListAdapter = new GenericSingleSelectAdapter<>(this, classificationListFilter, selectedStoreClassification, type);
                            break;
                    }
                }
            }
            if (!flag) {
                switch (cType) {
                    case 1:     //channel
                        ctListAdapter = new GenericSingleSelectAdapter<>(this, channelList, selectedStoreChannel, type);
                        break;

                    case 2:      //category
                        ctListAdapter = new GenericSingleSelectAdapter<>(this, categoryList, selectedStoreCategory, type);
                        break;

                    case 3:      //classification
                        ctListAdapter = new GenericSingleSelectAdapter<>(this, classificationList, selectedStoreClassification, type);
                        break;
                }
            }
        }
    }

    /**
     * Applies the picker's choice, updates the row text, hides its error and cascades. A null
     * selection (nothing ticked) changes nothing.
     */
    public void attributeSelected(int type, GenericSingleSelectAdapter mAdapter) {

        if (mAdapter.getSelected() == null)
            return;

        switch (type) {
            case 3:
                selectedStoreChannel = (StoreMasterAttributes.Channel) mAdapter.getSelected();
                TextView channelText = attributeLayout.findViewById(20000001);
                channelText.setText(selectedStoreChannel.getName());
                dialog.dismiss();
                // A new channel re-filters every level beneath it.
                handleHierarchyValues(1, selectedStoreChannel.getId());
                TextView selectStoreChannel = attributeLayout.findViewById(2000000001);
                if (selectStoreChannel.getVisibility() == View.VISIBLE) {
                    selectStoreChannel.setVisibility(View.GONE);
                }

                break;

            case 4:
                selectedStoreCategory = (StoreMasterAttributes.Category) mAdapter.getSelected();
                TextView categoryText = attributeLayout.findViewById(20000002);
                categoryText.setText(selectedStoreCategory.getName());
                dialog.dismiss();
                handleHierarchyValues(2, selectedStoreCategory.getId());
                TextView selectStoreCategory = attributeLayout.findViewById(2000000002);
                if (selectStoreCategory.getVisibility() == View.VISIBLE) {
                    selectStoreCategory.setVisibility(View.GONE);
                }
                break;

            case 5:
                selectedStoreClassification = (StoreMasterAttributes.Classification) mAdapter.getSelected();
                TextView classificationText = attributeLayout.findViewById(20000003);
                classificationText.setText(selectedStoreClassification.getName());
                dialog.dismiss();
                handleHierarchyValues(3, selectedStoreClassification.getId());
                TextView selectStoreClassification = attributeLayout.findViewById(2000000003);
                if (selectStoreClassification.getVisibility() == View.VISIBLE) {
                    selectStoreClassification.setVisibility(View.GONE);
                }

                break;
            case 6:
                // The old option id is saved before overwriting, so child attributes are reset
                // only when the choice really changed.
                if (selectedCustomAttributes.containsKey(customAttributesList.get(selectedCustomAttribute))) {
                    previousSelectedOption = selectedCustomAttributes.get(customAttributesList.get(selectedCustomAttribute)).getId();
                }
                selectedCustomAttributes.put(customAttributesList.get(selectedCustomAttribute), (StoreMasterAttributes.Custom) mAdapter.getSelected());
                TextView selectedValue = customAttributeLayout.findViewById((customAttributesList.get(selectedCustomAttribute).getId() + 10000000));
                selectedValue.setText(selectedCustomAttributes.get(customAttributesList.get(selectedCustomAttribute)).getName());
                TextView textError = customAttributeLayout.findViewById(1000000000 + (customAttributesList.get(selectedCustomAttribute).getId()));
                if (textError.getVisibility() == View.VISIBLE) {
                    textError.setVisibility(View.GONE);
                }
                currentSelectedOption = ((StoreMasterAttributes.Custom) mAdapter.getSelected()).getId();
                // Only attributes that have children need the cascade.
                if (mappedChildAttributes.containsKey(customAttributesList.get(selectedCustomAttribute).getId())) {
                    allChildAttributePerformance(customAttributesList.get(selectedCustomAttribute).getId(), currentSelectedOption);
                    dialog.dismiss();
                }
                break;
            case ASSIGN_STORE_TO_PARENT_OUTLET_TYPE:
                selectedParentOutlet = (ParentOutlet) mAdapter.getSelected();
                // A newly picked parent outlet replaces parentId, which goes into the save
                // request.
                parentId = selectedParentOutlet.getParentOutletId();
                TextView parentOutletSelectionText = parentOutletButton.findViewById(R.id.select_parentOutletButton);
                parentOutletSelectionText.setText(selectedParentOutlet.getParentOutletName());
                dialog.dismiss();
                break;

        }
    }

    /**
     * For each child of customId it fetches the option lists that optionId unlocks, keyed by child
     * attribute id. When the option changed it blanks the child's value, drops its selection and
     * swaps in the new list, then shows the row if unlocked or hides it. Example: parent 5 changes
     * to option 50 and fetchData gives {7:[...]}. Child 7 is reset, gets the new options and is
     * shown, and 7's own children are hidden.
     */
    public void allChildAttributePerformance(int customId, int optionId) {
        for (int childAttributeId : mappedChildAttributes.get(customId)) {
            HashMap<Integer, List<StoreMasterAttributes.Custom>> childAttributeData = new CustomAttributeRelationDao().fetchData(optionId, CurrentUserDetails.getProjectId());
            int childIndex = getCustomAttributeIndex(childAttributeId);
            // Stays 0 when the fetched map is empty, which hides the child row below.
            dependentChildAttributeId = 0;
            if (childIndex >= 0) {
                for (HashMap.Entry<Integer, List<StoreMasterAttributes.Custom>> entry : childAttributeData.entrySet()) {
                    dependentChildAttributeId = entry.getKey();
                    // Picking the same option again keeps the child's current value and selection.
                    if (previousSelectedOption != optionId) {
                        if ((customAttributesList.get(childIndex).getValueType() == 0) || (customAttributesList.get(childIndex).getValueType() == 4)) {
                            TextView textView;
                            textView = customAttributeLayout.findViewById((dependentChildAttributeId + 10000000));
                            if (textView != null) {
                                textView.setText(R.string.please_select);
                            }
                        } else {
                            EditText textView;
                            textView = customAttributeLayout.findViewById((dependentChildAttributeId + 1000000));
                            if (textView != null) {
                                textView.setText("");
                            }
                        }
                        refreshOptions(dependentChildAttributeId);
                    }
                    if (childAttributeId == dependentChildAttributeId) {
                        // The child's own option list is cleared and replaced in place, so its
                        // later picker shows only options valid for this parent choice.
                        customAttributesList.get(childIndex).getValueList().clear();
                        customAttributesList.get(childIndex).setValueList(childAttributeData.get(dependentChildAttributeId));
                    }
                    if (!childAttributeData.containsKey(childAttributeId)) {
                        customAttributeLayout.getChildAt(childIndex).setVisibility(View.GONE);
                    } else {
                        customAttributeLayout.getChildAt(childIndex).setVisibility(View.VISIBLE);
                    }

                }
                if (dependentChildAttributeId == 0) {
                    customAttributeLayout.getChildAt(childIndex).setVisibility(View.GONE);
                }
                // Grandchildren are hidden because their parent was just reset or replaced.
                hideChildCustomAttributes(childAttributeId);
            }
        }
    }
    /**
     * Drops the stored selection of the attribute with this id, so validation sees it as empty.
     */
    public void refreshOptions(int attributedependentChildId) {
        for (StoreMasterAttributes.CustomAttributes val : customAttributesList) {
            if (val.getId() == attributedependentChildId)
                selectedCustomAttributes.remove(val);
        }
    }
    /**
     * Recursively hides the rows of every descendant of childId that is on the form.
     */
    public void hideChildCustomAttributes(int childId) {
        if (mappedChildAttributes.containsKey(childId)) {
            for (Integer child : mappedChildAttributes.get(childId)) {
                int index = getCustomAttributeIndex(child);
                if (index != -1) {
                    customAttributeLayout.getChildAt(index).setVisibility(View.GONE);
                }
                hideChildCustomAttributes(child);
            }
        }
    }

    /**
     * Returns the index in customAttributesList, which equals the row index in
     * customAttributeLayout, or -1.
     */
    public int getCustomAttributeIndex(int attributeId) {
        for (StoreMasterAttributes.CustomAttributes val : customAttributesList) {
            if (val.getId() == attributeId) {
                return customAttributesList.indexOf(val);
            }
        }
        return -1;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar up arrow goes back like the system back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The button is disabled at once so repeated taps cannot send twice. The checks run in order
     * and stop at the first failure; every failing path makes it clickable again.
     */
    @OnClick(R.id.add_store)
    public void addStore(View v) {
        addStoreBtn.setClickable(false);
        // validateDuplicateStore shows its own dialog when it returns false. That dialog's save
        // button restarts the rest of this path.
        if (isValidateFormData() && validateStoreGps() && validateDuplicateStore()) {
            if (isBGSSProject()) {
                getMobileAndAttributeValidate();
            } else {
                if (project.getOtpValidationForAddStore() == 2) {
                    otpRequestAndValidate();
                } else {
                    proceedAddStore();
                }
            }
        } else {
            addStoreBtn.setClickable(true);
        }
    }

    public boolean isSelectCity() {
        return selectedCity != null;
    }

    /**
     * Opens the assign-to picker, or alerts when no users are available.
     */
    @OnClick(R.id.select_assignToButton)
    public void showUserList(View v) {
        if (userList != null && userList.size() > 0) {
            dialog = createDialog(ASSIGN_STORE_TO_USER_TYPE, 0);
            dialog.show();
        } else {
            UiUtil.showAlert(AddStoreActivity.this,
                    getString(R.string.alert),
                    "No user assigned to your " + project.getOutletLabel() + ".");
        }
    }

    /**
     * Opens the parent outlet picker, or alerts when the merged list is empty.
     */
    @OnClick(R.id.select_parentOutletButton)
    public void showParentOutletList(View v) {
        if (parentOutletList != null && !parentOutletList.isEmpty()) {
            dialog = createDialog(ASSIGN_STORE_TO_PARENT_OUTLET_TYPE, 0);
            dialog.show();
        } else {
            UiUtil.showAlert(AddStoreActivity.this,
                    getString(R.string.alert),
                    "No parent outlet found.");
        }
    }

    /**
     * Adds parent outlets from the server to the local list, skipping id 0 and outlets already
     * present. Duplicates are judged by ParentOutlet equality.
     */
    private void getParentOutletsBelowHierarchy() {
        Gac.getInstance().getApiClient().fetchParentOutletBelowHierarchyList(new ParentOutletBelowHierarchyRequest(
                CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), Gac.getInstance().appVersion()))
                .enqueue(new Callback<CommonResponse<ParentOutletBelowHierarchyModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse<ParentOutletBelowHierarchyModel>> call,
                                           @NonNull Response<CommonResponse<ParentOutletBelowHierarchyModel>> response) {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            if (response.body() != null) {
                                if (!response.body().getResponseData().isEmpty()) {
                                    Log.d("Dev Debug", "Size: " + response.body().getResponseData().size());
                                    parentOutletBelowHierarchyList.clear();
                                    parentOutletBelowHierarchyList = response.body().getResponseData();
                                    for (ParentOutletBelowHierarchyModel parentOutletModel : parentOutletBelowHierarchyList) {
                                        // The server id is narrowed to int to build a
                                        // ParentOutlet.
                                        int parentOutletId = (int) parentOutletModel.getParentStoreId();
                                        String parentOutletName = parentOutletModel.getParentStoreName();
                                        ParentOutlet parentOutlet = new ParentOutlet(parentOutletId, parentOutletName);
                                        if (parentOutletId != 0 && !parentOutletList.contains(parentOutlet)) {
                                            parentOutletList.add(parentOutlet);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse<ParentOutletBelowHierarchyModel>> call,
                                          @NonNull Throwable t) {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            Gac.getInstance().log("Retrofit Error while fetching Parent Outlet belowe Hierachy" + t.getMessage());
                            Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Project 1022 check that the mobile number plus product code is not already used. Success
     * flag 1 means duplicate, 0 means continue to proceedAddStore, and any other value is an
     * error.
     */
    private void getMobileAndAttributeValidate() {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();

            String productCodeValue = "";
            int productCodeId = 0;
            for (CustomAttributes val : customAttributesList) {
                // Matches only the exact name "PRODUCT_CODE" ignoring case. If no attribute has
                // that name, id 0 and an empty value are sent.
                if (val.getName().equalsIgnoreCase("PRODUCT_CODE")) {
                    productCodeId = val.getId();
                    if (selectedCustomAttributes.containsKey(val)) {
                        productCodeValue = selectedCustomAttributes.get(val).getName();
                    }
                    break;
                }
            }

            Gac.getInstance().getApiClient().syncInAddStore(
                    new ChangesInAddStoreRequest(
                            CurrentUserDetails.getUserId(),
                            CurrentUserDetails.getUserName(),
                            CurrentUserDetails.getProjectId(),
                            mobileNo.getText().toString(),
                            productCodeId,
                            productCodeValue
                    )
            ).enqueue(new Callback<ChangesInAddStoreResponse>() {
                @Override
                public void onResponse(@NonNull Call<ChangesInAddStoreResponse> call, @NonNull Response<ChangesInAddStoreResponse> response) {
                    dismissLoadingDialog();
                    if (response.body() != null) {
                        if (response.body().getSuccess() == 1) {
                            Toast.makeText(context, "Duplicate Mobile and Product are not allowed", Toast.LENGTH_SHORT).show();
                            addStoreBtn.setClickable(true);
                        } else if (response.body().getSuccess() == 0) {
                            proceedAddStore();
                        } else {
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                            addStoreBtn.setClickable(true);
                        }
                    } else {
                        addStoreBtn.setClickable(true);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChangesInAddStoreResponse> call, @NonNull Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    addStoreBtn.setClickable(true);
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
            addStoreBtn.setClickable(true);
        }
    }

    /**
     * GPS passes when it is not mandatory, or when the storeLatLng extra (or else the device
     * location) parses to non-zero coordinates. On failure it shows a confirmation explaining the
     * requirement.
     */
    private boolean validateStoreGps() {
        boolean isStoreGpsMandatory = project.getAddStoreGpsMand() == 1;
        boolean isGpsValid = false;
        String storeLoc = isStoreLocAvailable() ? getIntent().getStringExtra("storeLatLng")
                : CurrentUserDetails.getGpsLocation();
        if (!isStoreGpsMandatory || validateGps(storeLoc)) {
            isGpsValid = true;
        }
        if (!isGpsValid) {
            UiUtil.showConfirm(AddStoreActivity.this, R.string.store_gps_mand, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int i) {
                    dialogInterface.dismiss();
                }
            });
        }
        return isGpsValid;
    }

    /**
     * Builds the request, which also resolves selectedUserId for the offline path. With outlet
     * name detection on, the store image text is checked first and the result arrives in
     * showConfirmationDialog; otherwise it saves at once.
     */
    private void proceedAddStore() {
        final AddStoreRequest addStoreRequest = getAddStoreRequest();
        Log.e(TAG, "proceedAddStore: "+addStoreRequest );
        if (project.getOutletNameDetectionFlag() == 1) {
            getStoreText(addStoreRequest);
        } else {
            saveAndProceedAddStore(addStoreRequest);
        }
    }

    /**
     * Closes the loader created in getStoreText, so that call must come first. A name match at or
     * above the project minimum saves directly; a lower match asks the user.
     */
    public void showConfirmationDialog(final AddStoreRequest addStoreRequest) {
        loadingDialog.dismiss();
        if (project.getMinMatchPercentageForOutletName() <= addStoreRequest.getStoreNameMatchPercentage()) {
            saveAndProceedAddStore(addStoreRequest);
        } else {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert_view);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView infoTv = dialog.findViewById(R.id.info_msg);
            TextView submit = (TextView) dialog.findViewById(R.id.action_submit);
            submit.setText("YES");
            submit.setTextColor(getResources().getColor(R.color.blue_selection));
            TextView cancel = (TextView) dialog.findViewById(R.id.action_cancel);
            cancel.setText("NO");
            infoTv.setText("Seems like the outlet name in the image is not same as the actual outlet. Do you want to try again?");
            cancel.setOnClickListener(new View.OnClickListener() {
                // NO keeps the current image and saves anyway.
                @Override
                public void onClick(final View v) {
                    dialog.dismiss();
                    saveAndProceedAddStore(addStoreRequest);
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {

                // YES re-enables the save button and opens the camera or the current image
                // preview.
                @Override
                public void onClick(final View v) {
                    dialog.dismiss();
                    addStoreBtn.setClickable(true);
                    clickStoreImage(null);
                }
            });

            dialog.show();
        }
    }

    /**
     * Network availability alone chooses between server save and local save.
     */
    public void saveAndProceedAddStore(final AddStoreRequest addStoreRequest) {
        if (Gac.getInstance().isNetworkAvailable()) {
            addStoreOnlineAndProceed(addStoreRequest);
        } else {
            addStoreOfflineAndProceed(addStoreRequest);
        }
    }

    /**
     * Writes the store to the local table, links distributors and custom attributes to the new
     * local id and, when no approval is needed, updates location and menu mappings and returns the
     * id to the caller. Every outcome ends with an alert whose OK closes the form.
     */
    private void addStoreOfflineAndProceed(final AddStoreRequest addStoreRequest) {
        String storeLoc = isStoreLocAvailable() ? getIntent().getStringExtra("storeLatLng") : CurrentUserDetails.getGpsLocation();
        // When a picker list exists, state and country ids come from the positions picked there;
        // otherwise the ids from the GPS lookup are used.
        final TblStores store = new TblStores(selectedUserId, CurrentUserDetails.getProjectId(), 0, "", "",
                storeName.getText().toString(), 0, storeLoc, storeImage,
                storeAddress.getText().toString(), selectedCity, cityId, stateName, stateList == null ? stateId : stateList.get(statePosition).getId(),
                countryName, countryList == null ? countryId : countryList.get(countryPosition).getId(), selectedStoreChannel.getName(), selectedStoreCategory.getName(), selectedStoreClassification.getName(),
                mobileNo.getText().toString(), ownerName.getText().toString(), storeEmail.getText().toString(), pinCode.getText().toString(), etGstNumber.getText().toString(),
                parentId, DateUtil.getMarketApiDateTimeFormatString(new Date()),selectedStoreCategory.getId(),
                selectedStoreChannel.getId(), selectedStoreClassification.getId(), addStoreRequest.getDetectedOutletNameText(), addStoreRequest.getStoreNameMatchPercentage());
        store.setFromMobileApp(1);
        TblStoresDao dao = new TblStoresDao();
        int localStoreId = dao.insertAddedStore(store, project.getApprovalRequiresAddStore());
        TblDistributorDao tblDistributorDao = new TblDistributorDao();
        tblDistributorDao.updateDistributorTable(selectedDistributors, localStoreId);
        TblStoreCustomAttributesDao customAttributesDao = new TblStoreCustomAttributesDao();
        customAttributesDao.insertAddedStoreAttributesForAddOffline(selectedCustomAttributes, localStoreId, project.getApprovalRequiresAddStore());
        // Approval flag 0 means the store is usable now, so it is mapped into menus and market
        // activities and RESULT_OK carries its id and the applicable menu ids.
        if (project.getApprovalRequiresAddStore() == 0) {
            updateCityStateCountryMapping();
            TblMenusDao menudao = new TblMenusDao();
            ArrayList<Integer> applicableMenuIdsList = menudao.updateMappedStoreList(localStoreId, CurrentUserDetails.getProjectId(), 0);
            TblMarketActivityDao marketActivityDao = new TblMarketActivityDao();
            marketActivityDao.updateMappedStoreList(localStoreId, CurrentUserDetails.getProjectId(), 0);

            Intent intent = new Intent();
            intent.putExtra("ADDED_STORE_ID", localStoreId);
            intent.putIntegerArrayListExtra("APPLICABLE_MENUS", applicableMenuIdsList);
            setResult(RESULT_OK, intent);
            UiUtil.showAlert(AddStoreActivity.this, this.getResources().getString(R.string.alertHeader_text),
                    project.getOutletLabel() + " has been successfully created.You can now use the unplanned list option to report transactions at this " + project.getOutletLabel() + ".", false, onClickListener);
        } else {
            UiUtil.showAlert(AddStoreActivity.this, this.getResources().getString(R.string.alertHeader_text),
                    project.getOutletLabel() + " has been successfully created. You can report transactions at this " + project.getOutletLabel() + " after it got approved.", false, onClickListener);
        }
    }

    /**
     * Sends the request. On success it stores custom attributes under the server store id and,
     * when no approval is needed, writes a full local store row, links distributors, updates menus
     * and returns RESULT_OK. Failures re-enable the button and show the reason.
     */
    private void addStoreOnlineAndProceed(final AddStoreRequest addStoreRequest) {
        pd = ProgressDialog.show(this, getString(R.string.adding) + project.getOutletLabel(),
                getString(R.string.please_wait), true, false);

        Gac.getInstance().getApiClient().addStore(addStoreRequest).enqueue(new Callback<AddStoreResponse>() {
            @Override
            public void onResponse(final Call<AddStoreResponse> call, final Response<AddStoreResponse> response) {
                if (!isFinishing()) {
                    AddStoreResponse result = response.body();
                    if (result != null) {
                        if (result.isSuccess()) {
                            TblStoreCustomAttributesDao tblStoreCustomAttributesDao = new TblStoreCustomAttributesDao();
                            tblStoreCustomAttributesDao.insertAddedStoreAttributesForAddOnline(selectedCustomAttributes, result.getStoreId(), addStoreRequest.getApprovalRequired());
                            if (addStoreRequest.getApprovalRequired() == 0) {
                                updateCityStateCountryMapping();
                                // A city id still 0 is taken from the response. State and country
                                // ids are then looked up locally from the city, not from the form.
                                cityId = cityId == 0 ? result.getCityId() : cityId;
                                int stId = new CityDao().getState(cityId);
                                int cId = new StateDao().fetchCountryId(stId);
                                TblStores store = new TblStores(selectedUserId, CurrentUserDetails.getProjectId(), result.getStoreId(), String.valueOf(result.getClientStoreCode()), result.getStoreCode(),
                                        storeName.getText().toString(), result.getAssignedStoreId(), addStoreRequest.getGpsLocation(), result.getImageName(), addStoreRequest.getStoreAddress(),
                                        selectedCity, cityId, stateName, stId, countryName, cId,
                                        selectedStoreChannel.getName(), selectedStoreCategory.getName(), selectedStoreClassification.getName(), addStoreRequest.getMobileNo(),
                                        ownerName.getText().toString(), storeEmail.getText().toString(), pinCode.getText().toString(),
                                        etGstNumber.getText().toString(), addStoreRequest.getParentId(),
                                        addStoreRequest.getCreatedDate(), selectedStoreCategory.getId(), selectedStoreChannel.getId(),
                                        selectedStoreClassification.getId(), addStoreRequest.getDetectedOutletNameText(), addStoreRequest.getStoreNameMatchPercentage());
                                store.setFromMobileApp(1);
                                TblStoresDao dao = new TblStoresDao(AddStoreActivity.this);
                                dao.insertStoresLocal(store);
                                if (selectedDistributors.size() > 0) {
                                    TblDistributorDao tblDistributorDao = new TblDistributorDao();
                                    tblDistributorDao.updateDistributorTable(selectedDistributors, result.getStoreId());
                                }

                                tblStoreCustomAttributesDao = new TblStoreCustomAttributesDao();
                                tblStoreCustomAttributesDao.insertAddedStoreAttributesForAddOnline(selectedCustomAttributes, result.getStoreId(), addStoreRequest.getApprovalRequired());

                                TblMenusDao menudao = new TblMenusDao();
                                ArrayList<Integer> applicableMenuIdsList = menudao.updateMappedStoreList(result.getStoreId(), CurrentUserDetails.getProjectId(), 0);
                                TblMarketActivityDao marketActivityDao = new TblMarketActivityDao();
                                marketActivityDao.updateMappedStoreList(result.getStoreId(), CurrentUserDetails.getProjectId(), 0);

                                Intent intent = new Intent();
                                intent.putExtra("ADDED_STORE_ID", result.getStoreId());
                                intent.putIntegerArrayListExtra("APPLICABLE_MENUS", applicableMenuIdsList);
                                Log.d("Tag10","insertAddedStore online add: "+ result.getStoreId());
                                // Stores the new store id for code that reads the added-outlet
                                // value.
                                SharedPreferenceUtil.getInstance().setAddOutlet(result.getStoreId());
                                setResult(RESULT_OK, intent);
                                pd.dismiss();
                                UiUtil.showAlert(AddStoreActivity.this, AddStoreActivity.this.getResources().getString(R.string.alertHeader_text),
                                        project.getOutletLabel() + " has been successfully created.You can now use the unplanned list option to report transactions at this " + project.getOutletLabel() + ".", false, onClickListener);
                            } else {
                                pd.dismiss();
                                UiUtil.showAlert(AddStoreActivity.this, AddStoreActivity.this.getResources().getString(R.string.alertHeader_text),
                                        project.getOutletLabel() + " has been successfully created. You can report transactions at this " + project.getOutletLabel() + " after it got approved.", false, onClickListener);
                            }
                        } else {
                            pd.dismiss();
                            addStoreBtn.setClickable(true);
                            Gac.getInstance().log("Error while creating outlet:-" + result.getMessage());
                            Gac.getInstance().showSnackBarMessage(result.getMessage(), snackBarView);
                        }
                    } else {
                        pd.dismiss();
                        addStoreBtn.setClickable(true);
                        UiUtil.showAlert(AddStoreActivity.this,
                                AddStoreActivity.this.getResources().getString(R.string.alertHeader_text),
                                "Something went wrong and the " + project.getOutletLabel() + " details could not be saved. Please try again in some time.");
                    }
                }
            }

            @Override
            public void onFailure(final Call<AddStoreResponse> call, final Throwable t) {
                if (!isFinishing()) {
                    Gac.getInstance().log("Retrofit Error while creating outlet:-" + t.getMessage());
                    pd.dismiss();
                    addStoreBtn.setClickable(true);
                    UiUtil.showAlert(AddStoreActivity.this,
                            AddStoreActivity.this.getResources().getString(R.string.alertHeader_text),
                            "Something went wrong and the " + project.getOutletLabel() + " details could not be saved. Please try again in some time.");
                }
            }
        });
    }

    /**
     * Inserts the chosen country, state and city into the local tables only when every name is
     * non-null and every id is non-zero; checkAndInsertData is called for each.
     */
    private void updateCityStateCountryMapping() {
        if (cityName != null && cityId!=0 && stateName != null && stateId!=0 && countryName != null && countryId!=0) {
            CountryDao countryDao = new CountryDao();
            countryDao.checkAndInsertData(countryId, countryName, CurrentUserDetails.getProjectId());
            StateDao stateDao = new StateDao();
            stateDao.checkAndInsertData(stateId, stateName, CurrentUserDetails.getProjectId(), countryId);
            CityDao cityDao = new CityDao();
            cityDao.checkAndInsertData(cityId, cityName, CurrentUserDetails.getProjectId(), stateId);
        }
    }

    /**
     * Compares the typed name with every local store when the project check is on. A store with
     * GPS matches when its distance times 1000 is within the configured value and the name match
     * beats the minimum. A store without GPS matches on name alone. For example, distance 0.08
     * becomes 80, which is within a limit of 100.
     */
    private boolean validateDuplicateStore() {
        boolean isUnique = true;
        int duplicateStoreCheck = project.getDuplicateStoreCheck();
        List<TblStores> listofDuplicateStores = new ArrayList<>();
        if (duplicateStoreCheck != 0) {
            int duplicateStoreCheckValue = project.getDuplicateStoreCheckValue();
            float distance;
            TblStoresDao tblStoreDao = new TblStoresDao(this);
            List<TblStores> arrayList = tblStoreDao.fetchStoreList();
            for (TblStores storeCompare : arrayList) {
                if (storeCompare.getStoreGps() != null && storeCompare.getStoreGps().length() > 0) {
                    distance = new PlannedStoreListHelper().calculateStoreDistance(storeCompare.getStoreGps());
                    if ((distance * 1000 <= duplicateStoreCheckValue) && (SoundexUtil.getMatchPercentage(storeName.getText().toString(), storeCompare.getStoreName()) > project.getMinMatchPercentage())) {
                        listofDuplicateStores.add(storeCompare);
                        isUnique = false;
                    }
                } else {
                    // check name match
                    if ((SoundexUtil.getMatchPercentage(storeName.getText().toString(), storeCompare.getStoreName()) > project.getMinMatchPercentage())) {
                        listofDuplicateStores.add(storeCompare);
                        isUnique = false;
                    }
                }
            }
        }
        if (!isUnique)
            showDuplicateAlertDialog(listofDuplicateStores);
        return isUnique;
    }

    /**
     * Lists the similar stores. Save continues the submission, reject closes the form, and cancel
     * returns to editing with the save button already re-enabled.
     */
    private void showDuplicateAlertDialog(List<TblStores> listofDuplicateStores) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = li.inflate(R.layout.dialog_duplicate_stores, null, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView info = (TextView) dialog.findViewById(R.id.tv_duplicate_label);
        info.setText(String.format("Looks like %s with similar name located nearby is already assigned to you. Please check the list below for details of such %s. Do you still want to create this new %s?", project.getOutletLabel(), project.getOutletLabel(), project.getOutletLabel()));
        TextView iv_save = (TextView) dialog.findViewById(R.id.iv_save);
        TextView iv_cancel = (TextView) dialog.findViewById(R.id.iv_cancel);
        TextView iv_reject = (TextView) dialog.findViewById(R.id.iv_reject);
        RecyclerView rv_duplicate_stores = (RecyclerView) dialog.findViewById(R.id.rl_duplicate_stores);
        com.syvivik.util.LinearLayoutManager mLayoutManager = new com.syvivik.util.LinearLayoutManager(rv_duplicate_stores, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_duplicate_stores.setLayoutManager(mLayoutManager);
        ViewGroup.LayoutParams lp = rv_duplicate_stores.getLayoutParams();
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rv_duplicate_stores.setLayoutParams(lp);
        rv_duplicate_stores.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.rlv_divider)));
        rv_duplicate_stores.setAdapter(new DuplicateStoresAdapter(this, listofDuplicateStores));
        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Continues with the same path addStore would take after its checks.
                if (isBGSSProject()) {
                    getMobileAndAttributeValidate();
                } else if (project.getOtpValidationForAddStore() == 2) {
                    otpRequestAndValidate();
                } else {
                    proceedAddStore();
                }
            }
        });
        iv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel the add store process
                finish();

            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();

            }
        });

        if (!dialog.isShowing())
            dialog.show();

    }

    /**
     * Expects "lat lng" separated by one space. It is valid only when both parse to non-zero
     * values, so "12.5 77.25" passes, while "0.0 77.25" and null or blank strings fail.
     */
    private boolean validateGps(String currentLocation) {

        boolean isGpsValid = false;
        if (currentLocation != null && !currentLocation.trim().isEmpty()) {
            String[] parts = currentLocation.split(" ");
            double lat = Double.valueOf(parts[0]);
            double lng = Double.valueOf(parts[1]);
            if (0.0 != lat && 0.0 != lng) {
                isGpsValid = true;
            }
        }
        return isGpsValid;
    }

    /**
     * Joins distributor ids with commas, for example ids 3 and 8 become "3,8" once the trailing
     * comma is cut. Each selected custom attribute is copied with a single-value list holding its
     * choice. The assignee id is resolved here, then all form values are packed into the request.
     */
    private AddStoreRequest getAddStoreRequest() {
        String distributors = "";
        for (TblDistributor dist : selectedDistributors) {
            distributors = distributors + dist.getDistributorId() + ",";
        }
        if (distributors.length() > 0) {
            distributors = distributors.substring(0, distributors.length() - 1);
        }
        List<StoreMasterAttributes.CustomAttributes> storeMasterAttributesList = new ArrayList<>();
        for (CustomAttributes customAttributes : selectedCustomAttributes.keySet()) {
            StoreMasterAttributes.CustomAttributes val = new StoreMasterAttributes.CustomAttributes(customAttributes.getId(), customAttributes.getName(),
                    customAttributes.getProjectId(), 1, customAttributes.getValueType());
            val.getValueList().add(selectedCustomAttributes.get(customAttributes));
            storeMasterAttributesList.add(val);
        }

        String storeLocation = isStoreLocAvailable() ? getIntent().getStringExtra("storeLatLng") : CurrentUserDetails.getGpsLocation();


        // A user other than the logged-in one is looked up by name; otherwise the current user's
        // id is used.
        if(!selectedUser.equals(loggedInUser) && !selectedUser.equals("")){
             selectedUserId = new TblUserHierarchyDao().getUserId(selectedUser,CurrentUserDetails.getProjectId());
        }else {
            selectedUserId = CurrentUserDetails.getUserId();
        }

        return new AddStoreRequest(storeName.getText().toString(),
                ownerName.getText().toString(), mobileNo.getText().toString(), storeEmail.getText().toString(), selectedCity, cityId, stateName,
                stateId, countryName, countryId, storeAddress.getText().toString(),
                CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), selectedStoreChannel.getId(),
                selectedStoreClassification.getId(), pinCode.getText().toString(),
                selectedStoreCategory.getId(), storeLocation, distributors, storeImage, storeMasterAttributesList,
                CurrentUserDetails.getUserId(), project.getApprovalRequiresAddStore(),
                etGstNumber.getText().toString(), parentId, DateUtil.getMarketApiDateTimeFormatString(new Date()), selectedUserId
        );

    }

    /**
     * Shows a blocking loader and passes the request to firebaseMLUtil, which reads text from the
     * store image and compares it with the store name.
     */
    private void getStoreText(AddStoreRequest addStoreRequest) {
        createLoader("Processing...");
        firebaseMLUtil.setAddStoreParameter(3, addStoreRequest);
        firebaseMLUtil.fetchTextFromImage(addStoreRequest.getStoreName());
    }

    /**
     * Full-screen, non-cancelable loader. showConfirmationDialog dismisses it through
     * loadingDialog.
     */
    public void createLoader(String msg) {
        loadingDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loader_dialog);
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingDialog.getWindow().setGravity(Gravity.END);
        loadingDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        loadingDialog.setCancelable(false);
        TextView alertMsg = loadingDialog.findViewById(R.id.dialog_msg);
        alertMsg.setText(msg);
        loadingDialog.show();
    }

    /**
     * Clears focus from the form fields before validation, so focus can move to the first invalid
     * field.
     */
    public void removeFocus() {
        editAddressError.clearFocus();
        storeName.clearFocus();
        storeAddress.clearFocus();
        pinCode.clearFocus();
        storeEmail.clearFocus();
        mobileNo.clearFocus();
        distributor.clearFocus();
        customAttributeLayout.clearFocus();
        etGstNumber.clearFocus();
        attributeLayout.clearFocus();
    }

    /**
     * Checks the whole form, marking every problem and moving focus only to the first one
     * (focusRequested becomes 1). It returns false if any check fails; an empty assignee returns
     * false at once, before the image check.
     */
    private boolean isValidateFormData() {
        int focusRequested = 0;
        boolean valid = true;
        removeFocus();
        if (selectedCity == null) {
            editAddressError.setFocusable(true);
            editAddressError.setFocusableInTouchMode(true);
            editAddressError.requestFocus();
            editAddressError.setError("Please select value");
            valid = false;
            focusRequested = 1;
        } else {
            editAddressError.setError(null);
        }

        // store details validation
        if (storeName.getText().length() == 0) {
            // Adds a watcher that clears this field's error once text is typed.
            storeName.addTextChangedListener(getTextWatcher(storeName, null, 0));
            if (getCurrentFocus() == null && focusRequested == 0) {
                storeName.requestFocus();
                focusRequested = 1;
            }
            tilStoreName.setError("Please enter value");
            valid = false;
        } else
            tilStoreName.setError(null);

        boolean isMobileError = false;

        // A mandatory mobile number must be non-empty.
        if (project.getMobileNoMandatoryInApp() == 1 && mobileNo.getText().toString().length() == 0) {
            // mobile number validation
            if (getCurrentFocus() == null && focusRequested == 0) {
                mobileNo.requestFocus();
                focusRequested = 1;
            }

            isMobileError = true;
            valid = false;
            mobileNoError.setError("Please enter value");
        }

        // With the digit limit, a non-empty number shorter than the maximum fails. For example,
        // "98765" with a maximum of 10 shows "Please enter 10 digit number only".
        if (isTyping || (project.getDigitAllowedForMobile() == 1 && mobileNo.getText().toString().length() > 0 &&
                mobileNo.getText().toString().length() < project.getMaxDigitAllowedForMobile())) {
            mobileNoError.setError(null);
            if (getCurrentFocus() == null && focusRequested == 0) {
                mobileNo.requestFocus();
                focusRequested = 1;
            }

            isMobileError = true;
            valid = false;
            mobileNoError.setError("Please enter " + project.getMaxDigitAllowedForMobile() + " digit number only");
        }


        // OTP mode 1 needs a validated number, but that message appears only when no other mobile
        // error was found.
        if (project.getOtpValidationForAddStore() == 1 && !mobileNumberValidated) {
            if (!isMobileError) {
                // mobile number validation
                if (getCurrentFocus() == null && focusRequested == 0) {
                    mobileNoError.requestFocus();
                    focusRequested = 1;
                }

                isMobileError = true;
                valid = false;
                mobileNoError.setError("Please validate your mobile number");
            }
        } else if (!isMobileError) {
            mobileNoError.setError(null);
        }

        // address details validation
        if (storeAddress.getText().length() == 0) {
            // An empty address is allowed only for project 456; any other project marks it.
            if(!isKeySightProject()) {
                storeAddress.addTextChangedListener(getTextWatcher(storeAddress, null, 0));
                if (getCurrentFocus() == null && focusRequested == 0) {
                    storeAddress.requestFocus();
                    focusRequested = 1;
                }

                tilStoreAddress.setError("Please enter value");
                valid = false;
            }
        } else {
            // A non-empty address must pass Gac.isAddressValid.
            if (storeAddress.getText().length() > 0 && !Gac.getInstance().isAddressValid(storeAddress.getText().toString())) {
                storeAddress.addTextChangedListener(getTextWatcher(storeAddress, null, 0));
                tilStoreAddress.setError("Please enter a valid " + project.getOutletLabel() + " address. Only _ , - / and space are allowed in special characters..");
                if (getCurrentFocus() == null && focusRequested == 0) {
                    storeAddress.requestFocus();
                    focusRequested = 1;
                }

                tilStoreAddress.setError("Please enter a valid " + project.getOutletLabel() + " address. Only _ , - / and space are allowed in special characters..");
                valid = false;
            } else
                tilStoreAddress.setError(null);
        }

        // postal code validation
        if (showPinPostalErrorHint()) {
            if (pinCode.getText().toString().length() == 0) {
                pinCode.addTextChangedListener(getTextWatcher(null, pinCode, 0));
                if (getCurrentFocus() == null && focusRequested == 0) {
                    pinCode.requestFocus();
                    focusRequested = 1;
                }

                postalCodeError.setError("Please enter value");
                valid = false;
            } else
                postalCodeError.setError(null);
        }


        // Project 456 requires an email; other projects validate the email only when one is typed.
        if (isKeySightProject()) {
            if (storeEmail.getText().toString().length() == 0) {
                if (getCurrentFocus() == null && focusRequested == 0) {
                    storeEmail.requestFocus();
                    focusRequested = 1;
                }

                tilStoreEmail.setError("Please enter valid email");
                valid = false;
            }
        } else {
            if (storeEmail.getText().length() > 0 && !Gac.getInstance().isEmailvalid(storeEmail.getText().toString())) {
                storeEmail.addTextChangedListener(getTextWatcher(storeEmail, null, 0));
                if (getCurrentFocus() == null && focusRequested == 0) {
                    storeEmail.requestFocus();
                    focusRequested = 1;
                }

                tilStoreEmail.setError("Please enter valid email");
                valid = false;
            } else
                tilStoreEmail.setError(null);
        }

        // GST is mandatory when the project flag is 1.
        if (project.getGstMandatoryFlag() == 1 && etGstNumber.getText().toString().length() == 0) {
            etGstNumber.addTextChangedListener(getTextWatcher(null, etGstNumber, 0));
            if (getCurrentFocus() == null && focusRequested == 0) {
                etGstNumber.requestFocus();
                focusRequested = 1;
            }

            textInputLayout.setError("Please enter value");
            valid = false;
        } else
            textInputLayout.setError(null);

        // Attribute Level Hierarchy Fields
        if (selectedStoreChannel == null) {
            TextView textView = attributeLayout.findViewById(20000001);
            TextView textError = attributeLayout.findViewById(2000000001);
            textError.setText("Please select value");
            textError.setVisibility(View.VISIBLE);

            if (focusRequested == 0) {
                textView.setFocusable(true);
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                focusRequested = 1;
            }
            valid = false;
        } else {
            TextView textError = attributeLayout.findViewById(2000000001);
            textError.setVisibility(View.GONE);
        }
        if (selectedStoreCategory == null) {
            TextView textView = attributeLayout.findViewById(20000002);
            TextView textError = attributeLayout.findViewById(2000000002);
            textError.setText("Please select value");
            textError.setVisibility(View.VISIBLE);
            if (focusRequested == 0) {
                textView.setFocusable(true);
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                focusRequested = 1;
            }
            valid = false;
        } else {
            TextView textError = attributeLayout.findViewById(2000000002);
            textError.setVisibility(View.GONE);
        }
        if (selectedStoreClassification == null) {
            TextView textView = attributeLayout.findViewById(20000003);
            TextView textError = attributeLayout.findViewById(2000000003);
            textError.setText("Please select value");
            textError.setVisibility(View.VISIBLE);

            if (focusRequested == 0) {
                textView.setFocusable(true);
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                focusRequested = 1;
            }
            valid = false;
        } else {
            TextView textError = attributeLayout.findViewById(2000000003);
            textError.setVisibility(View.GONE);

        }

        // Custom Attribute Fields
        for (StoreMasterAttributes.CustomAttributes val : customAttributesList) {
            TextView textError = customAttributeLayout.findViewById(1000000000 + (val.getId()));
            TextView selectedValue = customAttributeLayout.findViewById((val.getId() + 10000000));
            EditText attributeEditText = customAttributeLayout.findViewById(1000000 + (val.getId()));
            // The parent attribute id, or 0 when there is none; its list index tells whether the
            // parent has a selection.
            int parentId = new CustomAttributeRelationDao().hasParent(val.getId());
            int parentIndex = getCustomAttributeIndex(parentId);

            // A mandatory attribute is required only when it has no parent, or its parent is
            // selected. Children of unselected parents sit in hidden rows and are skipped.
            if (val.getMandatoryDuringAddStore() == 1 && (selectedCustomAttributes.get(val) == null || selectedCustomAttributes.get(val).getName() == null || selectedCustomAttributes.get(val).getName().length() == 0) &&
                    (parentId == 0 || (parentIndex != -1 && selectedCustomAttributes.get(customAttributesList.get(parentIndex)) != null))) {
                if (val.getValueType() == 0 || val.getValueType() == 4) {
                    textError.setVisibility(View.VISIBLE);
                    if (focusRequested == 0) {
                        selectedValue.setFocusable(true);
                        selectedValue.setFocusableInTouchMode(true);
                        selectedValue.requestFocus();
                    }
                    int attributeIndex = getCustomAttributeIndex(val.getId());
                    // Only a visible row makes the form invalid; a hidden row shows its error but
                    // does not block saving.
                    if (customAttributeLayout.getChildAt(attributeIndex).getVisibility() == View.VISIBLE) {
                        focusRequested = 1;
                        valid = false;
                    }
                } else {
                    if (getCurrentFocus() == null && focusRequested == 0) {
                        attributeEditText.requestFocus();
                    }

                    textError.setText("Please Enter value");
                    textError.setVisibility(View.VISIBLE);
                    int attributeIndex = getCustomAttributeIndex(val.getId());
                    if (customAttributeLayout.getChildAt(attributeIndex).getVisibility() == View.VISIBLE) {
                        focusRequested = 1;
                        valid = false;
                    }
                }
            } else if (selectedCustomAttributes.get(val) != null && selectedCustomAttributes.get(val).getName() != null && selectedCustomAttributes.get(val).getName().length() > 0 &&
                    val.getValueType() == 1 && (val.getMinVal() != 0.0 || val.getMaxVal() != 0.0)) {
                double num = Double.valueOf(selectedCustomAttributes.get(val).getName());
                if (num < val.getMinVal() || num > val.getMaxVal()) {
                    if (getCurrentFocus() == null && focusRequested == 0) {
                        attributeEditText.requestFocus();
                        focusRequested = 1;
                    }

                    textError.setText(String.format("Please enter value between %s - %s", val.getMinVal(), val.getMaxVal()));
                    textError.setVisibility(View.VISIBLE);
                    valid = false;
                }
            } else if (selectedCustomAttributes.get(val) != null && selectedCustomAttributes.get(val).getName() != null && selectedCustomAttributes.get(val).getName().length() > 0 &&
                    val.getValueType() == 2 && (val.getMinVal() != 0.0 || val.getMaxVal() != 0.0) && (selectedCustomAttributes.get(val).getName().length() < val.getMinVal() || selectedCustomAttributes.get(val).getName().length() > val.getMaxVal())) {
                if (getCurrentFocus() == null && focusRequested == 0) {
                    attributeEditText.requestFocus();
                    focusRequested = 1;
                }

                textError.setText(String.format("Please enter value between %s - %s", val.getMinVal(), val.getMaxVal()));
                textError.setVisibility(View.VISIBLE);
                valid = false;
            } else if (selectedCustomAttributes.get(val) != null && selectedCustomAttributes.get(val).getName() != null && selectedCustomAttributes.get(val).getName().length() > 0 && val.getValueType() == 3) {
                if (!Patterns.EMAIL_ADDRESS.matcher(selectedCustomAttributes.get(val).getName()).matches()) {
                    if (getCurrentFocus() == null && focusRequested == 0) {
                        attributeEditText.requestFocus();
                        focusRequested = 1;
                    }
                    textError.setText("Please enter valid email");
                    textError.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    textError.setVisibility(View.GONE);

                }
            } else {
                textError.setVisibility(View.GONE);

            }
        }
        // Distributor Fields
        if (distributor.getVisibility() == View.VISIBLE) {

            if (selectedDistributors.size() == 0) {
                if (distributorList != null && distributorList.size() > 0) {
                    distributorError.setVisibility(View.VISIBLE);
                    if (focusRequested == 0) {
                        distributor.requestFocus();
                        focusRequested = 1;
                    }
                    valid = false;
                } else {
                    distributorError.setVisibility(View.GONE);
                }
            } else {
                distributorError.setVisibility(View.GONE);
            }
        }

        // A visible assign-to with an empty selection fails at once when users exist, skipping the
        // image check.
        if (assignTo.getVisibility() == View.VISIBLE) {
            if (selectedUser.equals("")) {
                if (userList != null && userList.size() > 0) {
                    Gac.getInstance().showSnackBarMessage("Please select user to assign to", snackBarView);
                    return false;
                }
            }
        }

        // Without a caller-supplied location, an image is required unless the project is 444 with
        // the matching name or the image flag is 1 or 2. The snack bar appears only if no field
        // took focus earlier.
        if (!isStoreLocAvailable()) {
            if (project.getProjectId() != 444 || !project.getProjectName().toLowerCase().contains("geocycle")) {
                if ((storeImage == null || storeImage.length() == 0) && project.getStoreFrontImageFlag() != 2 && project.getStoreFrontImageFlag() != 1 && focusRequested == 0) {
                    // store image validation
                    Gac.getInstance().showSnackBarMessage("Please click " + project.getOutletLabel() + " image.", snackBarView);
                    valid = false;
                }
            }
        } else {
            // With a caller-supplied location, no image is sent.
            storeImage = "";
        }

        return valid;
    }

    /**
     * Second watcher factory. textView clears its own error after changes, and editText marks a
     * picker search box whose text filters by attrType. On any change, every non-empty main field
     * drops its error.
     */
    private TextWatcher getTextWatcher(TextView textView, EditText editText, int attrType) {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (editText != null) {
                    // Runs whenever editText is set. Type 0, used for the pin code and GST fields,
                    // matches no case in createFilteredListAndUpdateAdapter and changes nothing.
                    createFilteredListAndUpdateAdapter(s.toString(), attrType);
                }
                if (storeName.getText().toString().length() > 0) {
                    tilStoreName.setError(null);
                }
                if (storeAddress.getText().toString().length() > 0) {
                    tilStoreAddress.setError(null);
                }
                if (pinCode.getText().toString().length() > 0) {
                    postalCodeError.setError(null);
                }
                if (storeEmail.getText().toString().length() > 0) {
                    tilStoreEmail.setError(null);
                }

                if (etGstNumber.getText().toString().length() > 0) {
                    textInputLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textView != null) {
                    textView.setError(null);
                }
            }
        };
    }

    /**
     * Keeps the master-list entries whose lowercase name contains the lowercase filter, then
     * refreshes the open picker. The parent outlet type (11) has no case, so its search leaves the
     * list unchanged.
     */
    private void createFilteredListAndUpdateAdapter(String filter, int type) {
        switch (type) {
            case 3:         // Channel List

                List<StoreMasterAttributes.Channel> filteredChannels = new ArrayList<>();
                List<StoreMasterAttributes.Channel> channels = ctListAdapter.getMasterList();
                for (StoreMasterAttributes.Channel channel : channels) {
                    if (channel.getName().toLowerCase().contains(filter.toLowerCase())) {
                        filteredChannels.add(channel);
                    }
                }
                ctListAdapter.setFilteredList(filteredChannels);
                ctListAdapter.setSearchText(filter);
                ctListAdapter.notifyDataSetChanged();
                break;

            case 4:         // Category List
                List<StoreMasterAttributes.Category> filteredCategories = new ArrayList<>();
                List<StoreMasterAttributes.Category> categories = ctListAdapter.getMasterList();
                for (StoreMasterAttributes.Category category : categories) {
                    if (category.getName().toLowerCase().contains(filter.toLowerCase())) {
                        filteredCategories.add(category);
                    }
                }
                ctListAdapter.setFilteredList(filteredCategories);
                ctListAdapter.setSearchText(filter);
                ctListAdapter.notifyDataSetChanged();
                break;

            case 5:         // Classification List
                List<StoreMasterAttributes.Classification> filteredClassifications = new ArrayList<>();
                List<StoreMasterAttributes.Classification> classifications = ctListAdapter.getMasterList();
                for (StoreMasterAttributes.Classification classification : classifications) {
                    if (classification.getName().toLowerCase().contains(filter.toLowerCase())) {
                        filteredClassifications.add(classification);
                    }
                }
                ctListAdapter.setFilteredList(filteredClassifications);
                ctListAdapter.setSearchText(filter);
                ctListAdapter.notifyDataSetChanged();
                break;

            case 6:
                List<StoreMasterAttributes.Custom> filteredOptions = new ArrayList<>();
                List<StoreMasterAttributes.Custom> options = ctListAdapter.getMasterList();
                for (StoreMasterAttributes.Custom custom : options) {
                    if (custom.getName().toLowerCase().contains(filter.toLowerCase())) {
                        filteredOptions.add(custom);
                    }
                }
                ctListAdapter.setFilteredList(filteredOptions);
                ctListAdapter.setSearchText(filter);
                ctListAdapter.notifyDataSetChanged();
                break;

            case ASSIGN_STORE_TO_USER_TYPE:
                List<String> userArrayList = new ArrayList<>();
                List<String> userList = ctListAdapter.getMasterList();
                for (String user : userList) {
                    if (user.toLowerCase().contains(filter.toLowerCase())) {
                        userArrayList.add(user);
                    }
                }
                ctListAdapter.setFilteredList(userArrayList);
                ctListAdapter.setSearchText(filter);
                ctListAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Multi-choice distributor dialog. Ticks update selectedOptionIds, which runs parallel to
     * distributorList, and OK rebuilds the display text and selectedDistributors.
     */
    @OnClick(R.id.select_distributorButton)
    public void showDistributorList(View v) {
        if (distributorList != null && distributorList.size() > 0) {
            new AlertDialog.Builder(this)
                    .setMultiChoiceItems(getOptionItems(), getCheckedItemsArray(),
                            new DialogInterface.OnMultiChoiceClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int indexSelected,
                                                    boolean isChecked) {
                                    if (isChecked) {
                                        selectedOptionIds.set(indexSelected, true);
                                    } else {
                                        selectedOptionIds.set(indexSelected, false);
                                    }
                                }
                            })
                    .setTitle(getString(R.string.select_distributors))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            displaySelectedOptionIdsText();
                            if (!isSelectCity() && isAddressEditing) {
                                editAddressError.setError("Please select value");
                            }
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            UiUtil.showAlert(AddStoreActivity.this,
                    getString(R.string.alert),
                    "No distributor assigned to your " + project.getOutletLabel() + ".");
        }
    }

    /**
     * One flag per distributor, in distributorList order, filled with false when the dialog first
     * opens.
     */
    private final List<Boolean> selectedOptionIds = new ArrayList<>();

    /**
     * Returns the saved ticks, or on first use creates one false flag per distributor.
     */
    private boolean[] getCheckedItemsArray() {
        boolean[] checkedItems = new boolean[distributorList.size()];
        if (selectedOptionIds != null && selectedOptionIds.size() > 0) {
            for (int i = 0; i < distributorList.size(); i++) {
                checkedItems[i] = selectedOptionIds.get(i);
            }
        } else {
            for (int i = 0; i < distributorList.size(); i++) {
                checkedItems[i] = false;
                selectedOptionIds.add(false);
            }
        }

        return checkedItems;
    }

    /**
     * Distributor names in list order, matching the tick flags by index.
     */
    private CharSequence[] getOptionItems() {
        CharSequence[] items = new CharSequence[distributorList.size()];
        for (int i = 0; i < distributorList.size(); i++) {
            items[i] = distributorList.get(i).getName();
        }
        return items;
    }

    /**
     * Before the dialog has ever been opened there are no flags, so the placeholder text stays.
     */
    private void displaySelectedOptionIdsText() {
        if (selectedOptionIds.size() == 0) {
            distributor.setText(getResources().getString(R.string.select_distributor));
        } else {
            distributor.setText(getDisplayText());
        }
    }

    private void displaySelectedUserOptionIdsText(String user) {

        if (!user.equals("")) {
            assignTo.setText(user);
        }
    }

    /**
     * Rebuilds selectedDistributors from the ticks and joins the names with ", ". The last two
     * characters are cut, so "A, B, " becomes "A, B". With nothing ticked it shows the error and a
     * focus listener that reopens the picker when focus leaves.
     */
    private String getDisplayText() {
        StringBuilder displayText = new StringBuilder();
        selectedDistributors = new ArrayList<>();
        for (int i = 0; i < distributorList.size(); i++) {
            if (selectedOptionIds.get(i)) {
                displayText.append(distributorList.get(i).getName()).append(", ");
                selectedDistributors.add(distributorList.get(i));
                distributorError.setVisibility(View.GONE);
            }
        }
        if (displayText.length() > 0) {
            displayText = new StringBuilder(displayText.substring(0, displayText.length() - 2));
        } else {
            final View mSpinner = findViewById(R.id.select_distributorButton);
            mSpinner.setFocusableInTouchMode(true);
            mSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (mSpinner.getWindowToken() != null) {
                            mSpinner.performClick();
                        }
                    }
                }
            });
            distributorError.setVisibility(View.VISIBLE);
            return getString(R.string.select_distributor);
        }
        return displayText.toString();
    }

    /**
     * With no image yet it opens the camera; otherwise it previews the current image with an
     * option to take a new one.
     */
    @OnClick(R.id.store_image)
    public void clickStoreImage(View view) {
        if (storeImage == null || storeImage.length() == 0) {
            imageFromCameraIntent();
        } else {
            createImagePreviewDialogue(storeImage).show();
        }

        if (!isSelectCity() && isAddressEditing) {
            editAddressError.setError("Please select value");
        }

    }

    /**
     * Preview dialog that decodes the stored image string into the image view. The negative button
     * opens the camera again.
     */
    private AlertDialog createImagePreviewDialogue(String storeImage) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.image));
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View outletView = li.inflate(R.layout.image_dialog, null);
        ImageView outletPhoto = outletView.findViewById(R.id.preview_image_view);
        ProgressBar imageProgressBar = (ProgressBar) outletView.findViewById(R.id.progress_bar);
        imageProgressBar.setVisibility(View.GONE);

        setImageFromBitmapEncodedString(storeImage, outletPhoto);

        alertDialogBuilder.setView(outletView);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(getString(R.string.alert_dialog_ok_label), null);
        alertDialogBuilder.setNegativeButton(getString(R.string.new_),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        imageFromCameraIntent();
                    }
                });
        return alertDialogBuilder.create();
    }

    /**
     * Opens the app's photo screen with a temp file as output only when camera permission is
     * granted.
     */
    private void imageFromCameraIntent() {
        if (checkIfCameraPermissionsGranted()) {
            Intent cameraIntent = new Intent(this, TakePhotoActivity.class);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUtil.getTempFile());
            startActivityForResult(cameraIntent, CAMERA_REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * Only strings containing the JPEG data-URI prefix are shown. The first 22 characters are cut,
     * the rest is Base64-decoded, decode errors are logged, and the view is made visible either
     * way.
     */
    private void setImageFromBitmapEncodedString(String inputUrl, ImageView imageView) {
        if (inputUrl != null && inputUrl.contains("data:image/jpeg;base64,")) {
            String encodedImage = inputUrl.substring(22, inputUrl.length());
            try {
                byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                Bitmap b = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imageView.setImageBitmap(b);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On an OK result it reads media.jpg from the app-private Images directory, recompresses it as
     * JPEG at quality 80 and stores it as a Base64 data URI; the button then offers to view the
     * image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            storeImage = "";
            Toast.makeText(this, getString(R.string.image_captured), Toast.LENGTH_LONG).show();
            File sourceFile = new File(Gac.getInstance().getApplicationContext().getDir("Images", Context.MODE_PRIVATE), "media.jpg");
            Bitmap objBitmap = BitmapFactory.decodeFile(sourceFile.toString());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            objBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            byte[] byte_arr = stream.toByteArray();
            storeImage = "data:image/jpeg;base64," + Base64.encodeToString(byte_arr, Base64.DEFAULT);
            storeImageButton.setText(R.string.view_image);
            storeImageButton.setTextColor(getResources().getColor(R.color.blue));
        } else {
            Toast.makeText(this, getString(R.string.image_not_captured), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Exposes the loaded project configuration to other classes.
     */
    public TblProjects projectDetails() {
        return project;
    }

    @Override
    public void onDestroy() {
        // Clears the static handle so getInstance stops returning a destroyed form.
        instance = null;
        super.onDestroy();
    }

    /**
     * Each of these flags combines the fixed project checks below; all of those need both the id
     * and the name token.
     */
    private boolean showMobileNumberHint() {
        return isKeySightProject() || isWalmartProject() || isFlipkartProject() || isSugar1Project() || isSugar2Project();
    }

    private boolean showPinPostalErrorHint() {
        return isWalmartProject() || isFlipkartProject() || isFlipkartProject() || isKenstarProject() || isPetronasProject();
    }

    private boolean showPostalCodeHint() {
        return isWalmartProject() || isFlipkartProject();
    }

    /**
     * Project 283 whose lowercased name contains SUGAR_PROJECT.
     */
    private boolean isSugar1Project() {
        return project.getProjectId() == 283 && project.getProjectName().toLowerCase().contains(SUGAR_PROJECT);
    }

    private boolean isWalmartProject() {
        return project.getProjectId() == 433 && project.getProjectName().toLowerCase().contains(WALMART_PROJECT);
    }

    private boolean isFlipkartProject() {
        return project.getProjectId() == 434 && project.getProjectName().toLowerCase().contains(FLIPKART_PROJECT);
    }

    private boolean isKeySightProject() {
        return project.getProjectId() == 456 && project.getProjectName().toLowerCase().contains(KEYSIGHT_PROJECT);
    }

    /**
     * Project 1009 with the same name token as project 283.
     */
    private boolean isSugar2Project() {
        return project.getProjectId() == 1009 && project.getProjectName().toLowerCase().contains(SUGAR_PROJECT);
    }

    /**
     * Project 1022 with its name token; it switches on the filter-data flow, the mobile/product
     * check and the hidden rows.
     */
    private boolean isBGSSProject() {
        return project.getProjectId() == 1022 && project.getProjectName().toLowerCase().contains(BGSS_PROJECT);
    }

    private boolean isPetronasProject() {
        return project.getProjectId() == 1090 && project.getProjectName().toLowerCase().contains(PETRONAS);
    }

    private boolean isKenstarProject() {
        return project.getProjectId() == 1159 && project.getProjectName().toLowerCase().contains(KENSTAR);
    }
}
