package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker

/**
 * Marks the given event id as `ProcessingVideo` with the strip percentage mapped to 0..1.
 */
internal class StripProgressVideoLambda(
    private val body: UploadContentTaskBody,
    private val percent: Int,
) : (String) -> Unit {
    /**
     * Float division maps 45 to 0.45; dividing by 100 as Int would give 0.
     */
    override fun invoke(it: String) =
            body.contentUploadStateTracker.updateState(it, ContentUploadStateTracker.State.ProcessingVideo(percent / 100f))
}
