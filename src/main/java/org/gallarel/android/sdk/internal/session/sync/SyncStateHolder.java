package org.gallarel.android.sdk.internal.session.sync;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowImpl;

import org.gallarel.android.sdk.api.session.sync.SyncState$Idle;

public final class SyncStateHolder {
    /**
     * Starts Idle. Because this is a StateFlow, setting a value equal to the current one emits
     * nothing.
     */
    public final StateFlowImpl state = FlowKt.MutableStateFlow(SyncState$Idle.INSTANCE);
}
