/*
 * ButterKnife binding for JointCallImageFragment: the constructor looks up rh_image, click_image
 * and rh_finish in the inflated view, assigns them to the fragment's package-private fields and
 * wires the two click views to doTakePhoto and finishJointCall. unbind reverses this once,
 * clearing the fields and detaching the listeners; a second call throws IllegalStateException.
 */
package com.syvivik.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;

public class JointCallImageFragment_ViewBinding implements Unbinder {
    private JointCallImageFragment target;

    private View clickImageBound;
    private View rhFinishBound;

    public JointCallImageFragment_ViewBinding(JointCallImageFragment target, View source) {
        this.target = target;
        // Throws when the id is missing or the view has another type, naming the field from the
        // description string in the message.
        target.rhImage = Utils.findRequiredViewAsType(source, R.id.rh_image, "field 'rhImage'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.click_image, "field 'clickImage' and method 'doTakePhoto'");
        target.clickImage = Utils.castView(view, R.id.click_image, "field 'clickImage'", TextView.class);
        // Kept so unbind can detach the listener after the target's fields are nulled.
        clickImageBound = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap does not launch two camera screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doTakePhoto(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rh_finish, "field 'rhFinish' and method 'finishJointCall'");
        target.rhFinish = Utils.castView(view, R.id.rh_finish, "field 'rhFinish'", TextView.class);
        rhFinishBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.finishJointCall(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        JointCallImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rhImage = null;
        target.clickImage = null;
        target.rhFinish = null;

        clickImageBound.setOnClickListener(null);
        clickImageBound = null;
        rhFinishBound.setOnClickListener(null);
        rhFinishBound = null;
    }
}
