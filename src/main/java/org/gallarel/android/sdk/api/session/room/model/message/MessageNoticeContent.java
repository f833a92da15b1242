/*
 * This is notice message content with an optional HTML body, mentions, a relation and replacement
 * content, held in public final fields. It exposes its HTML through
 * MessageContentWithFormattedBody in the same way the Kotlin text and emote contents do.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.Json;

import java.util.Map;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

/**
 * A notice ("m.notice"): a text message that bots send. Moshi reads and writes its fields by reflection.
 */
public final class MessageNoticeContent implements MessageContentWithFormattedBody {
    /**
     * Calling equals on the literal keeps a null format from throwing. For example, format
     * "org.matrix.custom.html" with formattedBody "<i>x</i>" returns "<i>x</i>", while a null or
     * other format returns null.
     */
    @Override
    public String getMatrixFormattedBody() {
        return "org.matrix.custom.html".equals(this.format) ? this.formattedBody : null;
    }

    @Json(name = "msgtype")
    public final String msgType;
    public final String body;
    public final String format;
    @Json(name = "formatted_body")
    public final String formattedBody;
    @Json(name = "m.mentions")
    public final Mentions mentions;
    @Json(name = "m.relates_to")
    public final RelationDefaultContent relatesTo;
    @Json(name = "m.new_content")
    public final Map<String, Object> newContent;

    /**
     * Stores each argument unchecked, so format and formattedBody may be null independently of
     * each other.
     */
    public MessageNoticeContent(String msgType, String body, String format, String formattedBody, Mentions mentions, RelationDefaultContent relatesTo, Map<String, Object> newContent) {
        this.msgType = msgType;
        this.body = body;
        this.format = format;
        this.formattedBody = formattedBody;
        this.mentions = mentions;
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
