package org.gallarel.android.sdk.internal.session.room.redaction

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

    companion object {
        const val DB_NAME = "redacted_content.db"
    }
}
