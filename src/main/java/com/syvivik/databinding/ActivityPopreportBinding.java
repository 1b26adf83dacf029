/*
 * Binds the activity_popreport layout, whose RelativeLayout root holds a single required ListView.
 * Both inflate overloads end in bind, which looks up that list by id and either wraps it together
 * with the root or throws, naming the id it could not find.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityPopreportBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView popReportList;

    private ActivityPopreportBinding(@NonNull RelativeLayout rootView, @NonNull ListView popReportList) {
        this.rootView = rootView;
        this.popReportList = popReportList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPopreportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPopreportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters for
        // that parent while still returning the layout root; attaching happens only through
        // addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_popreport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPopreportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pop_report_list;
            ListView popReportList = ViewBindings.findChildViewById(rootView, id);
            if (popReportList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a RelativeLayout.
            return new ActivityPopreportBinding((RelativeLayout) rootView, popReportList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
