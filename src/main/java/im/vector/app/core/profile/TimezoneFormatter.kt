package im.vector.app.core.profile

import javax.inject.Inject

/**
 * Formats time zones.
 */
class TimezoneFormatter @Inject constructor()
