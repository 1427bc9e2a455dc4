/*
 * Stand-in for com.youth.banner.loader.ImageLoader, through which a Banner puts each of its
 * images (whatever was given to setImages) into the ImageView of its page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
