/*
 * Stores a summary of every room pack in the per-user disk cache that cachedSettingsData reads,
 * then returns settings data built from the same snapshot.
 */
package im.vector.app.features.imagepack.edit

import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun ImagePackRepository.saveSettings(userId: String): ImagePackListController.Data = coroutineScope {
	val snapshot = imagePackProvider.getAllRoomsPacks()
	val cache = diskCache
	val entries = snapshot.mapNotNull { resolved ->
		val roomId = resolved.roomId ?: return@mapNotNull null
		val stateKey = resolved.stateKey ?: return@mapNotNull null
		ImagePackDiskCache.Entry(
			resolved.images.size,
			roomId,
			stateKey,
			resolved.displayName,
			resolved.avatarUrl,
			resolved.images.firstOrNull()?.mxcUrl
		)
	}
	// Write errors are swallowed, so the returned data does not depend on the save succeeding.
	runCatching {
		val arr = JSONArray()
		entries.forEach { e ->
			arr.put(
				JSONObject()
					.put("roomId", e.roomId)
					.put("stateKey", e.stateKey)
					.put("displayName", e.displayName ?: JSONObject.NULL)
					.put("avatarUrl", e.avatarUrl ?: JSONObject.NULL)
					.put("firstImageUrl", e.firstImageUrl ?: JSONObject.NULL)
					.put("imageCount", e.imageCount)
			)
		}
		cache.fileFor(userId).writeText(arr.toString())
	}
	settingsData(snapshot)
}
