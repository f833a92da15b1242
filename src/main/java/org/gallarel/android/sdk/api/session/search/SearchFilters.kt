package org.gallarel.android.sdk.api.session.search

/** The "has:" values of a search and the msgtype each one looks for. */
object SearchFilters {
    @JvmField val hasValues: Map<String, String> = mapOf(
            "image" to "m.image",
            "video" to "m.video",
            "audio" to "m.audio",
            "file" to "m.file",
            "location" to "m.location",
            "sticker" to "m.sticker",
            "poll" to "m.poll.start",
    )
}
