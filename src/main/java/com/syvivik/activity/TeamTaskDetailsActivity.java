/*
 * Shows one assignee's team tasks in a list and lets the user search them, filter them by bucket
 * type and sort them by created time. The tasks arrive as a parcelable list in the launching
 * intent, and their status names are looked up in the local status table before the adapter is
 * built. A bottom-sheet dialog edits shared state (search text, bucket position and sorting type)
 * that is kept between openings. The filter and the comparator read that state and push a
 * narrowed, ordered list to the adapter. Tapping a task opens its detail screen, and the call
 * action opens the dialer.
 */
package com.syvivik.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvivik.R;
import com.syvivik.adapter.CallCentreModule.TeamTaskDetailsAdapter;
import com.syvivik.database.TblFreshDeskStatusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.callCenterModule.TeamTaskData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Acts as the adapter's click handler, so row taps reach itemClick and call taps reach
 * onCallCLick.
 */
public class TeamTaskDetailsActivity extends AppCompatActivity implements TeamTaskDetailsAdapter.ClickEvents {

    private TeamTaskDetailsAdapter teamTaskAdapter;
    private RecyclerView taskRv;
    /**
     * Master list of every task, replaced by the intent's list in getBundleValue. Filtering always
     * starts from this list, so an earlier search never loses items.
     */
    private ArrayList<TeamTaskData> TaskDataLists = new ArrayList<TeamTaskData>();

    /**
     * Index into bucketType. Position 0 is the "Select" entry and means no bucket filter. The
     * value is kept across dialog openings, so the spinner reopens on the last choice.
     */
    int bucketPosition = 0;
    /**
     * Spinner entries, rebuilt each time the dialog opens. Their positions must line up with
     * bucketPosition.
     */
    List<String> bucketType = new ArrayList<>();
    /**
     * Holds the result of filter. It is cleared and refilled on every call rather than created
     * anew.
     */
    List<TeamTaskData> filterList = new ArrayList<>();

