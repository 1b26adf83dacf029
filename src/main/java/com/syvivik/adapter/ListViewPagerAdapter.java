/*
 * Supplies the pages of a tab pager that lists stores or parent outlets. A type of 1 yields
 * StoreListFragment, and any other type yields ParentOutletListFragment. The project's
 * show-planned-tab value decides whether each page receives its own position or every page is
 * built with index 1. The page count is fixed at construction.
 */
package com.syvivik.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvivik.database.TblProjects;
import com.syvivik.fragment.ParentOutletListFragment;
import com.syvivik.fragment.StoreListFragment;

public class ListViewPagerAdapter extends FragmentStatePagerAdapter {
    private final int mNumOfTabs;
    int type;
    private final TblProjects projects;

    public ListViewPagerAdapter(FragmentManager fragmentManager, int NumOfTabs, int type, TblProjects projects) {
        super(fragmentManager);
        this.mNumOfTabs = NumOfTabs;
        this.type = type;
        this.projects = projects;
    }

    @Override
    public Fragment getItem(int position) {

        // Values 1 and 2 behave the same way: the fragment receives the page position, so page 0
        // is newInstance(0, type).
        if(projects.getShowPlannedTab()==1){
            if (type == 1){
                return StoreListFragment.newInstance(position, type);
            }else {
                return ParentOutletListFragment.newInstance(position, type);
            }
        }else if(projects.getShowPlannedTab()==2){
            if (type == 1){
                return StoreListFragment.newInstance(position, type);
            }else {
                return ParentOutletListFragment.newInstance(position, type);
            }
        }else {
            if (type == 1){
                return StoreListFragment.newInstance(1, type);
            }else {
                return ParentOutletListFragment.newInstance(1, type);
            }
        }

    }

    @Override
    public int getCount() {
        // The count is taken from the constructor and does not depend on the show-planned-tab
        // setting.
        return mNumOfTabs;
    }
}
