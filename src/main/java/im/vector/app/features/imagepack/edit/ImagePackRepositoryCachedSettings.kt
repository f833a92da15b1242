/*
 * Builds the image pack settings list, using the in-memory snapshot of all room packs when one
 * exists and otherwise a per-user JSON file written by saveSettings. If that file is missing or
 * cannot be read or parsed, it falls back to settingsData with an empty list.
 */
package im.vector.app.features.imagepack.edit

import kotlinx.coroutines.coroutineScope
import org.json.JSONArray

internal suspend fun ImagePackRepository.cachedSettingsData(userId: String): ImagePackListController.Data = coroutineScope {
	val snapshot = imagePackProvider.allRoomsPacksCache
	if (snapshot != null) {
		settingsData(snapshot)
	} else {
		// No in-memory packs yet: build the list from the on-disk cache
		val cached = runCatching {
			val file = diskCache.fileFor(userId)
			// A missing file gives null, the same as a parse failure, so both cases reach the
			// empty-list fallback.
			if (!file.exists()) return@runCatching null
			
			val arr = JSONArray(file.readText())
			List(arr.length()) { i ->
				val obj = arr.getJSONObject(i)
				ImagePackDiskCache.Entry(
					obj.getInt("imageCount"),
					obj.getString("roomId"),
					obj.getString("stateKey"),
					if (obj.isNull("displayName")) null else obj.optString("displayName"),
					if (obj.isNull("avatarUrl")) null else obj.optString("avatarUrl"),
					if (obj.isNull("firstImageUrl")) null else obj.optString("firstImageUrl")
				)
			}
		}.getOrNull()
		
		if (cached != null) {
			// Entries sort by room name (room id when unnamed), then with avatars first, then
			// packs with states first, then by pack name or state key. The account pack always
			// goes in front.
			ImagePackListController.Data(
				cached.map { e ->
					roomManagedPack(
						roomId = e.roomId,
						stateKey = e.stateKey,
						roomDisplayName = e.displayName,
						roomAvatarUrl = e.avatarUrl,
						firstImageMxcUrl = e.firstImageUrl,
						imageCount = e.imageCount
					)
				}.sortedWith(
					compareBy(
						{ it.roomDisplayName ?: it.roomId },
						{ it.roomAvatarUrl == null },
						{ it.states.isEmpty() },
						{ it.pack.displayName ?: it.stateKey }
					)
				).let { listOf<ImagePackData>(accountManagedPack()) + it },
				false,
				false,
				false
			)
		} else {
			settingsData(emptyList())
		}
	}
}
