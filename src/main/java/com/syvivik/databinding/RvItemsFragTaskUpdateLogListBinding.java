/*
 * Gives typed access to the card, two text views and the root RelativeLayout of the
 * task-update-log row. Both inflate overloads create the layout and pass its root to bind. bind
 * resolves the children by id and builds the holder only when each one is found, throwing a
 * NullPointerException with the first absent id otherwise. The parentRl field is not looked up at
 * all: it is the root view itself, so it and getRoot return the same object.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RvItemsFragTaskUpdateLogListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView rvItemsFragTaskUpdateLogCardView;

    @NonNull
    public final TextView rvItemsFragTaskUpdateLogDateTimeTv;

    @NonNull
    public final RelativeLayout rvItemsFragTaskUpdateLogParentRl;

    @NonNull
    public final TextView rvItemsFragTaskUpdateLogStatusTv;

    /**
     * bind passes the same RelativeLayout twice here, as rootView and as
     * rvItemsFragTaskUpdateLogParentRl.
     */
    private RvItemsFragTaskUpdateLogListBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView rvItemsFragTaskUpdateLogCardView,
            @NonNull TextView rvItemsFragTaskUpdateLogDateTimeTv,
            @NonNull RelativeLayout rvItemsFragTaskUpdateLogParentRl,
            @NonNull TextView rvItemsFragTaskUpdateLogStatusTv) {
        this.rootView = rootView;
        this.rvItemsFragTaskUpdateLogCardView = rvItemsFragTaskUpdateLogCardView;
        this.rvItemsFragTaskUpdateLogDateTimeTv = rvItemsFragTaskUpdateLogDateTimeTv;
        this.rvItemsFragTaskUpdateLogParentRl = rvItemsFragTaskUpdateLogParentRl;
        this.rvItemsFragTaskUpdateLogStatusTv = rvItemsFragTaskUpdateLogStatusTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemsFragTaskUpdateLogListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container-specific layout params are produced for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemsFragTaskUpdateLogListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only guides layout-param creation here; adding the root to it is left to the
        // check below.
        View root = inflater.inflate(R.layout.rv_items_frag_task_update_log_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemsFragTaskUpdateLogListBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // A break from here means a lookup came back null, and id holds the id that was being
        // searched for.
        missingId: {
            id = R.id.rv_items_frag_task_update_log_card_view;
            CardView rvItemsFragTaskUpdateLogCardView = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsFragTaskUpdateLogCardView == null) {
                break missingId;
            }

            id = R.id.rv_items_frag_task_update_log_date_time_tv;
            TextView rvItemsFragTaskUpdateLogDateTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsFragTaskUpdateLogDateTimeTv == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches only the root's children and their
            // descendants, never the root itself, so this view is obtained by casting the root
            // instead. A root that is not a RelativeLayout fails here with ClassCastException,
            // before the status lookup runs.
            RelativeLayout rvItemsFragTaskUpdateLogParentRl = (RelativeLayout) rootView;

            id = R.id.rv_items_frag_task_update_log_status_tv;
            TextView rvItemsFragTaskUpdateLogStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsFragTaskUpdateLogStatusTv == null) {
                break missingId;
            }

            // The first argument casts the same root again, so both fields refer to one view.
            return new RvItemsFragTaskUpdateLogListBinding((RelativeLayout) rootView,
                    rvItemsFragTaskUpdateLogCardView, rvItemsFragTaskUpdateLogDateTimeTv,
                    rvItemsFragTaskUpdateLogParentRl, rvItemsFragTaskUpdateLogStatusTv);
        }
        // The id is turned into its resource name so the message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
