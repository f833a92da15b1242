package im.vector.app.features.imagepack.edit

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.imagepack.ImagePackSource
import im.vector.app.features.imagepack.ResolvedImagePack
import im.vector.app.features.settings.VectorPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.Session
import org.json.JSONObject

/**
 * Reads and writes the image packs of the account and of the rooms for the pack screens, with the
 * pack list kept in [diskCache] between starts.
 */
class ImagePackRepository(
        val activeSessionHolder: ActiveSessionHolder,
        val imagePackProvider: ImagePackProvider,
        val diskCache: ImagePackDiskCache,
        val vectorPreferences: VectorPreferences,
) {

    private val session: Session
        get() = activeSessionHolder.getActiveSession()

    /** The pack at [roomId]/[stateKey], or the account's own pack when [roomId] is null. */
    suspend fun loadPack(roomId: String?, stateKey: String): ResolvedImagePack? = withContext(Dispatchers.IO) {
        if (roomId == null) imagePackProvider.accountPack(session)
        else imagePackProvider.roomPack(session, roomId, stateKey, ImagePackSource.CURRENT_ROOM)
    }

    suspend fun saveAccountPack(content: Map<String, Any>) {
        checkSize(content)
        session.accountDataService().updateUserAccountData(ImagePackProvider.ACCOUNT_PACK_TYPE, content)
    }

    suspend fun deleteAccountPack() {
        session.accountDataService().updateUserAccountData(ImagePackProvider.ACCOUNT_PACK_TYPE, emptyMap())
    }

    /**
     * Sends the pack state event of [roomId]/[stateKey]: [state] false clears it. [unknownChildren]
     * are kept next to the pack's own keys; [forceLegacy] sends only the legacy event type.
     */
    suspend fun saveRoomPack(
            roomId: String,
            stateKey: String,
            content: Map<String, Any>,
            state: Boolean,
            forceLegacy: Boolean,
            unknownChildren: Map<String, Any>?,
    ) {
        val body = if (state) content + unknownChildren.orEmpty() else emptyMap()
        checkSize(body)
        val room = session.roomService().getRoom(roomId) ?: throw IllegalStateException("Unknown room $roomId")
        room.stateService().sendStateEvent(ImagePackProvider.ROOM_PACK_TYPE, stateKey, body, null)
        if (!forceLegacy && room.stateService().getStateEvent(ImagePackProvider.ROOM_PACK_TYPES[1],
                        if (stateKey.isEmpty()) org.gallarel.android.sdk.api.query.QueryStringValue.IsNull
                        else org.gallarel.android.sdk.api.query.QueryStringValue.Equals(stateKey)) != null) {
            room.stateService().sendStateEvent(ImagePackProvider.ROOM_PACK_TYPES[1], stateKey, body, null)
        }
    }

    /** Empties the pack of [roomId]/[stateKey] and takes it off the account's global list. */
    suspend fun clearRoomPack(roomId: String, stateKey: String) {
        saveRoomPack(roomId, stateKey, emptyMap(), state = false, forceLegacy = false, unknownChildren = null)
        setGlobal(roomId, stateKey, false)
    }

    /** Puts the pack of [roomId]/[stateKey] in the account's global list, or takes it off. */
    suspend fun setGlobal(roomId: String, stateKey: String, enabled: Boolean) {
        val current = session.accountDataService().getUserAccountDataEvent(ImagePackProvider.GLOBAL_PACKS_TYPE)?.content
        val rooms = (current?.get("rooms") as? Map<*, *>).orEmpty()
                .mapNotNull { (k, v) -> (k as? String)?.let { it to (v as? Map<*, *>).orEmpty().keys.filterIsInstance<String>().toMutableSet() } }
                .toMap().toMutableMap()
        val keys = rooms.getOrPut(roomId) { mutableSetOf() }
        if (enabled) keys += stateKey else keys -= stateKey
        val content = (current.orEmpty() + ("rooms" to rooms.filterValues { it.isNotEmpty() }.mapValues { (_, v) -> v.associateWith { emptyMap<String, Any>() } }))
        session.accountDataService().updateUserAccountData(ImagePackProvider.GLOBAL_PACKS_TYPE, content)
    }

    /** The packs of [roomId]'s own state, for the room's pack list. */
    fun getRoomOwnPacks(roomId: String): List<ImagePackData> {
        val global = imagePackProvider.globalPackKeys(session).toSet()
        return imagePackProvider.roomPacks(session, roomId, ImagePackSource.CURRENT_ROOM).map { pack ->
            roomManagedPack(roomId, pack.stateKey.orEmpty(), pack.displayName, null, pack.images.firstOrNull()?.mxcUrl, pack.images.size)
                    .copy(states = if ((roomId to pack.stateKey.orEmpty()) in global) listOf(ManagedPackKind.GLOBAL) else emptyList())
        }
    }

    /** Whether the user may send the room's pack state events. */
    fun canEditRoomPacks(roomId: String): Boolean {
        val room = session.roomService().getRoom(roomId) ?: return false
        return room.stateService().roomPowerLevels.isUserAllowedToSend(session.myUserId, true, ImagePackProvider.ROOM_PACK_TYPE)
    }

    fun accountManagedPack(): ImagePackData {
        val pack = runCatching { imagePackProvider.accountPack(session) }.getOrNull()
        return ImagePackData(ManagedPackKind.ACCOUNT, null, "", null, null,
                ImagePackData.Pack(pack?.displayName, pack?.avatarUrl, pack?.images?.firstOrNull()?.mxcUrl, pack?.images?.size ?: 0), emptyList())
    }

    fun roomManagedPack(
            roomId: String,
            stateKey: String,
            roomDisplayName: String?,
            roomAvatarUrl: String?,
            firstImageMxcUrl: String?,
            imageCount: Int,
    ): ImagePackData {
        val global = runCatching { (roomId to stateKey) in imagePackProvider.globalPackKeys(session) }.getOrDefault(false)
        return ImagePackData(ManagedPackKind.THIS_ROOM, roomId, stateKey, roomDisplayName, roomAvatarUrl,
                ImagePackData.Pack(null, null, firstImageMxcUrl, imageCount), if (global) listOf(ManagedPackKind.GLOBAL) else emptyList())
    }

    /** The account's pack list: its own pack, then every room pack, by room. */
    fun settingsData(packs: List<ResolvedImagePack>): ImagePackListController.Data {
        val roomPacks = packs.filter { it.roomId != null }.map { pack ->
            val summary = runCatching { session.roomService().getRoomSummary(pack.roomId!!) }.getOrNull()
            roomManagedPack(pack.roomId!!, pack.stateKey.orEmpty(), summary?.displayName, summary?.avatarUrl?.ifEmpty { null },
                    pack.images.firstOrNull()?.mxcUrl, pack.images.size).let { it.copy(pack = it.pack.copy(displayName = pack.displayName)) }
        }.sortedWith(compareBy({ it.roomDisplayName ?: it.roomId }, { it.pack.displayName ?: it.stateKey }))
        return ImagePackListController.Data(listOf(accountManagedPack()) + roomPacks, false, false, false)
    }

    private fun checkSize(content: Map<String, Any>) {
        // Servers refuse events over 64 KiB; the pack's JSON is most of the event.
        if (JSONObject(content).toString().toByteArray().size > MAX_EVENT_BYTES) {
            throw ImagePackEventTooLarge(IllegalStateException("Pack content too large"))
        }
    }

    companion object {
        private const val MAX_EVENT_BYTES = 60_000
    }
}
