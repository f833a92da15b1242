/*
 * Stand-in for the PhotoView library's zoomable image view (not served by Maven Central), written
 * from what the media viewer calls; the README names it.
 */
package com.github.chrisbanes.photoview;

/** Told when a pinch changes the zoom: by [scaleFactor], about the focus point. */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
