/*
 * Binds the six values of one push condition to parameter indexes 0 to 5, in constructor order:
 * the rule id and order as longs, then kind, key, pattern and iz as strings.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class InsertConditionBinder(
    private val push_rule_id: Long,
    private val condition_order: Long,
    private val kind: String,
    private val condition_key: String,
    private val pattern: String,
    private val iz: String,
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * run makes the statement the receiver, so each bind call below targets it, and their order
     * decides which placeholder gets which value.
     */
    override fun invoke(it: SqlPreparedStatement): Unit = it.run {
        bindLong(0, push_rule_id)
        bindLong(1, condition_order)
        bindString(2, kind)
        bindString(3, condition_key)
        bindString(4, pattern)
        bindString(5, iz)
    }
}
