/*
 * Takes a device id as its Mavericks argument, which seeds the view model's state, and lists what
 * the view model read about that device. invalidate rebuilds the list on each state change. When
 * the device's keys are unknown, only the name row and an unknown-keys row appear.
 */
package im.vector.app.features.settings.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment
import im.vector.app.databinding.BottomSheetGenericListBinding
import im.vector.app.features.settings.SettingsTextItem
import im.voyage.app.R

/** One of the account's sessions: its name, id, signing key and whether it is verified, as this device's crypto store knows them. */
class DeviceVerificationInfoBottomSheet : VectorBaseBottomSheetDialogFragment<BottomSheetGenericListBinding>() {

    val viewModel: DeviceVerificationInfoBottomSheetViewModel by fragmentViewModel()

    private val controller = object : EpoxyController() {
        override fun buildModels() = withState(viewModel) { state ->
            val info = state.cryptoDeviceInfo
            // The title falls back to the device id when the info is null or displayName() returns
            // null; the subtitle is always the id.
            SettingsTextItem(info?.displayName() ?: state.deviceId, state.deviceId).id("name").addTo(this)
            if (info == null) {
                SettingsTextItem(getString(R.string.settings_device_keys_unknown)).id("unknown").addTo(this)
                // Returning here keeps the fingerprint and trust rows from being built without
                // device info.
                return@withState
            }
            // A missing fingerprint shows as empty text instead of removing the row.
            SettingsTextItem(getString(R.string.settings_device_fingerprint), info.fingerprint().orEmpty()).id("fingerprint").addTo(this)
            SettingsTextItem(getString(if (info.isVerified) R.string.settings_device_verified else R.string.settings_device_not_verified)).id("trust").addTo(this)
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetGenericListBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetRecyclerView.adapter = controller.adapter
    }

    override fun onDestroyView() {
        views.bottomSheetRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = controller.requestModelBuild()

    companion object {
        // The id is stored under Mavericks.KEY_ARG, the argument Mavericks reads when it builds
        // this sheet's initial state.
        fun newInstance(deviceId: String) = DeviceVerificationInfoBottomSheet().apply {
            arguments = bundleOf(Mavericks.KEY_ARG to deviceId)
        }
    }
}
