package im.vector.app.features.media;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Probes whether a decoded bitmap has any non-opaque pixel, ignoring its corner regions.
 */
public abstract class ImageAlphaProbe {

    /**
     * Holds up to 256 entries and persists across calls. hasTransparentPixel neither reads nor
     * writes it.
     */
    public static final LruCache<String, Boolean> results = new LruCache<>(256);

    /**
     * @param edgeFraction fraction of each dimension, measured inward from every
     *   margin, that forms the corner regions skipped by the probe.
     */
    public static boolean hasTransparentPixel(Bitmap bitmap, float edgeFraction) {
        // Example: width 100 with edgeFraction 0.1 gives min(10 + 1, 50) = 11 columns. The width/2
        // cap keeps from at or below to. A fraction of 0 or less scans every pixel.
        int stripX = edgeFraction <= 0f ? 0 : Math.min((int) (bitmap.getWidth() * edgeFraction) + 1, bitmap.getWidth() / 2);
        int stripY = edgeFraction <= 0f ? 0 : Math.min((int) (bitmap.getHeight() * edgeFraction) + 1, bitmap.getHeight() / 2);

        // A single row buffer is reused for every row, so memory stays at width ints.
        int[] pixels = new int[bitmap.getWidth()];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
            // Only rows inside the top and bottom strips skip their left and right ends, so just
            // the four corner rectangles are excluded.
            boolean edgeRow = y < stripY || y >= bitmap.getHeight() - stripY;
            int from = edgeRow ? stripX : 0;
            int to = edgeRow ? bitmap.getWidth() - stripX : bitmap.getWidth();
            for (int x = from; x < to; x++) {
                // Alpha byte is the MSB of the ARGB int; < 255 means some transparency.
                if ((pixels[x] >>> 24) != 255) {
                    return true;
                }
            }
        }
        return false;
    }
}
