/*
 * Shows the current user's leave history in a list and cancels a leave when its row is swiped
 * left. onCreate binds the views and then requests the history. Each returned record is added to
 * leavesHistoryList, which the adapter shows, and its from and to dates go into fromToDateLeaves,
 * which the add-leave menu item passes to CreateLeaveActivity. A swipe copies the row's fields
 * into the deleted* fields, removes the row and asks for confirmation, and callCancelApi builds
 * its request from those fields. A failed or declined cancel puts the saved row back at its old
 * position.
 */
package com.syvivik.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.LeavesManagementAdapter;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.CancelLeaveRequest;
import com.syvivik.model.LeavesHistoryModel;
import com.syvivik.util.DateUtil;
import com.syvivik.util.helper.SwipeToDeleteCallback;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.LeavesHistoryDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the listener of the swipe callback built in onCreate, so onSwiped runs for each
 * left swipe on a row.
 */
public class LeaveManagementActivity extends AppCompatActivity implements SwipeToDeleteCallback.RecyclerItemTouchHelperListener {

    private ImageView arrowView;
    /**
     * Holds the result of the last swipe's date comparison and is read only for its sign: a
     * negative value means the leave's from date is before the current date.
     */
    private  long dif=0;
    private RecyclerView appliedLeavesRV;
    private LinearLayout parentView;
    private ProgressDialog progressDialog;
    private Context mContext;
    private static final String TAG = LeaveManagementActivity.class.getSimpleName();
    private List<LeavesHistoryDataResponse> leavesHistoryList;
    /**
     * Maps each loaded leave's from date to its to date. A later record with the same from date
     * replaces the earlier record's to date.
     */
    private HashMap<String,String> fromToDateLeaves;
    private LeavesHistoryModel leavesHistoryRequest;

    private TextView noLeavesMsg;
    /**
     * The deleted* fields are copied from the swiped row in onSwiped and read later by
     * callCancelApi and the restore calls. A second swipe before the first request ends overwrites
     * them.
     */
    private int deletedHistoryId,deletedItemPosition;

    private int deletedNextPageIndex,deletedLeaveTypeId;
    private String deletedFromDate, deletedToDate,deletedComments;
    private double deletedNoOfLeaves;
    private LeavesHistoryDataResponse deletedItem;

