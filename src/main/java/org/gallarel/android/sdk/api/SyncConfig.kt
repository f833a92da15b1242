package org.gallarel.android.sdk.api

import org.gallarel.android.sdk.api.session.sync.filter.SyncFilterParams

/** How the SDK syncs: the filter it asks the server for. */
data class SyncConfig(
        @JvmField val syncFilterParams: SyncFilterParams = SyncFilterParams(),
)
