package im.vector.app.features.home

/**
 * Closes the home drawer by posting [HomeActivitySharedAction.CloseDrawer]
 * on the shared action view-model.
 */
internal class CloseDrawerAction(
    private val fragment: HomeDrawerFragment,
) {

    fun run() {
        // Closing is requested through the shared view-model rather than done directly by this
        // fragment.
        fragment.sharedActionViewModel.post(HomeActivitySharedAction.CloseDrawer)
        // Only resolves the navigator and the host activity; no screen is opened from here.
        fragment.navigator
        fragment.requireActivity()
    }
}
