package im.vector.lib.mediatranscode

import android.media.MediaCodecList
import android.media.MediaFormat

/** What the device's codecs can do. */
object MediaCodecSupport {
    /** Whether any encoder takes H.264 (AVC), which the transcoding exports write. */
    fun hasAvcEncoder(): Boolean = runCatching {
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
            info.isEncoder && info.supportedTypes.any { it.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true) }
        }
    }.getOrDefault(false)
}
