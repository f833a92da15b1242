package org.gallarel.android.sdk.internal.session.room.typing;

/** The assisted factory of DefaultTypingService that the room factory holds. */
public final class DefaultTypingService_Factory_Impl {
    public final DefaultTypingService_Factory delegateFactory;

    public DefaultTypingService_Factory_Impl(DefaultTypingService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
