package org.gallarel.android.sdk.internal.session.room.membership

import org.gallarel.android.sdk.internal.task.Task

/** Loads the members of a room from the server, once, into the session database. */
interface LoadRoomMembersTask : Task<LoadRoomMembersTask.Params, Unit> {
    data class Params(val roomId: String)
}
