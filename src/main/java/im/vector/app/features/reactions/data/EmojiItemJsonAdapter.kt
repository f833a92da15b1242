/*
 * Converts EmojiItem values to and from JSON objects keyed "a", "b", "j" and "cache", which map to
 * name, unicode, keywords and cache. fromJson reads the keys in any order and skips unknown ones.
 * It then builds the item through the plain constructor when "j" was read, or else through a
 * reflective constructor that fills keywords with its default. cache is assigned after
 * construction, and only if its key appeared, while toJson always writes all four keys in a fixed
 * order.
 */
package im.vector.app.features.reactions.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmojiItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EmojiItem>() {

    /**
     * The indexes 0 to 3 that selectName returns follow this order, and the branches in fromJson
     * rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "j", "cache")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "keywords")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cache")

    @Volatile
    private var constructorRef: Constructor<EmojiItem>? = null

    override fun fromJson(reader: JsonReader): EmojiItem {
        var name: String? = null
        var unicode: String? = null
        var keywords: List<String>? = null
        var shouldI: String? = null
        // While bit 2 (value 4) stays set, keywords has not been read and the constructor default
        // should apply.
        var mask0 = -1
        var shouldISet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for name or unicode fails here at once, whereas a missing key fails
                // only after the object has been read.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "a", reader)
                1 -> unicode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unicode", "b", reader)
                2 -> {
                    keywords = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("keywords", "j", reader)
                    // Clearing bit 2 of -1 gives 0xfffffffb, which is -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    shouldI = nullableStringAdapter.fromJson(reader)
                    shouldISet = true
                }
            }
        }
        reader.endObject()
        // mask0 is -5 only when keywords was read, so keywords!! below cannot fail.
        if (mask0 == 0xfffffffb.toInt()) {
            val result = EmojiItem(
                    name = name ?: throw Util.missingProperty("name", "a", reader),
                    unicode = unicode ?: throw Util.missingProperty("unicode", "b", reader),
                    keywords = keywords!!
            )

            // An explicit "cache": null overwrites the value, while an absent key keeps the
            // constructor's value.
            if (shouldISet) {
                result.cache = shouldI
            }

            return result
        } else {
            // Kotlin's default-argument constructor takes the three fields, the bitmask and a
            // marker; with bit 2 set, the null keywords passed is replaced by the default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: EmojiItem::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "a", reader),
                    unicode ?: throw Util.missingProperty("unicode", "b", reader),
                    keywords,
                    mask0,
                    null
            ).apply {
                if (shouldISet) {
                    cache = shouldI
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: EmojiItem?) {
        // Null items must be handled by wrapping the adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("a")
        stringAdapter.toJson(writer, value.name)
        writer.name("b")
        stringAdapter.toJson(writer, value.unicode)
        writer.name("j")
        listOfStringAdapter.toJson(writer, value.keywords)
        writer.name("cache")
        nullableStringAdapter.toJson(writer, value.cache)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EmojiItem)"
    }
}
