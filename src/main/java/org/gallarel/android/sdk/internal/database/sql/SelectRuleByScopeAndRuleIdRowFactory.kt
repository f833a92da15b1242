/*
 * Builds a SelectRuleByScopeAndRuleId from the nine joined values in
 * SelectRuleByScopeAndRuleIdMapper's order, with the rule fields first and the parent's kind_str
 * last.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectRuleByScopeAndRuleIdRowFactory : Function9<Long, Long, Long, String?, Long, Long,
    String, String?, String, SelectRuleByScopeAndRuleId> {
    override fun invoke(
        id: Long,
        push_rules_id: Long,
        rule_order: Long,
        actions_str: String?,
        is_default: Long,
        enabled: Long,
        rule_id_: String,
        pattern: String?,
        kind_str: String,
    ): SelectRuleByScopeAndRuleId = SelectRuleByScopeAndRuleId(
      id,
      push_rules_id,
      rule_order,
      actions_str,
      is_default,
      enabled,
      rule_id_,
      pattern,
      kind_str
    )
}
