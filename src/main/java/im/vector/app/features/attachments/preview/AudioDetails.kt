package im.vector.app.features.attachments.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

/**
 * What an audio file tells of itself: its title and artist, its embedded cover [art] and a
 * small copy of it that is stretched behind the preview as a blurred [backdrop].
 */
data class AudioDetails(
        val title: String?,
        val artist: String?,
        val art: Bitmap?,
        val backdrop: Bitmap?,
) {
    companion object {
        private val loaded = ConcurrentHashMap<String, AudioDetails>()

        /** The details already read for [uri]; with [requireArt], only those that have a cover. */
        fun cached(uri: Uri, requireArt: Boolean): AudioDetails? =
                loaded[uri.toString()]?.takeIf { !requireArt || it.art != null }

        /** Reads the details of [uri] (blocking), or null when the file cannot be read. */
        fun load(context: Context, uri: Uri): AudioDetails? {
            cached(uri, false)?.let { return it }
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(context, uri)
                val art = retriever.embeddedPicture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                AudioDetails(
                        title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE),
                        artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST),
                        art = art,
                        backdrop = art?.let { Bitmap.createScaledBitmap(it, 16, 16, true) },
                ).also { loaded[uri.toString()] = it }
            } catch (e: Exception) {
                null
            } finally {
                runCatching { retriever.release() }
            }
        }
    }
}
