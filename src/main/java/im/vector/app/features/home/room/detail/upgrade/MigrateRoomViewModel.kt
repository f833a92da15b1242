package im.vector.app.features.home.room.detail.upgrade

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.Session

/**
 * Upgrades a room through [upgradeRoomViewModelTask].
 */
class MigrateRoomViewModel @AssistedInject constructor(
        @Assisted initialState: MigrateRoomViewState,
        private val session: Session,
        private val upgradeRoomViewModelTask: UpgradeRoomViewModelTask,
) : VectorViewModel<MigrateRoomViewState, VectorViewModelAction, VectorViewEvents>(initialState)
