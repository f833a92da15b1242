/*
 * Tasks that reach the identity server, either directly through the APIs held by
 * IdentityApiProvider or through the homeserver's profile API, and keep their state in
 * SqlIdentityStore. Binding a three-pid runs in order. DefaultIdentityRequestTokenForBindingTask
 * stores a pending row with the secret, attempt and sid. DefaultIdentitySubmitTokenForBindingTask
 * validates that row with the user's code. DefaultBindThreePidsTask then has the homeserver bind
 * it and deletes the row. Lookups cache the server's pepper and algorithm in the store. The two
 * helpers below throw IllegalStateException when no server is set, so a task using them fails
 * before its request goes out.
 */
package org.gallarel.android.sdk.internal.session.identity

import android.util.Base64
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dagger.Lazy
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.identity.FoundThreePid
import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore
import org.gallarel.android.sdk.internal.session.identity.model.IdentityRequestTokenForMsisdnBody
import org.gallarel.android.sdk.internal.session.identity.model.SignInvitationBody
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI
import org.gallarel.android.sdk.internal.session.profile.address
import org.gallarel.android.sdk.internal.session.profile.medium
import java.security.MessageDigest
import java.util.UUID

private fun IdentityApiProvider.api(): IdentityAPI = identityApi ?: throw IllegalStateException("No identity server configured")

private fun SqlIdentityStore.serverUrl(): String =
        getIdentityData()?.identity_server_url ?: throw IllegalStateException("No identity server configured")

/** The host (and port) of an identity server's URL, as the homeserver takes it in id_server. */
internal fun identityServerHost(url: String): String = url.substringAfter("://").trimEnd('/')

/**
 * Finds the users bound to third-party ids on the identity server. The addresses are sent hashed
 * with the server's pepper (SHA-256, or in clear where the server takes only that); a pepper the
 * server no longer takes is fetched again once.
 */
