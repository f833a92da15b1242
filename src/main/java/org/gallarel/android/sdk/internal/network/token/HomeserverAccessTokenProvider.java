/*
 * Looks up one session's access token by reading the stored session params on every call, so a
 * token replaced in the store is seen on the next call without rebuilding the provider.
 */
package org.gallarel.android.sdk.internal.network.token;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore;

public final class HomeserverAccessTokenProvider implements AccessTokenProvider {
    public final String sessionId;
    public final SqlSessionParamsStore sessionParamsStore;

    /**
     * Kotlin intrinsics throw NullPointerException naming the parameter, and sessionId is checked
     * first.
     */
    public HomeserverAccessTokenProvider(SqlSessionParamsStore sessionParamsStore, String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(sessionParamsStore, "sessionParamsStore");
        this.sessionId = sessionId;
        this.sessionParamsStore = sessionParamsStore;
    }

    @Override // org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
    public final String getToken() {
        // Returns null both when the store yields no params for the id and when the params carry
        // no credentials, so callers must handle both.
        SessionParams sessionParams = this.sessionParamsStore.get(this.sessionId);
        if (sessionParams != null) {
            Credentials credentials = sessionParams.credentials;
            if (credentials != null) {
                return credentials.accessToken;
            }
            return null;
        }
        return null;
    }
}
