/*
 * Holds per-id color preferences in a map of at most 1024 entries, backed by a deflate-compressed
 * text file. ensureLoaded fills the map from the file once, and persist writes the whole map back
 * over it. Colors are written without the leading "#" and restored by hex when read.
 */
package org.gallarel.android.sdk.internal.session.profile

import org.gallarel.android.sdk.api.session.profile.ColorPreference
import java.io.File
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterInputStream

class ProfileColorStore(private val filesDirectory: File) {

    private val file by lazy { File(filesDirectory, "profile_colors.z") }
    private var loaded = false

    // Access-ordered map that drops the least recently used entry once it holds more than 1024.
    private val entries = object : LinkedHashMap<String, ColorPreference>(
            /* initialCapacity = */ 0,
            /* loadFactor = */ 0.75f,
            /* accessOrder = */ true,
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ColorPreference>): Boolean =
                size > 1024
    }

    /**
     * Reads the deflated store once. Each line is "id\tcolor" or "id\tonLight\tonDark";
     * any read or parse failure is ignored.
     */
    @Synchronized
    fun ensureLoaded() {
        if (loaded) return
        // The flag is set before reading, so a failed or partial load is not retried on later
        // calls.
        loaded = true
        runCatching {
            val source = file.takeIf { it.exists() } ?: return@runCatching
            val lines = source.inputStream().use { input ->
                InflaterInputStream(input).bufferedReader().use { it.readLines() }
            }
            lines.forEach { line ->
                val parts = line.split('\t')
                val pref = when (parts.size) {
                    // A two-column line gives both modes the same color; if that color fails to
                    // parse, the line is skipped.
                    2 -> parts[1].hex()?.let { ColorPreference(it, it) }
                    3 -> ColorPreference(parts[1].hex(), parts[2].hex())
                    else -> null
                }
                // Lines with duplicate ids keep the last value read.
                if (pref != null && !pref.isEmpty) entries[parts[0]] = pref
            }
        }
    }

    /**
     * Writes all entries to the deflated store; failures are ignored.
     */
    fun persist() {
        runCatching {
            filesDirectory.mkdirs()
            val content = entries.entries.joinToString("\n") { (id, pref) ->
                val light = pref.onLight.orEmpty().removePrefix("#")
                val dark = pref.onDark.orEmpty().removePrefix("#")
                // For example, "#FF0000" for both modes gives "id\tFF0000", while differing or
                // null values give three columns.
                if (light == dark) "$id\t$light" else "$id\t$light\t$dark"
            }
            // DeflaterOutputStream does not end a deflater passed to it, so end() in finally
            // releases its native memory.
            val deflater = Deflater(Deflater.BEST_COMPRESSION)
            try {
                file.outputStream().use { output ->
                    DeflaterOutputStream(output, deflater).use { it.write(content.toByteArray()) }
                }
            } finally {
                deflater.end()
            }
        }
    }

    /**
     * For example, "FF0000" becomes "#FF0000" before it is normalized.
     */
    private fun String.hex(): String? = ColorPreference.normalizeHex(if (startsWith("#")) this else "#$this")
}
