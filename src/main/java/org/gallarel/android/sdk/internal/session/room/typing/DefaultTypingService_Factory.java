package org.gallarel.android.sdk.internal.session.room.typing;

/**
 * The per-room factory of DefaultTypingService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultTypingService_Factory {
    public final javax.inject.Provider sendTypingTaskProvider;

    public DefaultTypingService_Factory(
            javax.inject.Provider sendTypingTaskProvider) {
        this.sendTypingTaskProvider = sendTypingTaskProvider;
    }
}
