/*
 * Shows a help-center list of categories, subcategories, articles, section headers and
 * search-history rows in one RecyclerView, with a loading footer managed through the load-more
 * base class. The caller supplies a mixed list through setCategoryList, getItemViewType picks a
 * row type from each element's runtime class, and onBindNormalItemView sends each holder to its
 * configure method. Titles are highlighted against the last search query, and category logos load
 * through a lazily built Picasso instance whose failures fall back to a letter avatar. Taps go
 * either to listeners set by the caller, which read row data from view tags, or to the
 * DeskHelpContract.Category callbacks.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.contract.DeskHelpContract;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Row types are chosen by the class of each list element, so a list may mix categories, articles,
 * search history and String headers in any order.
 */
public class DeskCategoryAdapter extends DeskLoadmoreAdapter implements DeskHelpContract.AdapterContract{

    private Context context;
    private DeskHelpContract.Category categoryInterface;
    /**
     * Raw list holding DeskCategoryResponse, DeskSolutionResponse, DeskSearchHistoryEntity and
     * String header elements; each configure method casts its element to the type that
     * getItemViewType matched.
     */
    private List categoryList = new ArrayList<>();
    private static final int CATEGORY_TYPE = 0;
    private static final int CATEGORY_SUBTYPE = 1;
    private static final int SOLUTION_TYPE = 2;
    private static final int CATEGORY_TITLE = 3;
    private static final int SOLUTION_TITLE = 4;
    Pattern pattern;
    /**
     * Maps a lowercase first letter, such as "b", to a color string that Color.parseColor accepts,
     * and picks the background of the letter avatar.
     */
    private HashMap<String, String> colorMap = new HashMap<>();
    /**
     * Accent color as "#rrggbb", set once in the constructor and used to highlight search matches.
     */
    private String  hexColor;
    private long parentCategoryId=0;
    /**
     * Guards dataStartedLoading and dataFinishedLoading so that each inserts or removes the footer
     * only once.
     */
    private boolean showLoadingMore=false;
    private static final int SEARCH_HISTORY = 6;
    /**
     * Lowercased search query; only the three-argument setCategoryList sets it, so the
     * two-argument form keeps any earlier value.
     */
    private String queryText;
    private Picasso picasso;
    /**
     * One logo listener per holder: binding a recycled holder again replaces its entry, so the map
     * never holds more entries than there are holders.
     */
    private HashMap<CommonHolder, DeskPicassoListener> logoListeners = new HashMap<>();

    private View.OnClickListener mOnHelpCenterCategoryClickListener;
    private View.OnClickListener mOnHelpCenterArticleClickListener;
    private View.OnClickListener mSearchHistoryClickListener;

    public DeskCategoryAdapter(RecyclerView recyclerView,OnLoadMoreListener onLoadMoreListener, DeskHelpContract.Category categoryInterface, Context context)
    {
        super(recyclerView,onLoadMoreListener);
        this.categoryInterface=categoryInterface;
        this.context = context;

        TypedValue typedValue3 = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(typedValue3.data, new int[]{R.attr.colorPrimary});
        int theme_color = DeskUtil.getThemeColor(context, R.attr.colorAccent, R.color.desk_light_theme_accentColor);
        // toHexString gives the ARGB value as hex, and substring(2) drops the alpha pair, so an
        // opaque 0xFF3F51B5 becomes "ff3f51b5" and then "#3f51b5".
        hexColor = "#" + Integer.toHexString(theme_color).substring(2);

    }

