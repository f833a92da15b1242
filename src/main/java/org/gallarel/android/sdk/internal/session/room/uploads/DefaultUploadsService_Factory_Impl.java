package org.gallarel.android.sdk.internal.session.room.uploads;

/** The assisted factory of DefaultUploadsService that the room factory holds. */
public final class DefaultUploadsService_Factory_Impl {
    public final DefaultUploadsService_Factory delegateFactory;

    public DefaultUploadsService_Factory_Impl(DefaultUploadsService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
