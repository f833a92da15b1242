/*
 * Registers a new account by sending the register request again for each interactive-auth stage.
 * When the homeserver answers a request with flows, the auth session id goes into the pending data
 * and the flows are returned. performStage then sends each stage with that id, and a request that
 * succeeds becomes a Session. The name, password and device name from createAccount stay in this
 * object; the address stage keeps its sid and attempt count in the pending data.
 */
package org.gallarel.android.sdk.internal.auth.registration

import org.gallarel.android.sdk.api.auth.data.LoginFlowTypes
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.registration.RegisterThreePid
import org.gallarel.android.sdk.api.auth.registration.RegistrationResult
import org.gallarel.android.sdk.api.auth.registration.RegistrationWizard
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import org.gallarel.android.sdk.internal.auth.AuthAPI
import org.gallarel.android.sdk.internal.auth.DefaultSessionCreator
import org.gallarel.android.sdk.internal.auth.PendingSessionData
import org.gallarel.android.sdk.internal.auth.ThreePidData
import org.gallarel.android.sdk.internal.auth.db.SqlPendingSessionStore
import org.gallarel.android.sdk.internal.network.executeRequest
import kotlinx.coroutines.delay

/**
 * Registers through the homeserver's interactive auth: every request that still misses a stage
 * answers 401 with the flows, which become [RegistrationResult.FlowResponse].
 */
class DefaultRegistrationWizard(
        private val authAPI: AuthAPI,
        private val sessionCreator: DefaultSessionCreator,
        private val pendingSessionStore: SqlPendingSessionStore,
) : RegistrationWizard {

    /**
     * Set by createAccount and added to every register request after it; before that they stay
     * null and are left out.
     */
    private var userName: String? = null
    private var password: String? = null
    private var initialDeviceDisplayName: String? = null

    /**
     * Read on every access, so it throws unless pending data was saved before the wizard is used.
     */
    private val pendingSessionData: PendingSessionData
        get() = pendingSessionStore.getPendingSessionData() ?: error("Pending session data should exist here")

    override val currentSession: String?
        get() = pendingSessionData.currentSession

    /**
     * A request without auth only fetches the flows and stores the session id they carry.
     */
    override suspend fun getRegistrationFlow(): RegistrationResult = performRegistrationRequest(emptyMap())

    override suspend fun createAccount(userName: String?, password: String?, initialDeviceDisplayName: String?): RegistrationResult {
        this.userName = userName
        this.password = password
        this.initialDeviceDisplayName = initialDeviceDisplayName
        // Marks the registration as started before the request, so the flag is set even when the
        // request fails.
        pendingSessionStore.savePendingSessionData(pendingSessionData.copy(isRegistrationStarted = true))
        return performRegistrationRequest(emptyMap())
    }

    override suspend fun performReCaptcha(response: String): RegistrationResult =
            performStage(mapOf("type" to LoginFlowTypes.RECAPTCHA, "response" to response))

    override suspend fun acceptTerms(): RegistrationResult = performStage(mapOf("type" to LoginFlowTypes.TERMS))

    override suspend fun dummy(): RegistrationResult = performStage(mapOf("type" to LoginFlowTypes.DUMMY))

    override suspend fun registrationCustom(authParams: Map<String, Any?>): RegistrationResult = performStage(authParams)

    override suspend fun addThreePid(threePid: RegisterThreePid): RegistrationResult = sendThreePid(threePid)

    override suspend fun sendAgainThreePid(): RegistrationResult =
            sendThreePid(pendingSessionData.currentThreePidData?.threePid ?: error("Call addThreePid first"))

    override suspend fun checkIfEmailHasBeenValidated(delayMillis: Long): RegistrationResult {
        // Callers poll by calling this again and again; each call waits delayMillis, then tries
        // the stage once.
        delay(delayMillis)
        return performThreePidStage()
    }

    override suspend fun registrationAvailable(userName: String): Boolean {
        return try {
            executeRequest(null) { authAPI.registerAvailable(userName) }["available"] == true
        } catch (failure: Failure.ServerError) {
            // Taken and malformed names are answered with an error, not with false.
            if (failure.error.code == MatrixError.M_USER_IN_USE || failure.error.code == MatrixError.M_INVALID_USERNAME) false else throw failure
        }
    }

    private suspend fun sendThreePid(threePid: RegisterThreePid): RegistrationResult {
        // The new attempt number is saved only once the send succeeds; a failed send leaves the
        // stored count as it was.
        val data = pendingSessionData.let { it.copy(sendAttempt = it.sendAttempt + 1) }
        val response = DefaultRegisterAddThreePidTask(authAPI).execute(`RegisterAddThreePidTask$Params`(threePid, data.clientSecret, data.sendAttempt))
        pendingSessionStore.savePendingSessionData(data.copy(currentThreePidData = ThreePidData(threePid, response)))
        // Tries the stage at once, with the new sid.
        return performThreePidStage()
    }

    /** The address's stage: until the user has confirmed the address, the homeserver answers with the stages left. */
    private suspend fun performThreePidStage(): RegistrationResult {
        val data = pendingSessionData
        val threePidData = data.currentThreePidData ?: error("Call addThreePid first")
        // Any address that isn't an e-mail uses the msisdn stage.
        val type = if (threePidData.threePid is RegisterThreePid.Email) LoginFlowTypes.EMAIL_IDENTITY else LoginFlowTypes.MSISDN
        val credentials = ThreePidCredentials().apply {
            clientSecret = data.clientSecret
            sid = threePidData.registrationResponse.sid
        }
        return performStage(mapOf("type" to type, "threepid_creds" to credentials))
    }

    private suspend fun performStage(auth: Map<String, Any?>): RegistrationResult {
        // The session id comes from the last flows answer; without one no stage can be sent.
        val session = currentSession ?: error("Call createAccount first")
        // The session entry is added to the given auth map and overrides any session already in
        // it.
        return performRegistrationRequest(auth + ("session" to session))
    }

    private suspend fun performRegistrationRequest(auth: Map<String, Any?>): RegistrationResult {
        val params = buildMap<String, Any?> {
            // With empty auth the key is left out, as for getRegistrationFlow and createAccount.
            if (auth.isNotEmpty()) put("auth", auth)
            userName?.let { put("username", it) }
            password?.let { put("password", it) }
            initialDeviceDisplayName?.let { put("initial_device_display_name", it) }
        }
        val credentials = try {
            executeRequest(null) { authAPI.register(params) }
        } catch (failure: Failure.RegistrationFlowError) {
            // The flows answer carries the session id that the next stages must send; performStage
            // reads the id stored here through currentSession.
            val flowResponse = failure.registrationFlowResponse
            pendingSessionStore.savePendingSessionData(pendingSessionData.copy(currentSession = flowResponse.session))
            return RegistrationResult.FlowResponse(flowResponse.toFlowResult())
        }
        // Success is recorded with LoginType.PASSWORD whatever stages led to it.
        val session = sessionCreator.createSession(credentials, pendingSessionData.homeServerConnectionConfig, LoginType.PASSWORD)
        return RegistrationResult.Success(session)
    }
}
