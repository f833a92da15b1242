/*
 * Redacts one event with an optional reason. When both the caller and the homeserver allow it, it
 * also asks for events of the listed relation types to go with it. Returns the event id from the
 * reply.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.task.Task

/** Redacts an event; gives the redaction's event id. */
internal interface RedactEventTask : Task<RedactEventTask.Params, String> {
    /**
     * txID is passed as the first argument of redactEvent.
     */
    data class Params(
            val txID: String,
            val roomId: String,
            val eventId: String,
            val reason: String?,
            /** Relation types whose events go with it, where the homeserver can do that. */
            val withRelTypes: List<String>?
    )
}

internal class DefaultRedactEventTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val homeServerCapabilitiesDataSource: HomeServerCapabilitiesDataSource
) : RedactEventTask {
    override suspend fun execute(params: RedactEventTask.Params): String {
        // The list is kept only if it is non-empty and the capabilities report
        // canRedactEventWithRelations as true; missing capabilities count as no. For example, a
        // one-element list with null capabilities sends a plain redaction.
        val withRelTypes = params.withRelTypes?.takeIf {
            it.isNotEmpty() && homeServerCapabilitiesDataSource.getHomeServerCapabilities()?.canRedactEventWithRelations == true
        }
        // With neither a reason nor relation types, the body is an empty map.
        val body = HashMap<String, Any>()
        params.reason?.let { body["reason"] = it }
        withRelTypes?.let { body["org.gallarel.msc3912.with_relations"] = it }
        return executeRequest(globalErrorReceiver) {
            roomAPI.redactEvent(params.txID, params.roomId, params.eventId, body)
        }.eventId
    }
}
