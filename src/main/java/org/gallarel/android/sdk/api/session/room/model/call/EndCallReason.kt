/*
 * Lists the reasons a hangup can give, each mapped to a snake_case JSON string.
 */
package org.gallarel.android.sdk.api.session.room.model.call

import com.squareup.moshi.Json

/**
 * Why a call ended ("reason" of a hangup).
 */
enum class EndCallReason {
    /**
     * Each JSON name is the constant's name in lower case; a reason string outside this list has
     * no constant here to map to.
     */
    @Json(name = "ice_failed") ICE_FAILED,
    @Json(name = "ice_timeout") ICE_TIMEOUT,
    @Json(name = "user_hangup") USER_HANGUP,
    @Json(name = "replaced") REPLACED,
    @Json(name = "user_media_failed") USER_MEDIA_FAILED,
    @Json(name = "invite_timeout") INVITE_TIMEOUT,
    @Json(name = "unknown_error") UNKNOWN_ERROR,
    @Json(name = "user_busy") USER_BUSY,
    @Json(name = "answered_elsewhere") ANSWERED_ELSEWHERE
}
