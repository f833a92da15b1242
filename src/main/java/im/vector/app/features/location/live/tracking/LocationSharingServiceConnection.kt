package im.vector.app.features.location.live.tracking

import android.content.Context
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Connection to the location sharing service.
 */
class LocationSharingServiceConnection @Inject constructor(
        private val context: Context,
        private val activeSessionHolder: ActiveSessionHolder,
)
