package org.gallarel.android.sdk.internal.session.room.crypto;

/** The assisted factory of DefaultRoomCryptoService that the room factory holds. */
public final class DefaultRoomCryptoService_Factory_Impl {
    public final DefaultRoomCryptoService_Factory delegateFactory;

    public DefaultRoomCryptoService_Factory_Impl(DefaultRoomCryptoService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
