/*
 * Wraps select_language_spinner_layout, whose root is itself a TextView. bind does no child
 * lookup; it casts the root and stores it twice, as rootView and as text1. Callers reach the same
 * view through getRoot or through the text1 field.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

/**
 * A view binding class for the layout resource {@code select_language_spinner_layout.xml}.
 */
public final class SelectLanguageSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * text1 is the same object as rootView, so changes made through either reference affect the
     * one view.
     */
    @NonNull
    public final TextView text1;

    private SelectLanguageSpinnerLayoutBinding(@NonNull TextView rootView,
            @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectLanguageSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectLanguageSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets it supply layout parameters while the return
        // value remains the TextView root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.select_language_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectLanguageSpinnerLayoutBinding bind(@NonNull View rootView) {
        // The explicit null check fails with a clear message before the casts; casting null would
        // otherwise succeed and store null in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // If the layout root is not a TextView, this cast throws ClassCastException before any
        // binding is built.
        TextView text1 = (TextView) rootView;

        return new SelectLanguageSpinnerLayoutBinding((TextView) rootView, text1);
    }
}
