/*
 * Binds the eight values of an indexed event to parameters zero through seven, in constructor
 * order. Only originServerTs is bound as a Long; the other seven are bound as strings.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class InsertEventBinder(
  private val eventId: String,
  private val roomId: String,
  private val sender: String,
  private val originServerTs: Long,
  private val contentText: String,
  private val eventJson: String,
  private val msgtype: String,
  private val mentions: String,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(statement: SqlPreparedStatement) {
    val driverṪyped = statement as FrameworkProgramBinder
    driverṪyped.bindString(0, eventId)
    driverṪyped.bindString(1, roomId)
    driverṪyped.bindString(2, sender)
    // The indices must follow the placeholder order of the insert SQL. If two string binds are
    // swapped, values are stored in the wrong columns without any error.
    driverṪyped.bindLong(3, originServerTs)
    driverṪyped.bindString(4, contentText)
    driverṪyped.bindString(5, eventJson)
    driverṪyped.bindString(6, msgtype)
    driverṪyped.bindString(7, mentions)
  }
}
