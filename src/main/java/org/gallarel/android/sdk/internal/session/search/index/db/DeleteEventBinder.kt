/*
 * Binds one event id as the only parameter of an event delete statement. The cast to the framework
 * binder throws for any other statement type.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class DeleteEventBinder(
  private val eventId: String,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(statement: SqlPreparedStatement) {
    val driverṪyped = statement as FrameworkProgramBinder
    driverṪyped.bindString(0, eventId)
  }
}
