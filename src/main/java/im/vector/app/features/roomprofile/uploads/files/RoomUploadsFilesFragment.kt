/*
 * Shows the room's non-media uploads as a vertical list, reading the view model owned by the
 * parent fragment. Each state change hands the whole state to the controller, which rebuilds its
 * rows, and the controller calls back through the listener to ask for the next page.
 */
package im.vector.app.features.roomprofile.uploads.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.roomprofile.uploads.RoomUploadsAction
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewModel

/**
 * The room's files other than images and videos, newest first.
 */
class RoomUploadsFilesFragment : Hilt_RoomUploadsFilesFragment<FragmentGenericRecyclerBinding>(), UploadsFileController.Listener {

    lateinit var controller: UploadsFileController
    lateinit var activeSessionHolder: ActiveSessionHolder

    /**
     * Scoped to the parent fragment, so this tab and the media tab share one view model, one token
     * and one set of loaded pages.
     */
    private val uploadsViewModel: RoomUploadsViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
        // Set only while a view exists; cleared again in onDestroyView.
        controller.listener = this
    }

    override fun onDestroyView() {
        // The controller is a field of the fragment, which outlives its view, so dropping listener
        // and adapter here keeps a destroyed view from being reached or asked to load.
        controller.listener = null
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(uploadsViewModel) { state ->
        controller.setData(state)
    }

    /**
     * Sent as LoadMore; the view model ignores it while a page is already loading.
     */
    override fun loadMore() = uploadsViewModel.handle(RoomUploadsAction.LoadMore)
}
