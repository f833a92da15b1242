/*
 * Supplies the header rows placed ahead of the home room list.
 */
package im.vector.app.features.home.room.list.home.header

import android.content.res.Resources
import com.airbnb.epoxy.EpoxyController
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import javax.inject.Inject

/**
 * The rows above the home room list.
 */
class HomeRoomsHeadersController @Inject constructor(
        private val stringProvider: StringProvider,
        private val avatarRenderer: AvatarRenderer,
        private val resources: Resources,
) : EpoxyController() {

    /**
     * Builds no models, so the header part of the list adds no rows.
     */
    override fun buildModels() = Unit
}
