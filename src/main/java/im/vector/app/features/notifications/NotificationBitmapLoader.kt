package im.vector.app.features.notifications

import android.content.Context
import im.vector.app.features.home.AvatarRenderer
import javax.inject.Inject
import javax.inject.Provider

/**
 * Loads the pictures that notifications show.
 */
class NotificationBitmapLoader @Inject constructor(
        private val context: Context,
        private val avatarRenderer: Provider<AvatarRenderer>,
)
