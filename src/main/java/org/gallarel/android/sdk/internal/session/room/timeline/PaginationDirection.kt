package org.gallarel.android.sdk.internal.session.room.timeline

/** The direction of a /messages request: its query value, and the opposite direction. */
enum class PaginationDirection(val value: String) {
    /** Towards the newest events. */
    FORWARDS("f"),

    /** Towards the room's start. */
    BACKWARDS("b");

    fun reversed(): PaginationDirection = if (this == FORWARDS) BACKWARDS else FORWARDS
}
