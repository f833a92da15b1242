/*
 * Holds the 24 values of one new event row and binds them in a fixed order to a statement that
 * must be a FrameworkProgramBinder. The values are set at construction and stay unchanged, so
 * every invoke binds the same row. Positions run from 0 to 23 with eventId first, and there is no
 * id parameter, unlike the 25-column rows handled by the select readers.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

/**
 * Nullable values go to bindString or bindLong unchanged. isUseless, isRootThread and
 * numberOfThreads are the only values that can never be null.
 */
internal class EventQueriesInsertBinder(
        private val eventId: String?,
        private val roomId: String?,
        private val type: String?,
        private val content: String?,
        private val prevContent: String?,
        private val isUseless: Long,
        private val stateKey: String?,
        private val originServerTs: Long?,
        private val sender: String?,
        private val sendStateDetails: String?,
        private val age: Long?,
        private val unsignedData: String?,
        private val redacts: String?,
        private val decryptionResultJson: String?,
        private val ageLocalTs: Long?,
        private val isRootThread: Long,
        private val rootThreadEventId: String?,
        private val numberOfThreads: Long,
        private val threadSummaryLatestTimelineId: Long?,
        private val isVerificationStateDirty: Long?,
        private val sendStateStr: String?,
        private val threadNotificationStateStr: String?,
        private val decryptionErrorCode: String?,
        private val decryptionErrorReason: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement): Unit {
        // The smart cast lets the calls below use FrameworkProgramBinder's methods; any other
        // SqlPreparedStatement makes this line throw ClassCastException.
        statement as FrameworkProgramBinder
        // Each index must match the placeholder order the statement expects, so moving a line
        // shifts values into the wrong columns; for example, swapping indices 0 and 1 would store
        // roomId as eventId.
        statement.bindString(0, eventId)
        statement.bindString(1, roomId)
        statement.bindString(2, type)
        statement.bindString(3, content)
        statement.bindString(4, prevContent)
        statement.bindLong(5, isUseless)
        statement.bindString(6, stateKey)
        statement.bindLong(7, originServerTs)
        statement.bindString(8, sender)
        statement.bindString(9, sendStateDetails)
        statement.bindLong(10, age)
        statement.bindString(11, unsignedData)
        statement.bindString(12, redacts)
        statement.bindString(13, decryptionResultJson)
        statement.bindLong(14, ageLocalTs)
        statement.bindLong(15, isRootThread)
        statement.bindString(16, rootThreadEventId)
        statement.bindLong(17, numberOfThreads)
        statement.bindLong(18, threadSummaryLatestTimelineId)
        statement.bindLong(19, isVerificationStateDirty)
        statement.bindString(20, sendStateStr)
        statement.bindString(21, threadNotificationStateStr)
        statement.bindString(22, decryptionErrorCode)
        statement.bindString(23, decryptionErrorReason)
    }
}
