package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.syvivik.Interface.MerchandisingActivityInterface;
import com.syvivik.R;
import com.syvivik.database.TblCampaign;
import com.syvivik.database.TblPop;
import com.syvivik.database.TblProjects;
import com.syvivik.databinding.ListGroupBinding;
import com.syvivik.databinding.ListItemBinding;
import com.syvivik.model.NewBrandAssetModel;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.HashMap;
import java.util.List;

/**
 * Campaigns (groups) and their POPs (children) of a merchandising visit. A group's switch gives or
 * removes the campaign's not-done reason; a tap on a POP opens it through reportPos, and its info
 * icon shows the POP details. Groups open by themselves while a search or a product/category
 * filter is applied, until the user closes one.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final MerchandisingActivityInterface listener;
    private final TblProjects project;
    private List<TblCampaign> expandableListTitle;
    private HashMap<TblCampaign, List<TblPop>> expandableListDetail;
    private List<NewBrandAssetModel> newlyAddedBrandAssetModelList;
    private int storeId;
    /** Group of the POP last opened, -1 for none. */
    private int groupPosition = -1;
    private boolean expandSelectedGroup;
    private String searchText = "";
    private boolean searchExpand, productFilterApplied, productCategoryFilterApplied;

    public ExpandableListAdapter(Context context, List<TblCampaign> expandableListTitle,
                                 HashMap<TblCampaign, List<TblPop>> expandableListDetail,
                                 MerchandisingActivityInterface listener, TblProjects project,
                                 List<NewBrandAssetModel> newlyAddedBrandAssetModelList) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.listener = listener;
        this.project = project;
        this.newlyAddedBrandAssetModelList = newlyAddedBrandAssetModelList;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * The group given here is opened once on its next bind (-1 opens none).
     */
    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
        this.expandSelectedGroup = groupPosition >= 0;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    /** New search text: it is highlighted and every group is opened. */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        this.searchExpand = searchText != null && !searchText.isEmpty();
    }

    /** Keeps the text highlighted but stops opening groups (used after the user closes one). */
    public void setSearchTextWithoutExpanding(String searchText) {
        this.searchText = searchText;
        this.searchExpand = false;
    }

    public void setExpandableListDetail(HashMap<TblCampaign, List<TblPop>> expandableListDetail) {
        this.expandableListDetail = expandableListDetail;
    }

    public void setExpandableListTitle(List<TblCampaign> expandableListTitle) {
        this.expandableListTitle = expandableListTitle;
    }

    /** True while a product filter has just been applied: groups are opened. */
    public void setProductFilterApplied(boolean productFilterApplied) {
        this.productFilterApplied = productFilterApplied;
    }

    /** True while a product category filter has just been applied: groups are opened. */
    public void setProductCategoryFilterApplied(boolean productCategoryFilterApplied) {
        this.productCategoryFilterApplied = productCategoryFilterApplied;
    }

    public void setNewlyAddedBrandAssetModelList(List<NewBrandAssetModel> newlyAddedBrandAssetModelList) {
        this.newlyAddedBrandAssetModelList = newlyAddedBrandAssetModelList;
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle == null ? 0 : expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int listPosition) {
        List<TblPop> pops = expandableListDetail == null ? null : expandableListDetail.get(expandableListTitle.get(listPosition));
        return pops == null ? 0 : pops.size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return expandableListTitle.get(listPosition);
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /** A reason counts while it is set (above 0) and not marked for delete. */
    private static boolean hasReason(TblCampaign campaign) {
        return campaign.getVisitCampaign() != null && campaign.getVisitCampaign().getMarkForDelete() == 0
                && campaign.getVisitCampaign().getReasonId() > 0;
    }

    @Override
    public View getGroupView(final int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ListGroupBinding binding = convertView == null
                ? ListGroupBinding.inflate(LayoutInflater.from(context), parent, false)
                : ListGroupBinding.bind(convertView);
        final TblCampaign campaign = (TblCampaign) getGroup(listPosition);
        binding.listTitle.setText(highlight(campaign.getCampaineName()));
        binding.getRoot().setBackgroundColor(campaign.getColorRequired() == 1 ? 0xFFFFFFB3 : Color.WHITE);

        // The "other POSMs" group (campaign id 0) has no campaign reasons to give.
        binding.notDone.setFocusable(false);
        binding.notDone.setVisibility(campaign.getCampaineId() != 0 ? View.VISIBLE : View.GONE);
        binding.notDone.setChecked(hasReason(campaign));
        binding.notDone.setOnClickListener(v -> {
            // The switch shows the stored state again; the listener's dialog changes it.
            if (binding.notDone.isChecked()) {
                listener.addCampaignReason(campaign, listPosition);
            } else {
                listener.removeCampaignReason(campaign, listPosition);
            }
            notifyDataSetChanged();
        });

        ExpandableListView listView = (ExpandableListView) parent;
        if ((searchExpand || productFilterApplied || productCategoryFilterApplied) && !isExpanded) {
            listView.expandGroup(listPosition);
            isExpanded = true;
        } else if (expandSelectedGroup && listPosition == groupPosition) {
            expandSelectedGroup = false;
            listView.expandGroup(listPosition);
            isExpanded = true;
        }
        binding.groupIcon.setImageResource(isExpanded ? R.drawable.ic_action_collapse : R.drawable.ic_action_expand);
        return binding.getRoot();
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ListItemBinding binding = convertView == null
                ? ListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : ListItemBinding.bind(convertView);
        final TblPop pop = (TblPop) getChild(listPosition, expandedListPosition);
        final boolean campaignReason = hasReason((TblCampaign) getGroup(listPosition));

        String name = pop.getPopName();
        if (isNewlyAdded(pop)) {
            name += " (New)";
        }
        boolean deployed = pop.getVisitPop() != null && pop.getVisitPop().getPopId() != 0;
        if (deployed && project != null && project.getEnablePopQuantity() == 1) {
            String label = project.getQuantityLabel() == null || project.getQuantityLabel().isEmpty() ? "Quantity" : project.getQuantityLabel();
            name += "\n" + label + ": " + pop.getVisitPop().getQuantity();
        }
        binding.expandedListItem.setText(highlight(name));
        binding.expandedListItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, deployed ? R.drawable.ic_success_small : 0, 0);
        // POPs of a campaign given a not-done reason are not recorded, so they are dimmed and
        // cannot be opened.
        binding.getRoot().setAlpha(campaignReason ? 0.4f : 1f);

        // Id 0 is the "no POP found" placeholder: nothing to open or describe.
        binding.infoIcon.setVisibility(pop.getPopId() > 0 ? View.VISIBLE : View.GONE);
        binding.infoIcon.setOnClickListener(v -> listener.createPopDetailDialogue(pop));
        binding.getRoot().setOnClickListener(v -> {
            if (pop.getPopId() == 0 || campaignReason) {
                return;
            }
            groupPosition = listPosition;
            expandSelectedGroup = true;
            listener.reportPos(expandedListPosition);
        });
        return binding.getRoot();
    }

    private boolean isNewlyAdded(TblPop pop) {
        if (newlyAddedBrandAssetModelList != null) {
            for (NewBrandAssetModel model : newlyAddedBrandAssetModelList) {
                if (model.getPopId() == pop.getPopId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Bolds the first case-insensitive match of the search text. */
    private CharSequence highlight(String text) {
        if (text == null || searchText == null || searchText.isEmpty()) {
            return text;
        }
        int start = text.toLowerCase().indexOf(searchText.toLowerCase());
        if (start == -1) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), start, start + searchText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }
}
