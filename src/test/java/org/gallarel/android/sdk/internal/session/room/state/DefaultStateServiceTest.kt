/*
 * Builds a state service for one user over a local database and the content and file pipeline. It
 * then checks that a room name, a per-room display name and a per-room colour preference end up in
 * the room's state on the server. Each change goes out through a send-state task on the user's
 * room API. Each check reads the state back with a plain HTTP GET, so the assertions see the
 * server's copy and not the local database. The room and its server are created with each test
 * instance and stopped after each test.
 */
package org.gallarel.android.sdk.internal.session.room.state

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.session.DefaultFileService
import org.gallarel.android.sdk.internal.session.content.AndroidContentUriResolver
import org.gallarel.android.sdk.internal.session.content.AndroidImageExifTagRemover
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.session.content.ImageCompressor
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.gallarel.android.sdk.internal.session.testCapabilities
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomFromLocalRoomTask
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultStateServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * JUnit creates a new instance for each test, so each test gets its own server and room,
     * stopped again in tearDown.
     */
    private val room = TwoUsersInRoom()
    private val io = Dispatchers.IO
    /**
     * Lazy because the TemporaryFolder rule creates its root only when a test starts; reading
     * folder.root while the instance is being constructed would throw.
     */
    private val database by lazy {
        SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
    }
    /**
     * Also lazy, so the stores are built on first use, after the database.
     */
    private val stores by lazy { SessionStores(database, RoomSummaryPreviewInvalidation()) }

    @After
    fun tearDown() = room.server.stop()

    private fun stateService(client: StandInClient): DefaultStateService {
        // Every dispatcher place is Dispatchers.IO here.
        val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
        val context = RuntimeEnvironment.getApplication()
        val config = HomeServerConnectionConfig(Uri.parse(room.baseUrl))
        val media = DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores)
        // Homeserver capabilities are fetched with the client's own Retrofit and HTTP client, for
        // this user and config.
        val capabilities = testCapabilities(client.retrofit, client.http, client.userId, config, database, stores, media)
        val urls = DefaultContentUrlResolver(config, DisabledContentScannerService(), media)
        val files = AndroidTemporaryFileCreator(context)
        val uploader = FileUploader(client.http, null, capabilities, AndroidContentUriResolver(context, files), dispatchers,
                AndroidImageExifTagRemover(files, dispatchers), threadMessagesOff, urls, MoshiProvider.providesMoshi())
        // One fresh subfolder per call serves both as the file service's cache and as the
        // pending-upload registry's folder.
        val cache = folder.newFolder()
        val fileService = DefaultFileService(context, cache, urls, client.http, dispatchers, DefaultClock(),
                object : AccessTokenProvider { override fun getToken(): String? = null }, uploader,
                ImageCompressor(files, dispatchers), PendingMediaUploadRegistry(cache), TaskExecutor(dispatchers))
        // The send-state task gets a local-room task that returns the local room id it is given.
        // It also gets a CryptoService proxy that throws on every call, so any crypto use while
        // sending ends in an error.
        return DefaultStateService(room.roomId, client.userId, StateEventDataSource(database, io, stores),
                DefaultSendStateTask(client.roomAPI, null, object : CreateRoomFromLocalRoomTask {
            override suspend fun execute(params: CreateRoomFromLocalRoomTask.Params) = params.localRoomId
        }, Proxy.newProxyInstance(CryptoService::class.java.classLoader, arrayOf(CryptoService::class.java)) { _, _, _ -> error("no crypto") } as CryptoService), uploader, fileService, dispatchers)
    }

    /**
     * Reads one state event's content with alice's HTTP client. The base URL is joined directly to
     * the path, so it must end in a slash. An empty stateKey ends the path in "/state/<type>/",
     * the room-wide event of that type. The body is parsed by Moshi into a plain map; a missing
     * body or a null parse result throws through !!.
     */
    private fun serverState(type: String, stateKey: String = ""): Map<*, *> {
        val answer = room.alice.http.newCall(Request.Builder()
                .url(room.baseUrl + "_matrix/client/v3/rooms/${room.roomId}/state/$type/$stateKey").build())
                .execute().use { it.body!!.string() }
        return MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(answer)!!
    }

    /** The room's name and the user's own name and colour in it reach the room's state on the server. */
    @Test
    fun stateChangesReachTheServer() = runBlocking {
        // Each change is awaited before its check, so every read sees the state after that change.
        val state = stateService(room.alice)

        state.updateName("Coffee", false)
        assertEquals("Coffee", serverState(EventType.STATE_ROOM_NAME)["name"])
        state.updateMyRoomDisplayName("Ali")
        assertEquals("Ali", serverState(EventType.STATE_ROOM_MEMBER, room.alice.userId)["displayname"])
        // The first colour becomes on_light and the second on_dark in the member event, here
        // #112233 and #445566.
        state.updateMyRoomColorPreference(ColorPreference("#112233", "#445566"))

        // Reading the member event again after the colour change also checks that its membership
        // is still join.
        val member = serverState(EventType.STATE_ROOM_MEMBER, room.alice.userId)
        assertEquals("join", member["membership"])
        assertEquals(mapOf("on_light" to "#112233", "on_dark" to "#445566"), member["m.color_preference"])
    }
}
