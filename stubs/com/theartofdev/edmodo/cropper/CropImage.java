/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImage, an image picker and cropper.
 * startPickImageActivity asks the system for an image (request code 200); activity(uri).start
 * opens CropImageActivity on that image (request code 203), which hands back the whole image as
 * its crop; getActivityResult reads that result.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    /** Extra of CropImageActivity's result Intent: the Uri of the cropped image. */
    static final String EXTRA_RESULT_URI = "com.theartofdev.edmodo.cropper.RESULT_URI";

    private CropImage() {
    }

    public static void startPickImageActivity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, 200);
    }

    /** The Uri of the image that the picker returned, or null without one. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data == null ? null : data.getData();
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result in CropImageActivity's result Intent, or null without one. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getParcelableExtra(EXTRA_RESULT_URI));
    }

    public static final class ActivityBuilder {

        private final Uri mSource;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class).setData(mSource);
            activity.startActivityForResult(intent, 203);
        }
    }

    public static final class ActivityResult {

        private final Uri mUri;

        private ActivityResult(Uri uri) {
            mUri = uri;
        }

        /** The cropped image: a file in the app's cache directory. */
        public Uri getUri() {
            return mUri;
        }
    }
}
