/*
 * Wires the SDK's long-lived objects from one Context and one MatrixConfiguration. The constructor
 * only builds providers, ordered so each is assigned after the providers it reads. Most are
 * wrapped by DoubleCheck.provider, so the first get() creates an object and later calls return
 * that same object. The accessor methods below build stores and a session creator afresh on each
 * call, taking shared parts from those cached providers. Several factory classes are constructed
 * with different integer ids for different bindings; MatrixModule_ProvidesOlmManagerFactory
 * switches on its id, so for that class the number chooses what gets built.
 */
package org.gallarel.android.sdk.internal.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;


import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.auth.AuthModule_ProvidesAuthDbDispatcherFactory$InstanceHolder;
import org.gallarel.android.sdk.internal.auth.DefaultIsValidClientServerApiTask;
import org.gallarel.android.sdk.internal.auth.DefaultSessionCreator;
import org.gallarel.android.sdk.internal.auth.DefaultSessionParamsCreator;
import org.gallarel.android.sdk.internal.auth.db.PendingSessionMapper;
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper;
import org.gallarel.android.sdk.internal.auth.db.SqlPendingSessionStore;
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore;
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.crypto.MyDeviceInfoHolder_Factory;
import org.gallarel.android.sdk.internal.crypto.OlmSessionStore_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomEncryptorsStore_Factory;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.network.RetryAfterHeaderKt;
import org.gallarel.android.sdk.internal.network.UserAgentInterceptor_Factory;
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage_Factory;
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory;
import org.gallarel.android.sdk.internal.raw.RawModule_ProvidesGlobalDbDispatcherFactory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.SessionState_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersUpdater_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage;
import org.gallarel.android.sdk.internal.task.TaskExecutor_Factory;

public final class DaggerMatrixComponent$MatrixComponentImpl {
    public final InstanceFactory matrixConfigurationProvider;
    public final InstanceFactory contextProvider;
    public final UserAgentInterceptor_Factory userAgentInterceptorProvider;
    public final Provider apiInterceptorProvider;
    public final Provider providesOkHttpClientProvider;
    public final Provider providesMatrixCoroutineDispatchersProvider;
    public final Provider providesSqlDriverFactoryProvider;
    public final Provider providesAuthSqlDatabaseProvider;
    public final Provider providesAuthDbDispatcherProvider;
    public final Provider sessionManagerProvider;
    public final Provider providesGlobalSqlDatabaseProvider;
    public final Provider providesGlobalDbDispatcherProvider;
    public final Provider providesKeyValueStoreFactoryProvider;
    public final Provider taskExecutorProvider;
    public final Provider profileColorStoreProvider;
    public final Provider providesOlmManagerProvider;
    public final Provider providesBackgroundDetectionObserverProvider;
    public final Provider pendingUnIgnoreStoreProvider;
    public final Provider providesNetworkCallbackStrategyFactoryProvider;
    public final Provider matrixWorkerFactoryProvider;
    public final MatrixConfiguration matrixConfiguration;
    public final Context context;

