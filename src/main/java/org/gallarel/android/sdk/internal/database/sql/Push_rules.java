/*
 * Holds one immutable record of an id and two strings, with value-based equals, hashCode and
 * toString over all three fields. hashCode dereferences both scope and kind_str without null
 * checks, so both must be non-null for the object to serve as a hash key.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Push_rules {
    public final long id;
    public final String scope;
    public final String kind_str;

    public Push_rules(
            long id,
            String scope,
            String kind_str) {
        this.id = id;
        this.scope = scope;
        this.kind_str = kind_str;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + scope.hashCode();
        result = 31 * result + kind_str.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Push_rules(id=");
        stringBuilder.append(id);
        stringBuilder.append(", scope=");
        stringBuilder.append(scope);
        stringBuilder.append(", kind_str=");
        stringBuilder.append(kind_str);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Push_rules)) return false;
        Push_rules push_rules = (Push_rules) other;
        // The numeric id is checked first, so records with different ids are rejected without any
        // string comparison.
        if (this.id != push_rules.id) return false;
        if (!Intrinsics.areEqual(this.scope, push_rules.scope)) return false;
        if (!Intrinsics.areEqual(this.kind_str, push_rules.kind_str)) return false;
        return true;
    }
}
