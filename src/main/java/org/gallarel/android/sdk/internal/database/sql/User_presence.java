/*
 * Holds one immutable presence row for a user: an id, two optional Long values, a status message,
 * profile details and a presence string. The constructor stores all seven arguments as public
 * final fields. equals, hashCode and toString each visit the fields in declaration order, so
 * instances behave as values rather than identities.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class User_presence {
    public final String user_id;

    /**
     * last_active_ago and is_currently_active are nullable Longs, so absence is null rather than
     * 0, and equals tells the two apart.
     */
    public final Long last_active_ago;

    public final String status_message;

    public final Long is_currently_active;

    public final String avatar_url;

    public final String display_name;

    /**
     * presence_str is kept as a raw string; nothing in this class converts it to another type.
     */
    public final String presence_str;

    /**
     * Constructs a new {@link User_presence}.
     */
    public User_presence(String user_id, Long last_active_ago, String status_message,
            Long is_currently_active, String avatar_url, String display_name, String presence_str) {
        this.user_id = user_id;
        this.last_active_ago = last_active_ago;
        this.status_message = status_message;
        this.is_currently_active = is_currently_active;
        this.avatar_url = avatar_url;
        this.display_name = display_name;
        this.presence_str = presence_str;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();

        result.append("User_presence(");
        result.append("user_id=" + this.user_id);
        result.append(", last_active_ago=" + this.last_active_ago);
        result.append(", status_message=" + this.status_message);
        result.append(", is_currently_active=" + this.is_currently_active);
        result.append(", avatar_url=" + this.avatar_url);
        result.append(", display_name=" + this.display_name);
        result.append(", presence_str=" + this.presence_str);
        result.append(")");

        return result.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof User_presence)) {
            return false;
        }

        User_presence other = (User_presence) o;
        // Every field is an object, so all seven comparisons use Objects.equals and accept null on
        // both sides.
        return Objects.equals(this.user_id, other.user_id)
                && Objects.equals(this.last_active_ago, other.last_active_ago)
                && Objects.equals(this.status_message, other.status_message)
                && Objects.equals(this.is_currently_active, other.is_currently_active)
                && Objects.equals(this.avatar_url, other.avatar_url)
                && Objects.equals(this.display_name, other.display_name)
                && Objects.equals(this.presence_str, other.presence_str);
    }

    @Override
    public final int hashCode() {
        int result = 0;

        // user_id and presence_str are dereferenced directly, so hashCode requires both to be
        // non-null; the five fields between them hash null to 0.
        result = 31 * result + this.user_id.hashCode();
        // Long.hashCode folds the high and low halves, so a last_active_ago of 5000 contributes
        // 5000 and null contributes 0; null and 0 therefore hash alike even though equals keeps
        // them apart.
        result = 31 * result + (this.last_active_ago == null ? 0 : this.last_active_ago.hashCode());
        result = 31 * result + (this.status_message == null ? 0 : this.status_message.hashCode());
        result = 31 * result + (this.is_currently_active == null ? 0 : this.is_currently_active.hashCode());
        result = 31 * result + (this.avatar_url == null ? 0 : this.avatar_url.hashCode());
        result = 31 * result + (this.display_name == null ? 0 : this.display_name.hashCode());
        result = 31 * result + this.presence_str.hashCode();

        return result;
    }
}
