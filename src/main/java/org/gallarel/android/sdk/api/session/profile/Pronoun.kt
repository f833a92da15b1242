package org.gallarel.android.sdk.api.session.profile

/** One set of pronouns, e.g. "she/her", in a language. */
data class Pronoun(@JvmField val summary: String, @JvmField val language: String = "en") {
    fun toContent(): Map<String, Any> = mapOf("summary" to summary, "language" to language)

    companion object {
        /** The pronouns of a profile field value: a list of objects, or of plain strings. */
        fun listFromContent(value: Any?): List<Pronoun>? = (value as? List<*>)?.mapNotNull {
            when (it) {
                is String -> Pronoun(it)
                is Map<*, *> -> (it["summary"] as? String)?.let { summary -> Pronoun(summary, it["language"] as? String ?: "en") }
                else -> null
            }
        }?.filter { it.summary.isNotBlank() }
    }
}
