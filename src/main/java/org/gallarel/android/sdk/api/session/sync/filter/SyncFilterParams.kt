package org.gallarel.android.sdk.api.session.sync.filter

/** What the sync filter asks of the server; null leaves the server's default. */
data class SyncFilterParams(
        @JvmField val lazyLoadMembersForStateEvents: Boolean? = null,
        @JvmField val lazyLoadMembersForMessageEvents: Boolean? = null,
        @JvmField val useThreadNotifications: Boolean? = null,
        @JvmField val listOfSupportedEventTypes: List<String>? = null,
        @JvmField val listOfSupportedStateEventTypes: List<String>? = null,
) {
    /**
     * The app's call form: the defaults constructor as R8 left it, with the given values folded in.
     * A set bit i of [mask] leaves parameter i at its default; the app gives the first and the third.
     */
    constructor(mask: Int) : this(
            lazyLoadMembersForStateEvents = true.takeIf { (mask and 1) == 0 },
            useThreadNotifications = true.takeIf { (mask and 4) == 0 },
    )
}
