/*
 * Holds one rule row of nine values: three numeric id and ordering fields, two long flags, and the
 * rule's id, pattern, kind and actions as strings. equals, hashCode and toString all cover every
 * field, so two rows match only if all nine agree.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectRuleByScopeAndRuleId {
    public final long id;
    public final long push_rules_id;
    public final long rule_order;
    public final String actions_str;
    public final long is_default;
    public final long enabled;
    public final String rule_id;
    public final String pattern;
    public final String kind_str;

    public SelectRuleByScopeAndRuleId(long id, long push_rules_id, long rule_order, String actions_str, long is_default, long enabled, String rule_id, String pattern, String kind_str) {
        this.id = id;
        this.push_rules_id = push_rules_id;
        this.rule_order = rule_order;
        this.actions_str = actions_str;
        this.is_default = is_default;
        this.enabled = enabled;
        this.rule_id = rule_id;
        this.pattern = pattern;
        this.kind_str = kind_str;
    }

    public String toString() {
        return "SelectRuleByScopeAndRuleId(id=" + this.id + ", push_rules_id=" + this.push_rules_id + ", rule_order=" + this.rule_order + ", actions_str=" + this.actions_str + ", is_default=" + this.is_default + ", enabled=" + this.enabled + ", rule_id=" + this.rule_id + ", pattern=" + this.pattern + ", kind_str=" + this.kind_str + ")";
    }

    public int hashCode() {
        // Long.hashCode folds each long's high and low 32 bits together. actions_str and pattern
        // contribute 0 when null, while rule_id and kind_str are dereferenced and must be
        // non-null.
        return (((((((Long.hashCode(this.id) * 31 + Long.hashCode(this.push_rules_id)) * 31 + Long.hashCode(this.rule_order)) * 31 + (this.actions_str == null ? 0 : this.actions_str.hashCode())) * 31 + Long.hashCode(this.is_default)) * 31 + Long.hashCode(this.enabled)) * 31 + this.rule_id.hashCode()) * 31 + (this.pattern != null ? this.pattern.hashCode() : 0)) * 31 + this.kind_str.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectRuleByScopeAndRuleId)) {
            return false;
        }

        SelectRuleByScopeAndRuleId other = (SelectRuleByScopeAndRuleId) obj;
        // The six long fields compare with ==, so any numeric difference in is_default or enabled,
        // such as 1 versus 2, makes rows unequal. Strings use null-safe Intrinsics.areEqual, where
        // two nulls match.
        return this.id == other.id && this.push_rules_id == other.push_rules_id && this.rule_order == other.rule_order && Intrinsics.areEqual(this.actions_str, other.actions_str) && this.is_default == other.is_default && this.enabled == other.enabled && Intrinsics.areEqual(this.rule_id, other.rule_id) && Intrinsics.areEqual(this.pattern, other.pattern) && Intrinsics.areEqual(this.kind_str, other.kind_str);
    }
}
