package im.vector.app.features.media

import javax.inject.Inject

/**
 * Remembers which hidden media the user chose to show.
 */
class MediaContentRevealManager @Inject constructor()
