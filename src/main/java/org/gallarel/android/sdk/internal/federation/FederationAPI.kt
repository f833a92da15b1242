package org.gallarel.android.sdk.internal.federation

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.GET

/** The homeserver's endpoints for the federation API, for the homeserver's version; each method is one endpoint a task of the SDK calls. */
interface FederationAPI {
    /** `{"server": {"name": …, "version": …}}` */
    @GET(NetworkConstants.URI_FEDERATION_PATH + "version")
    suspend fun getVersion(): Map<String, @JvmSuppressWildcards Any?>
}
