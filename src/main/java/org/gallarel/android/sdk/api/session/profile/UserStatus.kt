package org.gallarel.android.sdk.api.session.profile

/** A short status a user shows on the profile: a text and an optional emoji. */
data class UserStatus(@JvmField val content: String?, @JvmField val emoji: String?) {
    fun isEmpty() = content.isNullOrBlank() && emoji.isNullOrBlank()

    /** The emoji, then the text, as one line. */
    fun display(): String = listOfNotNull(emoji?.takeIf { it.isNotBlank() }, content?.takeIf { it.isNotBlank() }).joinToString(" ")

    fun toContent(): Map<String, Any> = buildMap {
        content?.let { put("text", it) }
        emoji?.let { put("emoji", it) }
    }

    companion object {
        /** The status of a profile field value; a plain string is a text-only status. */
        fun fromContent(value: Any?): UserStatus? = when (value) {
            is String -> UserStatus(value, null)
            is Map<*, *> -> UserStatus(value["text"] as? String, value["emoji"] as? String)
            else -> null
        }?.takeIf { !it.isEmpty() }
    }
}
