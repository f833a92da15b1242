/*
 * Creates a direct chat with bob through DefaultCreateLocalRoomTask over a fresh session database,
 * checks what it stores, then deletes it. The user service and the crypto service are dynamic
 * proxies built by answering: the user service knows only bob's profile, and the crypto service
 * throws on any call, so creating this room must not use crypto. The test reads bob's invite and
 * the power levels from current state, then the summary's membership, counts and name, and the
 * creation parameters kept as JSON in the chunk row. DefaultDeleteLocalRoomTask must then remove
 * both the summary and the chunk.
 */
package org.gallarel.android.sdk.internal.session.room.create

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.user.UserService
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.delete.DefaultDeleteLocalRoomTask
import org.gallarel.android.sdk.internal.session.room.membership.AmbiguousDisplayNameCache
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberEventHandler
import org.gallarel.android.sdk.internal.session.room.membership.profileCacheWithoutServer
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testRoomSummaryUpdater
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy

/** A direct chat made on this device first: its state, members and summary as a synced room's, until it is deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultCreateLocalRoomTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val me = "@me:localhost"
    private val bob = "@bob:localhost"

    /**
     * Creates a java.lang.reflect.Proxy for interface T that passes every call to answer with the
     * method name and its arguments. Args is null for a method without parameters, and answer's
     * result becomes the call's result, so returning null from a method with a primitive return
     * type would throw.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun aLocalDirectChatHasItsStateMembersAndParameters() = runBlocking {
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        // getUser(bob) gives a User with display name "Bob"; any other call, including getUser for
        // anyone else, returns null.
        val users = answering<UserService> { name, args -> if (name == "getUser" && args!![0] == bob) User(bob, "Bob") else null }
        val task = DefaultCreateLocalRoomTask(database, Dispatchers.IO, stores,
                SqlRoomMemberEventHandler(me, RoomMemberColorCache(stores, profileCacheWithoutServer(folder)), AmbiguousDisplayNameCache(stores)),
                testRoomSummaryUpdater(database, stores, me), CreateRoomBodyBuilder(null, null, null, null, me, null), answering<CryptoService> { _, _ -> error("not used") },
                DefaultClock(), DefaultCreateLocalRoomStateEventsTask(me, users))

        // A direct chat inviting only bob; the returned room id must carry the local prefix, which
        // is what marks it as a room made on this device.
        val roomId = task.execute(CreateRoomParams().apply { invitedUserIds.add(bob); isDirect = true })
        assertTrue(roomId.startsWith(DefaultCreateLocalRoomTask.LOCAL_ROOM_ID_PREFIX))
        val invite = stores.currentStateEvent.getOne(roomId, EventType.STATE_ROOM_MEMBER, bob)!!.root!!
        assertTrue(invite.content!!.contains("\"membership\":\"invite\""))
        assertTrue(invite.content!!.contains("\"displayname\":\"Bob\""))
        // A trusted private chat makes the invited user an admin too.
        assertTrue(stores.currentStateEvent.getOne(roomId, EventType.STATE_ROOM_POWER_LEVELS, "")!!.root!!.content!!.contains("\"$bob\":100"))
        val summary = stores.roomSummary.row(roomId)!!
        // The creator counts as joined and bob as invited, giving 1 and 1, and the direct chat is
        // named "Bob", the display name the user service returned.
        assertEquals(Membership.JOIN.name, summary.membership_str)
        assertEquals(1L, summary.joined_members_count)
        assertEquals(1L, summary.invited_members_count)
        assertEquals("Bob", summary.display_name)
        // The chunk row keeps the CreateRoomParams as a JSON string; reading it back with Moshi
        // must give bob as the only invited user.
        val kept = MoshiProvider.providesMoshi().adapter(CreateRoomParams::class.java).fromJson(stores.chunk.get(roomId)!!.createRoomParamsStr!!)!!
        assertEquals(listOf(bob), kept.invitedUserIds)

        // Deleting the local room must remove its summary row and its chunk, so both lookups turn
        // null.
        DefaultDeleteLocalRoomTask(database, Dispatchers.IO, stores).execute(roomId)
        assertNull(stores.roomSummary.row(roomId))
        assertNull(stores.chunk.get(roomId))
    }
}
