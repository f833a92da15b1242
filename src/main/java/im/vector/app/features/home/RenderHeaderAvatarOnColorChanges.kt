package im.vector.app.features.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.gallarel.android.sdk.api.util.toMatrixItem

suspend fun HomeDrawerFragment.renderHeaderAvatarOnColorChanges() {
    // Collects only while the view is at least STARTED, restarting on each start; suspends until
    // the view lifecycle is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        matrixItemColorProvider.changes.collect {
            // Re-render the header avatar when the item colors change
            headerUser?.let { user ->
                avatarRenderer.render(
                    user.toMatrixItem(),
                    getViews(this@renderHeaderAvatarOnColorChanges).homeDrawerHeaderAvatarView,
                )
            }
        }
    }
}
