package org.gallarel.android.sdk.internal.session.room.uploads;

/**
 * The per-room factory of DefaultUploadsService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultUploadsService_Factory {
    public final javax.inject.Provider getUploadsTaskProvider;
    public final javax.inject.Provider cryptoServiceProvider;

    public DefaultUploadsService_Factory(
            javax.inject.Provider getUploadsTaskProvider,
            javax.inject.Provider cryptoServiceProvider) {
        this.getUploadsTaskProvider = getUploadsTaskProvider;
        this.cryptoServiceProvider = cryptoServiceProvider;
    }
}
