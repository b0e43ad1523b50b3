/*
 * A Glide bitmap transformation that blurs: it shrinks the bitmap by the sampling factor, runs a
 * box blur along rows and then along columns on the small pixel array, and returns the small
 * blurred bitmap taken from Glide's pool. Its cache key, equality and hash all depend on the class
 * name, radius and sampling, so Glide treats two instances with equal settings as one
 * transformation.
 */
package lib.image.transform.blur;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs an image for Glide: scales it down by sampling, then box-blurs it with the radius (in
 * pixels of the scaled image).
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each side is divided by sampling but kept at least 1: a 100×50 image with sampling 4
        // becomes 25×12.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // The row pass followed by the column pass together average over a square about 2·radius+1
        // pixels a side.
        boxBlur(pixels, w, h, true);
        boxBlur(pixels, w, h, false);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel with its neighbours within radius along rows, or along columns. */
    private void boxBlur(int[] pixels, int w, int h, boolean rows) {
        int lines = rows ? h : w;
        int length = rows ? w : h;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                // The line is copied first because the loop below writes blurred values back into
                // pixels while later positions must still read unblurred neighbours.
                line[i] = pixels[rows ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends, so n is smaller there: with radius 2, pixel 0
                // averages only pixels 0 to 2.
                for (int j = Math.max(0, i - radius); j <= Math.min(length - 1, i + radius); j++) {
                    int c = line[j];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[rows ? l * w + i : i * w + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("lib.image.transform.blur.BlurTransformation" + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return "lib.image.transform.blur.BlurTransformation".hashCode() + radius * 1000 + sampling * 10;
    }
}
