package org.gallarel.android.sdk.internal.session.room.alias;

/**
 * The per-room factory of DefaultAliasService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultAliasService_Factory {
    public final javax.inject.Provider getRoomLocalAliasesTaskProvider;
    public final javax.inject.Provider addRoomAliasTaskProvider;

    public DefaultAliasService_Factory(
            javax.inject.Provider getRoomLocalAliasesTaskProvider,
            javax.inject.Provider addRoomAliasTaskProvider) {
        this.getRoomLocalAliasesTaskProvider = getRoomLocalAliasesTaskProvider;
        this.addRoomAliasTaskProvider = addRoomAliasTaskProvider;
    }
}
