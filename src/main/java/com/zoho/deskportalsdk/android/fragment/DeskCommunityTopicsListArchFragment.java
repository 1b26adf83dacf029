/*
 * Shows a paged list of community topics for one category, with a sub-category spinner, a popup
 * filter by topic type and a button that opens the new-topic screen. onActivityCreated observes
 * the category view model's sub-category list. An empty list loads the category's own topics.
 * Otherwise the spinner selection calls openTopicsList, which sets the sub-category id and calls
 * fetchAndObserveTopicsList. That method observes LiveData from the topics view model and passes
 * each result to setForumList, which fills the adapter and reports errors. Load-more, retry,
 * filter changes and a successful new-topic result all go back to the topics view model, reading
 * the shared mSubCategId, mTopicsType and topicsLimit.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.activity.DeskCommunityNewTopicActivity;
import com.zoho.deskportalsdk.android.adapter.DeskCommunitySubCategorySpinnerAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityCategoryViewModel;
import com.zoho.deskportalsdk.android.viewmodel.DeskTopicsListViewModel;

import java.util.List;

public class DeskCommunityTopicsListArchFragment extends DeskBaseFragment {

    private LinearLayoutManager mLayoutManager;
    private DeskCommunityTopicsAdapter mCommunityTopicsAdapter;
    /**
     * Parent category id from the arguments; when the category has no sub-categories it is also
     * used as mSubCategId, so topics are fetched for the category itself.
     */
    private long mCategoryId;
    private String mSubCategoryName;
    /**
     * Post count from the arguments, handed to the adapter and to setForumList.
     */
    private int mPostCount;
    /**
     * Lock flag of the category from the arguments. It is ORed with isSubForumLocked before
     * reaching the adapter and the item-click callback, and it hides the add-topic button.
     */
    private boolean isLocked;

    /**
     * Page size sent as the limit of every topics request; saved and restored with the instance
     * state.
     */
    private int topicsLimit = 20;
    /**
     * Offset of the most recent load-more request; set back to 0 when the type filter changes.
     */
    private int totalItemCount=0;
    private RecyclerView mCommunityTopicsRecyclerView;
    private View mProgressBar;
    private View mRootView;
    /**
     * Current type filter: null means all types, otherwise one of "ANNOUNCEMENT", "IDEA",
     * "PROBLEM" or "QUESTION".
     */
    private String mTopicsType = null;
    private DeskFragmentInteraction mDeskFragmentInteractionListener;
    private DeskTopicsListViewModel mTopicsListViewModel;
    /**
     * LiveData currently observed, kept so its observers can be removed before a new request is
     * observed.
     */
    private LiveData<DeskModelWrapper<List<DeskForumResponse>>> mTopicsLiveData;

    /**
     * Set when onCreate receives a saved bundle. It makes onCreateView restore the fields, and it
     * makes the next openTopicsList keep the restored type filter instead of clearing it.
     */
    private boolean isFromOrientationChange = false;
    private boolean isDataLoaded = false;
    /**
     * Spinner position last selected; -1 means none yet, so the observer in onActivityCreated
     * picks a default position.
     */
    private int mSubCategoryListSelectedIdx = -1;
    private Spinner mDeskSpinner;
    /**
     * Forum id used in every topics request and passed to the new-topic screen; -1 until a
     * sub-category is selected or the category id is copied in.
     */
    private long mSubCategId = -1;
    private TextView mForumTitle;
    private FloatingActionButton floatingActionButton;
    /**
     * Starts equal to isLocked and is then replaced by the lock tag of the selected spinner item.
     */
    private boolean isSubForumLocked;

    /**
     * Packs the arguments under the keys that onCreate reads; onSaveInstanceState writes the same
     * keys for the restored state.
     */
    public static DeskCommunityTopicsListArchFragment newInstance(long categoryID, String subCategoryName, int postCount, boolean isLocked) {
        DeskCommunityTopicsListArchFragment communityTopicsFragment = new DeskCommunityTopicsListArchFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("communityCategoryId", categoryID);
        bundle.putString("communitySubCategoryName", subCategoryName);
        bundle.putInt("communityPostCount", postCount);
        bundle.putBoolean("communityIsLocked", isLocked);
        communityTopicsFragment.setArguments(bundle);
        return communityTopicsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // On recreation the arguments are skipped; onCreateView later restores these fields from
        // the saved bundle instead.
        if(savedInstance != null){
            isFromOrientationChange = true;
        }else if (getArguments() != null) {
            mCategoryId = getArguments().getLong("communityCategoryId");
            mSubCategoryName = getArguments().getString("communitySubCategoryName");
            mPostCount = getArguments().getInt("communityPostCount");
            isLocked = getArguments().getBoolean("communityIsLocked");
            isSubForumLocked = isLocked;

        }
        // The host activity needs to implement DeskFragmentInteraction, because the topic click
        // listener calls this field directly.
        if (getActivity() instanceof DeskFragmentInteraction) {
            mDeskFragmentInteractionListener = (DeskFragmentInteraction) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRootView = inflater
                .inflate(R.layout.fragment_desk_communtiy_topics_list, container, false);
        mDeskSpinner = mRootView.findViewById(R.id.desk_list_navigation);
        mForumTitle = mRootView.findViewById(R.id.desk_community_topic);
        mDeskSpinner.setOnItemSelectedListener(mDeskCommunityNavigationItemSelectedListener);
        // mErrorLayout and emptyMsgResource are not declared here, so they come from
        // DeskBaseFragment, whose error handling uses them.
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        emptyMsgResource = R.string.desk_library_no_data_msg_topics;
        // retry button
        mErrorLayout.findViewById(R.id.desk_community_retry)
                .setOnClickListener(mRetryClickListener);

        // progress bar
        mProgressBar = mRootView
                .findViewById(R.id.desk_community_topic_progressBar);

        mCommunityTopicsRecyclerView = mRootView
                .findViewById(R.id.desk_community_topic_recyleview);
        mLayoutManager = new LinearLayoutManager(getContext());
        mCommunityTopicsRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter gets the RecyclerView and loadMoreListener, so it can trigger onLoadMore
        // when it needs the next page.
        mCommunityTopicsAdapter = new DeskCommunityTopicsAdapter(
                mCommunityTopicsRecyclerView, loadMoreListener, getActivity(),mSubCategoryName, DeskUtil.getColorMap(), mPostCount);
        mCommunityTopicsAdapter.hasFab(true);
        mCommunityTopicsRecyclerView.setAdapter(mCommunityTopicsAdapter);
        mCommunityTopicsAdapter
                .setOnCommunityTopicsClickListener(mOnCommunityTopicsClickListener);

        mRootView.findViewById(R.id.desk_community_topics_filter).setOnClickListener(mFilterClickListener);

        // Restoring before onCreateFilterMenu lets checkAndSetSelectedDrawable highlight the
        // restored type filter.
        if(isFromOrientationChange) {
            saveFromInstanceState(savedInstanceState);
        }

        // These colours and drawables have to exist before onCreateFilterMenu, because it ends
        // with checkAndSetSelectedDrawable.
        selectedDrawable = new ColorDrawable(DeskUtil.getThemedColor(getContext(), android.R.attr.colorActivatedHighlight));

        // The theme's selectableItemBackground becomes the unselected background of the filter
        // entries; the TypedArray is recycled once the drawable is read.
        int[] attrs = new int[] { R.attr.selectableItemBackground };
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        drawableFromTheme = ta.getDrawable(0);
        ta.recycle();

        selectedTextColor = DeskUtil.getThemedColor(getContext(), R.attr.colorPrimary);
        textColorFromTheme = DeskUtil.getThemedColor(getContext(), android.R.attr.textColorPrimary);

        onCreateFilterMenu();

        floatingActionButton = mRootView.findViewById(R.id.desk_community_add_topic);
        floatingActionButton.setOnClickListener(addNewTopic);

        //  disabling when isLocked true and when user is not loggedin
        if (!ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn() || isLocked)
            floatingActionButton.setVisibility(View.GONE);

        return mRootView;
    }

    /**
     * A result is dropped when the fragment is detached or when type is not the same reference as
     * mTopicsType (two nulls match), so a response for an earlier filter is not shown.
     */
    public void setForumList(DeskModelWrapper<List<DeskForumResponse>> topicList, int count, String type, boolean isLocked) {
        if (!isAdded() || mTopicsType!=type)
        {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mCommunityTopicsRecyclerView.setVisibility(View.VISIBLE);

        // Size before replacing the list; more pages are assumed only if the new list grew. For
        // example, old 20 and new 40 keeps load-more on, while old 40 and new 40 turns it off.
        int oldSize = mCommunityTopicsAdapter.getSize();
        mCommunityTopicsAdapter.setLoadMoreFinished();
        boolean hasData = false;

        // Null data hides the list. The error model is checked separately, so data that comes with
        // an error is still shown, and hasData tells handleError that rows exist.
        if (topicList.getData() != null) {
            mCommunityTopicsAdapter.setIsLocked(isLocked);

            mErrorLayout.setVisibility(View.GONE);
            mCommunityTopicsAdapter.setForumResponseList(topicList.getData());
            mCommunityTopicsAdapter.setHasLoadMoreData(oldSize < topicList.getData().size());
            hasData = topicList.getData().size() > 0;
        } else {
            mCommunityTopicsRecyclerView.setVisibility(View.GONE);
        }
        if (topicList.getErrorModel() != null) {
            handleError(topicList.getErrorModel(), hasData);
        }
        isDataLoaded = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result refetches the current filter with the reset flag and shows the toolbar
        // progress, which the topics observer hides again. The only request started here uses code
        // 1, so the code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            if (getActivity() instanceof DeskFragmentInteraction)
                ((DeskFragmentInteraction)getActivity()).showHideToolbarProgress(true, true);
            fetchAndObserveTopicsList(mTopicsType, true);
        }
    }

    /**
     * The adapter stores the topic id, lock flag and serialized topic as view tags. The topic
     * counts as locked when either it or the category is locked.
     */
    private OnClickListener mOnCommunityTopicsClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            long topicId = (long) view.getTag(R.id.community_topic_id);
            boolean isLocked = (boolean) view.getTag(R.id.community_is_locked);
            String serializedString = (String) view.getTag(R.id.community_topic_data);
            mDeskFragmentInteractionListener.onCommunityTopicItemSelected(topicId,
                    DeskCommunityTopicsListArchFragment.this.isLocked||isLocked,mCategoryId,mSubCategId,serializedString);
        }
    };

    private OnClickListener addNewTopic = new OnClickListener() {
        @Override
        public void onClick(View v){
            // Request code 1; the result comes back to onActivityResult.
            Intent intent = new Intent(getActivity(), DeskCommunityNewTopicActivity.class);
            intent.putExtra("communityCategoryId",mCategoryId);
            intent.putExtra("communitySubCategoryId",mSubCategId);
            startActivityForResult(intent, 1);
        }
    };

    private OnClickListener mFilterClickListener = new OnClickListener() {
        @Override
        public void onClick(View v){
            openFilterMenu(v);
        }
    };

    private PopupWindow pw;
    private TextView topicsAll,announcement,idea,problem,question;
    private Drawable selectedDrawable, drawableFromTheme;
    private int selectedTextColor, textColorFromTheme;

    /**
     * Builds the filter popup once per view creation. Entries for types missing from the stored
     * community types are hidden; when the stored list is null, every entry stays visible.
     */
    private void onCreateFilterMenu() {
        final View pwlayout = LayoutInflater.from(getContext()).inflate(R.layout.desk_community_topics_filter_menu,
                (ViewGroup) mRootView.findViewById(R.id.desk_community_topics_menu_layout));
        JsonArray communityTypes = DeskFileHandler.getInstance(getContext()).getCommunityTypes();
        topicsAll = (TextView) pwlayout.findViewById(R.id.desk_community_topics_all);
        announcement = (TextView) pwlayout.findViewById(R.id.desk_community_topics_announcement);
        idea = (TextView) pwlayout.findViewById(R.id.desk_community_topics_idea);
        problem = (TextView) pwlayout.findViewById(R.id.desk_community_topics_problem);
        question = (TextView) pwlayout.findViewById(R.id.desk_community_topics_question);

        if(communityTypes !=null && !communityTypes.contains(new JsonPrimitive("ANNOUNCEMENT"))) {
            announcement.setVisibility(View.GONE);
        }
        if(communityTypes !=null && !communityTypes.contains(new JsonPrimitive("QUESTION"))) {
            question.setVisibility(View.GONE);
        }
        if(communityTypes !=null && !communityTypes.contains(new JsonPrimitive("IDEA"))) {
            idea.setVisibility(View.GONE);
        }
        if(communityTypes !=null && !communityTypes.contains(new JsonPrimitive("PROBLEM"))) {
            problem.setVisibility(View.GONE);
        }

        // Focusable and outside-touchable, so a tap outside the popup dismisses it.
        pw = new PopupWindow(pwlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        Drawable drawable = getResources().getDrawable(android.R.drawable.list_selector_background);
        pw.setBackgroundDrawable(drawable);
        // Each entry refetches only when it differs from the current filter; the popup is
        // dismissed in either case.
        topicsAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTopicsType != null) {
                    filterMenuClickListener(null);
                }
                pw.dismiss();
            }
        });
        announcement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!"ANNOUNCEMENT".equals(mTopicsType)) {
                    // Passes the localized label, which filterMenuClickListener maps back to the
                    // type constant by comparing it with the same string resources.
                    filterMenuClickListener(getString(R.string.desk_library_community_topics_type_announcement));
                }
                pw.dismiss();
            }
        });
        idea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!"IDEA".equals(mTopicsType))
                    filterMenuClickListener(getString(R.string.desk_library_community_topics_type_idea));
                pw.dismiss();
            }
        });
        problem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!"PROBLEM".equals(mTopicsType))
                    filterMenuClickListener(getString(R.string.desk_library_community_topics_type_problem));
                pw.dismiss();
            }
        });
        question.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!"QUESTION".equals(mTopicsType))
                    filterMenuClickListener(getString(R.string.desk_library_community_topics_type_question));
                pw.dismiss();
            }
        });

        checkAndSetSelectedDrawable();
    }

    /**
     * The y offset is the action bar height plus the count layout height, which places the popup
     * below both. The host must be an AppCompatActivity with a support action bar.
     */
    public void openFilterMenu(View v){
        RelativeLayout relativeLayout = (RelativeLayout) mRootView.findViewById(R.id.desk_community_topics_count_layout);
        pw.showAtLocation(v, Gravity.TOP | Gravity.END, 0,
                ((AppCompatActivity)getActivity()).getSupportActionBar().getHeight()+relativeLayout.getHeight());
    }

    /**
     * Resets the offset, empties the adapter and shows progress, then maps the label to a type.
     * Any other string, including null, selects all types.
     */
    public void filterMenuClickListener(String str) {
        if (!isAdded()) {
            return;
        }
        totalItemCount = 0;
        pw.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mCommunityTopicsRecyclerView.setVisibility(View.GONE);
        mCommunityTopicsAdapter.clearData();
        mCommunityTopicsAdapter.notifyDataSetChanged();

        if(getString(R.string.desk_library_community_topics_type_announcement).equals(str)) {
            mTopicsType = "ANNOUNCEMENT";
        } else if(getString(R.string.desk_library_community_topics_type_idea).equals(str)){
            mTopicsType = "IDEA";
        } else if(getString(R.string.desk_library_community_topics_type_problem).equals(str)){
            mTopicsType = "PROBLEM";
        } else if(getString(R.string.desk_library_community_topics_type_question).equals(str)){
            mTopicsType = "QUESTION";
        } else {
            mTopicsType = null;
        }
        // The highlight is updated before the fetch, so the menu shows the new filter while the
        // list loads.
        checkAndSetSelectedDrawable();
        fetchAndObserveTopicsList(mTopicsType, false);
    }

    /**
     * Keys read back by saveFromInstanceState; the first three match the argument keys written by
     * newInstance.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("communityCategoryId", mCategoryId);
        outState.putString("communitySubCategoryName", mSubCategoryName);
        outState.putInt("communityPostCount", mPostCount);
        outState.putInt("topicsLimit", topicsLimit);
        outState.putInt("totalItemCount", totalItemCount);
        outState.putString("topicsType", mTopicsType);
        outState.putBoolean("isDataLoaded", isDataLoaded);
        outState.putLong("currentSubcateId",mSubCategId);
        outState.putInt("mSubCategSelectedPos",mSubCategoryListSelectedIdx);
        outState.putString("topicsType",mTopicsType);
        outState.putBoolean("isLocked", isLocked);
        outState.putBoolean("isSubForumLocked", isSubForumLocked);
    }

    /**
     * mSubCategId and the spinner index fall back to their current values when their keys are
     * absent; the other fields use the Bundle defaults.
     */
    private void saveFromInstanceState(Bundle savedInstance) {
        mCategoryId = savedInstance.getLong("communityCategoryId");
        mSubCategoryName = savedInstance.getString("communitySubCategoryName");
        mPostCount = savedInstance.getInt("communityPostCount");
        topicsLimit = savedInstance.getInt("topicsLimit");
        totalItemCount = savedInstance.getInt("totalItemCount");
        mTopicsType = savedInstance.getString("topicsType");
        isDataLoaded = savedInstance.getBoolean("isDataLoaded");
        mSubCategId = savedInstance.getLong("currentSubcateId",mSubCategId);
        mSubCategoryListSelectedIdx = savedInstance.getInt("mSubCategSelectedPos",mSubCategoryListSelectedIdx);
        mTopicsType = savedInstance.getString("topicsType");
        isLocked = savedInstance.getBoolean("isLocked");
        isSubForumLocked = savedInstance.getBoolean("isSubForumLocked");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DeskBaseRepository deskBaseRepository = DeskBaseRepository.getInstance(getContext().getApplicationContext());

        // Both view models are scoped to this fragment through ViewModelProviders.of(this), so
        // they outlive configuration changes.
        mTopicsListViewModel = ViewModelProviders.of(this).get(DeskTopicsListViewModel.class);
        mTopicsListViewModel.init(deskBaseRepository);

        DeskCommunityCategoryViewModel deskCommunityCategoryViewModel = ViewModelProviders.of(this).get(DeskCommunityCategoryViewModel.class);
        deskCommunityCategoryViewModel.init(deskBaseRepository);

        // Runs on every emission of the sub-category list. An empty list means the category has no
        // sub-categories, so the category id becomes the forum id, the title replaces the spinner
        // and topics are fetched directly.
        deskCommunityCategoryViewModel.getCommunityList(mCategoryId).observe(this, new Observer<List<DeskCommunityResponse>>() {
            @Override
            public void onChanged(@Nullable List<DeskCommunityResponse> deskCommunityResponses) {
                if(deskCommunityResponses.isEmpty()){
                    mSubCategId = mCategoryId;
                    mForumTitle.setVisibility(View.VISIBLE);
                    mForumTitle.setText(mSubCategoryName);
                    fetchAndObserveTopicsList(mTopicsType,false);
                    mDeskSpinner.setVisibility(View.GONE);
                    return;
                }
                mForumTitle.setVisibility(View.GONE);
                mDeskSpinner.setVisibility(View.VISIBLE);
                DeskCommunitySubCategorySpinnerAdapter deskCommunitySubCategorySpinnerAdapter = new DeskCommunitySubCategorySpinnerAdapter(getContext(),R.layout.layout_desk_community_sub_category_navigation_item,deskCommunityResponses);

                mDeskSpinner.setAdapter(deskCommunitySubCategorySpinnerAdapter);
                // A restored position is reselected. Otherwise the first sub-category with posts
                // is chosen, and position 0 if none has posts; for post counts [0, 3, 5] position
                // 1 is chosen. The selection reaches openTopicsList through the spinner listener.
                if(mSubCategoryListSelectedIdx!=-1) {
                    mDeskSpinner.setSelection(mSubCategoryListSelectedIdx);
                }
                else {
                    for (int i = 0; i < deskCommunityResponses.size(); ++i) {
                        DeskCommunityResponse deskCommunityResponse = deskCommunityResponses.get(i);
                        if (deskCommunityResponse.getPostCount() > 0) {
                            mDeskSpinner.setSelection(i);
                            return;
                        }
                    }
                    mDeskSpinner.setSelection(0);
                }
            }
        });
    }

    private void fetchAndObserveTopicsList(String topicsType, boolean isResetData) {
        // Each call fetches from page offset 1 and replaces the previous observer with a new one on
        // the returned LiveData.
        if (mTopicsLiveData != null) {
            mTopicsLiveData.removeObservers(DeskCommunityTopicsListArchFragment.this);
        }
        // isResetData is true only when called from onActivityResult. Requests always start at
        // offset 1 with the current page size.
        mTopicsLiveData = mTopicsListViewModel.getTopicsList(mSubCategId, 1, topicsLimit, topicsType, isResetData);
        mTopicsLiveData.observe(DeskCommunityTopicsListArchFragment.this, new Observer<DeskModelWrapper<List<DeskForumResponse>>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<List<DeskForumResponse>> topicList) {
                // Set before setForumList, so handleError reports a topic-specific failure
                // message.
                serverMsgResource = R.string.desk_library_msg_topics_failed;
                if(getActivity() instanceof DeskFragmentInteraction){
                    ((DeskFragmentInteraction)getActivity()).showHideToolbarProgress(false,false);
                }
                if (topicList != null) {
                    // topicsType is the value captured when this request started, which
                    // setForumList compares with the current filter.
                    setForumList(topicList, mPostCount, topicsType, isLocked || isSubForumLocked);
                }
            }
        });
    }

    @Override
    protected void retry() {
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTopicsListViewModel.resetData();
        fetchAndObserveTopicsList(mTopicsType, false);
    }

    /**
     * Clears the type filter on every sub-category change, except on the first call after
     * recreation: that call keeps the restored filter and clears the flag, so later calls reset
     * again.
     */
    private void openTopicsList(long mSubCategoryId) {
        mErrorLayout.setVisibility(View.GONE);
        mCommunityTopicsRecyclerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        this.mSubCategId = mSubCategoryId;

        if(!isFromOrientationChange) mTopicsType = null;
        else isFromOrientationChange = false;
        checkAndSetSelectedDrawable();

        fetchAndObserveTopicsList(mTopicsType,false);
    }

    private OnClickListener mRetryClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Acts only while the retry button is visible.
            if (view.findViewById(R.id.desk_community_retry).getVisibility() == View.VISIBLE) {
                mErrorLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                retry();
            }
        }
    };

    private DeskLoadmoreAdapter.OnLoadMoreListener loadMoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The offset is the item count minus one; for example, 21 rows gives offset 20. The
            // returned LiveData is not observed here.
            totalItemCount = mLayoutManager.getItemCount() - 1;
            mTopicsListViewModel.getTopicsList(mSubCategId,totalItemCount,topicsLimit,mTopicsType,false);
        }
    };


    private AdapterView.OnItemSelectedListener mDeskCommunityNavigationItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The position is recorded even when no item view is supplied.
            mSubCategoryListSelectedIdx = i;
            long mSubCategId = DeskCommunityTopicsListArchFragment.this.mSubCategId;
            // With an item view, the forum id and lock flag come from its tags and the button is
            // shown. Without one, the current forum id is kept and only position 0 goes on. The
            // local variable shadows the field; openTopicsList stores it into the field.
            if(view!=null) {
                mSubCategId = (long) view.getTag(R.id.community_sub_category_id);
                isSubForumLocked = (boolean) view.getTag(R.id.community_is_locked);
                floatingActionButton.setVisibility(View.VISIBLE);
            } else if(i!=0) return;

            //  disabling when isLocked true and when user is not loggedin
            if (isLocked ||isSubForumLocked || !ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn())
                floatingActionButton.setVisibility(View.GONE);

            openTopicsList(mSubCategId);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    /**
     * Only a view whose background is a ColorDrawable is reset, which is the one given
     * selectedDrawable; the others keep their theme background.
     */
    private void checkAndResetDrawable(TextView textView, Drawable drawable) {
        if (textView.getBackground() instanceof ColorDrawable) {
            textView.setBackground(drawable);
            textView.setTextColor(textColorFromTheme);
        }
    }

    /**
     * Resets the highlighted entry, then highlights the one matching mTopicsType; null or any
     * other value highlights the all-types entry.
     */
    private void checkAndSetSelectedDrawable(){
        checkAndResetDrawable(topicsAll, drawableFromTheme);
        checkAndResetDrawable(announcement, drawableFromTheme);
        checkAndResetDrawable(idea, drawableFromTheme);
        checkAndResetDrawable(problem, drawableFromTheme);
        checkAndResetDrawable(question, drawableFromTheme);

        if ("ANNOUNCEMENT".equals(mTopicsType)) {
            announcement.setBackground(selectedDrawable);
            announcement.setTextColor(selectedTextColor);
        } else if ("IDEA".equals(mTopicsType)) {
            idea.setBackground(selectedDrawable);
            idea.setTextColor(selectedTextColor);
        } else if ("PROBLEM".equals(mTopicsType)) {
            problem.setBackground(selectedDrawable);
            problem.setTextColor(selectedTextColor);
        } else if ("QUESTION".equals(mTopicsType)) {
            question.setBackground(selectedDrawable);
            question.setTextColor(selectedTextColor);
        } else {
            topicsAll.setBackground(selectedDrawable);
            topicsAll.setTextColor(selectedTextColor);
        }
    }
}
