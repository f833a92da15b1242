/*
 * Holds one shared SyncImportState_Factory instance, created once when this holder class is first
 * loaded.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import org.gallarel.android.sdk.internal.session.sync.SyncImportState_Factory;

public abstract class SlidingSyncRoomSubscriptions_Factory$InstanceHolder {
    public static final SyncImportState_Factory INSTANCE = new SyncImportState_Factory(5);
}
