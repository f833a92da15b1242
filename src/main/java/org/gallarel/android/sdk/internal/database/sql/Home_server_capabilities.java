/*
 * Holds one row of server capability settings as twenty-eight final values: twenty-two primitive
 * longs, five Strings and one boxed Long. The constructor assigns every field once. equals,
 * hashCode and toString then read all of them in the constructor's parameter order, so the three
 * methods must be kept in step whenever a field is added, removed or reordered. Every String and
 * the boxed Long are null-checked in hashCode and compared with Intrinsics.areEqual in equals, so
 * any of them may be null without breaking either method.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

/**
 * The class is final and cannot be subclassed, so the instanceof test in equals accepts only this
 * exact type and equality stays symmetric.
 */
public final class Home_server_capabilities {

    /**
     * Row id. It is hashed, compared and printed first, ahead of every capability value.
     */
    public final long id;
    /**
     * Capability values are kept as plain longs. Nothing in this class limits their range, and
     * equals compares the exact numbers, so 1 and 2 count as different.
     */
    public final long can_change_3pid;
    public final long can_change_avatar;
    public final long can_change_display_name;
    public final long can_change_password;
    public final long can_use_threading;
    public final long can_view_unredacted_content;
    /**
     * May be null: hashCode maps null to 0, and equals treats two nulls as equal.
     */
    public final String default_identity_server_url;
    /**
     * Nullable like the other Strings, and stored as received, with no parsing or validation in
     * this class.
     */
    public final String room_versions_json;

    /**
     * Takes every value by position and assigns it unchanged, with no validation or defaults. Many
     * parameters are adjacent longs, so swapping two arguments at a call site compiles without
     * error and only shows up as wrong values. disable_network_constraint is the only boxed Long,
     * so it alone among the numbers can be null.
     */
    public Home_server_capabilities(long id, long can_change_password, long can_change_display_name, long can_change_avatar, long can_change_3pid, String room_versions_json, long max_upload_file_size, long last_version_identity_server_supported, String default_identity_server_url, long last_updated_timestamp, long can_use_threading, long can_control_logout_devices, long can_login_with_qr_code, long can_use_thread_read_receipts_and_notifications, long can_remotely_toggle_push_notifications_of_devices, long can_redact_event_with_relations, long can_view_unredacted_content, String external_account_management_url, String external_account_management_supported_actions, String authentication_issuer, Long disable_network_constraint, long can_use_authenticated_media, long forget_forced_upon_leave, long can_block_invites, long can_use_simplified_sliding_sync, long can_use_paginated_sync, long sync_profile_fields_support, long can_use_sliding_sync_profiles) {
        this.id = id;
        this.can_change_password = can_change_password;
        this.can_change_display_name = can_change_display_name;
        this.can_change_avatar = can_change_avatar;
        this.can_change_3pid = can_change_3pid;
        this.room_versions_json = room_versions_json;
        this.max_upload_file_size = max_upload_file_size;
        this.last_version_identity_server_supported = last_version_identity_server_supported;
        this.default_identity_server_url = default_identity_server_url;
        this.last_updated_timestamp = last_updated_timestamp;
        this.can_use_threading = can_use_threading;
        this.can_control_logout_devices = can_control_logout_devices;
        this.can_login_with_qr_code = can_login_with_qr_code;
        this.can_use_thread_read_receipts_and_notifications = can_use_thread_read_receipts_and_notifications;
        this.can_remotely_toggle_push_notifications_of_devices = can_remotely_toggle_push_notifications_of_devices;
        this.can_redact_event_with_relations = can_redact_event_with_relations;
        this.can_view_unredacted_content = can_view_unredacted_content;
        this.external_account_management_url = external_account_management_url;
        this.external_account_management_supported_actions = external_account_management_supported_actions;
        this.authentication_issuer = authentication_issuer;
        // Kept boxed, so a null here is preserved rather than turned into 0. hashCode and equals
        // both have a null branch for it.
        this.disable_network_constraint = disable_network_constraint;
        this.can_use_authenticated_media = can_use_authenticated_media;
        this.forget_forced_upon_leave = forget_forced_upon_leave;
        this.can_block_invites = can_block_invites;
        this.can_use_simplified_sliding_sync = can_use_simplified_sliding_sync;
        this.can_use_paginated_sync = can_use_paginated_sync;
        this.sync_profile_fields_support = sync_profile_fields_support;
        this.can_use_sliding_sync_profiles = can_use_sliding_sync_profiles;
    }

