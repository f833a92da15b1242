package org.gallarel.android.sdk.internal.session.room.send

import com.squareup.moshi.JsonClass

/** Names one local echo: its room and its local event id. */
@JsonClass(generateAdapter = true)
data class LocalEchoIdentifiers(val roomId: String, val eventId: String)
