/*
 * Holds one immutable set of timeline values in public final fields that the constructor fills
 * once, and gives them value semantics. equals compares every field in declaration order and stops
 * at the first difference. hashCode folds every field with the usual multiply-by-31 scheme, so
 * equal objects hash alike. toString prints every field as name=value. Fields typed long can never
 * be null; String and Long fields may be null, except those that hashCode dereferences directly.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

/**
 * The class is final and every field is final and of an immutable type, so an instance's hash
 * cannot drift once it sits in a hash-based collection.
 */
public final class SelectByIdsForTimeline {
    /**
     * Primitive, so it is always present and compared with != rather than Objects.equals.
     */
    public final long id;

    public final String event_id;

    public final String room_id;

    public final String type;

    public final String content;

    public final String prev_content;

    /**
     * Stored as a long rather than a boolean, so equals and hashCode treat every distinct number
     * as a different value, for example 1 and 2.
     */
    public final long is_useless;

    public final String state_key;

    /**
     * Boxed Long so it can be null; Objects.equals compares numeric value, so two separately boxed
     * 1000L values still match.
     */
    public final Long origin_server_ts;

    public final String sender;

    public final String send_state_details;

    public final Long age;

    public final String unsigned_data;

    public final String redacts;

    public final String decryption_result_json;

    public final Long age_local_ts;

    /**
     * Also a long rather than a boolean, compared by exact number like is_useless.
     */
    public final long is_root_thread;

    public final String root_thread_event_id;

    public final long number_of_threads;

    public final Long thread_summary_latest_timeline_id;

    public final Long is_verification_state_dirty;

    public final String send_state_str;

    public final String thread_notification_state_str;

    public final String decryption_error_code;

    public final String decryption_error_reason;

    public final long content_withheld;

    /**
     * Takes the values in the same order as the fields are declared and stores them unchanged. No
     * argument is checked, so a null event_id, room_id, type, send_state_str or
     * thread_notification_state_str is accepted here but makes hashCode throw NullPointerException
     * later.
     */
    public SelectByIdsForTimeline(long id, String event_id, String room_id, String type, String content,
            String prev_content, long is_useless, String state_key, Long origin_server_ts, String sender,
            String send_state_details, Long age, String unsigned_data, String redacts, String decryption_result_json,
            Long age_local_ts, long is_root_thread, String root_thread_event_id, long number_of_threads,
            Long thread_summary_latest_timeline_id, Long is_verification_state_dirty, String send_state_str,
            String thread_notification_state_str, String decryption_error_code, String decryption_error_reason,
            long content_withheld) {
        this.id = id;
        this.event_id = event_id;
        this.room_id = room_id;
        this.type = type;
        this.content = content;
        this.prev_content = prev_content;
        this.is_useless = is_useless;
        this.state_key = state_key;
        this.origin_server_ts = origin_server_ts;
        this.sender = sender;
        this.send_state_details = send_state_details;
        this.age = age;
        this.unsigned_data = unsigned_data;
        this.redacts = redacts;
        this.decryption_result_json = decryption_result_json;
        this.age_local_ts = age_local_ts;
        this.is_root_thread = is_root_thread;
        this.root_thread_event_id = root_thread_event_id;
        this.number_of_threads = number_of_threads;
        this.thread_summary_latest_timeline_id = thread_summary_latest_timeline_id;
        this.is_verification_state_dirty = is_verification_state_dirty;
        this.send_state_str = send_state_str;
        this.thread_notification_state_str = thread_notification_state_str;
        this.decryption_error_code = decryption_error_code;
        this.decryption_error_reason = decryption_error_reason;
        this.content_withheld = content_withheld;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode is (int)(value ^ (value >>> 32)), so id = 5 gives 5 and id = 4294967296
        // gives 1. Each later line multiplies the running result by 31 and adds the next field's
        // hash, and int overflow wraps silently.
        int result = (Long.valueOf(id).hashCode());
        // With id = 5 this gives 155 + event_id.hashCode(). The order of these lines decides the
        // hash, so reordering them changes every hash value but not equality.
        result = 31 * result + event_id.hashCode();
        result = 31 * result + room_id.hashCode();
        result = 31 * result + type.hashCode();
        // Nullable fields add 0 when null, so a null content and a string whose hash is 0 collide
        // here; equals still tells them apart.
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (prev_content != null ? prev_content.hashCode() : 0);
        result = 31 * result + (Long.valueOf(is_useless).hashCode());
        result = 31 * result + (state_key != null ? state_key.hashCode() : 0);
        result = 31 * result + (origin_server_ts != null ? origin_server_ts.hashCode() : 0);
        result = 31 * result + (sender != null ? sender.hashCode() : 0);
        result = 31 * result + (send_state_details != null ? send_state_details.hashCode() : 0);
        result = 31 * result + (age != null ? age.hashCode() : 0);
        result = 31 * result + (unsigned_data != null ? unsigned_data.hashCode() : 0);
        result = 31 * result + (redacts != null ? redacts.hashCode() : 0);
        result = 31 * result + (decryption_result_json != null ? decryption_result_json.hashCode() : 0);
        result = 31 * result + (age_local_ts != null ? age_local_ts.hashCode() : 0);
        result = 31 * result + (Long.valueOf(is_root_thread).hashCode());
        result = 31 * result + (root_thread_event_id != null ? root_thread_event_id.hashCode() : 0);
        result = 31 * result + (Long.valueOf(number_of_threads).hashCode());
        result = 31 * result + (thread_summary_latest_timeline_id != null ? thread_summary_latest_timeline_id.hashCode() : 0);
        result = 31 * result + (is_verification_state_dirty != null ? is_verification_state_dirty.hashCode() : 0);
        // send_state_str and thread_notification_state_str are hashed without a null check, like
        // event_id, room_id and type above.
        result = 31 * result + send_state_str.hashCode();
        result = 31 * result + thread_notification_state_str.hashCode();
        result = 31 * result + (decryption_error_code != null ? decryption_error_code.hashCode() : 0);
        result = 31 * result + (decryption_error_reason != null ? decryption_error_reason.hashCode() : 0);
        result = 31 * result + (Long.valueOf(content_withheld).hashCode());
        return result;
    }


