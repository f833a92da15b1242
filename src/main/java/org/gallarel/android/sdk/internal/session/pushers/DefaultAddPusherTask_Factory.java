/*
 * Builds one of four pusher tasks for dependency injection from the same five providers, with
 * classId, fixed at construction, choosing which. Each get() call takes a value from every
 * provider before switching, and all four tasks take those five values in the same order. An id
 * outside 0 to 3 is only rejected when get() is called, not when the factory is built.
 */
package org.gallarel.android.sdk.internal.session.pushers;

import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;

/**
 * One factory class for the four pusher tasks, told apart by classId: 0 add, 1 get, 2 remove,
 * 3 toggle. Each keeps the session database's pushers in step with the server's.
 */
public final class DefaultAddPusherTask_Factory implements Provider {
    /**
     * Only 0 to 3 are valid; any other value makes every get() call throw IllegalStateException.
     */
    public final int classId;
    public final javax.inject.Provider pushersAPIProvider;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider globalErrorReceiverProvider;

    /**
     * classId comes last, after the providers, which are in the order the task constructors take
     * their values.
     */
    public DefaultAddPusherTask_Factory(javax.inject.Provider pushersAPIProvider, javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider, javax.inject.Provider storesProvider,
            javax.inject.Provider globalErrorReceiverProvider, int classId) {
        this.classId = classId;
        this.pushersAPIProvider = pushersAPIProvider;
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
    }

    @Override
    public final Object get() {
        // Each provider is asked on every get() call, so what each task receives is whatever the
        // providers give at that moment.
        PushersAPI pushersAPI = (PushersAPI) pushersAPIProvider.get();
        SessionSqlDatabaseImpl database = (SessionSqlDatabaseImpl) databaseProvider.get();
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
        SessionStores stores = (SessionStores) storesProvider.get();
        GlobalErrorHandler globalErrorReceiver = (GlobalErrorHandler) globalErrorReceiverProvider.get();
        // Every case passes the same argument list, so adding a task type needs only a new case
        // and its constructor.
        switch (classId) {
            case 0:
                return new DefaultAddPusherTask(pushersAPI, database, dispatcher, stores, globalErrorReceiver);
            case 1:
                return new DefaultGetPushersTask(pushersAPI, database, dispatcher, stores, globalErrorReceiver);
            case 2:
                return new DefaultRemovePusherTask(pushersAPI, database, dispatcher, stores, globalErrorReceiver);
            case 3:
                return new DefaultTogglePusherTask(pushersAPI, database, dispatcher, stores, globalErrorReceiver);
            default:
                // The message names the unknown id, so classId 4 gives
                // "DefaultAddPusherTask_Factory has no binding 4".
                throw new IllegalStateException("DefaultAddPusherTask_Factory has no binding " + classId);
        }
    }
}
