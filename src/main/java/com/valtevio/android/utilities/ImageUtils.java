package com.valtevio.android.utilities;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import com.valtevio.android.presentation.utilities.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for the photo pickers: resolving a picked Uri to a file path, decoding it, showing the
 * result, and encoding a bitmap for the upload requests.
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";

    private Activity mAct;

    public ImageUtils(Activity activity) {
        mAct = activity;
    }

    /**
     * Method which encodes a bitmap as the image string the upload requests carry
     *
     * @param bitmap the picture to send
     * @return the JPEG bytes of the bitmap in Base64, on one line
     */
    public static String convertBitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // NO_WRAP keeps the string free of line breaks, so it travels as one JSON value.
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Method which reads the picture a Uri points to
     *
     * @param uri a content or file Uri, such as the crop output
     * @return the decoded bitmap, or null when nothing can be opened or decoded there
     */
    public Bitmap decodeUriAsBitmap(Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = mAct.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            LogUtils.d(TAG, "Cannot open " + uri + ": " + e.getMessage());
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the picked picture and closes the loading dialog opened while it was decoded.
     *
     * @param bitmap        the decoded picture; null leaves the view as it is
     * @param imageView     where the picture goes
     * @param loadingDialog the loading dialog, or null when none was shown
     */
    public void showPic(Bitmap bitmap, ImageView imageView, SFProgrssDialog loadingDialog) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Method which finds the file path behind a picked image or video Uri
     *
     * @param context used to query the content providers
     * @param uri     a file Uri, a MediaStore or Downloads content Uri, or a document Uri of the
     *                external storage, downloads or media providers
     * @return the file path, or null when the provider exposes none
     */
    public String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // "primary:DCIM/a.jpg" is a path under the primary shared storage.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Newer versions may give "raw:/storage/..." which is already the path.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // "image:42" is row 42 of the images table; likewise for video and audio.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null || split.length < 2) {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Reads the _data column, the file path, of the first row the query returns.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index != -1) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "No path for " + uri + ": " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
