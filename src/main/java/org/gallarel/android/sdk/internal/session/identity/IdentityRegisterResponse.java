package org.gallarel.android.sdk.internal.session.identity;

import com.squareup.moshi.Json;

/** The identity server's answer to account/register: its access token for the user. Moshi reads its field by reflection. */
public final class IdentityRegisterResponse {
    @Json(name = "token")
    public final String token;

    public IdentityRegisterResponse(String token) {
        this.token = token;
    }
}
