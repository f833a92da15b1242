package org.gallarel.android.sdk.internal.database.sql.store

import app.cash.sqldelight.db.QueryResult
import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.room.model.PollResponseAggregatedSummary
import org.gallarel.android.sdk.api.session.room.model.PollSummaryContent
import org.gallarel.android.sdk.api.session.room.model.ReferencesAggregatedSummary
import org.gallarel.android.sdk.api.session.room.model.VoteInfo
import org.gallarel.android.sdk.api.session.room.model.VoteSummary
import org.gallarel.android.sdk.internal.database.model.EditAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.model.EditionOfEventEntity
import org.gallarel.android.sdk.internal.database.model.EventAnnotationsSummaryEntity
import org.gallarel.android.sdk.internal.database.model.ReactionAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.EventAnnotationsSummaryQueries
import org.gallarel.android.sdk.internal.database.sql.RoomQueries
import org.gallarel.android.sdk.internal.database.sql.SelectEditionsQuery
import org.gallarel.android.sdk.internal.database.sql.driver
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.di.MoshiProvider

/** What relates to events: their annotation summaries with reactions and editions, references and poll answers. */
class EventAnnotationsSummarySqlStore(@JvmField val database: SessionSqlDatabaseImpl) {
    val queries: RoomQueries get() = database.eventAnnotationsSummaryQueries

    /** The event's summary with its reactions and edits, or null when it has no summary row. */
    fun get(eventId: String): EventAnnotationsSummaryEntity? {
        val summary = EventAnnotationsSummaryQueries.SelectSummaryQuery(queries, eventId) { c ->
            EventAnnotationsSummaryEntity(c.getString(0)!!, c.getString(1))
        }.executeAsOneOrNull() ?: return null
        EventAnnotationsSummaryQueries.SelectReactionsQuery(queries, eventId) { c ->
            ReactionAggregatedSummaryEntity(c.getString(3)!!, c.getLong(4)!!.toInt(), c.getLong(5)!! != 0L, c.getLong(6)!!,
                    RoomSqlStore.splitColumn(c.getString(7).orEmpty()), RoomSqlStore.splitColumn(c.getString(8).orEmpty()))
        }.executeAsList().forEach { summary.reactionsSummary.add(it as ReactionAggregatedSummaryEntity) }
        val editions = SelectEditionsQuery(queries, eventId) { c ->
            EditionOfEventEntity(c.getString(3)!!, c.getLong(4)!!, c.getLong(5)!! != 0L)
        }.executeAsList()
        if (editions.isNotEmpty()) summary.editSummary = EditAggregatedSummaryEntity(editions.toMutableList())
        return summary
    }

    /** Creates the event's summary row when it has none, in the given room. */
    fun upsertSummary(eventId: String, roomId: String?) {
        queries.upsertSummary(eventId, roomId)
    }

    /** Writes the event's edits as [editSummary] lists them, in that order. */
    fun replaceEditions(eventId: String, editSummary: EditAggregatedSummaryEntity) {
        queries.deleteEditions(eventId)
        editSummary.rules.forEachIndexed { order, edition ->
            queries.insertEdition(order.toLong(), edition.timestamp, RoomSqlStore.toLong(edition.isLocalEcho), eventId, edition.eventId)
        }
    }

    /** Writes the event's reactions as listed, in that order. */
    fun replaceReactions(eventId: String, reactions: List<ReactionAggregatedSummaryEntity>) {
        queries.deleteReactions(eventId)
        reactions.forEachIndexed { order, reaction ->
            queries.insertReaction(order.toLong(), eventId, reaction.key, RoomSqlStore.joinToColumn(reaction.sourceEvents),
                    reaction.count.toLong(), RoomSqlStore.toLong(reaction.addedByMe), RoomSqlStore.joinToColumn(reaction.sourceLocalEcho),
                    reaction.firstTimestamp)
        }
    }

