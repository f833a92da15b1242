/*
 * Stores a room's timeline chunks in SQL, merges chunks whose event timestamp spans overlap, and
 * also reads and writes local room summary rows. mergeOverlappingRanges drives the merging: it
 * finds an overlapping pair of non-thread chunks, asks pickWinner which one survives, and calls
 * mergeInto. mergeInto uses spanOf to decide which pagination tokens and last-backward or
 * last-forward flags move to the winner, then deletes the loser row. The constructor's second
 * value is shared state: a set becomes unfillableGaps, and a RoomSummarySqlStore is reused by get
 * to load linked summaries.
 */
package org.gallarel.android.sdk.internal.database.sql.store

import org.gallarel.android.sdk.api.session.room.model.LocalRoomCreationState
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.internal.database.model.LocalRoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.Chunk
import org.gallarel.android.sdk.internal.database.sql.ChunkQueries
import org.gallarel.android.sdk.internal.database.sql.LocalRoomSummarySelectByRoomIdQuery
import org.gallarel.android.sdk.internal.database.sql.Local_room_summary
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sql.SelectByRoomQuery
import org.gallarel.android.sdk.internal.database.sql.SelectChunkIdIncludingEventQuery
import org.gallarel.android.sdk.internal.database.sql.SelectChunkTsSpans
import org.gallarel.android.sdk.internal.database.sql.SelectChunkTsSpansQuery
import org.gallarel.android.sdk.internal.database.sql.SelectMaxTsForChunk
import org.gallarel.android.sdk.internal.database.sql.SelectMinTsForChunk
import org.gallarel.android.sdk.internal.database.sql.TimelineEventQueries
import org.gallarel.android.sdk.internal.database.sql.RoomQueries
import org.gallarel.android.sdk.internal.database.sql.Timeline_event
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import java.util.Collections
import java.util.HashSet

/**
 * The private constructor takes either a gap set or a RoomSummarySqlStore as second, and the
 * public constructors choose which, so a store built with a summary store keeps its gaps in
 * ownGaps instead.
 */
