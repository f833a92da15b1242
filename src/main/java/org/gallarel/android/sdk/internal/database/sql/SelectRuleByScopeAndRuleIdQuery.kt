/*
 * Looks up one push rule by rule_id within a fixed scope. It joins push_rule to its parent
 * push_rules row so that the parent's kind_str is returned with the rule's columns.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class SelectRuleByScopeAndRuleIdQuery<out T : Any>(
    private val queries: RoomQueries,
    public val rule_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    /**
     * The scope is fixed to "global" and is not a constructor parameter, so every instance
     * searches only that scope.
     */
    public val scope: String = "global"

    /**
     * LIMIT 1 returns at most one row even if several rules share a rule_id in that scope, and
     * with no ORDER BY the row picked is not fixed.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            (queries.driver as FrameworkSqliteDriver).executeQuery("""
            |SELECT push_rule.id, push_rule.push_rules_id, push_rule.rule_order, push_rule.actions_str, push_rule.is_default, push_rule.enabled, push_rule.rule_id, push_rule.pattern, push_rules.kind_str FROM push_rule
            |JOIN push_rules ON push_rule.push_rules_id = push_rules.id
            |WHERE push_rules.scope = ? AND push_rule.rule_id = ?
            |LIMIT 1
            """.trimMargin(), mapper) {
  // Index 0 takes the scope and index 1 the rule_id, matching the two placeholders in order.
  bindString(0, scope)
  bindString(1, rule_id)
}

    /**
     * Both tables are watched because the join result can change when either one changes.
     */
    public override fun addListener(listener: Listener): Unit = queries.driver.addListener("push_rule", "push_rules", listener = listener)

    public override fun removeListener(listener: Listener): Unit = queries.driver.removeListener("push_rule", "push_rules", listener = listener)

    public override fun toString(): String = "PushRules.sq:selectRuleByScopeAndRuleId"
}
