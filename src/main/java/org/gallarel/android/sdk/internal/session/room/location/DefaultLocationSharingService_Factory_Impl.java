package org.gallarel.android.sdk.internal.session.room.location;

/** The assisted factory of DefaultLocationSharingService that the room factory holds. */
public final class DefaultLocationSharingService_Factory_Impl {
    public final DefaultLocationSharingService_Factory delegateFactory;

    public DefaultLocationSharingService_Factory_Impl(DefaultLocationSharingService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
