package org.gallarel.android.sdk.internal.session.room.accountdata;

/**
 * The per-room factory of DefaultRoomAccountDataService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultRoomAccountDataService_Factory {
    public final javax.inject.Provider roomAccountDataDataSourceProvider;
    public final javax.inject.Provider updateRoomAccountDataTaskProvider;

    public DefaultRoomAccountDataService_Factory(
            javax.inject.Provider roomAccountDataDataSourceProvider,
            javax.inject.Provider updateRoomAccountDataTaskProvider) {
        this.roomAccountDataDataSourceProvider = roomAccountDataDataSourceProvider;
        this.updateRoomAccountDataTaskProvider = updateRoomAccountDataTaskProvider;
    }
}
