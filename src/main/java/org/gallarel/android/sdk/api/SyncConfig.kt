package org.gallarel.android.sdk.api

import org.gallarel.android.sdk.api.session.sync.filter.SyncFilterParams

/** How the SDK syncs: the filter it asks the server for. */
data class SyncConfig(
        @JvmField val syncFilterParams: SyncFilterParams = SyncFilterParams(),
) {
    /**
     * The app's call form: the defaults constructor as R8 left it. Bit 0 of [mask] leaves the first
     * parameter, a setting before the filter that no code reads, at its default; the filter is given.
     */
    constructor(syncFilterParams: SyncFilterParams, @Suppress("UNUSED_PARAMETER") mask: Int) : this(syncFilterParams)
}
