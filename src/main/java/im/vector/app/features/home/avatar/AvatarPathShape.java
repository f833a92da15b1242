/*
 * Shape that paints an avatar outline instead of a plain rectangle. Each resize recomputes the
 * outline for the configured AvatarShape into one reused Path, and draw fills that stored path
 * with the caller's paint.
 */
package im.vector.app.features.home.avatar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.settings.AvatarShape;

public final class AvatarPathShape extends RectShape {
    public final RectF bounds;
    public final Path path;
    public final AvatarShape shape;

    public AvatarPathShape(AvatarShape avatarShape) {
        Intrinsics.checkNotNullParameter(avatarShape, "shape");
        this.shape = avatarShape;
        this.path = new Path();
        this.bounds = new RectF();
    }

    @Override // android.graphics.drawable.shapes.RectShape, android.graphics.drawable.shapes.Shape
    public final void draw(Canvas canvas, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // Until the first onResize the path is empty, so nothing is drawn.
        canvas.drawPath(this.path, paint);
    }

    @Override // android.graphics.drawable.shapes.Shape
    public final void onResize(float width, float height) {
        // The super call keeps RectShape's own rectangle in step with the new size; the outline
        // itself comes from AvatarShapePath.path, which receives the new bounds and the same path
        // object that draw later paints.
        super.onResize(width, height);
        RectF rectF = this.bounds;
        rectF.set(0.0f, 0.0f, width, height);
        AvatarShapePath.path(this.shape, rectF, this.path);
    }
}
