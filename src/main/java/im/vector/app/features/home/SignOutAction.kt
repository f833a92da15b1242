package im.vector.app.features.home

import im.vector.app.features.workers.signout.SignOutUiWorker

internal class SignOutAction(
    private val fragment: HomeDrawerFragment,
) : () -> Unit {
    override fun invoke() {
        // Drawer close is posted first; requireActivity throws if the fragment is detached.
        fragment.sharedActionViewModel.post(
            HomeActivitySharedAction.CloseDrawer,
        )
        SignOutUiWorker(fragment.requireActivity()).perform(false)
    }
}
