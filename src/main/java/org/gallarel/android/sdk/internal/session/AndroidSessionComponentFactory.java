package org.gallarel.android.sdk.internal.session;

import androidx.multidex.ZipUtil;

import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;

/**
 * Only keeps the matrix component, which is final and fixed at construction.
 */
public final class AndroidSessionComponentFactory {
    public final DaggerMatrixComponent$MatrixComponentImpl matrixComponent;

    public AndroidSessionComponentFactory(DaggerMatrixComponent$MatrixComponentImpl matrixComponent) {
        super();
        // A null component is checked here, before the field is ever set.
        ZipUtil.checkNotNullParameter(matrixComponent, "matrixComponent");
        this.matrixComponent = matrixComponent;
    }
}
