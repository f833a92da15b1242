package org.gallarel.android.sdk.api.session.profile

/**
 * A user's biography: the plain [body] and, when it was written with formatting, its HTML. On the
 * wire it is an extensible text: {"m.text": [{"body": html, "mimetype": "text/html"}, {"body": plain}]}.
 */
data class UserBio(@JvmField val body: String, @JvmField val formattedBody: String? = null) {
    fun isEmpty() = body.isBlank() && formattedBody.isNullOrBlank()

    fun toContent(): Map<String, Any> = mapOf(
            "m.text" to listOfNotNull(
                    formattedBody?.let { mapOf("body" to it, "mimetype" to HTML) },
                    mapOf("body" to body),
            )
    )

    companion object {
        private const val HTML = "text/html"

        fun fromContent(value: Any?): UserBio? {
            if (value is String) return UserBio(value).takeIf { !it.isEmpty() }
            val texts = ((value as? Map<*, *>)?.get("m.text") as? List<*>)?.filterIsInstance<Map<*, *>>() ?: return null
            val html = texts.firstOrNull { it["mimetype"] == HTML }?.get("body") as? String
            val plain = texts.firstOrNull { it["mimetype"] == null || it["mimetype"] == "text/plain" }?.get("body") as? String
            return UserBio(plain ?: html.orEmpty(), html).takeIf { !it.isEmpty() }
        }
    }
}
