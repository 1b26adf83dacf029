/*
 * Binds a list of beat-plan stores into a RecyclerView for picking which stores to plan, with a
 * header row at position 0 followed by one row per entry of completeList. Selection lives in
 * selectedItemsList, the caller's own list, which both the header select-all checkbox and each row
 * checkbox edit in place. plannedItems is a snapshot taken at construction and locks stores that
 * were already selected when the config forbids deletion. Each row shows the store name with
 * either a plan count and optional target indicator, or growth and average-sale figures when
 * projectNameContainsAccAmbuja is set. Tapping a row opens a store detail dialog, while the filter
 * and count taps call back into the hosting fragment.
 */
package com.syvivik.adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.BeatManagementActivity;
import com.syvivik.activity.TLBeatPlanActivity;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.fragment.BeatFragment;
import com.syvivik.fragment.TLBeatFragment;
import com.syvivik.util.DialogUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.BeatPlan;
import com.syvivik.webservice.apimodel.BeatPlanConfig;
import com.syvivik.webservice.apimodel.DateWiseBeatPlan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Row positions are shifted by one: position 0 is always the header and position n shows
 * completeList entry n-1.
 */
public class StoreSelectAdapter extends RecyclerView.Adapter<StoreSelectAdapter.SingleItemRowHolder> {

    /**
     * Same list object the caller passed in, so every add, remove or clear here is visible to the
     * caller without any callback.
     */
    private List<BeatPlan> selectedItemsList;
    /**
     * Copy of the selection at construction time, never changed later; membership here marks a
     * store as already planned.
     */
    private List<BeatPlan> plannedItems;
    private Context mContext;
    /**
     * Mode switch read throughout binding: 3 disables all checkboxes and marks stores with pending
     * plans in red, 2 clears firstTime on the first data row bound, and 1 keeps the count column
     * visible and makes it tappable.
     */
    private int type;
    private BeatPlanConfig beatPlanConfig;
    /**
     * While true, the target comparison icon stays invisible even when target validation is on.
     */
    private boolean firstTime;
    private List<BeatPlan> completeList;
    private String selectedDate;
    /**
     * 1 routes filter and count taps to TLBeatFragment inside TLBeatPlanActivity; any other value
     * routes them to BeatFragment inside BeatManagementActivity.
     */
    private  int TLType ;
    /**
     * Cached name of the target attribute, filled by the first getTargetValue call that finds it
     * and reused for every later row.
     */
    private String targetName;
    /**
     * When true, the target and count columns show growth percent and average sale instead of
     * target and plan count.
     */
    private boolean projectNameContainsAccAmbuja;

    /**
     * Leaves projectNameContainsAccAmbuja at its default false, so rows use the target and count
     * layout.
     */
    public StoreSelectAdapter(Context context, List<BeatPlan> selectedItemsList, int type, List<BeatPlan> completeList, BeatPlanConfig beatPlanConfig, boolean firstTime, String selectedDate,int TLType) {
        this.selectedItemsList = selectedItemsList;
        this.plannedItems = new ArrayList<>();
        this.plannedItems.addAll(selectedItemsList);
        this.completeList = completeList;
        this.mContext = context;
        this.type = type;
        this.beatPlanConfig = beatPlanConfig;
        this.firstTime = firstTime;
        this.selectedDate = selectedDate;
        this.TLType = TLType;
    }

