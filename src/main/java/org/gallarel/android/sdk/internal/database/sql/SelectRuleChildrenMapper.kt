/*
 * Maps one push_rule row of eight columns to a caller-chosen value by position. actions_str and
 * pattern may be null, and the rest are forced non-null.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

public class SelectRuleChildrenMapper<out T : Any>(
    private val mapper: (
        id: Long,
        push_rules_id: Long,
        rule_order: Long,
        actions_str: String?,
        is_default: Long,
        enabled: Long,
        rule_id: String,
        pattern: String?,
    ) -> T,
) : Function1<SqlCursor, T> {
    /**
     * A null in any column other than 3 or 7 makes the !! throw a NullPointerException.
     */
    public override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)
    )
}
