package org.gallarel.android.sdk.internal.crypto.keysbackup.api

import org.gallarel.android.sdk.internal.crypto.keysbackup.model.rest.UpdateKeysBackupVersionBody
import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The homeserver's endpoints for server-side backup of room keys. */
interface RoomKeysApi {
    /** Answers {version}. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "room_keys/version")
    suspend fun createKeysBackupVersion(@Body body: Map<String, @JvmSuppressWildcards Any>): Map<String, Any>

    /** A 404, when there is no backup, comes back as a response without body. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "room_keys/version")
    suspend fun getKeysBackupLastVersion(): Response<Map<String, Any>>

    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "room_keys/version/{version}")
    suspend fun getKeysBackupVersion(@Path("version") version: String): Map<String, Any>

    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "room_keys/version/{version}")
    suspend fun updateKeysBackupVersion(@Path("version") version: String, @Body body: UpdateKeysBackupVersionBody)

    @DELETE(NetworkConstants.URI_API_PREFIX_PATH_V3 + "room_keys/version/{version}")
    suspend fun deleteBackup(@Path("version") version: String)

    /** Answers {etag, count}. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "room_keys/keys")
    suspend fun storeSessionsData(@Query("version") version: String, @Body keysBackupData: Map<String, @JvmSuppressWildcards Any>): Map<String, Any>

    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "room_keys/keys/{roomId}/{sessionId}")
    suspend fun getRoomSessionData(@Path("roomId") roomId: String, @Path("sessionId") sessionId: String, @Query("version") version: String): Map<String, Any>

    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "room_keys/keys/{roomId}")
    suspend fun getRoomSessionsData(@Path("roomId") roomId: String, @Query("version") version: String): Map<String, Any>

    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "room_keys/keys")
    suspend fun getSessionsData(@Query("version") version: String): Map<String, Any>
}
