package im.vector.app.core.date

import android.content.Context
import im.vector.app.core.di.BinaryBitmap
import im.vector.app.core.resources.StringArrayProvider
import im.vector.lib.core.utils.timer.Clock
import javax.inject.Inject

/**
 * Formats dates.
 */
class VectorDateFormatter @Inject constructor(
        private val context: Context,
        private val localeProvider: StringArrayProvider,
        private val binaryBitmap: BinaryBitmap,
        private val clock: Clock,
)
