/*
 * Holds the transaction id of a verification-done message with value semantics: equality, hash and
 * string form all derive from that id alone.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import kotlin.jvm.internal.Intrinsics;

public final class ValidVerificationDone {

    public final String transactionId;

    public ValidVerificationDone(String transactionId) {
        this.transactionId = transactionId;
    }

    public String toString() {
      return "ValidVerificationDone(transactionId=" + transactionId + ")";
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ValidVerificationDone)) return false;
        ValidVerificationDone done = (ValidVerificationDone) object;
        // Intrinsics.areEqual compares without failing on null, so two null ids count as equal.
        if (!Intrinsics.areEqual(transactionId, done.transactionId)) return false;
        return true;
    }

    public int hashCode() {
        return transactionId.hashCode();
    }
}
