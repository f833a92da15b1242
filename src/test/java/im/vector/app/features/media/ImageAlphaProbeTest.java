/*
 * Checks ImageAlphaProbe.hasTransparentPixel on a 100 by 100 white bitmap with one non-opaque
 * pixel. With a corner fraction of 0.1, a transparent pixel at (2, 3) is not reported, but with 0
 * it is. A half-transparent pixel at (50, 0), mid top edge, is reported, and a fully opaque bitmap
 * is not.
 */
package im.vector.app.features.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageAlphaProbeTest {

    /**
     * A new white bitmap for each call, so one check's pixel changes never reach another.
     */
    private static Bitmap opaque() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    @Test
    public void transparentCornerIsIgnoredOnlyInsideTheCornerRegions() {
        Bitmap bitmap = opaque();
        bitmap.setPixel(2, 3, Color.TRANSPARENT);
        assertFalse(ImageAlphaProbe.hasTransparentPixel(bitmap, 0.1f));
        // With no corner regions every pixel counts.
        assertTrue(ImageAlphaProbe.hasTransparentPixel(bitmap, 0f));
    }

    @Test
    public void transparentPixelOnAnEdgeOutsideTheCornersIsFound() {
        Bitmap bitmap = opaque();
        // Alpha 128 out of 255 still counts as transparent here.
        bitmap.setPixel(50, 0, Color.argb(128, 0, 0, 0));
        assertTrue(ImageAlphaProbe.hasTransparentPixel(bitmap, 0.1f));
        assertFalse(ImageAlphaProbe.hasTransparentPixel(opaque(), 0.1f));
    }
}
