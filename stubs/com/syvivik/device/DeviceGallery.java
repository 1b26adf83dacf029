// Stand-in for the device's gallery app and its media store (the host has neither): the gallery answers ACTION_PICK
// for videos (MediaStore.Video.Media.EXTERNAL_CONTENT_URI) and pictures (type image/*) with a list of the clips in the
// shared storage's Movies folder or the pictures in its Pictures folder, and the row picked goes back as a gallery
// hands it, content://media/external/video/media/ID (or .../images/media/ID); the media store (Media, authority
// "media") answers such Uris with the file's _id, _display_name and _data (its path). The start
// (com.syvivik.start.DeviceShadows.gallery) installs both and puts a short plain clip and a picture in the folders.
package com.syvivik.device;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceGallery extends Activity {
    private final List<Long> ids = new ArrayList<>();
    private Uri collection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Gallery");
        String type = getIntent().getType();
        collection = type != null && type.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : getIntent().getData() != null ? getIntent().getData() : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        List<String> names = new ArrayList<>();
        try (Cursor c = getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                ids.add(c.getLong(0));
                names.add(c.getString(1));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().setData(ContentUris.withAppendedId(collection, ids.get(position))));
            finish();
        });
        setContentView(list);
    }

    /** The folder of the shared storage that holds the media of a collection: Movies for videos, Pictures for images. */
    public static File folder(boolean video) {
        return Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
    }

    /** The device's media store: content://media/external/{video,images}/media[/ID], each file of the folder a row (its _id its place in name order, from 1). */
    public static class Media extends ContentProvider {
        private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> path = uri.getPathSegments();
            if (path.size() < 3 || !path.get(2).equals("media")) return null;
            File[] files = folder(path.get(1).equals("video")).listFiles(File::isFile);
            if (files == null) files = new File[0];
            Arrays.sort(files);
            MatrixCursor out = new MatrixCursor(projection == null ? COLUMNS : projection);
            for (int i = 0; i < files.length; i++) {
                if (path.size() > 3 && Long.parseLong(path.get(3)) != i + 1) continue;
                Object[] row = new Object[out.getColumnCount()];
                for (int k = 0; k < row.length; k++) {
                    String column = out.getColumnName(k);
                    row[k] = column.equals(MediaStore.MediaColumns._ID) ? (Object) (long) (i + 1) : column.equals(MediaStore.MediaColumns.DISPLAY_NAME) ? files[i].getName()
                            : column.equals(MediaStore.MediaColumns.DATA) ? files[i].getPath() : null;
                }
                out.addRow(row);
            }
            return out;
        }

        @Override
        public String getType(Uri uri) {
            List<String> path = uri.getPathSegments();
            boolean video = path.size() > 1 && path.get(1).equals("video");
            return path.size() > 3 ? (video ? "video/mp4" : "image/jpeg") : "vnd.android.cursor.dir/" + (video ? "video" : "image");
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
