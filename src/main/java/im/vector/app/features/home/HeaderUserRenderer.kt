package im.vector.app.features.home

import androidx.core.view.isVisible
import im.vector.app.features.home.room.detail.timeline.tools.prepareForDisplay
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.api.util.toMatrixItem

internal class HeaderUserRenderer(
    private val fragment: HomeDrawerFragment,
) : (
    (
        Optional<User>?
    ) -> Unit
) {
    override fun invoke(
        it: Optional<User>?,
    ) {
        // A null or empty Optional leaves the header as it was.
        val user = it?.getOrNull()
        if (user != null) {
            val userId = user.userId
            // Kept so the color-change collector can re-render the avatar later.
            fragment.headerUser = user
            fragment.avatarRenderer.render(
                user.toMatrixItem(),
                getViews(fragment).homeDrawerHeaderAvatarView,
            )
            getViews(fragment).homeDrawerUsernameView.text =
                (user.displayName?.takeIf(String::isNotBlank) ?: userId).prepareForDisplay()
            getViews(fragment).homeDrawerUserIdView.text = userId
            // The account list is rebuilt only while it is shown.
            if (getViews(fragment).homeDrawerAccountList.isVisible) {
                fragment.refreshAccountList()
            }
        }
    }
}
