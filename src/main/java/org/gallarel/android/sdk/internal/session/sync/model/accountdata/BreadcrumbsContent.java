package org.gallarel.android.sdk.internal.session.sync.model.accountdata;

import com.squareup.moshi.Json;

import java.util.List;

/** The breadcrumbs account data: the rooms the user opened last, newest first. */
public final class BreadcrumbsContent {
    @Json(name = "recent_rooms")
    public List<String> recentRoomIds;
}
