package org.gallarel.android.sdk.internal.session.sync;

import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions;

/** Factory of the sync bindings that take no dependency, told apart by classId. */
public final class SyncImportState_Factory implements Provider {
    public final int classId;

    public SyncImportState_Factory(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 5:
                return new SlidingSyncRoomSubscriptions();
            default:
                return new SyncImportState();
        }
    }
}
