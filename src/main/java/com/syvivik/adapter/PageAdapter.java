/*
 * Supplies the pager's two tab fragments: position 0 builds PlannedFragmentN with the title given
 * to the constructor, and position 1 builds UnplannedFragmentN with the argument 1.
 */
package com.syvivik.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvivik.fragment.PlannedFragmentN;
import com.syvivik.fragment.UnplannedFragmentN;

public class PageAdapter extends FragmentStatePagerAdapter {
    String unplannedTitle;
    /**
     * getCount reports this value as given, but getItem returns null for any position past 1, so
     * it must not exceed 2.
     */
    int mNumOfTabs;

    public PageAdapter(FragmentManager fm, int NumOfTabs, String unplannedTitle) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.unplannedTitle = unplannedTitle;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return PlannedFragmentN.newInstance(unplannedTitle);
            case 1:
                return UnplannedFragmentN.newInstance(1);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
