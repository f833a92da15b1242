/*
 * The moves asked of the shared view model, each turned into the matching navigation event.
 */
package im.vector.app.features.spaces.manage

import im.vector.app.core.platform.VectorViewModelAction

sealed class SpaceManagedSharedAction : VectorViewModelAction {
    object AddExistingRooms : SpaceManagedSharedAction()
    object ManageRooms : SpaceManagedSharedAction()
    object CreateRoom : SpaceManagedSharedAction()
    object HandleBack : SpaceManagedSharedAction()
}