    /**
     * Mixes all twenty-eight fields with the multiply-by-31 scheme in constructor order. Objects
     * that equals reports equal therefore always get the same hash.
     */
    @Override
    public final int hashCode() {
        // Fields are copied to locals and then folded in groups. Each group's result already ends
        // with a trailing * 31, so the next group only adds its first term.
        long id = this.id;
        long can_change_password = this.can_change_password;
        long can_change_display_name = this.can_change_display_name;
        long can_change_avatar = this.can_change_avatar;
        long can_change_3pid = this.can_change_3pid;
        // Starts at 0 and is replaced only when disable_network_constraint is non-null, so a null
        // Long contributes 0 to the hash.
        int constraintHash = 0;
        // (int) (x ^ (x >>> 32)) folds a long into an int the same way Long.hashCode does. For x =
        // 1 it yields 1; for x = -1 the high and low halves cancel to 0; x = 1L << 32 yields 1,
        // colliding with x = 1. Products overflow and wrap silently, which is normal for hashing.
        int result = ((((((((((int) (id ^ (id >>> 32))) * 31) + ((int) (can_change_password ^ (can_change_password >>> 32)))) * 31) + ((int) (can_change_display_name ^ (can_change_display_name >>> 32)))) * 31) + ((int) (can_change_avatar ^ (can_change_avatar >>> 32)))) * 31) + ((int) (can_change_3pid ^ (can_change_3pid >>> 32)))) * 31;
        String room_versions_json = this.room_versions_json;
        // A null String contributes 0, which matches the null handling of areEqual in equals.
        int roomVersionsHash = room_versions_json == null ? 0 : room_versions_json.hashCode();
        long max_upload_file_size = this.max_upload_file_size;
        long last_version_identity_server_supported = this.last_version_identity_server_supported;
        String default_identity_server_url = this.default_identity_server_url;
        // Adds room_versions_json, max_upload_file_size, last_version_identity_server_supported
        // and default_identity_server_url in that order. The last String is null-guarded inline.
        int afterIdentityServer = (((((((result + roomVersionsHash) * 31) + ((int) (max_upload_file_size ^ (max_upload_file_size >>> 32)))) * 31) + ((int) (last_version_identity_server_supported ^ (last_version_identity_server_supported >>> 32)))) * 31) + (default_identity_server_url == null ? 0 : default_identity_server_url.hashCode())) * 31;
        long last_updated_timestamp = this.last_updated_timestamp;
        long can_use_threading = this.can_use_threading;
        long can_control_logout_devices = this.can_control_logout_devices;
        long can_login_with_qr_code = this.can_login_with_qr_code;
        long can_use_thread_read_receipts_and_notifications = this.can_use_thread_read_receipts_and_notifications;
        long can_remotely_toggle_push_notifications_of_devices = this.can_remotely_toggle_push_notifications_of_devices;
        long can_redact_event_with_relations = this.can_redact_event_with_relations;
        long can_view_unredacted_content = this.can_view_unredacted_content;
        // Folds the eight consecutive long fields from last_updated_timestamp to
        // can_view_unredacted_content, each followed by * 31. Dropping one of the multiplications
        // would still compile, but two swapped values would then produce the same hash.
        int afterUnredacted = (((((((((((((((afterIdentityServer + ((int) (last_updated_timestamp ^ (last_updated_timestamp >>> 32)))) * 31) + ((int) (can_use_threading ^ (can_use_threading >>> 32)))) * 31) + ((int) (can_control_logout_devices ^ (can_control_logout_devices >>> 32)))) * 31) + ((int) (can_login_with_qr_code ^ (can_login_with_qr_code >>> 32)))) * 31) + ((int) (can_use_thread_read_receipts_and_notifications ^ (can_use_thread_read_receipts_and_notifications >>> 32)))) * 31) + ((int) (can_remotely_toggle_push_notifications_of_devices ^ (can_remotely_toggle_push_notifications_of_devices >>> 32)))) * 31) + ((int) (can_redact_event_with_relations ^ (can_redact_event_with_relations >>> 32)))) * 31) + ((int) (can_view_unredacted_content ^ (can_view_unredacted_content >>> 32)))) * 31;
        String external_account_management_url = this.external_account_management_url;
        // Each nullable String step adds its hash, or 0 for null, and then multiplies by 31 before
        // the next field.
        int afterAccountUrl = (afterUnredacted + (external_account_management_url == null ? 0 : external_account_management_url.hashCode())) * 31;
        String external_account_management_supported_actions = this.external_account_management_supported_actions;
        int afterSupportedActions = (afterAccountUrl + (external_account_management_supported_actions == null ? 0 : external_account_management_supported_actions.hashCode())) * 31;
        String authentication_issuer = this.authentication_issuer;
        // authentication_issuer is the last String. Its step also ends with * 31, so the boxed
        // Long can be added directly.
        int afterIssuer = (afterSupportedActions + (authentication_issuer == null ? 0 : authentication_issuer.hashCode())) * 31;
        Long disable_network_constraint = this.disable_network_constraint;
        // Long.hashCode on the boxed value uses the same high/low fold as the primitive fields, so
        // a boxed 5 hashes like a primitive 5.
        if (disable_network_constraint != null) {
            constraintHash = disable_network_constraint.hashCode();
        }
        // The running value now includes the boxed Long and has been multiplied by 31, ready for
        // the final group.
        int afterConstraint = (afterIssuer + constraintHash) * 31;
        long can_use_authenticated_media = this.can_use_authenticated_media;
        long forget_forced_upon_leave = this.forget_forced_upon_leave;
        long can_block_invites = this.can_block_invites;
        long can_use_simplified_sliding_sync = this.can_use_simplified_sliding_sync;
        long can_use_paginated_sync = this.can_use_paginated_sync;
        long sync_profile_fields_support = this.sync_profile_fields_support;
        long can_use_sliding_sync_profiles = this.can_use_sliding_sync_profiles;
        // The final seven longs close the chain. Unlike the intermediate steps, there is no
        // trailing * 31 after can_use_sliding_sync_profiles, so the last field is added as is.
        return ((((((((((((afterConstraint + ((int) (can_use_authenticated_media ^ (can_use_authenticated_media >>> 32)))) * 31) + ((int) (forget_forced_upon_leave ^ (forget_forced_upon_leave >>> 32)))) * 31) + ((int) (can_block_invites ^ (can_block_invites >>> 32)))) * 31) + ((int) (can_use_simplified_sliding_sync ^ (can_use_simplified_sliding_sync >>> 32)))) * 31) + ((int) (can_use_paginated_sync ^ (can_use_paginated_sync >>> 32)))) * 31) + ((int) (sync_profile_fields_support ^ (sync_profile_fields_support >>> 32)))) * 31) + ((int) (can_use_sliding_sync_profiles ^ (can_use_sliding_sync_profiles >>> 32)));
    }

