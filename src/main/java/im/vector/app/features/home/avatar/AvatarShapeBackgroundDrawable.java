/*
 * Drawable that fills the area of a given avatar shape with one solid colour. Whenever the bounds
 * change, the integer rectangle is copied into a float rectangle and AvatarShapePath.path is
 * handed the shape, those bounds and a reused Path; draw then fills that path with an anti-aliased
 * paint. Alpha and colour filter changes go straight to the paint.
 */
package im.vector.app.features.home.avatar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.settings.AvatarShape;

public final class AvatarShapeBackgroundDrawable extends Drawable {
    public final Paint paint;
    public final Path path;
    public final RectF boundsF = new RectF();
    public final AvatarShape shape;

    /**
     * i is the fill colour as a packed ARGB int.
     */
    public AvatarShapeBackgroundDrawable(AvatarShape avatarShape, int i) {
        this.shape = avatarShape;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(i);
        this.path = new Path();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        // Replaces only the alpha byte of the paint colour: a colour 0xFF336699 after
        // setAlpha(128) becomes 0x80336699.
        this.paint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "bounds");
        this.boundsF.set(rect);
        AvatarShapePath.path(this.shape, this.boundsF, this.path);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since pixels outside the shape are left untouched.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Before the first bounds change the path is empty, so nothing is drawn.
        canvas.drawPath(this.path, this.paint);
    }
}
