package im.vector.app.features.spaces.manage

import com.airbnb.epoxy.EpoxyController
import im.vector.app.features.home.AvatarRenderer
import javax.inject.Inject

/**
 * The rooms that can be added to a space.
 */
class AddRoomListController @Inject constructor(
        private val avatarRenderer: AvatarRenderer,
) : EpoxyController() {

    override fun buildModels() = Unit
}
