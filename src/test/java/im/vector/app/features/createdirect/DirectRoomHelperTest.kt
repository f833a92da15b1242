package im.vector.app.features.createdirect

import im.vector.app.features.settings.VectorPreferences
import kotlinx.coroutines.runBlocking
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

/** A direct room with a user is reused when the user has one, and created with them invited otherwise. */
class DirectRoomHelperTest {
    private val created = mutableListOf<CreateRoomParams>()

    private fun helper(vararg summaries: RoomSummary): DirectRoomHelper {
        val rooms = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RoomService::class.java)) { _, m, args ->
            when (m.name) {
                "getRoomSummaries" -> summaries.toList()
                "createRoom" -> "!new".also { created += args[0] as CreateRoomParams }
                else -> error(m.name)
            }
        } as RoomService
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Session::class.java)) { _, _, _ -> rooms } as Session
        val raw = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RawService::class.java)) { _, _, _ -> null } as RawService
        return DirectRoomHelper(raw, session, VectorPreferences(null, null, null, null, null, null))
    }

    @Test
    fun theDirectRoomWithTheUserIsReusedAndANewOneInvitesThem() = runBlocking {
        val dm = RoomSummary("!dm", membership = Membership.JOIN, isDirect = true, directUserId = "@bob:s")
        assertEquals("!dm", helper(dm).ensureDMExists("@bob:s"))
        assertTrue(created.isEmpty())

        assertEquals("!new", helper(dm).ensureDMExists("@carol:s"))
        val params = created.single()
        assertEquals(listOf("@carol:s"), params.invitedUserIds)
        assertEquals(true, params.isDirect)
        assertEquals(CreateRoomPreset.PRESET_TRUSTED_PRIVATE_CHAT, params.preset)
    }
}
