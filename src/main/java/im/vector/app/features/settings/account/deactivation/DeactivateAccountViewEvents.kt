package im.vector.app.features.settings.account.deactivation

import im.vector.app.core.platform.VectorViewEvents

/** What the deactivation screen is told once: the server asks for the password (again, with its error code, when it refused the last one), it is done, or it failed. */
sealed class DeactivateAccountViewEvents : VectorViewEvents {
    data class RequestReAuth(val errCode: String?) : DeactivateAccountViewEvents()
    object Done : DeactivateAccountViewEvents()
    data class Failure(val throwable: Throwable) : DeactivateAccountViewEvents()
}
