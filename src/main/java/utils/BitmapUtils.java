/*
 * Static helpers with no state. One downloads an image into a Bitmap over a plain URL connection;
 * the other resizes it with filtering.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches and resizes the banner images.
 */
public final class BitmapUtils {

    /** The image at the URL, or null when it cannot be read. */
    public static Bitmap downloadBitmap(String imageUrl) {
        try {
            URLConnection conn = new URL(imageUrl).openConnection();
            conn.connect();
            // try-with-resources closes both streams even when decoding fails. A stream that is
            // not an image decodes to null, the same result as an IOException.
            try (InputStream is = conn.getInputStream(); BufferedInputStream bis = new BufferedInputStream(is)) {
                return BitmapFactory.decodeStream(bis);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
