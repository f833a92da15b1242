package org.gallarel.android.sdk.internal.session.room.membership.admin

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Bans, unbans and kicks by a room's moderator, read back from the member's state on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultMembershipAdminTaskTest {
    private lateinit var server: StandInServer
    private lateinit var alice: StandInClient
    private lateinit var bob: StandInClient
    private lateinit var roomId: String

    @Before
    fun setUp() {
        val room = TwoUsersInRoom()
        server = room.server
        alice = room.alice
        bob = room.bob
        roomId = room.roomId
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Fetches bob's member event content from the server on every call, so each assert sees the
     * state left by the task call just before it.
     */
    private fun membershipOfBob() = runBlocking { alice.roomAPI.getStateEvent(roomId, "m.room.member", bob.userId) }

    @Test
    fun aBanWithItsReasonThenAnUnbanLetBobBackIn() = runBlocking {
        val task = DefaultMembershipAdminTask(alice.roomAPI)

        task.execute(`MembershipAdminTask$Params`(`MembershipAdminTask$Type`.BAN, roomId, bob.userId, "spam"))
        assertEquals("ban", membershipOfBob()["membership"])
        assertEquals("spam", membershipOfBob()["reason"])

        // An unban with no reason leaves bob at "leave", not "join". He has to rejoin himself,
        // which the post to join below does.
        task.execute(`MembershipAdminTask$Params`(`MembershipAdminTask$Type`.UNBAN, roomId, bob.userId, null))
        assertEquals("leave", membershipOfBob()["membership"])
        bob.post("join/$roomId", "{}")
        assertEquals("join", membershipOfBob()["membership"])
    }

    @Test
    fun aKickByAMemberWithoutThePowerFailsWithTheServersError() = runBlocking {
        // runCatching turns the thrown failure into a value, so its type and HTTP code can be
        // checked.
        val failure = runCatching {
            DefaultMembershipAdminTask(bob.roomAPI).execute(`MembershipAdminTask$Params`(`MembershipAdminTask$Type`.KICK, roomId, alice.userId, null))
        }.exceptionOrNull()

        assertTrue(failure is Failure.ServerError)
        assertEquals(403, (failure as Failure.ServerError).httpCode)
        // Alice's own membership is still "join", so the refused kick changed nothing.
        assertEquals("join", runBlocking { alice.roomAPI.getStateEvent(roomId, "m.room.member", alice.userId) }["membership"])
    }
}