class ChunkSqlStore private constructor(
    @JvmField val database: SessionSqlDatabaseImpl,
    private val second: Any,
) {
    /** Gap keys ("<roomId>|<ts>") of history that could not be filled, kept for the session. */
    @Suppress("UNCHECKED_CAST")
    val unfillableGaps: MutableSet<String> get() = second as? MutableSet<String> ?: ownGaps

    /**
     * Used only when second is not a set, that is when the store was built with a
     * RoomSummarySqlStore; it is synchronized like the set the one-argument constructor passes.
     */
    private val ownGaps: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    constructor(database: SessionSqlDatabaseImpl) : this(database, Collections.synchronizedSet(HashSet<String>()))

    constructor(database: SessionSqlDatabaseImpl, roomSummaryStore: RoomSummarySqlStore) : this(database, roomSummaryStore as Any)

    fun findChunkIdIncludingEvent(roomId: String, eventId: String): Long? {
        // Returns null when no chunk holds the event.
        return SelectChunkIdIncludingEventQuery(getQueries(), roomId, eventId) { it.getLong(0)!! }.executeAsOneOrNull()
    }

    fun findMainChunkIdIncludingEvent(roomId: String, eventId: String?): Long? {
        return this.getQueries().selectMainChunkIdIncludingEvent(roomId, eventId).executeAsOneOrNull() as Long?
    }

    fun get(roomId: String): LocalRoomSummaryEntity? {
        // Returns null when the room has no local summary row.
        val localRow = LocalRoomSummarySelectByRoomIdQuery(this.database.localRoomSummaryQueries, roomId,
            { c ->
                Local_room_summary(c.getString(0)!!, c.getString(1), c.getString(2), c.getString(3)!!, c.getString(4))
            }).executeAsOneOrNull() as Local_room_summary? ?: return null
        val builder = LocalRoomSummaryEntity(
            localRow.room_id,
            localRow.room_summary_room_id?.let { roomId2 ->
                (second as? RoomSummarySqlStore ?: RoomSummarySqlStore(database, RoomSummaryPreviewInvalidation())).get(roomId2)
            },
            localRow.replacement_room_id
        )
        // valueOf rejects names not in LocalRoomCreationState, so an unknown stored state throws
        // rather than being copied through.
        builder.stateStr = LocalRoomCreationState.valueOf(localRow.state_str).name
        // Parsing and re-serializing with Moshi rewrites the stored JSON in the adapter's own
        // form; if parsing yields null the field becomes null.
        builder.createRoomParamsStr = localRow.create_room_params_str?.let {
            MoshiProvider.moshi.adapter(CreateRoomParams::class.java).fromJson(it)
        }?.let {
            MoshiProvider.moshi.adapter(CreateRoomParams::class.java).toJson(it)
        }
        return builder
    }

    fun getById(id: Long): Chunk? {
        return getQueries().selectById(id).executeAsOneOrNull() as Chunk?
    }

    fun getByRoom(roomId: String): List<Chunk> {
        return SelectByRoomQuery(getQueries(), roomId, chunkRow).executeAsList()
    }

    /** Reads a chunk row. */
    private val chunkRow = { c: SqlCursor ->
        Chunk(c.getLong(0)!!, c.getString(1)!!, c.getString(2), c.getString(3), c.getLong(4)!!, c.getLong(5)!!, c.getString(6), c.getLong(7)!!)
    }

    fun getQueries(): RoomQueries {
        return database.chunkQueries
    }

    fun insert(
        roomId: String,
        prevToken: String?,
        nextToken: String?,
        isLastBackward: Boolean,
        isLastForward: Boolean,
        rootThreadEventId: String?,
        isRootThread: Boolean
    ): Long {
        // Booleans are stored as 1 or 0, and isRootThread is written to is_last_forward_thread.
        this.getQueries().insert(
            is_last_backward = if (isLastBackward) 1 else 0,
            is_last_forward = if (isLastForward) 1 else 0,
            is_last_forward_thread = if (isRootThread) 1 else 0,
            room_id = roomId,
            prev_token = prevToken,
            next_token = nextToken,
            root_thread_event_id = rootThreadEventId
        )
        // lastInsertRowId gives the id of the most recent insert on this connection, which is the
        // chunk just written above.
        return this.getQueries().lastInsertRowId().executeAsOne() as Long
    }

    fun lastForward(roomId: String): Chunk? {
        return ChunkQueries.SelectLastForwardQuery(getQueries(), roomId, chunkRow).executeAsOneOrNull()
    }

    fun lastForwardThread(roomId: String, rootThreadEventId: String): Chunk? {
        return ChunkQueries.SelectLastForwardThreadQuery(getQueries(), roomId, rootThreadEventId, chunkRow).executeAsOneOrNull()
    }

    /**
     * Does nothing if the ids are equal or either chunk is missing. Spans are read before any
     * event moves, so the choices below compare the two chunks as they were: a loser spanning
     * (100,300) against a winner spanning (200,400) covers below, so the winner takes the loser's
     * prev_token, but it does not cover above, since 300 is not greater than 400.
     */
    fun mergeInto(winnerId: Long, loserId: Long) {
        if (winnerId == loserId) return
        val winner = getById(winnerId) ?: return
        val loser = getById(loserId) ?: return
        val loserPrevToken = loser.prev_token
        val loserSpan = this.spanOf(loserId)
        val winnerSpan = this.spanOf(winnerId)

        // Move the loser's events into the winner. Events whose event_id is
        // already present in the winner are deleted instead.
        @Suppress("UNCHECKED_CAST")
        val loserEvents = database.timelineEventQueries.selectByChunk(loserId).executeAsList() as List<Timeline_event>
        for (ev in loserEvents) {
            val collision = database.timelineEventQueries.selectInChunkByEventId(
                chunk_id = winnerId,
                event_id = ev.event_id
            ).executeAsOneOrNull()
            // An event whose event_id is already in the winner is dropped, so the winner holds
            // each event_id once.
            if (collision != null) {
                database.timelineEventQueries.deleteById(ev.id)
            } else {
                database.timelineEventQueries.updateChunkId(
                    chunk_id = winnerId,
                    id = ev.id
                )
            }
        }

        val loserCoversBelow = loserSpan != null && winnerSpan != null && loserSpan.first < winnerSpan.first
        // The prev token is also taken when the winner had no events, as long as the loser has one
        // to give.
        if (loserCoversBelow || winnerSpan == null && loserPrevToken != null) {
            updatePrevToken(winnerId, loserPrevToken)
        }

        val loserWasLastBackward = loser.is_last_backward != 0L
        // The last-backward flag moves only together with the lower end of history, and the
        // winner's existing flag is never cleared here.
        if (loserWasLastBackward && (loserCoversBelow || winnerSpan == null)) {
            this.setLastBackward(winnerId, true)
        }

        val loserCoversAbove = loserSpan != null && winnerSpan != null && loserSpan.second > winnerSpan.second
        val moveFwdPointer = (winnerSpan == null || loserCoversAbove)
        val loserWasLastForward = loser.is_last_forward != 0L
        // A winner already marked last-forward keeps its own next token and flag; otherwise the
        // loser's next_token is copied, even when it is null.
        if (moveFwdPointer && winner.is_last_forward == 0L) {
            val nextToken = loser.next_token
            getQueries().updateNextToken(winnerId, nextToken)
            if (loserWasLastForward) {
                getQueries().updateLastForward(1, winnerId)
            }
        }

        // Drop the loser.
        getQueries().deleteById(loserId)
    }

    fun mergeKeepingLarger(chunkA: Long, chunkB: Long): Long {
        // If either chunk is missing, the other id is returned and nothing is merged.
        val a = getById(chunkA) ?: return chunkB
        val b = getById(chunkB) ?: return chunkA
        val (winner, loser) = pickWinner(a, b)
        mergeInto(winner.id, loser.id)
        return winner.id
    }

    /**
     * Merges one overlapping pair at a time and rereads chunks and spans after each merge, because
     * a merge changes the winner's span. Returns how many merges ran and adds each winner id to
     * touchedOut.
     */
    fun mergeOverlappingRanges(roomId: String, touchedOut: LinkedHashSet<Long>? = null): Int {
        var totalMerged = 0
        // Bounded by the initial chunk count so the loop always ends.
        var safety = getByRoom(roomId).size
        while (true) {
            // Thread chunks, those with a root_thread_event_id, are never merged here.
            val mergeablesMap = getByRoom(roomId).filter { it.root_thread_event_id == null }

            val spansMap = SelectChunkTsSpansQuery(getQueries(), roomId, { c -> SelectChunkTsSpans(c.getLong(0)!!, c.getLong(1), c.getLong(2)) }).executeAsList().mapNotNull { row ->
                row as SelectChunkTsSpans
                // A chunk with no min or max timestamp has no span and is left out of the pairing.
                val minTs = row.min_ts?.toLong() ?: return@mapNotNull null
                val maxTs = row.max_ts?.toLong() ?: return@mapNotNull null
                row.chunk_id to Pair(minTs, maxTs)
            }.toMap()

            var foundPair: Pair<Chunk, Chunk>? = null
            outer@ for (a in mergeablesMap) {
                for (b in mergeablesMap) {
                    // Each unordered pair is tested once, with the smaller id as a.
                    if (a === b || b.id <= a.id) continue
                    val spanA = spansMap[a.id] ?: continue
                    val spanB = spansMap[b.id] ?: continue
                    val aMinTS = spanA.first
                    val aMaxTS = spanA.second
                    val bMinTS = spanB.first
                    val bMaxTS = spanB.second
                    // The comparison is strict, so spans that only touch, such as (100,200) and
                    // (200,300), do not overlap, because 200 < 200 is false.
                    val overlap = aMinTS < bMaxTS && bMinTS < aMaxTS
                    if (overlap) {
                        foundPair = a to b
                        break@outer
                    }
                }
            }
            val winner: Long
            val loser: Long
            if (foundPair == null) {
                return totalMerged
            } else {
                val pickResult = pickWinner(foundPair.first, foundPair.second)
                winner = pickResult.first.id
                loser = pickResult.second.id
            }
            mergeInto(winner, loser)
            totalMerged++
            if (touchedOut != null) touchedOut.add(winner)
            // With n chunks at the start, at most n+1 merges run before this returns.
            safety--
            if (safety < 0) return totalMerged
        }
    }

    /**
     * Returns (winner, loser). A last-forward chunk wins, with a checked first; otherwise the
     * chunk with more events wins, and ties go to a.
     */
    fun pickWinner(a: Chunk, b: Chunk): Pair<Chunk, Chunk> {
        if (a.is_last_forward != 0L) return a to b
        if (b.is_last_forward != 0L) return b to a
        val eventsCountA = database.timelineEventQueries.countByChunk(a.id).executeAsOne()
        val eventsCountB = database.timelineEventQueries.countByChunk(b.id).executeAsOne()
        return if (eventsCountA >= eventsCountB) a to b else b to a
    }

    fun setLastBackward(id: Long, value: Boolean) {
        this.getQueries().updateLastBackward(
            isLastBackward = if (value) 1 else 0,
            id = id
        )
    }

    /**
     * Gives the oldest and newest event timestamps of the chunk, or null when either query yields
     * no value; mergeInto treats a null span as a chunk without events.
     */
    fun spanOf(chunkId: Long): Pair<Long, Long>? {
        val queries = this.database.timelineEventQueries
        var minTS = (TimelineEventQueries.SelectMinTsForChunkQuery(queries, chunkId) { SelectMinTsForChunk(it.getLong(0)) }
            .executeAsOneOrNull() as SelectMinTsForChunk?)?.ts ?: return null
        val maxTS = (TimelineEventQueries.SelectMaxTsForChunkQuery(queries, chunkId) { SelectMaxTsForChunk(it.getLong(0)) }
            .executeAsOneOrNull() as SelectMaxTsForChunk?)?.ts ?: return null
        return minTS to maxTS
    }

    fun updatePrevToken(id: Long, prevToken: String?) {
        this.getQueries().updatePrevToken(
            id = id,
            prevToken = prevToken
        )
    }

    /**
     * Writes the same checked state name and re-serialized JSON form that get reads back; an
     * unknown stateStr throws while the arguments are built, before anything is written.
     */
    fun upsert(roomEntity: LocalRoomSummaryEntity) {
        // Positional: the one upsert of this shape writes local_room_summary for these queries.
        this.database.localRoomSummaryQueries.upsert(
            roomEntity.roomId,
            roomEntity.roomSummaryEntity?.roomId,
            roomEntity.replacementRoomId,
            LocalRoomCreationState.valueOf(roomEntity.stateStr).name,
            roomEntity.createRoomParamsStr?.let {
                MoshiProvider.moshi.adapter(CreateRoomParams::class.java).fromJson(it)
            }?.let {
                MoshiProvider.moshi.adapter(CreateRoomParams::class.java).toJson(it)
            }
        )

    }
}
