package com.syvivik.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.syvivik.R;
import com.syvivik.edge.Gac;

/** Asks before logging out; with unsent data it only tells the user to sync first. */
public class LogOutConfirmationDialog {
    private final Context context;

    public LogOutConfirmationDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.menu_text_logout).setCancelable(true);
        if (Gac.getInstance().checkUnSentData()) {
            builder.setMessage(R.string.logout_message_when_unsynced_data_exist)
                    .setNegativeButton(R.string.dialog_negative_text, null);
        } else {
            builder.setMessage(R.string.are_you_sure)
                    .setPositiveButton(R.string.yes, (dialog, which) -> Gac.getInstance().logOut())
                    .setNegativeButton(R.string.no, null);
        }
        builder.show();
    }
}
