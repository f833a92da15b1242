/*
 * Stand-in for the PhotoView library's zoomable image view (not served by Maven Central), written
 * from what the media viewer calls; the README names it.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture view that zooms with a pinch or a double tap and pans when zoomed, written from what
 * the media viewer calls (the library is not on Maven Central). The picture is fitted in the view;
 * [setScale] turns zooming on or off; at an edge the parent may take the drag, if allowed.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * The zoom a double tap goes to, capped by maximumScale. For example, a maximum of 2 makes a
     * double tap zoom to 2.
     */
    private static final float DOUBLE_TAP_SCALE = 3f;

    /**
     * The fit of the picture to the view, set only by fitPicture.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after the fit. A scale of 1 here means the picture is at
     * its fitted size.
     */
    private final Matrix userMatrix = new Matrix();
    /**
     * baseMatrix followed by userMatrix. currentRect recomputes it, and update passes it to
     * setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by every currentRect call, so each call overwrites the previous result.
     */
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomable = true;
    private boolean allowParentInterceptOnEdge = true;
    private float maximumScale = 3f;
    private OnScaleChangedListener scaleChangeListener;
    private OnMatrixChangedListener matrixChangeListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image view applies setImageMatrix only with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous scale event, so the zoom
                // builds up step by step.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops panning during a pinch, so the translation does not fight the pinch's
                // focus point.
                if (scaleDetector.isInProgress()) return false;
                // The distances are the old position minus the new one, hence the minus signs.
                userMatrix.postTranslate(-distanceX, -distanceY);
                boolean atEdge = keepInBounds();
                ViewParent parent = getParent();
                // The parent may take the drag only when it is allowed to and the picture has
                // reached a side edge.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(!(allowParentInterceptOnEdge && atEdge));
                update();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1.01 counts as zoomed, a margin for float drift, and goes back to 1.
                // Otherwise the target is min(3, maximumScale).
                float target = getScale() > 1.01f ? 1f : Math.min(DOUBLE_TAP_SCALE, maximumScale);
                // zoomBy expects a factor, not a target. At scale 1 with target 3 the factor is 3.
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    /** Turns zooming and panning on or off; off puts the picture back to its fitted size. */
    public void setScale(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            // Dropping the user matrix leaves only the fit.
            userMatrix.reset();
            update();
        }
    }

    public float getScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // Only postScale and postTranslate change userMatrix, with equal x and y factors, so the X
        // scale is the whole zoom.
        return values[Matrix.MSCALE_X];
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleChangeListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The image view's constructor may set a picture before this class's fields exist.
        if (userMatrix == null) return;
        // A new picture drops the previous zoom and pan, then the fit is computed for it.
        userMatrix.reset();
        fitPicture();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // userMatrix is not reset here, so the zoom and pan stay on top of the new fit.
        fitPicture();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without zooming or a picture, the plain image view handles the touch.
        if (!zoomable || getDrawable() == null) return super.onTouchEvent(event);
        // Both detectors see every event. The scale detector goes first, so onScroll sees
        // isInProgress for this event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A zoomed picture keeps the drag until it reaches an edge.
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f || !allowParentInterceptOnEdge);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps to [1, maximumScale]. At scale 2.5 with factor 1.5 and maximum 3, the target is 3
        // and the matrix is scaled by 1.2.
        float target = Math.max(1f, Math.min(maximumScale, scale * factor));
        userMatrix.postScale(target / scale, target / scale, focusX, focusY);
        keepInBounds();
        update();
        // The listener gets the factor actually applied after clamping, not the one requested.
        if (scaleChangeListener != null) scaleChangeListener.onScaleChange(target / scale, focusX, focusY);
    }

    /** Keeps the picture over the view; true when it touches a side edge. */
    private boolean keepInBounds() {
        RectF rect = currentRect();
        // With no picture, the picture counts as being at an edge.
        if (rect == null) return true;
        float dx;
        float dy;
        float width = getWidth();
        float height = getHeight();
        // A narrower picture is centred: with view 1000, rect width 600 and left 100, dx = 200 -
        // 100 = 100. A wider one has its gap at the left or right closed.
        if (rect.width() <= width) dx = (width - rect.width()) / 2 - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < width) dx = width - rect.right;
        else dx = 0;
        if (rect.height() <= height) dy = (height - rect.height()) / 2 - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < height) dy = height - rect.bottom;
        else dy = 0;
        userMatrix.postTranslate(dx, dy);
        RectF kept = currentRect();
        // Uses a 1-pixel margin. The result is true when either side edge is reached, which
        // includes a centred picture.
        return kept == null || kept.left >= -1 || kept.right <= width + 1;
    }

    private RectF currentRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) return null;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    private void fitPicture() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // The fit is skipped until the view has a size and the drawable a positive intrinsic size;
        // baseMatrix then stays identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        update();
    }

    private void update() {
        RectF rect = currentRect();
        // currentRect must run first, because it refreshes drawMatrix.
        setImageMatrix(drawMatrix);
        // The rect is copied because displayRect is overwritten by the next currentRect call.
        if (rect != null && matrixChangeListener != null) matrixChangeListener.onMatrixChanged(new RectF(rect));
    }
}
