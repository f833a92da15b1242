package org.gallarel.android.sdk.internal.session.room.call;

/** The assisted factory of DefaultRoomCallService that the room factory holds. */
public final class DefaultRoomCallService_Factory_Impl {
    public final DefaultRoomCallService_Factory delegateFactory;

    public DefaultRoomCallService_Factory_Impl(DefaultRoomCallService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
