/*
 * Shows a store's month-by-month sales growth table, collects a remark per month plus an action
 * plan and a previous action plan, and uploads them. onCreate reads the store id, menu title and
 * store attributes from the intent and decides whether degrowth remarks are allowed. It then shows
 * a progress dialog and hands fetchTlRemarksData to AsyncUploadDataUtil, which fetches the sales
 * rows and then the saved remarks with blocking Retrofit calls. createTable turns both results
 * into the table, the remark fields and the prefilled values, then dismisses the dialog. Text
 * watchers record typed remarks in monthlySalesDataList, and onSaveRemarks validates the form
 * before callUploadDataApi sends only the entries flagged as new.
 */
package com.syvivik.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.APIInterface;
import com.syvivik.webservice.apimodel.InboundSyncResponse;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlCustomerSalesData;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlMonthlyDataRequest;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlMonthlySalesData;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksDataUploadRequest;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksDataUploadResponse;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksMonthlySaleDataModel;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksRequest;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TlRemarksActivity extends BaseActivity {

    /**
     * Most recent instance, set in onCreate and never cleared here; used as the Context for toasts
     * and the progress dialog, including inside Retrofit callbacks, and returned by getInstance.
     */
    private static TlRemarksActivity instance;
    /**
     * onCreate assigns several of these fields again with findViewById, so they hold views whether
     * or not binding runs.
     */
    @BindView(R.id.tl_details_form_layout)
    LinearLayout tlRemarksDetailsLayout;
    @BindView(R.id.button_layout)
    RelativeLayout buttomBarLayout;
    @BindView(R.id.action_bar_tl_remarks_layout)
    LinearLayout actionBarLayout;
    /**
     * Title view from the custom action bar inflated in onCreate; it lives outside the content
     * layout, so it is found on that view and not bound.
     */
    TextView tv_title;
    @BindView(R.id.ll_container)
    LinearLayout tlRemarksContainer;
    @BindView(R.id.linear_first) TextView headerFirst;
    @BindView(R.id.linear_second) TextView headerSecond;
    @BindView(R.id.tl_action_plan) EditText tlActionPlan;
    @BindView(R.id.tl_previous_action_plan) EditText tlPreActionPlan;
    String menuTitle = "";
    private TextView emptyMessage, emptyMsgForDegrowthReason;
    private ProgressDialog progressDialog;
    private TextInputLayout tlActionPlanError, tlPreActionPlanError;
    /**
     * Saved remarks and plans from the second fetch; it stays null when that fetch fails, and
     * createTable then prefills nothing.
     */
    private TlRemarksMonthlySaleDataModel tlRemarksMonthlySaleDataModel;
    private TblProjects project;
    private int selectedStoreId;
    /**
     * Sales rows from the first fetch; it stays null if that response body is null, which
     * createTable treats the same as an empty list.
     */
    private List<TlCustomerSalesData> tlCustomerSalesDataList;
    /**
     * One entry for each month whose remark field has held non-blank text, filled only by the
     * watchers and never cleared, so it outlives any later blanking of a field.
     */
    private List<TlMonthlySalesData> monthlySalesDataList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each upload attempt, keeping only the entries flagged as new.
     */
    private List<TlMonthlySalesData> uploadMonthlySalesDataList;
    /**
     * Set by createTable once any row's growth is non-zero and never reset; isValidateFormData
     * reads it to know whether remark fields exist.
     */
    private boolean anyNonZeroDataPresent = false;
    /**
     * Set in onCreate from the store attributes; it controls whether remark fields are built,
     * prefilled and validated.
     */
    private boolean allowDegrowthReason = false;

    /**
     * Dialog button handler that leaves the screen the same way the back key does.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tl_remarks);
        instance = this;
        emptyMessage = findViewById(R.id.empty_list_message);
        emptyMsgForDegrowthReason = findViewById(R.id.degrowth_empty_message);
        tlRemarksDetailsLayout = findViewById(R.id.tl_details_form_layout);
        tlActionPlanError = findViewById(R.id.action_plan_error);
        tlPreActionPlanError = findViewById(R.id.previous_action_plan_error);
        tlActionPlan = findViewById(R.id.tl_action_plan);
        tlPreActionPlan = findViewById(R.id.tl_previous_action_plan);
        // The inflated bar replaces the default action bar title; with DISPLAY_SHOW_CUSTOM only
        // the custom view is shown.
        View customView = LayoutInflater.from(this).inflate(R.layout.action_bar_tl_remarks_layout, null);
        tv_title = customView.findViewById(R.id.tv_title);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customView);

        TblProjectsDao projectsDao = new TblProjectsDao(this);
        project = projectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        // Defaults to 0 when the extra is absent; the same id goes to the fetch, monthly data and
        // upload requests.
        selectedStoreId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);

        menuTitle = getIntent().getStringExtra("MENU_NAME");
        List<TblStoreCustomAttributes> selectedStoreList = getIntent().getParcelableArrayListExtra("UNPLANNED_STORE_LIST_DETAILS");
        if (selectedStoreList != null && !selectedStoreList.isEmpty()) {
            for (TblStoreCustomAttributes obj : selectedStoreList) {
                // The first matching attribute enables remarks: project 2 needs attribute 70 with
                // value text "Degrowing" (case ignored) or value id 58553, and project 4 needs
                // attribute 72 with "Degrowing" or value id 58556; any other project leaves the
                // flag false.
                if ((project.getProjectId() == 2 && obj.getCustomAttributeId() == 70 && ((obj.getCustomAttributeValue().equalsIgnoreCase("Degrowing")) || (obj.getCustomAttributeValueId() == 58553))) ||
                        ((project.getProjectId() == 4 && obj.getCustomAttributeId() == 72 && ((obj.getCustomAttributeValue().equalsIgnoreCase("Degrowing")) || (obj.getCustomAttributeValueId() == 58556))))) {
                    allowDegrowthReason = true;
                    break;
                }
            }
        }
        // A null or empty menu name keeps the title from the inflated layout.
        if (menuTitle != null && menuTitle.length() > 0) {
            tv_title.setText(menuTitle);
        }
        // The dialog shown here stays up until createTable dismisses it.
        showLoadingDialog();
        testNetworkConnectionAndFetchALlTlRemarksData();
    }

    /**
     * Builds the growth table from tlCustomerSalesDataList, adds remark fields when allowed,
     * prefills saved values and closes the loading dialog; if the list is missing, empty or all
     * zero, both empty messages are shown instead.
     */
    public void createTable() {
        if (tlCustomerSalesDataList != null && !tlCustomerSalesDataList.isEmpty() && tlCustomerSalesDataList.size() > 0) {
            for (TlCustomerSalesData myData : tlCustomerSalesDataList) {
                // Any growth other than 0 counts, the -9999999.99 value included; rows with
                // growths 0, 0 and 2.5 build the table, while rows that are all 0 show the empty
                // messages.
                if (myData.getPerGrowth() != 0) {
                    anyNonZeroDataPresent = true;
                    break;
                }
            }

            if (anyNonZeroDataPresent) {
                TableLayout tableLayout = (TableLayout) findViewById(R.id.table_main);
                tableLayout.setPadding(20, 0, 20, 0);
                // Header row with four bold columns, styled like the data cells so the borders
                // line up.
                TableRow tr_head = new TableRow(this);
                TextView label_month = new TextView(this);
                label_month.setText(" Month ");
                label_month.setBackground(this.getInstance().getResources().getDrawable(R.drawable.cell_border));
                label_month.setTextColor(Color.BLACK);
                label_month.setTypeface(null, Typeface.BOLD);
                label_month.setGravity(Gravity.CENTER);
                label_month.setPadding(0, 14, 0, 14);
                tr_head.addView(label_month);// add the column to the table row here

                TextView label_ytd_last_year = new TextView(this);
                label_ytd_last_year.setText(" YTD Last Year ");
                label_ytd_last_year.setBackground(this.getInstance().getResources().getDrawable(R.drawable.cell_border));
                label_ytd_last_year.setTextColor(Color.BLACK);
                label_ytd_last_year.setTypeface(null, Typeface.BOLD);
                label_ytd_last_year.setGravity(Gravity.CENTER);
                label_ytd_last_year.setPadding(0, 14, 0, 14);
                tr_head.addView(label_ytd_last_year);// add the column to the table row here

                TextView label_ytd_current_year = new TextView(this);
                label_ytd_current_year.setText(" YTD Current Year ");
                label_ytd_current_year.setBackground(this.getInstance().getResources().getDrawable(R.drawable.cell_border));
                label_ytd_current_year.setTextColor(Color.BLACK);
                label_ytd_current_year.setTypeface(null, Typeface.BOLD);
                label_ytd_current_year.setGravity(Gravity.CENTER);
                label_ytd_current_year.setPadding(0, 14, 0, 14);
                tr_head.addView(label_ytd_current_year);// add the column to the table row here

                TextView label_growth_percentage = new TextView(this);
                label_growth_percentage.setText(" Growth % ");
                label_growth_percentage.setBackground(this.getInstance().getResources().getDrawable(R.drawable.cell_border));
                label_growth_percentage.setTextColor(Color.BLACK);
                label_growth_percentage.setTypeface(null, Typeface.BOLD);
                label_growth_percentage.setGravity(Gravity.CENTER);
                label_growth_percentage.setPadding(0, 14, 0, 14);
                tr_head.addView(label_growth_percentage);// add the column to the table row here

                tableLayout.addView(tr_head);
                // One row per month in list order: month text, last year's YTD, this year's YTD
                // and growth.
                for (TlCustomerSalesData obj : tlCustomerSalesDataList) {
                    TableRow tr = new TableRow(this);
                    TextView blankSpace = new TextView(this);
                    blankSpace.setText(obj.getMonth());
                    blankSpace.setBackground(this.getInstance().getResources().getDrawable(R.drawable.cell_border));
                    blankSpace.setTextColor(Color.BLACK);
                    blankSpace.setGravity(Gravity.CENTER);
                    blankSpace.setPadding(0, 8, 0, 8);
                    tr.addView(blankSpace);// add the column to the table row here

                    TextView ytd_last_year = new TextView(this);
                    ytd_last_year.setText(String.valueOf(obj.getLastYearYtd()));
                    ytd_last_year.setBackground(this.getInstance().getResources().getDrawable(R.drawable.cell_border));
                    ytd_last_year.setTextColor(Color.BLACK);
                    ytd_last_year.setGravity(Gravity.CENTER);
                    ytd_last_year.setPadding(0, 8, 0, 8);
                    tr.addView(ytd_last_year);// add the column to the table row here

                    TextView ytd_current_year = new TextView(this);
                    ytd_current_year.setText(String.valueOf(obj.getCurrentYearYtd()));
                    ytd_current_year.setBackground(this.getInstance().getResources().getDrawable(R.drawable.cell_border));
                    ytd_current_year.setTextColor(Color.BLACK);
                    ytd_current_year.setGravity(Gravity.CENTER);
                    ytd_current_year.setPadding(0, 8, 0, 8);
                    tr.addView(ytd_current_year);// add the column to the table row here

                    TextView growth_percentage = new TextView(this);
                    // That exact growth value is shown as a dash; any other value is shown as its
                    // number plus a percent sign, so -4.5 becomes "-4.5%".
                    if(obj.getPerGrowth() == -9999999.99) {
                        growth_percentage.setText("-");
                    } else {
                        growth_percentage.setText(obj.getPerGrowth() + "%");
                    }
                    growth_percentage.setBackground(this.getInstance().getResources().getDrawable(R.drawable.cell_border));
                    growth_percentage.setTextColor(Color.BLACK);
                    growth_percentage.setGravity(Gravity.CENTER);
                    growth_percentage.setPadding(0, 8, 0, 8);
                    tr.addView(growth_percentage);// add the column to the table row here

                    tableLayout.addView(tr);
                }
                // When remarks are not allowed, a message takes the place of the remark fields.
                if (allowDegrowthReason) {
                    createCustomRemarksLayout();
                } else {
                    emptyMsgForDegrowthReason.setVisibility(View.VISIBLE);
                }
            } else {
                emptyMessage.setVisibility(View.VISIBLE);
                emptyMsgForDegrowthReason.setVisibility(View.VISIBLE);
            }
        } else {
            emptyMessage.setVisibility(View.VISIBLE);
            emptyMsgForDegrowthReason.setVisibility(View.VISIBLE);
        }
        // Prefilling must come after createCustomRemarksLayout, because it finds the remark fields
        // by the ids that method assigns.
        if (tlRemarksMonthlySaleDataModel != null) {
            intializeAllTextField();
        }
        dismissLoadingDialog();
    }

    /**
     * Inflates one remark form per month into tlRemarksDetailsLayout, sets its hint, gives its
     * views month-based ids, and attaches a watcher that records typed text against that month.
     */
    public void createCustomRemarksLayout() {
        for (TlCustomerSalesData obj : tlCustomerSalesDataList) {
            View customView = getLayoutInflater().inflate(R.layout.tl_details_form_layout, tlRemarksDetailsLayout, false);
            tlRemarksDetailsLayout.addView(customView);
            EditText remarksEditText = customView.findViewById(R.id.tl_remarks_edit_field);
            // This lookup searches the whole activity, yet it finds the layout just added because
            // every earlier one has already been given a new id below; the setId calls must
            // therefore stay after this lookup.
            TextInputLayout textInputLayoutReasons = findViewById(R.id.tl_remarks_attribute);
            // The star marks a required remark: growth below zero other than -9999999.99, so a
            // month with -3.0 gets its month text followed by "*".
            if (obj.getPerGrowth() < 0  &&  obj.getPerGrowth() != -9999999.99) {
                textInputLayoutReasons.setHint(obj.getMonth() + "*");
            } else {
                textInputLayoutReasons.setHint(obj.getMonth());
            }
            // With monthId 7 the edit text becomes 100007 and its layout 10000007;
            // intializeAllTextField and isValidateFormData find the fields again by these ids.
            remarksEditText.setId(100000 + obj.getMonthId());
            textInputLayoutReasons.setId(10000000 + obj.getMonthId());
            remarksEditText.addTextChangedListener(getTextWatcher(textInputLayoutReasons, remarksEditText, obj));
        }
    }

    /**
     * Fills the form from the saved model: locked remark fields for months that already have
     * remarks, then both plan fields.
     */
    private void intializeAllTextField() {
        if (allowDegrowthReason) {
            // Remarks that were saved before are filled in and locked. The field is locked before
            // its text is set, so its watcher keeps the remark unflagged and it is not uploaded again.
            if (!tlRemarksMonthlySaleDataModel.getTlMonthlySalesData().isEmpty() && tlRemarksMonthlySaleDataModel.getTlMonthlySalesData().size() > 0) {
                for (TlMonthlySalesData obj : tlRemarksMonthlySaleDataModel.getTlMonthlySalesData()) {
                    EditText tempRemarkseditText = tlRemarksDetailsLayout.findViewById(100000 + obj.getMonthId());
                    if (tempRemarkseditText != null) {
                        tempRemarkseditText.setEnabled(false);
                        tempRemarkseditText.setText(obj.getRemarks());
                    }
                }
            }
        }
        // Both plan fields are filled only when both saved values are non-null; if either is
        // missing, both stay empty.
        if (tlRemarksMonthlySaleDataModel.getActionPlan() != null && tlRemarksMonthlySaleDataModel.getMovement() != null) {
            tlActionPlan.setText(tlRemarksMonthlySaleDataModel.getActionPlan());
            tlPreActionPlan.setText(tlRemarksMonthlySaleDataModel.getMovement());
        }
    }

    public void onPressBack(View view) {
        onBackPressed();
    }

    /**
     * Uploads only after every required field passes validation; on failure the errors stay
     * visible and nothing is sent.
     */
    public void onSaveRemarks(View view) {
        if (isValidateFormData()) {
            callUploadDataApi();
        }
    }

    /**
     * Returns the instance set in onCreate, or null before any has been created.
     */
    public static TlRemarksActivity getInstance() {
        return instance;
    }

    /**
     * Builds a watcher that clears the field's error once it holds text and, for month fields,
     * keeps that month's entry in monthlySalesDataList up to date with the trimmed text.
     */
    private TextWatcher getTextWatcher(TextInputLayout textInputLayout, EditText editText, TlCustomerSalesData tlCustomerSalesData) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getText().toString().trim().length() > 0) {
                    textInputLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text leaves the list untouched, so the last non-blank remark stays
                // recorded; the plan fields pass null and only get their errors cleared.
                if (s.toString().trim().length() > 0 && tlCustomerSalesData != null) {
                    TlMonthlySalesData monthlySalesData = new TlMonthlySalesData();
                    // Runs of whitespace collapse to one space, so "  late   stock " is stored as
                    // "late stock"; the remark text below is normalised the same way.
                    monthlySalesData.setMonth(tlCustomerSalesData.getMonth().trim().replaceAll("\\s+", " "));
                    monthlySalesData.setMonthId(tlCustomerSalesData.getMonthId());
                    monthlySalesData.setPercentage(tlCustomerSalesData.getPerGrowth());
                    // Finding the existing entry depends on how TlMonthlySalesData defines
                    // equality for these month, id and percentage values.
                    if (!monthlySalesDataList.contains(monthlySalesData)) {
                        // A remark typed or pasted at once keeps its text; only a locked (prefilled) field's is not new.
                        monthlySalesData.setRemarks(s.toString().trim().replaceAll("\\s+", " "));
                        monthlySalesData.setNewRemarksEntry(editText.isEnabled());
                        monthlySalesDataList.add(monthlySalesData);
                    } else {
                        // Any later change to an existing entry flags it as new, so it will be
                        // uploaded.
                        monthlySalesDataList.get(monthlySalesDataList.indexOf(monthlySalesData)).setRemarks(s.toString().trim().replaceAll("\\s+", " "));
                        monthlySalesDataList.get(monthlySalesDataList.indexOf(monthlySalesData)).setNewRemarksEntry(true);
                    }
                }
            }
        };
    }

    /**
     * Clears focus from the remark container and both plan fields, so validation can decide which
     * field gets focus.
     */
    public void removeFocus() {
        tlRemarksDetailsLayout.clearFocus();
        tlActionPlan.clearFocus();
        tlPreActionPlan.clearFocus();
    }

    /**
     * Checks required remarks first, then the action plan, then the previous action plan; it marks
     * each failing field with an error, gives focus to the first failure, and returns true only if
     * none fail.
     */
    private boolean isValidateFormData() {
        boolean validationFailed = false;
        // Focus is cleared first so getCurrentFocus can be null and the first invalid field can
        // take it; focusInitialised keeps later failures from taking it away.
        removeFocus();
        boolean focusInitialised = false;
        // The remark fields exist only in this case, so the id lookups below do not run when
        // createCustomRemarksLayout was skipped.
        if (anyNonZeroDataPresent && allowDegrowthReason) {
            for (TlCustomerSalesData obj : tlCustomerSalesDataList) {
                EditText eTxt = tlRemarksDetailsLayout.findViewById(100000 + obj.getMonthId());
                TextInputLayout textInputLayout = tlRemarksDetailsLayout.findViewById(10000000 + obj.getMonthId());
                // A blank remark fails only for negative growth other than -9999999.99: -1.2 with
                // no text gets "Please enter remarks", while 3.0, 0 or that value clear the error.
                if (obj.getPerGrowth() < 0  &&  obj.getPerGrowth() != -9999999.99 && eTxt.getText().toString().trim().length() == 0) {
                    validationFailed = true;
                    if (getCurrentFocus() == null && !focusInitialised) {
                        focusInitialised = true;
                        eTxt.requestFocus();
                    }
                    textInputLayout.setError("Please enter remarks");
                } else {
                    textInputLayout.setError(null);
                }
            }
        }
        if (tlActionPlan.getText().toString().trim().length() == 0) {
            validationFailed = true;
            // Attaches a watcher that clears this error once text is typed; because the sales row
            // is null, nothing is recorded in monthlySalesDataList.
            tlActionPlan.addTextChangedListener(getTextWatcher(tlActionPlanError, tlActionPlan, null));
            if (getCurrentFocus() == null && !focusInitialised) {
                focusInitialised = true;
                tlActionPlan.requestFocus();
            }
            tlActionPlanError.setError("Please enter value");
        } else {
            tlActionPlanError.setError(null);
        }

        if (tlPreActionPlan.getText().toString().trim().length() == 0) {
            validationFailed = true;
            tlPreActionPlan.addTextChangedListener(getTextWatcher(tlPreActionPlanError, tlPreActionPlan, null));
            if (getCurrentFocus() == null && !focusInitialised) {
                tlPreActionPlan.requestFocus();
            }
            tlPreActionPlanError.setError("Please enter value");
        } else {
            tlPreActionPlanError.setError(null);
        }
        return !validationFailed;
    }

    /**
     * Fetches the sales rows with call.execute(), which blocks until the response arrives, copies
     * them into a new list, and then fetches the monthly data; any exception is printed and skips
     * the second fetch.
     */
    public void fetchTlRemarksData() {
        TlRemarksResponse obj = null;
        try {
            APIInterface apiInterface = Gac.getInstance().getChannelplayAPIClient();
            int appVersion = Gac.getInstance().appVersion();
            String userName = CurrentUserDetails.getUserName();
            int userId = CurrentUserDetails.getUserId();
            int projectId = CurrentUserDetails.getProjectId();
            Long storeId = Long.valueOf(selectedStoreId);
            Call<TlRemarksResponse> call = apiInterface.getTlRemarksData(new TlRemarksRequest(appVersion, userName, userId, projectId, storeId));
            obj = call.execute().body();
            // A null body keeps the previous list, which is null on first load, and still goes on
            // to fetch the monthly data.
            if (obj != null) {
                tlCustomerSalesDataList = new ArrayList<>();
                if (!obj.getTlCustomerSalesData().isEmpty() && obj.getTlCustomerSalesData().size() > 0) {
                    for (TlCustomerSalesData tlCustomerSalesData : obj.getTlCustomerSalesData()) {
                        tlCustomerSalesDataList.add(tlCustomerSalesData);
                    }
                }
            } else {
                Toast.makeText(instance, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
            fetchTlMonthlyTransactionsData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the saved remarks and plans for this store with a blocking call and stores them in
     * tlRemarksMonthlySaleDataModel.
     */
    private void fetchTlMonthlyTransactionsData() {
        InboundSyncResponse obj = null;
        // Reset first so that any failure below leaves null, which makes createTable skip
        // prefilling.
        tlRemarksMonthlySaleDataModel = null;
        try {
            // This request goes through getApiClient, while the remarks fetch and the upload use
            // getChannelplayAPIClient.
            APIInterface apiInterface = Gac.getInstance().getApiClient();
            int appVersion = Gac.getInstance().appVersion();
            String userName = CurrentUserDetails.getUserName();
            int userId = CurrentUserDetails.getUserId();
            int projectId = CurrentUserDetails.getProjectId();
            Long storeId = Long.valueOf(selectedStoreId);
            Call<InboundSyncResponse> call = apiInterface.getTlMonthlyData(new TlMonthlyDataRequest(appVersion, userName, userId, projectId, storeId));
            obj = call.execute().body();
            // A null body throws here; the catch below prints it and leaves the model null.
            if (obj.getTlRemarksMonthlySaleData() != null) {
                tlRemarksMonthlySaleDataModel = obj.getTlRemarksMonthlySaleData();
            } else {
                Toast.makeText(instance, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the network is available, uploads the new remarks, both plan texts, location and device
     * details for the report year, then closes the screen once the server answers; otherwise it
     * only shows a toast.
     */
    public void callUploadDataApi() {
        if (Gac.getInstance().isNetworkAvailable()) {
            uploadMonthlySalesDataList = new ArrayList<>();
            // Only entries flagged as new are sent, so remarks prefilled into locked fields are
            // not uploaded again.
            for (TlMonthlySalesData obj : monthlySalesDataList) {
                if (obj.isNewRemarksEntry()) {
                    uploadMonthlySalesDataList.add(obj);
                }
            }
            // Calendar.MONTH counts from 0, so 0 is January; in year Y the report year is Y - 1 in
            // that month and Y in every other month.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            int reportYear = 0;
            // in January the report still belongs to the previous year
            if (currentMonth == 0) {
                reportYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
            } else {
                reportYear = currentYear;
            }
            showLoadingDialog();
            APIInterface apiInterface = Gac.getInstance().getChannelplayAPIClient();
            int projectId = CurrentUserDetails.getProjectId();
            Long storeId = Long.valueOf(selectedStoreId);
            int userId = CurrentUserDetails.getUserId();
            int appVersion = Gac.getInstance().appVersion();
            float gpsAccuracy = CurrentUserDetails.getGpsAccuracy();
            String gpsLocation = CurrentUserDetails.getGpsLocation();
            String deviceName = Gac.getInstance().deviceName();
            List<TlMonthlySalesData> tlMonthlySalesData = uploadMonthlySalesDataList;
            String actionPlan = tlActionPlan.getText().toString().trim().replaceAll("\\s+", " ");
            String preActionPlan = tlPreActionPlan.getText().toString().trim().replaceAll("\\s+", " ");

            Call<TlRemarksDataUploadResponse> call = apiInterface.saveTlRemarks(new TlRemarksDataUploadRequest(projectId, storeId, userId,
                    reportYear, appVersion, gpsAccuracy, gpsLocation, deviceName, tlMonthlySalesData, actionPlan, preActionPlan));
            // enqueue returns at once, and Retrofit on Android runs these callbacks on the main
            // thread, so they can show toasts and close the dialog.
            call.enqueue(new Callback<TlRemarksDataUploadResponse>() {
                @Override
                public void onResponse(Call<TlRemarksDataUploadResponse> call, Response<TlRemarksDataUploadResponse> response) {
                    TlRemarksDataUploadResponse obj = response.body();
                    if (obj != null) {
                        // Success needs both the success flag and that message text, case ignored;
                        // any other reply takes the failure toast.
                        if (obj.isSuccess() && obj.getMessage().equalsIgnoreCase("data saved successfully")) {
                            // Records this module as done for the store through
                            // saveDetailsForGreenTick, with 0 as its third argument.
                            saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), selectedStoreId, 0, ModuleIdentifierForTransaction.TL_REMARKS.getFieldTypeValue());
                            dismissLoadingDialog();
                            Toast.makeText(instance, R.string.data_save_success, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(instance, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(instance, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                    // The screen closes after any response, whether it succeeded or not; only
                    // onFailure leaves it open so the user can try again.
                    finish();
                }

                @Override
                public void onFailure(Call<TlRemarksDataUploadResponse> call, Throwable t) {
                    // Network or conversion failure: the dialog closes and the form stays filled
                    // for another attempt.
                    dismissLoadingDialog();
                    Toast.makeText(instance, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, R.string.please_connect_to_network, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a non-cancelable progress dialog and replaces the stored reference to it.
     */
    private void showLoadingDialog() {
        progressDialog = ProgressDialog.show(instance, null, getString(R.string.processing), false, false);
    }

    /**
     * Dismisses the dialog if it is showing, printing any exception instead of throwing it.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Always cleared, so a second call or a call with no dialog does nothing.
            progressDialog = null;
        }
    }

    /**
     * Wraps fetchTlRemarksData as an Uploadable and runs it through AsyncUploadDataUtil;
     * sendLocalDataOnServer returns true even when the fetch fails.
     */
    private void testNetworkConnectionAndFetchALlTlRemarksData() {
        final AsyncUploadDataUtil asyncUploadDataUtil = new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                fetchTlRemarksData();
                return true;
            }
        });
        asyncUploadDataUtil.execute("");
    }
}
