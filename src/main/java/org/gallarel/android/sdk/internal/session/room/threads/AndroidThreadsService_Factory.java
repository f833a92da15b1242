package org.gallarel.android.sdk.internal.session.room.threads;

/**
 * The per-room factory of AndroidThreadsService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class AndroidThreadsService_Factory {
    public final javax.inject.Provider threadsServiceFactoryProvider;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider storesProvider;

    public AndroidThreadsService_Factory(
            javax.inject.Provider threadsServiceFactoryProvider,
            javax.inject.Provider databaseProvider,
            javax.inject.Provider storesProvider) {
        this.threadsServiceFactoryProvider = threadsServiceFactoryProvider;
        this.databaseProvider = databaseProvider;
        this.storesProvider = storesProvider;
    }
}
