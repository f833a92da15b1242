/*
 * Accessors shared by message content models: message type, body text, relation and new-content
 * map.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import java.util.Map;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public interface MessageContent {
    String getBody();

    String getMsgType();

    Map getNewContent();

    RelationDefaultContent getRelatesTo();
}
