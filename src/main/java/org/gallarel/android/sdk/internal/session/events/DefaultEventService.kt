package org.gallarel.android.sdk.internal.session.events

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.call.CallEventProcessor
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetContextOfEventTask
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetEventTask
import org.gallarel.android.sdk.internal.session.room.timeline.GetEventTask
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineDecryptionSignal

/** Single events of the session's rooms, fetched by id (a push names one before the sync brings it). */
internal class DefaultEventService(
        private val getEventTask: DefaultGetEventTask,
        @Suppress("unused") getContextOfEventTask: DefaultGetContextOfEventTask,
        private val callEventProcessor: CallEventProcessor,
        private val stores: SessionStores,
        @Suppress("unused") roomSummaryEventDecryptor: RoomSummaryEventDecryptor,
        @Suppress("unused") timelineDecryptionSignal: TimelineDecryptionSignal,
        private val localEchoRepository: LocalEchoRepository,
) {
    /**
     * The event [eventId] of [roomId] from the server, decrypted when its key is known; a local
     * echo's id stands for its remote echo. A call event goes to the call signaling at once, so
     * that a call named by a push rings before the sync brings it.
     */
    suspend fun getEvent(roomId: String, eventId: String): Event {
        val remoteId = localEchoRepository.getRemoteEchoId(eventId) ?: eventId
        val event = getEventTask.execute(GetEventTask.Params(roomId, remoteId))
        if (callEventProcessor.shouldProcess(remoteId, event.getClearType(), EventInsertType.INCREMENTAL_SYNC)) {
            callEventProcessor.process(stores, event)
            callEventProcessor.onPostProcess()
        }
        return event
    }
}
