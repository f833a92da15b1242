package im.vector.app.core.date

import android.content.Context
import android.text.format.DateUtils
import im.vector.app.core.di.TwoDependencyHolder
import im.vector.app.core.resources.StringArrayProvider
import im.vector.lib.core.utils.timer.Clock
import javax.inject.Inject

/**
 * Formats dates.
 */
class VectorDateFormatter @Inject constructor(
        private val context: Context,
        private val localeProvider: StringArrayProvider,
        private val dateFormatterProviders: TwoDependencyHolder,
        private val clock: Clock,
) {

    /** [ts] (ms since the epoch) as [kind] says, in the user's locale and time zone; empty for null. */
    fun format(ts: Long?, kind: DateFormatKind): String {
        ts ?: return ""
        return when (kind) {
            DateFormatKind.DEFAULT_DATE_AND_TIME -> DateUtils.formatDateTime(
                    context, ts, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR
            )
        }
    }
}
