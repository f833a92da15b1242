package org.gallarel.android.sdk.internal.session.sync.model.accountdata;

import com.squareup.moshi.Json;

import java.util.Map;

/** The m.ignored_user_list account data: the ignored users' ids are the keys of the map. */
public final class IgnoredUsersContent {
    @Json(name = "ignored_users")
    public Map<String, Object> ignoredUsers;
}
