package org.gallarel.android.sdk.internal.session.room.state;

/** The assisted factory of DefaultStateService that the room factory holds. */
public final class DefaultStateService_Factory_Impl {
    public final DefaultStateService_Factory delegateFactory;

    public DefaultStateService_Factory_Impl(DefaultStateService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
