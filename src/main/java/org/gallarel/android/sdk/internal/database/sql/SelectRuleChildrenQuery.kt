/*
 * Lists every push_rule row that belongs to one push_rules parent, ordered by rule_order, and
 * passes each row to the mapper. It watches only the push_rule table.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class SelectRuleChildrenQuery<out T : Any>(
    private val queries: RoomQueries,
    public val push_rules_id: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    /**
     * The driver must be a FrameworkSqliteDriver or the cast throws. The eight selected columns
     * must stay in the order SelectRuleChildrenMapper reads them.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            (queries.driver as FrameworkSqliteDriver).executeQuery("SELECT push_rule.id, push_rule.push_rules_id, push_rule.rule_order, push_rule.actions_str, push_rule.is_default, push_rule.enabled, push_rule.rule_id, push_rule.pattern FROM push_rule WHERE push_rules_id = ? ORDER BY rule_order", mapper) {
  // The single placeholder receives the parent id at index 0.
  bindLong(0, push_rules_id)
}

    /**
     * Changes to push_rules alone do not notify this query's listeners, only changes to push_rule.
     */
    public override fun addListener(listener: Listener): Unit = queries.driver.addListener("push_rule", listener = listener)

    public override fun removeListener(listener: Listener): Unit = queries.driver.removeListener("push_rule", listener = listener)

    public override fun toString(): String = "PushRules.sq:selectRuleChildren"
}
