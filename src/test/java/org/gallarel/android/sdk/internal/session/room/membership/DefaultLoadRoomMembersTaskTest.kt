/*
 * Loads the members of the TwoUsersInRoom room as bob through DefaultLoadRoomMembersTask. It
 * checks that the member rows and the summary count come from the server's answer, and that a
 * second load of the same room leaves the rows as they were. The summary updater and the summary
 * event decryptor need each other, so the decryptor gets a Lazy that reads the updater, which is
 * assigned just after. Crypto is reached only through Lazy values that throw when read, so loading
 * this unencrypted room must not touch crypto.
 */
package org.gallarel.android.sdk.internal.session.room.membership

import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver
import org.gallarel.android.sdk.internal.session.room.RoomDataSource
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryEventsHelper
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.summary.testConfiguration
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineDecryptionSignal
import org.gallarel.android.sdk.internal.session.search.index.DecryptedEventIndexer
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** A room's member list comes from the homeserver once, into the member rows and the room's summary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultLoadRoomMembersTaskTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Each test instance gets a new server with alice and bob joined to one public room, stopped
     * in tearDown.
     */
    private val fixture = TwoUsersInRoom()

    @After
    fun tearDown() = fixture.server.stop()

    /**
     * Puts alice's own member state event with a new display name, sent as alice, and closes the
     * response without reading it.
     */
    private fun rename(displayName: String) = fixture.alice.http.newCall(Request.Builder()
            .url(fixture.baseUrl + "_matrix/client/v3/rooms/${fixture.roomId}/state/m.room.member/${fixture.alice.userId}")
            .put("""{"membership":"join","displayname":"$displayName"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

    @Test
    fun membersAreLoadedOncePerRoom() = runBlocking {
        val me = fixture.bob.userId
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        val io = Dispatchers.IO
        val configuration = testConfiguration()
        val settings = threadMessagesOff
        // The decryptor's Lazy reads updater only when first used; reading it before the
        // assignment below would throw UninitializedPropertyAccessException.
        lateinit var updater: SqlRoomSummaryUpdater
        val decryptor = RoomSummaryEventDecryptor(database, io, stores, MatrixCoroutineDispatchers(io, io, io, io, io),
                CoroutineScope(io), Lazy { error("no crypto") }, RoomSummaryPreviewInvalidation(),
                object : DecryptedEventIndexer {}, TimelineDecryptionSignal(), Lazy { updater })
        // Bob is both the session user of the updater and the user room names are resolved for.
        updater = SqlRoomSummaryUpdater(me, SqlRoomDisplayNameResolver(configuration, DisplayNameResolver(configuration), DefaultClock(), me),
                SqlRoomAvatarResolver(configuration, me), RoomAccountDataDataSource(database, io, AccountDataMapper(MoshiProvider.providesMoshi())),
                decryptor, SqlRoomSummaryEventsHelper(configuration, settings), DirectRoomsCache(), settings, DefaultClock())
        val names = AmbiguousDisplayNameCache(stores)
        // The task fetches through bob's RoomAPI and writes members, sync token and summary into
        // the same database and stores; the encryption Lazy throws if it is read.
        val task = DefaultLoadRoomMembersTask(fixture.bob.roomAPI, database, io, stores, RoomDataSource(database, io), SyncTokenStore(stores),
                updater, SqlRoomMemberEventHandler(me, RoomMemberColorCache(stores, profileCacheWithoutServer(folder)), names),
                CryptoSessionInfoProvider(database, stores, me), Lazy { error("the room is not encrypted") }, null, DefaultClock())
        // Alice is renamed on the server before the first load, so a stored display name of "Ally"
        // shows the rows came from the server.
        rename("Ally")

        task.execute(LoadRoomMembersTask.Params(fixture.roomId))
        assertEquals("Ally", stores.roomMember.getByRoomAndUser(fixture.roomId, fixture.alice.userId)!!.displayName)
        // Alice and bob are both joined, so the summary counts 2 after the load.
        assertEquals(2L, stores.roomSummary.row(fixture.roomId)!!.joined_members_count)

        // Loaded rooms are not asked again: later changes come from sync.
        rename("Alice")
        task.execute(LoadRoomMembersTask.Params(fixture.roomId))
        // The row still holds "Ally" while the server now holds "Alice", which shows the second
        // execute stored nothing new for this room.
        assertEquals("Ally", stores.roomMember.getByRoomAndUser(fixture.roomId, fixture.alice.userId)!!.displayName)
    }
}
