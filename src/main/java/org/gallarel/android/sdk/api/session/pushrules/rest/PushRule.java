/*
 * Holds one push rule in the form the server sends and takes. The actions stay raw, for getActions
 * to read, and the conditions stay wire-form PushConditions. Every field is final, so changing the
 * enabled flag goes through setEnabled, which builds a new rule. equals and hashCode cover all six
 * fields.
 */
package org.gallarel.android.sdk.api.session.pushrules.rest;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Objects;

/**
 * One push rule as the server sends and takes it: its actions are strings ("notify") or objects
 * ({"set_tweak": "sound", "value": "default"}). Moshi reads and writes its fields by reflection.
 */
public final class PushRule {
    @Json(name = "actions")
    public final List<Object> actions;
    @Json(name = "default")
    public final Boolean isDefault;
    public final boolean enabled;
    @Json(name = "rule_id")
    public final String ruleId;
    public final List<PushCondition> conditions;
    public final String pattern;

    public PushRule(List<Object> actions, Boolean isDefault, boolean enabled, String ruleId, List<PushCondition> conditions, String pattern) {
        this.actions = actions;
        this.isDefault = isDefault;
        this.enabled = enabled;
        this.ruleId = ruleId;
        this.conditions = conditions;
        this.pattern = pattern;
    }

    /** This rule with [enabled] changed. */
    public PushRule setEnabled(boolean enabled) {
        // All other fields are passed by reference, so the new rule shares its action and
        // condition lists with this one.
        return new PushRule(actions, isDefault, enabled, ruleId, conditions, pattern);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PushRule)) return false;
        PushRule other = (PushRule) o;
        // Checks the primitive flag first, then each object field with null-tolerant
        // Objects.equals; hashCode uses the same six fields to stay consistent with it.
        return enabled == other.enabled && Objects.equals(actions, other.actions) && Objects.equals(isDefault, other.isDefault)
                && Objects.equals(ruleId, other.ruleId) && Objects.equals(conditions, other.conditions) && Objects.equals(pattern, other.pattern);
    }

    @Override
    public int hashCode() {
        return Objects.hash(actions, isDefault, enabled, ruleId, conditions, pattern);
    }

    @Override
    public String toString() {
        // isDefault and pattern are left out, so two rules that differ only there print the same.
        return "PushRule(ruleId=" + ruleId + ", enabled=" + enabled + ", actions=" + actions + ", conditions=" + conditions + ")";
    }
}
