/*
 * Works with spaces on top of the room tasks. Joining, peeking and leaving go straight to their
 * tasks. Creating builds room-creation params marked as a space, with one child state event per
 * given room. Listing children asks for the space hierarchy at depth one and sorts what comes
 * back. DefaultResolveSpaceInfoTask wraps that hierarchy request, and SpaceHierarchy and
 * SpaceChild carry its result; each child pairs its room summary with a checked order and its
 * suggested flag.
 */
package org.gallarel.android.sdk.internal.session.space

import dagger.Lazy
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.room.model.PowerLevelsContent
import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomStateEvent
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter
import org.gallarel.android.sdk.internal.session.room.DefaultSpaceGetter
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomTask
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultLeaveRoomTask
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource
import org.gallarel.android.sdk.internal.session.space.peeking.DefaultPeekSpaceTask
import org.gallarel.android.sdk.internal.session.space.peeking.SpacePeekSummary

/** The whole hierarchy below a space, page after page. */
class DefaultResolveSpaceInfoTask(private val spaceApi: SpaceApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    /**
     * Each call returns one page; pass the previous answer's next batch as from to get the next
     * page, and maxDepth limits how far below the space it goes.
     */
    suspend fun execute(spaceId: String, suggestedOnly: Boolean? = null, limit: Int? = null, maxDepth: Int? = null, from: String? = null): SpacesResponse =
            executeRequest(globalErrorReceiver) { spaceApi.getSpaceHierarchy(spaceId, suggestedOnly, limit, maxDepth, from) }
}

/** A space's own summary and its direct children, with the order and "suggested" of each child. */
class SpaceHierarchy(
        @JvmField val space: SpaceChildSummaryResponse?,
        @JvmField val children: List<SpaceChild>,
        @JvmField val nextToken: String?,
)

/**
 * order is null when the child event had none or an invalid one; suggested is true only when the
 * event's value is exactly true.
 */
class SpaceChild(@JvmField val summary: SpaceChildSummaryResponse, @JvmField val order: String?, @JvmField val suggested: Boolean)

/**
 * Creates spaces, reads what is in them, from inside or outside, and joins and leaves them. The
 * space and room getters are held for the spaces' rooms.
 */
class DefaultSpaceService internal constructor(
        @Suppress("unused") private val userId: String,
        private val createRoomTask: CreateRoomTask,
        private val joinSpaceTask: DefaultJoinSpaceTask,
        @Suppress("unused") private val spaceGetter: Lazy<DefaultSpaceGetter>,
        @Suppress("unused") private val roomGetter: Lazy<DefaultRoomGetter>,
        @Suppress("unused") private val roomSummaryDataSource: RoomSummaryDataSource,
        @Suppress("unused") private val stateEventDataSource: StateEventDataSource,
        private val peekSpaceTask: DefaultPeekSpaceTask,
        private val resolveSpaceInfoTask: DefaultResolveSpaceInfoTask,
        private val leaveRoomTask: DefaultLeaveRoomTask,
        @Suppress("unused") private val coroutineDispatchers: MatrixCoroutineDispatchers,
) {
    suspend fun joinSpace(spaceIdOrAlias: String, reason: String? = null, viaServers: List<String> = emptyList()): String =
            joinSpaceTask.execute(DefaultJoinSpaceTask.Params(spaceIdOrAlias, reason, viaServers))

    suspend fun peekSpace(spaceIdOrAlias: String): SpacePeekSummary? = peekSpaceTask.execute(spaceIdOrAlias)

    suspend fun leaveSpace(spaceId: String, reason: String? = null) = leaveRoomTask.execute(spaceId, reason)

    /** A space is a room of type m.space where only its admins post; [childRoomIds] become its first children. */
    suspend fun createSpace(name: String, topic: String?, avatarUri: String?, isPublic: Boolean, roomAliasLocalPart: String? = null,
                            childRoomIds: List<String> = emptyList(), via: String? = null): String =
            createRoomTask.execute(CreateRoomParams().apply {
                this.name = name
                this.topic = topic
                this.avatarUri = avatarUri
                // Only the alias local part is given here; the server adds its own domain.
                roomAliasName = roomAliasLocalPart
                // The m.space room type is what makes this room a space and not an ordinary room.
                setRoomType(SPACE_TYPE)
                // A public space gets the public chat preset and a directory listing; a private
                // one gets the private preset and stays out of the directory.
                preset = if (isPublic) CreateRoomPreset.PRESET_PUBLIC_CHAT else CreateRoomPreset.PRESET_PRIVATE_CHAT
                visibility = if (isPublic) RoomDirectoryVisibility.PUBLIC else RoomDirectoryVisibility.PRIVATE
                // events_default 100: only admins post in the space.
                powerLevelContentOverride = PowerLevelsContent(null, null, null, null, 100, null, null, null, null, null)
                // Each child becomes an initial m.space.child state event keyed by the child's id.
                // When via is not given, it falls back to the server part of that id: "!abc:host"
                // gives "host", and an id without ':' gives an empty string in the list.
                childRoomIds.forEach { childId ->
                    initialStates.add(CreateRoomStateEvent(SPACE_CHILD, mapOf("via" to listOfNotNull(via ?: childId.substringAfter(':', ""))), childId))
                }
            })

    /**
     * The direct children of [spaceId] in the order its m.space.child events give: by "order",
     * then by room id; children that are no longer listed are left out.
     */
    suspend fun querySpaceChildren(spaceId: String, suggestedOnly: Boolean? = null, limit: Int? = null, from: String? = null): SpaceHierarchy {
        // Depth one asks for the space and its direct children only.
        val response = resolveSpaceInfoTask.execute(spaceId, suggestedOnly, limit, maxDepth = 1, from = from)
        val rooms = response.rooms.orEmpty()
        // A later page may not include the space itself, so the first page is fetched again
        // (without from) only to read the space's child events.
        val space = rooms.firstOrNull { it.roomId == spaceId }
                ?: from?.let { resolveSpaceInfoTask.execute(spaceId, suggestedOnly, maxDepth = 1).rooms.orEmpty().firstOrNull { it.roomId == spaceId } }
        // A child event whose via is missing or empty no longer lists that child, so it is
        // dropped.
        val childEvents = space?.childrenState.orEmpty().filter { it.type == SPACE_CHILD && !(it.content?.get("via") as? List<*>).isNullOrEmpty() }
        // Children with no summary on this page are skipped. The rest are sorted by order, with no
        // order last, then by room id: orders "b", none and "a" give a, b, then the unordered
        // child.
        val children = childEvents.mapNotNull { event ->
            val summary = rooms.firstOrNull { it.roomId == event.stateKey } ?: return@mapNotNull null
            // An order that fails isValidOrder is treated as no order.
            SpaceChild(summary, (event.content?.get("order") as? String)?.takeIf { isValidOrder(it) }, event.content?.get("suggested") == true)
        }.sortedWith(compareBy<SpaceChild, String?>(nullsLast()) { it.order }.thenBy { it.summary.roomId })
        // The next token is always this page's, even when the space came from the refetch.
        return SpaceHierarchy(space, children, response.nextBatch)
    }

    /**
     * isValidOrder rejects, for example, a 51-character order or one that contains a non-ASCII
     * character.
     */
    companion object {
        const val SPACE_TYPE = "m.space"
        const val SPACE_CHILD = "m.space.child"

        /** An order is up to 50 printable ASCII characters. */
        fun isValidOrder(order: String) = order.length <= 50 && order.all { it in '\u0020'..'\u007E' }
    }
}
