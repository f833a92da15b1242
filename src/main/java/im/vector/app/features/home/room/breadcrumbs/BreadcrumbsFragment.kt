/*
 * Shows the breadcrumbs controller's rows in a horizontal recycler and forwards each tapped room
 * id to onRoomSelected. Each invalidate pushes the view model's current state into the controller,
 * which builds the rows. The controller's listener and the adapter are set in onViewCreated and
 * cleared in onDestroyView. The controller belongs to the fragment and can outlive its view, so
 * clearing them keeps it from holding on to a destroyed view.
 */
package im.vector.app.features.home.room.breadcrumbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentGenericRecyclerBinding

/**
 * The rooms the user opened last, as a row of avatars; a tap hands the room to [onRoomSelected].
 */
class BreadcrumbsFragment : Hilt_BreadcrumbsFragment<FragmentGenericRecyclerBinding>() {

    lateinit var breadcrumbsController: BreadcrumbsController

    private val breadcrumbsViewModel: BreadcrumbsViewModel by fragmentViewModel()

    /** Gets the id of the room the user tapped. */
    var onRoomSelected: ((String) -> Unit)? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is local data, so the shared layout's loading view is never shown.
        views.waitingView.root.isVisible = false
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The lambda reads onRoomSelected at tap time, so the host can set or replace it after the
        // view exists.
        breadcrumbsController.listener = { roomId -> onRoomSelected?.invoke(roomId) }
        views.genericRecyclerView.adapter = breadcrumbsController.adapter
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the recycler view and its rows be released while the
        // controller stays with the fragment.
        views.genericRecyclerView.adapter = null
        breadcrumbsController.listener = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(breadcrumbsViewModel) { state ->
        breadcrumbsController.setData(state)
    }
}
