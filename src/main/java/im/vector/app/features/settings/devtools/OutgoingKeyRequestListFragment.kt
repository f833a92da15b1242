/*
 * Shows the room-key requests this device sent. It takes the outgoing request list from the list
 * view model's state and passes it to the paged controller, whose adapter is attached while the
 * view exists.
 */
package im.vector.app.features.settings.devtools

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
 * The room-key requests this device sent.
 */
class OutgoingKeyRequestListFragment : Hilt_OutgoingKeyRequestListFragment<FragmentGenericRecyclerBinding>() {

    /**
     * Must be assigned before onViewCreated, or reading it throws.
     */
    lateinit var epoxyController: OutgoingKeyRequestPagedController

    /**
     * Scoped to this fragment, so each instance of the screen gets its own state.
     */
    private val viewModel: KeyRequestListViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.devtools_outgoing_key_requests)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = epoxyController.adapter
    }

    override fun onDestroyView() {
        // The controller is a field that outlives the view, so the adapter is cleared here.
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Until the request list loads, invoke() gives null and the controller gets an empty list.
     */
    override fun invalidate() = withState(viewModel) { state ->
        epoxyController.setData(state.outgoingRoomKeyRequests.invoke().orEmpty())
    }
}
