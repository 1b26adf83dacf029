/*
 * Builds the app's outlet dialogs: an outlet information dialog with details grouped into category
 * tabs, a flat outlet detail AlertDialog, image and video previews, call logging, outlet deletion,
 * and GPS, network, loader and confirmation prompts. On an instance, createStoreDialog or
 * createStoreDialogWithoutCategory fill categoryWiseOutletInfo, a map from category key to
 * "label-value" lines where key -1 holds the uncategorised list, plus the SKU norm lists, then
 * pass them to categoryWiseOutletDetailLayoutSetUp. Tab clicks come back through OnItemClick.
 * Those two methods also set the static callDetailStoreCode and callDetailStoreId, which
 * createCallDetailDialog reads, so one of them must run first.
 */
package com.syvivik.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvivik.R;
import com.syvivik.activity.AttendanceActivityNew;
import com.syvivik.activity.MarketWorkingStoreActivity;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.activity.UserReferenceImageActivity;
import com.syvivik.activity.VideoPreviewActivity;
import com.syvivik.adapter.CategoryAdapter;
import com.syvivik.adapter.CategoryWiseOutletDetailsAdapter;
import com.syvivik.adapter.OutletNormsDetailsAdapter;
import com.syvivik.database.StoreCallDetails;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.TblStoreImage;
import com.syvivik.database.dao.CustomTerritoryDataDao;
import com.syvivik.database.dao.DeleteOutletDao;
import com.syvivik.database.dao.StoreCallDetailsDao;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStoreCustomAttributesDao;
import com.syvivik.database.dao.TblStoreImageDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.fragment.ImagePreviewDialogFragment;
import com.syvivik.model.CustomTerritoryData;
import com.syvivik.model.InfoDetailModel;
import com.syvivik.model.StoreDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the click listener for its own CategoryAdapter, so the tab bar built in
 * categoryWiseOutletDetailLayoutSetUp calls OnItemClick on this same instance, and OnItemClick
 * works from the maps and views that instance built.
 */
public class DialogUtil implements CategoryAdapter.OnItemClickListener {

    /**
     * The lower-case keys from here to OWNER_NAME and GST_NO are compared case-insensitively with
     * InfoDetailModel attribute names in setStandardData. A name that matches none of them adds no
     * line.
     */
    private static final String CHANNEL_ID = "channel_id";
    private static final String CATEGORY_ID = "category_id";
    private static final String CLASSIFICATION_ID = "classification_id";
    private static final String PIN_NO = "pin_no";
    private static final String MOBILE_NO = "mobile_no";
    private static final String GPS = "gps";
    private static final String CLIENT_STORE_CODE = "client_store_code";
    private static final String ASSIGNED_USER_NAME = "assigned_user_name";
    private static final String ASSIGNED_USER_EMAIL = "assigned_user_email";
    private static final String CITY = "city";
    private static final String COUNTRY = "country";
    private static final String STATE = "state";
    private static final String STORE_ADDRESS = "store_address";
    private static final String DISTRIBUTOR = "Distributor";
    /**
     * Project-name substring that isHawkeyeProject requires, together with one of its three
     * project ids.
     */
    private static final String HAWKEYE = "Hawkeye";
    private static final String STORE_IMAGE = "store_image";
    private static final String STORE_CODE = "store_code";
    private static final String STORE_NAME = "store_name";
    /**
     * STANDARD, CUSTOM_ATTRIBUTE, DISTRIBUTOR and CUSTOM_TERRITORY are the attribute types
     * createStoreDialog matches, ignoring case, to pick a setter for each InfoDetailModel. A model
     * of any other type is skipped.
     */
    private static final String STANDARD = "Standard";
    private static final String CUSTOM_ATTRIBUTE = "Custom Attribute";
    private static final String CUSTOM_TERRITORY = "Custom Territory";
    private static final String OWNER_NAME = "owner_name";
    private static final String GST_NO = "gst_no";
    /**
     * Shown in place of a value that is empty, and in stringNullSafeDataUtil also in place of a
     * null.
     */
    private static final String NA_STRING = "NA";
    /**
     * Static, so only one GPS alert is tracked across all callers. showGPSAlert dismisses the
     * tracked one before it replaces it, and cancelGPSAlert dismisses whichever is current.
     */
    private static AlertDialog gpsDialog;
    private TblProjects projects;
    private Context mContext;
    /**
     * Public static store code and id written by both store info dialogs and read by
     * createCallDetailDialog. The call record therefore belongs to the store whose info dialog was
     * built most recently, from any instance.
     */
    public static String callDetailStoreCode;
    public static int callDetailStoreId;

    /**
     * The tab bar and the detail list of the current info dialog. They are looked up in
     * categoryWiseOutletDetailLayoutSetUp and reused by OnItemClick and createNorms.
     */
    private RecyclerView categoryWiseRecyclerView;
    private RecyclerView outletDetailRecyclerView;
    private CategoryWiseOutletDetailsAdapter categoryWiseOutletDetailsAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Category key to display lines. Key -1 is the list used when tabs are hidden. Entries stay
     * for the life of this instance, because nothing in this class removes them. Building a second
     * dialog on the same instance appends to the same lists.
     */
    private final HashMap<Integer, ArrayList<String>> categoryWiseOutletInfo = new HashMap<>();
    /**
     * Store image lines held back in setStandardData as "categoryKey:text". createStoreDialog
     * merges them into categoryWiseOutletInfo after all attributes are processed, so each image
     * line comes last in its category.
     */
    private final ArrayList<String> imagePath = new ArrayList<>();
    private boolean isStoreImagePresent = false;
    /**
     * The norm panel views up to facingNormsResultNotFound are assigned only by
     * availNormsLayoutSetUp or facingNormsLayoutSetUp. They stay null unless the matching
     * availNormsPresent or facingNormsPresent flag is true, which is why every use sits behind one
     * of those flags.
     */
    private CardView availability;
    private ImageView availExpandArrowUp;
    private ImageView availExpandArrowDown;
    private RecyclerView availNormsRecycler;
    private CardView facingNorms;
    private ImageView facingExpandArrowUp;
    private ImageView facingExpandArrowDown;
    private RecyclerView facingNormsRecycler;
    private OutletNormsDetailsAdapter outletNormsDetailsAdapter;
    private LinearLayout availLLayout;
    private LinearLayout facingLLayout;
    private LinearLayout searchBarForAvailNorms;
    private EditText searchAvailabilityNorms;
    private LinearLayout searchBarForFacingNorms;
    private EditText searchFacingNorms;
    /**
     * Last text typed into either norm search box. It is reset to empty when a panel collapses.
     */
    private String searchText = "";
    private TextView availableNormsResultNotFound;
    private TextView facingNormsResultNotFound;
    /**
     * Holds the availability list under "4-0" and the facing list under "4-1". Each is a list of
     * "skuName=normValue" strings, built by fetchAndSetNorms and read by createNorms and
     * loadProductAccordingToFilter.
     */
    private final HashMap<String, ArrayList<String>> outletAllNormsDetailsMap = new HashMap<>();
    private boolean availNormsPresent = false;
    private boolean facingNormsPresent = false;
    private final ArrayList<String> availNormsValueList = new ArrayList<>();
    private final ArrayList<String> facingNormsValue = new ArrayList<>();
    /**
     * When true, the tab bar starts on its last entry and the norm panels are shown at once
     * instead of the detail list.
     */
    private boolean fromMerchandisingModule;
    /**
     * Number of category titles, kept so OnItemClick can scroll the tab bar to its last entry.
     */
    private int totalCategoryListSize;
    /**
     * Tells loadProductAccordingToFilter which panel the current search belongs to: 0 for
     * availability, 1 for facing. The panel's TextWatcher sets it before each filter.
     */
    private int normsCategory;

