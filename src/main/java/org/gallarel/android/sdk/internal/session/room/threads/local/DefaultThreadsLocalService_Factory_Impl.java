package org.gallarel.android.sdk.internal.session.room.threads.local;

/** The assisted factory of DefaultThreadsLocalService that the room factory holds. */
public final class DefaultThreadsLocalService_Factory_Impl {
    public final DefaultThreadsLocalService_Factory delegateFactory;

    public DefaultThreadsLocalService_Factory_Impl(DefaultThreadsLocalService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