    @Override
    public int getItemViewType(int position) {
        // The slot one past the list is the loading footer, matching the extra item getItemCount
        // adds while loading.
        if(position==categoryList.size()) {
            // loading footer
            return 102;
        } else if(categoryList.get(position) instanceof DeskSolutionResponse ) {
            return SOLUTION_TYPE;
        } else if(categoryList.get(position) instanceof DeskSearchHistoryEntity ) {
            return SEARCH_HISTORY;
        } else if(categoryList.get(position) instanceof DeskCategoryResponse ) {
            // A parent id of -1 marks a top-level category, which uses the full card; any other
            // parent id gets the compact subcategory row.
            if (((DeskCategoryResponse) categoryList.get(position)).getParentCategoryId()==-1) {
                return CATEGORY_TYPE;
            } else {
                return CATEGORY_SUBTYPE;
            }
        } else if(categoryList.get(position) instanceof String){
            return CATEGORY_TITLE;
        } else {
            // Elements of any other class fall back to the top-level category row.
            return CATEGORY_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder oReturn=null;
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        View view;

        // Handles only the five content types; the footer type is left to the base class, which
        // calls this method for normal items.
        switch(viewType)
        {
            case CATEGORY_TYPE:
                view = inflater.inflate(R.layout.deskcategoryholder, parent, false);
                oReturn = new CategoryViewHolder(view);
                break;
            case CATEGORY_SUBTYPE:
                view = inflater.inflate(R.layout.desk_subcategory_holder, parent, false);
                oReturn = new CategorySubViewHolder(view);
                break;
            case SOLUTION_TYPE:
                view = inflater.inflate(R.layout.desk_solution_category_holder, parent, false);
                oReturn = new SolutionViewHolder(view);
                break;
            case CATEGORY_TITLE:
                view = inflater.inflate(R.layout.deskcategoryholder, parent, false);
                oReturn = new CategoryHeaderViewHolder(view);
                break;
            case SEARCH_HISTORY:
                view = inflater.inflate(R.layout.desk_helpcenterlayoutsearch, parent, false);
                oReturn = new SearchHolder(view);
                break;
        }
        return oReturn;
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type rather than the element, which matches because both
        // come from getItemViewType for the same position.
        switch(holder.getItemViewType()) {
            case CATEGORY_TYPE:
                configureCategoryHolder((CategoryViewHolder) holder, position);
                break;
            case CATEGORY_SUBTYPE:
                configureSubCategoryHolder((CategorySubViewHolder) holder, position);
                break;
            case SOLUTION_TYPE:
                configureSolutionHolder((SolutionViewHolder) holder, position);
                break;
            case CATEGORY_TITLE:
                configureCategoryTitle((CategoryHeaderViewHolder) holder, position);
                break;
            case SEARCH_HISTORY:
                bindSearchHistory((SearchHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return (categoryList.size() + (isLoading() ? 1 : 0));
    }

    /**
     * Binds a top-level category: highlighted title, logo image or letter avatar, optional
     * description, and the tap behaviour.
     */
    private void configureCategoryHolder(final CommonHolder categoryViewHolder, int position) {
        DeskCategoryResponse deskCategoryResponse = (DeskCategoryResponse) categoryList.get(position);
        final String title = deskCategoryResponse.getCategoryName();
        final long categoryId = deskCategoryResponse.getCategoryId();
        final long parentId = deskCategoryResponse.getParentCategoryId();
        categoryViewHolder.title.setText(getDisplayTitle(title));
        deskCategoryResponse.getDepartmentId();
        // Records which category this holder now shows, so a late logo failure for an older
        // category does not overwrite the current row.
        categoryViewHolder.categId = categoryId;

        // With a logo URL the letter avatar is hidden but keeps its space (INVISIBLE), so the row
        // keeps its layout while the image loads.
        if (!TextUtils.isEmpty(deskCategoryResponse.getLogoUrl())) {
            categoryViewHolder.deskCircleIconView.setVisibility(View.INVISIBLE);
            categoryViewHolder.logoImageView.setVisibility(View.VISIBLE);
            // One shared Picasso instance reports failures by URL; the per-holder listener carries
            // this holder, title and category id.
            DeskPicassoListener logoListener = new DeskPicassoListener(categoryViewHolder,title,categoryId);
            logoListener.logoUrl = deskCategoryResponse.getLogoUrl();
            logoListeners.put(categoryViewHolder, logoListener);
            getPicasso().load(deskCategoryResponse.getLogoUrl())
                    .transform(new CircleTransform())
                    .into(categoryViewHolder.logoImageView);
        } else {
            showLogoText(categoryViewHolder,title);
        }

        if (!TextUtils.isEmpty(deskCategoryResponse.getDescription())) {
            categoryViewHolder.description.setVisibility(View.VISIBLE);
            categoryViewHolder.description.setText(deskCategoryResponse.getDescription());
        }  else {
            // Holders are recycled, so the description is hidden explicitly rather than left
            // showing an earlier row's text.
            categoryViewHolder.description.setVisibility(View.GONE);
        }

        if (mOnHelpCenterCategoryClickListener != null) {

            // Id, name and parent id go into tags because one shared listener serves every row and
            // must read which category was tapped from the view.
            categoryViewHolder.itemView.setTag(R.id.help_center_category_title, deskCategoryResponse.getCategoryName());
            categoryViewHolder.itemView.setTag(R.id.help_center_category_id, categoryId);
            categoryViewHolder.itemView.setTag(R.id.help_center_parent_category_id, parentId);

            categoryViewHolder.itemView.setOnClickListener(mOnHelpCenterCategoryClickListener);
        } else {
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    categoryInterface.setCategoryData(title, categoryId, parentId);

                }
            });
        }
    }

    /**
     * Per-holder failure handler that the shared Picasso listener calls when the failed URL
     * matches logoUrl.
     */
    class DeskPicassoListener implements Picasso.Listener {
        CommonHolder holder;
        String title;
        long categId;
        String logoUrl;
        public DeskPicassoListener(CommonHolder holder,String title,long categId) {
            this.holder=holder;
            this.title= title;
            this.categId=categId;
        }
        @Override
        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
            // only fall back if the holder still shows the same category
            if(holder.categId==categId) {
                showLogoText(holder,title);
            }
        }
    }

