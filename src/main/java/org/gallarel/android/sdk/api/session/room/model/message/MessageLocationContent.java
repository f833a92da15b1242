/*
 * This is location message content. The position may arrive twice: as a "geo_uri" string and as
 * the uri inside the "m.location" object. Both are kept exactly as read, along with an asset type
 * and a timestamp. The getters expose the shared fields through MessageContent.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.Json;

import java.util.Map;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

/**
 * A location ("m.location"): a geo URI, with the extensible location and asset. Moshi reads and writes its fields by reflection.
 */
public final class MessageLocationContent implements MessageContent {
    @Json(name = "msgtype")
    public final String msgType;
    public final String body;
    /**
     * geoUri and locationInfo.geoUri are independent. Nothing here reconciles them, and either may
     * be null while the other is set.
     */
    @Json(name = "geo_uri")
    public final String geoUri;
    @Json(name = "m.location")
    public final LocationInfo locationInfo;
    @Json(name = "m.asset")
    public final LocationAsset locationAsset;
    /**
     * A boxed Long, so an absent "m.ts" stays null instead of becoming 0.
     */
    @Json(name = "m.ts")
    public final Long ts;
    @Json(name = "m.relates_to")
    public final RelationDefaultContent relatesTo;
    @Json(name = "m.new_content")
    public final Map<String, Object> newContent;

    /**
     * Stores each argument unchecked, so locationInfo, locationAsset and ts may all be null.
     */
    public MessageLocationContent(String msgType, String body, String geoUri, LocationInfo locationInfo, LocationAsset locationAsset, Long ts, RelationDefaultContent relatesTo, Map<String, Object> newContent) {
        this.msgType = msgType;
        this.body = body;
        this.geoUri = geoUri;
        this.locationInfo = locationInfo;
        this.locationAsset = locationAsset;
        this.ts = ts;
        this.relatesTo = relatesTo;
        this.newContent = newContent;
    }

    @Override
    public String getMsgType() {
        return msgType;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public RelationDefaultContent getRelatesTo() {
        return relatesTo;
    }

    /**
     * The return type is a raw Map. It holds the map read from "m.new_content", or null when that
     * key is absent.
     */
    @Override
    public Map getNewContent() {
        return newContent;
    }
}
