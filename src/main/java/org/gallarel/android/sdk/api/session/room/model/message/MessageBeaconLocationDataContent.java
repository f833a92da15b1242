package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.Json;

import java.util.Map;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

/**
 * One position of a live location share ("m.beacon"): it refers to the beacon info state event
 * through m.relates_to and carries the location and when it was taken. Moshi reads and writes its
 * fields by reflection.
 */
public final class MessageBeaconLocationDataContent implements MessageContent {
    @Json(name = "msgtype")
    public final String msgType;
    public final String body;
    @Json(name = "m.relates_to")
    public final RelationDefaultContent relatesTo;
    @Json(name = "m.new_content")
    public final Map<String, Object> newContent;
    @Json(name = "m.location")
    public final LocationInfo locationInfo;
    @Json(name = "m.ts")
    public final Long timestampMillis;

    public MessageBeaconLocationDataContent(String msgType, String body, RelationDefaultContent relatesTo, Map<String, Object> newContent, LocationInfo locationInfo, Long timestampMillis) {
        this.msgType = msgType;
        this.body = body;
        this.relatesTo = relatesTo;
        this.newContent = newContent;
        this.locationInfo = locationInfo;
        this.timestampMillis = timestampMillis;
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

    @Override
    public Map getNewContent() {
        return newContent;
    }
}
