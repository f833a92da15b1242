/*
 * Actions the login screens hand to LoginViewModel: switch homeserver, sign in with a password, or
 * sign in with a token.
 */
package im.vector.app.features.login

import im.vector.app.core.platform.VectorViewModelAction

sealed interface LoginAction : VectorViewModelAction {
    data class UpdateHomeServer(val homeServerUrl: String) : LoginAction
    /**
     * LoginFragment sends the login trimmed, the password as typed, and a device name from a
     * string resource.
     */
    data class LoginOrRegister(val username: String, val password: String, val initialDeviceName: String) : LoginAction
    data class LoginWithToken(val loginToken: String) : LoginAction
}