    public DaggerMatrixComponent$MatrixComponentImpl(Context context, MatrixConfiguration matrixConfiguration) {
        this.matrixConfiguration = matrixConfiguration;
        this.context = context;
        // Id 1 of that factory starts a thread and an executor on every get(); DoubleCheck makes
        // that happen once per component, on first use.
        this.providesMatrixCoroutineDispatchersProvider = DoubleCheck.provider(MatrixModule_ProvidesOlmManagerFactory$InstanceHolder.MATRIX_COROUTINE_DISPATCHERS);
        // InstanceFactory lets factories read the configuration and Context as providers that
        // always hand back these exact objects.
        this.matrixConfigurationProvider = (InstanceFactory) InstanceFactory.create(matrixConfiguration);
        this.userAgentInterceptorProvider = new UserAgentInterceptor_Factory(this.matrixConfigurationProvider, 0);
        this.apiInterceptorProvider = DoubleCheck.provider(RetryAfterHeaderKt.INSTANCE);
        // DoubleCheck keeps a single result from this id-3 factory, which reads the configuration,
        // the unscoped user-agent interceptor factory and the cached API interceptor.
        this.providesOkHttpClientProvider = DoubleCheck.provider(new MyDeviceInfoHolder_Factory((javax.inject.Provider) this.matrixConfigurationProvider, (javax.inject.Provider) this.userAgentInterceptorProvider, this.apiInterceptorProvider, 3));
        this.contextProvider = (InstanceFactory) InstanceFactory.create(context);
        // This one scoped provider feeds both the auth database below and the global database, so
        // they share a single driver factory object.
        this.providesSqlDriverFactoryProvider = DoubleCheck.provider(new UserAgentInterceptor_Factory(this.contextProvider, 1));
        this.providesAuthSqlDatabaseProvider = DoubleCheck.provider(new OlmSessionStore_Factory(this.providesSqlDriverFactoryProvider, 1));
        this.providesAuthDbDispatcherProvider = DoubleCheck.provider(AuthModule_ProvidesAuthDbDispatcherFactory$InstanceHolder.INSTANCE);
        // Wrapping the component itself as an instance lets objects built later be handed this
        // component.
        InstanceFactory componentInstanceFactory = (InstanceFactory) InstanceFactory.create(this);
        Provider componentProvider = DoubleCheck.provider(new UserAgentInterceptor_Factory(componentInstanceFactory, 2));
        OlmSessionStore_Factory olmSessionStore_Factory = new OlmSessionStore_Factory(componentProvider, 4);
        SessionState_Factory sessionState_Factory = new SessionState_Factory(4);
        // It reads the same scoped auth database and auth dispatcher providers as
        // sqlPendingSessionStore and sqlSessionParamsStore, so all of them share one database
        // object and one dispatcher.
        RoomEncryptorsStore_Factory roomEncryptorsStore_Factory = new RoomEncryptorsStore_Factory((Provider) sessionState_Factory, (javax.inject.Provider) this.providesAuthSqlDatabaseProvider, (javax.inject.Provider) this.providesAuthDbDispatcherProvider, 1);
        // Being scoped, this provider asks SessionManager_Factory for a value only once, however
        // often sessionManagerProvider.get() is called.
        this.sessionManagerProvider = DoubleCheck.provider(new SessionManager_Factory(olmSessionStore_Factory, roomEncryptorsStore_Factory, 0));
        this.providesGlobalSqlDatabaseProvider = DoubleCheck.provider(new DelegatingProvider(this.providesSqlDriverFactoryProvider, 13));
        this.providesGlobalDbDispatcherProvider = DoubleCheck.provider(RawModule_ProvidesGlobalDbDispatcherFactory$InstanceHolder.INSTANCE);
        this.providesKeyValueStoreFactoryProvider = DoubleCheck.provider(new DelegatingProvider(this.contextProvider, 9));
        this.taskExecutorProvider = DoubleCheck.provider(new TaskExecutor_Factory(this.providesMatrixCoroutineDispatchersProvider, 0));
        // filesDirProvider stays unscoped and feeds only the store factory, whose result is cached
        // as profileColorStoreProvider.
        DelegatingProvider filesDirProvider = new DelegatingProvider(this.contextProvider, 8);
        KeystoreSecureStorage_Factory keystoreSecureStorage_Factory = new KeystoreSecureStorage_Factory(filesDirProvider, 13);
        this.profileColorStoreProvider = DoubleCheck.provider(keystoreSecureStorage_Factory);
        // These bindings reuse singleton factory objects from holder classes; the id-0 factory
        // returns a new OlmManager on each get(), so DoubleCheck is what keeps one per component.
        this.providesOlmManagerProvider = DoubleCheck.provider(MatrixModule_ProvidesOlmManagerFactory$InstanceHolder.INSTANCE);
        this.providesBackgroundDetectionObserverProvider = DoubleCheck.provider(MatrixModule_ProvidesOlmManagerFactory$InstanceHolder.BACKGROUND_DETECTION_OBSERVER);
        this.pendingUnIgnoreStoreProvider = DoubleCheck.provider(IgnoredUsersUpdater_Factory$InstanceHolder.PENDING_UN_IGNORE_STORE);
        this.providesNetworkCallbackStrategyFactoryProvider = DoubleCheck.provider(new DelegatingProvider(this.contextProvider, 10));
        // TaskExecutor_Factory is reused here with id 2 over the session manager provider, unlike
        // the task executor binding, which uses id 0 over the dispatchers.
        this.matrixWorkerFactoryProvider = DoubleCheck.provider(new TaskExecutor_Factory(this.sessionManagerProvider, 2));
    }

