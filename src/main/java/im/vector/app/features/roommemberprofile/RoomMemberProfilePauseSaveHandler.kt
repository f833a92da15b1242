package im.vector.app.features.roommemberprofile

internal class RoomMemberProfilePauseSaveHandler(
    private val draft: String,
    private val fragment: RoomMemberProfileFragment
) : (RoomMemberProfileViewState) -> Unit {
    /**
     * Whitespace-only edits count as unchanged, but an actual change saves the untrimmed draft.
     */
    override fun invoke(state: RoomMemberProfileViewState) {
        // Persist the draft only if it differs from the saved note
        if (draft.trim() != state.personalNote?.body?.trim().orEmpty()) {
            fragment.viewModel.handle(RoomMemberProfileAction.SetPersonalNote(draft))
        }
    }
}
