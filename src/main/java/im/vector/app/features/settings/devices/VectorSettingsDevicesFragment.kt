/*
 * Shows DevicesController's rows in a recycler and passes each new DevicesViewModel state to the
 * controller through invalidate. Tapping a row opens DeviceVerificationInfoBottomSheet for that
 * device id in the child fragment manager. The adapter and the click callback are set in
 * onViewCreated and cleared in onDestroyView, so they match the view's lifetime.
 */
package im.vector.app.features.settings.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.voyage.app.R

/**
 * The account's sessions.
 */
class VectorSettingsDevicesFragment : Hilt_VectorSettingsDevicesFragment<FragmentGenericRecyclerBinding>() {

    /**
     * This must be set before onViewCreated; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var devicesController: DevicesController

    /**
     * Scoped to this fragment, so each new fragment instance fetches the list again.
     */
    private val viewModel: DevicesViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.settings_active_sessions)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = devicesController.adapter
        // Each tap shows a new sheet under the same tag.
        devicesController.onDeviceClicked = { DeviceVerificationInfoBottomSheet.newInstance(it).show(childFragmentManager, "DEVICE_VERIFICATION_INFO") }
    }

    override fun onDestroyView() {
        // Both are cleared before super, so the controller, which lives as long as the fragment,
        // keeps no reference to the destroyed view or to a click lambda that shows sheets.
        views.genericRecyclerView.adapter = null
        devicesController.onDeviceClicked = null
        super.onDestroyView()
    }

    /**
     * Mavericks calls this on each state change, and setData rebuilds all rows from that state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        devicesController.setData(state)
    }
}