    /**
     * Builds Picasso on first use with a single global listener, which forwards a failure to every
     * registered logo listener whose URL equals the failed URI; two rows loading the same URL both
     * receive it.
     */
    private Picasso getPicasso() {
        if (picasso == null) {
            picasso = new Picasso.Builder(context).listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso p, Uri uri, Exception e) {
                    for (DeskPicassoListener l : logoListeners.values()) {
                        if (uri != null && uri.toString().equals(l.logoUrl)) {
                            l.onImageLoadFailed(p, uri, e);
                        }
                    }
                }
            }).build();
        }
        return picasso;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (picasso != null) {
            // Shutting down and clearing the field lets the next bind after reattachment build a
            // fresh instance through getPicasso.
            picasso.shutdown();
            picasso = null;
        }
    }

    /**
     * Binds a subcategory row: highlighted title, an article-count line shown only for a positive
     * count, and the same tap handling as top-level categories.
     */
    private void configureSubCategoryHolder(final CategorySubViewHolder categoryViewHolder, int position) {
        final DeskCategoryResponse deskCategoryResponse = (DeskCategoryResponse) categoryList.get(position);
        final String title = deskCategoryResponse.getCategoryName();
        final long categoryId = deskCategoryResponse.getCategoryId();
        final long parentId = deskCategoryResponse.getParentCategoryId();
        TypedValue typedValue = new TypedValue();
        categoryViewHolder.title.setText(getDisplayTitle(title));

        // Hidden first so that a recycled holder whose category has no articles shows no count
        // line.
        categoryViewHolder.deskCategorySection.setVisibility(View.GONE);
        if (deskCategoryResponse.getArticlesCount() > 0) {
            String notes = context.getString(R.string.desk_library_helpcenter_articles_count, deskCategoryResponse.getArticlesCount());
            categoryViewHolder.deskCategorySection.setText(notes);
            categoryViewHolder.deskCategorySection.setVisibility(View.VISIBLE);
        }

        if (mOnHelpCenterCategoryClickListener != null) {
            categoryViewHolder.itemView.setTag(R.id.help_center_category_title, deskCategoryResponse.getCategoryName());
            categoryViewHolder.itemView.setTag(R.id.help_center_category_id, categoryId);
            categoryViewHolder.itemView.setTag(R.id.help_center_parent_category_id, parentId);

            categoryViewHolder.itemView.setOnClickListener(mOnHelpCenterCategoryClickListener);
        } else {

            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryInterface.setCategoryData(title, categoryId, parentId);
                }
            });
        }
    }

    /**
     * Binds an article row; a tap either passes the article id by tag to the external listener or
     * opens it through categoryInterface.openSolution.
     */
    private void configureSolutionHolder(SolutionViewHolder solutionViewHolder,int position) {
        final DeskSolutionResponse solutionObj = (DeskSolutionResponse) categoryList.get(position);

        solutionViewHolder.title.setText(getDisplayTitle(solutionObj.getTitle()));
        if (mOnHelpCenterArticleClickListener != null) {
            solutionViewHolder.itemView.setTag(R.id.help_center_article_id, solutionObj.getId());
            solutionViewHolder.itemView.setOnClickListener(mOnHelpCenterArticleClickListener);
        } else {
            solutionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    long id = solutionObj.getId();
                    categoryInterface.openSolution(id);

                }
            });
        }
    }

    private void configureCategoryTitle(CategoryHeaderViewHolder categoryHeaderViewHolder,int position) {
        String headerTitle = (String) categoryList.get(position);
        // A departments header at position 0 is hidden; the same text anywhere else, or any other
        // header, is shown.
        if (headerTitle.equals(categoryHeaderViewHolder.name.getContext().getResources().getString(R.string.desk_library_departments)) && position==0)
        {
            categoryHeaderViewHolder.name.setVisibility(View.GONE);
        }
        else {
            categoryHeaderViewHolder.name.setVisibility(View.VISIBLE);
            categoryHeaderViewHolder.name.setText(headerTitle);
        }

    }

    /**
     * Search-history rows always use the search icon, and the query string itself is the tag the
     * history click listener reads.
     */
    private void bindSearchHistory(SearchHolder holder, int position) {
        String searchQuery = ((DeskSearchHistoryEntity) categoryList.get(position)).getValue();
        holder.searchResultText.setText(getDisplayTitle(searchQuery));
        holder.suggestionIcon.setImageResource(R.drawable.desk_ic_search_black_24);
        holder.itemView.setTag(searchQuery);
        holder.itemView.setOnClickListener(mSearchHistoryClickListener);
    }

    @Override
    public void dataStartedLoading() {
        if(showLoadingMore)
        {
            return;
        }
        showLoadingMore=true;
        // The flag is set before the position is read, so getLoadingMoreItemPosition returns the
        // last adapter slot rather than NO_POSITION.
        notifyItemInserted(getLoadingMoreItemPosition());
    }

    @Override
    public void dataFinishedLoading() {
        if(!showLoadingMore)
        {
            return;
        }
        // The position is taken before the flag is cleared, because afterwards
        // getLoadingMoreItemPosition would return NO_POSITION.
        final int loadingPos=getLoadingMoreItemPosition();
        showLoadingMore=false;
        notifyItemRemoved(loadingPos);
    }

    @Override
    public boolean isDataLoading() {
        return showLoadingMore;
    }

    private int getLoadingMoreItemPosition()
    {
        return showLoadingMore?getItemCount()-1:RecyclerView.NO_POSITION;
    }

    public void updateParentCategoryId(long parentCatId){
        parentCategoryId=parentCatId;
    }

    public long  getParentCategoryId(){
        return parentCategoryId;
    }

    /**
     * Replaces the list and color map and redraws every row; both are kept by reference, not
     * copied.
     */
    public void setCategoryList(List list, HashMap colorMap) {
        this.colorMap=colorMap;
        categoryList = list;
        notifyDataSetChanged();
    }

    public void setCategoryList(List list, HashMap colorMap,String searchQuery) {
        categoryList = list;
        this.colorMap = colorMap;
        // searchQuery must be non-null. Lowercasing here pairs with the lowercased title in
        // getDisplayTitle, so matching ignores case.
        queryText = searchQuery.toLowerCase();
        notifyDataSetChanged();

        try
        {
            // A query with regex syntax errors, such as "c++", leaves the field holding its
            // previous pattern.
            pattern = Pattern.compile(searchQuery, Pattern.CASE_INSENSITIVE);
        }
        catch (PatternSyntaxException e)
        {
        }
    }

    public void setOnHelpCenterCategoryClickListener(View.OnClickListener onHelpCenterCategoryClickListener) {
        this.mOnHelpCenterCategoryClickListener = onHelpCenterCategoryClickListener;
    }

    public void setOnHelpCenterArticleClickListener(View.OnClickListener mOnHelpCenterArticleClickListener) {
        this.mOnHelpCenterArticleClickListener = mOnHelpCenterArticleClickListener;
    }

    public void setOnSearchHistoryClickListener(View.OnClickListener mSearchHistoryClickListener) {
        this.mSearchHistoryClickListener = mSearchHistoryClickListener;
    }

    /**
     * Colors the first case-insensitive match of the query in the title. For query "pass" and
     * title "Reset Password", the lowercased title has "pass" at index 6, so characters 6 to 10
     * get the accent color. With no query or no match the text is returned unstyled.
     */
    private SpannableString getDisplayTitle(String title) {
        SpannableString ss = new SpannableString(title);
        String titleString = title.toLowerCase();

        // highlight the first occurrence of the search query
        if(!TextUtils.isEmpty(queryText) && titleString.indexOf(queryText, 0) != -1) {
            int i = titleString.indexOf(queryText);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor(hexColor));
            ss.setSpan(foregroundSpan, i, i + queryText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    /**
     * Base holder that looks up every view a category layout may contain; lookups missing from a
     * given layout yield null, and each subclass shows either the title block or the name block.
     */
    abstract static class CommonHolder extends RecyclerView.ViewHolder {
        public TextView deskCircleIconView;
        public ImageView logoImageView;
        public TextView name;
        public TextView title;
        public TextView description;
        /**
         * Set during binding and compared by DeskPicassoListener to detect that the holder has
         * since been rebound.
         */
        public long categId;
        public CommonHolder(View itemView) {
            super(itemView);
            deskCircleIconView=(TextView)itemView.findViewById(R.id.deskCategoryLogo);
            logoImageView=(ImageView) itemView.findViewById(R.id.deskCategoryLogoImage);
            title = (TextView) itemView.findViewById(R.id.deskCategoryTitle);
            name = (TextView) itemView.findViewById(R.id.deskCategoryName);
            description=(TextView)itemView.findViewById(R.id.deskCategoryDescription);
        }
        public abstract void setDataForView( int pos);
    }

    /**
     * Full category card: title block visible, name block hidden.
     */
    public class CategoryViewHolder extends CommonHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
        }
        public void setDataForView( int pos) {

        }
    }

    /**
     * Replaces the logo with a white capital letter on a colored circle. For "Billing", it looks
     * up key "b" in colorMap and shows "B"; if there is no entry, it uses the theme accent color
     * at index 0 of the styled attributes. The title must be non-empty because its first character
     * is read, and the view background must be a GradientDrawable.
     */
    private void showLogoText(CommonHolder holder,String title) {
        TypedValue typedValue1 = new TypedValue();
        holder.deskCircleIconView.setVisibility(View.VISIBLE);
        holder.logoImageView.setVisibility(View.INVISIBLE);
        TypedArray a = holder.deskCircleIconView.getContext().obtainStyledAttributes(typedValue1.data, new int[]{R.attr.colorAccent, android.R.attr.textColorPrimary});
        holder.deskCircleIconView.setTextColor(ContextCompat.getColor(holder.deskCircleIconView.getContext(), R.color.desk_white));
        GradientDrawable drawable = (GradientDrawable) holder.deskCircleIconView.getBackground();
        if(colorMap.containsKey(""+title.toLowerCase().charAt(0))) {
            drawable.setColor(Color.parseColor(colorMap.get(""+title.toLowerCase().charAt(0))));
        } else {
            int textColor = a.getColor(0, 0);
            drawable.setColor(textColor);
        }
        a.recycle();
        holder.deskCircleIconView.setText("" + title.toUpperCase().charAt(0));
    }

    /**
     * Header row: reuses the category layout, hiding the title block and showing only the name
     * text.
     */
    static class CategoryHeaderViewHolder extends CommonHolder {
        public void setDataForView( int pos) {

        }
        public CategoryHeaderViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.GONE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compact subcategory row with an extra line for the article count.
     */
    public class CategorySubViewHolder extends CommonHolder {
        public TextView deskCategorySection;


        public CategorySubViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
            deskCategorySection=(TextView)itemView.findViewById(R.id.deskCategorySection);
        }
        public void setDataForView( int pos) {

        }
    }

    static class SolutionViewHolder extends CommonHolder {
        public void setDataForView( int pos) {

        }
        public SolutionViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
        }
    }

    /**
     * The inflated item view must itself be a ProgressBar, since it is cast directly.
     */
    static class LoadingMoreHolder extends RecyclerView.ViewHolder {
        ProgressBar progress;
        LoadingMoreHolder(View itemView) {
            super(itemView);
            progress=(ProgressBar)itemView;
        }
    }

    /**
     * Row for one earlier search query, built from the search layout rather than the category
     * layout.
     */
    public class SearchHolder extends RecyclerView.ViewHolder {

        public ImageView suggestionIcon;
        public TextView searchResultText;
        public TextView title;

        public SearchHolder(View itemView) {
            super(itemView);
            searchResultText = (TextView) itemView.findViewById(R.id.deskhelpsearch);
            title = (TextView) itemView.findViewById(R.id.deskCategoryTitle);
            suggestionIcon = (ImageView) itemView.findViewById(R.id.deskSuggestionType);

        }
    }
}
