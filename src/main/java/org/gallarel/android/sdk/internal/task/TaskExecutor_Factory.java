/*
 * get() asks the wrapped provider for a value on every call and casts it to the type the chosen
 * constructor takes. So each call yields a new object, and a provider of the wrong type for its
 * classId fails with a ClassCastException.
 */
package org.gallarel.android.sdk.internal.task;

import android.content.Context;

import dagger.internal.Provider;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator;
import org.gallarel.android.sdk.internal.worker.MatrixWorkerFactory;

/**
 * One factory class for several bindings of the SDK graphs that take one provider; classId picks
 * what get() builds from it.
 */
public final class TaskExecutor_Factory implements Provider {
    public final int classId;
    /**
     * A raw provider whose value is cast according to classId.
     */
    public final javax.inject.Provider provider;

    public TaskExecutor_Factory(javax.inject.Provider provider, int classId) {
        this.classId = classId;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (this.classId) {
            case 0:
                return new TaskExecutor((MatrixCoroutineDispatchers) this.provider.get());
            case 1:
                return new AndroidTemporaryFileCreator((Context) this.provider.get());
            case 2:
                return new MatrixWorkerFactory((SessionManager) this.provider.get());
            // Any classId outside 0 to 2 fails on the first get().
            default:
                throw new IllegalStateException("TaskExecutor_Factory has no binding " + this.classId);
        }
    }
}
