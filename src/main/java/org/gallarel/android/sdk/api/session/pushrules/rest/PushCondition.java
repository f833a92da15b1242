/*
 * Holds one push rule condition in its wire form and turns it into a condition that can be checked
 * against an event, picked by kind: event_match, contains_display_name or room_member_count.
 * Equality and hashing cover all four fields, so lists of conditions compare by content inside
 * PushRule.equals.
 */
package org.gallarel.android.sdk.api.session.pushrules.rest;

import java.util.Objects;

import org.gallarel.android.sdk.api.session.pushrules.Condition;
import org.gallarel.android.sdk.api.session.pushrules.ContainsDisplayNameCondition;
import org.gallarel.android.sdk.api.session.pushrules.EventMatchCondition;
import org.gallarel.android.sdk.api.session.pushrules.RoomMemberCountCondition;

/** One condition of a push rule on the wire. Moshi reads and writes its fields by reflection. */
public final class PushCondition {
    public final String kind;
    /**
     * The dotted event path of an event_match condition, e.g. "content.body"; the other kinds
     * leave it null.
     */
    public final String key;
    public final String pattern;
    /**
     * The count test of a room_member_count condition, e.g. "==2" or ">=3".
     */
    public final String is;

    public PushCondition(String kind, String key, String pattern, String is) {
        this.kind = kind;
        this.key = key;
        this.pattern = pattern;
        this.is = is;
    }

    /** The condition that can be checked against an event; null for a kind this SDK does not know. */
    public Condition asExecutableCondition() {
        if ("event_match".equals(kind)) {
            // An event_match needs both a path and a glob, so one missing either gives null, the
            // same as an unknown kind.
            return key != null && pattern != null ? new EventMatchCondition(key, pattern) : null;
        }
        if ("contains_display_name".equals(kind)) {
            return new ContainsDisplayNameCondition();
        }
        if ("room_member_count".equals(kind)) {
            // Without an "is" there is nothing for RoomMemberCountCondition.matches to parse, so
            // no condition is built.
            return is != null ? new RoomMemberCountCondition(is) : null;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PushCondition)) return false;
        PushCondition other = (PushCondition) o;
        // Objects.equals lets null fields compare equal, and hashCode hashes the same four fields,
        // so equal conditions hash alike.
        return Objects.equals(kind, other.kind) && Objects.equals(key, other.key) && Objects.equals(pattern, other.pattern) && Objects.equals(is, other.is);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, key, pattern, is);
    }

    @Override
    public String toString() {
        return "PushCondition(kind=" + kind + ", key=" + key + ", pattern=" + pattern + ", is=" + is + ")";
    }
}
