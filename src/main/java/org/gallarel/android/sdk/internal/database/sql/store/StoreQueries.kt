/*
 * Extension functions on RoomQueries that build SQLDelight queries for the stores, each pairing a
 * generated query class with a mapper from SqlCursor to a row type. Every mapper reads columns by
 * position, so the column order of each select must match the indices used here. The three member
 * summary selects share one mapper, memberRow. A returned Query is only a description: its SQL
 * runs when the caller executes it.
 */
@file:JvmName("StoreQueries")

package org.gallarel.android.sdk.internal.database.sql.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sql.DraftQueries
import org.gallarel.android.sdk.internal.database.sql.LiveLocationShareAggregatedSummaryQueries
import org.gallarel.android.sdk.internal.database.sql.Live_location_share_aggregated_summary
import org.gallarel.android.sdk.internal.database.sql.`PollHistoryStatusQueries$SelectByRoomQuery`
import org.gallarel.android.sdk.internal.database.sql.Poll_history_status
import org.gallarel.android.sdk.internal.database.sql.RoomMemberSummaryQueriesSelectByRoomAndMembershipQuery
import org.gallarel.android.sdk.internal.database.sql.RoomMemberSummaryQueriesSelectByRoomAndUserQuery
import org.gallarel.android.sdk.internal.database.sql.RoomMemberSummaryQueriesSelectByRoomQuery
import org.gallarel.android.sdk.internal.database.sql.RoomQueries
import org.gallarel.android.sdk.internal.database.sql.Room_member_summary
import org.gallarel.android.sdk.internal.database.sql.SelectAllMapper
import org.gallarel.android.sdk.internal.database.sql.SelectAllRowFactory
import org.gallarel.android.sdk.internal.database.sql.SelectByPushKeyQuery
import org.gallarel.android.sdk.internal.database.sql.SelectByRoomIdCursorMapper
import org.gallarel.android.sdk.internal.database.sql.SelectByRoomIdQuery
import org.gallarel.android.sdk.internal.database.sql.SelectByRoomIdRoomMapper
import org.gallarel.android.sdk.internal.database.sql.driver
import org.gallarel.android.sdk.internal.database.sql.Event
import org.gallarel.android.sdk.internal.database.sql.SelectByTypesAndSendersCursorMapper
import org.gallarel.android.sdk.internal.database.sql.SelectByTypesAndSendersEventFactory
import org.gallarel.android.sdk.internal.database.sql.SelectByTypesAndSendersQuery

// The selects the stores call that RoomQueries does not hold as members, built on its query
// classes. As in RoomQueries, the classId of the queries picks the table.

/** Rows of one room: 4 drafts, 14 the poll history status, 21 member summaries. */
fun RoomQueries.selectByRoom(room_id: String): Query<Any> = when (classId) {
    // For classId 4 the query comes from a new DraftQueries on the shared driver, not from this
    // RoomQueries object.
    4 -> DraftQueries(driver).selectByRoom(room_id)
    // Columns 0 and 5 are read with !!, so a NULL in either throws NullPointerException when the
    // row is mapped. Columns 1 to 4 may be null.
    14 -> `PollHistoryStatusQueries$SelectByRoomQuery`(this, room_id) { c ->
        Poll_history_status(c.getString(0)!!, c.getLong(1), c.getLong(2), c.getString(3), c.getString(4), c.getLong(5)!!)
    }
    else -> RoomMemberSummaryQueriesSelectByRoomQuery(this, room_id, ::memberRow)
}

/**
 * Members of the room whose membership is one of the strings in membership_str, each row mapped by
 * memberRow.
 */
fun RoomQueries.selectByRoomAndMembership(room_id: String, membership_str: ArrayList<String>): Query<Room_member_summary> =
        RoomMemberSummaryQueriesSelectByRoomAndMembershipQuery(this, room_id, membership_str, ::memberRow)

/**
 * The member summary of one user in one room, mapped by memberRow like the other member selects.
 */
fun RoomQueries.selectByRoomAndUser(room_id: String, user_id: String): Query<Room_member_summary> =
        RoomMemberSummaryQueriesSelectByRoomAndUserQuery(this, room_id, user_id, ::memberRow)

/**
 * Maps a member summary row by position. Columns 0, 1, 2, 6 and 7 must be non-null, or !! throws
 * while mapping. Column 6 is read as a long and the other columns as strings. For example, a row
 * with NULL in column 7 fails here rather than in the caller.
 */
private fun memberRow(c: SqlCursor) = Room_member_summary(c.getString(0)!!, c.getString(1)!!, c.getString(2)!!,
        c.getString(3), c.getString(4), c.getString(5), c.getLong(6)!!, c.getString(7)!!, c.getString(8),
        c.getString(9), c.getString(10))

/** The room row of a room id. */
fun RoomQueries.selectByRoomId(room_id: String): Query<Any> =
        SelectByRoomIdQuery(this, room_id, SelectByRoomIdCursorMapper(SelectByRoomIdRoomMapper))

/**
 * Rows matching one push key, mapped through the same mapper pair that the select-all rows use.
 */
fun RoomQueries.selectByPushKey(push_key: String): Query<Any> =
        SelectByPushKeyQuery(this, push_key, SelectAllMapper(SelectAllRowFactory))

/** The live location shares of a room that are still running. */
fun RoomQueries.selectRunningSharesByRoom(room_id: String): Query<Live_location_share_aggregated_summary> =
        LiveLocationShareAggregatedSummaryQueries.SelectRunningByRoomQuery(this, room_id) { c ->
            Live_location_share_aggregated_summary(c.getString(0)!!, c.getString(1)!!, c.getString(2)!!, c.getString(3)!!,
                    c.getLong(4), c.getLong(5), c.getLong(6), c.getString(7))
        }

/** The events of these types sent by these users, one row per event. */
fun RoomQueries.selectByTypesAndSenders(sender: List<String>, type: List<String>): Query<Event> =
        SelectByTypesAndSendersQuery(this, type, ArrayList(sender)) { SelectByTypesAndSendersCursorMapper(SelectByTypesAndSendersEventFactory)(it) as Event }
