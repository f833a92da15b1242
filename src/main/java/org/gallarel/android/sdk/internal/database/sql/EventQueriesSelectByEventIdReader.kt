/*
 * Maps the current row of a FrameworkCursor, columns 0 to 24, into whatever the injected mapper
 * returns, reading each column with getLong or getString according to its expected type. The
 * values are passed in column order, which is the slot order that
 * EventQueriesSelectByEventIdMapper's vararg invoke casts.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class EventQueriesSelectByEventIdReader(
        private val mapper: FunctionN<Any>,
) : Function1<SqlCursor, Any> {
    override fun invoke(cursor: SqlCursor): Any {
        // Casting to FrameworkCursor lets the reads below use its getters; any other SqlCursor
        // implementation throws ClassCastException here.
        cursor as FrameworkCursor
        // Columns read with !! (0 to 3, 6, 16, 18, 21 and 22) must hold values; a null read throws
        // NullPointerException before the mapper runs.
        val id = cursor.getLong(0)!!
        val eventId = cursor.getString(1)!!
        val roomId = cursor.getString(2)!!
        val type = cursor.getString(3)!!
        val content = cursor.getString(4)
        val prevContent = cursor.getString(5)
        val isUseless = cursor.getLong(6)!!
        val stateKey = cursor.getString(7)
        val originServerTs = cursor.getLong(8)
        val sender = cursor.getString(9)
        val sendStateDetails = cursor.getString(10)
        val age = cursor.getLong(11)
        val unsignedData = cursor.getString(12)
        val redacts = cursor.getString(13)
        val decryptionResultJson = cursor.getString(14)
        val ageLocalTs = cursor.getLong(15)
        val isRootThread = cursor.getLong(16)!!
        val rootThreadEventId = cursor.getString(17)
        val numberOfThreads = cursor.getLong(18)!!
        val threadSummaryLatestTimelineId = cursor.getLong(19)
        val isVerificationStateDirty = cursor.getLong(20)
        val sendStateStr = cursor.getString(21)!!
        val threadNotificationStateStr = cursor.getString(22)!!
        val decryptionErrorCode = cursor.getString(23)
        val decryptionErrorReason = cursor.getString(24)
        // Keep this list in column order, because the mapper reads its arguments purely by
        // position.
        return mapper(id, eventId, roomId, type, content, prevContent, isUseless, stateKey,
            originServerTs, sender, sendStateDetails, age, unsignedData, redacts, decryptionResultJson,
            ageLocalTs, isRootThread, rootThreadEventId, numberOfThreads, threadSummaryLatestTimelineId,
            isVerificationStateDirty, sendStateStr, threadNotificationStateStr, decryptionErrorCode,
            decryptionErrorReason)
    }
}
