/*
 * Collects a parent outlet for a new store, hands off to AddStoreActivity to create the store
 * itself, and then saves the parent either locally or through the addParentStore API. onCreate
 * loads the project, its custom attributes and their parent-to-child relations, orders the
 * attributes so each root is followed by its descendants, and builds one row per attribute. It
 * then resolves the location from GPS or through a country, state and city picker. When the
 * project disallows duplicate parent outlets, the user either picks an existing parent from a
 * fetched list, which fills and locks the form, or adds a new name; otherwise a free-text name is
 * used. The Add button runs isValidateFormData and then proceedAddStore, and onActivityResult
 * routes the returned store id to the online or offline save; both saves set addingRequestBackFlag
 * and leave through onBackPressed with a RESULT_OK intent, sharing customAttributesMap,
 * selectedParentOutlet and the city fields along the way.
 */
package com.syvivik.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;
import com.syvivik.adapter.GenericSingleSelectAdapter;
import com.syvivik.database.TblParentStoreCustomAttribute;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.CityDao;
import com.syvivik.database.dao.CountryDao;
import com.syvivik.database.dao.CustomAttributeDao;
import com.syvivik.database.dao.CustomAttributeRelationDao;
import com.syvivik.database.dao.ParentOutletDao;
import com.syvivik.database.dao.StateDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblParentStoreCustomAttributeDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.CountryStateCity;
import com.syvivik.model.StoreMasterAttributes.Custom;
import com.syvivik.model.StoreMasterAttributes.CustomAttributes;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.BaseRequest;
import com.syvivik.webservice.apimodel.addstore.AddParentStoreRequest;
import com.syvivik.webservice.apimodel.addstore.ParentOutletListResponseModel;
import com.syvivik.webservice.apimodel.addstore.ParentOutletsListResponse;
import com.syvivik.webservice.apimodel.citycreation.CreateCityAndGetProjectConfigListRequest;
import com.syvivik.webservice.apimodel.citycreation.CreateCityAndGetProjectConfigListResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddParentStoreActivity extends AppCompatActivity {

    /**
     * Request code for the AddStoreActivity launch; onActivityResult acts only on results carrying
     * this code, RESULT_OK and non-null data.
     */
    private static final int ADD_STORE_REQUEST = 500;
    private ImageView editAddress;
    private RelativeLayout tilMobile;
    private TextView customEditError, address;
    private EditText mobileNo, parentNameDropDown, parentName, parentEmail, parentAddress, clientParentCode;
    private Button addStore;
    private View snackBarView;
    private LinearLayout linearLayoutCustomAttributes;
    private Context context;
    /**
     * pd covers the GPS lookup, the country, state and city requests and the online save, while
     * progressDialog below is used only for the parent list fetch; each show replaces the field,
     * so a dismiss always targets the latest one.
     */
    private ProgressDialog pd;
    /**
     * Shared by the parent picker, the attribute option dialogs and the location picker; each open
     * replaces it, and the option dialog's OK also dismisses whatever this field holds.
     */
    private Dialog dialog;
    private TextView textAddNewParentButton;
    private AutoCompleteTextView country;
    private AutoCompleteTextView state;
    private AutoCompleteTextView city;
    private Button selectButton;
    private ProgressDialog progressDialog;
    private final int APPLICABLE_FOR_PARENT = 1;
    private final int REQUIRED_ADDITION_THROUGH_APP = 1;
    private List<CountryStateCity.Country> countryList;
    private List<CountryStateCity.State> stateList;
    private List<CountryStateCity.City> cityList;
    /**
     * cityId is what a new parent is saved with and is set either by the GPS lookup or by a city
     * pick in the location dialog. stateId and countryId are set only by the GPS lookup, and
     * countryId is also sent with the country list request.
     */
    private int countryId, stateId, cityId;
    /**
     * Name of the city chosen through GPS or the location dialog; null means no location is set.
     * setDataAndLockAllFields resets it to null because a locked existing parent carries its own
     * city, and isSelectCity and validation read it.
     */
    private String selectedCity;
    private TextInputLayout tilParentName, tilParentNameDropDown, tilParentAddress, tilParentEmail, tilClientParentCode, editParentAddress;
    private LinearLayout llParentDetailForm;
    /**
     * allParentOutletsList holds the server list of existing parents and is null until a fetch
     * succeeds or again after one fails; filteredOutletsList is rebuilt from it on each search
     * edit.
     */
    private List<ParentOutletListResponseModel> allParentOutletsList, filteredOutletsList;
    private GenericSingleSelectAdapter outletsAdapter;
    /**
     * Parent chosen in the picker, null until the picker is first opened. An entry with a parent
     * store id stands for an existing parent whose data is reused; one without it is handled as a
     * new parent to be created from the form.
     */
    private ParentOutletListResponseModel selectedParentOutlet;
    /**
     * Set true by the first successful list fetch. A tap on the parent name field then opens the
     * picker straight away; before that the tap refetches and the picker opens from the callback.
     */
    private boolean fetchedParentOutletList;
    /**
     * Value-type codes match CustomAttributes.getValueType(), where 0 is a dropdown. The four
     * large constants are added to an attribute id to give each view of its row a unique id: for
     * attribute 7 the name view gets 100007, the dropdown or date view 10000007, the edit text
     * 1000007 and the error text 100000007. The ranges stay apart while attribute ids are below
     * 900000.
     */
    private final int NUMERIC = 1, TEXT = 2, EMAIL = 3, DATE = 4, CUSTOM_ATTRIBUTE_NAME_CONSTANT = 100000, SELECT_ATTRIBUTE_DROPDOWN_CONSTANT = 10000000, EDIT_TEXT_ANY_VALUE_CONSTANT = 1000000, CUSTOM_ERROR = 100000000;
    /**
     * Indexes into countryList, stateList and cityList of the last picked entries; the select
     * button compares the typed texts against the names at these indexes.
     */
    private int countryPosition = 0, statePosition = 0, cityPosition = 0;
    private ParentOutlet mParentOutlet = null;
    /**
     * 0 while the parent is still being entered, so back asks for confirmation; set to 1 once
     * saving begins so onBackPressed finishes straight away and the RESULT_OK set by the save
     * methods reaches the caller.
     */
    private int addingRequestBackFlag = 0;
    private TblProjects project;
    /**
     * Starts as the attributes loaded for the project and is replaced in onCreate by the ordered
     * list. Rows are added to linearLayoutCustomAttributes in this order, so an index here is also
     * a child index there.
     */
    private List<CustomAttributes> customAttributesList = null;
    private GenericSingleSelectAdapter customAttributesListAdapter;
    /**
     * Maps each attribute to its chosen value. Dropdowns store the picked option; typed and date
     * attributes store a new Custom that reuses the first option's id, project and active flag
     * with the entered text as its name. Validation and both save paths read it, so a missing key,
     * a null value or an empty name all count as no value.
     */
    private HashMap<CustomAttributes, Custom> customAttributesMap = new HashMap<>();
    /**
     * Option ids of the current and the earlier pick on a parent dropdown;
     * allChildAttributesPerformance resets dependent children only when the two differ.
     */
    private int currentSelectedOption;
    /**
     * Index in customAttributesList of the attribute whose dialog or date picker is open; the
     * option dialog's search watcher and OK handler read it instead of their own argument.
     */
    private int selectedCustomAttributeIndex;
    private int previousSelectedOption;
    /**
     * Dependent attribute id taken from the latest relation lookup entry; it stays 0 when the
     * lookup returns nothing, which hides the child row.
     */
    private int dependentChildAttributeId;
    /**
     * Set once the user taps the address edit icon; only then do the focus and dialog handlers
     * flag the address as missing while no city is chosen.
     */
    private boolean isAddressEditing = false;
    /**
     * Parent attribute id mapped to the ids of its direct children, loaded from
     * CustomAttributeRelationDao; keys of roots whose attribute is absent are removed in onCreate.
     */
    private Map<Integer, List<Integer>> mappedChildAttributes = new HashMap<>();
    /**
     * Ids returned by fetchChildAttributes; rows of these attributes start hidden until a parent
     * pick shows them.
     */
    private List<Integer> customChildAttributesForParentStore = new ArrayList<>();
    /**
     * Attributes in display order, built by addCustomAttributesSequentially and then topped up in
     * onCreate with the attributes that have no relation.
     */
    private List<CustomAttributes> customAttributesListSequence = new ArrayList<>();
    /**
     * Ids of roots whose attribute is not in the loaded list, plus all their descendants; these
     * are left off the screen.
     */
    private List<Integer> removeCustomAttributes = new ArrayList<>();

    /**
     * Binds the form views and writes the project's parent and outlet labels into hints and the
     * button, so project must be loaded first. The last block decides which name field is used:
     * with getAllowDuplicateParentOutlet() at 0 the dropdown of existing parents, otherwise the
     * free-text field.
     */
    private void findViews() {
        address = findViewById(R.id.address);
        editAddress = findViewById(R.id.edit_address);
        editParentAddress = findViewById(R.id.edit_address_error);
        llParentDetailForm = findViewById(R.id.parent_detail_form);
        tilParentName = findViewById(R.id.til_parent_name);
        tilParentNameDropDown = findViewById(R.id.til_parent_name_dropdown);
        parentName = findViewById(R.id.parent_name);
        parentName.setHint(project.getParentOutletLabel() + " Name*");
        parentNameDropDown = findViewById(R.id.parent_name_dropdown);
        parentNameDropDown.setHint(project.getParentOutletLabel() + " Name*");
        tilClientParentCode = findViewById(R.id.til_parent_code);
        clientParentCode = findViewById(R.id.client_parent_code);
        clientParentCode.setHint("Client "+project.getParentOutletLabel() + " Code");
        tilParentAddress = findViewById(R.id.til_parent_address);
        parentAddress = findViewById(R.id.parent_address);
        tilParentEmail = findViewById(R.id.til_parent_email);
        parentEmail = findViewById(R.id.parent_email);
        tilMobile = findViewById(R.id.til_mobile);
        mobileNo = findViewById(R.id.mobile_no);
        addStore = findViewById(R.id.add_store);
        addStore.setText("Add & Assign " + project.getOutletLabel());
        snackBarView = (CoordinatorLayout) findViewById(R.id.snackbarPosition);
        linearLayoutCustomAttributes = findViewById(R.id.ll_custom_attributes);
        // For one project, matched by id and a name substring, the client code, email and mobile
        // fields are hidden; none of the three is checked in validation anyway.
        if (project.getProjectId() == 444 && project.getProjectName().toLowerCase().contains("geocycle")){
            tilClientParentCode.setVisibility(View.GONE);
            tilParentEmail.setVisibility(View.GONE);
            tilMobile.setVisibility(View.GONE);
        }
        if (project.getAllowDuplicateParentOutlet() == 0) {
            tilParentNameDropDown.setVisibility(View.VISIBLE);
            tilParentName.setVisibility(View.GONE);
        } else {
            tilParentNameDropDown.setVisibility(View.GONE);
            tilParentName.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With the flag at 0 the home button shows the cancel confirmation; the event is passed on to
     * the superclass in either case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            //Add Outlet Flow.
            if (addingRequestBackFlag == 0) {
                createDataNotSavedAlert();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks before leaving. Yes calls the superclass onBackPressed directly, which skips this
     * class's override and so does not raise the alert again; No only closes the dialog.
     * setCancelable(false) keeps a tap outside from dismissing it.
     */
    private void createDataNotSavedAlert() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage("Are you sure you want to cancel this addition?");

        builder.setCancelable(false);

        builder.setPositiveButton(R.string.option_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Yes.
                AddParentStoreActivity.super.onBackPressed();
            }
        });

        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //No.
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Before saving starts (flag 0) back only raises the confirmation. The save methods set the
     * flag to 1 first and then call this method to close the screen with their result.
     */
    @Override
    public void onBackPressed() {
        //Add Outlet Flow.
        if (addingRequestBackFlag == 0) {
            createDataNotSavedAlert();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * OK action of the missing-GPS alert, so dismissing that alert goes through onBackPressed and
     * therefore through the cancel confirmation.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_parent_store);
        //get Project Details.
        project = new TblProjectsDao(this).projectDetailForAddStore(CurrentUserDetails.getProjectId());
        // Attributes are loaded with REQUIRED_ADDITION_THROUGH_APP; the relations loaded on the
        // next line drive both their ordering and the dependent rows.
        customAttributesList = new CustomAttributeDao().fetchCustomAttributeList(CurrentUserDetails.getProjectId(),0,REQUIRED_ADDITION_THROUGH_APP);
        mappedChildAttributes = new CustomAttributeRelationDao().parentChildRelation(CurrentUserDetails.getProjectId());
        String title;
        // Clears the stored parent id. Within this screen only the online save paths write a
        // parent id back, so the value stays 0 after an offline save or a cancel.
        SharedPreferenceUtil.getInstance().setAddParentOutlet(0);
        //for sequence add
        addCustomAttributesSequentially();
        // Appends every attribute not yet placed and not marked for removal, keeping load order.
        // Example: relations {5:[8], 8:[9]} with loaded ids 3, 5, 8, 9 give the sequence 5, 8, 9
        // and then 3.
        for (CustomAttributes attribute : customAttributesList) {
            if (customAttributesListSequence.indexOf(attribute) == -1 && !removeCustomAttributes.contains(attribute.getId())) {
                customAttributesListSequence.add(attribute);
            }
        }
        // Drops relation keys of removed attributes so later parent-pick handling does not look up
        // rows that were never built.
        for (Integer removeCustomAttribute : removeCustomAttributes) {
            if (mappedChildAttributes.containsKey(removeCustomAttribute)) {
                mappedChildAttributes.remove(removeCustomAttribute);
            }
        }
        // Empties the loaded list and switches the field to the ordered one; every later index and
        // row lookup uses this order.
        customAttributesList.clear();
        customAttributesList = customAttributesListSequence;
        // The title comes from the menu table entry for the user and project; the project and role
        // check below can replace it.
        title = new TblMenusDao(this).isMenuPresent(73, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        // Runs after the project is loaded because it reads the project's labels.
        findViews();
        allParentOutletsList = null;
        fetchedParentOutletList = false;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set here, before the location picker and adapters below that read it.
        context = AddParentStoreActivity.this;
        setTitle(title);
        // For one project and user role the outlet label is rewritten and a fixed title used.
        // findViews has already run, so the hints and button keep the earlier label while later
        // messages pick up the new one.
        if (checkHardcodingforAOSmith()) {
            setTitle("Add Parent " + project.getOutletLabel());
        }
        // Rows are built only when at least one attribute is left after ordering and removal.
        if (customAttributesList != null && customAttributesList.size() > 0) {
            createCustomAttributeLayout();
        }
        // Opening the location picker from the edit icon also turns on the address reminders in
        // the other field handlers.
        editAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAddressEditing = true;
                selectLocationDialog();
            }
        });
        // Add runs the full validation; only a clean pass launches AddStoreActivity.
        addStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidateFormData()) {
                    proceedAddStore();
                }
            }
        });
        // Prefetches the existing parents in the background; it returns at once when duplicates
        // are allowed.
        fetchedParentOutletListFromAPI(false);
        parentNameDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //call dialog after getting parentOutletList.
                if (fetchedParentOutletList) {
                    openParentOutletNamesDialog();
                } else {
                    fetchedParentOutletListFromAPI(true);
                }
            }
        });

        //Geo location working.
        if (project.getDisableGeocodeAPI() == 0) {
            // Skipped entirely when the geocode API is disabled, in which case no picker opens by
            // itself and the edit icon is the way to choose a city. With GPS detection on, the
            // caller's storeLatLng extra is preferred over the current position, and a value
            // failing validateGps falls back to the current position and then to null.
            if (new TblUsersDao(this).getUser().getDetectGPS() == 1) {
                String gpsLatLng = null;
                if (isStoreLocAvailable()) {
                    gpsLatLng = getIntent().getStringExtra("storeLatLng");
                } else {
                    gpsLatLng = CurrentUserDetails.getGpsLocation();
                }
                if (!validateGps(gpsLatLng)) {
                    gpsLatLng = CurrentUserDetails.getGpsLocation();
                    if (!validateGps(gpsLatLng)) {
                        gpsLatLng = null;
                    }
                }
                // A valid position plus network resolves the city on the server, with a progress
                // dialog up until the callback. No position while GPS is mandatory shows an alert
                // whose OK leads to back; every other case, including a position without network,
                // opens the manual picker.
                if (gpsLatLng != null && Gac.getInstance().isNetworkAvailable()) {
                    pd = ProgressDialog.show(this, getString(R.string.sending_location), getString(R.string.please_wait), true, false);
                    // The stored position is space-separated; the request takes the same pair
                    // joined by a comma, so "a b" is sent as "a,b".
                    makeCreateCityAndGetProjectConfigListRequest(gpsLatLng.replace(" ", ","));
                } else if (gpsLatLng == null && project.getAddStoreGpsMand() == 1) {
                    String alertMsg = getResources().getString(R.string.gps_not_found);
                    UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), alertMsg, onClickListener);
                } else {
                    selectLocationDialog();
                }
            } else {
                selectLocationDialog();
            }
        }

        // On blur an empty name gets an error and on focus the error clears. This and the
        // following listeners also flag the address when the user has started editing the location
        // but has no city yet.
        parentName.setOnFocusChangeListener((view, hasFocus) -> {

            if (!view.isFocused()) {
                //validate Value. IF not exits
                if (parentName.getText().length() == 0) {
                    tilParentName.setError("Please enter value");
                } else {
                    tilParentName.setError(null);
                }
            } else {
                tilParentName.setError(null);
            }
            if (!isSelectCity()) {
                if (isAddressEditing) {
                    editParentAddress.setError("Please select value");
                }
            }
        });
        // Same blur check for the dropdown name, which is filled only through the picker.
        parentNameDropDown.setOnFocusChangeListener((view, hasFocus) -> {
            if (!view.isFocused()) {
                //validate Value. IF not exits
                if (parentNameDropDown.getText().length() == 0) {
                    tilParentNameDropDown.setError("Please select value");
                } else {
                    tilParentNameDropDown.setError(null);
                }
            } else {
                tilParentNameDropDown.setError(null);
            }
            if (!isSelectCity()) {
                if (isAddressEditing) {
                    editParentAddress.setError("Please select value");
                }
            }
        });
        parentAddress.setOnFocusChangeListener((view, hasFocus) -> {
            if (!view.isFocused()) {
                //validate Value. IF not exits
                if (parentAddress.getText().length() == 0) {
                    tilParentAddress.setError("Please enter value");
                } else {
                    tilParentAddress.setError(null);
                }
            } else {
                tilParentAddress.setError(null);

            }
            if (!isSelectCity()) {
                if (isAddressEditing) {
                    editParentAddress.setError("Please select value");
                }
            }

        });
        // These three optional fields have no check of their own and only repeat the address
        // reminder.
        clientParentCode.setOnFocusChangeListener((view, hasFocus) -> {
            if (!isSelectCity()) {
                if (isAddressEditing)
                    editParentAddress.setError("Please select value");
            }
        });
        parentEmail.setOnFocusChangeListener((view, hasFocus) -> {
            if (!isSelectCity()) {
                if (isAddressEditing)
                    editParentAddress.setError("Please select value");
            }
        });
        mobileNo.setOnFocusChangeListener((view, hasFocus) -> {
            if (!isSelectCity()) {
                if (isAddressEditing)
                    editParentAddress.setError("Please select value");
            }
        });
    }

    /**
     * For each relation key that is not listed as any key's child, that is a root, finds the
     * root's attribute and appends it, each direct child and, through addSubChilds, all deeper
     * descendants, depth first. If the scan ends without finding the root, the root and every
     * descendant go into removeCustomAttributes. Roots are visited in the map's iteration order,
     * not in load order.
     */
    private void addCustomAttributesSequentially() {
        for (Map.Entry<Integer, List<Integer>> entry : mappedChildAttributes.entrySet()) {
            boolean isChild = false;
            // Scans every child list; a key found in any of them is placed later, when its own
            // root is processed.
            loop:
            for (List<Integer> child : mappedChildAttributes.values()) {
                if (child.contains(entry.getKey())) {
                    isChild = true;
                    break loop;
                }
            }
            if (!isChild) {
                // Turns true once the root's own attribute is found in the list.
                boolean addedAnyChild = false;
                int index = 0;
                for (CustomAttributes attribute : customAttributesList) {
                    index++;
                    if (attribute.getId() == entry.getKey()) {
                        customAttributesListSequence.add(attribute);
                        // Each direct child is added right after the root, followed by its own
                        // descendants, before the next sibling.
                        for (Integer childId : mappedChildAttributes.get(entry.getKey())) {
                            for (CustomAttributes childAttribute : customAttributesList) {
                                if (childAttribute.getId() == childId) {
                                    customAttributesListSequence.add(childAttribute);
                                    addSubChilds(childId);
                                    break;
                                }
                            }
                        }
                        addedAnyChild = true;
                    }
                    // Checked on the last element, so the root is marked only after a full scan
                    // that never matched it. With an empty attribute list the loop body never runs
                    // and nothing is marked.
                    if (index == customAttributesList.size() && !addedAnyChild) {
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

    }

    /**
     * Recursively appends the descendants of childId, depth first. A descendant id with no
     * matching attribute is skipped, but its own children are still looked up. The relations must
     * not form a cycle, or the recursion does not end.
     */
    private void addSubChilds(Integer childId) {
        if (mappedChildAttributes.get(childId) != null) {
            for (Integer subChild : mappedChildAttributes.get(childId)) {
                for (CustomAttributes attribute : customAttributesList) {
                    if (attribute.getId() == subChild) {
                        customAttributesListSequence.add(attribute);
                        break;
                    }
                }
                addSubChilds(subChild);
            }
        }
    }

    /**
     * Returns true and rewrites the outlet label on the in-memory project for one project, matched
     * by id and a name substring, when the role id held by StoreSelectionActivity matches.
     */
    private boolean checkHardcodingforAOSmith() {
        //Project and role specific outlet label override.
        if ((project.getProjectId() == 1139 && project.getProjectName().contains("AO Smith")) && StoreSelectionActivity.userRoleId == 3646) {
            project.setOutletLabel("Customer");
            return true;
        }
        return false;
    }

    /**
     * Adds every descendant of childId to removeCustomAttributes without duplicates, depth first;
     * the same no-cycle rule as addSubChilds applies.
     */
    private void removeSubChilds(Integer childId) {
        if (mappedChildAttributes.get(childId) != null) {
            for (Integer subChild : mappedChildAttributes.get(childId)) {
                if (!removeCustomAttributes.contains(subChild)) {
                    removeCustomAttributes.add(subChild);
                }
                removeSubChilds(subChild);
            }
        }
    }

    /**
     * Loads existing parents for dropdown mode only. Without network it just shows a message. With
     * a response body the list is stored and the flag set, and openDialog true, meaning the user
     * tapped before the list arrived, opens the picker from the callback. A null body or a failure
     * resets the list to null and leaves the flag as it was.
     */
    private void fetchedParentOutletListFromAPI(boolean openDialog) {
        if (project.getAllowDuplicateParentOutlet() != 0)
            return;
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            BaseRequest baseRequest = new BaseRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId());
            Gac.getInstance().getApiClient().fetchParentOutletsList(baseRequest).enqueue(new Callback<ParentOutletsListResponse>() {
                @Override
                public void onResponse(Call<ParentOutletsListResponse> call, Response<ParentOutletsListResponse> response) {
                    if (response.body() != null) {
                        fetchedParentOutletList = true;
                        dismissLoadingDialog();
                        // The parent list is read from getOrderLines() of the response body.
                        allParentOutletsList = response.body().getOrderLines();
                        if (openDialog) {
                            openParentOutletNamesDialog();
                        }
                    } else {
                        dismissLoadingDialog();
                        Gac.getInstance().showMessage("Error while fetching parent outlets");
                        allParentOutletsList = null;
                    }
                }

                @Override
                public void onFailure(Call<ParentOutletsListResponse> call, Throwable t) {
                    dismissLoadingDialog();

                    Gac.getInstance().showMessage("Error while fetching parent outlets");
                    allParentOutletsList = null;
                }
            });


        } else {
            Gac.getInstance().showMessage("Please provide network connection");
        }
    }

    /**
     * Each call replaces the field, so dismissLoadingDialog reaches only the latest loading
     * dialog.
     */
    private void showLoadingDialog() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
    }

    /**
     * Dismisses only while the dialog is showing and the activity is not finishing; any exception
     * is printed rather than thrown, and the field is cleared in every case.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing() && !isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Shows a full-size, end-aligned single-select list of existing parents with a search box. OK
     * copies a real pick into the form and locks it, Cancel only flags an empty choice, and the
     * add-new link turns the search text into a new parent and unlocks the form. Each exit repeats
     * the address reminder.
     */
    private void openParentOutletNamesDialog() {
        // Gives the adapter a non-null current choice; the buttons treat an entry with a null
        // country id as no real pick.
        if (selectedParentOutlet == null) {
            selectedParentOutlet = new ParentOutletListResponseModel();
        }
        TextView cancelButton, okButton;
        dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.single_select_parent_outlet);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        EditText storeSearch = dialog.findViewById(R.id.et_search);
        textAddNewParentButton = dialog.findViewById(R.id.text_add_new_button);
        // The shared watcher filters the list on each search edit and toggles the add-new link.
        storeSearch.addTextChangedListener(getTextWatcher(storeSearch));
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_dialog);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter works over allParentOutletsList and starts with selectedParentOutlet marked.
        outletsAdapter = new GenericSingleSelectAdapter<ParentOutletListResponseModel>(this, allParentOutletsList, selectedParentOutlet, 8);
        recyclerView.setAdapter(outletsAdapter);
        cancelButton = dialog.findViewById(R.id.cancel_action);
        okButton = dialog.findViewById(R.id.ok_action);
        cancelButton.setOnClickListener(view -> {
            if (selectedParentOutlet.getCountryId() == null) {
                if(parentNameDropDown.getText().length() == 0) {
                    tilParentNameDropDown.setError("please select value");
                }
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!isSelectCity()) {
                if (isAddressEditing) {
                    editParentAddress.setError("Please select value");
                }
            }
        });
        okButton.setOnClickListener(view -> {
            // The field takes whatever getSelected() returns, and a null leaves it null, which
            // validation treats as nothing chosen. The form changes only for a pick with a country
            // id whose name differs from the current text, so confirming the same parent again
            // neither refills nor relocks.
            selectedParentOutlet = (ParentOutletListResponseModel) outletsAdapter.getSelected();
            //check for the validation.
            if (selectedParentOutlet != null && selectedParentOutlet.getCountryId() != null) {
                if(!parentNameDropDown.getText().toString().equals(selectedParentOutlet.getParentStoreName())){
                    parentNameDropDown.setText(selectedParentOutlet.getParentStoreName());
                    setDataAndLockAllFields();
                    tilParentNameDropDown.setError(null);
                }
            } else if(parentNameDropDown.getText().length() == 0) {
                tilParentNameDropDown.setError("Please select value");
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!isSelectCity()) {
                if (isAddressEditing) {
                    editParentAddress.setError("Please select value");
                }
            }
        });
        //use the searched text as the name of a new parent outlet.
        textAddNewParentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the typed name is set on the fresh model; the rest of the parent's details
                // are then entered in the unlocked form.
                selectedParentOutlet = new ParentOutletListResponseModel();
                selectedParentOutlet.setParentStoreName(storeSearch.getText().toString());
                parentNameDropDown.setText(selectedParentOutlet.getParentStoreName());
                removeDataAndUnlockFields();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!isSelectCity()) {
                    if (isAddressEditing) {
                        editParentAddress.setError("Please select value");
                    }
                }
            }
        });
    }

    /**
     * Clears and re-enables every field a locked existing parent filled, including each attribute
     * row, and empties customAttributesMap so none of that parent's values are saved. The address
     * text survives only if a city is chosen; after a locked parent selectedCity is null, so the
     * address is cleared and must be picked again.
     */
    private void removeDataAndUnlockFields() {
        clientParentCode.setText("");
        clientParentCode.requestFocus();
        parentAddress.setText("");
        parentEmail.setText("");
        mobileNo.setText("");
        if (selectedCity == null){
            address.setText("");
        }
        editAddress.setEnabled(true);
        clientParentCode.setEnabled(true);
        parentAddress.setEnabled(true);
        parentEmail.setEnabled(true);
        mobileNo.setEnabled(true);
        for (CustomAttributes attribute:customAttributesList){
            if (attribute.getValueType() == 0 || attribute.getValueType() == DATE) {//select dropdown and date
                TextView attributeValueView = (TextView)linearLayoutCustomAttributes.findViewById(attribute.getId()+SELECT_ATTRIBUTE_DROPDOWN_CONSTANT);
                attributeValueView.setText(getString(R.string.please_select));
                attributeValueView.setEnabled(true);
            } else {//text edit values
                EditText attributeValue = (EditText)linearLayoutCustomAttributes.findViewById(attribute.getId()+EDIT_TEXT_ANY_VALUE_CONSTANT);
                attributeValue.setText("");
                attributeValue.setEnabled(true);
            }
        }

        customAttributesMap.clear();
    }

    /**
     * Fills the form from selectedParentOutlet and disables it. The address is built from local
     * names as "country,state,city", the reverse of the picker's "city,state,country". Each
     * attribute row shows the parent's answer with the same attribute id, or an empty string if
     * none matches. customAttributesMap is not filled here, which is why the save paths rebuild it
     * from the parent's custom fields.
     */
    private void setDataAndLockAllFields() {
        CountryDao countryDao = new CountryDao();
        StateDao stateDao = new StateDao();
        CityDao cityDao = new CityDao();
        String country = countryDao.fetchCountryName(selectedParentOutlet.getCountryId());
        String state = stateDao.fetchStateName(selectedParentOutlet.getCountryId(), selectedParentOutlet.getStateId());
        String city = cityDao.getCityName (selectedParentOutlet.getStateId(),selectedParentOutlet.getParentStoreCityId());
        String address = country+","+state+","+city;
        this.address.setText(address);
        // Cleared because the locked parent keeps its own city; a later switch to a new parent
        // then requires picking a location.
        selectedCity = null;
        clientParentCode.setText(selectedParentOutlet.getParentStoreClientCode());
        parentAddress.setText(selectedParentOutlet.getParentStoreAddress());
        parentEmail.setText(selectedParentOutlet.getParentStoreEmail());
        mobileNo.setText(selectedParentOutlet.getParentStoreMobile());
        editAddress.setEnabled(false);
        clientParentCode.setEnabled(false);
        parentAddress.setEnabled(false);
        parentEmail.setEnabled(false);
        mobileNo.setEnabled(false);
        for (CustomAttributes attribute:customAttributesList){
            String customValue = "";
            if (attribute.getValueType() == 0 || attribute.getValueType() == DATE) {//select dropdown and date
                TextView attributeValueView = (TextView)linearLayoutCustomAttributes.findViewById(attribute.getId()+SELECT_ATTRIBUTE_DROPDOWN_CONSTANT);
                if (selectedParentOutlet.getCustomFields() != null && selectedParentOutlet.getCustomFields().size() != 0) {
                    for (TblParentStoreCustomAttribute attributes:selectedParentOutlet.getCustomFields()){
                        if (attributes.getId() == attribute.getId()){
                            customValue = attributes.getAnswerValue();
                            break;
                        }
                    }
                    attributeValueView.setText(customValue);
                    attributeValueView.setEnabled(false);
                }else {
                    attributeValueView.setText("");
                    attributeValueView.setEnabled(false);
                }

            } else {//text edit values
                EditText attributeValue = (EditText)linearLayoutCustomAttributes.findViewById(attribute.getId()+EDIT_TEXT_ANY_VALUE_CONSTANT);
                if (selectedParentOutlet.getCustomFields() != null && selectedParentOutlet.getCustomFields().size() != 0) {
                    for (TblParentStoreCustomAttribute attributes:selectedParentOutlet.getCustomFields()){
                        if (attributes.getId() == attribute.getId()){
                            customValue = attributes.getAnswerValue();
                            break;
                        }
                    }
                    attributeValue.setText(customValue);
                    attributeValue.setEnabled(false);
                } else {
                    attributeValue.setText("");
                    attributeValue.setEnabled(false);
                }

            }
        }
    }
    /**
     * Serves the parent search box and, after failed validation, the parent name and address
     * fields. onTextChanged clears the name and address errors once those fields hold text.
     * afterTextChanged filters allParentOutletsList by a case-insensitive substring match and
     * passes the result and the search text to outletsAdapter.
     */
    private TextWatcher getTextWatcher(EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(parentAddress.getText().toString().length() > 0){
                    tilParentAddress.setError(null);
                }
                if(parentName.getText().toString().length() > 0){
                    tilParentName.setError(null);
                }
            }
            @Override
            public void afterTextChanged(Editable search) {
                final String text = search.toString();
                filteredOutletsList = new ArrayList<>();
                // Without a fetched list there is nothing to filter, and the adapter is left
                // untouched.
                if(allParentOutletsList == null){
                    return;
                }
                // An empty search shows the full list and hides the add-new link. Otherwise the
                // link shows unless a name matches the text exactly, ignoring case: with "Alpha
                // Mart" and "Beta" listed, "alpha" shows one row plus the link, while "alpha mart"
                // hides the link.
                if(text.equals("")){
                    filteredOutletsList.addAll(allParentOutletsList);
                    textAddNewParentButton.setVisibility(View.GONE);
                }
                else {
                    for(ParentOutletListResponseModel filteredObj : allParentOutletsList){
                        if (filteredObj.getParentStoreName().toLowerCase().contains(search.toString().toLowerCase()))
                            filteredOutletsList.add(filteredObj);
                    }
                    boolean exactMatch = false;
                    for (ParentOutletListResponseModel outlets: filteredOutletsList){
                        if (outlets.getParentStoreName().equalsIgnoreCase(text)){
                            exactMatch = true;
                            break;
                        }
                    }
                    if (exactMatch){
                        textAddNewParentButton.setVisibility(View.GONE);
                    } else {
                        textAddNewParentButton.setVisibility(View.VISIBLE);
                    }
                }

                outletsAdapter.setFilteredList(filteredOutletsList);
                outletsAdapter.setSearchText(search.toString());
                outletsAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Inflates one row per attribute, in list order, into linearLayoutCustomAttributes; later code
     * reaches rows both by child index and by offset ids, so both that order and the ids set here
     * must hold. Dropdown rows (value type 0) and date rows use the clickable text view, while
     * other types use the edit text with a matching input type. Rows of child attributes start
     * hidden.
     */
    private void createCustomAttributeLayout() {
        customChildAttributesForParentStore = new CustomAttributeRelationDao().fetchChildAttributes(CurrentUserDetails.getProjectId());
        for (CustomAttributes attribute: customAttributesList){
            View view = getLayoutInflater().inflate(R.layout.custom_attribute_layout,linearLayoutCustomAttributes,false);
            linearLayoutCustomAttributes.addView(view);
            TextView attributeName = view.findViewById(R.id.store_custom_attributes);
            TextView attributeValueView = view.findViewById(R.id.select_store_custom_attributes);
            EditText attributeValue = view.findViewById(R.id.et_allow_any_custom_attribute);
            // Overwritten for each row; each row's error view is found later by its offset id, not
            // through this field.
            customEditError = view.findViewById(R.id.custom_edit_error);
            if (attribute.getMandatoryDuringAddStore() == 1){
                attributeName.setText(attribute.getName() + "*");
            } else{
                attributeName.setText(attribute.getName());
            }
            if (attribute.getValueType() == 0) {
                attributeValueView.setVisibility(View.VISIBLE);
                attributeValue.setVisibility(View.GONE);
            }else if(attribute.getValueType() == DATE) {
                attributeValueView.setVisibility(View.VISIBLE);
                attributeValue.setVisibility(View.GONE);
                // Date rows drop the compound drawables the layout gives the text view.
                attributeValueView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            } else {
                attributeValueView.setVisibility(View.GONE);
                attributeValue.setVisibility(View.VISIBLE);
                // Value types outside 1 to 3 keep the layout's default input type.
                switch (attribute.getValueType()) {
                    case NUMERIC:
                        attributeValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case TEXT:
                        attributeValue.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case EMAIL:
                        attributeValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;
                }
            }
            if (customChildAttributesForParentStore.contains(attribute.getId())){
                view.setVisibility(View.GONE);
            }
            // Replaces the layout ids with attribute-based ones; validation, locking and the
            // dependency code all find these views this way.
            attributeName.setId(attribute.getId() +CUSTOM_ATTRIBUTE_NAME_CONSTANT);
            attributeValueView.setId(attribute.getId()+SELECT_ATTRIBUTE_DROPDOWN_CONSTANT);
            attributeValue.setId(attribute.getId()+EDIT_TEXT_ANY_VALUE_CONSTANT);
            customEditError.setId(attribute.getId()+CUSTOM_ERROR);
            // Every row's edit text gets the attribute watcher, hidden or not, so typed text
            // always reaches customAttributesMap.
            attributeValue.addTextChangedListener(getTextWatcher(attribute));
            // Per-row flag in a final holder the lambdas can update; once a date has been picked,
            // cancelling a later picker no longer shows the error.
            final AtomicBoolean isDateSelected = new AtomicBoolean(false);
            if (attribute.getValueType() == DATE) {
                attributeValueView.setOnClickListener(v -> {
                    Calendar cal = Calendar.getInstance();

                    // The picker opens on today and allows dates from 100 years back to one year
                    // ahead.
                    Calendar minDate = Calendar.getInstance();
                    minDate.add(Calendar.YEAR,-100);
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.add(Calendar.YEAR,1);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view1, year, monthOfYear, dayOfMonth) -> {

                        // Builds dd-MM-yyyy text: monthOfYear is zero-based, so 0 becomes "01", a
                        // day of 5 becomes "05", and the year is padded to four digits.
                        String month = new DecimalFormat("00").format(monthOfYear + 1);
                        String date = new DecimalFormat("00").format(dayOfMonth);
                        String paddedYear = new DecimalFormat("0000").format(year);

                        final String dateTimeSelected = date + "-" + month + "-" + paddedYear;

                        attributeValueView.setText(dateTimeSelected);
                        isDateSelected.set(true);
                        selectedCustomAttributeIndex = customAttributesList.indexOf(attribute);
                        // Stores the date as a Custom reusing the first option's id, project and
                        // active flag, which requires the attribute to have at least one option.
                        Custom option = customAttributesList.get(selectedCustomAttributeIndex).getValueList().get(0);
                        option = new Custom(option.getId(), dateTimeSelected, option.getProjectId(),option.getActive());
                        customAttributesMap.put(customAttributesList.get(selectedCustomAttributeIndex),option);
                        TextView editErrorText = linearLayoutCustomAttributes.findViewById(customAttributesList.get(selectedCustomAttributeIndex).getId() + CUSTOM_ERROR);
                        if (editErrorText.getVisibility() == View.VISIBLE) {
                            editErrorText.setVisibility(View.GONE);
                        }
                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            selectedCustomAttributeIndex = customAttributesList.indexOf(attribute);
                            TextView editErrorText = linearLayoutCustomAttributes.findViewById(customAttributesList.get(selectedCustomAttributeIndex).getId() + CUSTOM_ERROR);
                            if (!isDateSelected.get()) {
                                editErrorText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    datePickerDialog.getDatePicker().setMinDate(minDate.getTime().getTime());
                    datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime().getTime());
                    datePickerDialog.show();
                    if (!isSelectCity()) {
                        if (isAddressEditing) {
                            editParentAddress.setError("Please select value");
                        }
                    }
                });
            } else {
                // Other clickable rows open a freshly built option dialog for this attribute and
                // keep it in the dialog field.
                attributeValueView.setOnClickListener(v -> {
                    selectedCustomAttributeIndex = customAttributesList.indexOf(attribute);
                    dialog = createDialog(selectedCustomAttributeIndex);
                    dialog.show();
                    if (!isSelectCity()) {
                        if (isAddressEditing) {
                            editParentAddress.setError("Please select value");
                        }
                    }
                });
            }
            // On blur a mandatory typed attribute with no text shows its error; focusing, or
            // leaving a filled or non-mandatory field, hides it.
            attributeValue.setOnFocusChangeListener((v, hasFocus) -> {
                TextView editErrorText = linearLayoutCustomAttributes.findViewById(attribute.getId() + CUSTOM_ERROR);
                if (!v.isFocused()) {
                    //validate Value. IF not exits
                    if (attribute.getMandatoryDuringAddStore() == 1 && attributeValue.getText().length() == 0 && attribute.getValueType() != 0 && attribute.getValueType() != DATE) {
                        editErrorText.setText("Please enter value");
                        editErrorText.setVisibility(View.VISIBLE);
                    } else {
                        editErrorText.setVisibility(View.GONE);
                    }
                } else {
                    editErrorText.setVisibility(View.GONE);
                }
                if (!isSelectCity()) {
                    if (isAddressEditing) {
                        editParentAddress.setError("Please select value");
                    }
                }
            });
        }
    }

    /**
     * Builds the single-select option dialog for the attribute at attributeIndex, with its current
     * choice from customAttributesMap preselected. The search watcher filters the options at
     * selectedCustomAttributeIndex, which the row click sets to the same index before calling
     * this. OK stores the pick, shows its name, updates the row error and, for an attribute that
     * is a parent in mappedChildAttributes, refreshes the dependent rows.
     */
    private Dialog createDialog(int attributeIndex) {
        TextView cancelButton, okButton;
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        EditText searchEditText = dialog.findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring search over the attribute's options; the filtered
                // list and search text go to the adapter.
                List<Custom> searchCustomAttributesList = new ArrayList<>();
                for (Custom attributes: customAttributesList.get(selectedCustomAttributeIndex).getValueList()){
                    if (attributes.getName().toLowerCase().contains(s.toString().toLowerCase())){
                        searchCustomAttributesList.add(attributes);
                    }
                }
                customAttributesListAdapter.setFilteredList(searchCustomAttributesList);
                customAttributesListAdapter.setSearchText(s.toString());
                customAttributesListAdapter.notifyDataSetChanged();
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_dialog);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A field, so the search watcher filters the adapter of the most recently built dialog.
        customAttributesListAdapter = new GenericSingleSelectAdapter<>(this,customAttributesList.get(attributeIndex).getValueList(),customAttributesMap.get(customAttributesList.get(attributeIndex)), 7);
        recyclerView.setAdapter(customAttributesListAdapter);
        cancelButton = dialog.findViewById(R.id.cancel_action);
        okButton = dialog.findViewById(R.id.ok_action);
        cancelButton.setOnClickListener(view -> {
            if (selectedCustomAttributeIndex >= 0) {
                TextView editErrorText = linearLayoutCustomAttributes.findViewById(customAttributesList.get(selectedCustomAttributeIndex).getId() + CUSTOM_ERROR);
                // Cancel shows the error only for a mandatory attribute that still has no chosen
                // value.
                if(customAttributesList.get(attributeIndex).getMandatoryDuringAddStore() == 1 && customAttributesMap.get(customAttributesList.get(attributeIndex)) == null){
                    editErrorText.setVisibility(View.VISIBLE);
                }
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!isSelectCity()) {
                if (isAddressEditing) {
                    editParentAddress.setError("Please select value");
                }
            }
        });
        okButton.setOnClickListener(view -> {
            GenericSingleSelectAdapter adapter = (GenericSingleSelectAdapter) recyclerView.getAdapter();
            // Records the option picked before this OK so allChildAttributesPerformance can tell
            // whether the pick changed; without an earlier pick previousSelectedOption keeps the
            // value it last held.
            if (customAttributesMap.containsKey(customAttributesList.get(selectedCustomAttributeIndex))) {
                if(customAttributesMap.get(customAttributesList.get(attributeIndex)) != null) {
                    //previous selected attribute option.
                    previousSelectedOption =  customAttributesMap.get(customAttributesList.get(selectedCustomAttributeIndex)).getId();
                }
            }
            // The pick replaces the earlier one. A null from getSelected() is stored as is, and a
            // null value counts as empty in the mandatory check below and in validation.
            customAttributesMap.put(customAttributesList.get(selectedCustomAttributeIndex), (Custom)adapter.getSelected());
            if(customAttributesMap.get(customAttributesList.get(selectedCustomAttributeIndex)) != null){
                TextView attributeValueView = linearLayoutCustomAttributes.findViewById(customAttributesList.get(selectedCustomAttributeIndex).getId() + SELECT_ATTRIBUTE_DROPDOWN_CONSTANT);
                attributeValueView.setText(customAttributesMap.get(customAttributesList.get(selectedCustomAttributeIndex)).getName());
            }
            if (selectedCustomAttributeIndex >= 0) {
                TextView editErrorText = linearLayoutCustomAttributes.findViewById(customAttributesList.get(selectedCustomAttributeIndex).getId() + CUSTOM_ERROR);
                if(customAttributesList.get(attributeIndex).getMandatoryDuringAddStore() == 1 && customAttributesMap.get(customAttributesList.get(attributeIndex)) == null){
                    editErrorText.setVisibility(View.VISIBLE);
                } else {
                    if (editErrorText.getVisibility() == View.VISIBLE){
                        editErrorText.setVisibility(View.GONE);
                    }
                }
            }
            // For a parent attribute with a pick, child rows are refreshed from the relation data
            // for the chosen option, and the dialog held in the field, the one the row click
            // showed, is closed.
            if (customAttributesMap.get(customAttributesList.get(attributeIndex)) != null) {
                //setCurrent selected attribute option.
                currentSelectedOption = ((Custom)adapter.getSelected()).getId();
                if (mappedChildAttributes.containsKey(customAttributesList.get(selectedCustomAttributeIndex).getId())) {
                    allChildAttributesPerformance(customAttributesList.get(selectedCustomAttributeIndex).getId(), currentSelectedOption);
                    this.dialog.dismiss();
                }
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!isSelectCity()) {
                if (isAddressEditing) {
                    editParentAddress.setError("Please select value");
                }
            }
        });
        return dialog;
    }
    /**
     * For each direct child of key, loads from CustomAttributeRelationDao the options that the
     * chosen option unlocks, keyed by dependent attribute id. When the pick changed, each returned
     * dependent is reset to please-select or empty text and its stored value removed. The child's
     * option list is replaced by the one returned for its id, its row is shown if that id is
     * returned and hidden otherwise, and deeper descendants are then hidden.
     */
    public void allChildAttributesPerformance(int key, int option) {
        HashMap<Integer, List<Custom>> newChildCustomAttributeList;
        for (Integer mapKey : mappedChildAttributes.get(key)) {
            CustomAttributeRelationDao relationDao = new CustomAttributeRelationDao();
            newChildCustomAttributeList = relationDao.fetchData(option, CurrentUserDetails.getProjectId());
            int attrIndex = getCustomAttributeIndex(mapKey);
            dependentChildAttributeId = 0;
            if (attrIndex >= 0) {
                // Example: picking option 21 on attribute 5 whose child is 8, a lookup returning
                // {8: [a, b]} shows row 8 with options a and b; an empty lookup leaves
                // dependentChildAttributeId at 0, so row 8 is hidden after the loop.
                for (Map.Entry<Integer, List<Custom>> entry : newChildCustomAttributeList.entrySet()) {
                    dependentChildAttributeId = entry.getKey();
                    if (previousSelectedOption != currentSelectedOption) {
                        if(customAttributesList.get(attrIndex).getValueType() == 0 || customAttributesList.get(attrIndex).getValueType() == DATE) {
                            TextView customValueTextView = linearLayoutCustomAttributes.findViewById(dependentChildAttributeId+SELECT_ATTRIBUTE_DROPDOWN_CONSTANT);
                            if (customValueTextView != null) {
                                customValueTextView.setText(R.string.please_select);
                            }
                        } else {
                            TextView customValueEditText = linearLayoutCustomAttributes.findViewById(dependentChildAttributeId+EDIT_TEXT_ANY_VALUE_CONSTANT);
                            if (customValueEditText != null) {
                                customValueEditText.setText("");
                            }
                        }
                        refreshOptions(dependentChildAttributeId);
                    }
                    if (mapKey == dependentChildAttributeId) {
                        customAttributesList.get(attrIndex).getValueList().clear();
                        customAttributesList.get(attrIndex).setValueList(newChildCustomAttributeList.get(dependentChildAttributeId));
                    }
                    // The test depends only on whether this child's id is among the returned keys,
                    // so every pass of the loop applies the same visibility.
                    if (!newChildCustomAttributeList.containsKey(mapKey)) {
                        linearLayoutCustomAttributes.getChildAt(attrIndex).setVisibility(View.GONE);
                    } else {
                        linearLayoutCustomAttributes.getChildAt(attrIndex).setVisibility(View.VISIBLE);
                    }
                }
                if (dependentChildAttributeId == 0) {
                    linearLayoutCustomAttributes.getChildAt(attrIndex).setVisibility(View.GONE);
                }
                // Grandchildren and below are hidden whatever the new pick is; they are shown
                // again only when their own parent gets a pick.
                hideChildCustomAttributes(mapKey);
            }
        }
    }

    /**
     * Position of the attribute with this id in customAttributesList, or -1 when absent; callers
     * check for -1 before using it as a row index, except where the id comes from the list itself.
     */
    public int getCustomAttributeIndex(int key) {
        for (CustomAttributes attribute: customAttributesList){
            if (attribute.getId() == key){
                return customAttributesList.indexOf(attribute);
            }
        }
        return -1;
    }

    /**
     * Removes the stored value of the attribute with this id, so a reset dependent counts as empty
     * in validation.
     */
    public void refreshOptions(int dependentKey) {
        for (CustomAttributes attribute: customAttributesList){
            if (attribute.getId() == dependentKey){
                customAttributesMap.remove(attribute);
            }
        }
    }

    /**
     * Recursively hides every descendant row of key that exists on screen; their stored values
     * stay in customAttributesMap.
     */
    public void hideChildCustomAttributes(int key){
        if (mappedChildAttributes.containsKey(key)) {
            for (Integer mapKey : mappedChildAttributes.get(key)) {
                int attrIndex = getCustomAttributeIndex(mapKey);
                if (attrIndex != -1) {
                    linearLayoutCustomAttributes.getChildAt(attrIndex).setVisibility(View.GONE);
                }
                hideChildCustomAttributes(mapKey);
            }
        }
    }

    /**
     * Keeps customAttributesMap in step with a typed attribute: each edit stores the whole text as
     * a Custom built on the attribute's first option, and any non-empty text hides the row error.
     * Clearing the field stores an empty name, which validation treats as no value.
     */
    private TextWatcher getTextWatcher(CustomAttributes customAttribute) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(customAttribute != null){
                    if(((EditText)linearLayoutCustomAttributes.findViewById(customAttribute.getId()+ EDIT_TEXT_ANY_VALUE_CONSTANT)).getText().toString().length()> 0){
                        TextView editErrorText = linearLayoutCustomAttributes.findViewById(customAttribute.getId() + CUSTOM_ERROR);
                        if(editErrorText.getVisibility()== View.VISIBLE){
                            editErrorText.setVisibility(View.GONE);
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Requires a non-empty option list, since the first option supplies the id,
                // project and active flag.
                selectedCustomAttributeIndex = customAttributesList.indexOf(customAttribute);
                Custom option = customAttributesList.get(selectedCustomAttributeIndex).getValueList().get(0);
                option = new Custom(option.getId(),s.toString(), option.getProjectId(),option.getActive());
                customAttributesMap.put(customAttributesList.get(selectedCustomAttributeIndex),option);
            }
        };
    }

    /**
     * Clears focus from the main fields before validation decides which field to focus.
     */
    public void removeFocus(){
        editParentAddress.clearFocus();
        tilParentNameDropDown.clearFocus();
        parentAddress.clearFocus();
        parentName.clearFocus();
        linearLayoutCustomAttributes.clearFocus();
    }

    /**
     * Returns true when the form can be submitted, marking every failing field along the way. In
     * dropdown mode nothing picked fails at once with a single error, a parent without a store id
     * is checked like a free-text entry, and an existing parent passes with no further checks
     * because its data is locked. In free-text mode the city, name, address and attributes are
     * checked. currentFocusCount keeps focus on the first failing field.
     */
    private boolean isValidateFormData() {
        removeFocus();
        boolean cantSubmit = false;
        int currentFocusCount = 0;
        if (project.getAllowDuplicateParentOutlet() == 0) {
            // No pick: the error goes on the address when no city is chosen, otherwise on the name
            // dropdown.
            if (selectedParentOutlet == null) {
                //check city is selected or not.
                if (selectedCity == null) {
                    editParentAddress.setError("Please select value");
                    editParentAddress.setFocusable(true);
                    editParentAddress.setFocusableInTouchMode(true);
                    editParentAddress.requestFocus();
                } else {
                    parentNameDropDown.setFocusable(true);
                    parentNameDropDown.setFocusableInTouchMode(true);
                    parentNameDropDown.requestFocus();
                    tilParentNameDropDown.setError("Please select value");
                }
                cantSubmit = true;
            } else if (selectedParentOutlet.getParentStoreId() == null){
                //check all details are filled or not.
                if (selectedCity == null) {
                    editParentAddress.setFocusable(true);
                    editParentAddress.setFocusableInTouchMode(true);
                    editParentAddress.requestFocus();
                    editParentAddress.setError("Please select value");
                    currentFocusCount ++;
                    cantSubmit = true;
                }
                //check dropdown parent name is filled.
                if (parentNameDropDown.getText().length() == 0) {
                    cantSubmit = true;
                    if (getCurrentFocus() == null && currentFocusCount == 0) {
                        parentNameDropDown.requestFocus();
                        currentFocusCount++;
                    }
                    tilParentNameDropDown.setError("Please select value");
                } else {
                    tilParentNameDropDown.setError(null);
                }

                //check ParentAddress has value.
                if (parentAddress.getText().length() == 0) {
                    // The watcher clears the address error once text is entered again.
                    parentAddress.addTextChangedListener(getTextWatcher(parentAddress));
                    cantSubmit = true;
                    if (getCurrentFocus() == null && currentFocusCount == 0) {
                        tilParentAddress.requestFocus();
                        currentFocusCount++;
                    }
                    tilParentAddress.setError("Please enter value");

                    //Address Special character Validation.
                } else if (parentAddress.getText().length() > 0 && !Gac.getInstance().isAddressValid(parentAddress.getText().toString())) {
                    cantSubmit = true;
                    parentAddress.addTextChangedListener(getTextWatcher(parentAddress));
                    if (getCurrentFocus() == null && currentFocusCount == 0) {
                        tilParentAddress.requestFocus();
                        currentFocusCount++;
                    }
                    tilParentAddress.setError("Please enter a valid " + project.getOutletLabel() + " address. Only _ , - / and space are allowed in special characters..");

                } else {
                    tilParentAddress.setError(null);
                }
                //check for the custom attribute validation.
                for (CustomAttributes attributes : customAttributesList) {
                    TextView editErrorText = linearLayoutCustomAttributes.findViewById(attributes.getId() + CUSTOM_ERROR);
                    TextView attributeValueView = linearLayoutCustomAttributes.findViewById(attributes.getId() + SELECT_ATTRIBUTE_DROPDOWN_CONSTANT);
                    EditText attributeValue = linearLayoutCustomAttributes.findViewById(attributes.getId() + EDIT_TEXT_ANY_VALUE_CONSTANT);
                    // parentId 0 means no parent attribute. A mandatory empty attribute fails only
                    // if it has no parent, or if its parent is in the list and has a value; a
                    // dependent whose parent is still unpicked is not required yet.
                    int parentId = new CustomAttributeRelationDao().hasParent(attributes.getId());
                    int indexOfParentAttribute = getCustomAttributeIndex(parentId);
                    if ((attributes.getMandatoryDuringAddStore() == 1) && ((customAttributesMap.get(attributes) == null) || (customAttributesMap.get(attributes).getName() == null) || (customAttributesMap.get(attributes).getName().length() == 0))
                            && ((parentId == 0) || ((indexOfParentAttribute != -1) && (customAttributesMap.get(customAttributesList.get(indexOfParentAttribute)) != null)))) { //empty.
                        // Typed attributes get an error and focus; hidden rows, such as children
                        // the chosen parent option does not use, are skipped and do not block
                        // submission.
                        if (attributes.getValueType() != 0 && attributes.getValueType() != DATE) {
                            //a hidden dependent attribute does not block submission.
                            if (linearLayoutCustomAttributes.getChildAt(getCustomAttributeIndex(attributes.getId())).getVisibility() != View.VISIBLE) {
                                continue;
                            }
                            if (getCurrentFocus() == null && currentFocusCount == 0) {
                                attributeValue.requestFocus();
                            }
                            editErrorText.setText("Please Enter value");
                            editErrorText.setVisibility(View.VISIBLE);
                        } else {
                            // Dropdown and date rows are likewise skipped when hidden, after their
                            // error view and focus have been set.
                            editErrorText.setVisibility(View.VISIBLE);
                            if (currentFocusCount == 0) {
                                attributeValueView.setFocusable(true);
                                attributeValueView.setFocusableInTouchMode(true);
                                attributeValueView.requestFocus();
                            }
                            int indexOfCustomAttribute = getCustomAttributeIndex(attributes.getId());
                            //a hidden dependent attribute does not block submission.
                            if (linearLayoutCustomAttributes.getChildAt(indexOfCustomAttribute).getVisibility() != View.VISIBLE) {
                                continue;
                            }
                        }
                        currentFocusCount++;
                        cantSubmit = true;
                    } else if ((customAttributesMap.get(attributes) != null && customAttributesMap.get(attributes).getName() != null) && (customAttributesMap.get(attributes).getName().length() > 0) && (attributes.getValueType() == NUMERIC) && ((attributes.getMinVal() != 0) || (attributes.getMaxVal() != 0))) {//numeric type
                        double attributeVal = Double.valueOf(customAttributesMap.get(attributes).getName());
                        if ((attributeVal < attributes.getMinVal()) || (attributeVal > attributes.getMaxVal())) {
                            if (getCurrentFocus() == null && currentFocusCount == 0) {
                                attributeValue.requestFocus();
                                currentFocusCount++;
                            }
                            cantSubmit = true;
                            editErrorText.setText("Please enter value between " + attributes.getMinVal() + " - " + attributes.getMaxVal());
                            editErrorText.setVisibility(View.VISIBLE);
                        }
                    } else if ((customAttributesMap.get(attributes) != null && customAttributesMap.get(attributes).getName() != null) && (customAttributesMap.get(attributes).getName().length() > 0) && (attributes.getValueType() == TEXT) && ((attributes.getMinVal() != 0) || (attributes.getMaxVal() != 0)) && ((customAttributesMap.get(attributes).getName().length() < attributes.getMinVal()) || (customAttributesMap.get(attributes).getName().length() > attributes.getMaxVal()))) {//text type
                        if (getCurrentFocus() == null && currentFocusCount == 0) {
                            attributeValue.requestFocus();
                            currentFocusCount++;
                        }
                        cantSubmit = true;
                        editErrorText.setText("Please enter value between " + attributes.getMinVal() + " - " + attributes.getMaxVal());
                        editErrorText.setVisibility(View.VISIBLE);
                    } //email type
                    else if ((customAttributesMap.get(attributes) != null && customAttributesMap.get(attributes).getName() != null) && (customAttributesMap.get(attributes).getName().length() > 0) && (attributes.getValueType() == EMAIL) && (!Patterns.EMAIL_ADDRESS.matcher(customAttributesMap.get(attributes).getName()).matches())) {
                        // Reached for a non-empty value of an email attribute that fails
                        // Patterns.EMAIL_ADDRESS; an empty value is not checked here.
                        if (getCurrentFocus() == null && currentFocusCount == 0) {
                            attributeValue.requestFocus();
                            currentFocusCount++;
                        }
                        cantSubmit = true;
                        editErrorText.setText("Please enter valid email");
                        editErrorText.setVisibility(View.VISIBLE);
                    } else {
                        // Anything else, including empty non-mandatory values, clears the row
                        // error.
                        editErrorText.setVisibility(View.GONE);
                    }
                }
            } else if (selectedParentOutlet != null && selectedParentOutlet.getParentStoreId() != null) {
                return true;
            }
        } else {
            //check city is selected or not.
            if (selectedCity == null) {
                // Free-text mode repeats the new-parent checks, using the typed name in place of
                // the dropdown.
                editParentAddress.setFocusable(true);
                editParentAddress.setFocusableInTouchMode(true);
                editParentAddress.requestFocus();
                editParentAddress.setError("Please select value");
                currentFocusCount++;
                cantSubmit = true;
            }
            //check parent name has value.
            if (parentName.getText().length() == 0) {
                parentName.addTextChangedListener(getTextWatcher(parentName));
                cantSubmit = true;
                if (getCurrentFocus() == null && currentFocusCount == 0) {
                    parentName.requestFocus();
                    currentFocusCount++;
                }
                tilParentName.setError("Please enter value");
            } else {
                tilParentName.setError(null);
            }
            //check ParentAddress has value.
            if (parentAddress.getText().length() == 0) {
                parentAddress.addTextChangedListener(getTextWatcher(parentAddress));
                cantSubmit = true;
                if (getCurrentFocus() == null && currentFocusCount == 0) {
                    parentAddress.requestFocus();
                    currentFocusCount++;
                }
                tilParentAddress.setError("Please enter value");

                //Address Special character Validation.
            } else if (parentAddress.getText().length() > 0 && !Gac.getInstance().isAddressValid(parentAddress.getText().toString())) {
                cantSubmit = true;
                parentAddress.addTextChangedListener(getTextWatcher(parentAddress));
                if (getCurrentFocus() == null && currentFocusCount == 0) {
                    parentAddress.requestFocus();
                    currentFocusCount++;
                }
                tilParentAddress.setError("Please enter a valid " + project.getOutletLabel() + "Please address. Only _ , - / and space are allowed in special characters..");

            } else {
                tilParentAddress.setError(null);
            }
            //check for the custom attribute validation.
            for (CustomAttributes attributes : customAttributesList) {
                // Same attribute rules as the dropdown branch: required only once the parent has a
                // value, hidden rows skipped, numeric range, text length and email format.
                TextView editErrorText = linearLayoutCustomAttributes.findViewById(attributes.getId() + CUSTOM_ERROR);
                TextView attributeValueView = linearLayoutCustomAttributes.findViewById(attributes.getId() + SELECT_ATTRIBUTE_DROPDOWN_CONSTANT);
                EditText attributeValue = linearLayoutCustomAttributes.findViewById(attributes.getId() + EDIT_TEXT_ANY_VALUE_CONSTANT);
                int parentId = new CustomAttributeRelationDao().hasParent(attributes.getId());
                int indexOfParentAttribute = getCustomAttributeIndex(parentId);
                if ((attributes.getMandatoryDuringAddStore() == 1) && ((customAttributesMap.get(attributes) == null) || (customAttributesMap.get(attributes).getName() == null) || (customAttributesMap.get(attributes).getName().length() == 0))
                        && ((parentId == 0) || ((indexOfParentAttribute != -1) && (customAttributesMap.get(customAttributesList.get(indexOfParentAttribute)) != null)))) { //empty.
                    if (attributes.getValueType() != 0 && attributes.getValueType() != DATE) {
                        //a hidden dependent attribute does not block submission.
                        if (linearLayoutCustomAttributes.getChildAt(getCustomAttributeIndex(attributes.getId())).getVisibility() != View.VISIBLE) {
                            continue;
                        }
                        if (getCurrentFocus() == null && currentFocusCount == 0) {
                            attributeValue.requestFocus();
                        }
                        editErrorText.setText("Please Enter value");
                        editErrorText.setVisibility(View.VISIBLE);
                    } else {
                        editErrorText.setVisibility(View.VISIBLE);
                        if (currentFocusCount == 0) {
                            attributeValueView.setFocusable(true);
                            attributeValueView.setFocusableInTouchMode(true);
                            attributeValueView.requestFocus();
                        }
                        int indexOfCustomAttribute = getCustomAttributeIndex(attributes.getId());
                        //a hidden dependent attribute does not block submission.
                        if (linearLayoutCustomAttributes.getChildAt(indexOfCustomAttribute).getVisibility() != View.VISIBLE) {
                            continue;
                        }
                    }
                    currentFocusCount++;
                    cantSubmit = true;
                } else if ((customAttributesMap.get(attributes) != null && customAttributesMap.get(attributes).getName() != null) && (customAttributesMap.get(attributes).getName().length() > 0) && (attributes.getValueType() == NUMERIC) && ((attributes.getMinVal() != 0) || (attributes.getMaxVal() != 0))) {//numeric type
                    double attributeVal = Double.valueOf(customAttributesMap.get(attributes).getName());
                    if ((attributeVal < attributes.getMinVal()) || (attributeVal > attributes.getMaxVal())) {
                        if (getCurrentFocus() == null && currentFocusCount == 0) {
                            attributeValue.requestFocus();
                            currentFocusCount++;
                        }
                        cantSubmit = true;
                        editErrorText.setText("Please enter value between " + attributes.getMinVal() + " - " + attributes.getMaxVal());
                        editErrorText.setVisibility(View.VISIBLE);
                    }
                } else if ((customAttributesMap.get(attributes) != null && customAttributesMap.get(attributes).getName() != null) && (customAttributesMap.get(attributes).getName().length() > 0) && (attributes.getValueType() == TEXT) && ((attributes.getMinVal() != 0) || (attributes.getMaxVal() != 0)) && ((customAttributesMap.get(attributes).getName().length() < attributes.getMinVal()) || (customAttributesMap.get(attributes).getName().length() > attributes.getMaxVal()))) {//text type
                    if (getCurrentFocus() == null && currentFocusCount == 0) {
                        attributeValue.requestFocus();
                        currentFocusCount++;
                    }
                    cantSubmit = true;
                    editErrorText.setText("Please enter value between " + attributes.getMinVal() + " - " + attributes.getMaxVal());
                    editErrorText.setVisibility(View.VISIBLE);
                } //email type
                else if ((customAttributesMap.get(attributes) != null && customAttributesMap.get(attributes).getName() != null) && (customAttributesMap.get(attributes).getName().length() > 0) && (attributes.getValueType() == EMAIL) && (!Patterns.EMAIL_ADDRESS.matcher(customAttributesMap.get(attributes).getName()).matches())) {
                    if (getCurrentFocus() == null && currentFocusCount == 0) {
                        attributeValue.requestFocus();
                        currentFocusCount++;
                    }
                    cantSubmit = true;
                    editErrorText.setText("Please enter valid email");
                    editErrorText.setVisibility(View.VISIBLE);
                } else {
                    editErrorText.setVisibility(View.GONE);
                }
            }
        }
        // cantSubmit collects every failure, so all failing fields are marked before the method
        // returns.
        return !cantSubmit;
    }

    /**
     * Starts AddStoreActivity for the store itself, passing the existing parent's id or 0 for a
     * new parent plus the IS_NEW_PARENT flag; the parent is saved only after that screen returns
     * RESULT_OK with the new store id.
     */
    private void proceedAddStore() {
        Intent intent = new Intent(context, AddStoreActivity.class);
        int parentId = 0;
        if ((project.getAllowDuplicateParentOutlet() == 0) && (selectedParentOutlet != null)
                && (selectedParentOutlet.getParentStoreId() != null)) {
            parentId = selectedParentOutlet.getParentStoreId();
        }
        intent.putExtra("PARENT_ID",parentId);
        intent.putExtra("IS_NEW_PARENT",true);
        startActivityForResult(intent, ADD_STORE_REQUEST);
    }

    /**
     * Manual country, state and city picker. The select button accepts only when the typed
     * country, state and city equal the names at the last picked positions; it then shows the form
     * and writes "city,state,country" to the address. Otherwise it disables itself again and
     * raises an alert for each level that does not match. Back inside the dialog cancels the whole
     * screen.
     */
    private void selectLocationDialog() {
        dialog = new Dialog(this);
        dialog.setTitle((CharSequence) findViewById(R.id.layout_heading));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.location_select_dialog, null);

        country = v.findViewById(R.id.autoCompleteCountry);
        state = v.findViewById(R.id.autoCompleteState);
        city = v.findViewById(R.id.autoCompleteCity);
        selectButton = v.findViewById(R.id.select_button);
        // Enabled by a city pick in setCityToAdapter; later edits to the text do not disable it,
        // which is why the click repeats every check.
        selectButton.setEnabled(false);
        //Country
        setCountryListAdapter();
        selectButton.setOnClickListener(view -> {
            // Example: after picking a country and then typing a different name, the country check
            // fails, an invalid-country alert shows, and further alerts follow for any other level
            // that fails too.
            if(countryList != null && countryList.size() > 0
                    && countryList.get(countryPosition).getName().equals(country.getText().toString())) {
                if(stateList != null && stateList.size() > 0
                        && stateList.get(statePosition).getName().equals(state.getText().toString())) {
                    if(cityList != null && cityList.size() > 0
                            && cityList.get(cityPosition).getName().equals(city.getText().toString())) {
                        llParentDetailForm.setVisibility(View.VISIBLE);
                        setAddressAndPinCode(city.getText().toString() + "," + state.getText().toString() + "," + country.getText().toString());
                        dialog.dismiss();
                    }else{
                        selectButton.setEnabled(false);
                        if(countryList != null && countryList.size() > 0
                                && countryList.get(countryPosition).getName().equals(country.getText().toString())) {
                            //country matched
                        } else {
                            UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.invalid_country), null);
                        }
                        if(stateList != null && stateList.size() > 0
                                && stateList.get(statePosition).getName().equals(state.getText().toString())) {
                            //state matched
                        } else {
                            UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.invalid_state), null);
                        }
                        if(cityList != null && cityList.size() > 0
                                && cityList.get(cityPosition).getName().equals(city.getText().toString())) {
                            //city matched
                        } else {
                            UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.invalid_city), null);
                        }
                    }
                }else{
                    selectButton.setEnabled(false);
                    if(countryList != null && countryList.size() > 0
                            && countryList.get(countryPosition).getName().equals(country.getText().toString())) {
                        //country matched
                    } else {
                        UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.invalid_country), null);
                    }
                    if(stateList != null && stateList.size() > 0
                            && stateList.get(statePosition).getName().equals(state.getText().toString())) {
                        //state matched
                    } else {
                        UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.invalid_state), null);
                    }
                    if(cityList != null && cityList.size() > 0
                            && cityList.get(cityPosition).getName().equals(city.getText().toString())) {
                        //city matched
                    } else {
                        UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.invalid_city), null);
                    }
                }

            }else{
                selectButton.setEnabled(false);
                if(countryList != null && countryList.size() > 0
                        && countryList.get(countryPosition).getName().equals(country.getText().toString())) {
                    //country matched
                } else {
                    UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.invalid_country), null);
                }
                if(stateList != null && stateList.size() > 0
                        && stateList.get(statePosition).getName().equals(state.getText().toString())) {
                    //state matched
                } else {
                    UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.invalid_state), null);
                }
                if(cityList != null && cityList.size() > 0
                        && cityList.get(cityPosition).getName().equals(city.getText().toString())) {
                    //city matched
                } else {
                    UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getString(R.string.invalid_city), null);
                }
            }

        });
        // The back key closes the dialog and finishes the activity with RESULT_CANCELED, without
        // the confirmation alert.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
            return false;
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(v);
        dialog.show();

    }
    private void setAddressAndPinCode(String location) {
        address.setText(location);
    }

    /**
     * Loads countries from the server, sending the countryId field, or from the local table when
     * offline, then binds them. Online, a null body leaves the adapter unbound, an unsuccessful
     * response is only logged, and a failed call shows a network toast.
     */
    private void setCountryListAdapter(){
        if (Gac.getInstance().isNetworkAvailable()) {
            pd = ProgressDialog.show(context, getString(R.string.fetching_country), context.getString(R.string.please_wait), true, false);
            countryList = new ArrayList<>();
            Gac.getInstance().getApiClient().getCountryList(new CreateCityAndGetProjectConfigListRequest(CurrentUserDetails.getUserName(), "", CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), 0, countryId)).enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
                @Override
                public void onResponse(Call<CreateCityAndGetProjectConfigListResponse> call, Response<CreateCityAndGetProjectConfigListResponse> response) {
                    pd.dismiss();
                    CreateCityAndGetProjectConfigListResponse responseForCountry = response.body();

                    if (responseForCountry != null) {
                        if (responseForCountry.isSuccess()) {
                            if (responseForCountry.getCountryList() != null && responseForCountry.getCountryList().size() > 0) {
                                countryList.addAll(responseForCountry.getCountryList());
                            }
                            setCountryToAdapter();
                        } else {

                            Gac.getInstance().log("Error while fetching Country from gps:-" + responseForCountry.getMessage());
                        }
                    }
                }
                @Override
                public void onFailure(Call<CreateCityAndGetProjectConfigListResponse> call, Throwable t) {
                    pd.dismiss();

                    Gac.getInstance().log("Retrofit Error while fetching Country from gps:-" + t.getMessage());

                    Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            countryList = new CountryDao(this).fetchCountryList(CurrentUserDetails.getProjectId());
            setCountryToAdapter();
        }
    }
    /**
     * Suggestions appear after one typed character. A single country is picked automatically and
     * its states loaded. Picking an entry clears state and city and loads its states; the index is
     * looked up by the adapter item because a filtered adapter's position differs from the list
     * index.
     */
    private void setCountryToAdapter(){
        ArrayAdapter<CountryStateCity.Country> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, countryList);
        country.setAdapter(adapter);
        country.setThreshold(1);
        country.requestFocus();

        if (countryList.size() == 1) {
            country.setText(countryList.get(0).getName());
            state.setText("");
            city.setText("");
            countryPosition = 0;
            setStateListAdapter(countryList.get(countryPosition).getId());
        }
        country.setOnItemClickListener((parent, view, position, id) -> {
            state.setText("");
            city.setText("");
            countryPosition = countryList.indexOf(adapter.getItem(position));
            int countryId = countryList.get(countryPosition).getId();
            setStateListAdapter(countryId);
        });
    }

    /**
     * States for country id, from the server or from StateDao when offline, with the same error
     * handling as countries.
     */
    private void setStateListAdapter(int id){
        if (Gac.getInstance().isNetworkAvailable()) {
            pd = ProgressDialog.show(context, getString(R.string.fetching_state), context.getString(R.string.please_wait), true, false);
            stateList = new ArrayList<>();

            Gac.getInstance().getApiClient().getStateList(new CreateCityAndGetProjectConfigListRequest(CurrentUserDetails.getUserName(), "", CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), 0, id)).enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
                @Override
                public void onResponse(Call<CreateCityAndGetProjectConfigListResponse> call, Response<CreateCityAndGetProjectConfigListResponse> response) {
                    pd.dismiss();
                    CreateCityAndGetProjectConfigListResponse responseForState = response.body();

                    if (responseForState != null) {
                        if (responseForState.isSuccess()) {
                            if (responseForState.getStateList() != null && responseForState.getStateList().size() > 0) {
                                stateList.addAll(responseForState.getStateList());
                            }
                            setStateToAdapter();
                        } else {
                            Gac.getInstance().log("Retrofit Error while fetching city from gps:" + responseForState.getMessage());
                        }
                    }
                }
                @Override
                public void onFailure(Call<CreateCityAndGetProjectConfigListResponse> call, Throwable t) {
                    pd.dismiss();

                    Gac.getInstance().log("Retrofit Error while fetching city from gps:" + t.getMessage());

                    Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                }
            });

        } else {
            stateList = new StateDao(this).fetchStateList(id, CurrentUserDetails.getProjectId());
            setStateToAdapter();
        }
    }

    /**
     * Picking a state clears the city text and loads its cities; as with countries, the index
     * comes from the adapter item.
     */
    private void setStateToAdapter( ){
        ArrayAdapter<CountryStateCity.State> stateAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, stateList);
        state.setAdapter(stateAdapter);
        state.setThreshold(1);
        state.requestFocus();
        state.setOnItemClickListener((parent, view, position, id) -> {
            city.setText("");
            statePosition = stateList.indexOf(stateAdapter.getItem(position));
            int stateId = stateList.get(statePosition).getId();
            setCityListAdapter(stateId);
        });
    }

    /**
     * Cities for state id. Offline, a "city not found" entry with id -1 is appended, so picking it
     * sets cityId to -1 and enables the select button; online, the list is used as returned.
     */
    private void setCityListAdapter(int id){
        if (Gac.getInstance().isNetworkAvailable()) {
            pd = ProgressDialog.show(context, getString(R.string.fetching_city), context.getString(R.string.please_wait), true, false);
            cityList = new ArrayList<>();

            Gac.getInstance().getApiClient().getCityList(new CreateCityAndGetProjectConfigListRequest(CurrentUserDetails.getUserName(), "", CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), id, 0)).enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
                @Override
                public void onResponse(Call<CreateCityAndGetProjectConfigListResponse> call, Response<CreateCityAndGetProjectConfigListResponse> response) {
                    pd.dismiss();
                    CreateCityAndGetProjectConfigListResponse responseForCity = response.body();

                    if (responseForCity != null) {
                        if (responseForCity.isSuccess()) {
                            if (responseForCity.getCityList() != null && responseForCity.getCityList().size() > 0) {
                                cityList.addAll(responseForCity.getCityList());
                            }
                            setCityToAdapter();
                        } else {
                            Gac.getInstance().log("Retrofit Error while fetching city from gps:" + responseForCity.getMessage());
                        }
                    }
                }
                @Override
                public void onFailure(Call<CreateCityAndGetProjectConfigListResponse> call, Throwable t) {
                    pd.dismiss();

                    Gac.getInstance().log("Retrofit Error while fetching city from gps:" + t.getMessage());

                    Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                }
            });

        } else {
            cityList = new CityDao(this).fetchCityList(id, CurrentUserDetails.getProjectId());
            CountryStateCity.City cityObjForNotFoundCity = new CountryStateCity.City(-1, getString(R.string.city_not_found), 0, 0);
            cityList.add(cityObjForNotFoundCity);
            setCityToAdapter();
        }
        // Each touch opens the full dropdown without typing; returning false lets normal touch
        // handling go on.
        city.setOnTouchListener((v, event) -> {
            city.showDropDown();
            return false;
        });


    }
    /**
     * A city pick completes a location: it records selectedCity and cityId, enables the select
     * button and clears the address error.
     */
    private void setCityToAdapter() {
        ArrayAdapter<CountryStateCity.City> cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, cityList);
        city.setAdapter(cityAdapter);
        city.setThreshold(1);
        city.requestFocus();

        city.setOnItemClickListener((parent, view, position, id) -> {
            cityPosition = cityList.indexOf(cityAdapter.getItem(position));
            selectedCity = cityList.get(cityPosition).getName();
            cityId = cityList.get(cityPosition).getId();
            selectButton.setEnabled(true);
            editParentAddress.setError(null);
        });
    }

    //resolve city, state and country from the GPS location.
    private void makeCreateCityAndGetProjectConfigListRequest(final String gps) {
        // Sends the comma-joined position with zero ids, and the response supplies the city, state
        // and country with their ids. Both callbacks do nothing if the activity is finishing.
        Gac.getInstance().getApiClient().createCityAndGetProjectConfigList(new CreateCityAndGetProjectConfigListRequest(CurrentUserDetails.getUserName(), gps, CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), 0, 0)).enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
            @Override
            public void onResponse(Call<CreateCityAndGetProjectConfigListResponse> call, Response<CreateCityAndGetProjectConfigListResponse> response) {
                if (!isFinishing()) {
                    pd.dismiss();
                    CreateCityAndGetProjectConfigListResponse locationResponse = response.body();

                    if (locationResponse != null) {
                        // Success fills the address and location ids, shows the form, and counts
                        // as a chosen city. An unsuccessful response or a failure falls back to
                        // the manual picker, while a null body only closes the progress dialog.
                        if (locationResponse.isSuccess()) {

                            llParentDetailForm.setVisibility(View.VISIBLE);
                            setAddressAndPinCode(locationResponse.getCity() + "," + locationResponse.getState() + "," + locationResponse.getCountry());

                            selectedCity = locationResponse.getCity();
                            cityId = locationResponse.getCityId();
                            stateId = locationResponse.getStateId();
                            countryId = locationResponse.getCountryId();
                        } else {
                            Gac.getInstance().log("Retrofit Error while fetching city from gps:" + locationResponse.getMessage());
                            Gac.getInstance().showSnackBarMessage(getString(R.string.error), snackBarView);
                            selectLocationDialog();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateCityAndGetProjectConfigListResponse> call, Throwable t) {
                if (!isFinishing()) {
                    pd.dismiss();

                    Gac.getInstance().log("Retrofit Error while fetching city from gps:" + t.getMessage());
                    Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                    selectLocationDialog();
                }
            }
        });

    }
    /**
     * True when the caller passed a non-empty storeLatLng extra, which then takes priority over
     * the current position.
     */
    private boolean isStoreLocAvailable() {
        return getIntent() != null && getIntent().getStringExtra("storeLatLng") != null && !getIntent().getStringExtra("storeLatLng").isEmpty();
    }

    /**
     * Expects "lat lng" separated by one space and rejects null, blank or any pair with a zero
     * part: "0 5" fails, "5 5" passes.
     */
    private boolean validateGps(String coordiantes) {
        if (coordiantes != null && !coordiantes.trim().isEmpty()) {
            String[] latLng = coordiantes.split(" ");
            double lat = Double.valueOf(latLng[0]);
            double lng = Double.valueOf(latLng[1]);
            return 0.0f != lat && 0.0f != lng;
        }
        return false;
    }
    /**
     * Reacts only to a successful return from AddStoreActivity with data; the store id defaults to
     * 0 when the extra is absent. The save path follows the network state at this moment.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_STORE_REQUEST && resultCode == RESULT_OK && data != null) {
            final int addedStoreId = data.getIntExtra("ADDED_STORE_ID", 0);

            if (Gac.getInstance().isNetworkAvailable())
                addStoreOnlineAndProceed(addedStoreId);
            else {
                addStoreOfflineAndProceed(addedStoreId);
            }
        }
    }

    /**
     * Saves the parent locally and returns it with the store id. An existing parent is copied from
     * selectedParentOutlet, stored with the store list, given its custom answers and linked to the
     * store. A new parent is built from the form, inserted to get a local id, linked to the store,
     * and stored with its attribute values. Both branches set the back flag and finish through
     * onBackPressed with RESULT_OK.
     */
    private void addStoreOfflineAndProceed(int addedStoreId) {

        if ((project.getAllowDuplicateParentOutlet() == 0) && (selectedParentOutlet != null)
                && (selectedParentOutlet.getParentStoreId() != null)) {

            List<Integer> stores = new ArrayList<>();
            stores.add(addedStoreId);
            mParentOutlet = new ParentOutlet();
            mParentOutlet.setStoreList(stores);
            mParentOutlet.setParentOutletCityId(selectedParentOutlet.getParentStoreCityId());
            mParentOutlet.setParentOutletName(selectedParentOutlet.getParentStoreName());
            mParentOutlet.setParentOutletClientCode(selectedParentOutlet.getParentStoreClientCode());
            mParentOutlet.setParentOutletAddress(selectedParentOutlet.getParentStoreAddress());
            mParentOutlet.setParentOutletEmail(selectedParentOutlet.getParentStoreEmail());
            mParentOutlet.setParentOutletMobile(selectedParentOutlet.getParentStoreMobile());
            mParentOutlet.setParentOutletGPS(selectedParentOutlet.getParentStoreGPS());
            mParentOutlet.setParentOutletCode(selectedParentOutlet.getParentStoreCode());
            mParentOutlet.setParentOutletProjectId(CurrentUserDetails.getProjectId());
            mParentOutlet.setParentOutletId(selectedParentOutlet.getParentStoreId());
            // Rebuilt from the parent's own answers, since the locked form never filled the map;
            // each listed attribute takes the first answer with its id.
            customAttributesMap.clear();
            new ParentOutletDao(this).insertStoresLocal(mParentOutlet);
            if (selectedParentOutlet.getCustomFields() != null && selectedParentOutlet.getCustomFields().size() > 0) {
                for (CustomAttributes attributes : customAttributesList){
                    for (TblParentStoreCustomAttribute customAttribute : selectedParentOutlet.getCustomFields()){
                        if (customAttribute.getId() == attributes.getId() && customAttribute.getAttributeName().equals(customAttribute.getAttributeName())){
                            Custom option = new Custom(customAttribute.getAnswerId(),customAttribute.getAnswerValue(), CurrentUserDetails.getProjectId(), 1);
                            customAttributesMap.put(attributes,option);
                            break;
                        }
                    }
                }

                TblParentStoreCustomAttributeDao parentAttributeDao = new TblParentStoreCustomAttributeDao();
                for (CustomAttributes attributes : customAttributesMap.keySet()) {
                    parentAttributeDao.insertParentCustomAttributes(mParentOutlet.getParentOutletId(), attributes, customAttributesMap.get(attributes));
                }
            }
            // Links the new store to the existing parent's id in the local store table.
            new TblStoresDao().updateParentIdOfStore(addedStoreId, selectedParentOutlet.getParentStoreId());
            addingRequestBackFlag = 1;

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("Parent_obj", mParentOutlet);
            bundle.putInt("added_store_id", addedStoreId);
            intent.putExtras(bundle);
            Log.d("Tag10","parentIdADDActivity 1 : " +addedStoreId +" : "+mParentOutlet.getParentOutletId());
            setResult(RESULT_OK, intent);
            onBackPressed();

            return;
        }

        final String storeLocation;
        // A new parent takes the caller's storeLatLng if present, else the current position, as
        // its GPS value.
        if (isStoreLocAvailable()) {
            storeLocation = getIntent().getStringExtra("storeLatLng");
        } else {
            storeLocation = CurrentUserDetails.getGpsLocation();
        }

        List<Integer> stores = new ArrayList<>();
        stores.add(addedStoreId);
        mParentOutlet = new ParentOutlet();
        mParentOutlet.setStoreList(stores);
        mParentOutlet.setParentOutletCityId(cityId);
        // Reads whichever name field the same duplicate setting made visible.
        if (project.getAllowDuplicateParentOutlet() == 0) {
            mParentOutlet.setParentOutletName(parentNameDropDown.getText().toString());
        } else {
            mParentOutlet.setParentOutletName(parentName.getText().toString());
        }
        mParentOutlet.setParentOutletClientCode(clientParentCode.getText().toString());
        mParentOutlet.setParentOutletAddress(parentAddress.getText().toString());
        mParentOutlet.setParentOutletEmail(parentEmail.getText().toString());
        mParentOutlet.setParentOutletMobile(mobileNo.getText().toString());
        mParentOutlet.setParentOutletGPS(storeLocation);
        mParentOutlet.setParentOutletCode("Demo code");
        mParentOutlet.setParentOutletProjectId(CurrentUserDetails.getProjectId());

        // Snapshot of the entered attribute values, carried on the returned ParentOutlet.
        List<TblParentStoreCustomAttribute> customAttributesForDashboard = new ArrayList<>();
        for (CustomAttributes attributes : customAttributesMap.keySet()) {
            customAttributesForDashboard.add(new TblParentStoreCustomAttribute(attributes.getId(),attributes.getProjectId(),attributes.getValueType(),attributes.getName(),customAttributesMap.get(attributes).getId(),customAttributesMap.get(attributes).getName()));
        }
        mParentOutlet.setCustomAttributes(customAttributesForDashboard);

        // Set before the inserts so the onBackPressed at the end finishes instead of asking.
        addingRequestBackFlag = 1;

        // insertLocal returns the id used for the store link and for the attribute rows.
        int id = new ParentOutletDao().insertLocal(mParentOutlet);
        mParentOutlet.setParentOutletId(id);
        new TblStoresDao().updateParentIdOfStore(addedStoreId, id);
        TblParentStoreCustomAttributeDao parentAttributeDao = new TblParentStoreCustomAttributeDao();
        for (CustomAttributes attributes : customAttributesMap.keySet()) {
            parentAttributeDao.insertParentCustomAttributes(mParentOutlet.getParentOutletId(), attributes, customAttributesMap.get(attributes));
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Parent_obj", mParentOutlet);
        bundle.putInt("added_store_id",addedStoreId);
        intent.putExtras(bundle);
        Log.d("Tag10","parentIdADDActivity 2: " +id +" : "+addedStoreId +" : "+mParentOutlet.getParentOutletId());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    /**
     * Like the offline path, except that a new parent is sent to the addParentStore API and stored
     * locally only once the server returns its id. An existing parent is stored locally without a
     * store-table parent update, and its id is written to SharedPreferenceUtil. The flag is set
     * before the request, so back after a failed request leaves without asking.
     */
    private void addStoreOnlineAndProceed(int addedStoreId) {

        if ((project.getAllowDuplicateParentOutlet() == 0) && (selectedParentOutlet != null)
                && (selectedParentOutlet.getParentStoreId() != null)) {

            List<Integer> stores = new ArrayList<>();
            stores.add(addedStoreId);
            mParentOutlet = new ParentOutlet();
            mParentOutlet.setStoreList(stores);
            mParentOutlet.setParentOutletCityId(selectedParentOutlet.getParentStoreCityId());
            mParentOutlet.setParentOutletName(selectedParentOutlet.getParentStoreName());
            mParentOutlet.setParentOutletClientCode(selectedParentOutlet.getParentStoreClientCode());
            mParentOutlet.setParentOutletAddress(selectedParentOutlet.getParentStoreAddress());
            mParentOutlet.setParentOutletEmail(selectedParentOutlet.getParentStoreEmail());
            mParentOutlet.setParentOutletMobile(selectedParentOutlet.getParentStoreMobile());
            mParentOutlet.setParentOutletGPS(selectedParentOutlet.getParentStoreGPS());
            mParentOutlet.setParentOutletCode(selectedParentOutlet.getParentStoreCode());
            mParentOutlet.setParentOutletProjectId(CurrentUserDetails.getProjectId());
            mParentOutlet.setParentOutletId(selectedParentOutlet.getParentStoreId());
            new ParentOutletDao(this).insertStoresLocal(mParentOutlet);
            customAttributesMap.clear();
            if (selectedParentOutlet.getCustomFields() != null && selectedParentOutlet.getCustomFields().size() > 0) {
                for (CustomAttributes attributes : customAttributesList){
                    for (TblParentStoreCustomAttribute customAttribute : selectedParentOutlet.getCustomFields()){
                        if (customAttribute.getId() == attributes.getId() && customAttribute.getAttributeName().equals(customAttribute.getAttributeName())){
                            Custom option = new Custom(customAttribute.getAnswerId(),customAttribute.getAnswerValue(), CurrentUserDetails.getProjectId(), 1);
                            customAttributesMap.put(attributes,option);
                            break;
                        }
                    }
                }
                TblParentStoreCustomAttributeDao parentAttributeDao = new TblParentStoreCustomAttributeDao();
                for (CustomAttributes attributes : customAttributesMap.keySet()) {
                    parentAttributeDao.insertParentCustomAttributes(mParentOutlet.getParentOutletId(), attributes, customAttributesMap.get(attributes));
                }
            }
            addingRequestBackFlag = 1;

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("Parent_obj", mParentOutlet);
            bundle.putInt("added_store_id",addedStoreId);
            intent.putExtras(bundle);
            Log.d("Tag10","parentIdADDActivity 3: " +addedStoreId +" : "+mParentOutlet.getParentOutletId());
            SharedPreferenceUtil.getInstance().setAddParentOutlet(mParentOutlet.getParentOutletId());
            setResult(RESULT_OK, intent);
            onBackPressed();

            return;
        }
        final String  storeLocation;
        if (isStoreLocAvailable()) {
            storeLocation = getIntent().getStringExtra("storeLatLng");
        } else {
            storeLocation = CurrentUserDetails.getGpsLocation();
        }

        // Stays up until the request's callback.
        pd = ProgressDialog.show(this, getString(R.string.adding) + project.getOutletLabel(), getString(R.string.please_wait),true, false);

        List<Integer> stores = new ArrayList<>();
        stores.add(addedStoreId);

        mParentOutlet = new ParentOutlet();
        mParentOutlet.setStoreList(stores);
        mParentOutlet.setParentOutletCityId(cityId);
        if (project.getAllowDuplicateParentOutlet() == 0) {
            mParentOutlet.setParentOutletName(parentNameDropDown.getText().toString());
        } else {
            mParentOutlet.setParentOutletName(parentName.getText().toString());
        }
        mParentOutlet.setParentOutletClientCode(clientParentCode.getText().toString());
        mParentOutlet.setParentOutletAddress(parentAddress.getText().toString());
        mParentOutlet.setParentOutletEmail(parentEmail.getText().toString());
        mParentOutlet.setParentOutletMobile(mobileNo.getText().toString());
        mParentOutlet.setParentOutletGPS(storeLocation);
        mParentOutlet.setParentOutletCode("Demo code");
        mParentOutlet.setParentOutletProjectId(CurrentUserDetails.getProjectId());

        List<TblParentStoreCustomAttribute> customAttributesForDashboard = new ArrayList<>();
        for (CustomAttributes attributes : customAttributesMap.keySet()) {
            customAttributesForDashboard.add(new TblParentStoreCustomAttribute(attributes.getId(),attributes.getProjectId(),attributes.getValueType(),attributes.getName(),customAttributesMap.get(attributes).getId(),customAttributesMap.get(attributes).getName()));
        }
        mParentOutlet.setCustomAttributes(customAttributesForDashboard);

        AddParentStoreRequest parentStoreRequest = new AddParentStoreRequest();
        parentStoreRequest.setUserId(CurrentUserDetails.getUserId());
        parentStoreRequest.setUserName(CurrentUserDetails.getUserName());
        parentStoreRequest.setProjectId(CurrentUserDetails.getProjectId());
        parentStoreRequest.setParentOutletName(mParentOutlet.getParentOutletName());
        parentStoreRequest.setParentOutletClientCode(mParentOutlet.getParentOutletClientCode());
        parentStoreRequest.setParentOutletEmail(mParentOutlet.getParentOutletEmail());
        parentStoreRequest.setParentOutletMobile(mParentOutlet.getParentOutletMobile());
        parentStoreRequest.setParentOutletAddress(mParentOutlet.getParentOutletAddress());
        parentStoreRequest.setParentOutletCityId(mParentOutlet.getParentOutletCityId());
        parentStoreRequest.setParentOutletGPS(mParentOutlet.getParentOutletGPS());
        // The request carries a single store, the one just created.
        parentStoreRequest.setStoreId(mParentOutlet.getStoreList().get(0));
        parentStoreRequest.setCustomAttributes(customAttributesForDashboard);

        addingRequestBackFlag = 1;

        Gac.getInstance().getApiClient().addParentStore(parentStoreRequest).enqueue(new Callback<AbstractBaseResponse<Object>>() {
            @Override
            public void onResponse(Call<AbstractBaseResponse<Object>> call, Response<AbstractBaseResponse<Object>> response) {
                if (!isFinishing()) {
                    pd.dismiss();

                    // A null body or null data closes the progress dialog and shows an alert, and
                    // the user stays here.
                    if (response.body() != null && response.body().getResponseData() != null) {
                        //success case.
                        String[] responseData = response.body().getResponseData().toString().split(" ");
                        // The new parent id is the last space-separated token of the response
                        // data's text; for text ending in " 57" the id is 57.
                        mParentOutlet.setParentOutletId(Integer.parseInt(responseData[responseData.length-1]));
                        // Local rows for the parent and its attribute values are written only
                        // after the server id is known.
                        new ParentOutletDao(AddParentStoreActivity.this).insertStoresLocal(mParentOutlet);
                        TblParentStoreCustomAttributeDao parentAttributeDao = new TblParentStoreCustomAttributeDao();
                        for (CustomAttributes attributes : customAttributesMap.keySet()) {
                            parentAttributeDao.insertParentCustomAttributes(mParentOutlet.getParentOutletId(), attributes, customAttributesMap.get(attributes));
                        }

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("Parent_obj", mParentOutlet);
                        bundle.putInt("added_store_id",addedStoreId);
                        intent.putExtras(bundle);
                        Log.d("Tag10","parentIdADDActivity 4 : " +responseData +" : "+addedStoreId +" : "+mParentOutlet.getParentOutletId());
                        SharedPreferenceUtil.getInstance().setAddParentOutlet(mParentOutlet.getParentOutletId());
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    } else {
                        UiUtil.showAlert(AddParentStoreActivity.this, getResources().getString(R.string.alertHeader_text), "Something went wrong and the " + project.getOutletLabel() + " details could not be saved. Please try again in some time.");
                    }
                }
            }

            @Override
            public void onFailure(Call<AbstractBaseResponse<Object>> call, Throwable t) {
                if (!isFinishing()) {
                    Gac.getInstance().log("Retrofit Error while creating outlet:-" + t.getMessage());

                    pd.dismiss();

                    UiUtil.showAlert(AddParentStoreActivity.this, getResources().getString(R.string.alertHeader_text), "Something went wrong and the " + project.getOutletLabel() + " details could not be saved. Please try again in some time.");
                }
            }
        });

    }

    /**
     * True once a city is known from GPS or a city pick; locking to an existing parent resets it
     * to false.
     */
    public boolean isSelectCity(){
        return selectedCity != null;
    }

}
