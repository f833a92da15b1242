/*
 * Runs a live query for audit_trail rows whose type equals the given value, newest age_local_ts
 * first. Listeners attach to the driver under the audit_trail key, so notifications for that table
 * reach them. Each execute call builds the SQL anew, choosing the operator from whether type is
 * null, and binds type at index 0; for type "x" the clause reads "type = ?".
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

internal class CryptoBackupAuditQueriesAuditSelectByTypeOrderedQuery<out T : Any>(
  val queries: CryptoRoomQueries,
  val type: String?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  /**
   * Adding and removing both use the audit_trail key on the same driver, so removing a listener
   * needs the same object that was added.
   */
  override fun addListener(listener: Query.Listener) {
      (queries.driver as FrameworkSqliteDriver).addListener("audit_trail", listener = listener)
  }

  override fun removeListener(listener: Query.Listener) {
      (queries.driver as FrameworkSqliteDriver).removeListener("audit_trail", listener = listener)
  }

  // A null type is matched with "IS" so that rows without a type are found
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
  "SELECT audit_trail.id, audit_trail.age_local_ts, audit_trail.type, audit_trail.content_json FROM audit_trail WHERE type " + (if (type == null) "IS" else "=") + " ? ORDER BY age_local_ts DESC", mapper
  ) {
        (this as FrameworkProgramBinder).bindString(0, type)
      }

  /**
   * Returns a fixed label naming the .sq source and query; the bound type does not appear in it.
   */
  override fun toString(): String = "CryptoBackupAudit.sq:auditSelectByTypeOrdered"
}
