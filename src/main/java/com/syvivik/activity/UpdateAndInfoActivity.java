package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;
import com.syvivik.adapter.CallCentreModule.UpdateAndInfoVPagerAdapter;
import com.syvivik.fragment.TaskInfoFragment;
import com.syvivik.fragment.TaskUpdateFragment;
import com.syvivik.webservice.apimodel.callCenterModule.MyTaskData;
import com.syvivik.webservice.apimodel.callCenterModule.TeamTaskData;

public class UpdateAndInfoActivity extends AppCompatActivity {
    private static final String TAG = "UpdateAndInfoActivity";
    private TeamTaskData teamTaskData;
    private MyTaskData myTaskData;
    private boolean isMyTask = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_and_info);

        myTaskData = getIntent().getParcelableExtra("MY_TASK");
        teamTaskData = getIntent().getParcelableExtra("TEAM_TASK");
        // isMyTask is true exactly when TAB_TYPE equals "my_task", and then the "MY_TASK" parcel
        // is used everywhere. TAB_TYPE must be present, because equals is called on it.
        isMyTask = getIntent().getStringExtra("TAB_TYPE").equals("my_task");
        Toolbar toolbar = findViewById(R.id.act_update_info_toolbar);
        // Whichever parcel the flag selects must be non-null, since its customer name is read
        // straight away.
        if (isMyTask) {
            toolbar.setTitle(myTaskData.getCustomerName());
        } else {
            toolbar.setTitle(teamTaskData.getCustomerName());
        }
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the line above, so it is non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /**
         * ViewPager which can have TaskUpdateFragment & TaskInfoFragment.
         */
        ViewPager viewPager = findViewById(R.id.act_update_info_viewpager);
        setupViewPager(viewPager);

        /**
         * Tab Layout is used for displaying the tabs.
         * This tab layout containing two tabs i.e: UPDATE and INFO.
         */
        TabLayout tabLayout = findViewById(R.id.act_update_info_tab_layout);
        // The adapter is already set, so the tabs take their labels from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
    }


    /**
     * This method sets the adapter to ViewPager
     * It passes the selected data to the Fragments to be loaded.
     * @param viewPager - ViewPager to be loaded.
     */
    private void setupViewPager(ViewPager viewPager) {
        UpdateAndInfoVPagerAdapter adapter = new UpdateAndInfoVPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TaskUpdateFragment(), "UPDATE");
        adapter.addFragment(new TaskInfoFragment(), "INFO");
        viewPager.setAdapter(adapter);
        try {
            // Indexes follow the addFragment order: 0 is UPDATE and 1 is INFO. Reordering those
            // calls changes which cast fails.
            TaskUpdateFragment updateFragment = (TaskUpdateFragment) adapter.getItem(0);
            if (isMyTask) {
                updateFragment.updateMyTaskData(myTaskData);
            } else {
                updateFragment.updateTeamTaskData(teamTaskData);
            }

            TaskInfoFragment infoFragment = (TaskInfoFragment) adapter.getItem(1);
            if (isMyTask) {
                infoFragment.updateMyTaskData(myTaskData);
            } else {
                infoFragment.updateTeamTaskData(teamTaskData);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            Log.e(TAG, "setupViewPager: OOPS!" );
        }
    }

    /**
     * Tells "taskUpdateFlag" listeners that the task list needs reloading, then closes this
     * screen.
     */
    public void sendLocalBroadcast() {
        Intent i = new Intent("taskUpdateFlag");
        i.putExtra("isTaskListUpdateRequired", true);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(UpdateAndInfoActivity.this);
        localBroadcastManager.sendBroadcast(i);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up always closes this activity.
        finish();
        return super.onSupportNavigateUp();
    }
}
