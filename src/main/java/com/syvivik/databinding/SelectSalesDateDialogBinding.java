/*
 * Builds the select_sales_date_dialog tree and exposes three text views under a RelativeLayout
 * root. inflate creates the views and always routes the root through bind. bind finds save_button,
 * select_date and title in that order and builds the binding only when all three exist. Otherwise
 * it throws with the first missing ID. getRoot returns the root for use as dialog content.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * A view binding class for the layout resource {@code select_sales_date_dialog.xml}.
 */
public final class SelectSalesDateDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The three text view fields are assigned once and are never null, since construction happens
     * only after all three lookups succeed.
     */
    @NonNull
    public final TextView saveButton;

    @NonNull
    public final TextView selectDate;

    @NonNull
    public final TextView title;

    private SelectSalesDateDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView saveButton, @NonNull TextView selectDate, @NonNull TextView title) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.selectDate = selectDate;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectSalesDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectSalesDateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToParent false here makes inflate return the dialog's root rather than the
        // parent. The parent's layout parameters are still applied, and manual attachment follows
        // only when requested.
        View root = inflater.inflate(R.layout.select_sales_date_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectSalesDateDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search so the error path knows which view failed. If
        // select_date is missing, the message names R.id.select_date and title is never searched.
        missingId: {
            id = R.id.save_button;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.select_date;
            TextView selectDate = ViewBindings.findChildViewById(rootView, id);
            if (selectDate == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after the
            // lookups.
            return new SelectSalesDateDialogBinding((RelativeLayout) rootView, saveButton, selectDate,
                    title);
        }
        // getResourceName expands the numeric ID into its package:id/name text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
