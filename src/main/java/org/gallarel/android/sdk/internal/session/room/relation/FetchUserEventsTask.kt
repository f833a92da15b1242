package org.gallarel.android.sdk.internal.session.room.relation

import org.gallarel.android.sdk.api.session.room.model.relation.MassRedactionRange
import org.gallarel.android.sdk.internal.task.Task

/** One page of what a user sent in a room, for redacting it all at once. */
internal interface FetchUserEventsTask : Task<FetchUserEventsTask.Params, FetchUserEventsTask.Result> {
    data class Params(
            val roomId: String,
            val senderId: String,
            /** The token to go on from; null for the first page. */
            val from: String? = null,
            val range: MassRedactionRange = MassRedactionRange.ALL,
            /** Set to page forwards from this token, towards the end of [range]. */
            val anchorToken: String? = null,
            /** Backward paging stops at this timestamp. */
            val floorTs: Long? = null
    )

    data class Result(
            /** The user's events of this page that a redaction would remove. */
            val eventIdsToRedact: List<String>,
            /** The events that the redactions of this page remove. */
            val redactionTargetIds: List<String>,
            /** The token of the next page, null at the end. */
            val nextToken: String?,
            /** The user's events of this page already redacted. */
            val redactedEventIds: List<String>
    )
}
