/*
 * Runs the check-out screen for one store visit. onCreate reads the option list, the store and the
 * time-spent flag from the launching intent, or from saved state when there is no intent. It then
 * loads the store's check-in record and sorts the options into completed and pending lists.
 * initializeStatusForVisit either shows a no-activity message or binds the lists to their views,
 * and it wires the check-out button. A tap on a visit that is checked in but not yet out stamps
 * the check-out on the local record, records the transaction, starts an outbound sync and closes
 * the screen.
 */
package com.syvivik.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.GenericDialogAdapter;
import com.syvivik.database.TblCheckInOutDao;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.model.CheckInOut;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.model.OptionDetails;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;

import java.util.ArrayList;
import java.util.List;

public class CheckOutActivity extends BaseActivity {
    private Context context;
    private List<OptionDetails> optionDetailsList;
    private List<OptionDetails> completedList;
    private List<OptionDetails> pendingList;
    private int selectedStoreId;
    private Button checkOutButton;
    private TextView statusTitle;
    private TextView completeStatusTitle;
    private TextView pendingStatusTitle;
    private RecyclerView completedListRv;
    private RecyclerView pendingListRv;
    private CheckInOut objVisit;
    /**
     * Set only when a check-in record exists and reports zero activities done; it then replaces
     * both status lists with a single message.
     */
    private boolean noActivityDone;
    private TblProjects project;
    private String storeName;
    private static final String STORE_NAME = "STORE_NAME";
    private static final String STORE_ID = "STORE_ID";
    private static final String TIME_SPENT_ON_STORE_ENABLED = "TIME_SPENT_ON_STORE_ENABLED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_layout);

        context = this;
        //for analytics
        Gac application = (Gac) getApplication();
        Gac.sendGaData(application.getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());

