/*
 * Holds the single sid string returned for a token request. Equality, hashing, copy and toString
 * all depend only on sid.
 */
package org.gallarel.android.sdk.internal.session.identity.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class IdentityRequestTokenResponse {
    public final String sid;

    public IdentityRequestTokenResponse(@Json(name = "sid") String sid) {
        // A null sid throws here, so hashCode can call sid.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(sid, "sid");
        this.sid = sid;
    }

    @Override
    public String toString() {
        return "IdentityRequestTokenResponse(sid=" + this.sid + ")";
    }

    public final IdentityRequestTokenResponse copy(@Json(name = "sid") String sid) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        return new IdentityRequestTokenResponse(sid);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdentityRequestTokenResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.sid, ((IdentityRequestTokenResponse) obj).sid);
    }

    @Override
    public int hashCode() {
        return this.sid.hashCode();
    }
}
