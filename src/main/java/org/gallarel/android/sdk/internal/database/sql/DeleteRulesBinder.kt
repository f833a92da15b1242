/*
 * Fills a statement's first two string parameters, scope at index 0 and kind_str at index 1, in
 * that order.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DeleteRulesBinder(
    private val scope: String,
    private val kind_str: String,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(it: SqlPreparedStatement) {
        it.bindString(0, scope)
        it.bindString(1, kind_str)
    }
}
