package org.gallarel.android.sdk.api.session.events.model;

import com.squareup.moshi.Json;

/**
 * The relations that the server aggregates in an event's unsigned data ("m.relations"). Moshi
 * reads and writes its fields by reflection.
 */
public final class AggregatedRelations {
    @Json(name = "m.thread")
    public final LatestThreadUnsignedRelation latestThread;
    @Json(name = "m.replace")
    public final Event replace;
    @Json(name = "m.annotation")
    public final DefaultUnsignedRelationInfo annotations;
    @Json(name = "m.reference")
    public final DefaultUnsignedRelationInfo references;

    public AggregatedRelations(LatestThreadUnsignedRelation latestThread, Event replace, DefaultUnsignedRelationInfo annotations,
            DefaultUnsignedRelationInfo references) {
        this.latestThread = latestThread;
        this.replace = replace;
        this.annotations = annotations;
        this.references = references;
    }
}
