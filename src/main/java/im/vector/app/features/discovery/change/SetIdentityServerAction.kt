package im.vector.app.features.discovery.change

import im.vector.app.core.platform.VectorViewModelAction

/** What the identity server picker asks of its view model. */
sealed class SetIdentityServerAction : VectorViewModelAction {
    /** Use the identity server at [url], which the user typed. */
    data class UseCustomIdentityServer(val url: String) : SetIdentityServerAction()
}
