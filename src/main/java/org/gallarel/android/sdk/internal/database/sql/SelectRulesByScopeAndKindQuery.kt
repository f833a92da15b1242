/*
 * Finds the push_rules rows whose scope is the fixed value "global" and whose kind_str matches,
 * and passes each row to the mapper. Listeners watch the push_rules table.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class SelectRulesByScopeAndKindQuery<out T : Any>(
    private val queries: RoomQueries,
    public val kind_str: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    /**
     * The scope is a constant "global" rather than a parameter, so only global entries are ever
     * matched.
     */
    public val scope: String = "global"

    /**
     * There is no LIMIT, so duplicate scope and kind pairs would each produce a row.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            (queries.driver as FrameworkSqliteDriver).executeQuery("SELECT push_rules.id, push_rules.scope, push_rules.kind_str FROM push_rules WHERE scope = ? AND kind_str = ?", mapper) {
  // The scope fills index 0 and kind_str fills index 1, in the same order as the WHERE clause.
  bindString(0, scope)
  bindString(1, kind_str)
}

    public override fun addListener(listener: Listener): Unit = queries.driver.addListener("push_rules", listener = listener)

    public override fun removeListener(listener: Listener): Unit = queries.driver.removeListener("push_rules", listener = listener)

    public override fun toString(): String = "PushRules.sq:selectRulesByScopeAndKind"
}