    /**
     * 0 sorts oldest first and 1 sorts newest first. The comparator's order names run the other
     * way: 0 uses "desc" and 1 uses "asc".
     */
    private int sortingType = 0;
    private String searchedText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the title is set, because the title reads the first task's assignee. The
        // intent therefore has to carry at least one task.
        getBundleValue();
        getSupportActionBar().setTitle(TaskDataLists.get(0).getAssignedToName());
        setContentView(R.layout.frag_my_task);
        initViews();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_generic_items, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()== R.id.menu_generic_items_search){
            setupSearchDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getBundleValue() {
        try {
            TaskDataLists = getIntent().getParcelableArrayListExtra("Task_list");
            if (TaskDataLists != null && TaskDataLists.size() > 0) {
                // Each task's status name is looked up by its status id and the current user's id.
                // The name is stored on the task so that filter can match it as text.
                TblFreshDeskStatusDao statusDao = new TblFreshDeskStatusDao();
                for (TeamTaskData task : TaskDataLists){
                    String status = statusDao.getStatusName(task.getStatusId(), CurrentUserDetails.getUserId());
                    task.setTicketStatus(status);
                }
                // Reversing flips the incoming order, and the adapter shows this reversed order
                // until a sort is applied.
                Collections.reverse(TaskDataLists);
            }
        } catch (Exception e) {
            // Any failure here is only logged, and the list keeps whatever was read before the
            // failure.
            e.printStackTrace();
        }
    }

    private void initViews() {
        taskRv = findViewById(R.id.frag_my_task_rv);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        taskRv.setLayoutManager(llm);
        // The adapter receives the master list itself, so later sorts of TaskDataLists change what
        // the cancel path shows.
        teamTaskAdapter = new TeamTaskDetailsAdapter(this, this,TaskDataLists);
        taskRv.setAdapter(teamTaskAdapter);
    }

    public void setupSearchDialog() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(TeamTaskDetailsActivity.this);

        bottomSheetDialog.setContentView(R.layout.custom_dialog_search_task);

        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);

        final EditText search_et = bottomSheetDialog.findViewById(R.id.custom_dialog_search_task_search_et);
        search_et.setText(searchedText);

        final LinearLayout sortOldNewIl = bottomSheetDialog.findViewById(R.id.custom_dialog_search_task_sort_old_new_ll);
        final RadioButton sortOldNewRb = bottomSheetDialog.findViewById(R.id.custom_dialog_search_task_sort_old_new_rb);

        final LinearLayout sortNewOldIl = bottomSheetDialog.findViewById(R.id.custom_dialog_search_task_sort_new_old_ll);
        final RadioButton sortNewOldRb = bottomSheetDialog.findViewById(R.id.custom_dialog_search_task_sort_new_old_rb);

        Spinner bucketTypeSpinner = bottomSheetDialog.findViewById(R.id.bucket_type_dropdown);
        // Collects the distinct bucket types in first-seen order after the "Select" placeholder.
        // For example, tasks with buckets A, B, A give Select, A, B.
        bucketType.clear();
        bucketType.add(0,"Select");
        for (TeamTaskData taskData:TaskDataLists){
            if (!bucketType.contains(taskData.getBucketType())){
                bucketType.add(taskData.getBucketType());
            }
        }
        ArrayAdapter<String> bucketTypeAdapter = new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_list_item_1,bucketType);
        bucketTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bucketTypeSpinner.setAdapter(bucketTypeAdapter);
        bucketTypeSpinner.setSelection(bucketPosition);
        bucketTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedProduct = adapterView.getItemAtPosition(i).toString();
                // The selection is stored at once, even if the dialog is later cancelled; cancel
                // then resets it to 0. It only changes the results the next time filter runs.
                bucketPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (sortingType == 0) {
            sortOldNewRb.setChecked(true);
            sortNewOldRb.setChecked(false);
        } else {
            sortOldNewRb.setChecked(false);
            sortNewOldRb.setChecked(true);
        }

        // Each radio listener records sortingType and unchecks the other button, which keeps the
        // two buttons mutually exclusive. The row click handlers below act through these
        // listeners.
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


        final LinearLayout cancel_ll = bottomSheetDialog.findViewById(R.id.custom_dialog_search_task_cancel_ll);
        final LinearLayout apply_ll = bottomSheetDialog.findViewById(R.id.custom_dialog_search_task_apply_ll);

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters live on every keystroke, using the bucket choice current at that moment,
                // but applies no sort.
                filter(editable.toString());
            }
        });

        sortNewOldIl.setOnClickListener(view -> {
            sortNewOldRb.setChecked(true);
            sortOldNewRb.setChecked(false);
        });

        sortOldNewIl.setOnClickListener(view -> {
            sortNewOldRb.setChecked(false);
            sortOldNewRb.setChecked(true);
        });

        cancel_ll.setOnClickListener(view -> {
            searchedText = "";
            sortingType = 0;
            bucketPosition = 0;

            // Cancel shows the full list sorted oldest first and clears the saved search, sort and
            // bucket state.
            Collections.sort(TaskDataLists, new DateComparator("desc"));
            teamTaskAdapter.refreshList(TaskDataLists);
            bottomSheetDialog.dismiss();
        });

        apply_ll.setOnClickListener(view -> {

            // filter must run first, because it hands the adapter a fresh list. The sort below
            // then reorders whatever the adapter now holds, and searchList shows it again.
            searchedText = search_et.getText().toString().trim();

            filter(searchedText);

            if (sortingType == 1) {
                Collections.sort(teamTaskAdapter.getUpdatedList(), new DateComparator("asc"));
            } else {
                Collections.sort(teamTaskAdapter.getUpdatedList(), new DateComparator("desc"));
            }

            teamTaskAdapter.searchList(teamTaskAdapter.getUpdatedList());

            bottomSheetDialog.dismiss();

        });

        bottomSheetDialog.show();
    }

    private void filter(String text) {
        List<TeamTaskData> lists = new ArrayList<>();

        filterList.clear();

        for (TeamTaskData item : TaskDataLists) {
            // Matching is a case-insensitive substring test over these fields. An empty text
            // matches every task, so applying with a blank search leaves only the bucket filter.
            // Overdue days are matched as decimal text, so "3" matches both 3 and 13.
            if (item.getCustomerName().toLowerCase().contains(text.toLowerCase())
                    || item.getCustomerPhoneNumber().toLowerCase().contains(text.toLowerCase())
                    || item.getDistrict().toLowerCase().contains(text.toLowerCase())
                    || item.getBucketType().toLowerCase().contains(text.toLowerCase())
                    || item.getTicketStatus().toLowerCase().contains(text.toLowerCase())
                    || String.valueOf(item.getOverDueDays()).toLowerCase().contains(text.toLowerCase())
                    || item.getCreatedTime().toLowerCase().contains(text.toLowerCase())
                    || item.getDescription().toLowerCase().contains(text.toLowerCase())
            )
                lists.add(item);
        }
        filterList.addAll(lists);
        // A second pass drops each task whose bucket type does not contain the selected name as a
        // substring.
        if (bucketPosition !=0){
            for (TeamTaskData tList : lists){
                if (!tList.getBucketType().contains(bucketType.get(bucketPosition))){
                    filterList.remove(tList);
                }
            }
        }
        // The null check covers calls made before initViews has built the adapter.
        if (teamTaskAdapter != null) teamTaskAdapter.searchList(filterList);
    }


    @Override
    public void itemClick(TeamTaskData item) {
        Intent intent = new Intent(TeamTaskDetailsActivity.this, UpdateAndInfoActivity.class);
        intent.putExtra("TEAM_TASK", item);
        intent.putExtra("TAB_TYPE","");
        startActivity(intent);
    }

    @Override
    public void onCallCLick(String phone) {
        // A leading 0 is added to the number, so "12345" becomes "tel:012345". ACTION_DIAL only
        // fills in the dialer and does not place the call.
        String url = "tel:0" + phone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Orders tasks by created time read as "yyyy-MM-dd HH:mm:ss".
     */
    private class DateComparator implements Comparator<TeamTaskData> {
        private String orderType;

        public DateComparator(String orderType) {
            this.orderType = orderType;
        }

        @Override
        public int compare(TeamTaskData o1, TeamTaskData o2) {
            // The dates are parsed on every comparison. If either string fails to parse, the pair
            // compares as equal, so such tasks have no defined place in the order.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt1 = null;
            Date dt2 = null;
            try {
                dt1 = sdf.parse(o1.getCreatedTime());
                dt2 = sdf.parse(o2.getCreatedTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dt1!=null&&dt2!=null)
            if (orderType.equals("asc")) {
                if (dt1.before(dt2)) {
                    return 1;
                } else if (dt1.after(dt2)) return -1;
            } else {
                if (dt1.before(dt2)) {
                    return -1;
                } else if (dt1.after(dt2)) return 1;
            }
            return 0;
        }
    }

}
