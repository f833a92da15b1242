/*
 * Holds one row of device data as immutable public fields, with value-based equals, hashCode and
 * toString that cover all thirteen fields in declaration order. Nullable columns are boxed as Long
 * or String, while has_trust_level is a primitive long and so can never be null. equals and
 * hashCode read the same fields, so two instances that compare equal always hash alike and can
 * serve as map keys or set entries.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Device_info {
    /**
     * Treated as non-null: hashCode calls primary_key.hashCode() directly, so a null here makes
     * hashCode throw NullPointerException, whereas equals and toString accept null.
     */
    public final String primary_key;
    public final String device_id;
    public final String identity_key;
    public final String user_id;
    /**
     * Stored as a nullable Long rather than a boolean; equals compares it by value, so 0L and null
     * are different.
     */
    public final Long is_blocked;
    /**
     * The *_json fields hold text as given; nothing in this class parses or checks it, and equals
     * compares the strings exactly, so JSON that differs only in spacing or key order is unequal.
     */
    public final String algorithm_list_json;
    public final String keys_map_json;
    public final String signature_map_json;
    public final String unsigned_map_json;
    /**
     * Primitive long, so a missing value cannot be represented; a caller holding a nullable value
     * must choose a concrete number before calling the constructor.
     */
    public final long has_trust_level;
    public final Long trust_cross_signed_verified;
    public final Long trust_locally_verified;
    public final Long first_time_seen_local_ts;

    /**
     * Stores each argument as given, with no null checks; String and Long are immutable, so an
     * instance cannot change after construction.
     */
    public Device_info(String primary_key, String device_id, String identity_key, String user_id, Long is_blocked, String algorithm_list_json, String keys_map_json, String signature_map_json, String unsigned_map_json, long has_trust_level, Long trust_cross_signed_verified, Long trust_locally_verified, Long first_time_seen_local_ts) {
        this.primary_key = primary_key;
        this.device_id = device_id;
        this.identity_key = identity_key;
        this.user_id = user_id;
        this.is_blocked = is_blocked;
        this.algorithm_list_json = algorithm_list_json;
        this.keys_map_json = keys_map_json;
        this.signature_map_json = signature_map_json;
        this.unsigned_map_json = unsigned_map_json;
        this.has_trust_level = has_trust_level;
        this.trust_cross_signed_verified = trust_cross_signed_verified;
        this.trust_locally_verified = trust_locally_verified;
        this.first_time_seen_local_ts = first_time_seen_local_ts;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier fold: each step adds the next field's hash, with 0 for
        // null, and multiplies by 31, and int overflow wraps silently. For example, with only
        // primary_key set to hash h and a level of 0, the result is h·31^12, and has_trust_level's
        // contribution is scaled by 31^3.
        int hashCode = this.primary_key.hashCode() * 31;
        String device_id = this.device_id;
        int hashCode2 = (hashCode + (device_id == null ? 0 : device_id.hashCode())) * 31;
        String identity_key = this.identity_key;
        int hashCode3 = (hashCode2 + (identity_key == null ? 0 : identity_key.hashCode())) * 31;
        String user_id = this.user_id;
        int hashCode4 = (hashCode3 + (user_id == null ? 0 : user_id.hashCode())) * 31;
        Long is_blocked = this.is_blocked;
        int hashCode5 = (hashCode4 + (is_blocked == null ? 0 : is_blocked.hashCode())) * 31;
        String algorithm_list_json = this.algorithm_list_json;
        int hashCode6 = (hashCode5 + (algorithm_list_json == null ? 0 : algorithm_list_json.hashCode())) * 31;
        String keys_map_json = this.keys_map_json;
        int hashCode7 = (hashCode6 + (keys_map_json == null ? 0 : keys_map_json.hashCode())) * 31;
        String signature_map_json = this.signature_map_json;
        int hashCode8 = (hashCode7 + (signature_map_json == null ? 0 : signature_map_json.hashCode())) * 31;
        String unsigned_map_json = this.unsigned_map_json;
        int hashCode9 = (hashCode8 + (unsigned_map_json == null ? 0 : unsigned_map_json.hashCode())) * 31;
        long has_trust_level = this.has_trust_level;
        Long trust_cross_signed_verified = this.trust_cross_signed_verified;
        // has_trust_level is folded with (int)(v ^ (v >>> 32)), the same value Long.hashCode
        // gives, so a level of 1 adds 1 and a level of 1L<<32 also adds 1.
        int i = (((hashCode9 + ((int) (has_trust_level ^ (has_trust_level >>> 32)))) * 31) + (trust_cross_signed_verified == null ? 0 : trust_cross_signed_verified.hashCode())) * 31;
        Long trust_locally_verified = this.trust_locally_verified;
        int hashCode10 = (i + (trust_locally_verified == null ? 0 : trust_locally_verified.hashCode())) * 31;
        Long first_time_seen_local_ts = this.first_time_seen_local_ts;
        // The last field is added without a trailing multiply by 31, which ends the chain.
        return hashCode10 + (first_time_seen_local_ts != null ? first_time_seen_local_ts.hashCode() : 0);
    }

    public final String toString() {
        // Builds "Device_info(field=value, ...)" in declaration order; StringBuilder.append prints
        // a null field as the text null, so this never throws on null values.
        StringBuilder builder = new StringBuilder("Device_info(primary_key=").append(this.primary_key).append(", device_id=").append(this.device_id).append(", identity_key=");
        builder.append(this.identity_key).append(", user_id=").append(this.user_id).append(", is_blocked=");
        builder.append(this.is_blocked);
        builder.append(", algorithm_list_json=");
        builder.append(this.algorithm_list_json);
        builder.append(", keys_map_json=");
        builder.append(this.keys_map_json).append(", signature_map_json=").append(this.signature_map_json).append(", unsigned_map_json=");
        builder.append(this.unsigned_map_json);
        builder.append(", has_trust_level=");
        builder.append(this.has_trust_level);
        builder.append(", trust_cross_signed_verified=");
        builder.append(this.trust_cross_signed_verified);
        builder.append(", trust_locally_verified=");
        builder.append(this.trust_locally_verified);
        builder.append(", first_time_seen_local_ts=");
        builder.append(this.first_time_seen_local_ts);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Returns false at the first field that differs. has_trust_level is a primitive, so it is
     * compared with != rather than Intrinsics.areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Device_info)) {
            return false;
        }
        Device_info device_info = (Device_info) obj;
        // Intrinsics.areEqual is a null-safe equals: two nulls match, a single null does not, and
        // otherwise it defers to the field's own equals.
        if (!Intrinsics.areEqual(this.primary_key, device_info.primary_key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.device_id, device_info.device_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.identity_key, device_info.identity_key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user_id, device_info.user_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.is_blocked, device_info.is_blocked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.algorithm_list_json, device_info.algorithm_list_json)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keys_map_json, device_info.keys_map_json)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signature_map_json, device_info.signature_map_json)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unsigned_map_json, device_info.unsigned_map_json)) {
            return false;
        }
        if (this.has_trust_level != device_info.has_trust_level) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trust_cross_signed_verified, device_info.trust_cross_signed_verified)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trust_locally_verified, device_info.trust_locally_verified)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.first_time_seen_local_ts, device_info.first_time_seen_local_ts)) {
            return false;
        }
        return true;
    }
}
