/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView, the root view of the layout
 * crop_image_activity (see databinding/CropImageActivityBinding). It draws nothing here.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CropImageView extends View {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
