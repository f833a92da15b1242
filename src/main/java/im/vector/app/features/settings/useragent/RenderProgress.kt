package im.vector.app.features.settings.useragent

import android.widget.TextView
import im.voyage.app.R
import java.util.concurrent.atomic.AtomicInteger

/** Shows "[done] of [total]" followed by the units still running, one a line. */
internal fun renderProgress(
        text: TextView,
        fragment: VectorSettingsUserAgentFragment,
        done: AtomicInteger,
        total: Int,
        inFlight: LinkedHashSet<String>,
) {
    text.text = buildString {
        append(fragment.getString(R.string.settings_ua_downloading, done.get(), total))
        inFlight.forEach { append('\n').append(it) }
    }
}
