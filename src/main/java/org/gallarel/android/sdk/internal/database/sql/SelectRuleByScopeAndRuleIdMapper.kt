/*
 * Maps one joined row of nine columns to a caller-chosen value; the last column, at index 8, is
 * kind_str from the parent push_rules row.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

public class SelectRuleByScopeAndRuleIdMapper<out T : Any>(
    private val mapper: (
        id: Long,
        push_rules_id: Long,
        rule_order: Long,
        actions_str: String?,
        is_default: Long,
        enabled: Long,
        rule_id_: String,
        pattern: String?,
        kind_str: String,
    ) -> T,
) : Function1<SqlCursor, T> {
    /**
     * Only actions_str at index 3 and pattern at index 7 may be null; every other column uses !!
     * and throws if the cursor returns null.
     */
    public override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)!!
    )
}
