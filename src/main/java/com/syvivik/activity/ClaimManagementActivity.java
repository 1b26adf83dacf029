/*
 * Shows the current user's requested claims in a list, with an optional date range filter, and
 * sends each add, edit, view and cancel action to its own screen or server call. Each resume loads
 * in a fixed order: the assigned policy first, then the full claims list, so the adapter gets the
 * policy from the same reload. The policy held in viewPolicyModel controls adding and editing, and
 * it supplies the extras passed to the other screens. Two progress dialogs take turns, one for
 * each request in that chain, and dismissLoadingDialog closes whichever one it finds showing. A
 * filter request replaces only the displayed list, so turning the filter off brings back the full
 * one.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.Interface.IClaimInterface;
import com.syvivik.R;
import com.syvivik.adapter.RequestedClaimsListAdapter;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.BaseRequest;
import com.syvivik.webservice.apimodel.claimManagement.request.ViewClaimBaseModel;
import com.syvivik.webservice.apimodel.claimManagement.response.DistanceTravelledByExpenseMonthModel;
import com.syvivik.webservice.apimodel.claimManagement.response.RequestedClaimsResponse;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewPolicyResponseModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the list of Requested Claims along with Policy details
 *
 */
public class ClaimManagementActivity extends BaseActivity implements IClaimInterface {



    private ArrayList<Integer> integerList = new ArrayList<>();

    private Calendar claimDate,mCurrentDate,fromDate,toDate;

    private RecyclerView recyclerViewClaimRequests;

    private RequestedClaimsListAdapter claimsListAdapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Dialog shown by showLoadingDialog(1), used by the policy fetch, the date filter request and
     * claim cancellation.
     */
    private ProgressDialog progressDialogOne ;

    /**
     * Dialog shown by showLoadingDialog(2), used only by the claims list fetch that follows the
     * policy response, so the two chained loads never share a dialog.
     */
    private ProgressDialog progressDialogTwo;

    /**
     * Null until a policy response with data arrives, and reset to null at the start of every
     * reload; null means no policy, which blocks adding and editing claims.
     */
    private ViewPolicyResponseModel viewPolicyModel;

    /**
     * requestedClaimsList is the full list from the server and filteredList is the one handed to
     * the adapter; after a full fetch both refer to the same list object, while a filter response
     * replaces only filteredList.
     */
    private List<RequestedClaimsResponse> requestedClaimsList, filteredList;

    private TextView textFromDate,textToDate,txtBtnShow;

    private LinearLayout linearLayoutDate;

    /**
     * This and km are copied from the policy response; a reload that returns no policy leaves the
     * previous values in place.
     */
    private List<DistanceTravelledByExpenseMonthModel> distanceTravelledByExpenseMonthModels;

    private double km;

    /**
     * Must run before the adapter is built in onCreate, because it creates the empty list the
     * adapter is given and the layout manager it is attached to.
     */
    private void findViews() {

        recyclerViewClaimRequests = findViewById(R.id.recycler_view_claim_requests);
        linearLayoutManager = new LinearLayoutManager(this);
        viewPolicyModel = null;
        requestedClaimsList = new ArrayList<>();
        filteredList = new ArrayList<>();
        textFromDate=findViewById(R.id.from_date);
        textToDate=findViewById(R.id.to_date);
        linearLayoutDate=findViewById(R.id.llDate);
        txtBtnShow=findViewById(R.id.btn_show);

    }

    /**
     * Every full reload goes through here; the policy call in turn starts the claims list call.
     */
    private void setUpData() {

       getPolicyListData();

    }


