package org.gallarel.android.sdk.internal.session.filter

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The homeserver's endpoints for sync filters; each method is one endpoint a task of the SDK calls. */
interface FilterApi {
    /** Uploads a filter; the answer holds its "filter_id". */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "user/{userId}/filter")
    suspend fun uploadFilter(@Path("userId") userId: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Map<String, Any?>
}
