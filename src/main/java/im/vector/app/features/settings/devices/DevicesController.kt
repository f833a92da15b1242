/*
 * Turns a DevicesViewState into Epoxy rows. While the device list is uninitialized or loading it
 * shows one loading row, and on failure one row with the formatted error. On success it shows one
 * row per session, with the current session first and the rest by last-seen time, newest first. A
 * session with no timestamp counts as 0, so it sorts last. onDeviceClicked is read when the models
 * are built, so rows built while it is null have no click handler until the next build.
 */
package im.vector.app.features.settings.devices

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.settings.SettingsTextItem
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R
import java.text.DateFormat
import java.util.Date

/**
 * The account's sessions: this one first, then the others by last activity, each with its id,
 * when it was last seen and whether it has been inactive for long.
 */
class DevicesController(
        private val errorFormatter: DefaultErrorFormatter,
        private val stringProvider: StringProvider,
        @Suppress("unused") private val colorProvider: ColorProvider,
        @Suppress("unused") private val dateFormatter: VectorDateFormatter,
        @Suppress("unused") private val dimensionConverter: DimensionConverter,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
) : TypedEpoxyController<DevicesViewState>() {

    /** Called with the id of a tapped session. */
    var onDeviceClicked: ((String) -> Unit)? = null

    override fun buildModels(data: DevicesViewState?) {
        // A null state builds no rows at all.
        val state = data ?: return
        when (val devices = state.devices) {
            is Success -> devices()
                    .sortedWith(compareByDescending<org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo> { it.deviceId == state.myDeviceId }
                            .thenByDescending { it.lastSeenTs ?: 0L })
                    .forEach { device ->
                        val deviceId = device.deviceId.orEmpty()
                        // listOfNotNull drops the current label when the id differs, the time when
                        // lastSeenTs is null, and the inactive label when the id is not in
                        // inactiveDeviceIds. For example, an inactive, non-current session "ABC"
                        // with a timestamp reads "ABC · <medium date, short time> · <inactive
                        // label>", using the default locale.
                        val description = listOfNotNull(
                                deviceId,
                                stringProvider.getString(R.string.settings_device_current).takeIf { deviceId == state.myDeviceId },
                                device.lastSeenTs?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(it)) },
                                stringProvider.getString(R.string.settings_device_inactive).takeIf { deviceId in state.inactiveDeviceIds },
                        ).joinToString(" · ")
                        // The title falls back to the id when the session has no display name. The
                        // id is also the Epoxy model id, so two sessions without an id would both
                        // get "".
                        SettingsTextItem(device.displayName ?: deviceId, description, onDeviceClicked?.let { { it(deviceId) } }).id(deviceId).addTo(this)
                    }
            is Fail -> SettingsTextItem(errorFormatter.toHumanReadable(devices.error)).id("error").addTo(this)
            else -> SettingsTextItem(stringProvider.getString(R.string.loading)).id("loading").addTo(this)
        }
    }
}
