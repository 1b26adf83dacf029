package com.syvivik.temp;

import androidx.fragment.app.FragmentManager;

import com.syvivik.adapter.ApprovalPagerAdapter;

/**
 * Titled fragment pager of the leave tabs (applied, my leaves); pages are added with addFragment.
 */
public class LeaveMgmtPagerAdapter extends ApprovalPagerAdapter {

    public LeaveMgmtPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
