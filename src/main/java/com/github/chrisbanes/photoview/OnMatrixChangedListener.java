/*
 * Stand-in for the PhotoView library's zoomable image view (not served by Maven Central), written
 * from what the media viewer calls; the README names it.
 */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/** Told when the shown picture moves or zooms, with where it is now drawn. */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
