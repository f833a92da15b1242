package org.gallarel.android.sdk.internal.session.room.alias;

/** The assisted factory of DefaultAliasService that the room factory holds. */
public final class DefaultAliasService_Factory_Impl {
    public final DefaultAliasService_Factory delegateFactory;

    public DefaultAliasService_Factory_Impl(DefaultAliasService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
