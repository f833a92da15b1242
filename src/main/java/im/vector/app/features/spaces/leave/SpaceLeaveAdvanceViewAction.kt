/*
 * Actions the leave-space screen sends to its view model: toggle one room, select all or none, and
 * start leaving.
 */
package im.vector.app.features.spaces.leave

import im.vector.app.core.platform.VectorViewModelAction

sealed class SpaceLeaveAdvanceViewAction : VectorViewModelAction {
    data class ToggleSelection(val roomId: String) : SpaceLeaveAdvanceViewAction()
    object SelectAll : SpaceLeaveAdvanceViewAction()
    object SelectNone : SpaceLeaveAdvanceViewAction()
    object DoLeave : SpaceLeaveAdvanceViewAction()
}
