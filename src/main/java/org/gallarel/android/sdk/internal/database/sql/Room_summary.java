/*
 * Holds one room summary as an immutable set of 45 public final fields, all set by the constructor
 * and never changed afterwards. equals compares every field in declaration order. hashCode folds
 * the same fields, in the same order, with the multiplier 31. As a result, two instances built
 * from identical values compare equal and hash alike. toString prints every field by name.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

/**
 * Nullable values use String or boxed Long. The numeric values that cannot be null use primitive
 * long, which equals compares directly with !=.
 */
public final class Room_summary {
    /**
     * room_id is dereferenced without a null check in hashCode, so it must be non-null whenever an
     * instance is hashed, for example as a HashMap key or HashSet element.
     */
    public final String room_id;
    public final String room_type;
    public final String display_name;
    public final String normalized_display_name;
    public final String avatar_url;
    public final String name;
    public final String topic;
    public final String topic_formatted;
    public final String latest_previewable_event_id;
    /**
     * This is a boxed Long, so it may be null; equals treats two nulls as equal, and hashCode
     * counts a null as 0.
     */
    public final Long last_activity_time;
    /**
     * Like room_id, heroes is dereferenced directly in hashCode, so it must be non-null. The same
     * holds for other_member_ids, aliases, flat_aliases, membership_str, versioning_state_str and
     * direct_parent_names.
     */
    public final String heroes;
    public final Long joined_members_count;
    public final Long invited_members_count;
    /**
     * Primitive long, so it can never be null; equals compares it by value and hashCode hashes it
     * through Long.valueOf.
     */
    public final long is_direct;
    public final String direct_user_id;
    public final String other_member_ids;
    public final long notification_count;
    public final long highlight_count;
    public final long thread_notification_count;
    public final long thread_highlight_count;
    public final String read_marker_id;
    public final long has_unread_messages;
    public final long marked_unread;
    public final long is_favourite;
    public final long is_low_priority;
    public final long is_server_notice;
    public final long breadcrumbs_index;
    public final String canonical_alias;
    public final String aliases;
    public final String flat_aliases;
    public final long is_encrypted;
    public final String e2e_algorithm;
    public final Long encryption_event_ts;
    public final String room_encryption_trust_level_str;
    public final String inviter_id;
    public final String direct_user_presence_user_id;
    public final long has_failed_sending;
    public final String flatten_parent_ids;
    public final String membership_str;
    public final long is_hidden_from_user;
    public final String versioning_state_str;
    public final String join_rules_str;
    public final String direct_parent_names;
    public final long is_removed_from_room;
    public final long is_watched;

