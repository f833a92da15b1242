/*
 * Holds a user on a third-party network as three required values: an id, a protocol and a map of
 * identifying fields. The constructor and copy reject null for each of them. equals, hashCode and
 * toString all use the same three fields, so instances behave as values. The @Json names tie
 * constructor parameters to the JSON keys that the matching generated adapter reads and writes.
 */
package org.gallarel.android.sdk.api.session.thirdparty.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Map;

/**
 * Tells Moshi to use the companion ThirdPartyUserJsonAdapter class for this type.
 */
@JsonClass(generateAdapter = true)
public final class ThirdPartyUser {
    // ID of the matrix user on the remote network. Required.
    public final String userId;

    // The protocol ID that the third party user is a part of. Required
    public final String protocol;

    // Information used to identify this third party user. Required
    public final Map fields;

    /**
     * The JSON key for userId is "userid", all lowercase; the other two keys match their parameter
     * names.
     */
    public ThirdPartyUser(
            @Json(name = "userid") String userId,
            @Json(name = "protocol") String protocol,
            @Json(name = "fields") Map<String, Object> fields
    ) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        Intrinsics.checkNotNullParameter(fields, "fields");
        this.userId = userId;
        this.protocol = protocol;
        this.fields = fields;
    }

    @Override
    public java.lang.String toString() {
        return "ThirdPartyUser(userId=" + this.userId + ", protocol=" + this.protocol + ", fields=" + this.fields + ")";
    }

    @Override
    public int hashCode() {
        // 0x1f is 31. Example: start from userId's hash, multiply by 31 and add protocol's hash,
        // then repeat for fields, with int overflow wrapping.
        int result = this.userId.hashCode();
        result = 0x1f * result + this.protocol.hashCode();
        result = 0x1f * result + this.fields.hashCode();
        return result;
    }

    /**
     * Builds a new instance from the three given values; the current object is not read or
     * changed.
     */
    public org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser copy(
            @Json(name = "userid") java.lang.String userId,
            @Json(name = "protocol") java.lang.String protocol,
            @Json(name = "fields") java.util.Map<java.lang.String, java.lang.Object> fields) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        Intrinsics.checkNotNullParameter(fields, "fields");
        return new org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser(userId, protocol, fields);
    }

    /**
     * The checks run in order userId, protocol, fields and stop at the first mismatch; the fields
     * maps are compared by content.
     */
    @java.lang.Override
    public boolean equals(java.lang.Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser)) {
            return false;
        }
        org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser thirdPartyUser = (org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser) object;
        if (!Intrinsics.areEqual(this.userId, thirdPartyUser.userId)) {
            return false;
        } else if (!Intrinsics.areEqual(this.protocol, thirdPartyUser.protocol)) {
            return false;
        } else if (!Intrinsics.areEqual(this.fields, thirdPartyUser.fields)) {
            return false;
        } else {
            return true;
        }
    }
}
