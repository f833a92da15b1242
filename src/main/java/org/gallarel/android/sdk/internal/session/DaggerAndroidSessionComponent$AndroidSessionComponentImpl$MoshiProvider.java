/*
 * Serves the session graph with values taken from the matrix component, through one Provider whose
 * get() switches on an integer id fixed at construction. Id 0 reads a static Moshi instance, and
 * ids 2 and 4 ask the component's context for its cache and files directories. The other ids
 * return a field of the component, the result of a component method, or the output of one of its
 * providers. Most values are checked non-null before they are returned, and ids outside 0 to 17
 * yield null. Nothing is cached in this class, so reuse across calls depends on the component.
 */
package org.gallarel.android.sdk.internal.session;

import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Moshi;

import dagger.internal.Provider;

import java.io.File;

import okhttp3.OkHttpClient;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;
import org.gallarel.android.sdk.internal.di.MoshiProvider;
import org.gallarel.android.sdk.internal.platform.AndroidNetworkCallbackStrategyFactory;
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory;
import org.gallarel.android.sdk.internal.session.profile.ProfileColorStore;
import org.gallarel.android.sdk.internal.session.user.accountdata.PendingUnIgnoreStore;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver;
import org.gallarel.olm.OlmManager;

public final class DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider implements Provider {
    // Selects which dependency get() hands out
    public final int classId;
    /**
     * Source of every value except id 0, which comes from the static MoshiProvider.moshi field
     * instead.
     */
    public final DaggerMatrixComponent$MatrixComponentImpl matrixComponent;

    /**
     * The id is stored without a range check, so an unmapped id shows up only later, when get()
     * returns null for it.
     */
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(DaggerMatrixComponent$MatrixComponentImpl matrixComponent, int classId) {
        super();
        this.classId = classId;
        this.matrixComponent = matrixComponent;
    }

    @Override
    public Object get() {
        // Each call re-runs its case, so whether two calls hand back the same object depends on
        // the component's provider or method, not on this class.
        switch(this.classId) {
            case 0: {
                Moshi moshi = MoshiProvider.moshi;
                // Throws if the static field is still null, so a null Moshi never reaches a
                // consumer.
                Preconditions.checkNotNullFromProvides(moshi);
                return moshi;
            }
            case 1: {
                // The component's provider output is cast to the expected type, so a provider of
                // another type throws ClassCastException here rather than in the consumer; ids 5,
                // 9 to 14, 16 and 17 repeat this cast-then-check pattern.
                DefaultBackgroundDetectionObserver observer = (DefaultBackgroundDetectionObserver) this.matrixComponent.providesBackgroundDetectionObserverProvider.get();
                Preconditions.checkNotNullFromComponent(observer);
                return observer;
            }
            case 2: {
                // The Kotlin intrinsic turns a null from the platform call into an exception
                // naming getCacheDir(...) instead of passing null on; id 4 does the same for
                // getFilesDir().
                File cacheDir = this.matrixComponent.context.getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                return cacheDir;
            }
            // Ids 3, 6, 7 and 15 return the component's value directly, without going through
            // Preconditions.
            case 3:
                return this.matrixComponent.context;
            case 4: {
                File filesDir = this.matrixComponent.context.getFilesDir();
                Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
                return filesDir;
            }
            case 5: {
                SharedPreferencesKeyValueStoreFactory keyValueStoreFactory = (SharedPreferencesKeyValueStoreFactory) this.matrixComponent.providesKeyValueStoreFactoryProvider.get();
                Preconditions.checkNotNullFromComponent(keyValueStoreFactory);
                return keyValueStoreFactory;
            }
            case 6:
                return this.matrixComponent.defaultLightweightSettingsStorage();
            case 7:
                return this.matrixComponent.matrixConfiguration;
            case 8: {
                // A component method rather than a provider field, so no cast is needed, yet the
                // result is still null-checked, unlike the direct returns of ids 6 and 15.
                MatrixCoroutineDispatchers dispatchers = this.matrixComponent.matrixCoroutineDispatchers();
                Preconditions.checkNotNullFromComponent(dispatchers);
                return dispatchers;
            }
            case 9: {
                AndroidNetworkCallbackStrategyFactory networkCallbackStrategyFactory = (AndroidNetworkCallbackStrategyFactory) this.matrixComponent.providesNetworkCallbackStrategyFactoryProvider.get();
                Preconditions.checkNotNullFromComponent(networkCallbackStrategyFactory);
                return networkCallbackStrategyFactory;
            }
            case 10: {
                OkHttpClient okHttpClient = (OkHttpClient) this.matrixComponent.providesOkHttpClientProvider.get();
                Preconditions.checkNotNullFromComponent(okHttpClient);
                return okHttpClient;
            }
            case 11: {
                OlmManager olmManager = (OlmManager) this.matrixComponent.providesOlmManagerProvider.get();
                Preconditions.checkNotNullFromComponent(olmManager);
                return olmManager;
            }
            case 12: {
                PendingUnIgnoreStore pendingUnIgnoreStore = (PendingUnIgnoreStore) this.matrixComponent.pendingUnIgnoreStoreProvider.get();
                Preconditions.checkNotNullFromComponent(pendingUnIgnoreStore);
                return pendingUnIgnoreStore;
            }
            case 13: {
                ProfileColorStore profileColorStore = (ProfileColorStore) this.matrixComponent.profileColorStoreProvider.get();
                Preconditions.checkNotNullFromComponent(profileColorStore);
                return profileColorStore;
            }
            case 14: {
                SessionManager sessionManager = (SessionManager) this.matrixComponent.sessionManagerProvider.get();
                Preconditions.checkNotNullFromComponent(sessionManager);
                return sessionManager;
            }
            case 15:
                return this.matrixComponent.sqlSessionParamsStore();
            case 16: {
                FrameworkSqlDriverFactory sqlDriverFactory = (FrameworkSqlDriverFactory) this.matrixComponent.providesSqlDriverFactoryProvider.get();
                Preconditions.checkNotNullFromComponent(sqlDriverFactory);
                return sqlDriverFactory;
            }
            case 17: {
                TaskExecutor taskExecutor = (TaskExecutor) this.matrixComponent.taskExecutorProvider.get();
                Preconditions.checkNotNullFromComponent(taskExecutor);
                return taskExecutor;
            }
            // Ids outside 0 to 17, negatives included, return null instead of throwing.
            default:
                return null;
        }
    }
}
