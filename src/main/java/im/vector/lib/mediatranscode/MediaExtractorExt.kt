package im.vector.lib.mediatranscode

import android.media.MediaExtractor
import android.media.MediaFormat

/** The index of the first track whose mime type starts with [mimePrefix] ("video/", "audio/"), or null. */
fun MediaExtractor.firstTrackOf(mimePrefix: String): Int? =
        (0 until trackCount).firstOrNull { getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true }
