/*
 * Turns one RegisterAction into a Result for the view model. processAction runs the step through
 * RegistrationWizardActionDelegate, mapping an exception to Error and a finished registration to
 * RegistrationComplete. When the server wants more, nextStage sorts the missing stages and picks
 * one. A dummy pick is answered at once by calling processAction again with RegisterDummy, so
 * dummy rounds never reach the user.
 */
package im.vector.app.features.onboarding

import im.vector.app.core.di.TwoDependencyHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.onboarding.ftueauth.MatrixOrgRegistrationStagesComparator
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.registration.FlowResult
import org.gallarel.android.sdk.api.auth.registration.RegistrationResult
import org.gallarel.android.sdk.api.auth.registration.Stage
import org.gallarel.android.sdk.api.auth.registration.`Stage$Dummy`
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Runs a registration step and works out what comes next: the stage the user must do (the
 * mandatory ones first, in the comparator's order), a dummy stage done at once, or the new
 * account's session.
 */
class RegistrationActionHandler @Inject constructor(
        private val registrationWizardActionDelegate: RegistrationWizardActionDelegate,
        private val authenticationService: AuthenticationService,
        private val dependencyHolder: TwoDependencyHolder,
        private val statelessDependency: StatelessDependency,
        private val stringProvider: StringProvider,
) {

    suspend fun processAction(action: RegisterAction): Result {
        val result = try {
            registrationWizardActionDelegate.executeAction(action)
        } catch (failure: Throwable) {
            // Only the wizard call is guarded here. Returning from the catch keeps result non-null
            // for the when below.
            return Result.Error(failure)
        }
        return when (result) {
            is RegistrationResult.Success -> Result.RegistrationComplete(result.session)
            is RegistrationResult.FlowResponse -> nextStage(result.flowResult)
        }
    }

    private suspend fun nextStage(flowResult: FlowResult): Result {
        // Example: with no mandatory stage left and a dummy among the missing ones, the dummy is
        // chosen and submitted at once. An empty list gives null, and so MissingNextStage.
        val missingStages = flowResult.missingStages.sortedWith(MatrixOrgRegistrationStagesComparator())
        val next = missingStages.firstOrNull { it.mandatory }
                ?: missingStages.firstOrNull { it is `Stage$Dummy` }
                ?: missingStages.firstOrNull()
        return when (next) {
            // The recursive processAction has its own catch, so a failure while submitting the
            // dummy also comes back as Error.
            null -> Result.MissingNextStage
            is `Stage$Dummy` -> processAction(RegisterAction.RegisterDummy)
            else -> Result.NextStage(next)
        }
    }

    sealed interface Result {
        data class RegistrationComplete(val session: Session) : Result
        data class NextStage(val stage: Stage) : Result
        data class Error(val cause: Throwable) : Result
        object MissingNextStage : Result
    }
}
