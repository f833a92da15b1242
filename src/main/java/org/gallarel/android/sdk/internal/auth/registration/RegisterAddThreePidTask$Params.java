/*
 * Immutable value holder for the three inputs of a register-add-threepid task. Its equals and
 * hashCode both use all three fields, so instances with equal contents are interchangeable as map
 * keys or in comparisons.
 */
package org.gallarel.android.sdk.internal.auth.registration;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.auth.registration.RegisterThreePid;

public final class RegisterAddThreePidTask$Params {
    public final String clientSecret;
    public final int sendAttempt;
    public final RegisterThreePid threePid;

    /**
     * Both object arguments are rejected when null, which lets hashCode and toString dereference
     * them without checks.
     */
    public RegisterAddThreePidTask$Params(final RegisterThreePid threePid, final String clientSecret, final int sendAttempt) {
        Intrinsics.checkNotNullParameter(threePid, "threePid");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        this.threePid = threePid;
        this.clientSecret = clientSecret;
        this.sendAttempt = sendAttempt;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 combination with int overflow wrapping. With threePid hash
        // 1, clientSecret hash 2 and sendAttempt 3, the result is (1*31 + 2)*31 + 3 = 1026.
        return (this.threePid.hashCode() * 31 + this.clientSecret.hashCode()) * 31 + this.sendAttempt;
    }

    @Override
    public final String toString() {
        final StringBuilder append = new StringBuilder("Params(threePid=").append(this.threePid).append(", clientSecret=").append(this.clientSecret).append(", sendAttempt=").append(this.sendAttempt);
        return append.append(")").toString();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RegisterAddThreePidTask$Params)) {
            return false;
        }
        final RegisterAddThreePidTask$Params params = (RegisterAddThreePidTask$Params) o;
        // Compares the same three fields that hashCode combines, which keeps equal objects at
        // equal hashes.
        return Intrinsics.areEqual(this.threePid, params.threePid) && Intrinsics.areEqual(this.clientSecret, params.clientSecret) && this.sendAttempt == params.sendAttempt;
    }
}
