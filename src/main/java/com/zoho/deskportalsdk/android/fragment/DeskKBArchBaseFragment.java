/*
 * Shows a knowledge-base list of categories, sections and articles in one RecyclerView, and search
 * results in a second RecyclerView driven by a toolbar SearchView. Listing data arrives through
 * the contract callback setCategoryAndSolution, and search data arrives as LiveData from the view
 * model; both pass through formData, which flattens a HashMap of lists into one mixed list with
 * header strings. Typing is debounced 500 ms on a shared Handler before a local search, while
 * submitting cancels that and searches with the server required. Row clicks forward titles and ids
 * to the host activity through DeskFragmentInteraction. This class never assigns
 * categoryAndSolutionViewModel, so it must be set before search, retry or openSolution run.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.adapter.DeskCategoryAdapter;
import com.zoho.deskportalsdk.android.contract.DeskHelpContract;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.DrawableHelper;
import com.zoho.deskportalsdk.android.viewmodel.DeskKBCategoryAndSolutionViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DeskKBArchBaseFragment extends DeskBaseFragment implements DeskHelpContract.Category {

    /**
     * Main list of the current category's content; its adapter is created once in onCreateView and
     * later refilled by setCategoryAndSolution.
     */
    public RecyclerView mDeskHelpCenterRecyclerView;
    private RecyclerView mDeskCategorySearchRecyclerView;
    /**
     * Set only when the host activity implements DeskFragmentInteraction; the click listeners and
     * openSolution call it without a null check.
     */
    public DeskFragmentInteraction mDeskFragmentInteractionListener;
    private MenuItem searchMenu;
    private SearchView searchView;
    /**
     * Snapshot of whether the error layout was visible when search expanded, so collapsing search
     * can restore it and clearing the query does not hide it.
     */
    private boolean isEmptyPageShowing;
    protected ProgressBar mProgressBar;
    protected DeskKBCategoryAndSolutionViewModel categoryAndSolutionViewModel;
    /**
     * Shared by both query callbacks; removeCallbacksAndMessages(null) drops any pending debounced
     * search before a new one is queued or a submit runs.
     */
    private Handler handler = new Handler();
    /**
     * Overwritten by formData with the size of the "categoryList" entry on every call that has
     * one, search calls included.
     */
    protected int subCategoryListCount = 0;
    /**
     * Inserted by formData as a header row at the top of the non-search list.
     */
    public String mCurrentCategoryTitle = "";

    /**
     * Kept in step with the expand and collapse callbacks so checkAndShowSearch can reopen search
     * later.
     */
    private boolean isSearchExpanded = false;
    private View mRootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof DeskFragmentInteraction) {
            mDeskFragmentInteractionListener = (DeskFragmentInteraction) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_desk_help_center, container, false);
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        // emptyMsgResource and mErrorLayout are inherited and are used by the base class's error
        // handling.
        emptyMsgResource = R.string.desk_library_no_data_msg_articles;
        mProgressBar = mRootView.findViewById(R.id.deskLoader);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mDeskHelpCenterRecyclerView = (RecyclerView) mRootView.findViewById(R.id.deskcategorylist);
        mDeskHelpCenterRecyclerView.setLayoutManager(layoutManager);

        mDeskCategorySearchRecyclerView = (RecyclerView) mRootView.findViewById(R.id.deskcategorySearchlist);
        LinearLayoutManager layoutSearchManager = new LinearLayoutManager(getContext());
        mDeskCategorySearchRecyclerView.setLayoutManager(layoutSearchManager);

        // Both lists use the same adapter class, starting with no data and with load-more turned
        // off; only the search adapter gets the search-history click listener.
        DeskCategoryAdapter categoryAdapter = new DeskCategoryAdapter(mDeskHelpCenterRecyclerView, null, this, getContext());
        categoryAdapter.setOnHelpCenterCategoryClickListener(this.mOnHelpCenterCategoryClickListener);
        categoryAdapter.setOnHelpCenterArticleClickListener(this.mOnHelpCenterArticleClickListener);
        categoryAdapter.setHasLoadMoreData(false);
        mDeskHelpCenterRecyclerView.setAdapter(categoryAdapter);

        DeskCategoryAdapter categorySearchAdapter = new DeskCategoryAdapter(mDeskCategorySearchRecyclerView, null, this, getContext());
        categorySearchAdapter.setOnHelpCenterCategoryClickListener(this.mOnHelpCenterCategoryClickListener);
        categorySearchAdapter.setOnHelpCenterArticleClickListener(this.mOnHelpCenterArticleClickListener);
        categorySearchAdapter.setOnSearchHistoryClickListener(mOnHelpCenterSearchHistoryClickListener);
        categorySearchAdapter.setHasLoadMoreData(false);
        mDeskCategorySearchRecyclerView.setAdapter(categorySearchAdapter);
        // Without this, onCreateOptionsMenu is never called and the search item is never created.
        setHasOptionsMenu(true);
        return mRootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_desk_helpcenter, menu);

        searchMenu = menu.findItem(R.id.action_help_center_search);
        searchMenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                isSearchExpanded = true;
                // Records the error layout state before search views can change it.
                isEmptyPageShowing = mErrorLayout.getVisibility() == View.VISIBLE;
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                isSearchExpanded = false;
                // Restores the error layout only if it was showing before search began, then hides
                // search results so the main list is visible again.
                if (isEmptyPageShowing) {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }
                mDeskCategorySearchRecyclerView.setVisibility(View.GONE);
                return true;
            }
        });

        // Before API 21 the search icon is tinted by hand with the inverse primary text colour,
        // with 0 as the fallback colour.
        if (Build.VERSION.SDK_INT < 21) {
            TypedValue typedValue = new TypedValue();
            TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.textColorPrimaryInverse});
            int color = a.getColor(0, 0);
            Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.desk_ic_search_black_24);
            Drawable drawable = DrawableHelper
                    .withContext(getContext())
                    .withColor(color)
                    .withDrawable(upArrow)
                    .tint()
                    .get();
            searchMenu.setIcon(drawable);
            // TypedArray must be recycled once its colour has been read.
            a.recycle();
        }

        searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        EditText editText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        if (editText != null) {
            editText.setHintTextColor(DeskUtil.getThemeColor(getContext(), android.R.attr.textColorSecondaryInverse, R.color.desk_light_theme_textColorSecondary_inverse));
        }
        ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        if (closeButton != null) {
            closeButton.setColorFilter(DeskUtil.getThemeColor(getContext(), android.R.attr.textColorPrimaryInverse, R.color.desk_light_theme_textColorPrimaryInverse));
        }
        searchView.setQueryHint(getString(R.string.desk_library_community_subcategory_search_hint));

        EditText searchEditText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimaryInverse, typedValue, true);
        // Uses the resolved value only when it is a literal colour; a reference or other type
        // leaves the default text colour.
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            int textColorPrimaryInverse = typedValue.data;
            searchEditText.setTextColor(textColorPrimaryInverse);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                searchString = query;
                handler.removeCallbacksAndMessages(null);
                categoryAndSolutionViewModel.addSearchSuggestion(query);
                search(query,true);
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                DeskCategoryAdapter adapter = (DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter();
                // An emptied query hides the error layout unless it was already showing before
                // search opened.
                if (TextUtils.isEmpty(query) && adapter != null) {

                    if (!isEmptyPageShowing) {
                        mErrorLayout.setVisibility(View.GONE);
                    }
                }

                // Debounce: typing "a", "ab", "abc" within 500 ms cancels the first two runnables,
                // so only "abc" is searched, 500 ms after the last keystroke; an empty query hides
                // the results instead.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                        if(query.length()>0){
                            search(query,false);
                        }
                        else{
                            mDeskCategorySearchRecyclerView.setVisibility(View.GONE);
                        }
                    }
                };
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(runnable,500);

                // Visibility is also set at once so the results list appears or disappears without
                // waiting for the debounce.
                if(query.length()>0){
                    mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                } else{
                    mDeskCategorySearchRecyclerView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    private String searchString = "";


    private void search(final String query, boolean isServerRequired) {
        // Remembered so checkAndShowSearch can put the same text back into the SearchView.
        typedSearchString = query;
        final DeskCategoryAdapter deskCategorySearchAdapter = (DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter();
        // Each call observes a new LiveData with this fragment as owner; a null or empty map is
        // treated as no data, reported through handleError with isSuccess false, and the results
        // list is hidden.
        LiveData<HashMap> liveData = categoryAndSolutionViewModel.searchCategoriesAndSolutions(query, true , isServerRequired);
        liveData.observe(this, new Observer<HashMap>() {
            @Override
            public void onChanged(HashMap hashMap) {
                if (hashMap != null && !hashMap.isEmpty()) {
                    deskCategorySearchAdapter.setCategoryList(formData(hashMap,true), DeskUtil.getColorMap(), query);
                    mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    DeskErrorModel errorModel =new DeskErrorModel(103,"noData");
                    handleError(errorModel,false);
                    mDeskCategorySearchRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Concatenates suggestions, then categories, then solutions into one list with no header rows,
     * in that fixed order.
     */
    private ArrayList suggestionData(HashMap data){
        ArrayList responseList = new ArrayList();
        if (data.containsKey("suggestList")) {
            ArrayList<DeskSearchHistoryEntity> suggestList = (ArrayList<DeskSearchHistoryEntity>) data.get("suggestList");
            for(int i = 0 ; i<suggestList.size() ; i++){
                responseList.add(suggestList.get(i));
            }
        }
        if (data.containsKey("categoryList")) {
            ArrayList<DeskCategoryResponse> deskHelpCenterCategoryEntities = (ArrayList<DeskCategoryResponse>) data.get("categoryList");
            for(int i = 0 ; i<deskHelpCenterCategoryEntities.size() ; i++){
                responseList.add(deskHelpCenterCategoryEntities.get(i));
            }
        }
        if (data.containsKey("solutionList")) {
            ArrayList<DeskSolutionResponse> solutionEntities = (ArrayList<DeskSolutionResponse>) data.get("solutionList");
            for(int i = 0 ; i<solutionEntities.size() ; i++){
                responseList.add(solutionEntities.get(i));
            }
        }
        return responseList;
    }

    @Override
    public void setCategoryAndSolution(DeskModelWrapper<HashMap> categoryAndSolutionWrapper) {
        // Set before the isAdded check so the failure message is chosen even when the fragment is
        // detached.
        serverMsgResource = R.string.desk_library_msg_article_failed;
        if (!isAdded()) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        DeskCategoryAdapter categoryAdapter = (DeskCategoryAdapter) mDeskHelpCenterRecyclerView.getAdapter();
        // Ends any load-more state on the adapter before new data is set.
        categoryAdapter.setLoadMoreFinished();
        boolean isSuccess = false;
        if(categoryAndSolutionWrapper.getData()!=null){
            ArrayList responseList = formData(categoryAndSolutionWrapper.getData(),false);
            categoryAdapter.setCategoryList(responseList, DeskUtil.getColorMap());
            // isSuccess is true only when formData produced at least one row; handleError receives
            // it so an error can be reported while content is still shown.
            isSuccess =  responseList.size()>0;
        }

        if (categoryAndSolutionWrapper.getErrorModel() != null) {
            handleError(categoryAndSolutionWrapper.getErrorModel(), isSuccess);
        }
    }

    /**
     * Builds the adapter's mixed row list from the map keys in a fixed order. Non-search with
     * categoryList [c1, c2] and solutionList [s1] gives [title, c1, c2, s1]; non-search with only
     * solutionList [s1] gives [title, s1]. Search in this class with suggestList [h1],
     * categoryList [c1], solutionList [s1] gives [h1, departments header, c1, articles header,
     * s1]. The title row appears in search only for DeskKBArchCategoryFragment.
     */
    private ArrayList formData(HashMap data,boolean isSearch){
        ArrayList responseList = new ArrayList();

        if (data.containsKey("categoryList") && (!isSearch || this instanceof DeskKBArchCategoryFragment )) {
            responseList.add(mCurrentCategoryTitle);
        }

        if (data.containsKey("suggestList")) {
            ArrayList<DeskSearchHistoryEntity> suggestList = (ArrayList<DeskSearchHistoryEntity>) data.get("suggestList");
            for(int i = 0 ; i<suggestList.size() ; i++){
                responseList.add(suggestList.get(i));
            }
        }

        if (data.containsKey("categoryList")) {
            ArrayList<DeskCategoryResponse> deskHelpCenterCategoryEntities = (ArrayList<DeskCategoryResponse>) data.get("categoryList");
            // The departments header is added only in search and only when there are categories to
            // follow it.
            if(isSearch && !deskHelpCenterCategoryEntities.isEmpty()){
                responseList.add(getString(R.string.desk_library_departments));
            }
            for(int i = 0 ; i<deskHelpCenterCategoryEntities.size() ; i++){
                responseList.add(deskHelpCenterCategoryEntities.get(i));
            }
            subCategoryListCount = deskHelpCenterCategoryEntities.size();
        }

        if (data.containsKey("subcategoryList")) {
            ArrayList<DeskCategoryResponse> deskHelpCenterSubCategoryEntities = (ArrayList<DeskCategoryResponse>) data.get("subcategoryList");
            // The section header is added in both modes, but only when the subcategory list is
            // non-empty.
            if(!deskHelpCenterSubCategoryEntities.isEmpty()){
                responseList.add(getString(R.string.desk_library_kb_section));
            }
            for(int i = 0 ; i<deskHelpCenterSubCategoryEntities.size() ; i++){
                responseList.add(deskHelpCenterSubCategoryEntities.get(i));
            }
        }

        if (data.containsKey("solutionList")) {
            // Puts the title above articles when no category list already placed it, so the title
            // appears once in the non-search list.
            if (!data.containsKey("categoryList") && !isSearch) {
                responseList.add(mCurrentCategoryTitle);
            }
            // In search the articles header is added whenever the key exists, even if the solution
            // list is empty.
            if(isSearch){
                responseList.add(getString(R.string.desk_library_kb_articles_title));
            }
            ArrayList<DeskSolutionResponse> solutionEntities = (ArrayList<DeskSolutionResponse>) data.get("solutionList");
            for(int i = 0 ; i<solutionEntities.size() ; i++){
                responseList.add(solutionEntities.get(i));
            }
        }

        return responseList;
    }

    /**
     * Reads the title and id tags from the clicked row view; the id tag is cast to Long.
     */
    private View.OnClickListener mOnHelpCenterCategoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDeskFragmentInteractionListener.onHelpCenterCategoryItemSelected(v.getTag(R.id.help_center_category_title).toString(), (Long) v.getTag(R.id.help_center_category_id));
        }
    };

    private View.OnClickListener mOnHelpCenterArticleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDeskFragmentInteractionListener.onHelpCenterArticleItemSelected((Long) v.getTag(R.id.help_center_article_id));
        }
    };

    /**
     * Putting the tagged history text into the SearchView with submit true runs onQueryTextSubmit,
     * so a history tap performs a server search.
     */
    private View.OnClickListener mOnHelpCenterSearchHistoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (searchView != null) {
                searchView.setQuery((String) v.getTag(), true);
            }
        }
    };

    @Override
    public void showError(String message) {
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void setCategoryData(final String categoryTitle, final long categoryId, long parentCategoryId) {

    }

    /**
     * Saves the current query as a suggestion and collapses search, which runs the collapse
     * listener, before telling the host to open the article.
     */
    @Override
    public void openSolution(long solutionId) {
        if (!isAdded()) {
            return;
        }
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        categoryAndSolutionViewModel.addSearchSuggestion(searchView.getQuery().toString());
        searchMenu.collapseActionView();
        mDeskFragmentInteractionListener.onHelpCenterArticleItemSelected(solutionId);
    }

    @Override
    public void searchFromServer(String searchString) {
        if (!isAdded()) {
            return;
        }
    }

    /**
     * Hides the progress bar; an empty response leaves the search list and its visibility
     * unchanged.
     */
    @Override
    public void searchResponse(ArrayList<DeskSolutionResponse> searchResponse, String queryTyped) {
        if (!isAdded()) {
            return;
        }
        showHideDownloadProgress(false);
        if (searchResponse.size() > 0) {
            DeskCategoryAdapter deskCategorySearchAdapter = (DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter();
            mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
            deskCategorySearchAdapter.setCategoryList(searchResponse, DeskUtil.getColorMap(), queryTyped);
        }
    }

    /**
     * Hides the error, shows the loader and asks the view model to reset its data.
     */
    @Override
    public void retry() {
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        categoryAndSolutionViewModel.resetData();
    }

    @Override
    public void showHideDownloadProgress(boolean shouldLoad) {
        if (mProgressBar != null)
            mProgressBar.setVisibility(shouldLoad ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The menu is shown only when the host reports this fragment as the top one, so fragments
     * underneath do not show their search item.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded() && getActivity() instanceof HelpCenterBaseInterfaceInteraction) {
            // this fragment is in top
            setMenuVisibility(((HelpCenterBaseInterfaceInteraction) getActivity()).isItInTop(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public boolean isSearchExpanded() {
        return isSearchExpanded;
    }

    private String typedSearchString;
    /**
     * Reopens search if it was expanded. The 10 ms post runs after the current message, using its
     * own Handler so the pending debounce is not cleared. setQuery with submit false triggers
     * onQueryTextChange, which schedules a debounced local search for the restored text.
     */
    public void checkAndShowSearch() {
        if (isSearchExpanded) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    searchMenu.expandActionView();
                    mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                    searchView.setQuery(typedSearchString, false);
                }
            };
            Handler handler = new Handler();
            handler.postDelayed(runnable, 10);
        }
    }

    /**
     * Optional interface for the host activity; when the activity does not implement it, onResume
     * leaves menu visibility unchanged.
     */
    public interface HelpCenterBaseInterfaceInteraction {

        boolean isItInTop(DeskKBArchBaseFragment deskHelpCenterCategoryFragment);

    }

}
