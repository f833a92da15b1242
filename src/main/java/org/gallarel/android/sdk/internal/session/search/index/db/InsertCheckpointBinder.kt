/*
 * Binds the room id, token, direction and fullCrawl to parameters zero through three of a
 * checkpoint insert. The first three use the same order as the delete binder, and fullCrawl is
 * bound as a Long.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class InsertCheckpointBinder(
  private val roomId: String,
  private val token: String,
  private val direction: String,
  private val fullCrawl: Long,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(statement: SqlPreparedStatement) {
    val driverṪyped = statement as FrameworkProgramBinder
    driverṪyped.bindString(0, roomId)
    driverṪyped.bindString(1, token)
    driverṪyped.bindString(2, direction)
    driverṪyped.bindLong(3, fullCrawl)
  }
}
