/*
 * Tests DirectRoomHelper.ensureDMExists over sessions built from java.lang.reflect.Proxy objects,
 * with no server. The room service proxy returns the given summaries and records the params of
 * each createRoom call in created, which the test shares across helpers. A RawService proxy
 * returns the given well-known text only for the homeserver's well-known URL. Together these show
 * when an existing direct room is reused, and how the well-known file sets the encryption flag on
 * a new room.
 */
package im.vector.app.features.createdirect

import android.net.Uri
import im.vector.app.features.settings.VectorPreferences
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** A direct room with a user is reused when the user has one, and created with them invited otherwise, encrypted as the homeserver says. */
class DirectRoomHelperTest {
    /**
     * Gathers every createRoom call's params across all helpers in one test, in call order.
     */
    private val created = mutableListOf<CreateRoomParams>()

    /** The helper over a session with [summaries] on a homeserver whose well-known file is [wellKnown]. */
    private fun helper(vararg summaries: RoomSummary, wellKnown: String? = null): DirectRoomHelper {
        // Only getRoomSummaries and createRoom are answered; any other call fails with the
        // method's name, so an unexpected call breaks the test.
        val rooms = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RoomService::class.java)) { _, m, args ->
            when (m.name) {
                "getRoomSummaries" -> summaries.toList()
                "createRoom" -> "!new".also { created += args[0] as CreateRoomParams }
                else -> error(m.name)
            }
        } as RoomService
        val params = SessionParams(Credentials("@alice:s", "t", null, "s", "D"), HomeServerConnectionConfig(Uri.parse("https://s")), true, LoginType.PASSWORD)
        // getSessionParams returns the params; every other call returns the room service proxy.
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Session::class.java)) { _, m, _ -> if (m.name == "getSessionParams") params else rooms } as Session
        // Returns the text only when asked for this homeserver's client well-known path; any other
        // request gets null.
        val raw = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RawService::class.java)) { _, _, args ->
            wellKnown.takeIf { args[0] == "https://s/.well-known/matrix/client" }
        } as RawService
        return DirectRoomHelper(raw, session, VectorPreferences(null, null, null, null, null, null))
    }

    @Test
    fun theDirectRoomWithTheUserIsReusedAndANewOneInvitesThem() = runBlocking {
        // A joined direct room with bob, the only summary the helper sees.
        val dm = RoomSummary("!dm", membership = Membership.JOIN, isDirect = true, directUserId = "@bob:s")
        assertEquals("!dm", helper(dm).ensureDMExists("@bob:s"))
        // Reusing the room must not create one.
        assertTrue(created.isEmpty())

        // Carol has no direct room, so one is created and "!new" comes back from createRoom.
        assertEquals("!new", helper(dm).ensureDMExists("@carol:s"))
        val params = created.single()
        assertEquals(listOf("@carol:s"), params.invitedUserIds)
        assertEquals(true, params.isDirect)
        // The new room uses the trusted private chat preset.
        assertEquals(CreateRoomPreset.PRESET_TRUSTED_PRIVATE_CHAT, params.preset)
    }

    @Test
    fun newDirectRoomsAreEncryptedUnlessTheHomeserversWellKnownFileTurnsItOff() = runBlocking {
        // The first well-known file sets the e2ee default to false; the second has no e2ee entry,
        // so encryption stays on.
        helper(wellKnown = """{"im.voyage.e2ee":{"default":false}}""").ensureDMExists("@carol:s")
        helper(wellKnown = """{"m.homeserver":{"base_url":"https://s"}}""").ensureDMExists("@dave:s")
        // The order of created follows the calls: false for carol, then true for dave.
        assertEquals(listOf(false, true), created.map { it.enableEncryptionIfInvitedUsersSupportIt })
    }
}
