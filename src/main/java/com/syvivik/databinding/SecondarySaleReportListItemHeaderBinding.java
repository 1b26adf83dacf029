/*
 * Builds the secondary_sale_report_list_item_header tree, which exposes no child views, only its
 * LinearLayout root. inflate creates the root and passes it to bind. bind checks only that the
 * root is non-null and wraps it, so there is no missing-ID path. getRoot returns that root.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

/**
 * A view binding class for the layout resource {@code secondary_sale_report_list_item_header.xml}.
 */
public final class SecondarySaleReportListItemHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SecondarySaleReportListItemHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecondarySaleReportListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecondarySaleReportListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout parameters here. Attaching is done separately so that
        // bind receives the layout's own root.
        View root = inflater.inflate(R.layout.secondary_sale_report_list_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to look up, this method can fail only on a null root or on a root that is
     * not a LinearLayout.
     */
    @NonNull
    public static SecondarySaleReportListItemHeaderBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming rootView before the cast; casting
        // null would otherwise pass silently and store a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SecondarySaleReportListItemHeaderBinding((LinearLayout) rootView);
    }
}
