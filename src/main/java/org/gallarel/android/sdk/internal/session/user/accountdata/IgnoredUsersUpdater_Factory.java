package org.gallarel.android.sdk.internal.session.user.accountdata;

import dagger.internal.Provider;

/** Factory of the ignore list's helpers that take no dependency, told apart by classId. */
public final class IgnoredUsersUpdater_Factory implements Provider {
    public final int classId;

    public IgnoredUsersUpdater_Factory(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                return new IgnoredUsersUpdater();
            default:
                return new PendingUnIgnoreStore();
        }
    }
}
