/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity, the screen where the user crops
 * the image that CropImage.activity(uri).start() gave it. Here the crop is the whole image: it is
 * decoded and written as a JPEG file to the app's cache directory, and the file's Uri goes back
 * (RESULT_OK, read with CropImage.getActivityResult). An image that cannot be read or decoded
 * gives result code 204, CropImage's error code, and no data.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
                image = BitmapFactory.decodeStream(in);
            }
            if (image == null) {
                throw new IOException("Not a decodable image: " + getIntent().getData());
            }
            File cropped = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(cropped)) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(cropped)));
        } catch (IOException | RuntimeException e) {
            setResult(204);
        }
        finish();
    }
}
