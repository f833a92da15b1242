package org.gallarel.android.sdk.internal.session.openid;

import com.squareup.moshi.Json;

/** An OpenID token of the homeserver, valid for expiresIn seconds. Moshi reads its fields by reflection. */
public final class OpenIdToken {
    @Json(name = "access_token")
    public final String accessToken;
    @Json(name = "token_type")
    public final String tokenType;
    @Json(name = "matrix_server_name")
    public final String matrixServerName;
    @Json(name = "expires_in")
    public final int expiresIn;

    public OpenIdToken(String accessToken, String tokenType, String matrixServerName, int expiresIn) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.matrixServerName = matrixServerName;
        this.expiresIn = expiresIn;
    }
}
