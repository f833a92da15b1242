/*
 * A request body holding mxid, token and privateKey, where privateKey goes to and from JSON under
 * the name private_key. All three fields are required to be non-null, and all three take part in
 * equality, hashing and toString.
 */
package org.gallarel.android.sdk.internal.session.identity.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class SignInvitationBody {
    public final String mxid;
    public final String privateKey;
    public final String token;

    /**
     * The parameter order is mxid, token, privateKey, which differs from the order the fields are
     * declared in. Callers and the JSON adapter pass arguments in this parameter order.
     */
    public SignInvitationBody(String mxid, String token, @Json(name = "private_key") String privateKey) {
        Intrinsics.checkNotNullParameter(mxid, "mxid");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(privateKey, "privateKey");
        this.mxid = mxid;
        this.token = token;
        this.privateKey = privateKey;
    }

    @Override
    public int hashCode() {
        // Hashes are combined in the order mxid, token, privateKey with a multiplier of 31. For
        // example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return this.privateKey.hashCode() + (this.mxid.hashCode() * 31 + this.token.hashCode()) * 31;
    }

    @Override
    public String toString() {
        return "SignInvitationBody(mxid="
                + this.mxid + ", token=" + this.token + ", privateKey=" + this.privateKey + ")";
    }

    public final SignInvitationBody copy(String mxid, String token, @Json(name = "private_key") String privateKey) {
        Intrinsics.checkNotNullParameter(mxid, "mxid");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(privateKey, "privateKey");
        return new SignInvitationBody(mxid, token, privateKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInvitationBody)) {
            return false;
        }
        SignInvitationBody signInvitationBody = (SignInvitationBody) obj;
        // Two bodies are equal only when all three strings match.
        return Intrinsics.areEqual(this.mxid, signInvitationBody.mxid) && Intrinsics.areEqual(this.token, signInvitationBody.token) && Intrinsics.areEqual(this.privateKey, signInvitationBody.privateKey);
    }
}
