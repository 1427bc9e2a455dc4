/*
 * Stand-in for net.glxn.qrgen.android.QRCode, which draws a text's QR code into a Bitmap. The
 * code is made by zxing core's QRCodeWriter; set modules get the "on" colour, the rest the "off"
 * colour. Without withSize the bitmap is 125x125, without withColor black on white.
 */
package net.glxn.qrgen.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRCode {

    private final String mText;
    private int mWidth = 125;
    private int mHeight = 125;
    private int mOnColor = Color.BLACK;
    private int mOffColor = Color.WHITE;

    private QRCode(String text) {
        mText = text;
    }

    public static QRCode from(String text) {
        return new QRCode(text);
    }

    public QRCode withSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public QRCode withColor(int onColor, int offColor) {
        mOnColor = onColor;
        mOffColor = offColor;
        return this;
    }

    public Bitmap bitmap() {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(mText, BarcodeFormat.QR_CODE, mWidth, mHeight);
        } catch (WriterException e) {
            throw new IllegalStateException("Cannot encode as a QR code: " + mText, e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? mOnColor : mOffColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
