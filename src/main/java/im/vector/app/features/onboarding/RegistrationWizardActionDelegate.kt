/*
 * Maps each RegisterAction onto the matching call of the registration wizard and hands back its
 * RegistrationResult unchanged. Exceptions from the wizard pass up to RegistrationActionHandler.
 */
package im.vector.app.features.onboarding

import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.registration.RegistrationResult
import javax.inject.Inject

/** Runs one step of registration on the authentication service's wizard. */
class RegistrationWizardActionDelegate @Inject constructor(
        private val authenticationService: AuthenticationService,
) {

    suspend fun executeAction(action: RegisterAction): RegistrationResult {
        val wizard = authenticationService.getRegistrationWizard()
        // The when is an expression with no else, so each new RegisterAction kind needs a branch
        // here.
        return when (action) {
            is RegisterAction.CreateAccount -> wizard.createAccount(action.username, action.password, action.initialDeviceName)
            RegisterAction.RegisterDummy -> wizard.dummy()
            RegisterAction.AcceptTerms -> wizard.acceptTerms()
        }
    }
}