    /**
     * Both the from and to pickers open at the date this screen was created, read once from
     * mCurrentDate below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_management);
        findViews();
        claimsListAdapter = new RequestedClaimsListAdapter(this,filteredList);
        recyclerViewClaimRequests.setAdapter(claimsListAdapter);
        recyclerViewClaimRequests.setLayoutManager(linearLayoutManager);
        mCurrentDate = Calendar.getInstance();
        int year = mCurrentDate.get(Calendar.YEAR);
        int month = mCurrentDate.get(Calendar.MONTH);
        int day = mCurrentDate.get(Calendar.DAY_OF_MONTH);


        textFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog mDatePicker = new DatePickerDialog(ClaimManagementActivity.this,new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedMonth, int selectedDay) {

                            // DatePicker months start at zero, so one is added; month index 2 and
                            // day 7 give a label ending in -03-07, and this year-month-day text is
                            // what the filter request sends.
                            textFromDate.setText(selectedyear + "-" + String.format("%02d",(selectedMonth+1)) + "-" + String.format("%02d",selectedDay));
                            // Turns the label black again after the Show check may have marked it
                            // red.
                            textFromDate.setTextColor(Color.parseColor("#000000"));

                    }
                }, year, month, day);

                mDatePicker.show();
            }
        });



        textToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Picks the end of the range, in the same format as the from date.
                DatePickerDialog mDatePicker = new DatePickerDialog(ClaimManagementActivity.this,new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedMonth, int selectedDay) {

                        textToDate.setText(selectedyear + "-" + String.format("%02d",(selectedMonth+1)) + "-" + String.format("%02d",selectedDay));
                        textToDate.setTextColor(Color.parseColor("#000000"));

                    }
                }, year, month, day);

                mDatePicker.show();
            }
        });


        txtBtnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A label still equal to its placeholder means no date was picked; the from date
                // is checked first, so each tap shows at most one message.
                if (textFromDate.getText().toString().equals(getString(R.string.from_date))) {

                    Toast.makeText(ClaimManagementActivity.this, "Please Select From Date", Toast.LENGTH_SHORT).show();
                    textFromDate.setTextColor(Color.parseColor("#F90909"));

                }
                else if (textToDate.getText().toString().equals(getString(R.string.to_date))) {

                    Toast.makeText(ClaimManagementActivity.this, "Please Select To Date", Toast.LENGTH_SHORT).show();
                    textToDate.setTextColor(Color.parseColor("#F90909"));

                }
                else{
                    //call Api for Filtering Details Data
                    if (Gac.getInstance().isNetworkAvailable()) {
                        // A fresh list, so the filter never touches the full list held in
                        // requestedClaimsList.
                        filteredList=new ArrayList<>();
                        showLoadingDialog(1);
                        ViewClaimBaseModel viewExpenseRequestModel= new ViewClaimBaseModel();
                        viewExpenseRequestModel.setUserId(CurrentUserDetails.getUserId());
                        viewExpenseRequestModel.setUserName(CurrentUserDetails.getUserName());
                        viewExpenseRequestModel.setProjectId(CurrentUserDetails.getProjectId());
                        viewExpenseRequestModel.setClaimCode(0L);
                        // The labels are sent exactly as shown, in the year-month-day form set by
                        // the pickers.
                        viewExpenseRequestModel.setFromClaimDate(textFromDate.getText().toString());
                        viewExpenseRequestModel.setToClaimDate(textToDate.getText().toString());

                        Gac.getInstance().getApiClient().filterRequestedClaims(viewExpenseRequestModel).enqueue(new Callback<AbstractBaseResponse<List<RequestedClaimsResponse>>>() {
                            @Override
                            public void onResponse(Call<AbstractBaseResponse<List<RequestedClaimsResponse>>> call, Response<AbstractBaseResponse<List<RequestedClaimsResponse>>> response) {
                                dismissLoadingDialog();
                                AbstractBaseResponse<List<RequestedClaimsResponse>> responseData = response.body();
                                // On success only the displayed list changes; a null body or null
                                // data leaves the current list in place and shows a message.
                                if (responseData != null && responseData.getResponseData() != null) {
                                    filteredList = responseData.getResponseData();
                                    claimsListAdapter.setClaimsList(filteredList,viewPolicyModel);
                                    claimsListAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(getApplicationContext(), "No Data Present", Toast.LENGTH_LONG).show();
                                }

                            }

                            @Override
                            public void onFailure(Call<AbstractBaseResponse<List<RequestedClaimsResponse>>> call, Throwable t) {
                                dismissLoadingDialog();
                                Toast.makeText(getApplicationContext(), "No Data Present", Toast.LENGTH_LONG).show();

                            }
                        });


                    } else {
                        Toast.makeText(ClaimManagementActivity.this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
                    }
                }


            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_claim_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id){
            case R.id.add_claim:
                // Adding needs a loaded policy, because addNewClaimRequest reads its id and
                // settings without a null check.
                if(viewPolicyModel== null){
                    Toast.makeText(getApplicationContext(), getString(R.string.no_policy_assigned_unable_to_process), Toast.LENGTH_SHORT).show();
                }
                else {
                    addNewClaimRequest();
                }
                return true;

            case R.id.view_policy:
            showPolicyScreen();
            return true;

            case R.id.view_filter:
                // Shows or hides the date bar and Show button together; either way, both labels
                // reset to their placeholders and the full list is shown again, dropping any
                // filter result.
                if (linearLayoutDate.getVisibility() == View.VISIBLE) {
                    linearLayoutDate.setVisibility(View.GONE);
                    txtBtnShow.setVisibility(View.GONE);

                } else {
                    linearLayoutDate.setVisibility(View.VISIBLE);
                    txtBtnShow.setVisibility(View.VISIBLE);
                }

                textFromDate.setText(getString(R.string.from_date));
                textToDate.setText(getString(R.string.to_date));
                // Points the display back at the full list fetched in fetchRequestedClaimsList.
                filteredList = requestedClaimsList;
                claimsListAdapter.setClaimsList(filteredList,viewPolicyModel);
                claimsListAdapter.notifyDataSetChanged();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on each return from a screen this one starts, so after adding,
        // editing or viewing, the filter is hidden and reset and both lists load again.
        linearLayoutDate.setVisibility(View.GONE);
        txtBtnShow.setVisibility(View.GONE);
        textFromDate.setText(getString(R.string.from_date));
        textToDate.setText(getString(R.string.to_date));
        setUpData();
    }


    /**
     * Fetches the policy assigned to the user, then the requested claims list
     */
    private void getPolicyListData(){
        // Cleared first, so until the new policy arrives the add and edit actions behave as if no
        // policy is assigned.
        viewPolicyModel =null;
        if(Gac.getInstance().isNetworkAvailable()){
            // Dialog one; the response closes it before dialog two is shown for the claims list.
            showLoadingDialog(1);
            Gac.getInstance().getApiClient().getViewPolicyResponse(new BaseRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId())).enqueue(new Callback<AbstractBaseResponse<ViewPolicyResponseModel>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<ViewPolicyResponseModel>> call, Response<AbstractBaseResponse<ViewPolicyResponseModel>> response) {
                    dismissLoadingDialog();
                    // A screen closed meanwhile (a rotated one is made anew and loads again) does nothing more.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // A null body or null data keeps viewPolicyModel null, but the claims list is
                    // still fetched, so claims appear even without a policy.
                    if(response.body()!=null && response.body().getResponseData()!= null){
                        viewPolicyModel = response.body().getResponseData();
                        distanceTravelledByExpenseMonthModels=viewPolicyModel.getDistanceTravelledByExpenseMonth();
                        km=viewPolicyModel.getKmAllowed();
                    }else{
                        Toast.makeText(getApplicationContext(), getString(R.string.no_policy_assigned), Toast.LENGTH_LONG).show();
                    }

                    // Starting the claims call here chains the two calls; after onFailure below,
                    // the claims list is not fetched at all.
                    fetchRequestedClaimsList();
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<ViewPolicyResponseModel>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.no_policy_assigned), Toast.LENGTH_LONG).show();

                }
            });
        }else{
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * disMiss Loading Dialog
     */

    private void dismissLoadingDialog() {
        // Closes at most one dialog per call, checking dialog one first; in the reload chain the
        // policy response closes dialog one, and the later claims response finds it closed and
        // closes dialog two.
        try {
            if (progressDialogOne.isShowing()) {
                progressDialogOne.dismiss();

            } else if (progressDialogTwo.isShowing()) {
                progressDialogTwo.dismiss();
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * ShowLoading Dialog
     * @param i indicate the dialog id
     */
    private void showLoadingDialog(int i) {
        // Each call creates a new dialog and overwrites the field, so only the latest dialog with
        // a given number can be closed through that field.
        if(i == 1) {
            progressDialogOne = ProgressDialog.show(this, null, getString(R.string.processing), false, false);
        } else {
            progressDialogTwo = ProgressDialog.show(this, null,getString(R.string.processing), false, false);
        }

    }


    /**
     * Fetched requested Claims and display them to the user
     */
    private void fetchRequestedClaimsList() {
        // Both lists are emptied before the request; when they share one object, as after a full
        // fetch, the same list is cleared twice.
        requestedClaimsList.clear();
        filteredList.clear();
        if(Gac.getInstance().isNetworkAvailable()){
            // Dialog two, since this runs from the policy response that has just closed dialog
            // one.
            showLoadingDialog(2);
            Gac.getInstance().getApiClient().getRequestedClaimsList(new BaseRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId())).enqueue(new Callback<AbstractBaseResponse<List<RequestedClaimsResponse>>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<List<RequestedClaimsResponse>>> call, Response<AbstractBaseResponse<List<RequestedClaimsResponse>>> response) {
                    dismissLoadingDialog();
                    AbstractBaseResponse<List<RequestedClaimsResponse>> responseData = response.body();
                    if(responseData!=null && responseData.getResponseData() !=null){
                        // The same list becomes both the full list and the displayed list, so the
                        // sort below orders both, by the natural order of RequestedClaimsResponse.
                        requestedClaimsList = responseData.getResponseData();
                        filteredList = requestedClaimsList;
                        Collections.sort(filteredList);
                        claimsListAdapter.setClaimsList(filteredList,viewPolicyModel);
                        claimsListAdapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_data_present), Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<List<RequestedClaimsResponse>>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.network_connection_error_message), Toast.LENGTH_LONG).show();

                }
            });
        }else{
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the applicable Policy of the user
     */
    private void showPolicyScreen(){
        Intent myIntent = new Intent(this, ShowClaimPolicyActivity.class);
        // Without a policy, the screen opens with no extras.
        if(viewPolicyModel == null){
            startActivity(myIntent);
        }else {
            myIntent.putExtra("policy", viewPolicyModel.getPolicyName());
            myIntent.putExtra("approver", viewPolicyModel.getApproverName());
            // putParcelableArrayListExtra needs an ArrayList, so the expense heads list must be
            // one at run time, or this cast throws ClassCastException.
            myIntent.putParcelableArrayListExtra("MyList", (ArrayList<? extends Parcelable>) viewPolicyModel.getExpenseHeadsList());
            startActivity(myIntent);
        }
    }

    /**
     * Goes back to the previous screen
     * @param view the clicked view
     */
    public void onPressBack(View view){
        super.onBackPressed();
    }

    /**
     * Shows Add claim Screen to the user to add a new claim request
     */
    private void addNewClaimRequest(){
        // Called only with a non-null policy, which onOptionsItemSelected checks; the whole policy
        // is sent along with its id and the two settings.
        Intent myIntent = new Intent(this, AddNewClaimActivity.class);
        myIntent.putExtra("policyId",viewPolicyModel.getPolicyId());
        myIntent.putExtra("claimPolicy",viewPolicyModel);
        myIntent.putExtra("enableSubOrdinateField",viewPolicyModel.getEnableSubOrdinateField());
        myIntent.putExtra("showDirectReportees",viewPolicyModel.getShowDirectReportees());
        startActivity(myIntent);
    }

    /**
     * Shows Edit claim Screen to the user to edit the already created claim request
     * @param requestedClaim the claim to edit
     */
    @Override
    public void editClaim(RequestedClaimsResponse requestedClaim) {
        // Editing needs a policy; the same message covers both refusals.
        if(viewPolicyModel == null){
            Toast.makeText(getApplicationContext(), getString(R.string.cannot_be_edited_policy_has_been_expired), Toast.LENGTH_SHORT).show();
        }
        else{
            // A claim made under a policy other than the current one is refused, so only claims
            // under the current policy open for editing.
            if(requestedClaim.getClaimPolicyId()!= viewPolicyModel.getPolicyId()){
                Toast.makeText(getApplicationContext(), getString(R.string.cannot_be_edited_policy_has_been_expired), Toast.LENGTH_SHORT).show();
            }else{
                Intent myIntent = new Intent(this, EditClaimActivity.class);
                myIntent.putExtra("policyId",viewPolicyModel.getPolicyId());
                myIntent.putExtra("claimCode",requestedClaim.getClaimCode());
                myIntent.putExtra("claimStatus",requestedClaim.getClaimStatus());
                myIntent.putParcelableArrayListExtra("expenseHeadList", (ArrayList<? extends Parcelable>) viewPolicyModel.getExpenseHeadsList());
                myIntent.putExtra("claimPolicy",viewPolicyModel);
                myIntent.putExtra("enableSubOrdinateField",viewPolicyModel.getEnableSubOrdinateField());
                myIntent.putExtra("showDirectReportees",viewPolicyModel.getShowDirectReportees());
                startActivity(myIntent);
            }

        }

    }

    /**
     * Shows view claim Screen to the user to view the already placed claim request
     * @param requestedClaim the claim to view
     */
    @Override
    public void viewClaim(RequestedClaimsResponse requestedClaim) {
        // Unlike editing, viewing works without a policy: the claim's own policy id is sent, and
        // the policy settings and expense heads are added only when a policy is loaded.
        Intent myIntent = new Intent(this, ViewClaimActivity.class);
        if(viewPolicyModel != null){
            myIntent.putExtra("enableSubOrdinateField",viewPolicyModel.getEnableSubOrdinateField());
            myIntent.putExtra("showDirectReportees",viewPolicyModel.getShowDirectReportees());
        }
        myIntent.putExtra("policyId",requestedClaim.getClaimPolicyId());
        myIntent.putExtra("claimCode",requestedClaim.getClaimCode());
        if(viewPolicyModel != null){
            myIntent.putParcelableArrayListExtra("expenseHeadList", (ArrayList<? extends Parcelable>) viewPolicyModel.getExpenseHeadsList());
        }
        startActivity(myIntent);
    }

    /**
     * Cancels the already placed claim request
     * @param claimCode code of the claim to cancel
     */
    @Override
    public void cancelClaim(int claimCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ClaimManagementActivity.this);
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_cancel_request));
        // With cancelling turned off, the dialog closes only through Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.option_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        ViewClaimBaseModel viewClaimBaseModel = new ViewClaimBaseModel();
                        // Uses the claim code passed to cancelClaim, held by this listener until
                        // Yes is tapped.
                        viewClaimBaseModel.setClaimCode(claimCode);
                        viewClaimBaseModel.setUserId(CurrentUserDetails.getUserId());
                        viewClaimBaseModel.setProjectId(CurrentUserDetails.getProjectId());
                        viewClaimBaseModel.setUserName(CurrentUserDetails.getUserName());

                        if(Gac.getInstance().isNetworkAvailable()){
                            showLoadingDialog(1);
                            Gac.getInstance().getApiClient().cancelClaimRequest(viewClaimBaseModel).enqueue(new Callback<AbstractBaseResponse<Object>>() {
                                @Override
                                public void onResponse(Call<AbstractBaseResponse<Object>> call, Response<AbstractBaseResponse<Object>> response) {
                                    dismissLoadingDialog();
                                    // Only status code 200 counts as success; any other code or a
                                    // null body closes the dialog and shows nothing.
                                    if(response.body()!=null && response.body().getStatusCode() == 200L){
                                        Toast.makeText(getApplicationContext(), response.body().getStatusMessage(), Toast.LENGTH_SHORT).show();
                                        // Full reload, so the cancelled claim shows its new state
                                        // from the server; a screen closed meanwhile has none to do.
                                        if (!isFinishing() && !isDestroyed()) {
                                            setUpData();
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(Call<AbstractBaseResponse<Object>> call, Throwable t) {
                                    dismissLoadingDialog();
                                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_cancel_request), Toast.LENGTH_SHORT).show();

                                }
                            });

                        }else{
                            Toast.makeText(ClaimManagementActivity.this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
                        }
                    }
                });
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }
}
