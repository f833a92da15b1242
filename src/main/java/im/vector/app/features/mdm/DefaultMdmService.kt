package im.vector.app.features.mdm

import android.content.Context
import android.content.RestrictionsManager
import javax.inject.Inject

/**
 * Reads the settings a device manager gave the app through its application restrictions.
 */
class DefaultMdmService @Inject constructor(
        private val context: Context,
) : MdmService {

    /**
     * The value the device manager set for [mdmData], or null when it set none.
     */
    fun getData(mdmData: MdmData): String? {
        val restrictionsManager = context.getSystemService(RestrictionsManager::class.java) ?: return null
        return restrictionsManager.applicationRestrictions?.getString(mdmData.key)?.takeIf { it.isNotEmpty() }
    }
}
