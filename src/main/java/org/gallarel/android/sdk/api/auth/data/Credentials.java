/*
 * Holds the five values of a login or registration answer, read by Moshi from their snake_case
 * JSON names. Equality and hashing cover all five values, while toString prints only userId,
 * homeServer and deviceId.
 */
package org.gallarel.android.sdk.api.auth.data;

import com.squareup.moshi.Json;

/**
 * What the homeserver answers to a successful login or registration: the account, its device
 * and the access token that signs every later request.
 */
public final class Credentials {
    @Json(name = "user_id")
    public final String userId;
    @Json(name = "access_token")
    public final String accessToken;
    @Json(name = "refresh_token")
    public final String refreshToken;
    @Json(name = "home_server")
    public final String homeServer;
    @Json(name = "device_id")
    public final String deviceId;

    public Credentials(String userId, String accessToken, String refreshToken, String homeServer, String deviceId) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.homeServer = homeServer;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Credentials)) return false;
        Credentials other = (Credentials) o;
        // Any field may be null, so Objects.equals compares them pairwise. Two separately built
        // instances with the same five values are equal.
        return java.util.Objects.equals(userId, other.userId) && java.util.Objects.equals(accessToken, other.accessToken)
                && java.util.Objects.equals(refreshToken, other.refreshToken) && java.util.Objects.equals(homeServer, other.homeServer)
                && java.util.Objects.equals(deviceId, other.deviceId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal instances give equal hash codes.
        return java.util.Objects.hash(userId, accessToken, refreshToken, homeServer, deviceId);
    }

    @Override
    public String toString() {
        // The tokens stay out of logs.
        return "Credentials(userId=" + userId + ", homeServer=" + homeServer + ", deviceId=" + deviceId + ")";
    }
}
