/*
 * Binds the event id, room id, timestamp and kind to parameters zero through three of a
 * mention-hit insert. The timestamp is bound as a Long and the others as strings, and the cast
 * throws for statements that are not the framework binder.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class InsertMentionHitBinder(
  private val eventId: String,
  private val roomId: String,
  private val originServerTs: Long,
  private val kind: String,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(statement: SqlPreparedStatement) {
    val driverṪyped = statement as FrameworkProgramBinder
    driverṪyped.bindString(0, eventId)
    driverṪyped.bindString(1, roomId)
    driverṪyped.bindLong(2, originServerTs)
    driverṪyped.bindString(3, kind)
  }
}
