/*
 * Builds the secondary_sale_report_list_item tree and exposes three text views under a
 * LinearLayout root. inflate produces the root and hands it to bind. bind confirms that column1,
 * column2 and column3 exist in that order and wraps them, or throws naming the first one not
 * found. getRoot returns the stored root to the caller.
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

/**
 * A view binding class for the layout resource {@code secondary_sale_report_list_item.xml}.
 */
public final class SecondarySaleReportListItemBinding implements ViewBinding {
    /**
     * Each column field is set once in the constructor and always refers to a view found under
     * this binding's root.
     */
    @NonNull
    public final TextView column1;
    @NonNull
    public final TextView column2;
    @NonNull
    public final TextView column3;

    @NonNull
    private final LinearLayout rootView;

    private SecondarySaleReportListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView column1, @NonNull TextView column2, @NonNull TextView column3) {
        this.rootView = rootView;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecondarySaleReportListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecondarySaleReportListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the return value as the layout root. The parent, if
        // any, still provides layout parameters, and addView runs only when attachToParent is
        // true, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.secondary_sale_report_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SecondarySaleReportListItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips construction. For example, if column2 is absent,
        // id holds R.id.column2, and that name appears in the thrown message.
        missingId: {
            id = R.id.column1;
            TextView column1 = ViewBindings.findChildViewById(rootView, id);
            if (column1 == null) {
                break missingId;
            }

            id = R.id.column2;
            TextView column2 = ViewBindings.findChildViewById(rootView, id);
            if (column2 == null) {
                break missingId;
            }

            id = R.id.column3;
            TextView column3 = ViewBindings.findChildViewById(rootView, id);
            if (column3 == null) {
                break missingId;
            }

            // The root has to be a LinearLayout for this cast to succeed; any other top element
            // type throws ClassCastException.
            return new SecondarySaleReportListItemBinding((LinearLayout) rootView, column1, column2,
                    column3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
