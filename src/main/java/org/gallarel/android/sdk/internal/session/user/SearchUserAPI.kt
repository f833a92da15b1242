package org.gallarel.android.sdk.internal.session.user

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The homeserver's endpoints for the user directory; each method is one endpoint a task of the SDK calls. */
interface SearchUserAPI {
    /** Body {"search_term": ..., "limit": ...}; the answer's "results" hold user_id, display_name and avatar_url. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "user_directory/search")
    suspend fun searchUsers(@Body body: Map<String, @JvmSuppressWildcards Any>): Map<String, Any?>

    /** Body {"reason": ...}. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "users/{userId}/report")
    suspend fun reportUser(@Path("userId") userId: String, @Body body: Map<String, String>)
}
