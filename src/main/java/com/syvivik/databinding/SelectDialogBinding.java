/*
 * Builds the select_dialog view tree and exposes its single ListView under a RelativeLayout root.
 * inflate creates the views and passes the root to bind. bind requires the list view to be present
 * and throws with its resource name if it is not. getRoot returns the RelativeLayout so it can be
 * used as dialog content.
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

/**
 * A view binding class for the layout resource {@code select_dialog.xml}.
 */
public final class SelectDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The list view field is non-null once constructed, because bind returns early with a binding
     * only after finding it.
     */
    @NonNull
    public final ListView listViewDialog;

    private SelectDialogBinding(@NonNull RelativeLayout rootView, @NonNull ListView listViewDialog) {
        this.rootView = rootView;
        this.listViewDialog = listViewDialog;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against the parent without attaching, so the returned view is the
        // layout root; addView then attaches it only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.listViewDialog;
            ListView listViewDialog = ViewBindings.findChildViewById(rootView, id);
            if (listViewDialog == null) {
                break missingId;
            }

            // This cast requires the layout's top element to be a RelativeLayout; any other type
            // throws ClassCastException.
            return new SelectDialogBinding((RelativeLayout) rootView, listViewDialog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
