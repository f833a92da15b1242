/*
 * Builds a SyncResponseHandler on demand from sixteen injected providers plus two objects it
 * creates itself. The constructor only stores the providers, and nothing is fetched until get()
 * runs. Each get() call pulls one value from every provider, casts it to the type the handler
 * expects and passes it on in a fixed argument order. Whether two handlers share a dependency
 * depends on what each provider returns, not on this factory.
 */
package org.gallarel.android.sdk.internal.session.sync;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.api.session.pushrules.PushRuleService;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.session.SessionListeners;
import org.gallarel.android.sdk.internal.session.pushrules.ProcessEventForPushTask;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.sync.handler.PresenceSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.ProfileSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.SqlUserAccountDataSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlRoomSyncHandler;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

/**
 * Callers get handlers only through get(). No handler is cached, so each call yields a new one.
 */
public final class SyncResponseHandler_Factory implements Provider {
    /**
     * Field declaration order has no effect, because get() reads each field by name. The raw
     * Provider type means no type check happens until the casts in get().
     */
    public final javax.inject.Provider aggregatorHandlerProvider;
    public final javax.inject.Provider cryptoServiceProvider;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider matrixConfigurationProvider;
    public final javax.inject.Provider pushRuleServiceProvider;
    public final javax.inject.Provider processEventForPushTaskProvider;
    public final javax.inject.Provider profileSyncHandlerProvider;
    public final javax.inject.Provider roomSummaryUpdaterProvider;
    public final javax.inject.Provider roomSyncHandlerProvider;
    public final javax.inject.Provider sessionDbDispatcherProvider;
    public final javax.inject.Provider sessionIdProvider;
    public final javax.inject.Provider sessionListenersProvider;
    public final javax.inject.Provider sessionManagerProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider userAccountDataSyncHandlerProvider;
    public final javax.inject.Provider coroutineDispatchersProvider;

    /**
     * Parameter order differs from field order: the first parameter is the database provider and
     * the last is the configuration provider. A caller passing providers by position must follow
     * this list, not the field list. Storing them calls get() on no provider, so no dependency is
     * created here.
     */
    public SyncResponseHandler_Factory(javax.inject.Provider databaseProvider, javax.inject.Provider sessionDbDispatcherProvider, javax.inject.Provider storesProvider, javax.inject.Provider sessionIdProvider, javax.inject.Provider sessionManagerProvider, javax.inject.Provider sessionListenersProvider, javax.inject.Provider roomSyncHandlerProvider, javax.inject.Provider userAccountDataSyncHandlerProvider, javax.inject.Provider profileSyncHandlerProvider, javax.inject.Provider roomSummaryUpdaterProvider, javax.inject.Provider aggregatorHandlerProvider, javax.inject.Provider cryptoServiceProvider, javax.inject.Provider processEventForPushTaskProvider, javax.inject.Provider pushRuleServiceProvider, javax.inject.Provider coroutineDispatchersProvider, javax.inject.Provider matrixConfigurationProvider) {
        // get() dereferences all sixteen fields, so a skipped assignment would leave a null and
        // throw NullPointerException on the first get().
        this.databaseProvider = databaseProvider;
        this.sessionDbDispatcherProvider = sessionDbDispatcherProvider;
        this.storesProvider = storesProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.sessionListenersProvider = sessionListenersProvider;
        this.roomSyncHandlerProvider = roomSyncHandlerProvider;
        this.userAccountDataSyncHandlerProvider = userAccountDataSyncHandlerProvider;
        this.profileSyncHandlerProvider = profileSyncHandlerProvider;
        this.roomSummaryUpdaterProvider = roomSummaryUpdaterProvider;
        this.aggregatorHandlerProvider = aggregatorHandlerProvider;
        this.cryptoServiceProvider = cryptoServiceProvider;
        this.processEventForPushTaskProvider = processEventForPushTaskProvider;
        this.pushRuleServiceProvider = pushRuleServiceProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.matrixConfigurationProvider = matrixConfigurationProvider;
    }

    /**
     * The eighteen constructor arguments mix the sixteen providers with the two created objects.
     * For example, the eighth argument comes from userAccountDataSyncHandlerProvider and the tenth
     * from profileSyncHandlerProvider, with the new PresenceSyncHandler between them. Arguments
     * are evaluated left to right, so if one provider throws, the providers after it are never
     * called and no handler is built.
     */
    @Override // javax.inject.Provider
    public final Object get() {
        // Types are only checked here: a provider that yields another type throws
        // ClassCastException on this call. The ninth and sixteenth arguments are not injected.
        // They are built fresh on each call, so every handler gets its own PresenceSyncHandler and
        // DefaultClock. Argument positions must follow the SyncResponseHandler constructor
        // exactly.
        return new SyncResponseHandler((SessionSqlDatabaseImpl) this.databaseProvider.get(), (CoroutineDispatcher) this.sessionDbDispatcherProvider.get(), (SessionStores) this.storesProvider.get(), (String) this.sessionIdProvider.get(), (SessionManager) this.sessionManagerProvider.get(), (SessionListeners) this.sessionListenersProvider.get(), (SqlRoomSyncHandler) this.roomSyncHandlerProvider.get(), (SqlUserAccountDataSyncHandler) this.userAccountDataSyncHandlerProvider.get(), new PresenceSyncHandler(), (ProfileSyncHandler) this.profileSyncHandlerProvider.get(), (SqlRoomSummaryUpdater) this.roomSummaryUpdaterProvider.get(), (SyncResponsePostTreatmentAggregatorHandler) this.aggregatorHandlerProvider.get(), (CryptoService) this.cryptoServiceProvider.get(), (ProcessEventForPushTask) this.processEventForPushTaskProvider.get(), (PushRuleService) this.pushRuleServiceProvider.get(), new DefaultClock(), (MatrixCoroutineDispatchers) this.coroutineDispatchersProvider.get(), (MatrixConfiguration) this.matrixConfigurationProvider.get());
    }
}
