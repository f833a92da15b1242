package org.gallarel.android.sdk.internal.session.presence

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The homeserver's endpoints for presence; each method is one endpoint a task of the SDK calls. */
interface PresenceAPI {
    /** Body {"presence": ..., "status_msg": ...}. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "presence/{userId}/status")
    suspend fun setPresence(@Path("userId") userId: String, @Body body: Map<String, @JvmSuppressWildcards Any?>)

    /** {"presence", "last_active_ago", "status_msg", "currently_active"}. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "presence/{userId}/status")
    suspend fun getPresence(@Path("userId") userId: String): Map<String, Any?>
}
