package org.gallarel.android.sdk.internal.session.profile

import android.net.Uri
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.Pronoun
import org.gallarel.android.sdk.api.session.profile.UserBio
import org.gallarel.android.sdk.api.session.profile.UserStatus
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.content.AndroidContentUriResolver
import org.gallarel.android.sdk.internal.session.content.AndroidImageExifTagRemover
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.presence.DefaultGetPresenceTask
import org.gallarel.android.sdk.internal.session.presence.DefaultPresenceService
import org.gallarel.android.sdk.internal.session.presence.DefaultSetPresenceTask
import org.gallarel.android.sdk.internal.session.presence.PresenceAPI
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.gallarel.android.sdk.internal.session.testCapabilities
import org.gallarel.android.sdk.internal.session.user.RealmUserStore
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Profile fields set by one session and read back by another, through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultProfileServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * lateinit because the server is only started in setUp; each test gets a new server holding
     * both users.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
    }

    @After
    fun tearDown() = server.stop()

    /** The profile service of [user], with the collaborators the session graph gives it. */
    private suspend fun serviceOf(user: String): Pair<String, DefaultProfileService> {
        // Each call logs in again, so two services in the same test use separate logins.
        val login = StandInLogin.login(server, user)
        val api = login.retrofit.create(ProfileAPI::class.java)
        val io = Dispatchers.IO
        val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
        // folder.newFolder() gives every call its own directory, so two services in one test never
        // open the same database file.
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.newFolder(), "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        val getProfile = DefaultGetProfileInfoTask(io, database, stores, null, api)
        // The cache loads profiles through the same getProfile task the service gets, and keeps
        // colours in a ProfileColorStore in yet another fresh folder.
        val cache = ExtendedProfileCache(TaskExecutor(dispatchers), getProfile, ProfileColorStore(folder.newFolder()))
        val context = RuntimeEnvironment.getApplication()
        val config = HomeServerConnectionConfig(Uri.parse("http://127.0.0.1:${server.port()}/"))
        val media = DefaultIsAuthenticatedMediaSupported(database, io, stores)
        // Capabilities are loaded from the server with this login, config and database; the file
        // uploader the avatar test depends on is then built from them and from the Android content
        // resolvers.
        val capabilities = testCapabilities(login.retrofit, login.http, login.userId, config, database, stores, media)
        val files = AndroidTemporaryFileCreator(context)
        val uploader = FileUploader(login.http, null, capabilities, AndroidContentUriResolver(context, files), dispatchers,
                AndroidImageExifTagRemover(files, dispatchers), threadMessagesOff, DefaultContentUrlResolver(config, DisabledContentScannerService(), media),
                MoshiProvider.providesMoshi())
        // One mapper instance is shared by the add and finalize tasks, so both read and write
        // pending three-pid rows the same way.
        val mapper = PendingThreePidMapper()
        // GlobalErrorHandler needs a session-params store, which gets its own auth database file
        // in a fresh folder.
        return login.userId to DefaultProfileService(TaskExecutor(dispatchers), database, io, stores, dispatchers,
                DefaultRefreshUserThreePidsTask(io, database, stores, null, api), getProfile, DefaultSetDisplayNameTask(api, null),
                DefaultSetAvatarUrlTask(api, null), DefaultSetProfileFieldTask(api, null), DefaultDeleteProfileFieldTask(api, null),
                DefaultAddThreePidTask(api, database, io, stores, mapper, null), DefaultValidateSmsCodeTask(api, stores, null),
                DefaultFinalizeAddingThreePidTask(api, database, io, stores, mapper, GlobalErrorHandler(TaskExecutor(dispatchers),
                        SqlSessionParamsStore(SessionParamsMapper(MoshiProvider.providesMoshi()), AuthSqlDatabaseImpl(FrameworkSqlDriverFactory.create(
                                `AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.newFolder(), "auth.db"))), io), "test")), DefaultDeleteThreePidTask(api, null), RealmUserStore(database, io, stores), uploader, cache)
    }

    @Test
    fun anUploadedPictureBecomesTheAvatarOthersSee() = runBlocking {
        val (alice, aliceProfile) = serviceOf("alice")
        // The file holds only four bytes; the test checks the URL the server hands back, not the
        // image itself.
        val picture = folder.newFile("me.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())) }

        aliceProfile.updateAvatar(alice, Uri.fromFile(picture).toString(), "me.png")

        val (_, bobsView) = serviceOf("bob")
        // Read through the second user's fresh service, so the URL can only have come from the
        // server.
        assertTrue(bobsView.getAvatarUrl(alice).orEmpty().startsWith("mxc://"))
    }

    @Test
    fun profileAndStatusSetByOneSessionAreReadByAnother() = runBlocking {
        val (alice, aliceProfile) = serviceOf("alice")
        // Six fields are written through the first service, and every one is read back through the
        // second below.
        aliceProfile.setDisplayName(alice, "Alice A.")
        aliceProfile.setStatus(alice, UserStatus("At lunch", "🍜"))
        aliceProfile.setBio(alice, UserBio("Hi there", "<b>Hi</b> there"))
        aliceProfile.setPronouns(alice, listOf(Pronoun("she/her")))
        // The light colour is given in short, upper-case form; the reader gets it back as six
        // lower-case digits, so #ABC becomes #aabbcc, while #102030 comes back unchanged.
        aliceProfile.setColorPreference(alice, ColorPreference("#ABC", "#102030"))
        aliceProfile.setBannerUrl(alice, "mxc://localhost/banner")

        val (_, bobsView) = serviceOf("bob")
        assertEquals("Alice A.", bobsView.getDisplayName(alice))
        assertEquals(UserStatus("At lunch", "🍜"), bobsView.getCachedStatus(alice))
        // display() puts the emoji first, followed by one space and the text.
        assertEquals("🍜 At lunch", bobsView.getCachedStatus(alice)!!.display())
        assertEquals(UserBio("Hi there", "<b>Hi</b> there"), bobsView.getCachedBio(alice))
        assertEquals(listOf(Pronoun("she/her")), bobsView.getCachedPronouns(alice))
        assertEquals(ColorPreference("#aabbcc", "#102030"), bobsView.getCachedColorPreference(alice))
        // Unlike the other getters, getBannerUrl returns a holder that is read through value.
        assertEquals("mxc://localhost/banner", bobsView.getBannerUrl(alice).value)
    }

    @Test
    fun presenceAndItsStatusMessageAreSeenByAnother() = runBlocking {
        val aliceLogin = StandInLogin.login(server, "alice")
        val aliceApi = aliceLogin.retrofit.create(PresenceAPI::class.java)
        // Only the setter of the presence service is used for the first user; the second user
        // reads with a bare get task.
        DefaultPresenceService(aliceLogin.userId, DefaultSetPresenceTask(aliceApi, null), DefaultGetPresenceTask(aliceApi, null))
                .setMyPresence(PresenceEnum.UNAVAILABLE, "Back soon")

        val bobApi = StandInLogin.login(server, "bob").retrofit.create(PresenceAPI::class.java)
        // The second user asks the server directly, and the status message comes back with the
        // presence state.
        val seen = DefaultGetPresenceTask(bobApi, null).execute(aliceLogin.userId)
        assertEquals(PresenceEnum.UNAVAILABLE, seen.presence)
        assertEquals("Back soon", seen.statusMessage)
        // An unknown presence string maps to OFFLINE instead of throwing.
        assertEquals(PresenceEnum.OFFLINE, PresenceEnum.from("somewhere"))
    }

    @Test
    fun clearingAFieldDeletesItOnTheServer() = runBlocking {
        val (alice, aliceProfile) = serviceOf("alice")
        aliceProfile.setStatus(alice, UserStatus("Busy", null))
        // An empty status is a clear, not a write of an empty object.
        aliceProfile.setStatus(alice, UserStatus("", null))
        // The writer's own cache already answers null right after the clear.
        assertNull(aliceProfile.getCachedStatus(alice))

        val (_, bobsView) = serviceOf("bob")
        // The key is missing from the raw profile the server returns, not just hidden in the
        // cache.
        assertFalse(bobsView.getProfile(alice).containsKey("m.status"))
        assertNull(bobsView.getCachedStatus(alice))
    }

    @Test
    fun unstableFieldsOfOtherClientsAreRead() {
        // A profile as another client might write it, with unstable key names that are read as the
        // matching fields.
        val profile = mapOf<String, Any?>(
                "org.gallarel.msc4426.status" to mapOf("text" to "away"),
                "io.fsky.nyx.pronouns" to listOf("they/them"),
                "moe.sable.app.name_color_light_theme" to "#112233",
                "m.banner_url" to "https://not.mxc/banner",
        )
        // A status given only as text has a null emoji.
        assertEquals(UserStatus("away", null), profileStatus(profile))
        assertEquals(listOf(Pronoun("they/them")), profilePronouns(profile))
        // One side given: the other side takes the same colour.
        assertEquals(ColorPreference("#112233", "#112233"), ColorPreference.fromProfileFields(profile))
        // A banner must be an mxc:// url.
        assertNull(profileBannerUrl(profile))
        // A five-digit hex string is rejected with null.
        assertNull(ColorPreference.normalizeHex("#12345"))
    }
}
