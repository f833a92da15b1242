/*
 * Immutable value class of twenty-five fields describing one event: ids, room, type, content,
 * state key, sender, timing values, send state, decryption results and thread data. equals
 * compares every field in constructor order and stops at the first difference. hashCode runs the
 * same fields through a 31-multiplier chain, so equal instances always hash equal. toString lists
 * every field by name. All fields are final, so the hash of an instance never changes after
 * construction.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Event {
    /**
     * The boxed Long fields (age, age_local_ts, origin_server_ts,
     * thread_summary_latest_timeline_id, is_verification_state_dirty) may be null. id, is_useless,
     * is_root_thread and number_of_threads are primitive longs and always hold a value.
     */
    public final Long age;
    public final Long age_local_ts;
    public final String content;
    public final String decryption_error_code;
    public final String decryption_error_reason;
    public final String decryption_result_json;
    public final String event_id;
    public final long id;
    public final long is_root_thread;
    public final Long is_verification_state_dirty;
    public final long is_useless;
    public final long number_of_threads;
    public final Long origin_server_ts;
    public final String prev_content;
    public final String redacts;
    public final String root_thread_event_id;
    public final String room_id;
    public final String send_state_details;
    public final String send_state_str;
    public final String sender;
    public final String state_key;
    public final String thread_notification_state_str;
    public final Long thread_summary_latest_timeline_id;
    public final String type;
    public final String unsigned_data;

    /**
     * Arguments are stored as given, with no checks. hashCode only works if event_id, room_id,
     * type, send_state_str and thread_notification_state_str are non-null. Many neighbouring
     * parameters share a type, several Strings and several Longs in a row, so a call with swapped
     * arguments still compiles.
     */
    public Event(long id, String event_id, String room_id, String type, String content, String prev_content, long is_useless, String state_key, Long origin_server_ts, String sender, String send_state_details, Long age, String unsigned_data, String redacts, String decryption_result_json, Long age_local_ts, long is_root_thread, String root_thread_event_id, long number_of_threads, Long thread_summary_latest_timeline_id, Long is_verification_state_dirty, String send_state_str, String thread_notification_state_str, String decryption_error_code, String decryption_error_reason) {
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
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The chain starts from the folded id and adds the first three strings without null
        // checks. With id 0 the start reduces to ((event_id hash * 31 + room_id hash) * 31 + type
        // hash) * 31.
        int result = (((((int) ((id >>> 32) ^ id)) * 31 + this.event_id.hashCode()) * 31 + this.room_id.hashCode()) * 31 + this.type.hashCode()) * 31;
        String content = this.content;
        // Each nullable field adds 0 when null, and then the total is multiplied by 31. So a null
        // content and a content whose hash is 0 give the same result here, while equals still
        // tells them apart.
        result = (result + (content == null ? 0 : content.hashCode())) * 31;
        String prevContent = this.prev_content;
        result = (result + (prevContent == null ? 0 : prevContent.hashCode())) * 31;
        long isUseless = this.is_useless;
        String stateKey = this.state_key;
        // is_useless is folded as low XOR high, which equals Long.hashCode, since the order of an
        // XOR does not matter.
        result = (((result + ((int) (isUseless ^ (isUseless >>> 32)))) * 31) + (stateKey == null ? 0 : stateKey.hashCode())) * 31;
        Long originServerTs = this.origin_server_ts;
        result = (result + (originServerTs == null ? 0 : originServerTs.hashCode())) * 31;
        String sender = this.sender;
        result = (result + (sender == null ? 0 : sender.hashCode())) * 31;
        String sendStateDetails = this.send_state_details;
        result = (result + (sendStateDetails == null ? 0 : sendStateDetails.hashCode())) * 31;
        Long age = this.age;
        // Boxed Longs use Long.hashCode, which is identical to the manual fold used for primitive
        // longs, so an age of 10 adds 10.
        result = (result + (age == null ? 0 : age.hashCode())) * 31;
        String unsignedData = this.unsigned_data;
        result = (result + (unsignedData == null ? 0 : unsignedData.hashCode())) * 31;
        String redacts = this.redacts;
        result = (result + (redacts == null ? 0 : redacts.hashCode())) * 31;
        String decryptionResultJson = this.decryption_result_json;
        result = (result + (decryptionResultJson == null ? 0 : decryptionResultJson.hashCode())) * 31;
        Long ageLocalTs = this.age_local_ts;
        result = (result + (ageLocalTs == null ? 0 : ageLocalTs.hashCode())) * 31;
        long isRootThread = this.is_root_thread;
        String rootThreadEventId = this.root_thread_event_id;
        // is_root_thread and number_of_threads are primitives, so unlike their boxed neighbours
        // they always add their folded value, which is 0 when the value is zero.
        result = (((result + ((int) (isRootThread ^ (isRootThread >>> 32)))) * 31) + (rootThreadEventId == null ? 0 : rootThreadEventId.hashCode())) * 31;
        long numberOfThreads = this.number_of_threads;
        Long threadSummaryLatestTimelineId = this.thread_summary_latest_timeline_id;
        result = (((result + ((int) (numberOfThreads ^ (numberOfThreads >>> 32)))) * 31) + (threadSummaryLatestTimelineId == null ? 0 : threadSummaryLatestTimelineId.hashCode())) * 31;
        Long isVerificationStateDirty = this.is_verification_state_dirty;
        // send_state_str and thread_notification_state_str are hashed here without a null
        // check here, unlike their neighbours. Keep their position when editing this chain.
        result = (((result + (isVerificationStateDirty == null ? 0 : isVerificationStateDirty.hashCode())) * 31 + this.send_state_str.hashCode()) * 31 + this.thread_notification_state_str.hashCode()) * 31;
        String decryptionErrorCode = this.decryption_error_code;
        // The last step adds without a trailing multiply, so decryption_error_reason is weighted 1
        // and every earlier field carries at least one factor of 31.
        result = (result + (decryptionErrorCode == null ? 0 : decryptionErrorCode.hashCode())) * 31;
        String decryptionErrorReason = this.decryption_error_reason;
        return result + (decryptionErrorReason == null ? 0 : decryptionErrorReason.hashCode());
    }

    @Override
    public final String toString() {
        // Fields are appended in constructor order; StringBuilder prints null Strings and null
        // Longs as the text null.
        StringBuilder builder = new StringBuilder("Event(id=").append(this.id).append(", event_id=").append(this.event_id);
        builder.append(", room_id=").append(this.room_id).append(", type=").append(this.type);
        builder.append(", content=").append(this.content).append(", prev_content=").append(this.prev_content);
        builder.append(", is_useless=").append(this.is_useless).append(", state_key=");
        builder.append(this.state_key);
        builder.append(", origin_server_ts=");
        builder.append(this.origin_server_ts);
        builder.append(", sender=");
        builder.append(this.sender).append(", send_state_details=").append(this.send_state_details).append(", age=");
        builder.append(this.age);
        builder.append(", unsigned_data=");
        builder.append(this.unsigned_data);
        builder.append(", redacts=");
        builder.append(this.redacts).append(", decryption_result_json=").append(this.decryption_result_json).append(", age_local_ts=");
        builder.append(this.age_local_ts);
        builder.append(", is_root_thread=");
        builder.append(this.is_root_thread);
        builder.append(", root_thread_event_id=");
        builder.append(this.root_thread_event_id);
        builder.append(", number_of_threads=");
        builder.append(this.number_of_threads);
        builder.append(", thread_summary_latest_timeline_id=");
        builder.append(this.thread_summary_latest_timeline_id);
        builder.append(", is_verification_state_dirty=");
        builder.append(this.is_verification_state_dirty);
        builder.append(", send_state_str=");
        builder.append(this.send_state_str);
        builder.append(", thread_notification_state_str=").append(this.thread_notification_state_str).append(", decryption_error_code=").append(this.decryption_error_code);
        return builder.append(", decryption_error_reason=").append(this.decryption_error_reason).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        // The primitive id is checked first, so most unequal instances are rejected without
        // comparing any strings.
        if (this.id != event.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event_id, event.event_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.room_id, event.room_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, event.type)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, which matches
        // the zero-for-null rule in hashCode.
        if (!Intrinsics.areEqual(this.content, event.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prev_content, event.prev_content)) {
            return false;
        }
        // Long-valued fields like is_useless are compared by exact value, so 1 and 2 are unequal.
        if (this.is_useless != event.is_useless) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state_key, event.state_key)) {
            return false;
        }
        // Boxed Long timestamps are compared by value through equals, not by reference.
        if (!Intrinsics.areEqual(this.origin_server_ts, event.origin_server_ts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sender, event.sender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.send_state_details, event.send_state_details)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.age, event.age)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unsigned_data, event.unsigned_data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.redacts, event.redacts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.decryption_result_json, event.decryption_result_json)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.age_local_ts, event.age_local_ts)) {
            return false;
        }
        if (this.is_root_thread != event.is_root_thread) {
            return false;
        }
        if (!Intrinsics.areEqual(this.root_thread_event_id, event.root_thread_event_id)) {
            return false;
        }
        // number_of_threads is a primitive compared with !=, and it has no null form to match.
        if (this.number_of_threads != event.number_of_threads) {
            return false;
        }
        // thread_summary_latest_timeline_id compares boxed values, and null matches only null.
        if (!Intrinsics.areEqual(this.thread_summary_latest_timeline_id, event.thread_summary_latest_timeline_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.is_verification_state_dirty, event.is_verification_state_dirty)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.send_state_str, event.send_state_str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thread_notification_state_str, event.thread_notification_state_str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.decryption_error_code, event.decryption_error_code)) {
            return false;
        }
        // true is returned only after all twenty-five checks pass, which keeps equals consistent
        // with hashCode because both use the same set of fields.
        if (!Intrinsics.areEqual(this.decryption_error_reason, event.decryption_error_reason)) {
            return false;
        }
        return true;
    }
}
