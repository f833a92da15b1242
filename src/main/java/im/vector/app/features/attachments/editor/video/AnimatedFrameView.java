/*
 * Draws one bitmap frame stretched to fill the view, after applying a caller-supplied matrix to
 * the canvas. setFrame and setTransform store their input and call invalidate, so the next onDraw
 * shows it. Each onDraw also records the canvas bitmap size limit for getMaxBitmapSize.
 */
package im.vector.app.features.attachments.editor.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatedFrameView
  extends View
{
  public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  public final Rect destination = new Rect();
  public final Matrix transform = new Matrix();
  public Bitmap frame;
  /**
   * Stays 2048 until the first onDraw, which replaces it with the smaller of the canvas maximum
   * width and height, even when there is no frame to draw.
   */
  public int maxBitmapSize = 2048;
  
  public AnimatedFrameView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    Intrinsics.checkNotNullParameter(context, "context");
  }
  
  public final Bitmap getFrame()
  {
    return this.frame;
  }
  
  public final int getMaxBitmapSize()
  {
    return this.maxBitmapSize;
  }
  
  @Override
  public final void onDraw(Canvas canvas)
  {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    int maxWidth = canvas.getMaximumBitmapWidth();
    int maxHeight = canvas.getMaximumBitmapHeight();
    this.maxBitmapSize = Math.min(maxWidth, maxHeight);
    Bitmap bitmap = this.frame;
    // A recycled bitmap cannot be drawn, so it is treated like no frame
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }
    int width = getWidth();
    int height = getHeight();
    Rect rect = this.destination;
    // The bitmap is scaled to the full view bounds without keeping its aspect ratio, so a
    // 1920x1080 frame in a 500x500 view is drawn 500x500.
    rect.set(0, 0, width, height);
    int saveCount = canvas.save();
    canvas.concat(this.transform);
    try
    {
      canvas.drawBitmap(bitmap, null, rect, this.paint);
    }
    finally
    {
      // Restoring in finally keeps the matrix from affecting later drawing on this canvas, even if
      // drawBitmap throws.
      canvas.restoreToCount(saveCount);
    }
  }
  
  public final void setFrame(Bitmap bitmap)
  {
    // Compares references, so passing the same Bitmap object again skips invalidate even if its
    // pixels changed.
    if (this.frame == bitmap) {
      return;
    }
    this.frame = bitmap;
    invalidate();
  }
  
  public final void setTransform(Matrix matrix)
  {
    Intrinsics.checkNotNullParameter(matrix, "matrix");
    // Copies the values into the view's own matrix, so later edits to the caller's matrix have no
    // effect until setTransform is called again.
    this.transform.set(matrix);
    invalidate();
  }
}
