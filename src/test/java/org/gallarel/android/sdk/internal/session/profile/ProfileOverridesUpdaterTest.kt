/*
 * ProfileOverrides keeps process-wide state, including ownerSessionId, so each test sets the owner
 * back to null first. The first test seeds two joined members and a room summary, stores
 * m.profile_overrides account data, and runs ProfileOverridesUpdater, which changes both the name
 * lookup and the room's display name. The second test drives ProfileOverridesLoader through
 * session start and stop, with sessions faked by a dynamic proxy. The first session to start owns
 * the overrides, a second one leaves them alone, and stopping the owner brings back the fallback
 * name and clears the owner.
 */
package org.gallarel.android.sdk.internal.session.profile

import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultEncryptedAccountDataService
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy

/** The profile overrides account data, as the sync stores it, renames the user and the direct room with them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileOverridesUpdaterTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun storedOverridesRenameTheUserAndTheirRoom() {
        val me = "@me:localhost"
        val bob = "@bob:localhost"
        val room = "!room:localhost"
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        // Member ids are the room id followed by the user id, and each display name is characters
        // 1 to 3 of the user id, so @bob:localhost gives bob.
        listOf(me, bob).forEach {
            stores.roomMember.upsert(RoomMemberSummaryEntity("$room$it", it, room, it.substring(1, 4), null, null, false, null, null)
                    .apply { membershipStr = Membership.JOIN.name })
        }
        // With @me:localhost as the own user, the summary's display name comes out as the other
        // member's name, bob.
        val roomSummaryUpdater = testRoomSummaryUpdater(database, stores, me)
        roomSummaryUpdater.update(stores, room, Membership.JOIN)
        assertEquals("bob", stores.roomSummary.row(room)!!.display_name)
        val io = Dispatchers.IO
        val cache = ExtendedProfileCache(TaskExecutor(MatrixCoroutineDispatchers(io, io, io, io, io)),
                // Never asked: the overrides come from the stored account data.
                DefaultGetProfileInfoTask(io, database, stores, null, RetrofitFactory(MoshiProvider.providesMoshi()).create(OkHttpClient(), "http://localhost/").create(ProfileAPI::class.java)),
                ProfileColorStore(folder.root))
        // Clears any owner left behind by another test, since ProfileOverrides keeps it in shared
        // state.
        ProfileOverrides.ownerSessionId = null
        // Keyed by user id; only bob is overridden, with Robert.
        database.userAccountDataQueries.upsert("m.profile_overrides", """{"$bob":{"displayname":"Robert"}}""")

        // The updater is given the same stores and room summary updater as the setup, so the
        // renamed room shows up in the row read below.
        ProfileOverridesUpdater("session", stores, roomSummaryUpdater, Lazy { Unit }, cache).apply()

        // The second argument is the fallback, returned when the user has no override.
        assertEquals("Robert", ProfileOverrides.displayNameOr(bob, "bob"))
        assertEquals("Robert", stores.roomSummary.row(room)!!.display_name)
    }

    /**
     * A Session proxy that answers only getSessionId; any other call fails the test with "not
     * asked".
     */
    private fun session(id: String) = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
        if (method.name == "getSessionId") id else error("not asked")
    } as Session

    @Test
    fun theLoaderAppliesStoredOverridesWhileItsSessionRunsAndGivesThemUpWhenItStops() {
        val bob = "@bob:localhost"
        val unconfined = Dispatchers.Unconfined
        // Unconfined dispatchers start work sent through the task executor at once in the calling
        // thread instead of later on a pool, so the assertions right after onSessionStarted can
        // see its effect.
        val taskExecutor = TaskExecutor(MatrixCoroutineDispatchers(unconfined, unconfined, unconfined, unconfined, unconfined))
        // Each loader gets its own database file named after the session, seeded with its own
        // overrides before the loader is built.
        fun loader(name: String, overrides: String): ProfileOverridesLoader {
            val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "$name.db")))
            database.userAccountDataQueries.upsert("m.profile_overrides", overrides)
            // The encrypted account-data service is real, but the lazy dependencies this path
            // should not need throw "not asked" if they are ever touched.
            val encryption = DefaultEncryptedAccountDataService("@me:localhost", SharedPreferencesKeyValueStoreFactory(RuntimeEnvironment.getApplication()),
                    Lazy { error("not asked") }, Lazy { Unit }, database, unconfined, taskExecutor, Lazy { error("not asked") })
            return ProfileOverridesLoader(SessionStores(database, RoomSummaryPreviewInvalidation()), taskExecutor, Lazy { encryption })
        }
        ProfileOverrides.ownerSessionId = null
        val first = loader("first", """{"$bob":{"displayname":"Robert"}}""")

        first.onSessionStarted(session("first"))
        assertEquals("Robert", ProfileOverrides.displayNameOr(bob, "bob"))
        // A second session running beside it leaves the owner's overrides alone.
        loader("second", """{"$bob":{"displayname":"Bobby"}}""").onSessionStarted(session("second"))
        assertEquals("Robert", ProfileOverrides.displayNameOr(bob, "bob"))

        // Stopping the owning session brings back the fallback and leaves ProfileOverrides with no
        // owner.
        first.onSessionStopped(session("first"))
        assertEquals("bob", ProfileOverrides.displayNameOr(bob, "bob"))
        assertNull(ProfileOverrides.ownerSessionId)
    }
}
