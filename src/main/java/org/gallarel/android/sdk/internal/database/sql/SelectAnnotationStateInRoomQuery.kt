package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/* Selects, for every annotation summary of a room, its reactions, editions, references
   and poll state as one encoded string per row, keyed by event_id. */
class SelectAnnotationStateInRoomQuery<out T : Any>(
    public val queries: RoomQueries,
    public val room_id: String?,
    public val room_id_: String?,
    public val room_id__: String?,
    public val room_id___: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    /**
     * Registers on all five tables the query reads, so a write to any of them re-runs it.
     * removeListener must name the same tables.
     */
    override fun addListener(listener: Listener) {
        queries.driver.addListener("event_annotations_summary", "reaction_aggregated_summary", "edition_of_event",
            "references_aggregated_summary", "poll_response_aggregated_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("event_annotations_summary", "reaction_aggregated_summary", "edition_of_event",
            "references_aggregated_summary", "poll_response_aggregated_summary", listener = listener)
    }

    /**
     * Each branch tags its rows with a one-letter prefix and joins fields with '|'. In SQL,
     * concatenating NULL gives NULL, so nullable columns pass through COALESCE; a NULL closed_time
     * becomes "0". "IS" is used for a null room_id because "= NULL" never matches.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(null,
            """
      |SELECT s.event_id AS event_id,
      |       'r|' || r.reaction_key || '|' || CAST(r.reaction_count AS TEXT) || '|' || CAST(r.added_by_me AS TEXT) || '|' || r.source_local_echo AS state
      |FROM event_annotations_summary s JOIN reaction_aggregated_summary r ON r.annotation_event_id = s.event_id
      |WHERE s.room_id ${if (room_id == null) "IS" else "="} ?
      |UNION ALL
      |SELECT s.event_id,
      |       'e|' || d.event_id || '|' || CAST(d.timestamp AS TEXT) || '|' || CAST(d.is_local_echo AS TEXT)
      |FROM event_annotations_summary s JOIN edition_of_event d ON d.annotation_event_id = s.event_id
      |WHERE s.room_id ${if (room_id_ == null) "IS" else "="} ?
      |UNION ALL
      |SELECT s.event_id,
      |       'f|' || f.event_id || '|' || f.source_local_echo || '|' || COALESCE(f.content, '')
      |FROM event_annotations_summary s JOIN references_aggregated_summary f ON f.annotation_event_id = s.event_id
      |WHERE s.room_id ${if (room_id__ == null) "IS" else "="} ?
      |UNION ALL
      |SELECT s.event_id,
      |       'p|' || COALESCE(p.aggregated_content, '') || '|' || CAST(COALESCE(p.closed_time, 0) AS TEXT) || '|' || p.source_local_echo_events
      |FROM event_annotations_summary s JOIN poll_response_aggregated_summary p ON p.annotation_event_id = s.event_id
      |WHERE s.room_id ${if (room_id___ == null) "IS" else "="} ?
          """.trimMargin(), mapper, 4) {
        // The indexes follow the four placeholders in branch order: reactions, editions,
        // references, then polls. Each branch has its own room_id parameter.
        bindString(0, room_id)
        bindString(1, room_id_)
        bindString(2, room_id__)
        bindString(3, room_id___)
    }

    /**
     * Names the query by its source file and label.
     */
    override fun toString(): String = "EventAnnotationsSummary.sq:selectAnnotationStateInRoom"
}
