package org.gallarel.android.sdk.internal.session.media

import retrofit2.http.GET
import retrofit2.http.Query

/** The homeserver's endpoints for media endpoints that need no access token; each method is one endpoint a task of the SDK calls. */
interface UnauthenticatedMediaAPI {
    @GET("_matrix/media/v3/config")
    suspend fun getMediaConfig(): GetMediaConfigResult

    @GET("_matrix/media/v3/preview_url")
    suspend fun getPreviewUrlData(@Query("url") url: String, @Query("ts") timestamp: Long?): Map<String, @JvmSuppressWildcards Any>
}
