package org.gallarel.android.sdk.internal.session.thirdparty

import org.gallarel.android.sdk.api.session.room.model.thirdparty.ThirdPartyProtocol
import org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser
import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The homeserver's endpoints for third-party protocols and lookups; each method is one endpoint a task of the SDK calls. */
interface ThirdPartyAPI {
    /** The protocols the homeserver's bridges speak, by protocol name. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "thirdparty/protocols")
    suspend fun thirdPartyProtocols(): Map<String, ThirdPartyProtocol>

    /** The users of [protocol] whose fields match [params]. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "thirdparty/user/{protocol}")
    suspend fun getThirdPartyUser(@Path("protocol") protocol: String, @QueryMap params: Map<String, String>?): List<ThirdPartyUser>
}