    public StoreSelectAdapter(Context context, List<BeatPlan> selectedItemsList, int type, List<BeatPlan> completeList, BeatPlanConfig beatPlanConfig, boolean firstTime, String selectedDate,int TLType,boolean projectNameContainsAccAmbuja) {
        this.selectedItemsList = selectedItemsList;
        this.plannedItems = new ArrayList<>();
        this.plannedItems.addAll(selectedItemsList);
        this.completeList = completeList;
        this.mContext = context;
        this.type = type;
        this.beatPlanConfig = beatPlanConfig;
        this.firstTime = firstTime;
        this.selectedDate = selectedDate;
        this.TLType = TLType;
        this.projectNameContainsAccAmbuja = projectNameContainsAccAmbuja;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.store_select_item, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int position) {
        // Header row: sets column titles, the select-all checkbox and the filter button rather
        // than store data.
        if (position == 0) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.one_channel_theme_color));
            holder.filter.setVisibility(View.VISIBLE);
            holder.targetPos.setVisibility(View.GONE);
            holder.name.setText(mContext.getString(R.string.outlet_name));
            holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.target.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.count.setTextColor(mContext.getResources().getColor(R.color.white));
            if(projectNameContainsAccAmbuja){
                holder.target.setMinEms(5);
                holder.count.setMinEms(4);
                holder.target.setText("Growth");
                holder.count.setText("Avg. Sale");
            }else {
                holder.target.setText("T");
                holder.count.setText("A");
            }

            // When the flag is set and there is no target id, the target column stays visible
            // because it then holds the Growth title.
            if (beatPlanConfig != null &&  beatPlanConfig.getTargetId()!=0) {
                holder.target.setVisibility(View.VISIBLE);
            } else if(!projectNameContainsAccAmbuja){
                holder.target.setVisibility(View.GONE);
            }

            // Checked only when every store is selected, so removing any single store through a
            // row checkbox unchecks it after notifyDataSetChanged.
            holder.checkBox.setChecked(selectedItemsList.size()==completeList.size());
            holder.checkBox.setEnabled(type!=3);
            holder.checkBox.setOnClickListener(view -> {
                // Reads the config without a null check, so header clicks need a non-null
                // beatPlanConfig. With deletion not allowed, stores in plannedItems are skipped,
                // so unchecking leaves already planned stores selected.
                if (beatPlanConfig.getAllowDeletion() == 0) {
                    for (BeatPlan beatPlan : completeList) {
                        if(!plannedItems.contains(beatPlan)){
                            if (holder.checkBox.isChecked()) {
                                // Guard against adding a store twice when some stores were already
                                // selected individually.
                                if (!selectedItemsList.contains(beatPlan))
                                    selectedItemsList.add(beatPlan);
                            } else {
                                selectedItemsList.remove(beatPlan);
                            }
                        }
                    }
                } else {
                    // With deletion allowed the selection is replaced wholesale: all of
                    // completeList when checked, nothing when unchecked.
                    if (holder.checkBox.isChecked()) {
                        selectedItemsList.clear();
                        selectedItemsList.addAll(completeList);
                    } else {
                        selectedItemsList.clear();
                    }
                }
                // Rebinds every row so each row checkbox matches the new selection.
                notifyDataSetChanged();
            });

            holder.filter.setOnClickListener(view -> {
                // Casts mContext to the host activity and looks up the fragment by tag, so the
                // adapter must be created with that activity as its context and the fragment must
                // be added under that tag.
                if(TLType==1){
                    ((TLBeatFragment)((TLBeatPlanActivity) mContext).getSupportFragmentManager()
                            .findFragmentByTag("TLBeatFragment")).showFilter();
                }else{
                    ((BeatFragment)((BeatManagementActivity) mContext).getSupportFragmentManager()
                            .findFragmentByTag("BeatFragment")).showFilter();
                }

            });

        } else {
            // Minus one skips the header row.
            BeatPlan beatPlan = completeList.get(position - 1);
            // Counts the store's date-wise entries whose action is not 2, used both as the shown
            // count and for the target comparison.
            int planCount = getPlanCount(beatPlan);
            if (type != 3) {
                updateCheckbox(holder, beatPlan);
            }
            // Clearing this during binding means the target icon can show for type 2 from this row
            // on.
            if (type == 2){
                firstTime = false;
            }
            // Position 1 is the first store, so the first store is white and the second gets the
            // group color, alternating from there.
            if (position % 2 == 0)
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.options_list_group_item_color));
            else {
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            holder.itemView.setOnClickListener(view -> {
                createStoreDetailDialogue(beatPlan);

            });

            // INVISIBLE keeps the filter's space so columns stay aligned under the wider growth
            // header; GONE drops it in the plain layout.
            if(!projectNameContainsAccAmbuja){
                holder.filter.setVisibility(View.GONE);
            }else{
                holder.filter.setVisibility(View.INVISIBLE);
            }

            holder.name.setText(beatPlan.getStoreName().trim());

            if(projectNameContainsAccAmbuja){
                String growthPercent = "--";
                String salesSize = "-";
                // Zero is shown as a placeholder; otherwise the value is rounded to a whole
                // percent, for example 12.6 becomes "13%".
                if(beatPlan.getGrowthpercent() != 0){
                    growthPercent = (int) Math.round(beatPlan.getGrowthpercent()) + "%";
                }
                // Average sale is rounded to the nearest whole number, so 1499.5 shows as "1500";
                // zero shows "-".
                if(beatPlan.getSize() != 0){
                    double sizeVal = beatPlan.getSize();
                     salesSize = String.valueOf( Math.round(sizeVal));
                }
                holder.target.setText(growthPercent);
                holder.count.setText(salesSize);
                holder.target.setMinEms(5);
                holder.count.setMinEms(4);
                holder.target.setTextColor(mContext.getResources().getColor(R.color.black_effective));
                holder.count.setTextColor(mContext.getResources().getColor(R.color.black_effective));
                holder.targetPos.setVisibility(View.GONE);
            }

                else {
                // Plan count in brackets, for example three non-removed entries show "(3)".
                holder.count.setText("(" + planCount + ")");
            }
            holder.name.setTextColor(mContext.getResources().getColor(R.color.black_effective));

            // Target column only applies to the plain layout when the config names a target
            // attribute.
            if (beatPlanConfig != null && beatPlanConfig.getTargetId()!=0 && !projectNameContainsAccAmbuja) {
                int targetValue = getTargetValue(beatPlan);
                holder.target.setVisibility(View.VISIBLE);
                holder.target.setText(String.valueOf(targetValue));
                // Compares plan count against target: with target 3, a count of 3 shows the equal
                // icon, 4 the green up icon and 2 the red down icon.
                if (!firstTime && beatPlanConfig.getValidateTarget() !=0) {
                    holder.targetPos.setVisibility(View.VISIBLE);
                    if (planCount == targetValue) {
                        holder.targetPos.setBackground(mContext.getResources().getDrawable(R.drawable.ic_equal));
                    }
                    if (planCount > targetValue) {
                        holder.targetPos.setBackground(mContext.getResources().getDrawable(R.drawable.ic_up_green));
                    }
                    if (planCount < targetValue) {
                        holder.targetPos.setBackground(mContext.getResources().getDrawable(R.drawable.ic_down_red));
                    }
                } else {
                    holder.targetPos.setVisibility(View.INVISIBLE);
                }
            } else {
                // Without a target the target column and its icon are dropped, and the count
                // column too unless type is 1.
                if(!projectNameContainsAccAmbuja) {
                    holder.target.setVisibility(View.GONE);
                    holder.targetPos.setVisibility(View.GONE);
                    if (type != 1) {
                        holder.count.setVisibility(View.GONE);
                    }
                }
            }
            // Sets checked state from the shared selection on every bind, since row views are
            // reused across stores.
            holder.checkBox.setChecked(selectedItemsList.contains(beatPlan));
            // For type 1, a store with date-wise entries gets a bold, theme-colored count that
            // opens that store in the host fragment.
            if (beatPlan.getBeatPlanList().size() > 0 && type==1 && !projectNameContainsAccAmbuja) {
                holder.count.setTextColor(mContext.getResources().getColor(R.color.one_channel_theme_color));
                holder.count.setTypeface(Typeface.DEFAULT_BOLD);
                holder.count.setOnClickListener(view -> {
                    if(TLType==1){
                        ((TLBeatFragment)((TLBeatPlanActivity) mContext).getSupportFragmentManager()
                                .findFragmentByTag("TLBeatFragment")).updateIndividualStore(beatPlan);
                    }else{
                        ((BeatFragment)((BeatManagementActivity) mContext).getSupportFragmentManager()
                                .findFragmentByTag("BeatFragment")).updateIndividualStore(beatPlan);
                    }

                });
            }
            else {
                // Restores the plain count style so a reused view does not keep the bold theme
                // color from another store.
                holder.count.setTextColor(mContext.getResources().getColor(R.color.black_effective));
                holder.count.setTypeface(Typeface.DEFAULT);
            }

            // Runs after the checked state above so these rules override it: type 3 locks every
            // box, and an already planned store is forced checked and locked when deletion is not
            // allowed.
            if(type == 3)
                holder.checkBox.setEnabled(false);
            else if(plannedItems.contains(beatPlan) && beatPlanConfig.getAllowDeletion()==0){
                holder.checkBox.setChecked(true);
                holder.checkBox.setEnabled(false);
            }else holder.checkBox.setEnabled(true);

            // In type 3 a store name turns red when it has at least one entry with plan status 0
            // on selectedDate.
            if (type == 3 && getTempCount(beatPlan, selectedDate) > 0) {
                holder.name.setTextColor(mContext.getResources().getColor(R.color.red_dark));
            }else {
                holder.name.setTextColor(mContext.getResources().getColor(R.color.black));
            }

        }
    }

    /**
     * Reads the target from the store attribute whose id equals the config's target id. A missing
     * attribute or an empty value gives 0. The value is a number as entered, so a decimal is
     * rounded up: 2.5 gives 3, and a count of 2 stays below it.
     */
    private int getTargetValue(BeatPlan beatPlan) {
        // First lookup walks the attributes by id and caches the name; later lookups match a probe
        // object through the list's contains and indexOf. If a store lacks the attribute,
        // targetName stays null and the next store is searched by id again.
        if(targetName == null){
            TblStoreCustomAttributes tblStoreCustomAttributes;
            Iterator<TblStoreCustomAttributes> it = beatPlan.getCustomAttributes().iterator();
            while (it.hasNext()) {
                tblStoreCustomAttributes = it.next();
                if(tblStoreCustomAttributes.getCustomAttributeId()==beatPlanConfig.getTargetId()){
                    int index = beatPlan.getCustomAttributes().indexOf(tblStoreCustomAttributes);
                    TblStoreCustomAttributes tblCust = beatPlan.getCustomAttributes().get(index);
                    String creative = tblCust.getCustomAttributeValue();
                    targetName = tblStoreCustomAttributes.getCustomAttributeName();
                    // Double.parseDouble throws NumberFormatException for a non-numeric, non-blank
                    // value, which is not caught here.
                    return creative.trim().isEmpty() ? 0 : (int) Math.ceil(Double.parseDouble(creative));
                }
            }
        }else{
            // Probe carries the target id, current project id and cached name, so a match depends
            // on how TblStoreCustomAttributes compares these fields.
            TblStoreCustomAttributes tblStoreCustomAttributes = new TblStoreCustomAttributes();
            tblStoreCustomAttributes.setCustomAttributeId(beatPlanConfig.getTargetId());
            tblStoreCustomAttributes.setProjectId(CurrentUserDetails.getProjectId());
            tblStoreCustomAttributes.setCustomAttributeName(targetName);
            if(beatPlan.getCustomAttributes().contains(tblStoreCustomAttributes)){
                int index = beatPlan.getCustomAttributes().indexOf(tblStoreCustomAttributes);
                TblStoreCustomAttributes tblCust = beatPlan.getCustomAttributes().get(index);
                String creative = tblCust.getCustomAttributeValue();
                return creative.trim().isEmpty() ? 0 : (int) Math.ceil(Double.parseDouble(creative));
            }
        }
        return 0;
    }

    /**
     * Counts date-wise entries with plan status 0; a null date counts them across all dates
     * instead of only the given one.
     */
    private int getTempCount(BeatPlan beatPlan, String date) {
        int count = 0;
        for (DateWiseBeatPlan beatPlans : beatPlan.getBeatPlanList()) {
            if ((date != null && !beatPlans.getPlanDate().equals(date)) || beatPlans.getPlanStatus() != 0)
                continue;
            count++;
        }

        return count;
    }

    /**
     * Entries with action 2 are left out, so a store with entries of action 1, 2 and 1 gives 2.
     */
    private int getPlanCount(BeatPlan beatPlan) {
        int count = 0;
        for (DateWiseBeatPlan beatPlans : beatPlan.getBeatPlanList()) {
            if (beatPlans.getAction() == 2)
                continue;
            count++;
        }

        return count;
    }


    /**
     * Holds the row views looked up once per inflated layout and reused on each bind.
     */
    class SingleItemRowHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;
        TextView target;
        CheckBox checkBox;
        ImageView filter;
        ImageView targetPos;

        SingleItemRowHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.count = (TextView) view.findViewById(R.id.count);
            this.target = (TextView) view.findViewById(R.id.target);
            this.checkBox = (CheckBox) view.findViewById(R.id.select);
            this.filter = (ImageView) view.findViewById(R.id.filter);
            this.targetPos = (ImageView) view.findViewById(R.id.target_pos);
        }

    }

    /**
     * Replaces the row checkbox listener on every bind so the click toggles the store this row
     * currently shows, not one from an earlier bind.
     */
    private void updateCheckbox(SingleItemRowHolder holder, BeatPlan beatPlan) {
        holder.checkBox.setOnClickListener(view -> {

            if (selectedItemsList.contains(beatPlan)) {
                selectedItemsList.remove(beatPlan);
            } else {
                selectedItemsList.add(beatPlan);
            }
            // Full rebind also refreshes the header, whose checked state depends on the selection
            // size.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // One extra item for the header; a null completeList gives an empty list with no header.
        return (null != completeList ? completeList.size() + 1 : 0);
    }


    private void createStoreDetailDialogue(BeatPlan beatPlan) {
        // Project labels are read from the database on each row tap before the dialog is built.
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        TblProjects tblProjects = tblProjectsDao.fetchProjectDetailForInfoDialog(CurrentUserDetails.getProjectId());

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bdView = inflater.inflate(R.layout.store_detail_view, null);

        TextView tvOutletDetailLabel = bdView.findViewById(R.id.tv_outlet_detail_label);
        // Section and field titles use the project's outlet label, so a label of "Store" gives
        // "Store Details", "Store Code" and so on.
        tvOutletDetailLabel.setText(tblProjects.getOutletLabel() + " Details");

        TextView tvStoreCodeLabel = bdView.findViewById(R.id.store_code);
        tvStoreCodeLabel.setText(tblProjects.getOutletLabel() + " Code");

        TextView tvStoreNameLabel = bdView.findViewById(R.id.store_name);
        tvStoreNameLabel.setText(tblProjects.getOutletLabel() + " Name");

        TextView tvAssignedUserLabel = bdView.findViewById(R.id.assigned_user);
        tvAssignedUserLabel.setText("Assigned User Name");

        TextView tvUserEmailLabel = bdView.findViewById(R.id.user_email);
        tvUserEmailLabel.setText("Assigned User Email");

        TextView tvStoreImageLabel = bdView.findViewById(R.id.store_image);
        tvStoreImageLabel.setText(tblProjects.getOutletLabel() + " Image");

        TextView tvClientStoreCodeLabel = bdView.findViewById(R.id.tv_client_outlet_code_label);
        tvClientStoreCodeLabel.setText("Client " + tblProjects.getOutletLabel() + " Code");

        TextView tvStoreName = bdView.findViewById(R.id.outlet_name);
        tvStoreName.setText(beatPlan.getStoreName());

        TextView tvStoreCode = bdView.findViewById(R.id.store_code2);
        tvStoreCode.setText(beatPlan.getStoreCode());

        TextView tvClientStoreCode = bdView.findViewById(R.id.client_store_code2);
        tvClientStoreCode.setText(beatPlan.getClientStoreCode());

        TextView tvStoreName2 = bdView.findViewById(R.id.store_name2);
        tvStoreName2.setText(beatPlan.getStoreName());

        TextView tvAssignedUserName = bdView.findViewById(R.id.assigned_user2);
        tvAssignedUserName.setText(tblProjects.getAssignedUserName());

        TextView tvUserEmail = bdView.findViewById(R.id.user_email2);
        tvUserEmail.setText(tblProjects.getAssignedUserEmail());


        TextView tvMobileNo = bdView.findViewById(R.id.mobile_no2);
        tvMobileNo.setText(beatPlan.getMobileNo());

        // Owner, assigned user and email rows are hidden even though their values are filled
        // above.
        bdView.findViewById(R.id.ll_owner_name).setVisibility(View.GONE);
        bdView.findViewById(R.id.ll_assigned_user).setVisibility(View.GONE);
        bdView.findViewById(R.id.ll_user_email).setVisibility(View.GONE);
        // A number counts as present only if it is non-null, non-empty and not "NA" in any case;
        // only then is it styled as a link and made tappable.
        if (beatPlan.getMobileNo() != null && !beatPlan.getMobileNo().equalsIgnoreCase("") && !beatPlan.getMobileNo().equalsIgnoreCase("NA")) {
            tvMobileNo.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            ((TextView) bdView.findViewById(R.id.mobile_no2)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_phone_call, 0, 0, 0);
            bdView.findViewById(R.id.mobile_no2).setOnClickListener(v2 -> {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + beatPlan.getMobileNo()));
                    mContext.startActivity(callIntent);
                } catch (ActivityNotFoundException e) {
                    // No app can handle the dial intent, so an alert is shown instead.
                    UiUtil.showAlert(mContext, mContext.getString(R.string.alertHeader_text),
                            mContext.getString(R.string.no_calling));
                }
            });
        }

        bdView.findViewById(R.id.ll_gst).setVisibility(View.GONE);

        TextView tvStoreCity = bdView.findViewById(R.id.store_city2);
        tvStoreCity.setText(beatPlan.getCity());

        TextView tvStoreAddress = bdView.findViewById(R.id.store_address2);
        tvStoreAddress.setText(beatPlan.getStoreAddress());

        TextView tvStoreChannel = bdView.findViewById(R.id.store_channel2);
        tvStoreChannel.setText(beatPlan.getChannel());

        TextView tvStoreCategory = bdView.findViewById(R.id.store_category2);
        tvStoreCategory.setText(beatPlan.getCategory());

        TextView tvStoreClassification = bdView.findViewById(R.id.store_classification2);
        tvStoreClassification.setText(beatPlan.getClassification());

        TextView tvStoreChannelLabel = bdView.findViewById(R.id.store_channel);
        tvStoreChannelLabel.setText(tblProjects.getChannelLabel());

        TextView tvStoreCategoryLabel = bdView.findViewById(R.id.store_category);
        tvStoreCategoryLabel.setText(tblProjects.getCategoryLabel());

        TextView tvStoreClassificationLabel = bdView.findViewById(R.id.store_classification);
        tvStoreClassificationLabel.setText(tblProjects.getClassificationLabel());

        // With an image reference the field reads as a link opening a preview; otherwise it is
        // blank.
        if (beatPlan.getStoreImage() != null && beatPlan.getStoreImage().length() > 0) {
            TextView tvStoreImage = bdView.findViewById(R.id.store_image2);
            tvStoreImage.setText(R.string.view_image);

            bdView.findViewById(R.id.store_image2).setOnClickListener(view -> {
                DialogUtil.createImagePreviewDialogue(beatPlan.getStoreImage(), mContext, null, "store_image");
            });
        } else {
            TextView tvStoreImage = bdView.findViewById(R.id.store_image2);
            tvStoreImage.setText("");
        }

        // Adds one name and value row per custom attribute, including the target attribute.
        if (beatPlan.getCustomAttributes().size() > 0) {
            LinearLayout linearLayout = bdView.findViewById(R.id.custom_attributes_layout);
            linearLayout.setVisibility(View.VISIBLE);

            for (TblStoreCustomAttributes customAttributeModel : beatPlan.getCustomAttributes()) {
                LinearLayout mainLayout = (LinearLayout) View.inflate(mContext, R.layout.custom_attribute_list_item, null);
                linearLayout.addView(mainLayout);
                TextView customAttributeName = (TextView) mainLayout.findViewById(R.id.custom_attribute_name);
                TextView customAttributeValue = (TextView) mainLayout.findViewById(R.id.custom_attribute_value);
                customAttributeName.setText(customAttributeModel.getCustomAttributeName());
                customAttributeValue.setText(customAttributeModel.getCustomAttributeValue());
            }

        }

        bdView.findViewById(R.id.store_view_in_map).setOnClickListener(view -> {
            // GPS is stored as "lat lng" separated by a space; "0.0 0.0" and empty count as no
            // location.
            if (beatPlan.getStoreGps() != null && !beatPlan.getStoreGps().equals("0.0 0.0") && !beatPlan.getStoreGps().equals("")) {
                // Space becomes a comma for the geo URI, so "12.9 77.6" gives
                // "geo:12.9,77.6?q=12.9,77.6", which also drops a pin at that point.
                String gettigGps = beatPlan.getStoreGps().replace(" ", ",");
                String uri = "geo:" + gettigGps + "?q=" + gettigGps;
                Uri gmmIntentUri = Uri.parse(uri);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                try {
                    mContext.startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, mContext.getString(R.string.no_map_application_found), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, "No location found for this " + tblProjects.getOutletLabel(), Toast.LENGTH_LONG).show();
            }
        });

        // OK button has no listener and only dismisses the dialog.
        builder.setView(bdView);
        builder.setPositiveButton(mContext.getString(R.string.alert_dialog_ok_label), null);
        builder.create();
        builder.show();
    }
}
