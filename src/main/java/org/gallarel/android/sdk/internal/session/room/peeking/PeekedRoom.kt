/*
 * Presents a room the user has not joined through the Room interface, reading everything from a
 * PeekedRoomDataSource that PeekedRoomManager filled. Members come from the member state events,
 * and timeline events are the loaded events turned newest first, with sender names taken from that
 * state. Each timeline runs its own coroutine scope: start() long-polls the server for newer
 * events and appends them, while backward pagination loads older pages and keeps a loading flag so
 * only one page request per timeline runs at once. Most other services are proxies whose every
 * call throws, and membership changes throw as well.
 */
package org.gallarel.android.sdk.internal.session.room.peeking

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.accountdata.RoomAccountDataService
import org.gallarel.android.sdk.api.session.room.crypto.RoomCryptoService
import org.gallarel.android.sdk.api.session.room.draft.DraftService
import org.gallarel.android.sdk.api.session.room.notification.RoomPushRuleService
import org.gallarel.android.sdk.api.session.room.relation.RelationService
import org.gallarel.android.sdk.api.session.room.tags.TagsService
import org.gallarel.android.sdk.api.session.room.members.MembershipService
import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineService
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import org.gallarel.android.sdk.api.session.room.state.StateService
import org.gallarel.android.sdk.api.util.Optional

