package im.vector.app.core.date

import android.content.Context
import im.vector.app.core.resources.StringArrayProvider
import javax.inject.Inject

/**
 * Date formats of the locale.
 */
class DefaultDateFormatterProvider @Inject constructor(
        private val context: Context,
        private val localeProvider: StringArrayProvider,
)
