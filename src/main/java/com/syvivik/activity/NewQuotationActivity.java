/*
 * Collects a new quotation made of six header fields for customer and terms plus a list of product
 * rows, then stores it on the server or in a local table. Submit runs validateQuotationEntries,
 * which checks each header field in order, requires at least one product, and then calls
 * saveQuotation when Gac reports a network, or saveQuotationOffline when it does not. Both paths
 * build the same request through createRequestData. Product rows are kept in productDetailsList,
 * which the product dialog appends to or removes from and the RecyclerView shows. Back and Up both
 * go through checkChanges, which asks before discarding entered data.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;
import com.syvivik.adapter.NewQuotationProductAdapter;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.TblQuotationDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.model.QuotationOffline;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.ProductDetails;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.quotationMgmt.request.QuotationProductRequest;
import com.syvivik.webservice.apimodel.quotationMgmt.request.SubmitQuotationRequest;
import com.syvivik.webservice.apimodel.quotationMgmt.response.SubmitQuotationResponse;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's ClickEvents so that a tap on a product row comes back through itemClick
 * and reopens the dialog in view mode for that row.
 */
public class NewQuotationActivity extends BaseActivity implements NewQuotationProductAdapter.ClickEvents {

    private static final String TAG = "NewQuotationActivity";
    /**
     * Mode tags passed to customDialogAddProduct and compared there with equals; ADD_PRODUCT opens
     * an empty, editable dialog and VIEW_PRODUCT opens a read-only one whose second button deletes
     * the row.
     */
    private final String ADD_PRODUCT = "addProduct";
    private final String VIEW_PRODUCT = "viewProduct";
    @BindView(R.id.act_new_quotation_submit_btn)
    Button submitBtn;
    @BindView(R.id.act_new_quotation_product_rv)
    RecyclerView recyclerView;
    @BindView(R.id.act_new_quotation_cust_name_et)
    EditText custNameEt;
    @BindView(R.id.act_new_quotation_cust_name_til)
    TextInputLayout custNameTil;
    @BindView(R.id.act_new_quotation_comp_name_et)
    EditText compNameEt;
    @BindView(R.id.act_new_quotation_comp_name_til)
    TextInputLayout compNameTil;
    @BindView(R.id.act_new_quotation_region_et)
    EditText regionEt;
    @BindView(R.id.act_new_quotation_region_til)
    TextInputLayout regionTil;
    @BindView(R.id.act_new_quotation_period_supply_et)
    EditText periodSupplyEt;
    @BindView(R.id.act_new_quotation_period_supply_til)
    TextInputLayout periodSupplyTil;
    @BindView(R.id.act_new_quotation_payment_terms_et)
    EditText paymentTermsEt;
    @BindView(R.id.act_new_quotation_payment_terms_til)
    TextInputLayout paymentTermsTil;
    @BindView(R.id.act_new_quotation_validity_et)
    EditText validityEt;
    @BindView(R.id.act_new_quotation_validity_til)
    TextInputLayout validityTil;
    @BindView(R.id.circular_progress_bar)
    CircularProgressBar circularProgressBar;

    /**
     * Products entered so far, in the order they were added. It is handed to the adapter in
     * onCreate, mutated by the dialog's save and delete buttons (each followed by
     * notifyDataSetChanged), and read by createQuotationProductList and checkChanges.
     */
    private List<ProductDetails> productDetailsList;
    private NewQuotationProductAdapter newQuotationProductAdapter;

    /**
     * SKUs for the current project, loaded once in onCreate; the product dialog sorts this list in
     * place by name each time it opens and maps a chosen name back to its SKU id.
     */
    List<TblSku> productSuggestionList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quotation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding runs after setContentView so the views exist, and before anything below touches
        // the bound fields.
        ButterKnife.bind(this);

