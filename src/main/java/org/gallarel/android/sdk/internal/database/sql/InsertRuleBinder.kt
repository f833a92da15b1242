/*
 * Binds the seven values of one push rule to parameter indexes 0 to 6, in constructor order;
 * is_default and enabled are bound as longs rather than booleans.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class InsertRuleBinder(
    private val push_rules_id: Long,
    private val rule_order: Long,
    private val actions_str: String,
    private val is_default: Long,
    private val enabled: Long,
    private val rule_id: String,
    private val pattern: String,
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * The call order fixes the placeholder each value fills, so the statement's column order must
     * match it.
     */
    override fun invoke(it: SqlPreparedStatement): Unit = it.run {
        bindLong(0, push_rules_id)
        bindLong(1, rule_order)
        bindString(2, actions_str)
        bindLong(3, is_default)
        bindLong(4, enabled)
        bindString(5, rule_id)
        bindString(6, pattern)
    }
}
