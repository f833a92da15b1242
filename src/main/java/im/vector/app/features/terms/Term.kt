package im.vector.app.features.terms

/** One policy of a service, in the language shown, and whether the user ticked it. */
data class Term(
        val url: String,
        val name: String,
        val version: String?,
        val accepted: Boolean,
)
