package im.vector.app.features.onboarding

import im.vector.app.core.platform.VectorViewModelAction

sealed interface OnboardingAction : VectorViewModelAction {
    data class SplashAction(val onboardingFlow: OnboardingFlow) : OnboardingAction

    /** The user chose another homeserver. */
    data class HomeServerChange(val homeServerUrl: String) : OnboardingAction

    sealed interface AuthenticateAction : OnboardingAction {
        data class Login(val username: String, val password: String, val initialDeviceName: String) : AuthenticateAction
        data class Register(val username: String, val password: String, val initialDeviceName: String) : AuthenticateAction
    }

    /** Single sign-on came back with [loginToken]. */
    data class LoginWithToken(val loginToken: String) : OnboardingAction

    /** A further step of the registration, such as accepting the terms. */
    data class PostRegisterAction(val registerAction: RegisterAction) : OnboardingAction

    data class ResetPassword(val email: String) : OnboardingAction
    data class ResetPasswordMailConfirmed(val newPassword: String, val signOutAllDevices: Boolean) : OnboardingAction
}

/** One step of the registration wizard. */
sealed interface RegisterAction {
    data class CreateAccount(val username: String, val password: String, val initialDeviceName: String) : RegisterAction
    object RegisterDummy : RegisterAction
    object AcceptTerms : RegisterAction
}