    /**
     * Prints every field as name=value in constructor order. Null Strings and a null
     * disable_network_constraint appear as the text null through string concatenation.
     */
    @Override
    public final String toString() {
        long id = this.id;
        long can_change_password = this.can_change_password;
        long can_change_display_name = this.can_change_display_name;
        long can_change_avatar = this.can_change_avatar;
        long can_change_3pid = this.can_change_3pid;
        String room_versions_json = this.room_versions_json;
        long max_upload_file_size = this.max_upload_file_size;
        long last_version_identity_server_supported = this.last_version_identity_server_supported;
        String default_identity_server_url = this.default_identity_server_url;
        long last_updated_timestamp = this.last_updated_timestamp;
        long can_use_threading = this.can_use_threading;
        long can_control_logout_devices = this.can_control_logout_devices;
        long can_login_with_qr_code = this.can_login_with_qr_code;
        long can_use_thread_read_receipts_and_notifications = this.can_use_thread_read_receipts_and_notifications;
        long can_remotely_toggle_push_notifications_of_devices = this.can_remotely_toggle_push_notifications_of_devices;
        long can_redact_event_with_relations = this.can_redact_event_with_relations;
        long can_view_unredacted_content = this.can_view_unredacted_content;
        String external_account_management_url = this.external_account_management_url;
        String external_account_management_supported_actions = this.external_account_management_supported_actions;
        String authentication_issuer = this.authentication_issuer;
        Long disable_network_constraint = this.disable_network_constraint;
        long can_use_authenticated_media = this.can_use_authenticated_media;
        long forget_forced_upon_leave = this.forget_forced_upon_leave;
        long can_block_invites = this.can_block_invites;
        long can_use_simplified_sliding_sync = this.can_use_simplified_sliding_sync;
        long can_use_paginated_sync = this.can_use_paginated_sync;
        long sync_profile_fields_support = this.sync_profile_fields_support;
        long can_use_sliding_sync_profiles = this.can_use_sliding_sync_profiles;
        // With a null authentication_issuer the output contains "authentication_issuer=null",
        // exactly as the string "null" would print. The text therefore cannot tell a null from
        // that string.
        return "Home_server_capabilities(id=" + id + ", can_change_password=" + can_change_password + ", can_change_display_name=" + can_change_display_name + ", can_change_avatar=" + can_change_avatar + ", can_change_3pid=" + can_change_3pid + ", room_versions_json=" + room_versions_json + ", max_upload_file_size=" + max_upload_file_size + ", last_version_identity_server_supported=" + last_version_identity_server_supported + ", default_identity_server_url=" + default_identity_server_url + ", last_updated_timestamp=" + last_updated_timestamp + ", can_use_threading=" + can_use_threading + ", can_control_logout_devices=" + can_control_logout_devices + ", can_login_with_qr_code=" + can_login_with_qr_code + ", can_use_thread_read_receipts_and_notifications=" + can_use_thread_read_receipts_and_notifications + ", can_remotely_toggle_push_notifications_of_devices=" + can_remotely_toggle_push_notifications_of_devices + ", can_redact_event_with_relations=" + can_redact_event_with_relations + ", can_view_unredacted_content=" + can_view_unredacted_content + ", external_account_management_url=" + external_account_management_url + ", external_account_management_supported_actions=" + external_account_management_supported_actions + ", authentication_issuer=" + authentication_issuer + ", disable_network_constraint=" + disable_network_constraint + ", can_use_authenticated_media=" + can_use_authenticated_media + ", forget_forced_upon_leave=" + forget_forced_upon_leave + ", can_block_invites=" + can_block_invites + ", can_use_simplified_sliding_sync=" + can_use_simplified_sliding_sync + ", can_use_paginated_sync=" + can_use_paginated_sync + ", sync_profile_fields_support=" + sync_profile_fields_support + ", can_use_sliding_sync_profiles=" + can_use_sliding_sync_profiles + ")";
    }

