/*
 * Edits an existing outlet. The record comes either from the launching intent as a parcel (the
 * MARKET_VISIT_TL flow) or from the local stores table by STORE_ID. It drives a form of base text
 * fields, three master attributes (channel, category and classification, typed 1, 2 and 3) and
 * project-defined custom attributes. Project flags from TblProjects decide which fields show and
 * which are required, so onCreate loads projects and store before initializeValues builds any
 * view. Master and custom pickers share one full-screen single-select dialog from createDialog;
 * its OK button feeds attributeSelected, which cascades dependent values through
 * handleHierarchyValues or allChildAttributesPerformanceNew. On update, isValidateFormData checks
 * the form, proceedModifyStore compares it with the loaded record, and if anything changed
 * saveAndProceedStoreModify writes a TblStoreImage row plus custom attribute rows and starts an
 * upload.
 */
package com.syvivik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;
import com.syvivik.adapter.GenericSingleSelectAdapter;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.TblStoreImage;
import com.syvivik.database.dao.CategoryDao;
import com.syvivik.database.dao.ChannelDao;
import com.syvivik.database.dao.ClassificationDao;
import com.syvivik.database.dao.CustomAttributeRelationDao;
import com.syvivik.database.dao.ParentOutletDao;
import com.syvivik.database.dao.StoreHierarchyDao;
import com.syvivik.database.dao.TLPlannedStoreDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoreCustomAttributesDao;
import com.syvivik.database.dao.TblStoreImageDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUserHierarchyDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.model.StoreDetail;
import com.syvivik.model.StoreHierarchyModel;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.model.StoreMasterAttributes.Category;
import com.syvivik.model.StoreMasterAttributes.Channel;
import com.syvivik.model.StoreMasterAttributes.Classification;
import com.syvivik.model.StoreMasterAttributes.Custom;
import com.syvivik.model.StoreMasterAttributes.CustomAttributes;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DialogUtil;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.util.firebaseML.FirebaseMLUtil;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.CommonResponse;
import com.syvivik.webservice.apimodel.addstore.ParentOutletBelowHierarchyModel;
import com.syvivik.webservice.apimodel.addstore.ParentOutletBelowHierarchyRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyOutletActivity extends BaseActivity {

    @BindView(R.id.store_image)
    Button storeImageButton;
    /**
     * Raised by any custom text edit or custom option pick, and cleared once the initial custom
     * layout has been built. proceedModifyStore reads it as one of the signals that the outlet was
     * changed.
     */
    boolean customAttributeModified = false;
    @BindView(R.id.custom_attribute_layout)
    LinearLayout customAttributeLayout;
    @BindView(R.id.attribute_layout)
    LinearLayout attributeLayout;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.owner_name)
    TextView ownerName;
    @BindView(R.id.mobile_no)
    TextView mobileNo;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.store_email)
    TextView storeEmail;
    @BindView(R.id.select_assignToButton)
    TextView assignTo;
    @BindView(R.id.assignToButton)
    TextView assignToText;
    @BindView(R.id.select_parentOutletButton)
    TextView parentOutletButton;
    @BindView(R.id.parentOutletText)
    TextView parentOutletText;
    @BindView(R.id.snackbarPosition)
    View snackBarView;
    private static final String TAG = "ModifyOutletActivity";
    private TextInputLayout tilStoreName;
    private TextInputLayout tilOwnerName;
    private TextInputLayout tilMobileNumber;
    private TextInputLayout tilStoreEmail;
    private TextInputLayout tilStoreAddress;
    private Dialog dialog;
    private List<Channel> channelList;
    private List<Category> categoryList;
    private List<Classification> classificationList;
    private GenericSingleSelectAdapter ctListAdapter; // Reusable Dialog Adapter
    private ImageUtil imageUtil;
    private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;
    /**
     * Holds the current outlet image. This is the stored path from the record or, after a capture,
     * a JPEG data URI with base64 content. Empty means no image, which makes clickStoreImage open
     * the camera instead of the preview.
     */
    private String storeImage = "";
    /**
     * Ids of custom attributes left out of the form because their top-level parent is not in the
     * fetched list. addCustomAttributesSequentially and removeSubChilds add the parent and every
     * descendant, each id at most once.
     */
    private List<Integer> removeCustomAttributes = new ArrayList<>();
    /**
     * Current value per custom attribute, keyed by the CustomAttributes object, so lookups depend
     * on that class's equals and hashCode. setOptionsList seeds one entry per attribute, and this
     * map is what gets saved.
     */
    private HashMap<CustomAttributes, StoreMasterAttributes.Custom> selectedCustomAttributes = new HashMap<>();
    /**
     * Starting values of the free-entry attributes (value types other than 0 and 4).
     * removeBlankValueAttributes uses them to tell a field the user cleared, which is kept as a
     * blank, from one that was always empty, which is dropped.
     */
    private HashMap<CustomAttributes, StoreMasterAttributes.Custom> previousEnteredTextFieldValues = new HashMap<>();
    private StoreMasterAttributes.Channel selectedStoreChannel;
    private StoreMasterAttributes.Category selectedStoreCategory;
    private StoreMasterAttributes.Classification selectedStoreClassification;
    private Dialog loadingDialog;
    private StoreDetail store;
    /**
     * Index into customAttributesList of the attribute whose dialog, text box or date picker was
     * last used. Filter 6 searching and attributeSelected case 6 read it, so it must be set before
     * the value dialog opens.
     */
    private int selectedCustomAttribute;
    private FirebaseMLUtil firebaseMLUtil;
    private List<CustomAttributes> customAttributesList;
    private int approvalRequired;
    /**
     * 1 when launched from the team-lead market visit flow. In that flow the record comes from the
     * intent, saving needs a network, the logged-in user is not put on top of the user list, and
     * the local store tables are not updated on save.
     */
    private int fromMarketVisitTl;
    private int storeId;
    private ProgressDialog pd;
    private TblProjects projects;
    private List<String> userList;
    private List<String> selectedUsers = new ArrayList<>();
    private String selectedUser = ""; // Selected user will be loggedIn user by default
    private String loggedInUser = ""; // Logged in user of app
    private String assignedUserName = ""; // Assigned user name of the store
    private int selectedUserId = 0;
    /**
     * Filter code of the user picker dialog. It must stay equal to the literal case 9 labels in
     * createDialog and createFilteredListAndUpdateAdapter.
     */
    private int ASSIGN_STORE_TO_USER_TYPE = 9;
    /**
     * Filter code of the parent outlet picker, shared by createDialog and attributeSelected.
     */
    private final int ASSIGN_STORE_TO_PARENT_OUTLET_TYPE = 11;
    private ParentOutlet selectedParentOutlet;
    private List<ParentOutlet> parentOutletList = new ArrayList<>();
    private List<ParentOutletBelowHierarchyModel> parentOutletBelowHierarchyList = new ArrayList<>();
    private List<Integer> customChildAttributes = new ArrayList<>();
    /**
     * Maps a parent custom attribute id to the ids of its direct children. Ids in
     * removeCustomAttributes are deleted as keys so later cascades skip them.
     */
    private Map<Integer, List<Integer>> mappedChildAttributes = new HashMap<>();
    /**
     * Maps a level to a master attribute type (1 channel, 2 category, 3 classification) and sets
     * the order in which rows are created. It is null when the project has no stored sequence.
     */
    private HashMap<Integer, Integer> attributeSequence;
    /**
     * Maps a dependent master type to the type it is filtered by. It stays null when
     * attributeSequence is null, and then every master picker shows its full list.
     */
    private HashMap<Integer, Integer> attributeHierarchy;
    /**
     * Custom attributes reordered so each top-level parent is followed depth-first by its
     * descendants, then every other attribute. After setup, customAttributesList refers to this
     * same list object.
     */
    private List<CustomAttributes> customAttributesListSequence = new ArrayList<>();
    /**
     * Scratch key while setOptionsList scans the fetched child value map.
     */
    private int depChildId;
    /**
     * Option ids of a custom dropdown before and after the latest pick.
     * allChildAttributesPerformanceNew rewrites child captions only when the two differ.
     */
    private int previousSelectedOption;
    private int currentSelectedOption;
    private List<CustomAttributes> removeExtraAttributes = new ArrayList<>();
    /**
     * Custom attributes that were hidden, or whose value no longer fits their parent's choice,
     * together with the value they held. Their keys are removed from selectedCustomAttributes
     * before saving, and the map itself goes to updateRemovedStoreAttributes.
     */
    private HashMap<CustomAttributes, Custom> removedCustomAttributes = new HashMap<>();
    /**
     * Key of the child value map entry being examined in allChildAttributesPerformanceNew. If it
     * is still 0 after the scan, the map was empty.
     */
    private int dependentChildAttributeId;

    // Goes back when the "Not Updated" alert is confirmed
    public DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this
                .getClass().getCanonicalName());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_modify_outlet);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            fromMarketVisitTl = getIntent().getIntExtra("MARKET_VISIT_TL", 0);
            approvalRequired = getIntent().getIntExtra("MODIFY_OUTLET_APPROVAL", 0);
            // The MODIFY_OUTLET extra is dereferenced, so callers must pass it. NA keeps the
            // default title, any other non-empty text becomes the title, and an empty string
            // leaves the title unchanged.
            if (getIntent().getStringExtra("MODIFY_OUTLET").length() > 0 && getIntent().getStringExtra("MODIFY_OUTLET").equalsIgnoreCase("NA")) {
                setTitle("Modify Outlet"); // Default Text
            } else if (getIntent().getStringExtra("MODIFY_OUTLET").length() > 0) {
                setTitle(getIntent().getStringExtra("MODIFY_OUTLET"));
            }
            // The team-lead flow takes the record from the STORE_DETAILS parcel. Otherwise the
            // record is read from the local stores table by STORE_ID, which defaults to 0.
            if (fromMarketVisitTl == 1) {
                store = getIntent().getParcelableExtra("STORE_DETAILS");
                storeId = store.getStoreId();
            } else {
                storeId = getIntent().getIntExtra("STORE_ID", 0);
                store = new TblStoresDao(this).fetchStoreDetail(storeId);
            }
        }

        firebaseMLUtil = new FirebaseMLUtil(ModifyOutletActivity.this);
        projects = (new TblProjectsDao(this).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId()));
        // In the team-lead flow an assignment already changed locally wins. A positive reportee id
        // from the image table gives that reportee's name; otherwise the record's own assigned
        // user name is used.
        if (fromMarketVisitTl == 1) {
            TblStoreImageDao tblStoreImageDao = new TblStoreImageDao();
            int reporteeId = tblStoreImageDao.getModifiedAssignedUserId(storeId, CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
            if (reporteeId > 0) {
                TblUserHierarchyDao tblUserHierarchyDao = new TblUserHierarchyDao();
                assignedUserName = tblUserHierarchyDao.getAssignedUserNamesForTl(CurrentUserDetails.getProjectId(), reporteeId);
            } else {
                assignedUserName = store.getAssignedUserName();
            }
        }

        loggedInUser = new TblUsersDao().fetchLoggedInUserName(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName());
        // The candidate list depends on the project's assign-to and direct-reportees settings and
        // is sorted ignoring case. For example, B, a becomes a, B.
        userList = new TblUserHierarchyDao().getUserNames(projects.getOutletAssignToUser(), projects.getDirectReporteesFlag(), CurrentUserDetails.getProjectId(), loggedInUser);
        Collections.sort(userList, String.CASE_INSENSITIVE_ORDER);

        // Outside the team-lead flow the logged-in user is put first, so the default choice sits
        // on top. With a, B and logged-in user x, the list becomes x, a, B.
        if (fromMarketVisitTl != 1)
            userList.add(0, loggedInUser);

        // The assign-to row shows only when the project allows assignment and has a non-zero
        // assigned-from value. Once the row is hidden, no default name is written into it below.
        if (projects.getAllowUserToAssignOutlet() != 1 || projects.getOutletAssignedFromed() == 0) {
            assignToText.setVisibility(View.GONE);
            assignTo.setVisibility(View.GONE);
        }

        // The default assignee is the current assigned user in the team-lead flow and the
        // logged-in user otherwise. proceedModifyStore compares the final choice against the same
        // baseline to detect a change.
        if (fromMarketVisitTl == 1) {
            selectedUser = assignedUserName;
        } else {
            selectedUser = loggedInUser;
        }

        if (assignTo.getVisibility() == View.VISIBLE)
            assignTo.setText(selectedUser);

        // When parent outlets are enabled, a record that already has a parent shows it and locks
        // the picker. Otherwise, when online, a non-cancelable progress dialog stays up until
        // getParentOutletsBelowHierarchy's callback dismisses it after merging extra outlets into
        // parentOutletList.
        if (projects.getShowParentOutlet() == 1) {
            parentOutletText.setVisibility(View.VISIBLE);
            parentOutletButton.setVisibility(View.VISIBLE);
            parentOutletList = new ParentOutletDao().fetchParentOutletList(CurrentUserDetails.getProjectId());
            parentOutletText.setText(projects.getParentOutletLabel());

            if (store.getParentId() != 0) {
                selectedParentOutlet = new ParentOutletDao().getParentById(store.getParentId());
                parentOutletButton.setText(selectedParentOutlet.getParentOutletName());
                parentOutletButton.setEnabled(false);
            } else {
                if (Gac.getInstance().isNetworkAvailable()) {
                    pd = ProgressDialog.show(ModifyOutletActivity.this, "Fetching data.", getString(R.string.please_wait), true, false);
                    getParentOutletsBelowHierarchy();
                }
            }
        }

        // imageUtil must exist before any camera call. initializeValues then builds the whole form
        // from projects and store.
        this.imageUtil = new ImageUtil(ModifyOutletActivity.this);
        initializeValues();

        // Modification based on StoreFrontImageFlag
        modificationBasedOnStoreFrontImageFlag();

        // The hard-coded project check also rewrites the outlet label, so this title uses the
        // replaced label.
        if (checkHardcodingforAOSmith()) {
            setTitle("Modify " + projects.getOutletLabel());
        }
    }

    /**
     * Image flag 2 means no outlet image is needed, so the image button is hidden.
     * isValidateFormData skips the image requirement for the same value.
     */
    private void modificationBasedOnStoreFrontImageFlag() {
        if (projects.getStoreFrontImageFlag() == 2) {
            /**
             * Image not mandatory so no need to show image button
             * */
            storeImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for one project matched by name substring, project id and the role id held
     * in StoreSelectionActivity.userRoleId. As a side effect it replaces the project's outlet
     * label, so every text built from getOutletLabel after the first true call uses the new label.
     * Calling it again only repeats the same assignment.
     */
    private boolean checkHardcodingforAOSmith() {
        int userRoleId = StoreSelectionActivity.userRoleId;
        if (projects.getProjectName().contains("AO Smith") && projects.getProjectId() == 1139 && userRoleId == 3646) {
            projects.setOutletLabel("Customer");
            return true;
        }
        return false;
    }

    /**
     * Applies the per-field project flags, where 0 hides both the input layout and its field. It
     * then sets hints, pre-fills every field from the record, and finally builds the master
     * attribute rows followed by the custom attribute rows.
     */
    private void initializeValues() {
        tilStoreName = (TextInputLayout) findViewById(R.id.til_store_name);
        tilOwnerName = (TextInputLayout) findViewById(R.id.til_owner_name);
        tilMobileNumber = (TextInputLayout) findViewById(R.id.til_mobile_number);
        tilStoreEmail = (TextInputLayout) findViewById(R.id.til_store_email);
        tilStoreAddress = (TextInputLayout) findViewById(R.id.til_store_address);

        tilStoreName.setHint(projects.getOutletLabel() + " Name *");
        if (projects.getModifyOutletImageFlag() == 0) {
            storeImageButton.setVisibility(View.GONE);
        }

        if (projects.getModifyOutletNameFlag() == 0) {
            tilStoreName.setVisibility(View.GONE);
            storeName.setVisibility(View.GONE);
        }

        if (projects.getModifyOwnerNameFlag() == 0) {
            tilOwnerName.setVisibility(View.GONE);
            ownerName.setVisibility(View.GONE);
        }

        // A mandatory mobile number gets a trailing asterisk in its hint. isValidateFormData
        // enforces the same flag.
        if (projects.getMobileNoMandatoryInApp() == 1) {
            tilMobileNumber.setHint(getResources().getString(R.string.mobile_number) + "*");
        }

        if (projects.getModifyMobileNumberFlag() == 0) {
            tilMobileNumber.setVisibility(View.GONE);
            mobileNo.setVisibility(View.GONE);
        }

        if (projects.getModifyOutletEmailFlag() == 0) {
            tilStoreEmail.setVisibility(View.GONE);
            storeEmail.setVisibility(View.GONE);
        }

        if (projects.getModifyOutletAddressFlag() == 0) {
            tilStoreAddress.setVisibility(View.GONE);
            storeAddress.setVisibility(View.GONE);
        }

        // For the hard-coded project, the owner and email inputs are hidden and the name hint uses
        // the replaced label.
        if (checkHardcodingforAOSmith()) {
            tilStoreName.setHint(projects.getOutletLabel() + " Name*");
            tilOwnerName.setVisibility(View.GONE);
            tilStoreEmail.setVisibility(View.GONE);
        }

        // One project, recognised by id and name, swaps which of address and email is marked
        // required. isValidateFormData applies the same swap.
        if (projects.getProjectId() == 456 && projects.getProjectName().contains("Keysight")) {
            tilStoreAddress.setHint("Address");
            tilStoreEmail.setHint("Email*");
        } else {
            tilStoreAddress.setHint("Address*");
            tilStoreEmail.setHint("Email");
        }

        // An existing image turns the button into a view button and copies the path into
        // storeImage. As a result, proceedModifyStore sees no image change unless a new photo is
        // taken.
        if (store.getImagePath() != null && store.getImagePath().length() > 0) {
            storeImageButton.setText(R.string.view_image);
            storeImageButton.setBackgroundColor(getResources().getColor(R.color.blue));
            storeImageButton.setTextColor(getResources().getColor(R.color.white));
            storeImage = store.getImagePath();
        }

        // For the hard-coded project with no stored image, the button asks for a place photo using
        // the replaced label.
        if (checkHardcodingforAOSmith()) {
            if (store.getImagePath() == null || store.getImagePath().length() == 0) {
                storeImageButton.setText("Click " + projects.getOutletLabel() + " Place Image");
            }
        }

        if (store.getStoreName() != null && store.getStoreName().length() > 0) {
            storeName.setText(store.getStoreName());
        }

        if (store.getStoreAddress() != null && store.getStoreAddress().length() > 0) {
            storeAddress.setText(store.getStoreAddress());
        }

        // A stored mobile number of NA is shown as an empty field.
        if (store.getMobileNo() != null && store.getMobileNo().length() > 0) {
            if (store.getMobileNo().equalsIgnoreCase("NA")) {
                mobileNo.setText("");
            } else {
                mobileNo.setText(store.getMobileNo());
            }

        }

        if (store.getStoreEmail() != null && store.getStoreEmail().length() > 0) {
            storeEmail.setText(store.getStoreEmail());
        }

        if (store.getOwnerName() != null && store.getOwnerName().length() > 0) {
            ownerName.setText(store.getOwnerName());
        }

        initializeAndCreateMandatoryAttributeLayout();
        initializeAndCreateCustomAttributeLayout();
    }

    /**
     * Loads the custom attributes for this project, parent and store, and orders them so parents
     * come before their children. It then drops orphaned trees, seeds current values, builds one
     * row per attribute and hides children whose parent value does not allow them. The modified
     * flag is cleared only after every step that writes into the rows.
     */
    private void initializeAndCreateCustomAttributeLayout() {
        /**
         * Initializing & displaying values for Custom Attribute (if enabled from backend)
         * */
        customAttributesList =
                new TblStoreCustomAttributesDao().fetchCustomAttributeList(CurrentUserDetails.getProjectId(),
                        store.getParentId(), store.getStoreId(), 0);

        // Relations are loaded before reordering because addCustomAttributesSequentially walks
        // them.
        mappedChildAttributes = new CustomAttributeRelationDao().parentChildRelation(CurrentUserDetails.getProjectId());
        addCustomAttributesSequentially();
        // Attributes not placed under a parent are appended in fetch order, unless already placed
        // or marked removed.
        for (CustomAttributes attributes : customAttributesList) {
            if (customAttributesListSequence.indexOf(attributes) == -1 && !removeCustomAttributes.contains(attributes.getId()))
                customAttributesListSequence.add(attributes);
        }

        // Removing dropped parents from the relation map stops later cascades from reaching their
        // children.
        for (Integer id : removeCustomAttributes) {
            if (mappedChildAttributes.containsKey(id)) {

                mappedChildAttributes.remove(id);
            }
        }

        // The fetched list is emptied and replaced by the ordered one. From here on
        // customAttributesList and customAttributesListSequence are the same object, and each row
        // index in customAttributeLayout equals the index in this list.
        customAttributesList.clear();
        customAttributesList = customAttributesListSequence;
        // Values must be seeded before rows are built, because createCustomAttributeLayout reads
        // each attribute's selected value or the first entry of its value list.
        setOptionsList();

        if (customAttributesList.size() > 0) {
            createCustomAttributeLayout();
        }
        // Runs after the rows exist because it hides rows by index and rewrites their captions.
        removeNotDependentChildAttributes();
        customAttributeModified = false;
    }

    /**
     * Visits each relation key that is no one's child, that is, each top-level parent. If the
     * parent is in the fetched list, it and its descendants found there are appended depth-first.
     * If the scan reaches the last attribute without finding it, the parent and all its
     * descendants go into removeCustomAttributes. Example: with relations 10 to [11] and 11 to
     * [12] and fetched list 12, 10, 11, 13, key 11 is skipped as a child of 10 and key 10 yields
     * 10, 11, 12; the caller appends 13 afterwards. Roots are visited in HashMap iteration order.
     */
    private void addCustomAttributesSequentially() {
        outer:
        for (Map.Entry<Integer, List<Integer>> entry : mappedChildAttributes.entrySet()) {
            // Only top-level parents (not a child of any other attribute) are handled here
            for (List<Integer> levelListValue : mappedChildAttributes.values()) {
                if (levelListValue.contains(entry.getKey())) {
                    continue outer;
                }
            }

            // index counts from 1 so that it equals the list size on the last attribute. With an
            // empty fetched list, no root is marked removed.
            int index = 0;
            boolean isParentAddedInList = false;
            for (CustomAttributes attributes : customAttributesList) {
                ++index;
                if (attributes.getId() == entry.getKey()) {
                    customAttributesListSequence.add(attributes);
                    isParentAddedInList = true;
                    for (Integer childId : mappedChildAttributes.get(entry.getKey())) {
                        for (CustomAttributes attributes2 : customAttributesList) {
                            if (attributes2.getId() == childId) {
                                customAttributesListSequence.add(attributes2);
                                addSubChilds(childId);
                                break;
                            }
                        }
                    }
                }

                if (index == customAttributesList.size() && !isParentAddedInList) {
                    if (!removeCustomAttributes.contains(entry.getKey())) {
                        removeCustomAttributes.add(entry.getKey());
                    }
                    for (Integer childId : mappedChildAttributes.get(entry.getKey())) {
                        if (!removeCustomAttributes.contains(childId)) {
                            removeCustomAttributes.add(childId);
                        }
                        removeSubChilds(childId);
                    }
                }
            }
        }

    }

    /**
     * For every parent attribute, refreshes each child through updateCustomAttributeList, passing
     * the parent's selected value id, or -1 when the parent has no value. The selected value is
     * read without a null check, so this relies on setOptionsList having put an entry for every
     * attribute.
     */
    private void removeNotDependentChildAttributes() {
        int customAttributeIndex;
        for (CustomAttributes attributes : customAttributesList) {
            customAttributeIndex = getCustomAttributeIndex(attributes.getId());
            if (mappedChildAttributes.containsKey(attributes.getId())) {
                for (int childId : mappedChildAttributes.get(attributes.getId())) {
                    if (selectedCustomAttributes.get(attributes).getName() != null && !selectedCustomAttributes.get(attributes).getName().equals("")) {
                        updateCustomAttributeList(childId, selectedCustomAttributes.get(attributes).getId(), customAttributeIndex);
                    } else {
                        updateCustomAttributeList(childId, -1, customAttributeIndex);
                    }
                }
            }
        }
    }

    /**
     * For each attribute, looks up the store's saved value by building a probe
     * TblStoreCustomAttributes and finding an equal one in the record's list, then wraps the saved
     * id and text as a Custom. Non-dropdown attributes (value type not 0) get a one-item value
     * list holding that value; later text and date handlers read that entry 0 for its id.
     * Dropdowns keep their option list. Finally, each parent narrows its children's options to
     * those allowed for its current value.
     */
    private void setOptionsList() {
        for (CustomAttributes attributes : customAttributesList) {
            TblStoreCustomAttributes storeCustomAttributes =
                    new TblStoreCustomAttributes(storeId, CurrentUserDetails.getProjectId(), 1, attributes.getName(), attributes.getId(), attributes.getValueType());
            // indexOf relies on TblStoreCustomAttributes.equals. With no match, the probe keeps
            // whatever values its constructor gave.
            int index = store.getCustomAttributes().indexOf(storeCustomAttributes);
            if (index != -1) {
                storeCustomAttributes.setCustomAttributeValue(store.getCustomAttributes().get(index).getCustomAttributeValue());
                storeCustomAttributes.setCustomAttributeValueId(store.getCustomAttributes().get(index).getCustomAttributeValueId());
            }

            Custom custom = new Custom(storeCustomAttributes.getCustomAttributeValueId(), storeCustomAttributes.getCustomAttributeValue(),
                    storeCustomAttributes.getProjectId(), 1);
            if (attributes.getValueType() != 0) {
                List<Custom> customList = new ArrayList<>();
                customList.add(custom);
                customAttributesList.get(customAttributesList.indexOf(attributes)).getValueList().clear();
                customAttributesList.get(customAttributesList.indexOf(attributes)).setValueList(customList);
            }
            selectedCustomAttributes.put(attributes, custom);
            // Only free-entry types are remembered as previous values; dropdowns (0) and dates (4)
            // are not.
            if (attributes.getValueType() != 0 && attributes.getValueType() != 4) {
                previousEnteredTextFieldValues.put(attributes, custom);
            }

            /**Caching dependent child values if child already exists */
            if (mappedChildAttributes.containsKey(attributes.getId())) {
                for (int childId : mappedChildAttributes.get(attributes.getId())) {
                    CustomAttributeRelationDao customAttributeRelationDao = new CustomAttributeRelationDao();
                    // Child options arrive keyed by child attribute id for the parent's selected
                    // option id. A dropdown child keeps this narrowed list because its own pass
                    // leaves the list of value type 0 untouched.
                    HashMap<Integer, List<Custom>> childValuesList =
                            customAttributeRelationDao.fetchData(selectedCustomAttributes.get(attributes).getId(), CurrentUserDetails.getProjectId());
                    int customAttributeIndex = getCustomAttributeIndex(childId);
                    // Example: child 11 with fetched keys 11 and 12 takes its list from key 11 and
                    // ignores 12. A child not found in customAttributesList, index -1, is skipped.
                    depChildId = 0;
                    if (customAttributeIndex >= 0) {
                        for (Map.Entry<Integer, List<Custom>> entry : childValuesList.entrySet()) {
                            depChildId = entry.getKey();
                            if (childId == depChildId) {
                                customAttributesList.get(customAttributeIndex).getValueList().clear();
                                customAttributesList.get(customAttributeIndex).setValueList(childValuesList.get(depChildId));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the three master lists, filtered by the record's parent id and the project's parent
     * settings, and sets the current selections from the record. When the project allows changing
     * them, it adds one row per enabled attribute. Without a stored sequence, rows come in the
     * fixed order channel, category, classification and attributeHierarchy stays null. With a
     * sequence, rows follow the map's iteration order and the hierarchy is loaded for filtering.
     */
    private void initializeAndCreateMandatoryAttributeLayout() {
        channelList = new ChannelDao(this).fetchChannelList(CurrentUserDetails.getProjectId(), store.getParentId(),
                projects.getParentChannel());
        categoryList = new CategoryDao(this).fetchCategoryList(CurrentUserDetails.getProjectId(), store.getParentId(),
                projects.getParentCategory());
        classificationList = new ClassificationDao(this).fetchClassificationList(CurrentUserDetails.getProjectId(),
                store.getParentId(), projects.getParentClassification());

        selectedStoreChannel = new StoreMasterAttributes.Channel(store.getStoreChannelId(), store.getStoreChannel(),
                CurrentUserDetails.getProjectId(), 1);
        selectedStoreCategory = new StoreMasterAttributes.Category(store.getStoreCategoryId(), store.getStoreCategory(),
                CurrentUserDetails.getProjectId(), 1);
        selectedStoreClassification =
                new StoreMasterAttributes.Classification(store.getStoreClassificationId(), store.getStoreClassification(), CurrentUserDetails.getProjectId(), 1);

        if (projects.getStoreAttributeAllowModification() == 1) {

            StoreHierarchyDao storeHierarchyDao = new StoreHierarchyDao();
            attributeSequence = storeHierarchyDao.fetchAttributeSequence(CurrentUserDetails.getProjectId());

            if (attributeSequence == null) {
                attributeHierarchy = null;
                /**
                 * Could be created without store hierarchy
                 */
                if (projects.getStoreAttributeAllowModificationFirst() == 1) {
                    createAttributeLayout(projects.getChannelLabel(), 1);
                }
                if (projects.getStoreAttributeAllowModificationSecond() == 1)
                    createAttributeLayout(projects.getCategoryLabel(), 2);
                if (projects.getStoreAttributeAllowModificationThird() == 1)
                    createAttributeLayout(projects.getClassificationLabel(), 3);
            } else {
                // Only levels whose type is non-null get a row; types other than 1, 2 and 3 are
                // ignored.
                attributeHierarchy = storeHierarchyDao.fetchAttributeHierarchy(CurrentUserDetails.getProjectId());
                for (Integer level : attributeSequence.keySet()) {
                    if (attributeSequence.get(level) != null) {
                        switch (attributeSequence.get(level)) {
                            case 1:
                                if (projects.getStoreAttributeAllowModificationFirst() == 1) {
                                    createAttributeLayout(projects.getChannelLabel(), 1);
                                }
                                break;
                            case 2:
                                if (projects.getStoreAttributeAllowModificationSecond() == 1) {
                                    createAttributeLayout(projects.getCategoryLabel(), 2);
                                }
                                break;
                            case 3:
                                if (projects.getStoreAttributeAllowModificationThird() == 1) {
                                    createAttributeLayout(projects.getClassificationLabel(), 3);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-reads the selection for one master type from the record and writes its name into that
     * row's picker. The picker is found by the id 20000000 plus type, set in
     * createAttributeLayout. The lookup runs only when that type's modification flag is on, which
     * is also the only case in which the row exists.
     */
    private void setAttributeValues(int type) {
        switch (type) {
            case 1:
                selectedStoreChannel = new Channel(store.getStoreChannelId(),
                        store.getStoreChannel(), CurrentUserDetails.getProjectId(), 1);
                if (projects.getStoreAttributeAllowModificationFirst() == 1) {
                    TextView textView = (TextView) attributeLayout.findViewById(20000001);
                    textView.setText(selectedStoreChannel.getName());
                    // The channel picker is locked for one project, recognised by id and name,
                    // when the record's channel id is 2. It is also locked whenever the hard-coded
                    // project check passes.
                    if (CurrentUserDetails.getProjectId() == 444 &&
                            projects.getProjectName().contains("Geocycle") && selectedStoreChannel.getId() == 2) {
                        textView.setEnabled(false);
                    }
                    if(checkHardcodingforAOSmith()){
                        textView.setEnabled(false);
                    }
                }
                break;
            case 2:
                selectedStoreCategory =
                        new Category(store.getStoreCategoryId(), store.getStoreCategory(), CurrentUserDetails.getProjectId(), 1);
                if (projects.getStoreAttributeAllowModificationSecond() == 1) {
                    ((TextView) attributeLayout.findViewById(20000002)).setText(selectedStoreCategory.getName());
                }
                break;
            case 3:
                selectedStoreClassification =
                        new StoreMasterAttributes.Classification(store.getStoreClassificationId(), store.getStoreClassification(), CurrentUserDetails.getProjectId(), 1);
                if (projects.getStoreAttributeAllowModificationThird() == 1) {
                    ((TextView) attributeLayout.findViewById(20000003)).setText(selectedStoreClassification.getName());
                }
                break;
        }
    }

    /**
     * Adds one master attribute row using the custom attribute row layout, with the selector shown
     * and the free-text box hidden. Ids are fixed per type so other methods can find the views:
     * label 200000 plus type and picker 20000000 plus type, so channel's picker is 20000001.
     * Tapping opens createDialog with filter type plus 2, giving 3, 4 and 5 for channel, category
     * and classification. createMandatoryAttributeAdapter and attributeSelected translate those
     * codes back.
     */
    private void createAttributeLayout(String attributeName, int type) {
        View attributeView = getLayoutInflater().inflate(R.layout.custom_attribute_layout, attributeLayout, false);
        attributeLayout.addView(attributeView);

        TextView attributeText = (TextView) attributeView.findViewById(R.id.store_custom_attributes);
        TextView selectedAttributeText = (TextView) attributeView.findViewById(R.id.select_store_custom_attributes);
        EditText enteredAttributeText = (EditText) attributeView.findViewById(R.id.et_allow_any_custom_attribute);

        attributeText.setText(attributeName + "*");
        selectedAttributeText.setVisibility(View.VISIBLE);
        enteredAttributeText.setVisibility(View.GONE);

        attributeText.setId(200000 + type);
        selectedAttributeText.setId(20000000 + type);

        selectedAttributeText.setOnClickListener(view -> {
            dialog = createDialog(type + 2, 0);
            dialog.show();
        });


        /*Enable the selector when the hierarchy is empty or keyed by this attribute*/
        if (attributeHierarchy != null) {
            if (attributeHierarchy.size() == 0 || attributeHierarchy.keySet().contains(type))
                selectedAttributeText.setEnabled(true);
        }


        // Runs after the id is assigned and the view is attached, because setAttributeValues looks
        // the picker up by that id.
        setAttributeValues(type);
    }

    /**
     * After master type keyAttribute takes id selectedAttributeId, every type that depends on it
     * is refiltered. If exactly one allowed value remains, it is picked automatically, its picker
     * is locked, and the cascade continues from it. Otherwise the selection is cleared to
     * please-select, further dependents are reset by recursing with id 0, and the picker is locked
     * when the key itself has no id. Example, with category depending on channel and
     * classification on category: picking channel 7 filters categories for 7, a single category 15
     * is chosen, and classifications are then filtered for 15. A cycle in the dependency map would
     * recurse without end.
     */
    private void handleHierarchyValues(int keyAttribute, int selectedAttributeId) {
        if (attributeHierarchy != null && attributeHierarchy.size() > 0) {
            for (int dependentType : attributeHierarchy.keySet()) {
                if (attributeHierarchy.get(dependentType) == keyAttribute) {
                    switch (dependentType) {
                        case 1:
                            if(projects.getStoreAttributeAllowModificationFirst() == 1) {
                                List<Channel> filteredChannelList = getFilteredChannelList(dependentType, keyAttribute, selectedAttributeId);
                                TextView channelText = (TextView) attributeLayout.findViewById(20000001);
                                if (channelText != null) {
                                    channelText.setEnabled(true);
                                }
                                // The picker was just enabled above, so the isEnabled test only
                                // fails when the view is missing.
                                if (filteredChannelList.size() == 1) {
                                    if (channelText != null && channelText.isEnabled()) {
                                        selectedStoreChannel = filteredChannelList.get(0);
                                        channelText.setText(selectedStoreChannel.getName());
                                        channelText.setEnabled(false);
                                        int channelId = selectedStoreChannel.getId();
                                        handleHierarchyValues(dependentType, channelId);
                                    }
                                } else {
                                    selectedStoreChannel = null;
                                    if (channelText != null) {
                                        channelText.setText(R.string.please_select);
                                    }
                                    handleHierarchyValues(dependentType, 0);
                                    // Dependents of an unset key stay locked until the key is
                                    // chosen.
                                    if (selectedAttributeId == 0 && channelText != null) {
                                        channelText.setEnabled(false);
                                    }
                                }
                            }
                            break;
                        case 2:
                            if(projects.getStoreAttributeAllowModificationSecond() == 1) {
                                List<Category> filteredCategoryList = getFilteredCategoryList(dependentType, keyAttribute, selectedAttributeId);
                                TextView categoryText = (TextView) attributeLayout.findViewById(20000002);
                                if (categoryText != null) {
                                    categoryText.setEnabled(true);
                                }
                                if (filteredCategoryList.size() == 1) {
                                    if (categoryText != null && categoryText.isEnabled()) {
                                        selectedStoreCategory = filteredCategoryList.get(0);
                                        categoryText.setText(selectedStoreCategory.getName());
                                        categoryText.setEnabled(false);
                                        handleHierarchyValues(dependentType, selectedStoreCategory.getId());
                                    }
                                } else {
                                    selectedStoreCategory = null;
                                    if (categoryText != null) {
                                        categoryText.setText(R.string.please_select);
                                    }
                                    handleHierarchyValues(dependentType, 0);
                                    if (selectedAttributeId == 0 && categoryText != null) {
                                        categoryText.setEnabled(false);
                                    }
                                }
                            }
                            break;
                        case 3:
                            if(projects.getStoreAttributeAllowModificationThird() == 1) {
                                List<Classification> filteredClassificationList = getFilteredClassificationList(dependentType, keyAttribute, selectedAttributeId);
                                TextView classificationText = (TextView) attributeLayout.findViewById(20000003);
                                if (classificationText != null) {
                                    classificationText.setEnabled(true);
                                }
                                if (filteredClassificationList.size() == 1) {
                                    if (classificationText != null && classificationText.isEnabled()) {
                                        selectedStoreClassification = filteredClassificationList.get(0);
                                        classificationText.setText(selectedStoreClassification.getName());
                                        classificationText.setEnabled(false);
                                        int id = selectedStoreClassification.getId();
                                        try {
                                            handleHierarchyValues(dependentType, id);
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                } else {
                                    selectedStoreClassification = null;
                                    if (classificationText != null) {
                                        classificationText.setText(R.string.please_select);
                                    }
                                    handleHierarchyValues(dependentType, 0);
                                    if (selectedAttributeId == 0 && classificationText != null) {
                                        classificationText.setEnabled(false);
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns the classifications allowed when key type keyAttribute has id selectedAttributeId,
     * where keyVAlue is the dependent type. Rows are fetched once, and a classification is kept
     * when a model with the same five fields is among them, which depends on
     * StoreHierarchyModel.equals. No matching rows gives an empty list.
     */
    private List<Classification> getFilteredClassificationList(int keyVAlue,
                                                               int keyAttribute,
                                                               int selectedAttributeId) {
        List<StoreHierarchyModel> storeHierarchyModels = new StoreHierarchyDao().fetchStoreHierarchyList(CurrentUserDetails.getProjectId(),
                keyAttribute, selectedAttributeId, keyVAlue);

        List<StoreMasterAttributes.Classification> filteredClassificationList = new ArrayList<>();

        for (StoreMasterAttributes.Classification cls : classificationList) {
            StoreHierarchyModel storeHierarchyModel = new StoreHierarchyModel(keyAttribute,
                    CurrentUserDetails.getProjectId(), selectedAttributeId, keyVAlue, cls.getId());

            if (storeHierarchyModels.contains(storeHierarchyModel)) {
                filteredClassificationList.add(cls);
            }
        }

        return filteredClassificationList;
    }

    /**
     * Same filtering as getFilteredClassificationList, applied to categoryList.
     */
    private List<StoreMasterAttributes.Category> getFilteredCategoryList(int keyVAlue,
                                                                         int keyAttribute,
                                                                         int selectedAttributeId) {
        List<StoreHierarchyModel> storeHierarchyModels = new StoreHierarchyDao().fetchStoreHierarchyList(CurrentUserDetails.getProjectId(),
                keyAttribute, selectedAttributeId, keyVAlue);

        List<StoreMasterAttributes.Category> filteredCategoryList = new ArrayList<>();

        for (StoreMasterAttributes.Category cls : categoryList) {
            StoreHierarchyModel storeHierarchyModel = new StoreHierarchyModel(keyAttribute,
                    CurrentUserDetails.getProjectId(), selectedAttributeId, keyVAlue, cls.getId());

            if (storeHierarchyModels.contains(storeHierarchyModel)) {
                filteredCategoryList.add(cls);
            }
        }
        return filteredCategoryList;
    }

    /**
     * Same filtering as getFilteredClassificationList, applied to channelList.
     */
    private List<StoreMasterAttributes.Channel> getFilteredChannelList(int keyVAlue,
                                                                       int keyAttribute,
                                                                       int selectedAttributeId) {
        List<StoreHierarchyModel> storeHierarchyModels = new StoreHierarchyDao().fetchStoreHierarchyList(CurrentUserDetails.getProjectId(),
                keyAttribute, selectedAttributeId, keyVAlue);

        List<StoreMasterAttributes.Channel> filteredChannelList = new ArrayList<>();

        for (StoreMasterAttributes.Channel cls : channelList) {
            StoreHierarchyModel storeHierarchyModel = new StoreHierarchyModel(keyAttribute,
                    CurrentUserDetails.getProjectId(), selectedAttributeId, keyVAlue, cls.getId());

            if (storeHierarchyModels.contains(storeHierarchyModel)) {
                filteredChannelList.add(cls);
            }
        }
        return filteredChannelList;
    }

    /**
     * type is the dialog filter code, so type minus 2 is the master type; for example, 3 gives
     * channel 1. If attributeHierarchy says this type depends on another, the adapter gets the
     * list filtered by that other type's current id. With no entry for this type, the full list is
     * used. Nothing is built when attributeHierarchy is null; createDialog covers that case by
     * building the full-list adapter itself.
     */
    private void createMandatoryAttributeAdapter(int type) {
        int keyAttribute = type - 2;
        if (attributeHierarchy != null) {
            boolean mappingFound = false;
            for (int key : attributeHierarchy.keySet()) {
                if (key == keyAttribute) {
                    int value = attributeHierarchy.get(key);
                    int selectedAttributeId = 0;
                    // The id comes from the current selection of the key type; key types outside 1
                    // to 3 leave it at 0.
                    if (value == 1) {
                        selectedAttributeId = selectedStoreChannel.getId();
                    }
                    if (value == 2) {
                        selectedAttributeId = selectedStoreCategory.getId();
                    }
                    if (value == 3) {
                        selectedAttributeId = selectedStoreClassification.getId();
                    }
                    switch (key) {
                        case 1:
                            List<Channel> filteredChannelList = getFilteredChannelList(key, value, selectedAttributeId);
                            ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                                    filteredChannelList, selectedStoreChannel, type);
                            break;
                        case 2:
                            List<Category> filteredCategoryList = getFilteredCategoryList(key, value, selectedAttributeId);
                            ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                                    filteredCategoryList, selectedStoreCategory, type);
                            break;
                        case 3:
                            List<Classification> filteredClassificationList = getFilteredClassificationList(key, value, selectedAttributeId);
                            ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                                    filteredClassificationList, selectedStoreClassification, type);
                            break;
                    }
                    mappingFound = true;
                }
            }
            if (!mappingFound) {
                switch (keyAttribute) {
                    case 1:
                        ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                                channelList, selectedStoreChannel, type);
                        break;
                    case 2:
                        ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                                categoryList, selectedStoreCategory, type);
                        break;
                    case 3:
                        ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                                classificationList, selectedStoreClassification, type);
                        break;
                }
            }
        }
    }

    /**
     * The home arrow goes back directly, and the call still falls through to the base handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without an image the camera opens; with one, a preview opens whose Update button can retake
     * the photo. showConfirmationDialog calls this with a null view.
     */
    @OnClick(R.id.store_image)
    public void clickStoreImage(View view) {
        if (storeImage == null || storeImage.length() == 0) {
            this.imageFromCameraIntent();
        } else {
            createImagePreviewDialogue(storeImage).show();
        }
    }

    /**
     * The team-lead flow refuses to save offline and asks the user to go online. Other flows
     * validate and save without checking the network.
     */
    @OnClick(R.id.btn_update)
    public void updateStoreDetail(View view) {
        if (fromMarketVisitTl == 1) {
            if (Gac.getInstance().isNetworkAvailable()) {
                if (isValidateFormData()) {
                    proceedModifyStore();
                }
            } else {
                Toast.makeText(ModifyOutletActivity.this, "Please go online to proceed", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isValidateFormData()) {
                proceedModifyStore();
            }
        }
    }

    @OnClick(R.id.go_back)
    public void moveBack(View view) {
        finish();
    }

    /**
     * Modify store detail
     **/
    private void proceedModifyStore() {
        // The outlet counts as unchanged only when every text field, the image and the three
        // master names match the record, no custom attribute was touched, and no parent outlet
        // with a positive id is chosen. In that case an alert appears and its button goes back
        // through onClickListener. Text is compared exactly, so a trailing space counts as a
        // change.
        if (storeImage.equals(store.getImagePath()) && storeEmail.getText().toString().equals(store.getStoreEmail())
                && storeAddress.getText().toString().equals(store.getStoreAddress())
                && mobileNo.getText().toString().equals(store.getMobileNo())
                && storeName.getText().toString().equals(store.getStoreName())
                && ownerName.getText().toString().equals(store.getOwnerName())
                && storeImage.equals(store.getImagePath())
                && selectedStoreChannel.getName().equals(store.getStoreChannel())
                && selectedStoreCategory.getName().equals(store.getStoreCategory())
                && selectedStoreClassification.getName().equals(store.getStoreClassification())
                && !customAttributeModified
                && (selectedParentOutlet == null || selectedParentOutlet.getParentOutletId() <= 0)) {
            UiUtil.showAlert(ModifyOutletActivity.this,
                    getResources().getString(R.string.alertHeader_text),
                    projects.getOutletLabel() + " Not Updated.",
                    false, onClickListener);
        } else {

            // The assignee id is resolved by name only when the choice differs from the baseline
            // and is not empty. In the team-lead flow the baseline is the assigned user, and a
            // difference also sets isAssignedUserChanged. Otherwise the baseline is the logged-in
            // user, whose own id is used when the choice is unchanged.
            if (fromMarketVisitTl == 1) {
                if (!selectedUser.equals(assignedUserName) && !selectedUser.equals("")) {
                    isAssignedUserChanged = true;
                    selectedUserId = new TblUserHierarchyDao().getUserId(selectedUser, CurrentUserDetails.getProjectId());
                } else {
                    selectedUserId = store.getAssignedUserId();
                }
            } else {
                if (!selectedUser.equals(loggedInUser) && !selectedUser.equals("")) {
                    selectedUserId = new TblUserHierarchyDao().getUserId(selectedUser, CurrentUserDetails.getProjectId());
                } else {
                    selectedUserId = CurrentUserDetails.getUserId();
                }
            }

            // This registration only carries the typed name into the image text check and the
            // confirmation step; the full row is built in saveAndProceedStoreModify.
            TblStoreImage storeRegistration = new TblStoreImage();
            storeRegistration.setStoreName(storeName.getText().toString());
            // The image text check runs only when the project enables name detection and the image
            // differs from the stored one. Otherwise saving proceeds at once, with no detected
            // text or match percentage set.
            if (projects.getOutletNameDetectionFlag() == 1 && !storeImage.equals(store.getImagePath())) {
                /**
                 * View to process store image once collected from CAMERA.
                 */
                getStoreText(storeRegistration);
            } else {
                saveAndProceedStoreModify(storeRegistration);
            }
        }
    }

    /**
     * Shows the loader first, because showConfirmationDialog dismisses loadingDialog without a
     * null check. It then hands the registration, parameter 5 and the typed name to
     * FirebaseMLUtil.
     */
    private void getStoreText(TblStoreImage storeRegistration) {
        createLoader("Processing...");
        firebaseMLUtil.setStoreModifyParameter(5, storeRegistration);
        firebaseMLUtil.fetchTextFromImage(storeRegistration.getStoreName());
    }

    // Shows a full-screen loading dialog with the given message
    public void createLoader(String label) {
        // Kept in loadingDialog so showConfirmationDialog and saveAndProceedStoreModify can close
        // it; the user cannot cancel it.
        loadingDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loader_dialog);
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        loadingDialog.getWindow().setGravity(Gravity.END);
        loadingDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        loadingDialog.setCancelable(false);
        TextView msg = (TextView) loadingDialog.findViewById(R.id.dialog_msg);
        msg.setText(label);
        loadingDialog.show();
    }

    /**
     * Saves directly when the match percentage reaches the project minimum; with a minimum of 70,
     * a match of 70 saves and 55 asks the user. NO saves anyway with the low match. YES calls
     * clickStoreImage, which opens the preview because storeImage now holds the new photo; when
     * the project allows image changes, the preview's Update button retakes it.
     */
    public void showConfirmationDialog(TblStoreImage storeRegistration) {
        loadingDialog.dismiss();
        if (projects.getMinMatchPercentageForOutletName() <= storeRegistration.getMatchPercentage()) {
            saveAndProceedStoreModify(storeRegistration);
        } else {
            final Dialog alertDialog = new Dialog(ModifyOutletActivity.this,
                    android.R.style.Theme_Material_Light_Dialog_Alert);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.dialog_alert_view);
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView infoMessage = (TextView) alertDialog.findViewById(R.id.info_msg);
            TextView resetButton = (TextView) alertDialog.findViewById(R.id.action_submit);
            resetButton.setText("YES");
            resetButton.setTextColor(getResources().getColor(R.color.blue_selection));
            TextView backButton = (TextView) alertDialog.findViewById(R.id.action_cancel);
            backButton.setText("NO");
            infoMessage.setText("Seems like the outlet name in the image is not same as the actual outlet. Do you want to try again?");
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    saveAndProceedStoreModify(storeRegistration);
                }
            });
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    clickStoreImage(null);
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Set only in the team-lead flow, by proceedModifyStore, and passed on to the planned store
     * update and to MarketWorkingStoreActivity.
     */
    private boolean isAssignedUserChanged = false;

    /**
     * Writes the modification. It prunes blank custom values, drops hidden ones, builds the
     * TblStoreImage row from the form, and stores it with the custom attribute rows. It then
     * notifies the team-lead screens when in that flow, closes the loader and starts the upload.
     * Only when no approval is needed and outside the team-lead flow are the local store, menu and
     * market activity tables updated and a result set. This method does not finish the activity.
     */
    public void saveAndProceedStoreModify(TblStoreImage storeRegistration) {

        // Must run before the removed entries are subtracted below, because it also takes blank
        // values out of removedCustomAttributes.
        removeBlankValueAttributes();

        /**
         * Remove Hidden attributes from selectedCustomAttributes
         * */
        for (Map.Entry<CustomAttributes, Custom> entry : removedCustomAttributes.entrySet()) {
            selectedCustomAttributes.remove(entry.getKey());
        }

        // The local variable shadows the storeImage field, hence this.storeImage for the picture
        // string. selectedUserId is passed into the row here.
        TblStoreImage storeImage =
                new TblStoreImage(storeId, this.storeImage, CurrentUserDetails.getGpsLocation(), selectedUserId);

        storeImage.setProjectId(CurrentUserDetails.getProjectId());
        storeImage.setStoreName(storeName.getText().toString());
        storeImage.setStoreMobile(mobileNo.getText().toString());
        storeImage.setStoreAddress(storeAddress.getText().toString());
        storeImage.setStoreEmail(storeEmail.getText().toString());
        storeImage.setOwnerName(ownerName.getText().toString());
        storeImage.setStoreImage(this.storeImage);
        // A new photo carries the data URI prefix added in onActivityResult and is tagged with the
        // current location. An unchanged image keeps the record's location.
        if (this.storeImage.contains("data:image/jpeg;base64,")) {
            storeImage.setGpsLocation(CurrentUserDetails.getGpsLocation());
        } else {
            storeImage.setGpsLocation(store.getStoreGps());
        }
        storeImage.setStoreModify(1);
        storeImage.setApprovalRequired(approvalRequired);
        storeImage.setStoreChannel(selectedStoreChannel.getName());
        storeImage.setStoreChannelId(selectedStoreChannel.getId());
        storeImage.setStoreCategory(selectedStoreCategory.getName());
        storeImage.setStoreCategoryId(selectedStoreCategory.getId());
        storeImage.setStoreClassification(selectedStoreClassification.getName());
        storeImage.setStoreClassificationId(selectedStoreClassification.getId());
        // When no parent outlet is chosen, parent id 0 is saved.
        storeImage.setParentId(selectedParentOutlet != null ? selectedParentOutlet.getParentOutletId() : 0);
        storeImage.setDetectedText(storeRegistration.getDetectedText());
        storeImage.setMatchPercentage(storeRegistration.getMatchPercentage());
        // The team-lead flow keeps the original assignee as the reportee and updates its planned
        // store row before the image row is written.
        if (fromMarketVisitTl == 1) {
            storeImage.setReporteeUserId(store.getAssignedUserId());
            new TLPlannedStoreDao().updateTLPlannedStore(storeImage, selectedUser, isAssignedUserChanged);
        }
        new TblStoreImageDao(ModifyOutletActivity.this).insertUpdate(storeImage);

        // Custom values still selected are inserted, and removed ones are updated separately; both
        // are keyed by this store id.
        new TblStoreCustomAttributesDao().insertAddedStoreAttributesForModify(selectedCustomAttributes, storeId, approvalRequired);
        new TblStoreCustomAttributesDao().updateRemovedStoreAttributes(removedCustomAttributes, storeId);

        if (fromMarketVisitTl == 1) {
            MarketWorkingStoreActivity.getInstance().setAssignedUserName(selectedUser);
            MarketWorkingStoreActivity.getInstance().setModifiedUnplannedStoreDetails(storeId, store, isAssignedUserChanged);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        testNetworkConnectionAndUpload();

        if (approvalRequired == 0 && fromMarketVisitTl != 1) {
            new TblStoresDao(ModifyOutletActivity.this).updateStore(storeImage);
            new TblMenusDao().updateMappedStoreList(storeImage.getStoreId(), CurrentUserDetails.getProjectId(), 1);
            new TblMarketActivityDao().updateMappedStoreList(storeId, CurrentUserDetails.getProjectId(), 1);

            Intent intent = new Intent();
            intent.putExtra("MODIFIED_STORE_ID", storeId);
            intent.putExtra("APPROVAL_REQUIRED", storeImage.getApprovalRequired());
            // The result tells the caller whether the row's user id differs from its assigned user
            // id.
            if (storeImage.getUserId() != storeImage.getAssignedUserId()) {
                intent.putExtra("ASSIGNED_TO_DIFFERENT_USER", true);
            } else {
                intent.putExtra("ASSIGNED_TO_DIFFERENT_USER", false);
            }
            setResult(Activity.RESULT_OK, intent);
        }

    }

    /**
     * Wraps the outbound store image sync in an Uploadable and hands it to AsyncUploadDataUtil
     * with the outlet label and the approval flag. The wrapped method returns true after the sync
     * call.
     */
    private void testNetworkConnectionAndUpload() {
        new AsyncUploadDataUtil(ModifyOutletActivity.this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundStoreImage(ModifyOutletActivity.this);
                return true;
            }

        }, projects.getOutletLabel(), approvalRequired).execute("");
    }


    /**
     * Handles each attribute whose selected value is blank. Dropdowns and dates are dropped from
     * the save. A free-entry field is dropped only if it also had no starting value, so a field
     * that held text and was cleared is kept with an empty value. Either way, the attribute leaves
     * removedCustomAttributes. Example: a text field that started as 12 and was emptied stays in
     * selectedCustomAttributes with an empty name.
     */
    private void removeBlankValueAttributes() {
        for (CustomAttributes attributes : customAttributesList) {
            if (selectedCustomAttributes.get(attributes) != null && (selectedCustomAttributes.get(attributes).getName() == null || selectedCustomAttributes.get(attributes).getName().equals(""))) {
                if (attributes.getValueType() == 0 || attributes.getValueType() == 4) {
                    selectedCustomAttributes.remove(attributes);

                } else if (previousEnteredTextFieldValues.get(attributes) == null || previousEnteredTextFieldValues.get(attributes).getName() == null ||
                        previousEnteredTextFieldValues.get(attributes).getName().equals("")) {
                    selectedCustomAttributes.remove(attributes);
                }
                removedCustomAttributes.remove(attributes);
            }
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, marking the field and
     * showing a message. The watcher added on failure clears the field's error on the next edit.
     * Order: name, a project-specific contact name, address, mobile, email, image, master
     * selections, then each custom attribute.
     */
    private boolean isValidateFormData() {
        // Apostrophes and double quotes are rejected in the name, as they are in the address and
        // contact name.
        if (storeName.getText().length() == 0) {
            storeName.setError("Please enter " + projects.getOutletLabel() + " name.");
            storeName.addTextChangedListener(getTextWatcher(storeName, null, 0));
            Gac.getInstance().showSnackBarMessage("Please enter " + projects.getOutletLabel() + " name.", snackBarView);
            return false;
        } else if (storeName.getText().length() > 0 && (storeName.getText().toString().contains("'") || storeName.getText().toString().contains("\""))) {
            storeName.setError("Please enter a valid " + projects.getOutletLabel() + " Name. ' and \" characters are not allowed in " + projects.getOutletLabel() + " Name..");
            storeName.addTextChangedListener(getTextWatcher(storeName, null, 0));
            Gac.getInstance().showSnackBarMessage("Please enter a valid " + projects.getOutletLabel() + " Name. ' and \" characters are not allowed in " + projects.getOutletLabel() + " Name..", snackBarView);
            return false;
        } else {
            storeName.setError(null);
        }

        // One project, recognised by id and name, requires a contact name in the owner field.
        if (projects.getProjectId() == 444 &&
                projects.getProjectName().contains("Geocycle")) {
            if (ownerName.getText().length() == 0) {
                ownerName.setError("Please enter contact person name.");
                ownerName.addTextChangedListener(getTextWatcher(ownerName, null, 0));
                Gac.getInstance().showSnackBarMessage("Please enter contact person name.", snackBarView);
                return false;
            } else if (ownerName.getText().length() > 0 && (ownerName.getText().toString().contains("'") || ownerName.getText().toString().contains("\""))) {
                ownerName.setError("Please enter a valid " + projects.getOutletLabel() + " Name. ' and \" characters are not allowed in " + projects.getOutletLabel() + " Name..");
                ownerName.addTextChangedListener(getTextWatcher(ownerName, null, 0));
                Gac.getInstance().showSnackBarMessage("Please enter a valid " + projects.getOutletLabel() + " Name. ' and \" characters are not allowed in " + projects.getOutletLabel() + " Name..", snackBarView);
                return false;
            } else {
                ownerName.setError(null);
            }
        }
        // The address is checked only when its field is shown. For the project whose address hint
        // has no asterisk, an empty address passes.
        if (storeAddress.getVisibility() == View.VISIBLE) {
            if (storeAddress.getText().length() == 0) {
                if (projects.getProjectId() == 456 && projects.getProjectName().contains("Keysight")) {

                } else {
                    storeAddress.setError("Please enter " + projects.getOutletLabel() + " address.");
                    storeAddress.addTextChangedListener(getTextWatcher(storeAddress, null, 0));
                    Gac.getInstance().showSnackBarMessage("Please enter " + projects.getOutletLabel() + " address.", snackBarView);
                    return false;
                }

            } else if (storeAddress.getText().length() > 0 && (storeAddress.getText().toString().contains("'") || storeAddress.getText().toString().contains("\""))) {
                storeAddress.setError("Please enter a valid " + projects.getOutletLabel() + " address. ' and \" characters are not allowed. ");
                storeAddress.addTextChangedListener(getTextWatcher(storeAddress, null, 0));
                Gac.getInstance().showSnackBarMessage("Please enter a valid " + projects.getOutletLabel() + " address. ' and \" characters are not allowed ", snackBarView);
                return false;
            } else {
                storeAddress.setError(null);
            }
        }

        // Only the first matching branch runs. Two projects recognised by id and name come first,
        // then the project's mandatory-mobile flag, then a third project; each requires a
        // non-empty mobile number.
        if (projects.getProjectId() == 456 && projects.getProjectName().contains("Keysight")) {
            if (mobileNo.getText().toString().length() == 0) {
                mobileNo.setError(getString(R.string.mobile_no_mandate));
                Gac.getInstance().showSnackBarMessage(getString(R.string.mobile_no_mandate), snackBarView);
                return false;
            }
        } else if (projects.getProjectId() == 1009 && projects.getProjectName().toLowerCase().contains("sugar")) {
            if (mobileNo.getText().toString().length() == 0) {
                mobileNo.setError(getString(R.string.mobile_no_mandate));
                Gac.getInstance().showSnackBarMessage(getString(R.string.mobile_no_mandate), snackBarView);
                return false;
            }
        } else if (projects.getMobileNoMandatoryInApp() == 1) {
            if (mobileNo.getText().toString().length() == 0) {
                mobileNo.setError(getString(R.string.mobile_no_mandate));
                Gac.getInstance().showSnackBarMessage(getString(R.string.mobile_no_mandate), snackBarView);
                return false;
            }
        } else if (projects.getProjectId() == 444 &&
                projects.getProjectName().contains("Geocycle")) {
            if (mobileNo.getText().toString().length() == 0) {
                mobileNo.setError(getString(R.string.mobile_no_mandate));
                Gac.getInstance().showSnackBarMessage(getString(R.string.mobile_no_mandate), snackBarView);
                return false;
            }
        }

        // For the project that makes email mandatory, only emptiness is checked. Elsewhere a
        // non-empty email must pass Gac.isEmailvalid, and the block below adds an emptiness check
        // for one more project.
        if (projects.getProjectId() == 456 && projects.getProjectName().contains("Keysight")) {
            if (storeEmail.getText().toString().length() == 0) {
                storeEmail.setError(getString(R.string.email_is_manadate));
                Gac.getInstance().showSnackBarMessage(getString(R.string.email_is_manadate), snackBarView);
                return false;
            }
        } else {
            if (storeEmail.getText().length() > 0 && !Gac.getInstance().isEmailvalid(storeEmail.getText().toString())) {
                storeEmail.setError(getString(R.string.enter_valid_email));
                storeEmail.addTextChangedListener(getTextWatcher(storeEmail, null, 0));
                Gac.getInstance().showSnackBarMessage(getString(R.string.enter_valid_email), snackBarView);
                return false;
            } else {
                storeEmail.setError(null);
            }
        }

        if (projects.getProjectId() == 444 &&
                projects.getProjectName().contains("Geocycle")) {
            if (storeEmail.getText().toString().length() == 0) {
                storeEmail.setError(getString(R.string.email_is_manadate));
                Gac.getInstance().showSnackBarMessage(getString(R.string.email_is_manadate), snackBarView);
                return false;
            } else if (storeEmail.getText().length() > 0 && !Gac.getInstance().isEmailvalid(storeEmail.getText().toString())) {
                storeEmail.setError(getString(R.string.enter_valid_email));
                storeEmail.addTextChangedListener(getTextWatcher(storeEmail, null, 0));
                Gac.getInstance().showSnackBarMessage(getString(R.string.enter_valid_email), snackBarView);
                return false;
            } else {
                storeEmail.setError(null);
            }
        }

        // One project skips the image requirement. Elsewhere a missing image fails unless the
        // project's image flag is 1 or 2.
        if (projects.getProjectId() == 444 &&
                projects.getProjectName().toLowerCase().contains("geocycle")) {

        } else {
            /** Image validation */
            if (storeImage == null || storeImage.length() == 0) {
                if (projects.getStoreFrontImageFlag() == 2) {

                } else if (projects.getStoreFrontImageFlag() == 1) {

                } else {
                    Gac.getInstance().showSnackBarMessage("Please click " + projects.getOutletLabel() + " image.", snackBarView);
                    return false;
                }
            }
        }

        // Master selections are tested in the order category, channel, classification.
        // handleHierarchyValues sets them to null when a dependent has to be chosen again.
        if (selectedStoreCategory == null) {
            Gac.getInstance().showSnackBarMessage("Please select " + projects.getCategoryLabel(),
                    snackBarView);
            return false;
        } else if (selectedStoreChannel == null) {
            Gac.getInstance().showSnackBarMessage("Please select " + projects.getChannelLabel(),
                    snackBarView);
            return false;
        } else if (selectedStoreClassification == null) {
            Gac.getInstance().showSnackBarMessage("Please select " + projects.getClassificationLabel(),
                    snackBarView);
            return false;
        }

        // Checks each custom attribute. A mandatory blank value fails only when the attribute is
        // top-level, or its parent is in the list and has an entry, and only when its row is
        // visible. Otherwise, a filled numeric attribute (type 1) with a non-zero limit must lie
        // within min and max, so min 1 and max 100 rejects 150. Text (type 2) must have a length
        // in range, so min 3 rejects ab. Email (type 3) must match the platform email pattern.
        for (CustomAttributes attribute : customAttributesList) {
            // A result of 0 is treated as no parent by the check below.
            int parentId = new CustomAttributeRelationDao().hasParent(attribute.getId());
            int customAttributeIndex = getCustomAttributeIndex(parentId);
            if (attribute.getMandatoryDuringAddStore() == 1 && (selectedCustomAttributes.get(attribute) == null ||
                    selectedCustomAttributes.get(attribute).getName() == null || selectedCustomAttributes.get(attribute).getName().length() == 0)) {
                // To check mandate attribute which is not selected and also it is dependent child
                if (parentId == 0 || (customAttributeIndex != -1 && selectedCustomAttributes.get(customAttributesList.get(customAttributeIndex)) != null)) {
                    // The row index equals the list index because rows were added in list order.
                    int index = getCustomAttributeIndex(attribute.getId());
                    if (attribute.getValueType() == 0 || attribute.getValueType() == 4) {
                        if (customAttributeLayout.getChildAt(index).getVisibility() == View.VISIBLE) {
                            Gac.getInstance().showSnackBarMessage("Please select " + attribute.getName(), snackBarView);
                            return false;
                        }
                    } else {
                        if (customAttributeLayout.getChildAt(index).getVisibility() == View.VISIBLE) {
                            Gac.getInstance().showSnackBarMessage("Please enter " + attribute.getName(), snackBarView);
                            return false;
                        }
                    }
                }
            } else if (selectedCustomAttributes.get(attribute) != null &&
                    selectedCustomAttributes.get(attribute).getName() != null && selectedCustomAttributes.get(attribute).getName().length() > 0 && attribute.getValueType() == 1 &&
                    (attribute.getMinVal() != 0 || attribute.getMaxVal() != 0)) {

                double nameInDouble = Double.valueOf(selectedCustomAttributes.get(attribute).getName());
                if (nameInDouble < attribute.getMinVal() || nameInDouble > attribute.getMaxVal()) {
                    Gac.getInstance().showSnackBarMessage("Please enter value between " + attribute.getMinVal() + " to " +
                            attribute.getMaxVal() + " for " + attribute.getName(), snackBarView);
                    return false;
                }
            } else if (selectedCustomAttributes.get(attribute) != null
                    && selectedCustomAttributes.get(attribute).getName() != null && selectedCustomAttributes.get(attribute).getName().length() > 0 &&
                    attribute.getValueType() == 2 &&
                    (attribute.getMinVal() != 0 || attribute.getMaxVal() != 0) &&
                    ((selectedCustomAttributes.get(attribute).getName().length() < attribute.getMinVal()) || selectedCustomAttributes.get(attribute).getName().length() > attribute.getMaxVal())) {

                Gac.getInstance().showSnackBarMessage("Please enter value with character length between " + attribute.getMinVal() + " to " +
                        attribute.getMaxVal() + " for " + attribute.getName(), snackBarView);
                return false;

            } else if (selectedCustomAttributes.get(attribute) != null &&
                    selectedCustomAttributes.get(attribute).getName() != null && selectedCustomAttributes.get(attribute).getName().length() > 0
                    && attribute.getValueType() == 3 &&
                    !Patterns.EMAIL_ADDRESS.matcher(selectedCustomAttributes.get(attribute).getName()).matches()) {

                Gac.getInstance().showSnackBarMessage("Please enter valid email for " + attribute.getName(), snackBarView);
                return false;
            }
        }
        return true;
    }

    /**
     * Serves two uses. With searchEditText set, the field's error is cleared after each edit. With
     * editText set, the dialog list is refiltered with the given filter code on each change.
     */
    private TextWatcher getTextWatcher(TextView searchEditText, EditText editText, int filter) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int startIndex, int after, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int startIndex, int after, int count) {
                if (editText != null)
                    createFilteredListAndUpdateAdapter(charSequence.toString(), filter);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (searchEditText != null) {
                    searchEditText.setError(null);
                }
            }
        };
    }

    /**
     * Keeps entries whose name contains the search text, ignoring case, and hands them with the
     * search text to the shared adapter; for example, ban matches Urban. The codes follow
     * createDialog: 3 channel, 4 category, 5 classification, 6 the values of the attribute at
     * selectedCustomAttribute, and 9 users taken from the adapter's master list. Other codes leave
     * the list as it is.
     */
    private void createFilteredListAndUpdateAdapter(String data, int filter) {
        switch (filter) {
            case 3:
                List<Channel> filteredChannellList = new ArrayList<>();
                for (StoreMasterAttributes.Channel cls : channelList) {
                    if (cls.getName().toLowerCase().contains(data.toLowerCase())) {
                        filteredChannellList.add(cls);
                    }
                }
                ctListAdapter.setFilteredList(filteredChannellList);
                ctListAdapter.setSearchText(data);
                ctListAdapter.notifyDataSetChanged();
                break;
            case 4:
                List<Category> filteredCategoryList = new ArrayList<>();
                for (StoreMasterAttributes.Category ctRow : categoryList) {
                    if (ctRow.getName().toLowerCase().contains(data.toLowerCase())) {
                        filteredCategoryList.add(ctRow);
                    }
                }
                ctListAdapter.setFilteredList(filteredCategoryList);
                ctListAdapter.setSearchText(data);
                ctListAdapter.notifyDataSetChanged();
                break;
            case 5:
                List<StoreMasterAttributes.Classification> filteredClassificationList =
                        new ArrayList<StoreMasterAttributes.Classification>();
                for (StoreMasterAttributes.Classification cls : classificationList) {
                    // Contains search
                    if (cls.getName().toLowerCase().contains(data.toLowerCase())) {
                        filteredClassificationList.add(cls);
                    }
                }
                ctListAdapter.setFilteredList(filteredClassificationList);
                ctListAdapter.setSearchText(data);
                ctListAdapter.notifyDataSetChanged();
                break;
            case 6:
                List<StoreMasterAttributes.Custom> filteredCustomAttributeList = new ArrayList<StoreMasterAttributes.Custom>();
                for (Custom cls : customAttributesList.get(selectedCustomAttribute).getValueList()) {
                    if (cls.getName().toLowerCase().contains(data.toLowerCase())) {
                        filteredCustomAttributeList.add(cls);
                    }
                }
                ctListAdapter.setFilteredList(filteredCustomAttributeList);
                ctListAdapter.setSearchText(data);
                ctListAdapter.notifyDataSetChanged();
                break;
            case 9: // Filter user list
                List<String> filteredUserList = new ArrayList<String>();
                for (String sUser : (List<String>) ctListAdapter.getMasterList()) {
                    if (sUser.toLowerCase().contains(data.toLowerCase())) {
                        filteredUserList.add(sUser);
                    }
                }
                ctListAdapter.setFilteredList(filteredUserList);
                ctListAdapter.setSearchText(data);
                ctListAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Builds the preview from the stored path or data URI through DialogUtil, with the progress
     * bar starting hidden. An Update button, which dismisses the dialog and opens the camera, is
     * added only when the project allows image modification.
     */
    private AlertDialog createImagePreviewDialogue(String imagePath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.image));
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.image_preview_dialog, null);
        final ImageView imagePreview = (ImageView) view.findViewById(R.id.imagePreview);
        TextView noImagePreview = (TextView) view.findViewById(R.id.no_image_preview);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        DialogUtil.setImageFromBitmapEncodedString(imagePath, imagePreview, progressBar, noImagePreview,
                this, null, "store_image");
        builder.setView(view);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok_label), null);
        if (projects.getModifyOutletImageFlag() == 1) {
            builder.setNegativeButton(getString(R.string.update), (dialog, which) -> {
                dialog.dismiss();
                imageFromCameraIntent();
            });
        }


        return builder.create();
    }

    /**
     * Opens TakePhotoActivity with the file from imageUtil.getTempFile as the output extra, but
     * only when checkIfCameraPermissionsGranted returns true. The result arrives in
     * onActivityResult.
     */
    private void imageFromCameraIntent() {
        if (checkIfCameraPermissionsGranted()) {
            Intent intent = new Intent(this, TakePhotoActivity.class);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUtil.getTempFile());
            startActivityForResult(intent, CAMERA_REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * On success, reads media.jpg from the app-private Images directory, recompresses it as JPEG
     * at quality 80 and stores it as a base64 data URI; the button then switches to view mode. On
     * any other result the previous image stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            storeImage = "";
            Toast.makeText(ModifyOutletActivity.this, getString(R.string.image_captured), Toast.LENGTH_LONG).show();
            File file = new File(Gac.getInstance().getApplicationContext().getDir("Images",
                    Context.MODE_PRIVATE), "media.jpg");

            Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            byte[] byteArray = stream.toByteArray();
            // saveAndProceedStoreModify checks for this data URI prefix to tag a new image with
            // the current location.
            this.storeImage = "data:image/jpeg;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
            storeImageButton.setText(R.string.view_image);
            storeImageButton.setBackgroundColor(getResources().getColor(R.color.blue));
            storeImageButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            Toast.makeText(ModifyOutletActivity.this, getString(R.string.image_not_captured), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds one row per custom attribute in list order, so the row index in customAttributeLayout
     * matches the list index that the cascade methods rely on. Row view ids are derived from the
     * attribute id: label plus 100000, picker plus 10000000 and text box plus 1000000, so
     * attribute 42 has picker 10000042 and text box 1000042. Dropdowns (0) and dates (4) use the
     * picker; other types use the text box, with the input type taken from the value type.
     */
    private void createCustomAttributeLayout() {
        customChildAttributes = new CustomAttributeRelationDao().fetchChildAttributes(CurrentUserDetails.getProjectId());
        for (CustomAttributes attributes : customAttributesList) {
            View attributeView = getLayoutInflater().inflate(R.layout.custom_attribute_layout, customAttributeLayout, false);
            customAttributeLayout.addView(attributeView);

            TextView attributeText = (TextView) attributeView.findViewById(R.id.store_custom_attributes);
            TextView selectedAttributeText = (TextView) attributeView.findViewById(R.id.select_store_custom_attributes);
            EditText enteredAttributeText = (EditText) attributeView.findViewById(R.id.et_allow_any_custom_attribute);
            // When parent outlets are enabled, attributes flagged as parent cannot be typed into.
            if (projects.getShowParentOutlet() == 1) {
                if (attributes.getParent() == 1) {
                    enteredAttributeText.setEnabled(false);
                }
            }
            if (attributes.getMandatoryDuringAddStore() == 1) {
                attributeText.setText(attributes.getName() + "*");
            } else {
                attributeText.setText(attributes.getName());
            }

            if (attributes.getValueType() == 0) {
                selectedAttributeText.setVisibility(View.VISIBLE);
                selectedAttributeText.setText(selectedCustomAttributes.get(attributes).getName());
                enteredAttributeText.setVisibility(View.GONE);
            } else if (attributes.getValueType() == 4) {
                selectedAttributeText.setVisibility(View.VISIBLE);
                selectedAttributeText.setText(attributes.getValueList().get(0).getName());
                enteredAttributeText.setVisibility(View.GONE);
                selectedAttributeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                selectedAttributeText.setVisibility(View.GONE);
                enteredAttributeText.setVisibility(View.VISIBLE);
                // The text box is filled from the single value entry that setOptionsList put in
                // place.
                if (attributes.getValueList().get(0).getName() != null) {
                    enteredAttributeText.setText(attributes.getValueList().get(0).getName());
                }
                switch (attributes.getValueType()) {
                    case 1:
                        enteredAttributeText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case 2:
                        enteredAttributeText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case 3:
                        enteredAttributeText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;
                }
            }

            attributeText.setId(attributes.getId() + 100000);
            selectedAttributeText.setId(attributes.getId() + 10000000);
            enteredAttributeText.setId(attributes.getId() + 1000000);

            enteredAttributeText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int startIndex, int after, int count) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int startIndex, int after, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // afterTextChanged also fires on setText calls. Fills made while the screen
                    // loads are cleared at the end of initializeAndCreateCustomAttributeLayout,
                    // so loading alone does not mark the form modified.
                    customAttributeModified = true;

                    // Non-empty text replaces the value and keeps the id of the attribute's first
                    // value entry.
                    if (editable.length() > 0) {
                        selectedCustomAttribute = customAttributesList.indexOf(attributes);
                        StoreMasterAttributes.Custom cls = customAttributesList.get(selectedCustomAttribute).getValueList().get(0);
                        Custom customValue = new Custom(cls.getId(), editable.toString(),
                                cls.getProjectId(), cls.getActive());
                        selectedCustomAttributes.put(customAttributesList.get(selectedCustomAttribute), customValue);

                    } else {
                        // Clearing a free-entry field stores a blank value. The attribute is taken
                        // out of removedCustomAttributes when it already has a value entry, and is
                        // recorded there with the blank otherwise.
                        selectedCustomAttribute = customAttributesList.indexOf(attributes);
                        if (customAttributesList.get(selectedCustomAttribute).getValueType() != 0
                                && customAttributesList.get(selectedCustomAttribute).getValueType() != 4) {
                            Custom cls = customAttributesList.get(selectedCustomAttribute).getValueList().get(0);
                            Custom customValue = new Custom(cls.getId(), "",
                                    cls.getProjectId(), cls.getActive());

                            if (selectedCustomAttributes.get(customAttributesList.get(selectedCustomAttribute)) != null &&
                                    (selectedCustomAttributes.get(customAttributesList.get(selectedCustomAttribute)) != null ||
                                            !selectedCustomAttributes.get(customAttributesList.get(selectedCustomAttribute)).getName().equals(""))) {
                                removedCustomAttributes.remove(customAttributesList.get(selectedCustomAttribute));
                            } else {
                                removedCustomAttributes.put(customAttributesList.get(selectedCustomAttribute), customValue);
                            }
                            selectedCustomAttributes.put(customAttributesList.get(selectedCustomAttribute), customValue);
                        }
                    }
                }
            });

            // Dates start at today and are limited to the range from 100 years back to one year
            // ahead.
            if (attributes.getValueType() == 4) {
                selectedAttributeText.setOnClickListener(view -> {
                    Calendar calendar = Calendar.getInstance();
                    Calendar minCalendar = Calendar.getInstance();
                    minCalendar.add(Calendar.YEAR, -100);
                    Calendar maxCalendar = Calendar.getInstance();
                    maxCalendar.add(Calendar.YEAR, 1);
                    DatePickerDialog datePicker = new DatePickerDialog(ModifyOutletActivity.this, (datePicker1, year, monthOfYear, dayOfMonth) -> {
                        String pattern = "00";
                        // DatePicker months are zero-based, so 1 is added. dayOfMonth 5 and
                        // monthOfYear 2 give 05-03, followed by the year padded to four digits.
                        String month = new DecimalFormat(pattern).format(monthOfYear + 1);
                        String yearPattern = "0000";
                        String data = new DecimalFormat(pattern).format(dayOfMonth) + "-" + month + "-" + new DecimalFormat(yearPattern)
                                .format(year);
                        selectedAttributeText.setText(data);
                        selectedCustomAttribute = customAttributesList.indexOf(attributes);
                        StoreMasterAttributes.Custom cls = customAttributesList.get(selectedCustomAttribute).getValueList().get(0);
                        Custom customValue = new Custom(cls.getId(), data,
                                cls.getProjectId(), cls.getActive());
                        selectedCustomAttributes.put(customAttributesList.get(selectedCustomAttribute), customValue);
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                    datePicker.getDatePicker().setMinDate(minCalendar.getTime().getTime());
                    datePicker.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
                    datePicker.show();
                });

            } else {
                // Other attribute types open the value dialog for this attribute's index.
                selectedAttributeText.setOnClickListener(view -> {
                    selectedCustomAttribute = customAttributesList.indexOf(attributes);
                    dialog = createDialog(6, selectedCustomAttribute);
                    dialog.show();
                });
            }

        }
    }

    /**
     * Builds the full-screen picker shared by every selector; filter picks the adapter and the
     * search filtering. Codes 3, 4 and 5 are the masters, filtered by hierarchy when one exists.
     * Code 6 lists the values of the custom attribute at dataFetchId with its current value
     * marked, 9 lists users, and 11 lists parent outlets. Callers keep the returned dialog in the
     * dialog field, which attributeSelected dismisses.
     */
    private Dialog createDialog(int filter, int dataFetchId) {
        // This local dialog hides the field of the same name until the caller assigns the result.
        Dialog dialog = null;
        dialog = new Dialog(ModifyOutletActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        EditText searchEditText = (EditText) dialog.findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(getTextWatcher(null, searchEditText, filter));
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view_dialog);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ModifyOutletActivity.this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        switch (filter) {
            case 3:
                if (attributeHierarchy != null) {
                    createMandatoryAttributeAdapter(filter);
                } else {
                    ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                            channelList, selectedStoreChannel, filter);
                }
                break;
            case 4:
                if (attributeHierarchy != null) {
                    createMandatoryAttributeAdapter(filter);
                } else {
                    ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                            categoryList, selectedStoreCategory, filter);
                }
                break;
            case 5:
                if (attributeHierarchy != null) {
                    createMandatoryAttributeAdapter(filter);
                } else {
                    ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                            classificationList, selectedStoreClassification, filter);
                }

                break;
            case 6:
                ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                        customAttributesList.get(dataFetchId).getValueList(),
                        selectedCustomAttributes.get(customAttributesList.get(dataFetchId)), filter);
                break;
            case 9: // User list for assignment
                ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                        userList, selectedUser, filter);
                break;
            case ASSIGN_STORE_TO_PARENT_OUTLET_TYPE:
                // Sorts the shared parentOutletList in place by name, ignoring case.
                Collections.sort(parentOutletList, new Comparator<ParentOutlet>() {
                    @Override
                    public int compare(ParentOutlet parentOutlet, ParentOutlet t1) {
                        return parentOutlet.getParentOutletName().compareToIgnoreCase(t1.getParentOutletName());
                    }
                });

                ctListAdapter = new GenericSingleSelectAdapter<>(ModifyOutletActivity.this,
                        parentOutletList, selectedParentOutlet, filter);
                break;
        }
        recyclerView.setAdapter(ctListAdapter); // Generic Single Select
        TextView cancelAction = (TextView) dialog.findViewById(R.id.cancel_action);
        TextView okAction = (TextView) dialog.findViewById(R.id.ok_action);
        // Effectively final copy for the listeners below.
        Dialog ctDialog = dialog;
        cancelAction.setOnClickListener(view -> {
            if (ctDialog.isShowing()) {
                ctDialog.dismiss();
            }
        });
        okAction.setOnClickListener(view -> {
            // On Ok press go for the list selection
            attributeSelected(filter, (GenericSingleSelectAdapter) recyclerView.getAdapter());
            // attributeSelected does not handle user choices, so the chosen name is read from the
            // adapter here and written to the assign-to field.
            if (filter == ASSIGN_STORE_TO_USER_TYPE) {
                selectedUser = (String) ((GenericSingleSelectAdapter) recyclerView.getAdapter()).getSelected();
                displaySelectedUserOptionIdsText(selectedUser);
            }
            if (ctDialog.isShowing()) {
                ctDialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Applies the OK choice for filter code type. Master codes 3 to 5 update the selection and its
     * picker caption, then cascade to dependents using type minus 2. Code 6 updates the custom
     * attribute at selectedCustomAttribute and, for a parent, recalculates its children. Code 11
     * sets the parent outlet.
     */
    public void attributeSelected(int type, GenericSingleSelectAdapter adapter) {

        switch (type) {
            case 3:
                selectedStoreChannel = (Channel) adapter.getSelected();
                ((TextView) attributeLayout.findViewById(20000001)).setText(selectedStoreChannel.getName());
                dialog.dismiss();
                handleHierarchyValues(1, selectedStoreChannel.getId());
                break;
            case 4:
                selectedStoreCategory = (Category) adapter.getSelected();
                ((TextView) attributeLayout.findViewById(20000002)).setText(selectedStoreCategory.getName());
                dialog.dismiss();
                handleHierarchyValues(2, selectedStoreCategory.getId());
                break;
            case 5:
                selectedStoreClassification =
                        (StoreMasterAttributes.Classification) adapter.getSelected();
                ((TextView) attributeLayout.findViewById(20000003)).setText(selectedStoreClassification.getName());
                dialog.dismiss();
                handleHierarchyValues(3, selectedStoreClassification.getId());
                break;
            case 6:
                // Any custom pick counts as a modification, even reselecting the same value.
                customAttributeModified = true;

                if (selectedCustomAttributes.containsKey(
                        customAttributesList.get(selectedCustomAttribute)) &&
                        selectedCustomAttributes.get(
                                customAttributesList.get(selectedCustomAttribute)) != null) {
                    // Stored before the value is overwritten, so the child refresh can tell
                    // whether the option changed.
                    previousSelectedOption =
                            selectedCustomAttributes.get(customAttributesList.get(selectedCustomAttribute)).getId();
                }

                selectedCustomAttributes.put(
                        customAttributesList.get(selectedCustomAttribute),
                        (StoreMasterAttributes.Custom) adapter.getSelected());

                // A newly chosen value makes the attribute count as present again.
                if (removedCustomAttributes.containsKey(customAttributesList.get(selectedCustomAttribute))) {
                    removedCustomAttributes.remove(customAttributesList.get(selectedCustomAttribute));
                }
                if (selectedCustomAttributes.get(customAttributesList.get(selectedCustomAttribute)) != null) {
                    ((TextView) customAttributeLayout.findViewById(customAttributesList.get(selectedCustomAttribute).getId() + 10000000)).
                            setText(selectedCustomAttributes.get(customAttributesList.get(selectedCustomAttribute)).getName());
                    currentSelectedOption =
                            ((StoreMasterAttributes.Custom) adapter.getSelected()).getId();
                }

                // Only parents trigger the child cascade; the OK listener dismisses the dialog in
                // either case.
                if (mappedChildAttributes.containsKey(customAttributesList.get(selectedCustomAttribute).getId())) {
                    allChildAttributesPerformanceNew(
                            customAttributesList.get(selectedCustomAttribute).getId(),
                            currentSelectedOption);

                    dialog.dismiss();
                }
                break;
            case ASSIGN_STORE_TO_PARENT_OUTLET_TYPE:
                selectedParentOutlet = (ParentOutlet) adapter.getSelected();
                ((TextView) parentOutletButton.findViewById(R.id.select_parentOutletButton)).
                        setText(selectedParentOutlet.getParentOutletName());
                dialog.dismiss();
                break;
        }
    }

    /**
     * Runs after a new option is picked for the parent attribute parentAttributeId;
     * selectedOptionId is the picked option's id. The allowed values per child are fetched for
     * that option. A null result counts as none, which hides every child.
     */
    public void allChildAttributesPerformanceNew(int parentAttributeId, int selectedOptionId) {
        int index;
        // Child values for the chosen option, keyed by child attribute id.
        HashMap<Integer, List<Custom>> dependentCustomAttributeValuesList =
                new CustomAttributeRelationDao().fetchData(selectedOptionId, CurrentUserDetails.getProjectId());
        if (dependentCustomAttributeValuesList == null) {
            dependentCustomAttributeValuesList = new HashMap<>();
        }

        // Loops over the parent's direct children; children not in customAttributesList are
        // skipped.
        for (int child : mappedChildAttributes.get(parentAttributeId)) {
            index = getCustomAttributeIndex(child);
            dependentChildAttributeId = 0;
            if (index >= 0) {
                boolean hideChildren = false;

                for (Map.Entry<Integer, List<Custom>> entry : dependentCustomAttributeValuesList.entrySet()) {
                    dependentChildAttributeId = entry.getKey();
                    int dependentIndex = getCustomAttributeIndex(dependentChildAttributeId);
                    // Child captions are rewritten only when a different option was picked.
                    if ((dependentIndex != -1 && previousSelectedOption != currentSelectedOption)) {
                        if (customAttributesList.get(dependentIndex).getValueType() == 0 || customAttributesList.get(dependentIndex).getValueType() == 4) {
                            if (selectedCustomAttributes.containsKey(customAttributesList.get(dependentIndex))
                                    && selectedCustomAttributes.get(customAttributesList.get(dependentIndex)).getName() != null &&
                                    !selectedCustomAttributes.get(customAttributesList.get(dependentIndex)).getName().equals("")) {

                                // A dropdown child keeps its caption if its value is in the
                                // allowed list. Otherwise it shows please-select, is marked
                                // removed, and its own children are hidden. A date child keeps its
                                // caption.
                                if (customAttributesList.get(dependentIndex).getValueType() == 0) {
                                    if (dependentCustomAttributeValuesList.get(dependentChildAttributeId).contains(
                                            selectedCustomAttributes.get(customAttributesList.get(dependentIndex)))) {
                                        ((TextView) customAttributeLayout.findViewById(dependentChildAttributeId + 10000000)).
                                                setText(selectedCustomAttributes.get(customAttributesList.get(dependentIndex)).getName());
                                    } else {
                                        ((TextView) customAttributeLayout.findViewById(dependentChildAttributeId + 10000000)).
                                                setText(R.string.please_select);
                                        removedCustomAttributes.put(
                                                customAttributesList.get(dependentIndex),
                                                selectedCustomAttributes.get(customAttributesList.get(dependentIndex)));
                                        hideChildren = true;
                                    }
                                } else {
                                    ((TextView) customAttributeLayout.findViewById(dependentChildAttributeId + 10000000)).
                                            setText(selectedCustomAttributes.get(customAttributesList.get(dependentIndex)).getName());
                                }
                            } else if ((TextView) customAttributeLayout.findViewById(dependentChildAttributeId + 10000000) != null) {
                                ((TextView) customAttributeLayout.findViewById(dependentChildAttributeId + 10000000)).
                                        setText(R.string.please_select);
                            }
                        } else {
                            if ((TextView) customAttributeLayout.findViewById(dependentChildAttributeId + 1000000) != null) {
                                if (selectedCustomAttributes.containsKey(customAttributesList.get(dependentIndex))
                                        && selectedCustomAttributes.get(customAttributesList.get(dependentIndex)).getName() != null &&
                                        !selectedCustomAttributes.get(customAttributesList.get(dependentIndex)).getName().equals("")) {
                                    ((TextView) customAttributeLayout.findViewById(dependentChildAttributeId + 1000000)).
                                            setText(selectedCustomAttributes.get(customAttributesList.get(dependentIndex)).getName());
                                } else {
                                    ((TextView) customAttributeLayout.findViewById(dependentChildAttributeId + 1000000)).
                                            setText("");
                                }
                            }
                        }
                    }

                    // The matching entry becomes this child's new option list.
                    if (child == dependentChildAttributeId) {
                        customAttributesList.get(index).getValueList().clear();
                        customAttributesList.get(index).setValueList(dependentCustomAttributeValuesList.get(dependentChildAttributeId));
                    }
                    // A child missing from the result is hidden and marked removed, together with
                    // its subtree.
                    if (!dependentCustomAttributeValuesList.containsKey(child)) {
                        customAttributeLayout.getChildAt(index).setVisibility(View.GONE);
                        removeAttributesNew(child);
                        hideChildren = true;
                    } else {
                        customAttributeLayout.getChildAt(index).setVisibility(View.VISIBLE);

                        if (customAttributesList.get(index).getValueType() == 0 &&
                                selectedCustomAttributes.containsKey(customAttributesList.get(index)) &&
                                selectedCustomAttributes.get(customAttributesList.get(index)).getName() != null &&
                                !selectedCustomAttributes.get(customAttributesList.get(index)).getName().equals("")) {
                            if (dependentCustomAttributeValuesList.get(dependentChildAttributeId).contains(
                                    selectedCustomAttributes.get(customAttributesList.get(index)))) {
                                removedCustomAttributes.remove(customAttributesList.get(index));
                            }
                        } else {
                            if (customAttributesList.get(index).getValueType() != 0) {
                                removedCustomAttributes.remove(customAttributesList.get(index));
                            }
                        }
                    }
                }
                // An empty result leaves the id at 0, so the child is hidden and marked removed.
                // Example: picking option 100 for parent 10 with child 11, a result of 11 to [a,
                // b] shows 11 with those two options, while an empty result hides 11.
                if (dependentChildAttributeId == 0) {
                    customAttributeLayout.getChildAt(index).setVisibility(View.GONE);
                    removeAttributesNew(child);
                    hideChildren = true;
                }
                // Carries the hide flag down to the child's own children.
                hideChildCustomAttributesNew(child, index, hideChildren);
            }
        }
    }

    /**
     * Linear search by id that returns -1 when the id is absent. indexOf compares with equals, so
     * the index of the first equal entry is returned.
     */
    public int getCustomAttributeIndex(int id) {
        for (CustomAttributes attributes : customAttributesList) {
            if (attributes.getId() == id) {
                return customAttributesList.indexOf(attributes);
            }
        }
        return -1;
    }

    /**
     * attributeIndex is attributeId's index in customAttributesList. The children's
     * allowed values are fetched for attributeId's current selection; with index -1 or no selection
     * nothing is allowed, so every child is hidden. A child stays visible only if it is allowed
     * and no earlier step asked to hide. Hidden children are marked removed, and the call recurses
     * with the hide flag so the whole subtree follows.
     */
    public void hideChildCustomAttributesNew(int attributeId, int attributeIndex, boolean hide) {
        boolean hideChildren = hide;
        if (mappedChildAttributes.containsKey(attributeId)) {
            List<Integer> allChildAttributesList = mappedChildAttributes.get(attributeId);
            HashMap<Integer, List<Custom>> customAttributeValuesList;
            // Without a known row or a selection for this attribute, the allowed map is empty, so
            // every child is hidden.
            if (attributeIndex != -1 && selectedCustomAttributes.get(
                    customAttributesList.get(attributeIndex)) != null) {
                CustomAttributeRelationDao customAttributeRelationDao = new CustomAttributeRelationDao();
                customAttributeValuesList =
                        customAttributeRelationDao.fetchData(selectedCustomAttributes.get(
                                customAttributesList.get(attributeIndex)).getId(), CurrentUserDetails.getProjectId());
            } else {
                customAttributeValuesList = new HashMap<>();
            }
            for (int child : allChildAttributesList) {
                int index = getCustomAttributeIndex(child);
                if (index != -1 && customAttributeLayout.getChildAt(index) != null) {
                    // An allowed child gets its option list replaced and is taken out of the
                    // removed map before its value is checked.
                    if (customAttributeValuesList.containsKey(child) && !hideChildren) {
                        customAttributesList.get(index).getValueList().clear();
                        customAttributesList.get(index).setValueList(customAttributeValuesList.get(child));
                        removedCustomAttributes.remove(customAttributesList.get(index));

                        // A child with a value is shown with it, unless its dropdown value is no
                        // longer allowed; then it shows please-select and is marked removed again.
                        if (selectedCustomAttributes.get(customAttributesList.get(index)) != null &&
                                selectedCustomAttributes.get(customAttributesList.get(index)).getName() != null
                                && !selectedCustomAttributes.get(customAttributesList.get(index)).getName().equals("")) {
                            customAttributeLayout.getChildAt(index).setVisibility(View.VISIBLE);
                            if (customAttributesList.get(index).getValueType() == 0 || customAttributesList.get(index).getValueType() == 4) {
                                if (customAttributesList.get(index).getValueType() == 0) {
                                    if (customAttributeValuesList.get(child).contains(selectedCustomAttributes.get(
                                            customAttributesList.get(index)))) {
                                        ((TextView) customAttributeLayout.findViewById(child + 10000000)).setText(
                                                selectedCustomAttributes.get(customAttributesList.get(index)).getName());

                                    } else {
                                        ((TextView) customAttributeLayout.findViewById(child + 10000000)).setText(R.string.please_select);
                                        removedCustomAttributes.put(customAttributesList.get(index),
                                                selectedCustomAttributes.get(customAttributesList.get(index)));
                                    }
                                } else {
                                    ((TextView) customAttributeLayout.findViewById(child + 10000000)).setText(
                                            selectedCustomAttributes.get(customAttributesList.get(index)).getName());
                                }
                            } else {
                                ((EditText) customAttributeLayout.findViewById(child + 1000000)).setText(
                                        selectedCustomAttributes.get(customAttributesList.get(index)).getName());
                            }
                        } else {
                            customAttributeLayout.getChildAt(index).setVisibility(View.VISIBLE);
                            if (customAttributesList.get(index).getValueType() == 0 || customAttributesList.get(index).getValueType() == 4) {
                                ((TextView) customAttributeLayout.findViewById(child + 10000000)).setText(R.string.please_select);
                            } else {
                                ((EditText) customAttributeLayout.findViewById(child + 1000000)).setText("");
                            }
                        }
                    } else {
                        // A disallowed child, or any child once a hide has been requested, is
                        // hidden and its value recorded as removed.
                        customAttributeLayout.getChildAt(index).setVisibility(View.GONE);
                        removeAttributesNew(child);
                        hideChildren = true;
                    }
                }
                // Recurses for every child. A child not in the list is passed index -1, which
                // hides its whole subtree.
                hideChildCustomAttributesNew(child, index, hideChildren);
            }
        }
    }

    /**
     * An empty or missing user list shows an alert instead of the picker.
     */
    @OnClick(R.id.select_assignToButton)
    public void showUserList(View view) {
        if (userList == null || userList.size() <= 0) {
            UiUtil.showAlert(this, getString(R.string.alert), "No user assigned to your " + projects.getOutletLabel() + ".");
        } else {
            dialog = createDialog(ASSIGN_STORE_TO_USER_TYPE, 0);
            dialog.show();
        }
    }

    /**
     * An empty or missing parent outlet list shows an alert instead of the picker.
     */
    @OnClick(R.id.select_parentOutletButton)
    public void showParentOutletList(View view) {
        if (parentOutletList == null || parentOutletList.isEmpty()) {
            UiUtil.showAlert(this, getString(R.string.alert), "No parent outlet found.");
        } else {
            dialog = createDialog(ASSIGN_STORE_TO_PARENT_OUTLET_TYPE, 0);
            dialog.show();
        }
    }

    /**
     * Copies the selected value of the attribute with this id into removedCustomAttributes; if the
     * attribute has no entry, nothing happens.
     */
    public void removeAttributesNew(int attributeId) {
        for (Map.Entry<CustomAttributes, Custom> entry : selectedCustomAttributes.entrySet()) {
            if (attributeId == entry.getKey().getId()) {
                removedCustomAttributes.put(entry.getKey(), selectedCustomAttributes.get(entry.getKey()));
                break;
            }
        }
    }

    /**
     * childId is the child attribute id, parentValueId the parent's selected value id and
     * customAttributeIndex the parent's row index. The child is hidden and recorded in
     * removedCustomAttributes in two cases: the parent's value has no options for it while the
     * parent is visible, or the parent itself is hidden. Its displayed value is refreshed either
     * way.
     */
    private void updateCustomAttributeList(int childId, int parentValueId, int customAttributeIndex) {
        HashMap<Integer, List<Custom>> dependentCustomAttributeValuesList =
                new CustomAttributeRelationDao().fetchData(parentValueId, CurrentUserDetails.getProjectId());
        int index = getCustomAttributeIndex(childId);
        if (index >= 0) {
            // When the parent is visible and has no options for this child, the child is hidden;
            // when the parent is hidden, the child is hidden regardless.
            if (!dependentCustomAttributeValuesList.containsKey(childId) && customAttributeLayout.getChildAt(customAttributeIndex).getVisibility() != View.GONE) {
                if (customAttributeLayout.getChildAt(index) != null) {
                    customAttributeLayout.getChildAt(index).setVisibility(View.GONE);
                    removedCustomAttributes.put(customAttributesList.get(index), selectedCustomAttributes.get(customAttributesList.get(index)));
                }
            } else if (customAttributeLayout.getChildAt(customAttributeIndex).getVisibility() == View.GONE) {
                if (customAttributeLayout.getChildAt(index) != null) {

                    customAttributeLayout.getChildAt(index).setVisibility(View.GONE);
                    removedCustomAttributes.put(customAttributesList.get(index), selectedCustomAttributes.get(customAttributesList.get(index)));
                }
            }

            // The caption is refreshed for visible and hidden children alike. A selected value
            // entry for the child must exist here.
            if (customAttributesList.get(index).getValueType() == 0 || customAttributesList.get(index).getValueType() == 4) {
                if (customAttributeLayout.getChildAt(index) != null) {
                    if (selectedCustomAttributes.get(customAttributesList.get(index)).getName() != null &&
                            !selectedCustomAttributes.get(customAttributesList.get(index)).getName().equals("")) {
                        ((TextView) customAttributeLayout.findViewById(childId + 10000000))
                                .setText(selectedCustomAttributes.get(customAttributesList.get(index)).getName());
                    } else {
                        ((TextView) customAttributeLayout.findViewById(childId + 10000000)).setText(R.string.please_select);
                    }
                }
            } else {
                if (customAttributeLayout.getChildAt(index) != null) {
                    if (selectedCustomAttributes.get(customAttributesList.get(index)).getName() != null &&
                            !selectedCustomAttributes.get(customAttributesList.get(index)).getName().equals("")) {
                        ((EditText) customAttributeLayout.findViewById(childId + 1000000)).setText
                                (selectedCustomAttributes.get(customAttributesList.get(index)).getName());
                    } else {
                        ((EditText) customAttributeLayout.findViewById(childId + 1000000)).setText("");
                    }
                }
            }
        }

    }

    /**
     * Appends the descendants of childId depth-first in relation order. A descendant missing from
     * customAttributesList is skipped, but its own children are still searched.
     */
    private void addSubChilds(Integer childId) {
        if (mappedChildAttributes.get(childId) != null) {
            for (int subChildId : mappedChildAttributes.get(childId)) {
                for (CustomAttributes attributes2 : customAttributesList) {
                    if (attributes2.getId() == subChildId) {
                        customAttributesListSequence.add(attributes2);
                        break;
                    }
                }
                addSubChilds(subChildId);
            }
        }

    }

    /**
     * Adds every descendant of childId to removeCustomAttributes, each only once.
     */
    private void removeSubChilds(Integer childId) {
        if (mappedChildAttributes.get(childId) != null) {
            for (int subChildId : mappedChildAttributes.get(childId)) {
                if (!removeCustomAttributes.contains(subChildId)) {
                    removeCustomAttributes.add(subChildId);
                }
                removeSubChilds(subChildId);
            }
        }

    }

    /**
     * An empty name shows the Select User prompt.
     */
    private void displaySelectedUserOptionIdsText(String userName) {
        if (userName.equals("")) {
            assignTo.setText("Select User");
        } else {
            assignTo.setText(userName);
        }
    }

    /**
     * Requests ParentOutletBelowHierarchyModel entries using the user name, user id, project id
     * and app version. On a non-empty response, outlets with a non-zero id that parentOutletList
     * does not already contain, by ParentOutlet.equals, are appended. A failure is logged and
     * shows a network error toast. Both callbacks skip all UI work once the activity is finishing,
     * including dismissing the progress dialog opened in onCreate.
     */
    private void getParentOutletsBelowHierarchy() {
        Call<CommonResponse<ParentOutletBelowHierarchyModel>> call =
                Gac.getInstance().getApiClient().fetchParentOutletBelowHierarchyList(new ParentOutletBelowHierarchyRequest(
                        CurrentUserDetails.getUserName(),
                        CurrentUserDetails.getUserId(),
                        CurrentUserDetails.getProjectId(),
                        Gac.getInstance().appVersion())
                );

        call.enqueue(new Callback<CommonResponse<ParentOutletBelowHierarchyModel>>() {
            @Override
            public void onResponse(Call<CommonResponse<ParentOutletBelowHierarchyModel>> call, Response<CommonResponse<ParentOutletBelowHierarchyModel>> response) {
                if (!isFinishing()) {
                    pd.dismiss();
                    if (response.body() != null && !response.body().getResponseData().isEmpty()) {
                        Log.d("Dana Debug", "Size: " + response.body().getResponseData().size());
                        parentOutletBelowHierarchyList.clear();
                        parentOutletBelowHierarchyList = response.body().getResponseData();

                        for (ParentOutletBelowHierarchyModel item : parentOutletBelowHierarchyList) {
                            int parentOutletId = (int) item.getParentStoreId();
                            String parentOutletName = item.getParentStoreName();

                            ParentOutlet tblStoreParentOutlet = new ParentOutlet(parentOutletId, parentOutletName);
                            if (parentOutletId != 0 && !parentOutletList.contains(tblStoreParentOutlet)) {
                                parentOutletList.add(tblStoreParentOutlet);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<ParentOutletBelowHierarchyModel>> call, Throwable t) {
                if (!isFinishing()) {
                    pd.dismiss();
                    Gac.getInstance().log("Retrofit Error while fetching Parent Outlet belowe Hierachy" + t.getMessage());
                    Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
