/*
 * Glide bitmap transformation that rounds corners by a radius given in output pixels. transform
 * converts that radius into source-bitmap pixels using the fit scale, passes it through
 * cappedMediaCornerRadius, and leaves the bitmap untouched when the result rounds to zero. equals,
 * hashCode and updateDiskCacheKey all depend only on radiusPx, so instances with the same radius
 * share cache entries.
 */
package im.vector.app.features.media;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import kotlin.math.MathKt;

/**
 * Rounds the corners of a bitmap, with the radius capped against the bitmap's
 * dimensions so it stays bounded regardless of the source aspect ratio.
 */
public final class CappedRoundedCorners extends BitmapTransformation {

    /**
     * Radius in output pixels, before it is converted into source pixels.
     */
    public final int radiusPx;

    public CappedRoundedCorners(int radiusPx) {
        this.radiusPx = radiusPx;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof CappedRoundedCorners && ((CappedRoundedCorners) other).radiusPx == this.radiusPx);
    }

    @Override
    public int hashCode() {
        // A constant plus the radius, which agrees with equals because both look only at radiusPx.
        return 1387860625 + radiusPx;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "toTransform");

        float scale;
        // The smaller of the two ratios is used, so a 400x200 source drawn into 200x200 gets scale
        // min(0.5, 1.0) = 0.5.
        if (outWidth > 0 && outHeight > 0
                && toTransform.getWidth() > 0 && toTransform.getHeight() > 0) {
            float widthScale = (float) outWidth / (float) toTransform.getWidth();
            float heightScale = (float) outHeight / (float) toTransform.getHeight();
            scale = Math.min(widthScale, heightScale);
        } else {
            // When either size is unknown or zero, the scale is 1 and the radius is used in source
            // pixels unchanged.
            scale = 1.0f;
        }

        // Convert the radius into source bitmap pixels, then cap it to the bitmap's size.
        float sceneRadiusPx = scale > 0.0f ? ((float) radiusPx) / scale : (float) radiusPx;
        float cappedSceneRadiusPx = MediaSizingKt.cappedMediaCornerRadius(
                sceneRadiusPx,
                toTransform.getWidth(),
                toTransform.getHeight()
        );
        // Example: radiusPx 16 at scale 0.5 becomes 32 source pixels before the cap. Any capped
        // value below 0.5 rounds to 0, and the original bitmap is then returned as is.
        int modelRadiusPx = MathKt.roundToInt(cappedSceneRadiusPx);
        if (modelRadiusPx <= 0) {
            return toTransform;
        }
        return TransformationUtils.roundedCorners(
                pool,
                toTransform,
                modelRadiusPx
        );
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        // A fixed class identifier is written first and the radius after it, so each radius
        // produces a distinct disk cache key.
        byte[] idBytes = "im.vector.app.features.media.CappedRoundedCorners.v2".getBytes(Key.CHARSET);
        Intrinsics.checkNotNullExpressionValue(idBytes, "getBytes(...)");
        messageDigest.update(idBytes);

        byte[] radiusBytes = String.valueOf(radiusPx).getBytes(Key.CHARSET);
        Intrinsics.checkNotNullExpressionValue(radiusBytes, "getBytes(...)");
        messageDigest.update(radiusBytes);
    }
}
