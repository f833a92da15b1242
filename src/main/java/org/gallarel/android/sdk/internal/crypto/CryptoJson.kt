package org.gallarel.android.sdk.internal.crypto

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The JSON that signatures and olm payloads are made of. Signatures cover the canonical form:
 * keys sorted, no spaces, numbers without a fraction written as integers.
 */
internal object CryptoJson {
    private val mapAdapter = Moshi.Builder().build()
            .adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    private val listAdapter = Moshi.Builder().build()
            .adapter<List<Any>>(Types.newParameterizedType(List::class.java, Any::class.java))

    fun canonical(value: Any?): String = StringBuilder().also { write(it, value) }.toString()

    /** Parses a JSON object, or returns null when text is not one. */
    fun parseObject(text: String?): Map<String, Any>? = text?.let { runCatching { mapAdapter.fromJson(it) }.getOrNull() }

    /** Parses a JSON array, or returns null when text is not one. */
    fun parseArray(text: String?): List<Any>? = text?.let { runCatching { listAdapter.fromJson(it) }.getOrNull() }

    /** The canonical form of a signed object without its "signatures" and "unsigned" members. */
    fun signable(value: Map<String, Any?>): String = canonical(value - "signatures" - "unsigned")

    private fun write(out: StringBuilder, value: Any?) {
        when (value) {
            null -> out.append("null")
            is String -> writeString(out, value)
            is Boolean -> out.append(value)
            is Double, is Float -> {
                val d = (value as Number).toDouble()
                if (d == Math.floor(d) && !d.isInfinite() && Math.abs(d) < 1e15) out.append(d.toLong()) else out.append(d)
            }
            is Number -> out.append(value.toLong())
            is Map<*, *> -> {
                out.append('{')
                value.entries.sortedBy { it.key.toString() }.forEachIndexed { i, entry ->
                    if (i > 0) out.append(',')
                    writeString(out, entry.key.toString())
                    out.append(':')
                    write(out, entry.value)
                }
                out.append('}')
            }
            is Iterable<*> -> {
                out.append('[')
                value.forEachIndexed { i, item ->
                    if (i > 0) out.append(',')
                    write(out, item)
                }
                out.append(']')
            }
            is Array<*> -> write(out, value.toList())
            else -> writeString(out, value.toString())
        }
    }

    private fun writeString(out: StringBuilder, text: String) {
        out.append('"')
        for (c in text) {
            when {
                c == '"' -> out.append("\\\"")
                c == '\\' -> out.append("\\\\")
                c == '\n' -> out.append("\\n")
                c == '\r' -> out.append("\\r")
                c == '\t' -> out.append("\\t")
                c == '\b' -> out.append("\\b")
                c == '\u000c' -> out.append("\\f")
                c < ' ' -> out.append(String.format("\\u%04x", c.code))
                else -> out.append(c)
            }
        }
        out.append('"')
    }
}
