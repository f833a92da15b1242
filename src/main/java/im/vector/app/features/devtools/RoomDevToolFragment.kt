/*
 * Shows the fixed menu from its controller and passes each tapped item's action to the activity's
 * view model, whose state change makes the activity swap in the next screen.
 */
package im.vector.app.features.devtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import javax.inject.Inject

/** The dev tools' first screen: their menu. */
class RoomDevToolFragment : Hilt_RoomDevToolFragment<FragmentGenericRecyclerBinding>(), DevToolsInteractionListener {

    @Inject lateinit var epoxyController: RoomDevToolRootController

    private val viewModel: RoomDevToolViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        epoxyController.interactionListener = this
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = epoxyController.adapter
        // The menu does not depend on the state, so it is built once here and invalidate has
        // nothing to redraw.
        epoxyController.requestModelBuild()
    }

    /**
     * Drops the adapter and the listener so the injected controller keeps no reference to this
     * fragment after its view is gone; onViewCreated sets both again.
     */
    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        epoxyController.interactionListener = null
        super.onDestroyView()
    }

    override fun invalidate() = Unit

    override fun processAction(action: RoomDevToolAction) {
        viewModel.handle(action)
    }
}
