/*
 * Binds a list of ParentOutlet records to rows that show the outlet name with the search match in
 * bold, the address, store totals, distance and completed counts. Each row can also open a dialog
 * for choosing a deviation reason. Each bind reads the current project from
 * StoreSelectionActivity, and that project drives labels and visibility rules. A row tap passes
 * the outlet to StoreSelectionActivity.parentSelected, so the context must be that activity. On
 * save, showCustomDialog fills a ParentDeviation with user, project, time and GPS data and hands
 * it to saveAndUpdateDeviation. That method attaches it to the outlet, stores it through
 * ParentDeviationDao, refreshes the row and starts an upload.
 */
package com.syvivik.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.database.ParentDeviation;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.dao.ParentDeviationDao;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.widget.CustomTypefaceSpan;

import java.text.DecimalFormat;
import java.util.List;

public class ParentOutletListAdapter extends RecyclerView.Adapter<ParentOutletListAdapter.ViewHolder> {

    /**
     * Shared by binding, the click handlers and saveAndUpdateDeviation, which finds an outlet
     * again with indexOf.
     */
    private List<ParentOutlet> parentOutletList;
    /**
     * Whatever the constructor stores is replaced on the first bind, because onBindViewHolder
     * reloads the project from the activity.
     */
    private TblProjects projects;
    private Context mContext;
    /**
     * When null or empty, the deviation icon stays hidden; otherwise these are the choices handed
     * to DeviationDialogAdapter.
     */
    private List<TblReason> deviationReasons;
    /**
     * Null or empty means names are shown without highlighting.
     */
    private String searchText;

    public ParentOutletListAdapter(Context context, List<ParentOutlet> parentOutletList, TblProjects projects, List<TblReason> deviationReasons) {
        this.parentOutletList = parentOutletList;
        this.projects = projects;
        mContext = context;
        this.deviationReasons = deviationReasons;
    }

