/*
 * Screen that collects a date range and an optional store attribute filter, fetches the MGB report
 * from the web API and shows it as a list with a monthly score. onCreate builds a header holding
 * the date fields and attribute buttons, and opens a label cursor (sCur) that the attribute
 * listeners read until onDestroy closes it. Date taps go through DatePickerDialogHelper, which
 * calls back onSetDate to fill fromDate or toDate. The show-report listener validates the input,
 * sets attributeSelected and calls makeMgbReportRequest; a non-empty response switches the screen
 * to report mode (currentViewId 1), and Back returns to the header (0) before a second Back
 * finishes the activity.
 */
package com.syvivik.activity.reports;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.MgbReportListAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ReportsDateRangeValidator;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.reports.MgbReport;
import com.syvivik.webservice.apimodel.reports.MgbReportRequest;
import com.syvivik.webservice.apimodel.reports.MgbReportResponse;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MgbReportActivity extends AppCompatActivity implements DatePickerDialogHelper.IDatePickerInterface {

    private Button attributeName,showReport,attributeValue;
    private TextView fromDateTextView,toDateTextView,auditedMsgTextView,monthlyScoreTextView;
    private Calendar fromDate,toDate;
    private ListView mgbReportListView;
    private LinearLayout headerLayout;
    private View mgbReportHeaderView;
    /**
     * currentViewId is 0 while the header is shown and 1 while the report list is shown, and
     * onKeyDown branches on it; attributeSelected is -1 for no filter, 0 when the chosen name
     * equals the category, channel or classification label in sCur, and 1 for any other attribute.
     */
    private int currentViewId=0,attributeSelected;
    private Context mContext;
    /**
     * Cursor of attribute labels opened in onCreate, read by both click listeners that classify
     * attribute names, and closed only in onDestroy.
     */
    private Cursor sCur;
    private DashboardTrackingModel dashboardTrackingModel;

    /**
     * Created by showLoadingDialog and set back to null by dismissLoadingDialog, so each request
     * shows a new dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Pads day and month to two digits and year to four, so day 7 and month 5 give "07-05-"
     * followed by the year; the month is written as received. A null view is ignored, the view
     * with id from_date sets fromDate, and any other id sets toDate.
     */
    @Override
    public void onSetDate(int id, int year, int month, int day) {

        TextView txt_view = (TextView)  findViewById(id);
        DecimalFormat monthFormat = new DecimalFormat("00");
        DecimalFormat dayFormat = new DecimalFormat("00");
        DecimalFormat yearFormat = new DecimalFormat("0000");
        String month_number = monthFormat.format(month);
        String day_number = dayFormat.format(day);
        String year_number = yearFormat.format(year);
        String selectedDate = day_number+"-"+month_number+"-"+year_number;

        if (txt_view!=null){
            txt_view.setText(selectedDate);
            Date dt = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year,month,day));
            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);
            if(txt_view.getId()== R.id.from_date){
                fromDate=cal;
            }else {
                toDate=cal;
            }
        }
    }

    /**
     * Both date fields share this listener; the helper gets both calendars and the tapped view,
     * and reports the chosen date back through onSetDate with that view's id. The picker is opened
     * with fromDate as its starting value for either field.
     */
    private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            DatePickerDialogHelper dialogHelper = new DatePickerDialogHelper(MgbReportActivity.this,fromDate,toDate,((TextView) v));
            dialogHelper.showDatePickerDialog(MgbReportActivity.this,fromDate);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgb_report);

        // Sends an analytics hit named after this activity's class.
        Gac.sendGaData(((Gac)this.getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());

        headerLayout=(LinearLayout)findViewById(R.id.header_layout);
        mgbReportListView=(ListView)findViewById(R.id.mgb_report_list);
        auditedMsgTextView=(TextView)findViewById(R.id.last_audited_msg);
        monthlyScoreTextView=(TextView)findViewById(R.id.monthly_audited);
        currentViewId=0;
        mContext=this;
        // The cursor must exist before the header listeners can run, because they read label
        // columns from it.
        sCur = new TblProjectsDao().fetchStoreAttributesLabel();
        // Runs last because it adds the header to headerLayout, which is looked up above.
        addHeaderViewToMgbView();
    }

    @Override
    protected void onDestroy() {
        if (sCur != null) {
            sCur.close();
        }
        super.onDestroy();
    }

    /*This listener validates the selected date range and attribute and triggers the service call*/
    private View.OnClickListener showReportClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tracking model is rebuilt on every tap, even when validation fails, and
            // makeMgbReportRequest sends whatever was built last.
            dashboardTrackingModel = new DashboardTrackingModel();
            dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
            dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
            dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
            dashboardTrackingModel.setProjectName(new TblProjectsDao(MgbReportActivity.this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
            dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
            dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());
            // On an invalid range the validator shows its own message and nothing else happens.
            if(ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage
                    (fromDate,toDate,getApplicationContext())){
                // A placeholder or "no filter" name skips the value check and sends the request
                // with attributeSelected -1.
                if(!attributeName.getText().equals(getResources().getString(R.string.select_attribute))&&
                        !attributeName.getText().equals(getString(R.string.no_filter))){
                    if(!attributeValue.getText().equals(getResources().getString(R.string.select_value))){
                        // Recomputes the same 0/1 classification the name dialog sets, so the
                        // request uses the value that matches the button text.
                        if(attributeName.getText().equals(sCur.getString(sCur.getColumnIndexOrThrow("category_label")))||
                                attributeName.getText().equals(sCur.getString(sCur.getColumnIndexOrThrow("channel_label")))||
                                attributeName.getText().equals(sCur.getString(sCur.getColumnIndexOrThrow("classification_label")))){
                            attributeSelected=0;
                        }else{
                            attributeSelected=1;
                        }
                        makeMgbReportRequest();
                    }else{
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.select_attribute_value),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    attributeSelected=-1;
                    makeMgbReportRequest();
                }

            }
        }
    };


    /*This method call the webservice and bind received data to MGB List*/
    private void makeMgbReportRequest(){
        // Without a network only a toast is shown; no dialog is opened and neither call is made.
        if(Gac.getInstance().isNetworkAvailable()){
            showLoadingDialog();

            // Tracking call whose result is only logged; the report request does not wait for it.
            Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking", "onResponse: success");
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                }
            });

            // The button texts are sent as they stand, so with no filter the request carries the
            // placeholder or "no filter" text together with attributeSelected -1; both dates are
            // formatted for the API.
            Gac.getInstance().getApiClient().getMGBReport(new MgbReportRequest(
                    CurrentUserDetails.getUserName(),CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId(),
                    DateUtil.getApiDateFormatString(fromDate.getTime()),DateUtil.getApiDateFormatString(toDate.getTime()),
                    attributeName.getText().toString(),attributeValue.getText().toString(),attributeSelected)).enqueue(new Callback<MgbReportResponse>() {
                @Override
                public void onResponse(Call<MgbReportResponse> call, Response<MgbReportResponse> response) {
                    // The dialog is dismissed first on both success and failure, so it never
                    // remains after a reply.
                    dismissLoadingDialog();
                    MgbReportResponse mgbReportResponse=response.body();
                    // A null body, a null list or an empty list all lead to the no-data toast, and
                    // the header stays visible.
                    if(mgbReportResponse!=null&&mgbReportResponse.getMgbReportList()!=null&&mgbReportResponse.getMgbReportList().size()!=0) {
                        bindReportDataToMgbListView(mgbReportResponse.getMgbReportList(),mgbReportResponse.getMonthlyScore());
                    }else{
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_data_present),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MgbReportResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.network_connection_error_message),Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Skips dismissing when the activity is finishing, prints any exception, and in every case
     * clears the reference in finally.
     */
    private void  dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing() && !isFinishing()) {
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


    private void showLoadingDialog() {
        // The dialog cannot be cancelled by the user, so it stays up until one of the report
        // callbacks dismisses it.
        progressDialog = ProgressDialog.show(MgbReportActivity.this, null, getString(R.string.fetching), false, false);
    }

    /**
     * Switches to report mode: the header is hidden, and the list and both messages are shown.
     */
    private void bindReportDataToMgbListView(List<MgbReport> mgbReportList, String monthlyScore) {
        // To hide the header of the view after selection of from and to date
        mgbReportHeaderView.setVisibility(View.GONE);
        mgbReportListView.setVisibility(View.VISIBLE);
        auditedMsgTextView.setVisibility(View.VISIBLE);
        monthlyScoreTextView.setVisibility(View.VISIBLE);
        // Truncates rather than rounds, so "87.456789" becomes "87.45"; strings of five characters
        // or fewer are kept whole.
        if(monthlyScore.length() > 5) {
            monthlyScore = monthlyScore.substring(0, 5);
        }

        // Uses the first seven characters of fromDate in the market API format as the period
        // label.
        monthlyScoreTextView.setText(getResources().getString(R.string.monthly_mgb_score)+" "+ DateUtil.getMarketApiDateFormatString(fromDate.getTime()).substring(0,7)+" is "+monthlyScore+"%.");
        // Marks report mode so the next Back key restores the header instead of finishing.
        currentViewId=1;
        MgbReportListAdapter mgbReportListAdapter = new MgbReportListAdapter(this, R.layout.norms_list_item, mgbReportList);
        mgbReportListView.setAdapter(mgbReportListAdapter);
    }

    /*This method adds the static header view required to the MGB ListView. It contains the From date, To date and attribute drop-downs*/
    private void addHeaderViewToMgbView() {
        // Inflated without a parent; it is attached to headerLayout at the end of this method.
        mgbReportHeaderView = getLayoutInflater().inflate(R.layout.new_reports_header, null);

        fromDateTextView = (TextView) mgbReportHeaderView.findViewById(R.id.from_date);
        toDateTextView = (TextView) mgbReportHeaderView.findViewById(R.id.to_date);
        showReport = (Button) mgbReportHeaderView.findViewById(R.id.show_report);
        attributeName = (Button) mgbReportHeaderView.findViewById(R.id.attribute_name);
        attributeValue = (Button) mgbReportHeaderView.findViewById(R.id.attribute_value);

        fromDateTextView.setOnClickListener(dateDialogPickerListener);
        toDateTextView.setOnClickListener(dateDialogPickerListener);

        attributeName.setOnClickListener(doShowAttributeNames);
        attributeValue.setOnClickListener(doShowAttributeValues);
        showReport.setOnClickListener(showReportClickListener);

        headerLayout.addView(mgbReportHeaderView);
    }

    /**
     * Builds the choice list with "no filter" at index 0, followed by the first column of each
     * attribute row, so the array holds the row count plus one: three rows give four entries.
     */
    private View.OnClickListener doShowAttributeNames =   new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Cursor listSelectedCur = null;
            int i=0,listCount=0;
            final TblProjectsDao projectsDao = new TblProjectsDao();
            listSelectedCur = projectsDao.fetchAttributes();
            listCount=listSelectedCur.getCount();
            final String otherInformationList[]=new String[listCount+1];
            otherInformationList[i]=getString(R.string.no_filter);
            i=i+1;
            if (listSelectedCur.moveToFirst()) {
                do {
                    otherInformationList[i++] = listSelectedCur.getString(0);
                } while (listSelectedCur.moveToNext());
            }
            // Closed before the dialog opens, because the names have already been copied into the
            // array.
            listSelectedCur.close();
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(getResources().getString(R.string.select_attribute));
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1);
            for(i=0;i<otherInformationList.length;i++) {
                arrayAdapter.add(otherInformationList[i]);
            }
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String strName = arrayAdapter.getItem(which);
                    // Picking "no filter" here still yields 0 or 1 from the label comparison, but
                    // the show-report listener resets it to -1 for that text.
                    if(strName.equals(sCur.getString(sCur.getColumnIndexOrThrow("category_label")))||
                            strName.equals(sCur.getString(sCur.getColumnIndexOrThrow("channel_label")))||
                            strName.equals(sCur.getString(sCur.getColumnIndexOrThrow("classification_label")))){
                        attributeSelected=0;
                    }else{
                        attributeSelected=1;
                    }
                    attributeName.setText(strName);
                    // Resetting the value forces a new value choice after the name changes, since
                    // the show-report listener rejects the placeholder.
                    attributeValue.setText(getResources().getString(R.string.select_value));
                }
            });
            builder.show();
        }
    };

    /**
     * Requires a real attribute name; the values are fetched using the name, the current
     * attributeSelected and the label cursor.
     */
    private View.OnClickListener doShowAttributeValues =   new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Cursor listSelectedCur = null;
            int i=0,listCount=0;
            final TblProjectsDao projectsDao = new TblProjectsDao();
            if(attributeName.getText().equals(getResources().getString(R.string.select_attribute))||
                    attributeName.getText().equals(getString(R.string.no_filter))){
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.select_attribute_name),Toast.LENGTH_SHORT).show();
            }else{
                listSelectedCur = projectsDao.fetchAttributeValues(attributeName.getText().toString(),attributeSelected,sCur);
                listCount=listSelectedCur.getCount();
                // Sized exactly to the row count, so an empty result opens the dialog with no
                // items.
                final String otherInformationList[]=new String[listCount];
                if (listSelectedCur.moveToFirst()) {
                    do {
                        otherInformationList[i++] = listSelectedCur.getString(0);
                    } while (listSelectedCur.moveToNext());
                }
                listSelectedCur.close();
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getResources().getString(R.string.select_value));
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1);
                for(i=0;i<otherInformationList.length;i++) {
                    arrayAdapter.add(otherInformationList[i]);
                }
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = arrayAdapter.getItem(which);
                        // Only the value text changes; attributeSelected keeps what the name
                        // dialog set.
                        attributeValue.setText(strName);
                    }
                });
                builder.show();
            }

        }
    };

    /**
     * Back finishes the activity in header mode and restores the header in report mode; all other
     * keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(currentViewId==0) {
                finish();
                return true;
            }else if(currentViewId==1)
            {
                // Show the header again and hide the report
                mgbReportHeaderView.setVisibility(View.VISIBLE);
                mgbReportListView.setVisibility(View.GONE);
                auditedMsgTextView.setVisibility(View.GONE);
                monthlyScoreTextView.setVisibility(View.GONE);
                currentViewId=0;
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
