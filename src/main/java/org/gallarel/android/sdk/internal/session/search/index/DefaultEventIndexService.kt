package org.gallarel.android.sdk.internal.session.search.index

import org.gallarel.android.sdk.api.session.search.EventIndexService

/** The user's switches of the local message index, which the security settings show. */
internal class DefaultEventIndexService(
        private val eventIndexer: EventIndexer,
        @Suppress("unused") eventIndexStore: EventIndexStore,
) : EventIndexService {
    override fun setEnabled(enabled: Boolean) {
        eventIndexer.isEnabled = enabled
        if (enabled) eventIndexer.start()
    }

    override fun setUnencryptedRoomsEnabled(enabled: Boolean) {
        eventIndexer.indexesUnencryptedRooms = enabled
    }
}
