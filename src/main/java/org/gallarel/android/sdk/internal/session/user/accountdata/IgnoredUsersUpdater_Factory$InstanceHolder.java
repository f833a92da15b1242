/*
 * Two shared factory instances: classId 0 builds an IgnoredUsersUpdater, and 1 builds a
 * PendingUnIgnoreStore.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata;

public abstract class IgnoredUsersUpdater_Factory$InstanceHolder {
    public static final IgnoredUsersUpdater_Factory INSTANCE = new IgnoredUsersUpdater_Factory(0);
    public static final IgnoredUsersUpdater_Factory PENDING_UN_IGNORE_STORE = new IgnoredUsersUpdater_Factory(1);
}
