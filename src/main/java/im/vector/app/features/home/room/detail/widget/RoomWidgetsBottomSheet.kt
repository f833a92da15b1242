/*
 * Lists the active widgets of a room and opens the one tapped in WidgetActivity. The room id
 * arrives in the arguments under ARG_ROOM_ID, set by newInstance(). The list is read once in
 * onViewCreated() and is not refreshed while the sheet is open.
 */
package im.vector.app.features.home.room.detail.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.SimpleEpoxyController
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment
import im.vector.app.databinding.BottomSheetGenericListWithTitleBinding
import im.vector.app.features.roommemberprofile.RoomMemberProfileActionItem
import im.vector.app.features.widgets.WidgetActivity
import im.vector.app.features.widgets.WidgetArgs
import im.voyage.app.R
import org.gallarel.android.sdk.internal.session.DefaultSession

/** The room's active widgets, one row each; a tap opens the widget's screen. */
class RoomWidgetsBottomSheet : VectorBaseBottomSheetDialogFragment<BottomSheetGenericListWithTitleBinding>() {

    /**
     * Created with the fragment; its adapter is attached to the list in onViewCreated().
     */
    private val controller = SimpleEpoxyController()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetGenericListWithTitleBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bottomSheetTitle.setText(R.string.room_widgets)
        views.bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetRecyclerView.adapter = controller.adapter
        // The !! throws when the sheet was built without newInstance().
        val roomId = requireArguments().getString(ARG_ROOM_ID)!!
        // The active session must be a DefaultSession here; otherwise the cast throws.
        val session = (requireActivity() as VectorBaseActivity<*>).activeSessionHolder.getActiveSession() as DefaultSession
        // setModels runs once, so this is a snapshot of the room's widgets at creation.
        controller.setModels(session.widgetService().getRoomWidgets(roomId).map { widget ->
            RoomMemberProfileActionItem().apply {
                // The widget id keys each row, keeping rows stable per widget.
                id(widget.widgetId)
                // An unnamed widget shows its id instead.
                title = widget.name ?: widget.widgetId
                subtitle = widget.type
                // Opening the widget also closes the sheet.
                listener = {
                    startActivity(WidgetActivity.newIntent(requireContext(), WidgetArgs(roomId, widget.widgetId), widget.name))
                    dismiss()
                }
            }
        })
    }

    companion object {
        /**
         * Shared by newInstance() and onViewCreated(), so both use the same key.
         */
        private const val ARG_ROOM_ID = "roomId"

        fun newInstance(roomId: String) = RoomWidgetsBottomSheet().apply { arguments = bundleOf(ARG_ROOM_ID to roomId) }
    }
}