    /**
     * Returns a non-cancelable call summary dialog for the store held in the static call fields,
     * and the caller must show it. The call record is written to local storage while the dialog is
     * built, before it is shown, so creating the dialog logs the call even if the user never
     * presses OK.
     */
    public Dialog createCallDetailDialog(final Context context,
                                         String callTime,
                                         String callStartTime,
                                         long hour,
                                         long minutes,
                                         long seconds) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.call_details_dialog);
        // Each part is padded to at least two digits. For example hour 1, minutes 5, seconds 9
        // give "01:05:09". Hour 100 is not cut and gives "100:05:09".
        String callDuration = String.format("%02d", hour) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        ((TextView) dialog.findViewById(R.id.outlet_code)).setText(callDetailStoreCode);
        ((TextView) dialog.findViewById(R.id.call_duration)).setText(callDuration);
        ((TextView) dialog.findViewById(R.id.call_start_time)).setText(callStartTime);
        // callTime is stored, while callStartTime is only displayed. The user, GPS location and
        // project come from CurrentUserDetails at build time, not when OK is pressed.
        StoreCallDetails storeCallDetails = new StoreCallDetails();
        storeCallDetails.setUserId(CurrentUserDetails.getUserId());
        storeCallDetails.setStoreId(callDetailStoreId);
        storeCallDetails.setCallTime(callTime);
        storeCallDetails.setCallDuration(callDuration);
        storeCallDetails.setGpsLocation(CurrentUserDetails.getGpsLocation());
        storeCallDetails.setProjectId(CurrentUserDetails.getProjectId());
        storeCallDetails.setSource("APP");
        storeCallDetails.setDeviceType("Android");
        storeCallDetails.setAppVersion(Gac.getInstance().appVersion());
        StoreCallDetailsDao storeCallDetailsDao = new StoreCallDetailsDao();
        storeCallDetailsDao.insertMasterLocal(storeCallDetails);
        Button send = dialog.findViewById(R.id.ok);
        // OK is the only way out, since the dialog is not cancelable. It starts the background
        // upload of stored call details, then dismisses the dialog without waiting for the upload.
        send.setOnClickListener(view -> {
            testNetworkConnectionAndUploadStoreCallDetails(context);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Wraps Sync.syncStoreCallDetails in an Uploadable that always reports success, and runs it
     * through AsyncUploadDataUtil with an empty string argument.
     */
    private void testNetworkConnectionAndUploadStoreCallDetails(final Context context) {
        Uploadable uploadable = new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncStoreCallDetails(context);
                return true;
            }
        };
        new AsyncUploadDataUtil(context, uploadable).execute("");
    }

    /**
     * Returns the tabbed outlet information dialog, not yet shown, and the caller must pass at
     * least one value in showCustomAttribute, because index 0 is read. It fills
     * categoryWiseOutletInfo in this order: attributes per model, held-back image lines, norms,
     * then, when showCustomAttribute[0] is true, the uncategorised -1 list. Only after that does
     * it wire the views, because the adapters read the map when they are created.
     */
    public Dialog createStoreDialog(final StoreDetail store,
                                    final Context context,
                                    final ArrayList<Integer> categoryId,
                                    final ArrayList<String> categoryTitle,
                                    final ArrayList<InfoDetailModel> infoDetailModels,
                                    String recyclerCallTag,
                                    boolean isPTTRecyclerVisible,
                                    boolean isApCallTagRecyclerVisible,
                                    boolean fromMerchandisingModule,
                                    boolean... showCustomAttribute) {
        // These fields and the static call fields must be set before anything else.
        // categoryWiseOutletDetailLayoutSetUp and OnItemClick read fromMerchandisingModule and
        // mContext, and createCallDetailDialog reads the store code and id.
        this.fromMerchandisingModule = fromMerchandisingModule;
        mContext = context;
        callDetailStoreCode = store.getStoreCode();
        callDetailStoreId = store.getStoreId();

        Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.store_details_category_wise_view);
        // Fetched before the attribute loop because every setter reads the project labels from
        // this field.
        projects = new TblProjectsDao().fetchProjectDetailForInfoDialog(CurrentUserDetails.getProjectId());
        // Kept for OnItemClick, which scrolls to the last tab when more than three titles exist.
        totalCategoryListSize = categoryTitle.size();

        // Each model adds at most one line to its category key. The exceptions are a custom
        // attribute id that several store attributes share, which adds one line per match, and the
        // store image, which setStandardData holds back in imagePath.
        for (InfoDetailModel model : infoDetailModels) {
            if (model.getAttributeType().equalsIgnoreCase(STANDARD)) {
                setStandardData(model, store);
            } else if (model.getAttributeType().equalsIgnoreCase(CUSTOM_ATTRIBUTE)) {
                setCustomAttributes(model, store);
            } else if (model.getAttributeType().equalsIgnoreCase(DISTRIBUTOR)) {
                setDistributorData(model, store);
            } else if (model.getAttributeType().equalsIgnoreCase(CUSTOM_TERRITORY)) {
                setCustomTerritoryData(model, store);
            }
        }

        // Both branches add the same text, because arr[1] is the label plus " Image-" plus the
        // store image list. The branch only decides whether to create the category list or append
        // to it.
        if (isStoreImagePresent) {
            for (int i = 0; i < imagePath.size(); i++) {
                // Entries look like "3:Outlet Image-a.jpg". The part before the first colon is the
                // category key, and arr[1] is all the text after it.
                String[] arr = imagePath.get(i).split(":", 2);
                ArrayList<String> value = new ArrayList<>();
                value.add(arr[1]);
                // Integer.parseInt of the part before the colon cannot fail here, because
                // setStandardData always writes an int category id there.
                if (!categoryWiseOutletInfo.containsKey(Integer.parseInt(arr[0]))) {
                    categoryWiseOutletInfo.put(Integer.parseInt(arr[0]), value);
                } else {
                    categoryWiseOutletInfo.get(Integer.parseInt(arr[0])).add(projects.getOutletLabel() +
                            " Image-" +
                            store.getStoreImageList());
                }
            }
        }

        // The SKU norm lists are filled first, so the two flags are set before the panel views are
        // looked up. A panel whose flag stays false keeps null views.
        fetchAndSetNorms(store);
        if (availNormsPresent) availNormsLayoutSetUp(dialog);
        if (facingNormsPresent) facingNormsLayoutSetUp(dialog);

        // Builds the flat -1 list in three steps, in this order: standard outlet details, then
        // custom attributes, then the image line. Tabs that show -1 list them in that sequence.
        if (showCustomAttribute[0]) {
            setAllOutletDetail(projects, store);
            // Attributes come from the local table, unless the dialog is opened from
            // MarketWorkingStoreActivity, where the store object's own list is used instead.
            List<TblStoreCustomAttributes> attributesList = new TblStoreCustomAttributesDao().fetchStoreCustomAttributeForInfo(store.getStoreId());
            if (context instanceof MarketWorkingStoreActivity) {
                attributesList = store.getCustomAttributes();
            }
            setCustomAttributesForStoreDetailsWithoutCategory(attributesList, showCustomAttribute[0]);
            ArrayList<String> dumArr = new ArrayList<>();

            // Besides adding the image line, this guarantees key -1 exists, even as an empty list,
            // so the adapter built for a hidden tab bar is never handed a missing key. The image
            // line is skipped when the project's store front image flag is 2 or the store has no
            // image list.
            if (!categoryWiseOutletInfo.containsKey(-1)) {
                if (store.getStoreImageList() != null && store.getStoreImageList().length() > 0 && projects.getStoreFrontImageFlag() != 2) {
                    dumArr.add(projects.getOutletLabel() + " Image-" + store.getStoreImageList());
                }
                categoryWiseOutletInfo.put(-1, dumArr);
            } else {
                if (store.getStoreImageList() != null && store.getStoreImageList().length() > 0 && projects.getStoreFrontImageFlag() != 2) {
                    categoryWiseOutletInfo.get(-1).add(projects.getOutletLabel() + " Image-" + store.getStoreImageList());
                }
            }
        }

        // Passes isPTTRecyclerVisible as the tab-bar switch. When it is false, only the -1 list is
        // shown under a plain "Details" heading.
        categoryWiseOutletDetailLayoutSetUp(dialog, context, categoryId, categoryTitle, isPTTRecyclerVisible, false);

        // When the project id equals this fixed value, its name contains this fixed text, and the
        // store's channel is "Lead" with channel id 1, the alternate header with a convert action
        // replaces the plain store name. getStoreChannel must be non-null here.
        if (projects.getProjectId() == 444 && projects.getProjectName().contains("Geocycle")
                && store.getStoreChannel().equalsIgnoreCase("Lead") && store.getStoreChannelId() == 1) {
            dialog.findViewById(R.id.outlet_name_view).setVisibility(View.VISIBLE);
            TextView outletStoreName = dialog.findViewById(R.id.outlet_store_name);
            outletStoreName.setVisibility(View.GONE);
            TextView outletStoreName1 = dialog.findViewById(R.id.outlet_store_name1);
            outletStoreName1.setText(store.getStoreName());
            TextView txtConvert = dialog.findViewById(R.id.tv_convert);
            txtConvert.setVisibility(View.VISIBLE);
            // Attaches the conversion click handler to the tv_convert view made visible just
            // above.
            convertView(context, dialog, store);
        } else {
            dialog.findViewById(R.id.outlet_name_view).setVisibility(View.GONE);
            TextView outletStoreName = dialog.findViewById(R.id.outlet_store_name);
            outletStoreName.setVisibility(View.VISIBLE);
            outletStoreName.setText(store.getStoreName());
        }

        Button cancel = dialog.findViewById(R.id.cancel_btn_outlet_info);
        // The dialog is not cancelable, so this button is the only way to close it outside the
        // convert flow.
        cancel.setOnClickListener(view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Adds the outlet's standard details to key -1, creating the list if needed. Code, name,
     * client code, channel, category, classification, GPS and address are read without null
     * checks, so they must be non-null, and an empty value shows as NA. Optional fields such as
     * owner, assigned user, mobile, GST, city, state, country and PIN are left out when null or
     * empty.
     */
    public void setAllOutletDetail(TblProjects projects, StoreDetail store) {
        ArrayList<String> dumArr = new ArrayList<>();
        // The two branches add the same lines in the same order. They differ only in whether the
        // -1 list is created here or already exists, for example after custom attributes were
        // added first.
        if (!categoryWiseOutletInfo.containsKey(-1)) {
            dumArr.add(projects.getOutletLabel() + " Code-" + (store.getStoreCode().length() > 0 ? store.getStoreCode() : NA_STRING));
            dumArr.add(projects.getOutletLabel() + " Name-" + (store.getStoreName().length() > 0 ? store.getStoreName() : NA_STRING));
            if ((store.getAssignedUserName() != null && !store.getAssignedUserName().equalsIgnoreCase("")))
                dumArr.add("Assigned User Name-" + store.getAssignedUserName());

            if ((store.getAssignedUserEmail() != null && !store.getAssignedUserEmail().equalsIgnoreCase("")))
                dumArr.add("User Email-" + store.getAssignedUserEmail());

            // isHawkeyeProject only changes the label. Those projects see "MDM Outlet Code", all
            // others see "Client <outlet label> Code", and the value is the client store code
            // either way.
            if (isHawkeyeProject(projects)) {
                dumArr.add("MDM Outlet Code-" + (store.getClientStoreCode().length() > 0 ? store.getClientStoreCode() : NA_STRING));
            } else {
                dumArr.add("Client " + projects.getOutletLabel() + " Code-" + (store.getClientStoreCode().length() > 0 ? store.getClientStoreCode() : NA_STRING));
            }

            // A mobile number is listed only when it is non-empty and not the literal "NA" in any
            // case. The other optional fields only need to be non-empty.
            if ((store.getMobileNo() != null && !store.getMobileNo().equalsIgnoreCase("")) && !store.getMobileNo().equalsIgnoreCase("NA"))
                dumArr.add("Mobile No-" + store.getMobileNo());

            if ((store.getGstNumber() != null && store.getGstNumber().length() > 0))
                dumArr.add("Gst No-" + store.getGstNumber());

            if ((store.getCity() != null && store.getCity().length() > 0))
                dumArr.add("City-" + store.getCity());

            if ((store.getState() != null && store.getState().length() > 0))
                dumArr.add("State-" + store.getState());

            if ((store.getCountry() != null && store.getCountry().length() > 0))
                dumArr.add("Country-" + store.getCountry());

            // Channel, category and classification use the project's own labels here, while
            // setStandardData uses the fixed words "Channel", "Category" and "Classification".
            dumArr.add(projects.getChannelLabel() + "-" + (store.getStoreChannel().length() > 0 ? store.getStoreChannel() : NA_STRING));
            dumArr.add(projects.getCategoryLabel() + "-" + (store.getStoreCategory().length() > 0 ? store.getStoreCategory() : NA_STRING));
            dumArr.add(projects.getClassificationLabel() + "-" + (store.getStoreClassification().length() > 0 ? store.getStoreClassification() : NA_STRING));

            if ((store.getPinCode() != null && store.getPinCode().length() > 0))
                dumArr.add("Pin No-" + store.getPinCode());

            dumArr.add("Location-" + (store.getStoreGps().length() > 0 ? store.getStoreGps() : NA_STRING));

            if ((store.getOwnerName() != null && !store.getOwnerName().equalsIgnoreCase("")))
                dumArr.add("Contact Person Name-" + store.getOwnerName());

            dumArr.add("Address-" + (store.getStoreAddress().length() > 0 ? store.getStoreAddress() : NA_STRING));

            categoryWiseOutletInfo.put(-1, dumArr);
        } else {
            categoryWiseOutletInfo.get(-1).add(projects.getOutletLabel() + " Code-" + (store.getStoreCode().length() > 0 ? store.getStoreCode() : NA_STRING));
            categoryWiseOutletInfo.get(-1).add(projects.getOutletLabel() + " Name-" + (store.getStoreName().length() > 0 ? store.getStoreName() : NA_STRING));
            if ((store.getAssignedUserName() != null && !store.getAssignedUserName().equalsIgnoreCase("")))
                categoryWiseOutletInfo.get(-1).add("Assigned User Name-" + store.getAssignedUserName());

            if ((store.getAssignedUserEmail() != null && !store.getAssignedUserEmail().equalsIgnoreCase("")))
                categoryWiseOutletInfo.get(-1).add("User Email-" + store.getAssignedUserEmail());

            if (isHawkeyeProject(projects)) {
                categoryWiseOutletInfo.get(-1).add("MDM Outlet Code-" + (store.getClientStoreCode().length() > 0 ? store.getClientStoreCode() : NA_STRING));
            } else {
                categoryWiseOutletInfo.get(-1).add("Client " + projects.getOutletLabel() + " Code-" + (store.getClientStoreCode().length() > 0 ? store.getClientStoreCode() : NA_STRING));
            }

            if ((store.getMobileNo() != null && !store.getMobileNo().equalsIgnoreCase("")) && !store.getMobileNo().equalsIgnoreCase("NA"))
                categoryWiseOutletInfo.get(-1).add("Mobile No-" + store.getMobileNo());

            if ((store.getGstNumber() != null && store.getGstNumber().length() > 0))
                categoryWiseOutletInfo.get(-1).add("Gst No-" + store.getGstNumber());

            if ((store.getCity() != null && store.getCity().length() > 0))
                categoryWiseOutletInfo.get(-1).add("City-" + store.getCity());

            if ((store.getState() != null && store.getState().length() > 0))
                categoryWiseOutletInfo.get(-1).add("State-" + store.getState());

            if ((store.getCountry() != null && store.getCountry().length() > 0))
                categoryWiseOutletInfo.get(-1).add("Country-" + store.getCountry());

            categoryWiseOutletInfo.get(-1).add(projects.getChannelLabel() + "-" + (store.getStoreChannel().length() > 0 ? store.getStoreChannel() : NA_STRING));
            categoryWiseOutletInfo.get(-1).add(projects.getCategoryLabel() + "-" + (store.getStoreCategory().length() > 0 ? store.getStoreCategory() : NA_STRING));
            categoryWiseOutletInfo.get(-1).add(projects.getClassificationLabel() + "-" + (store.getStoreClassification().length() > 0 ? store.getStoreClassification() : NA_STRING));

            if ((store.getPinCode() != null && store.getPinCode().length() > 0))
                categoryWiseOutletInfo.get(-1).add("Pin No-" + store.getPinCode());

            categoryWiseOutletInfo.get(-1).add("Location-" + (store.getStoreGps().length() > 0 ? store.getStoreGps() : NA_STRING));

            if ((store.getOwnerName() != null && !store.getOwnerName().equalsIgnoreCase("")))
                categoryWiseOutletInfo.get(-1).add("Contact Person Name-" + store.getOwnerName());

            categoryWiseOutletInfo.get(-1).add("Address-" + (store.getStoreAddress().length() > 0 ? store.getStoreAddress() : NA_STRING));
        }
    }

    /**
     * Wires the convert action in the tabbed dialog. A lead with incomplete data opens
     * showUpdateDialog. A complete lead is saved as a modified store with channel "Project", id 2,
     * updated in the local tables and StoreSelectionActivity, and the info dialog is closed.
     */
    public void convertView(Context context, Dialog dialog, StoreDetail storeDetail) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        TblMenusDao dao = new TblMenusDao(context);
        // Looked up once, when the handler is attached. The result for menu 47 is handed unchanged
        // to showUpdateDialog, which passes it to the activity's modify-outlet screen.
        final String menuPresent = dao.isMenuPresent(47, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        TextView convert = dialog.findViewById(R.id.tv_convert);
        convert.setOnClickListener(view -> {
            // All of these must hold for conversion to go ahead: mobile non-empty and not "NA",
            // email non-empty, owner name non-empty, and category equal to "Sample Analysed",
            // ignoring case. Mobile, email, owner and category must be non-null, since they are
            // dereferenced directly.
            if (storeDetail.getMobileNo().isEmpty() || storeDetail.getMobileNo().equalsIgnoreCase("NA")
                    || storeDetail.getStoreEmail().isEmpty() || storeDetail.getOwnerName().isEmpty()
                    || !storeDetail.getStoreCategory().equalsIgnoreCase("Sample Analysed")) {
                showUpdateDialog(alertDialog, context, storeDetail, menuPresent);
            } else {
                // Copies the lead's fields into a store-modification record. getImagePath must be
                // non-null, because contains is called on it below.
                TblStoreImage tblStoreImage = new TblStoreImage(storeDetail.getStoreId(), storeDetail.getImagePath(), CurrentUserDetails.getGpsLocation());
                tblStoreImage.setStoreName(storeDetail.getStoreName());
                tblStoreImage.setStoreMobile(storeDetail.getMobileNo());
                tblStoreImage.setStoreAddress(storeDetail.getStoreAddress());
                tblStoreImage.setStoreEmail(storeDetail.getStoreEmail());
                tblStoreImage.setOwnerName(storeDetail.getOwnerName());
                tblStoreImage.setStoreImage(storeDetail.getImagePath());
                // An image path that carries the data:image/jpeg;base64, prefix is stamped with
                // the device's current location. Any other path keeps the store's saved GPS value.
                if (storeDetail.getImagePath().contains("data:image/jpeg;base64,")) {
                    tblStoreImage.setGpsLocation(CurrentUserDetails.getGpsLocation());
                } else {
                    tblStoreImage.setGpsLocation(storeDetail.getStoreGps());
                }
                tblStoreImage.setStoreModify(1);
                tblStoreImage.setApprovalRequired(projects.getModifyOutletApprovalRequired());
                // The record moves the store to channel "Project" with id 2 and keeps its
                // category, classification and parent unchanged. Detected text is set to empty and
                // match percentage to zero.
                tblStoreImage.setStoreChannel("Project");
                tblStoreImage.setStoreChannelId(2);
                tblStoreImage.setStoreCategory(storeDetail.getStoreCategory());
                tblStoreImage.setStoreCategoryId(storeDetail.getStoreCategoryId());
                tblStoreImage.setStoreClassification(storeDetail.getStoreClassification());
                tblStoreImage.setStoreClassificationId(storeDetail.getStoreClassificationId());
                tblStoreImage.setParentId(storeDetail.getParentId());
                tblStoreImage.setDetectedText("");
                tblStoreImage.setMatchPercentage(0.0F);
                TblStoreImageDao tblStoreImageDao = new TblStoreImageDao(context);
                // The record is written locally before callConvertApi runs, and the stores table
                // is updated from the same record afterwards.
                tblStoreImageDao.insertUpdate(tblStoreImage);
                // StoreSelectionActivity.getInstance() is dereferenced directly here and below, so
                // this path expects that activity's instance to be available even when the dialog
                // was opened elsewhere.
                StoreSelectionActivity.getInstance().callConvertApi();
                TblStoresDao tblStoresDao = new TblStoresDao(context);
                tblStoresDao.updateStore(tblStoreImage);
                TblMenusDao tblMenusDao = new TblMenusDao();
                // Both mapped-store lists, for menus and for market activity, are updated for the
                // current project with the value 1.
                tblMenusDao.updateMappedStoreList(tblStoreImage.getStoreId(), CurrentUserDetails.getProjectId(), 1);
                TblMarketActivityDao tblMarketActivityDao = new TblMarketActivityDao();
                tblMarketActivityDao.updateMappedStoreList(storeDetail.getStoreId(), CurrentUserDetails.getProjectId(), 1);
                StoreSelectionActivity.getInstance().updateConvertedStoreDetails(storeDetail.getStoreId());
                // Only the info dialog is closed. The AlertDialog created at the top of
                // convertView is used only when the update dialog path is taken.
                dialog.dismiss();
            }
        });
    }

    /**
     * Attaches a horizontal tab bar and a vertical detail list to the dialog. The start tab is the
     * last one in the merchandising module and the first otherwise. The first list shown is the
     * first category's lines when tabs are visible, or the -1 list when they are hidden.
     * isFromCommon is not read.
     */
    public void categoryWiseOutletDetailLayoutSetUp(final Dialog dialog,
                                                    final Context context,
                                                    ArrayList<Integer> categoryId,
                                                    ArrayList<String> categoryTitle,
                                                    boolean isRecyclerVisible,
                                                    boolean isFromCommon) {
        categoryWiseRecyclerView = dialog.findViewById(R.id.rvOutletCategory);
        outletDetailRecyclerView = dialog.findViewById(R.id.rvOutletDetails);
        LinearLayoutManager linearLayoutManagerForCategory = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManagerForDetails = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        categoryWiseRecyclerView.setLayoutManager(linearLayoutManagerForCategory);
        outletDetailRecyclerView.setLayoutManager(linearLayoutManagerForDetails);
        // The third argument is the start index for the tab bar. For example, four category ids in
        // the merchandising module give index 3, and otherwise index 0.
        if (fromMerchandisingModule) {
            categoryAdapter = new CategoryAdapter(context, categoryId, categoryTitle, categoryId.size() - 1, this);
        } else {
            categoryAdapter = new CategoryAdapter(context, categoryId, categoryTitle, 0, this);
        }
        // With tabs visible, the list opens on the lines keyed by the first category id. That id
        // must already be in categoryWiseOutletInfo for the adapter to get a list.
        if (isRecyclerVisible) {
            categoryWiseOutletDetailsAdapter = new CategoryWiseOutletDetailsAdapter(context, categoryWiseOutletInfo.get(categoryId.get(0)), projects);
        } else {
            categoryWiseOutletDetailsAdapter = new CategoryWiseOutletDetailsAdapter(context, categoryWiseOutletInfo.get(-1), projects);
        }
        categoryWiseRecyclerView.setAdapter(categoryAdapter);
        // Only a four-tab merchandising bar is scrolled so that its last tab is in view. Other
        // sizes keep their default scroll position.
        if (fromMerchandisingModule && categoryId.size() == 4) {
            categoryWiseRecyclerView.scrollToPosition(categoryId.size() - 1);
        }
        outletDetailRecyclerView.setAdapter(categoryWiseOutletDetailsAdapter);
        // Shows either the tab bar or the static "Details" heading, never both. The detail list
        // itself is always made visible.
        if (!isRecyclerVisible) {
            categoryWiseRecyclerView.setVisibility(View.GONE);
            dialog.findViewById(R.id.tvDetails).setVisibility(View.VISIBLE);
        } else {
            categoryWiseRecyclerView.setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.tvDetails).setVisibility(View.GONE);
        }
        outletDetailRecyclerView.setVisibility(View.VISIBLE);
        // Merchandising dialogs open straight on the norm panels, hiding the detail list just
        // shown. The panels must already be set up, which createStoreDialog does before calling
        // this method.
        if (fromMerchandisingModule) createNorms();
    }

    /**
     * Reads every SKU row for the store. Rows with a non-zero ava_store_id go to the availability
     * list as "name=norm_value", and rows with a non-zero fn_store_id go to the facing list as
     * "name=facing_norm_value". One row can feed both lists. For example, "Cola=6" and "Cola=2".
     */
    public void fetchAndSetNorms(StoreDetail store) {
        TblSkuDao skuDao = new TblSkuDao();
        Cursor cursor = skuDao.fetchSKUData(store.getStoreId());
        if (cursor.getCount() > 0) {
            // The do-while reads a row before it first calls moveToNext, so the cursor is expected
            // to sit on its first row already when getCount is above zero.
            do {
                if (cursor.getInt(cursor.getColumnIndexOrThrow("ava_store_id")) != 0) {
                    availNormsPresent = true;
                    String skuName = cursor.getString(cursor.getColumnIndexOrThrow("sku_name"));
                    String normValue = String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("norm_value")));
                    availNormsValueList.add(skuName + "=" + normValue);
                    // Putting the same list object again on every row is harmless, because the map
                    // keeps a reference to the growing list and only the last put matters.
                    outletAllNormsDetailsMap.put("4-0", availNormsValueList);
                }
                if (cursor.getInt(cursor.getColumnIndexOrThrow("fn_store_id")) != 0) {
                    facingNormsPresent = true;
                    String skuName = cursor.getString(cursor.getColumnIndexOrThrow("sku_name"));
                    String normValue = String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("facing_norm_value")));
                    facingNormsValue.add(skuName + "=" + normValue);
                    outletAllNormsDetailsMap.put("4-1", facingNormsValue);
                }
            } while (cursor.moveToNext());
        }
        // Closed here whether or not any row matched. Nothing below reads the cursor again.
        cursor.close();
    }

    /**
     * Looks up the availability panel views in the dialog. Only then can OnItemClick, createNorms
     * and loadProductAccordingToFilter touch them, so it runs only when availNormsPresent is true.
     */
    public void availNormsLayoutSetUp(Dialog dialog) {
        availLLayout = dialog.findViewById(R.id.avail_Norm_Linear_Layout);
        availability = dialog.findViewById(R.id.availability);
        availExpandArrowUp = dialog.findViewById(R.id.avail_expand_arrow_up);
        availExpandArrowDown = dialog.findViewById(R.id.avail_expand_arrow_down);
        searchBarForAvailNorms = dialog.findViewById(R.id.availability_search_bar_parent);
        searchAvailabilityNorms = dialog.findViewById(R.id.avail_search_edit);
        availNormsRecycler = dialog.findViewById(R.id.availability_norms_details);
        availableNormsResultNotFound = dialog.findViewById(R.id.available_norms_result_not_found);
    }


    /**
     * Same as availNormsLayoutSetUp, for the facing panel, and it runs only when
     * facingNormsPresent is true.
     */
    public void facingNormsLayoutSetUp(Dialog dialog) {
        facingLLayout = dialog.findViewById(R.id.facing_Norm_Linear_Layout);
        facingNorms = dialog.findViewById(R.id.facing_visibility);
        facingExpandArrowUp = dialog.findViewById(R.id.facing_expand_arrow_up);
        facingExpandArrowDown = dialog.findViewById(R.id.facing_expand_arrow_down);
        searchBarForFacingNorms = dialog.findViewById(R.id.facing_search_bar_parent);
        searchFacingNorms = dialog.findViewById(R.id.facing_search_edit);
        facingNormsRecycler = dialog.findViewById(R.id.facing_norms_details);
        facingNormsResultNotFound = dialog.findViewById(R.id.facing_norms_result_not_found);
    }

    /**
     * Turns one standard attribute into a "label-value" line under the model's category key,
     * creating the list on first use. Code, name, address, mobile, channel, category,
     * classification and client code always add a line, with NA when empty. State, country, city
     * and PIN add a line unless the value is null. Owner, assigned user, email, GPS and GST add
     * nothing when null or empty.
     */
    public void setStandardData(InfoDetailModel infoDetailModel, StoreDetail store) {
        ArrayList<String> dumArr = new ArrayList<>();
        // Every branch follows the same pattern. The first line for a category goes into the fresh
        // dumArr, which is then stored under the key. Later lines are appended to the stored list,
        // so dumArr is never put twice.
        if (infoDetailModel.getAttributeName().equalsIgnoreCase(CLIENT_STORE_CODE)) {
            if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                if (isHawkeyeProject(projects)) {
                    dumArr.add("MDM Outlet Code-" + (store.getClientStoreCode().length() > 0 ? store.getClientStoreCode() : NA_STRING));
                } else {
                    dumArr.add("Client " + projects.getOutletLabel() + " Code-" + (store.getClientStoreCode().length() > 0 ? store.getClientStoreCode() : NA_STRING));
                }
                categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
            } else {
                if (isHawkeyeProject(projects)) {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("MDM Outlet Code-" + (store.getClientStoreCode().length() > 0 ? store.getClientStoreCode() : NA_STRING));
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("Client " + projects.getOutletLabel() + " Code-" + (store.getClientStoreCode().length() > 0 ? store.getClientStoreCode() : NA_STRING));
                }
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(STORE_ADDRESS)) {
            if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                dumArr.add("Address-" + (store.getStoreAddress().length() > 0 ? store.getStoreAddress() : NA_STRING));
                categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
            } else {
                categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("Address-" + (store.getStoreAddress().length() > 0 ? store.getStoreAddress() : NA_STRING));
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(STORE_CODE)) {
            if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                dumArr.add(projects.getOutletLabel() + " Code-" + (store.getStoreCode().length() > 0 ? store.getStoreCode() : NA_STRING));
                categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
            } else {
                categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add(projects.getOutletLabel() + " Code-" + (store.getStoreCode().length() > 0 ? store.getStoreCode() : NA_STRING));
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(STORE_NAME)) {
            if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                dumArr.add(projects.getOutletLabel() + " Name-" + (store.getStoreName().length() > 0 ? store.getStoreName() : NA_STRING));
                categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
            } else {
                categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add(projects.getOutletLabel() + " Name-" + (store.getStoreName().length() > 0 ? store.getStoreName() : NA_STRING));
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(OWNER_NAME)) {
            if ((store.getOwnerName() != null && !store.getOwnerName().equalsIgnoreCase(""))) {
                if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                    dumArr.add("Contact Person Name-" + store.getOwnerName());
                    categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("Contact Person Name-" + store.getOwnerName());
                }
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(ASSIGNED_USER_NAME)) {
            if ((store.getAssignedUserName() != null && !store.getAssignedUserName().equalsIgnoreCase(""))) {
                if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                    dumArr.add("Assigned User Name-" + store.getAssignedUserName());
                    categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("Assigned User Name-" + store.getAssignedUserName());
                }
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(ASSIGNED_USER_EMAIL)) {
            if ((store.getAssignedUserEmail() != null && !store.getAssignedUserEmail().equalsIgnoreCase(""))) {
                if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                    dumArr.add("User Email-" + store.getAssignedUserEmail());
                    categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("User Email-" + store.getAssignedUserEmail());
                }
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(MOBILE_NO)) {
            // Mobile uses NA for an empty value, but unlike setAllOutletDetail it does not filter
            // out a stored "NA" and does not check for null.
            if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                dumArr.add("Mobile No-" + (store.getMobileNo().length() > 0 ? store.getMobileNo() : NA_STRING));
                categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
            } else {
                categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("Mobile No-" + (store.getMobileNo().length() > 0 ? store.getMobileNo() : NA_STRING));
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(CHANNEL_ID)) {
            // The channel, category and classification lines here use the fixed words "Channel",
            // "Category" and "Classification", not the project labels that setAllOutletDetail
            // uses.
            if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                dumArr.add("Channel-" + (store.getStoreChannel().length() > 0 ? store.getStoreChannel() : NA_STRING));
                categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
            } else {
                categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("Channel-" + (store.getStoreChannel().length() > 0 ? store.getStoreChannel() : NA_STRING));
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(CATEGORY_ID)) {
            if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                dumArr.add("Category-" + (store.getStoreCategory().length() > 0 ? store.getStoreCategory() : NA_STRING));
                categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
            } else {
                categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("Category-" + (store.getStoreCategory().length() > 0 ? store.getStoreCategory() : NA_STRING));
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(CLASSIFICATION_ID)) {
            if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                dumArr.add("Classification-" + (store.getStoreClassification().length() > 0 ? store.getStoreClassification() : NA_STRING));
                categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
            } else {
                categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("Classification-" + (store.getStoreClassification().length() > 0 ? store.getStoreClassification() : NA_STRING));
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(STATE)) {
            // An empty state still adds "State-NA". Only a null state skips the line, and country,
            // city and PIN below follow the same rule.
            if (store.getState() != null) {
                if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                    dumArr.add("State-" + (store.getState().length() > 0 ? store.getState() : NA_STRING));
                    categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("State-" + (store.getState().length() > 0 ? store.getState() : NA_STRING));
                }
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(COUNTRY)) {
            if (store.getCountry() != null) {
                if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                    dumArr.add("Country-" + (store.getCountry().length() > 0 ? store.getCountry() : NA_STRING));
                    categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("Country-" + (store.getCountry().length() > 0 ? store.getCountry() : NA_STRING));
                }
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(CITY)) {
            if (store.getCity() != null) {
                if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                    dumArr.add("City-" + (store.getCity().length() > 0 ? store.getCity() : NA_STRING));
                    categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("City-" + (store.getCity().length() > 0 ? store.getCity() : NA_STRING));
                }
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(STORE_IMAGE)) {
            // The image line is not added to the map here. It goes to imagePath prefixed with the
            // category id and a colon, for example "3:Outlet Image-a.jpg", and createStoreDialog
            // merges it after the loop.
            if (store.getStoreImageList() != null && store.getStoreImageList().length() > 0) {
                isStoreImagePresent = true;
                imagePath.add(infoDetailModel.getCategoryId() + ":" + projects.getOutletLabel() + " Image-" + store.getStoreImageList());
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(PIN_NO)) {
            // This line is labelled "PinCode-" here, while setAllOutletDetail writes "Pin No-".
            if (store.getPinCode() != null) {
                if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                    dumArr.add("PinCode-" + (store.getPinCode().length() > 0 ? store.getPinCode() : NA_STRING));
                    categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("PinCode-" + (store.getPinCode().length() > 0 ? store.getPinCode() : NA_STRING));
                }
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(GPS)) {
            // A GPS value adds a line only when non-empty and is shown as stored, so "0.0 0.0" is
            // listed as is.
            if ((store.getStoreGps() != null && store.getStoreGps().length() > 0)) {
                if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                    dumArr.add("Location-" + store.getStoreGps());
                    categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("Location-" + store.getStoreGps());
                }
            }
        } else if (infoDetailModel.getAttributeName().equalsIgnoreCase(GST_NO)) {
            if ((store.getGstNumber() != null && store.getGstNumber().length() > 0)) {
                if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                    dumArr.add("GST No-" + store.getGstNumber());
                    categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add("GST No-" + store.getGstNumber());
                }
            }
        }
    }

    /**
     * Adds a line for each store custom attribute whose id equals the model's attribute id. The
     * model's attribute name is the label, and an empty value shows as NA. getCustomAttributes
     * must be non-null, and so must each matched value.
     */
    public void setCustomAttributes(InfoDetailModel infoDetailModel, StoreDetail store) {
        ArrayList<String> dumArr = new ArrayList<>();
        for (TblStoreCustomAttributes customAttributes : store.getCustomAttributes()) {
            if (customAttributes.getCustomAttributeId() == infoDetailModel.getAttributeId()) {
                if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
                    dumArr.add(infoDetailModel.getAttributeName() +
                            "-" +
                            (customAttributes.getCustomAttributeValue().length() > 0 ?
                                    customAttributes.getCustomAttributeValue() : NA_STRING));
                    categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
                } else {
                    categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add(infoDetailModel.getAttributeName() +
                            "-" +
                            (customAttributes.getCustomAttributeValue().length() > 0 ?
                                    customAttributes.getCustomAttributeValue() : NA_STRING));
                }
            }
        }
    }

    /**
     * Adds one "level-geo" line for the store and the model's attribute id. A null or empty level
     * or geo name becomes NA, so level "District" with no geo name gives "District-NA". The DAO
     * result itself is dereferenced, so it must not be null.
     */
    private void setCustomTerritoryData(InfoDetailModel infoDetailModel, StoreDetail store) {
        ArrayList<String> dumArr = new ArrayList<>();
        CustomTerritoryDataDao customTerritoryDataDao = new CustomTerritoryDataDao();
        CustomTerritoryData customTerritoryData = customTerritoryDataDao.fetchTerritoryInfoDetails(
                store.getStoreId(),
                infoDetailModel.getAttributeId());

        if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
            dumArr.add(stringNullSafeDataUtil(customTerritoryData.getLevelName()) + "-" + stringNullSafeDataUtil(customTerritoryData.getGeoName()));
            categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
        } else {
            categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add(stringNullSafeDataUtil(customTerritoryData.getLevelName()) + "-" + stringNullSafeDataUtil(customTerritoryData.getGeoName()));
        }
    }

    /**
     * Adds one line labelled with the model's attribute name, holding the store's distributor for
     * the current project or NA when the name is empty. fetchDistributor must return non-null.
     */
    public void setDistributorData(InfoDetailModel infoDetailModel, StoreDetail store) {
        ArrayList<String> dumArr = new ArrayList<>();
        TblDistributorDao distributorDao = new TblDistributorDao();
        String distributor = distributorDao.fetchDistributor(store.getStoreId(),
                CurrentUserDetails.getProjectId());

        if (!categoryWiseOutletInfo.containsKey(infoDetailModel.getCategoryId())) {
            dumArr.add(infoDetailModel.getAttributeName() +
                    "-" +
                    (distributor.length() > 0 ? distributor : NA_STRING));
            categoryWiseOutletInfo.put(infoDetailModel.getCategoryId(), dumArr);
        } else {
            categoryWiseOutletInfo.get(infoDetailModel.getCategoryId()).add(infoDetailModel.getAttributeName() +
                    "-" +
                    (distributor.length() > 0 ? distributor : NA_STRING));
        }
    }

    /**
     * Sorts the given list in place by TblStoreCustomAttributes' natural order, then appends a
     * "name-value" line per attribute to key -1, with NA for empty values. An empty list adds
     * nothing and leaves key -1 untouched. showTaskStatus is not read.
     */
    public void setCustomAttributesForStoreDetailsWithoutCategory(List<TblStoreCustomAttributes> tblStoreCustomAttributes, boolean... showTaskStatus) {
        ArrayList<String> dumArr = new ArrayList<>();
        // Sorting happens in place, so when the list is the store's own custom attribute list,
        // that list object is reordered too.
        Collections.sort(tblStoreCustomAttributes);
        if (tblStoreCustomAttributes.size() > 0) {
            for (TblStoreCustomAttributes customAttributes : tblStoreCustomAttributes) {
                if (!categoryWiseOutletInfo.containsKey(-1)) {
                    dumArr.add(customAttributes.getCustomAttributeName() +
                            "-" +
                            (customAttributes.getCustomAttributeValue().length() > 0 ?
                                    customAttributes.getCustomAttributeValue() : NA_STRING));
                    categoryWiseOutletInfo.put(-1, dumArr);
                } else {
                    categoryWiseOutletInfo.get(-1).add(customAttributes.getCustomAttributeName() +
                            "-" +
                            (customAttributes.getCustomAttributeValue().length() > 0 ?
                                    customAttributes.getCustomAttributeValue() : NA_STRING));
                }
            }
        }
    }

    /**
     * Builds the same tabbed layout as createStoreDialog, but always fills only the -1 list:
     * standard details, then custom attributes, then the image line. Norms and per-category
     * attributes are skipped. isTimeVisible decides whether the tab bar shows. checkInTime and
     * isCheckedIn are not read.
     */
    public Dialog createStoreDialogWithoutCategory(StoreDetail store, final Context context, final ArrayList<Integer> categoryId, final ArrayList<String> categoryTitle, final ArrayList<InfoDetailModel> infoDetailModels, String checkInTime, boolean isCheckedIn, boolean isTimeVisible) {
        mContext = context;
        callDetailStoreCode = store.getStoreCode();
        callDetailStoreId = store.getStoreId();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.store_details_category_wise_view);

        projects = new TblProjectsDao().fetchProjectDetailForInfoDialog(CurrentUserDetails.getProjectId());
        setAllOutletDetail(projects, store);
        List<TblStoreCustomAttributes> tblStoreCustomAttributes = new TblStoreCustomAttributesDao()
                .fetchStoreCustomAttributeForInfo(store.getStoreId());
        if (context instanceof MarketWorkingStoreActivity) {
            tblStoreCustomAttributes = store.getCustomAttributes();
        }
        // Called with no varargs, which passes an empty array. The method never reads it, so this
        // is allowed.
        setCustomAttributesForStoreDetailsWithoutCategory(tblStoreCustomAttributes);
        ArrayList<String> dumArr = new ArrayList<>();

        // Adds the image line and also makes sure key -1 exists, even as an empty list, so the
        // detail adapter below gets a list.
        if (!categoryWiseOutletInfo.containsKey(-1)) {
            if (store.getStoreImageList() != null && store.getStoreImageList().length() > 0 && projects.getStoreFrontImageFlag() != 2) {
                dumArr.add(projects.getOutletLabel() + " Image-" + store.getStoreImageList());
            }
            categoryWiseOutletInfo.put(-1, dumArr);
        } else {
            if (store.getStoreImageList() != null && store.getStoreImageList().length() > 0 && projects.getStoreFrontImageFlag() != 2) {
                categoryWiseOutletInfo.get(-1).add(projects.getOutletLabel() + " Image-" + store.getStoreImageList());
            }
        }

        // fromMerchandisingModule is not set by this method, so it keeps whatever value an earlier
        // createStoreDialog call left on this instance. A fresh instance starts with false.
        categoryWiseOutletDetailLayoutSetUp(dialog, context, categoryId, categoryTitle, isTimeVisible, true);

        if (projects.getProjectId() == 444 && projects.getProjectName().contains("Geocycle")
                && store.getStoreChannel().equalsIgnoreCase("Lead") && store.getStoreChannelId() == 1) {
            dialog.findViewById(R.id.outlet_name_view).setVisibility(View.VISIBLE);
            TextView outletStoreName = dialog.findViewById(R.id.outlet_store_name);
            outletStoreName.setVisibility(View.GONE);
            TextView outletStoreName1 = dialog.findViewById(R.id.outlet_store_name1);
            outletStoreName1.setText(store.getStoreName());
            TextView txtConvert = dialog.findViewById(R.id.tv_convert);
            txtConvert.setVisibility(View.VISIBLE);
            convertView(context, dialog, store);
        } else {
            dialog.findViewById(R.id.outlet_name_view).setVisibility(View.GONE);
            TextView outletStoreName = dialog.findViewById(R.id.outlet_store_name);
            outletStoreName.setVisibility(View.VISIBLE);
            outletStoreName.setText(store.getStoreName());
        }
        Button cancel = dialog.findViewById(R.id.cancel_btn_outlet_info);
        cancel.setOnClickListener(view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Builds a non-tabbed outlet detail AlertDialog from store_detail_view and returns it without
     * showing it. It fills fixed labels and values, a custom attribute list, a tappable phone
     * number and map link, an SKU norm table, and for leads a convert action. It works only from
     * its arguments, CurrentUserDetails and the DAOs, and shares no instance state.
     */
    public static AlertDialog createStoreDetailDialogue(final StoreDetail store,
                                                        final Context context,
                                                        final String storeImagePattern,
                                                        final String serverMAFolder,
                                                        boolean showTaskStatus) {

        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        final TblProjects projects = tblProjectsDao.fetchProjectDetailForInfoDialog(CurrentUserDetails.getProjectId());

        TblSkuDao skuDao = new TblSkuDao();
        Cursor cursor = skuDao.fetchSKUData(store.getStoreId());
        // Attributes come from the local table, unless the context is MarketWorkingStoreActivity,
        // in which case the store object's list is used instead.
        List<TblStoreCustomAttributes> tblStoreCustomAttributes = new TblStoreCustomAttributesDao().fetchStoreCustomAttributeForInfo(store.getStoreId());
        if (context instanceof MarketWorkingStoreActivity) {
            tblStoreCustomAttributes = store.getCustomAttributes();
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View convertView = inflater.inflate(R.layout.store_detail_view, null);

        ((TextView) convertView.findViewById(R.id.tv_outlet_detail_label)).setText(projects.getOutletLabel() + " Details");
        ((TextView) convertView.findViewById(R.id.store_code)).setText(projects.getOutletLabel() + " Code");
        ((TextView) convertView.findViewById(R.id.store_name)).setText(projects.getOutletLabel() + " Name");
        ((TextView) convertView.findViewById(R.id.assigned_user)).setText("Assigned User Name");
        ((TextView) convertView.findViewById(R.id.user_email)).setText("Assigned User Email");
        ((TextView) convertView.findViewById(R.id.store_image)).setText(projects.getOutletLabel() + " Image");
        ((TextView) convertView.findViewById(R.id.tv_client_outlet_code_label)).setText("Client " + projects.getOutletLabel() + " Code");

        ((TextView) convertView.findViewById(R.id.outlet_name)).setText(store.getStoreName());
        ((TextView) convertView.findViewById(R.id.store_code2)).setText(store.getStoreCode());
        ((TextView) convertView.findViewById(R.id.client_store_code2)).setText(store.getClientStoreCode());
        ((TextView) convertView.findViewById(R.id.store_name2)).setText(store.getStoreName().replace("(C)", ""));

        ((TextView) convertView.findViewById(R.id.assigned_user2)).setText(projects.getAssignedUserName());
        ((TextView) convertView.findViewById(R.id.user_email2)).setText(projects.getAssignedUserEmail());

        ((TextView) convertView.findViewById(R.id.mobile_no2)).setText(store.getMobileNo());

        // Optional rows for owner, assigned user, assigned email and GST are hidden when the value
        // is null or empty. The assigned user rows first show the project's values, and those are
        // replaced by the store's own when present.
        if (store.getOwnerName() != null && !store.getOwnerName().equalsIgnoreCase("")) {
            convertView.findViewById(R.id.ll_owner_name).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_owner_name)).setText(store.getOwnerName());
        } else {
            convertView.findViewById(R.id.ll_owner_name).setVisibility(View.GONE);
        }

        if (store.getAssignedUserName() != null && !store.getAssignedUserName().equalsIgnoreCase("")) {
            convertView.findViewById(R.id.ll_assigned_user).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.assigned_user2)).setText(store.getAssignedUserName());
        } else {
            convertView.findViewById(R.id.ll_assigned_user).setVisibility(View.GONE);
        }
        if (store.getAssignedUserEmail() != null && !store.getAssignedUserEmail().equalsIgnoreCase("")) {
            convertView.findViewById(R.id.ll_user_email).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.user_email2)).setText(store.getAssignedUserEmail());
        } else {
            convertView.findViewById(R.id.ll_user_email).setVisibility(View.GONE);
        }
        // The number becomes a blue, tappable dial link only when it is non-empty and not "NA".
        // Otherwise it is shown as plain text.
        if ((store.getMobileNo() != null && !store.getMobileNo().equalsIgnoreCase("")) && !store.getMobileNo().equalsIgnoreCase("NA")) {
            ((TextView) convertView.findViewById(R.id.mobile_no2)).setTextColor(ContextCompat.getColor(context, R.color.blue));
            ((TextView) convertView.findViewById(R.id.mobile_no2)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_phone_call, 0, 0, 0);
            convertView.findViewById(R.id.mobile_no2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call. If no app handles the intent, an alert is shown instead
                        // of crashing.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + store.getMobileNo()));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        UiUtil.showAlert(context, context.getString(R.string.alertHeader_text), context.getString(R.string.no_calling));
                    }
                }
            });
        }

        if (store.getGstNumber() != null && store.getGstNumber().length() > 0) {
            convertView.findViewById(R.id.ll_gst).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_gst_number)).setText(store.getGstNumber());
        } else {
            convertView.findViewById(R.id.ll_gst).setVisibility(View.GONE);
        }

        ((TextView) convertView.findViewById(R.id.store_city2)).setText(store.getCity());
        ((TextView) convertView.findViewById(R.id.store_address2)).setText(store.getStoreAddress());

        ((TextView) convertView.findViewById(R.id.store_channel2)).setText(store.getStoreChannel());
        ((TextView) convertView.findViewById(R.id.store_category2)).setText(store.getStoreCategory());
        ((TextView) convertView.findViewById(R.id.store_classification2)).setText(store.getStoreClassification());

        ((TextView) convertView.findViewById(R.id.store_channel)).setText(projects.getChannelLabel());
        ((TextView) convertView.findViewById(R.id.store_category)).setText(projects.getCategoryLabel());
        ((TextView) convertView.findViewById(R.id.store_classification)).setText(projects.getClassificationLabel());

        // An image path turns the field into a "view image" link that opens
        // createImagePreviewDialogue with the same folder arguments. With no image path the field
        // is blanked.
        if (store.getImagePath() != null && store.getImagePath().length() > 0) {
            ((TextView) convertView.findViewById(R.id.store_image2)).setText(R.string.view_image);
            convertView.findViewById(R.id.store_image2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    DialogUtil.createImagePreviewDialogue(store.getImagePath(),
                            context,
                            storeImagePattern,
                            serverMAFolder);
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.store_image2)).setText("");
        }

        // Hides both image rows when the project's store front image flag is 2, even if a link was
        // set above.
        modificationBasedOnStoreFrontImageFlag(projects, convertView);

        // Adds one name and value row per custom attribute, in list order, without sorting. The
        // section stays hidden when the list is empty.
        if (tblStoreCustomAttributes.size() > 0) {
            LinearLayout customAttributeLayout = convertView.findViewById(R.id.custom_attributes_layout);
            customAttributeLayout.setVisibility(View.VISIBLE);
            for (TblStoreCustomAttributes tblStoreCustomAttribute : tblStoreCustomAttributes) {
                final LinearLayout storeDetailLayout = (LinearLayout) View.inflate(context, R.layout.custom_attribute_list_item, null);
                customAttributeLayout.addView(storeDetailLayout);

                TextView column1 = storeDetailLayout.findViewById(R.id.custom_attribute_name);
                TextView column2 = storeDetailLayout.findViewById(R.id.custom_attribute_value);
                column1.setText(tblStoreCustomAttribute.getCustomAttributeName());
                column2.setText(tblStoreCustomAttribute.getCustomAttributeValue());

            }
        }

        convertView.findViewById(R.id.store_view_in_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A store location stored as "lat lng" is opened as a geo URI. For example, "12.9
                // 77.6" becomes "geo:12.9,77.6?q=12.9,77.6". A null, empty or "0.0 0.0" value
                // shows a toast naming the outlet label instead.
                if (store.getStoreGps() != null &&
                        !store.getStoreGps().equals("0.0 0.0") &&
                        !store.getStoreGps().equals("")) {
                    String uri = "geo:" + store.getStoreGps().replace(" ", ",") + "?q=" + store.getStoreGps().replace(" ", ",");
                    Uri gmmIntentUri = Uri.parse(uri);

                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, gmmIntentUri));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, context.getString(R.string.no_map_application_found), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "No location found for this " + projects.getOutletLabel(), Toast.LENGTH_LONG).show();
                }
            }
        });


        // Adds one table row per SKU that has either norm. A missing availability or facing norm
        // shows "NA" in its column. The same cursor precondition as in fetchAndSetNorms applies,
        // because the first row is read before moveToNext.
        if (cursor.getCount() > 0) {
            LinearLayout prodLayout = convertView.findViewById(R.id.norm_layout);
            ((TextView) convertView.findViewById(R.id.sku_label)).setText(projects.getSkusLabel());
            // The norm section is made visible once, on the first qualifying row, so a store whose
            // rows all lack both norms keeps it hidden.
            boolean firstRow = true;
            do {
                if (cursor.getInt(cursor.getColumnIndexOrThrow("ava_store_id")) != 0 ||
                        cursor.getInt(cursor.getColumnIndexOrThrow("fn_store_id")) != 0) {
                    if (firstRow) {
                        prodLayout.setVisibility(View.VISIBLE);
                    }

                    final LinearLayout storeDetailLayout = (LinearLayout) View.inflate(context, R.layout.norms_list_item, null);
                    prodLayout.addView(storeDetailLayout);

                    TextView column1 = storeDetailLayout.findViewById(R.id.column1);
                    TextView column2 = storeDetailLayout.findViewById(R.id.column2);
                    TextView column3 = storeDetailLayout.findViewById(R.id.column3);

                    column1.setText(cursor.getString(cursor.getColumnIndexOrThrow("sku_name")));
                    if (cursor.getInt(cursor.getColumnIndexOrThrow("ava_store_id")) != 0) {
                        column2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("norm_value"))));
                    } else {
                        column2.setText("NA");
                    }
                    if (cursor.getInt(cursor.getColumnIndexOrThrow("fn_store_id")) != 0) {
                        column3.setText(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("facing_norm_value"))));
                    } else {
                        column3.setText("NA");
                    }
                    firstRow = false;
                }
            } while (cursor.moveToNext());
        }
        // The OK button has no listener, so pressing it simply closes the dialog.
        builderSingle.setView(convertView);
        builderSingle.setPositiveButton(context.getString(R.string.alert_dialog_ok_label), null);
        final AlertDialog alertDialog = builderSingle.create();

        //lead convert check
        TblMenusDao dao = new TblMenusDao(context);
        // Looked up even for projects that never show the convert action. The result is captured
        // by the click handler below.
        String menuPresent = dao.isMenuPresent(47, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        // Same lead condition and conversion steps as convertView, except that on success this
        // AlertDialog is dismissed instead of the tabbed dialog.
        if (projects.getProjectId() == 444 && projects.getProjectName().contains("Geocycle")) {
            if (store.getStoreChannel().equalsIgnoreCase("Lead") && store.getStoreChannelId() == 1) {
                convertView.findViewById(R.id.tv_convert).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.tv_convert).setOnClickListener(view -> {
                    if (store.getMobileNo().isEmpty() || store.getMobileNo().equalsIgnoreCase("NA")
                            || store.getStoreEmail().isEmpty() || store.getOwnerName().isEmpty()
                            || !store.getStoreCategory().equalsIgnoreCase("Sample Analysed")) {
                        // The AlertDialog is passed in so that choosing Update in showUpdateDialog
                        // also closes this detail dialog.
                        showUpdateDialog(alertDialog, context, store, menuPresent);
                    } else {
                        TblStoreImage tblStoreImage = new TblStoreImage(store.getStoreId(), store.getImagePath(), CurrentUserDetails.getGpsLocation());
                        tblStoreImage.setStoreName(store.getStoreName());
                        tblStoreImage.setStoreMobile(store.getMobileNo());
                        tblStoreImage.setStoreAddress(store.getStoreAddress());
                        tblStoreImage.setStoreEmail(store.getStoreEmail());
                        tblStoreImage.setOwnerName(store.getOwnerName());
                        tblStoreImage.setStoreImage(store.getImagePath());
                        if (store.getImagePath().contains("data:image/jpeg;base64,")) {
                            tblStoreImage.setGpsLocation(CurrentUserDetails.getGpsLocation());
                        } else {
                            tblStoreImage.setGpsLocation(store.getStoreGps());
                        }
                        tblStoreImage.setStoreModify(1);
                        tblStoreImage.setApprovalRequired(projects.getModifyOutletApprovalRequired());
                        tblStoreImage.setStoreChannel("Project");
                        tblStoreImage.setStoreChannelId(2);
                        tblStoreImage.setStoreCategory(store.getStoreCategory());
                        tblStoreImage.setStoreCategoryId(store.getStoreCategoryId());
                        tblStoreImage.setStoreClassification(store.getStoreClassification());
                        tblStoreImage.setStoreClassificationId(store.getStoreClassificationId());
                        tblStoreImage.setParentId(store.getParentId());
                        tblStoreImage.setDetectedText("");
                        tblStoreImage.setMatchPercentage(0.0F);
                        TblStoreImageDao tblStoreImageDao = new TblStoreImageDao(context);
                        tblStoreImageDao.insertUpdate(tblStoreImage);
                        StoreSelectionActivity.getInstance().callConvertApi();
                        TblStoresDao tblStoresDao = new TblStoresDao(context);
                        tblStoresDao.updateStore(tblStoreImage);
                        TblMenusDao tblMenusDao = new TblMenusDao();
                        tblMenusDao.updateMappedStoreList(tblStoreImage.getStoreId(), CurrentUserDetails.getProjectId(), 1);
                        TblMarketActivityDao tblMarketActivityDao = new TblMarketActivityDao();
                        tblMarketActivityDao.updateMappedStoreList(store.getStoreId(), CurrentUserDetails.getProjectId(), 1);
                        StoreSelectionActivity.getInstance().updateConvertedStoreDetails(store.getStoreId());
                        alertDialog.dismiss();
                    }
                });
            }
        }
        // The cursor is closed only after the norm table has been built from it. No handler reads
        // the cursor later.
        cursor.close();
        return alertDialog;
    }

    /**
     * Hides the image label and value rows when the project's store front image flag equals 2, and
     * leaves them as they are for any other value.
     */
    private static void modificationBasedOnStoreFrontImageFlag(TblProjects projects, View convertView) {
        if (projects.getStoreFrontImageFlag() == 2) {
            convertView.findViewById(R.id.store_image).setVisibility(View.GONE);
            convertView.findViewById(R.id.store_image2).setVisibility(View.GONE);
        }
    }

    /**
     * Builds and shows at once a simple preview dialog with an OK button.
     * setImageFromBitmapEncodedString decides how the image is loaded.
     */
    public static void createImagePreviewDialogue(String storeImage, final Context context, final String storeImagePattern, final String serverMAFolder) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.image));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View convertView = inflater.inflate(R.layout.image_preview_dialog, null);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imagePreview);
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
        TextView notAvailableText = (TextView) convertView.findViewById(R.id.no_image_preview);
        setImageFromBitmapEncodedString(
                storeImage,
                imageView,
                progressBar,
                notAvailableText,
                context,
                storeImagePattern,
                serverMAFolder);

        builder.setView(convertView);
        builder.setPositiveButton(context.getString(R.string.alert_dialog_ok_label), null);
        builder.show();
    }

    public static void createImagePreviewDialogueWithZoomFunctionality(
            String storeImage,
            final Context context,
            final String storeImagePattern,
            final String serverMAFolder) {

        // Shows the image through ImagePreviewDialogFragment. The context is cast to
        // FragmentActivity to reach its fragment manager, so any other context type fails with a
        // ClassCastException.
        ImagePreviewDialogFragment customDialogFragment = new ImagePreviewDialogFragment();
        customDialogFragment.setImageUri(storeImage);

        // Show the custom dialog fragment
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        customDialogFragment.show(fragmentManager, "ImagePreviewDialogFragment");
        // Logs the image path at error level under the tag "xxx" each time the preview opens.
        Log.e("xxx", "createImagePreviewDialogueWithZoomFunctionality: " + storeImage);
    }

    /**
     * Chooses a loader from the string. If it carries the data:image/jpeg;base64, prefix and
     * ".jpg", it is loaded from a file in the app directory named by storeImagePattern. If it has
     * the prefix and ".mp4", it shows a thumbnail that opens the video. Any other non-empty string
     * goes to Glide. A null or empty string changes nothing. serverMAFolder is not read.
     */
    public static void setImageFromBitmapEncodedString(final String imageString, final ImageView imageView,
                                                       final ProgressBar progressBar, final TextView noImage,
                                                       final Context context, String storeImagePattern,
                                                       final String serverMAFolder) {
        // The ".jpg" check comes first, so a string containing both ".jpg" and ".mp4" is treated
        // as a still image.
        if (imageString != null && imageString.contains("data:image/jpeg;base64,") && imageString.contains(".jpg")) {
            progressBar.setVisibility(View.GONE);

            if (imageString.contains(".jpg")) {
                // Drops the first 23 characters, the length of "data:image/jpeg;base64,", which
                // leaves the file name when the prefix starts the string. For example,
                // "data:image/jpeg;base64,IMG_1.jpg" gives "IMG_1.jpg".
                String convertedStringForURI = imageString.substring(23, imageString.length());

                try {
                    File file = new File(Gac.getInstance()
                            .getApplicationContext()
                            .getDir(storeImagePattern, Context.MODE_PRIVATE), convertedStringForURI);
                    Uri uri = Uri.fromFile(file);
                    imageView.setImageURI(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String convertedStringForByte = imageString.substring(22, imageString.length() - 1);
                try {
                    byte[] decodedString = Base64.decode(convertedStringForByte, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imageView.setImageBitmap(decodedByte);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            imageView.setVisibility(View.VISIBLE);
        } else if (imageString != null && imageString.contains("data:image/jpeg;base64,") && imageString.contains(".mp4")) {
            progressBar.setVisibility(View.GONE);

            if (imageString.contains(".mp4")) {
                String convertedStringForURI = imageString.substring(23, imageString.length());

                try {
                    File file = new File(Gac.getInstance().getApplicationContext().getDir(storeImagePattern, Context.MODE_PRIVATE), convertedStringForURI.replace(".mp4", ".jpg"));
                    Uri uri = Uri.fromFile(file);
                    imageView.setImageURI(uri);
                    // Tapping the thumbnail opens VideoPreviewActivity with two absolute paths: a
                    // video file inside a folder named after the entry, and the matching
                    // thumbnail.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> strings = new LinkedList<>();
                            strings.add("/data/user/0/com.syvivik/app_MA_Images/" + convertedStringForURI + "/VIDEO_.mp4");
                            strings.add("/data/user/0/com.syvivik/app_MA_Images/" + convertedStringForURI.replace(".mp4", ".jpg"));
                            VideoPreviewActivity.startActivity(context, strings.get(0), strings.get(1));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String convertedStringForByte = imageString.substring(22, imageString.length() - 1);
                try {
                    byte[] decodedString = Base64.decode(convertedStringForByte, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imageView.setImageBitmap(decodedByte);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            imageView.setVisibility(View.VISIBLE);
        } else if (imageString != null && imageString.length() > 0) {
            // The network is checked before Glide is asked to load. Offline, the no-network
            // message replaces the image and no request is made.
            if (Gac.getInstance().isNetworkAvailable()) {
                Glide.with(context).load(imageString).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        noImage.setText(R.string.network_connection_error_message);
                        noImage.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        // Returning false lets Glide continue its normal failure handling on the
                        // target. The views were already switched to the error message above.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // The progress bar is hidden only once the resource arrives. Returning
                        // false lets Glide put the image into the ImageView.
                        return false;
                    }
                }).into(imageView);
            } else {
                progressBar.setVisibility(View.GONE);
                noImage.setText(R.string.no_network_connection);
                noImage.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces any GPS alert that is showing with a new, non-cancelable one. OK closes it and
     * opens the system location settings. With a null context, the old alert is still dismissed
     * but no new one is shown.
     */
    public static void showGPSAlert(String message, final Context context) {

        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        if (context != null) {
            gpsDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.no_location_access)
                    .setMessage(message).setCancelable(false)
                    .setPositiveButton(context.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                // The alert is cancelled before settings open, so it is not left
                                // behind when the user comes back.
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent callGPSSettingIntent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    context.startActivity(callGPSSettingIntent);
                                }
                            }).show();
        }
    }

    /**
     * Dismisses the tracked GPS alert if it is showing. Any exception from the dismiss is caught
     * and printed, so callers can run this at any time. The context argument is not read, and the
     * static reference is kept after dismissal.
     */
    public static void cancelGPSAlert(Context context) {

        try {
            if (gpsDialog != null && gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a non-cancelable remarks dialog for deleting an outlet, and the caller must show it.
     * Submit needs non-empty remarks. It stores the request locally, starts a background sync of
     * outlet deletions, closes the dialog and shows a success alert straight away, without waiting
     * for the sync. Cancel only closes the dialog.
     */
    public static Dialog createStoreDeletionDialog(final Context context, final StoreDetail store) {

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ( dialog.findViewById(R.id.action_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty remarks keep the dialog open with a toast, and nothing is saved.
                String remarks = ((EditText) dialog.findViewById(R.id.dialog_edit_text)).getText().toString();
                if (remarks == null || remarks.length() == 0) {
                    Toast.makeText(context, context.getString(R.string.please_enter_remarks_before_submitting), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The request is saved locally first, so the sync started next has data to send.
                DeleteOutletDao deleteOutletDao = new DeleteOutletDao();
                deleteOutletDao.insertUpdateData(remarks, store);

                Uploadable uploader = new Uploadable() {
                    @Override
                    public boolean sendLocalDataOnServer() {
                        Sync.getInstance().syncOutboundOutletDeletion(context);
                        return true;
                    }
                };
                // The task is started and the dialog closes immediately. The alert that follows
                // reports the local save, not the upload.
                AsyncUploadDataUtil task = new AsyncUploadDataUtil(context, uploader);
                task.execute("");
                dialog.dismiss();
                UiUtil.createAlertDialog(context,
                        context.getString(R.string.ok),
                        context.getString(R.string.deletion_request_saved_successfully));
            }
        });

        (dialog.findViewById(R.id.action_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * Returns a full-screen, white, non-cancelable loader showing dialogMessage. It is gravitated
     * to the end edge and uses the dialog_animation style. The caller must show it and dismiss it,
     * because nothing else closes it.
     */
    public static Dialog createLoader(Context context, String dialogMessage) {

        Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loader_dialog);
        // The window is sized to fill the screen after the content is set. The end gravity and
        // animation then apply to that full-screen window.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        // Set the animation
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialog_msg)).setText(dialogMessage);

        return dialog;
    }

    /**
     * Shows at once a non-cancelable message whose submit button, relabelled "Connect", closes it
     * and opens the system wireless settings. That button is the only control given a listener
     * here.
     */
    public static void createNetworkConnectDialog(final Context context, String message) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ((TextView) dialog.findViewById(R.id.info_msg)).setText(message);
        ((TextView) dialog.findViewById(R.id.action_submit)).setText("Connect");
        ((TextView) dialog.findViewById(R.id.action_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed before the settings screen is opened.
                context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });

        dialog.show();
    }

    /**
     * Shows at once a two-button prompt whose actions depend on requestFromActivity. With 1, the
     * context must be UserReferenceImageActivity: the positive button takes a photo and cancel
     * finishes the activity. With 2, the context must be AttendanceActivityNew: the positive
     * button takes a photo using isBackFacePhoto. Any other value makes both buttons only close
     * the dialog.
     */
    public static void showConfirmationDialog(final Context context,
                                              String header,
                                              String positiveMsg,
                                              String negativeMsg,
                                              int requestFromActivity,
                                              boolean isBackFacePhoto) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView info = (TextView) dialog.findViewById(R.id.info_msg);
        TextView okay = (TextView) dialog.findViewById(R.id.action_submit);
        okay.setText(positiveMsg);
        okay.setTextColor(context.getResources().getColor(R.color.blue_selection));
        TextView cancel = (TextView) dialog.findViewById(R.id.action_cancel);
        cancel.setText(negativeMsg);
        info.setText(header);

        // Cancel finishes the screen only for request 1. For request 2 or any other value,
        // cancelling just closes the prompt.
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            if (requestFromActivity == 1) {
                ((UserReferenceImageActivity) context).finish();
            }

        });

        okay.setOnClickListener(view -> {
            dialog.dismiss();
            // A context that is not the activity expected for the given value makes the cast throw
            // when the button is tapped.
            switch (requestFromActivity) {
                case 1:
                    ((UserReferenceImageActivity) context).doTakePhoto();
                    break;
                case 2:
                    ((AttendanceActivityNew) context).doTakePhoto(isBackFacePhoto);
                    break;
            }
        });

        dialog.show();
    }

    /**
     * Shows at once a prompt asking for missing lead details. Update closes the prompt and the
     * given AlertDialog, then opens the modify-outlet screen through the activity singleton that
     * matches the context type. A context that is neither activity only gets both dialogs closed.
     * Cancel closes only the prompt.
     */
    public static void showUpdateDialog(AlertDialog alertDialog, Context context, StoreDetail storeInfo, String menuPresent) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_view);
        dialog.setCancelable(false);
        dialog.setTitle("Alert");
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView info = dialog.findViewById(R.id.info_msg);
        TextView okay = dialog.findViewById(R.id.action_submit);
        okay.setText("Update");
        okay.setTextColor(context.getResources().getColor(R.color.blue_selection));
        TextView cancel = dialog.findViewById(R.id.action_cancel);
        cancel.setText("Cancel");
        info.setText("Please update all mandatory information to convert this lead to project.");

        cancel.setOnClickListener(view -> dialog.dismiss());

        // The prompt and the calling detail dialog are both dismissed before the modify screen
        // starts, so neither is left over it.
        okay.setOnClickListener(view -> {
            dialog.dismiss();
            alertDialog.dismiss();
            if (context instanceof StoreSelectionActivity) {
                StoreSelectionActivity.getInstance().startModifyOutletActivity(storeInfo, menuPresent);
            } else if (context instanceof MarketWorkingStoreActivity) {
                MarketWorkingStoreActivity.getInstance().startModifyOutletActivity(storeInfo, menuPresent);
            }
        });

        dialog.show();
    }

    /**
     * Handles a tab tap. The value passed as position is used directly as a category key. 4 opens
     * the norm panels. Any other value collapses those panels and shows that key's lines, or an
     * empty list when the key has none.
     */
    @Override
    public void OnItemClick(int position) {
        // A new layout manager is set on every tap, which resets the detail list's scroll
        // position.
        outletDetailRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        if (position == 4) {
            // With more than three tabs, the bar is scrolled so that its last tab is in view
            // before the norm panels open.
            if (totalCategoryListSize > 3) {
                categoryWiseRecyclerView.scrollToPosition(totalCategoryListSize - 1);
            }
            createNorms();
        } else {
            if (position == 1) {
                //scroll to category when category item is clicked
                categoryWiseRecyclerView.scrollToPosition(0);
            }
            outletDetailRecyclerView.setVisibility(View.VISIBLE);
            // Both panels are collapsed back to their closed look so a later return to tab 4
            // starts closed. The guards stop null views from being touched when a panel was never
            // set up.
            if (availNormsPresent) {
                availLLayout.setBackgroundResource(R.drawable.gradient_curved_border_white_background);
                availability.setVisibility(View.GONE);
                availNormsRecycler.setVisibility(View.GONE);
                availExpandArrowUp.setVisibility(View.VISIBLE);
                availExpandArrowDown.setVisibility(View.GONE);

                searchBarForAvailNorms.setVisibility(View.GONE);
                availNormsRecycler.setVisibility(View.GONE);
                availableNormsResultNotFound.setVisibility(View.GONE);
            }
            if (facingNormsPresent) {
                facingLLayout.setBackgroundResource(R.drawable.gradient_curved_border_white_background);
                facingNorms.setVisibility(View.GONE);
                facingNormsRecycler.setVisibility(View.GONE);
                facingExpandArrowUp.setVisibility(View.VISIBLE);
                facingExpandArrowDown.setVisibility(View.GONE);

                searchBarForFacingNorms.setVisibility(View.GONE);
                facingNormsRecycler.setVisibility(View.GONE);
                facingNormsResultNotFound.setVisibility(View.GONE);
            }
            // A category with no lines gets a fresh empty list, so the adapter never receives null
            // here.
            if (categoryWiseOutletInfo.get(position) != null) {
                categoryWiseOutletDetailsAdapter = new CategoryWiseOutletDetailsAdapter(mContext, categoryWiseOutletInfo.get(position), projects);
            } else {
                categoryWiseOutletDetailsAdapter = new CategoryWiseOutletDetailsAdapter(mContext, new ArrayList<>(), projects);
            }
            outletDetailRecyclerView.setAdapter(categoryWiseOutletDetailsAdapter);
        }
    }

    /**
     * Hides the detail list and shows a header for each norm panel that has data. Tapping a header
     * toggles its panel. Opening clears the search box, shows the search bar and full list, and
     * attaches a watcher that filters as the user types. Closing hides the bar, the list and the
     * not-found text, and resets searchText.
     */
    private void createNorms() {
        outletDetailRecyclerView.setVisibility(View.GONE);
        if (availNormsPresent) {
            availability.setVisibility(View.VISIBLE);

            availability.setOnClickListener(view -> {
                // A hidden search bar is taken to mean the panel is closed, so it also serves as
                // the open or closed flag for this toggle.
                if (searchBarForAvailNorms.getVisibility() == View.GONE) {
                    searchAvailabilityNorms.setText((""));
                    availLLayout.setBackgroundResource(R.drawable.white_background);
                    availExpandArrowUp.setVisibility(View.GONE);
                    availExpandArrowDown.setVisibility(View.VISIBLE);

                    searchBarForAvailNorms.setVisibility(View.VISIBLE);
                    availNormsRecycler.setVisibility(View.VISIBLE);
                    // A new layout manager and a new adapter over the full "4-0" list are created
                    // on every open, so the panel always starts unfiltered.
                    LinearLayoutManager availableLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    availNormsRecycler.setLayoutManager(availableLayoutManager);
                    outletNormsDetailsAdapter = new OutletNormsDetailsAdapter(mContext, outletAllNormsDetailsMap.get("4-0"), projects);
                    availNormsRecycler.setAdapter(outletNormsDetailsAdapter);

                    // A watcher is added each time the panel opens. The text is cleared before it
                    // is attached, so that clear does not trigger filtering.
                    searchAvailabilityNorms.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // normsCategory is set before filtering, so
                            // loadProductAccordingToFilter updates the availability views. The
                            // facing watcher sets it to 1.
                            normsCategory = 0;
                            searchText = editable.toString();
                            loadProductAccordingToFilter(searchText, outletAllNormsDetailsMap.get("4-0"));
                        }
                    });

                } else {
                    availLLayout.setBackgroundResource(R.drawable.gradient_curved_border_white_background);
                    availExpandArrowUp.setVisibility(View.VISIBLE);
                    availExpandArrowDown.setVisibility(View.GONE);

                    searchBarForAvailNorms.setVisibility(View.GONE);
                    availNormsRecycler.setVisibility(View.GONE);
                    availableNormsResultNotFound.setVisibility(View.GONE);
                    searchText = "";
                }
            });
        }

        if (facingNormsPresent) {
            facingNorms.setVisibility(View.VISIBLE);

            facingNorms.setOnClickListener(view -> {
                if (searchBarForFacingNorms.getVisibility() == View.GONE) {
                    searchFacingNorms.setText((""));
                    facingLLayout.setBackgroundResource(R.drawable.white_background);
                    facingExpandArrowUp.setVisibility(View.GONE);
                    facingExpandArrowDown.setVisibility(View.VISIBLE);

                    searchBarForFacingNorms.setVisibility(View.VISIBLE);
                    facingNormsRecycler.setVisibility(View.VISIBLE);
                    LinearLayoutManager facingLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    facingNormsRecycler.setLayoutManager(facingLayoutManager);
                    // This shares the outletNormsDetailsAdapter field with the availability panel.
                    // The field ends up holding whichever adapter was created last.
                    outletNormsDetailsAdapter = new OutletNormsDetailsAdapter(mContext, outletAllNormsDetailsMap.get("4-1"), projects);
                    facingNormsRecycler.setAdapter(outletNormsDetailsAdapter);
                    searchFacingNorms.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // searchText is shared with the availability panel, and the last
                            // watcher to fire wins.
                            searchText = editable.toString();
                            normsCategory = 1;
                            loadProductAccordingToFilter(searchText, outletAllNormsDetailsMap.get("4-1"));
                        }
                    });
                } else {
                    facingLLayout.setBackgroundResource(R.drawable.gradient_curved_border_white_background);
                    facingExpandArrowUp.setVisibility(View.VISIBLE);
                    facingExpandArrowDown.setVisibility(View.GONE);

                    searchBarForFacingNorms.setVisibility(View.GONE);
                    facingNormsRecycler.setVisibility(View.GONE);
                    facingNormsResultNotFound.setVisibility(View.GONE);
                    searchText = "";
                }
            });
        }
    }

    /**
     * Filters "name=value" norm lines by whether the name part contains the search text, ignoring
     * case, and updates the panel chosen by normsCategory. No match shows the not-found text.
     * Empty text restores the full list.
     */
    private void loadProductAccordingToFilter(String searchText, ArrayList<String> normsList) {
        HashMap<String, ArrayList<String>> searchedProducts = new HashMap<>();
        if (!searchText.equals("")) {
            ArrayList<String> searchedList = new ArrayList<>();
            for (String norms : normsList) {
                // Only the text before the first "=" is matched. For example, "Cola 500ml=6"
                // matches "cola" or "500", but "6" does not match it through its value.
                String normsText = norms.split("=")[0].toLowerCase();
                if (normsText.contains(searchText.toLowerCase())) {
                    searchedList.add(norms);
                }
            }
            // A new adapter over the matched lines is set for each change in the search text. The
            // temporary map only holds the list under the panel's key.
            if (!searchedList.isEmpty()) {
                if (normsCategory == 0) {
                    availNormsRecycler.setVisibility(View.VISIBLE);
                    availableNormsResultNotFound.setVisibility(View.GONE);
                    searchedProducts.put("4-0", searchedList);
                    outletNormsDetailsAdapter = new OutletNormsDetailsAdapter(mContext, searchedProducts.get("4-0"), projects);
                    availNormsRecycler.setAdapter(outletNormsDetailsAdapter);
                } else {
                    facingNormsRecycler.setVisibility(View.VISIBLE);
                    facingNormsResultNotFound.setVisibility(View.GONE);
                    searchedProducts.put("4-1", searchedList);
                    outletNormsDetailsAdapter = new OutletNormsDetailsAdapter(mContext, searchedProducts.get("4-1"), projects);
                    facingNormsRecycler.setAdapter(outletNormsDetailsAdapter);
                }
                // This acts on whichever adapter was just set, for the panel chosen by
                // normsCategory.
                outletNormsDetailsAdapter.notifyDataSetChanged();
            } else {
                if (normsCategory == 0) {
                    availNormsRecycler.setVisibility(View.GONE);
                    availableNormsResultNotFound.setVisibility(View.VISIBLE);
                } else {
                    facingNormsRecycler.setVisibility(View.GONE);
                    facingNormsResultNotFound.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Empty search text brings back the panel's full list from outletAllNormsDetailsMap
            // and hides the not-found text.
            if (normsCategory == 0) {
                availNormsRecycler.setVisibility(View.VISIBLE);
                availableNormsResultNotFound.setVisibility(View.GONE);
                outletNormsDetailsAdapter = new OutletNormsDetailsAdapter(mContext, outletAllNormsDetailsMap.get("4-0"), projects);
                availNormsRecycler.setAdapter(outletNormsDetailsAdapter);
            } else {
                facingNormsRecycler.setVisibility(View.VISIBLE);
                facingNormsResultNotFound.setVisibility(View.GONE);
                outletNormsDetailsAdapter = new OutletNormsDetailsAdapter(mContext, outletAllNormsDetailsMap.get("4-1"), projects);
                facingNormsRecycler.setAdapter(outletNormsDetailsAdapter);
            }
            outletNormsDetailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when the project id is 185, 186 or 188 and the project name contains the HAWKEYE
     * constant, which is case-sensitive. Callers use it to choose the label for the client store
     * code.
     */
    private boolean isHawkeyeProject(TblProjects projects) {
        return ((projects.getProjectId() == 185 ||
                projects.getProjectId() == 186 ||
                projects.getProjectId() == 188) &&
                projects.getProjectName().contains(HAWKEYE));
    }

    /**
     * Returns NA for a null or empty string and the string itself otherwise. For example, null
     * gives "NA" and "Zone 1" stays "Zone 1".
     */
    private String stringNullSafeDataUtil(String data) {
        return data != null && data.length() > 0 ? data : NA_STRING;
    }
}
