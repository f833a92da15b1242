/*
 * Holds one immutable record of five long and three string values, with value-based equals,
 * hashCode and toString that cover every field in declaration order. rule_id is the only string
 * that hashCode dereferences without a null check, so it must be non-null. actions_str and pattern
 * may be null; they then hash as 0 and compare equal only to another null. is_default and enabled
 * are plain longs, so equality compares their exact stored numbers.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Push_rule {
    public final long id;
    public final long push_rules_id;
    public final long rule_order;
    public final String actions_str;
    public final long is_default;
    public final long enabled;
    public final String rule_id;
    public final String pattern;

    public Push_rule(
            long id,
            long push_rules_id,
            long rule_order,
            String actions_str,
            long is_default,
            long enabled,
            String rule_id,
            String pattern) {
        this.id = id;
        this.push_rules_id = push_rules_id;
        this.rule_order = rule_order;
        this.actions_str = actions_str;
        this.is_default = is_default;
        this.enabled = enabled;
        this.rule_id = rule_id;
        this.pattern = pattern;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field's hash; with id 1
        // and push_rules_id 2 the result is 31*1+2 = 33 before rule_order is folded in.
        int result = Long.hashCode(id);
        result = 31 * result + Long.hashCode(push_rules_id);
        result = 31 * result + Long.hashCode(rule_order);
        result = 31 * result + (actions_str == null ? 0 : actions_str.hashCode());
        result = 31 * result + Long.hashCode(is_default);
        result = 31 * result + Long.hashCode(enabled);
        // rule_id is dereferenced directly, so a record with a null rule_id can still be compared
        // with equals but cannot be hashed.
        result = 31 * result + rule_id.hashCode();
        result = 31 * result + (pattern == null ? 0 : pattern.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Push_rule(id=");
        stringBuilder.append(id);
        stringBuilder.append(", push_rules_id=");
        stringBuilder.append(push_rules_id);
        stringBuilder.append(", rule_order=");
        stringBuilder.append(rule_order);
        stringBuilder.append(", actions_str=");
        stringBuilder.append(actions_str);
        stringBuilder.append(", is_default=");
        stringBuilder.append(is_default);
        stringBuilder.append(", enabled=");
        stringBuilder.append(enabled);
        stringBuilder.append(", rule_id=");
        stringBuilder.append(rule_id);
        stringBuilder.append(", pattern=");
        stringBuilder.append(pattern);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Push_rule)) return false;
        Push_rule push_rule = (Push_rule) other;
        // Comparison stops at the first differing field, so records that differ only in pattern
        // pass every earlier check before returning false.
        if (this.id != push_rule.id) return false;
        if (this.push_rules_id != push_rule.push_rules_id) return false;
        if (this.rule_order != push_rule.rule_order) return false;
        if (!Intrinsics.areEqual(this.actions_str, push_rule.actions_str)) return false;
        if (this.is_default != push_rule.is_default) return false;
        if (this.enabled != push_rule.enabled) return false;
        if (!Intrinsics.areEqual(this.rule_id, push_rule.rule_id)) return false;
        if (!Intrinsics.areEqual(this.pattern, push_rule.pattern)) return false;
        return true;
    }
}
