/*
 * Feeds a two-level expandable list where each group row is a store from storeList and each child
 * row is one of that store's OptionDetails, either a module (type 0) or an activity (type 1).
 * Group rows show the store name with any search match in bold, an expand or collapse arrow, and a
 * status icon derived from the store's required and completed options. Child rows show the option
 * name, a completion tick and an icon, and activity rows also show a last submission date looked
 * up per store, project and user. setProjectName must be called before any child row is bound, and
 * the setters only change state that the next redraw reads.
 */
package com.syvivik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.activity.NonMarketFOSActivity;
import com.syvivik.database.dao.TblLastSubmittedActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.StoreInfoDialogCreationUtil;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.List;

public class NonMarketFOSAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "NonMarketFOSAdapter";
    /**
     * Together with ACTIVITY_NAME this selects the single option that gets the styled title and
     * its own logo in getChildView.
     */
    public static final String PROJECT_HAWKEYE = "Hawkeye";
    public static final String ACTIVITY_NAME = "One for our planet";
    private final Context context;
    /**
     * Fixed at construction; picks between two icon sets for the group expand indicator.
     */
    private final boolean isMoreThanOneActivity;
    /**
     * Source of both levels: group positions index this list and child positions index each
     * store's option list directly.
     */
    private List<StoreDetail> storeList;
    /**
     * Substring to highlight in group titles; null or empty means no highlight.
     */
    private String searchText;
    /**
     * Read with contains() in getChildView, so it must be non-null before any child row is drawn.
     */
    private String projectName;
    public NonMarketFOSAdapter(Context context, List<StoreDetail> storeList, boolean multipleActivities) {
        this.context = context;
        this.storeList = storeList;
        this.isMoreThanOneActivity = multipleActivities;
    }


    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Swaps the data without notifying observers itself, so the list changes only on the next
     * redraw.
     */
    public void setStoreList(List<StoreDetail> storeList) {
        this.storeList = storeList;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.storeList.get(listPosition).getOptionDetails().get(expandedListPosition);
    }


    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Ids are just positions, consistent with hasStableIds returning false.
        return expandedListPosition;
    }


    @SuppressLint("DefaultLocale")
    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final OptionDetails option = (OptionDetails) getChild(listPosition, expandedListPosition);
        // A new DAO is created on every bind and is only used for activity rows below.
        TblLastSubmittedActivityDao activityDao = new TblLastSubmittedActivityDao();
        // A recycled row keeps whatever the previous bind set, which is why every view below has
        // its visibility set on both sides of each condition.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.store_list_item, null);
        }
        ImageView completedIcon = (ImageView) convertView.findViewById(R.id.completed_icon);
        ImageView moduleIcon = (ImageView) convertView.findViewById(R.id.module_icon);
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.expandedListItem);
        ImageView editActivityIcon = (ImageView) convertView.findViewById(R.id.editable_activity_icon);
        TextView textLastSubmissionDate = (TextView) convertView.findViewById(R.id.text_last_date_submission);
        // The special title applies only when the project name contains PROJECT_HAWKEYE and the
        // option name equals ACTIVITY_NAME ignoring case; the same test picks the logo for
        // activity rows.
        if (projectName.contains(PROJECT_HAWKEYE) && option.getName().equalsIgnoreCase(ACTIVITY_NAME)){
            SpannableString spannable = customText();
            listTitleTextView.setText(spannable);
        } else {
            listTitleTextView.setText(option.getName());
        }
        if (option.isCompleted()) {
            completedIcon.setVisibility(View.VISIBLE);
        } else {
            completedIcon.setVisibility(View.GONE);
        }

        // type 0 is a module, type 1 an activity
        if (option.getType() == 0) {
            // Modules never show the edit icon or last submission date.
            editActivityIcon.setVisibility(View.GONE);
            textLastSubmissionDate.setVisibility(View.GONE);
            // The id is compared as text, so id 100 becomes "100" and gets the store document
            // icon, id 36 gets its own icon, and every other module falls back to the generic
            // document icon.
            switch (String.valueOf(option.getId())) {
                case "36":
                    moduleIcon.setImageResource(R.drawable.ic_telephonic_order);
                    editActivityIcon.setVisibility(View.GONE);
                    textLastSubmissionDate.setVisibility(View.GONE);
                    break;
                case "100":
                    moduleIcon.setImageResource(R.drawable.ic_store_document);
                    break;
                default:
                    moduleIcon.setImageResource(R.drawable.ic_document);
                    break;
            }
        } else if (option.getType() == 1) {
            // Looks up the last submission of this option in this store for the current project
            // and user; an empty string means none was recorded.
            String lastSubmittionDate = activityDao.isDataPresent(option.getId(),
                    this.storeList.get(listPosition).getStoreId(),
                    CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
            if (!lastSubmittionDate.isEmpty()) {
                editActivityIcon.setImageResource(R.drawable.ic_edit_icon);
                // The edit icon shows only when all three flags equal 1; if any is 0 it stays
                // hidden even though a date exists.
                if (option.getOnceALifeTimeActivity() == 1 && option.getShowLastSubmission() == 1 && option.getAllowEditing() == 1) {
                    editActivityIcon.setVisibility(View.VISIBLE);
                } else {
                    editActivityIcon.setVisibility(View.GONE);
                }
                textLastSubmissionDate.setText("Last Submitted On : ".concat(lastSubmittionDate));
                textLastSubmissionDate.setVisibility(View.VISIBLE);
            } else {
                textLastSubmissionDate.setVisibility(View.GONE);
                editActivityIcon.setVisibility(View.GONE);
            }
            if (projectName.contains(PROJECT_HAWKEYE) && option.getName().equalsIgnoreCase(ACTIVITY_NAME)){
                moduleIcon.setImageResource(R.drawable.final_logo_2_p_01_1100);
            } else {
                moduleIcon.setImageResource(R.drawable.ic_market_activity);
            }

        } else {
            // Any type other than 0 or 1 gets the generic icon and never shows the completion
            // tick, overriding the visibility set above.
            moduleIcon.setImageResource(R.drawable.ic_document);
            completedIcon.setVisibility(View.GONE);
        }
        // Taps on the title go to the hosting activity, so context must be a NonMarketFOSActivity;
        // the store, option and child position are captured at bind time.
        listTitleTextView.setOnClickListener(v -> ((NonMarketFOSActivity) context).storeSelected(this.storeList.get(listPosition),
                option, expandedListPosition));

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.storeList.get(listPosition).getOptionDetails().size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.storeList.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.storeList.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        StoreDetail storeName = (StoreDetail) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.non_market_store_group_layout, null);
        }
        ImageView completedIcon = convertView.findViewById(R.id.completed_icon);
        ImageView groupIcon = (ImageView) convertView.findViewById(R.id.group_icon);
        TextView listTitleTextView = (TextView) convertView
                .findViewById(R.id.listTitle);
        String name = storeName.getStoreName();
        // Matching is case-insensitive and marks only the first hit: for the name "Central Mart"
        // and the search "mart", indexOf returns 8 and characters 8 to 12 are bolded; with no hit
        // the unstyled span text is still set.
        if (searchText != null && !searchText.equals("")) {
            int indexofStoreName = name.toLowerCase()
                    .indexOf(searchText.toLowerCase());
            SpannableString spanText = new SpannableString(name);
            if (indexofStoreName != -1) {
                spanText.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), indexofStoreName,
                        indexofStoreName + searchText.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            listTitleTextView.setText(spanText);
        } else {
            listTitleTextView.setText(name);
        }
        // Expanded and collapsed states each have two icon variants, chosen by
        // isMoreThanOneActivity.
        if (isExpanded) {
            if (isMoreThanOneActivity) {
                groupIcon.setImageResource(R.drawable.ic_action_collapse);
            } else {
                groupIcon.setImageResource(R.drawable.ic_arrow_down);
            }

        } else {
            if (isMoreThanOneActivity) {
                groupIcon.setImageResource(R.drawable.ic_action_expand);
            } else {
                groupIcon.setImageResource(R.drawable.ic_arrow_right);
            }
        }
        // allOptionsCompleted stays true only if each required option is completed, while
        // noneCompleted turns false as soon as any option, required or not, is completed.
        boolean allOptionsCompleted = true;
        boolean noneCompleted = true;
        int requiredOptionCount = 0;
        for (OptionDetails option : storeName.getOptionDetails()) {
            if (option.isRequired()) {
                if (!option.isCompleted()) {
                    allOptionsCompleted = false;
                }
                requiredOptionCount++;
            }

            if (option.isCompleted()) {
                noneCompleted = false;
            }

        }
        // For example, with 3 required options, 3 completed shows the success icon, 1 or more
        // completed shows the incomplete icon, and none hides it; with no required options the
        // success icon shows only if some option is completed. The image is set even when hidden
        // so a recycled row holds a known drawable.
        if (requiredOptionCount != 0 && allOptionsCompleted) {
            completedIcon.setImageResource(R.drawable.ic_success_small);
            completedIcon.setVisibility(View.VISIBLE);
        } else if (requiredOptionCount != 0 && !noneCompleted) {
            completedIcon.setImageResource(R.drawable.ic_activity_incomplete);
            completedIcon.setVisibility(View.VISIBLE);
        } else if (requiredOptionCount != 0) {
            completedIcon.setImageResource(R.drawable.ic_success_small);
            completedIcon.setVisibility(View.GONE);
        }

        else if (!noneCompleted) {
            completedIcon.setImageResource(R.drawable.ic_success_small);
            completedIcon.setVisibility(View.VISIBLE);
        }else{
            completedIcon.setImageResource(R.drawable.ic_success_small);
            completedIcon.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind, so a recycled row never opens the dialog for a
        // previous store.
        convertView.findViewById(R.id.info_icon).setOnClickListener(v ->{
                StoreInfoDialogCreationUtil.showOutletInfoDialogNew(context, storeName, false, false);
        });
        return convertView;
    }

    /**
     * Upper-cases ACTIVITY_NAME to the 18 characters "ONE FOR OUR PLANET", bolds and colors all
     * 18, then gives characters 8 to 11, the word "OUR", a second color. The end indices are
     * fixed, so ACTIVITY_NAME must stay at least 18 characters long or setSpan throws.
     */
    private SpannableString customText(){
        String msg = ACTIVITY_NAME.toUpperCase();
        SpannableString ss = new SpannableString(msg);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#1968B3"));
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#79C041"));
        ss.setSpan(boldSpan, 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(blueSpan, 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(greenSpan, 8, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

}
