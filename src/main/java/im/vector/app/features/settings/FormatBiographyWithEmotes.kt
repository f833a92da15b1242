package im.vector.app.features.settings

// Runs the typed bio through the emote shortcode processor.
internal suspend fun VectorSettingsGeneralFragment.formatBiographyWithEmotes(text: String): CharSequence {
    // Keep runs of blank lines, unless the text contains a code fence.
    val shouldRetainBlankLines = "```" !in text
    // Only runs of three or more newlines are rewritten; a single blank line passes through as
    // typed.
    val preprocessed = if (shouldRetainBlankLines) text.replace("\n{3,}".toRegex(), withBlankLinesKept) else text
    return emoteShortcodeProcessor.process(preprocessed, null)
}
