/*
 * Holds one immutable user row of id, display name and avatar URL strings, with equals and
 * hashCode matching field for field and tolerating null in any of the three.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class User {
    /**
     * user_id is a String rather than a numeric key, and this class accepts null for it.
     */
    public final String user_id;

    public final String display_name;

    public final String avatar_url;

    /**
     * Constructs a new {@link User}.
     */
    public User(String user_id, String display_name, String avatar_url) {
        this.user_id = user_id;
        this.display_name = display_name;
        this.avatar_url = avatar_url;
    }

    @Override
    public final int hashCode() {
        int result = 0;

        // All three fields are hashed null-safely, so a null field hashes to 0.
        // This matches equals, which treats two nulls as equal.
        result = 31 * result + Objects.hashCode(this.user_id);
        result = 31 * result + Objects.hashCode(this.display_name);
        result = 31 * result + Objects.hashCode(this.avatar_url);

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();

        // Fields print in declaration order with nulls shown as the text null; for example, a user
        // with only user_id u1 set prints as User(user_id=u1, display_name=null, avatar_url=null).
        result.append("User(");
        result.append("user_id=" + this.user_id);
        result.append(", display_name=" + this.display_name);
        result.append(", avatar_url=" + this.avatar_url);
        result.append(")");

        return result.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof User)) {
            return false;
        }

        User other = (User) o;
        // No field is primitive, so every comparison goes through Objects.equals; two users with
        // all three fields null are equal, and both hash to 0.
        return Objects.equals(this.user_id, other.user_id)
                && Objects.equals(this.display_name, other.display_name)
                && Objects.equals(this.avatar_url, other.avatar_url);
    }
}
