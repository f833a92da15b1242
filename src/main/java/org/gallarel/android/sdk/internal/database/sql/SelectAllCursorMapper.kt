package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

/**
 * Column 0 holds the value returned per row; a NULL there throws.
 */
internal val SelectAllCursorMapper: Function1<SqlCursor, String> = {
  it.getString(0)!!
}
