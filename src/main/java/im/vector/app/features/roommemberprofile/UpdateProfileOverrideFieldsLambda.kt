package im.vector.app.features.roommemberprofile

import kotlinx.coroutines.CoroutineScope

/**
 * Reads the profile overrides account data, lets the caller mutate the per-user map for this
 * [RoomMemberProfileViewState.userId] and writes the result back, as a tracked account data write.
 */
internal class UpdateProfileOverrideFieldsLambda(
    private val viewModel: RoomMemberProfileViewModel,
    private val forceEncrypted: Boolean,
    private val mutate: (MutableMap<String, Any?>) -> Unit,
) {
    /**
     * This hands the whole read-mutate-write to trackingAccountDataWrite, and the mutex is taken
     * inside the handed block.
     */
    suspend operator fun CoroutineScope.invoke() {
        viewModel.trackingAccountDataWrite(UpdateProfileOverrideFieldsInnerLambda(viewModel, forceEncrypted, mutate))
    }
}
