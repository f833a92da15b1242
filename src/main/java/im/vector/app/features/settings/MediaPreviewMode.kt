package im.vector.app.features.settings

/** When media in the timeline shows without a tap: always, in private rooms only, or never. */
enum class MediaPreviewMode(val value: String) {
    ON("on"),
    PRIVATE("private"),
    OFF("off");

    companion object {
        /** The mode of [value]; ON for anything else. */
        fun fromValue(value: String?): MediaPreviewMode = entries.firstOrNull { it.value == value } ?: ON
    }
}
