/*
 * The constructor takes a hierarchy list and a context and keeps neither of them.
 */
package com.syvivik.adapter;

import android.content.Context;

import com.syvivik.database.TblUserHierarchy;

import java.util.List;

public class TlBeatUsersAdapter {
    public TlBeatUsersAdapter(List<TblUserHierarchy> hierarchyList, Context context) {
    }
}
