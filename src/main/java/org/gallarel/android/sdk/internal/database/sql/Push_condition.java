/*
 * Holds one immutable record of three long and four string values and gives it value semantics, so
 * two instances built from the same values are interchangeable as map keys or set members. equals,
 * hashCode and toString each walk every field in declaration order. equals and hashCode agree on
 * nulls: condition_key, pattern and iz may be null, while hashCode dereferences kind directly, so
 * kind must be non-null.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Push_condition {
    public final long id;
    public final long push_rule_id;
    public final long condition_order;
    public final String kind;
    public final String condition_key;
    public final String pattern;
    public final String iz;

    /**
     * Arguments are stored exactly as given, with no validation, so a null kind is accepted here
     * and only fails later when hashCode runs.
     */
    public Push_condition(
            long id,
            long push_rule_id,
            long condition_order,
            String kind,
            String condition_key,
            String pattern,
            String iz) {
        this.id = id;
        this.push_rule_id = push_rule_id;
        this.condition_order = condition_order;
        this.kind = kind;
        this.condition_key = condition_key;
        this.pattern = pattern;
        this.iz = iz;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so id 5 contributes 5, while id -1
        // contributes 0 because its two halves cancel.
        int result = Long.hashCode(id);
        result = 31 * result + Long.hashCode(push_rule_id);
        result = 31 * result + Long.hashCode(condition_order);
        result = 31 * result + kind.hashCode();
        // A null optional string contributes 0, which matches equals, where Intrinsics.areEqual
        // treats two nulls as equal.
        result = 31 * result + (condition_key == null ? 0 : condition_key.hashCode());
        result = 31 * result + (pattern == null ? 0 : pattern.hashCode());
        result = 31 * result + (iz == null ? 0 : iz.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Push_condition(id=");
        stringBuilder.append(id);
        stringBuilder.append(", push_rule_id=");
        stringBuilder.append(push_rule_id);
        stringBuilder.append(", condition_order=");
        stringBuilder.append(condition_order);
        stringBuilder.append(", kind=");
        stringBuilder.append(kind);
        stringBuilder.append(", condition_key=");
        stringBuilder.append(condition_key);
        stringBuilder.append(", pattern=");
        stringBuilder.append(pattern);
        stringBuilder.append(", iz=");
        stringBuilder.append(iz);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(other instanceof Push_condition)) return false;
        Push_condition push_condition = (Push_condition) other;
        if (this.id != push_condition.id) return false;
        if (this.push_rule_id != push_condition.push_rule_id) return false;
        if (this.condition_order != push_condition.condition_order) return false;
        if (!Intrinsics.areEqual(this.kind, push_condition.kind)) return false;
        if (!Intrinsics.areEqual(this.condition_key, push_condition.condition_key)) return false;
        if (!Intrinsics.areEqual(this.pattern, push_condition.pattern)) return false;
        if (!Intrinsics.areEqual(this.iz, push_condition.iz)) return false;
        return true;
    }
}
