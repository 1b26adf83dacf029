/*
 * Inflates the sync_dialog layout into a non-cancelable AlertDialog. It holds the context only
 * weakly, so a destroyed activity can still be collected. syncDialog() returns null once the
 * context is gone. getDialogView() returns null until a syncDialog() call has succeeded.
 */
package com.syvivik.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.syvivik.R;

import java.lang.ref.WeakReference;

class SyncDialogUtil {

    private WeakReference<Context> activityReference;
    private View dialogView;

    SyncDialogUtil(Context context) {
        this.activityReference = new WeakReference<>(context);
    }

    AlertDialog syncDialog() {
        Context context = this.activityReference.get();
        if (context != null) {
            View syncDialogView = View.inflate(context, R.layout.sync_dialog, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogWithShadowTheme);
            builder.setView(syncDialogView);
            // The dialog cannot be closed with the back button or an outside tap, so the caller
            // must dismiss it.
            builder.setCancelable(false);

            // Kept so callers can find views in the layout through getDialogView() after the
            // dialog is created.
            dialogView = syncDialogView;
            return builder.create();

        }
        return null;
    }

    public View getDialogView() {
        return dialogView;
    }
}
