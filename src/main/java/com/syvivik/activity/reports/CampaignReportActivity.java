/*
 * Shows a campaign report: the user picks a campaign from a dialog of locally stored campaigns,
 * optionally filters by an attribute and one of its values, then asks the server for the report
 * and sees it as a list. onCreate inflates a header form through addHeaderViewToCampaignView and
 * wires its four controls to listener fields. The selections live in shared fields (campaignId,
 * attributeSelected) and in the texts of the header buttons, where placeholder strings mean
 * "nothing chosen yet". makeCampaignReportRequest reads all of these when it builds the request.
 * The label cursor sCur is opened in onCreate, read by several listeners and closed in onDestroy,
 * and currentViewId lets the back key move from the result list back to the form.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.CampaignReportListAdapter;
import com.syvivik.database.dao.TblCampaignDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.reports.CampaignReport;
import com.syvivik.webservice.apimodel.reports.CampaignReportRequest;
import com.syvivik.webservice.apimodel.reports.CampaignReportResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampaignReportActivity extends AppCompatActivity {

    /**
     * 0 while the filter header is shown and 1 while the result list is shown; onKeyDown uses it
     * to decide whether back closes the activity or returns to the header.
     */
    private int currentViewId = 0;

    private ListView campaignReportListView;
    private View campaignReportHeaderView;
    private TextView auditedMsgTextView;
    private Context mContext;
    private TextView attributeName;
    private TextView attributeValue;
    private Button campaignButton;
    private Button showReport;
    /**
     * Cursor of store attribute labels; its category_label, channel_label and classification_label
     * columns are compared with chosen attribute names to set attributeSelected, and it is also
     * handed to fetchAttributeValues.
     */
    private Cursor sCur;
    /**
     * Filter kind sent with the report request: 0 when the chosen attribute name equals one of the
     * three label columns of sCur, 1 for any other attribute, and -1 when no filter applies.
     */
    private int attributeSelected;
    private LinearLayout headerLayout;
    /**
     * Taken from the hidden id text of the tapped campaign row; it stays 0 until a campaign is
     * picked.
     */
    private int campaignId;
    /**
     * Set by showLoadingDialog and reset to null by dismissLoadingDialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Rebuilt on each Show Report tap before makeCampaignReportRequest runs, because that method
     * sends it as the tracking payload.
     */
    private DashboardTrackingModel dashboardTrackingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_report);
        Gac application = (Gac) getApplication();
        Gac.sendGaData(application.getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
        headerLayout =  (LinearLayout)findViewById(R.id.header_layout);
        campaignReportListView = (ListView) findViewById(R.id.campaign_report_list);
        auditedMsgTextView = (TextView) findViewById(R.id.last_audited_msg);
        currentViewId = 0;
        mContext = this;
        TblProjectsDao projectDao=new TblProjectsDao();
        // The label cursor has to exist before any header listener runs, since those listeners
        // read it.
        sCur=projectDao.fetchStoreAttributesLabel();
        // Runs after headerLayout is found, because the inflated header is added to it.
        addHeaderViewToCampaignView();
    }

    /**
     * Receives taps from the dialog built by UiUtil.createDialog; each row carries the campaign id
     * in listitemid and the campaign name in listitemtext.
     */
    private AdapterView.OnItemClickListener campaignItemClickListener=new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> list, View view, int position, long id) {
            TextView listitemid = (TextView) view.findViewById(R.id.listitemid);
            // Integer.parseInt throws if the row's id text is not a whole number.
            campaignId = Integer.parseInt(listitemid.getText().toString());
            TextView text = (TextView) view.findViewById(R.id.listitemtext);
            // The button text also records the choice: showReportClickListener treats the
            // select_campaign text as "no campaign picked".
            campaignButton.setText(text.getText().toString());
            UiUtil.closeDialog();
        }
    };

    /**
     * Checks the selections in order (campaign, then attribute, then value) and sends the request
     * only when they are consistent; each failed check shows a toast and sends nothing.
     */
    private View.OnClickListener showReportClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dashboardTrackingModel=new DashboardTrackingModel();
            dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
            dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
            dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
            TblProjectsDao projectDao=new TblProjectsDao(CampaignReportActivity.this);

            dashboardTrackingModel.setProjectName(projectDao.fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
            dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
            dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());
            if(!campaignButton.getText().equals(getString(R.string.select_campaign)))
            {
                // The attribute placeholder and the "no filter" entry both mean an unfiltered
                // report, so the value label is not checked and attributeSelected becomes -1.
                if(!(attributeName.getText().equals(getResources().getString(R.string.select_attribute)) || attributeName.getText().equals(getString(R.string.no_filter)))) {
                    if (!(attributeValue.getText().equals(getResources().getString(R.string.select_value)))) {
                        // Recomputes attributeSelected from the current attribute text with the
                        // same rule the attribute dialog uses; for example, if the text equals the
                        // category_label value the filter kind is 0, and a custom attribute name
                        // gives 1.
                        if(attributeName.getText().equals(sCur.getString(sCur.getColumnIndexOrThrow("category_label")))
                                ||attributeName.getText().equals(sCur.getString(sCur.getColumnIndexOrThrow("channel_label")))
                                ||attributeName.getText().equals(sCur.getString(sCur.getColumnIndexOrThrow("classification_label")))) {
                            attributeSelected=0;
                        }
                        else
                            attributeSelected=1;

                            makeCampaignReportRequest();
                    }
                    else {
                        // An attribute is chosen but its value still shows the placeholder.
                        String msg = getResources().getString(R.string.select_attribute_value);
                        Toast.makeText(CampaignReportActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    attributeSelected=-1;
                    makeCampaignReportRequest();
                }

            }
            else {
                String msg=getResources().getString(R.string.select_campaign_first);
                Toast.makeText(CampaignReportActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Opens the campaign dialog only when the local query returns at least one row; the dialog
     * receives the cursor.
     */
    private View.OnClickListener showCampaignList=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TblCampaignDao campaignDao=new TblCampaignDao();
            Cursor campaignCur=campaignDao.fetchCampaignList();
            if(campaignCur.getCount()>0) {
                UiUtil.createDialog(CampaignReportActivity.this, R.string.campaign_select, campaignCur, campaignItemClickListener);
            }else {
                // Closed here because no dialog takes this cursor.
                campaignCur.close();
                Snackbar.make(v,getString(R.string.no_campaign_present),Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Lists "no filter" first, followed by the first column of each attribute row; for example,
     * three attribute rows give an array of four entries, with "no filter" at index 0 and the
     * names at 1 to 3.
     */
    private View.OnClickListener doShowAttributeNames =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TblProjectsDao db_helper = new TblProjectsDao();
            Cursor cCur = db_helper.fetchAttributes();

            // The extra slot holds the "no filter" entry at index 0.
            String[] attr_name = new String[cCur.getCount()+1];
            attr_name[0] = getString(R.string.no_filter);
            if (cCur.moveToFirst()) {
                int i = 1;
                do {
                    attr_name[i++] = cCur.getString(0);
                } while (cCur.moveToNext());
            }
            cCur.close();
            // setup the alert builder
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(getResources().getString(R.string.select_attribute));
            // add a list
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
            for (int i = 0; i < attr_name.length; i++)
                arrayAdapter.add(attr_name[i]);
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
                    // Applies the same three-label rule; picking "no filter" gives 1 here unless
                    // it matches a label, but showReportClickListener sets -1 for it before
                    // sending.
                    if(strName.equals(sCur.getString(sCur.getColumnIndexOrThrow("category_label")))
                            || strName.equals(sCur.getString(sCur.getColumnIndexOrThrow("channel_label")))
                            || strName.equals(sCur.getString(sCur.getColumnIndexOrThrow("classification_label")))) {
                        attributeSelected=0;
                    }
                    else
                        attributeSelected=1;
                    attributeName.setText(strName);
                    // Resets the value to its placeholder so that a value picked for an earlier
                    // attribute is not sent with the new one.
                    attributeValue.setText(getResources().getString(R.string.select_value));
                }
            });
            builder.show();
        }
    };

    /**
     * Opens the value list only after a real attribute is chosen; the values are queried by
     * attribute name, filter kind and the label cursor.
     */
    private View.OnClickListener doShowAttributeValues =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(attributeName.getText().equals(getResources().getString(R.string.select_attribute))) && !(attributeName.getText().equals(getString(R.string.no_filter)))) {
                TblProjectsDao db_helper = new TblProjectsDao();
                Cursor aCur = db_helper.fetchAttributeValues(attributeName.getText().toString(),attributeSelected,sCur);
                // The array is sized from the row count, and size records how many rows were
                // actually read; an empty result therefore opens a dialog with no items.
                String[] values = new String[aCur.getCount()];
                int size = 0;
                if (aCur.moveToFirst()) {
                    int i = 0;
                    do {
                        values[i++] = aCur.getString(0);
                    } while (aCur.moveToNext());
                    size = i;
                }
                aCur.close();
                // setup the alert builder
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getResources().getString(R.string.select_value));
                // add a list
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
                for (int i = 0; i < size; i++)
                    arrayAdapter.add(values[i]);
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
                        attributeValue.setText(strName);
                    }
                });
                builder.show();
            } else {
                String msg = getResources().getString(R.string.select_attribute_name);
                Toast.makeText(CampaignReportActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Requires network, otherwise only a toast is shown. It queues a tracking call and the report
     * call together; the tracking result is only logged. The report request carries the user, the
     * project, campaignId, the attribute and value label texts and attributeSelected, so with no
     * filter the labels hold placeholder text and the filter kind is -1.
     */
    private void makeCampaignReportRequest() {
        if (Gac.getInstance().isNetworkAvailable()) {
            // Shown before both calls are queued; only the report call's callbacks dismiss it.
            showLoadingDialog();

            Call<AbstractBaseResponse<Integer>> trackingCall = Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel);
            trackingCall.enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking", "onResponse: success");
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                }
            });

            Call<CampaignReportResponse> call = Gac.getInstance().getApiClient().getCampaignReport(new CampaignReportRequest(
                            CurrentUserDetails.getUserName(),
                            CurrentUserDetails.getUserId(),
                            CurrentUserDetails.getProjectId(),
                            campaignId, attributeName.getText().toString(),
                            attributeValue.getText().toString(),
                            attributeSelected));
            call.enqueue(new Callback<CampaignReportResponse>() {
                @Override
                public void onResponse(Call<CampaignReportResponse> call, Response<CampaignReportResponse> response) {
                    dismissLoadingDialog();
                    CampaignReportResponse campaignReportResponse = response.body();
                    // A null body, a missing list and an empty list all end in the no-data toast;
                    // only a non-empty list switches to the result view.
                    if(campaignReportResponse!=null && campaignReportResponse.getCampaignReportList()!=null && campaignReportResponse.getCampaignReportList().size()!=0) {
                        bindReportDataToCampaignListView(campaignReportResponse.getCampaignReportList());
                    } else {
                        String str = getResources().getString(R.string.no_data_present);
                        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CampaignReportResponse> call, Throwable t) {
                    // Reached on a transport failure such as no connection or a timeout; the
                    // dialog is closed first so the screen is not left blocked.
                    dismissLoadingDialog();
                    String str = getResources().getString(R.string.network_connection_error_message);
                    Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dismisses only while the dialog is showing and the activity is not finishing; any exception
     * is printed instead of thrown, and finally clears the reference in every case.
     */
    private void dismissLoadingDialog() {
        try
        {
            if (progressDialog.isShowing())
            {
                if (!isFinishing())
                {
                    progressDialog.dismiss();
                }
            }
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            progressDialog = null;
        }
    }

    private void showLoadingDialog() {
        // Not indeterminate and not cancelable, so back cannot close it; it stays until a report
        // callback dismisses it.
        progressDialog = ProgressDialog.show(CampaignReportActivity.this, null, getString(R.string.fetching), false, false);
    }

    /**
     * Hides the header, shows the list and the audited message, and sets currentViewId to 1 so
     * that back returns to the header.
     */
    private void bindReportDataToCampaignListView(List<CampaignReport> campaignReportList) {
        campaignReportHeaderView.setVisibility(View.GONE);
        campaignReportListView.setVisibility(View.VISIBLE);
        auditedMsgTextView.setVisibility(View.VISIBLE);
        currentViewId = 1;
        CampaignReportListAdapter campaignReportListAdapter = new CampaignReportListAdapter(this, R.layout.norms_list_item, campaignReportList);
        campaignReportListView.setAdapter(campaignReportListAdapter);
    }

    private void addHeaderViewToCampaignView() {
        // Inflated with no parent; it is attached to headerLayout at the end of this method, after
        // its controls are wired.
        campaignReportHeaderView = getLayoutInflater().inflate(R.layout.new_reports_header1, null);
        showReport=(Button)campaignReportHeaderView.findViewById(R.id.show_report);
        attributeName= (TextView) campaignReportHeaderView.findViewById(R.id.attribute_name);
        attributeValue = (TextView) campaignReportHeaderView.findViewById(R.id.attribute_value);
        campaignButton=(Button)campaignReportHeaderView.findViewById(R.id.campaign_list);
        attributeName.setOnClickListener(doShowAttributeNames);
        attributeValue.setOnClickListener(doShowAttributeValues);
        showReport.setOnClickListener(showReportClickListener);
        campaignButton.setOnClickListener(showCampaignList);
        headerLayout.addView(campaignReportHeaderView);
    }

    @Override
    protected void onDestroy() {
        // Releases the label cursor opened in onCreate.
        if (sCur != null) {
            sCur.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From the result list (1), back restores the header and keeps the activity open; from the
        // header (0), it finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentViewId == 0) {
                this.finish();
                return true;
            }
            else if (currentViewId == 1) {
                campaignReportHeaderView.setVisibility(View.VISIBLE);
                campaignReportListView.setVisibility(View.GONE);
                auditedMsgTextView.setVisibility(View.GONE);
                currentViewId = 0;
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
