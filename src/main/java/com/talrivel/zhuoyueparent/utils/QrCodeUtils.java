package com.talrivel.zhuoyueparent.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Turns the QR answer of the server into a picture: a Base64-encoded image is decoded, any other
 * text (a link) is drawn as a QR code of SIZE pixels.
 */
public class QrCodeUtils {

    private static final int SIZE = 400;

    /**
     * The picture of st; null for empty text.
     */
    public static Bitmap convertStringToIcon(String st) {
        if (st == null || st.trim().isEmpty()) {
            return null;
        }
        String text = st.trim();
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (IllegalArgumentException e) {
            // Not Base64 (a link has ':' and '?'): drawn as a QR code below.
        }
        return QrcodeUtil.create2DCode(text, SIZE, SIZE);
    }
}
