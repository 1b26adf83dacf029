package com.syvivik.adapter.CallCentreModule;

import androidx.fragment.app.FragmentManager;

import com.syvivik.adapter.ApprovalPagerAdapter;

/**
 * Titled fragment pager of the task screens; pages are added with addFragment.
 */
public class TaskViewPagerAdapter extends ApprovalPagerAdapter {

    public TaskViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
