/*
 * Shows the user's task list in a RecyclerView and lets them narrow and reorder it through a
 * bottom-sheet dialog. Host code hands in tasks through updateDataList, which fills each task's
 * status name from the local status table, reverses the list and pushes it to the adapter. The
 * dialog combines a free-text match over several task fields, a bucket-type dropdown and an
 * old/new sort choice, all applied through filter and the adapter's searchList. The search text,
 * bucket index and sort choice live in fields, so reopening the dialog restores them. Tapping a
 * task opens a detail screen, and the call button opens the dialer.
 */
package com.syvivik.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvivik.R;
import com.syvivik.activity.UpdateAndInfoActivity;
import com.syvivik.adapter.CallCentreModule.MyTaskAdapter;
import com.syvivik.database.TblFreshDeskStatusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.callCenterModule.MyTaskData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MyTaskFragment extends Fragment implements MyTaskAdapter.ClickEvents{
    private static final String TAG = "MyTaskFragment";
    private RecyclerView myTaskRv;
    private MyTaskAdapter myTaskAdapter;
    /**
     * Master list of every task; filter always searches this list, never the adapter's current
     * subset.
     */
    private List<MyTaskData> myTaskDataLists = new ArrayList<>();
    /**
     * Index into bucketType; 0 is the "Select" entry and means no bucket filter.
     */
    int bucketPosition = 0;
    List<String> bucketType = new ArrayList<>();
    /**
     * Reused result list for filter; it is cleared and refilled on each call, then handed to the
     * adapter.
     */
    List<MyTaskData> filterList = new ArrayList<>();
    /**
     * 0 shows oldest tasks first and 1 newest first; it maps to the comparator's "desc" and "asc"
     * order types respectively.
     */
    private int sortingType = 0;
    /**
     * Last applied search text, written back into the search box when the dialog reopens.
     */
    private String searchedText = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.frag_my_task, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        myTaskRv = view.findViewById(R.id.frag_my_task_rv);
        LinearLayoutManager myTaskLinearLayoutManager = new LinearLayoutManager(getContext());
        myTaskRv.setLayoutManager(myTaskLinearLayoutManager);
        myTaskAdapter = new MyTaskAdapter(getContext(), this, myTaskDataLists);
        myTaskRv.setAdapter(myTaskAdapter);
    }

    public void setupSearchDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.custom_dialog_search_task);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        EditText searchEditText = dialog.findViewById(R.id.custom_dialog_search_task_search_et);
        searchEditText.setText(searchedText);
        LinearLayout sortOldNewLl = dialog.findViewById(R.id.custom_dialog_search_task_sort_old_new_ll);
        RadioButton sortOldNewRb = dialog.findViewById(R.id.custom_dialog_search_task_sort_old_new_rb);
        LinearLayout sortNewOldLl = dialog.findViewById(R.id.custom_dialog_search_task_sort_new_old_ll);
        RadioButton sortNewOldRb = dialog.findViewById(R.id.custom_dialog_search_task_sort_new_old_rb);
        Spinner bucketTypeDropdown = dialog.findViewById(R.id.bucket_type_dropdown);

        // Rebuilds the dropdown entries on every opening from the current tasks: "Select" at index
        // 0, then each distinct bucket type in list order, so bucket types A, B, A give ["Select",
        // "A", "B"].
        bucketType.clear();
        bucketType.add(0,"Select");
        for (MyTaskData data:myTaskDataLists){
               if (!bucketType.contains(data.getBucketType())){
                   bucketType.add(data.getBucketType());
               }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, bucketType);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bucketTypeDropdown.setAdapter(dataAdapter);
        bucketTypeDropdown.setSelection(bucketPosition);
        bucketTypeDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                // Only records the choice; the list is not filtered again until the text changes
                // or Apply is pressed.
                bucketPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The radio states are set before their listeners are attached, so restoring the saved
        // choice does not fire the listeners.
        if (sortingType == 0) {
            sortOldNewRb.setChecked(true);
            sortNewOldRb.setChecked(false);
        } else {
            sortOldNewRb.setChecked(false);
            sortNewOldRb.setChecked(true);
        }

        // Each listener unchecks the other button, so only one sort option stays checked.
        sortNewOldRb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sortingType = 1;
                sortOldNewRb.setChecked(false);
            }
        });
        sortOldNewRb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sortingType = 0;
                sortNewOldRb.setChecked(false);
            }
        });

        LinearLayout cancelLl, applyLl;
        cancelLl = dialog.findViewById(R.id.custom_dialog_search_task_cancel_ll);
        applyLl = dialog.findViewById(R.id.custom_dialog_search_task_apply_ll);

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters live on every edit, using whatever bucket was selected at that moment;
                // sorting happens only on Apply.
                filter(s.toString());
            }
        });

        sortNewOldLl.setOnClickListener(v -> {
            sortNewOldRb.setChecked(true);
            sortOldNewRb.setChecked(false);
        });

        sortOldNewLl.setOnClickListener(v -> {
            sortNewOldRb.setChecked(false);
            sortOldNewRb.setChecked(true);
        });

        // Cancel clears every saved choice and shows the full master list sorted oldest first.
        cancelLl.setOnClickListener(v -> {
            searchedText = "";
            sortingType = 0;
            bucketPosition = 0;
            Collections.sort(myTaskDataLists, new DateComparator("desc"));
            myTaskAdapter.refreshList(myTaskDataLists);
            dialog.dismiss();
        });

        applyLl.setOnClickListener(v -> {
            searchedText = searchEditText.getText().toString().trim();
            // Filters the adapter first, then sorts the list the adapter reports as updated and
            // passes it back so the new order is shown.
            filter(searchEditText.getText().toString().trim());
            if (sortingType == 1) {
                Collections.sort(myTaskAdapter.getUpdatedList(), new DateComparator("asc"));
            } else {
                Collections.sort(myTaskAdapter.getUpdatedList(), new DateComparator("desc"));
            }
            myTaskAdapter.searchList(myTaskAdapter.getUpdatedList());
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Keeps tasks whose fields contain the text, ignoring case; empty text matches every task, so
     * only the bucket filter then applies.
     */
    private void filter(String text) {
        List<MyTaskData> filteredNames = new ArrayList<>();
        filterList.clear();
        for (MyTaskData title : myTaskDataLists) {
            if (title.getCustomerName().toLowerCase().contains(text.toLowerCase())
                    || title.getCustomerPhoneNumber().toLowerCase().contains(text.toLowerCase())
                    || title.getDistrict().toLowerCase().contains(text.toLowerCase())
                    || title.getBucketType().toLowerCase().contains(text.toLowerCase())
                    || title.getTicketStatus().toLowerCase().contains(text.toLowerCase())
            || String.valueOf(title.getOverDueDays()).toLowerCase().contains(text.toLowerCase())
                    || title.getCreatedTime().toLowerCase().contains(text.toLowerCase())
            || title.getDescription().toLowerCase().contains(text.toLowerCase())) {
                filteredNames.add(title);
            }

        }
        filterList.addAll(filteredNames);
        // The removal loop runs over filteredNames while removing from filterList, so the list
        // being iterated is never changed. The bucket check is a substring test, so any bucket
        // type whose name contains the selected entry is also kept.
        if (bucketPosition != 0){
            for (MyTaskData data : filteredNames){
                if (!data.getBucketType().contains(bucketType.get(bucketPosition)))
                    filterList.remove(data);
            }
        }
        // Text changes can arrive through the watcher, so the adapter is checked for null before
        // use.
        if (myTaskAdapter != null)
            myTaskAdapter.searchList(filterList);
    }

    public void updateDataList(List<MyTaskData> myTaskDataList){
        // Looks up each task's status name from the status id and the current user id before
        // display, so the search over ticket status sees names rather than ids.
        TblFreshDeskStatusDao tblFreshDeskStatusDao = new TblFreshDeskStatusDao();
        for (MyTaskData data : myTaskDataList){
            data.setTicketStatus(tblFreshDeskStatusDao.getStatusName(data.getStatusId(), CurrentUserDetails.getUserId()));
        }
       // The caller's list becomes the master list itself, so the in-place reverse below also
       // changes the caller's list.
       this.myTaskDataLists = myTaskDataList;
       Collections.reverse(myTaskDataList);
       // New data resets the sort choice and search text, but bucketPosition is kept.
       sortingType = 0;
       searchedText = "";
    // Builds the adapter here when data arrives before initViews has run.
    if (myTaskAdapter == null)
        myTaskAdapter = new MyTaskAdapter(getContext(), this, myTaskDataList);
       myTaskAdapter.refreshList(myTaskDataList);
    }

    @Override
    public void itemClick(MyTaskData myTaskData) {
        Intent intent = new Intent(getActivity(), UpdateAndInfoActivity.class);
        intent.putExtra("MY_TASK", myTaskData);
        intent.putExtra("TAB_TYPE", "my_task");
        startActivity(intent);
    }

    @Override
    public void onCallClick(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Prefixes a 0 to the number, so "9876543210" dials "tel:09876543210"; ACTION_DIAL only
        // fills the dialer and does not place the call.
        intent.setData(Uri.parse("tel:0" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // "asc" puts the newest tasks first; any other order type puts the oldest first.
    private class DateComparator implements Comparator<MyTaskData> {
        private String orderType;

        public DateComparator(String order) {
            this.orderType = order;
        }

        @Override
        public int compare(MyTaskData leftOrder, MyTaskData rightOrder) {
            // A new formatter is made on each comparison; createdTime must match this pattern to
            // be ordered.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date leftPlannedStartDate = null;
            Date rightPlannedStartDate = null;
            try {
                leftPlannedStartDate = dateFormat.parse(leftOrder.getCreatedTime());
                rightPlannedStartDate = dateFormat.parse(rightOrder.getCreatedTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (leftPlannedStartDate != null && rightPlannedStartDate != null) {
                if (orderType.equals("asc")) {
                    if (leftPlannedStartDate.before(rightPlannedStartDate)) {
                        return 1;
                    } else if (leftPlannedStartDate.after(rightPlannedStartDate)) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    if (leftPlannedStartDate.before(rightPlannedStartDate)) {
                        return -1;
                    } else if (leftPlannedStartDate.after(rightPlannedStartDate)) {
                        return 1;
                    }
                }
            }
            return 0;
        }
    }
}
