package com.mitetro.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Photo compression before upload.
 */
public class ImageUtils {

    /**
     * Decodes the image at srcPath, scales it down (never up) to fit maxWidth x maxHeight keeping
     * its proportions, and writes it as a JPEG to destPath.
     */
    public static void compress(Context context, String srcPath, String destPath, int maxWidth, int maxHeight)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("Not an image: " + srcPath);
        }
        // E.g. 4000x3000 into 1280x1280: scale = min(1, 0.32, 0.43) = 0.32, so the target is
        // 1280x960.
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        // At least 1 pixel, for very long thin images.
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        // Decode at the coarsest power-of-two reduction that is still at least the target size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // For that example, 2000x1500 still covers 1280x960 but 1000x750 does not, so inSampleSize
        // is 2 and the final scaling does the rest.
        while (width / (options.inSampleSize * 2) >= targetWidth && height / (options.inSampleSize * 2) >= targetHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(srcPath, options);
        if (decoded == null) {
            throw new IOException("Cannot decode " + srcPath);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);

        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(dest)) {
            // JPEG quality 80; any alpha channel is lost.
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}
