/*
 * Turns one cursor row into a caller-chosen value by reading seven columns by position and passing
 * them to the supplied function.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

public class SelectConditionsMapper<out T : Any>(
    private val mapper: (
        id: Long,
        push_rule_id: Long,
        condition_order: Long,
        kind: String,
        condition_key: String?,
        pattern: String?,
        iz: String?,
    ) -> T,
) : Function1<SqlCursor, T> {
    /**
     * Columns 0 to 3 are forced non-null with !!, so a null there throws; columns 4 to 6 pass
     * through as nullable strings.
     */
    public override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)
    )
}
