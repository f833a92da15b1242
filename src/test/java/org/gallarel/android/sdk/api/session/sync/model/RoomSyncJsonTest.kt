/*
 * Reads one joined room of a sync response through the RoomSync adapter and checks each section in
 * turn: the state events, the timeline with its limited flag and previous-batch token, the
 * ephemeral typing event, account data, unread counts, the summary, and the state_after block
 * under its prefixed key.
 */
package org.gallarel.android.sdk.api.session.sync.model

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RoomSyncJsonTest {

    @Test
    fun aJoinedRoomOfASyncResponseReadsWithItsEphemeralCountsAndSummary() {
        val json = """
            {"state":{"events":[{"type":"m.room.name","state_key":"","sender":"@alice:example.org","event_id":"${'$'}s1","content":{"name":"Room"}}]},
             "timeline":{"events":[{"type":"m.room.message","sender":"@alice:example.org","event_id":"${'$'}t1","origin_server_ts":1,
               "content":{"msgtype":"m.text","body":"hi"}}],"limited":true,"prev_batch":"p1"},
             "ephemeral":{"events":[{"type":"m.typing","content":{"user_ids":["@bob:example.org"]}}]},
             "account_data":{"events":[{"type":"m.tag","content":{"tags":{"m.favourite":{}}}}]},
             "unread_notifications":{"highlight_count":1,"notification_count":3},
             "summary":{"m.heroes":["@bob:example.org"],"m.joined_member_count":2,"m.invited_member_count":0},
             "org.gallarel.msc4222.state_after":{"events":[]}}
        """.trimIndent()
        // The JSON object is the value of a single joined room, without the surrounding rooms map
        // of a full sync response.
        val roomSync = MoshiProvider.providesMoshi().adapter(RoomSync::class.java).fromJson(json)!!

        assertEquals(EventType.STATE_ROOM_NAME, roomSync.state?.events?.single()?.type)
        assertTrue(roomSync.timeline!!.limited)
        // The JSON key prev_batch reads into prevToken.
        assertEquals("p1", roomSync.timeline?.prevToken)
        // Ephemeral events read into a LazyRoomSyncEphemeral, and the cast expects its Parsed case
        // here.
        val typing = (roomSync.ephemeral as LazyRoomSyncEphemeral.Parsed).roomSyncEphemeral?.events?.single()
        assertEquals(listOf("@bob:example.org"), typing?.content?.get("user_ids"))
        assertEquals("m.tag", roomSync.accountData?.events?.single()?.type)
        assertEquals(3, roomSync.unreadNotifications?.notificationCount)
        // The summary's m.joined_member_count reads into joinedMembersCount.
        assertEquals(2, roomSync.summary?.joinedMembersCount)
        // Only the prefixed state_after key is present, so the unstable field holds an empty list
        // and the stable field stays null.
        assertEquals(emptyList<Any>(), roomSync.stateAfterUnstable?.events)
        assertEquals(null, roomSync.stateAfterStable)
    }
}
