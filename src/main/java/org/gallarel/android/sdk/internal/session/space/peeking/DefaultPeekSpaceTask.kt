/*
 * Peeks the space room first, then reads its state to confirm that the create event marks it as a
 * space before any child is touched. Each m.space.child event with a non-empty via list becomes
 * one SpaceChildPeek. Each such child costs one more peek, and these are awaited one after
 * another.
 */
package org.gallarel.android.sdk.internal.session.space.peeking

import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.peeking.PeekResult
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomTask
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultResolveRoomStateTask
import org.gallarel.android.sdk.internal.session.space.DefaultSpaceService

/** A space seen from outside: its own peek, and its children's as its m.space.child events list them, in their order. */
class SpacePeekSummary(val space: PeekResult.Success, val children: List<SpaceChildPeek>)

/**
 * order is null when the event has none or it fails isValidOrder; peek is the child's own result,
 * and results other than Success are kept too.
 */
class SpaceChildPeek(val roomId: String, val order: String?, val suggested: Boolean, val peek: PeekResult)

/** Looks into a space without joining it; null when the room cannot be peeked or is no space. */
internal class DefaultPeekSpaceTask(
        private val peekRoomTask: DefaultPeekRoomTask,
        private val resolveRoomStateTask: DefaultResolveRoomStateTask,
) {
    suspend fun execute(spaceIdOrAlias: String): SpacePeekSummary? {
        val space = peekRoomTask.execute(spaceIdOrAlias) as? PeekResult.Success ?: return null
        val state = try {
            resolveRoomStateTask.execute(space.roomId)
        } catch (failure: Failure.ServerError) {
            // Only a server error counts as not peekable; any other failure propagates to the
            // caller.
            return null
        }
        val isSpace = state.any { it.type == EventType.STATE_ROOM_CREATE && it.content?.get("type") == DefaultSpaceService.SPACE_TYPE }
        if (!isSpace) return null
        val children = state.filter { it.type == DefaultSpaceService.SPACE_CHILD && !(it.content?.get("via") as? List<*>).isNullOrEmpty() }
                .mapNotNull { event ->
                    val childId = event.stateKey ?: return@mapNotNull null
                    // Sorting example: orders "b", none and "a" come out as "a", then "b", then
                    // the child without an order; equal orders fall back to room id.
                    val order = (event.content?.get("order") as? String)?.takeIf { DefaultSpaceService.isValidOrder(it) }
                    SpaceChildPeek(childId, order, event.content?.get("suggested") == true, peekRoomTask.execute(childId))
                }
                .sortedWith(compareBy<SpaceChildPeek, String?>(nullsLast()) { it.order }.thenBy { it.roomId })
        return SpacePeekSummary(space, children)
    }
}
