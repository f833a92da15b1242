package im.vector.app.features.html

import javax.inject.Inject

/**
 * Compresses the HTML of messages.
 */
class VectorHtmlCompressor @Inject constructor()
