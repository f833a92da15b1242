package org.gallarel.android.sdk.internal.session.room.tags;

/** The assisted factory of DefaultTagsService that the room factory holds. */
public final class DefaultTagsService_Factory_Impl {
    public final DefaultTagsService_Factory delegateFactory;

    public DefaultTagsService_Factory_Impl(DefaultTagsService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
