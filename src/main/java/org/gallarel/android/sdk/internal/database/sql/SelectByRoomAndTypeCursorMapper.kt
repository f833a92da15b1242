/*
 * Reads the first column of a row as a non-null String; a NULL there throws NullPointerException.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object SelectByRoomAndTypeCursorMapper : Function1<SqlCursor, String> {
  override fun invoke(cursor: SqlCursor): String {
    cursor as FrameworkCursor
    return cursor.getString(0)!!
  }
}
