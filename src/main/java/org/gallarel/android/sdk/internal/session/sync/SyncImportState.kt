package org.gallarel.android.sdk.internal.session.sync

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the answer of a sync request is being written to the database right now. Work that
 * would compete with that write for the database waits while it is true.
 */
internal class SyncImportState {
    val isImporting = MutableStateFlow(false)
}
