/*
 * Runs a room upgrade for the sheet and records it in upgradingStatus. handle() accepts only
 * UpgradeRoomAction, sets Loading, then calls the task with the state's room id and version. The
 * task's Success becomes Success with the replacement room id, and its Failure becomes Fail with
 * the throwable.
 */
package im.vector.app.features.home.room.detail.upgrade

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session

/** The sheet's one action: upgrade the room now. */
object UpgradeRoomAction : VectorViewModelAction

/**
 * Upgrades a room through [upgradeRoomViewModelTask].
 */
class MigrateRoomViewModel @AssistedInject constructor(
        @Assisted initialState: MigrateRoomViewState,
        private val session: Session,
        private val upgradeRoomViewModelTask: UpgradeRoomViewModelTask,
) : VectorViewModel<MigrateRoomViewState, VectorViewModelAction, VectorViewEvents>(initialState) {

    /**
     * Mavericks creates the view model through Hilt, which supplies the assisted initial state.
     */
    companion object : MavericksViewModelFactory<MigrateRoomViewModel, MigrateRoomViewState> by hiltMavericksViewModelFactory()

    override fun handle(action: VectorViewModelAction) {
        /**
         * Any other action is ignored.
         */
        if (action != UpgradeRoomAction) return
        /**
         * Room id and version are read from this snapshot, before Loading is set.
         */
        com.airbnb.mvrx.withState(this) { state ->
            setState { copy(upgradingStatus = Loading()) }
            // The upgrade runs in viewModelScope and is cancelled with the view model.
            viewModelScope.launch {
                val result = upgradeRoomViewModelTask(state.roomId, state.newVersion)
                setState {
                    copy(upgradingStatus = when (result) {
                        is UpgradeRoomViewModelTask.Result.Success -> Success(result.replacementRoomId)
                        is UpgradeRoomViewModelTask.Result.Failure -> Fail(result.throwable)
                    })
                }
            }
        }
    }
}
