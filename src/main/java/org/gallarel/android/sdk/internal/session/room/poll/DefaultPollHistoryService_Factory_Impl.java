package org.gallarel.android.sdk.internal.session.room.poll;

/** The assisted factory of DefaultPollHistoryService that the room factory holds. */
public final class DefaultPollHistoryService_Factory_Impl {
    public final DefaultPollHistoryService_Factory delegateFactory;

    public DefaultPollHistoryService_Factory_Impl(DefaultPollHistoryService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
