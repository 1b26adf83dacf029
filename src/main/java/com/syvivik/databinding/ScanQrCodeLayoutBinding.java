/*
 * Builds the view tree of scan_qr_code_layout and holds typed references to its button and its
 * output text view. Both inflate overloads create the views and pass the root to bind. bind looks
 * up each required child by ID and builds the binding only when every one is found; otherwise it
 * throws with the name of the first missing ID. getRoot returns the kept LinearLayout root so
 * callers can show it.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * A view binding class for the layout resource {@code scan_qr_code_layout.xml}.
 */
public final class ScanQrCodeLayoutBinding implements ViewBinding {
    /**
     * Both public view fields are set once in the constructor and are never null, because bind
     * creates a binding only after every lookup has succeeded.
     */
    @NonNull
    public final Button btnScanQrCode;
    @NonNull
    public final TextView textQrCodeOutput;

    @NonNull
    private final LinearLayout rootView;

    private ScanQrCodeLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnScanQrCode,
            @NonNull TextView textQrCodeOutput) {
        this.rootView = rootView;
        this.btnScanQrCode = btnScanQrCode;
        this.textQrCodeOutput = textQrCodeOutput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so it can supply layout parameters, but the view is not attached
        // here, so the call returns the layout's own root rather than the parent. Attaching is
        // done by hand next, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.scan_qr_code_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanQrCodeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path while id still holds the
        // ID that was not found.
        missingId: {
            id = R.id.btn_scan_qr_code;
            Button btnScanQrCode = ViewBindings.findChildViewById(rootView, id);
            if (btnScanQrCode == null) {
                break missingId;
            }

            id = R.id.text_qr_code_output;
            TextView textQrCodeOutput = ViewBindings.findChildViewById(rootView, id);
            if (textQrCodeOutput == null) {
                break missingId;
            }

            return new ScanQrCodeLayoutBinding((LinearLayout) rootView, btnScanQrCode,
                    textQrCodeOutput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
