package org.gallarel.android.sdk.internal.session.room.notification;

/** The assisted factory of DefaultRoomPushRuleService that the room factory holds. */
public final class DefaultRoomPushRuleService_Factory_Impl {
    public final DefaultRoomPushRuleService_Factory delegateFactory;

    public DefaultRoomPushRuleService_Factory_Impl(DefaultRoomPushRuleService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
