/*
 * Shows a store's POP items grouped under campaigns in an expandable list. The user can filter the
 * list by product category, product and search text, give a campaign a reason, or mark the whole
 * visit as not done with a reason, and then finish the visit. onAttach must run first to set
 * mListener. onCreate then calls fetchPopList, which builds the campaign-to-POP map and the
 * adapter that onCreateView binds through selectPOS or checkBoxListener. The filters rebuild the
 * shared tempExpandableListTitle and expandableListDetail through getFilteredPopList. reportPos
 * opens the detail fragment, which reads getPopObj and writes back through savePopObj, and
 * finishing writes popList, the campaign reasons and the visit through local DAOs before starting
 * an upload.
 */
package com.syvivik.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.syvivik.Interface.MerchandisingActivityInterface;
import com.syvivik.R;
import com.syvivik.activity.MerchandisingVisitActivityNew;
import com.syvivik.activity.OutletKpi;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.adapter.CustomReasonAdapter;
import com.syvivik.adapter.ExpandableListAdapter;
import com.syvivik.adapter.ReasonAdapter;
import com.syvivik.database.MultiplePopImageModel;
import com.syvivik.database.PernoAssetTrackingDao;
import com.syvivik.database.TblCampaign;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblMerchandisingVisitPop;
import com.syvivik.database.TblPop;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.dao.MerchandisingVisitCampaignDao;
import com.syvivik.database.dao.TblCampaignDao;
import com.syvivik.database.dao.TblCampaignPopDao;
import com.syvivik.database.dao.TblCampaignStoreDao;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.database.dao.TblMerchandisingVisitPopDao;
import com.syvivik.database.dao.TblPlannedStoreDao;
import com.syvivik.database.dao.TblPopDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblReasonDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.model.DialogListModel;
import com.syvivik.model.NewBrandAssetModel;
import com.syvivik.model.PernoAssetTrackingModel;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DialogUtil;
import com.syvivik.util.LinearLayoutManager;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.UiUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click handler for the category, product and finish buttons, as the ReasonSelected
 * callback for the not-done reason list, and as the MerchandisingActivityInterface callback target
 * that the list adapter receives as "this" (reportPos, createPopDetailDialogue, addCampaignReason,
 * removeCampaignReason, createImagePreview).
 */
public class MerchandisingPopListFragment extends Fragment implements View.OnClickListener, MerchandisingActivityInterface.ReasonSelected, MerchandisingActivityInterface {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String STORE_NAME = "STORE_NAME";
    private static final String STORE_ID = "STORE_ID";
    private View rootView;
    /**
     * Nothing in this class changes campaignId from 0. It is only passed to the category and
     * product list queries.
     */
    private int campaignId;
    /**
     * productCategoryId and productId hold the active filter ids, where 0 means no filter.
     * ItemClickListener sets them and getFilteredPopList reads them.
     */
    private int productCategoryId;
    private int productId;
    private TextView categoryTextLabel;
    private LinearLayout popFilter;
    private TextView productTextLabel;
    private ExpandableListView expandableListView;
    private TextView emptyListView;
    private ExpandableListAdapter expandableListAdapter;
    private ActionBar actionBar;
    /**
     * Maps each visible campaign to the POPs shown under it, keyed by the TblCampaign objects
     * themselves. fetchPopList and getFilteredPopList rebuild it. savePopObj, setNewAddedPopList
     * and deleteAlreadyAddedPop edit its lists in place.
     */
    private HashMap<TblCampaign, List<TblPop>> expandableListDetail;
    /**
     * Full campaign list for the store, loaded once while it is still null: the store's campaigns,
     * then the result of fetchOthers. getFilteredPopList always starts from this list, not from
     * the filtered one.
     */
    private List<TblCampaign> expandableListTitle;
    /**
     * Every POP for the store, loaded once. It is the source for all filtering and for the
     * deployed checks. At finish it is saved after popListToRemove has been taken out of it.
     */
    private List<TblPop> popList;
    private TblPopDao popDao;
    private String storeName;
    private String searchText = "";
    /**
     * True when the list should be replaced by the empty-list message. The placeholder helpers and
     * getFilteredPopList set it, and invalidateOptionMenu reads it.
     */
    private boolean noPop = false;
    /**
     * Counts groups that received the no-POP placeholder. selectPOS and getFilteredPopList reset
     * it to 0.
     */
    private int noFilter = 0;
    /**
     * Number of list entries placed into groups by fetchPopList. It is compared with
     * deployedPosm.size() to decide whether the finish button is enabled.
     */
    private int popCount = 0;
    /**
     * groupPosition and popPosition index into tempExpandableListTitle and into that group's list.
     * They stay -1 until reportPos sets them, so getPopObj, savePopObj and setNewAddedPopList need
     * reportPos to have run first.
     */
    private int groupPosition = -1;
    private int popPosition = -1;
    private int selectedStoreId;
    private Button buttonFinish;
    /**
     * Distinct pop ids counted as handled, either because they have a saved visit or because their
     * campaign has an active reason. Only its size is compared, so ids are added only when absent.
     */
    private List<Integer> deployedPosm = new ArrayList<>();
    /**
     * While this is true and popCount exceeds deployedPosm.size(), selectPOS and the reason
     * dialogs dim the finish button and make it unclickable.
     */
    private boolean allPosmMandatory = false;
    /**
     * Boolean wrappers that record whether a category or product filter is active. selectPOS uses
     * them to restore the highlight on the filter labels.
     */
    private Boolean productCategory = false;
    private Boolean product = false;
    /**
     * Created in onCreate. Every save path uses it to write popList with
     * insertUpdateVisitPopLocal.
     */
    private TblMerchandisingVisitPopDao objVisitPopDao;
    // reason
    private CheckBox noMerchandisingCheckBox;
    /**
     * The reason views below form the not-done section. onCreateView wires them only when the
     * project's getNoStoreFrontImage() is not 0.
     */
    private TextView selectReasonTextView;
    private RecyclerView noMerchandisingReasonRecyclerView;
    private ReasonAdapter notDoneReasonAdapter;
    /**
     * Loaded with fetchReasonList(1) only in the not-done branch of onCreateView, so it stays null
     * when that section is hidden. selectReason indexes it by adapter position.
     */
    private List<TblReason> notDoneReasonList;
    private LinearLayout noMerchandisingDoneView;
    private TextView selectedReasonTextView;
    private ImageView infoImageView;
    private EditText etSearchText;
    private ImageView clearSearchIcon;
    private TblProjects project;
    private OnFragmentInteractionListener mListener;
    private boolean isMGBSTore;
    /**
     * productCategoryIdList and productIdList hold the category and product ids of the POPs that
     * matched the last getFilteredPopList run. While search text is present they narrow the filter
     * dialogs.
     */
    private List<Integer> productCategoryIdList;
    private List<Integer> productIdList;
    /**
     * The campaigns currently visible, in the same order as the adapter groups. getFilteredPopList
     * clears and refills it in place, and the reason dialogs index it with the adapter's group
     * position.
     */
    private List<TblCampaign> tempExpandableListTitle;
    /**
     * POPs of campaigns that were given a reason. Before each save they are removed from popList,
     * so no visit rows are written for them. removeCampaignReason takes them back out of this
     * list.
     */
    private List<TblPop> popListToRemove = new ArrayList<>();
    /**
     * Builder for the campaign reason dialogs. The choice and cancel handlers reset it to null.
     */
    private AlertDialog.Builder alertDialog;
    /**
     * Working visit record for the POP open in the detail screen. getPopObj builds it lazily,
     * getObj copies it, savePopObj commits it, and clearPopObj drops it.
     */
    private TblMerchandisingVisitPop selectedPop;
    /**
     * One record per POP added through setNewAddedPopList, dropped again by deleteAlreadyAddedPop.
     * It is inserted only on the save paths for projects 185, 188 and 162.
     */
    private List<PernoAssetTrackingModel> newPernoAssetTrackingModelList = new ArrayList<>();

    /**
     * Brand assets added from the detail screen, merged without duplicates. It is shared with the
     * adapter and exposed by getNewAddedBrandAssetList.
     */
    private List<NewBrandAssetModel> newLyAddedBrandAssetList = new ArrayList<>();

