package im.vector.app.features.home

import im.vector.app.features.navigation.DefaultNavigator

internal class OpenProfileAction(
    private val fragment: HomeDrawerFragment,
) : () -> Unit {
    override fun invoke() {
        // Drawer closed first; the cast throws if navigator is not a DefaultNavigator.
        fragment.sharedActionViewModel.post(
            HomeActivitySharedAction.CloseDrawer,
        )
        (fragment.navigator as DefaultNavigator)
            .openSettings(
                activity = fragment.requireActivity(),
                initialTargetValue = 4,
            )
    }
}
