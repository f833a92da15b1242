package org.gallarel.android.sdk.internal.session.room.call;

/**
 * The per-room factory of DefaultRoomCallService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultRoomCallService_Factory {
    public final javax.inject.Provider roomGetterProvider;

    public DefaultRoomCallService_Factory(
            javax.inject.Provider roomGetterProvider) {
        this.roomGetterProvider = roomGetterProvider;
    }
}
