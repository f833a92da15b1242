package org.gallarel.android.sdk.internal.session.room.send

import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.internal.worker.BackgroundTaskBody
import org.gallarel.android.sdk.internal.worker.BackgroundTaskContext
import org.gallarel.android.sdk.internal.worker.BackgroundTaskOutcome

/**
 * Hands the echoes whose media is uploaded on to the sender queue, in the room's order of media
 * sends; an echo whose upload failed lets those behind it go. It waits (a retry) while no send
 * service of this process has set the sender.
 */
internal class MultipleEventSendingDispatcherTaskBody(
        @Suppress("unused") private val mediaSendChains: MediaSendChains,
        private val localEchoRepository: LocalEchoRepository,
        private val mediaSendOrder: MediaSendOrder,
) : BackgroundTaskBody<MultipleEventSendingDispatcherWorkerParams> {

    override suspend fun execute(params: MultipleEventSendingDispatcherWorkerParams, taskContext: BackgroundTaskContext): BackgroundTaskOutcome {
        if (mediaSendOrder.sender == null) return BackgroundTaskOutcome.Retry
        params.localEchoIds.forEach { echo ->
            val event = localEchoRepository.getUpToDateEcho(echo.eventId)
            if (event == null || localEchoRepository.getSendState(echo.eventId)?.hasFailed() == true) {
                mediaSendOrder.onFailed(echo.roomId, echo.eventId)
            } else {
                mediaSendOrder.onUploaded(event)
            }
        }
        return BackgroundTaskOutcome.Success
    }

    override fun onError(params: MultipleEventSendingDispatcherWorkerParams, errorMessage: String?): BackgroundTaskOutcome {
        params.localEchoIds.forEach { mediaSendOrder.onFailed(it.roomId, it.eventId) }
        return BackgroundTaskOutcome.Success
    }
}
