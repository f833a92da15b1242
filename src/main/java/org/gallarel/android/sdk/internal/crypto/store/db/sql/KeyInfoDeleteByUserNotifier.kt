/*
 * Reports a change to key_info by emitting that table name once.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object KeyInfoDeleteByUserNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("key_info")
    }
}
