package im.vector.app.core.glide

import javax.inject.Inject

/**
 * Keeps which thumbnail sizes the server served.
 */
class ThumbnailVariants @Inject constructor() {

    /**
     * The URL last served for each media URL; written under this object's lock.
     */
    @JvmField val lastServed: MutableMap<String, String> = HashMap()
}
