package org.gallarel.android.sdk.internal.session.sync

import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The homeserver's sync endpoint. */
interface SyncAPI {
    /** [params]: since, timeout (ms), filter, set_presence. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "sync")
    suspend fun sync(@QueryMap params: Map<String, String>): SyncResponse
}
