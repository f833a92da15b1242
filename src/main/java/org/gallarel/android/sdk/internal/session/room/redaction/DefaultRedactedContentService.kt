package org.gallarel.android.sdk.internal.session.room.redaction

import org.gallarel.android.sdk.internal.session.room.redaction.db.Redacted_content
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer

/** What the user kept of redacted messages, to reveal them locally. */
internal class DefaultRedactedContentService(
        private val redactedContentStore: RedactedContentStore,
        @Suppress("unused") eventIndexer: EventIndexer,
) {
    /** Whether the content of a message of a room is kept when it gets redacted; none is until the app says. */
    var keepsContentOf: (roomId: String) -> Boolean by redactedContentStore::keepsContentOf

    /** The content kept of the redacted event [eventId], or null when none was kept. */
    fun getPreservedContent(eventId: String): Redacted_content? = redactedContentStore.get(eventId)
}
