package org.gallarel.android.sdk.api.session.room.mentions

/** Why a message is in the user's mentions inbox. */
enum class MentionKind {
    /** It names the user. */
    USER,

    /** It names the whole room (@room). */
    ROOM,

    /** It holds one of the user's notification keywords. */
    KEYWORD,
}
