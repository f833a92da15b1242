/*
 * Tests createRoomPowerLevels, which turns an optional power-levels event plus a create event into
 * an object that answers a user's level and whether that user may send a given event type, as
 * state or not. The create event is always sent by alice. Its room version and extra creators
 * decide who counts as a creator. The shared power-levels event sets the levels for users and
 * event types that the three tests check.
 */
package org.gallarel.android.sdk.internal.session.room.powerlevels

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Who may do what, from a room's power-levels and create events. */
class RoomPowerLevelsTest {
    private val alice = "@alice:localhost"
    private val bob = "@bob:localhost"

    /**
     * Builds the create event with alice as sender. The default empty list means the sender is the
     * only creator unless a test passes more.
     */
    private fun create(version: String, additionalCreators: List<String> = emptyList()) = Event(type = EventType.STATE_ROOM_CREATE,
            senderId = alice, stateKey = "", content = mapOf("room_version" to version, "additional_creators" to additionalCreators))

    /**
     * Sets alice to 100, bob to 50 and everyone else to 0. Room name needs 50, power levels need
     * 100, any other state needs 50 and non-state events need 0.
     */
    private val powerLevels = Event(type = EventType.STATE_ROOM_POWER_LEVELS, stateKey = "", content = mapOf(
            "users" to mapOf(alice to 100, bob to 50), "users_default" to 0, "events" to mapOf(EventType.STATE_ROOM_NAME to 50,
            EventType.STATE_ROOM_POWER_LEVELS to 100), "events_default" to 0, "state_default" to 50))

    @Test
    fun levelsComeFromTheUsersAndTheEventsThatNeedThem() {
        val levels = createRoomPowerLevels(powerLevels, create("10"))
        assertEquals(50, levels.getUserPowerLevelValue(bob))
        // Eve has no entry in users, so users_default gives her 0.
        assertEquals(0, levels.getUserPowerLevelValue("@eve:localhost"))
        assertTrue(levels.isUserAllowedToSend(bob, true, EventType.STATE_ROOM_NAME))
        // Bob's 50 is below the 100 required for the power-levels event type.
        assertFalse(levels.isUserAllowedToSend(bob, true, EventType.STATE_ROOM_POWER_LEVELS))
        // Topic has no entry in events, so state_default 50 applies, and eve's 0 falls short.
        assertFalse(levels.isUserAllowedToSend("@eve:localhost", true, EventType.STATE_ROOM_TOPIC))
        // A non-state message falls back to events_default 0, so even level 0 may send it.
        assertTrue(levels.isUserAllowedToSend("@eve:localhost", false, EventType.MESSAGE))
    }

    @Test
    fun withoutPowerLevelsTheCreatorHasAHundredAndStateIsOpen() {
        // With no power-levels event, the creator alice is expected at 100 and everyone else at 0.
        // State then needs no more than 0, so bob may set the topic.
        val levels = createRoomPowerLevels(null, create("10"))
        assertEquals(100, levels.getUserPowerLevelValue(alice))
        assertEquals(0, levels.getUserPowerLevelValue(bob))
        assertTrue(levels.isUserAllowedToSend(bob, true, EventType.STATE_ROOM_TOPIC))
    }

    @Test
    fun creatorsOfAVersion12RoomStandAboveEveryLevel() {
        // In a version 12 room, alice as sender and bob as additional creator both get
        // Int.MAX_VALUE. This overrides the 100 and 50 in the users map, so bob clears the 100
        // needed for power levels.
        val levels = createRoomPowerLevels(powerLevels, create("12", listOf(bob)))
        assertEquals(Int.MAX_VALUE, levels.getUserPowerLevelValue(alice))
        assertEquals(Int.MAX_VALUE, levels.getUserPowerLevelValue(bob))
        assertTrue(levels.isUserAllowedToSend(bob, true, EventType.STATE_ROOM_POWER_LEVELS))
    }
}
