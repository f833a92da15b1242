package im.vector.app.features.roomdirectory

/**
 * Which kind of public rooms the directory lists: rooms, spaces or both. [roomTypes] is the
 * directory filter's list of room types (null is a plain room), or null to list both.
 */
enum class RoomDirectoryRoomType(val roomTypes: List<String?>?) {
    ALL(null),
    ROOMS(listOf(null)),
    SPACES(listOf("m.space")),
}
