package org.gallarel.android.sdk.internal.session.sync

import org.gallarel.android.sdk.api.session.sync.model.SyncResponse

// Immediate sync that includes left rooms, with a minimal timeline per room.
internal suspend fun DefaultSyncRemovedRoomsTask.fetchRemovedRoomsSyncResponse(): SyncResponse =
        syncAPI.sync(
                mapOf(
                        "timeout" to "0",
                        "filter" to """{"room":{"include_leave":true,"timeline":{"limit":1,"lazy_load_members":true},"state":{"lazy_load_members":true}},"presence":{"types":[]}}"""
                )
        )
