/*
 * Request body that carries the list of accepted term URLs under the JSON name user_accepts. The
 * list must be non-null, and equality and hashing depend on it alone.
 */
package org.gallarel.android.sdk.internal.session.terms;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class AcceptTermsBody {
    public final List acceptedTermUrls;

    /**
     * A null list throws at once. The list is stored as passed, so later changes by the caller
     * also change hashCode and equals.
     */
    public AcceptTermsBody(@Json(name = "user_accepts") List<String> acceptedTermUrls) {
        Intrinsics.checkNotNullParameter(acceptedTermUrls, "acceptedTermUrls");
        this.acceptedTermUrls = acceptedTermUrls;
    }

    public final String toString() {
        return "AcceptTermsBody(acceptedTermUrls=" + this.acceptedTermUrls + ")";
    }

    /**
     * Returns a new body holding the given list; the receiver's own list is not carried over.
     */
    public final AcceptTermsBody copy(@Json(name = "user_accepts") List<String> acceptedTermUrls) {
        Intrinsics.checkNotNullParameter(acceptedTermUrls, "acceptedTermUrls");
        return new AcceptTermsBody(acceptedTermUrls);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcceptTermsBody)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.acceptedTermUrls, ((AcceptTermsBody) obj).acceptedTermUrls)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.acceptedTermUrls.hashCode();
    }
}
