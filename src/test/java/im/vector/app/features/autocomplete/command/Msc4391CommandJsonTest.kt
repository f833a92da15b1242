/*
 * Checks that the Msc4391 JSON types read through Moshi adapters built from a plain Moshi
 * instance, with no custom adapters added. The first test reads a parameter schema nested three
 * levels deep: an array whose items are a union whose variants are schemas. It then writes the
 * schema back out and reads it again. The second test reads an extensible text holding two
 * representations, and an empty object.
 */
package im.vector.app.features.autocomplete.command

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** A bot's command descriptions: nested parameter schemas and texts read through their adapters. */
class Msc4391CommandJsonTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun nestedSchemasAreReadWithAbsentFieldsNullAndUnknownOnesSkipped() {
        // The input has no "type" at the top and carries an extra "x" field, so this checks both
        // the null default and that an unknown field is skipped without an error.
        val schema = moshi.adapter(Msc4391CommandParameterSchema::class.java).fromJson(
                """{"schema_type":"array","items":{"schema_type":"union","variants":[{"type":"string"},{"schema_type":"literal","value":3}]},"x":1}"""
        )!!
        val variants = schema.items!!.variants!!
        assertEquals("array", schema.schemaType)
        assertEquals(null, schema.type)
        // A variant that has only "type" compares equal to a schema built with only type set, so
        // every other field must read as its default.
        assertEquals(Msc4391CommandParameterSchema(type = "string"), variants[0])
        // Numbers of an untyped value come back as doubles.
        assertEquals(3.0, variants[1].value)
        val adapter = moshi.adapter(Msc4391CommandParameterSchema::class.java)
        // Writing the schema and reading it back gives an equal schema, so nothing read in is lost
        // on output.
        assertEquals(schema, adapter.fromJson(adapter.toJson(schema)))
    }

    @Test
    fun anExtensibleTextKeepsEachRepresentation() {
        val text = moshi.adapter(Msc4391ExtensibleText::class.java)
                .fromJson("""{"m.text":[{"body":"<b>Roll</b>","mimetype":"text/html"},{"body":"Roll"}]}""")!!
        assertEquals(listOf(Msc4391TextRepresentation("<b>Roll</b>", "text/html"), Msc4391TextRepresentation("Roll")), text.text)
        // An empty object reads as the default-constructed text.
        assertEquals(Msc4391ExtensibleText(), moshi.adapter(Msc4391ExtensibleText::class.java).fromJson("{}"))
    }
}
