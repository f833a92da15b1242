package im.vector.app.features.autocomplete.command

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A text given in one or more representations, as a bot describes its commands. */
@JsonClass(generateAdapter = true)
data class Msc4391ExtensibleText(
        @Json(name = "m.text") @JvmField val text: List<Msc4391TextRepresentation>? = null,
)
