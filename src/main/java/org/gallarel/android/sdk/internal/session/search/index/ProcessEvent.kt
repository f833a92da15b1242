/*
 * Turns one event into an indexable entry using its decrypted type and content, then stores that
 * single entry.
 */
package org.gallarel.android.sdk.internal.session.search.index

import org.gallarel.android.sdk.api.session.events.model.Event

internal class ProcessEvent(private val event: Event) {
    /**
     * If toIndexable returns null, nothing is added to the store.
     */
    suspend fun EventIndexer.run() {
        toIndexable(event, event.getClearType(), event.getClearContent())?.let { indexStore.addEvents(listOf(it)) }
    }
}
