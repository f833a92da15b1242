package org.gallarel.android.sdk.internal.session.room.peeking

import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.peeking.PeekResult
import org.gallarel.android.sdk.internal.session.directory.DefaultGetPublicRoomTask
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomDirectoryVisibilityTask
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomIdByAliasTask
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.create.testCreateRoomTask
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultKnockRoomTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rooms seen from outside by bob: peeked by alias or id, and knocked on, through the room tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PeekAndKnockTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * server and users.
     */
    private val rooms = TwoUsersInRoom()
    private val createRoom = rooms.alice.let { testCreateRoomTask(it.retrofit, it.http, it.userId, rooms.baseUrl) }

    /**
     * Every sub-task uses the given client's Retrofit and room API, so peeks run with that
     * client's credentials.
     */
    private fun peekTask(client: StandInClient): DefaultPeekRoomTask {
        val directoryAPI = client.retrofit.create(DirectoryAPI::class.java)
        return DefaultPeekRoomTask(DefaultGetRoomIdByAliasTask(null, directoryAPI, null), DefaultGetRoomDirectoryVisibilityTask(directoryAPI, null),
                DefaultGetPublicRoomTask(client.roomAPI, null), DefaultGetRoomSummaryTask(client.roomAPI, null),
                DefaultResolveRoomStateTask(client.roomAPI, null))
    }

    @After
    fun tearDown() = rooms.server.stop()

    @Test
    fun aPublicRoomIsPeekedByAliasAndAHiddenOneIsNot() = runBlocking {
        // The alias "lunch" plus PUBLIC visibility lists the room in the directory as
        // "#lunch:localhost".
        val roomId = createRoom.execute(CreateRoomParams().apply {
            name = "Lunch club"
            topic = "Where we eat today"
            roomAliasName = "lunch"
            visibility = RoomDirectoryVisibility.PUBLIC
        })
        // Only a name is set, so this room has no alias and no PUBLIC visibility.
        val hiddenId = createRoom.execute(CreateRoomParams().apply { name = "Secret lunch" })
        val peek = peekTask(rooms.bob)

        // Peeking a public room by alias gives back its id, the alias as given, its name and its
        // topic.
        assertEquals(PeekResult.Success(roomId, "#lunch:localhost", "Lunch club", "Where we eat today", null, 1),
                peek.execute("#lunch:localhost"))
        // Peeking the hidden room by id gives PeekingNotAllowed, which still carries the room id.
        assertEquals(PeekResult.PeekingNotAllowed(hiddenId, null), peek.execute(hiddenId))
        // An alias the server cannot resolve gives UnknownAlias with no room id at all.
        assertEquals(PeekResult.UnknownAlias, peek.execute("#nothing:localhost"))
    }

    @Test
    fun aKnockShowsInTheRoomStateForItsMembers() = runBlocking {
        val roomId = createRoom.execute(CreateRoomParams().apply { name = "Knock first" })
        // Alice switches the join rule to knock. The empty state key addresses the room-wide
        // join_rules event.
        rooms.alice.roomAPI.sendStateEvent(roomId, "m.room.join_rules", "", mapOf("join_rule" to "knock"))

        DefaultKnockRoomTask(rooms.bob.roomAPI, null).execute(roomId, "May I come in?")

        // As a member, alice sees bob's member event with membership "knock" and his reason kept.
        val knock = DefaultResolveRoomStateTask(rooms.alice.roomAPI, null).execute(roomId)
                .single { it.type == "m.room.member" && it.stateKey == rooms.bob.userId }.content
        assertEquals("knock", knock?.get("membership"))
        assertEquals("May I come in?", knock?.get("reason"))
    }
}
