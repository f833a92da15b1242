/*
 * This is poll response content. The vote may sit under two keys: the prefixed unstable one, kept
 * in response, and "m.poll.response", kept in stableResponse. Either or both may be null, and
 * nothing here merges them. The getters expose msgtype, body, relation and replacement content
 * through MessageContent.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.Json;

import java.util.Map;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

/**
 * A vote in a poll, as the SDK keeps it: the chosen answers and the poll it relates to. Moshi reads and writes its fields by reflection.
 */
public final class MessagePollResponseContent implements MessageContent {
    @Json(name = "msgtype")
    public final String msgType;
    public final String body;
    @Json(name = "org.gallarel.msc3381.poll.response")
    public final PollResponse response;
    @Json(name = "m.poll.response")
    public final PollResponse stableResponse;
    @Json(name = "m.relates_to")
    public final RelationDefaultContent relatesTo;
    @Json(name = "m.new_content")
    public final Map<String, Object> newContent;

    /**
     * Stores each argument unchecked. A reader wanting the vote must try both response and
     * stableResponse.
     */
    public MessagePollResponseContent(String msgType, String body, PollResponse response, PollResponse stableResponse, RelationDefaultContent relatesTo, Map<String, Object> newContent) {
        this.msgType = msgType;
        this.body = body;
        this.response = response;
        this.stableResponse = stableResponse;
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
