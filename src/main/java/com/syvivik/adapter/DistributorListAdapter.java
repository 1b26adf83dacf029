/*
 * Lists distributors in a RecyclerView as expandable groups whose children are the distributor's
 * options. onBindViewHolder draws the group header and its completion icon. When the
 * TblDistributor is flagged expanded, it also rebuilds the child rows through showChildView and
 * addOptionIntoChild. The expanded and search-expanded flags live on the data objects, so they
 * survive row recycling. Child rows query store-activity and last-submission data from the
 * database while binding, and tapping one passes the child and group positions to the matching
 * DistributorListFragment in SelectDistributorActivity.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.SelectDistributorActivity;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.dao.TblLastSubmittedActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.fragment.DistributorListFragment;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.List;

public class DistributorListAdapter extends RecyclerView.Adapter<DistributorListAdapter.ViewHolder> {

    private Context context;
    private List<TblDistributor> distributorList;
    private List<StoreActivityUiModel> storeActivityUiModelList;
    /**
     * Shared across binds and overwritten with the name of whichever row was bound last.
     */
    String listTitleText = "";
    private String searchText;
    /**
     * Compared with the filter id of each DistributorListFragment to pick which fragment receives
     * a child tap.
     */
    private int distributorFilter;

    /**
     * Leaves context and list null; getItemCount reports zero until setDistributorLists supplies a
     * list.
     */
    public DistributorListAdapter() {

    }

    public DistributorListAdapter(Context context,
            List<TblDistributor> distributorList, int distributorFilter) {
        this.context = context;
        this.distributorList = distributorList;
        this.distributorFilter = distributorFilter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_list_recycler_view_item, parent, false);

        return new DistributorListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DistributorListAdapter.ViewHolder holder, final int position) {

        TblDistributor modData = distributorList.get(position);

        final RelativeLayout parent = holder.parentLayout;
        final ImageView completedIcon = holder.completedIconImageView;
        final ImageView groupIcon = holder.groupIconImageView;
        final FrameLayout groupIconParent = holder.groupIconParent;
        final TextView listTitle = holder.storeNameTextView;
        final ImageView spd = holder.spdIndicator;
        final ImageView menuId = holder.menuIndicator;

        listTitleText = modData.getName();

        // Bolds only the first case-insensitive match; a null or empty search text shows the plain
        // name.
        if (searchText != null && !searchText.equals("")) {
            int pos = listTitleText.toLowerCase().indexOf(searchText.toLowerCase());
            SpannableString searchTextString = new SpannableString(listTitleText);
            if (pos != -1) {
                searchTextString.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), pos, pos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            listTitle.setText(searchTextString);
        } else {
            listTitle.setText(listTitleText);
        }
        // The child container is cleared before refilling because a recycled holder may still hold
        // another distributor's option rows; without this, rows would pile up.
        if (modData.isExpanded()) {
            groupIconParent.setPadding(0, 0, 0, 0);
            groupIcon.setImageResource(R.drawable.ic_minus_blue_bg);
            hideChildView(holder.storeOptionsList);
            showChildView(modData, holder.storeOptionsList, holder.getAdapterPosition());
        } else {
            // Collapsed headers get 4dp of padding around the plus icon, while expanded ones drop
            // the padding for the minus icon.
            groupIconParent.setPadding(Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4),
                    Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4));
            groupIcon.setImageResource(R.drawable.ic_add_black);
            hideChildView(holder.storeOptionsList);
        }
        // These header parts are set the same way for every distributor row: the group icon shown,
        // and distance and indicators hidden.
        groupIconParent.setVisibility(View.VISIBLE);
        holder.distanceTextView.setVisibility(View.GONE);
        holder.mgbIndicator.setVisibility(View.GONE);
        spd.setVisibility(View.GONE);
        menuId.setVisibility(View.GONE);

        // An empty option list gives 0 == 0, so it shows the success icon. With 3 options, 2
        // completed shows the incomplete icon and 0 completed hides the icon.
        int count = 0;
        boolean completedOptionPresent = false;
        List<OptionDetails> modDataList = modData.getOptionDetails();
        for (OptionDetails optionDetails : modData.getOptionDetails()) {
            if (optionDetails.isCompleted()) {
                completedOptionPresent = true;
            }
            if (optionDetails.isCompleted()) {
                count += 1;
            }
        }
        if (count == modDataList.size()) {
            completedIcon.setImageResource(R.drawable.ic_success_small);
            completedIcon.setVisibility(View.VISIBLE);
        } else if (completedOptionPresent) {
            completedIcon.setImageResource(R.drawable.ic_activity_incomplete);
            completedIcon.setVisibility(View.VISIBLE);
        } else {
            completedIcon.setImageResource(R.drawable.ic_success_small);
            completedIcon.setVisibility(View.GONE);
        }

        holder.infoIconParentView.setVisibility(View.GONE);
        holder.ivTimeSpent.setVisibility(View.GONE);
        holder.textTimeSpent.setVisibility(View.GONE);

        // The click toggles the flag on the model, so the next bind redraws the same state. It
        // edits the views directly rather than notifying the adapter.
        parent.setOnClickListener(v -> {
            if (modData.isExpanded()) {
                groupIconParent.setPadding(Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4),
                        Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4));
                groupIcon.setImageResource(R.drawable.ic_add_black);
                modData.setExpanded(false);
                hideChildView(holder.storeOptionsList);
            } else {
                groupIconParent.setPadding(0, 0, 0, 0);
                groupIcon.setImageResource(R.drawable.ic_minus_blue_bg);
                modData.setExpanded(true);
                // getAdapterPosition is read at click time, so the children built here carry the
                // row's current position.
                showChildView(modData, holder.storeOptionsList, holder.getAdapterPosition());
            }
        });
        // Once the search text is cleared, rows opened by a search are collapsed and both flags
        // are reset. This runs after the expand branch above, so such a row is built and then
        // emptied in the same bind.
        if (searchText == null || searchText.equals("")) {
            if (modData.isSearchExpanded()) {
                groupIconParent.setPadding(Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4),
                        Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4));
                groupIcon.setImageResource(R.drawable.ic_add_black);
                modData.setExpanded(false);
                modData.setSearchExpanded(false);
                hideChildView(holder.storeOptionsList);
            }
        }
    }

    /**
     * Removing the child views, not just hiding them, keeps later showChildView calls from
     * duplicating rows.
     */
    private void hideChildView(LinearLayout childList) {
        childList.removeAllViews();
        childList.setVisibility(View.GONE);
    }

    /**
     * Adds one child row per option in list order, so childPosition i matches the option's index
     * in getOptionDetails.
     */
    private void showChildView(TblDistributor modData, LinearLayout childList, int adapterPosition) {
        List<OptionDetails> optionList = modData.getOptionDetails();
        for (int i = 0; i < optionList.size(); i++) {
            addOptionIntoChild(optionList.get(i), childList, adapterPosition, i, modData.getDistributorId());
        }
        childList.setVisibility(View.VISIBLE);
    }

    private void addOptionIntoChild(final OptionDetails optionDetails, LinearLayout childList,
            final int adapterPosition, final int childPosition,
            int distributorId) {
        // Inflating with a null root means the child row's root layout params from XML are not
        // applied.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.store_list_item, null);
        itemView.findViewById(R.id.black_divider).setVisibility(View.VISIBLE);
        final ImageView completeIcon = itemView.findViewById(R.id.completed_icon);
        final ImageView moduleIcon = itemView.findViewById(R.id.module_icon);
        TextView listTitle = itemView.findViewById(R.id.expandedListItem);
        final TextView dateSubmissionText = itemView.findViewById(R.id.text_last_date_submission);

        // Queried for each child on every build during binding; the field is overwritten per
        // option, so it holds only the current option's results.
        storeActivityUiModelList = new TblStoreActivityDao().fetchStoreActivityDetails(optionDetails.getId(), 0, distributorId, 0L);

        if (searchText != null && !searchText.equals("")) {
            int pos = optionDetails.getName().toLowerCase().indexOf(searchText.toLowerCase());
            SpannableString searchTextString = new SpannableString(optionDetails.getName());
            if (pos != -1) {
                searchTextString.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), pos, pos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            listTitle.setText(searchTextString);
        } else {
            listTitle.setText(optionDetails.getName());
        }
        // Type 0 picks its icon by option id. Type 1 uses the market-activity icon and the last
        // submission date. Any other type hides the date and the completion icon, though the block
        // below may show the icon again.
        if (optionDetails.getType() == 0) {
            String optionId = String.valueOf(optionDetails.getId());
            setIconToOption(optionId, moduleIcon);
        } else if (optionDetails.getType() == 1) {
            moduleIcon.setImageResource(R.drawable.ic_market_activity);
            String lastSubmissionDateTime = new TblLastSubmittedActivityDao().
                    isDataPresentDist(optionDetails.getId(), distributorId, CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
            if (!lastSubmissionDateTime.isEmpty()) {
                // The date is appended after the text already in the view, so the layout's label
                // comes first. The view is freshly inflated, so the append is never repeated.
                dateSubmissionText.setText(dateSubmissionText.getText().toString().concat(lastSubmissionDateTime));
                dateSubmissionText.setVisibility(View.VISIBLE);
            } else {
                dateSubmissionText.setVisibility(View.GONE);
            }
        } else {
            dateSubmissionText.setVisibility(View.GONE);
            completeIcon.setVisibility(View.GONE);
        }

        // Completed options keep the layout's own icon image. An unfinished type 1 option shows
        // the incomplete icon only when its first store-activity record has status 0.
        if (optionDetails.isCompleted()) {
            completeIcon.setVisibility(View.VISIBLE);
        } else {
            if (optionDetails.getType() == 1) {
                if (storeActivityUiModelList.size() > 0) {
                    if (storeActivityUiModelList.get(0).getStoreActivityStatus() == 0) {
                        completeIcon.setImageResource(R.drawable.ic_activity_incomplete);
                        completeIcon.setVisibility(View.VISIBLE);
                    } else {
                        completeIcon.setVisibility(View.GONE);
                    }
                } else {
                    completeIcon.setVisibility(View.GONE);
                }
            } else {
                completeIcon.setVisibility(View.GONE);
            }
        }
        // Scans the activity's current fragments for one whose "param2" argument is 1 and whose
        // filter id equals distributorFilter. The first such fragment gets
        // distributorSelected(childPosition, adapterPosition); if none matches, the tap does
        // nothing.
        itemView.setOnClickListener(v -> {
            boolean isDistributor = false;
            DistributorListFragment distributorFragment = null;
            // Casts context, so this adapter must be built with a SelectDistributorActivity.
            List<Fragment> activeFragments = ((SelectDistributorActivity) context).getSupportFragmentManager().getFragments();
            for (int i = 0; i < activeFragments.size(); i++) {
                if (activeFragments.get(i).getArguments() != null && activeFragments.get(i).getArguments().get("param2") != null) {
                    if ((Integer) activeFragments.get(i).getArguments().get("param2") == 1) {
                        distributorFragment = (DistributorListFragment) activeFragments.get(i);
                        if (distributorFragment.distributorFilter.getId() == distributorFilter) {
                            isDistributor = true;
                            break;
                        }
                    }
                }
            }
            if (isDistributor) {
                distributorFragment.distributorSelected(childPosition, adapterPosition);
            }
        });
        childList.addView(itemView);
    }

    /**
     * Only ids "34" and "78" get an icon here; any other id leaves the layout's default image.
     */
    private void setIconToOption(String optionId, ImageView completeIcon) {
        switch (optionId) {
            case "34": {
                completeIcon.setImageResource(R.drawable.ic_primary_sale);
                break;
            }
            case "78": {
                completeIcon.setImageResource(R.drawable.ic_market_activity);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return distributorList == null ? 0 : distributorList.size();
    }

    /**
     * Neither setter notifies the adapter, so the caller must call a notify method for the change
     * to show.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setDistributorLists(List<TblDistributor> distributorList) {
        this.distributorList = distributorList;
    }

    /**
     * Looks up every header view once, including storeOptionsList, the container where child
     * option rows are added and removed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout parentLayout;
        private FrameLayout groupIconParent;
        private ImageView groupIconImageView;
        private ImageView completedIconImageView;
        private ImageView mgbIndicator;
        private ImageView spdIndicator;
        private ImageView menuIndicator;
        private ImageView infoIconImageView;
        private FrameLayout infoIconParentView;
        private TextView distanceTextView;
        private TextView storeNameTextView;
        private LinearLayout storeOptionsList;
        private TextView textLastDateSubmission;
        private ImageView ivTimeSpent;
        private TextView textTimeSpent;

        public ViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            groupIconParent = itemView.findViewById(R.id.group_icon_parent);
            groupIconImageView = itemView.findViewById(R.id.group_icon);
            completedIconImageView = itemView.findViewById(R.id.completed_icon);
            mgbIndicator = itemView.findViewById(R.id.mgb_icon);
            spdIndicator = itemView.findViewById(R.id.spdrail_icon);
            menuIndicator = itemView.findViewById(R.id.menuid_icon);
            infoIconImageView = itemView.findViewById(R.id.info_icon);
            infoIconParentView = itemView.findViewById(R.id.info_icon_parent);
            distanceTextView = itemView.findViewById(R.id.distance);
            storeNameTextView = itemView.findViewById(R.id.listTitle);
            storeOptionsList = itemView.findViewById(R.id.store_options_list);
            textLastDateSubmission = itemView.findViewById(R.id.text_last_date_submission);
            ivTimeSpent = itemView.findViewById(R.id.iv_time_spent);
            textTimeSpent = itemView.findViewById(R.id.tv_time_spent);
        }
    }
}
