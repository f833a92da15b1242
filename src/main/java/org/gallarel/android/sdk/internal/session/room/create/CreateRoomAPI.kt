package org.gallarel.android.sdk.internal.session.room.create

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.POST

/** The room creation endpoint; RoomAPI, which the session graph hands to the create task, extends it. */
interface CreateRoomAPI {
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "createRoom")
    suspend fun createRoom(@Body param: CreateRoomBody): CreateRoomResponse
}
