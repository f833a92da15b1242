package im.vector.app.core.pushers

import android.content.Context
import javax.inject.Inject

/**
 * Push requests waiting to be handled.
 */
class PushRequestStore @Inject constructor(
        private val context: Context,
)
