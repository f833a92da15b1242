package im.vector.app.features.imagepack.edit

/**
 * One pack of the pack list: where it lives ([kind], [roomId], [stateKey]), the room it belongs to,
 * its own name and avatar, the first image as a preview, and [states], the places it is enabled in
 * besides its room (GLOBAL when it is in the account's global list).
 */
data class ImagePackData(
        val kind: ManagedPackKind,
        val roomId: String?,
        val stateKey: String,
        val roomDisplayName: String?,
        val roomAvatarUrl: String?,
        val pack: Pack,
        val states: List<ManagedPackKind>,
) {
    data class Pack(
            val displayName: String?,
            val avatarUrl: String?,
            val firstImageMxcUrl: String?,
            val imageCount: Int,
    )
}
