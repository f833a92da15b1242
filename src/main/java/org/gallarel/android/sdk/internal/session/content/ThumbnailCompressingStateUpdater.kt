/*
 * Sets an upload's tracked state to CompressingImage when invoked with its event id, which is the
 * same update CompressingImageStateUpdater makes.
 */
package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker

/**
 * Another [UploadContentTaskBody]-holding forwarder lambda.
 * See [CompressingImageStateUpdater].
 */
internal class ThumbnailCompressingStateUpdater(
    private val body: UploadContentTaskBody,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // This state carries no progress numbers, unlike the Uploading and Encrypting states.
        body.contentUploadStateTracker.updateState(it, ContentUploadStateTracker.State.CompressingImage)
    }
}
