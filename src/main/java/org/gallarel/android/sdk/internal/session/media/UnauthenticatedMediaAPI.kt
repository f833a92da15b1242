package org.gallarel.android.sdk.internal.session.media

import retrofit2.http.GET

/** The homeserver's endpoints for media endpoints that need no access token; each method is one endpoint a task of the SDK calls. */
interface UnauthenticatedMediaAPI {
    @GET("_matrix/media/v3/config")
    suspend fun getMediaConfig(): GetMediaConfigResult
}
