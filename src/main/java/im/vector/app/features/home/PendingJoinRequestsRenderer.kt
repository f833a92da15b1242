package im.vector.app.features.home

import androidx.core.view.isVisible

internal class PendingJoinRequestsRenderer(
    private val fragment: HomeDrawerFragment,
) : (
    (
        List<*>?
    ) -> Unit
) {
    override fun invoke(
        it: List<*>?,
    ) {
        fragment.hasPendingJoinRequests = !it.isNullOrEmpty()
        // Hidden while the account list is shown, and whenever the list is null or empty.
        val show = fragment.hasPendingJoinRequests && !getViews(fragment).homeDrawerAccountList.isVisible
        getViews(fragment).homeDrawerPendingRequestsView.isVisible = show
        getViews(fragment).homeDrawerPendingRequestsDivider.isVisible = show
    }
}
