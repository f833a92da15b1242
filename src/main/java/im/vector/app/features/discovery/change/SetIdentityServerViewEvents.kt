package im.vector.app.features.discovery.change

import im.vector.app.core.platform.VectorViewEvents

/** The outcome of choosing an identity server. */
sealed class SetIdentityServerViewEvents : VectorViewEvents {
    object Loading : SetIdentityServerViewEvents()
    data class IdentityServerChanged(val identityServerUrl: String) : SetIdentityServerViewEvents()

    /** The server is set, and has policies the user has yet to accept, with [token] of the account there. */
    data class ShowTerms(val identityServerUrl: String, val token: String?) : SetIdentityServerViewEvents()
    data class Failure(val throwable: Throwable) : SetIdentityServerViewEvents()
}
