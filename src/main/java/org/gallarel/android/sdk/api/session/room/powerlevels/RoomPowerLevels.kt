package org.gallarel.android.sdk.api.session.room.powerlevels

import org.gallarel.android.sdk.api.session.room.model.PowerLevelsContent
import org.gallarel.android.sdk.api.session.room.model.create.RoomCreateContentWithSender

/** Who may do what in a room, from its power-levels event and its create event. */
data class RoomPowerLevels(
        val powerLevelsContent: PowerLevelsContent?,
        val roomCreateContent: RoomCreateContentWithSender?,
) {
    /** Creators of a version 12 room stand above every level. */
    private fun isOwner(userId: String) = roomCreateContent?.content?.roomVersion == "12" && userId in roomCreateContent.creators

    /** The user's level: their own entry, else the default; without a power-levels event the creator has 100. */
    fun getUserPowerLevelValue(userId: String): Int = when {
        isOwner(userId) -> Int.MAX_VALUE
        powerLevelsContent == null -> if (userId in roomCreateContent?.creators.orEmpty()) 100 else 0
        else -> powerLevelsContent.users?.get(userId) ?: powerLevelsContent.usersDefault ?: 0
    }

    /** Whether the user's level reaches what an event of [eventType] needs (state events need state_default by default). */
    fun isUserAllowedToSend(userId: String, isState: Boolean, eventType: String?): Boolean {
        val needed = powerLevelsContent?.events?.get(eventType)
                ?: if (isState) powerLevelsContent?.stateDefault ?: if (powerLevelsContent == null) 0 else 50
                else powerLevelsContent?.eventsDefault ?: 0
        return getUserPowerLevelValue(userId) >= needed
    }
}
