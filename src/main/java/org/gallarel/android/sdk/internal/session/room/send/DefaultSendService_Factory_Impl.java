package org.gallarel.android.sdk.internal.session.room.send;

/** The assisted factory of DefaultSendService that the room factory holds. */
public final class DefaultSendService_Factory_Impl {
    public final DefaultSendService_Factory delegateFactory;

    public DefaultSendService_Factory_Impl(DefaultSendService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
