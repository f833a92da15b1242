package org.gallarel.android.sdk.internal.session.room.read;

/** The assisted factory of DefaultReadService that the room factory holds. */
public final class DefaultReadService_Factory_Impl {
    public final DefaultReadService_Factory delegateFactory;

    public DefaultReadService_Factory_Impl(DefaultReadService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
