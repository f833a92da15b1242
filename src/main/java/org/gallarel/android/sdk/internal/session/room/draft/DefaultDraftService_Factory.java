package org.gallarel.android.sdk.internal.session.room.draft;

/**
 * The per-room factory of DefaultDraftService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultDraftService_Factory {
    public final javax.inject.Provider draftRepositoryProvider;
    public final javax.inject.Provider coroutineDispatchersProvider;

    public DefaultDraftService_Factory(
            javax.inject.Provider draftRepositoryProvider,
            javax.inject.Provider coroutineDispatchersProvider) {
        this.draftRepositoryProvider = draftRepositoryProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }
}
