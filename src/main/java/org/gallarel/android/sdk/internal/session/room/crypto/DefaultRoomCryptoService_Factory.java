package org.gallarel.android.sdk.internal.session.room.crypto;

/**
 * The per-room factory of DefaultRoomCryptoService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultRoomCryptoService_Factory {
    public final javax.inject.Provider cryptoServiceProvider;
    public final javax.inject.Provider sendStateTaskProvider;

    public DefaultRoomCryptoService_Factory(
            javax.inject.Provider cryptoServiceProvider,
            javax.inject.Provider sendStateTaskProvider) {
        this.cryptoServiceProvider = cryptoServiceProvider;
        this.sendStateTaskProvider = sendStateTaskProvider;
    }
}
