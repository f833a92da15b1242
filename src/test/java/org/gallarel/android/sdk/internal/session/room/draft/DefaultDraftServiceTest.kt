/*
 * Checks that DefaultDraftService keeps one draft per room through a shared DraftRepository. A
 * later save replaces an earlier one, drafts of two rooms stay apart, saving an empty Regular
 * draft clears it, and deleteDraft removes it.
 */
package org.gallarel.android.sdk.internal.session.room.draft

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.room.send.UserDraft
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultDraftServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aRoomKeepsItsLastDraftUntilItIsDeletedOrEmptied() = runBlocking {
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val io = Dispatchers.IO
        // Both services use this one repository over one database, so the per-room separation
        // asserted below comes only from the room ids.
        val repository = DraftRepository(database, io, SessionStores(database, RoomSummaryPreviewInvalidation()), RoomSummaryPreviewInvalidation())
        val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
        val room = DefaultDraftService("!a:localhost", repository, dispatchers)
        val other = DefaultDraftService("!b:localhost", repository, dispatchers)

        room.saveDraft(UserDraft.Regular("hello"))
        // The Reply replaces the Regular draft saved just before, so only the latest draft is read
        // back.
        room.saveDraft(UserDraft.Reply("\$event", "answer"))
        other.saveDraft(UserDraft.Voice("/voice.ogg"))
        assertEquals(UserDraft.Reply("\$event", "answer"), room.draft)
        assertEquals(UserDraft.Voice("/voice.ogg"), other.draft)

        // An empty Regular text counts as no draft and leaves null, the same result deleteDraft
        // gives for the other room.
        room.saveDraft(UserDraft.Regular(""))
        assertNull(room.draft)
        other.deleteDraft()
        assertNull(other.draft)
    }
}
