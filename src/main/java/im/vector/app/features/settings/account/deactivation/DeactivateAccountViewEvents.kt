package im.vector.app.features.settings.account.deactivation

import im.vector.app.core.platform.VectorViewEvents

/** What the deactivation screen is told once: the server asks for the password, it is done, or it failed. */
sealed class DeactivateAccountViewEvents : VectorViewEvents {
    object RequestReAuth : DeactivateAccountViewEvents()
    object Done : DeactivateAccountViewEvents()
    data class Failure(val throwable: Throwable) : DeactivateAccountViewEvents()
}
