package org.gallarel.android.sdk.internal.session;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;

/**
 * Keeps the matrix component, final and fixed at construction, and builds over it the session
 * graph of each signed-in account.
 */
public final class AndroidSessionComponentFactory implements AndroidSessionComponent.Factory {
    public final DaggerMatrixComponent$MatrixComponentImpl matrixComponent;

    public AndroidSessionComponentFactory(DaggerMatrixComponent$MatrixComponentImpl matrixComponent) {
        super();
        // A null component is checked here, before the field is ever set.
        Intrinsics.checkNotNullParameter(matrixComponent, "matrixComponent");
        this.matrixComponent = matrixComponent;
    }

    @Override
    public final AndroidSessionComponent create(SessionParams sessionParams) {
        return new DaggerAndroidSessionComponent$AndroidSessionComponentImpl(this.matrixComponent, sessionParams);
    }
}
