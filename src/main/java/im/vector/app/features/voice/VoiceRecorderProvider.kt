package im.vector.app.features.voice

import android.content.Context
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.utils.StatelessDependency
import org.gallarel.android.sdk.api.util.RoomOpenTrace
import javax.inject.Inject

/**
 * Gives the recorder of voice messages.
 */
class VoiceRecorderProvider @Inject constructor(
        private val context: Context,
        private val statelessDependency: StatelessDependency,
        private val sdkIntProvider: RoomOpenTrace,
        private val contextHolder: ApplicationContextHolder,
)
