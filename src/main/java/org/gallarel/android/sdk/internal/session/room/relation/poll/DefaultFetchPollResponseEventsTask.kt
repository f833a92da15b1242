/*
 * Pages through the m.reference relations of a poll's start event, 50 at a time. Each page goes to
 * filterAndStoreEventsTask, which keeps only poll response and poll end events. The events that
 * task returns are gathered until no next_batch is left.
 */
package org.gallarel.android.sdk.internal.session.room.relation.poll

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.event.DefaultFilterAndStoreEventsTask

/**
 * Fetches all the responses and the end of a poll (the events referencing its start), page after
 * page, and stores those not stored yet; gives the events stored.
 */
internal class DefaultFetchPollResponseEventsTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val filterAndStoreEventsTask: DefaultFilterAndStoreEventsTask,
) {
    data class Params(val roomId: String, val startPollEventId: String)

    suspend fun execute(params: Params): List<Event> {
        val stored = ArrayList<Event>()
        var from: String? = null
        do {
            val page = executeRequest(globalErrorReceiver, canRetry = true) {
                roomAPI.getRelationsWithType(params.roomId, params.startPollEventId, "m.reference", from, PAGE_SIZE)
            }
            stored += filterAndStoreEventsTask.execute(DefaultFilterAndStoreEventsTask.Params(params.roomId, page.chunks) {
                // values holds every name of each type, so both stable and unstable names pass.
                // The clear type is matched so that decrypted events count.
                it.getClearType() in POLL_RELATED_TYPES
            })
            from = page.nextBatch
        } while (from != null)
        return stored
    }

    private companion object {
        const val PAGE_SIZE = 50
        val POLL_RELATED_TYPES = EventType.POLL_RESPONSE.values + EventType.POLL_END.values
    }
}
