package im.vector.app.features.media

import android.content.Context
import javax.inject.Inject

/**
 * Holds media back until it may be sent.
 */
class SendingMediaGate @Inject constructor(
        private val context: Context,
        private val imageContentRenderer: ImageContentRenderer,
)
