package org.gallarel.android.sdk.internal.auth.registration;

import com.squareup.moshi.Json;

/** The proof of an e-mail or phone number confirmation, sent with the `m.login.email.identity` stage. */
public final class ThreePidCredentials {
    @Json(name = "client_secret")
    public String clientSecret;
    @Json(name = "id_server")
    public String idServer;
    public String sid;
}
