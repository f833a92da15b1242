/*
 * Turns the SDK's room upgrade into a Result value, so callers get an outcome instead of an
 * exception. An unknown room id fails before any upgrade is tried.
 */
package im.vector.app.features.home.room.detail.upgrade

import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import javax.inject.Inject

/**
 * Upgrades a room to a new version.
 */
class UpgradeRoomViewModelTask @Inject constructor(
        private val session: Session,
        private val stringProvider: StringProvider,
) {

    /**
     * Success carries the id of the replacement room; Failure carries the cause.
     */
    sealed class Result {
        data class Success(val replacementRoomId: String) : Result()
        data class Failure(val throwable: Throwable) : Result()
    }

    /** Upgrades [roomId] to [newVersion]; the result names the room that replaces it. */
    suspend operator fun invoke(roomId: String, newVersion: String): Result {
        // A room the session does not know fails with the generic unknown-error text.
        val room = session.getRoom(roomId)
                ?: return Result.Failure(IllegalStateException(stringProvider.getString(R.string.unknown_error)))
        return try {
            Result.Success(room.roomVersionService().upgradeToVersion(newVersion))
        } catch (failure: Throwable) {
            // Any throwable from the upgrade becomes a Failure instead of propagating.
            Result.Failure(failure)
        }
    }
}
