/*
 * Immutable parameter holder for downloading the keys of a list of users, with an optional token,
 * compared and hashed by value.
 */
package org.gallarel.android.sdk.internal.crypto.tasks;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DownloadKeysForUsersTask$Params {
    public final String token;
    public final ArrayList userIds;

    public DownloadKeysForUsersTask$Params(String token, ArrayList userIds) {
        // There is no null check, yet userIds must be non-null because equals and hashCode call it
        // directly. token may be null.
        this.userIds = userIds;
        this.token = token;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadKeysForUsersTask$Params)) {
            return false;
        }
        DownloadKeysForUsersTask$Params params = (DownloadKeysForUsersTask$Params) other;
        return this.userIds.equals(params.userIds) && Intrinsics.areEqual(this.token, params.token);
    }

    public final int hashCode() {
        int hashCode = this.userIds.hashCode() * 31;
        String token = this.token;
        // Example: with token null the result is userIds.hashCode() * 31 + 0.
        return hashCode + (token == null ? 0 : token.hashCode());
    }

    public final String toString() {
        return "Params(userIds=" + this.userIds + ", token=" + this.token + ")";
    }
}
