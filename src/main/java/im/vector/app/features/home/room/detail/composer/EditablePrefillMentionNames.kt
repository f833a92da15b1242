/*
 * Turns a user ID into that user's mention names by calling the view model's mentionNamesOf for
 * the room given at construction.
 */
package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.Room

private class EditablePrefillMentionNames(
    private val viewModel: MessageComposerViewModel,
    private val room: Room,
) : (String) -> List<String> {
    override fun invoke(userId: String): List<String> = viewModel.mentionNamesOf(room, userId)
}
