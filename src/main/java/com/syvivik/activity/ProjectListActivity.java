/*
 * Shows the signed-in user's projects in a list screen with a navigation drawer, and sends each
 * tap either to the native reporting-type screen or to a Flutter screen running on a cached
 * engine. The list is built from a database cursor plus entries parsed from a shared-preference
 * string. It is rebuilt on every resume and whenever a local "MyData" broadcast arrives, and each
 * new list is handed to the adapter. runSync sets syncDone before opening the Flutter sync screen,
 * so the next onResume also refreshes the sync banner and rebuilds attendance schedules. On a
 * resume where isPermissionsGranted() is true and no redirect has run yet, a lone non-SFA project
 * is opened after one second.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.syvivik.R;
import com.syvivik.adapter.ProjectListRecyclerViewAdapter;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.RandomAttendanceDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.model.RandomAttendanceList;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.RateThisApp;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.RoundedImageView;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.view.LogOutConfirmationDialog;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.WebServiceGateway;

import io.flutter.embedding.android.FlutterFragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements View.OnClickListener; onClick expects the clicked view's tag to be an Integer project
 * id.
 */
public class ProjectListActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private Toolbar mToolbar;
    private DrawerLayout mDrawer;
    private ActionBarDrawerToggle mDrawerToggle;
    private NavigationView mNavigationView;
    private RecyclerView projectListRecyclerView;
    private ProjectListRecyclerViewAdapter projectListAdapter;
    private TextView mAppVersionTextView;
    private TblUsers user;
    private RoundedImageView userImage;
    private AlertDialog unSentDataMessageDialog;
    /**
     * Set by runSync just before the Flutter sync screen opens, then reset by the next onResume,
     * which does the post-sync refresh exactly once.
     */
    private boolean syncDone;
    /**
     * Project ids from TblProjectsDao, read only in onCreate for the id range check.
     */
    ArrayList<Integer> projectsIdList;
    private boolean pernodProjectExists;
    private TextView privacyTextView;
    /**
     * The current merged project list. reloadProjectListData replaces it as a whole, and onClick
     * and checkProjectAndMoveToB2B search it, so it has to match what the adapter shows.
     */
    private List<TblProjects> projectsList;
    /**
     * Stays true until the delayed single-project redirect has run; later resumes of this instance
     * skip the redirect.
     */
    private boolean redirectB2B = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);
        mContext = this;
        // The views and the user record must exist before setUp, because setupNavMenu reads user,
        // mAppVersionTextView and privacyTextView.
        setUpViews();
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
        setUp();
        // Creates the adapter with an empty list; reloadProjectListData in onResume fills it, and
        // that call needs the adapter to be set already.
        loadProjectsIntoRecyclerView();
        initializeRating();

        projectsIdList = new TblProjectsDao().getProjectsList();
        pernodProjectExists = false;
        for (int i = 0; i < projectsIdList.size(); i++) {
            // Checks the inclusive range 185 to 210. For example, ids [12, 190] set the flag at
            // 190 and stop the scan; an empty list leaves the flag false and the title unchanged.
            if (projectsIdList.get(i) >= 185 && projectsIdList.get(i) <= 210) {
                pernodProjectExists = true;
                break;
            }
        }

        if (pernodProjectExists) {
            getSupportActionBar().setTitle("Northwind Spirits");
        }

    }

    /**
     * Loads the current user by CurrentUserDetails.getUserId() and shows the first and last name
     * joined by one space.
     */
    private void setUpViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_view);
        mNavigationView = (NavigationView) findViewById(R.id.navigation_view);
        mAppVersionTextView = (TextView) findViewById(R.id.tv_app_version);
        privacyTextView = (TextView) findViewById(R.id.tv_privacy_policy);
        projectListRecyclerView = (RecyclerView) findViewById(R.id.project_list_recycler_view);
        TextView userNameTextView = findViewById(R.id.user_name_text);
        user = new TblUsersDao().getUser(CurrentUserDetails.getUserId());
        userNameTextView.setText(user.getFirstName() + " " + user.getLastName());
    }

    protected void setUp() {
        setSupportActionBar(mToolbar);
        // Links the toolbar's navigation button to the drawer; the overridden callbacks only call
        // the default behaviour.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer,
                mToolbar, R.string.open_drawer, R.string.close_drawer) {
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };
        mDrawer.addDrawerListener(mDrawerToggle);
        setupNavMenu();
    }

    /**
     * Starts with an empty list so the RecyclerView has an adapter and layout manager right away;
     * the real data arrives through reloadProjectListData.
     */
    private void loadProjectsIntoRecyclerView() {
        projectsList = new ArrayList<>();
        projectListAdapter = new ProjectListRecyclerViewAdapter(mContext, projectsList);
        projectListRecyclerView.setAdapter(projectListAdapter);
        projectListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    private void initializeRating() {
        RateThisApp.Config config = new RateThisApp.Config(5, 150);
        config.setTitle(R.string.rta_dialog_title);
        config.setMessage(R.string.rta_dialog_message);
        RateThisApp.init(config);
    }

    @Override
    protected void onStart() {
        super.onStart();
        RateThisApp.onStart(this);
        RateThisApp.showRateDialogIfNeeded(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isUnableToSave = SharedPreferenceUtil.getInstance().getCrmUnsentStatus();
        boolean showUnsentDataDialog = Gac.getInstance().checkUnSentData() || isUnableToSave;
        // syncDone is cleared first, so the reload, banner update and schedule rebuild after a
        // sync happen once and a later resume does not repeat them.
        if (syncDone) {
            syncDone = false;
            reloadProjectListData();
            setLastSyncedTime(showUnsentDataDialog);
            resetAttendanceSchedule(projectsList);
        }
        // Registered here and unregistered in onStop; every local broadcast with action MyData
        // rebuilds the list.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("MyData"));
        reloadProjectListData();
        // Clears the selected project while the list is showing; onClick and openB2BProject set it
        // again.
        CurrentUserDetails.setProjectId(0);

        if (showUnsentDataDialog) {
            showUnsentDataDialog();
        }

        setLastSyncedTime(showUnsentDataDialog);
        setupNavMenu();

        //bypass the projects list - if the user has only one project, open it directly
        if(redirectB2B && isPermissionsGranted()){
            // Runs one second later on the main thread and reads projectsList as rebuilt above.
            // redirectB2B is cleared inside the runnable, so it turns false only when the posted
            // task actually runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    redirectB2B = false;

                    checkProjectAndMoveToB2B();
                }
            },1000);

        }
    }

    private void checkProjectAndMoveToB2B() {
        // Redirects only when the merged list has exactly one entry and that entry's isSFA is 0;
        // no projects, several projects or an SFA project leave the user on the list.
        if(projectsList.size() == 1){
            if(projectsList.get(0).getIsSFA()==0){
                openB2BProject(projectsList.get(0).getProjectId(),projectsList.get(0).getProjectName());

            }
        }

    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadProjectListData();
        }
    };

    /**
     * Replaces the field, hands the same list object to the adapter and redraws every row.
     */
    private void reloadProjectListData() {
        projectsList = getProjectList();
        projectListAdapter.setProjectsList(projectsList);
        projectListAdapter.notifyDataSetChanged();
    }

    private List<TblProjects> getProjectList() {
        // Rows from the database for the current user come first, and projects stored in
        // preferences are appended after them.
        List<TblProjects> projectList = convertCursorToProjectList(new TblProjectsDao().fetchProjectListCursor(CurrentUserDetails.getUserId()));
        addCRMProjects(projectList);

        return projectList;
    }

    private void addCRMProjects(List<TblProjects> projectList) {
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        String crmProjectsString = sharedPreferenceUtil.getCrmProjects();
        // A null or empty preference string adds nothing. The format is comma-separated id-name
        // pairs: "12-Alpha,15-Beta" gives ids 12 and 15 named Alpha and Beta.
        if (crmProjectsString != null && crmProjectsString.length() > 0) {
            String[] crmProjectsArr = crmProjectsString.split(",");
            List<String> crmProjectsList = Arrays.asList(crmProjectsArr);
            for (String crmProject : crmProjectsList) {
                // Only the piece before the first dash and the piece between the first and second
                // dash are used. An entry with no dash throws ArrayIndexOutOfBoundsException, and
                // a non-numeric id throws NumberFormatException.
                String[] crmProjectArr = crmProject.split("-");
                TblProjects projects = new TblProjects();
                projects.setProjectId(Integer.valueOf(crmProjectArr[0]));
                projects.setProjectName(crmProjectArr[1]);
                // isSFA 0 makes a tap on this project go to openB2BProject.
                projects.setIsSFA(0);
                // An entry equal, by TblProjects.equals, to one already in the list is not added a
                // second time.
                if(!projectList.contains(projects)){
                    projectList.add(projects);
                }
            }
        }
    }

    private List<TblProjects> convertCursorToProjectList(Cursor projectCursor){

        List<TblProjects> projectList = new ArrayList<>();
        // Only the project_id and project_name columns are read. An empty cursor gives an empty
        // list, and in both cases the cursor is closed here, so callers must not use it
        // afterwards.
        if (projectCursor.getCount() > 0) {
            projectCursor.moveToFirst();
            do {
                TblProjects projects = new TblProjects();
                projects.setProjectId(projectCursor.getInt(projectCursor.getColumnIndexOrThrow("project_id")));
                projects.setProjectName(projectCursor.getString(projectCursor.getColumnIndexOrThrow("project_name")));
                projectList.add(projects);
            } while (projectCursor.moveToNext());
        }
        projectCursor.close();
        return projectList;
    }

    private void showUnsentDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.unsent_data);
        builder.setMessage(R.string.unsent_data_synchronize)
                .setCancelable(true)
                .setPositiveButton(R.string.alert_dialog_ok_label,
                        (dialog, id) -> dialog.cancel());

        // Kept in a field so that onPause can dismiss it.
        unSentDataMessageDialog = builder.create();
        unSentDataMessageDialog.show();
    }

    /**
     * Shows the stored last-sync time; the background uses the unsynced colour whenever unsent
     * data was detected, and the synced colour otherwise.
     */
    private void setLastSyncedTime(boolean showUnsentDataDialog) {

        TextView syncedDateTimeTextView = findViewById(R.id.last_synced_date_time);
        syncedDateTimeTextView.setText("Last Synced : " + SharedPreferenceUtil.getInstance().getLastSyncTime());

        if (showUnsentDataDialog) {
            syncedDateTimeTextView.setBackgroundColor(getResources().getColor(R.color.unsynced_background_color_));
        } else {
            syncedDateTimeTextView.setBackgroundColor(getResources().getColor(R.color.synced_background_color_));
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the toggle's indicator in line with the drawer's restored open or closed state
        // once creation has finished.
        mDrawerToggle.syncState();
    }

    @Override
    protected void onPause() {
        // Dismissed on pause so the dialog does not stay attached to a window that is leaving the
        // screen; onResume shows a new one if unsent data remains.
        if (unSentDataMessageDialog != null && unSentDataMessageDialog.isShowing()) {
            unSentDataMessageDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the activity's default back handling runs only when
        // the drawer is closed.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called from setUp and again on every resume, so the header text, the user image and all
     * listeners are set again each time and replace the earlier ones.
     */
    private void setupNavMenu() {
        View headerView = mNavigationView.getHeaderView(0);
        userImage = headerView.findViewById(R.id.iv_profile_pic);
        TextView userNameTextView = headerView.findViewById(R.id.user_name);
        userNameTextView.setText("Hi " + user.getFirstName() + " " + user.getLastName());

        // The version label is a fixed string, not read from package info.
        mAppVersionTextView.setText("Version  24.7.2");

        privacyTextView.setText(R.string.privacy_policy);
        // Opens the privacy policy page through an ACTION_VIEW intent.
        privacyTextView.setOnClickListener(view ->
        {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/privacy/data-protection-policy.html")));
        });
        showUserImage();
        headerView.findViewById(R.id.nav_header_layout).setOnClickListener(view -> {

            Intent profileActivity = new Intent(mContext, ProfileActivity.class);
            mDrawer.closeDrawer(GravityCompat.START);
            startActivity(profileActivity);
        });
        // Closes the drawer before handling any item. Returns true for the four handled ids and
        // false for any other id.
        mNavigationView.setNavigationItemSelectedListener(menuItem -> {
            mDrawer.closeDrawer(GravityCompat.START);
            switch (menuItem.getItemId()) {
                case R.id.nav_profile:
                    Intent profileActivity = new Intent(mContext, ProfileActivity.class);
                    startActivity(profileActivity);
                    return true;
                case R.id.nav_sync:
                    runSync();
                    return true;
                case R.id.nav_log_out:
                    LogOutConfirmationDialog logOutConfirmationDialog = new LogOutConfirmationDialog(mContext);
                    logOutConfirmationDialog.showDialog();
                    return true;
                case R.id.nav_about_us:
                    Intent aboutUsIntent = new Intent(mContext, AboutUsActivity.class);
                    startActivity(aboutUsIntent);
                    return true;
                default:
                    return false;
            }
        });

    }

    /**
     * Does nothing for a null user or for a null or empty image value.
     */
    private void showUserImage() {
        if (user != null && user.getUserImage() != null && user.getUserImage().length() > 0) {
            if (user.getUserImage().contains("data:image/jpeg;base64,")) {
                // Drops the first 23 characters, which is the length of the
                // data:image/jpeg;base64, prefix, and uses the rest as a file name in the
                // app-private User_Image directory. The image is loaded 64 dp square and
                // centre-cropped.
                String userImageStr = user.getUserImage().substring(23);
                Glide.with(this).load(Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("User_Image",
                        MODE_PRIVATE), userImageStr)))
                        .override(Gac.getInstance().convertDptoPixles(64), Gac.getInstance().convertDptoPixles(64))
                        .centerCrop()
                        .into(userImage);
            } else {
                Log.d("Tag34","saveUserImage call projectList");
                // Any other non-empty image value is passed to WebServiceGateway.saveUserImage.
                new WebServiceGateway().saveUserImage(user.getUserImage());
            }
        }
    }

    private void runSync() {
        if (Gac.getInstance().isNetworkAvailable()) {
            // Set before the launch so that onResume, after the user returns, knows a sync screen
            // was shown.
            syncDone = true;
            SharedPreferenceUtil.getInstance().setFlutterScreen("NativeSync");
            FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
            startActivity(
                    FlutterFragmentActivity
                            .withCachedEngine(FlutterUtils.ENGINE_ID)
                            .build(mContext)
            );
        } else {
            // When there is no network, only an alert is shown and syncDone stays unchanged.
            UiUtil.createAlertDialog(this, getString(R.string.ok), getString(R.string.err_msg_no_internet));
        }
    }

    private void resetAttendanceSchedule(List<TblProjects> projectList) {
        // A null or empty list skips both the schedule rebuild and the upload.
        if (projectList != null && projectList.size() > 0) {
            for (int j = 0; j < projectList.size(); j++) {
                // Fetches today's slots for each project; projects with no slots get no schedule.
                List<RandomAttendanceList> saveList = new RandomAttendanceDao().fetchTodaySlotByProject(projectList.get(j).getProjectId());
                if (saveList.size() > 0) {
                    new ScheduleSavedRandomAttendanceDao(this).createAndSaveSchedule(projectList.get(j).getProjectId(), saveList);
                }
            }

            // The upload runs once, after every project has been processed.
            testNetworkConnectionAndUploadScheduleRandomAttendance();
        }
    }

    private void testNetworkConnectionAndUploadScheduleRandomAttendance() {
        // The callback given to AsyncUploadDataUtil starts the schedule and random attendance sync
        // and returns true.
        AsyncUploadDataUtil asyncUploadDataUtil = new AsyncUploadDataUtil(this, () -> {
            Sync.getInstance().syncScheduleAndRandomAttendance(this);
            return true;
        });
        asyncUploadDataUtil.execute("");
    }

    @Override
    public void onClick(View view) {
        CurrentUserDetails.setProjectId((Integer)view.getTag());
        TblProjects projects = new TblProjects();
        projects.setProjectId((Integer)view.getTag());
        // The lookup uses indexOf with a probe that holds only the id, so it relies on TblProjects
        // equality matching on that id. An id missing from projectsList gives -1, and get then
        // throws.
        Log.d("Tag9","onClickProjectListActivity : "+projectsList.get(projectsList.indexOf(projects)).getIsSFA());
        // isSFA 1 opens the native reporting-type screen; any other value opens the Flutter home
        // screen for the project.
        if (projectsList.get(projectsList.indexOf(projects)).getIsSFA() == 1) {
            goReportingTypeScreen();
        } else {
            openB2BProject(projectsList.get(projectsList.indexOf(projects)).getProjectId(),projectsList.get(projectsList.indexOf(projects)).getProjectName());
        }
    }

    /**
     * Stores the Home screen key, the project name and the id before starting the engine and the
     * cached-engine Flutter activity; the single-project redirect also uses this path.
     */
    private void openB2BProject(int projectId,String projectName){
        SharedPreferenceUtil.getInstance().setFlutterScreen("Home");
        SharedPreferenceUtil.getInstance().setProjectName(projectName);
        CurrentUserDetails.setProjectId(projectId);
        FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
        startActivity(
                FlutterFragmentActivity
                        .withCachedEngine(FlutterUtils.ENGINE_ID)
                        .build(this)
        );
    }

    /**
     * Opens the reporting type screen for SFA projects.
     */
    private void goReportingTypeScreen() {

        Intent reportingTypeIntent = new Intent(this, ReportingTypeActivity.class);

        startActivity(reportingTypeIntent);
    }
}
