/*
 * Groups three long flag columns into one immutable value. equals compares them with ==, hashCode
 * folds them with factor 31, and toString lists them, so two instances match only when all three
 * numbers agree.
 */
package org.gallarel.android.sdk.internal.database.sql;

public final class SelectTagFlags {
    public final long is_favourite;
    public final long is_low_priority;
    public final long is_server_notice;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SelectTagFlags)) {
            return false;
        }

        SelectTagFlags other = (SelectTagFlags) obj;
        return this.is_favourite == other.is_favourite && this.is_low_priority == other.is_low_priority && this.is_server_notice == other.is_server_notice;
    }

    public int hashCode() {
        // For example, fields 1, 0, 0 give (1*31 + 0)*31 + 0 = 961, since Long.hashCode of a small
        // non-negative long equals the value itself.
        return (Long.hashCode(this.is_favourite) * 31 + Long.hashCode(this.is_low_priority)) * 31 + Long.hashCode(this.is_server_notice);
    }

    public String toString() {
        return "SelectTagFlags(is_favourite=" + this.is_favourite + ", is_low_priority=" + this.is_low_priority + ", is_server_notice=" + this.is_server_notice + ")";
    }

    public SelectTagFlags(long is_favourite, long is_low_priority, long is_server_notice) {
        this.is_favourite = is_favourite;
        this.is_low_priority = is_low_priority;
        this.is_server_notice = is_server_notice;
    }
}
