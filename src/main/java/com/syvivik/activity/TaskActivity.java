/*
 * Shows the user's own tasks and their team's tasks as tabs in a view pager, filled from one
 * network call. onCreate builds the pages from two entries looked up in the local menu table, then
 * fetches only when the network is available and otherwise closes the screen. The response feeds
 * the first page with the user's tasks, each flagged new or not by comparing its ID with the ID
 * list saved in shared preferences, and feeds the team page with tasks grouped by assignee. A
 * local "taskUpdateFlag" broadcast carrying isTaskListUpdateRequired repeats the fetch, and the
 * receiver stays registered from onResume until onDestroy.
 */
package com.syvivik.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvivik.R;
import com.syvivik.adapter.CallCentreModule.TaskViewPagerAdapter;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.fragment.MyTaskFragment;
import com.syvivik.fragment.TeamTaskFragment;
import com.syvivik.model.TeamTaskGroupViewModel;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.webservice.apimodel.callCenterModule.MyTaskData;
import com.syvivik.webservice.apimodel.callCenterModule.TaskRequestBody;
import com.syvivik.webservice.apimodel.callCenterModule.TaskResponse;
import com.syvivik.webservice.apimodel.callCenterModule.TeamTaskData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskActivity extends AppCompatActivity {

    private static final String TAG = "TaskActivity";
    private ImageView searchIv;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TaskViewPagerAdapter adapter;
    private List<MyTaskData> myTaskDataLists = new ArrayList<>();
    private List<TeamTaskData> teamTaskDataLists = new ArrayList<>();
    private List<TeamTaskData> teamGroupList = new ArrayList<>();
    /**
     * Assignee ID mapped to that assignee's team tasks; createGroupList rebuilds it on every call.
     */
    HashMap<Integer, List<TeamTaskData>> hashMap = new HashMap<Integer, List<TeamTaskData>>();

    private List<TeamTaskGroupViewModel> teamTaskGroupViewModelList = new ArrayList<>();

    /**
     * Filled from the menu table in setupViewPager; a value of "NA" means that tab is not shown,
     * and the fetch callback checks these titles again before touching a page.
     */
    private String myTaskTitle = "", teamTaskTitle = "";
    private ProgressDialog progressDialog;

    /**
     * IDs of the user's tasks from the latest fetch, also saved as JSON in preferences so the next
     * fetch can tell which tasks are new.
     */
    private List<Integer> listOfTaskIDs = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytask_teamtask);
        String s = getIntent().getStringExtra("MENU_NAME");
        /**setup toolbar**/
        toolbar = findViewById(R.id.act_task_toolbar);
        // A missing or empty MENU_NAME extra leaves the toolbar title blank.
        toolbar.setTitle(s==null||s.isEmpty()?"":s);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /**setup ViewPager**/
        viewPager = findViewById(R.id.act_task_viewpager);
        // Must run before setupWithViewPager, which takes its tab titles from the adapter, and
        // before the indicator check below, which reads the titles this call sets.
        setupViewPager(viewPager);

        /**setup tablayout**/
        tabLayout = findViewById(R.id.act_task_tab_layout);
        tabLayout.setupWithViewPager(viewPager);


        // When either menu is "NA", only one page exists and its tab title is empty, so the
        // indicator is hidden by making it transparent.
        if (myTaskTitle.equalsIgnoreCase("NA") || teamTaskTitle.equalsIgnoreCase("NA")){
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.desk_transparent));
        }else{
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        }

        searchIv = toolbar.findViewById(R.id.act_task_search_iv);

        //search on click
        searchIv.setOnClickListener(v -> {
            // Picks the search dialog by the type of the current page; any page that is not a
            // MyTaskFragment is cast to TeamTaskFragment.
            if (adapter.getItem(viewPager.getCurrentItem()) instanceof MyTaskFragment) {
                MyTaskFragment myTaskFragment = (MyTaskFragment) adapter.getItem(viewPager.getCurrentItem());
                myTaskFragment.setupSearchDialog();
            } else {
                TeamTaskFragment teamTaskFragment = (TeamTaskFragment) adapter.getItem(viewPager.getCurrentItem());
                teamTaskFragment.setupSearchDialog();
            }

        });
        /**API call to fetch task list
         * data obtained as two lists
         * **/
        if (Gac.getInstance().isNetworkAvailable()) {
            fetchTaskLists();
        } else {
            Toast.makeText(this, "You cannot view tasks when offline", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Builds at most two pages: the my task page first, then the team task page, each only when
     * its menu title is present and not "NA". When the other menu is "NA", the single page gets an
     * empty title, so for example "My Tasks" with "NA" gives one MyTaskFragment titled "". Entries
     * 76 and 77 are the menu IDs whose titles go to myTaskTitle and teamTaskTitle.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new TaskViewPagerAdapter(getSupportFragmentManager());

        TblMenusDao tblMenusDao = new TblMenusDao();

        myTaskTitle = tblMenusDao.isMenuPresent(76, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        teamTaskTitle = tblMenusDao.isMenuPresent(77, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        //adding 1st fragment
        if (myTaskTitle != null && !myTaskTitle.isEmpty() && !myTaskTitle.equalsIgnoreCase("NA")) {
            //do add mytask
            if (teamTaskTitle.equalsIgnoreCase("NA")) {
                adapter.addFragment(new MyTaskFragment(), "");
            } else {
                adapter.addFragment(new MyTaskFragment(), myTaskTitle);
            }
        }
        //adding 2nd fragment
        if (teamTaskTitle != null && !teamTaskTitle.isEmpty() && !teamTaskTitle.equalsIgnoreCase("NA")) {
            //do add teamtask
            if (myTaskTitle.equalsIgnoreCase("NA")) {
                adapter.addFragment(new TeamTaskFragment(), "");
            } else {
                adapter.addFragment(new TeamTaskFragment(), teamTaskTitle);
            }
        }

        viewPager.setAdapter(adapter);
    }


    private void fetchTaskLists() {

        // The dialog is shown before the call is queued and is dismissed in both the success and
        // failure callbacks.
        showLoadingDialogue("Fetching Data");
        Log.e("TAG", "api call: ");
        Gac.getInstance().getApiClient().fetchTaskDetails(new TaskRequestBody(CurrentUserDetails.getUserId(),
                CurrentUserDetails.getUserName(),
                CurrentUserDetails.getProjectId(),
                "",
                Gac.getInstance().appVersion()))
                .enqueue(new Callback<TaskResponse>() {
                    @Override
                    public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                        Log.e("TAG", "api success: ");
                        dismissLoadingDialog();
                        // A missing body or any code other than 200 shows a retry message and
                        // closes the screen, just as a failed call does.
                        if (response.body() != null && response.code() == 200) {

                                // The lists are reset so that a disabled tab's list stays empty,
                                // and so data from an earlier fetch through the broadcast does not
                                // linger.
                                myTaskDataLists = new ArrayList<>();
                                teamTaskDataLists = new ArrayList<>();
                                //getting my task and team task list
                                if (!myTaskTitle.isEmpty() && !myTaskTitle.equalsIgnoreCase("NA")) {
                                    myTaskDataLists = response.body().getMyTaskDataLists();
                                }
                                if (!teamTaskTitle.isEmpty() && !teamTaskTitle.equalsIgnoreCase("NA")) {
                                    teamTaskDataLists = response.body().getTeamTaskDataLists();
                                }

                                //if mytaskfrag found update with responselist
                                if (myTaskDataLists != null && !myTaskTitle.isEmpty() && !myTaskTitle.equalsIgnoreCase("NA")) {
                                    // instantiateItem returns the fragment already held for that
                                    // page, so the list goes to the existing instance rather than
                                    // a new copy. The my task tab is always the first page.
                                    MyTaskFragment myTaskFragment = (MyTaskFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                                    // The list goes through getFinalMyTaskList first, which sets
                                    // each task's new flag and saves the current IDs for the next
                                    // fetch.
                                    myTaskFragment.updateDataList(getFinalMyTaskList());
                                }

                                //if teamtaskfrag found update with responselist
                                if (teamTaskDataLists != null && !teamTaskTitle.isEmpty() && !teamTaskTitle.equalsIgnoreCase("NA")) {
                                    // The team page sits at index 1 only when the my task page
                                    // exists. Otherwise it is the only page, so the current item
                                    // (0) is used.
                                    if(!myTaskTitle.isEmpty() && !myTaskTitle.equalsIgnoreCase("NA")){
                                        TeamTaskFragment teamTaskFragment = (TeamTaskFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
                                        teamTaskFragment.updateDataList(createGroupList(teamTaskDataLists));
                                    }else{
                                        TeamTaskFragment teamTaskFragment = (TeamTaskFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                                        teamTaskFragment.updateDataList(createGroupList(teamTaskDataLists));
                                    }

                                }
                        } else {
                            Toast.makeText(TaskActivity.this, R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskResponse> call, Throwable t) {

                        dismissLoadingDialog();
                        Toast.makeText(TaskActivity.this, R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

    }

    /**
     * Replaces the saved ID list with the IDs of the given list, in order. The caller has already
     * checked that the list is not null.
     */
    private void createIdList(List<MyTaskData> myTaskDataLists) {
        if(listOfTaskIDs==null){
            listOfTaskIDs = new ArrayList<>();
        }
        listOfTaskIDs.clear();
        for (int i = 0; i < myTaskDataLists.size(); i++) {
            listOfTaskIDs.add(myTaskDataLists.get(i).getTaskId());
        }
        storeIdListInPref(listOfTaskIDs);
    }

    /**
     * Marks tasks that were absent from the previous fetch. For example, with saved IDs [5, 7] and
     * fetched tasks 5, 7 and 9, every flag is first reset to 0, task 9 gets isNew 1, and [5, 7, 9]
     * is saved. With nothing saved, as on the first fetch, the flags are left as the server sent
     * them and the IDs are still saved.
     */
    private List<MyTaskData> getFinalMyTaskList() {
        listOfTaskIDs = getIdListFromPrefs();
        //check if list contains any data
        if (listOfTaskIDs != null && listOfTaskIDs.size() > 0) {
            //make all the available taskID isNew 0
            resetAllIdList();
            for (int i = 0; i < myTaskDataLists.size(); i++) {
                if (!listOfTaskIDs.contains(myTaskDataLists.get(i).getTaskId())) {
                    myTaskDataLists.get(i).setIsNew(1);
                }
            }
        }

        //create new task id list and add to pref
        createIdList(myTaskDataLists);
        return myTaskDataLists;
    }

    //read from pref
    private List<Integer> getIdListFromPrefs() {
        Gson gson = new Gson();
        String json = SharedPreferenceUtil.getInstance().getStoreIdsPref();
        Type type = new TypeToken<List<Integer>>() {}.getType();
        List<Integer> list = gson.fromJson(json, type);
        return list;
    }

    //save in pref
    private void storeIdListInPref(List<Integer> integerList) {
        Gson gson = new Gson();
        // Stored as a JSON array of task IDs, for example [5, 7, 9].
        String json = gson.toJson(integerList);
        SharedPreferenceUtil.getInstance().setStoreIdsPref(json);
    }

    private void resetAllIdList() {
        for(int i=0; i<myTaskDataLists.size(); i++){
            myTaskDataLists.get(i).setIsNew(0);
        }
    }

    /**
     * Groups team tasks by assignee ID and returns one view model per assignee, sorted by name.
     * For example, tasks A and C assigned to 3 and B assigned to 4 give groups 3: [A, C] and 4:
     * [B]. Each group takes its name and created date from its first task, counts its tasks, and
     * counts the overdue ones.
     */
    private List<TeamTaskGroupViewModel> createGroupList(List<TeamTaskData> list){
        teamGroupList = new ArrayList<>();
        hashMap = new HashMap<Integer, List<TeamTaskData>>();
        teamTaskGroupViewModelList = new ArrayList<>();

        for (TeamTaskData teamTaskData: list){
            // Create a new ArrayList if the assignee was not encountered before
            if ((teamGroupList = hashMap.get(teamTaskData.getAssingedTo())) == null)
                hashMap.put(teamTaskData.getAssingedTo(), teamGroupList = new ArrayList<TeamTaskData>());

            teamGroupList.add(teamTaskData);
        }
        // Every group in the map has at least one task, so reading get(0) below cannot run past an
        // empty list.
        for (Integer id : hashMap.keySet()) {
            //build one group entry per assignee
            TeamTaskGroupViewModel teamTaskGroupViewModel = new TeamTaskGroupViewModel();
            teamTaskGroupViewModel.setId(id);
            teamTaskGroupViewModel.setTeamTaskDataList(hashMap.get(id));
            teamTaskGroupViewModel.setName(hashMap.get(id).get(0).getAssignedToName());
            teamTaskGroupViewModel.setCreatedDate(hashMap.get(id).get(0).getCreatedTime());
            teamTaskGroupViewModel.setTotalTask(hashMap.get(id).size());
            teamTaskGroupViewModel.setOverdueTask(calculateOverDue(hashMap.get(id)));
            teamTaskGroupViewModelList.add(teamTaskGroupViewModel);
        }

        // HashMap key order is not defined, so the case-insensitive sort by name is what gives the
        // tab a stable order.
        Collections.sort(teamTaskGroupViewModelList, (teamTaskGroupViewModel1, t1) ->
                teamTaskGroupViewModel1.getName().compareToIgnoreCase(t1.getName()));
        return teamTaskGroupViewModelList;
    }

    /**
     * Counts tasks whose overdue days are above zero; zero or negative values are not counted. For
     * example, overdue days [0, 2, 5] give 2.
     */
    private int calculateOverDue(List<TeamTaskData> teamTaskGroupModelList){

        int count=0;
        for(int i=0; i<teamTaskGroupModelList.size(); i++){
            if(teamTaskGroupModelList.get(i).getOverDueDays()>0){
                count++;
            }
        }
        return count;
    }

    /**
     * screen utils
     **/
    private void dismissLoadingDialog() {
        // Errors raised while dismissing, such as when the dialog's window is already gone, are
        // printed instead of being thrown.
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingDialogue(String message) {
        // Shown with no title, as an indeterminate and non-cancelable dialog, so the user waits
        // for a callback to dismiss it.
        progressDialog = ProgressDialog.show(this, null, message, false, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //handle dialog
        if (progressDialog != null) {
            dismissLoadingDialog();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Reacts only when isTaskListUpdateRequired is true, and repeats the onCreate rule: it fetches
     * when online and otherwise closes the screen with a message.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getBooleanExtra("isTaskListUpdateRequired",false)) {
                //offline
                if (!Gac.getInstance().isNetworkAvailable()) {
                    Toast.makeText(TaskActivity.this, "You cannot view tasks when offline", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    fetchTaskLists();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering first keeps repeated onResume calls from registering the same receiver
        // twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("taskUpdateFlag"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is removed only here, so broadcasts still trigger fetches while the
        // activity is stopped but not yet destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }
}
