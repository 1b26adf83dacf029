package com.syvivik.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** A LinearLayoutManager tied to its RecyclerView, so that view settings can be made through it. */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    private RecyclerView view;

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(RecyclerView view, int orientation, boolean reverseLayout) {
        super(view.getContext(), orientation, reverseLayout);
        this.view = view;
    }

    public void setOverScrollMode(int overScrollMode) {
        if (view != null) view.setOverScrollMode(overScrollMode);
    }
}
