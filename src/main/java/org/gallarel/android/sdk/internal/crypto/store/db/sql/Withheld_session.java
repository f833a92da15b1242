/*
 * An immutable row of seven fields, holding a withheld session record, with value equality.
 * equals, hashCode and toString all cover the same seven fields, so equal rows always hash alike.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Withheld_session {
    public final String algorithm;
    public final String code_string;
    public final long id;
    public final String reason;
    public final String room_id;
    public final String sender_key;
    public final String session_id;

    public Withheld_session(long id, String room_id, String algorithm, String session_id, String sender_key, String code_string, String reason) {
        this.id = id;
        this.room_id = room_id;
        this.algorithm = algorithm;
        this.session_id = session_id;
        this.sender_key = sender_key;
        this.code_string = code_string;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Withheld_session)) {
            return false;
        }
        Withheld_session withheld_session = (Withheld_session) obj;
        if (this.id != withheld_session.id || !Intrinsics.areEqual(this.room_id, withheld_session.room_id) || !Intrinsics.areEqual(this.algorithm, withheld_session.algorithm) || !Intrinsics.areEqual(this.session_id, withheld_session.session_id) || !Intrinsics.areEqual(this.sender_key, withheld_session.sender_key) || !Intrinsics.areEqual(this.code_string, withheld_session.code_string) || !Intrinsics.areEqual(this.reason, withheld_session.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The 64-bit id is folded to an int by XOR-ing its high and low halves, the same as
        // Long.hashCode. Each field then adds its hash before a multiply by 31. With id 1 and
        // every string null, the result is 31^6 = 887503681.
        int i = ((int) (id ^ (id >>> 32))) * 31;
        String room_id = this.room_id;
        int reasonHash = 0;
        int hashCode = (i + (room_id == null ? 0 : room_id.hashCode())) * 31;
        String algorithm = this.algorithm;
        int hashCode2 = (hashCode + (algorithm == null ? 0 : algorithm.hashCode())) * 31;
        String session_id = this.session_id;
        int hashCode3 = (hashCode2 + (session_id == null ? 0 : session_id.hashCode())) * 31;
        String sender_key = this.sender_key;
        int hashCode4 = (hashCode3 + (sender_key == null ? 0 : sender_key.hashCode())) * 31;
        String code_string = this.code_string;
        int hashCode5 = (hashCode4 + (code_string == null ? 0 : code_string.hashCode())) * 31;
        String reason = this.reason;
        // Only reason is added without a trailing multiply, because it is the last field. A null
        // field of any kind contributes 0.
        if (reason != null) {
            reasonHash = reason.hashCode();
        }
        return hashCode5 + reasonHash;
    }

    @Override
    public final String toString() {
        // Output looks like "Withheld_session(id=1, room_id=..., reason=...)". Null fields print
        // as "null".
        StringBuilder builder = new StringBuilder("Withheld_session(id=").append(this.id).append(", room_id=").append(this.room_id);
        builder.append(", algorithm=").append(this.algorithm).append(", session_id=").append(this.session_id);
        builder.append(", sender_key=").append(this.sender_key).append(", code_string=").append(this.code_string);
        return builder.append(", reason=").append(this.reason).append(")").toString();
    }
}
