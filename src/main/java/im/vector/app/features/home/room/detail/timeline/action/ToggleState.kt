package im.vector.app.features.home.room.detail.timeline.action

/** A quick reaction of the sheet, and whether the user has already reacted with it. */
data class ToggleState(val reaction: String, val isSelected: Boolean)
