/*
 * Turns a URI from a picker into a file path. File URIs give their path, document URIs are handled
 * by provider authority, and any other URI is queried directly for its data column. scanFile
 * accepts either a path or a URI string and broadcasts it to the media scanner.
 */
package com.market.bee.util2;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * Content URIs to file paths, and telling the media scanner about a new file.
 */
public class FileUtils2 {

    /** The file path behind a file, content or document URI; null when it cannot be found. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume maps to a path: "primary:DCIM/a.jpg" gives the
                    // external storage directory plus "/DCIM/a.jpg", and other volumes give null.
                    return split.length > 1 && "primary".equalsIgnoreCase(split[0])
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    // An id like "raw:/x/y.apk" already holds the path "/x/y.apk". A numeric id
                    // such as "123" is looked up as row 123 of the public downloads table, and any
                    // other id gives null.
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    try {
                        return queryData(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // "image:45" looks up _id 45 in the external images table; any type other than
                    // image or video is looked up among audio.
                    Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    return queryData(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Returns the data column of the first row. No rows, a null cursor or any exception gives
        // null, and try-with-resources closes the cursor in every case.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Asks the media scanner to add the file, given as a path or a URI string, to the gallery. */
    public static void scanFile(String pathOrUri, Context context) {
        if (pathOrUri == null) {
            return;
        }
        // A string containing "://" is parsed as a URI; a plain path such as "/sdcard/a.jpg"
        // becomes a file URI.
        Uri uri = pathOrUri.contains("://") ? Uri.parse(pathOrUri) : Uri.fromFile(new File(pathOrUri));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
