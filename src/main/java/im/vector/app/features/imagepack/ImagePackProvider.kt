package im.vector.app.features.imagepack

import im.vector.app.core.di.ActiveSessionHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.message.ImageInfo
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import javax.inject.Inject

/**
 * Gives the image packs of the account and the rooms: the account's own pack (account data), the
 * room packs the account enabled everywhere (the global list in account data), and a room's own
 * packs (its state).
 */
class ImagePackProvider @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val imagePackDiskCache: ImagePackDiskCache,
) {

    /** The packs of every joined room, as [getAllRoomsPacks] last read them; null before the first read. */
    @Volatile
    var allRoomsPacksCache: List<ResolvedImagePack>? = null

    /** The packs usable in [roomId] (any room when null): the account's, the global ones, then the room's own. */
    fun getPacks(roomId: String?): List<ResolvedImagePack> {
        val session = activeSessionHolder.getSafeActiveSession() ?: return emptyList()
        val packs = mutableListOf<ResolvedImagePack>()
        accountPack(session)?.let { packs += it }
        globalPackKeys(session).forEach { (globalRoomId, stateKey) ->
            if (globalRoomId != roomId) roomPack(session, globalRoomId, stateKey, ImagePackSource.GLOBAL_ROOM)?.let { packs += it }
        }
        if (roomId != null) packs += roomPacks(session, roomId, ImagePackSource.CURRENT_ROOM)
        return packs
    }

    /** The packs that the state of every joined room holds; kept in [allRoomsPacksCache]. */
    suspend fun getAllRoomsPacks(): List<ResolvedImagePack> = withContext(Dispatchers.IO) {
        val session = activeSessionHolder.getSafeActiveSession() ?: return@withContext emptyList()
        session.roomService()
                .getRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                .flatMap { roomPacks(session, it.roomId, ImagePackSource.GLOBAL_ROOM) }
                .also { allRoomsPacksCache = it }
    }

    /** The HTTP URL to load the [mxcUrl] media from, or null when it is not an mxc URL. */
    fun resolveUrl(mxcUrl: String?): String? {
        if (mxcUrl == null || !mxcUrl.startsWith(MXC_PREFIX)) return null
        val base = activeSessionHolder.getSafeActiveSession()?.sessionParams?.homeServerUrlBase ?: return null
        return base.trimEnd('/') + "/_matrix/media/v3/download/" + mxcUrl.removePrefix(MXC_PREFIX)
    }

    fun accountPack(session: Session): ResolvedImagePack? =
            session.accountDataService().getUserAccountDataEvent(ACCOUNT_PACK_TYPE)?.content
                    ?.let { parsePack(it, ImagePackSource.ACCOUNT, null, null) }

    /** The room/state-key pairs of the account's global pack list. */
    fun globalPackKeys(session: Session): List<Pair<String, String>> {
        val rooms = session.accountDataService().getUserAccountDataEvent(GLOBAL_PACKS_TYPE)?.content?.get("rooms") as? Map<*, *>
                ?: return emptyList()
        return rooms.flatMap { (roomId, keys) ->
            (keys as? Map<*, *>)?.keys.orEmpty().mapNotNull { key -> (roomId as? String)?.let { it to (key as? String ?: "") } }
        }
    }

    /** The packs of [roomId]'s state, one for each state key that holds one. */
    fun roomPacks(session: Session, roomId: String, source: ImagePackSource): List<ResolvedImagePack> {
        val events = session.roomService().getRoom(roomId)?.stateService()?.getStateEvents(ROOM_PACK_TYPES.toSet(), QueryStringValue.NoCondition)
        return events.orEmpty().map { it.stateKey.orEmpty() }.distinct().sorted().mapNotNull { roomPack(session, roomId, it, source) }
    }

    fun roomPack(session: Session, roomId: String, stateKey: String, source: ImagePackSource): ResolvedImagePack? {
        val room = session.roomService().getRoom(roomId) ?: return null
        val query = if (stateKey.isEmpty()) QueryStringValue.IsNull else QueryStringValue.Equals(stateKey)
        val event = ROOM_PACK_TYPES.firstNotNullOfOrNull { room.stateService().getStateEvent(it, query) } ?: return null
        val content = event.content?.takeIf { it.isNotEmpty() } ?: return null
        return parsePack(content, source, roomId, stateKey)
                ?.let { it.copy(displayName = it.displayName ?: room.roomSummary()?.displayName) }
    }

    companion object {
        const val ACCOUNT_PACK_TYPE = "im.ponies.user_emotes"
        const val GLOBAL_PACKS_TYPE = "im.ponies.emote_rooms"
        const val ROOM_PACK_TYPE = "im.ponies.room_emotes"
        val ROOM_PACK_TYPES = listOf(ROOM_PACK_TYPE, "m.room.image_pack")
        private const val MXC_PREFIX = "mxc://"

        /** Reads pack content: `pack` (display_name, avatar_url, usage) and `images` by shortcode (url, body, info, usage). */
        fun parsePack(content: Content, source: ImagePackSource, roomId: String?, stateKey: String?): ResolvedImagePack? {
            val pack = content["pack"] as? Map<*, *>
            val displayName = pack?.get("display_name") as? String
            val packUsages = (pack?.get("usage") as? List<*>)?.filterIsInstance<String>()?.toSet()
            val images = (content["images"] as? Map<*, *>)?.mapNotNull { (shortcode, value) ->
                val image = value as? Map<*, *> ?: return@mapNotNull null
                val url = image["url"] as? String ?: return@mapNotNull null
                @Suppress("UNCHECKED_CAST")
                val info = (image["info"] as? Map<String, Any>)?.toModel<ImageInfo>()
                val usages = (image["usage"] as? List<*>)?.filterIsInstance<String>()?.toSet()
                ResolvedImage(
                        shortcode = shortcode as? String ?: return@mapNotNull null,
                        mxcUrl = url,
                        body = image["body"] as? String,
                        info = info,
                        usages = usages?.takeIf { it.isNotEmpty() } ?: packUsages?.takeIf { it.isNotEmpty() } ?: setOf("emoticon", "sticker"),
                        packDisplayName = displayName,
                        personal = source == ImagePackSource.ACCOUNT,
                )
            }.orEmpty()
            return ResolvedImagePack(source, roomId, stateKey, displayName, pack?.get("avatar_url") as? String, images)
        }
    }
}
