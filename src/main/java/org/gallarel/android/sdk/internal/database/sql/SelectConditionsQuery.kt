/*
 * Reads every push_condition row of one rule, sorted by condition_order, and passes each row to
 * the mapper. Listeners attach to the push_condition table, so only changes to that table are
 * watched for this query.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class SelectConditionsQuery<out T : Any>(
    private val queries: RoomQueries,
    public val push_rule_id: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    /**
     * The driver is cast to FrameworkSqliteDriver, and any other driver type makes this cast
     * throw. The column order in the SELECT must match the positions SelectConditionsMapper reads.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            (queries.driver as FrameworkSqliteDriver).executeQuery("SELECT push_condition.id, push_condition.push_rule_id, push_condition.condition_order, push_condition.kind, push_condition.condition_key, push_condition.pattern, push_condition.iz FROM push_condition WHERE push_rule_id = ? ORDER BY condition_order", mapper) {
  // The only placeholder, in the WHERE clause, gets push_rule_id at index 0.
  bindLong(0, push_rule_id)
}

    public override fun addListener(listener: Listener): Unit = queries.driver.addListener("push_condition", listener = listener)

    public override fun removeListener(listener: Listener): Unit = queries.driver.removeListener("push_condition", listener = listener)

    /**
     * Gives a fixed label naming the source file and query, not the row data.
     */
    public override fun toString(): String = "PushRules.sq:selectConditions"
}
