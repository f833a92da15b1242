/*
 * Shows the font size screen. The controller's two callbacks turn switch toggles and size choices
 * into view model actions. Each new state is pushed to the controller, which rebuilds the rows.
 */
package im.vector.app.features.settings.font

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.voyage.app.R

/** Lets the user follow the system's font size or choose one of the app's sizes. */
class FontScaleSettingFragment : VectorBaseFragment<FragmentGenericRecyclerBinding>() {

    val viewModel: FontScaleSettingViewModel by fragmentViewModel()

    private lateinit var controller: FontScaleSettingController

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.font_size_title)
        // Built here because it needs the view model's handle for its callbacks and the fragment's
        // resources for its strings.
        controller = FontScaleSettingController(
                StringProvider(resources),
                { viewModel.handle(FontScaleSettingAction.UseSystemSettingChangedAction(it)) },
                { viewModel.handle(FontScaleSettingAction.FontScaleChangedAction(it)) },
        )
        views.genericRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
    }

    override fun onDestroyView() {
        // The adapter is cleared so the destroyed RecyclerView does not stay attached to it.
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Every state change rebuilds the list from the full state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        controller.setData(state)
    }
}
