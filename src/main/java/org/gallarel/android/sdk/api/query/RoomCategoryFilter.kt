package org.gallarel.android.sdk.api.query

/** Which kind of rooms a room list shows. */
enum class RoomCategoryFilter {
    ONLY_DM,
    ONLY_ROOMS,
    ONLY_WITH_NOTIFICATIONS,
}
