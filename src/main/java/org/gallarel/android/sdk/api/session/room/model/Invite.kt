package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.JsonClass

/** The third-party invite a member event answers, with the invite's signed block. */
@JsonClass(generateAdapter = true)
data class Invite(
        @JvmField val signed: Signed
)
