/*
 * Lists stored notifications for one user and project in a RecyclerView. When opened from a push,
 * marked by the NOTIFICATION extra "push_notification", the user and project ids come from the
 * intent and are kept for later reloads. Otherwise the current user's details are used. While the
 * activity is started, a local broadcast with action "MyData" reloads the list and cancels the
 * system notification whose id the broadcast carries. The receiver is registered in onStart and
 * unregistered in onStop as a pair.
 */
package com.syvivik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.NotificationListAdapter;
import com.syvivik.database.TblNotify;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.TrackerName;

import java.util.List;

public class NotificationActivity extends BaseActivity {
    private RecyclerView listViewNotifications;
    private NotificationListAdapter messageListAdapter;
    private List<TblNotify> notificationMessages;
    private TblNotifyDao notifyDao = null;
    private boolean isPush = false;
    /**
     * userId and projectId are set only for push launches. notifyId keeps the id from the most
     * recent broadcast.
     */
    private int userId, projectId, notifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        getSupportActionBar().setTitle(getString(R.string.notifications));
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());

        // finish() does not return from onCreate, so the rest of the setup below still runs before
        // the activity closes.
        stopProcessForPerno();
        notifyDao = new TblNotifyDao(NotificationActivity.this);


        if (getIntent() != null && getIntent().getStringExtra("NOTIFICATION") != null && getIntent().getStringExtra("NOTIFICATION").equals("push_notification")) {
            isPush = true;
            userId = getIntent().getIntExtra("USER_ID", 0);
            projectId = getIntent().getIntExtra("PROJECT_ID", 0);
            notificationMessages = notifyDao.fetchPushNotifications(getIntent().getIntExtra("USER_ID", 0), getIntent().getIntExtra("PROJECT_ID", 0));
        } else {
            isPush = false;
            notificationMessages = notifyDao.fetchPushNotifications(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        }
        listViewNotifications = (RecyclerView) findViewById(R.id.notificationOptionList);

        listViewNotifications.setHasFixedSize(true);
        listViewNotifications.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listViewNotifications.setItemAnimator(new DefaultItemAnimator());
        messageListAdapter = new NotificationListAdapter(this, notificationMessages, new TblNotifyDao(NotificationActivity.this));
        listViewNotifications.setAdapter(messageListAdapter);

    }

    private void stopProcessForPerno() {
        if (new TblProjectsDao().fetchPernodProjectCount(""))
            finish();
    }


    /**
     * The list is reloaded first. A broadcast without a notifyId extra reads 0 and cancels
     * nothing.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNotificationList();
            if (intent != null) {
                notifyId = intent.getIntExtra("notifyId", 0);
            }
            if (notifyId != 0) {
                NotificationManagerCompat.from(getApplicationContext()).cancel(notifyId);
            }

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("MyData"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(NotificationActivity.this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Uses the same user and project scope that onCreate chose, then replaces the adapter's list
     * and redraws it.
     */
    public void refreshNotificationList() {
        if (isPush) {
            notificationMessages = notifyDao.fetchPushNotifications(userId, projectId);
        } else {
            notificationMessages = notifyDao.fetchPushNotifications(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        }
        messageListAdapter.setNotificationList(notificationMessages);
        messageListAdapter.notifyDataSetChanged();
    }


}