    /**
     * Static because it uses no component state: each call wraps the shared MoshiProvider instance
     * in a new RetrofitFactory, after checkNotNullFromProvides confirms that instance is not null.
     */
    public static RetrofitFactory retrofitFactory() {
        Moshi moshi = MoshiProvider.moshi;
        Preconditions.checkNotNullFromProvides(moshi);
        return new RetrofitFactory(moshi);
    }

    /**
     * Returns a new storage on each call, but every one receives the same scoped key-value store
     * factory, together with the configuration given to the constructor.
     */
    public final DefaultLightweightSettingsStorage defaultLightweightSettingsStorage() {
        return new DefaultLightweightSettingsStorage((SharedPreferencesKeyValueStoreFactory) this.providesKeyValueStoreFactoryProvider.get(), this.matrixConfiguration);
    }

    /**
     * Builds a new creator per call: both SQL stores and the validation task are new, while the
     * SessionManager is the shared scoped one. The providesOkHttpClientProvider value is passed as
     * DoubleCheck.lazy, so it is not requested until something calls get() on that Lazy, and then
     * the scoped single instance comes back.
     */
    public final DefaultSessionCreator defaultSessionCreator() {
        SqlSessionParamsStore sqlSessionParamsStore = sqlSessionParamsStore();
        SessionManager sessionManager = (SessionManager) this.sessionManagerProvider.get();
        SqlPendingSessionStore sqlPendingSessionStore = sqlPendingSessionStore();
        DefaultIsValidClientServerApiTask defaultIsValidClientServerApiTask = new DefaultIsValidClientServerApiTask(DoubleCheck.lazy(this.providesOkHttpClientProvider), retrofitFactory());
        return new DefaultSessionCreator(sqlSessionParamsStore, sessionManager, sqlPendingSessionStore, new DefaultSessionParamsCreator(defaultIsValidClientServerApiTask));
    }

    /**
     * Every caller gets the same scoped dispatchers, and therefore the same crypto HandlerThread
     * and single-thread executor.
     */
    public final MatrixCoroutineDispatchers matrixCoroutineDispatchers() {
        return (MatrixCoroutineDispatchers) this.providesMatrixCoroutineDispatchersProvider.get();
    }

    /**
     * Makes a new store and mapper per call; each store gets the scoped auth database and auth
     * dispatcher, so pending-session and session-params work go through one database object.
     */
    public final SqlPendingSessionStore sqlPendingSessionStore() {
        Moshi moshi = MoshiProvider.moshi;
        Preconditions.checkNotNullFromProvides(moshi);
        return new SqlPendingSessionStore(new PendingSessionMapper(moshi), (AuthSqlDatabaseImpl) this.providesAuthSqlDatabaseProvider.get(), (CoroutineDispatcher) this.providesAuthDbDispatcherProvider.get());
    }

    public final SqlSessionParamsStore sqlSessionParamsStore() {
        Moshi moshi = MoshiProvider.moshi;
        Preconditions.checkNotNullFromProvides(moshi);
        return new SqlSessionParamsStore(new SessionParamsMapper(moshi), (AuthSqlDatabaseImpl) this.providesAuthSqlDatabaseProvider.get(), (CoroutineDispatcher) this.providesAuthDbDispatcherProvider.get());
    }
}
