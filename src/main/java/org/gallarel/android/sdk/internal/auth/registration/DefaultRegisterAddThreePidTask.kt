/*
 * Builds the request body from a RegisterThreePid and posts it to the add-3pid endpoint for its
 * medium. It returns the homeserver's answer, which carries the sid.
 */
package org.gallarel.android.sdk.internal.auth.registration

import org.gallarel.android.sdk.api.auth.registration.RegisterThreePid
import org.gallarel.android.sdk.internal.auth.AuthAPI
import org.gallarel.android.sdk.internal.network.executeRequest

/** Has the homeserver send a confirmation to the e-mail address or phone number of a new account. */
class DefaultRegisterAddThreePidTask(private val authAPI: AuthAPI) {
    suspend fun execute(params: `RegisterAddThreePidTask$Params`): AddThreePidRegistrationResponse {
        val threePid = params.threePid
        // Only the fields of the given subtype get a value: email for Email, country and number
        // for Msisdn.
        val body = AddThreePidRegistrationParams(
                clientSecret = params.clientSecret,
                sendAttempt = params.sendAttempt,
                email = (threePid as? RegisterThreePid.Email)?.email,
                countryCode = (threePid as? RegisterThreePid.Msisdn)?.countryCode,
                msisdn = (threePid as? RegisterThreePid.Msisdn)?.msisdn,
        )
        // Any subtype other than Email is sent as msisdn.
        val medium = if (threePid is RegisterThreePid.Email) "email" else "msisdn"
        return executeRequest(null) { authAPI.add3Pid(medium, body) }
    }
}
