package com.syvivik.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/** A dialog button that opens the given PDF in the device's PDF viewer. */
public class OpenPdfFromDialogUtil implements DialogInterface.OnClickListener {
    private final Context context;
    private final File pdfFile;

    public OpenPdfFromDialogUtil(Context context, File pdfFile) {
        this.context = context;
        this.pdfFile = pdfFile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".b.provider", pdfFile);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, pdfFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }
}
