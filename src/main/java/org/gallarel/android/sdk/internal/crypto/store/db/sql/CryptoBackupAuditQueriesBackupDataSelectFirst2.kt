/*
 * Builds a Keys_backup_data from the three values in order, matching the three-argument mapper the
 * row reader expects.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object CryptoBackupAuditQueriesBackupDataSelectFirst2 : Function3<Long, String?, Long?,
    Keys_backup_data> {
    override fun invoke(p1: Long, p2: String?, p3: Long?): Keys_backup_data = Keys_backup_data(p1, p2, p3)
}
