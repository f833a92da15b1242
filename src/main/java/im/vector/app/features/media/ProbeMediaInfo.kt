/*
 * Builds an ordered map from localized labels to display values for the attachment at a position,
 * or returns null when no media source resolves for it. File size is added first for every
 * attachment. Videos then get fields from MediaMetadataRetriever and track data from
 * MediaInfoCollector. Other attachments get MIME type and dimensions from a bounds-only bitmap
 * decode, then camera details from EXIF. Each probing block runs inside runCatching, so a failure
 * drops only that block's remaining fields and keeps those already added.
 */
package im.vector.app.features.media

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import im.vector.app.core.utils.TextUtils
import im.voyage.app.R
import java.util.Locale
import kotlin.math.roundToInt
import org.threeten.bp.Duration

/**
 * Does blocking file and stream I/O; showInfo calls it on Dispatchers.IO.
 */
internal suspend fun VectorAttachmentViewerActivity.probeMediaInfo(
        provider: BaseAttachmentProvider,
        position: Int,
        data: AttachmentData,
): Map<String, String>? {
    val source = mediaSourceFor(provider, position, data) ?: return null
    val ctx: Context = this
    // Any data that is not video data, images included, takes the bitmap and EXIF branch.
    val isVideo = data is VideoContentRenderer.Data
    // Insertion order is kept, so entries come out in the order added, with size first; re-putting
    // a label keeps its first position.
    val map = linkedMapOf<String, String>()

    // Размер файла — для фото и видео
    val size = when (source) {
        is MediaSource.LocalFile  -> source.file.length()
        is MediaSource.ContentUri -> runCatching {
            // A null descriptor or a thrown error makes size null; the descriptor may also report
            // -1 for an unknown length, and a missing local file reports 0, and the positive
            // filter below drops both.
            ctx.contentResolver.openAssetFileDescriptor(source.uri, "r")
                ?.use { it.length }
        }.getOrNull()
    }?.takeIf { it > 0 }
    if (size != null) map[ctx.getString(R.string.media_info_size)] =
            TextUtils.formatFileSize(ctx, size, false)

    if (isVideo) {
        val retriever = MediaMetadataRetriever()
        // A failure in setDataSource or any extraction skips the rest of this block, but control
        // still reaches release below.
        runCatching {
            when (source) {
                is MediaSource.LocalFile  -> retriever.setDataSource(source.file.absolutePath)
                is MediaSource.ContentUri -> retriever.setDataSource(ctx, source.uri)
            }

            val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
            val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
            MediaInfoCollector.putResolution(ctx, map, w, h)

            // Duration is in milliseconds, so 125000 becomes a Duration of 2 minutes 5 seconds.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()
                ?.takeIf { it > 0 }
                ?.let { ms ->
                    map[ctx.getString(R.string.media_info_duration)] =
                            TextUtils.formatDuration(Duration.ofMillis(ms))
                }

            // Integer division truncates bits per second to thousands: 1536000 gives 1536, and
            // anything under 1000 gives 0.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                ?.toIntOrNull()
                ?.takeIf { it > 0 }
                ?.let { bps ->
                    map[ctx.getString(R.string.media_info_bitrate)] =
                            ctx.getString(R.string.media_info_bitrate_value, bps / 1000)
                }

            // Rotation and location are only read on API 17 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // A zero rotation adds no row.
                val rot = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                        ?.toIntOrNull()
                        ?.takeIf { it != 0 }
                if (rot != null) map[ctx.getString(R.string.media_info_rotation)] =
                        ctx.getString(R.string.media_info_rotation_value, rot)

                val loc = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION)
                        ?.takeIf { it.isNotBlank() }
                if (loc != null) map[ctx.getString(R.string.media_info_location)] = loc
            }
        }
        // release() защищён отдельно
        runCatching { retriever.release() }
        // Дорожки — через MediaInfoCollector.probeTracks (Android 4.1+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Runs after release and opens the source again; its errors are swallowed and it
            // writes straight into the map.
            runCatching { MediaInfoCollector.probeTracks(ctx, source, map) }
        }
    } else {
        // Тип и разрешение — читаем заголовок потока через BitmapFactory
        runCatching {
            // With inJustDecodeBounds, decodeStream reads only the header and fills outMimeType,
            // outWidth and outHeight without building a bitmap.
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // The header decode consumes this stream, so the EXIF block below opens a fresh one.
            MediaInfoCollector.openStream(source, ctx)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, opts)
            }
            opts.outMimeType?.let { map[ctx.getString(R.string.media_info_type)] = it }
            MediaInfoCollector.putResolution(ctx, map, opts.outWidth, opts.outHeight)
        }
        // EXIF
        runCatching {
            // If no stream opens, the block ends and no EXIF fields are added.
            val exif = MediaInfoCollector.openStream(source, ctx)
                    ?.use { ExifInterface(it) }
                    ?: return@runCatching
            // DateTimeOriginal в EXIF: "2023:05:05 10:30:00" → "2023-05-05 10:30:00"
            exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)?.let { raw ->
                val parts = raw.split(" ")
                // Only a value with exactly one space is reformatted, and only the date part's
                // colons change; anything else is shown as stored.
                val formatted = if (parts.size == 2) "${parts[0].replace(':', '-')} ${parts[1]}" else raw
                map[ctx.getString(R.string.media_info_date_taken)] = formatted
            }
            // Камера — Make и/или Model
            val camera = listOfNotNull(
                    exif.getAttribute(ExifInterface.TAG_MAKE),
                    exif.getAttribute(ExifInterface.TAG_MODEL),
            ).joinToString(" ").trim()
            // Empty Make and Model join to a single space, which trim turns into an empty string,
            // so no row is added.
            if (camera.isNotEmpty()) map[ctx.getString(R.string.media_info_camera)] = camera

            exif.getAttribute(ExifInterface.TAG_LENS_MODEL)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { map[ctx.getString(R.string.media_info_lens)] = it }

            // The 0.0 default makes a missing tag fail the positive check.
            exif.getAttributeDouble(ExifInterface.TAG_F_NUMBER, 0.0)
                    .takeIf { it > 0 }
                    ?.let { f -> map[ctx.getString(R.string.media_info_aperture)] =
                            ctx.getString(R.string.media_info_aperture_value, MediaInfoCollector.trimZeros(f)) }

            exif.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0.0)
                    .takeIf { it > 0 }
                    ?.let { sec ->
                        map[ctx.getString(R.string.media_info_exposure)] = when {
                            // Shutter speeds under a second show as a rounded reciprocal: 0.004
                            // gives 250 and 0.0125 gives 80.
                            sec < 1.0 -> ctx.getString(R.string.media_info_exposure_fraction_value,
                                    (1.0 / sec).roundToInt())
                            else -> ctx.getString(R.string.media_info_exposure_value,
                                    MediaInfoCollector.trimZeros(sec))
                        }
                    }

            // A missing ISO tag yields 0 and is skipped.
            exif.getAttributeInt(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, 0)
                    .takeIf { it > 0 }
                    ?.let { map[ctx.getString(R.string.media_info_iso)] = it.toString() }

            exif.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0.0)
                    .takeIf { it > 0 }
                    ?.let { mm -> map[ctx.getString(R.string.media_info_focal_length)] =
                            ctx.getString(R.string.media_info_focal_length_value, MediaInfoCollector.trimZeros(mm)) }

            val exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)
            // The mirrored orientations count by their rotation alone; NORMAL and FLIP_HORIZONTAL
            // give 0, which adds no row.
            val rot = when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90,
                ExifInterface.ORIENTATION_TRANSVERSE -> 90
                ExifInterface.ORIENTATION_ROTATE_180,
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
                ExifInterface.ORIENTATION_ROTATE_270,
                ExifInterface.ORIENTATION_TRANSPOSE -> 270
                else -> 0
            }
            if (rot != 0) map[ctx.getString(R.string.media_info_rotation)] =
                    ctx.getString(R.string.media_info_rotation_value, rot)

            // Locale.US keeps a period as the decimal separator on any device; 48.8584, 2.2945
            // becomes "48.85840, 2.29450".
            exif.latLong?.let { (lat, lon) ->
                map[ctx.getString(R.string.media_info_location)] =
                        String.format(Locale.US, "%.5f, %.5f", lat, lon)
            }
        }
    } // end else (фото)

    // Once a source resolves, the map is returned even when it is empty.
    return map
}
