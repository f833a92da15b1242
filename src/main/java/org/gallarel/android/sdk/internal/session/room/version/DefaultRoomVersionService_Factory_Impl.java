package org.gallarel.android.sdk.internal.session.room.version;

/** The assisted factory of DefaultRoomVersionService that the room factory holds. */
public final class DefaultRoomVersionService_Factory_Impl {
    public final DefaultRoomVersionService_Factory delegateFactory;

    public DefaultRoomVersionService_Factory_Impl(DefaultRoomVersionService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
