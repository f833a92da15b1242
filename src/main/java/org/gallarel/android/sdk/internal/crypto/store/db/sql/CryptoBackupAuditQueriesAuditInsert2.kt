/*
 * Hands the single table name audit_trail to the supplied callback each time it runs.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object CryptoBackupAuditQueriesAuditInsert2 : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
        emit("audit_trail")
      }
}
