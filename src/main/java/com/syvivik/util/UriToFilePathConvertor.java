/*
 * Turns a content, document or file Uri into a java.io.File, choosing a branch from the Uri's
 * authority and scheme. Some document ids map straight to an external storage path, and others are
 * looked up in a provider's _data column through getDataColumn. Ids starting with "msf:" and
 * non-numeric download ids are copied byte for byte into the external cache by generateCacheFile,
 * using the caller's filePath as the name. Several branches return null when nothing matches, and
 * the class keeps no state between calls.
 */
package com.syvivik.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriToFilePathConvertor {
    /**
     * filePath serves only as the cache file name for copied content and is ignored by branches
     * that find an existing path. Document Uris are tested first because they also use the
     * "content" scheme and would otherwise take the general branch.
     */
    public File getRealPathFromUri(Context context, Uri contentUri, String filePath) {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, contentUri)) {

            // ExternalStorageProvider
            if (isExternalStorageDocument(contentUri)) {
                final String docId = DocumentsContract.getDocumentId(contentUri);
                if (docId != null && docId.startsWith("msf:")) {
                    return generateCacheFile(context, filePath, contentUri);

                } else {
                    // "primary:Foo/a.pdf" resolves to the external storage root plus
                    // "/Foo/a.pdf". Any other volume falls through to null.
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    if ("primary".equalsIgnoreCase(type)) {
                        String path = Environment.getExternalStorageDirectory() + "/" + split[1];
                        return new File(path);
                    }
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(contentUri)) {
                final String id = DocumentsContract.getDocumentId(contentUri);
                if (id != null && id.startsWith("msf:")) {
                    return generateCacheFile(context, filePath, contentUri);
                } else {
                    // Ids that are not numeric are copied into the cache, as "msf:" ones are.
                    final long numericId;
                    try {
                        numericId = Long.parseLong(id);
                    } catch (NumberFormatException e) {
                        return generateCacheFile(context, filePath, contentUri);
                    }
                    final Uri uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), numericId);
                    String path = getDataColumn(context, uri, null, null);
                    return new File(path);
                }
            }
            // MediaProvider
            else if (isMediaDocument(contentUri)) {
                final String docId = DocumentsContract.getDocumentId(contentUri);
                if (docId != null && docId.startsWith("msf:")) {
                    return generateCacheFile(context, filePath, contentUri);
                } else {
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    Uri uri = null;
                    // Only "image", "video" and "audio" select a table. For other types uri stays null when queried.
                    if ("image".equals(type)) {
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    final String selection = "_id=?";
                    // The part after the colon, such as "17" in "image:17", is matched against the
                    // chosen table's _id column.
                    final String[] selectionArgs = new String[]{split[1]};

                    String path = getDataColumn(context, uri, selection, selectionArgs);
                    return new File(path);
                }
            }


        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(contentUri.getScheme())) {

            // Uris with the photos authority are not queried, and the File is named after the
            // Uri's last path segment.
            if (isGooglePhotosUri(contentUri)) {
                return new File(contentUri.getLastPathSegment());
            }
            String path = getDataColumn(context, contentUri, null, null);
            // When there is no row or no _data value, the method returns null instead of a File.
            if (path == null) {
                return null;
            }
            return new File(path);
        }
        // File
        else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            // A file Uri already holds a path, so no provider lookup is needed.
            return new File(contentUri.getPath());
        }
        return null;
    }


    /**
     * Copies the content in 4096-byte chunks into a file with the given name under the external
     * cache directory, replacing any file of that name. Both streams are closed by
     * try-with-resources. On IOException it returns null, and any bytes already written stay on
     * disk.
     */
    private File generateCacheFile(Context context, String file, Uri uri) {
        File cacheFile = new File(context.getExternalCacheDir(), file);
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(cacheFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return cacheFile;
    }


    /**
     * Asks only for the "_data" column and returns the first row's value, or null if the query
     * gives no cursor or no rows. getColumnIndexOrThrow throws IllegalArgumentException when the
     * provider lacks the column, and the finally block still closes the cursor.
     */
    public String getDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * Each authority test is an exact, case-sensitive match on the Uri's authority, and a null
     * authority gives false.
     */
    public boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }


    public boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    public boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }


    public boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
