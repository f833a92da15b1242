/*
 * Runs SQLDelight queries that read event annotation summaries and their aggregated reactions,
 * editions, references and poll responses, each class a Query run on the RoomQueries driver. Each
 * class binds its arguments to the ? placeholders and listens on every table its SQL reads, so
 * writes there make observers re-run it. Some classes cast the driver to FrameworkSqliteDriver and
 * bind through a lambda or a separate binder object given the query. Others call executeQuery with
 * a parameter count. The IN queries get their placeholder list from
 * RoomQueries.createQueryArguments sized to the collection, and SelectAnnotationStateInRoomQuery
 * flattens every annotation kind of a room into tagged text rows.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/** Holds the query classes of one .sq file that RoomQueries runs. */
class EventAnnotationsSummaryQueries {

    /**
     * Loads the reactions of several events at once. Rows come ordered by annotation_event_id and
     * then reaction_order, so each event's reactions are contiguous and in order. The mapper
     * yields Any, leaving casting to the caller.
     */
    class SelectReactionsInQuery(
            val queries: RoomQueries,
            val annotation_event_id: Collection<String>,
            mapper: (SqlCursor) -> Any,
    ) : Query<Any>(mapper) {
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("reaction_aggregated_summary", listener = listener)
        }
        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("reaction_aggregated_summary", listener = listener)
        }
        /**
         * The list from createQueryArguments is spliced into the IN clause, so its placeholder
         * count must equal annotation_event_id.size, the number of values bound below.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT reaction_aggregated_summary.id, reaction_aggregated_summary.annotation_event_id, reaction_aggregated_summary.reaction_order, reaction_aggregated_summary.reaction_key, reaction_aggregated_summary.reaction_count, reaction_aggregated_summary.added_by_me, reaction_aggregated_summary.first_timestamp, reaction_aggregated_summary.source_events, reaction_aggregated_summary.source_local_echo FROM reaction_aggregated_summary WHERE annotation_event_id IN ${queries.createQueryArguments(annotation_event_id.size)} ORDER BY annotation_event_id, reaction_order",
                mapper) {
            // Indexes run from 0 to size-1 in the collection's iteration order, one per
            // placeholder.
            annotation_event_id.forEachIndexed { index, annotation_event_id ->
                bindString(index, annotation_event_id)
            }
        }
        override fun toString(): String = "EventAnnotationsSummary.sq:selectReactionsIn"
    }

    /**
     * The single-event form of SelectReactionsInQuery, with rows ordered by reaction_order.
     */
    class SelectReactionsQuery(
            val queries: RoomQueries,
            val annotation_event_id: String,
            mapper: (SqlCursor) -> Any,
    ) : Query<Any>(mapper) {
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("reaction_aggregated_summary", listener = listener)
        }
        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("reaction_aggregated_summary", listener = listener)
        }
        /**
         * The one ? is filled by SelectReactionsQueryBinder, which receives this query.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT reaction_aggregated_summary.id, reaction_aggregated_summary.annotation_event_id, reaction_aggregated_summary.reaction_order, reaction_aggregated_summary.reaction_key, reaction_aggregated_summary.reaction_count, reaction_aggregated_summary.added_by_me, reaction_aggregated_summary.first_timestamp, reaction_aggregated_summary.source_events, reaction_aggregated_summary.source_local_echo FROM reaction_aggregated_summary WHERE annotation_event_id = ? ORDER BY reaction_order",
                mapper, SelectReactionsQueryBinder(this))
        override fun toString(): String = "EventAnnotationsSummary.sq:selectReactions"
    }

    /**
     * Reads the reference summaries of one annotated event. With no ORDER BY, row order is left to
     * SQLite.
     */
    class SelectReferencesQuery<out T : Any>(
            val queries: RoomQueries,
            val annotation_event_id: String?,
            mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("references_aggregated_summary", listener = listener)
        }
        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("references_aggregated_summary", listener = listener)
        }
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT references_aggregated_summary.annotation_event_id, references_aggregated_summary.event_id, references_aggregated_summary.content, references_aggregated_summary.source_events, references_aggregated_summary.source_local_echo FROM references_aggregated_summary WHERE annotation_event_id = ?",
                mapper, SelectReferencesQueryBinder(this))
        override fun toString(): String = "EventAnnotationsSummary.sq:selectReferences"
    }

    /**
     * Reads only event_id and room_id of the annotation summaries for the listed event ids.
     */
    class SelectSummariesInQuery<out T : Any>(
            val queries: RoomQueries,
            val event_id: Collection<String>,
            mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("event_annotations_summary", listener = listener)
        }
        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("event_annotations_summary", listener = listener)
        }
        /**
         * The placeholder count comes from createQueryArguments(event_id.size), and
         * SelectSummariesInQueryBinder fills the placeholders.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT event_annotations_summary.event_id, event_annotations_summary.room_id FROM event_annotations_summary WHERE event_id IN ${queries.createQueryArguments(event_id.size)}",
                mapper, SelectSummariesInQueryBinder(this))
        override fun toString(): String = "EventAnnotationsSummary.sq:selectSummariesIn"
    }

    class SelectSummaryQuery<out T : Any>(
            val queries: RoomQueries,
            val event_id: String,
            mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("event_annotations_summary", listener = listener)
        }
        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("event_annotations_summary", listener = listener)
        }
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT event_annotations_summary.event_id, event_annotations_summary.room_id FROM event_annotations_summary WHERE event_id = ?",
                mapper, SelectSummaryQueryBinder(this))
        override fun toString(): String = "EventAnnotationsSummary.sq:selectSummary"
    }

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
         * Listens on all five tables the UNION ALL reads, so a change to any annotation kind
         * re-runs the query.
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
         * Each of the four branches has its own room id parameter and picks IS for null or =
         * otherwise, so a null id selects summaries without a room_id. Rows are tagged r
         * (reaction), e (edition), f (reference) or p (poll), with fields joined by '|'. For
         * example, reaction key +1 with count 2, added by me, gives 'r|+1|2|1|' followed by
         * source_local_echo. COALESCE keeps a null content, aggregated_content or closed_time from
         * making the whole state NULL, since || with NULL yields NULL. The identifier is null
         * because the text varies.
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
            // Indexes 0 to 3 follow the branch order: reactions, editions, references, polls.
            bindString(0, room_id)
            bindString(1, room_id_)
            bindString(2, room_id__)
            bindString(3, room_id___)
        }

        override fun toString(): String = "EventAnnotationsSummary.sq:selectAnnotationStateInRoom"
    }

    /* Selects the poll response summary of one annotated event. */
    class SelectPollResponseQuery<out T : Any>(
        public val queries: RoomQueries,
        public val annotation_event_id: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            queries.driver.addListener("poll_response_aggregated_summary", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("poll_response_aggregated_summary", listener = listener)
        }

        /**
         * A null annotation_event_id matches no row, because = against NULL is never true.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(null,
                "SELECT poll_response_aggregated_summary.annotation_event_id, poll_response_aggregated_summary.aggregated_content, poll_response_aggregated_summary.closed_time, poll_response_aggregated_summary.nb_options, poll_response_aggregated_summary.source_events, poll_response_aggregated_summary.source_local_echo_events, poll_response_aggregated_summary.encrypted_related_event_ids FROM poll_response_aggregated_summary WHERE annotation_event_id = ?",
                mapper, 1) {
                bindString(0, annotation_event_id)
            }

        override fun toString(): String = "EventAnnotationsSummary.sq:selectPollResponse"
    }

    /* Selects the poll response summaries whose source_events text contains the given value. */
    class SelectPollResponsesBySourceEventLikeQuery<out T : Any>(
        public val queries: RoomQueries,
        public val value: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            queries.driver.addListener("poll_response_aggregated_summary", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("poll_response_aggregated_summary", listener = listener)
        }

        /**
         * '%' || ? || '%' gives a substring match on the source_events text, so % or _ inside
         * value act as wildcards. A null value makes the pattern NULL, which matches nothing.
         * SQLite's LIKE ignores ASCII case by default.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(null,
                """SELECT annotation_event_id, source_events FROM poll_response_aggregated_summary WHERE source_events LIKE ('%' || ? || '%')""",
                mapper, 1) {
                bindString(0, value)
            }

        override fun toString(): String = "EventAnnotationsSummary.sq:selectPollResponsesBySourceEventLike"
    }
}
