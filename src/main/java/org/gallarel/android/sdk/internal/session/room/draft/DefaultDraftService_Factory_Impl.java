package org.gallarel.android.sdk.internal.session.room.draft;

/** The assisted factory of DefaultDraftService that the room factory holds. */
public final class DefaultDraftService_Factory_Impl {
    public final DefaultDraftService_Factory delegateFactory;

    public DefaultDraftService_Factory_Impl(DefaultDraftService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
