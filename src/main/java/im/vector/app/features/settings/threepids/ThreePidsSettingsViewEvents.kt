package im.vector.app.features.settings.threepids

import im.vector.app.core.platform.VectorViewEvents

/** What the e-mail and phone settings tell their screen. */
sealed class ThreePidsSettingsViewEvents : VectorViewEvents {
    /** The server wants the password before adding a three-pid. */
    object RequestReAuth : ThreePidsSettingsViewEvents()
    data class Failure(val throwable: Throwable) : ThreePidsSettingsViewEvents()
}
