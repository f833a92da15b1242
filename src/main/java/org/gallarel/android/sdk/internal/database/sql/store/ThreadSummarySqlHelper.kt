package org.gallarel.android.sdk.internal.database.sql.store

import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor

/** Keeps the thread summaries of the user's rooms, decrypting their latest events as needed. */
class ThreadSummarySqlHelper(
        @JvmField val userId: String,
        @JvmField val roomSummaryEventDecryptor: RoomSummaryEventDecryptor,
)
