/*
 * Creates the report tabs of a target screen. Position 0 is the achievement report, position 1 is
 * the incentive report, and any other position falls back to the achievement report. Each fragment
 * gets the selected year, quarter and tab count fixed at construction, and the pager's page count
 * is the tab count.
 */
package com.syvivik.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvivik.fragment.TargetAchievementReportFragment;
import com.syvivik.fragment.TargetIncentiveReportFragment;

public class TargetPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = TargetPagerAdapter.class.getSimpleName();
    private int mNumOfTabs, selectedYear, selectedQuarter;

    public TargetPagerAdapter(FragmentManager fmManager, int NumOfTabs, int selectedYear, int selectedQuarter) {
        super(fmManager);
        this.mNumOfTabs = NumOfTabs;
        this.selectedYear = selectedYear;
        this.selectedQuarter = selectedQuarter;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TargetAchievementReportFragment.newInstance(selectedYear, selectedQuarter, mNumOfTabs);
            case 1:
                return TargetIncentiveReportFragment.newInstance(selectedYear, selectedQuarter, mNumOfTabs);
            default:
                return TargetAchievementReportFragment.newInstance(selectedYear, selectedQuarter, mNumOfTabs);
        }
    }

    @Override
    public int getCount() {
        // With a count above 2, the extra pages repeat the achievement report through the default
        // branch.
        return mNumOfTabs;
    }
}
