/*
 * One Provider class for three session network bindings. classId decides both what get() builds
 * and what each of the three providers must supply. Each get() call builds a new object; this
 * class caches nothing itself. A wrong pairing of providers and classId shows up only at get(), as
 * a ClassCastException from the casts.
 */
package org.gallarel.android.sdk.internal.network;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver;

/**
 * One factory class for the session's network bindings, chosen by classId: 0 the global error
 * handler, 1 the network connectivity checker, 2 the homeserver mirror probe.
 */
public final class GlobalErrorHandler_Factory implements Provider {
    /**
     * Fixed at construction; get() switches on it.
     */
    public final int classId;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;

    /**
     * The three-argument form always means classId 0, the global error handler, with its providers
     * in the constructor's order.
     */
    public GlobalErrorHandler_Factory(javax.inject.Provider taskExecutorProvider, javax.inject.Provider sessionParamsStoreProvider,
            javax.inject.Provider sessionIdProvider) {
        this(taskExecutorProvider, sessionParamsStoreProvider, sessionIdProvider, 0);
    }

    /**
     * The provider order must match the classId. For example, classId 1 expects the pinger, the
     * background detection observer and the network callback strategy, in that order.
     */
    public GlobalErrorHandler_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3,
            int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    @Override
    public Object get() {
        switch (this.classId) {
            case 0:
                return new GlobalErrorHandler((TaskExecutor) this.provider1.get(), (SqlSessionParamsStore) this.provider2.get(),
                        (String) this.provider3.get());
            case 1:
                return new DefaultNetworkConnectivityChecker((HomeServerPinger) this.provider1.get(),
                        (DefaultBackgroundDetectionObserver) this.provider2.get(), (FallbackNetworkCallbackStrategy) this.provider3.get());
            case 2:
                // provider1 is wrapped in DoubleCheck.lazy, so its value is not fetched while the
                // probe is built. It is fetched on the probe's first use and then reused.
                return new HomeServerMirrorProbe(DoubleCheck.lazy(this.provider1), (HomeServerFallbackTracker) this.provider2.get(),
                        (MatrixCoroutineDispatchers) this.provider3.get());
            default:
                // Any classId other than 0, 1 or 2 fails here, at get(), not at construction.
                throw new IllegalStateException("GlobalErrorHandler_Factory has no binding " + this.classId);
        }
    }
}
