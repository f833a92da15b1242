package com.github.chrisbanes.photoview;

/** Told when a pinch changes the zoom: by [scaleFactor], about the focus point. */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