    /** The events whose reactions list [eventId] among their reaction events. */
    fun reactionTargetsOf(eventId: String): List<String> = queries.driver.executeQuery(null,
            "SELECT annotation_event_id, source_events FROM reaction_aggregated_summary WHERE source_events LIKE ('%' || ? || '%')",
            { c ->
                QueryResult.Value(buildList<String> {
                    while (c.next().value) if (eventId in RoomSqlStore.splitColumn(c.getString(1).orEmpty())) add(c.getString(0)!!)
                }.distinct())
            }, 1) { bindString(0, eventId) }.value

    /** The references to [eventId]: the newest one's content and the referring events. */
    fun getReferences(eventId: String): ReferencesAggregatedSummary? =
            EventAnnotationsSummaryQueries.SelectReferencesQuery(queries, eventId) { c ->
                ReferencesAggregatedSummary(c.getString(2)?.let { mapAdapter.fromJson(it) }, RoomSqlStore.splitColumn(c.getString(3).orEmpty()),
                        RoomSqlStore.splitColumn(c.getString(4).orEmpty()))
            }.executeAsOneOrNull()

    /** Adds [eventId] to the references of [targetEventId], with its content as the newest; a remote echo replaces its local echo. */
    fun addReference(targetEventId: String, eventId: String, content: Map<String, Any>?, isLocalEcho: Boolean, transactionId: String?) {
        val references = getReferences(targetEventId)
        val sources = references?.sourceEvents.orEmpty().filterIsInstance<String>().toMutableList()
        val echoes = references?.localEchos.orEmpty().filterIsInstance<String>().toMutableList()
        if (eventId in sources || eventId in echoes) return
        if (isLocalEcho) echoes.add(eventId) else sources.add(eventId).also { echoes.remove(transactionId) }
        queries.upsertReferences(targetEventId, eventId, content?.let { mapAdapter.toJson(it) }, RoomSqlStore.joinToColumn(sources),
                RoomSqlStore.joinToColumn(echoes))
    }

    /** The answers to the poll [eventId] starts, counted from each voter's vote kept. */
    fun getPollResponse(eventId: String): PollResponseAggregatedSummary? =
            EventAnnotationsSummaryQueries.SelectPollResponseQuery(queries, eventId) { c ->
                val stored = c.getString(1)?.let { mapAdapter.fromJson(it) }.orEmpty()
                val votes = (stored["votes"] as? List<*>).orEmpty().map { it as Map<*, *> }
                        .map { VoteInfo(it["userId"] as String, it["option"] as String, (it["voteTimestamp"] as Number).toLong()) }
                val totals = votes.groupingBy { it.option }.eachCount()
                PollResponseAggregatedSummary(
                        PollSummaryContent(stored["myVote"] as? String, votes, totals.mapValues { VoteSummary(it.value, it.value.toDouble() / votes.size) },
                                votes.size, totals.values.maxOrNull() ?: 0),
                        c.getLong(2), c.getLong(3)!!.toInt(), RoomSqlStore.splitColumn(c.getString(4).orEmpty()),
                        RoomSqlStore.splitColumn(c.getString(5).orEmpty()))
            }.executeAsOneOrNull()

    /** Writes the poll's answers: the votes and the user's own, when it closed and the events counted. */
    fun upsertPollResponse(eventId: String, summary: PollResponseAggregatedSummary) {
        val votes = summary.aggregatedContent?.votes.orEmpty().map { mapOf("userId" to it.userId, "option" to it.option, "voteTimestamp" to it.voteTimestamp) }
        val content = mapOf("votes" to votes) + listOfNotNull(summary.aggregatedContent?.myVote?.let { "myVote" to it })
        queries.upsertPollResponse(eventId, mapAdapter.toJson(content), summary.closedTime, summary.nbOptions.toLong(),
                RoomSqlStore.joinToColumn(summary.sourceEvents), RoomSqlStore.joinToColumn(summary.localEchos), "")
    }

    private companion object {
        val mapAdapter = MoshiProvider.providesMoshi().adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    }
}
