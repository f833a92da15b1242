package org.gallarel.android.sdk.internal.session.room.notification

import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.PushCondition
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.api.session.pushrules.rest.RuleSet
import org.gallarel.android.sdk.api.session.room.notification.RoomNotificationState
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushRulesTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePushRuleTask

/**
 * A room's notification state lives in two push rules named after the room: an override rule
 * matching its events mutes it; a room rule makes its messages notify with a sound (all messages,
 * noisy) or not at all (mentions only, which the keyword and mention rules still catch). With
 * neither, the room follows the account's defaults (all messages). The rules to replace are read
 * from the server: the stored ones may not hold a change that the sync has not brought back yet.
 */
internal class DefaultSetRoomNotificationStateTask(
        private val getPushRulesTask: DefaultGetPushRulesTask,
        private val removePushRuleTask: DefaultRemovePushRuleTask,
        private val addPushRuleTask: DefaultAddPushRuleTask,
) {
    suspend fun execute(roomId: String, roomNotificationState: RoomNotificationState) {
        val rules = getPushRulesTask.execute().global
        if (rules.override.any { it.ruleId == roomId }) removePushRuleTask.execute(RuleSetKey.OVERRIDE, roomId)
        if (rules.room.any { it.ruleId == roomId }) removePushRuleTask.execute(RuleSetKey.ROOM, roomId)
        when (roomNotificationState) {
            RoomNotificationState.MUTE -> addPushRuleTask.execute(RuleSetKey.OVERRIDE,
                    PushRule(listOf(), null, true, roomId, listOf(PushCondition("event_match", "room_id", roomId, null)), null))
            RoomNotificationState.MENTIONS_ONLY -> addPushRuleTask.execute(RuleSetKey.ROOM, PushRule(listOf(), null, true, roomId, null, null))
            RoomNotificationState.ALL_MESSAGES_NOISY -> addPushRuleTask.execute(RuleSetKey.ROOM,
                    PushRule(listOf("notify", mapOf("set_tweak" to "sound", "value" to "default")), null, true, roomId, null, null))
            RoomNotificationState.ALL_MESSAGES -> Unit
        }
    }

    companion object {
        /** The state that [rules] give the room, as [execute] writes it. */
        fun stateOf(rules: RuleSet, roomId: String): RoomNotificationState {
            if (rules.override.any { it.ruleId == roomId && it.enabled && "notify" !in it.actions }) return RoomNotificationState.MUTE
            val roomRule = rules.room.firstOrNull { it.ruleId == roomId && it.enabled } ?: return RoomNotificationState.ALL_MESSAGES
            return when {
                "notify" !in roomRule.actions -> RoomNotificationState.MENTIONS_ONLY
                roomRule.actions.any { (it as? Map<*, *>)?.get("set_tweak") == "sound" } -> RoomNotificationState.ALL_MESSAGES_NOISY
                else -> RoomNotificationState.ALL_MESSAGES
            }
        }
    }
}
