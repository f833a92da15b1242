/*
 * Keeps one javax.inject.Provider for each dependency a timeline service needs: timeline tasks,
 * mappers, data sources, the room API, the database with its dispatchers, the shared stores and
 * the redaction, decryption and sliding-sync signals. The constructor stores them once in public
 * final fields and never calls them, so a dependency is only obtained when a reader of a field
 * calls get(). DefaultTimelineService_Factory_Impl holds an instance as its delegateFactory.
 */
package org.gallarel.android.sdk.internal.session.room.timeline;

/**
 * The per-room factory of DefaultTimelineService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultTimelineService_Factory {
    /**
     * Each Provider is a raw type, so get() returns Object and the reader casts it to the type it
     * expects; a provider put in the wrong slot fails only at that cast.
     */
    public final javax.inject.Provider timelineInputProvider;
    public final javax.inject.Provider contextOfEventTaskProvider;
    public final javax.inject.Provider eventDecryptorProvider;
    public final javax.inject.Provider paginationTaskProvider;
    public final javax.inject.Provider fetchRoomStartTaskProvider;
    public final javax.inject.Provider fetchTokenAndPaginateTaskProvider;
    public final javax.inject.Provider fetchThreadTimelineTaskProvider;
    public final javax.inject.Provider timelineEventMapperProvider;
    public final javax.inject.Provider loadRoomMembersTaskProvider;
    public final javax.inject.Provider coroutineDispatchersProvider;
    public final javax.inject.Provider timelineEventDataSourceProvider;
    public final javax.inject.Provider stateEventDataSourceProvider;
    public final javax.inject.Provider localEchoEventFactoryProvider;
    public final javax.inject.Provider roomAPIProvider;
    public final javax.inject.Provider globalErrorReceiverProvider;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider sessionDbDispatcherProvider;
    public final javax.inject.Provider readDispatcherProvider;
    public final javax.inject.Provider storesProvider;
    /**
     * The decryption signal provider supplies a TimelineDecryptionSignal, the type
     * RoomSummaryEventDecryptor notifies for a room after it stores a clear result.
     */
    public final javax.inject.Provider timelineRedactionSignalProvider;
    public final javax.inject.Provider timelineDecryptionSignalProvider;
    /**
     * This is the last field and the last constructor parameter; a new provider needs a field, a
     * parameter and an assignment in matching positions.
     */
    public final javax.inject.Provider slidingSyncRoomSubscriptionsProvider;

    /**
     * Parameters come in the same order as the fields. All share one raw type, so swapping two
     * still compiles and fails only at a later cast; callers must keep this order.
     */
    public DefaultTimelineService_Factory(
            javax.inject.Provider timelineInputProvider,
            javax.inject.Provider contextOfEventTaskProvider,
            javax.inject.Provider eventDecryptorProvider,
            javax.inject.Provider paginationTaskProvider,
            javax.inject.Provider fetchRoomStartTaskProvider,
            javax.inject.Provider fetchTokenAndPaginateTaskProvider,
            javax.inject.Provider fetchThreadTimelineTaskProvider,
            javax.inject.Provider timelineEventMapperProvider,
            javax.inject.Provider loadRoomMembersTaskProvider,
            javax.inject.Provider coroutineDispatchersProvider,
            javax.inject.Provider timelineEventDataSourceProvider,
            javax.inject.Provider stateEventDataSourceProvider,
            javax.inject.Provider localEchoEventFactoryProvider,
            javax.inject.Provider roomAPIProvider,
            javax.inject.Provider globalErrorReceiverProvider,
            javax.inject.Provider databaseProvider,
            javax.inject.Provider sessionDbDispatcherProvider,
            javax.inject.Provider readDispatcherProvider,
            javax.inject.Provider storesProvider,
            javax.inject.Provider timelineRedactionSignalProvider,
            javax.inject.Provider timelineDecryptionSignalProvider,
            javax.inject.Provider slidingSyncRoomSubscriptionsProvider) {
        // Only references are stored here. No provider is invoked, so creating this holder builds
        // no dependency and caches none.
        this.timelineInputProvider = timelineInputProvider;
        this.contextOfEventTaskProvider = contextOfEventTaskProvider;
        this.eventDecryptorProvider = eventDecryptorProvider;
        this.paginationTaskProvider = paginationTaskProvider;
        this.fetchRoomStartTaskProvider = fetchRoomStartTaskProvider;
        this.fetchTokenAndPaginateTaskProvider = fetchTokenAndPaginateTaskProvider;
        this.fetchThreadTimelineTaskProvider = fetchThreadTimelineTaskProvider;
        this.timelineEventMapperProvider = timelineEventMapperProvider;
        this.loadRoomMembersTaskProvider = loadRoomMembersTaskProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.timelineEventDataSourceProvider = timelineEventDataSourceProvider;
        this.stateEventDataSourceProvider = stateEventDataSourceProvider;
        this.localEchoEventFactoryProvider = localEchoEventFactoryProvider;
        this.roomAPIProvider = roomAPIProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
        this.databaseProvider = databaseProvider;
        this.sessionDbDispatcherProvider = sessionDbDispatcherProvider;
        this.readDispatcherProvider = readDispatcherProvider;
        this.storesProvider = storesProvider;
        this.timelineRedactionSignalProvider = timelineRedactionSignalProvider;
        this.timelineDecryptionSignalProvider = timelineDecryptionSignalProvider;
        this.slidingSyncRoomSubscriptionsProvider = slidingSyncRoomSubscriptionsProvider;
    }
}
