/*
 * Returns column 0 of the current row as a String. A null there throws NullPointerException
 * through !!.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

private object EventQueriesSelectRoomsWithUndecryptedEncrypted1 : (SqlCursor) -> String {
  override fun invoke(cursor: SqlCursor): String {
    return cursor.getString(0)!!
  }
}