    /**
     * Only stores the text; rows already on screen keep their old highlight until they are bound
     * again.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_outlet_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ParentOutlet parentOutlet = parentOutletList.get(position);
        String name = parentOutlet.getParentOutletName();
        // Fetched from the activity instance on every bind, so a project change there shows up in
        // the next bound row.
        projects = StoreSelectionActivity.getInstance().getProjectDetail();

        if (searchText != null && !searchText.equals("")) {
            // Both strings are lowercased, so the match ignores case, and only the first
            // occurrence is found; for "Big Bazaar" and search "baz", start is 4 and the span 4 to
            // 7 bolds "Baz".
            int start = name.toLowerCase().indexOf(searchText.toLowerCase());

            SpannableString formattedName = new SpannableString(name);
            // indexOf returns -1 when there is no match, and the name is then shown with no span.
            if (start != -1)
                formattedName.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), start, start + searchText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.outletName.setText(formattedName);
        } else {
            holder.outletName.setText(name);
        }
        // An address that is blank or only whitespace is shown as "NA".
        if (parentOutlet.getParentOutletAddress().trim().length() == 0) {
            holder.outletAddress.setText("NA");
        } else {
            holder.outletAddress.setText(parentOutlet.getParentOutletAddress());
        }

        StringBuilder storeSpaces = new StringBuilder();
        // The total adds planned and unplanned sizes; 3 planned and 2 unplanned gives "Total
        // <outlet label>: 5 (<planned label>: 3)".
        storeSpaces.append("Total ").append(projects.getOutletLabel()).append(": ").append(parentOutlet.getPlannedList().size() + parentOutlet.getUnplannedList().size());

        if (parentOutlet.getPlannedList().size() > 0) {
            storeSpaces.append(" (").append(projects.getPlannedLabel()).append(": ").append(parentOutlet.getPlannedList().size()).append(")");
        }

        holder.outletStores.setText(storeSpaces.toString());

        // Distance is hidden for project id 197 with a name containing "Hawkeye - GTR", or for
        // project id 193 with a name containing "Hawkeye".
        if ((projects.getProjectId() == 197 && projects.getProjectName().contains("Hawkeye - GTR")) || (projects.getProjectName().contains("Hawkeye") && projects.getProjectId() == 193)) {
            holder.outletDistance.setVisibility(View.GONE);
        } else {
            holder.outletDistance.setVisibility(View.VISIBLE);
            // The pattern keeps at most one decimal digit, so a distance of 12.34 prints as "12.3
            // KM Away".
            DecimalFormat decimalFormat = new DecimalFormat("##.#");

            // A blank GPS string means the distance cannot be trusted, so "NA" is shown instead.
            if (!(parentOutlet.getParentOutletGPS().trim().length() == 0)) {
                holder.outletDistance.setText(String.format("%s KM Away", decimalFormat.format(parentOutlet.getDistance())));
            } else {
                holder.outletDistance.setText("NA");
            }
        }

        //Deviation code start
        if (deviationReasons != null && deviationReasons.size() != 0 && parentOutlet.getParentOutletId() != 0 && !(parentOutlet.getPlannedList().size() > 0 && parentOutlet.getPlannedList().size() == parentOutlet.getCompletedPlannedStores().size()) && !(parentOutlet.getPlannedList().size() == 0 && parentOutlet.getUnplannedList().size() == parentOutlet.getCompletedUnplannedStores().size()) && parentOutlet.isStartWorking()) {

            // The icon shows only when reasons exist, the outlet id is nonzero, work has started,
            // and the work is not finished; with 2 planned stores and both completed it stays
            // hidden, and with no planned stores it hides once every unplanned store is completed.
            holder.iconDeviationImageView.setVisibility(View.VISIBLE);
            // A reasonId above 0 marks a deviation already saved for this outlet, which gets the
            // "done" icon.
            if (parentOutlet.getParentDeviation() != null && parentOutlet.getParentDeviation().getReasonId() > 0) {
                holder.iconDeviationImageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_deviation_done));
            } else {
                holder.iconDeviationImageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_deviation));
            }
        } else {
            holder.iconDeviationImageView.setVisibility(View.GONE);
        }
        //Deviation code end

        int completed = (parentOutlet.getCompletedUnplannedStores().size() + parentOutlet.getCompletedPlannedStores().size());

        // The count adds completed unplanned and completed planned stores, and the planned part in
        // brackets is appended only when planned stores exist.
        StringBuilder completedSpaces = new StringBuilder();

        // Only project id 197 with "Hawkeye - GTR" in its name uses the spaces wording; every
        // other project, 193 included, uses the outlets wording.
        if ((projects.getProjectId() == 197 && projects.getProjectName().contains("Hawkeye - GTR"))) {
            completedSpaces.append(mContext.getResources().getString(R.string.completed_spaces));
        } else {
            completedSpaces.append(mContext.getResources().getString(R.string.completed_outlets));
        }
        completedSpaces.append(completed);
        if (parentOutlet.getPlannedList().size() > 0) {
            completedSpaces.append(" (").append(projects.getPlannedLabel()).append(": ").append(parentOutlet.getCompletedPlannedStores().size()).append(")");
        }
        holder.outletCompleted.setText(completedSpaces.toString());

        // The position is read when the click happens, so a recycled or shifted row acts on the
        // item it currently shows.
        holder.iconDeviationImageView.setOnClickListener(view -> {
            showCustomDialog(parentOutletList.get(holder.getAdapterPosition()));
        });
        // The cast throws unless the adapter was built with a StoreSelectionActivity as its
        // context.
        holder.itemView.setOnClickListener(view -> ((StoreSelectionActivity) mContext).parentSelected(parentOutletList.get(holder.getAdapterPosition())));

        // When the preference value is 2 and this outlet's id equals the stored store id, the
        // outlet is selected as soon as it is bound; resetting the value to 0 stops later binds
        // from selecting it again.
        if (SharedPreferenceUtil.getInstance().getIsFromNative() == 2 && parentOutletList.get(holder.getAbsoluteAdapterPosition()).getParentOutletId() == SharedPreferenceUtil.getInstance().getStoreIdInMWA()) {
            ((StoreSelectionActivity) mContext).parentSelected(parentOutletList.get(holder.getAdapterPosition()));
            SharedPreferenceUtil.getInstance().setIsFromNative(0);
        }


    }

    @Override
    public int getItemCount() {
        return parentOutletList.size();
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter for rows to redraw.
     */
    public void setParentOutletList(List<ParentOutlet> parentOutletList) {
        this.parentOutletList = parentOutletList;
    }

