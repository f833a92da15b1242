package org.gallarel.android.sdk.internal.session.room.state;

/**
 * The per-room factory of DefaultStateService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultStateService_Factory {
    public final javax.inject.Provider userIdProvider;
    public final javax.inject.Provider stateEventDataSourceProvider;
    public final javax.inject.Provider sendStateTaskProvider;
    public final javax.inject.Provider fileUploaderProvider;
    public final javax.inject.Provider fileServiceProvider;
    public final javax.inject.Provider coroutineDispatchersProvider;

    public DefaultStateService_Factory(
            javax.inject.Provider userIdProvider,
            javax.inject.Provider stateEventDataSourceProvider,
            javax.inject.Provider sendStateTaskProvider,
            javax.inject.Provider fileUploaderProvider,
            javax.inject.Provider fileServiceProvider,
            javax.inject.Provider coroutineDispatchersProvider) {
        this.userIdProvider = userIdProvider;
        this.stateEventDataSourceProvider = stateEventDataSourceProvider;
        this.sendStateTaskProvider = sendStateTaskProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.fileServiceProvider = fileServiceProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }
}
