/*
 * Feeds m.room.member events through SqlRoomMemberEventHandler and reads back the member rows, the
 * colour cache and the shared-name cache that the handler writes to. The stores, the colour cache
 * and the name cache share one database file in a temporary folder, so whatever the handler writes
 * is what the caches read. A second database, in its own subfolder, backs the profile cache that
 * the colour cache needs. The rename at the end depends on the two earlier "Sam" joins, because
 * whether a name is shared is built up across calls.
 */
package org.gallarel.android.sdk.internal.session.room.membership

import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask
import org.gallarel.android.sdk.internal.session.profile.ExtendedProfileCache
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI
import org.gallarel.android.sdk.internal.session.profile.ProfileColorStore
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.sync.SyncResponsePostTreatmentAggregator
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.io.File

/** Member events of a sync become member rows, with their colours and the room's shared names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SqlRoomMemberEventHandlerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Builds a member event keyed by user id through stateKey. prevContent stays null unless a
     * caller passes the content the event replaces, which is how a rename is expressed.
     */
    private fun member(userId: String, content: Map<String, Any>, prevContent: Map<String, Any>? = null) =
            Event(type = "m.room.member", stateKey = userId, content = content, prevContent = prevContent)

    @Test
    fun memberEventsGiveNamedMembersAndTellSharedNamesApart() {
        // The session database sits at the root of the rule's temporary folder, which is made
        // fresh for each test, so rows never carry over between runs.
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        val colors = RoomMemberColorCache(stores, profileCacheWithoutServer(folder))
        val names = AmbiguousDisplayNameCache(stores)
        // "@me:x" is passed as the session's own user, and none of the members handled below is
        // that user.
        val handler = SqlRoomMemberEventHandler("@me:x", colors, names)
        val aggregator = SyncResponsePostTreatmentAggregator()
        val room = "!r:x"

        // Two joins under "Sam" make that name shared. @a:x also carries an on_light colour
        // preference in its content.
        handler.handle(stores, room, member("@a:x", mapOf("membership" to "join", "displayname" to "Sam",
                "m.color_preference" to mapOf("on_light" to "#ABC"))), false, aggregator)
        handler.handle(stores, room, member("@b:x", mapOf("membership" to "join", "displayname" to "Sam")), false, aggregator)
        // handle returns true for the invite. It returns false for content with no membership key,
        // and in that case no row is stored for @d:x.
        assertTrue(handler.handle(stores, room, member("@c:x", mapOf("membership" to "invite", "displayname" to "Cleo")), false, aggregator))
        assertFalse(handler.handle(stores, room, member("@d:x", mapOf("displayname" to "No membership")), false, aggregator))

        val cleo = stores.roomMember.getByRoomAndUser(room, "@c:x")!!
        // The lower-case event value "invite" is stored as the upper-case membership string
        // "INVITE".
        assertEquals("Cleo" to "INVITE", cleo.displayName to cleo.membershipStr)
        assertEquals(null, stores.roomMember.getByRoomAndUser(room, "@d:x"))
        // The short hex "#ABC" comes back expanded to six digits and lower-cased as "#aabbcc". The
        // second value stays null because the event gave only on_light.
        assertEquals(ColorPreference("#aabbcc", null), colors.getColorPreference(room, "@a:x"))
        // @a:x and @b:x are both joined as "Sam", so that name is not unique; "Cleo" is held by
        // one member only.
        assertFalse(names.isUniqueDisplayName(room, "Sam"))
        assertTrue(names.isUniqueDisplayName(room, "Cleo"))

        // A rename drops the room's names, so the one left under "Sam" is unique again, and the
        // renamed user's profile is fetched again.
        handler.handle(stores, room, member("@b:x", mapOf("membership" to "join", "displayname" to "Bob"),
                mapOf("membership" to "join", "displayname" to "Sam")), false, aggregator)
        assertTrue(names.isUniqueDisplayName(room, "Sam"))
        // The aggregator collects user ids whose profiles should be fetched. It holds only @b:x,
        // so the first-time joins and the invite above added nothing to it.
        assertEquals(setOf("@b:x"), aggregator.userIdsToFetch)
    }
}

/** A profile cache for the member colour cache, with no server behind it. */
internal fun profileCacheWithoutServer(folder: TemporaryFolder): ExtendedProfileCache {
    val dispatchers = MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO)
    val profileAPI = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ProfileAPI::class.java)
    // newFolder gives each call its own directory, so this database and the colour store never
    // clash with session.db at the folder root.
    val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.newFolder(), "s.db")))
    // The profile task gets its own SessionStores over this second database, separate from the
    // stores the handler under test writes to.
    val getProfileInfoTask = DefaultGetProfileInfoTask(Dispatchers.IO, database, SessionStores(database, RoomSummaryPreviewInvalidation()), null, profileAPI)
    // The profile cache takes the task executor, the profile task and a colour store in yet
    // another new subfolder.
    return ExtendedProfileCache(TaskExecutor(dispatchers), getProfileInfoTask, ProfileColorStore(folder.newFolder()))
}
