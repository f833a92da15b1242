package im.vector.app.features.imagepack.edit

import im.vector.app.features.imagepack.ImagePackProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * Follows the pack state events of a room.
 */
object ImagePackResolver {

    /** A pack state event of a room: its state key and content. */
    data class ResolvedPack(val roomId: String, val stateKey: String, val content: Map<String, Any>)

    /** The room's packs, of every state key, again on every change; null when the room is unknown. */
    fun roomPacksFlow(session: Session, roomId: String): Flow<List<ResolvedPack>?>? {
        val room = session.roomService().getRoom(roomId) ?: return null
        return room.stateService().getStateEventsFlow(ImagePackProvider.ROOM_PACK_TYPES.toSet(), QueryStringValue.NoCondition)
                .map { events -> events.mapNotNull { it.toResolvedPack(roomId) } }
    }

    private fun Event.toResolvedPack(roomId: String): ResolvedPack? =
            content?.takeIf { it.isNotEmpty() }?.let { ResolvedPack(roomId, stateKey.orEmpty(), it) }
}
