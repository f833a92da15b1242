package org.gallarel.android.sdk.internal.session.room.notification;

/**
 * The per-room factory of DefaultRoomPushRuleService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultRoomPushRuleService_Factory {
    public final javax.inject.Provider setRoomNotificationStateTaskProvider;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider storesProvider;

    public DefaultRoomPushRuleService_Factory(
            javax.inject.Provider setRoomNotificationStateTaskProvider,
            javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider,
            javax.inject.Provider storesProvider) {
        this.setRoomNotificationStateTaskProvider = setRoomNotificationStateTaskProvider;
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
    }
}
