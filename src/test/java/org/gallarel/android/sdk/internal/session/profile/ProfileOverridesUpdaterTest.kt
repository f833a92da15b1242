package org.gallarel.android.sdk.internal.session.profile

import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testRoomSummaryUpdater
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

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
        listOf(me, bob).forEach {
            stores.roomMember.upsert(RoomMemberSummaryEntity("$room$it", it, room, it.substring(1, 4), null, null, false, null, null)
                    .apply { membershipStr = Membership.JOIN.name })
        }
        val roomSummaryUpdater = testRoomSummaryUpdater(database, stores, me)
        roomSummaryUpdater.update(stores, room, Membership.JOIN)
        assertEquals("bob", stores.roomSummary.row(room)!!.display_name)
        val io = Dispatchers.IO
        val cache = ExtendedProfileCache(TaskExecutor(MatrixCoroutineDispatchers(io, io, io, io, io)),
                // Never asked: the overrides come from the stored account data.
                DefaultGetProfileInfoTask(io, database, stores, null, RetrofitFactory(MoshiProvider.providesMoshi()).create(OkHttpClient(), "http://localhost/").create(ProfileAPI::class.java)),
                ProfileColorStore(folder.root))
        ProfileOverrides.ownerSessionId = null
        database.userAccountDataQueries.upsert("m.profile_overrides", """{"$bob":{"displayname":"Robert"}}""")

        ProfileOverridesUpdater("session", stores, roomSummaryUpdater, Lazy { Unit }, cache).apply()

        assertEquals("Robert", ProfileOverrides.displayNameOr(bob, "bob"))
        assertEquals("Robert", stores.roomSummary.row(room)!!.display_name)
    }
}
