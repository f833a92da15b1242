package org.gallarel.android.sdk.internal.session.search

import org.gallarel.android.sdk.internal.network.NetworkConstants
import org.gallarel.android.sdk.internal.session.search.request.SearchRequestBody
import org.gallarel.android.sdk.internal.session.search.response.SearchResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The server's search of room events. */
interface SearchAPI {
    /** One page of hits; [nextBatch] is the token of the page before, null for the first. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "search")
    suspend fun search(@Query("next_batch") nextBatch: String?, @Body body: SearchRequestBody): SearchResponse
}
