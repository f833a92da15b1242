package im.vector.app.features.home.room.detail.timeline.item

/**
 * The room creation row: who created the room ([creatorName]), the ids of the events it stands for and what a tap does.
 * Equal attributes bind the same row, whatever the tap does.
 */
class `MergedRoomCreationItem$Attributes`(
        @JvmField val creatorName: String,
        @JvmField val eventIds: List<String>,
        @JvmField val onToggle: () -> Unit,
) {
    override fun equals(other: Any?) = other is `MergedRoomCreationItem$Attributes` && creatorName == other.creatorName && eventIds == other.eventIds

    override fun hashCode() = 31 * creatorName.hashCode() + eventIds.hashCode()
}
