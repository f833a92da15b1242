package org.gallarel.android.sdk.internal.session.room.timeline;

/** The assisted factory of DefaultTimelineService that the room factory holds. */
public final class DefaultTimelineService_Factory_Impl {
    public final DefaultTimelineService_Factory delegateFactory;

    public DefaultTimelineService_Factory_Impl(DefaultTimelineService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
