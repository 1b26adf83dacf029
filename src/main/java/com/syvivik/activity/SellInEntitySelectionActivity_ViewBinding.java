/*
 * Connects the two annotated fields of SellInEntitySelectionActivity to views found by id in a
 * source view, and clears them again on unbind.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvivik.R;

public class SellInEntitySelectionActivity_ViewBinding implements Unbinder {
    private SellInEntitySelectionActivity target;

    @UiThread
    public SellInEntitySelectionActivity_ViewBinding(SellInEntitySelectionActivity target) {
        // Without an explicit source view, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellInEntitySelectionActivity_ViewBinding(SellInEntitySelectionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.elv_parent, "field 'recyclerView'", RecyclerView.class);
        target.emptyMessageTextView = Utils.findRequiredViewAsType(source, R.id.empty_list_message, "field 'emptyMessageTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellInEntitySelectionActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyMessageTextView = null;
    }
}
