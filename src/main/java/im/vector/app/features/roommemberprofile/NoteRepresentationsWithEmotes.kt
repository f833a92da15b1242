/*
 * Prepares a personal note for display by handing runs of three or more newlines to
 * withBlankLinesKept, then processing emote shortcodes with no room.
 */
package im.vector.app.features.roommemberprofile

internal suspend fun RoomMemberProfileViewModel.noteRepresentationsWithEmotes(source: String): CharSequence {
    // A single triple backtick anywhere skips the newline step for the whole text.
    val preserved = if (source.contains("```")) {
        source
    } else {
        source.replace(Regex("\n{3,}"), ::withBlankLinesKept)
    }
    return emoteShortcodeProcessor.process(preserved, roomId = null)
}
