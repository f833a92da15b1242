/*
 * Holds a javax.inject.Provider for each constructor argument of DefaultMembershipService except
 * roomId. The fields are public and final, and the constructor sets each one exactly once.
 */
package org.gallarel.android.sdk.internal.session.room.membership;

/**
 * The per-room factory of DefaultMembershipService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultMembershipService_Factory {
    /**
     * Because the providers are raw, the compiler does not check what any of them yields; a wrong
     * binding shows up only when a value is read.
     */
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider loadRoomMembersTaskProvider;
    public final javax.inject.Provider inviteTaskProvider;
    public final javax.inject.Provider inviteThreePidTaskProvider;
    public final javax.inject.Provider membershipAdminTaskProvider;
    public final javax.inject.Provider roomDataSourceProvider;
    public final javax.inject.Provider cryptoServiceProvider;
    public final javax.inject.Provider roomMemberColorCacheProvider;
    public final javax.inject.Provider userIdProvider;

    /**
     * The parameters come in the same order as the service's constructor arguments after roomId,
     * ending with userIdProvider for the service's last argument.
     */
    public DefaultMembershipService_Factory(
            javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider,
            javax.inject.Provider storesProvider,
            javax.inject.Provider loadRoomMembersTaskProvider,
            javax.inject.Provider inviteTaskProvider,
            javax.inject.Provider inviteThreePidTaskProvider,
            javax.inject.Provider membershipAdminTaskProvider,
            javax.inject.Provider roomDataSourceProvider,
            javax.inject.Provider cryptoServiceProvider,
            javax.inject.Provider roomMemberColorCacheProvider,
            javax.inject.Provider userIdProvider) {
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
        this.loadRoomMembersTaskProvider = loadRoomMembersTaskProvider;
        this.inviteTaskProvider = inviteTaskProvider;
        this.inviteThreePidTaskProvider = inviteThreePidTaskProvider;
        this.membershipAdminTaskProvider = membershipAdminTaskProvider;
        this.roomDataSourceProvider = roomDataSourceProvider;
        this.cryptoServiceProvider = cryptoServiceProvider;
        this.roomMemberColorCacheProvider = roomMemberColorCacheProvider;
        this.userIdProvider = userIdProvider;
    }
}