    @Override
    public final String toString() {
        // StringBuilder.append writes the text null for a null field, so toString never throws on
        // nullable fields.
        StringBuilder sb = new StringBuilder();
        sb.append("SelectByIdsForTimeline(");
        sb.append("id=");
        sb.append(id);
        sb.append(", event_id=");
        sb.append(event_id);
        sb.append(", room_id=");
        sb.append(room_id);
        sb.append(", type=");
        sb.append(type);
        sb.append(", content=");
        sb.append(content);
        sb.append(", prev_content=");
        sb.append(prev_content);
        sb.append(", is_useless=");
        sb.append(is_useless);
        sb.append(", state_key=");
        sb.append(state_key);
        sb.append(", origin_server_ts=");
        sb.append(origin_server_ts);
        sb.append(", sender=");
        sb.append(sender);
        sb.append(", send_state_details=");
        sb.append(send_state_details);
        sb.append(", age=");
        sb.append(age);
        sb.append(", unsigned_data=");
        sb.append(unsigned_data);
        sb.append(", redacts=");
        sb.append(redacts);
        sb.append(", decryption_result_json=");
        sb.append(decryption_result_json);
        sb.append(", age_local_ts=");
        sb.append(age_local_ts);
        sb.append(", is_root_thread=");
        sb.append(is_root_thread);
        sb.append(", root_thread_event_id=");
        sb.append(root_thread_event_id);
        sb.append(", number_of_threads=");
        sb.append(number_of_threads);
        sb.append(", thread_summary_latest_timeline_id=");
        sb.append(thread_summary_latest_timeline_id);
        sb.append(", is_verification_state_dirty=");
        sb.append(is_verification_state_dirty);
        sb.append(", send_state_str=");
        sb.append(send_state_str);
        sb.append(", thread_notification_state_str=");
        sb.append(thread_notification_state_str);
        sb.append(", decryption_error_code=");
        sb.append(decryption_error_code);
        sb.append(", decryption_error_reason=");
        sb.append(decryption_error_reason);
        sb.append(", content_withheld=");
        sb.append(content_withheld);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof accepts only this class, and because the class is final no subclass can make
        // equals asymmetric.
        if (other == null || !(other instanceof SelectByIdsForTimeline)) return false;
        SelectByIdsForTimeline o = (SelectByIdsForTimeline) other;
        // Primitive fields are compared with != and the others with Objects.equals, which treats
        // two nulls as equal and never throws.
        if (id != o.id) return false;
        if (!Objects.equals(event_id, o.event_id)) return false;
        if (!Objects.equals(room_id, o.room_id)) return false;
        if (!Objects.equals(type, o.type)) return false;
        if (!Objects.equals(content, o.content)) return false;
        if (!Objects.equals(prev_content, o.prev_content)) return false;
        if (is_useless != o.is_useless) return false;
        if (!Objects.equals(state_key, o.state_key)) return false;
        if (!Objects.equals(origin_server_ts, o.origin_server_ts)) return false;
        if (!Objects.equals(sender, o.sender)) return false;
        if (!Objects.equals(send_state_details, o.send_state_details)) return false;
        if (!Objects.equals(age, o.age)) return false;
        if (!Objects.equals(unsigned_data, o.unsigned_data)) return false;
        if (!Objects.equals(redacts, o.redacts)) return false;
        if (!Objects.equals(decryption_result_json, o.decryption_result_json)) return false;
        if (!Objects.equals(age_local_ts, o.age_local_ts)) return false;
        if (is_root_thread != o.is_root_thread) return false;
        if (!Objects.equals(root_thread_event_id, o.root_thread_event_id)) return false;
        if (number_of_threads != o.number_of_threads) return false;
        if (!Objects.equals(thread_summary_latest_timeline_id, o.thread_summary_latest_timeline_id)) return false;
        if (!Objects.equals(is_verification_state_dirty, o.is_verification_state_dirty)) return false;
        if (!Objects.equals(send_state_str, o.send_state_str)) return false;
        if (!Objects.equals(thread_notification_state_str, o.thread_notification_state_str)) return false;
        if (!Objects.equals(decryption_error_code, o.decryption_error_code)) return false;
        if (!Objects.equals(decryption_error_reason, o.decryption_error_reason)) return false;
        if (content_withheld != o.content_withheld) return false;
        return true;
    }
}
