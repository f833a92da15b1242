package org.gallarel.android.sdk.api.session.room.send

/** What the user left in a room's composer: a text, or a text about an event (quote, edit, reply), or a voice message. */
sealed class UserDraft(open val content: String) {
    data class Regular(override val content: String) : UserDraft(content)
    data class Quote(val linkedEventId: String, override val content: String) : UserDraft(content)
    data class Edit(val linkedEventId: String, override val content: String) : UserDraft(content)
    data class Reply(val linkedEventId: String, override val content: String) : UserDraft(content)
    /** [content] is where the recording is kept. */
    data class Voice(override val content: String) : UserDraft(content)
}
