package im.vector.app.features.redaction.preservation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Drops kept content past its time.
 */
class RedactionCacheCleaner @Inject constructor(
        private val settings: RedactionPreservationSettings,
        private val store: PreservedMediaStore,
        private val repository: RedactedContentRepository,
) {

    /** Drops all media kept from room [roomId]. */
    suspend fun clearRoomMediaCache(roomId: String) = withContext(Dispatchers.IO) {
        store.clearRoom(roomId)
    }
}
