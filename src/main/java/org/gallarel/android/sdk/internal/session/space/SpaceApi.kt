package org.gallarel.android.sdk.internal.session.space

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The homeserver's endpoints for space hierarchies; each method is one endpoint a task of the SDK calls. */
interface SpaceApi {
    /** The rooms of a space, depth first, the space itself first; [from] pages. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V1 + "rooms/{roomId}/hierarchy")
    suspend fun getSpaceHierarchy(
            @Path("roomId") spaceId: String,
            @Query("suggested_only") suggestedOnly: Boolean?,
            @Query("limit") limit: Int?,
            @Query("max_depth") maxDepth: Int?,
            @Query("from") from: String?,
    ): SpacesResponse
}
