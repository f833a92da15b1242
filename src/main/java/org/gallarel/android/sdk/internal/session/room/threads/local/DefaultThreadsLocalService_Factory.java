package org.gallarel.android.sdk.internal.session.room.threads.local;

/**
 * The per-room factory of DefaultThreadsLocalService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultThreadsLocalService_Factory {
    public final javax.inject.Provider userIdProvider;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider timelineEventMapperProvider;

    public DefaultThreadsLocalService_Factory(
            javax.inject.Provider userIdProvider,
            javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider,
            javax.inject.Provider storesProvider,
            javax.inject.Provider timelineEventMapperProvider) {
        this.userIdProvider = userIdProvider;
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
        this.timelineEventMapperProvider = timelineEventMapperProvider;
    }
}
