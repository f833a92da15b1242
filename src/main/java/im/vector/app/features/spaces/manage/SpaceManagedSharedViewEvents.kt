/*
 * Posted by the shared view model, one per action, and acted on by the hosting activity.
 */
package im.vector.app.features.spaces.manage

/** Where the space management screens go next. */
sealed class SpaceManagedSharedViewEvents {
    object NavigateToAddRooms : SpaceManagedSharedViewEvents()
    object NavigateToManageRooms : SpaceManagedSharedViewEvents()
    object NavigateToCreateRoom : SpaceManagedSharedViewEvents()
    object PopBack : SpaceManagedSharedViewEvents()
}
