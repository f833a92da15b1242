/*
 * Models an in-room verification request as immutable public fields, which the MessageContent
 * getters hand out unchanged. The to key names the user asked to verify, methods lists the methods
 * offered, and from_device names the requesting device.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

/**
 * An in-room key verification request ("m.key.verification.request"). Moshi reads and writes its fields by reflection.
 */
public final class MessageVerificationRequestContent implements MessageContent {
    @Json(name = "msgtype")
    public final String msgType;
    public final String body;
    @Json(name = "from_device")
    public final String fromDevice;
    public final List<String> methods;
    @Json(name = "to")
    public final String toUserId;
    /**
     * Boxed Long, so an absent timestamp stays null instead of reading as 0.
     */
    public final Long timestamp;
    @Json(name = "m.relates_to")
    public final RelationDefaultContent relatesTo;
    @Json(name = "m.new_content")
    public final Map<String, Object> newContent;

    /**
     * Keeps the references it is given, so the methods list and the newContent map are shared with
     * the caller rather than copied; any argument may be null.
     */
    public MessageVerificationRequestContent(String msgType, String body, String fromDevice, List<String> methods, String toUserId, Long timestamp, RelationDefaultContent relatesTo, Map<String, Object> newContent) {
        this.msgType = msgType;
        this.body = body;
        this.fromDevice = fromDevice;
        this.methods = methods;
        this.toUserId = toUserId;
        this.timestamp = timestamp;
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
     * Declared with the raw Map type, so Java callers see no key or value types; the object
     * returned is the newContent field itself.
     */
    @Override
    public Map getNewContent() {
        return newContent;
    }
}
