/*
 * Binds a room id, token and direction, in that order, to the three parameters of a checkpoint
 * delete statement.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class DeleteCheckpointBinder(
  private val roomId: String,
  private val token: String,
  private val direction: String,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(statement: SqlPreparedStatement) {
    // The cast throws ClassCastException if the driver passes any statement type other than the
    // framework binder.
    val driverṪyped = statement as FrameworkProgramBinder
    driverṪyped.bindString(0, roomId)
    driverṪyped.bindString(1, token)
    driverṪyped.bindString(2, direction)
  }
}
