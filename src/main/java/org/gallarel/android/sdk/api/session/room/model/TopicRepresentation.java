package org.gallarel.android.sdk.api.session.room.model;

/**
 * One representation of a room topic in "m.topic": a body and its mime type. Moshi reads and
 * writes its fields by reflection.
 */
public final class TopicRepresentation {
    public final String mimetype;
    public final String body;

    public TopicRepresentation(String mimetype, String body) {
        this.mimetype = mimetype;
        this.body = body;
    }
}
