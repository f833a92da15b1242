/*
 * Keeps a room or thread timeline as a list of loaded chunk ids, a per-chunk cache of mapped
 * events and the last built snapshot. start launches the seeding and the watchers in a
 * SupervisorJob scope, each through guarded, so one failure does not stop the others. loadMore
 * pages under paginateMutex, then drops the paged chunk's cache and rebuilds. rebuildSnapshot,
 * under rebuildMutex, merges cached chunks with sending echoes, filters ignored senders, numbers
 * the events and publishes only on change.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import app.cash.sqldelight.coroutines.asFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import org.gallarel.android.sdk.api.util.MatrixPerf
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper
import org.gallarel.android.sdk.internal.session.room.relation.threads.DefaultFetchThreadTimelineTask
import org.gallarel.android.sdk.internal.database.sql.TimelineEventQueries
import org.gallarel.android.sdk.internal.database.sql.TimelineEventQueriesSelectByChunk1
import org.gallarel.android.sdk.internal.database.sql.TimelineEventQueriesSelectByChunk2
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import timber.log.Timber
import org.gallarel.android.sdk.internal.session.room.timeline.restartWithEventId as restartStreamsAt
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A room's timeline over the session database: a window of loaded chunks, seeded at the live end or at
 * an event, paged either way through /messages, rebuilt whenever its chunk's rows, the sending echoes,
 * receipts, annotations, ignored users or decryptions change.
 */
