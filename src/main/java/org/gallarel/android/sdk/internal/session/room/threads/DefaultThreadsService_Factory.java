package org.gallarel.android.sdk.internal.session.room.threads;

/**
 * The per-room factory of DefaultThreadsService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultThreadsService_Factory {
    public final javax.inject.Provider fetchThreadTimelineTaskProvider;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider fetchThreadSummariesTaskProvider;

    public DefaultThreadsService_Factory(
            javax.inject.Provider fetchThreadTimelineTaskProvider,
            javax.inject.Provider databaseProvider,
            javax.inject.Provider storesProvider,
            javax.inject.Provider fetchThreadSummariesTaskProvider) {
        this.fetchThreadTimelineTaskProvider = fetchThreadTimelineTaskProvider;
        this.databaseProvider = databaseProvider;
        this.storesProvider = storesProvider;
        this.fetchThreadSummariesTaskProvider = fetchThreadSummariesTaskProvider;
    }
}
