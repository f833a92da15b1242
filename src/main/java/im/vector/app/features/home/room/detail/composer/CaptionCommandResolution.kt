package im.vector.app.features.home.room.detail.composer

/** What a media caption typed as a slash command comes to. */
sealed interface CaptionCommandResolution {
    /** The caption to send, as the command shaped it. */
    data class Caption(val text: CharSequence, val formatted: String?, val autoMarkdown: Boolean) : CaptionCommandResolution

    /** The command ran instead: the media go without a caption. */
    object CommandExecuted : CaptionCommandResolution
}
