package org.gallarel.android.sdk.internal.session.pushers;

import com.squareup.moshi.Json;

import java.util.Map;

/**
 * A pusher as POST /pushers/set takes it and GET /pushers lists it. A null kind deletes the pusher
 * with this key and app id. Moshi reads and writes its fields by reflection.
 */
public final class JsonPusher {
    public final String pushkey;
    public final String kind;
    @Json(name = "app_id")
    public final String appId;
    @Json(name = "app_display_name")
    public final String appDisplayName;
    @Json(name = "device_display_name")
    public final String deviceDisplayName;
    @Json(name = "profile_tag")
    public final String profileTag;
    public final String lang;
    /** "url" of the gateway and "format" ("event_id_only" or absent). */
    public final Map<String, String> data;
    public final Boolean append;
    @Json(name = "org.matrix.msc3881.enabled")
    public final Boolean enabled;
    @Json(name = "org.matrix.msc3881.device_id")
    public final String deviceId;

    public JsonPusher(String pushkey, String kind, String appId, String appDisplayName, String deviceDisplayName, String profileTag, String lang,
            Map<String, String> data, Boolean append, Boolean enabled, String deviceId) {
        this.pushkey = pushkey;
        this.kind = kind;
        this.appId = appId;
        this.appDisplayName = appDisplayName;
        this.deviceDisplayName = deviceDisplayName;
        this.profileTag = profileTag;
        this.lang = lang;
        this.data = data;
        this.append = append;
        this.enabled = enabled;
        this.deviceId = deviceId;
    }
}
