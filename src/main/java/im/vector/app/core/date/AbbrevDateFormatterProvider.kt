package im.vector.app.core.date

import im.vector.app.core.resources.StringArrayProvider
import javax.inject.Inject

/**
 * Short date formats of the locale.
 */
class AbbrevDateFormatterProvider @Inject constructor(
        private val localeProvider: StringArrayProvider,
)