    /**
     * Stores each argument unchanged in the field of the same name. No argument is checked, so a
     * null for a field that hashCode dereferences is accepted here and only shows up later as a
     * NullPointerException from hashCode.
     */
    public Room_summary(String room_id, String room_type, String display_name, String normalized_display_name, String avatar_url, String name, String topic, String topic_formatted, String latest_previewable_event_id, Long last_activity_time, String heroes, Long joined_members_count, Long invited_members_count, long is_direct, String direct_user_id, String other_member_ids, long notification_count, long highlight_count, long thread_notification_count, long thread_highlight_count, String read_marker_id, long has_unread_messages, long marked_unread, long is_favourite, long is_low_priority, long is_server_notice, long breadcrumbs_index, String canonical_alias, String aliases, String flat_aliases, long is_encrypted, String e2e_algorithm, Long encryption_event_ts, String room_encryption_trust_level_str, String inviter_id, String direct_user_presence_user_id, long has_failed_sending, String flatten_parent_ids, String membership_str, long is_hidden_from_user, String versioning_state_str, String join_rules_str, String direct_parent_names, long is_removed_from_room, long is_watched) {
        this.room_id = room_id;
        this.room_type = room_type;
        this.display_name = display_name;
        this.normalized_display_name = normalized_display_name;
        this.avatar_url = avatar_url;
        this.name = name;
        this.topic = topic;
        this.topic_formatted = topic_formatted;
        this.latest_previewable_event_id = latest_previewable_event_id;
        this.last_activity_time = last_activity_time;
        this.heroes = heroes;
        this.joined_members_count = joined_members_count;
        this.invited_members_count = invited_members_count;
        this.is_direct = is_direct;
        this.direct_user_id = direct_user_id;
        this.other_member_ids = other_member_ids;
        this.notification_count = notification_count;
        this.highlight_count = highlight_count;
        this.thread_notification_count = thread_notification_count;
        this.thread_highlight_count = thread_highlight_count;
        this.read_marker_id = read_marker_id;
        this.has_unread_messages = has_unread_messages;
        this.marked_unread = marked_unread;
        this.is_favourite = is_favourite;
        this.is_low_priority = is_low_priority;
        this.is_server_notice = is_server_notice;
        this.breadcrumbs_index = breadcrumbs_index;
        this.canonical_alias = canonical_alias;
        this.aliases = aliases;
        this.flat_aliases = flat_aliases;
        this.is_encrypted = is_encrypted;
        this.e2e_algorithm = e2e_algorithm;
        this.encryption_event_ts = encryption_event_ts;
        this.room_encryption_trust_level_str = room_encryption_trust_level_str;
        this.inviter_id = inviter_id;
        this.direct_user_presence_user_id = direct_user_presence_user_id;
        this.has_failed_sending = has_failed_sending;
        this.flatten_parent_ids = flatten_parent_ids;
        this.membership_str = membership_str;
        this.is_hidden_from_user = is_hidden_from_user;
        this.versioning_state_str = versioning_state_str;
        this.join_rules_str = join_rules_str;
        this.direct_parent_names = direct_parent_names;
        this.is_removed_from_room = is_removed_from_room;
        this.is_watched = is_watched;
    }

