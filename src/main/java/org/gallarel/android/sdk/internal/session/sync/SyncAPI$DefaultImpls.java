package org.gallarel.android.sdk.internal.session.sync;

import dagger.internal.Provider;

/**
 * One factory class for four small sync bindings that take no argument; $r8$classId picks which
 * one get() builds, and each field stands for one of them.
 */
public final class SyncAPI$DefaultImpls implements Provider {
    public static final SyncAPI$DefaultImpls SYNC_IMPORT_STATE = new SyncAPI$DefaultImpls(0);
    public static final SyncAPI$DefaultImpls SYNC_REQUEST_STATE_TRACKER = new SyncAPI$DefaultImpls(1);
    public static final SyncAPI$DefaultImpls SYNC_STATE_HOLDER = new SyncAPI$DefaultImpls(2);
    public static final SyncAPI$DefaultImpls SYNC_TASK_SEQUENCER = new SyncAPI$DefaultImpls(3);

    public final int $r8$classId;

    public SyncAPI$DefaultImpls(int classId) {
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
