package org.gallarel.android.sdk.internal.auth.data;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

/** The homeserver's answer to GET login: the ways it lets a user sign in. */
public final class LoginFlowResponse {
    @Json(name = "flows")
    public final List<LoginFlow> flows;

    public LoginFlowResponse(List<LoginFlow> flows) {
        this.flows = flows;
    }

    public static final class LoginFlow {
        @Json(name = "type")
        public final String type;
        /** Each with its "id", "name", "icon" and "brand". */
        @Json(name = "identity_providers")
        public final List<Map<String, Object>> ssoIdentityProvider;

        public LoginFlow(String type, List<Map<String, Object>> ssoIdentityProvider) {
            this.type = type;
            this.ssoIdentityProvider = ssoIdentityProvider;
        }
    }
}
