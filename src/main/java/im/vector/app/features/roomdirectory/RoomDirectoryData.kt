package im.vector.app.features.roomdirectory

/**
 * The directory that public rooms are listed from: a server's (the user's own when [homeServer] is
 * null), with the rooms of all its networks or of one third-party network only.
 */
data class RoomDirectoryData(
        val homeServer: String? = null,
        val displayName: String = "",
        val includeAllNetworks: Boolean = false,
        val thirdPartyInstanceId: String? = null,
)
