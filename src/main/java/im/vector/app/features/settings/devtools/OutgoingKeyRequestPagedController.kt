package im.vector.app.features.settings.devtools

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.features.settings.SettingsTextItem
import org.gallarel.android.sdk.api.session.crypto.OutgoingKeyRequest

/**
 * The room-key requests this device sent: the session asked for, its room, the request's state and
 * the devices asked.
 */
class OutgoingKeyRequestPagedController : TypedEpoxyController<List<OutgoingKeyRequest>>() {

    override fun buildModels(data: List<OutgoingKeyRequest>?) {
        data.orEmpty().forEach { request ->
            val description = listOfNotNull(
                    request.requestBody?.roomId,
                    request.state.name,
                    request.recipients.entries.joinToString { (userId, devices) -> "$userId: ${devices.joinToString()}" },
            ).joinToString("\n")
            SettingsTextItem(request.requestBody?.sessionId ?: request.requestId, description).id(request.requestId).addTo(this)
        }
    }
}
