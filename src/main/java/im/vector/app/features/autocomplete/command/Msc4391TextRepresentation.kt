package im.vector.app.features.autocomplete.command

import com.squareup.moshi.JsonClass

/** One representation of a text: its body in the given mimetype (plain text when absent). */
@JsonClass(generateAdapter = true)
data class Msc4391TextRepresentation(
        @JvmField val body: String? = null,
        @JvmField val mimetype: String? = null,
)
