/*
 * Shows a one-day visit summary for the logged-in user. On creation it puts today's date in the
 * date field and requests the report for it, then fills in the returned totals and the store list.
 * Picking a date through the dialog stores it in fromDate by way of onSetDate, and the Send button
 * requests the report again for that date. Each request goes through the Gac API client and shows
 * a blocking progress dialog. The request is kept in currentCall so that onDestroy can cancel it
 * and close the dialog, and storeList is reused and refilled on each response.
 */
package com.syvivik.activity.reports;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.StoreDailyVisitAdapter;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DailyVisitSummaryModel;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.VisitStoreModel;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyVisitSummaryReportActivity extends AppCompatActivity implements DatePickerDialogHelper.IDatePickerInterface, View.OnClickListener {

    private static final String TAG = "DailyVisitSummaryReportActivity";
    private Context mContext;
    private LinearLayout llRoot;
    private TextView tvSelectDate, tvTotalVisit, tvTotalProductiveVisit, tvTotalOrderValue, tvTotalOrderVolumn;
    private Button btnSend;
    private RecyclerView rvStores;
    private TextView tvNoDataFound;
    /**
     * Static, so it is shared by every instance. It is reset in onCreate and stays null until a
     * date is picked, and isDateSelected guards the Send path against that.
     */
    public static Calendar fromDate;
    /**
     * Holds only the most recent request, so onDestroy cancels that one. An earlier call that is
     * still pending when Send is tapped again is not tracked here.
     */
    private Call<OrderFulfilmentResponse> currentCall;
    private TextView textDaysSummaryUserName;
    private TextView textTotalLinesSold;
    private TextView textNewOutletBuild;
    private TblUsersDao usersDao;
    private StoreDailyVisitAdapter storeDailyVisitAdapter;
    private ProgressDialog progressDialog;
    /**
     * The same list object is handed to each adapter built on a successful response. It is cleared
     * and refilled in place rather than replaced.
     */
    private List<VisitStoreModel> storeList = new ArrayList<>();


    /**
     * Opens the date picker seeded with fromDate, which is null until a date has been picked. The
     * tapped TextView is passed along so the helper can report its id back through onSetDate.
     */
    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DatePickerDialogHelper dateDialogPicker = new DatePickerDialogHelper(DailyVisitSummaryReportActivity.this, fromDate, null, "", (TextView) view);
            dateDialogPicker.showDatePickerDialog(DailyVisitSummaryReportActivity.this, fromDate);
        }

    };

    @Override
    public void onSetDate(int viewId, int year, int monthOfYear, int dayOfMonth) {
        TextView textView = (TextView) findViewById(viewId);
        DecimalFormat mFormat = new DecimalFormat("00");
        String month = mFormat.format(monthOfYear);
        mFormat = new DecimalFormat("00");
        String day = mFormat.format(dayOfMonth);
        mFormat = new DecimalFormat("0000");
        String yearString = mFormat.format(year);

        String dateTime = day + "-" + month + "-" + yearString;
        if (textView != null) {
            textView.setText(dateTime);
            // The helper turns the parts into epoch milliseconds, which go into a Calendar. Only
            // the from_date view replaces fromDate; any other id just gets its text set.
            Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, monthOfYear, dayOfMonth));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (textView.getId()) {
                case R.id.from_date:
                    fromDate = calendar;
                    break;
            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_visit);

        mContext = this;
        // Clears the static value left by an earlier instance. As a result, Send asks for a date
        // to be picked even though the field already shows today.
        fromDate = null;
        // Must run before the next line, because it creates usersDao and binds every view used
        // below.
        getIds();

        String userName = usersDao.getUser().getFirstName() + " " + usersDao.getUser().getLastName();
        textDaysSummaryUserName.setText(textDaysSummaryUserName.getText().toString() + " " + userName);

        tvSelectDate.setText(DateUtil.getCurrentDateString());
        // This first request sends the displayed text in DateUtil.getCurrentDateString form. Send
        // instead formats fromDate with getMarketApiDateFormatString.
        callApi(tvSelectDate.getText().toString());
    }

    private void getIds() {
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        tvSelectDate = (TextView) findViewById(R.id.from_date);
        tvTotalVisit = (TextView) findViewById(R.id.tv_total_visits);
        tvTotalProductiveVisit = (TextView) findViewById(R.id.tv_productive_visit);
        tvTotalOrderValue = (TextView) findViewById(R.id.tv_order_value);
        tvTotalOrderVolumn = (TextView) findViewById(R.id.tv_order_volumn);

        rvStores = (RecyclerView) findViewById(R.id.rv_stores);
        btnSend = (Button) findViewById(R.id.btn_send);
        tvNoDataFound = (TextView) findViewById(R.id.tv_no_data_found);
        textDaysSummaryUserName = (TextView) findViewById(R.id.text_day_s_summary_user_name);
        textTotalLinesSold = (TextView) findViewById(R.id.text_total_lines_sold);
        textNewOutletBuild = (TextView) findViewById(R.id.text_new_outlet_build);
        tvSelectDate.setOnClickListener(dateDialogPickerListener);
        btnSend.setOnClickListener(this);

        usersDao = new TblUsersDao();


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvStores.setLayoutManager(mLayoutManager);
        // With auto-measure on and nested scrolling off, the list sizes itself to its content
        // inside the outer layout rather than scrolling on its own.
        mLayoutManager.setAutoMeasureEnabled(true);
        ViewCompat.setNestedScrollingEnabled(rvStores, false);

    }

    public void callApi(String date) {
        // Without a network, only a snackbar appears: no dialog opens and the screen keeps its
        // previous data.
        if (Gac.getInstance().isNetworkAvailable()) {

            showLoadingDialog();
            DailyVisitSummaryModel model = new DailyVisitSummaryModel();
            model.setUserId(CurrentUserDetails.getUserId());
            model.setUserName(CurrentUserDetails.getUserName());
            model.setProjectId(CurrentUserDetails.getProjectId());
            model.setDate(date);

            Call<OrderFulfilmentResponse> call = Gac.getInstance().getApiClient().getDailyVisitReport(model);
            // Stored before enqueueing so that a destroy arriving while the request is in flight
            // can still cancel it.
            currentCall = call;
            call.enqueue(new Callback<OrderFulfilmentResponse>() {
                @Override
                public void onResponse(Call<OrderFulfilmentResponse> call, Response<OrderFulfilmentResponse> response) {

                    dismissLoadingDialog();
                    // The list is emptied before any status check, so a response with a
                    // non-success status or a null body still clears the old rows.
                    if (storeList.size() > 0) {
                        storeList.clear();
                    }

                    if (response.body() != null) {
                        // Only status code 200 together with the status "SUCCESS" and non-null
                        // response data updates the views. Any other response just closes the
                        // dialog and leaves the totals as they were.
                        if (response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {

                            if (response.body().getResponseData() != null) {
                                Log.e(TAG, "success " + response.body().toString());
                                tvTotalVisit.setText(String.valueOf(response.body().getResponseData().getTotalVisit()));
                                tvTotalProductiveVisit.setText(String.valueOf(response.body().getResponseData().getTotalProductiveVisit()));
                                tvTotalOrderValue.setText(String.valueOf(response.body().getResponseData().getTotalOrderVolumn()));
                                // Formatted to two decimals in the device locale, so 1234.5 shows
                                // as "1234.50" in an English locale.
                                tvTotalOrderVolumn.setText(String.format(Locale.getDefault(), "%.2f", response.body().getResponseData().getTotalOrderValue()));

                                textTotalLinesSold.setText(String.valueOf(response.body().getResponseData().getTotalSkus()));
                                textNewOutletBuild.setText(String.valueOf(response.body().getResponseData().getTotalFirstTimeVisits()));

                                // A null or empty store list hides the RecyclerView and shows the
                                // "no data" text in its place.
                                if (response.body().getResponseData().getStoreList() != null && response.body().getResponseData().getStoreList().size() > 0) {
                                    rvStores.setVisibility(View.VISIBLE);
                                    tvNoDataFound.setVisibility(View.GONE);
                                    storeList.addAll(response.body().getResponseData().getStoreList());

                                    // A new adapter is built on every success and given the date
                                    // string exactly as it was sent in the request.
                                    storeDailyVisitAdapter = new StoreDailyVisitAdapter(mContext, storeList, date);
                                    rvStores.setAdapter(storeDailyVisitAdapter);

                                } else {
                                    tvNoDataFound.setText(getString(R.string.no_data_present));
                                    tvNoDataFound.setVisibility(View.VISIBLE);
                                    rvStores.setVisibility(View.GONE);
                                }


                            }


                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderFulfilmentResponse> call, Throwable t) {
                    // onDestroy cancels the call, and the cancelled call then arrives here.
                    // Returning early avoids touching the views of a destroyed activity and avoids
                    // closing the dialog a second time.
                    if (call.isCanceled()) {
                        return;
                    }
                    // The failure path also hides the list and shows a network error message, but
                    // leaves the totals unchanged.
                    call.cancel();
                    dismissLoadingDialog();

                    tvNoDataFound.setText(getString(R.string.network_connection_error_message));
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    rvStores.setVisibility(View.GONE);
                    Log.e(TAG, "failure " + t.getMessage());
                }


            });

        } else {
            // The snackbar is anchored to the root layout bound in getIds.
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        }
    }

    private void showLoadingDialog() {
        // The dialog cannot be cancelled by the user, so it stays up until a response, a failure
        // or onDestroy closes it.
        progressDialog = ProgressDialog.show(mContext, null, getString(R.string.fetching), false, false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first means the resulting onFailure exits at its isCanceled check.
        if (currentCall != null) {
            currentCall.cancel();
        }
        if (progressDialog != null) {
            dismissLoadingDialog();
        }
        super.onDestroy();
    }

    private void dismissLoadingDialog() {
        try {
            // Any exception raised here is printed, not rethrown, for example when the dialog's
            // window is already gone. The finally block always clears the field, so the next
            // showLoadingDialog starts from a fresh dialog.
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
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_send:
                if (isDateSelected()) {
                    // fromDate is known to be non-null at this point, because isDateSelected has
                    // just checked it.
                    callApi(DateUtil.getMarketApiDateFormatString(fromDate.getTime()));
                } else {
                    Gac.getInstance().showSnackBarMessage(getString(R.string.please_select_date_), llRoot);
                }

                break;
        }

    }

    /**
     * Returns true once a date has been picked. When none has been, it shows the "select date"
     * snackbar itself before returning false.
     */
    private boolean isDateSelected() {
        if (fromDate == null) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.please_select_date_), llRoot);
            return false;
        }

        return true;
    }

}