class DefaultIdentityBulkLookupTask(
        private val identityApiProvider: IdentityApiProvider,
        private val identityStore: SqlIdentityStore,
        @Suppress("unused") private val userId: String,
) {
    // The cached pepper is tried first. Only an M_INVALID_PEPPER server error leads to a single
    // retry with fresh hash details; a failure of that retry, or any other error, reaches the
    // caller.
    suspend fun execute(threePids: List<ThreePid>): List<FoundThreePid> {
        val api = identityApiProvider.api()
        return try {
            lookUp(api, threePids, refresh = false)
        } catch (failure: Failure.ServerError) {
            if (failure.error.code != "M_INVALID_PEPPER") throw failure
            lookUp(api, threePids, refresh = true)
        }
    }

    private suspend fun lookUp(api: IdentityAPI, threePids: List<ThreePid>, refresh: Boolean): List<FoundThreePid> {
        val data = identityStore.getIdentityData()
        var pepper = data?.hash_lookup_pepper
        var algorithm = data?.hash_lookup_algorithm.orEmpty()
        // Hash details are fetched when the retry asks for them, or when none are cached: the
        // pepper is null, or the algorithm is still the column's empty default. A stored "none"
        // with a pepper is reused as it is.
        if (refresh || pepper == null || algorithm.isEmpty()) {
            val details = executeRequest(null) { api.hashDetails() }
            pepper = details["lookup_pepper"] as? String
            // If "sha256" is not among the listed algorithms, or the list is missing, lookups use
            // "none" and send addresses in clear.
            algorithm = if ("sha256" in (details["algorithms"] as? List<*>).orEmpty()) "sha256" else "none"
            identityStore.setHashDetails(pepper, algorithm)
        }
        // Keys are the exact strings sent to the server, so each returned mapping leads back to
        // its ThreePid. Two ThreePids giving the same string keep only the last one.
        val byAddress = threePids.associateBy { lookupAddress(it, algorithm, pepper) }
        val mappings = executeRequest(null) {
            api.lookup(mapOf("addresses" to byAddress.keys.toList(), "algorithm" to algorithm, "pepper" to pepper))
        }["mappings"] as? Map<*, *>
        // A mapping becomes a result only if its key was sent and its value is a string. Results
        // follow the order of the server's map, and addresses with no match are left out.
        return mappings.orEmpty().mapNotNull { (address, matrixId) ->
            byAddress[address]?.let { threePid -> (matrixId as? String)?.let { FoundThreePid(threePid, it) } }
        }
    }

    private fun lookupAddress(threePid: ThreePid, algorithm: String, pepper: String?): String {
        val clear = "${threePid.address} ${threePid.medium}"
        if (algorithm != "sha256") return clear
        val digest = MessageDigest.getInstance("SHA-256").digest("$clear $pepper".toByteArray())
        return Base64.encodeToString(digest, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }
}

/** Asks the identity server to send a validation to a third-party id; the session it opens is kept until the id is bound. */
class DefaultIdentityRequestTokenForBindingTask(
        private val identityApiProvider: IdentityApiProvider,
        private val identityStore: SqlIdentityStore,
        @Suppress("unused") private val userId: String,
) {
    suspend fun execute(threePid: ThreePid, sendAgain: Boolean) {
        val api = identityApiProvider.api()
        val pending = identityStore.getPendingBinding(threePid.value)
        // Reusing the pending client secret keeps the same validation session on the server; a
        // first request draws a random UUID.
        val clientSecret = pending?.client_secret ?: UUID.randomUUID().toString()
        // E.g. a pending row at attempt 2 gives 3 with sendAgain and 1 without it; with no pending
        // row the attempt is 1.
        val sendAttempt = if (sendAgain && pending != null) pending.send_attempt + 1 else 1L
        val response = executeRequest(null) {
            if (threePid is `ThreePid$Email`) {
                api.requestTokenToBindEmail(mapOf("client_secret" to clientSecret, "email" to threePid.email, "send_attempt" to sendAttempt))
            } else {
                // Any ThreePid other than an e-mail is sent as a phone number. With no default
                // region, libphonenumber parses only numbers in international form with a leading
                // +, and throws on anything else.
                val util = PhoneNumberUtil.getInstance()
                val country = util.getRegionCodeForNumber(util.parse(threePid.value, null))
                api.requestTokenToBindMsisdn(IdentityRequestTokenForMsisdnBody(clientSecret, sendAttempt.toInt(), threePid.address, country))
            }
        }
        // The row is written only after the server answers, and it replaces any earlier row for
        // the same value with the new sid and attempt.
        identityStore.storePendingBinding(threePid.value, clientSecret, sendAttempt, response.sid)
    }
}

/** Validates a pending binding on the identity server with the code the user received. */
class DefaultIdentitySubmitTokenForBindingTask(
        private val identityApiProvider: IdentityApiProvider,
        private val identityStore: SqlIdentityStore,
        @Suppress("unused") private val userId: String,
) {
    suspend fun execute(threePid: ThreePid, token: String) {
        val pending = identityStore.getPendingBinding(threePid.value) ?: throw IllegalStateException("No pending binding for ${threePid.value}")
        val body = mapOf("client_secret" to pending.client_secret, "sid" to pending.sid, "token" to token)
        // The secret and sid are the ones stored by the token request for this value.
        val success = executeRequest(null) { identityApiProvider.api().submitToken(threePid.medium, body) }["success"]
        // Only the boolean true passes; false, a missing key or any other value throws and leaves
        // the pending row in place for another try.
        if (success != true) throw IllegalStateException("The code was refused")
    }
}

/** Has the homeserver bind a validated pending three-pid on the identity server, which forgets it as pending. */
class DefaultBindThreePidsTask(
        private val profileAPI: ProfileAPI,
        private val identityStore: SqlIdentityStore,
        private val identityAccessTokenProvider: IdentityAccessTokenProvider,
        private val globalErrorReceiver: GlobalErrorHandler?,
) {
    suspend fun execute(threePid: ThreePid) {
        // Without a pending row, or without an account token on the identity server, nothing is
        // sent.
        val pending = identityStore.getPendingBinding(threePid.value) ?: throw IllegalStateException("No pending binding for ${threePid.value}")
        val token = identityAccessTokenProvider.getToken() ?: throw IllegalStateException("No identity server account")
        executeRequest(globalErrorReceiver) {
            profileAPI.bindThreePid(mapOf("id_server" to identityServerHost(identityStore.serverUrl()), "id_access_token" to token,
                    "sid" to pending.sid, "client_secret" to pending.client_secret))
        }
        // Reached only once the request returns without throwing, so a failed bind keeps the row
        // for a retry.
        identityStore.deletePendingBinding(threePid.value)
    }
}

/** Has the homeserver unbind a three-pid from the identity server; true when the server did. */
class DefaultUnbindThreePidsTask(
        private val profileAPI: ProfileAPI,
        private val identityStore: SqlIdentityStore,
        private val globalErrorReceiver: GlobalErrorHandler?,
) {
    /**
     * True only when the answer's id_server_unbind_result is the string "success"; any other
     * value, or none, gives false.
     */
    suspend fun execute(threePid: ThreePid): Boolean = executeRequest(globalErrorReceiver) {
        profileAPI.unbindThreePid(mapOf("id_server" to identityServerHost(identityStore.serverUrl()), "medium" to threePid.medium,
                "address" to threePid.address))
    }["id_server_unbind_result"] == "success"
}

/** Has the identity server of a third-party invite sign its token for the user, to accept the invite. */
class DefaultSign3pidInvitationTask(
        private val okHttpClient: Lazy<OkHttpClient>,
        private val retrofitFactory: RetrofitFactory,
        private val userId: String,
) {
    suspend fun execute(identityServerUrl: String, token: String, privateKey: String): Map<String, Any?> {
        // The API is built on the invite's own server URL, not on the session's stored one; the
        // body carries the user id, the invite token and the key.
        val api = retrofitFactory.create(okHttpClient, identityServerUrl).create(IdentityAPI::class.java)
        return executeRequest(null) { api.signInvitationDetails(SignInvitationBody(userId, token, privateKey)) }
    }
}
