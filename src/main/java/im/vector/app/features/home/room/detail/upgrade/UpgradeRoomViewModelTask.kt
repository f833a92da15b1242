package im.vector.app.features.home.room.detail.upgrade

import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Upgrades a room to a new version.
 */
class UpgradeRoomViewModelTask @Inject constructor(
        private val session: Session,
        private val stringProvider: StringProvider,
)
