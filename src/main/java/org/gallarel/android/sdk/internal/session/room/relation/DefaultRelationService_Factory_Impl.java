package org.gallarel.android.sdk.internal.session.room.relation;

/** The assisted factory of DefaultRelationService that the room factory holds. */
public final class DefaultRelationService_Factory_Impl {
    public final DefaultRelationService_Factory delegateFactory;

    public DefaultRelationService_Factory_Impl(DefaultRelationService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
