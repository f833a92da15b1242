/*
 * Shows who added the widget and the host its page lives on, from RoomWidgetPermissionViewModel's
 * state. Each button passes the answer to the view model, which posts it back as a view event;
 * only then is the result set for the fragment that showed the sheet, and the sheet dismissed.
 */
package im.vector.app.features.widgets.permissions

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment
import im.vector.app.databinding.BottomSheetRoomWidgetPermissionBinding
import im.vector.app.features.widgets.WidgetArgs
import im.voyage.app.R

/**
 * Asks whether to open a room widget that another member added: who added it and what it gets. The answer goes to
 * the fragment that showed the sheet as the result [REQUEST_KEY], under [KEY_ALLOWED].
 */
class RoomWidgetPermissionBottomSheet : VectorBaseBottomSheetDialogFragment<BottomSheetRoomWidgetPermissionBinding>() {

    private val viewModel: RoomWidgetPermissionViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetRoomWidgetPermissionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside taps cannot close the sheet, so the buttons are the way out.
        isCancelable = false
        views.widgetPermissionContinue.setOnClickListener { viewModel.handle(true) }
        views.widgetPermissionDecline.setOnClickListener { viewModel.handle(false) }
        viewModel.observeViewEvents { allowed ->
            parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_ALLOWED to allowed))
            dismiss()
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        views.widgetPermissionOwnerDisplayName.text = state.ownerDisplayName
        views.widgetPermissionOwnerId.text = state.ownerId
        // Only the host part of the widget URL is shown.
        views.widgetPermissionSharedInfo.text = getString(R.string.room_widget_permission_shared_info, state.url?.let { Uri.parse(it).host })
    }

    companion object {
        /**
         * WidgetFragment listens for the answer under this key.
         */
        const val REQUEST_KEY = "RoomWidgetPermission"
        const val KEY_ALLOWED = "allowed"

        /**
         * The args go under the Mavericks argument key, from which fragmentViewModel builds the
         * state through its WidgetArgs constructor.
         */
        fun newInstance(args: WidgetArgs) = RoomWidgetPermissionBottomSheet().apply { arguments = bundleOf(Mavericks.KEY_ARG to args) }
    }
}
