package org.gallarel.android.sdk.internal.session.media

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.task.Task

/** The homeserver's preview of a link (/preview_url) as it answers it: Open Graph keys to values. */
internal class DefaultGetRawPreviewUrlTask(
        private val mediaAPIProvider: MediaAPIProvider,
        private val globalErrorReceiver: GlobalErrorHandler?,
) : Task<DefaultGetRawPreviewUrlTask.Params, Map<String, Any>> {
    data class Params(val url: String, val timestamp: Long?)

    override suspend fun execute(params: Params): Map<String, Any> =
            executeRequest(globalErrorReceiver) { mediaAPIProvider.getPreviewUrlData(params.url, params.timestamp) }
}
