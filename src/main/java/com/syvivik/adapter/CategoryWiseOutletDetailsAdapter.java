/*
 * Shows a list of outlet detail strings, each shaped "label-value", as rows of a RecyclerView, and
 * picks each row's look from its label: an image strip, a tappable phone number, a tappable map
 * link, or plain text. For one project and user role, outlet labels are first renamed to customer
 * wording. For two projects, a tap on a phone number goes through a call-log permission check on
 * whichever screen the shared preference names. When permission is held, it registers a call-state
 * receiver on that screen before the dialer opens.
 */
package com.syvivik.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.CallDurationReceiver;
import com.syvivik.activity.MarketWorkingStoreActivity;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.database.TblProjects;
import com.syvivik.questionnaire.MultiImageAdapter;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryWiseOutletDetailsAdapter extends RecyclerView.Adapter<CategoryWiseOutletDetailsAdapter.ViewHolder> {

    private ArrayList<String> categoryWiseOutletDetailsList;
    private TblProjects projects;
    private MultiImageAdapter multiImageAdapter;
    private Context context;
    /**
     * One receiver instance is reused for every tap in this adapter and is registered on
     * StoreSelectionActivity or MarketWorkingStoreActivity, depending on the stored menu value.
     */
    private CallDurationReceiver callDurationReceiver = new CallDurationReceiver();

    public CategoryWiseOutletDetailsAdapter() {
    }

    /**
     * projects must be non-null, because onBindViewHolder reads its id and name on every bind.
     */
    public CategoryWiseOutletDetailsAdapter(Context context, ArrayList<String> categoryWiseOutletDetailsList, TblProjects projects) {
        this.context = context;
        this.categoryWiseOutletDetailsList =categoryWiseOutletDetailsList;
        this.projects = projects;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.category_wise_outlet_details, parent, false);
        return new ViewHolder(view);
}

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The limit of 2 splits only on the first hyphen, so hyphens inside the value survive:
        // "Mobile No-98-76" gives ["Mobile No", "98-76"]. Entries are expected to contain a
        // hyphen, since most branches read dataList[1].
        final String[] dataList = categoryWiseOutletDetailsList.get(position).toString().split("-", 2);

        holder.nameField.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Renaming happens before the branch choice below, so any label containing "Image" becomes
        // "Customer Place Image" and still takes the image branch.
        if(projects.getProjectId() == 1139 && projects.getProjectName().contains("AO Smith") && StoreSelectionActivity.userRoleId == 3646){
            if(dataList[0].equalsIgnoreCase("Outlet Code"))
                dataList[0] = "Customer Code";
            if(dataList[0].equalsIgnoreCase("Outlet Name"))
                dataList[0] = "Customer Name";
            if(dataList[0].equalsIgnoreCase("Client Outlet Code"))
                dataList[0] = "Client Customer Code";
            if(dataList[0].contains("Image"))
                dataList[0] = "Customer Place Image";
        }

        //Check for the parameter
        if (dataList[0].contains("Image") && dataList[1].contains("http")) {
            List<String> dataItems = new ArrayList<>();
            String[] items = dataList[1].split(",");
            for (String item : items) {
                dataItems.add(item);
            }

            // Views are recycled, so every branch sets the visibility of the divider, value and
            // image views itself rather than relying on the layout defaults.
            holder.divider.setVisibility(View.GONE);
            holder.valueField.setVisibility(View.GONE);
            holder.nameField.setText(String.valueOf(dataList[0]));
            multiImageAdapter = new MultiImageAdapter(context, dataItems, null, null, null,1);
            multiImageAdapter.refresh();
            holder.imageField.setVisibility(View.VISIBLE);
            holder.imageField.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL , false));
            holder.imageField.setAdapter(multiImageAdapter);
        } else if(dataList[0].equalsIgnoreCase("Mobile No")){
            holder.imageField.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.nameField.setText(String.valueOf(dataList[0]));
            holder.valueField.setVisibility(View.VISIBLE);
            // The leading spaces keep the number from touching the phone icon set as the start
            // drawable two lines below.
            holder.valueField.setText("  " + dataList[1]);
            holder.valueField.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.valueField.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_phone_call, 0, 0, 0);
            holder.valueField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Only these two project id and name pairs go through call tracking; every
                        // other project dials directly in the else branch.
                        if((projects.getProjectId() == 2 && projects.getProjectName().toLowerCase().contains("acc")) || (projects.getProjectId() == 4 && projects.getProjectName().toLowerCase().contains("ambuja"))){
                            // The ternary reads as follows: if the menu is Market_Visit, test
                            // StoreSelectionActivity's permission; otherwise the menu must be MWA
                            // and MarketWorkingStoreActivity must hold permission. With any other
                            // menu value, the condition is false and the else branch requests
                            // nothing.
                            if(SharedPreferenceUtil.getInstance().getInitCallFromMenu().equalsIgnoreCase("Market_Visit")
                                    ? StoreSelectionActivity.getInstance().checkIfCallLogPermissionsGranted()
                                    : SharedPreferenceUtil.getInstance().getInitCallFromMenu().equalsIgnoreCase("MWA")
                                    && MarketWorkingStoreActivity.getInstance().checkIfCallLogPermissionsGranted()){

                                // The receiver is registered for phone state changes on the same
                                // screen the preference names, and this happens before the dialer
                                // opens.
                                if(SharedPreferenceUtil.getInstance().getInitCallFromMenu().equalsIgnoreCase("Market_Visit"))
                                    StoreSelectionActivity.getInstance().registerReceiver(callDurationReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
                                else if(SharedPreferenceUtil.getInstance().getInitCallFromMenu().equalsIgnoreCase("MWA"))
                                    MarketWorkingStoreActivity.getInstance().registerReceiver(callDurationReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

                                //Open calerApp Here
                                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataList[1])));
                                // The flag is set only after startActivity returns; if no dialer
                                // exists, the exception skips this line and the alert is shown
                                // instead.
                                SharedPreferenceUtil.getInstance().setInitCallFromApp(true);
                            }else{
                                if(SharedPreferenceUtil.getInstance().getInitCallFromMenu().equalsIgnoreCase("Market_Visit"))
                                    StoreSelectionActivity.getInstance().requestCallLogPermission();
                                else if(SharedPreferenceUtil.getInstance().getInitCallFromMenu().equalsIgnoreCase("MWA"))
                                    MarketWorkingStoreActivity.getInstance().requestCallLogPermission();
                            }
                        }else{
                            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataList[1])));
                        }
                    } catch (ActivityNotFoundException activityException) {
                        // This runs when ACTION_DIAL finds no activity to handle it, for both the
                        // tracked path and the direct path.
                        UiUtil.showAlert(context, context.getString(R.string.alertHeader_text), context.getString(R.string.no_calling));
                    }
                }
            });

        } else if (dataList[0].equalsIgnoreCase("Location")) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.valueField.setVisibility(View.VISIBLE);
            holder.imageField.setVisibility(View.GONE);
            holder.nameField.setText(String.valueOf(dataList[0]));
            holder.valueField.setText("Map View");
            holder.valueField.setGravity(Gravity.CENTER_VERTICAL);
            holder.valueField.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.valueField.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_location_view, 0, 0, 0);
            holder.valueField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A value of "0.0 0.0" or an empty string counts as no location, and the toast
                    // names the project's outlet label instead of opening a map.
                    if (String.valueOf(dataList[1]) != null && !String.valueOf(dataList[1]).equals("0.0 0.0") && !String.valueOf(dataList[1]).equals("")) {

                        //Update String StoreLatLng as per Google Map Lat Lng Format
                        //Use this format for centring location on Google Map
                        String locationCoordinates = String.valueOf(dataList[1]).replace(" ", ",");
                        // A value of "12.9 77.5" becomes "12.9,77.5", giving
                        // "geo:12.9,77.5?q=12.9,77.5", which both centres the map and drops a pin
                        // there.
                        Uri geoLocation = Uri.parse("geo:" + locationCoordinates + "?q=" + locationCoordinates);

                        Intent intent = new Intent(Intent.ACTION_VIEW, geoLocation);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, context.getString(R.string.no_map_application_found), Toast.LENGTH_LONG).show();
                        }
                    } else{
                        Toast.makeText(context, "No location found for this " + projects.getOutletLabel(), Toast.LENGTH_LONG).show();
                    }
                }
            });

        } else {
            // A recycled view may still carry the blue colour, icon and click behaviour of a phone
            // or location row, so this branch resets all three before setting the text.
            holder.divider.setVisibility(View.VISIBLE);
            holder.valueField.setVisibility(View.VISIBLE);
            holder.imageField.setVisibility(View.GONE);
            holder.valueField.setTextColor(ContextCompat.getColor(context, R.color.grey_dark));
            holder.valueField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            holder.valueField.setClickable(false);
            holder.nameField.setText(String.valueOf(dataList[0]));
            holder.valueField.setText(String.valueOf(dataList[1]));
        }
    }

    @Override
    public int getItemCount() {
        return categoryWiseOutletDetailsList.size();
    }

    /**
     * Holds the label, value, image strip and divider views found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameField, valueField;
        RecyclerView imageField;
        View divider;

        public ViewHolder(View view) {
            super(view);
            nameField = view.findViewById(R.id.nameField);
            valueField = view.findViewById(R.id.valueField);
            imageField = view.findViewById(R.id.rvOutletImageHorizontal);
            divider = view.findViewById(R.id.llOutletDetailsDevider);
        }
    }

}
