package org.gallarel.android.sdk.internal.database.sql

// Reports the table touched by the delete so listening queries get refreshed.
internal object PendingThreePidDeleteAllNotifier : ((String) -> Unit) -> Unit {
    /**
     * This name must match the key listening queries register with the driver.
     */
    override fun invoke(value: (String) -> Unit) {
        value("pending_three_pid")
    }
}
