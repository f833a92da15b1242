/*
 * Holds one receipt-state row of seven values as public final fields and gives it value semantics:
 * two instances are equal, and hash alike, exactly when every field matches. Nothing is computed
 * from the fields; equals, hashCode and toString each read all seven in declaration order.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectReceiptStateInRoom {
    public final String event_id;
    public final String user_id;
    public final double origin_server_ts;
    public final String display_name;
    public final String avatar_url;
    public final String user_display_name;
    public final String user_avatar_url;

    public SelectReceiptStateInRoom(String event_id, String user_id, double origin_server_ts, String display_name, String avatar_url, String user_display_name, String user_avatar_url) {
        this.event_id = event_id;
        this.user_id = user_id;
        this.origin_server_ts = origin_server_ts;
        this.display_name = display_name;
        this.avatar_url = avatar_url;
        this.user_display_name = user_display_name;
        this.user_avatar_url = user_avatar_url;
    }

    public String toString() {
        return "SelectReceiptStateInRoom(event_id=" + this.event_id + ", user_id=" + this.user_id + ", origin_server_ts=" + this.origin_server_ts + ", display_name=" + this.display_name + ", avatar_url=" + this.avatar_url + ", user_display_name=" + this.user_display_name + ", user_avatar_url=" + this.user_avatar_url + ")";
    }

    public int hashCode() {
        // Folds the fields with the usual multiply-by-31 scheme in declaration order. event_id and
        // user_id are dereferenced directly, so both must be non-null or this throws
        // NullPointerException, while the four name and avatar fields count as 0 when null.
        return (((((this.event_id.hashCode() * 31 + this.user_id.hashCode()) * 31 + Double.hashCode(this.origin_server_ts)) * 31 + (this.display_name == null ? 0 : this.display_name.hashCode())) * 31 + (this.avatar_url == null ? 0 : this.avatar_url.hashCode())) * 31 + (this.user_display_name == null ? 0 : this.user_display_name.hashCode())) * 31 + (this.user_avatar_url != null ? this.user_avatar_url.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectReceiptStateInRoom)) {
            return false;
        }
        
        SelectReceiptStateInRoom other = (SelectReceiptStateInRoom) obj;
        // Double.compare, not ==, keeps equality in line with Double.hashCode: NaN equals NaN, but
        // 0.0 and -0.0 compare unequal. Strings go through Intrinsics.areEqual, which treats two
        // nulls as equal.
        return Intrinsics.areEqual(this.event_id, other.event_id) && Intrinsics.areEqual(this.user_id, other.user_id) && Double.compare(this.origin_server_ts, other.origin_server_ts) == 0 && Intrinsics.areEqual(this.display_name, other.display_name) && Intrinsics.areEqual(this.avatar_url, other.avatar_url) && Intrinsics.areEqual(this.user_display_name, other.user_display_name) && Intrinsics.areEqual(this.user_avatar_url, other.user_avatar_url);
    }
}
