/*
 * Stand-in for pl.droidsonroids.gif.GifImageView, the ImageView that the app's layouts use to
 * show a GifDrawable. A GIF given as android:src in a layout is shown as a GifDrawable, so that
 * getDrawable() can be cast to one, as the viewer screens do.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (src == 0) {
            return;
        }
        TypedValue value = new TypedValue();
        getResources().getValue(src, value, true);
        if (value.string != null && value.string.toString().endsWith(".gif")) {
            try {
                setImageDrawable(new GifDrawable(getResources(), src));
            } catch (IOException e) {
                // ImageView keeps the image it loaded itself.
            }
        }
    }
}