    /**
     * Compares all twenty-eight fields in constructor order and returns false at the first
     * mismatch, so the cheap primitive id check comes before any String work.
     */
    @Override
    public final boolean equals(Object obj) {
        // The same reference short-circuits to true without reading any field.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException.
        if (!(obj instanceof Home_server_capabilities)) {
            return false;
        }
        // The cast cannot fail here, because the instanceof test above has already returned for
        // other types.
        Home_server_capabilities home_server_capabilities = (Home_server_capabilities) obj;
        // Primitive longs are compared by value with !=. Strings and the boxed Long go through
        // Intrinsics.areEqual instead.
        if (this.id != home_server_capabilities.id) {
            return false;
        }
        if (this.can_change_password != home_server_capabilities.can_change_password) {
            return false;
        }
        if (this.can_change_display_name != home_server_capabilities.can_change_display_name) {
            return false;
        }
        if (this.can_change_avatar != home_server_capabilities.can_change_avatar) {
            return false;
        }
        if (this.can_change_3pid != home_server_capabilities.can_change_3pid) {
            return false;
        }
        // Two null room_versions_json values count as equal, matching hashCode, where null
        // contributes 0.
        if (!Intrinsics.areEqual(this.room_versions_json, home_server_capabilities.room_versions_json)) {
            return false;
        }
        if (this.max_upload_file_size != home_server_capabilities.max_upload_file_size) {
            return false;
        }
        if (this.last_version_identity_server_supported != home_server_capabilities.last_version_identity_server_supported) {
            return false;
        }
        if (!Intrinsics.areEqual(this.default_identity_server_url, home_server_capabilities.default_identity_server_url)) {
            return false;
        }
        if (this.last_updated_timestamp != home_server_capabilities.last_updated_timestamp) {
            return false;
        }
        if (this.can_use_threading != home_server_capabilities.can_use_threading) {
            return false;
        }
        if (this.can_control_logout_devices != home_server_capabilities.can_control_logout_devices) {
            return false;
        }
        if (this.can_login_with_qr_code != home_server_capabilities.can_login_with_qr_code) {
            return false;
        }
        if (this.can_use_thread_read_receipts_and_notifications != home_server_capabilities.can_use_thread_read_receipts_and_notifications) {
            return false;
        }
        if (this.can_remotely_toggle_push_notifications_of_devices != home_server_capabilities.can_remotely_toggle_push_notifications_of_devices) {
            return false;
        }
        if (this.can_redact_event_with_relations != home_server_capabilities.can_redact_event_with_relations) {
            return false;
        }
        if (this.can_view_unredacted_content != home_server_capabilities.can_view_unredacted_content) {
            return false;
        }
        if (!Intrinsics.areEqual(this.external_account_management_url, home_server_capabilities.external_account_management_url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.external_account_management_supported_actions, home_server_capabilities.external_account_management_supported_actions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authentication_issuer, home_server_capabilities.authentication_issuer)) {
            return false;
        }
        // Boxed Longs are compared by value through equals, not by reference, so two distinct Long
        // objects holding 5 are equal; two nulls are equal as well.
        if (!Intrinsics.areEqual(this.disable_network_constraint, home_server_capabilities.disable_network_constraint)) {
            return false;
        }
        if (this.can_use_authenticated_media != home_server_capabilities.can_use_authenticated_media) {
            return false;
        }
        if (this.forget_forced_upon_leave != home_server_capabilities.forget_forced_upon_leave) {
            return false;
        }
        if (this.can_block_invites != home_server_capabilities.can_block_invites) {
            return false;
        }
        if (this.can_use_simplified_sliding_sync != home_server_capabilities.can_use_simplified_sliding_sync) {
            return false;
        }
        if (this.can_use_paginated_sync != home_server_capabilities.can_use_paginated_sync) {
            return false;
        }
        if (this.sync_profile_fields_support != home_server_capabilities.sync_profile_fields_support) {
            return false;
        }
        if (this.can_use_sliding_sync_profiles != home_server_capabilities.can_use_sliding_sync_profiles) {
            return false;
        }
        // Reached only when all twenty-eight fields matched.
        return true;
    }
    /**
     * These fields are declared after the methods, but as final fields assigned in the constructor
     * they are set before any method runs, so their placement has no effect on behavior.
     */
    public final long last_updated_timestamp;
    public final long can_control_logout_devices;
    public final long can_login_with_qr_code;
    public final long can_use_thread_read_receipts_and_notifications;
    public final long can_remotely_toggle_push_notifications_of_devices;
    public final long can_redact_event_with_relations;
    /**
     * Nullable String, like the two that follow. All three are hashed with a 0 fallback and
     * compared with Intrinsics.areEqual.
     */
    public final String external_account_management_url;
    public final String external_account_management_supported_actions;
    public final String authentication_issuer;
    /**
     * The only field declared as a boxed Long. Null and 0 both hash to 0, but equals keeps them
     * apart, since areEqual(null, 0L) is false.
     */
    public final Long disable_network_constraint;
    public final long can_use_authenticated_media;
    public final long forget_forced_upon_leave;
    public final long can_block_invites;
    public final long can_use_simplified_sliding_sync;
    public final long can_use_paginated_sync;
    public final long sync_profile_fields_support;
    public final long can_use_sliding_sync_profiles;

    /**
     * Declared last but hashed and compared in its constructor position, right after
     * room_versions_json.
     */
    public final long max_upload_file_size;

    /**
     * Likewise placed by constructor order, after max_upload_file_size, in hashCode, equals and
     * toString.
     */
    public final long last_version_identity_server_supported;
}
