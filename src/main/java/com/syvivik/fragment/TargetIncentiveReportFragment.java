/*
 * Shows the incentive view of the target report, using rows that TargetAchievementReportFragment
 * posts as a TargetEvent rather than its own request. It registers on the default EventBus after
 * binding its views in onCreateView and unregisters in onDestroyView, so events arrive only while
 * its view exists. Because delivery is not sticky, a post made before registration is missed. Each
 * event replaces the adapter with a new one over the event's list.
 */
package com.syvivik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.TargetIncentiveReportAdapter;
import com.syvivik.model.TargetEvent;
import com.syvivik.widget.DividerItemDecorator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TargetIncentiveReportFragment extends Fragment {

    private static final String TAG = "TargetIncentiveReportFragment";
    private int selectedYear;
    private int selectedQuarter;
    private int position;

    private RecyclerView rlReport;
    private TextView tvNoDataFound;
    private Context mContext;
    private TargetIncentiveReportAdapter mIAdapter;

    public static TargetIncentiveReportFragment newInstance(int selectedYear, int selectedQuarter, int position) {
        TargetIncentiveReportFragment fragment = new TargetIncentiveReportFragment();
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

        // Taken here rather than in onAttach and must be set before getIds builds the layout
        // manager and the divider.
        mContext = getActivity();

        getIds(view);

        // register throws if this instance is already registered; the exception is printed and the
        // view is still returned.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void onEventMainThread(TargetEvent event) {
        rlReport.setVisibility(View.VISIBLE);
        mIAdapter = new TargetIncentiveReportAdapter(mContext, event.getArlTargetAchievement());
        rlReport.setAdapter(mIAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TargetEvent event) {
        rlReport.setVisibility(View.VISIBLE);
        mIAdapter = new TargetIncentiveReportAdapter(mContext, event.getArlTargetAchievement());
        rlReport.setAdapter(mIAdapter);
    }

    private void getIds(View vw) {
        rlReport = vw.findViewById(R.id.rl_report);
        rlReport.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecorator decorator = new DividerItemDecorator(ContextCompat.getDrawable(mContext, R.drawable.rlv_divider));
        rlReport.addItemDecoration(decorator);

        tvNoDataFound = vw.findViewById(R.id.tv_no_data_found);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView so events no longer reach a destroyed view.
        EventBus.getDefault().unregister(this);
    }
}
