/*
 * Shows a scan button for a barcode-scan question, launches the shared ZXing scanner held by
 * MarketQuestionActivity, and takes the result through onActivityResult, which the hosting
 * activity must forward. When the question's db flag is 1, the code is validated: for activity
 * type 8 against the asset's outlet in the local database, otherwise through the web service plus
 * the local QR table when online, or the local table alone when offline. Other codes are saved at
 * once. qrCodeResult and qrCodeValidatedSuccessfully carry the outcome to validateAndSaveAnswer.
 */
package com.syvivik.questionnaire;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.syvivik.R;
import com.syvivik.activity.MarketQuestionActivity;
import com.syvivik.database.marketactivitydao.TblAssetOutletDao;
import com.syvivik.database.marketactivitydao.TblQrCodeDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.MarketQRQuestionValidate;
import com.syvivik.model.MarketQRResponse;
import com.syvivik.model.QuestionDetail;
import com.syvivik.webservice.apimodel.asset.OutletListItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BarCodeScanView extends AbstractQuestionView {

    private static final String TAG = "BarCodeScanView";
    /**
     * Emptied on cancel, on an empty scan and on a failed validation, so validate then treats the
     * question as unanswered.
     */
    private String qrCodeResult;

    private ProgressDialog progressDialog;
    private Button btnScanQRCode;
    private TextView txtQRCodeResult;

    /**
     * Null when the context is some other class; the qrCodeSet additions check for that.
     */
    private MarketQuestionActivity marketQuestionActivity;

    /**
     * Set to true only by a passing validation; it is reset on every new scan and every rebuild.
     */
    private boolean qrCodeValidatedSuccessfully;

    public BarCodeScanView(Context context, LinearLayout dynamicContainer, QuestionDetail questionDetail) {
        super(context, dynamicContainer, questionDetail);
        if (context instanceof MarketQuestionActivity) {
            marketQuestionActivity = (MarketQuestionActivity) context;
        }
    }

    @Override
    void createAnswerUi() {
        // A rebuild starts unvalidated. A saved answer reloaded by initializeOldAnswerIfPresent
        // leaves the flag false, so online, validateAndSaveAnswer returns true without saving it
        // again.
        qrCodeResult = "";
        qrCodeValidatedSuccessfully = false;
        setUpQuestionView();
    }

    private void setUpQuestionView() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Inflated without attaching, so it takes the container's layout params and is added
        // exactly once by the addView below.
        View view = mInflater.inflate(R.layout.scan_qr_code_layout, dynamicContainer, false);
        btnScanQRCode = view.findViewById(R.id.btn_scan_qr_code);
        txtQRCodeResult = view.findViewById(R.id.text_qr_code_output);
        btnScanQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A scan starts only when the permission check returns true; otherwise the click
                // does nothing further here.
                if (((MarketQuestionActivity) mContext).checkCameraPermission()) {
                    initializeQRCodeScanner();
                }
            }
        });
        dynamicContainer.addView(view);
        initializeOldAnswerIfPresent();
    }

    private void initializeQRCodeScanner() {
        // The integrator is a static field on the activity; the scan result comes back through
        // onActivityResult.
        IntentIntegrator integrator = MarketQuestionActivity.integrator;
        integrator.initiateScan();
    }

    @Override
    void initializeOldAnswerIfPresent() {
        // Only a non-empty saved answer is shown; otherwise the result text keeps the visibility
        // it has in the layout.
        if (questionDetail != null && questionDetail.getCompleteActivity() != null
                && questionDetail.getCompleteActivity().getAnswerValue() != null &&
                !questionDetail.getCompleteActivity().getAnswerValue().equals("")) {
            qrCodeResult = questionDetail.getCompleteActivity().getAnswerValue();
            txtQRCodeResult.setVisibility(View.VISIBLE);
            txtQRCodeResult.setText(qrCodeResult);
        }
    }

    private void showLoadingDialog() {
        // Non-cancelable, so the user cannot dismiss it; only dismissLoadingDialog in the network
        // callbacks closes it.
        progressDialog = ProgressDialog.show(mContext, null, "Validating QR Code", false, false);
    }

    /**
     * Exceptions from dismissing, such as IllegalArgumentException when the window is already
     * gone, are printed rather than thrown, and the field is cleared either way.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing()) {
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

    @Override
    public boolean validateAndSaveAnswer() {
        if (!super.validate(qrCodeResult)) {
            return false;
        }
        // Online, the code is saved only after successful validation. Offline, it is saved as it
        // stands. A code that failed validation was cleared, so a mandatory question stops above;
        // an optional one returns true without saving it.
        if (Gac.getInstance().isNetworkAvailable() && qrCodeValidatedSuccessfully) {
            saveAnswer(qrCodeResult);
        } else if (!Gac.getInstance().isNetworkAvailable()) {
            saveAnswer(qrCodeResult);
        }
        return true;
    }

    /**
     * parseActivityResult returns null for request codes that are not the scanner's; then a
     * RESULT_OK changes nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //check we have a valid result
            if (scanningResult != null) {
                if (scanningResult.getContents() == null) {
                    qrCodeResult = "";
                    Toast.makeText(mContext, "Result Not Found", Toast.LENGTH_LONG).show();
                } else {
                    qrCodeResult = "" + scanningResult.getContents();
                    // Cleared before validating, so a pass for an earlier code cannot carry over
                    // to this one.
                    qrCodeValidatedSuccessfully = false;
                    txtQRCodeResult.setText(qrCodeResult);
                    // Db flag 1 sends the code for validation, which shows the text only if it
                    // passes. Any other flag shows the code and saves it straight away.
                    if (questionDetail.getDbFlag() == 1) {
                        validateQRCode();
                    } else {
                        txtQRCodeResult.setVisibility(View.VISIBLE);
                        saveAnswer(qrCodeResult);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            qrCodeResult = "";
            Toast.makeText(mContext, "QR Code not scanned", Toast.LENGTH_SHORT).show();
        }
    }

    private void validateQRCode() {
        // The request is built up front but sent only on the online path for activity types other
        // than 8.
        MarketQRQuestionValidate marketQRQuestionValidate = new MarketQRQuestionValidate();
        marketQRQuestionValidate.setuName(CurrentUserDetails.getUserName());
        marketQRQuestionValidate.setQrCode(qrCodeResult);
        Log.d("qrValidationRequest",
                String.valueOf(marketQRQuestionValidate));
        // Activity type 8 checks against the asset's outlet in the local database. With no outlet,
        // or a validation flag other than 1, any code is accepted. A mismatch shows a toast and
        // clears qrCodeResult, and the flag stays false.
        if (marketQuestionActivity.marketActivity.getActivityType() == 8) {
            TblAssetOutletDao tblAssetOutletDao = new TblAssetOutletDao();
            OutletListItem outletListItem = tblAssetOutletDao.fetchOutletByAssetId(marketQuestionActivity.assetId);
            if (outletListItem != null) {
                if (outletListItem.getValidationFlag() == 1) {
                    // Exact, case-sensitive comparison with the outlet's stored validation code.
                    if (qrCodeResult.equals(outletListItem.getValidationCode())) {
                        txtQRCodeResult.setVisibility(View.VISIBLE);
                        qrCodeValidatedSuccessfully = true;
                    } else {
                        qrCodeResult = "";
                        txtQRCodeResult.setVisibility(View.GONE);
                        Toast.makeText(marketQuestionActivity, "Invalid QR Code", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    txtQRCodeResult.setVisibility(View.VISIBLE);
                    qrCodeValidatedSuccessfully = true;
                }
            } else {
                txtQRCodeResult.setVisibility(View.VISIBLE);
                qrCodeValidatedSuccessfully = true;
            }
        } else {
            Log.e(TAG, "validateQRCode: REACHED, FAULTY CODE");
            // Online, the server is asked first, and the loading dialog stays up until one of the
            // callbacks closes it.
            if (Gac.getInstance().isNetworkAvailable()) {
                showLoadingDialog();
                Gac.getInstance().getApiClient().
                        validateMarketQRCodeQuestion(marketQRQuestionValidate).enqueue(new Callback<MarketQRResponse>() {
                    @Override
                    public void onResponse(Call<MarketQRResponse> call, Response<MarketQRResponse> response) {
                        dismissLoadingDialog();
                        if (response.body() != null && response.body().getScanStatus().equals("true")) {
                            // Check the scanned QR code against the locally stored codes
                            TblQrCodeDao tblQrCodeDao = new TblQrCodeDao();
                            // A server pass is not enough: the code must also be in the local
                            // table for the static store activity's activity id.
                            boolean validateQRCode = tblQrCodeDao.validateQRCode(storeActivity.getActivityId(), qrCodeResult);
                            if (validateQRCode) {
                                Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                txtQRCodeResult.setVisibility(View.VISIBLE);
                                qrCodeValidatedSuccessfully = true;
                                if (marketQuestionActivity != null) {
                                    marketQuestionActivity.qrCodeSet.add(qrCodeResult);
                                }
                            } else {
                                // QR Code is scanned on where it is not available
                                qrCodeResult = "";
                                txtQRCodeResult.setVisibility(View.GONE);
                                Toast.makeText(mContext, "QR code not available", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            qrCodeResult = "";
                            // A null body, as Retrofit gives for an error status, falls back to a
                            // generic network message.
                            String message = response.body() != null ? response.body().getMessage() : "Network Error Occurred";
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            txtQRCodeResult.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MarketQRResponse> call, Throwable t) {
                        dismissLoadingDialog();
                        // As for a refused code, the unvalidated code is dropped, so a mandatory
                        // question asks for a new scan instead of passing with nothing saved.
                        qrCodeResult = "";
                        Toast.makeText(mContext, "Network Error Occurred", Toast.LENGTH_SHORT).show();
                        txtQRCodeResult.setVisibility(View.GONE);
                    }
                });
            } else {
                // Offline, only the local table decides. A code it rejects becomes "", and for an
                // optional question validateAndSaveAnswer then saves "" because it is offline.
                Log.e("Check", "validateQRCode: " + storeActivity.getActivityId() + ", " + qrCodeResult);
                TblQrCodeDao tblQrCodeDao = new TblQrCodeDao();
                boolean validateQRCode = tblQrCodeDao.validateQRCode(storeActivity.getActivityId(), qrCodeResult);
                if (validateQRCode) {
                    txtQRCodeResult.setVisibility(View.VISIBLE);
                    qrCodeValidatedSuccessfully = true;
                    if (marketQuestionActivity != null) {
                        marketQuestionActivity.qrCodeSet.add(qrCodeResult);
                    }
                } else {
                    // QR Code is scanned on where it is not available
                    qrCodeResult = "";
                    txtQRCodeResult.setVisibility(View.GONE);
                    Toast.makeText(mContext, "QR code not available", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
