package im.vector.app.features.roommemberprofile

/**
 * Puts the picked legacy override color into the view state.
 */
internal class WriteLegacyOverrideColorLambda(private val hex: String?) : (RoomMemberProfileViewState) -> RoomMemberProfileViewState {

    override fun invoke(state: RoomMemberProfileViewState): RoomMemberProfileViewState {
        // A null hex clears the color, and copy keeps every other field.
        return state.copy(overrideColor = hex)
    }
}
