/*
 * Passes the one table name audit_trail to the given callback on each call.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object CryptoBackupAuditQueriesAuditDeleteOlderThan2 : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
        emit("audit_trail")
      }
}
