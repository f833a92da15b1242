/*
 * Yields the saved personal note body as the starting draft, or null.
 */
package im.vector.app.features.roommemberprofile

internal object RoomMemberProfilePersonalNoteDraftSelector : (RoomMemberProfileViewState) -> String? {
    override fun invoke(state: RoomMemberProfileViewState) = state.personalNote?.body
}
