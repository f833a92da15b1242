package org.gallarel.android.sdk.internal.session.pushers

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The homeserver's endpoints for pushers; each method is one endpoint a task of the SDK calls. */
interface PushersAPI {
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "pushers")
    suspend fun getPushers(): GetPushersResponse

    /** Adds, changes or (with a null kind) removes a pusher. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "pushers/set")
    suspend fun setPusher(@Body jsonPusher: JsonPusher)
}