    /**
     * Starts from room_id's hash. For each later field it multiplies the running value by 31 and
     * adds that field's hash, and int overflow wraps silently. Null references add 0. The eight
     * String fields used without a check throw NullPointerException when null.
     */
    @Override
    public int hashCode() {
        int result = room_id.hashCode();
        // Worked example: if room_id hashes to 7 and room_type is null, result becomes 31 * 7 + 0
        // = 217 before display_name is folded in.
        result = 31 * result + (room_type != null ? room_type.hashCode() : 0);
        result = 31 * result + (display_name != null ? display_name.hashCode() : 0);
        result = 31 * result + (normalized_display_name != null ? normalized_display_name.hashCode() : 0);
        result = 31 * result + (avatar_url != null ? avatar_url.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (topic != null ? topic.hashCode() : 0);
        result = 31 * result + (topic_formatted != null ? topic_formatted.hashCode() : 0);
        result = 31 * result + (latest_previewable_event_id != null ? latest_previewable_event_id.hashCode() : 0);
        result = 31 * result + (last_activity_time != null ? last_activity_time.hashCode() : 0);
        // There is no null guard here, unlike the nullable fields around it.
        result = 31 * result + heroes.hashCode();
        result = 31 * result + (joined_members_count != null ? joined_members_count.hashCode() : 0);
        result = 31 * result + (invited_members_count != null ? invited_members_count.hashCode() : 0);
        // Long.valueOf(x).hashCode() is (int)(x ^ (x >>> 32)), so small values hash to themselves.
        // An is_direct of 1 adds exactly 1, while 1L << 32 also hashes to 1.
        result = 31 * result + Long.valueOf(is_direct).hashCode();
        result = 31 * result + (direct_user_id != null ? direct_user_id.hashCode() : 0);
        result = 31 * result + other_member_ids.hashCode();
        result = 31 * result + Long.valueOf(notification_count).hashCode();
        result = 31 * result + Long.valueOf(highlight_count).hashCode();
        result = 31 * result + Long.valueOf(thread_notification_count).hashCode();
        result = 31 * result + Long.valueOf(thread_highlight_count).hashCode();
        result = 31 * result + (read_marker_id != null ? read_marker_id.hashCode() : 0);
        result = 31 * result + Long.valueOf(has_unread_messages).hashCode();
        result = 31 * result + Long.valueOf(marked_unread).hashCode();
        result = 31 * result + Long.valueOf(is_favourite).hashCode();
        result = 31 * result + Long.valueOf(is_low_priority).hashCode();
        result = 31 * result + Long.valueOf(is_server_notice).hashCode();
        result = 31 * result + Long.valueOf(breadcrumbs_index).hashCode();
        result = 31 * result + (canonical_alias != null ? canonical_alias.hashCode() : 0);
        // aliases and flat_aliases (next line) are both hashed without a null check.
        result = 31 * result + aliases.hashCode();
        result = 31 * result + flat_aliases.hashCode();
        result = 31 * result + Long.valueOf(is_encrypted).hashCode();
        result = 31 * result + (e2e_algorithm != null ? e2e_algorithm.hashCode() : 0);
        result = 31 * result + (encryption_event_ts != null ? encryption_event_ts.hashCode() : 0);
        result = 31 * result + (room_encryption_trust_level_str != null ? room_encryption_trust_level_str.hashCode() : 0);
        result = 31 * result + (inviter_id != null ? inviter_id.hashCode() : 0);
        result = 31 * result + (direct_user_presence_user_id != null ? direct_user_presence_user_id.hashCode() : 0);
        result = 31 * result + Long.valueOf(has_failed_sending).hashCode();
        result = 31 * result + (flatten_parent_ids != null ? flatten_parent_ids.hashCode() : 0);
        // membership_str, and versioning_state_str two lines below, must be non-null here.
        result = 31 * result + membership_str.hashCode();
        result = 31 * result + Long.valueOf(is_hidden_from_user).hashCode();
        result = 31 * result + versioning_state_str.hashCode();
        result = 31 * result + (join_rules_str != null ? join_rules_str.hashCode() : 0);
        // direct_parent_names is the last String hashed without a guard; the two remaining steps
        // hash primitives and cannot throw.
        result = 31 * result + direct_parent_names.hashCode();
        result = 31 * result + Long.valueOf(is_removed_from_room).hashCode();
        result = 31 * result + Long.valueOf(is_watched).hashCode();
        // Instances that are equal always return the same value, because every field equals
        // compares feeds one step of this sum. Different instances may still collide.
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field as name=value in declaration order. A null reference prints as
        // the text null, and long fields print as plain numbers.
        return "Room_summary(room_id=" + room_id + ", room_type=" + room_type + ", display_name=" + display_name + ", normalized_display_name=" + normalized_display_name + ", avatar_url=" + avatar_url + ", name=" + name + ", topic=" + topic + ", topic_formatted=" + topic_formatted + ", latest_previewable_event_id=" + latest_previewable_event_id + ", last_activity_time=" + last_activity_time + ", heroes=" + heroes + ", joined_members_count=" + joined_members_count + ", invited_members_count=" + invited_members_count + ", is_direct=" + is_direct + ", direct_user_id=" + direct_user_id + ", other_member_ids=" + other_member_ids + ", notification_count=" + notification_count + ", highlight_count=" + highlight_count + ", thread_notification_count=" + thread_notification_count + ", thread_highlight_count=" + thread_highlight_count + ", read_marker_id=" + read_marker_id + ", has_unread_messages=" + has_unread_messages + ", marked_unread=" + marked_unread + ", is_favourite=" + is_favourite + ", is_low_priority=" + is_low_priority + ", is_server_notice=" + is_server_notice + ", breadcrumbs_index=" + breadcrumbs_index + ", canonical_alias=" + canonical_alias + ", aliases=" + aliases + ", flat_aliases=" + flat_aliases + ", is_encrypted=" + is_encrypted + ", e2e_algorithm=" + e2e_algorithm + ", encryption_event_ts=" + encryption_event_ts + ", room_encryption_trust_level_str=" + room_encryption_trust_level_str + ", inviter_id=" + inviter_id + ", direct_user_presence_user_id=" + direct_user_presence_user_id + ", has_failed_sending=" + has_failed_sending + ", flatten_parent_ids=" + flatten_parent_ids + ", membership_str=" + membership_str + ", is_hidden_from_user=" + is_hidden_from_user + ", versioning_state_str=" + versioning_state_str + ", join_rules_str=" + join_rules_str + ", direct_parent_names=" + direct_parent_names + ", is_removed_from_room=" + is_removed_from_room + ", is_watched=" + is_watched + ")";
    }

    /**
     * Returns true at once for the same reference. It returns false for null or for any object
     * that is not a Room_summary, since instanceof is false for null. Otherwise it compares fields
     * in declaration order and stops at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Room_summary)) return false;
        Room_summary other = (Room_summary) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so unlike
        // hashCode this comparison never throws on a null field.
        if (!Intrinsics.areEqual(room_id, other.room_id)) return false;
        if (!Intrinsics.areEqual(room_type, other.room_type)) return false;
        if (!Intrinsics.areEqual(display_name, other.display_name)) return false;
        if (!Intrinsics.areEqual(normalized_display_name, other.normalized_display_name)) return false;
        if (!Intrinsics.areEqual(avatar_url, other.avatar_url)) return false;
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (!Intrinsics.areEqual(topic, other.topic)) return false;
        if (!Intrinsics.areEqual(topic_formatted, other.topic_formatted)) return false;
        if (!Intrinsics.areEqual(latest_previewable_event_id, other.latest_previewable_event_id)) return false;
        // Boxed Longs are compared by value through equals, so two distinct Long objects holding
        // the same time count as equal.
        if (!Intrinsics.areEqual(last_activity_time, other.last_activity_time)) return false;
        if (!Intrinsics.areEqual(heroes, other.heroes)) return false;
        if (!Intrinsics.areEqual(joined_members_count, other.joined_members_count)) return false;
        if (!Intrinsics.areEqual(invited_members_count, other.invited_members_count)) return false;
        // Primitive fields skip areEqual and use a direct numeric comparison.
        if (is_direct != other.is_direct) return false;
        if (!Intrinsics.areEqual(direct_user_id, other.direct_user_id)) return false;
        if (!Intrinsics.areEqual(other_member_ids, other.other_member_ids)) return false;
        if (notification_count != other.notification_count) return false;
        if (highlight_count != other.highlight_count) return false;
        if (thread_notification_count != other.thread_notification_count) return false;
        if (thread_highlight_count != other.thread_highlight_count) return false;
        if (!Intrinsics.areEqual(read_marker_id, other.read_marker_id)) return false;
        if (has_unread_messages != other.has_unread_messages) return false;
        if (marked_unread != other.marked_unread) return false;
        if (is_favourite != other.is_favourite) return false;
        if (is_low_priority != other.is_low_priority) return false;
        if (is_server_notice != other.is_server_notice) return false;
        if (breadcrumbs_index != other.breadcrumbs_index) return false;
        if (!Intrinsics.areEqual(canonical_alias, other.canonical_alias)) return false;
        // aliases and flat_aliases are compared as whole strings, so any difference in content or
        // order makes the instances unequal.
        if (!Intrinsics.areEqual(aliases, other.aliases)) return false;
        if (!Intrinsics.areEqual(flat_aliases, other.flat_aliases)) return false;
        if (is_encrypted != other.is_encrypted) return false;
        if (!Intrinsics.areEqual(e2e_algorithm, other.e2e_algorithm)) return false;
        if (!Intrinsics.areEqual(encryption_event_ts, other.encryption_event_ts)) return false;
        if (!Intrinsics.areEqual(room_encryption_trust_level_str, other.room_encryption_trust_level_str)) return false;
        if (!Intrinsics.areEqual(inviter_id, other.inviter_id)) return false;
        if (!Intrinsics.areEqual(direct_user_presence_user_id, other.direct_user_presence_user_id)) return false;
        if (has_failed_sending != other.has_failed_sending) return false;
        if (!Intrinsics.areEqual(flatten_parent_ids, other.flatten_parent_ids)) return false;
        if (!Intrinsics.areEqual(membership_str, other.membership_str)) return false;
        if (is_hidden_from_user != other.is_hidden_from_user) return false;
        if (!Intrinsics.areEqual(versioning_state_str, other.versioning_state_str)) return false;
        if (!Intrinsics.areEqual(join_rules_str, other.join_rules_str)) return false;
        if (!Intrinsics.areEqual(direct_parent_names, other.direct_parent_names)) return false;
        if (is_removed_from_room != other.is_removed_from_room) return false;
        if (is_watched != other.is_watched) return false;
        // Reached only when all 45 fields matched.
        return true;
    }
}
