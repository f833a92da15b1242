package im.vector.app.features.home

import android.content.Intent
import im.vector.app.features.roomdirectory.pendingrequests.PendingJoinRequestsActivity

internal class OpenPendingJoinRequestsAction(
    private val fragment: HomeDrawerFragment,
) : () -> Unit {
    override fun invoke() {
        // Drawer closed first; requireContext throws if the fragment is detached.
        fragment.sharedActionViewModel.post(
            HomeActivitySharedAction.CloseDrawer,
        )
        fragment.startActivity(
            Intent(
                fragment.requireContext(),
                PendingJoinRequestsActivity::class.java,
            ),
        )
    }
}
