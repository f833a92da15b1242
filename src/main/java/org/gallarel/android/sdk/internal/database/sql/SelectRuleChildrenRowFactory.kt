/*
 * Builds a Push_rule from the eight rule columns, in the same order and nullability as
 * SelectRuleChildrenMapper, so it fits that mapper's function type.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectRuleChildrenRowFactory : Function8<Long, Long, Long, String?, Long, Long, String,
    String?, Push_rule> {
    override fun invoke(
        id: Long,
        push_rules_id: Long,
        rule_order: Long,
        actions_str: String?,
        is_default: Long,
        enabled: Long,
        rule_id: String,
        pattern: String?,
    ): Push_rule = Push_rule(
      id,
      push_rules_id,
      rule_order,
      actions_str,
      is_default,
      enabled,
      rule_id,
      pattern
    )
}
