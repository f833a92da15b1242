/*
 * Keeps eighteen raw javax.inject.Provider references as public final fields, in exactly the order
 * of DefaultRelationService's constructor arguments after the room id, from eventEditorProvider to
 * storesProvider. It never calls get, so nothing is built here. Each dependency is resolved only
 * when whoever reads a field asks its provider, and the room id comes from that caller, not from
 * this class.
 */
package org.gallarel.android.sdk.internal.session.room.relation;

/**
 * The per-room factory of DefaultRelationService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultRelationService_Factory {
    public final javax.inject.Provider eventEditorProvider;
    public final javax.inject.Provider eventSenderProcessorProvider;
    public final javax.inject.Provider eventFactoryProvider;
    /**
     * Supplies the task that the service uses both to block duplicate reactions and to find a
     * reaction to undo.
     */
    public final javax.inject.Provider findReactionEventForUndoTaskProvider;
    public final javax.inject.Provider fetchEditHistoryTaskProvider;
    public final javax.inject.Provider fetchReactionsTaskProvider;
    public final javax.inject.Provider fetchUserEventsTaskProvider;
    public final javax.inject.Provider getEventTaskProvider;
    public final javax.inject.Provider redactEventTaskProvider;
    public final javax.inject.Provider redactionEventProcessorProvider;
    /**
     * Supplies the user id, which the service receives as a plain String.
     */
    public final javax.inject.Provider userIdProvider;
    public final javax.inject.Provider localEchoRepositoryProvider;
    public final javax.inject.Provider timelineEventDataSourceProvider;
    public final javax.inject.Provider roomAPIProvider;
    /**
     * Supplies the global error handler, which the service accepts as nullable.
     */
    public final javax.inject.Provider globalErrorReceiverProvider;
    public final javax.inject.Provider databaseProvider;
    /**
     * Supplies the dispatcher on which each built service creates its own coroutine scope for
     * sends and edits.
     */
    public final javax.inject.Provider dispatcherProvider;
    /**
     * Supplies the session stores in which the service reads, and rewrites, reaction summaries
     * when undoing an unsent reaction.
     */
    public final javax.inject.Provider storesProvider;

    /**
     * Takes the providers in field order, with no null check. Since every parameter has the same
     * raw Provider type, swapping two arguments still compiles and hands the wrong dependency to
     * the service.
     */
    public DefaultRelationService_Factory(
            javax.inject.Provider eventEditorProvider,
            javax.inject.Provider eventSenderProcessorProvider,
            javax.inject.Provider eventFactoryProvider,
            javax.inject.Provider findReactionEventForUndoTaskProvider,
            javax.inject.Provider fetchEditHistoryTaskProvider,
            javax.inject.Provider fetchReactionsTaskProvider,
            javax.inject.Provider fetchUserEventsTaskProvider,
            javax.inject.Provider getEventTaskProvider,
            javax.inject.Provider redactEventTaskProvider,
            javax.inject.Provider redactionEventProcessorProvider,
            javax.inject.Provider userIdProvider,
            javax.inject.Provider localEchoRepositoryProvider,
            javax.inject.Provider timelineEventDataSourceProvider,
            javax.inject.Provider roomAPIProvider,
            javax.inject.Provider globalErrorReceiverProvider,
            javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider,
            javax.inject.Provider storesProvider) {
        this.eventEditorProvider = eventEditorProvider;
        this.eventSenderProcessorProvider = eventSenderProcessorProvider;
        this.eventFactoryProvider = eventFactoryProvider;
        this.findReactionEventForUndoTaskProvider = findReactionEventForUndoTaskProvider;
        this.fetchEditHistoryTaskProvider = fetchEditHistoryTaskProvider;
        this.fetchReactionsTaskProvider = fetchReactionsTaskProvider;
        this.fetchUserEventsTaskProvider = fetchUserEventsTaskProvider;
        this.getEventTaskProvider = getEventTaskProvider;
        this.redactEventTaskProvider = redactEventTaskProvider;
        this.redactionEventProcessorProvider = redactionEventProcessorProvider;
        this.userIdProvider = userIdProvider;
        this.localEchoRepositoryProvider = localEchoRepositoryProvider;
        this.timelineEventDataSourceProvider = timelineEventDataSourceProvider;
        this.roomAPIProvider = roomAPIProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
    }
}