    // Filters the POP list as the search text changes
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // The input is trimmed, so the clear icon appears only when the text has at least one
            // non-space character.
            String text = editable.toString().trim();
            if (text.length() > 0) {
                clearSearchIcon.setVisibility(View.VISIBLE);
            } else {
                clearSearchIcon.setVisibility(View.INVISIBLE);
            }
            // The filter is rebuilt only when the trimmed text differs from the last applied text.
            // For example, typing a trailing space after "stand" trims back to "stand" and skips
            // the rebuild.
            if (!searchText.equals(text)) {
                searchText = text;
                expandableListAdapter.setSearchText(text);
                // getFilteredPopList must run before setExpandableListTitle, because it refills
                // tempExpandableListTitle. A group position of -1 clears any open group in the
                // adapter.
                expandableListAdapter.setExpandableListDetail(getFilteredPopList(text));
                expandableListAdapter.setExpandableListTitle(tempExpandableListTitle);
                expandableListAdapter.setGroupPosition(-1);
                expandableListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }
    };

    public MerchandisingPopListFragment() {
        // Required empty public constructor
    }

    /**
     * The store name and id go into the fragment arguments, which Android keeps when it recreates
     * the fragment. onCreate reads them back.
     */
    public static MerchandisingPopListFragment newInstance(String storeName, int selectedStoreId) {
        MerchandisingPopListFragment fragment = new MerchandisingPopListFragment();
        Bundle args = new Bundle();
        args.putString(STORE_NAME, storeName);
        args.putInt(STORE_ID, selectedStoreId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle("");
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            if (actionBar.isShowing()) {
                actionBar.hide();
            }
        }

        if (getArguments() != null) {
            storeName = getArguments().getString(STORE_NAME);
            selectedStoreId = getArguments().getInt(STORE_ID);
        }

        // mListener is already set here because onAttach runs before onCreate. After the early
        // return, objVisitPopDao, popDao and the adapter stay unset.
        if (mListener.getMerchandisingObj() == null) {
            getActivity().finish();
            return;
        }
        objVisitPopDao = new TblMerchandisingVisitPopDao(getActivity());
        product = productCategory = false;
        campaignId = 0;
        productCategoryId = 0;
        productId = 0;
        popDao = new TblPopDao();
        // isMGBSTore makes both finishing and the back-key check first require isFacingCaptured.
        isMGBSTore = (new TblCampaignStoreDao()).isMGBStore(selectedStoreId);
        productCategoryIdList = new ArrayList<>();
        productIdList = new ArrayList<>();
        fetchPopList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_merchandising_pop_list, container, false);

        categoryTextLabel = (TextView) rootView.findViewById(R.id.select_product_category_button);
        popFilter = (LinearLayout) rootView.findViewById(R.id.filter);
        categoryTextLabel.setOnClickListener(this);
        productTextLabel = (TextView) rootView.findViewById(R.id.select_product_button);
        productTextLabel.setOnClickListener(this);
        categoryTextLabel.setText(mListener.getProjectDetail().getProductCategoryLabel());
        productTextLabel.setText(mListener.getProjectDetail().getProductsLabel());

        buttonFinish = (Button) rootView.findViewById(R.id.merchandising_pop_save_finish);
        buttonFinish.setOnClickListener(this);

        emptyListView = (TextView) rootView.findViewById(R.id.empty_list_message);
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
        noMerchandisingDoneView = (LinearLayout) rootView.findViewById(R.id.no_activity_done_layout);
        noMerchandisingCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox_merchandising_done);
        selectReasonTextView = (TextView) rootView.findViewById(R.id.select_reason_button);
        selectedReasonTextView = (TextView) rootView.findViewById(R.id.reason);
        noMerchandisingReasonRecyclerView = (RecyclerView) rootView.findViewById(R.id.reasonNotDone);
        infoImageView = (ImageView) rootView.findViewById(R.id.info_action);
        etSearchText = (EditText) rootView.findViewById(R.id.et_searchText);
        clearSearchIcon = (ImageView) rootView.findViewById(R.id.clear_search_text);

        // When getNoStoreFrontImage() is 0, the not-done section is hidden and none of its
        // listeners or reason list is set up.
        if (mListener.getProjectDetail().getNoStoreFrontImage() == 0) {
            noMerchandisingDoneView.setVisibility(View.GONE);
        } else {
            noMerchandisingCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkBoxListener(isChecked);
                }
            });

            //reason not done
            selectReasonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggles the reason list open or closed. While the list is open, the
                    // chosen-reason text is hidden and the arrow points up. The adapter is given
                    // type 1, matching what selectReason accepts, and the current reason id before
                    // it is shown.
                    if (notDoneReasonList.size() > 0) {

                        notDoneReasonAdapter.setReasonType(1);
                        notDoneReasonAdapter.setReasonId(mListener.getMerchandisingObj().getReasonId());
                        if (noMerchandisingReasonRecyclerView.getVisibility() == View.VISIBLE) {
                            noMerchandisingReasonRecyclerView.setVisibility(View.GONE);
                            selectedReasonTextView.setVisibility(View.VISIBLE);
                            selectReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                        } else {
                            noMerchandisingReasonRecyclerView.setVisibility(View.VISIBLE);
                            notDoneReasonAdapter.notifyDataSetChanged();
                            selectedReasonTextView.setVisibility(View.GONE);
                            selectReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                        }

                    } else {
                        Snackbar.make(view, getString(R.string.no_reason_available_to_select) + "."
                                , Snackbar.LENGTH_SHORT).show();
                    }
                }
            });

            // Reason list of type 1. Its positions are what ReasonAdapter reports back to
            // selectReason.
            notDoneReasonList = new TblReasonDao().fetchReasonList(1);
            notDoneReasonAdapter = new ReasonAdapter(getActivity(), notDoneReasonList, this);
            noMerchandisingReasonRecyclerView.setHasFixedSize(true);
            noMerchandisingReasonRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            noMerchandisingReasonRecyclerView.setItemAnimator(new DefaultItemAnimator());
            noMerchandisingReasonRecyclerView.setNestedScrollingEnabled(false);
            noMerchandisingReasonRecyclerView.setAdapter(notDoneReasonAdapter);
            noMerchandisingReasonRecyclerView.setVisibility(View.GONE);
        }

        // A merchDone value of 0 means the visit was marked as not done, so the screen opens in
        // not-done mode. When the checkbox listener is registered, setChecked(true) fires it once
        // more with true. The nested setChecked then finds the box already checked and fires
        // nothing further.
        if (mListener.getMerchandisingObj().getMerchDone() == 0) {
            checkBoxListener(true);
        } else {
            selectPOS();
        }
        // The project row supplies the outlet label used in the distance warning in both save
        // paths.
        project = (new TblProjectsDao()).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        setHasOptionsMenu(false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            if (actionBar != null) {
                if (actionBar.isShowing()) {
                    actionBar.hide();
                }
            }
        }

        infoImageView.setOnClickListener((View v) -> {
            if (getActivity() != null)
                ((MerchandisingVisitActivityNew) getActivity()).createInfoDialog(selectedStoreId);
        });
        etSearchText.addTextChangedListener(textWatcher);
        // The clear icon reflects searchText, which outlives the view, so a view rebuilt after
        // returning from the detail screen shows it again.
        if (!TextUtils.isEmpty(searchText) && searchText.length() > 0) {
            clearSearchIcon.setVisibility(View.VISIBLE);
        } else
            clearSearchIcon.setVisibility(View.INVISIBLE);


        clearSearchIcon.setOnClickListener(view1 -> clearSearchText());

        if (mListener.getProjectDetail().getProjectName().contains("Hawkeye") ||
                mListener.getMerchandisingObj().getMerchDone() == 0) {
            popFilter.setVisibility(View.GONE);
        } else {
            popFilter.setVisibility(View.VISIBLE);
        }

        getActivity().setTitle("");
    }

    /**
     * Switches between the empty-list message and the expandable list based on noPop.
     */
    private void invalidateOptionMenu() {
        if (noPop) {
            emptyListView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
        } else {
            emptyListView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the box fires the text watcher with an empty string, which resets the search
     * filter. An already-empty box is left alone.
     */
    private void clearSearchText() {
        if (etSearchText.getText().toString().length() > 0) {
            etSearchText.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_product_category_button:
                doShowProductCategoryList(view);
                break;
            case R.id.select_product_button:
                doShowProductList(view);
                break;
            case R.id.merchandising_pop_save_finish:
                doMerchandisingVisitPOPSaveFinish(view);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Loads categories for the current project, narrows them with
     * filterDialogForProductAndCategory, and opens a list dialog with productCategoryId marked as
     * the current choice. A pick arrives in ItemClickListener with type 1.
     */
    public void doShowProductCategoryList(View view) {
        TblProductCategoryDao tblProductCategoryDao = new TblProductCategoryDao();
        List<DialogListModel> listOfProductCategory = tblProductCategoryDao.fetchProductCategoryListCursor(CurrentUserDetails.getProjectId(), campaignId, mListener.getProjectDetail());
        List<DialogListModel> finalListOfProductCategory = new ArrayList<>();
        filterDialogForProductAndCategory(listOfProductCategory, productCategoryIdList, finalListOfProductCategory);
        UiUtil.createNewDialogList(getActivity(), "Select " + mListener.getProjectDetail().getProductCategoryLabel(), finalListOfProductCategory, new ItemClickListener(1), productCategoryId);
    }

    /**
     * Loads products for the selected category (0 when no category is chosen) and opens them the
     * same way. A pick arrives with type 2.
     */
    public void doShowProductList(View view) {
        TblProductDao tblProductDao = new TblProductDao();
        List<DialogListModel> listOfProduct = tblProductDao.fetchProductListCursorL(productCategoryId, campaignId, mListener.getProjectDetail());
        List<DialogListModel> finalListOfProduct = new ArrayList<>();
        filterDialogForProductAndCategory(listOfProduct, productIdList, finalListOfProduct);
        UiUtil.createNewDialogList(getActivity(), "Select " + mListener.getProjectDetail().getProductsLabel(), finalListOfProduct, new ItemClickListener(2), productId);
    }

    /**
     * With search text present, keeps only the entries whose id is in the id list gathered by the
     * last filter run. Id 0 is first inserted at the front of that list, so an entry with id 0,
     * which ItemClickListener treats as clearing the filter, stays listed. For example, if the
     * matched products were 4 and 9, the list becomes [0, 4, 9]. Without search text, every entry
     * is kept.
     */
    private void filterDialogForProductAndCategory(List<DialogListModel> listOfProduct, List<Integer> productIdList, List<DialogListModel> finalListOfProduct) {
        if (searchText != null && !searchText.isEmpty()) {
            if (!productIdList.contains(0)) {
                productIdList.add(0, 0);
            }

            for (DialogListModel model : listOfProduct) {
                if (productIdList.contains(model.getId())) {
                    finalListOfProduct.add(model);
                }
            }

        } else {
            finalListOfProduct.addAll(listOfProduct);
        }
    }

    /**
     * Groups popList under each campaign and drops the groups that are empty. It records which
     * POPs count as deployed, totals popCount, and creates a new adapter. The campaign titles are
     * loaded from the DAO, and copied into the new temp list, only while expandableListTitle is
     * still null.
     */
    private void fetchPopList() {
        popCount = 0;
        List<TblCampaign> emptyCampaignTitle = new ArrayList<>();
        tempExpandableListTitle = new ArrayList<>();
        if (expandableListTitle == null) {
            expandableListTitle = new ArrayList<>();
            expandableListTitle.addAll(new TblCampaignDao().fetchCampaignList(mListener.getMerchandisingObj().getStoreId()));
            expandableListTitle.addAll(new TblCampaignDao().fetchOthers(mListener.getMerchandisingObj().getStoreId()));
            tempExpandableListTitle.addAll(expandableListTitle);
        }
        expandableListDetail = new HashMap<>();

        if (popList == null) {
            popList = new ArrayList<>();
            popList = popDao.fetchPopList(selectedStoreId);
        }

        // Each group collects the POPs whose campaign id equals the group's id, so the campaign
        // with id 0 collects the POPs with campaign id 0.
        for (TblCampaign campaign : tempExpandableListTitle) {
            List<TblPop> campaignPopList = new ArrayList<>();
            for (TblPop pop : popList) {
                if (campaign.getCampaineId() != 0) {
                    if (pop.getCampaignId() == campaign.getCampaineId()) {
                        campaignPopList.add(pop);
                    }
                } else {
                    if (pop.getCampaignId() == 0) {
                        campaignPopList.add(pop);
                    }
                }
                // deployedPosm gets an id, at most once, in two cases. Either the POP belongs to the
                // campaign under this loop and that campaign has an active reason (non-zero reason,
                // not marked for delete), or else the POP already has a saved visit.
                if (pop.getCampaignId() == campaign.getCampaineId() && campaign.getVisitCampaign().getReasonId() != 0 && campaign.getVisitCampaign().getMarkForDelete() == 0) {
                    if (!deployedPosm.contains(pop.getPopId())) {
                        deployedPosm.add(pop.getPopId());
                    }
                } else if (pop.getVisitPop().getPopId() != 0 && !deployedPosm.contains(pop.getPopId())) {
                    deployedPosm.add(pop.getPopId());
                }
            }
            // Both helpers return the group's list unchanged when it is non-empty. Otherwise they
            // return a single placeholder named no_pop_found with pop id 0.
            List<TblPop> popListModel;
            if (campaign.getCampaineId() != 0) {
                popListModel = popToPopDetailList(campaignPopList);
            } else {
                popListModel = fetchRemainingPopList(campaignPopList);
            }
            // Placeholder-only groups are removed from the visible titles and left out of
            // popCount. For example, campaigns A with 3 POPs, B with none and others with 2 give
            // popCount 5 and hide B.
            if (popListModel.size() == 1 && popListModel.get(0).getPopName().equals(getString(R.string.no_pop_found))) {
                emptyCampaignTitle.add(campaign);
            } else {
                popCount += popListModel.size();
                expandableListDetail.put(campaign, popListModel);
            }
        }

        if (emptyCampaignTitle.size() > 0 && tempExpandableListTitle.size() > 0)
            tempExpandableListTitle.removeAll(emptyCampaignTitle);
        // The adapter receives tempExpandableListTitle, the map and the shared brand-asset list.
        // It is also given the last groupPosition, which stays -1 until reportPos first sets it.
        expandableListAdapter = new ExpandableListAdapter(getActivity(), tempExpandableListTitle, expandableListDetail, this, mListener.getProjectDetail(), newLyAddedBrandAssetList);
        expandableListAdapter.setStoreId(selectedStoreId);
        expandableListAdapter.setGroupPosition(groupPosition);
    }

    /**
     * Puts the screen into list mode. It restores the filter highlights, binds the adapter,
     * chooses between the list and the empty message, installs the group listeners, and enables or
     * dims the finish button.
     */
    private void selectPOS() {

        if (productCategory && categoryTextLabel != null) {
            categoryTextLabel.setBackgroundColor(0xFFFFFFCC);
        }

        if (product && productTextLabel != null) {
            productTextLabel.setBackgroundColor(0xFFFFFFCC);
        }

        expandableListView.setGroupIndicator(null);

        expandableListView.setAdapter(expandableListAdapter);
        invalidateOptionMenu();
        noFilter = 0;

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Collapsing a group clears the adapter's product and category filter flags and reapplies
        // the current search text without expanding any group.
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                expandableListAdapter.setProductFilterApplied(false);
                expandableListAdapter.setProductCategoryFilterApplied(false);
                expandableListAdapter.setSearchTextWithoutExpanding(searchText);
            }
        });

        // Returning false leaves the child click unconsumed, so the list's default handling still
        // runs.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                return false;
            }
        });
        // The finish button stays dimmed while mandatory mode is on and fewer POP ids are handled
        // than entries listed. For example, popCount 5 with 3 handled ids disables it.
        if (allPosmMandatory &&
                popCount > deployedPosm.size()
                ) {
            buttonFinish.setAlpha((float) 0.2);
            buttonFinish.setClickable(false);
        } else {
            buttonFinish.setAlpha((float) 1.0);
            buttonFinish.setClickable(true);
        }
    }

    /**
     * Finishes the visit. A failed distance check stops the save with nothing written. A not-done
     * visit saves only the visit record. Otherwise it needs the facing check (for isMGBSTore
     * stores only) and at least one saved POP or campaign reason, and for projects 185, 188 and
     * 162 the clutter-breaking check. Then it writes the plan status, the visit, popList, asset
     * tracking (those projects only) and the campaign reasons in that order, shows the save dialog
     * and starts the upload. Each error branch returns before the final green-tick call.
     */
    public void doMerchandisingVisitPOPSaveFinish(View view) {
        if (!checkDistance(selectedStoreId)) {
            UiUtil.showInfoAlert(getActivity(), "You are too far away from the actual " + project.getOutletLabel() + " location."
                    , new StoreSelectionActivity.YesListener());
            return;
        } else {
            // A not-done visit writes the plan status and the visit record only. No POP or
            // campaign rows are saved.
            if (mListener.getMerchandisingObj() != null && mListener.getMerchandisingObj().getMerchDone() == 0) {
                if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                    TblPlannedStoreDao tblPlannedStoreDao = new TblPlannedStoreDao();
                    tblPlannedStoreDao.updateVisitStatusByPlanId(mListener.getMerchandisingObj().getPlanId());
                }

                //merchandising visit
                TblMerchandisingVisitDao objVisitDao = new TblMerchandisingVisitDao();
                objVisitDao.insertUpdateVisitLocal(mListener.getMerchandisingObj(), mListener.getLocalMerchandisingObj());

                ((MerchandisingVisitActivityNew) getActivity()).showSaveMessage(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                ((MerchandisingVisitActivityNew) getActivity()).testNetworkConnectionAndUploadData();
            } else {
                if (isMGBSTore) {
                    if (isFacingCaptured()) {
                        // Finishing needs at least one POP with a saved visit or one visible
                        // campaign with an active reason.
                        if (popCountTemp() || campaignPresentTemp()) {

                            // For these three project ids the clutter-breaking check must pass
                            // first. When it passes, the asset-tracking records are saved as well.
                            if (CurrentUserDetails.getProjectId() == 185 || CurrentUserDetails.getProjectId() == 188 || CurrentUserDetails.getProjectId() == 162) {
                                if (clutterBreakingPosmMandatoryCheck()) {
                                    if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                                        TblPlannedStoreDao tblPlannedStoreDao = new TblPlannedStoreDao();
                                        tblPlannedStoreDao.updateVisitStatusByPlanId(mListener.getMerchandisingObj().getPlanId());
                                    }

                                    //merchandising visit
                                    TblMerchandisingVisitDao objVisitDao = new TblMerchandisingVisitDao();
                                    objVisitDao.insertUpdateVisitLocal(mListener.getMerchandisingObj(), mListener.getLocalMerchandisingObj());

                                    //pop Visit
                                    if (popListToRemove != null && popListToRemove.size() > 0) {
                                        popList.removeAll(popListToRemove);
                                    }

                                    objVisitPopDao.insertUpdateVisitPopLocal(popList, 6);

                                    //save PernoAssetTracking
                                    PernoAssetTrackingDao pernoAssetTrackingDao = new PernoAssetTrackingDao();
                                    pernoAssetTrackingDao.insertList(newPernoAssetTrackingModelList);

                                    //campaign visit
                                    MerchandisingVisitCampaignDao objVisitMerchandisingCampaignDao = new MerchandisingVisitCampaignDao();
                                    objVisitMerchandisingCampaignDao.insertUpdateData(tempExpandableListTitle, selectedStoreId);

                                    ((MerchandisingVisitActivityNew) getActivity()).showSaveMessage(new DialogInterface.OnClickListener() {
                                        // Confirming the save dialog closes this activity and, if
                                        // an OutletKpi instance exists, that one too.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                            if (OutletKpi.getInstance() != null)
                                                OutletKpi.getInstance().finish();
                                        }
                                    });
                                    ((MerchandisingVisitActivityNew) getActivity()).testNetworkConnectionAndUploadData();
                                } else {
                                    ((MerchandisingVisitActivityNew) getActivity()).showErrorMessage("Please complete all posms of clutter breaking");
                                    return;
                                }
                            } else {


                                if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                                    TblPlannedStoreDao tblPlannedStoreDao = new TblPlannedStoreDao();
                                    tblPlannedStoreDao.updateVisitStatusByPlanId(mListener.getMerchandisingObj().getPlanId());
                                }

                                //merchandising visit
                                TblMerchandisingVisitDao objVisitDao = new TblMerchandisingVisitDao();
                                objVisitDao.insertUpdateVisitLocal(mListener.getMerchandisingObj(), mListener.getLocalMerchandisingObj());

                                //pop Visit
                                if (popListToRemove != null && popListToRemove.size() > 0) {
                                    popList.removeAll(popListToRemove);
                                }
                                objVisitPopDao.insertUpdateVisitPopLocal(popList, 6);

                                //campaign visit
                                MerchandisingVisitCampaignDao objVisitMerchandisingCampaignDao = new MerchandisingVisitCampaignDao();
                                objVisitMerchandisingCampaignDao.insertUpdateData(tempExpandableListTitle, selectedStoreId);

                                ((MerchandisingVisitActivityNew) getActivity()).showSaveMessage(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                        if (OutletKpi.getInstance() != null)
                                            OutletKpi.getInstance().finish();
                                    }
                                });
                                ((MerchandisingVisitActivityNew) getActivity()).testNetworkConnectionAndUploadData();
                            }

                        } else {
                            // Re-enables the tapped view before showing the error, so the user can
                            // try again.
                            view.setEnabled(true);
                            ((MerchandisingVisitActivityNew) getActivity()).showErrorMessage(getString(R.string.pop_not_deployed));
                            return;
                        }

                    } else {
                        view.setEnabled(true);
                        ((MerchandisingVisitActivityNew) getActivity()).showErrorMessage(getString(R.string.facing_not_captured));
                        return;
                    }
                } else {
                    if (popCountTemp() || campaignPresentTemp()) {

                        if (CurrentUserDetails.getProjectId() == 185 || CurrentUserDetails.getProjectId() == 188 || CurrentUserDetails.getProjectId() == 162) {
                            if (clutterBreakingPosmMandatoryCheck()) {
                                if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                                    TblPlannedStoreDao tblPlannedStoreDao = new TblPlannedStoreDao();
                                    tblPlannedStoreDao.updateVisitStatusByPlanId(mListener.getMerchandisingObj().getPlanId());
                                }

                                //merchandising visit
                                TblMerchandisingVisitDao objVisitDao = new TblMerchandisingVisitDao();
                                objVisitDao.insertUpdateVisitLocal(mListener.getMerchandisingObj(), mListener.getLocalMerchandisingObj());

                                //pop Visit
                                if (popListToRemove != null && popListToRemove.size() > 0) {
                                    popList.removeAll(popListToRemove);
                                }

                                objVisitPopDao.insertUpdateVisitPopLocal(popList, 6);

                                //save PernoAssetTracking
                                PernoAssetTrackingDao pernoAssetTrackingDao = new PernoAssetTrackingDao();
                                pernoAssetTrackingDao.insertList(newPernoAssetTrackingModelList);

                                //campaign visit
                                MerchandisingVisitCampaignDao objVisitMerchandisingCampaignDao = new MerchandisingVisitCampaignDao();
                                objVisitMerchandisingCampaignDao.insertUpdateData(tempExpandableListTitle, selectedStoreId);

                                ((MerchandisingVisitActivityNew) getActivity()).showSaveMessage(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                        if (OutletKpi.getInstance() != null)
                                            OutletKpi.getInstance().finish();
                                    }
                                });
                                ((MerchandisingVisitActivityNew) getActivity()).testNetworkConnectionAndUploadData();
                            } else {
                                ((MerchandisingVisitActivityNew) getActivity()).showErrorMessage("Please complete all posms of clutter breaking");
                                return;
                            }


                        } else {


                            if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                                TblPlannedStoreDao tblPlannedStoreDao = new TblPlannedStoreDao();
                                tblPlannedStoreDao.updateVisitStatusByPlanId(mListener.getMerchandisingObj().getPlanId());
                            }

                            //merchandising visit
                            TblMerchandisingVisitDao objVisitDao = new TblMerchandisingVisitDao();
                            objVisitDao.insertUpdateVisitLocal(mListener.getMerchandisingObj(), mListener.getLocalMerchandisingObj());

                            //pop Visit
                            if (popListToRemove != null && popListToRemove.size() > 0) {
                                popList.removeAll(popListToRemove);
                            }

                            objVisitPopDao.insertUpdateVisitPopLocal(popList, 6);

                            //campaign visit
                            MerchandisingVisitCampaignDao objVisitMerchandisingCampaignDao = new MerchandisingVisitCampaignDao();
                            objVisitMerchandisingCampaignDao.insertUpdateData(tempExpandableListTitle, selectedStoreId);

                            ((MerchandisingVisitActivityNew) getActivity()).showSaveMessage(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                    if (OutletKpi.getInstance() != null)
                                        OutletKpi.getInstance().finish();
                                }
                            });
                            ((MerchandisingVisitActivityNew) getActivity()).testNetworkConnectionAndUploadData();
                        }

                    } else {
                        view.setEnabled(true);
                        ((MerchandisingVisitActivityNew) getActivity()).showErrorMessage(getString(R.string.pop_not_deployed));
                        return;
                    }

                }
            }
        }

        ((MerchandisingVisitActivityNew) getActivity()).saveMerchandisingDataForGreenTick(CurrentUserDetails.getProjectId(),
                selectedStoreId, 0, ModuleIdentifierForTransaction.MERCHANDISING.getFieldTypeValue());
    }

    /**
     * For a real campaign, returns the list as is and sets noPop to false. For an empty list it
     * returns the no_pop_found placeholder with pop id 0, and sets noPop true only when the whole
     * campaign list has exactly one entry. For example, a store with one empty campaign shows the
     * empty message.
     */
    private List<TblPop> popToPopDetailList(List<TblPop> campaignPopList) {
        List<TblPop> tempPopList = new ArrayList<>();
        if (campaignPopList.size() > 0) {
            noPop = false;
        } else {
            noPop = expandableListTitle.size() == 1;
            noFilter++;
            TblPop noData = new TblPop();
            noData.setPopName(getString(R.string.no_pop_found));
            noData.setPopId(0);
            tempPopList.add(noData);
            return tempPopList;
        }
        return campaignPopList;
    }

    /**
     * Same rule as popToPopDetailList, used for the group with campaign id 0.
     */
    private List<TblPop> fetchRemainingPopList(List<TblPop> campaignPopList) {
        List<TblPop> tempPopList = new ArrayList<>();

        if (campaignPopList.size() > 0) {
            noPop = false;
        } else {
            noPop = expandableListTitle.size() == 1;
            noFilter++;
            TblPop noData = new TblPop();
            noData.setPopName(getString(R.string.no_pop_found));
            noData.setPopId(0);
            tempPopList.add(noData);
            return tempPopList;
        }
        return campaignPopList;
    }

    /**
     * Rebuilds the visible groups from the full campaign list. A POP is kept when its campaign id
     * equals the group's id, its product matches productId (0 matches any), its category matches
     * productCategoryId (0 matches any), and its name contains the search text ignoring case. For
     * example, with search "stand" and category 3, "Floor Stand" in category 3 is kept and "Wall
     * Stand" in category 5 is dropped. The ids of kept POPs are recorded for the filter dialogs.
     */
    private HashMap<TblCampaign, List<TblPop>> getFilteredPopList(String searchText) {

        expandableListDetail = new HashMap<>();

        productCategoryIdList.clear();
        productIdList.clear();

        tempExpandableListTitle.clear();
        for (TblCampaign campaign : expandableListTitle) {
            List<TblPop> popListModel = new ArrayList<>();
            for (TblPop pop : popList) {
                int productId = this.productId;
                if (pop.getCampaignId() == campaign.getCampaineId()) {
                    if (productId == 0 || (productId != 0 && (productId == pop.getProductId()))) {
                        if (this.productCategoryId == 0 || (this.productCategoryId != 0 && (this.productCategoryId == pop.getCategoryId()))
                                ) {
                            if ((searchText == null || searchText.equals("") || (pop.getPopName().toLowerCase().contains(searchText.toLowerCase())))
                                    ) {
                                popListModel.add(pop);
                                if (!productIdList.contains(pop.getProductId())) {
                                    productIdList.add(pop.getProductId());
                                }
                                if (!productCategoryIdList.contains(pop.getCategoryId())) {
                                    productCategoryIdList.add(pop.getCategoryId());
                                }
                            }
                        }
                    }
                }
            }
            if (popListModel.size() > 0) {
                tempExpandableListTitle.add(campaign);
                if (campaign.getCampaineId() != 0) {
                    expandableListDetail.put(campaign, popToPopDetailList(popListModel));
                } else {
                    expandableListDetail.put(campaign, fetchRemainingPopList(popListModel));
                }
            } else {
                tempExpandableListTitle.remove(campaign);
            }
        }
        // Each group that is added first passes through a helper that sets noPop to false, so
        // noPop ends true exactly when no campaign matched.
        if (tempExpandableListTitle.size() == 0) {
            noPop = true;
        }
        if (noPop) {
            emptyListView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
        } else {
            emptyListView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
        }
        noFilter = 0;
        return expandableListDetail;
    }

    @Override
    public void reportPos(int childPosition) {
        groupPosition = expandableListAdapter.getGroupPosition();
        popPosition = childPosition;
        Fragment fragment = MerchandisingPopFragment.newInstance(storeName, selectedStoreId);
        final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.merchandising_layout, fragment, "POPFragment");
        ft.addToBackStack(getString(R.string.pop_fragment));
        ft.commit();
    }

    /**
     * Builds selectedPop once from the listed POP's visit record, with the images rebuilt into a
     * new list of new MultiplePopImageModel objects. Later calls return the same object until
     * clearPopObj runs. Requires the groupPosition and popPosition set by reportPos.
     */
    public TblMerchandisingVisitPop getPopObj() {
        if (selectedPop == null && expandableListDetail != null) {
            TblPop popModel = expandableListDetail.get(tempExpandableListTitle.get(groupPosition)).get(popPosition);
            String campaign = tempExpandableListTitle.get(groupPosition).getCampaineName();

            List<MultiplePopImageModel> popImages = new ArrayList<>();
            for (MultiplePopImageModel data :
                    popModel.getVisitPop().getPopImages()) {
                popImages.add(new MultiplePopImageModel(data));
            }

            selectedPop = new TblMerchandisingVisitPop(popModel.getVisitPop().getId(), popModel.getVisitPop().getUserId(),
                    popModel.getVisitPop().getProjectId(), popModel.getVisitPop().getPlanId(),
                    popModel.getVisitPop().getProductId(), popModel.getVisitPop().getPopId(),
                    popModel.getVisitPop().getCampaineId(), popModel.getVisitPop().getPopImage(),
                    popModel.getVisitPop().getQuantity(), popModel.getVisitPop().getPopDate(),
                    popModel.getVisitPop().getPopReason(),
                    popModel.getVisitPop().getGPSLocation(),
                    popModel.getVisitPop().getGpsAccuracy(),
                    popModel.getVisitPop().getSentFlag(),
                    popModel.getVisitPop().getStoreId(),
                    popImages, popModel.getCount(), popModel.getVisitPop().getPosmConditionId(),
                    popModel.getVisitPop().getTransactionFlag());
            // The campaign id is taken from the POP unless the group is the one named other_posms,
            // in which case it is 0.
            if (!campaign.equals(getString(R.string.other_posms))) {
                selectedPop.setCampaineId(popModel.getCampaignId());
            } else {
                selectedPop.setCampaineId(0);
            }
            // Takes the listed POP's own product.
            selectedPop.setProductId(popModel.getProductId());
            selectedPop.setPopId(popModel.getPopId());
            selectedPop.setStoreId(selectedStoreId);
            // The plan id comes from the current user, and the store image id links the record to
            // the visit's store image.
            selectedPop.setPlanId(CurrentUserDetails.getPlanId());
            selectedPop.setFkStoreImageId(mListener.getMerchandisingObj().getStoreImageId());
        }
        return selectedPop;
    }

    /**
     * Returns a new record built from selectedPop's fields, so it needs getPopObj to have created
     * selectedPop first.
     */
    public TblMerchandisingVisitPop getObj() {
        return new TblMerchandisingVisitPop(selectedPop.getId(), selectedPop.getUserId(), selectedPop.getProjectId(),
                selectedPop.getPlanId(), selectedPop.getProductId(), selectedPop.getPopId(),
                selectedPop.getCampaineId(),
                selectedPop.getPopImage(), selectedPop.getQuantity(),
                selectedPop.getPopDate(), selectedPop.getPopReason(),
                selectedPop.getGPSLocation(),
                selectedPop.getGpsAccuracy(),
                selectedPop.getSentFlag(),
                selectedPop.getStoreId(),
                selectedPop.getPopImages(), selectedPop.getpreviousCount(), selectedPop.getPosmConditionId(), selectedPop.getTransactionFlag());
    }

    @Override
    public void createPopDetailDialogue(TblPop pop) {
        AlertDialog.Builder dialogDetails = new AlertDialog.Builder(getActivity());
        dialogDetails.setTitle(pop.getPopName());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_detail_view, null);
        TextView campaignText = (TextView) layout.findViewById(R.id.campaine);
        TextView productCategoryText = (TextView) layout.findViewById(R.id.productCategory);
        TextView productText = (TextView) layout.findViewById(R.id.product);
        TextView noImagePreview = (TextView) layout.findViewById(R.id.no_image_preview);
        TextView noImageGuide = (TextView) layout.findViewById(R.id.no_image_guide);
        TextView imagePreview = (TextView) layout.findViewById(R.id.image_preview);
        TextView imageGuide = (TextView) layout.findViewById(R.id.image_guide);
        ImageView imgPopPreview = (ImageView) layout.findViewById(R.id.popImagePreview);
        ImageView imgPopGuide = (ImageView) layout.findViewById(R.id.popImageGuide);
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);

        campaignText.setText(getCampaign(pop.getPopId()));
        productCategoryText.setText(getProductAndCategory(pop.getPopId(), getString(R.string.category)));
        productText.setText(getProductAndCategory(pop.getPopId(), getString(R.string.product_HeaderText)));
        TblPopDao tblPopDao = new TblPopDao();

        String imageNamePop = tblPopDao.fetchPopGuideImageName(pop.getPopId());
        String pop_preview = tblPopDao.fetchPopPreviewImageName(pop.getPopId());

        loadPopImagePreviewInDialog(pop_preview, imgPopPreview, progressBar, imagePreview, noImagePreview);
        imgPopPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.createImagePreviewDialogueWithZoomFunctionality(pop_preview, getActivity(), null, "from_aws");
            }
        });

        loadPopGuideImageInDialog(imageNamePop, imgPopGuide, progressBar, imageGuide, noImageGuide);
        imgPopGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.createImagePreviewDialogueWithZoomFunctionality(imageNamePop, getActivity(), null, "from_aws");
            }
        });

        dialogDetails.setView(layout);
        dialogDetails.setPositiveButton(getResources().getString(R.string.alert_dialog_ok_label), null);
        AlertDialog alertDialogDetails = dialogDetails.create();
        alertDialogDetails.show();
    }

    /**
     * The type is compared with the category string resource. A category request follows pop, then
     * product, then product category, then name; any other type returns the product name.
     */
    private String getProductAndCategory(int popId, String type) {
        TblPopDao tblPopDao = new TblPopDao();
        TblProductDao tblProductDao = new TblProductDao();
        TblProductCategoryDao tblProductCategoryDao = new TblProductCategoryDao();
        int productId = tblPopDao.fetchPopProductId(popId);
        if (type.equals(getString(R.string.category))) {
            int productCategoryId = tblProductDao.fetchProductProductCategoryId(productId);
            return tblProductCategoryDao.fetchProductCategoryName(productCategoryId);
        }
        return tblProductDao.fetchProductName(productId);
    }


    /**
     * Joins the names of the POP's campaigns for this store with ", ", for example "Summer,
     * Festive". When there are none, it returns no_campaign_found.
     */
    private String getCampaign(int popId) {
        TblCampaignPopDao tblCampaignPopDao = new TblCampaignPopDao();
        List<TblCampaign> campaignModels = tblCampaignPopDao.fetchCampaign(popId, mListener.getMerchandisingObj().getStoreId());
        String campaigns = "";
        if (campaignModels.size() > 0) {
            for (TblCampaign campaignModelIterator : campaignModels) {
                if (campaigns.equals("")) {
                    campaigns = campaignModelIterator.getCampaineName();
                } else {
                    campaigns += ", " + campaignModelIterator.getCampaineName();
                }
            }
        }
        if (campaigns.equals("")) {
            return getString(R.string.no_campaign_found);
        }
        return campaigns;
    }

    /**
     * Returns the name unless it is null, empty or the literal text "null", in which case it
     * returns null.
     */
    public String doShowPopImagePreview(String brandAssetImageName) {
        if (brandAssetImageName != null && !brandAssetImageName.equals("") && !brandAssetImageName.equals("null")) {
            return brandAssetImageName;
        }
        return null;
    }

    /**
     * Applies the same null, empty and "null" rule as doShowPopImagePreview to guide image names.
     */
    public String doShowPopGuidePreview(String brandGuideImageName) {
        if (brandGuideImageName != null && !brandGuideImageName.equals("") && !brandGuideImageName.equals("null")) {
            return brandGuideImageName;
        }
        return null;
    }

    /**
     * Without a network connection, shows the no-network text instead of loading. With a network
     * connection and a non-blank URL, Glide loads the image, and the listener hides the progress
     * bar whether the load succeeds or fails, adding a network snackbar on failure. Returning
     * false lets Glide go on with its own handling. A blank URL shows the no-image text.
     */
    private void loadPopImagePreviewInDialog(String imageUrl, ImageView imageView, ProgressBar progressBar, TextView imagePreview, TextView noImagePreview) {
        final Gac globalObj = Gac.getInstance();
        boolean isNetworkAvailable = globalObj.isNetworkAvailable();
        if (isNetworkAvailable) {
            if (imageUrl != null && !imageUrl.isEmpty() && (imageUrl.trim().length() > 0)) {
                Glide
                        .with(this)
                        .load(imageUrl)
                        .fitCenter()
                        .centerInside()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                Snackbar.make(imageView, R.string.network_connection_error_message, Snackbar.LENGTH_SHORT).show();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            } else {
                progressBar.setVisibility(View.GONE);
                imagePreview.setVisibility(View.GONE);
                noImagePreview.setVisibility(View.VISIBLE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            noImagePreview.setText(R.string.no_network_connection);
            noImagePreview.setVisibility(View.VISIBLE);
            imagePreview.setVisibility(View.GONE);
        }
    }

    /**
     * Same loading rules as loadPopImagePreviewInDialog, applied to the guide image views.
     */
    private void loadPopGuideImageInDialog(String imageUrl, ImageView imageView, ProgressBar progressBar, TextView imagePreview, TextView noImagePreview) {
        final Gac globalObj = Gac.getInstance();
        boolean isNetworkAvailable = globalObj.isNetworkAvailable();
        if (isNetworkAvailable) {
            if (imageUrl != null && !imageUrl.isEmpty() && (imageUrl.trim().length() > 0)) {
                Glide
                        .with(this)
                        .load(imageUrl)
                        .fitCenter()
                        .centerInside()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                Snackbar.make(imageView, R.string.network_connection_error_message, Snackbar.LENGTH_SHORT).show();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            } else {
                progressBar.setVisibility(View.GONE);
                imagePreview.setVisibility(View.GONE);
                noImagePreview.setVisibility(View.VISIBLE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            noImagePreview.setText(R.string.no_network_connection);
            noImagePreview.setVisibility(View.VISIBLE);
            imagePreview.setVisibility(View.GONE);
        }
    }

    @Override
    public void addCampaignReason(final TblCampaign campaignReason, final int groupPosition) {
        if (campaignReason.getVisitCampaign() == null ||
                campaignReason.getVisitCampaign().getMarkForDelete() != 0
                || campaignReason.getVisitCampaign().getReasonId() <= 0) {
            // The reasons offered come from the campaign's own reason list, and the item index
            // "which" selects from it.
            final ArrayList<TblReason> reasonList = new TblReasonDao().fetchCampaignReasonList(campaignReason.getCampaineId());
            alertDialog = new AlertDialog.Builder(getActivity());

            alertDialog.setTitle(getResources().getString(R.string.select_reason_campaign));
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    alertDialog = null;
                    expandableListAdapter.setExpandableListTitle(tempExpandableListTitle);
                    expandableListAdapter.notifyDataSetChanged();
                }
            });
            CustomReasonAdapter listAdapter = new CustomReasonAdapter(reasonList, getActivity());

            alertDialog.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    tempExpandableListTitle.get(groupPosition).getVisitCampaign().setMarkForDelete(0);
                    tempExpandableListTitle.get(groupPosition).getVisitCampaign().setCampaignId(campaignReason.getCampaineId());
                    tempExpandableListTitle.get(groupPosition).getVisitCampaign().setReasonId(reasonList.get(which).getReasonId());
                    dialog.dismiss();

                    // For example, a group with 4 POPs adds all 4 to popListToRemove and their ids
                    // to deployedPosm, skipping any already present.
                    for (TblPop pop : expandableListDetail.get(tempExpandableListTitle.get(groupPosition))) {
                        if (!popListToRemove.contains(pop)) {
                            popListToRemove.add(pop);
                        }
                        if (!deployedPosm.contains(pop.getPopId())) {
                            deployedPosm.add(pop.getPopId());
                        }
                    }

                    if (allPosmMandatory && popCount > deployedPosm.size()) {
                        buttonFinish.setAlpha((float) 0.2);
                        buttonFinish.setClickable(false);
                    } else {
                        buttonFinish.setAlpha((float) 1.0);
                        buttonFinish.setClickable(true);
                    }
                    expandableListAdapter.setExpandableListTitle(tempExpandableListTitle);
                    expandableListAdapter.notifyDataSetChanged();
                    alertDialog = null;
                }
            });
            alertDialog.show();
        }
    }

    @Override
    public void removeCampaignReason(TblCampaign campaignReason, int groupPosition) {
        if (!((campaignReason.getVisitCampaign() == null ||
                campaignReason.getVisitCampaign().getMarkForDelete() != 0
                || campaignReason.getVisitCampaign().getReasonId() <= 0))) {
            String reason = new TblReasonDao().fetchReason(campaignReason.getVisitCampaign().getReasonId(), 6);
            if (!reason.equals("")) {
                alertDialog = new AlertDialog.Builder(getActivity());
                String message = "Currently selected reason is \u2018" + reason + "'.\nDo you want to change or remove this reason?";
                alertDialog.setTitle(R.string.alert);
                alertDialog.setCancelable(false);
                alertDialog.setMessage(message);
                alertDialog.setPositiveButton(R.string.option_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tempExpandableListTitle.get(groupPosition).getVisitCampaign().setMarkForDelete(1);
                        tempExpandableListTitle.get(groupPosition).getVisitCampaign().setReasonId(0);
                        dialog.dismiss();
                        for (TblPop data : expandableListDetail.get(tempExpandableListTitle.get(groupPosition))) {
                            popListToRemove.remove(data);
                            if (deployedPosm.contains(data.getPopId())) {
                                // Removes by index found with indexOf. deployedPosm is a
                                // List<Integer>, so passing the int pop id directly would pick the
                                // remove-by-index overload.
                                deployedPosm.remove(deployedPosm.indexOf(data.getPopId()));
                            }
                        }

                        if (allPosmMandatory && popCount > deployedPosm.size()) {
                            buttonFinish.setAlpha((float) 0.2);
                            buttonFinish.setClickable(false);
                        } else {
                            buttonFinish.setAlpha((float) 1.0);
                            buttonFinish.setClickable(true);
                        }
                        expandableListAdapter.setExpandableListTitle(tempExpandableListTitle);
                        expandableListAdapter.notifyDataSetChanged();
                    }
                });
                alertDialog.setNegativeButton(R.string.option_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        expandableListAdapter.setExpandableListTitle(tempExpandableListTitle);
                        expandableListAdapter.notifyDataSetChanged();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * The host forwards key presses here, and only the back key is handled. If anything was
     * recorded, back asks for confirmation: the discard dialog when mandatory POPs are missing or,
     * for isMGBSTore stores, when facing is not captured, otherwise the save dialog. With nothing
     * recorded it leaves at once.
     */
    public void onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popCountTemp() || campaignPresentTemp()) {
                if (allPosmMandatory && popCount > deployedPosm.size()) {
                    showConfirmationDialogNew(R.string.delete_unsaved_changes);
                } else {
                    if (isMGBSTore) {
                        if (isFacingCaptured()) {
                            showConfirmationDialog();
                        } else {
                            showConfirmationDialogNew(R.string.facing_not_deployed);
                        }
                    } else {
                        showConfirmationDialog();
                    }
                }
            } else {
                // Leaving finishes the activity when getNoStoreFrontImage() is 1. Otherwise it
                // removes the fragment tagged POPListFragment and pops the back stack.
                if (mListener.getProjectDetail().getNoStoreFrontImage() == 1) {
                    getActivity().finish();
                } else {
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("POPListFragment");
                    getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     * Passes when no POP is a facing POP. Otherwise it passes only when at least one facing POP
     * has a saved visit. For example, two facing POPs with one saved passes, and with none saved
     * fails.
     */
    private boolean isFacingCaptured() {
        boolean isFacing = false;
        boolean isFacingDeployed = false;
        for (TblPop pop : popList) {
            if (pop.getFacingPosm() == 1) {
                isFacing = true;
            }
            if (pop.getFacingPosm() == 1 && pop.getVisitPop().getPopId() != 0) {
                isFacingDeployed = true;
                break;
            }
        }
        if (!isFacing) {
            return true;
        } else {
            return isFacingDeployed;
        }
    }

    /**
     * True when any POP in popList has a saved visit, meaning its visit pop id is not 0.
     */
    private boolean popCountTemp() {
        boolean deployedTemp = false;
        for (TblPop pop : popList) {
            if (pop.getVisitPop().getPopId() != 0) {
                deployedTemp = true;
                break;
            }
        }
        return deployedTemp;
    }

    /**
     * True when any visible campaign has a reason id other than 0 and is not marked for delete.
     */
    private boolean campaignPresentTemp() {
        boolean reasonSelected = false;
        for (TblCampaign data :
                tempExpandableListTitle) {

            if (data.getVisitCampaign().getMarkForDelete() == 0 && data.getVisitCampaign().getReasonId() != 0) {
                reasonSelected = true;
                break;
            }
        }
        return reasonSelected;
    }

    /**
     * The button in the negative slot, labelled ok, discards and leaves the same way an empty back
     * press does. The button in the positive slot only closes the dialog.
     */
    private void showConfirmationDialogNew(int message) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.confirmation);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (mListener.getProjectDetail().getNoStoreFrontImage() == 1) {
                            getActivity().finish();
                        } else {
                            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("POPListFragment");
                            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                            getActivity().getSupportFragmentManager().popBackStack();
                            dialog.cancel();
                        }
                    }
                });
        builder.setPositiveButton(R.string.dialog_negative_text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Offers three choices. Yes, in the negative slot, saves after the distance and
     * clutter-breaking checks. No, in the neutral slot, discards and leaves. The positive slot
     * only closes. The yes path writes the visit, the POPs and the campaigns before the plan
     * status, and closes the activity directly without the save dialog or the green-tick call.
     */
    private void showConfirmationDialog() {
        final TblPlannedStoreDao objPlanStoreDao = new TblPlannedStoreDao();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.confirmation);
        builder.setMessage(R.string.save_change_mark_finish);
        builder.setNegativeButton(R.string.option_yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!checkDistance(selectedStoreId)) {
                            UiUtil.showInfoAlert(getActivity(), "You are too far away from the actual " + project.getOutletLabel() + " location."
                                    , new StoreSelectionActivity.YesListener());
                        } else {
                            if (CurrentUserDetails.getProjectId() == 185 || CurrentUserDetails.getProjectId() == 188 || CurrentUserDetails.getProjectId() == 162) {
                                if (clutterBreakingPosmMandatoryCheck()) {
                                    TblMerchandisingVisitDao objVisitDao = new TblMerchandisingVisitDao();
                                    objVisitDao.insertUpdateVisitLocal(mListener.getMerchandisingObj(), mListener.getLocalMerchandisingObj());
                                    if (popListToRemove != null && popListToRemove.size() > 0) {
                                        popList.removeAll(popListToRemove);
                                    }
                                    objVisitPopDao.insertUpdateVisitPopLocal(popList, 6);

                                    PernoAssetTrackingDao pernoAssetTrackingDao = new PernoAssetTrackingDao();
                                    pernoAssetTrackingDao.insertList(newPernoAssetTrackingModelList);

                                    MerchandisingVisitCampaignDao objVisitMerchandisingCampaignDao = new MerchandisingVisitCampaignDao();
                                    objVisitMerchandisingCampaignDao.insertUpdateData(tempExpandableListTitle, selectedStoreId);

                                    if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                                        objPlanStoreDao.updateVisitStatusByPlanId(mListener.getMerchandisingObj().getPlanId());
                                    }
                                    ((MerchandisingVisitActivityNew) getActivity()).testNetworkConnectionAndUploadData();
                                    getActivity().finish();
                                    if (OutletKpi.getInstance() != null)
                                        OutletKpi.getInstance().finish();
                                    dialog.cancel();
                                } else {
                                    dialog.cancel();
                                    ((MerchandisingVisitActivityNew) getActivity()).showErrorMessage("Please complete all posms of clutter breaking");
                                }
                            } else {
                                TblMerchandisingVisitDao objVisitDao = new TblMerchandisingVisitDao();
                                objVisitDao.insertUpdateVisitLocal(mListener.getMerchandisingObj(), mListener.getLocalMerchandisingObj());
                                if (popListToRemove != null && popListToRemove.size() > 0) {
                                    popList.removeAll(popListToRemove);
                                }
                                objVisitPopDao.insertUpdateVisitPopLocal(popList, 6);

                                MerchandisingVisitCampaignDao objVisitMerchandisingCampaignDao = new MerchandisingVisitCampaignDao();
                                objVisitMerchandisingCampaignDao.insertUpdateData(tempExpandableListTitle, selectedStoreId);

                                if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                                    objPlanStoreDao.updateVisitStatusByPlanId(mListener.getMerchandisingObj().getPlanId());
                                }
                                ((MerchandisingVisitActivityNew) getActivity()).testNetworkConnectionAndUploadData();
                                getActivity().finish();
                                if (OutletKpi.getInstance() != null)
                                    OutletKpi.getInstance().finish();
                                dialog.cancel();
                            }
                        }
                    }
                });
        builder.setNeutralButton(R.string.option_no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (mListener.getProjectDetail().getNoStoreFrontImage() == 1) {
                            getActivity().finish();
                        } else {
                            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("POPListFragment");
                            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                            getActivity().getSupportFragmentManager().popBackStack();
                            dialog.cancel();
                        }
                    }
                });
        builder.setPositiveButton(R.string.dialog_negative_text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Commits the edited record. It stamps selectedPop with the store image id and the current
     * time, then sets getPopObj()'s result as the visit on both the popList entry and the group
     * entry. It refreshes the list, confirms with a toast and clears selectedPop, so the next
     * reportPos starts fresh.
     */
    public void savePopObj() {
        TblPop popModel = expandableListDetail.get(tempExpandableListTitle.get(groupPosition)).get(popPosition);
        if (selectedPop != null) {
            selectedPop.setFkStoreImageId(mListener.getMerchandisingObj().getStoreImageId());
            selectedPop.setDate(Calendar.getInstance().getTime().toString());
        }
        popList.get(popList.indexOf(popModel)).setVisitPop(getPopObj());
        expandableListDetail.get(tempExpandableListTitle.get(groupPosition)).get(popPosition).setVisitPop(getPopObj());
        expandableListAdapter.setExpandableListDetail(expandableListDetail);
        expandableListAdapter.notifyDataSetChanged();
        Toast.makeText(getActivity(), popModel.getPopName() + " data saved successfully.",
                Toast.LENGTH_SHORT).show();
        clearPopObj();
    }

    public void clearPopObj() {
        selectedPop = null;
    }

    /**
     * Checked means not done. The visit's merchDone is set to 0, the reason selector and current
     * reason are shown (no_reason when the lookup is null or equals "--Select Reason--"), and the
     * filter bar and list are hidden. Unchecked sets merchDone to 1, hides the reason views and
     * rebinds the list through selectPOS.
     */
    private void checkBoxListener(boolean isChecked) {
        if (isChecked) {
            mListener.getMerchandisingObj().setMerchDone(0);
            noMerchandisingCheckBox.setChecked(true);
            selectReasonTextView.setVisibility(View.VISIBLE);

            int reasonId = mListener.getMerchandisingObj().getReasonId();
            selectedReasonTextView.setVisibility(View.VISIBLE);
            String reason = new TblReasonDao().fetchNoOrderReason(reasonId, 1);
            if (reason == null || reason.equals("--Select Reason--")) {
                selectedReasonTextView.setText(getString(R.string.no_reason));
            } else {
                selectedReasonTextView.setText(reason);
            }
            popFilter.setVisibility(View.GONE);
            expandableListView.setVisibility(View.GONE);
        } else {
            mListener.getMerchandisingObj().setMerchDone(1);
            selectReasonTextView.setVisibility(View.GONE);
            selectedReasonTextView.setVisibility(View.GONE);
            noMerchandisingReasonRecyclerView.setVisibility(View.GONE);
            popFilter.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.VISIBLE);
            selectPOS();
        }
    }


    @Override
    public void selectReason(int id, int type) {
        if (type == 1) {
            int reasonId = notDoneReasonList.get(id).getReasonId();
            String reasonDescription = notDoneReasonList.get(id).getReasonDescription();
            noMerchandisingReasonRecyclerView.setVisibility(View.GONE);
            selectReasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            mListener.getMerchandisingObj().setReasonId(reasonId);
            selectedReasonTextView.setText(reasonDescription);
            selectedReasonTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The host activity supplies the visit record, a second local visit record that is passed
     * alongside it to insertUpdateVisitLocal, and the project settings.
     */
    public interface OnFragmentInteractionListener {
        TblMerchandisingVisit getMerchandisingObj();

        TblMerchandisingVisit getLocalMerchandisingObj();

        TblProjects getProjectDetail();
    }

    /**
     * Applies a choice from a filter dialog. Type 1 is a category and type 2 is a product. The id
     * is read from the row's listitemid text. Picking id 0 clears that filter and resets the label
     * to background -1, and any other id sets the 0xFFFFFFCC highlight. Each pick re-runs
     * getFilteredPopList with the current search text.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        private int itemType;

        private ItemClickListener(int type) {
            this.itemType = type;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            TextView textView = (TextView) view.findViewById(R.id.listitemid);
            String id = textView.getText().toString();
            textView = (TextView) view.findViewById(R.id.listitemtext);
            String value = textView.getText().toString();
            if (itemType == 1) {
                // The id text is parsed with Integer.parseInt, so the row's listitemid view must
                // hold a plain integer.
                final int tempId = Integer.parseInt(id);
                // Switching to a different category also clears the product filter, since the
                // chosen product may not belong to the new category.
                if (productCategoryId != tempId) {
                    if (productTextLabel != null)
                        productTextLabel.setText(mListener.getProjectDetail().getProductsLabel());
                    productId = 0;

                    product = false;
                    if (productTextLabel != null) {
                        productTextLabel.setBackgroundColor(-1);
                    }
                }
                productCategoryId = tempId;
                if (tempId != 0) {
                    productCategory = true;
                    if (categoryTextLabel != null) {
                        categoryTextLabel.setBackgroundColor(0xFFFFFFCC);
                    }
                } else {
                    productCategory = false;
                    if (categoryTextLabel != null) {
                        categoryTextLabel.setBackgroundColor(-1);
                    }

                }
                expandableListAdapter.setProductCategoryFilterApplied(true);
                expandableListAdapter.setExpandableListDetail(getFilteredPopList(searchText));
                expandableListAdapter.notifyDataSetChanged();
            } else if (itemType == 2) {
                final int productIndex = Integer.parseInt(id);
                productId = productIndex;
                product = true;
                if (productIndex != 0) {
                    product = true;
                    if (productTextLabel != null) {
                        productTextLabel.setBackgroundColor(0xFFFFFFCC);
                    }
                } else {
                    product = false;
                    if (productTextLabel != null) {
                        productTextLabel.setBackgroundColor(-1);
                    }
                }
                expandableListAdapter.setProductFilterApplied(true);
                expandableListAdapter.setExpandableListDetail(getFilteredPopList(searchText));
                expandableListAdapter.notifyDataSetChanged();
            }
            // Closes the list dialog that UiUtil opened, after the filter has been applied.
            UiUtil.closeDialog();
        }
    }

    /**
     * Uses the role tolerance for role 2 when it is non-zero and GPS detection is on, otherwise
     * the project tolerance under the same GPS condition. With neither, the check passes. The
     * store distance is multiplied by 1000 into Meter and compared with the tolerance, and a
     * negative distance passes. For example, 0.35 gives 350, which fails a tolerance of 200.
     */
    private boolean checkDistance(int selectedStoreId) {
        int toleranceValue = CommonUtil.getToleranceValueBasedOnRole(2, CurrentUserDetails.getProjectId());
        if (toleranceValue != 0 && (new TblUsersDao().fetchDetectGpsStatus() != 0)) {
            PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
            float distance = plannedStoreListHelper.calculateStoreDistance(new TblStoresDao().storeGps(selectedStoreId));
            if (distance < 0) {
                return true;
            } else {
                float Meter = distance * 1000;
                if (Meter > toleranceValue) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ((new TblProjectsDao().fetchToleranceValue() != 0) && (new TblUsersDao().fetchDetectGpsStatus() != 0)) {
            PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
            float distance = plannedStoreListHelper.calculateStoreDistance(new TblStoresDao().storeGps(selectedStoreId));
            if (distance < 0) {
                return true;
            } else {
                float Meter = distance * 1000;
                if (Meter > new TblProjectsDao().fetchToleranceValue()) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Called with POPs added from the detail screen. Each POP not yet in popList is appended to
     * the current group and to popList, and gets an asset-tracking record. New brand assets are
     * merged without duplicates, the adapter is refreshed, and selectedPop is cleared.
     */
    public void setNewAddedPopList(List<TblPop> popList, List<NewBrandAssetModel> newlyAddedBrandAssets) {
        for (TblPop pop : popList) {
            if (!this.popList.contains(pop)) {
                expandableListDetail.get(tempExpandableListTitle.get(groupPosition)).add(pop);
                this.popList.add(pop);
                createPernoAssetModel(pop);

            }
        }

        for (NewBrandAssetModel data : newlyAddedBrandAssets) {
            if (!newLyAddedBrandAssetList.contains(data)) {
                newLyAddedBrandAssetList.add(data);
            }
        }
        expandableListAdapter.setExpandableListDetail(expandableListDetail);
        expandableListAdapter.setNewlyAddedBrandAssetModelList(newLyAddedBrandAssetList);
        expandableListAdapter.notifyDataSetChanged();
        clearPopObj();
    }

    /**
     * Looks up a TblPop that carries only the pop id, so the entry is found only when TblPop's
     * equals treats that as a match. When found, the POP is removed from popList and from the
     * current group, and the asset is removed from the brand-asset list before the adapter
     * refreshes.
     */
    public void deleteAlreadyAddedPop(NewBrandAssetModel assetModel) {
        TblPop pop = new TblPop();
        pop.setPopId(assetModel.getPopId());
        if (this.popList.indexOf(pop) != -1) {
            this.popList.remove(this.popList.indexOf(pop));
            expandableListDetail.get(tempExpandableListTitle.get(groupPosition)).remove(expandableListDetail.get(tempExpandableListTitle.get(groupPosition)).indexOf(pop));
            newLyAddedBrandAssetList.remove(assetModel);
            // Its asset-tracking record goes with it, so finishing inserts none for it.
            for (int i = 0; i < newPernoAssetTrackingModelList.size(); i++) {
                if (newPernoAssetTrackingModelList.get(i).getPosmId() == assetModel.getPopId()) {
                    newPernoAssetTrackingModelList.remove(i);
                    break;
                }
            }

            expandableListAdapter.setExpandableListDetail(expandableListDetail);
            expandableListAdapter.setNewlyAddedBrandAssetModelList(newLyAddedBrandAssetList);
            expandableListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the asset-tracking record for a newly added POP from its count, pop id and performed
     * date, plus the current project and store.
     */
    private void createPernoAssetModel(TblPop pop) {
        PernoAssetTrackingModel pernoAssetTrackingModel = new PernoAssetTrackingModel();
        pernoAssetTrackingModel.setCount(pop.getCount());
        pernoAssetTrackingModel.setPosmId(pop.getPopId());
        pernoAssetTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
        pernoAssetTrackingModel.setStoreId(selectedStoreId);
        pernoAssetTrackingModel.setPosmPerformDate(pop.getPerformedDate());
        newPernoAssetTrackingModelList.add(pernoAssetTrackingModel);
    }

    /**
     * Returns the field itself, so callers share the same list the adapter uses.
     */
    public List<NewBrandAssetModel> getNewAddedBrandAssetList() {
        return newLyAddedBrandAssetList;
    }

    /**
     * Fails when a POP without a saved visit and with a pop id other than -1 belongs to campaign
     * 6836 under project 185 or campaign 6871 under project 188, and its performed date is empty
     * or DateUtil.getMonthDifference(now, that date) is above 0. A date that cannot be parsed is
     * logged and left null, so only the empty-date case fails for it. For project 162 no POP can
     * match, so the check passes.
     */
    private boolean clutterBreakingPosmMandatoryCheck() {
        boolean valid = true;
        for (TblPop pop : popList) {
            Date presentdate = null;

            try {
                presentdate = DateUtil.getDateFromString(pop.getPerformedDate(), "yyyy-MM-dd HH:mm:ss.s");

            } catch (Exception e) {
                Log.d("Tag45", "null value");
            }
            if ((pop.getVisitPop().getPopId() == 0)
                    && ((
                    CurrentUserDetails.getProjectId() == 185 && pop.getCampaignId() == 6836)
                    || (CurrentUserDetails.getProjectId() == 188 && pop.getCampaignId() == 6871)) && (pop.getPopId() != -1)
                    && ((pop.getPerformedDate().length() == 0) || ((presentdate != null) && DateUtil.getMonthDifference(new Date(), presentdate) > 0))) {
                valid = false;
                break;

            }
        }
        // A passing check also moves counts through setPreviousCount, so every passing call
        // changes popList before it is saved.
        if (valid) {
            setPreviousCount();
        }
        return valid;
    }

    /**
     * For deployed POPs in those project and campaign pairs, the old count is kept as the visit's
     * previous count, then the count takes the visit quantity. For example, count 3 and quantity 5
     * give previous count 3 and count 5. The previous count must be stored before the count is
     * overwritten.
     */
    private void setPreviousCount() {
        for (TblPop pop : popList) {
            if (((CurrentUserDetails.getProjectId() == 185 && pop.getCampaignId() == 6836) || (CurrentUserDetails.getProjectId() == 188 && pop.getCampaignId() == 6871)) && pop.getVisitPop().getPopId() != 0) {
                pop.getVisitPop().setpreviousCount(pop.getCount());
                pop.setCount(pop.getVisitPop().getQuantity());
            }
        }
    }

    public void createImagePreview(int popId) {
    }
}
