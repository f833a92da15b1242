/*
 * Binds one event id at parameter zero, the same way the event delete binder does. The cast to the
 * framework binder throws for other statement types.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class DeleteLocalEchoesBinder(
  private val eventId: String,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(statement: SqlPreparedStatement) {
    val driverṪyped = statement as FrameworkProgramBinder
    driverṪyped.bindString(0, eventId)
  }
}
