package org.gallarel.android.sdk.internal.session.room.redaction

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.mapper.ContentMapper
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.redaction.db.Redacted_content
import org.gallarel.android.sdk.internal.session.room.redaction.db.matrixsdkcore.RedactedContentSqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.room.redaction.db.matrixsdkcore.`RedactedContentSqlDatabaseImpl$Schema`
import java.io.File

/**
 * The content of redacted events that the user kept, in its own database in [filesDir]. The
 * session's driver factory is handed in; the store opens its file through the factory's static create.
 */
class RedactedContentStore(filesDir: File, @Suppress("UNUSED_PARAMETER") sqlDriverFactory: FrameworkSqlDriverFactory) {
    private val queries = RedactedContentSqlDatabaseImpl(
            FrameworkSqlDriverFactory.create(`RedactedContentSqlDatabaseImpl$Schema`.INSTANCE, File(filesDir, DB_NAME))).redactedContentQueries

    /** What was kept of the event [eventId], or null. */
    fun get(eventId: String): Redacted_content? = queries.selectByEventId(eventId).executeAsOneOrNull()

    /** Whether a message of a room is kept when it gets redacted; the app decides, and until then none is. */
    @Volatile
    var keepsContentOf: (roomId: String) -> Boolean = { false }

    /** Keeps the clear type and content of [event] as this device holds it, when [keepsContentOf] its room. */
    fun keep(event: Event) {
        val roomId = event.roomId ?: return
        if (!keepsContentOf(roomId)) return
        queries.upsert(event.eventId ?: return, roomId, ContentMapper.map(event.getClearContent()) ?: return, event.getClearType(),
                event.senderId, event.originServerTs, PreservationSource.LOCAL.ordinal.toLong(), System.currentTimeMillis())
    }

    companion object {
        const val DB_NAME = "redacted_content.db"
    }
}
