/*
 * Sends the single table name keys_backup_data to the given callback on every call.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object CryptoBackupAuditQueriesBackupDataUpsert2 : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
        emit("keys_backup_data")
      }
}
