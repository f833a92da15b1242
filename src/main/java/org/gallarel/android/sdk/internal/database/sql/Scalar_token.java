/*
 * Pairs a server URL with a token as an immutable value. equals compares both strings null-safely,
 * and hashCode combines them as 31 * hash(server_url) + hash(token).
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Scalar_token {
    public final String server_url;
    public final String token;

    public Scalar_token(String server_url, String token) {
        this.server_url = server_url;
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints both fields verbatim, including the full token string.
        return "Scalar_token(server_url=" + server_url + ", token=" + token + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Returns at the first field that differs, after checking for the same reference and for
        // the type.
        if (this == o) return true;
        if (!(o instanceof Scalar_token)) return false;
        Scalar_token other = (Scalar_token) o;
        if (!Intrinsics.areEqual(server_url, other.server_url)) return false;
        if (!Intrinsics.areEqual(token, other.token)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced here, so a null in either throws NullPointerException,
        // although equals accepts nulls.
        int result = server_url.hashCode();
        result = 31 * result + token.hashCode();
        return result;
    }
}
