package im.vector.app.features.roomdirectory.picker

import im.vector.app.core.resources.StringArrayProvider
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session

/**
 * Makes the list of the servers whose room directories the user can browse.
 */
class RoomDirectoryListCreator(
        private val stringArrayProvider: StringArrayProvider,
        private val session: Session,
) {
    /**
     * The user's own server first, then the app's known servers, then [customServers]; each once.
     */
    fun computeDirectories(customServers: Collection<String> = emptyList()): List<String> {
        val userServer = session.myUserId.substringAfter(':')
        return (listOf(userServer) + stringArrayProvider.getStringArray(R.array.room_directory_servers) + customServers)
                .filter { it.isNotBlank() }
                .distinct()
    }
}
