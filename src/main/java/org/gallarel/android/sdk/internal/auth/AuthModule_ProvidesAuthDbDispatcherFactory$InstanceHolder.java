package org.gallarel.android.sdk.internal.auth;

import dagger.internal.Provider;

import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorsKt;

/** Provides the one thread that every write to the auth database runs on. */
public final class AuthModule_ProvidesAuthDbDispatcherFactory$InstanceHolder implements Provider {
    public static final AuthModule_ProvidesAuthDbDispatcherFactory$InstanceHolder INSTANCE = new AuthModule_ProvidesAuthDbDispatcherFactory$InstanceHolder();

    @Override
    public Object get() {
        return ExecutorsKt.from(Executors.newSingleThreadExecutor());
    }
}
