/*
 * Builds a DefaultThreadsService for a given room id. It takes the thread timeline task, database,
 * stores and thread summaries task from the providers held by the delegate factory.
 * AndroidThreadsService_Factory_Impl calls create with the room id of the service it wraps.
 */
package org.gallarel.android.sdk.internal.session.room.threads;

import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.session.room.relation.threads.DefaultFetchThreadSummariesTask;
import org.gallarel.android.sdk.internal.session.room.relation.threads.DefaultFetchThreadTimelineTask;

/** The assisted factory of DefaultThreadsService: one service a room, from the session-wide tasks. */
public final class DefaultThreadsService_Factory_Impl {
    public final DefaultThreadsService_Factory delegateFactory;

    /**
     * Only keeps the delegate; no provider is asked for a value until create.
     */
    public DefaultThreadsService_Factory_Impl(DefaultThreadsService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    /**
     * Each call asks every provider again and returns a new service, so rooms share whatever
     * instances the providers hand out.
     */
    public DefaultThreadsService create(String roomId) {
        // The casts follow the constructor's parameter order: timeline task, database, stores,
        // summaries task. A provider of another type fails with a ClassCastException.
        return new DefaultThreadsService(roomId,
                (DefaultFetchThreadTimelineTask) delegateFactory.fetchThreadTimelineTaskProvider.get(),
                (SessionSqlDatabaseImpl) delegateFactory.databaseProvider.get(),
                (SessionStores) delegateFactory.storesProvider.get(),
                (DefaultFetchThreadSummariesTask) delegateFactory.fetchThreadSummariesTaskProvider.get());
    }
}