        //initialize recyclerView
        productDetailsList = new ArrayList<>();
        newQuotationProductAdapter = new NewQuotationProductAdapter(productDetailsList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(newQuotationProductAdapter);

        //Add listener
        custNameEt.addTextChangedListener(new MyTextWatcher(custNameEt));
        compNameEt.addTextChangedListener(new MyTextWatcher(compNameEt));
        regionEt.addTextChangedListener(new MyTextWatcher(regionEt));
        periodSupplyEt.addTextChangedListener(new MyTextWatcher(periodSupplyEt));
        // The watcher is attached before the pre-fill, so this setText immediately runs
        // afterTextChanged and, through it, validateField for this field; the same holds for
        // validityEt below.
        periodSupplyEt.setText(getString(R.string.period_of_supply_pre_filled));
        paymentTermsEt.addTextChangedListener(new MyTextWatcher(paymentTermsEt));
        validityEt.addTextChangedListener(new MyTextWatcher(validityEt));
        validityEt.setText(getString(R.string.validity_pre_filled));

        // Read on the main thread during onCreate; the dialog relies on this list being non-null.
        productSuggestionList = new TblSkuDao().fetchAllSkuByProjectId(CurrentUserDetails.getProjectId());
    }

    @OnClick(R.id.act_new_quotation_submit_btn)
    public void onSubmit() {
        validateQuotationEntries();
    }

    /**
     * Stops at the first empty field, so only that field gets an error and the focus, and the
     * checks below it are not run; product count is checked only once every header field passes.
     */
    private void validateQuotationEntries() {
        if (!validateField(custNameEt, custNameTil, getString(R.string.err_msg_cust_name))) {
            return;
        }
        if (!validateField(compNameEt, compNameTil, getString(R.string.err_msg_comp_name))) {
            return;
        }
        if (!validateField(regionEt, regionTil, getString(R.string.err_msg_region))) {
            return;
        }
        if (!validateField(periodSupplyEt, periodSupplyTil, getString(R.string.err_msg_period_of_supply))) {
            return;
        }
        if (!validateField(paymentTermsEt, paymentTermsTil, getString(R.string.err_msg_payment_terms))) {
            return;
        }
        if (!validateField(validityEt, validityTil, getString(R.string.err_msg_validity))) {
            return;
        }
        if (productDetailsList.size() == 0) {
            Toast.makeText(this, "" + getString(R.string.err_product), Toast.LENGTH_SHORT).show();
            return;
        }
        // The connectivity check decides the path at submit time only; a failure in the online
        // call shows a toast and does not fall back to the offline save.
        if (Gac.getInstance().isNetworkAvailable()) saveQuotation();
        else saveQuotationOffline();
    }

    /**
     * Writes the quotation and its products to the local table instead of calling the server,
     * giving it a reference of "TEMP/" followed by the current time in milliseconds, for example
     * TEMP/1700000000000. The project id goes through String.valueOf in createRequestData and is
     * parsed back to an int here. Pressing the alert's button closes the activity.
     */
    private void saveQuotationOffline() {
        SubmitQuotationRequest request = createRequestData();
        new TblQuotationDao().insertRow(new QuotationOffline(request.getUserId(),
                        Integer.parseInt(request.getProjectId()), 0, request.getUserEmail(), request.getCreatedDate(),
                        "TEMP/" + System.currentTimeMillis(), request.getCustomerName(), request.getCompanyName(),
                        request.getRegion(), request.getPeriodOfSuppy(), request.getPaymentTerms(),
                        request.getValidity()),
                request.getQuotationProduct());
        UiUtil.showAlert(NewQuotationActivity.this, getResources().getString(R.string.alert),
                getResources().getString(R.string.data_save_success),
                false, (dialogInterface, i) -> NewQuotationActivity.this.finish());
    }

