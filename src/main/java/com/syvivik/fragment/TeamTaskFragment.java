/*
 * Lists team task groups in a RecyclerView and lets the user narrow them through a search sheet.
 * The host pushes data in through updateDataList, which keeps the full list in teamTaskDataList
 * and hands it to TeamTaskAdapter. Filtering builds a new sublist from that full list and passes
 * it to the adapter's searchList, so a search never changes the full list. Tapping a group opens
 * TeamTaskDetailsActivity with that group's tasks.
 */
package com.syvivik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvivik.R;
import com.syvivik.activity.TeamTaskDetailsActivity;
import com.syvivik.adapter.TeamTaskAdapter;
import com.syvivik.model.TeamTaskGroupViewModel;
import com.syvivik.webservice.apimodel.callCenterModule.TeamTaskData;

import java.util.ArrayList;
import java.util.List;

public class TeamTaskFragment extends Fragment implements TeamTaskAdapter.ClickEvents {
    private static final String TAG = "TeamTaskFragment";

    /**
     * The full, unfiltered list. It starts empty so the adapter has a list to bind before any data
     * arrives, and updateDataList replaces it rather than copying into it.
     */
    private List<TeamTaskGroupViewModel> teamTaskDataList = new ArrayList<>();
    /**
     * Last applied search text, shown again when the sheet reopens; Cancel and each new data list
     * clear it.
     */
    private String searchedText = "";

    private RecyclerView teamTaskRv;
    private TeamTaskAdapter teamTaskAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.frag_team_task, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        teamTaskRv = view.findViewById(R.id.frag_team_task_rv);
        teamTaskRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built here over the current list, replacing any adapter that
        // updateDataList created before the view existed.
        teamTaskAdapter = new TeamTaskAdapter(getContext(), this, teamTaskDataList);
        teamTaskRv.setAdapter(teamTaskAdapter);
    }

    /**
     * Opens a bottom sheet that tapping outside or pressing back cannot dismiss, so it closes only
     * through Cancel or a non-empty Apply. The sort and bucket controls in the shared layout are
     * hidden because this list offers only text search.
     */
    public void setupSearchDialog() {

        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.custom_dialog_search_task);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        EditText searchEt = dialog.findViewById(R.id.custom_dialog_search_task_search_et);
        searchEt.setText(searchedText);

        LinearLayout sortOldNewLl = dialog.findViewById(R.id.custom_dialog_search_task_sort_old_new_ll);
        sortOldNewLl.setVisibility(View.GONE);

        LinearLayout sortNewOldLl = dialog.findViewById(R.id.custom_dialog_search_task_sort_new_old_ll);
        sortNewOldLl.setVisibility(View.GONE);

        TextView sortLabel = dialog.findViewById(R.id.custom_dialog_search_task_sort_title_tv);
        sortLabel.setVisibility(View.GONE);
        TextView bucketType = dialog.findViewById(R.id.bucket_type);
        bucketType.setVisibility(View.GONE);
        Spinner bucketTypeDropdown = dialog.findViewById(R.id.bucket_type_dropdown);
        bucketTypeDropdown.setVisibility(View.GONE);
        LinearLayout cancelLl = dialog.findViewById(R.id.custom_dialog_search_task_cancel_ll);
        LinearLayout applyLl = dialog.findViewById(R.id.custom_dialog_search_task_apply_ll);

        // Filters on every edit, so results update while the user types; clearing the box filters
        // with "", which every item contains, so the whole list shows again.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        // Cancel drops the search and restores the full list, even if live filtering had narrowed
        // it.
        cancelLl.setOnClickListener(view -> {
            searchedText = "";
            teamTaskAdapter.refreshList(teamTaskDataList);
            dialog.dismiss();
        });

        applyLl.setOnClickListener(view -> {
            // Apply stores the trimmed text and filters the list by it. Empty text keeps the
            // dialog open.
            searchedText = searchEt.getText().toString().trim();
            if (searchedText.isEmpty()) {
                Toast.makeText(getActivity(), "Please enter text to search.", Toast.LENGTH_SHORT).show();
                return;
            }
            filter(searchedText);

            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The name and created date are matched without regard to case, and the two counts by a plain
     * substring test; for example, the text "3" matches a group with 13 total tasks. If the
     * adapter does not exist yet, the result is dropped.
     */
    private void filter(String text) {
        List<TeamTaskGroupViewModel> filterdNames = new ArrayList<>();
        for (TeamTaskGroupViewModel item : teamTaskDataList) {
            //if the item name, counts or date contain the filtered text
            if (item.getName().toLowerCase().contains(text.toLowerCase()) || String.valueOf(item.getTotalTask()).contains(text.toLowerCase()) || String.valueOf(item.getOverdueTask()).contains(text.toLowerCase()) || item.getCreatedDate().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(item);
            }
        }
        if (teamTaskAdapter != null)
            teamTaskAdapter.searchList(filterdNames);
    }

    /**
     * Called by the host with fresh data; it resets the search text and shows the new list
     * unfiltered, even if a search was active.
     */
    public void updateDataList(List<TeamTaskGroupViewModel> teamTaskDataList) {
        searchedText = "";
        this.teamTaskDataList = teamTaskDataList;
        if (teamTaskAdapter == null)
            teamTaskAdapter = new TeamTaskAdapter(getContext(), this, teamTaskDataList);
        teamTaskAdapter.refreshList(teamTaskDataList);
    }

    /**
     * Sends the tapped group's tasks as a parcelable list under "Task_list", with "TAB_TYPE" set
     * to "team_task".
     */
    @Override
    public void itemClick(List<TeamTaskData> taskList) {
        Intent intent = new Intent(getActivity(), TeamTaskDetailsActivity.class);
        intent.putParcelableArrayListExtra("Task_list", (ArrayList<? extends Parcelable>) taskList);
        intent.putExtra("TAB_TYPE", "team_task");
        startActivity(intent);
    }



}
