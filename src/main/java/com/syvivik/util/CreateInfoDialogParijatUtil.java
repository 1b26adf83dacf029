/*
 * Shows a dialog with a store's customer credit and overdue figures, or returns the same profile
 * as text through a Flutter MethodChannel result. The identifier picks the mode. With 1,
 * createInfoDialogForParijat inflates and shows the dialog, keeps its views in fields and calls
 * fetchParijatToken; any other value skips the dialog and sends the API answer to the result. In
 * dialog mode the profile comes from the Retrofit API when online and is then saved through
 * ParijatCustomerProfileDao; offline, on failure or on an empty body, the profile stored for the
 * current project and store is shown instead. An identifier-1 fetch reads the dialog fields, so
 * createInfoDialogForParijat must run first.
 */
package com.syvivik.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvivik.R;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.ParijatCustomerProfileDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.StoreDetail;
import com.syvivik.webservice.apimodel.parijat.ParijatCustomerProfile;
import com.syvivik.webservice.apimodel.parijat.ParijatCustomerProfileRequest;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import io.flutter.plugin.common.MethodChannel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateInfoDialogParijatUtil {

    private final Context context;
    /**
     * Only read by checkHardCodeForParijat, to test the project name.
     */
    private final TblProjects project;
    /**
     * Used only by the non-dialog mode; the dialog mode takes the store code from the StoreDetail
     * instead.
     */
    private String clientStoreCode;
    private Dialog mDialog;
    private CircularProgressBar circularProgressBar;
    private LinearLayout linearLayout;
    private TextView textOkay;
    private TextView textDownload;
    /**
     * The last profile shown or returned. It is cleared at the start of each fetchParijatToken and
     * replaced by each callback.
     */
    private ParijatCustomerProfile parijatCustomerProfile;
    /**
     * 1 selects the dialog mode; any other value selects the Flutter result mode.
     */
    private int identifier;
    private static final String HARDCODE_STRING_PARIJAT = "parijat";

    public CreateInfoDialogParijatUtil(Context context, TblProjects project, String clientStoreCode, int identifier) {
        this.context = context;
        this.project = project;
        this.clientStoreCode = clientStoreCode;
        this.identifier = identifier;
    }

    /**
     * The info section starts hidden and is made visible only after a profile has been filled in.
     */
    public void createInfoDialogForParijat(StoreDetail storeDetail) {
        mDialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.layout_customer_details_parijat);
        linearLayout = (LinearLayout) mDialog.findViewById(R.id.ll_info);
        linearLayout.setVisibility(View.GONE);

        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();

        circularProgressBar = (CircularProgressBar) mDialog.findViewById(R.id.circular_progress_bar);
        textOkay = (TextView) mDialog.findViewById(R.id.ok_action);
        textDownload = (TextView) mDialog.findViewById(R.id.download_action);

        fetchParijatToken(storeDetail, null);
    }

    /**
     * result is only used when identifier is not 1; the dialog mode passes null.
     */
    public void fetchParijatToken(StoreDetail storeDetail, MethodChannel.Result result) {
        parijatCustomerProfile = null;

            if (identifier == 1) {
                if (CommonUtil.isNetworkAvailable(context)) {
                    showDialog(circularProgressBar);
                    fetchGetDistributorSalesCollectionAPI(circularProgressBar, mDialog, storeDetail, linearLayout, identifier, null);
                } else {
                    // When offline, a toast is shown and the profile saved for the current project
                    // and store, if any, is filled in.
                    Toast.makeText(context, "Network connection Error", Toast.LENGTH_SHORT).show();
                    ParijatCustomerProfileDao parijatCustomerProfileDao = new ParijatCustomerProfileDao();
                    // The existence check comes first so that the dialog is filled only when a
                    // stored profile exists.
                    if (parijatCustomerProfileDao.isDataAvailable(CurrentUserDetails.getProjectId(), storeDetail.getStoreId())) {
                        parijatCustomerProfile = parijatCustomerProfileDao.fetchCustomerProfile(CurrentUserDetails.getProjectId(), storeDetail.getStoreId());
                        updateParijatUI(parijatCustomerProfile, mDialog);
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Both listeners are set whether the data came from the network or not. Okay
                // closes the dialog; Download builds a PDF from the dialog for this store.
                textOkay.setOnClickListener(v -> mDialog.dismiss());

                textDownload.setOnClickListener(v -> {
                    CreatePdfUtil createPdfUtil = new CreatePdfUtil(context);
                    createPdfUtil.createPdfFile(mDialog, storeDetail);
                });

            } else {
                fetchGetDistributorSalesCollectionAPI(null, null, null, null, identifier, result);
            }
    }


    /**
     * In dialog mode the caller passes its own dialog views. In the other mode these arguments are
     * null and only result is used.
     */
    public void fetchGetDistributorSalesCollectionAPI(CircularProgressBar circularProgressBar, Dialog mDialog,
                                                      StoreDetail storeDetail, LinearLayout linearLayout, int identifier, MethodChannel.Result result) {

        if (identifier == 1) {
            if (CommonUtil.isNetworkAvailable(context)) {
                showDialog(circularProgressBar);
                // The request carries the client code from storeDetail.
                Call<ParijatCustomerProfile> responseCall = Gac.getInstance().getApiClient().getParijatCustProfile(new ParijatCustomerProfileRequest(storeDetail.getClientStoreCode()));

                responseCall.enqueue(new Callback<ParijatCustomerProfile>() {
                    @Override
                    public void onResponse(Call<ParijatCustomerProfile> call, Response<ParijatCustomerProfile> response) {
                        // The spinner is hidden before either outcome is handled.
                        hideDialog(circularProgressBar);
                        // Retrofit leaves body() null for a non-success HTTP status, so in that
                        // case the stored profile is shown.
                        if (response.body() != null) {
                            parijatCustomerProfile = response.body();
                            updateParijatUI(parijatCustomerProfile, mDialog);
                            // Saving the fresh profile lets the offline path in fetchParijatToken
                            // show it later.
                            saveParijatOrderInfo(response.body(), storeDetail.getStoreId());
                            linearLayout.setVisibility(View.VISIBLE);

                        } else {
                            ParijatCustomerProfileDao parijatCustomerProfileDao = new ParijatCustomerProfileDao();
                            parijatCustomerProfile = parijatCustomerProfileDao.fetchCustomerProfile(CurrentUserDetails.getProjectId(), storeDetail.getStoreId());
                            updateParijatUI(parijatCustomerProfile, mDialog);
                            linearLayout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(Call<ParijatCustomerProfile> call, Throwable t) {
                        hideDialog(circularProgressBar);
                        // When the call fails, a toast is shown and the stored profile is used.
                        Toast.makeText(context, " No data received from SAP.", Toast.LENGTH_SHORT).show();
                        ParijatCustomerProfileDao parijatCustomerProfileDao = new ParijatCustomerProfileDao();
                        parijatCustomerProfile = parijatCustomerProfileDao.fetchCustomerProfile(CurrentUserDetails.getProjectId(), storeDetail.getStoreId());
                        updateParijatUI(parijatCustomerProfile, mDialog);
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                ParijatCustomerProfileDao parijatCustomerProfileDao = new ParijatCustomerProfileDao();
                parijatCustomerProfile = parijatCustomerProfileDao.fetchCustomerProfile(CurrentUserDetails.getProjectId(), storeDetail.getStoreId());
                updateParijatUI(parijatCustomerProfile, mDialog);
                linearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Uses clientStoreCode from the constructor, because no StoreDetail is passed in this
            // mode.
            Call<ParijatCustomerProfile> responseCall = Gac.getInstance().getApiClient().getParijatCustProfile(new ParijatCustomerProfileRequest(clientStoreCode));

            responseCall.enqueue(new Callback<ParijatCustomerProfile>() {
                @Override
                public void onResponse(Call<ParijatCustomerProfile> call, Response<ParijatCustomerProfile> response) {
                    if (response.body() != null) {
                        parijatCustomerProfile = response.body();
                        // The Flutter side receives the profile's toString text.
                        result.success(parijatCustomerProfile.toString());
                    } else {
                        result.success(null);
                    }
                }

                @Override
                public void onFailure(Call<ParijatCustomerProfile> call, Throwable t) {
                    // An empty body and a failed call both answer success with null, so the
                    // Flutter caller gets no error from this path.
                    result.success(null);
                }
            });
        }
    }


    /**
     * Fills each credit-limit, outstanding and overdue-bucket field with its value, or "-" when
     * the value is null. Then the Download action is shown only when checkHardCodeForParijat
     * accepts the project.
     */
    private void updateParijatUI(ParijatCustomerProfile parijatCustomerProfile, Dialog mDialog) {
        TextView totalCrLimit = mDialog.findViewById(R.id.total_cr_limit);
        totalCrLimit.setText(parijatCustomerProfile.getTotalCrLimit() == null ? "-" :
                parijatCustomerProfile.getTotalCrLimit());

        TextView availableCrLimit = mDialog.findViewById(R.id.available_cr_limit);
        availableCrLimit.setText(parijatCustomerProfile.getAvailableCrLimit() == null ? "-" :
                parijatCustomerProfile.getAvailableCrLimit());

        TextView totalOutStanding = mDialog.findViewById(R.id.total_outstanding);
        totalOutStanding.setText(parijatCustomerProfile.getTotalOutstand() == null ? "-" :
                parijatCustomerProfile.getTotalOutstand());

        TextView zeroLessThanZero = mDialog.findViewById(R.id.text_0_overdue);
        zeroLessThanZero.setText(parijatCustomerProfile.getLessThan0() == null ? "-" :
                parijatCustomerProfile.getLessThan0());

        TextView zeroToThirty = mDialog.findViewById(R.id.text_0_30_overdue);
        zeroToThirty.setText(parijatCustomerProfile.getBetween_030() == null ? "-" :
                parijatCustomerProfile.getBetween_030());

        TextView thirtyOneToSixty = mDialog.findViewById(R.id.text_31_60_overdue);
        thirtyOneToSixty.setText(parijatCustomerProfile.getBetween_3160() == null ? "-" :
                parijatCustomerProfile.getBetween_3160());

        TextView sixtyOneToNinety = mDialog.findViewById(R.id.text_61_90_overdue);
        sixtyOneToNinety.setText(parijatCustomerProfile.getBetween_6190() == null ? "-" :
                parijatCustomerProfile.getBetween_6190());

        TextView ninetyOneToHundredTwenty = mDialog.findViewById(R.id.text_91_120_overdue);
        ninetyOneToHundredTwenty.setText(parijatCustomerProfile.getBetween_91120() == null ? "-" :
                parijatCustomerProfile.getBetween_91120());

        TextView hundredOneToHundredFifty = mDialog.findViewById(R.id.text_121_150_overdue);
        hundredOneToHundredFifty.setText(parijatCustomerProfile.getBetween_121150() == null ? "-" :
                parijatCustomerProfile.getBetween_121150());

        TextView hundredFiftyOneToHundredEighty = mDialog.findViewById(R.id.text_151_180_overdue);
        hundredFiftyOneToHundredEighty.setText(parijatCustomerProfile.getBetween_151180() == null ? "-" :
                parijatCustomerProfile.getBetween_151180());

        TextView hundredEightyThan = mDialog.findViewById(R.id.text_180_overdue);
        hundredEightyThan.setText(parijatCustomerProfile.getMoreThan180() == null ? "-" :
                parijatCustomerProfile.getMoreThan180());

        TextView textDownload = mDialog.findViewById(R.id.download_action);
        if (checkHardCodeForParijat()) {
            textDownload.setVisibility(View.VISIBLE);
        } else {
            textDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Insert-or-update keyed by the current project and the store: an existing row is updated,
     * otherwise a row is inserted.
     */
    private void saveParijatOrderInfo(ParijatCustomerProfile parijatCustomerProfile, int storeId) {

        ParijatCustomerProfileDao parijatCustomerProfileDao = new ParijatCustomerProfileDao();
        if (parijatCustomerProfileDao.isDataAvailable(CurrentUserDetails.getProjectId(), storeId)) {
            parijatCustomerProfileDao.updateRow(parijatCustomerProfile, storeId);
        } else {
            parijatCustomerProfileDao.insertRow(parijatCustomerProfile, storeId);
        }

    }

    /**
     * Show Progress Bar
     */
    private void showDialog(CircularProgressBar circularProgressBar) {
        circularProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hide Progress Bar
     */
    private void hideDialog(CircularProgressBar circularProgressBar) {
        circularProgressBar.setVisibility(View.GONE);
    }

    private boolean checkHardCodeForParijat() {
        // True only when the current project id is 433 and the project name, lower-cased, contains
        // "parijat".
        if (CurrentUserDetails.getProjectId() == 433 && project.getProjectName().toLowerCase().contains(HARDCODE_STRING_PARIJAT)) {
            return true;
        }
        return false;
    }
}
