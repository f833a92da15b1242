/*
 * Decides, from the view state, whether the draft note is saved or editing just stops.
 */
package im.vector.app.features.roommemberprofile

internal class CommitNoteFromProxyHandler(
        private val draft: String?,
        private val fragment: RoomMemberProfileFragment
) : Function1<RoomMemberProfileViewState, Unit> {
    override fun invoke(state: RoomMemberProfileViewState) {
        val text = draft
        // Leading and trailing spaces don't count as a change, so a draft of " hi " against a
        // saved "hi" only stops editing; a missing note compares as empty.
        if (text != null && text.trim().toString() != state.personalNote?.body?.trim()?.toString().orEmpty()) {
            fragment.viewModel.handle(RoomMemberProfileAction.SetPersonalNote(text))
            return
        }
        fragment.viewModel.handle(RoomMemberProfileAction.StopEditingPersonalNote)
    }
}
