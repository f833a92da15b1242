package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json

/**
 * Whether a poll shows its results before it ends ("kind").
 */
enum class PollType {
    @Json(name = "org.gallarel.msc3381.poll.disclosed") DISCLOSED_UNSTABLE,
    @Json(name = "m.poll.disclosed") DISCLOSED,
    @Json(name = "org.gallarel.msc3381.poll.undisclosed") UNDISCLOSED_UNSTABLE,
    @Json(name = "m.poll.undisclosed") UNDISCLOSED
}
