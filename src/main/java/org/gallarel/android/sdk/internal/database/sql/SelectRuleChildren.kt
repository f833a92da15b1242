package org.gallarel.android.sdk.internal.database.sql

public data class SelectRuleChildren(
  public val scope_str: String,
  public val kind_str: String,
  public val parent_id: Long?,
  public val rule_id: String,
)
