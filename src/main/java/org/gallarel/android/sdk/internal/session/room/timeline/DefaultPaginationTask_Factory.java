/*
 * A provider that builds a new DefaultPaginationTask on each get. The room API, token chunk
 * persistor, global error handler and database priority come from the four providers it was given.
 * The providers are raw, so each value is cast to the constructor's parameter type only when the
 * task is built.
 */
package org.gallarel.android.sdk.internal.session.room.timeline;

import dagger.internal.Provider;

import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;

/** Builds DefaultPaginationTask from the room API, the token chunk persistor, the error handler and the database priority. */
public final class DefaultPaginationTask_Factory implements Provider {
    /**
     * The four fields are raw providers, checked only by the casts in get.
     */
    public final javax.inject.Provider roomAPIProvider;
    public final javax.inject.Provider tokenChunkEventPersistorProvider;
    public final javax.inject.Provider globalErrorReceiverProvider;
    public final javax.inject.Provider sessionDbPriorityProvider;

    /**
     * Only stores the providers; none is asked for a value here.
     */
    public DefaultPaginationTask_Factory(javax.inject.Provider roomAPIProvider, javax.inject.Provider tokenChunkEventPersistorProvider, javax.inject.Provider globalErrorReceiverProvider, javax.inject.Provider sessionDbPriorityProvider) {
        this.roomAPIProvider = roomAPIProvider;
        this.tokenChunkEventPersistorProvider = tokenChunkEventPersistorProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
        this.sessionDbPriorityProvider = sessionDbPriorityProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached: each call asks all four providers again and constructs a new task. A
        // null from the error handler provider passes through the cast, matching the task's
        // nullable parameter.
        return new DefaultPaginationTask((RoomAPI) this.roomAPIProvider.get(), (TokenChunkEventPersistor) this.tokenChunkEventPersistorProvider.get(), (GlobalErrorHandler) this.globalErrorReceiverProvider.get(), (SessionDbPriority) this.sessionDbPriorityProvider.get());
    }
}
