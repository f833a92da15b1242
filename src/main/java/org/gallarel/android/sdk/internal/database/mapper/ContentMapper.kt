package org.gallarel.android.sdk.internal.database.mapper

import org.gallarel.android.sdk.internal.di.MoshiProvider

/** Event content between its stored JSON and its map. */
object ContentMapper {
    private val adapter = MoshiProvider.providesMoshi().adapter<Map<String, Any>>(Map::class.java)

    @JvmStatic
    fun map(content: Map<String, Any>?): String? = content?.let { adapter.toJson(it) }

    /** JSON numbers read as doubles; with [castJsonNumbers] the whole ones become longs. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun map(content: String?, castJsonNumbers: Boolean = false): Map<String, Any>? {
        val map = content?.let { runCatching { adapter.fromJson(it) }.getOrNull() } ?: return null
        return if (castJsonNumbers) castNumbers(map) as Map<String, Any> else map
    }

    private fun castNumbers(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0) value.toLong() else value
        is Map<*, *> -> value.mapValues { castNumbers(it.value) }
        is List<*> -> value.map { castNumbers(it) }
        else -> value
    }
}
