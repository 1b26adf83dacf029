/*
 * Fetches the target-versus-achievement report for a year and quarter from the API and shows it in
 * a RecyclerView. newInstance stores year, quarter and position in the arguments and onCreate
 * reads them back. onCreateView binds the views through getIds, which then calls callApi, so a
 * request goes out each time the view is created. A successful non-empty result fills
 * arlTargetAchievement and a new adapter, and the same rows are posted on the default EventBus as
 * a TargetEvent, which TargetIncentiveReportFragment receives. A progress dialog covers the
 * request and is dismissed on response or failure.
 */
package com.syvivik.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.TargetAchievementReportAdapter;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.TargetEvent;
import com.syvivik.webservice.apimodel.TargetAchievementList;
import com.syvivik.webservice.apimodel.TargetAchievementResponse;
import com.syvivik.webservice.apimodel.reports.TargetAchievementReportRequest;
import com.syvivik.widget.DividerItemDecorator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TargetAchievementReportFragment extends Fragment {

    private static final String TAG = "TargetAchievementReportFragment";
    /**
     * Holds the rows of the last successful non-empty result; cleared before each refill.
     */
    public List<TargetAchievementList> arlTargetAchievement = new ArrayList<>();
    private int selectedYear;
    private int selectedQuarter;
    private int position;
    private ProgressDialog progressDialog;
    private RecyclerView rlReport;
    private TargetAchievementReportAdapter mAdapter;
    private TextView tvNoDataFound;
    /**
     * Set in onAttach, which runs before onCreateView, so getIds and callApi can use it.
     */
    private Context mContext;

    /**
     * Arguments outlive re-creation of the fragment, so onCreate reads them from the Bundle rather
     * than relying on fields.
     */
    public static TargetAchievementReportFragment newInstance(int selectedYear, int selectedQuarter, int position) {
        TargetAchievementReportFragment fragment = new TargetAchievementReportFragment();
        Bundle args = new Bundle();
        args.putInt("selectedYear", selectedYear);
        args.putInt("selectedQuarter", selectedQuarter);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedYear = getArguments().getInt("selectedYear");
            selectedQuarter = getArguments().getInt("selectedQuarter");
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_target_achievement_report, container, false);
        getIds(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is an AppCompatActivity.
        this.mContext = (AppCompatActivity) context;
    }

    private void getIds(View vw) {
        rlReport = vw.findViewById(R.id.rl_report);
        rlReport.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecorator decorator = new DividerItemDecorator(ContextCompat.getDrawable(mContext, R.drawable.rlv_divider));
        rlReport.addItemDecoration(decorator);

        tvNoDataFound = vw.findViewById(R.id.tv_no_data_found);

        // The request starts only after the views are bound, so both callbacks can update rlReport
        // and tvNoDataFound.
        callApi();
    }

    private void callApi() {
        // Without a network only a toast appears; no dialog opens and the list stays as it was.
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();

            // Sends the year and quarter with the project id, user id and user name from
            // CurrentUserDetails.
            TargetAchievementReportRequest targetAchievementReport = new TargetAchievementReportRequest(selectedYear, selectedQuarter, CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName());
            Gac.getInstance().getApiClient().fetchTargetAchievement(targetAchievementReport).enqueue(new Callback<TargetAchievementResponse>() {
                @Override
                public void onResponse(Call<TargetAchievementResponse> call, Response<TargetAchievementResponse> response) {
                    dismissLoadingDialog();
                    TargetAchievementResponse targetAchievementResponse = response.body();

                    // Success needs a body, status code 200 and status "SUCCESS"; any other
                    // response only closes the dialog and leaves the views unchanged.
                    if (targetAchievementResponse != null && targetAchievementResponse.getStatusCode() == 200 && targetAchievementResponse.getStatus().equals("SUCCESS")) {
                        if (arlTargetAchievement.size() > 0) {
                            arlTargetAchievement.clear();
                        }
                        // A null or empty list shows the no-data message in place of the
                        // RecyclerView.
                        if (targetAchievementResponse.getTargetVsAchievementList() != null && targetAchievementResponse.getTargetVsAchievementList().size() > 0) {
                            rlReport.setVisibility(View.VISIBLE);
                            arlTargetAchievement.addAll(targetAchievementResponse.getTargetVsAchievementList());

                            mAdapter = new TargetAchievementReportAdapter(mContext, targetAchievementResponse.getTargetVsAchievementList());
                            rlReport.setAdapter(mAdapter);
                            // Posted for every non-empty result so subscribers show the same rows.
                            EventBus.getDefault().post(new TargetEvent(targetAchievementResponse.getTargetVsAchievementList()));

                        } else {
                            tvNoDataFound.setText(mContext.getString(R.string.no_data_present));
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            rlReport.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TargetAchievementResponse> call, Throwable t) {
                    // Retrofit calls this for network errors or errors while building the request
                    // or reading the response; the connection-error text replaces the list.
                    call.cancel();
                    dismissLoadingDialog();
                    Log.e(TAG, "failure " + t.getMessage());
                    tvNoDataFound.setText(mContext.getString(R.string.network_connection_error_message));
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    rlReport.setVisibility(View.GONE);
                }
            });
        } else {
            Toast.makeText(mContext, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    private void showLoadingDialog() {
        progressDialog = ProgressDialog.show(mContext, null,
                getString(R.string.fetching), false, false);
    }

    /**
     * progressDialog is set to null in finally even when dismiss throws; dismissing a dialog whose
     * window is gone can raise IllegalArgumentException, which is caught here.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }
}
