package im.vector.app.features.home.room.detail.timeline.action

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.powerlevels.RoomPowerLevels

/**
 * What the user's power level lets them do with the events of the room: send messages (reply,
 * quote, edit), react, and redact the events of others.
 */
data class ActionPermissions(
        val canSendMessage: Boolean = false,
        val canReact: Boolean = false,
        val canRedact: Boolean = false,
) {
    companion object {
        /** The permissions of [userId] under [powerLevels]; a room without a power-levels event lets everyone send. */
        fun of(powerLevels: RoomPowerLevels?, userId: String): ActionPermissions {
            val levels = powerLevels ?: RoomPowerLevels(null, null)
            return ActionPermissions(
                    canSendMessage = levels.isUserAllowedToSend(userId, false, EventType.MESSAGE),
                    canReact = levels.isUserAllowedToSend(userId, false, EventType.REACTION),
                    canRedact = levels.getUserPowerLevelValue(userId) >= (levels.powerLevelsContent?.redact ?: DEFAULT_REDACT_LEVEL),
            )
        }

        private const val DEFAULT_REDACT_LEVEL = 50
    }
}
