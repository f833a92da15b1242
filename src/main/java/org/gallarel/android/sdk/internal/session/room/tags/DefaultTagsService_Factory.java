package org.gallarel.android.sdk.internal.session.room.tags;

/**
 * The per-room factory of DefaultTagsService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultTagsService_Factory {
    public final javax.inject.Provider addTagToRoomTaskProvider;
    public final javax.inject.Provider deleteTagFromRoomTaskProvider;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider storesProvider;

    public DefaultTagsService_Factory(
            javax.inject.Provider addTagToRoomTaskProvider,
            javax.inject.Provider deleteTagFromRoomTaskProvider,
            javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider,
            javax.inject.Provider storesProvider) {
        this.addTagToRoomTaskProvider = addTagToRoomTaskProvider;
        this.deleteTagFromRoomTaskProvider = deleteTagFromRoomTaskProvider;
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
    }
}
