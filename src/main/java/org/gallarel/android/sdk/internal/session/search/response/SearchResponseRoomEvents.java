package org.gallarel.android.sdk.internal.session.search.response;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The room events part of a search answer: the hits, their estimated total, the words to
 * highlight and the token of the next page. Moshi reads its fields by reflection.
 */
public final class SearchResponseRoomEvents {
    public final List<SearchResponseItem> results;
    public final Long count;
    public final List<String> highlights;
    @Json(name = "next_batch")
    public final String nextBatch;

    public SearchResponseRoomEvents(List<SearchResponseItem> results, Long count, List<String> highlights, String nextBatch) {
        this.results = results;
        this.count = count;
        this.highlights = highlights;
        this.nextBatch = nextBatch;
    }
}
