/*
 * Lists the account data types through AccountDataEpoxyController, fed with the activity-scoped
 * AccountDataViewModel's state. Tapping a type replaces this fragment in its container with
 * AccountDataDetailFragment, passing its args under Mavericks.KEY_ARG. The menu item replaces it
 * with AccountDataCreateFragment. Both transactions are added to the back stack, so Back returns
 * to this list. The menu provider follows the view lifecycle and shows only while RESUMED.
 */
package im.vector.app.features.settings.devtools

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
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.voyage.app.R

/**
 * The dev tools' list of the user's account data; a tap opens the entry, the menu a new one.
 */
class AccountDataFragment : Hilt_AccountDataFragment<FragmentGenericRecyclerBinding>() {

    lateinit var epoxyController: AccountDataEpoxyController

    private val viewModel: AccountDataViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.devtools_account_data)
        // The container id is taken from the view's parent, so this view must sit directly in the
        // container that the replace targets.
        epoxyController.onTypeClicked = { type ->
            val id = (view.parent as View).id
            parentFragmentManager.beginTransaction()
                    .replace(id, AccountDataDetailFragment::class.java, Bundle().apply { putParcelable(Mavericks.KEY_ARG, AccountDataDetailArgs(type)) })
                    .addToBackStack(null)
                    .commit()
        }
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Menu.FIRST is this item's id, and onMenuItemSelected checks for it.
                menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.devtools_account_data_create)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves any other item to the other menu providers and the
                // activity.
                if (menuItem.itemId != Menu.FIRST) return false
                // No args are passed; the create screen reads its draft from the shared view
                // model.
                parentFragmentManager.beginTransaction().replace((view.parent as View).id, AccountDataCreateFragment::class.java, null).addToBackStack(null).commit()
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = epoxyController.adapter
    }

    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        // Cleared so the controller, which lives as long as the fragment, holds no lambda that
        // captures the destroyed view.
        epoxyController.onTypeClicked = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        epoxyController.setData(state)
    }
}
