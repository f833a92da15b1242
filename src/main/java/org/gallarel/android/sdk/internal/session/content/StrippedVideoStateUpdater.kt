package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker

/**
 * Marks the given event id as `ProcessingVideo(0f)`, the start of video processing.
 */
internal class StrippedVideoStateUpdater(
    private val body: UploadContentTaskBody,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Starts at 0f; StripProgressVideoLambda later reports fractions in 0..1 for this state.
        body.contentUploadStateTracker.updateState(it, ContentUploadStateTracker.State.ProcessingVideo(0f))
    }
}
