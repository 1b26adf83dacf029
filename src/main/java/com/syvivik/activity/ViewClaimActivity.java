/*
 * Shows one expense claim fetched from the server by the claim code passed in the launching
 * intent, and lets the user search, preview and download its sub-claim attachments. onCreate binds
 * the views, then getClaimDetails sends the request behind a blocking progress dialog. A
 * successful response fills both sub-claim lists, and setUpInformation then fills the header,
 * toggles the approval sections and attaches the adapter. Search refilters the list the adapter
 * holds, so it has an effect only after that adapter exists. Attachment taps come back through
 * onViewAttachmentsListener: images open in a dialog and other files go to the system download
 * manager.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvivik.Interface.ISubClaimInterface;
import com.syvivik.R;
import com.syvivik.adapter.AddSubClaimAdapter;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimDocsModel;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.request.ViewClaimBaseModel;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewClaimRequestModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewClaimActivity extends BaseActivity implements ISubClaimInterface {

    /**
     * Starts as an empty model and is replaced by the server's response data before
     * setUpInformation reads it.
     */
    private ViewClaimRequestModel claimRequestModel;
    private TextView textClaimCode;
    private TextView textExpenseMonth;
    private TextView textClaimDate;
    private TextView textClaimStatus;
    private TextView textClaimAmount;
    private TextView textApproval;
    private TextView textApprovedAmount;
    private TextView textApprovalRemarks;
    private AddSubClaimAdapter subClaimAdapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout layoutApprovedAmt;
    private LinearLayout layoutApprovalRemarks;
    private RecyclerView recyclerViewSubClaims;
    private LinearLayout layoutApproval;
    /**
     * Every sub-claim from the response, kept intact so each search can rebuild the filtered list
     * from it.
     */
    private List<SubClaimRequestModel> subClaimModelList;
    /**
     * The adapter gets this exact list instance, so search results shown on screen come from
     * clearing and refilling it in place rather than from replacing it.
     */
    private List<SubClaimRequestModel> filteredSubClaimModelList;
    private ProgressDialog progressDialog;
    private ActionBar actionBar;
    private Context context;

    /**
     * Also resets the data fields, so the lists start empty and the adapter is null until data
     * arrives.
     */
    private void findViews() {
        textClaimCode = findViewById(R.id.text_claim_code);
        textExpenseMonth = findViewById(R.id.text_expense_month);
        textClaimDate = findViewById(R.id.text_claim_date);
        textClaimStatus = findViewById(R.id.text_claim_status);
        textClaimAmount = findViewById(R.id.text_claim_amount);
        textApproval = findViewById(R.id.text_approval);
        textApprovedAmount = findViewById(R.id.text_approved_amount);
        textApprovalRemarks = findViewById(R.id.text_approval_remarks);
        recyclerViewSubClaims = findViewById(R.id.recycler_view_sub_claims);
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovedAmt = findViewById(R.id.layout_approved_amt);
        layoutApprovalRemarks = findViewById(R.id.layout_approval_remarkss);
        claimRequestModel = new ViewClaimRequestModel();
        layoutManager = new LinearLayoutManager(this);
        subClaimAdapter = null;
        subClaimModelList = new ArrayList<>();
        filteredSubClaimModelList = new ArrayList<>();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.claim_view_and_edit_search_menu, menu);
        MenuItem.OnActionExpandListener onActionExpandListener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        };
        SearchView searchView = (SearchView) menu.findItem(R.id.search_claim).getActionView();
        ImageView icon = searchView.findViewById(R.id.search_button);
        icon.setImageResource(R.drawable.ic_search);
        menu.findItem(R.id.search_claim).setOnActionExpandListener(onActionExpandListener);
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching is a case-insensitive substring test on the expense name. An empty
                // query matches every item, so clearing the search restores the full list.
                filteredSubClaimModelList.clear();
                for (SubClaimRequestModel subClaimModel : subClaimModelList) {
                    if (subClaimModel.getExpenseName().toLowerCase().contains(newText.toLowerCase())) {
                        filteredSubClaimModelList.add(subClaimModel);
                    }
                }
                // The adapter only exists once the claim details have been loaded
                if (subClaimAdapter != null) {
                    // The adapter is told the query as well as the changed data, which it receives
                    // through setSearchedText.
                    subClaimAdapter.setSearchedText(newText);
                    subClaimAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_claim);
        findViews();
        context = this;
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // A missing extra falls back to 0 for both the claim code and the policy id.
        int claimCode = intent.getIntExtra("claimCode", 0);
        int policyId = intent.getIntExtra("policyId", 0);
        getClaimDetails(claimCode, policyId);
    }

    /**
     * Builds the request from the signed-in user's id, name and project plus the given claim code
     * and app version. It only calls the server when a network is available. Otherwise it shows a
     * toast and the screen keeps its empty views.
     */
    private void getClaimDetails(int claimCode, int policyId) {
        ViewClaimBaseModel viewClaimBaseModel = new ViewClaimBaseModel();
        viewClaimBaseModel.setUserId(CurrentUserDetails.getUserId());
        viewClaimBaseModel.setUserName(CurrentUserDetails.getUserName());
        viewClaimBaseModel.setProjectId(CurrentUserDetails.getProjectId());
        viewClaimBaseModel.setClaimCode(claimCode);
        viewClaimBaseModel.setAppVersion(Gac.getInstance().appVersion());
        if (Gac.getInstance().isNetworkAvailable()) {
            // The dialog is shown before the call is queued, and both callbacks dismiss it first,
            // so it never outlives the request.
            showLoadingDialog();
            Call<AbstractBaseResponse<ViewClaimRequestModel>> viewClaimRequestModelCall =
                    Gac.getInstance().getApiClient().viewClaimRequest(viewClaimBaseModel);
            viewClaimRequestModelCall.enqueue(new Callback<AbstractBaseResponse<ViewClaimRequestModel>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<ViewClaimRequestModel>> call, Response<AbstractBaseResponse<ViewClaimRequestModel>> response) {
                    dismissLoadingDialog();
                    // An empty body or missing response data is treated the same as "no data" and
                    // leaves the lists and views untouched.
                    if (response.body() != null && response.body().getResponseData() != null) {
                        claimRequestModel = response.body().getResponseData();
                        // Both lists receive the same items, so before any search the filtered
                        // list equals the full list.
                        filteredSubClaimModelList.addAll(claimRequestModel.getSubClaimModelList());
                        subClaimModelList.addAll(claimRequestModel.getSubClaimModelList());
                        setUpInformation();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_data_present), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<ViewClaimRequestModel>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.network_connection_error_message), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the header from claimRequestModel, picks which approval rows to show from the status,
     * and only then creates the adapter, which the search callback depends on.
     */
    private void setUpInformation() {
        String claimStatusStr;
        //0 pending, 1 approved, otherwise rejected
        if (claimRequestModel.getClaimStatus() == 0) {
            claimStatusStr = getString(R.string._pending);
        } else if (claimRequestModel.getClaimStatus() == 1) {
            claimStatusStr = getString(R.string.approved);
        } else {
            claimStatusStr = getString(R.string.rejected);
        }
        textExpenseMonth.setText(claimRequestModel.getExpenseMonth());
        // The claim amount view is set here and again below, and the later call decides the text
        // on screen.
        textClaimAmount.setText(claimRequestModel.getApprovedAmount() + " ");
        // The claim code is shown with a "C" prefix, so code 42 is displayed as "C42".
        textClaimCode.setText("C" + claimRequestModel.getClaimCode());
        textClaimDate.setText(claimRequestModel.getClaimDate());
        textClaimStatus.setText(claimStatusStr);
        textClaimAmount.setText(claimRequestModel.getClaimAmount() + "");
        // Chooses the branch by comparing the status text with the resource strings, which matches
        // the numeric mapping above.
        if (claimStatusStr.equals(getString(R.string.approved))) {
            // Shows the approval text without its last character, so "abc," displays as "abc". The
            // text must hold at least one character, or substring throws.
            textApproval.setText(claimRequestModel.getApproval().substring(0, claimRequestModel.getApproval().length() - 1));
            textApprovedAmount.setText(claimRequestModel.getApprovedAmount() + "");
            layoutApprovalRemarks.setVisibility(View.GONE);
        } else if (claimStatusStr.equals(getString(R.string._pending))) {
            layoutApproval.setVisibility(View.GONE);
            layoutApprovalRemarks.setVisibility(View.GONE);
            layoutApprovedAmt.setVisibility(View.GONE);
        } else {
            layoutApproval.setVisibility(View.GONE);
            layoutApprovedAmt.setVisibility(View.GONE);
            layoutApprovalRemarks.setVisibility(View.VISIBLE);
            // Rejection comments pass through CommonUtil.unicodeToString before display, and a
            // null comment shows "NA".
            String remarks = (claimRequestModel.getComments() != null ?
                    CommonUtil.unicodeToString(claimRequestModel.getComments()) : "NA");
            textApprovalRemarks.setText(remarks);
        }
        // The adapter is given the filtered list and the "expenseHeadList" parcelable extra from
        // the launching intent.
        subClaimAdapter = new AddSubClaimAdapter(this, filteredSubClaimModelList,
                getIntent().getParcelableArrayListExtra("expenseHeadList"),
                false, false,
                "");
        recyclerViewSubClaims.setAdapter(subClaimAdapter);
        recyclerViewSubClaims.setLayoutManager(layoutManager);
    }

    /**
     * Any exception raised while checking or dismissing the dialog is printed and swallowed, so a
     * failed dismiss cannot crash the response callback.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ill) {
            ill.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void showLoadingDialog() {
        // The dialog is not cancelable, so the user cannot dismiss it while the request runs.
        progressDialog = ProgressDialog.show(this, null,
                getString(R.string.processing),
                false, false);
    }

    @Override
    public void onViewAttachmentsListener(SubClaimDocsModel subClaimDocsModel) {
        String photoFile = subClaimDocsModel.getFileName();
        Uri downloadFileUri = Uri.parse(photoFile);
        // The extension test is a case-sensitive substring match anywhere in the name. For
        // example, "photo.PNG" goes to the download branch, while "a.jpg.pdf" opens the image
        // preview.
        if (photoFile.contains(".jpeg") || photoFile.contains(".jpg") || photoFile.contains(".png")) {
            //show image dialog
            AlertDialog alertDialog = createImageDialogue(photoFile);
            alertDialog.show();
        } else {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(downloadFileUri);
            // The download may use either Wi-Fi or mobile data, and its notification stays visible
            // after it completes.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE);
            request.setTitle(getString(R.string.data_download));
            request.setDescription(getString(R.string.downloading_file));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The saved name is "Claim File" plus the text from the last dot of the URL path's
            // final segment. For example, "x/report.pdf" becomes "Claim File.pdf". Without a dot
            // there, no extension is added.
            String lastSegment = downloadFileUri.getLastPathSegment();
            String extension = (lastSegment != null && lastSegment.contains(".")) ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    "Claim File" + extension);
            downloadManager.enqueue(request);
        }
    }

    /**
     * Builds, but does not show, a dialog that loads the image at the given URI into its preview.
     * The progress bar is hidden from the start and in every path below.
     */
    private AlertDialog createImageDialogue(String imageFileUri) {
        AlertDialog dialogBox;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.image));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogImageView = inflater.inflate(R.layout.image_dialog, null);
        final ImageView fileUriImageView = dialogImageView.findViewById(R.id.preview_image_view);
        final ProgressBar progressBar = dialogImageView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        if (Gac.getInstance().isNetworkAvailable()) {
            // Glide loads the image asynchronously after the dialog is returned, so the image
            // appears once the load finishes.
            Glide.with(this)
                    .load(imageFileUri)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(ViewClaimActivity.this, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                            // Returning false lets Glide still apply its normal error handling to
                            // the target after the toast.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide place the loaded drawable into the image
                            // view as usual.
                            return false;
                        }
                    })
                    .into(fileUriImageView);
        } else {
            // When offline, no load is attempted, but the dialog is still built and shown with an
            // empty preview.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
        }
        builder.setView(dialogImageView);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBox = builder.create();
        return dialogBox;
    }

    @Override
    public void onEditListener(SubClaimRequestModel subClaimRequestModel) {

    }

    @Override
    public void onDeleteListener(SubClaimRequestModel subClaimRequestModel) {

    }
}
