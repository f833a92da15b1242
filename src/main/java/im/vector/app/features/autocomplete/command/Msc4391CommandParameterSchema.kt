package im.vector.app.features.autocomplete.command

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The schema of one command parameter: a primitive type, a fixed value, a choice among variants
 * or a list of items of one schema.
 */
@JsonClass(generateAdapter = true)
data class Msc4391CommandParameterSchema(
        @Json(name = "schema_type") @JvmField val schemaType: String? = null,
        @JvmField val type: String? = null,
        @JvmField val value: Any? = null,
        @JvmField val variants: List<Msc4391CommandParameterSchema>? = null,
        @JvmField val items: Msc4391CommandParameterSchema? = null,
)
