package org.gallarel.android.sdk.internal.session.room.membership;

/** The assisted factory of DefaultMembershipService that the room factory holds. */
public final class DefaultMembershipService_Factory_Impl {
    public final DefaultMembershipService_Factory delegateFactory;

    public DefaultMembershipService_Factory_Impl(DefaultMembershipService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
