/*
 * Pairs a terms response from the server with the set of term URLs already accepted, as an
 * immutable value. Both fields must be non-null, which the constructor checks. equals and hashCode
 * use both fields, so two instances match only when the responses match and the URL sets hold
 * equal contents.
 */
package org.gallarel.android.sdk.api.session.terms;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class GetTermsResponse {
    public final TermsResponse serverResponse;
    public final Set<String> alreadyAcceptedTermUrls;

    /**
     * Each Intrinsics check throws at once if its argument is null, naming the parameter, so no
     * instance exists with a null field.
     */
    public GetTermsResponse(TermsResponse serverResponse, Set<String> alreadyAcceptedTermUrls) {
        Intrinsics.checkNotNullParameter(serverResponse, "serverResponse");
        Intrinsics.checkNotNullParameter(alreadyAcceptedTermUrls, "alreadyAcceptedTermUrls");
        this.serverResponse = serverResponse;
        this.alreadyAcceptedTermUrls = alreadyAcceptedTermUrls;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if (!(o instanceof GetTermsResponse)) return false;
        GetTermsResponse that = (GetTermsResponse) o;
        if (!Intrinsics.areEqual(serverResponse, that.serverResponse)) return false;
        if (!Intrinsics.areEqual(alreadyAcceptedTermUrls, that.alreadyAcceptedTermUrls)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: h = serverResponse.hashCode(), then 31*h + set hash; int overflow wraps. This
        // matches equals, which compares the same two fields.
        int result = serverResponse.hashCode();
        result = 31 * result + alreadyAcceptedTermUrls.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GetTermsResponse(serverResponse=" + serverResponse + ", alreadyAcceptedTermUrls=" + alreadyAcceptedTermUrls +")";
    }
}
