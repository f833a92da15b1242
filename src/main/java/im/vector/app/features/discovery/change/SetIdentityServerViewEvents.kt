package im.vector.app.features.discovery.change

import im.vector.app.core.platform.VectorViewEvents

/** The outcome of choosing an identity server. */
sealed class SetIdentityServerViewEvents : VectorViewEvents {
    object Loading : SetIdentityServerViewEvents()
    data class IdentityServerChanged(val identityServerUrl: String) : SetIdentityServerViewEvents()
    data class Failure(val throwable: Throwable) : SetIdentityServerViewEvents()
}
