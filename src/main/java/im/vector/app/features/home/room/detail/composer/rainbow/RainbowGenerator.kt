package im.vector.app.features.home.room.detail.composer.rainbow

import javax.inject.Inject

/**
 * Colours the text of the rainbow commands.
 */
class RainbowGenerator @Inject constructor()
