/*
 * Caches small bitmap frames of emote images in one shared in-memory LRU cache keyed by string.
 * captureFrom runs the steps in order: if the key has no live frame, snapshot turns the
 * ImageView's drawable into a bitmap, and put stores its own copy, shrunk to at most 128px on its
 * longer side. get treats recycled bitmaps as missing. Errors while scaling, copying or drawing
 * are caught, and then nothing is stored or returned.
 */
package im.vector.app.features.imagepack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import im.vector.app.features.emoji.MemoryLruCache;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/** Cache of small emote frame bitmaps, keyed by string. */
public abstract class EmoteFrameCache {

    // Limit: an eighth of the max heap in KiB, clamped to 4096..40960.
    public static final MemoryLruCache frames = new MemoryLruCache(RangesKt.coerceIn(
            (int) (Runtime.getRuntime().maxMemory() / 1024 / 8),
            4 * 1024,
            40 * 1024
    ), 3);

    /**
     * Returns null for a null key, a missing entry or a recycled bitmap; the recycled entry stays
     * in the cache until a later put under the same key replaces it.
     */
    public static Bitmap get(String key) {
        if (key == null) {
            return null;
        }
        Bitmap frame = (Bitmap) frames.get(key);
        return (frame == null || frame.isRecycled()) ? null : frame;
    }

    /** Stores a copy of [frame], downscaled to at most 128px on its longer side. */
    public static void put(String key, Bitmap frame) {
        if (key == null || frame.isRecycled()) {
            return;
        }
        Object result;
        try {
            // Scale is capped at 1, so small frames keep their size: 512x256 gives 128/512 = 0.25
            // and becomes 128x64, while 100x80 gives 1.28, capped to 1, and is only copied.
            float scale = Math.min(
                    1f,
                    (float) 128 / Math.max(frame.getWidth(), frame.getHeight())
            );
            Bitmap copy = frame;
            if (scale < 1f) {
                int width = MathKt.roundToInt(frame.getWidth() * scale);
                // Thin frames can round to zero, e.g. 1000x3 gives 3 × 0.128 ≈ 0.38, rounded to 0,
                // so each side is raised to at least 1px.
                if (width < 1) {
                    width = 1;
                }
                int height = MathKt.roundToInt(frame.getHeight() * scale);
                if (height < 1) {
                    height = 1;
                }
                copy = Bitmap.createScaledBitmap(frame, width, height, true);
            }
            // The cache never holds the caller's own bitmap.
            result = ((copy == frame) ? frame.copy(Bitmap.Config.ARGB_8888, false) : copy);
        } catch (Throwable e) {
            result = (ResultKt.createFailure(e));
        }

        // A caught exception becomes a failure and is dropped, as is a null from Bitmap.copy, so
        // only real bitmaps reach the cache.
        Bitmap stored = (Bitmap) ((result instanceof Result.Failure) ? null : result);
        if (stored != null) {
            frames.put(key, stored);
        }
    }

    /**
     * Does not cache anything. A BitmapDrawable's live bitmap is returned as it is, not copied or
     * scaled. Any other drawable with positive intrinsic size is drawn into a new bitmap under the
     * same 128px cap. Otherwise it returns null.
     */
    public static Bitmap snapshot(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            BitmapDrawable bd = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
            if (bd != null) {
                Bitmap b1 = bd.getBitmap();
                if (b1 != null) {
                    b1 = b1.isRecycled() ? null : b1;
                    if (b1 != null) {
                        return b1;
                    }
                }
            }

            // Non-positive intrinsic sizes mean the drawable has no size to render at.
            Integer w = drawable.getIntrinsicWidth();
            w = w <= 0 ? null : w;
            if (w != null) {
                int intrinsicWidth = w;
                Integer h = drawable.getIntrinsicHeight();
                h = h <= 0 ? null : h;
                if (h != null) {
                    int intrinsicHeight = h;
                    float scale = Math.min(
                            1f,
                            (float) 128 / Math.max(intrinsicWidth, intrinsicHeight)
                    );
                    int width = MathKt.roundToInt(intrinsicWidth * scale);
                    if (width < 1) {
                        width = 1;
                    }

                    int height = MathKt.roundToInt(intrinsicHeight * scale);
                    if (height < 1) {
                        height = 1;
                    }

                    Object result = null;
                    try {
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // Bounds belong to the drawable itself, so they are saved and restored
                        // around the draw to leave its other uses unchanged.
                        Rect previousBounds = drawable.copyBounds();
                        drawable.setBounds(0, 0, width, height);
                        drawable.draw(new Canvas(bitmap));
                        drawable.setBounds(previousBounds);
                        result = (bitmap);
                    } catch (Throwable e) {
                        result = (ResultKt.createFailure(e));
                    }

                    return (Bitmap) ((result instanceof Result.Failure) ? null : result);
                }
            }

            return null;
        }
    }

    public static void captureFrom(ImageView imageView, String key) {
        // Skips the work when a live frame is already cached, so repeated calls for one key render
        // once; a null drawable yields no snapshot and stores nothing.
        if (key != null && get(key) == null) {
            Drawable drawable = imageView.getDrawable();
            Bitmap frame = snapshot(drawable);
            if (frame != null) {
                put(key, frame);
            }
        }
    }
}
