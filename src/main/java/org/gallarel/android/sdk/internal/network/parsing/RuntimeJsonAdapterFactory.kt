/*
 * Polymorphic Moshi factory for baseType. On read it picks the subtype from the labelKey field of
 * each object and uses fallbackType for unknown labels. On write it picks by the value's exact
 * class. Registration must be finished before Moshi first asks for baseType, because create copies
 * the label map into adapters at that moment.
 */
package org.gallarel.android.sdk.internal.network.parsing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads and writes [baseType] as the subtype that the JSON's [labelKey] names. An unknown or
 * missing label reads as [fallbackType]. The label stays in the JSON: the subtypes hold it.
 */
class RuntimeJsonAdapterFactory<T>(
        private val baseType: Class<T>,
        private val fallbackType: Class<out T>,
        private val labelKey: String
) : JsonAdapter.Factory {
    private val labelToType = LinkedHashMap<String, Class<*>>()

    fun registerSubtype(subtype: Class<out T>, label: String): RuntimeJsonAdapterFactory<T> {
        // Duplicate labels fail at once. One class under two labels is allowed, which is why
        // typeToAdapter is built from distinct classes.
        require(label !in labelToType) { "Labels must be unique." }
        labelToType[label] = subtype
        return this
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only the unannotated base type is handled. Requests for the subtypes fall through to
        // Moshi's own adapters, so the adapters built below do not loop back here.
        if (type != baseType || annotations.isNotEmpty()) return null
        val labelToAdapter = labelToType.mapValues { moshi.adapter<Any>(it.value) }
        val typeToAdapter: Map<Class<*>, JsonAdapter<Any>> = labelToType.values.distinct().associateWith { moshi.adapter<Any>(it) }
        val fallbackAdapter = moshi.adapter<Any>(fallbackType)
        val objectAdapter = moshi.adapter(Any::class.java)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // The whole object is read into a tree first, so the label is found wherever it
                // sits among the keys; the tree is then decoded by the chosen adapter. A label
                // that is not a string counts as unknown.
                val value = reader.readJsonValue()
                val map = value as? Map<*, *> ?: throw JsonDataException("Expected an object at ${reader.path}")
                val adapter = labelToAdapter[map[labelKey] as? String] ?: fallbackAdapter
                return adapter.fromJsonValue(value)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // Matches the exact class only. A value of an unregistered class is written by the
                // fallback adapter when it is the fallback type, and otherwise by the plain Object
                // adapter.
                val adapter = typeToAdapter[value.javaClass as Class<*>] ?: if (value.javaClass == fallbackType) fallbackAdapter else objectAdapter
                adapter.toJson(writer, value)
            }
        }.nullSafe()
    }
}
