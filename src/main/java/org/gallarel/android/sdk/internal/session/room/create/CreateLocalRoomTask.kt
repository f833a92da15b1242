package org.gallarel.android.sdk.internal.session.room.create

import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams

/** Creates a room on this device only (a direct chat that the server gets on its first message); gives its local id. */
internal interface CreateLocalRoomTask {
    suspend fun execute(params: CreateRoomParams): String
}
