/*
 * Gives the single table name keys_backup_data to the callback passed in.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object CryptoBackupAuditQueriesBackupDataDeleteAll1 : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
        emit("keys_backup_data")
      }
}
