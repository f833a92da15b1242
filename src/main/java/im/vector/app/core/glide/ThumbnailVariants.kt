package im.vector.app.core.glide

import javax.inject.Inject

/**
 * Keeps which thumbnail sizes the server served.
 */
class ThumbnailVariants @Inject constructor()
