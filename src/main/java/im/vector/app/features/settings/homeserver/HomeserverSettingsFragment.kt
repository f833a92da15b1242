/*
 * Shows the homeserver addresses and version. It wires the controller's actions to the view
 * model's handle and asks for a Refresh every time its view is created. Each new state is pushed
 * to the controller, and the wiring is undone when the view is destroyed.
 */
package im.vector.app.features.settings.homeserver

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
 * The homeserver's addresses and version.
 */
class HomeserverSettingsFragment : Hilt_HomeserverSettingsFragment<FragmentGenericRecyclerBinding>() {

    /**
     * Must be assigned before onViewCreated, or reading it throws.
     */
    lateinit var homeserverSettingsController: HomeserverSettingsController

    private val viewModel: HomeserverSettingsViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.settings_home_server)
        // Wired before the adapter is attached, so rows can send actions from their first bind.
        homeserverSettingsController.onAction = viewModel::handle
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = homeserverSettingsController.adapter
        // Runs on every view creation, including a return from the back stack.
        viewModel.handle(HomeserverSettingsAction.Refresh)
    }

    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        // The controller outlives the view, so its rows stop sending actions once the view is
        // gone.
        homeserverSettingsController.onAction = null
        super.onDestroyView()
    }

    /**
     * The controller keeps the user's local edits unless the saved candidate list has changed.
     */
    override fun invalidate() = withState(viewModel) { state ->
        homeserverSettingsController.setData(state)
    }
}
