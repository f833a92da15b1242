package im.vector.app.features.media

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import im.voyage.app.R
import java.io.InputStream

/**
 * The shared steps of the viewer's media details: opening the bytes, the resolution row, the
 * tracks of a video and the number format.
 */
object MediaInfoCollector {

    fun openStream(source: MediaSource, context: Context): InputStream? = when (source) {
        is MediaSource.LocalFile -> source.file.inputStream()
        is MediaSource.ContentUri -> context.contentResolver.openInputStream(source.uri)
    }

    /** Adds "width × height" when both are known. */
    fun putResolution(context: Context, map: MutableMap<String, String>, width: Int?, height: Int?) {
        if (width == null || height == null || width <= 0 || height <= 0) return
        map[context.getString(R.string.media_info_resolution)] = context.getString(R.string.media_info_resolution_value, width, height)
    }

    /** Adds one row per track: its MIME type, and for video its frame rate. */
    fun probeTracks(context: Context, source: MediaSource, map: MutableMap<String, String>) {
        val extractor = MediaExtractor()
        try {
            when (source) {
                is MediaSource.LocalFile -> extractor.setDataSource(source.file.absolutePath)
                is MediaSource.ContentUri -> extractor.setDataSource(context, source.uri, null)
            }
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                val rate = if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) " " + context.getString(R.string.media_info_frame_rate_value, format.getInteger(MediaFormat.KEY_FRAME_RATE)) else ""
                map[context.getString(R.string.media_info_track, i + 1)] = mime + rate
            }
        } finally {
            extractor.release()
        }
    }

    /** 2.0 → "2", 2.80 → "2.8", 0.125 → "0.125". */
    fun trimZeros(value: Double): String = java.math.BigDecimal(value).round(java.math.MathContext(4)).stripTrailingZeros().toPlainString()
}
