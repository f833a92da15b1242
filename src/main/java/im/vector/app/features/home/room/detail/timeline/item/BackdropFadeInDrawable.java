/*
 * Cross-fades from one drawable to a rounded bitmap over 220 ms, with the clock starting at the
 * first draw call. While the fade runs, each draw paints the first drawable at the base alpha,
 * then the bitmap on top at a growing share of it, and asks for another frame. After the fade only
 * the bitmap is drawn. Bounds and colour filters go to both layers, and setAlpha changes the base
 * alpha that both layers use.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

public final class BackdropFadeInDrawable extends Drawable {
    public final Drawable from;
    public final RoundedBitmapDrawable to;
    public final int durationMs;
    /**
     * A value of -1 means no frame has been drawn yet, so draw() stamps the start time when it
     * first runs rather than when the object is built.
     */
    public long startMs;
    public int baseAlpha;

    public BackdropFadeInDrawable(Drawable from, RoundedBitmapDrawable to) {
        this.from = from;
        this.to = to;
        this.durationMs = 220;
        this.startMs = -1L;
        this.baseAlpha = 255;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        long now = SystemClock.uptimeMillis();
        if (this.startMs < 0L) {
            this.startMs = now;
        }
        long elapsed = now - this.startMs;

        // Progress is clamped to 0..1, so a late frame cannot push alpha past the base; for
        // example 110 ms elapsed gives 110 / 220 = 0.5.
        float t = RangesKt.coerceIn((float) elapsed / (float) this.durationMs, 0.0F, 1.0F);

        if (t < 1.0F) {
            this.from.setAlpha(this.baseAlpha);
            this.from.draw(canvas);
            // With base 255 and t = 0.5, the bitmap is drawn at alpha (int) 127.5 = 127 over the
            // fully drawn first layer.
            this.to.setAlpha((int) ((float) this.baseAlpha * t));
            this.to.draw(canvas);
            // Without this request nothing would trigger the next frame, and the fade would stop
            // partway.
            this.invalidateSelf();
        } else {
            this.to.setAlpha(this.baseAlpha);
            this.to.draw(canvas);
        }
    }

    @Override
    public boolean getPadding(Rect padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        return this.to.getPadding(padding);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        this.from.setBounds(bounds);
        this.to.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.baseAlpha = alpha;
        this.invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.from.setColorFilter(colorFilter);
        this.to.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the bitmap is partly transparent during the fade and the
        // base alpha may be below 255.
        return PixelFormat.TRANSLUCENT;
    }
}
