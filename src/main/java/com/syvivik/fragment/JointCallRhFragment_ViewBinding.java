/*
 * Connects the views in a JointCallRhFragment's layout to the fragment's fields and wires the Next
 * view's click to moveToStoreSelection. The constructor does all the lookups, and unbind undoes
 * them once. It must be called at most once per binding.
 */
package com.syvivik.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;

public class JointCallRhFragment_ViewBinding implements Unbinder {
    private JointCallRhFragment target;

    private View rhNextView;

    public JointCallRhFragment_ViewBinding(final JointCallRhFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if the id is missing from the layout or the view
        // has the wrong type, rather than leaving the field null.
        target.jointCallRhRecycleView = Utils.findRequiredViewAsType(source, R.id.joint_call_rh_recycle_view, "field 'jointCallRhRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rh_next, "field 'rhNext' and method 'moveToStoreSelection'");
        target.rhNext = Utils.castView(view, R.id.rh_next, "field 'rhNext'", TextView.class);
        // Kept only so unbind can detach the click listener from the same view.
        rhNextView = view;
        // The debouncing listener drops a repeated click that comes in before the previous one has
        // finished, so the validation does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.moveToStoreSelection(clickedView);
            }
        });
        target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_list_message, "field 'emptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        JointCallRhFragment target = this.target;
        // A second unbind call throws instead of failing silently, because target has already been
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jointCallRhRecycleView = null;
        target.rhNext = null;
        target.emptyMessage = null;

        // Removes the listener so the view no longer holds a reference to the fragment.
        rhNextView.setOnClickListener(null);
        rhNextView = null;
    }
}
