/*
 * Immutable seven-field value with structural equals, hashCode and toString. The two primitive
 * long fields are folded into the hash by XORing their halves. client_secret and sid are hashed
 * without null checks and so must be non-null. email, msisdn and submit_url may be null and add 0
 * to the hash.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Pending_three_pid {

    public final long id;

    public final String email;

    public final String msisdn;

    public final String client_secret;

    public final long send_attempt;

    public final String sid;

    public final String submit_url;

    public Pending_three_pid(long id, String email, String msisdn, String client_secret, long send_attempt, String sid, String submit_url) {
        this.id = id;
        this.email = email;
        this.msisdn = msisdn;
        this.client_secret = client_secret;
        this.send_attempt = send_attempt;
        this.sid = sid;
        this.submit_url = submit_url;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Folds the 64-bit id into an int by XORing its high and low halves, the same result as
        // Long.hashCode. For example, id 1 and id 4294967296 (2^32) both give 1, a collision that
        // equals still resolves.
        int i = ((int) (id ^ (id >>> 32))) * 31;
        String email = this.email;
        int hashCode = (i + (email == null ? 0 : email.hashCode())) * 31;
        String msisdn = this.msisdn;
        // client_secret is hashed with no null check, so a null there throws NullPointerException.
        int m = ((hashCode + (msisdn == null ? 0 : msisdn.hashCode())) * 31 + this.client_secret.hashCode()) * 31;
        long sendAttempt = this.send_attempt;
        // send_attempt is folded the same way as id, then sid is added, again without a null
        // check.
        int m2 = ((m + ((int) (sendAttempt ^ (sendAttempt >>> 32)))) * 31 + this.sid.hashCode()) * 31;
        String submitUrl = this.submit_url;
        return m2 + (submitUrl != null ? submitUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Pending_three_pid(id=");
        sb.append(this.id);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", msisdn=");
        sb.append(this.msisdn);
        sb.append(", client_secret=");
        sb.append(this.client_secret);
        sb.append(", send_attempt=");
        sb.append(this.send_attempt);
        sb.append(", sid=");
        sb.append(this.sid);
        sb.append(", submit_url=");
        return sb.append(this.submit_url).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pending_three_pid)) {
            return false;
        }
        // The cast cannot fail, because the instanceof check above rejected null and every other
        // type.
        Pending_three_pid pending_three_pid = (Pending_three_pid) obj;
        // Primitive fields compare with == and the rest through Intrinsics.areEqual. Any field change
        // here must be mirrored in hashCode.
        return this.id == pending_three_pid.id && Intrinsics.areEqual(this.email, pending_three_pid.email) && Intrinsics.areEqual(this.msisdn, pending_three_pid.msisdn) && Intrinsics.areEqual(this.client_secret, pending_three_pid.client_secret) && this.send_attempt == pending_three_pid.send_attempt && Intrinsics.areEqual(this.sid, pending_three_pid.sid) && Intrinsics.areEqual(this.submit_url, pending_three_pid.submit_url);
    }
}
