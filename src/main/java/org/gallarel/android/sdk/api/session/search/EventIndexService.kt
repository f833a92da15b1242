package org.gallarel.android.sdk.api.session.search

/** The switches of the local message index, kept on the device. */
interface EventIndexService {
    /** Turned on, the index catches up with the stored events and the rooms' history. */
    fun setEnabled(enabled: Boolean)

    /** Whether the rooms that are not encrypted, which the server can search, are indexed too. */
    fun setUnencryptedRoomsEnabled(enabled: Boolean)
}
