/*
 * Maps a push_rules row to a value from three columns read by position: id, scope and kind_str,
 * all required non-null.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

public class SelectRulesByScopeAndKindMapper<out T : Any>(
    private val mapper: (
        id: Long,
        scope_: String,
        kind_str_: String,
    ) -> T,
) : Function1<SqlCursor, T> {
    public override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
}
