package org.gallarel.android.sdk.api.session.sync.filter

/** What the sync filter asks of the server; null leaves the server's default. */
data class SyncFilterParams(
        @JvmField val lazyLoadMembersForStateEvents: Boolean? = null,
        @JvmField val lazyLoadMembersForMessageEvents: Boolean? = null,
        @JvmField val useThreadNotifications: Boolean? = null,
        @JvmField val listOfSupportedEventTypes: List<String>? = null,
        @JvmField val listOfSupportedStateEventTypes: List<String>? = null,
)
