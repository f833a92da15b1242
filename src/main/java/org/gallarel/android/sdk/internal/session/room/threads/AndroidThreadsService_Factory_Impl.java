/*
 * Builds the threads service of one room. create takes the per-room DefaultThreadsService factory
 * from its provider and has it build the room's service. That service is then wrapped in an
 * AndroidThreadsService together with the session database and stores, all under the same room id.
 */
package org.gallarel.android.sdk.internal.session.room.threads;

import org.gallarel.android.sdk.api.session.room.threads.ThreadsService;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;

/**
 * The assisted factory of AndroidThreadsService, the threads service a room hands out: it wraps
 * the room's DefaultThreadsService.
 */
public final class AndroidThreadsService_Factory_Impl {
    public final AndroidThreadsService_Factory delegateFactory;

    public AndroidThreadsService_Factory_Impl(AndroidThreadsService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    /**
     * The room id goes both to the wrapped service and to the wrapper, so the two serve the same
     * room.
     */
    public ThreadsService create(String roomId) {
        // The providers are untyped, so their values are cast; a provider bound to another type
        // fails here with a ClassCastException.
        DefaultThreadsService_Factory_Impl threadsServiceFactory = (DefaultThreadsService_Factory_Impl) delegateFactory.threadsServiceFactoryProvider.get();
        return new AndroidThreadsService(roomId, threadsServiceFactory.create(roomId),
                (SessionSqlDatabaseImpl) delegateFactory.databaseProvider.get(),
                (SessionStores) delegateFactory.storesProvider.get());
    }
}