    /**
     * Builds the reason dialog around the outlet's existing deviation and a remark field;
     * DeviationDialogAdapter fills the radio group and tracks the selection.
     */
    private void showCustomDialog(ParentOutlet parentOutlet) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialogWithShadowTheme);
        View dialogView = View.inflate(mContext, R.layout.attendance_dialog_layout, null);

        TextView textView_dialogTitle = dialogView.findViewById(R.id.dialog_title);
        textView_dialogTitle.setText(mContext.getResources().getString(R.string.selct_deviation_reason));
        RadioGroup reasonRadioGroup = dialogView.findViewById(R.id.dialog_radio_group);
        TextView cancelBtn = dialogView.findViewById(R.id.cancel_button);
        EditText remark = dialogView.findViewById(R.id.others_remark);
        TextView saveBtn = dialogView.findViewById(R.id.save_btn);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        final Window window = dialog.getWindow();
        // Size and gravity are set on the window before show so the dialog wraps its content and
        // opens centered.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // The dialog can't be dismissed by back or an outside tap, so only the cancel and save
        // buttons close it.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.show();

        DeviationDialogAdapter adapter = new DeviationDialogAdapter(mContext, reasonRadioGroup, deviationReasons, parentOutlet.getParentDeviation(), remark);
        saveBtn.setOnClickListener(v -> {
            // Save is refused when no reason is picked, or when the remark field is visible and
            // empty; the message shown matches the first of these checks that fails.
            if (adapter.getSelectedDeviation() == null || (remark.getVisibility() == View.VISIBLE && remark.getText().toString().equals(""))) {
                if (adapter.getSelectedDeviation() == null) {
                    Gac.getInstance().showMessage(mContext.getString(R.string.please_select_remark));
                } else if (remark.getVisibility() == View.VISIBLE && remark.getText().toString().equals("")) {
                    Gac.getInstance().showMessage(mContext.getString(R.string.please_enter_remarks));
                }
            } else {
                // The selected deviation object is completed in place with the remark, current
                // user, project, time, parent id and GPS data before it is saved.
                ParentDeviation deviation = adapter.getSelectedDeviation();
                deviation.setRemarks(remark.getText().toString());
                deviation.setProjectId(CurrentUserDetails.getProjectId());
                deviation.setUserId(CurrentUserDetails.getUserId());
                deviation.setTransDateTime(DateUtil.getCurrentDateTime());
                deviation.setParentId(parentOutlet.getParentOutletId());
                deviation.setGpsLocation(CurrentUserDetails.getGpsLocation());
                deviation.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
                saveAndUpdateDeviation(deviation, parentOutlet);
                // The dialog closes only after the save has been handed off, so a rejected save
                // keeps it open for correction.
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * The deviation is set on the list item first, so the notifyItemChanged rebind sees its
     * reasonId and shows the done icon; it is then stored locally, and an upload and a
     * confirmation alert follow.
     */
    private void saveAndUpdateDeviation(ParentDeviation deviation, ParentOutlet parentOutlet) {
        // indexOf works here because the outlet passed in came from this same list.
        parentOutletList.get(parentOutletList.indexOf(parentOutlet)).setParentDeviation(deviation);
        ParentDeviationDao parentDeviationDao = new ParentDeviationDao();
        parentDeviationDao.insertUpdateDeviation(deviation);
        notifyItemChanged(parentOutletList.indexOf(parentOutlet));
        AsyncUploadDataUtil asyncUploadDataUtil = new AsyncUploadDataUtil(mContext, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                // The task reports true whatever the sync call does.
                Sync.getInstance().syncOutboundParentDeviation(mContext);
                return true;
            }
        });
        asyncUploadDataUtil.execute("");
        UiUtil.createAlertDialog(mContext, mContext.getString(R.string.ok), mContext.getString(R.string.deviation_saved_successfully));
    }

    /**
     * Caches the row's views once, when the holder is created, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView outletName, outletAddress, outletDistance, outletStores;
        private TextView outletCompleted;
        private ImageView iconImageView, iconDeviationImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            outletName = itemView.findViewById(R.id.outlet_name);
            outletAddress = itemView.findViewById(R.id.outlet_address);
            outletDistance = itemView.findViewById(R.id.outlet_distance);
            outletStores = itemView.findViewById(R.id.outlet_stores);
            outletCompleted = itemView.findViewById(R.id.outlet_completed_stores);
            iconImageView = itemView.findViewById(R.id.icon);
            iconDeviationImageView = itemView.findViewById(R.id.icon_deviation);
        }
    }
}
