/*
 * Builds a Push_rules from id, scope and kind_str in the mapper's column order.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectRulesByScopeAndKindRowFactory : Function3<Long, String, String, Push_rules> {
    override fun invoke(
        id: Long,
        scope_: String,
        kind_str_: String,
    ): Push_rules = Push_rules(
      id,
      scope_,
      kind_str_
    )
}
