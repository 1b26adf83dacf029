/*
 * Connects the views in a JointCallStoreFragment's layout to the fragment's fields and wires the
 * Next view's click to moveToImageScreen. The constructor does all lookups and listener setup;
 * unbind clears them and throws if it is called a second time.
 */
package com.syvivik.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;

public class JointCallStoreFragment_ViewBinding implements Unbinder {
    private JointCallStoreFragment target;

    private View rhNextView;

    public JointCallStoreFragment_ViewBinding(final JointCallStoreFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, so a layout mismatch shows up when binding rather than later.
        target.jointCallStoreRecycleView = Utils.findRequiredViewAsType(source, R.id.joint_call_store_recycle_view, "field 'jointCallStoreRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rh_next, "field 'rhNext' and method 'moveToImageScreen'");
        target.rhNext = Utils.castView(view, R.id.rh_next, "field 'rhNext'", TextView.class);
        // Kept so unbind can remove the click listener from the same view it was set on.
        rhNextView = view;
        // Debouncing drops a repeated click that arrives before the previous one has finished, so
        // a double tap triggers moveToImageScreen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.moveToImageScreen(clickedView);
            }
        });
        target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_list_message, "field 'emptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        JointCallStoreFragment target = this.target;
        // target is set to null on the first unbind, so a second call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jointCallStoreRecycleView = null;
        target.rhNext = null;
        target.emptyMessage = null;

        // Detaching the listener drops the view's reference to the fragment through the anonymous
        // listener.
        rhNextView.setOnClickListener(null);
        rhNextView = null;
    }
}
