package org.gallarel.android.sdk.internal.session.directory

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The homeserver's endpoints for the room directory and room aliases; each method is one endpoint a task of the SDK calls. */
interface DirectoryAPI {
    /** {"room_id": ..., "servers": [...]} of an alias. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "directory/room/{roomAlias}")
    suspend fun getRoomIdByAlias(@Path("roomAlias") roomAlias: String): Map<String, Any>

    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "directory/room/{roomAlias}")
    suspend fun addRoomAlias(@Path("roomAlias") roomAlias: String, @Body body: Map<String, String>)

    @DELETE(NetworkConstants.URI_API_PREFIX_PATH_V3 + "directory/room/{roomAlias}")
    suspend fun deleteRoomAlias(@Path("roomAlias") roomAlias: String)

    /** {"visibility": "public" | "private"}. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "directory/list/room/{roomId}")
    suspend fun getRoomDirectoryVisibility(@Path("roomId") roomId: String): Map<String, String>

    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "directory/list/room/{roomId}")
    suspend fun setRoomDirectoryVisibility(@Path("roomId") roomId: String, @Body body: Map<String, String>)
}
