/*
 * Passes a prepared list of indexable events to the index store in one call.
 */
package org.gallarel.android.sdk.internal.session.search.index

internal class AddDecryptedEvents(private val events: List<IndexableEvent>) {
    suspend fun EventIndexer.run() {
        indexStore.addEvents(events)
    }
}
