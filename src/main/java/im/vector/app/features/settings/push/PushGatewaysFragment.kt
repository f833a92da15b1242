/*
 * Shows each pusher as a settings row whose description joins its non-null details on separate
 * lines. The view model holds the pusher list. On each state change, invalidate toggles the
 * spinner, reports a failure in a snackbar and asks the Epoxy controller to rebuild, and
 * buildModels then reads that state again through withState. A footer saying there are no pushers
 * appears only once loading is over and the list is empty.
 */
package im.vector.app.features.settings.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.core.ui.list.GenericFooterItem_
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.settings.SettingsTextItem
import im.vector.lib.core.utils.epoxy.charsequence.toEpoxyCharSequence
import im.voyage.app.R

/** The pushers the account has on the server: each one's app, device, kind and where it pushes. */
class PushGatewaysFragment : VectorBaseFragment<FragmentGenericRecyclerBinding>() {

    val viewModel: PushGatewaysViewModel by fragmentViewModel()

    private val controller = object : EpoxyController() {
        override fun buildModels() = withState(viewModel) { state ->
            val pushers = state.pushGateways().orEmpty()
            pushers.forEachIndexed { index, pusher ->
                val description = listOfNotNull(pusher.deviceDisplayName, pusher.kind, pusher.data["url"], pusher.pushkey).joinToString("\n")
                // The title falls back to the app id when there is no display name. Model ids
                // follow list position, so a reordered list rebinds the same ids with new content.
                SettingsTextItem(pusher.appDisplayName ?: pusher.appId, description)
                        .id("pusher$index")
                        .addTo(this)
            }
            // Loading and Fail may carry a list that pushGateways() returns, so the footer waits
            // until loading ends. An empty Success, or a Fail with no list, shows it.
            if (pushers.isEmpty() && state.pushGateways !is Loading) {
                GenericFooterItem_().apply {
                    id("footer")
                    text(getString(R.string.settings_push_gateway_no_pushers).toEpoxyCharSequence())
                }.addTo(this)
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.settings_push_gateways)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
    }

    override fun onDestroyView() {
        // The controller lives as long as the fragment, so its adapter is detached from the
        // destroyed RecyclerView here.
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        views.waitingView.root.isVisible = state.pushGateways is Loading
        (state.pushGateways as? Fail)?.let { showErrorInSnackbar(it.error) }
        controller.requestModelBuild()
    }
}
