/*
 * Turns a leave into one request to the leave endpoint, with the optional reason in its body and
 * errors handed to the global error handler given.
 */
package org.gallarel.android.sdk.internal.session.room.membership.leaving

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource

/** Leaves a room, or declines its invite, on the server; the next sync moves it to the left rooms. */
internal class DefaultLeaveRoomTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val stateEventDataSource: StateEventDataSource,
        private val roomSummaryDataSource: RoomSummaryDataSource,
        private val roomChangeMembershipStateDataSource: RoomChangeMembershipStateDataSource,
) {
    suspend fun execute(roomId: String, reason: String?) {
        // The reason key is sent even when its value is null, so the body is never empty. A failed
        // request throws to the caller, and execute has changed nothing locally by then.
        executeRequest(globalErrorReceiver) { roomAPI.leave(roomId, mapOf("reason" to reason)) }
    }
}
