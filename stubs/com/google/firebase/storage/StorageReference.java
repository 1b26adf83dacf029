// Stand-in for Firebase Storage's StorageReference (not served; no cloud server): a path under the local storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final File file;

    StorageReference(File file) { this.file = file; }

    public StorageReference child(String pathString) { return new StorageReference(new File(file, pathString)); }

    /** Copies the local file (a file: Uri) to this path; the returned task is already complete. */
    public UploadTask putFile(Uri uri) {
        File parent = file.getParentFile();
        try (InputStream in = new FileInputStream(uri.getPath())) {
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new java.io.IOException("cannot create " + parent);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return new UploadTask(null);
        } catch (Exception e) {
            return new UploadTask(e);
        }
    }
}
