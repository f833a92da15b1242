/*
 * Gives a Session a flow view: room summaries and user account data come from the session's room
 * and account data services as Kotlin flows, and the single-type query narrows the set query's
 * list to one optional event.
 */
package org.gallarel.android.sdk.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.api.util.toOptional

/** The session's data as flows that emit again on each change. */
class FlowSession(private val session: Session) {

    /**
     * The sort order defaults to NONE and is handed to the room service unchanged.
     */
    fun liveRoomSummaries(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder = RoomSortOrder.NONE): Flow<List<RoomSummary>> =
            session.roomService().getRoomSummariesFlow(queryParams, sortOrder)

    /** The user's account data of these types; an empty set takes every type. */
    fun liveUserAccountData(types: Set<String>): Flow<List<UserAccountDataEvent>> =
            session.accountDataService().getUserAccountDataEventsFlow(types)

    /**
     * Emits an empty Optional while no event of this type exists, and the first list item if the
     * list ever holds several.
     */
    fun liveUserAccountData(type: String): Flow<Optional<UserAccountDataEvent>> =
            liveUserAccountData(setOf(type)).map { it.firstOrNull().toOptional() }
}

fun Session.flow(): FlowSession = FlowSession(this)
