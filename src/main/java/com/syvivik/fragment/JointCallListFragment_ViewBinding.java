/*
 * ButterKnife binding for JointCallListFragment: fills its new_call and joint_call_recycle_view
 * fields from the inflated layout and routes new_call clicks through a debouncing listener to
 * moveToRhSelection. unbind may run once; it nulls the fields, detaches the listener, and a second
 * call throws IllegalStateException.
 */
package com.syvivik.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;

public class JointCallListFragment_ViewBinding implements Unbinder {
    private JointCallListFragment target;

    private View newCallBound;

    public JointCallListFragment_ViewBinding(JointCallListFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.new_call, "field 'newCallTextView' and method 'moveToRhSelection'");
        target.newCallTextView = Utils.castView(view, R.id.new_call, "field 'newCallTextView'", TextView.class);
        // Kept so unbind can detach the click listener.
        newCallBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.moveToRhSelection(clicked);
            }
        });
        target.jointCallRecyclerView = Utils.findRequiredViewAsType(source, R.id.joint_call_recycle_view, "field 'jointCallRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JointCallListFragment target = this.target;
        // A null target marks bindings already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newCallTextView = null;
        target.jointCallRecyclerView = null;

        newCallBound.setOnClickListener(null);
        newCallBound = null;
    }
}