/** A room seen from outside: its state and history as the server shows them, read-only, following new events while a timeline runs. */
class PeekedRoom internal constructor(
        override val roomId: String,
        val dataSource: PeekedRoomDataSource,
        private val manager: PeekedRoomManager,
) : Room {
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; dispose() cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + manager.coroutineDispatchers.io)

    /**
     * A peeked room has no stored summary, so callers always get null.
     */
    override fun roomSummary(): RoomSummary? = null

    /**
     * Emits one empty Optional and then completes; it never updates.
     */
    override fun roomSummaryFlow() = kotlinx.coroutines.flow.flowOf(Optional<RoomSummary>(null))

    override fun sendService(): SendService = PeekedRoomSendService()

    /**
     * A new state service on each call, given this room so it can read the same data source.
     */
    override fun stateService(): StateService = PeekedRoomStateService(this)

    override fun getTimelineEvent(eventId: String): TimelineEvent? = timelineService().getTimelineEvent(eventId)

    /**
     * Like the other services below, a proxy whose calls all throw UnsupportedOperationException,
     * apart from equals, hashCode and toString.
     */
    override fun relationService(): RelationService = readOnlyService()

    override fun draftService(): DraftService = readOnlyService()

    override fun tagsService(): TagsService = readOnlyService()

    override fun uploadsService(): org.gallarel.android.sdk.api.session.room.uploads.UploadsService = readOnlyService()

    override fun roomAccountDataService(): RoomAccountDataService = readOnlyService()

    override fun roomPushRuleService(): RoomPushRuleService = readOnlyService()

    override fun roomVersionService(): org.gallarel.android.sdk.api.session.room.version.RoomVersionService = readOnlyService()

    override fun roomCryptoService(): RoomCryptoService = readOnlyService()

    /**
     * A new object on each call; lookups read the current member state, while every change throws.
     */
    override fun membershipService(): MembershipService = object : MembershipService {
        // Linear search through members(), which is rebuilt from state on every call.
        override fun getRoomMember(userId: String): RoomMemberSummary? = members().firstOrNull { it.userId == userId }

        // An empty memberships set means no filter, so every member with a member state event is
        // returned.
        override fun getRoomMembers(queryParams: RoomMemberQueryParams): List<RoomMemberSummary> =
                members().filter { queryParams.memberships.isEmpty() || it.membership in queryParams.memberships }

        // Every membership change fails through readOnly() before any request is made.
        override suspend fun invite(userId: String, reason: String?) = readOnly()

        override suspend fun invite3pid(threePid: org.gallarel.android.sdk.api.session.identity.ThreePid) = readOnly()

        override suspend fun ban(userId: String, reason: String?) = readOnly()

        override suspend fun unban(userId: String, reason: String?) = readOnly()

        override suspend fun remove(userId: String, reason: String?) = readOnly()
    }

    /**
     * Only m.room.member events with a state key count, so the !! below cannot meet a null.
     * Membership is matched by comparing each enum name, lowercased, with the content's
     * "membership" string; a missing or unmatched value gives Membership.NONE. Display name and
     * avatar are kept only when they are Strings.
     */
    private fun members() = dataSource.stateEventsFlow.value.filter { it.type == EventType.STATE_ROOM_MEMBER && it.stateKey != null }.map {
        val content = it.getClearContent()
        RoomMemberSummary(Membership.values().firstOrNull { m -> m.name.lowercase() == content?.get("membership") } ?: Membership.NONE,
                it.stateKey!!, content?.get("displayname") as? String, content?.get("avatar_url") as? String)
    }

    /**
     * A new object on each call, so two callers get separate service instances over the same data
     * source.
     */
    override fun timelineService(): TimelineService = object : TimelineService {
        // The eventId is ignored: every timeline starts from the events already loaded and gets
        // its own scope and listeners.
        override fun createTimeline(eventId: String?, settings: TimelineSettings): Timeline = PeekedTimeline(settings)

        // Searches the full snapshot, so cost grows with the number of loaded events.
        override fun getTimelineEvent(eventId: String): TimelineEvent? = snapshot().firstOrNull { it.eventId == eventId }

        // Re-runs the lookup on each new events list; a change to member state alone does not
        // emit, so sender names can lag until events change.
        override fun getTimelineEventLive(eventId: String): Flow<Optional<TimelineEvent>> =
                dataSource.eventsFlow.map { Optional(getTimelineEvent(eventId)) }

        // Makes no server request: an event not already loaded gives null.
        override suspend fun fetchEvent(eventId: String): TimelineEvent? = getTimelineEvent(eventId)
    }

    /** The loaded events, newest first, each with its sender as the state names them. */
    private fun snapshot(): List<TimelineEvent> {
        // Built once per snapshot so each event's sender is a map lookup rather than a fresh scan
        // of state.
        val members = members().associateBy { it.userId }
        val events = dataSource.eventsFlow.value
        // Indexes follow the oldest-first order before reversing. For events [A, B, C], A gets 0
        // and C gets 2, and the result is [C, B, A]. Loading an older page prepends events, so
        // every later event's index shifts upward.
        return events.mapIndexed { index, event -> timelineEvent(event, index, members[event.senderId]) }.reversed()
    }

    /**
     * The index serves as both a display index and a root-thread-like position; a sender absent
     * from member state still gets a SenderInfo with only its id.
     */
    private fun timelineEvent(event: Event, index: Int, member: RoomMemberSummary?) = TimelineEvent(event, index.toLong(),
            event.eventId.orEmpty(), index, senderInfo = SenderInfo(event.senderId.orEmpty(), member?.displayName, true, member?.avatarUrl))

    /**
     * Timelines use their own scopes, which this does not cancel, so each timeline needs its own
     * dispose().
     */
    internal fun dispose() = scope.cancel()

    /** A timeline of the peeked room: older pages through the history, newer events as the server sends them. */
    private inner class PeekedTimeline(private val settings: TimelineSettings) : Timeline {
        // A new random id per timeline, so two timelines of the same room never share an id.
        override val timelineID = UUID.randomUUID().toString()
        // Reported live because start() keeps appending newer events as the server sends them.
        override val isLive = true
        // Copy-on-write lets the loops below iterate while listeners are added or removed on other
        // threads.
        private val listeners = CopyOnWriteArrayList<Timeline.Listener>()
        // Volatile because the paginating coroutine writes it while callers read it through
        // hasMoreToLoad and getPaginationState.
        @Volatile
        private var backwardState = Timeline.PaginationState(hasMoreBackward = dataSource.backwardToken != null)
        // Separate from the room's scope, so disposing one timeline leaves other timelines of the
        // same room running.
        private val timelineScope = CoroutineScope(SupervisorJob() + manager.coroutineDispatchers.io)

        // The new listener gets the current snapshot at once, on the calling thread, before any
        // update from the loops.
        override fun addListener(listener: Timeline.Listener) = listeners.add(listener).also { listener.onTimelineUpdated(snapshot()) }

        override fun removeListener(listener: Timeline.Listener) = listeners.remove(listener)

        override fun removeAllListeners() = listeners.clear()

        // Each call launches another polling loop, so start() is expected once per timeline.
        override fun start(rootThreadEventId: String?) {
            timelineScope.launch {
                while (isActive) {
                    try {
                        // Long-polls for up to 30 seconds from the forward token, which
                        // PeekedRoomManager.peek set before this room was made.
                        val live = manager.peekLiveEventsTask.execute(roomId, dataSource.forwardToken, LIVE_TIMEOUT_MILLIS)
                        // The token is saved before the events are applied, so the next poll
                        // continues after this batch even if no events came.
                        dataSource.forwardToken = live.nextToken
                        @Suppress("UNCHECKED_CAST")
                        val events = live.events as List<Event>
                        // An empty poll, as after a timeout, notifies nobody and simply polls
                        // again.
                        if (events.isNotEmpty()) {
                            // addNewer drops events whose id is already loaded, but the ids sent
                            // to listeners below are those of the whole batch.
                            dataSource.addNewer(events)
                            notifyUpdate()
                            listeners.forEach { it.onNewTimelineEvents(events.mapNotNull { e -> e.eventId }) }
                        }
                    } catch (failure: Throwable) {
                        // Rethrowing cancellation lets dispose() end the loop; catching it would
                        // keep polling.
                        if (failure is CancellationException) throw failure
                        // Every other failure is reported, then the loop waits 5 seconds and
                        // retries with the unchanged forward token.
                        listeners.forEach { it.onTimelineFailure(failure) }
                        delay(RETRY_DELAY_MILLIS)
                    }
                }
            }
        }

        // Stops the polling loop and any page load in progress; listeners are kept.
        override fun dispose() = timelineScope.cancel()

        // The eventId is ignored; listeners just receive the current snapshot again.
        override fun restartWithEventId(eventId: String?) = notifyUpdate()

        // Forward is always false because newer events arrive only through the polling loop.
        override fun hasMoreToLoad(direction: Timeline.Direction) =
                direction == Timeline.Direction.BACKWARDS && backwardState.hasMoreBackward

        // Fire and forget: results reach listeners through notifyUpdate rather than a return
        // value.
        override fun paginate(direction: Timeline.Direction, count: Int) {
            timelineScope.launch { awaitPaginate(direction, count) }
        }

        // Marks loading inside a lock, fetches outside it, then publishes the new state and
        // snapshot.
        override suspend fun awaitPaginate(direction: Timeline.Direction, count: Int): List<TimelineEvent> {
            // Checking and setting isLoading in one lock means two concurrent calls cannot both
            // fetch the same page; the fetch stays outside because a suspend call cannot run
            // inside synchronized.
            synchronized(this) {
                // With nothing more to load or a page already loading, this returns the current
                // snapshot without a request.
                if (!hasMoreToLoad(direction) || backwardState.isLoading) return snapshot()
                setBackwardState(backwardState.copy(isLoading = true))
            }
            try {
                // Asks for up to count events back from the stored backward token.
                val page = manager.peekRoomMessagesTask.execute(PeekRoomMessagesTask.Params(roomId, dataSource.backwardToken, count))
                // Events come newest first and the data source reverses them; state from the page
                // is added only where none of the same type and key is known.
                dataSource.addOlder(page.events, page.stateEvents)
                dataSource.backwardToken = page.nextToken
                // Both a token and at least one event are needed to keep going. A page with a
                // token but no events gives hasMoreBackward false, which stops further requests.
                setBackwardState(Timeline.PaginationState(hasMoreBackward = page.nextToken != null && page.events.isNotEmpty()))
            } catch (failure: Throwable) {
                if (failure is CancellationException) {
                    // A cancelled page leaves the timeline free to load it again.
                    setBackwardState(backwardState.copy(isLoading = false))
                    throw failure
                }
                // hasMoreBackward is kept from the old state, so after inError a later call can
                // retry the same token.
                setBackwardState(backwardState.copy(isLoading = false, inError = true))
                listeners.forEach { it.onTimelineFailure(failure) }
            }
            // Runs after failures too, so listeners always get a snapshot after each attempt.
            notifyUpdate()
            return snapshot()
        }

        // The position in the newest-first snapshot, so the newest loaded event is 0; an unknown
        // or null id gives null.
        override fun getIndexOfEvent(eventId: String?): Int? = snapshot().indexOfFirst { it.eventId == eventId }.takeIf { it >= 0 }

        // Forward has no pagination here, so it always reports nothing more to load.
        override fun getPaginationState(direction: Timeline.Direction) =
                if (direction == Timeline.Direction.BACKWARDS) backwardState else Timeline.PaginationState(hasMoreBackward = false)

        override fun getTimelineEventWithId(eventId: String?): TimelineEvent? = snapshot().firstOrNull { it.eventId == eventId }

        // Listeners are called on whichever thread changed the state, often the IO dispatcher.
        private fun setBackwardState(state: Timeline.PaginationState) {
            backwardState = state
            listeners.forEach { it.onStateUpdated(Timeline.Direction.BACKWARDS, state) }
        }

        // One snapshot is built and shared by all listeners rather than rebuilt for each.
        private fun notifyUpdate() {
            val snapshot = snapshot()
            listeners.forEach { it.onTimelineUpdated(snapshot) }
        }
    }

    /**
     * Timing of the live loop: the first value is the long-poll timeout in milliseconds passed to
     * the server, the second the wait after a failed poll.
     */
    private companion object {
        const val LIVE_TIMEOUT_MILLIS = 30_000L
        const val RETRY_DELAY_MILLIS = 5_000L
    }
}
