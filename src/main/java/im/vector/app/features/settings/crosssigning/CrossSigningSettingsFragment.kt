/*
 * Draws one text row that sums up cross-signing from the view model's three flags. Each state
 * change calls invalidate, which asks the Epoxy controller to rebuild, and buildModels then reads
 * the current state and picks the description. The adapter is attached when the view is created
 * and detached when it is destroyed.
 */
package im.vector.app.features.settings.crosssigning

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

/** The account's cross-signing as this device knows it: set up or not, trusted here, able to sign. */
class CrossSigningSettingsFragment : VectorBaseFragment<FragmentGenericRecyclerBinding>() {

    val viewModel: CrossSigningSettingsViewModel by fragmentViewModel()

    private val controller = object : EpoxyController() {
        // The checks run in order and the first false flag wins. For example, keys that are set up
        // and trusted but unable to sign give the trusted text, and only all three flags true give
        // the can-sign text.
        override fun buildModels() = withState(viewModel) { state ->
            val description = getString(
                    when {
                        !state.xSigningIsEnableInAccount -> R.string.settings_cross_signing_not_set_up
                        !state.xSigningKeysAreTrusted -> R.string.settings_cross_signing_not_trusted
                        !state.xSigningKeyCanSign -> R.string.settings_cross_signing_trusted
                        else -> R.string.settings_cross_signing_can_sign
                    }
            )
            // A fixed id keeps this single row stable across rebuilds.
            SettingsTextItem(getString(R.string.settings_cross_signing), description).id("state").addTo(this)
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.settings_cross_signing)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
    }

    override fun onDestroyView() {
        // The adapter is detached before super, because the controller is a field of the fragment
        // and outlives the view.
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = controller.requestModelBuild()
}
