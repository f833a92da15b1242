package org.gallarel.android.sdk.internal.session.space

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomAPI
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomBodyBuilder
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateRoomTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A space created with two rooms, explored by its creator and by someone outside it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultSpaceServiceTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aSpaceListsItsChildrenToThoseWhoMaySeeThem() = runBlocking {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val alice = StandInLogin.login(server, "alice").retrofit
        val createRoom = DefaultCreateRoomTask(alice.create(CreateRoomAPI::class.java), CreateRoomBodyBuilder(), null)
        val cooking = createRoom.execute(CreateRoomParams().apply {
            name = "Cooking"; preset = CreateRoomPreset.PRESET_PUBLIC_CHAT; visibility = RoomDirectoryVisibility.PUBLIC
        })
        val secret = createRoom.execute(CreateRoomParams().apply { name = "Secret recipes" })
        val aliceSpaces = DefaultSpaceService(createRoom, DefaultResolveSpaceInfoTask(alice.create(SpaceApi::class.java), null))
        val spaceId = aliceSpaces.createSpace("Food", "All about food", null, isPublic = true, childRoomIds = listOf(cooking, secret))

        val seenByAlice = aliceSpaces.querySpaceChildren(spaceId)
        assertEquals("m.space", seenByAlice.space!!.roomType)
        assertEquals("Food", seenByAlice.space!!.name)
        assertEquals(listOf(cooking, secret).sorted(), seenByAlice.children.map { it.summary.roomId })

        // Bob may preview the public space and its public room, not the private one.
        val bob = StandInLogin.login(server, "bob").retrofit
        val bobSpaces = DefaultSpaceService(createRoom, DefaultResolveSpaceInfoTask(bob.create(SpaceApi::class.java), null))
        assertEquals(listOf("Cooking"), bobSpaces.querySpaceChildren(spaceId).children.map { it.summary.name })
    }

    @Test
    fun anOrderMustBeShortPrintableAscii() {
        assertFalse(DefaultSpaceService.isValidOrder("a".repeat(51)))
        assertFalse(DefaultSpaceService.isValidOrder("é"))
    }
}
