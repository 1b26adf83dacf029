/*
 * Shows a selectable list of stores in which rows with store id -1 act as category headers, such
 * as Planned and Unplanned, and the other rows are stores with a checkbox. The selection lives in
 * one set of store ids. Binds seed that set from the preset joint call passed in and from the
 * activity's current joint call. Each click writes the set back into the activity's joint call and
 * redraws every row. A header checkbox is checked when all stores of its category are selected,
 * reading category members from list positions when the toggle is on and from the planned and
 * unplanned lists otherwise.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.database.TblStores;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class JointCallUserTypeStoreAdapter extends RecyclerView.Adapter<JointCallUserTypeStoreAdapter.ViewHolder> {

    private Context mContext;
    private List<TblStores> jointCallStoreList;
    private boolean toggleSwitch, plannedChecked, unplannedChecked;
    /**
     * jointCall is the preset selection passed in; it becomes null after any click, or when a
     * bound row finds the activity's joint call already holding ids. mJointCall is re-read from
     * the activity on every bind and receives the new id list after each click.
     */
    private JointCall jointCall, mJointCall;
    private List<TblStores> plannedStores, unplannedStores;
    private String searchText;
    /**
     * selectedStores may stay null until a bind or click first needs it, and it is the caller's
     * set object until the first click after filtering replaces it. visitedStoresId holds the
     * listed stores that were selected when a header was last bound.
     */
    private Set<Integer> selectedStores, visitedStoresId;
    /**
     * Makes the selection reset on a click in toggle mode happen at most once per adapter.
     */
    private boolean filterChangedFlag = false;

    /**
     * The lists and the set are kept as passed, so additions and removals act on the caller's
     * selectedStores set.
     */
    public JointCallUserTypeStoreAdapter(Context mContext, List<TblStores> jointCallStoreList, JointCall jointCall, List<TblStores> plannedStores, List<TblStores> unplannedStores, Set<Integer> selectedStores, boolean toggleSwitch) {
        this.mContext = mContext;
        this.jointCallStoreList = jointCallStoreList;
        this.jointCall = jointCall;
        this.plannedStores = plannedStores;
        this.unplannedStores = unplannedStores;
        this.selectedStores = selectedStores;
        this.toggleSwitch = toggleSwitch;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the rows to redraw.
     */
    public void setJointCallStoreList(List<TblStores> jointCallStoreList) {
        this.jointCallStoreList = jointCallStoreList;
    }

    /**
     * A null or empty search text turns highlighting off in createItemView; no redraw is triggered
     * here.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Returns a copy, so changes to the returned list do not reach the selection; null means no
     * set was ever passed or created.
     */
    public List<Integer> getSelectedStores() {
        if (selectedStores != null) {
            return new ArrayList<>(selectedStores);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.joint_call_store_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The activity's joint call is fetched again on every bind, so this adapter follows
        // whatever object the activity holds at that moment.
        mJointCall = JointCallActivityNew.getInstance().getJointCallObj();
        // Both parts are hidden first because a recycled holder may have shown the other row type;
        // store rows never show txtCategory again.
        holder.txtCategory.setVisibility(View.GONE);
        holder.layoutStoreDetail.setVisibility(View.GONE);

        // A store id of -1 marks a category header row whose store name is the category label.
        if (jointCallStoreList.get(position).getStoreId() == -1) {
            holder.txtCategory.setVisibility(View.VISIBLE);
            holder.layoutStoreDetail.setVisibility(View.VISIBLE);
            holder.txtCategory.setText(jointCallStoreList.get(position).getStoreName());
            // Preset ids are merged only while the activity's joint call is empty; when it has
            // ids, those are merged instead, and the set drops the duplicates added again below.
            if (jointCall != null && jointCall.getStoreIds() != null && jointCall.getStoreIds().size() > 0) {
                if (mJointCall != null && mJointCall.getStoreIds() != null && mJointCall.getStoreIds().size() > 0) {
                    if (selectedStores == null) {
                        selectedStores = new HashSet<>();
                        selectedStores.addAll(mJointCall.getStoreIds());
                    } else {
                        selectedStores.addAll(mJointCall.getStoreIds());
                    }
                } else {
                    if (selectedStores == null) {
                        selectedStores = new HashSet<>();
                        selectedStores.addAll(jointCall.getStoreIds());
                    } else {
                        selectedStores.addAll(jointCall.getStoreIds());
                    }
                }
            }
            if (mJointCall != null && mJointCall.getStoreIds() != null && mJointCall.getStoreIds().size() > 0) {
                if (selectedStores == null) {
                    selectedStores = new HashSet<>();
                    selectedStores.addAll(mJointCall.getStoreIds());
                } else {
                    selectedStores.addAll(mJointCall.getStoreIds());
                }
            }
            List<TblStores> tempList = new LinkedList<>();
            // Rebuilt on each header bind, so it reflects the list shown at that moment.
            visitedStoresId = new HashSet<>();
            // Remember which listed stores are already selected
            if (toggleSwitch && selectedStores != null) {
                tempList.addAll(jointCallStoreList);
                for (TblStores tblStore : tempList) {
                    if (selectedStores.contains(tblStore.getStoreId())) {
                        visitedStoresId.add(Integer.valueOf(String.valueOf(tblStore.getStoreId())));
                    }
                }
            }
            // Header flags must be computed before createHeaderView reads them.
            setParentCheckedCategory();
            createHeaderView(holder, jointCallStoreList.get(position).getStoreName());
        } else {
            createItemView(holder, position);
        }
    }


    private void createItemView(final ViewHolder holder, final int position) {
        holder.layoutStoreDetail.setVisibility(View.VISIBLE);
        holder.layoutStoreDetail.setBackgroundColor(mContext.getResources().getColor(R.color.alice_blue));

        String storeName = jointCallStoreList.get(position).getStoreName();
        // Bolds the first case-insensitive match: for search "mar" in "Kumar Store", startPos is 2
        // and characters 2 to 4 become bold. With no match the name is still set as a plain
        // spannable.
        if (searchText != null && !searchText.equals("")) {
            int startPos = storeName.toLowerCase().indexOf(searchText.toLowerCase());

            Spannable spannable = new SpannableString(storeName);
            if (startPos != -1) {
                spannable.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), startPos, startPos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.storeName.setText(spannable);

        } else {
            holder.storeName.setText(storeName);
        }
        // Size and typeface are reset because a recycled holder may have been styled as a header.
        holder.storeName.setTextSize(14);
        holder.storeName.setTypeface(Typeface.DEFAULT);
        holder.storeCode.setText(jointCallStoreList.get(position).getStoreCode());
        holder.storeCode.setTextSize(14);
        holder.storeCode.setTypeface(Typeface.DEFAULT);
        int mStoreID = jointCallStoreList.get(position).getStoreId();
        // For a preset store: if the activity's joint call also lists it, the row is checked and
        // the preset dropped; if the activity lists only other ids, the preset is dropped; if the
        // activity lists none, the preset still checks the row.
        if (jointCall != null && jointCall.getStoreIds().contains(mStoreID)) {

            if (mJointCall != null && mJointCall.getStoreIds() != null && mJointCall.getStoreIds().size() > 0 && mJointCall.getStoreIds().contains(mStoreID)) {

                holder.selectStore.setChecked(true);
                if (selectedStores == null) {
                    selectedStores = new HashSet<>();
                    selectedStores.add(mStoreID);
                } else {
                    selectedStores.add(mStoreID);
                }
                jointCall = null;

            } else if (mJointCall != null && mJointCall.getStoreIds() != null && mJointCall.getStoreIds().size() > 0) {

                jointCall = null;

            } else {

                holder.selectStore.setChecked(true);
                if (selectedStores == null) {
                    selectedStores = new HashSet<>();
                    selectedStores.add(mStoreID);
                } else {
                    selectedStores.add(mStoreID);
                }
            }

        } else {

            // A store outside the preset is checked when the activity's joint call lists it, which
            // also drops the preset.
            if (mJointCall != null && mJointCall.getStoreIds() != null && mJointCall.getStoreIds().size() > 0 && mJointCall.getStoreIds().contains(mStoreID)) {
                if (jointCall != null) {
                    jointCall = null;
                }
                holder.selectStore.setChecked(true);
                if (selectedStores == null) {
                    selectedStores = new HashSet<>();
                    selectedStores.add(mStoreID);
                } else {
                    selectedStores.add(mStoreID);
                }
            }
        }
        // The final checked state comes from selectedStores alone and overrides the calls above,
        // so a reused holder never keeps the state of its previous row.
        if (selectedStores != null && selectedStores.contains(jointCallStoreList.get(position).getStoreId())) {
            holder.selectStore.setChecked(true);
        } else {
            holder.selectStore.setChecked(false);
        }

        // A click listener does not fire on setChecked, so the checked-state changes made while
        // binding run none of this.
        holder.selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = ((CheckBox) view).isChecked();
                // Any click drops the preset, so later binds no longer re-add its ids.
                if (jointCall != null) {
                    jointCall = null;
                }
                if (selectedStores == null) {
                    selectedStores = new HashSet<>();
                }

                // First change after filtering: restart the selection from the visible selected stores
                if (toggleSwitch && !filterChangedFlag){
                    // Example: selection {1, 2, 5} with stores 1 and 3 shown gives visitedStoresId
                    // {1}; checking 3 resets the selection to {1} and then adds 3, giving {1, 3}.
                    // Clicking a store that is already selected skips the reset and leaves the
                    // flag unset.
                    if (!selectedStores.contains(jointCallStoreList.get(holder.getAdapterPosition()).getStoreId())) {
                        selectedStores = new HashSet<>();
                        selectedStores.addAll(visitedStoresId);
                        filterChangedFlag = true;
                    }
                }

                if (checked) {
                    // The position is read at click time because the one captured at bind time may
                    // be stale after the list changes.
                    selectedStores.add(jointCallStoreList.get(holder.getAdapterPosition()).getStoreId());
                } else {
                    selectedStores.remove(jointCallStoreList.get(holder.getAdapterPosition()).getStoreId());
                }
                // A new list is passed, so the joint call does not hold the set object itself.
                mJointCall.setStoreIds(new ArrayList<>(selectedStores));
                setParentCheckedCategory();
                // Redraws all rows so header checkboxes pick up the recomputed flags.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Sets each header flag true when every store of its category is selected and both false when
     * there is no selection set; a category with no stores stays true.
     */
    private void setParentCheckedCategory() {
        plannedChecked = true;
        unplannedChecked = true;
        if (toggleSwitch) {
            List<TblStores> plannedTempList = new LinkedList<>();
            List<TblStores> unplannedTempList = new LinkedList<>();

            int indexUnplanned = -1;
            int indexPlanned = -1;
            // Headers are located by store name only, without checking for the -1 id.
            for (TblStores tblstore : jointCallStoreList) {
                if (tblstore.getStoreName().equals("Unplanned"))
                    indexUnplanned = jointCallStoreList.indexOf(tblstore);
                if (tblstore.getStoreName().equals("Planned"))
                    indexPlanned = jointCallStoreList.indexOf(tblstore);
            }
            // Planned stores are taken as the rows from index 1 up to the Unplanned header, or to
            // the end of the list when there is none, which treats the Planned header as row 0.
            if (indexPlanned != -1) {
                for (int i = 1; i < (indexUnplanned != -1 ? indexUnplanned : jointCallStoreList.size()); i++) {
                    plannedTempList.add(jointCallStoreList.get(i));
                }
            }
            if (indexUnplanned != -1) {
                if (indexUnplanned == 0) {
                    for (int i = 1; i < jointCallStoreList.size(); i++) {
                        unplannedTempList.add(jointCallStoreList.get(i));
                    }
                } else {
                    for (int i = indexUnplanned + 1; i < jointCallStoreList.size(); i++) {
                        unplannedTempList.add(jointCallStoreList.get(i));
                    }
                }
            }

            // Example: [Planned, A, B, Unplanned, C] gives indexPlanned 0 and indexUnplanned 3, so
            // the planned rows are A and B and the unplanned row is C; with {A, B} selected,
            // plannedChecked stays true and unplannedChecked turns false.
            for (TblStores tblStores : plannedTempList) {
                if (selectedStores != null && !selectedStores.contains(tblStores.getStoreId())) {
                    plannedChecked = false;
                    break;
                }
            }

            for (TblStores tblStores : unplannedTempList) {
                if (selectedStores != null && !selectedStores.contains(tblStores.getStoreId())) {
                    unplannedChecked = false;
                    break;
                }
            }
            // The loops skip every check when the set is null, so this turns the true defaults
            // off.
            if (selectedStores == null) {
                plannedChecked = false;
                unplannedChecked = false;
            }
            return;
        }
        // Without the toggle, category members come from the lists given to the constructor rather
        // than from the rows shown.
        for (TblStores tblStores : plannedStores) {
            if (selectedStores != null && !selectedStores.contains(tblStores.getStoreId())) {
                plannedChecked = false;
                break;
            }
        }

        for (TblStores tblStores : unplannedStores) {
            if (selectedStores != null && !selectedStores.contains(tblStores.getStoreId())) {
                unplannedChecked = false;
                break;
            }
        }
        if (selectedStores == null) {
            plannedChecked = false;
            unplannedChecked = false;
        }
    }

    /**
     * mJointCall is assigned only in onBindViewHolder, so this needs at least one row to have been
     * bound.
     */
    public List<Integer> getIds() {
        return mJointCall.getStoreIds();
    }

    @Override
    public int getItemCount() {
        return jointCallStoreList.size();
    }

    /**
     * One holder type serves both header and store rows of the same layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView storeName, storeCode, txtCategory;
        private CheckBox selectStore;
        private LinearLayout layoutStoreDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutStoreDetail = itemView.findViewById(R.id.linear_layout_store_details);
            storeCode = itemView.findViewById(R.id.store_code);
            storeName = itemView.findViewById(R.id.store_name);
            selectStore = itemView.findViewById(R.id.select_store);
            txtCategory = itemView.findViewById(R.id.text_store_category);
        }
    }

    /**
     * Header rows reuse the store row layout, showing column titles in bold and a checkbox that
     * selects or clears its whole category.
     */
    private void createHeaderView(final ViewHolder holder, final String category) {
        holder.layoutStoreDetail.setBackgroundColor(mContext.getResources().getColor(R.color.one_channel_theme_color));
        holder.storeName.setText(R.string.outlet_name);
        holder.storeName.setTextSize(16);
        holder.storeName.setTypeface(Typeface.DEFAULT_BOLD);
        holder.storeCode.setText(R.string.store_code);
        holder.storeCode.setTextSize(16);
        holder.storeCode.setTypeface(Typeface.DEFAULT_BOLD);
        if (category.equals("Planned") && plannedChecked) {
            holder.selectStore.setChecked(true);
        } else if (category.equals("Unplanned") && unplannedChecked) {
            holder.selectStore.setChecked(true);
        } else {
            holder.selectStore.setChecked(false);
        }
        holder.selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A header click also drops the preset.
                jointCall = null;
                boolean checked = ((CheckBox) v).isChecked();
                if (category.equals("Planned")) {
                    plannedChecked = checked;
                }
                if (category.equals("Unplanned")) {
                    unplannedChecked = checked;
                }
                if (selectedStores == null) {
                    selectedStores = new HashSet<>();
                }
                if (checked) {
                    if (category.equals(("Planned"))) {
                        // Planned stores are the rows after the Planned header up to the Unplanned
                        // header; for [Planned, A, B, Unplanned, C], checking Planned adds A and
                        // B.
                        for (TblStores order : jointCallStoreList) {
                            if (order.getStoreId() == -1 && order.getStoreName().equals("Planned")) {
                                continue;
                            }
                            if (order.getStoreId() == -1 && order.getStoreName().equals("Unplanned")) {
                                break;
                            }
                            selectedStores.add(order.getStoreId());
                        }
                    } else {
                        TblStores mStore = new TblStores(-1, "Unplanned");
                        // indexOf calls equals on its argument with each list element, so this
                        // anonymous object finds the first row with id -1 named Unplanned without
                        // depending on how TblStores defines equality.
                        int startIndex = jointCallStoreList.indexOf(new Object() {
                            @Override
                            public boolean equals(Object obj) {
                                TblStores mStore2 = (TblStores) obj;
                                return mStore.getStoreId() == mStore2.getStoreId() && mStore.getStoreName().equals(mStore2.getStoreName());
                            }
                        });
                        // With no Unplanned header, startIndex is -1 and the condition ends the
                        // loop at once; otherwise every row after the header is added.
                        for (int i = startIndex + 1; i < jointCallStoreList.size() && startIndex != -1; i++) {
                            selectedStores.add(jointCallStoreList.get(i).getStoreId());
                        }

                    }
                } else {
                    // Unchecking removes the ids in the constructor's planned or unplanned list,
                    // not those of the rows shown now.
                    if (category.equals("Planned")) {
                        for (int i = 0; i < plannedStores.size(); i++) {
                            selectedStores.remove(plannedStores.get(i).getStoreId());

                        }
                    } else {
                        for (int i = 0; i < unplannedStores.size(); i++) {
                            selectedStores.remove(unplannedStores.get(i).getStoreId());

                        }
                    }
                }
                mJointCall.setStoreIds(new ArrayList<>(selectedStores));
                notifyDataSetChanged();
            }
        });
    }
}
