package org.gallarel.android.sdk.internal.session.room.version;

/**
 * The per-room factory of DefaultRoomVersionService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultRoomVersionService_Factory {
    public final javax.inject.Provider homeServerCapabilitiesDataSourceProvider;
    public final javax.inject.Provider stateEventDataSourceProvider;
    public final javax.inject.Provider roomVersionUpgradeTaskProvider;

    public DefaultRoomVersionService_Factory(
            javax.inject.Provider homeServerCapabilitiesDataSourceProvider,
            javax.inject.Provider stateEventDataSourceProvider,
            javax.inject.Provider roomVersionUpgradeTaskProvider) {
        this.homeServerCapabilitiesDataSourceProvider = homeServerCapabilitiesDataSourceProvider;
        this.stateEventDataSourceProvider = stateEventDataSourceProvider;
        this.roomVersionUpgradeTaskProvider = roomVersionUpgradeTaskProvider;
    }
}
