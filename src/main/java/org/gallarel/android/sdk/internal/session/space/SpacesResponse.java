package org.gallarel.android.sdk.internal.session.space;

import com.squareup.moshi.Json;

import java.util.List;

/** One page of a space hierarchy. Moshi reads its fields by reflection. */
public final class SpacesResponse {
    @Json(name = "next_batch")
    public final String nextBatch;
    public final List<SpaceChildSummaryResponse> rooms;

    public SpacesResponse(String nextBatch, List<SpaceChildSummaryResponse> rooms) {
        this.nextBatch = nextBatch;
        this.rooms = rooms;
    }
}
