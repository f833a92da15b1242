package im.vector.app

import android.content.SharedPreferences
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.DependencyPair
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * Keeps the selected space of each session in the UI state preferences, so that it outlives the
 * screens and the app's restarts. A space the user has left (no joined summary) counts as none.
 */
class SpaceStateHandlerImpl @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val uiStateRepository: DependencyPair,
        private val activeSessionHolder: ActiveSessionHolder,
        private val vectorPreferences: VectorPreferences,
) : SpaceStateHandler {

    private val preferences get() = uiStateRepository.first as SharedPreferences

    override fun getCurrentSpace(): RoomSummary? {
        val session = activeSessionHolder.getSafeActiveSession() ?: return null
        val spaceId = preferences.getString(KEY_SELECTED_SPACE + session.sessionId, null) ?: return null
        return session.roomService().getRoomSummary(spaceId)?.takeIf { it.roomType == "m.space" && it.membership == Membership.JOIN }
    }

    override fun setCurrentSpace(spaceId: String?) {
        val session = activeSessionHolder.getSafeActiveSession() ?: return
        preferences.edit().putString(KEY_SELECTED_SPACE + session.sessionId, spaceId).apply()
    }

    private companion object {
        const val KEY_SELECTED_SPACE = "SELECTED_SPACE_"
    }
}
