package org.gallarel.android.sdk.internal.session.room.summary

import org.gallarel.android.sdk.api.session.room.model.WatchedRoomInfo
import org.gallarel.android.sdk.internal.task.Task

/** Keeps the cached summaries of the watched rooms in step with the watched rooms account data. */
internal interface SyncWatchedRoomSummariesTask : Task<SyncWatchedRoomSummariesTask.Params, Unit> {
    /** Equal when the rooms are, in the same order. */
    data class Params(val rooms: ArrayList<WatchedRoomInfo>)
}
