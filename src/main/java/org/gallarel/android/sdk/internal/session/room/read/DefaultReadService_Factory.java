/*
 * Keeps nine raw javax.inject.Provider references as public final fields, in the order of
 * DefaultReadService's constructor arguments after the room id. It never calls get, so each
 * dependency is resolved only by whoever reads the field.
 */
package org.gallarel.android.sdk.internal.session.room.read;

/**
 * The per-room factory of DefaultReadService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultReadService_Factory {
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider setReadMarkersTaskProvider;
    public final javax.inject.Provider updateRoomAccountDataTaskProvider;
    public final javax.inject.Provider readReceiptsSummaryMapperProvider;
    /**
     * Supplies the user id that the service compares event senders against and uses to look up the
     * user's read receipt.
     */
    public final javax.inject.Provider userIdProvider;
    public final javax.inject.Provider homeServerCapabilitiesDataSourceProvider;
    public final javax.inject.Provider coroutineDispatchersProvider;

    /**
     * Assigns each provider as given, with no null check. All parameters share the raw Provider
     * type, so two swapped arguments still compile and reach the wrong service parameter.
     */
    public DefaultReadService_Factory(
            javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider,
            javax.inject.Provider storesProvider,
            javax.inject.Provider setReadMarkersTaskProvider,
            javax.inject.Provider updateRoomAccountDataTaskProvider,
            javax.inject.Provider readReceiptsSummaryMapperProvider,
            javax.inject.Provider userIdProvider,
            javax.inject.Provider homeServerCapabilitiesDataSourceProvider,
            javax.inject.Provider coroutineDispatchersProvider) {
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
        this.setReadMarkersTaskProvider = setReadMarkersTaskProvider;
        this.updateRoomAccountDataTaskProvider = updateRoomAccountDataTaskProvider;
        this.readReceiptsSummaryMapperProvider = readReceiptsSummaryMapperProvider;
        this.userIdProvider = userIdProvider;
        this.homeServerCapabilitiesDataSourceProvider = homeServerCapabilitiesDataSourceProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }
}
