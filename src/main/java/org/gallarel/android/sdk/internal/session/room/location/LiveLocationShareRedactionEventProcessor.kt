/*
 * Drops the stored live location share summary whose beacon info event a redaction targets.
 * shouldProcess lets through every redaction that is not a local echo. process deletes the summary
 * only when the redacted event is stored and its type is one of the beacon info types, so
 * redactions of other events, or of events that are not stored, leave the summaries untouched.
 */
package org.gallarel.android.sdk.internal.session.room.location

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.EventInsertLiveProcessor

/** A redacted live location share goes from the shares' summaries. */
internal class LiveLocationShareRedactionEventProcessor : EventInsertLiveProcessor {
    override fun shouldProcess(eventId: String, eventType: String, insertType: EventInsertType) =
            eventType == EventType.REDACTION && insertType != EventInsertType.LOCAL_ECHO

    override fun process(stores: SessionStores, event: Event) {
        val redacted = event.redacts ?: return
        if (stores.event.getByEventId(redacted)?.type in EventType.STATE_ROOM_BEACON_INFO.values) {
            stores.database.liveLocationShareAggregatedSummaryQueries.deleteByEventId(redacted)
        }
    }

    override fun onPostProcess() = Unit
}
