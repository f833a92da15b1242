package im.vector.app.core.pushers

import javax.inject.Inject

/**
 * Reads pushed data.
 */
class PushParser @Inject constructor()
