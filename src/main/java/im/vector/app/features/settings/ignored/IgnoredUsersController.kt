package im.vector.app.features.settings.ignored

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.settings.SettingsTextItem
import im.voyage.app.R

/**
 * The ignored users, one row each; a click asks to stop ignoring that user. With none, one row
 * says so.
 */
class IgnoredUsersController(
        private val stringProvider: StringProvider,
        @Suppress("unused") private val avatarRenderer: AvatarRenderer,
) : TypedEpoxyController<IgnoredUsersViewState>() {

    var onUserIdClicked: ((String) -> Unit)? = null

    override fun buildModels(data: IgnoredUsersViewState?) {
        val userIds = data?.ignoredUserIds.orEmpty()
        if (userIds.isEmpty()) {
            SettingsTextItem(stringProvider.getString(R.string.no_ignored_users)).id("empty").addTo(this)
            return
        }
        userIds.forEach { userId ->
            SettingsTextItem(userId, onClick = { onUserIdClicked?.invoke(userId) }).id(userId).addTo(this)
        }
    }
}