class SqlTimeline internal constructor(
        val roomId: String,
        val initialEventId: String?,
        val settings: TimelineSettings,
        val database: SessionSqlDatabaseImpl,
        val sessionDispatcher: CoroutineDispatcher,
        val stores: SessionStores,
        val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val paginationTask: DefaultPaginationTask,
        private val fetchTokenAndPaginateTask: DefaultFetchTokenAndPaginateTask,
        private val fetchThreadTimelineTask: DefaultFetchThreadTimelineTask,
        internal val fetchRoomStartTask: FetchRoomStartTask,
        private val getContextOfEventTask: DefaultGetContextOfEventTask,
        private val timelineEventMapper: TimelineEventMapper,
        internal val redactionSignal: TimelineRedactionSignal,
        internal val decryptionSignal: TimelineDecryptionSignal,
        private val eventDecryptor: TimelineEventDecryptor?,
        private val onDispose: () -> Unit,
        private val loadMembers: suspend () -> Unit,
) : Timeline {
    /** Reads the rows the snapshot is built from, and follows their changes. */
    class SnapshotLoader(val database: SessionSqlDatabaseImpl, val dispatcher: CoroutineDispatcher) {
        /**
         * asFlow emits each time SQLDelight reports a change to the tables behind selectByChunk,
         * so a collector is woken by writes to those tables.
         */
        fun chunkChangesFlow(chunkId: Long) = database.timelineEventQueries.selectByChunk(chunkId).asFlow()
    }

    /**
     * A fresh random id for each instance, so two timelines of one room differ.
     */
    override val timelineID: String = UUID.randomUUID().toString()
    private val scope = CoroutineScope(SupervisorJob() + sessionDispatcher)
    /**
     * rebuildMutex lets one rebuild run at a time, so builtEvents and the shown ids come from one
     * pass. paginateMutex lets one page request run at a time, across both directions.
     */
    private val rebuildMutex = Mutex()
    private val paginateMutex = Mutex()
    private var seedJob: Job? = null
    private val states = ConcurrentHashMap<Timeline.Direction, Timeline.PaginationState>()

    val listeners = CopyOnWriteArrayList<Timeline.Listener>()
    internal val snapshotLoader = SnapshotLoader(database, sessionDispatcher)
    @Volatile var builtEvents: List<TimelineEvent> = emptyList()
    /**
     * Ordered from the newest chunk to the oldest: loadMore pages backwards into the last id and
     * forwards into the first, and isLive checks the first.
     */
    internal val loadedChunkIds = CopyOnWriteArrayList<Long>()
    /**
     * Holds mapped events per chunk id. Dropping an entry forces a reload, e.g. loadMore drops the
     * paged chunk and seedFrom drops all.
     */
    internal val chunkSnapshotCache = ConcurrentHashMap<Long, List<TimelineEvent>>()
    /**
     * rebuildSnapshot sets this with compareAndSet, so only one caller launches a reseed while the
     * flag stays set.
     */
    internal val reseeding = AtomicBoolean(false)
    /**
     * CONFLATED keeps at most one pending signal, so many decryptions between two reads wake a
     * reader once.
     */
    internal val decryptedSignal = Channel<Unit>(Channel.CONFLATED)
    @Volatile internal var threadRootId: String? = settings.rootThreadEventId
    @Volatile internal var pendingShowEventId: String? = initialEventId
    @Volatile internal var oldestShownEventId: String? = null
    @Volatile internal var newestShownEventId: String? = null
    /**
     * True when started without an event to show; only then does rebuildSnapshot follow a newer
     * live chunk.
     */
    @Volatile internal var viewAtLiveEdge = initialEventId == null
    @Volatile internal var needsJumpPageRefresh = false
    @Volatile internal var rangesBeforeJump: Set<Long>? = null
    internal val jumpedStartEventIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @Volatile internal var seenRedactionStamp = 0L

    /**
     * With no loaded chunk, or one missing from the store, the timeline counts as live. Otherwise
     * the first, newest, loaded chunk decides by either its room or its thread last-forward flag.
     */
    override val isLive: Boolean
        get() = loadedChunkIds.firstOrNull()?.let { stores.chunk.getById(it) }?.let { it.is_last_forward != 0L || it.is_last_forward_thread != 0L } ?: true

    fun isThreadTimeline() = threadRootId != null

    internal fun initialWindowCount() = settings.initialSize

    override fun addListener(listener: Timeline.Listener): Boolean {
        val added = listeners.add(listener)
        // The listener is told on the scope, not on the calling thread, so it may hear the state
        // after addListener returns.
        scope.launch { notifyListener(listener) }
        return added
    }

    override fun removeListener(listener: Timeline.Listener) = listeners.remove(listener)

    override fun removeAllListeners() = listeners.clear()

    /**
     * Each job starts on its own through guarded, so seeding, the follow-ups and the watchers run
     * concurrently. Members are loaded only for a room timeline, not for a thread.
     */
    override fun start(rootThreadEventId: String?) {
        if (rootThreadEventId != null) threadRootId = rootThreadEventId
        guarded { if (initialEventId != null) restartAt(initialEventId) else startSeed() }
        guarded { seedFromSending() }
        guarded { seedFromReceipts() }
        guarded { seedFromAnnotations() }
        guarded { seedFromIgnoredUsers() }
        guarded { RoomSignalWatcher(this).run() }
        guarded { DecryptedSignalWatcher(this).run() }
        eventDecryptor?.let { guarded { it.retryWhenRoomKeysCome() } }
        guarded { ProfileOverrideWatcher(this).run() }
        if (!isThreadTimeline()) guarded { RoomMembersLoader(this).run() }
    }

    /** Runs [block] in the timeline's scope; a failure is logged and told to the listeners. */
    private fun guarded(block: suspend () -> Unit) = scope.launch {
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown, so cancelling the scope stops the job instead of being
            // reported as a failure.
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "SqlTimeline $roomId")
            // runCatching keeps a throwing listener from stopping the other listeners or the job.
            listeners.forEach { runCatching { it.onTimelineFailure(e) } }
        }
    }

    private val disposed = java.util.concurrent.atomic.AtomicBoolean()

    override fun dispose() {
        // compareAndSet makes any later dispose a no-op.
        if (!disposed.compareAndSet(false, true)) return
        onDispose()
        // The scope is cancelled before the cleanups, which then run with runBlocking on the
        // caller's thread.
        scope.cancel()
        threadRootId?.let { root -> runBlocking { disposeThreadChunk(root) } }
        jumpedStartEventIds.takeIf { it.isNotEmpty() }?.let { anchors ->
            runBlocking { dropJumpedStartRanges(anchors.toList(), rangesBeforeJump.orEmpty()) }
        }
    }

    override fun restartWithEventId(eventId: String?) {
        guarded { restartAt(eventId) }
    }

    /** Restarts at [eventId], fetched with the events around it (/context) when no local chunk holds it. */
    private suspend fun restartAt(eventId: String?) {
        // An event held by no local chunk is first fetched with settings.initialSize events of
        // context; a null id skips the fetch.
        if (eventId != null && chunkForEvent(eventId) == null) {
            getContextOfEventTask.execute(DefaultGetContextOfEventTask.Params(roomId, eventId, settings.initialSize))
        }
        restartStreamsAt(eventId)
    }

    override fun hasMoreToLoad(direction: Timeline.Direction) = getPaginationState(direction).hasMoreBackward

    override fun paginate(direction: Timeline.Direction, count: Int) {
        guarded { loadMore(count, direction) }
    }

    /**
     * Returns builtEvents as it stands once the page call has returned.
     */
    override suspend fun awaitPaginate(direction: Timeline.Direction, count: Int): List<TimelineEvent> {
        awaitPaginate(count, direction)
        return builtEvents
    }

    /**
     * indexOfFirst gives -1 when the id is absent, which becomes null; e.g. the newest shown event
     * gives 0.
     */
    override fun getIndexOfEvent(eventId: String?): Int? = builtEvents.indexOfFirst { it.eventId == eventId }.takeIf { it >= 0 }

    override fun getPaginationState(direction: Timeline.Direction) = states[direction] ?: Timeline.PaginationState()

    override fun getTimelineEventWithId(eventId: String?): TimelineEvent? = builtEvents.firstOrNull { it.eventId == eventId }

    private fun updateState(direction: Timeline.Direction, update: (Timeline.PaginationState) -> Timeline.PaginationState) {
        // Each update starts from the stored state or a default, e.g. LoadingPaginationStateUpdate
        // on a fresh direction gives a default state with isLoading true.
        val state = update(getPaginationState(direction))
        states[direction] = state
        notifyStateUpdated(direction, state)
    }

    /** The chunk to seed from: the one holding the event to show, else the live chunk of the thread or the room. */
    internal fun resolveSeedChunkId(): Long? {
        // An initial event held by a local chunk wins, even in a thread; otherwise a missing live
        // chunk gives null.
        initialEventId?.let { chunkForEvent(it) }?.let { return it }
        val root = threadRootId
        return if (root != null) stores.chunk.lastForwardThread(roomId, root)?.id else stores.chunk.lastForward(roomId)?.id
    }

    internal fun chunkForEvent(eventId: String): Long? =
            if (isThreadTimeline()) stores.chunk.findChunkIdIncludingEvent(roomId, eventId)
            else stores.chunk.findMainChunkIdIncludingEvent(roomId, eventId)

    /** A room opened before its first sync stored a chunk: seed from the live chunk once it is there. */
    internal suspend fun awaitLateSeed() {
        // Returns without any change while the room still has no live chunk.
        val live = stores.chunk.lastForward(roomId)?.id ?: return
        seedFrom(live)
        rebuildSnapshot()
    }

    internal suspend fun recreateThreadChunk(rootId: String): Long =
            database.awaitDbTransaction(sessionDispatcher, RecreateThreadChunkTransaction(this, rootId))

    /**
     * Clears both the ids and the cache, so the next rebuild maps the chunk again. A null id
     * leaves nothing loaded and no collector.
     */
    internal fun seedFrom(chunkId: Long?) {
        loadedChunkIds.clear()
        chunkSnapshotCache.clear()
        chunkId?.let { loadedChunkIds.add(it) }
        // The previous collector is cancelled, so only the current seed chunk drives rebuilds.
        seedJob?.cancel()
        seedJob = chunkId?.let { guarded { collectSeedChunk(it) } }
    }

    internal suspend fun reseedAtLiveEdge(newLive: Long) {
        viewAtLiveEdge = true
        seedFrom(newLive)
        // Backward paging is offered again only when the new live chunk is not at the room's
        // start. A chunk missing from the store counts as at the start.
        updateState(Timeline.Direction.BACKWARDS, MoreBackwardPaginationStateUpdate(stores.chunk.getById(newLive)?.is_last_backward == 0L))
        rebuildSnapshot()
    }

    internal suspend fun loadRoomMembers() = loadMembers()

    /** Pages [count] events in [direction] into the loaded chunk, from the server when the chunk has no more. */
    internal suspend fun loadMore(count: Int, direction: Timeline.Direction) = paginateMutex.withLock {
        // Loading is set before any work and cleared in finally, so it resets whether the page
        // succeeds, fails or returns early.
        updateState(direction, LoadingPaginationStateUpdate)
        val backwards = direction == Timeline.Direction.BACKWARDS
        // Backward pages go into the oldest loaded chunk, forward pages into the newest.
        var chunkId = (if (backwards) loadedChunkIds.lastOrNull() else loadedChunkIds.firstOrNull())
        try {
            // With nothing loaded, an empty chunk is created and seeded so the page has a target.
            if (chunkId == null) {
                chunkId = stores.chunk.insert(roomId, null, null, false, true, threadRootId, isThreadTimeline())
                seedFrom(chunkId)
            }
            // A null result leaves withLock at once, so the cache drop and the rebuild after the
            // try are skipped.
            val chunk = SqlTimelinePaginateFollow(this, chunkId).invoke() ?: return@withLock
            val rootId = threadRootId
            if (backwards && rootId != null) {
                // A thread pages its replies, then its root, into its own chunk.
                if (chunk.is_last_backward == 0L) {
                    fetchThreadTimelineTask.execute(DefaultFetchThreadTimelineTask.Params(roomId, rootId, chunk.id, chunk.prev_token, count))
                }
                // The chunk is read again after the fetch, so a last-backward flag set by the
                // fetch turns backward paging off.
                if (stores.chunk.getById(chunk.id)?.is_last_backward != 0L) updateState(direction, NoMoreBackwardPaginationStateUpdate)
            } else if (backwards) {
                // Only a page reporting REACHED_END sets the flag here. The re-read below also
                // turns paging off for a chunk that was already flagged.
                if (chunk.is_last_backward == 0L && paginationTask.execute(DefaultPaginationTask.Params(roomId, chunk.id, chunk.prev_token,
                                PaginationDirection.BACKWARDS, count)) == TokenChunkEventPersistor.Result.REACHED_END) {
                    database.awaitDbTransaction(sessionDispatcher, LastBackwardChunkTransaction(this, chunk.id))
                }
                if (stores.chunk.getById(chunk.id)?.is_last_backward != 0L) updateState(direction, NoMoreBackwardPaginationStateUpdate)
            } else {
                // A chunk cut off from the live end without a forward token gets one from its newest event.
                val result = when {
                    // A chunk at the live end, or any thread chunk, sends no request. Its null
                    // result leads to false below.
                    chunk.is_last_forward != 0L || rootId != null -> null
                    chunk.next_token != null -> paginationTask.execute(
                            DefaultPaginationTask.Params(roomId, chunk.id, chunk.next_token, PaginationDirection.FORWARDS, count))
                    else -> fetchTokenAndPaginateTask.execute(DefaultFetchTokenAndPaginateTask.Params(roomId, chunk.id, count))
                }
                // Only SUCCESS passes true; REACHED_END or no request passes false.
                updateState(direction, MoreForwardPaginationStateUpdate(result == TokenChunkEventPersistor.Result.SUCCESS))
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "SqlTimeline $roomId pagination failed")
            listeners.forEach { runCatching { it.onTimelineFailure(e) } }
            // The error flag stays set, because the finally after it clears only isLoading.
            updateState(direction) { it.copy(inError = true) }
        } finally {
            updateState(direction, NotLoadingPaginationStateUpdate)
        }
        // Only the paged chunk's cache is dropped, so the rebuild maps its new rows while other
        // chunks stay cached.
        chunkId?.let { chunkSnapshotCache.remove(it) }
        rebuildSnapshot(MessagesExecutor.Priority.PAGINATION)
    }

    /** Maps again the cached events of [eventIds]; returns how many were. */
    internal fun remapCachedEvents(eventIds: Set<String>): Int {
        // Only chunks holding one of the ids are copied again. An event whose row is gone keeps
        // its old mapping and is not counted.
        var remapped = 0
        for ((chunkId, events) in chunkSnapshotCache) {
            if (events.none { it.eventId in eventIds }) continue
            chunkSnapshotCache[chunkId] = events.map { event ->
                if (event.eventId !in eventIds) event
                else stores.timelineEvent.getByRoomAndEventId(roomId, event.eventId)
                        ?.let { timelineEventMapper.map(it, settings.buildReadReceipts) }?.also { remapped++ } ?: event
            }
        }
        return remapped
    }

    /**
     * Each mapped event is also handed to the decryptor, so the decryptor is asked again on every
     * reload of the chunk.
     */
    private fun loadChunk(chunkId: Long): List<TimelineEvent> =
            database.timelineEventQueries.selectByChunk(chunkId).executeAsList().map { timelineEventMapper.map(it, settings.buildReadReceipts) }
                    .onEach { eventDecryptor?.requestDecryption(it.root) }

    /** Builds the snapshot again from the loaded chunks and the sending echoes; listeners hear it when it changed. */
    @Suppress("UNUSED_PARAMETER")
    internal suspend fun rebuildSnapshot(priority: MessagesExecutor.Priority = MessagesExecutor.Priority.RECENTS) = rebuildMutex.withLock {
        val start = MatrixPerf.now()
        // A sync with a gap starts a new live chunk: a timeline at the live edge moves there.
        val live = if (viewAtLiveEdge && !isThreadTimeline()) stores.chunk.lastForward(roomId)?.id else null
        // The reseed runs on its own job; this rebuild still uses the chunks loaded now.
        if (live != null && live !in loadedChunkIds && reseeding.compareAndSet(false, true)) scope.launch { SqlTimelineReseedAtLiveEdge(this@SqlTimeline, live).invoke() }
        // True when every loaded chunk is already cached, so no chunk is read from the database in
        // this pass.
        val reuseLiveChunk = loadedChunkIds.all { chunkSnapshotCache.containsKey(it) }
        val all = loadedChunkIds.flatMap { chunkId -> chunkSnapshotCache.getOrPut(chunkId) { loadChunk(chunkId) } }
        MatrixPerf.end(start, ComputeLoadedEventsPerfMessage(reuseLiveChunk, this, all))
        @Suppress("UNCHECKED_CAST")
        val ignored = (database.ignoredUserQueries.selectAll().executeAsList() as List<String>).toSet()
        // A room timeline keeps events not owned by a thread chunk, and a thread keeps only those
        // that are. Equal timestamps are ordered by localId, newest first, and a missing timestamp
        // counts as 0, so such events sort last.
        val shown = all.filter { it.root.senderId !in ignored && it.ownedByThreadChunk == isThreadTimeline() }
                .sortedWith(compareByDescending<TimelineEvent> { it.root.originServerTs ?: 0L }.thenByDescending { it.localId })
        // Echoes are added only while the timeline is live and is not a thread.
        val sending = if (isLive && !isThreadTimeline()) {
            // Same columns as a chunk's rows, read by the chunk rows' mapper.
            TimelineEventQueries.SelectSendingByRoomQuery(database.timelineEventQueries, roomId,
                    TimelineEventQueriesSelectByChunk1(TimelineEventQueriesSelectByChunk2)).executeAsList().asReversed()
                    .map { timelineEventMapper.map(it, settings.buildReadReceipts) }
                    // An echo whose remote echo is shown (its transaction id being the echo's id) is shown once.
                    .filter { echo -> all.none { it.root.unsignedData?.transactionId == echo.eventId } }
        } else emptyList()
        // displayIndex counts down from the list size, e.g. 3 events get 3, 2 and 1 from newest to
        // oldest, with sending echoes first.
        val events = (sending + shown).let { list -> list.mapIndexed { index, event -> event.copy(displayIndex = list.size - index) } }
        // An event's clear result is no part of its equality: a decryption changes the snapshot too.
        val unchanged = events == builtEvents && events.map { it.root.mxDecryptionResult } == builtEvents.map { it.root.mxDecryptionResult }
        // builtEvents and the shown ids are replaced even when unchanged, so readers get the
        // freshly mapped objects.
        builtEvents = events
        newestShownEventId = events.firstOrNull()?.eventId
        oldestShownEventId = events.lastOrNull()?.eventId
        MatrixPerf.end(start, RebuildSnapshotPerfMessage(reuseLiveChunk, events, all, unchanged))
        // Listeners hear nothing when both the list and the clear results match the last snapshot.
        if (!unchanged) SqlTimelinePublishSnapshot(this).invoke()
    }

    internal fun notifySnapshot(events: List<TimelineEvent>) = SqlTimelineNotifySnapshot(this, events).invoke()
}
