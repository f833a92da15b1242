package im.vector.app.features.attachments.preview

import android.content.Context
import android.net.Uri
import android.util.LruCache
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File

/**
 * Waveforms of audio attachments, by source URI: in memory for this run ([cache]) and in the
 * cache folder across runs, so a clip's levels are extracted once.
 */
object WaveformCache {
    val cache = LruCache<String, FloatArray>(32)

    private fun fileOf(context: Context, uri: Uri) =
            File(File(context.cacheDir, "waveforms"), Integer.toHexString(uri.toString().hashCode()) + ".bin")

    /** The levels stored for [uri], from memory or else from disk, or null when none are. */
    fun get(context: Context, uri: Uri): FloatArray? {
        cache[uri.toString()]?.let { return it }
        val file = fileOf(context, uri)
        if (!file.exists()) return null
        return runCatching {
            DataInputStream(file.inputStream().buffered()).use { input ->
                // The URI is stored first: two URIs with one hash do not share levels.
                if (input.readUTF() != uri.toString()) return null
                FloatArray(input.readInt()) { input.readFloat() }
            }
        }.getOrNull()?.also { cache.put(uri.toString(), it) }
    }

    fun put(context: Context, uri: Uri, levels: FloatArray) {
        cache.put(uri.toString(), levels)
        runCatching {
            val file = fileOf(context, uri)
            file.parentFile?.mkdirs()
            DataOutputStream(file.outputStream().buffered()).use { out ->
                out.writeUTF(uri.toString())
                out.writeInt(levels.size)
                levels.forEach(out::writeFloat)
            }
        }
    }
}
