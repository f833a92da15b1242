/*
 * Parses each watched-rooms account data event and passes the result to the session's room
 * service, which syncs the stored watched room summaries.
 */
package im.vector.app.features.spaces

import im.vector.app.features.home.room.list.watched.WatchedRooms
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.internal.session.DefaultSession
import timber.log.Timber

/**
 * Syncs the watched rooms accountdata with the cached watched room summaries databases.
 */
internal class WatchedRoomsSyncer(
        private val viewModel: SpaceListViewModel,
) : suspend (Optional<UserAccountDataEvent>) -> Unit {

    override suspend fun invoke(watchConfigOpt: Optional<UserAccountDataEvent>) {
        try {
            (viewModel.session as DefaultSession)
                    .roomService()
                    .syncWatchedRoomSummaries(WatchedRooms.parse(watchConfigOpt.value?.content))
        } catch (e: Throwable) {
            // Any failure is logged and not rethrown, including a failed cast of the session to
            // DefaultSession.
            Timber.e(e, "Failed to sync watched rooms")
        }
    }
}
