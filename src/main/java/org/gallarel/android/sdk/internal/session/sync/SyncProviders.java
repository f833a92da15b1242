package org.gallarel.android.sdk.internal.session.sync;

import dagger.internal.Provider;

/**
 * One factory class for four small sync bindings that take no argument; $r8$classId picks which
 * one get() builds, and each field stands for one of them.
 */
public final class SyncProviders implements Provider {
    public static final SyncProviders SYNC_IMPORT_STATE = new SyncProviders(0);
    public static final SyncProviders SYNC_REQUEST_STATE_TRACKER = new SyncProviders(1);
    public static final SyncProviders SYNC_STATE_HOLDER = new SyncProviders(2);
    public static final SyncProviders SYNC_TASK_SEQUENCER = new SyncProviders(3);

    public final int $r8$classId;

    public SyncProviders(int classId) {
        this.$r8$classId = classId;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                return new SyncImportState();
            case 1:
                return new SyncRequestStateTracker();
            case 2:
                return new SyncStateHolder();
            default:
                return new SyncTaskSequencer();
        }
    }
}
