package im.vector.app.features.home.room.detail.timeline.action

import java.io.Serializable

/** The event, and its room, that the actions sheet opens on. */
data class TimelineEventFragmentArgs(val eventId: String, val roomId: String) : Serializable
