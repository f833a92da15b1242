/*
 * Shows the room's server ACL editor and its save menu entry. On each invalidate the view model's
 * state goes to RoomAclController, and the controller's actions go back to the view model's
 * handle; save goes the same way. The save entry shows only while the draft has changes, the user
 * can edit and nothing is saving. That is why invalidate also has the activity rebuild its menu.
 */
package im.vector.app.features.roomprofile.acl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R

/**
 * The room's server ACL editor; the save entry of the menu shows while the draft differs from
 * the room's ACL.
 */
class RoomAclFragment : Hilt_RoomAclFragment<FragmentGenericRecyclerBinding>(), MenuProvider {

    lateinit var controller: RoomAclController
    lateinit var avatarRenderer: AvatarRenderer

    private val viewModel: RoomAclViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.room_acl_title)
        // The provider is tied to the view lifecycle and active only while resumed, so the save
        // entry leaves the activity's menu when this screen is replaced.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        controller.onAction = viewModel::handle
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
        // Failures show an error dialog; other events need nothing here.
        viewModel.observeViewEvents { event ->
            when (event) {
                is `RoomAclEvent$Failure` -> displayErrorDialog(event.throwable)
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        controller.onAction = null
        super.onDestroyView()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.add(Menu.NONE, SAVE_ITEM_ID, Menu.NONE, R.string.room_acl_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onPrepareMenu(menu: Menu) = withState(viewModel) { state ->
        menu.findItem(SAVE_ITEM_ID)?.isVisible = state.hasChanges && state.canEdit && !state.isSaving
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != SAVE_ITEM_ID) return false
        viewModel.handle(RoomAclAction.Save.INSTANCE)
        return true
    }

    override fun invalidate() = withState(viewModel) { state ->
        controller.setData(state)
        // The save entry's visibility depends on the state, so the menu is rebuilt on every state
        // change.
        requireActivity().invalidateMenu()
    }

    private companion object {
        /**
         * A fixed id lets onPrepareMenu find the single entry this screen adds and lets
         * onMenuItemSelected match it.
         */
        const val SAVE_ITEM_ID = Menu.FIRST
    }
}
