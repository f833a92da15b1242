/*
 * Holds one immutable account-data row as a type string plus its content kept as a raw string,
 * with equals, hashCode and toString computed from both.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class User_account_data {
    public final String type;

    /**
     * content_str is held as an opaque string; nothing in this class parses it, and equality
     * compares it as plain text.
     */
    public final String content_str;

    /**
     * Constructs a new {@link User_account_data}.
     */
    public User_account_data(String type, String content_str) {
        this.type = type;
        this.content_str = content_str;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();

        result.append("User_account_data(");
        result.append("type=" + this.type);
        result.append(", content_str=" + this.content_str);
        result.append(")");

        return result.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof User_account_data)) {
            return false;
        }

        User_account_data other = (User_account_data) o;
        return Objects.equals(this.type, other.type)
                && Objects.equals(this.content_str, other.content_str);
    }

    @Override
    public final int hashCode() {
        int result = 0;

        // type is dereferenced without a null check, so hashCode requires it to be non-null, while
        // a null content_str contributes 0; with type set, equal objects always hash alike.
        result = 31 * result + this.type.hashCode();
        result = 31 * result + (this.content_str == null ? 0 : this.content_str.hashCode());

        return result;
    }
}
