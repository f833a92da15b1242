/*
 * Sorts the events newest first by originServerTs, and an event without a timestamp counts as 0,
 * so it sorts last. Each row's title is the event type, or "" if it has none, and its description
 * is the sender and the time on separate lines, leaving out whichever is null. On Fail it shows
 * the error message. A null state, Uninitialized or Loading builds no rows.
 */
package im.vector.app.features.settings.devtools

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.resources.ColorProvider
import im.vector.app.features.settings.SettingsTextItem
import java.text.DateFormat
import java.util.Date

/**
 * The key-sharing events this device sent and received, newest first: their type, sender and time.
 */
class GossipingTrailPagedEpoxyController(
        @Suppress("unused") private val dateFormatter: VectorDateFormatter,
        @Suppress("unused") private val colorProvider: ColorProvider,
) : TypedEpoxyController<GossipingEventsPaperTrailState>() {

    override fun buildModels(data: GossipingEventsPaperTrailState?) {
        when (val events = data?.events) {
            is Success -> events().sortedByDescending { it.originServerTs ?: 0L }.forEachIndexed { index, event ->
                val description = listOfNotNull(
                        event.senderId,
                        event.originServerTs?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(it)) },
                ).joinToString("\n")
                // The model id is the event id, or "trail" plus the event's position in the sorted
                // list when it has no id, so the third event without an id gets "trail2".
                SettingsTextItem(event.type.orEmpty(), description).id(event.eventId ?: "trail$index").addTo(this)
            }
            is Fail -> SettingsTextItem(events.error.localizedMessage ?: events.error.toString()).id("error").addTo(this)
            else -> Unit
        }
    }
}
