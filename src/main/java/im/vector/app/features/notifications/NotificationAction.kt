package im.vector.app.features.notifications

import org.gallarel.android.sdk.api.session.pushrules.Action

/** What a push rule's actions ask of a notification: whether to show one, highlighted, with which sound. */
data class NotificationAction(
        @JvmField val shouldNotify: Boolean,
        @JvmField val highlight: Boolean,
        @JvmField val soundName: String?,
)

fun List<Action>.toNotificationAction(): NotificationAction {
    var shouldNotify = false
    var highlight = false
    var sound: String? = null
    forEach { action ->
        when (action) {
            Action.Notify -> shouldNotify = true
            Action.DoNotNotify -> shouldNotify = false
            is Action.Highlight -> highlight = action.highlight
            is Action.Sound -> sound = action.sound
        }
    }
    return NotificationAction(shouldNotify, highlight, sound)
}
