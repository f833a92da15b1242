package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

public object LastInsertRowIdMapper : Function1<SqlCursor, Long> {
    public override fun invoke(cursor: SqlCursor): Long {
  // Reads only the first column. A null there throws NullPointerException.
  return cursor.getLong(0)!!
}
}
