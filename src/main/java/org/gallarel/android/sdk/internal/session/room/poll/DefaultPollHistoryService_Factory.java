/*
 * Keeps seven raw javax.inject.Provider references as public final fields, one per constructor
 * argument and in the same order, and does nothing else. It never calls get, so no dependency is
 * created here, and each provider is resolved only by whoever reads its field.
 */
package org.gallarel.android.sdk.internal.session.room.poll;

/**
 * The per-room factory of DefaultPollHistoryService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultPollHistoryService_Factory {
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider loadMorePollsTaskProvider;
    public final javax.inject.Provider getLoadedPollsStatusTaskProvider;
    public final javax.inject.Provider syncPollsTaskProvider;
    public final javax.inject.Provider timelineEventMapperProvider;

    /**
     * Assigns each provider as given, with no null check. Every parameter has the same raw
     * Provider type, so two arguments passed in swapped order still compile, and the mistake only
     * shows up where the values are used.
     */
    public DefaultPollHistoryService_Factory(
            javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider,
            javax.inject.Provider storesProvider,
            javax.inject.Provider loadMorePollsTaskProvider,
            javax.inject.Provider getLoadedPollsStatusTaskProvider,
            javax.inject.Provider syncPollsTaskProvider,
            javax.inject.Provider timelineEventMapperProvider) {
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
        this.loadMorePollsTaskProvider = loadMorePollsTaskProvider;
        this.getLoadedPollsStatusTaskProvider = getLoadedPollsStatusTaskProvider;
        this.syncPollsTaskProvider = syncPollsTaskProvider;
        this.timelineEventMapperProvider = timelineEventMapperProvider;
    }
}
