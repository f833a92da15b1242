package org.gallarel.android.sdk.api.auth.registration

/**
 * Registers a new account step by step. Each call answers with the stages still missing until
 * the last one signs the new account in.
 */
interface RegistrationWizard {
    /** Asks the homeserver which flows it offers, without registering. */
    suspend fun getRegistrationFlow(): RegistrationResult

    /** Starts registering [userName] with [password]. */
    suspend fun createAccount(userName: String?, password: String?, initialDeviceDisplayName: String?): RegistrationResult

    suspend fun performReCaptcha(response: String): RegistrationResult

    suspend fun acceptTerms(): RegistrationResult

    suspend fun dummy(): RegistrationResult

    /** Completes a stage the SDK has no helper for, with the auth dict the caller built. */
    suspend fun registrationCustom(authParams: Map<String, Any?>): RegistrationResult

    /** Has the homeserver send a confirmation to [threePid], then tries its stage. */
    suspend fun addThreePid(threePid: RegisterThreePid): RegistrationResult

    /** Has the confirmation of the address that [addThreePid] gave sent again. */
    suspend fun sendAgainThreePid(): RegistrationResult

    /** Tries the address's stage again after [delayMillis], once the user may have confirmed it. */
    suspend fun checkIfEmailHasBeenValidated(delayMillis: Long): RegistrationResult

    /** Whether [userName] is still free on the homeserver. */
    suspend fun registrationAvailable(userName: String): Boolean

    /** The session of the interactive auth under way, if one has started. */
    val currentSession: String?
}
