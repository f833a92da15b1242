package im.vector.app.features.home

/**
 * What the home screen's parts ask of the home activity.
 */
sealed class HomeActivitySharedAction {
    object CloseDrawer : HomeActivitySharedAction()
    object OpenDrawer : HomeActivitySharedAction()
}
