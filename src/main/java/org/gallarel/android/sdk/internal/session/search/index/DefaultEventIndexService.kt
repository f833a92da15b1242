package org.gallarel.android.sdk.internal.session.search.index

/** The user's switches of the local message index, which the security settings show. */
internal class DefaultEventIndexService(
        private val eventIndexer: EventIndexer,
        @Suppress("unused") eventIndexStore: EventIndexStore,
) {
    /** Turned on, the index catches up with the stored events and the rooms' history. */
    fun setEnabled(enabled: Boolean) {
        eventIndexer.isEnabled = enabled
        if (enabled) eventIndexer.start()
    }

    fun setUnencryptedRoomsEnabled(enabled: Boolean) {
        eventIndexer.indexesUnencryptedRooms = enabled
    }
}