        // The intent branch takes priority, so saved state is read only when getIntent() returns
        // null; a missing store id falls back to 0.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                optionDetailsList = bundle.getParcelableArrayList("OPTION_DETAILS");
            }
            storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
            selectedStoreId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
            timeSpentOnStoreEnabled = getIntent().getBooleanExtra(TIME_SPENT_ON_STORE_ENABLED, false);
        } else if (savedInstanceState != null) {
            optionDetailsList = savedInstanceState.getParcelableArrayList("OPTION_DETAILS");
            storeName = savedInstanceState.getString(STORE_NAME);
            selectedStoreId = savedInstanceState.getInt(STORE_ID);
            timeSpentOnStoreEnabled = savedInstanceState.getBoolean(TIME_SPENT_ON_STORE_ENABLED);

        }
        // Fetched before the null check below, so a missing record leaves objVisit null; the
        // button then never persists a check-out.
        objVisit = new TblCheckInOutDao().fetchStoreCheckIn(selectedStoreId);

        // Guarantees a non-null ArrayList, which the loop below and the cast in
        // onSaveInstanceState rely on.
        if (optionDetailsList == null) {
            optionDetailsList = new ArrayList<>();
        }
        completedList = new ArrayList<>();
        pendingList = new ArrayList<>();
        setTitle(getString(R.string.check_out));

        project = new TblProjectsDao().fetchProjectDetails(CurrentUserDetails.getProjectId());
        statusTitle = findViewById(R.id.check_out_status);
        completeStatusTitle = findViewById(R.id.completed_status_title);
        pendingStatusTitle = findViewById(R.id.pending_status_title);
        completedListRv = findViewById(R.id.completed_list_recyclerview);
        pendingListRv = findViewById(R.id.pending_list_recyclerview);
        checkOutButton = findViewById(R.id.check_out_button);

        // A record with a non-empty check-out date already shows the checked-out label when the
        // screen opens.
        if (objVisit != null && objVisit.getCheckOutDate() != null && !objVisit.getCheckOutDate().equals("")) {
            checkOutButton.setText(getString(R.string.checked_out));
        }

        // With a null visit record, noActivityDone stays false and the options are still sorted;
        // for example, two completed and one pending option give lists of sizes 2 and 1.
        if (objVisit != null && objVisit.getActivityDone() == 0){
            noActivityDone = true;
        } else {
            for (OptionDetails optionDetails : optionDetailsList) {
                // options 55 and 56 are not listed in the check out status
                if (optionDetails.getId() == 55L ||
                        optionDetails.getId() == 56L) {
                    continue;
                }
                if (optionDetails.isCompleted()) {
                    completedList.add(optionDetails);
                } else {
                    pendingList.add(optionDetails);
                }
            }
        }

        initializeStatusForVisit();
    }

    /**
     * To initialize the completed and pending status of the visit before check out
     */
    private void
    initializeStatusForVisit() {
        if (noActivityDone) {
            statusTitle.setText(getString(R.string.no_activity_has_been_performed_at_this_outlet));
            completeStatusTitle.setVisibility(View.INVISIBLE);
            pendingStatusTitle.setVisibility(View.INVISIBLE);
        } else {
            completedListRv.setHasFixedSize(true);
            completedListRv.setLayoutManager(new LinearLayoutManager(context));
            completedListRv.setItemAnimator(new DefaultItemAnimator());
            completedListRv.setNestedScrollingEnabled(false);

            pendingListRv.setHasFixedSize(true);
            pendingListRv.setLayoutManager(new LinearLayoutManager(context));
            pendingListRv.setItemAnimator(new DefaultItemAnimator());
            pendingListRv.setNestedScrollingEnabled(false);

            // An empty list gets no adapter, so its recycler view stays blank while its title
            // stays visible.
            if (completedList.size() > 0) {
                GenericDialogAdapter<OptionDetails> adapter = new GenericDialogAdapter<>(context, completedList, 9, null, -1);
                completedListRv.setAdapter(adapter);
            }
            if (pendingList.size() > 0) {
                GenericDialogAdapter<OptionDetails> adapter = new GenericDialogAdapter<>(context, pendingList, 9, null, -1);
                pendingListRv.setAdapter(adapter);
            }
        }

        // The label changes on every tap, but the record is written only when the condition below
        // holds.
        checkOutButton.setOnClickListener(v -> {
            checkOutButton.setText(getString(R.string.checked_out));
            // Requires a check-in date and an empty check-out date, so a second tap after a
            // successful check-out persists nothing and does not finish the screen.
            if (objVisit != null && objVisit.getCheckInDate() != null
                    && (objVisit.getCheckOutDate() == null || objVisit.getCheckOutDate().equals(""))) {
                objVisit.setCheckOutGPS( CurrentUserDetails.getGpsLocation());
                objVisit.setCheckOutDate(DateUtil.getCurrentDateTime());
                // The record is saved locally with its sent flag reset to 0, ahead of the outbound
                // sync started below.
                objVisit.setSentFlag(0);
                new TblCheckInOutDao().updateLocalCheckOut(objVisit);

                // Records the check-out transaction for the current project and store, with 0 as
                // the third argument.
                saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), selectedStoreId, 0,
                        ModuleIdentifierForTransaction.CHECK_OUT.getFieldTypeValue());

                testNetworkConnectionAndUploadData();
                // Called right after the upload starts, so the screen closes without waiting for
                // the sync.
                finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STORE_ID, selectedStoreId);
        outState.putString(STORE_NAME, storeName);
        outState.putBoolean(TIME_SPENT_ON_STORE_ENABLED, timeSpentOnStoreEnabled);
        // The cast holds because onCreate always leaves optionDetailsList as an ArrayList, either
        // from the bundle or newly created.
        outState.putParcelableArrayList("OPTION_DETAILS", (ArrayList<? extends Parcelable>) optionDetailsList);
        super.onSaveInstanceState(outState);
    }

    /**
     * Processes time spent at the store for the check-out transaction first, then runs the upload
     * through AsyncUploadDataUtil.
     */
    public void testNetworkConnectionAndUploadData() {
        //check out
        processTimeSpentOnStore(ModuleIdentifierForTransaction.CHECK_OUT.getFieldTypeValue(), selectedStoreId);

            new AsyncUploadDataUtil(this,
                    new Uploadable() {
                        @Override
                        public boolean sendLocalDataOnServer() {
                            // Uses the activity as context for the outbound check-in sync and
                            // reports success with true whatever the sync does.
                            Sync.getInstance().syncOutboundCheckIn(CheckOutActivity.this);
                            return true;
                        }
                    }).execute("");
    }
}
