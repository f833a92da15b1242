package im.vector.app.features.settings.useragent.data

import android.content.Context
import javax.inject.Inject

/**
 * The user-agent data.
 */
class UaDataRepository @Inject constructor(
        private val context: Context,
)