    /**
     * The submit button stays disabled from showDialog until one of the two callbacks runs
     * hideDialog, which blocks a second submit while the call is in flight.
     */
    private void saveQuotation() {
        showDialog();
        Gac.getInstance()
                .getApiClient()
                .submitQuotation(createRequestData())
                .enqueue(new Callback<SubmitQuotationResponse>() {
                    @Override
                    public void onResponse(Call<SubmitQuotationResponse> call, Response<SubmitQuotationResponse> response) {
                        hideDialog();
                        if (response.isSuccessful()) {
                            Log.d(TAG, "onResponse: Success-> " + response.body().toString());
                            // The server reports its result as a string; "true" in any letter case
                            // opens the returned PDF, "false" shows the default error toast, and
                            // any other value only reaches the log above.
                            if (response.body().getSuccess().equalsIgnoreCase("true")) {
                                String quotationPdfPath = response.body().getQuotationPdfPath();
                                // The response carries a path relative to the server, so the base
                                // URL is prefixed to form the link that is opened.
                                openPdf(Gac.getInstance().getBaseURL() + quotationPdfPath);
                            } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default),
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Log.e(TAG, "onResponse: Failure-> " + response.toString());
                            Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubmitQuotationResponse> call, Throwable t) {
                        hideDialog();
                        Log.e(TAG, "onFailure: " + t.getLocalizedMessage());
                        Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Hands the URL to any app that can view it. The finally block sends the broadcast and closes
     * this screen whether or not a viewer was found, so a missing viewer gives a toast but the
     * activity still finishes.
     */
    private void openPdf(String fileUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
        } finally {
            sendCustomBroadcast();
        }
    }

    /**
     * Tells any receiver registered with LocalBroadcastManager for the "listUpdateFlag" action in
     * this process that its list needs refreshing, then finishes this activity.
     */
    private void sendCustomBroadcast() {
        Intent intent = new Intent("listUpdateFlag");
        intent.putExtra("isListUpdateRequired", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    /**
     * Shared by the online and offline paths, so both carry the same user, device, GPS, date,
     * header and product data. Every form value is trimmed, matching the trimmed emptiness checks
     * in validateField.
     */
    private SubmitQuotationRequest createRequestData() {
        SubmitQuotationRequest request = new SubmitQuotationRequest();
        request.setUserId(CurrentUserDetails.getUserId());
        request.setUserEmail(CurrentUserDetails.getUserName());
        request.setProjectId(String.valueOf(CurrentUserDetails.getProjectId()));
        request.setAppVersion(String.valueOf(Gac.getInstance().appVersion()));
        request.setDeviceName(Gac.getInstance().deviceName());
        request.setGpsLocation(CurrentUserDetails.getGpsLocation());
        request.setGpsAccuracy(String.valueOf(CurrentUserDetails.getGpsAccuracy()));
        request.setCreatedDate(DateUtil.getCurrentDateString());

        request.setCustomerName(custNameEt.getText().toString().trim());
        request.setCompanyName(compNameEt.getText().toString().trim());
        request.setRegion(regionEt.getText().toString().trim());
        request.setPeriodOfSuppy(periodSupplyEt.getText().toString().trim());
        request.setPaymentTerms(paymentTermsEt.getText().toString().trim());
        request.setValidity(validityEt.getText().toString().trim());
        request.setQuotationProduct(createQuotationProductList());

        return request;
    }

    /**
     * Copies each ProductDetails into a request object in list order; validateQuotationEntries
     * guarantees the list has at least one entry before this runs.
     */
    private List<QuotationProductRequest> createQuotationProductList() {
        List<QuotationProductRequest> list = new LinkedList<>();
        for (ProductDetails productDetails : productDetailsList) {
            list.add(new QuotationProductRequest(productDetails.getDestination(), productDetails.getProduct(),
                    productDetails.getPacking(), productDetails.getProductId(), productDetails.getPrice(),
                    productDetails.getQuantity()
            ));
        }
        return list;
    }

    //helper method to validate field data
    private boolean validateField(EditText editText, TextInputLayout textInputLayout, String errMsg) {
        String value = editText.getText().toString().trim();
        if (value.isEmpty()) {
            textInputLayout.setError(errMsg);
            requestFocus(editText);
            return false;
        } else {
            textInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @OnClick(R.id.act_new_quotation_add_product_rv)
    public void onAddProduct() {
        // Position -1 and a null product mark the add case; neither is read on that path.
        customDialogAddProduct(ADD_PRODUCT, -1, null);
    }

    @Override
    public void itemClick(ProductDetails productDetails, int postion) {
        customDialogAddProduct(VIEW_PRODUCT, postion, productDetails);
    }

    //custom dialog addEdit product
    private void customDialogAddProduct(String mode, int postion, @Nullable ProductDetails productDetails) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_quotation_product);
        EditText destinationEt = dialog.findViewById(R.id.custom_dialog_quotation_product_destination_et);
        EditText packingEt = dialog.findViewById(R.id.custom_dialog_quotation_product_packing_et);
        EditText priceEt = dialog.findViewById(R.id.custom_dialog_quotation_product_pricing_et);
        EditText qtyEt = dialog.findViewById(R.id.custom_dialog_quotation_product_qty_et);
        Button saveBtn = dialog.findViewById(R.id.custom_dialog_quotation_product_save_btn);
        Button cancelBtn = dialog.findViewById(R.id.custom_dialog_quotation_product_cancel_btn);

        // Names are rebuilt each time the dialog opens from the list loaded in onCreate, sorted by
        // name so that a name's index in nameList is its SKU's index in productSuggestionList.
        Collections.sort(productSuggestionList, (a, b) -> a.getSkuName().compareTo(b.getSkuName()));
        List<String> nameList = new ArrayList<>();
        for (TblSku sku : productSuggestionList) {
            nameList.add(sku.getSkuName());
        }

        // Create the adapter and set it to the AutoCompleteTextView
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, nameList);
        AutoCompleteTextView autoCompleteTextView =
                dialog.findViewById(R.id.custom_dialog_quotation_product_atv);
        // A threshold of 1 starts suggestions after the first typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(adapter);
        // Touching the field opens the full list: when text is already present, filter(null)
        // resets the filter so every name shows rather than only matches. Returning false lets the
        // field still handle the touch itself, for example placing the cursor.
        autoCompleteTextView.setOnTouchListener((v, event) -> {
            if (nameList.size() > 0) {
                if (!autoCompleteTextView.getText().toString().equals(""))
                    adapter.getFilter().filter(null);
                autoCompleteTextView.showDropDown();
            }
            return false;
        });

        // View mode fills the fields from the tapped row and disables them, so an existing row can
        // only be looked at or deleted, never edited; the second button is relabelled to delete.
        if (mode.equals(VIEW_PRODUCT)) {
            if (productDetails != null) {
                autoCompleteTextView.setText(productDetails.getProduct());
                autoCompleteTextView.setTextColor(getResources().getColor(R.color.gray_hint));
                destinationEt.setText(productDetails.getDestination());
                packingEt.setText(productDetails.getPacking());
                priceEt.setText(productDetails.getPrice());
                qtyEt.setText(productDetails.getQuantity());

                autoCompleteTextView.setEnabled(false);
                destinationEt.setEnabled(false);
                packingEt.setEnabled(false);
                priceEt.setEnabled(false);
                qtyEt.setEnabled(false);
            }
            cancelBtn.setText(getString(R.string.delete));
        }

        // Only add mode validates and saves; in view mode this button just closes the dialog.
        saveBtn.setOnClickListener(v -> {
            if (mode.equals(ADD_PRODUCT)) {
                String productName = autoCompleteTextView.getText().toString().trim();
                // The typed text must equal a name exactly, case and spacing included after
                // trimming; for example, if the list holds "Cement 50kg", typing "cement 50kg"
                // gives -1 and the error toast.
                if (getItemPos(productName, nameList) == -1) {
                    Toast.makeText(this, getString(R.string.err_select_product), Toast.LENGTH_SHORT).show();
                    return;
                }
                // getItemPos returned a non-negative index at the check above; nameList follows the
                // order of productSuggestionList, so the index picks the SKU of that name.
                int skuId = productSuggestionList.get(getItemPos(productName, nameList)).getSkuId();
                Log.e(TAG, "customDialogAddProduct: " +productName );
                Log.e(TAG, "customDialogAddProduct: " +skuId );
                // Remaining fields are checked in order, destination, packing, price, quantity,
                // and the first empty one stops the save with its own toast.
                if (destinationEt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, getString(R.string.err_destination), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (packingEt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, getString(R.string.packing), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (priceEt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, getString(R.string.err_msg_price), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (qtyEt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, getString(R.string.err_msg_qty), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Price and quantity are stored as the trimmed strings typed in, not as numbers.
                ProductDetails productDetailsNew = new ProductDetails(destinationEt.getText().toString().trim(),
                        productName, packingEt.getText().toString().trim(), priceEt.getText().toString().trim(),
                        qtyEt.getText().toString().trim(), skuId);

                productDetailsList.add(productDetailsNew);
                newQuotationProductAdapter.notifyDataSetChanged();
                // The keyboard is hidden before the dialog closes, using the quantity field as the
                // anchor view.
                CommonUtil.hideKeyboard(this, qtyEt);
                dialog.dismiss();
            } else dialog.dismiss();
        });

        cancelBtn.setOnClickListener(v -> {
            if (mode.equals(ADD_PRODUCT)) {
                dialog.dismiss();
            } else {
                // postion is the adapter position passed to itemClick when the dialog was opened;
                // the list is changed first and the adapter told afterwards.
                productDetailsList.remove(postion);
                newQuotationProductAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        dialog.show();
        // The size is set after show() so the dialog spans the screen width and is only as tall as
        // its content.
        Window window = dialog.getWindow();
        if (window != null) {
            // Set the custom layout to take the full width
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    //helper method to format number string
    private String getFormattedString(String input) {
        String stripString = StringUtils.stripStart(input, "0");
        String changedString = stripString.startsWith(".") ? "0" + stripString : stripString;
        return StringUtils.defaultString(changedString, "0");
    }

    /**
     * Exact, case-sensitive lookup that returns -1 when the string is absent; for a repeated name
     * it returns the first index.
     */
    private int getItemPos(String targetString, List<String> arrayList){
        return arrayList.indexOf(targetString);
    }

    //move back when back action pressed
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks Up as handled here, so the activity closes only through
        // checkChanges.
        checkChanges();
        return true;
    }

    /**
     * Gives live per-field validation: one instance is attached to each header field, and after
     * every edit it finds the field by view id and reruns validateField, so an error appears as
     * soon as the field is emptied and clears on the next character typed.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.act_new_quotation_cust_name_et:
                    validateField(custNameEt, custNameTil, getString(R.string.err_msg_cust_name));
                    break;
                case R.id.act_new_quotation_comp_name_et:
                    validateField(compNameEt, compNameTil, getString(R.string.err_msg_comp_name));
                    break;
                case R.id.act_new_quotation_region_et:
                    validateField(regionEt, regionTil, getString(R.string.err_msg_region));
                    break;
                case R.id.act_new_quotation_period_supply_et:
                    validateField(periodSupplyEt, periodSupplyTil, getString(R.string.err_msg_period_of_supply));
                    break;
                case R.id.act_new_quotation_payment_terms_et:
                    validateField(paymentTermsEt, paymentTermsTil, getString(R.string.err_msg_payment_terms));
                    break;
                case R.id.act_new_quotation_validity_et:
                    validateField(validityEt, validityTil, getString(R.string.err_msg_validity));
                    break;
            }
        }
    }

    /**
     * Closes at once only when customer, company, region and payment terms are all blank and no
     * product has been added; otherwise it asks first. Period of supply and validity are left out
     * of the check, as onCreate pre-fills both and they would otherwise always count as changes.
     */
    private void checkChanges() {
        if (custNameEt.getText().toString().trim().isEmpty() && compNameEt.getText().toString().trim().isEmpty() &&
                regionEt.getText().toString().trim().isEmpty() && productDetailsList.size() == 0 &&
                paymentTermsEt.getText().toString().trim().isEmpty()) {
            finish();
        } else showAlert();
    }

    private void showAlert(){
        // Yes finishes the activity; No only closes the prompt and leaves the form as it is.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure to discard changes?")
                .setPositiveButton("Yes", (dialog, id) -> finish())
                .setNegativeButton("No", (dialog, id) -> {
                })
                .show();
    }

    //show progressbar
    private void showDialog() {
        // Disabling the submit button here, with re-enabling in hideDialog, keeps one server call
        // in flight at a time.
        circularProgressBar.setVisibility(View.VISIBLE);
        submitBtn.setEnabled(false);
    }

    //hide progressbar
    private void hideDialog() {
        circularProgressBar.setVisibility(View.GONE);
        submitBtn.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        checkChanges();
    }
}
