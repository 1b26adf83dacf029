/*
 * Shows the unsynced records of one outbox module in a ListView under a grey header row, with a
 * creation date, an id and a count per record. Position 0 is the header and position p shows
 * record p-1; getCount adds one to ArrayAdapter's own count. isEnabled returns false for every
 * row, so no row is clickable. Which columns a record row hides depends on its store id and on
 * comparing moduleName with menu values looked up through TblMenusDao for the current user and
 * project.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.OutBoxModulesEnum;
import com.syvivik.model.UnsyncedDataDetail;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OutboxModuleDetailListAdapter extends ArrayAdapter {

    private final int resourceId;
    private final List<UnsyncedDataDetail> unsyncedDataDetailList;
    private static final String TAG = OutboxModuleDetailListAdapter.class.getSimpleName();
    private String moduleName;
    private Context mContext;

    public OutboxModuleDetailListAdapter(Context mContext, int resource, List<UnsyncedDataDetail> objects, String moduleName) {
        super(mContext, resource, objects);
        this.mContext = mContext;
        resourceId = resource;
        unsyncedDataDetailList = objects;
        this.moduleName = moduleName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resourceId, null);
            bindDataToView(convertView, position);
        } else {
            bindDataToView(convertView, position);
        }
        return convertView;
    }

    private void bindDataToView(View convertView, int position) {
        TextView date_of_creation = convertView.findViewById(R.id.outbox_module_detail_created_date);
        TextView distributor_id_detail = convertView.findViewById(R.id.outbox_module_detail_store_id);
        TextView module_detail_item_count = convertView.findViewById(R.id.outbox_module_detail_count);
        // All three columns are made visible first because the branches below only hide them, and
        // a recycled view may still carry GONE from an earlier row.
        date_of_creation.setVisibility(View.VISIBLE);
        distributor_id_detail.setVisibility(View.VISIBLE);
        module_detail_item_count.setVisibility(View.VISIBLE);
        if (position == 0) {
            date_of_creation.setText(R.string.created_date);
            // The header's id-column label follows moduleName: any name containing "Primary Sale"
            // gets distributor_id, an exact "Joint Call" or "Deviation" gets its own string, and
            // all others get store_id.
            if (moduleName.contains("Primary Sale"))
                distributor_id_detail.setText(R.string.distributor_id);
            else if (moduleName.equals("Joint Call"))
                distributor_id_detail.setText(mContext.getString(R.string.joint_id));
            else if (moduleName.equals("Deviation"))
                distributor_id_detail.setText(mContext.getString(R.string.parent_id));
            else
                distributor_id_detail.setText(R.string.store_id);
            module_detail_item_count.setText(R.string.count);
            convertView.setBackgroundColor(Color.LTGRAY);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
            UnsyncedDataDetail modulesUnsyncedData = unsyncedDataDetailList.get(position - 1);
            if (modulesUnsyncedData.getDate() != null) {
                // Formats as day, full English month name and four-digit year, joined by dashes; a
                // null date leaves the column blank.
                String formattedDate = new SimpleDateFormat("dd-MMMM-yyyy", Locale.US).format(modulesUnsyncedData.getDate());
                date_of_creation.setText(formattedDate);
            } else {
                date_of_creation.setText("");
            }

            long distributorId = modulesUnsyncedData.getStoreId();
            Log.e(TAG,"Store Id- "+distributorId);
            Log.e(TAG,"Module Name- "+moduleName+" "+OutBoxModulesEnum.RANDOM_ATTENDANCE.getMenuId());
            Log.e(TAG,"Menu Present- "+new TblMenusDao().isMenuPresent(OutBoxModulesEnum.RANDOM_ATTENDANCE.getMenuId(),CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId()));
            // A store id of 0 hides the id and count columns, leaving only the date.
            if (distributorId != 0) {
                // Each branch compares moduleName with the value isMenuPresent returns for one
                // menu id of the current user and project; the first match decides which columns
                // are hidden.
                if (moduleName.equals(new TblMenusDao().isMenuPresent(OutBoxModulesEnum.ADD_OUTLET.getMenuId(),CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId()))
                        ) {
                    date_of_creation.setVisibility(View.GONE);
                    module_detail_item_count.setVisibility(View.GONE);
                }
                else if(moduleName.equals(new TblMenusDao().isMenuPresent(OutBoxModulesEnum.MARKET_ACTIVITY.getMenuId(),CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId()))){
                    module_detail_item_count.setVisibility(View.GONE);
                }
                else if (moduleName.equals(new TblMenusDao().isMenuPresent(OutBoxModulesEnum.ATTENDANCE.getMenuId(),CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId())) || moduleName.equals(new TblMenusDao().isMenuPresent(OutBoxModulesEnum.TEAM_ATTENDANCE.getMenuId(),CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId()))||moduleName.equals(new TblMenusDao().isMenuPresent(OutBoxModulesEnum.FUTURE_ATTENDANCE.getMenuId(),CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId()))||moduleName.equalsIgnoreCase("Random Attendance")) {
                    distributor_id_detail.setVisibility(View.GONE);
                    module_detail_item_count.setVisibility(View.GONE);
                } else {

                    Log.e(TAG," TAG "+String.valueOf(modulesUnsyncedData.getStoreIdCount()));
                    // All other modules show getStoreIdCount in the count column.
                    module_detail_item_count.setText(String.valueOf(modulesUnsyncedData.getStoreIdCount()));
                }
                // The id text is set in every non-zero branch, even where its column has just been
                // hidden.
                distributor_id_detail.setText(String.valueOf(distributorId));
            } else {
                distributor_id_detail.setVisibility(View.GONE);
                module_detail_item_count.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row, header included, is disabled.
        return false;
    }

    @Override
    public int getCount() {
        // Uses ArrayAdapter's count of the list passed to the constructor, plus one for the
        // header.
        int size = super.getCount();
        return size + 1;
    }

}
