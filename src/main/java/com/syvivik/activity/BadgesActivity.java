/*
 * Shows the signed-in user's name and photo above a list of badge groups for one badge set. Data
 * comes from the server when online and from local tables when offline. onCreate binds the views,
 * then callBadgeSetApi loads the sets, orders them with manipulatedData, stores them, and calls
 * callBadgesApi for the first ordered set. callBadgesApi fills the RecyclerView with that set's
 * groups and upserts their badges through insertBadgesIntoDataBase. The options menu item opens
 * openDialog, a picker over orderedBadgeSetList, and the static intSetId remembers which set is
 * currently shown.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.adapter.BadgeSetAdapter;
import com.syvivik.adapter.BadgesAdapter;
import com.syvivik.database.TblBadgeDao;
import com.syvivik.database.TblBadgeSetDao;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;
import com.syvivik.util.RoundedImageView;
import com.syvivik.webservice.WebServiceGateway;
import com.syvivik.webservice.apimodel.Badges;
import com.syvivik.webservice.apimodel.BadgesResponse;
import com.syvivik.webservice.apimodel.CommonResponse;
import com.syvivik.webservice.apimodel.GamificationBadgesRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BadgesActivity extends BaseActivity {
    private String TAG = "BadgesActivity";
    private Context mContext;
    private LinearLayout llRoot;
    private RoundedImageView ivProfile;
    private TextView tvUserName;
    private TextView tvBadgeSet;
    private TextView tvNoDataFound;
    private RecyclerView rvBadges;
    private BadgesAdapter badgesAdapter;
    /**
     * Raw badge sets, either as returned by the set API or as read from TblBadgeSetDao when
     * offline; manipulatedData reads it but never changes it.
     */
    private List<BadgesResponse> badgeSetList = new ArrayList<>();
    private List<BadgesResponse> badgeList = new ArrayList<>();
    /**
     * Sets whose end date is before the current date, filled by manipulatedData.
     */
    private List<BadgesResponse> pastBadgeSetList = new ArrayList<>();
    /**
     * Sets whose end date is on or after the current date, filled by manipulatedData.
     */
    private List<BadgesResponse> futureBadgeSetList = new ArrayList<>();
    /**
     * Current and future sets followed by past ones; index 0 is the set loaded first, and the
     * picker dialog lists this same list object. manipulatedData only appends to these three
     * lists.
     */
    private List<BadgesResponse> orderedBadgeSetList = new ArrayList<>();
    Dialog dialog;
    /**
     * Static, so the value is shared by all instances of this activity and outlives any one of
     * them; it holds the set id last passed to callBadgesApi and stays 0 until that first call.
     */
    private static int intSetId;
    private ProgressDialog progressDialog;
    private MenuItem setMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_badges);
        mContext = BadgesActivity.this;

        // getIds has to run before setListeners, because showUserImage and the API callbacks write
        // to the view fields it assigns.
        getIds();
        setListeners();
    }

    private void getIds() {
        llRoot = findViewById(R.id.ll_root);
        ivProfile = findViewById(R.id.iv_profile);
        tvUserName = findViewById(R.id.tv_user_name);
        tvBadgeSet = findViewById(R.id.tv_badge_set);
        tvNoDataFound = findViewById(R.id.tv_no_data_found);
        rvBadges = findViewById(R.id.rv_badges);
    }

    private void setListeners() {
        showUserImage();

        rvBadges.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvBadges.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setAutoMeasureEnabled(true);

        // The badge-set request starts from onCreate, so every new activity instance fetches the
        // sets again.
        callBadgeSetApi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_badges, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_open_list) {
            // Passes the set id last loaded, so the picker's adapter receives the set that is
            // currently on screen.
            openDialog(intSetId);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Caches the item so the set callback can reveal it later; this class only ever makes it
        // visible, never hides it.
        setMenu = menu.findItem(R.id.action_open_list);
        // For the offline path, badgeSetList is filled synchronously in onCreate, so the item can
        // already be shown when the menu is first prepared.
        if (badgeSetList.size() > 0) {
            setMenu.setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    private void showUserImage() {
        TblUsers tblUsers = new TblUsersDao().getUser(CurrentUserDetails.getUserId());
        if (tblUsers != null) {
            tvUserName.setText(tblUsers.getFirstName() + " " + tblUsers.getLastName());
        }
        // Nothing is loaded into ivProfile when the user row is missing or the stored image is
        // null or empty.
        if (tblUsers != null && tblUsers.getUserImage() != null && tblUsers.getUserImage().length() > 0) {
            // The test is contains, not startsWith, yet the next line still removes a fixed number
            // of leading characters.
            if (tblUsers.getUserImage().contains("data:image/jpeg;base64,")) {
                // Drops the first 23 characters, the length of the data URI prefix, and uses the
                // rest as a file name inside the private User_Image directory.
                String modifyPath = tblUsers.getUserImage().substring(23, tblUsers.getUserImage().length());
                File directory = Gac.getInstance().getApplicationContext()
                        .getDir("User_Image", Context.MODE_PRIVATE);
                File path = new File(directory, modifyPath);
                Glide.with(this)
                        .load(Uri.fromFile(path))
                        .override(Gac.getInstance().convertDptoPixles(64),
                                Gac.getInstance().convertDptoPixles(64))
                        .centerCrop()
                        .into(ivProfile);
            } else {
                // Any other non-empty value is passed to WebServiceGateway.saveUserImage; no image
                // is shown during this call.
                WebServiceGateway webServiceGateway = new WebServiceGateway();
                webServiceGateway.saveUserImage(tblUsers.getUserImage());
            }
        }
    }

    private void showLoadingDialog() {
        // Neither cancelable by the user nor by touch, so only dismissLoadingDialog removes it.
        progressDialog = ProgressDialog.show(mContext, null, getString(R.string.fetching), false, false);
    }

    private void dismissLoadingDialog() {
        // Dismissing can throw once the window is gone, for example after the activity has
        // finished; the finally block clears the field either way, so the next request creates a
        // new dialog.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }
    /*API call to get the Badge Sets, then the Badge Groups of the first set*/
    private void callBadgeSetApi() {
        // Online, the sets come from the server; offline, they come from the local table and no
        // progress dialog is shown.
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            GamificationBadgesRequest gamificationBadgesRequest = new GamificationBadgesRequest();
            gamificationBadgesRequest.setUserName(CurrentUserDetails.getUserName());
            gamificationBadgesRequest.setUserId(CurrentUserDetails.getUserId());
            gamificationBadgesRequest.setProjectId(CurrentUserDetails.getProjectId());

            Gac.getInstance().getApiClient().getGamificationSets(gamificationBadgesRequest)
                    .enqueue(new Callback<CommonResponse<BadgesResponse>>() {
                @Override
                public void onResponse(Call<CommonResponse<BadgesResponse>> call, Response<CommonResponse<BadgesResponse>> response) {
                    dismissLoadingDialog();
                    // Clears the previous sets so that a repeated call does not append duplicates.
                    if (badgeSetList.size() > 0) {
                        badgeSetList.clear();
                    }
                    // All four checks must pass. A body with a different status code or status is
                    // ignored silently, leaving the views as they were and showing no message.
                    if (response.body() != null && response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS") && response.body().getResponseData() != null) {
                        Log.e(TAG, "success badge set " + response.body().toString());
                        if (response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                            // setMenu is only assigned in onPrepareOptionsMenu; if the menu is not
                            // prepared yet, onPrepareOptionsMenu shows the item once sets exist.
                            if (setMenu != null) {
                                setMenu.setVisible(true);
                            }
                            rvBadges.setVisibility(View.VISIBLE);
                            tvNoDataFound.setVisibility(View.GONE);
                            badgeSetList.addAll(response.body().getResponseData());
                            // Each incoming set goes to the future or past bucket; the badges for
                            // index 0 are then requested. For example, with sets ending yesterday
                            // and next week, the next-week set is loaded first.
                            manipulatedData(badgeSetList);
                            callBadgesApi(orderedBadgeSetList.get(0).getId(), orderedBadgeSetList.get(0).getSetName());

                            // Every ordered set is inserted or updated locally after the badge
                            // request is queued, so the offline branch can later read them.
                            for (int i = 0; i < orderedBadgeSetList.size(); i++) {
                                insertIntoDatabase(orderedBadgeSetList.get(i));
                            }
                        } else {
                            tvNoDataFound.setText(getString(R.string.no_data_present));
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            rvBadges.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse<BadgesResponse>> call, Throwable t) {
                    // After any failure, the list is hidden and the network error text is shown.
                    call.cancel();
                    dismissLoadingDialog();
                    tvNoDataFound.setText(getString(R.string.network_connection_error_message));
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    rvBadges.setVisibility(View.GONE);
                    Log.e(TAG, "failure " + t.getMessage());
                }
            });
        } else {
            // Replaces the list object with the stored sets. If none are stored, no badges are
            // requested and no empty-state message is set.
            badgeSetList = new TblBadgeSetDao().fetchBadgeSets();
            manipulatedData(badgeSetList);
            if (orderedBadgeSetList != null && orderedBadgeSetList.size() >= 1) {
                callBadgesApi(orderedBadgeSetList.get(0).getId(), orderedBadgeSetList.get(0).getSetName());
            }
        }
    }

    /*Method to list current and future Badge Sets first, then past ones, each sorted by end date*/
    private void manipulatedData(List<BadgesResponse> badgeSetList) {
        // A set is current when its end date, converted to a long by DateUtil, is at least the
        // current date; an equal value counts as current. Only the end date, start date, set name
        // and id are copied into new objects.
        for (int i = 0; i < badgeSetList.size(); i++) {
            long current = DateUtil.convertToLong(badgeSetList.get(i).getEndDate());
            if (current >= DateUtil.getCurrntDate()) {
                BadgesResponse badgesResponse = new BadgesResponse();
                badgesResponse.setEndDate(badgeSetList.get(i).getEndDate());
                badgesResponse.setStartDate(badgeSetList.get(i).getStartDate());
                badgesResponse.setSetName(badgeSetList.get(i).getSetName());
                badgesResponse.setId(badgeSetList.get(i).getId());
                futureBadgeSetList.add(badgesResponse);
            } else {
                BadgesResponse badgesResponse = new BadgesResponse();
                badgesResponse.setEndDate(badgeSetList.get(i).getEndDate());
                badgesResponse.setStartDate(badgeSetList.get(i).getStartDate());
                badgesResponse.setSetName(badgeSetList.get(i).getSetName());
                badgesResponse.setId(badgeSetList.get(i).getId());
                pastBadgeSetList.add(badgesResponse);
            }
        }

        // Example: sets ending yesterday, next week and next month become next week, next month,
        // yesterday in orderedBadgeSetList.
        Collections.sort(futureBadgeSetList, new CustomComparator());
        Collections.sort(pastBadgeSetList, new CustomComparator());

        for (int i = 0; i < pastBadgeSetList.size(); i++) {
            Log.e("past ", "past date " + pastBadgeSetList.get(i).getEndDate());
        }

        for (int i = 0; i < futureBadgeSetList.size(); i++) {
            Log.e("future ", "future date " + futureBadgeSetList.get(i).getEndDate());
        }

        // Future sets come first so that the set loaded first is the earliest one that has not yet
        // ended; past sets are used only when none are current.
        orderedBadgeSetList.addAll(futureBadgeSetList);
        orderedBadgeSetList.addAll(pastBadgeSetList);
    }

    /*Custom Comparator class to sort out the Badge Sets based on End Date*/
    public class CustomComparator implements Comparator<BadgesResponse> {
        @Override
        public int compare(BadgesResponse o1, BadgesResponse o2) {
            // Compares the raw end date strings as text, so the order follows string order rather
            // than the long values used for classification; a null end date throws a
            // NullPointerException during sorting.
            return o1.getEndDate().compareTo(o2.getEndDate());
        }
    }

    private void insertIntoDatabase(BadgesResponse badgesResponse) {
        TblBadgeSetDao tblBadgeSetDao = new TblBadgeSetDao();
        // Upsert keyed by set id: a new id is inserted, and an existing one is overwritten with
        // the latest server values.
        if (!tblBadgeSetDao.isRecordExists(badgesResponse.getId())) {
            tblBadgeSetDao.insertData(badgesResponse);
        } else {
            tblBadgeSetDao.updateData(badgesResponse);
        }
    }

    /*API call to get badges according to SET Id*/
    public void callBadgesApi(int setId, String setName) {
        // Closes the set picker from openDialog if it is open, so loading a set ends the picking.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Remembered so that the next picker opens with this set passed to its adapter.
        intSetId = setId;
        tvBadgeSet.setText(setName);
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            GamificationBadgesRequest gamificationBadgesRequest = new GamificationBadgesRequest();
            gamificationBadgesRequest.setUserName(CurrentUserDetails.getUserName());
            gamificationBadgesRequest.setUserId(CurrentUserDetails.getUserId());
            gamificationBadgesRequest.setProjectId(CurrentUserDetails.getProjectId());
            // The set id is the only field that differs from the set request, and it selects which
            // groups the server returns.
            gamificationBadgesRequest.setSetId(setId);

            Log.e(TAG, "Request Badges 2 - " + new Gson().toJson(gamificationBadgesRequest));
            Gac.getInstance().getApiClient().getUserBadges(gamificationBadgesRequest)
                    .enqueue(new Callback<CommonResponse<BadgesResponse>>() {
                @Override
                public void onResponse(Call<CommonResponse<BadgesResponse>> call, Response<CommonResponse<BadgesResponse>> response) {
                    dismissLoadingDialog();
                    if (badgeList.size() > 0) {
                        badgeList.clear();
                    }
                    if (response.body() != null && response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS") && response.body().getResponseData() != null) {
                        Log.e(TAG, "success badges " + new Gson().toJson(response.body().toString()));
                        if (response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                            rvBadges.setVisibility(View.VISIBLE);
                            tvNoDataFound.setVisibility(View.GONE);
                            badgeList.addAll(response.body().getResponseData());
                            // A new adapter is built on every response instead of notifying the
                            // old one, so the list always reflects the latest badgeList.
                            badgesAdapter = new BadgesAdapter(mContext, badgeList);
                            rvBadges.setAdapter(badgesAdapter);

                            // For each group, its badge list is stored together with the group's
                            // set id, id, name and image storage directory.
                            for (int i = 0; i < response.body().getResponseData().size(); i++) {
                                insertBadgesIntoDataBase(response.body().getResponseData().get(i).getUserBadges(), response.body().getResponseData().get(i).getSetId(), response.body().getResponseData().get(i).getId(), response.body().getResponseData().get(i).getGroupName(), response.body().getResponseData().get(i).getImageStorageDir());
                            }
                        } else {
                            tvNoDataFound.setText(getString(R.string.no_data_present));
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            rvBadges.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse<BadgesResponse>> call, Throwable t) {
                    call.cancel();
                    dismissLoadingDialog();
                    tvNoDataFound.setText(getString(R.string.network_connection_error_message));
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    rvBadges.setVisibility(View.GONE);
                    Log.e(TAG, "failure " + t.getMessage());
                }
            });
        } else {
            // Offline, the groups cached for this set replace badgeList. An empty result shows an
            // empty list without the no-data message.
            badgeList = new TblBadgeDao().fetchGroups(setId);
            badgesAdapter = new BadgesAdapter(mContext, badgeList);
            rvBadges.setAdapter(badgesAdapter);
        }
    }

    private void insertBadgesIntoDataBase(List<Badges> badgesList, int setId, int groupId, String groupName, String imageStorageDir) {
        if (badgesList != null && badgesList.size() >= 1) {
            for (int j = 0; j < badgesList.size(); j++) {
                TblBadgeDao tblBadgeDao = new TblBadgeDao();
                // The key is set id plus each badge's own group id and badge id, but the insert
                // and update calls pass the groupId argument from the enclosing group.
                if (!tblBadgeDao.isRecordExists(setId, badgesList.get(j).getBadgeGroupId(), badgesList.get(j).getBadgeId())) {
                    tblBadgeDao.insertData(badgesList.get(j), setId, groupId, groupName, imageStorageDir);
                } else {
                    tblBadgeDao.updateData(badgesList.get(j), setId, groupId, groupName, imageStorageDir);
                }
            }
        } else {
            /*If Badges are not present in the Group then inserting only Group data*/
            TblBadgeDao tblBadgeDao = new TblBadgeDao();
            Badges badges = new Badges();
            // A group with no badges is stored as a single row keyed with badge id 0, built from
            // an empty Badges object so that the group name and image directory are still cached
            // offline.
            if (!tblBadgeDao.isRecordExists(setId, groupId, 0)) {
                tblBadgeDao.insertData(badges, setId, groupId, groupName, imageStorageDir);
            } else {
                tblBadgeDao.updateData(badges, setId, groupId, groupName, imageStorageDir);
            }
        }
    }

    /*Method to open badges dialog*/
    private void openDialog(int setId) {
        // A new dialog is built on every open and kept in the field, so callBadgesApi can dismiss
        // it when a set is loaded.
        dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.dialog_badges, null);
        dialog.setContentView(dialogView);
        // The title text comes from the badge set label stored in the projects table, wrapped in
        // bold coloured HTML.
        dialog.setTitle(Html.fromHtml("<b><font color='#2B91E1'>" + new TblProjectsDao().fetchBadgeSetLabel() + "</font></b>"));
        // Back presses and outside touches do not close it; only the cancel view or a
        // callBadgesApi call does.
        dialog.setCancelable(false);

        final TextView tvSave;
        TextView tvCancel;
        tvSave = dialog.findViewById(R.id.iv_save);
        tvCancel = dialog.findViewById(R.id.iv_cancel);
        RecyclerView rvList = dialog.findViewById(R.id.rl_ordered_quantity);

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shares orderedBadgeSetList itself, in the same current-then-past order used to
        // pick the first set.
        BadgeSetAdapter mAdapter = new BadgeSetAdapter(mContext, orderedBadgeSetList, setId);
        rvList.setAdapter(mAdapter);

        // The save view is hidden, so the dialog offers only the set list and cancel.
        tvSave.setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
