/*
 * Holds the current sync state in a MutableStateFlow that starts at SyncState.Idle; any holder of
 * this object can read or set it.
 */
package org.gallarel.android.sdk.internal.session.sync;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.gallarel.android.sdk.api.session.sync.SyncState;

public final class SyncStateHolder {
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(SyncState.Idle.INSTANCE);
}
