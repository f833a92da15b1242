/*
 * Events of the login view model: AbstractLoginFragment shows a Failure's error, and LoginActivity
 * starts MainActivity and closes on OnLoginDone.
 */
package im.vector.app.features.login

import im.vector.app.core.platform.VectorViewEvents

sealed interface LoginViewEvents : VectorViewEvents {
    data class Failure(val throwable: Throwable) : LoginViewEvents
    object OnLoginFlowRetrieved : LoginViewEvents
    object OnLoginDone : LoginViewEvents
}
