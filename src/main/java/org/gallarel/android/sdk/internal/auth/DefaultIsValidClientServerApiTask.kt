/*
 * Asks a URL for its supported client-server versions and answers whether this SDK can talk to it.
 */
package org.gallarel.android.sdk.internal.auth

import dagger.Lazy
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.internal.auth.version.isSupportedBySdk
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import javax.inject.Inject

/** Tells whether a URL serves a client-server API this SDK speaks. */
class DefaultIsValidClientServerApiTask @Inject constructor(
        private val okHttpClient: Lazy<OkHttpClient>,
        private val retrofitFactory: RetrofitFactory,
) {
    /**
     * Either kind of server error gives false; any other failure, such as a network error, is
     * thrown to the caller.
     */
    suspend fun execute(homeServerConnectionConfig: HomeServerConnectionConfig): Boolean {
        val authAPI = retrofitFactory.create(okHttpClient, homeServerConnectionConfig.homeServerUriBase)
                .create(AuthAPI::class.java)
        return try {
            // A reachable server whose versions the SDK does not support also gives false.
            executeRequest(null) { authAPI.versions() }.isSupportedBySdk()
        } catch (failure: Failure.ServerError) {
            false
        } catch (failure: Failure.OtherServerError) {
            // No versions endpoint there at all.
            false
        }
    }
}
