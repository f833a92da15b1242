package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/** Told when the shown picture moves or zooms, with where it is now drawn. */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
