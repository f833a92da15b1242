/*
 * One Provider class serving several bindings: get() switches on the id fixed at construction and
 * builds a new object on every call, leaving reuse to wrappers such as DoubleCheck. Any id other
 * than 0 or 1 falls through to the default branch.
 */
package org.gallarel.android.sdk.internal.di;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.android.HandlerDispatcherKt;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver;
import org.gallarel.olm.OlmManager;

public final class MatrixModule_ProvidesOlmManagerFactory implements Provider {
    public final int $r8$classId;

    public MatrixModule_ProvidesOlmManagerFactory(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                return new OlmManager();
            case 1:
                CoroutineDispatcher defaultIoScheduler = Dispatchers.getIO();
                CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                CoroutineDispatcher handlerContext = Dispatchers.getMain();
                // start() must come before getLooper(), which returns null for a thread that is
                // not alive; each call with id 1 starts its own thread.
                HandlerThread handlerThread = new HandlerThread("Matrix-Crypto_Thread");
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                CoroutineDispatcher handlerContext2 = HandlerDispatcherKt.from(handler);
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor(...)");
                // The arguments run in this order: the IO, default and main dispatchers, then the
                // crypto thread's handler dispatcher, then the single-thread executor wrapped as a
                // dispatcher.
                return new MatrixCoroutineDispatchers(defaultIoScheduler, defaultScheduler, handlerContext, handlerContext2, ExecutorsKt.from(newSingleThreadExecutor));
            default:
                return new DefaultBackgroundDetectionObserver();
        }
    }
}
