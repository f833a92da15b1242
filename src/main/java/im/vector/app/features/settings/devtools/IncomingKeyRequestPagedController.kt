/*
 * Turns events into one text row each, newest first. The title is the session_id from the
 * content's body map, or the event type if that is missing. The description lists the sender, the
 * room and the formatted time.
 */
package im.vector.app.features.settings.devtools

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.features.settings.SettingsTextItem
import org.gallarel.android.sdk.api.session.events.model.Event
import java.text.DateFormat
import java.util.Date

/**
 * The room-key requests other devices sent to this one, newest first: who asked, for which
 * session, and when.
 */
class IncomingKeyRequestPagedController(
        @Suppress("unused") private val dateFormatter: VectorDateFormatter,
) : TypedEpoxyController<List<Event>>() {

    override fun buildModels(data: List<Event>?) {
        // An event with no timestamp sorts as 0, so it goes last.
        data.orEmpty().sortedByDescending { it.originServerTs ?: 0L }.forEachIndexed { index, event ->
            val body = event.content?.get("body") as? Map<*, *>
            // listOfNotNull drops missing parts, so an event without a room id gets a two-line
            // description.
            val description = listOfNotNull(
                    event.senderId,
                    body?.get("room_id") as? String,
                    event.originServerTs?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(it)) },
            ).joinToString("\n")
            // When eventId is null, the row id falls back to its position, for example
            // "incoming3".
            SettingsTextItem(body?.get("session_id") as? String ?: event.type.orEmpty(), description).id(event.eventId ?: "incoming$index").addTo(this)
        }
    }
}
