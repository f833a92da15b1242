package org.gallarel.android.sdk.internal.session.search.index

import org.gallarel.android.sdk.api.session.events.model.Event

internal class HandleEventRedacted(
    private val redactedEventId: String,
    private val redactionEvent: Event?,
) {
    /**
     * Three outcomes. Without preserved content the indexed entry is stripped. If preserved
     * content exists but the event is not indexed, it is indexed as a redaction. Otherwise the
     * stored JSON is rewritten.
     */
    suspend fun EventIndexer.run() {
        val preserved = redactedContentStore.get(redactedEventId)
        if (preserved == null) {
            // No preserved content found, just strip whatever is indexed for this event.
            stripIndexedEvent(redactedEventId, redactionEvent)
            return
        }

        // Fetch the original serialised Event JSON from the index store.
        val json = indexStore.eventJson(redactedEventId)
        if (json == null) {
            // Not in the index yet, index from preserved content.
            indexPreservedContent(preserved, isRedaction = true, redactionEvent = redactionEvent)
            return
        }

        // Parse, mark as redacted and re-write in place.
        val eventTyped = runCatching { EventIndexer.eventAdapter.fromJson(json) }.getOrNull() ?: return
        val stripped = eventTyped.markRedacted(redactionEvent)
        val strippedJson = EventIndexer.eventAdapter.toJson(stripped)
        indexStore.updateEventJson(strippedJson, redactedEventId)
    }
}
