/*
 * Gives typed access to the five text views of the my-leaves row layout, so an adapter can write
 * each value directly. Both inflate overloads create the layout and hand its root to bind. bind
 * looks up the five text views in a fixed order and builds the holder only if all are found. The
 * first one not found ends the lookups and is reported by resource name in a NullPointerException.
 * The root must be a LinearLayout, because bind casts it to one.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RvItemsMyLeavesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rvItemsMyLeavesAppliedTv;

    @NonNull
    public final TextView rvItemsMyLeavesApprovedTv;

    @NonNull
    public final TextView rvItemsMyLeavesRemainingTv;

    @NonNull
    public final TextView rvItemsMyLeavesTotalTv;

    @NonNull
    public final TextView rvItemsMyLeavesTypeTv;

    private RvItemsMyLeavesBinding(@NonNull LinearLayout rootView,
            @NonNull TextView rvItemsMyLeavesAppliedTv,
            @NonNull TextView rvItemsMyLeavesApprovedTv,
            @NonNull TextView rvItemsMyLeavesRemainingTv, @NonNull TextView rvItemsMyLeavesTotalTv,
            @NonNull TextView rvItemsMyLeavesTypeTv) {
        this.rootView = rootView;
        this.rvItemsMyLeavesAppliedTv = rvItemsMyLeavesAppliedTv;
        this.rvItemsMyLeavesApprovedTv = rvItemsMyLeavesApprovedTv;
        this.rvItemsMyLeavesRemainingTv = rvItemsMyLeavesRemainingTv;
        this.rvItemsMyLeavesTotalTv = rvItemsMyLeavesTotalTv;
        this.rvItemsMyLeavesTypeTv = rvItemsMyLeavesTypeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view handed to bind; after inflate, that is the freshly inflated
        // LinearLayout.
        return rootView;
    }

    @NonNull
    public static RvItemsMyLeavesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's width and height attributes are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemsMyLeavesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used to build fitting layout params but is not attached to yet. With
        // attachToParent true, parent must not be null or addView fails.
        View root = inflater.inflate(R.layout.rv_items_my_leaves, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemsMyLeavesBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // Each null result breaks out of this block and skips the constructor call. id then still
        // holds that lookup's id for the message below.
        missingId: {
            // The order of these lookups sets which id is reported. For example, if both the
            // applied and type views are absent, the message names the applied view, because it is
            // checked first.
            id = R.id.rv_items_my_leaves_applied_tv;
            TextView rvItemsMyLeavesAppliedTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsMyLeavesAppliedTv == null) {
                break missingId;
            }

            id = R.id.rv_items_my_leaves_approved_tv;
            TextView rvItemsMyLeavesApprovedTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsMyLeavesApprovedTv == null) {
                break missingId;
            }

            id = R.id.rv_items_my_leaves_remaining_tv;
            TextView rvItemsMyLeavesRemainingTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsMyLeavesRemainingTv == null) {
                break missingId;
            }

            id = R.id.rv_items_my_leaves_total_tv;
            TextView rvItemsMyLeavesTotalTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsMyLeavesTotalTv == null) {
                break missingId;
            }

            id = R.id.rv_items_my_leaves_type_tv;
            TextView rvItemsMyLeavesTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsMyLeavesTypeTv == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException instead of
            // the exception below.
            return new RvItemsMyLeavesBinding((LinearLayout) rootView, rvItemsMyLeavesAppliedTv,
                    rvItemsMyLeavesApprovedTv, rvItemsMyLeavesRemainingTv, rvItemsMyLeavesTotalTv,
                    rvItemsMyLeavesTypeTv);
        }
        // The integer id is converted to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
