package im.vector.app.features.settings

/** When the metadata of sent media is removed: always, after asking, or never. */
enum class PrivacyMode(val value: String) {
    ALWAYS("always"),
    ASK("ask"),
    NEVER("never");

    companion object {
        /** The mode of [value]; ASK for anything else. */
        fun fromValue(value: String?): PrivacyMode = entries.firstOrNull { it.value == value } ?: ASK
    }
}
