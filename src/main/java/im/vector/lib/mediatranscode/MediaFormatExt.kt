package im.vector.lib.mediatranscode

import android.media.MediaFormat

/** Clears the turn a decoder would apply, for outputs that apply it themselves. */
fun MediaFormat.clearRotation() {
    setInteger("rotation-degrees", 0)
}

/** The integer at [key], or null when it is missing or not an integer. */
fun MediaFormat.getIntOrNull(key: String): Int? = runCatching { if (containsKey(key)) getInteger(key) else null }.getOrNull()

/** The track's duration in microseconds, or null when it has none. */
fun MediaFormat.getLongOrNull(): Long? = runCatching { if (containsKey(MediaFormat.KEY_DURATION)) getLong(MediaFormat.KEY_DURATION) else null }.getOrNull()
