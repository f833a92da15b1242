/*
 * Holds one device's last-seen data as immutable public fields, with value-based equals, hashCode
 * and toString over all five fields. device_id is the only field that hashCode assumes is
 * non-null; the rest may be null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class My_device_last_seen_info {
    public final String device_id;
    public final String display_name;
    /**
     * A nullable Long; equals compares it by value, so null and 0L are unequal and two nulls
     * match.
     */
    public final Long last_seen_ts;
    public final String last_seen_ip;
    public final String last_seen_user_agent;

    public My_device_last_seen_info(String device_id, String display_name, Long last_seen_ts, String last_seen_ip, String last_seen_user_agent) {
        this.device_id = device_id;
        this.display_name = display_name;
        this.last_seen_ts = last_seen_ts;
        this.last_seen_ip = last_seen_ip;
        this.last_seen_user_agent = last_seen_user_agent;
    }

    /**
     * Prints every field in declaration order, with null shown as the text null, so it does not
     * throw on missing values.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("My_device_last_seen_info(device_id=").append(this.device_id).append(", display_name=").append(this.display_name).append(", last_seen_ts=");
        builder.append(this.last_seen_ts);
        builder.append(", last_seen_ip=");
        builder.append(this.last_seen_ip);
        builder.append(", last_seen_user_agent=");
        return builder.append(this.last_seen_user_agent).append(")").toString();
    }

    /**
     * Compares the fields in declaration order with the null-safe Intrinsics.areEqual and stops at
     * the first mismatch.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof My_device_last_seen_info)) {
            return false;
        }
        My_device_last_seen_info my_device_last_seen_info = (My_device_last_seen_info) obj;
        if (!Intrinsics.areEqual(this.device_id, my_device_last_seen_info.device_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.display_name, my_device_last_seen_info.display_name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.last_seen_ts, my_device_last_seen_info.last_seen_ts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.last_seen_ip, my_device_last_seen_info.last_seen_ip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.last_seen_user_agent, my_device_last_seen_info.last_seen_user_agent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // device_id.hashCode() is called directly, so a null device_id makes hashCode throw
        // NullPointerException even though equals accepts it.
        int hashCode = this.device_id.hashCode() * 31;
        String display_name = this.display_name;
        int hashCode2 = (hashCode + (display_name == null ? 0 : display_name.hashCode())) * 31;
        Long last_seen_ts = this.last_seen_ts;
        int hashCode3 = (hashCode2 + (last_seen_ts == null ? 0 : last_seen_ts.hashCode())) * 31;
        String last_seen_ip = this.last_seen_ip;
        int hashCode4 = (hashCode3 + (last_seen_ip == null ? 0 : last_seen_ip.hashCode())) * 31;
        String last_seen_user_agent = this.last_seen_user_agent;
        // Example: a device_id hash h with every other field null gives h·31^4, since each of the
        // four later steps adds 0.
        return hashCode4 + (last_seen_user_agent != null ? last_seen_user_agent.hashCode() : 0);
    }
}
