/*
 * Builds a one-row list from LegalsViewModel state: the homeserver URL under its label. A tap
 * opens that URL with an ACTION_VIEW intent. The controller reads the state each time it builds,
 * and invalidate, which runs on state changes, asks it to rebuild.
 */
package im.vector.app.features.settings.legals

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.settings.SettingsTextItem
import im.voyage.app.R

/** The legal screen: the homeserver whose policies apply, opened in the browser on a tap. */
class LegalsFragment : VectorBaseFragment<FragmentGenericRecyclerBinding>() {

    val viewModel: LegalsViewModel by fragmentViewModel()

    private val controller = object : EpoxyController() {
        // withState reads the current state synchronously, so each rebuild shows the latest URL.
        override fun buildModels() = withState(viewModel) { state ->
            SettingsTextItem(getString(R.string.settings_home_server), state.homeServerUrl) {
                // Uses the URL captured from the state this row was built with.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.homeServerUrl)))
            }.id("homeserver").addTo(this)
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.preference_root_legals)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView let go of it when the view is destroyed
        // while the fragment lives on.
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * A state change only requests a rebuild; buildModels reads the state itself.
     */
    override fun invalidate() = controller.requestModelBuild()
}