    /**
     * Created only when a history response carries at least one record, so it stays null until
     * then.
     */
    private LeavesManagementAdapter leavesManagmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applied_leaves_layout);

        mContext = this;



        // Replaces the default title bar with a custom layout; getIds looks up that layout's arrow
        // view.
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_leaves_history);
        // getIds must run before callApi, because callApi uses the list, the map and the views
        // that getIds creates.
        getIds();
        callApi();
        // The drag directions are 0 and the swipe direction is LEFT, so rows can't be dragged and
        // can only be swiped left.
        SwipeToDeleteCallback swipeToDeleteCallback=new SwipeToDeleteCallback(0,ItemTouchHelper.LEFT,this);
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(appliedLeavesRV);
    }

    private void callApi(){
        // Always asks for the first page (index 0); no later page is requested here.
        leavesHistoryRequest = new LeavesHistoryModel();
        leavesHistoryRequest.setUserId(CurrentUserDetails.getUserId());
        leavesHistoryRequest.setUserName(CurrentUserDetails.getUserName());
        leavesHistoryRequest.setProjectId(CurrentUserDetails.getProjectId());
        leavesHistoryRequest.setNextPageIndex(0);

        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            Gac.getInstance().getApiClient().fetchHistory(leavesHistoryRequest)
                    .enqueue(new Callback<AbstractBaseResponse<List<LeavesHistoryDataResponse>>>() {
                        @Override
                        public void onResponse(Call<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> call, Response<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> response) {

                            // Runs for any HTTP status. A missing body, null data or an empty list
                            // leaves the list and the views as they were.
                            dismissLoadingDialog();
                            if (response.body() != null && response.body().getResponseData() != null
                                    && response.body().getResponseData().size() > 0) {

                                // Records are appended in the order the server sent them, and each
                                // record's from date is its map key.
                                for (LeavesHistoryDataResponse appliedLeavesHistory : response.body().getResponseData()) {
                                    leavesHistoryList.add(appliedLeavesHistory);
                                    fromToDateLeaves.put(appliedLeavesHistory.getFormDate(),appliedLeavesHistory.getToDate());
                                }
                                // A leave is cancelled by a swipe on this screen, so a tap on a row opens nothing.
                                leavesManagmentAdapter = new LeavesManagementAdapter(mContext, leavesHistoryList, new LeavesManagementAdapter.OnItemClickListener() {
                                    @Override
                                    public void OnItemClick(int position) {
                                    }
                                });
                                appliedLeavesRV.setAdapter(leavesManagmentAdapter);
                                // After the loop the list holds at least the returned records, so
                                // this branch shows the list and hides the empty-state message.
                                if (leavesHistoryList.size() > 0) {
                                    appliedLeavesRV.setVisibility(View.VISIBLE);
                                    noLeavesMsg.setVisibility(View.GONE);
                                }
                                else{
                                    appliedLeavesRV.setVisibility(View.GONE);
                                    noLeavesMsg.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> call, Throwable t) {
                            dismissLoadingDialog();
                            Log.e(TAG, "error" + t.toString());
                        }
                    });
        }
        else{
            dismissLoadingDialog();
            // The snackbar is attached to parentView, the root view found in getIds.
            Gac.getInstance().showSnackBarMessage("Something went wrong",parentView);
        }

        // Runs right after the request is queued and before any response arrives. On the first
        // call the list is still empty, so the empty-state message shows until onResponse swaps
        // the views.
        if (leavesHistoryList.size() > 0) {
            appliedLeavesRV.setVisibility(View.VISIBLE);
            noLeavesMsg.setVisibility(View.GONE);
        }
        else{
            appliedLeavesRV.setVisibility(View.GONE);
            noLeavesMsg.setVisibility(View.VISIBLE);
        }

    }


    private void getIds() {

        appliedLeavesRV = (RecyclerView) findViewById(R.id.rv_applied_leaves);
        parentView=(LinearLayout)findViewById(R.id.parent_view);
        leavesHistoryList =new ArrayList<>();
        fromToDateLeaves= new HashMap<>();
        arrowView=(ImageView)findViewById(R.id.arrow);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        appliedLeavesRV.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        appliedLeavesRV.setNestedScrollingEnabled(false);
        noLeavesMsg=(TextView)findViewById(R.id.no_leaves_tv_msg);

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow in the custom action bar closes this screen.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_applied_leaves, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add-leave item opens CreateLeaveActivity with the from-to date map and then
        // finishes, so this screen is not on the back stack behind it.
        if (item.getItemId() == R.id.add_leave) {
            Intent addLeavesIntent = new Intent(this, CreateLeaveActivity.class);
            // HashMap is Serializable, so the map travels as a serializable extra.
            addLeavesIntent.putExtra("LEAVES",fromToDateLeaves);
            startActivity(addLeavesIntent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void callCancelApi(){
        // Without network nothing is sent; the row is put back and a message is shown.
        if (Gac.getInstance().isNetworkAvailable()){
            showLoadingDialog();
            // Apart from the user details, every field comes from the deleted* fields set in
            // onSwiped.
            final CancelLeaveRequest request= new CancelLeaveRequest();
            request.setUserId(CurrentUserDetails.getUserId());
            request.setUserName(CurrentUserDetails.getUserName());
            request.setProjectId(CurrentUserDetails.getProjectId());
            request.setNextPageIndex(deletedNextPageIndex);
            request.setFromDate(deletedFromDate);
            request.setToDate(deletedToDate);
            request.setLeaveForNumberOfDays(deletedNoOfLeaves);
            request.setComments(deletedComments);
            request.setLeaveHistoryId(deletedHistoryId);
            request.setLeaveTypeId(deletedLeaveTypeId);


            Gac.getInstance().getApiClient().cancelLeave(request).enqueue(new Callback<AbstractBaseResponse<String>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<String>> call, Response<AbstractBaseResponse<String>> response) {
                    dismissLoadingDialog();
                    // Success needs a body whose status code is 200. Any other code, or an HTTP
                    // error that Retrofit delivers with a null body, restores the row.
                    if (response.body() != null && response.body().getStatusCode() == 200) {

                        Toast.makeText(LeaveManagementActivity.this, "Leave cancelled successfullly.", Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(LeaveManagementActivity.this, "There was an error while cancelling leave.", Toast.LENGTH_SHORT).show();
                        // The row goes back at the index saved in onSwiped.
                        leavesManagmentAdapter.restoreItem(deletedItem, deletedItemPosition);
                    }
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<String>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(LeaveManagementActivity.this, "There was an error while cancelling leave", Toast.LENGTH_SHORT).show();
                    leavesManagmentAdapter.restoreItem(deletedItem, deletedItemPosition);

                }
            });
        }
        else{
            leavesManagmentAdapter.restoreItem(deletedItem, deletedItemPosition);
            Gac.getInstance().showSnackBarMessage("Something went wrong",parentView);
        }
    }

    private void showLoadingDialog() {
        // The dialog can't be cancelled by touch or back, so it stays up until
        // dismissLoadingDialog runs.
        progressDialog = ProgressDialog.show(mContext, null, getString(R.string.fetching), false, false);
    }

    private void dismissLoadingDialog() {
        // Dismissing can throw if the window is gone. Errors are only printed, and the field is
        // cleared either way so the next show starts fresh.
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }



    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {
        // Dates are compared as yyyyMMdd numbers; only leaves starting today or later can be cancelled
        dif=differenceTwoDates(DateUtil.getCurrntDate(),Long.parseLong(leavesHistoryList.get(position).getFormDate().replace("-","")));
        // These copies outlive the row's removal below, so the cancel request and the restore
        // still have the row's data.
        deletedItemPosition=position;
        deletedFromDate=leavesHistoryList.get(position).getFormDate();
        deletedToDate=leavesHistoryList.get(position).getToDate();
        deletedNoOfLeaves=leavesHistoryList.get(position).getLeaveForNumberOfDays();
        deletedComments=leavesHistoryList.get(position).getComments();
        deletedHistoryId= leavesHistoryList.get(position).getLeaveHistoyId();
        deletedNextPageIndex=leavesHistoryList.get(position).getNextPageIndex();
        deletedLeaveTypeId=leavesHistoryList.get(position).getLeaveTypeId();

        // A leave that started before today is only redrawn in place.
        if(dif>=0){
            // The index is read before removeItem, so Cancel restores the row at the place it was
            // swiped from.
            final int deletedIndex = viewHolder.getAdapterPosition();
            final LeavesHistoryDataResponse item=leavesHistoryList.get(viewHolder.getAdapterPosition());
            deletedItem=item;
            // The row is removed before the user confirms; the Cancel button or a failed request restores it.
            leavesManagmentAdapter.removeItem(viewHolder.getAdapterPosition());

            AlertDialog.Builder mBuilder =new AlertDialog.Builder(this);
            mBuilder.setMessage("Do you want to cancel this leave?");
            // The user must pick a button, because only the buttons decide whether the row is
            // restored or the cancel request is sent.
            mBuilder.setCancelable(false);

            mBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The row stays removed unless the request fails; the request is built from the fields captured at
                    // swipe time.
                    callCancelApi();
                }
            });
            mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    // Uses the locals captured for this swipe, not the deleted* fields, which a
                    // later swipe could overwrite.
                    leavesManagmentAdapter.restoreItem(item,deletedIndex);
                }
            });

            AlertDialog dialog=mBuilder.create();
            dialog.show();
        }
        else{
            // Redraws the row, which undoes the swipe and shows the row again.
            leavesManagmentAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Plain subtraction of the two numbers. With yyyyMMdd values the sign is right, but the result
     * is not a day count across month or year boundaries: from the last day of a 31-day month to
     * the first of the next gives 70.
     */
    private long differenceTwoDates(long control, long date){
        return date-control;
    }
}
