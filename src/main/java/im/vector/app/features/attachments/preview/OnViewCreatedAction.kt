package im.vector.app.features.attachments.preview

import com.airbnb.mvrx.withState

/**
 * Sets the fragment result from the current state and finishes.
 */
internal class OnViewCreatedAction(
        private val fragment: AttachmentsPreviewFragment,
) : () -> Unit {
    override fun invoke() {
        // Reads the current state once and passes it to SetResultAndFinishAction.
        withState(fragment.viewModel, SetResultAndFinishAction(fragment))
    }
}
