/*
 * Builds a Push_condition from the seven column values in the same order and with the same
 * nullability that SelectConditionsMapper reads them, so it fits that mapper's function type.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectConditionsRowFactory : Function7<Long, Long, Long, String, String?, String?,
    String?, Push_condition> {
    override fun invoke(
        id: Long,
        push_rule_id: Long,
        condition_order: Long,
        kind: String,
        condition_key: String?,
        pattern: String?,
        iz: String?,
    ): Push_condition = Push_condition(
      id,
      push_rule_id,
      condition_order,
      kind,
      condition_key,
      pattern,
      iz
    )
}
