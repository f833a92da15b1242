package org.gallarel.android.sdk.api.session.room.timeline

/**
 * A window on a room's events, newest first, that grows by paginating either way. Its
 * listeners hear each new snapshot and each change of the pagination state.
 */
interface Timeline {
    val timelineID: String

    /** Whether the window reaches the room's newest event, so that new events join it. */
    val isLive: Boolean

    fun addListener(listener: Listener): Boolean

    fun removeListener(listener: Listener): Boolean

    fun removeAllListeners()

    /** Starts the timeline, on a thread when [rootThreadEventId] is given. */
    fun start(rootThreadEventId: String? = null)

    fun dispose()

    /** Reopens the window around [eventId], or at the live end when null. */
    fun restartWithEventId(eventId: String?)

    fun hasMoreToLoad(direction: Direction): Boolean

    /** Asks for [count] more events in [direction]; the listeners hear the result. */
    fun paginate(direction: Direction, count: Int)

    /** Paginates and returns the snapshot once the events are in. */
    suspend fun awaitPaginate(direction: Direction, count: Int): List<TimelineEvent>

    /** The place of [eventId] in the current snapshot, or null. */
    fun getIndexOfEvent(eventId: String?): Int?

    fun getPaginationState(direction: Direction): PaginationState

    fun getTimelineEventWithId(eventId: String?): TimelineEvent?

    interface Listener {
        /** A new snapshot of the window, newest first. */
        fun onTimelineUpdated(snapshot: List<TimelineEvent>) = Unit

        fun onTimelineFailure(throwable: Throwable) = Unit

        /** Events that joined at the live end. */
        fun onNewTimelineEvents(eventIds: List<String>) = Unit

        fun onStateUpdated(direction: Direction, state: PaginationState) = Unit
    }

    /** The pagination state of one direction: whether more may come and whether a page is loading. */
    data class PaginationState(
            val hasMoreBackward: Boolean = true,
            val isLoading: Boolean = false,
            val inError: Boolean = false
    )

    enum class Direction {
        /** Towards the newest events. */
        FORWARDS,

        /** Towards the room's start. */
        BACKWARDS
    }
}
