package im.vector.app.features.roomprofile.permissions

import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import javax.inject.Inject

/**
 * Names power levels.
 */
class RoleFormatter @Inject constructor(
        private val stringProvider: StringProvider,
) {
    /** Admin at 100, moderator at 50, default at 0, else custom with its level. */
    fun format(powerLevel: Int): String = when (powerLevel) {
        100 -> stringProvider.getString(R.string.power_level_admin)
        50 -> stringProvider.getString(R.string.power_level_moderator)
        0 -> stringProvider.getString(R.string.power_level_default)
        else -> stringProvider.getString(R.string.power_level_custom, powerLevel)
    }
}
