package org.gallarel.android.sdk.internal.session.call

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.GET

/** The homeserver's endpoints for TURN servers for calls; each method is one endpoint a task of the SDK calls. */
interface VoipApi {
    /** The TURN servers and their credentials; a homeserver without one answers an empty object. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "voip/turnServer")
    suspend fun getTurnServer(): TurnServerResponse
}

/** GET voip/turnServer: the URIs and credentials, valid for [ttl] seconds. */
data class TurnServerResponse(
        @JvmField val username: String? = null,
        @JvmField val password: String? = null,
        @JvmField val uris: List<String>? = null,
        @JvmField val ttl: Int? = null
)
