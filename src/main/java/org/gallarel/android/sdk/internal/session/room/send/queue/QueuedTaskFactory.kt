package org.gallarel.android.sdk.internal.session.room.send.queue

import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendEventTask
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundler
import org.gallarel.android.sdk.internal.session.room.send.CancelSendTracker
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository

/** Makes the sender queue's jobs; an event of an encrypted room is encrypted before it is sent. */
internal class QueuedTaskFactory(
        private val sendEventTask: DefaultSendEventTask,
        private val cryptoService: CryptoService,
        private val localEchoRepository: LocalEchoRepository,
        private val redactEventTask: DefaultRedactEventTask,
        private val cancelSendTracker: CancelSendTracker,
        @Suppress("unused") private val urlPreviewBundler: UrlPreviewBundler?,
) {
    /** The echo is not sent if the queue has not reached it yet. */
    fun cancel(eventId: String, roomId: String) = cancelSendTracker.markLocalEchoForCancel(eventId, roomId)

    fun createSendTask(event: Event, encrypt: Boolean = cryptoService.isRoomEncrypted(event.roomId!!)): QueuedTask =
            SendEventQueuedTask(event, encrypt, sendEventTask, localEchoRepository, cancelSendTracker)

    fun createRedactTask(txId: String, eventId: String, roomId: String, reason: String?): QueuedTask =
            RedactQueuedTask(txId, eventId, roomId, reason, redactEventTask)
}
