/*
 * Builds an Audit_trail from the four column values in the same order, without conversion,
 * matching the row reader's mapper shape.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object CryptoBackupAuditQueriesAuditSelectAll2 : Function4<Long, Long?, String?, String?,
    Audit_trail> {
    override fun invoke(p1: Long, p2: Long?, p3: String?, p4: String?): Audit_trail = Audit_trail(p1, p2, p3, p4)
}
